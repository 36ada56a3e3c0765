/*
 * Hosts one stamps fragment for module AP010 and downloads that module's stamp data. Each download
 * step goes through the module config, which must be an HRModuleConfigStamps; any other config, or
 * none, queues nothing. The first allowed download uses the cache, while a refresh bypasses it and
 * reports whether any unit was queued.
 */
package com.renvalor.hruilib.ERM.activities;

import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.GTL.fragments.HRStampsFragment;
import com.renvalor.hruilib.hrbase.activities.HRModuleLoggedAppActivity;

import java.util.Set;

/**
 * Screen for the single attendance stamps, bound to the "attendanceStamps" menu choice and module
 * "AP010"; the stamping itself is done by the hosted HRStampsFragment.
 */
public class HRStampsERMActivity extends HRModuleLoggedAppActivity
{
	private static final String STAMPS_FRAGMENT_TAG = "stampsFragment";

	private HRStampsFragment stampsFragment;

	@Override
	protected IChoice getCurrentMenuChoice()
	{
		return AppConfiguration.getModel().getChoice("attendanceStamps");
	}

	@Override
	public String getModuleCode()
	{
		return "AP010";
	}

	@Override
	protected boolean hasSingleFrameBehaviour()
	{
		return true;
	}

	@Override
	protected void onCreateFragments()
	{
		super.onCreateFragments();

		// The module code is passed in, so the fragment works on AP010.
		stampsFragment = HRStampsFragment.newInstance(getModuleCode());
		displayMasterFragment(stampsFragment, STAMPS_FRAGMENT_TAG);
	}

	@Override
	protected void onRetrieveFragments()
	{
		super.onRetrieveFragments();
		stampsFragment = (HRStampsFragment) getSupportFragmentManager().findFragmentByTag(STAMPS_FRAGMENT_TAG);
	}

	@Override
	protected void addTargetingObjects(Set<String> targetingObjects)
	{
		super.addTargetingObjects(targetingObjects);
		// Every targeting object of the stamps module config is added, not just one table.
		targetingObjects.addAll(HRModuleConfigStamps.getAllTargetingObjects());
	}

	@Override
	protected void onAllowedToDataDownload()
	{
		super.onAllowedToDataDownload();
		downloadData(false);
	}

	@Override
	protected boolean onRefreshDataRequested()
	{
		super.onRefreshDataRequested();
		// Returns false when nothing was queued, unlike the document screens, which always return
		// true.
		return downloadData(true);
	}

	/**
	 * Queues today's stamps of the module; with no enabled module config there is nothing to
	 * download.
	 */
	private boolean downloadData(boolean ignoreCache)
	{
		// This also covers a null moduleConfig, since instanceof is false for null.
		if (!(moduleConfig instanceof HRModuleConfigStamps))
			return false;

		boolean queued = false;
		// Each unit returned is queued and watched; an empty list leaves queued false.
		for (IDownloadUnit unit : ((HRModuleConfigStamps) moduleConfig).getAllViewStampsDownloadUnits(false, ignoreCache))
		{
			DownloadManager.get().addDownloadUnitHighPriority(this, unit);
			startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
			queued = true;
		}
		return queued;
	}
}
