package com.renvalor.hruilib.ERM.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.renvalor.commoninterfaces.geopoint.IGeoFence;
import com.renvalor.hruilib.GTL.fragments.HRMapsOsmFragment;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;

/**
 * Shows one geo fence full screen on the OSM map, as opened from a stamp's position.
 */
public class HRMapsOsmFullScreenActivity extends HRSingleFrameActivity
{
	private static final String GEO_FENCE_EXTRA = "geoFence";
	private static final String MAP_FRAGMENT_TAG = "mapFragment";

	/**
	 * The fence travels as an intent extra and is read back with getParcelableExtra, so it must be
	 * put in as a Parcelable.
	 */
	public static Intent getIntentShow(Context context, IGeoFence geoFence)
	{
		Intent intent = new Intent(context, HRMapsOsmFullScreenActivity.class);
		intent.putExtra(GEO_FENCE_EXTRA, geoFence);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setDisplayHomeAsUpEnabled(true);
		// A recreated activity gets its fragment back from the fragment manager, which keeps the
		// fence in its memory data.
		if (savedInstanceState == null)
		{
			HRMapsOsmFragment fragment = HRMapsOsmFragment.newInstance();
			// A missing extra gives null here, and that null is handed to the fragment unchanged.
			IGeoFence geoFence = getIntent().getParcelableExtra(GEO_FENCE_EXTRA);
			fragment.setGeoFence(geoFence, null);
			openFragment(fragment, MAP_FRAGMENT_TAG);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// Up behaves like Back, returning to whichever screen opened the map rather than to a
			// fixed parent.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
