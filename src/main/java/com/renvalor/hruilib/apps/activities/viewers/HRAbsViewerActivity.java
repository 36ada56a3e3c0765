/*
 * Base for activities that show a single file in a viewer fragment chosen by the subclass through
 * createFragment. The launch intent's "bundle" extra becomes the fragment's arguments and supplies
 * the title. When the fragment asks for a custom action, the activity runs that action with itself
 * as completion listener. On completion it stores the execution result in a new MemoryBundle
 * registered in MemoryBundleMap, returns only the integer key with RESULT_OK and finishes.
 */
package com.renvalor.hruilib.apps.activities.viewers;

import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.fragments.viewers.HRAbsIntentFileViewer;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zinterfaces.IViewerCustomAction;

import java.io.File;

public abstract class HRAbsViewerActivity extends HRSingleFrameActivity implements HRAbsIntentFileViewer.ExecuteViewerCustomActionListener, IViewerCustomAction.ExecutionListener {
	/**
	 * Keys shared with callers: the executed flag, the result object inside the memory bundle, and
	 * the intent extra that carries that bundle's key.
	 */
	public static final String VIEWER_CUSTOM_ACTION_EXECUTED_TAG = "viewerCustomActionExecuted";
	public static final String VIEWER_CUSTOM_ACTION_EXECUTION_RESULT_BUNDLE_OBJECT_TAG = "viewerCustomActionExecutionResultBundleObject";
	public static final String VIEWER_CUSTOM_ACTION_EXECUTION_RESULT_BUNDLE_KEY_TAG = "viewerCustomActionExecutionResultBundleKey";
	public static final String IS_DETAIL_FRAGMENT_TAG = "isDetailFragment";
	private static final String VIEW_FRAGMENT_TAG = "viewFragment";

	private HRAbsIntentFileViewer viewerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewer);

		Bundle argsBundle = getIntent().getBundleExtra("bundle");
		if (argsBundle != null) {
			// The fragment receives false under this key when it is hosted by this activity.
			argsBundle.putBoolean(IS_DETAIL_FRAGMENT_TAG, false);
			setTitle(argsBundle.getString("exportFileName"));
		}

		// The fragment is created only on first launch; after recreation the restored one arrives
		// through onFragmentRetrieved.
		if (savedInstanceState == null) {
			viewerFragment = createFragment();
			viewerFragment.setArguments(argsBundle);
			openFragment(viewerFragment, VIEW_FRAGMENT_TAG);
		}
	}

	@Override
	protected void onFragmentRetrieved(HRFragment inFragment, String tag) {
		if (tag.equals(VIEW_FRAGMENT_TAG) && inFragment instanceof HRAbsIntentFileViewer) {
			viewerFragment = (HRAbsIntentFileViewer) inFragment;
		}
	}

	@Override
	public void onExecuteViewerCustomAction(IViewerCustomAction viewerCustomAction, File file, String fileMimeType) {
		// A null action is ignored, so no completion callback follows.
		if (viewerCustomAction != null) {
			viewerCustomAction.executeCustomAction(this, false, file, fileMimeType, this);
		}
	}


	@Override
	public void onCustomActionCompleted(IViewerCustomAction.ExecutionResult executionResult) {
		if (viewerFragment != null) {
			// Resets the fragment's custom action view before the activity closes.
			viewerFragment.initViewerCustomActionViewAsReady();
		}
		MemoryBundle returnBundle = new MemoryBundle();
		returnBundle.put(VIEWER_CUSTOM_ACTION_EXECUTION_RESULT_BUNDLE_OBJECT_TAG, executionResult);
		// The result object travels by key rather than inside the intent, so the caller must read
		// it from MemoryBundleMap with the returned key.
		int key = MemoryBundleMap.getInstance().addBundle(returnBundle);
		Intent returnIntent = new Intent();
		returnIntent.putExtra(VIEWER_CUSTOM_ACTION_EXECUTION_RESULT_BUNDLE_KEY_TAG, key);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	protected abstract HRAbsIntentFileViewer createFragment();

}
