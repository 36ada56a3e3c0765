package com.renvalor.hrobjects.userprofile;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Runs the providers of a configurator: gathers their download targets and units, and loads
 * their items, provider by provider, into the container it is.
 */
public class HRUserProfileManager extends HRUserProfileItemsContainer
{
	private final HRUserProfileConfigurator configurator;
	private final List<String> download_targets = new ArrayList<>();

	public HRUserProfileManager(HRUserProfileConfigurator configurator)
	{
		this.configurator = configurator;
	}

	public void init()
	{
		// Cleared so a repeated init does not add targets twice. A target listed by several
		// providers appears once, in the order first seen.
		download_targets.clear();
		for (HRUserProfileProvider provider : configurator.getProviders())
		{
			for (String target : provider.listDownloadTargets())
				if (!download_targets.contains(target))
					download_targets.add(target);
		}
	}

	public List<String> getDownloadTargets()
	{
		return download_targets;
	}

	/**
	 * New units at each call, so that each download is queued afresh.
	 */
	public List<IDownloadUnit> getDownloadUnits()
	{
		List<IDownloadUnit> ret = new ArrayList<>();
		for (HRUserProfileProvider provider : configurator.getProviders())
			ret.addAll(provider.getDownloadUnits());
		return ret;
	}

	/**
	 * On failure the error is set and the items shown stay those of the last load.
	 */
	public void doLoadData(errorInfo error)
	{
		// Built apart and swapped in only at the end, so a failing provider leaves the old items
		// in place.
		List<IHRUserProfileItem> loaded = new ArrayList<>();
		for (HRUserProfileProvider provider : configurator.getProviders())
		{
			// Copied so the sort does not touch the provider's own list.
			List<IHRUserProfileItem> provider_items = new ArrayList<>(provider.doLoadItems(error));
			if (!error.isAllOk())
				return;
			// Sorted within each provider only; the providers keep the configurator's order.
			Collections.sort(provider_items, Comparator.comparingInt(IHRUserProfileItem::getUserProfileItemOrder));
			loaded.addAll(provider_items);
		}
		items = loaded;
	}
}
