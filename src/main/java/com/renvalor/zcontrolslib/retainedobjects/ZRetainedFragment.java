/*
 * Fragment base that keeps in-memory objects across recreation. On save it removes any bundle left
 * by an earlier save, lets the subclass fill a new MemoryBundle, stores it in the shared
 * MemoryBundleMap only if it is non-empty, and writes the flag and key into the saved Bundle.
 * onCreate takes the bundle out of the map, passes it to the subclass and clears it. onResume
 * removes a bundle still in the map, as happens when this instance resumes without being
 * recreated.
 */
package com.renvalor.zcontrolslib.retainedobjects;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;

public class ZRetainedFragment extends Fragment
{
	private static final String DATA_RETAINED_TAG = "dataRetained";
	private static final String MEMORY_BUNDLE_KEY_TAG = "memoryBundleKey";
	private static final int NO_BUNDLE_KEY = -1;

	private boolean areDataRetained;
	private int memoryBundleKey;

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		if (areDataRetained && MemoryBundleMap.getInstance().hasBundle(memoryBundleKey))
			MemoryBundleMap.getInstance().removeBundle(memoryBundleKey);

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
					// The flag stays true after restoring, but the key no longer finds a bundle,
					// so onResume leaves the map alone.
					bundle.clear();
				}
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Resumed without recreation: the saved bundle is no longer needed.
		if (areDataRetained && MemoryBundleMap.getInstance().hasBundle(memoryBundleKey))
			MemoryBundleMap.getInstance().removeBundle(memoryBundleKey);
	}

	protected void onRestoreMemoryData(MemoryBundle bundle){}
	protected void onSaveMemoryData(MemoryBundle bundle){}
}
