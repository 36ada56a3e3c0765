/*
 * Bottom sheet base that keeps in-memory objects across recreation. On save a subclass fills a
 * MemoryBundle that goes into the shared MemoryBundleMap, and the saved Bundle holds only a flag
 * and the integer key. onCreate reads them back, removes the bundle from the map, passes it to the
 * subclass and resets the key to -1. onResume removes a bundle still held under a key other than
 * -1, which happens when the fragment resumes without being recreated.
 */
package com.renvalor.zcontrolslib.retainedobjects;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.zcontrolslib.R;

/**
 * BottomSheetDialogFragment che conserva in memoria dati tra salvataggio e ripristino dello stato.
 */
public class ZRetainedBottomSheetDialogFragment extends BottomSheetDialogFragment
{
	private static final String DATA_RETAINED_TAG = "dataRetained";
	private static final String MEMORY_BUNDLE_KEY_TAG = "memoryBundleKey";
	private static final int NO_BUNDLE_KEY = -1;

	private boolean areDataRetained;
	private int memoryBundleKey = NO_BUNDLE_KEY;

	protected boolean isTablet;

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		MemoryBundle bundle = new MemoryBundle();
		onSaveMemoryData(bundle);

		areDataRetained = !bundle.isEmpty();

		if (areDataRetained)
			memoryBundleKey = MemoryBundleMap.getInstance().addBundle(bundle);
		else
			memoryBundleKey = NO_BUNDLE_KEY;

		outState.putBoolean(DATA_RETAINED_TAG, areDataRetained);
		outState.putInt(MEMORY_BUNDLE_KEY_TAG, memoryBundleKey);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Read from a boolean resource on each creation, so subclasses can use isTablet from
		// onCreate onward.
		isTablet = getContext().getResources().getBoolean(R.bool.isTabletDevice);

		if (savedInstanceState != null)
		{
			areDataRetained = savedInstanceState.getBoolean(DATA_RETAINED_TAG, false);

			if (areDataRetained)
			{
				memoryBundleKey = savedInstanceState.getInt(MEMORY_BUNDLE_KEY_TAG, NO_BUNDLE_KEY);

				if (MemoryBundleMap.getInstance().hasBundle(memoryBundleKey))
				{
					MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(memoryBundleKey);

					onRestoreMemoryData(bundle);
					bundle.clear();
				}

				// Reset even when no bundle was found, so onResume has nothing left to remove.
				memoryBundleKey = NO_BUNDLE_KEY;
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Resumed without recreation: the saved memory bundle is no longer needed.
		if (memoryBundleKey != NO_BUNDLE_KEY)
		{
			if (MemoryBundleMap.getInstance().hasBundle(memoryBundleKey))
				MemoryBundleMap.getInstance().removeBundle(memoryBundleKey);

			memoryBundleKey = NO_BUNDLE_KEY;
		}
	}

	protected void onRestoreMemoryData(MemoryBundle bundle){}
	protected void onSaveMemoryData(MemoryBundle bundle){}

	public void showAllowingStateLoss(FragmentManager manager, String tag)
	{
		// Committed allowing state loss, so the sheet can be added after state was saved, though
		// then the add may not survive recreation.
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}
}
