/*
 * Dialog base that keeps in-memory objects across recreation. On save a subclass fills a
 * MemoryBundle kept in the shared MemoryBundleMap, and the saved Bundle holds only a flag and the
 * integer key. onCreate uses the key to take the bundle out of the map, hands it to the subclass,
 * clears it and drops the flag. onResume removes and clears a bundle still held when no recreation
 * consumed it, then resets the flag. The class also offers a keyboard-hiding helper and a show
 * that allows state loss.
 */
package com.renvalor.zcontrolslib.retainedobjects;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;

/**
 * DialogFragment che conserva in memoria dati tra salvataggio e ripristino dello stato.
 */
public class ZRetainedDialogFragment extends DialogFragment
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
					bundle.clear();
					// Dropping the flag keeps the following onResume from touching the map.
					areDataRetained = false;
				}
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The fragment was not recreated, so the saved bundle is no longer needed.
		if (areDataRetained && MemoryBundleMap.getInstance().hasBundle(memoryBundleKey))
			MemoryBundleMap.getInstance().removeBundle(memoryBundleKey).clear();
		// Reset unconditionally, so a later onResume of this instance does nothing until the next
		// save sets the flag again.
		areDataRetained = false;
	}

	protected void onRestoreMemoryData(MemoryBundle bundle){}
	protected void onSaveMemoryData(MemoryBundle bundle){}

	protected void hideInputSoftKeyboard(View view)
	{
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Does nothing when the view or the system service is missing; flags 0 means no extra hide
		// options.
		if (imm != null && view != null)
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Mostra il dialog consentendo la perdita dello stato.
	 *
	 * @param manager il FragmentManager per la transazione
	 * @param tag il tag del Fragment
	 */
	public void showAllowingStateLoss(FragmentManager manager, String tag)
	{
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}
}
