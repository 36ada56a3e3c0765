/*
 * Activity base that keeps in-memory objects across recreation. On save a subclass fills a
 * MemoryBundle, which is stored in the shared MemoryBundleMap singleton, and only a flag and its
 * integer key go into the saved Bundle. On restore the key finds the bundle, which is removed from
 * the map and handed to the subclass. onResume, and onDestroy when the activity finishes for good,
 * remove a bundle still left under the key, so entries are dropped whether or not a recreation
 * ever reads them.
 */
package com.renvalor.zcontrolslib.retainedobjects;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;

public class ZRetainedActivity extends AppCompatActivity
{
	private static final String DATA_RETAINED_TAG = "dataRetained";
	private static final String MEMORY_BUNDLE_KEY_TAG = "memoryBundleKey";
	private static final int NO_BUNDLE_KEY = -1;

	private boolean areDataRetained;
	private int memoryBundleKey;

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// A bundle left from an earlier save of this same instance is removed first, so repeated
		// saves keep only the newest.
		if (areDataRetained && MemoryBundleMap.getInstance().hasBundle(memoryBundleKey))
			MemoryBundleMap.getInstance().removeBundle(memoryBundleKey);

		MemoryBundle bundle = new MemoryBundle();
		onSaveMemoryData(bundle);

		// An empty bundle is not stored, and the key becomes -1.
		areDataRetained = !bundle.isEmpty();

		if (areDataRetained)
			memoryBundleKey = MemoryBundleMap.getInstance().addBundle(bundle);
		else
			memoryBundleKey = NO_BUNDLE_KEY;

		outState.putBoolean(DATA_RETAINED_TAG, areDataRetained);
		outState.putInt(MEMORY_BUNDLE_KEY_TAG, memoryBundleKey);
		}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);

		areDataRetained = savedInstanceState.getBoolean(DATA_RETAINED_TAG, false);

		if (areDataRetained)
		{
			memoryBundleKey = savedInstanceState.getInt(MEMORY_BUNDLE_KEY_TAG, NO_BUNDLE_KEY);

			if (MemoryBundleMap.getInstance().hasBundle(memoryBundleKey))
			{
				MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(memoryBundleKey);

				if (bundle != null)
				{
					onRestoreMemoryData(bundle);
					// The bundle is cleared after the callback, so subclasses must take out what
					// they need inside onRestoreMemoryData.
					bundle.clear();
				}
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Resumed without recreation: the saved bundle is no longer needed.
		if (areDataRetained && MemoryBundleMap.getInstance().hasBundle(memoryBundleKey))
			MemoryBundleMap.getInstance().removeBundle(memoryBundleKey);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Finished without recreation: the saved bundle is never restored.
		if (isFinishing() && !isChangingConfigurations() && areDataRetained && MemoryBundleMap.getInstance().hasBundle(memoryBundleKey))
			MemoryBundleMap.getInstance().removeBundle(memoryBundleKey);
	}

	protected void onRestoreMemoryData(MemoryBundle bundle){}
	protected void onSaveMemoryData(MemoryBundle bundle){}

	/**
	 * Vuoto, le sottoclassi possono sovrascriverlo.
	 */
	public void requestDisallowContainerInterceptTouchEvents(boolean disallowIntercept)
	{

	}
}
