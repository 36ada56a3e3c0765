package com.renvalor.hrobjects.userprofile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Says which providers fill a user profile screen, kept in their order.
 */
public class HRUserProfileConfigurator
{
	private final List<HRUserProfileProvider> providers = new ArrayList<>();

	public HRUserProfileConfigurator()
	{
	}

	/**
	 * Configuration of the main user profile screen of the logged user.
	 */
	public static HRUserProfileConfigurator factoryMain()
	{
		HRUserProfileConfigurator ret = new HRUserProfileConfigurator();

		ret.addProvider(new HRUserProfileProviderHRC());

		return ret;
	}

	public void addProvider(HRUserProfileProvider provider)
	{
		providers.add(provider);
		// Sorted again on each add; the sort is stable, so providers of equal order keep the order
		// they were added in.
		Collections.sort(providers, Comparator.comparingInt(HRUserProfileProvider::getOrder));
	}

	public List<HRUserProfileProvider> getProviders()
	{
		// The live list, kept in order of getOrder.
		return providers;
	}
}
