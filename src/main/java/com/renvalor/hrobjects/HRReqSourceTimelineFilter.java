/*
 * Chip filter offering the request sources a user may select, given whether they act as approver
 * and which web applications are allowed. The constructor sets both fields before setupItems runs,
 * because getAllItems reads them. Each chip is keyed by the source's app code, and getItem and
 * hasItem look chips up by that same code. getSelectableSources is static, so it can be used
 * without building a filter.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HRReqSourceTimelineFilter extends ChipTimelineFilterItemProvider {

	private boolean is_approver;
	/**
	 * A non-null list keeps only sources whose delivering web app is in it; an empty list
	 * therefore keeps none.
	 */
	private List<HRWebApplication> webapps; // null = tutte
	public HRReqSourceTimelineFilter(Context p_context, boolean p_is_approver, List<HRWebApplication> p_webapps) {
		is_approver = p_is_approver;
		webapps = p_webapps;
		setupItems(p_context, true);
	}

	@Override
	protected List<IChipFilterItemProvider.ChipFilterItem> getAllItems(Context p_context) {
		List<IChipFilterItemProvider.ChipFilterItem> res = new ArrayList<IChipFilterItemProvider.ChipFilterItem>();
		for (IHRRequest.RequestSource src : getSelectableSources(is_approver, webapps)) {
			int key = src.getAppCode();
			// Without a context the label falls back to the enum's plain toString.
			String label = p_context != null ? src.toString(p_context) : src.toString();
			res.add(new IChipFilterItemProvider.ChipFilterItem(key, label));
		}
		return res;
	}

	public IChipFilterItemProvider.ChipFilterItem getItem(IHRRequest.RequestSource p_item) {
		return getItemByKey(p_item.getAppCode());
	}

	public boolean hasItem(IHRRequest.RequestSource p_item) {
		return getItem(p_item) != null;
	}

	/**
	 * Walks the enum in declaration order, not UI order, and keeps the sources that have a chip
	 * and whose chip is enabled.
	 */
	public List<IHRRequest.RequestSource> getEnabledFilterItems() {
		List<IHRRequest.RequestSource> res = new ArrayList<IHRRequest.RequestSource>();
		for (IHRRequest.RequestSource src : IHRRequest.RequestSource.values()) {
			if (hasItem(src) && getItem(src).getEnabled()) {
				res.add(src);
			}
		}
		return res;
	}

	/**
	 * A source is kept only if it has a module code for the given role, that module is enabled,
	 * and the web app passes the filter. A module with no web app is kept only when p_webapps is
	 * null. The HashSet removes duplicates and loses order, so the result is sorted afterwards.
	 */
	public static List<IHRRequest.RequestSource> getSelectableSources(boolean p_is_approver, List<HRWebApplication> p_webapps) {
		Set<IHRRequest.RequestSource> enabled_sources = new HashSet<IHRRequest.RequestSource>();
		for (IHRRequest.RequestSource src : IHRRequest.RequestSource.values()) {
			if (src.getModuleCode(p_is_approver) != null) {
				IModule module = AppConfiguration.getModel().getModule(src.getModuleCode(p_is_approver));
				if (module.isEnabled()) {
					HRWebApplication webapp = module.getDeliveringWebApp().getWebApp();
					if (p_webapps == null || (webapp != null && p_webapps.contains(webapp))) {
						enabled_sources.add(src);
					}
				}
			}
		}
		// ordinamento crescente per ordine UI
		List<IHRRequest.RequestSource> res = new ArrayList<IHRRequest.RequestSource>(enabled_sources);
		Collections.sort(res, new Comparator<IHRRequest.RequestSource>() {
			@Override
			public int compare(IHRRequest.RequestSource left, IHRRequest.RequestSource right) {
				// Ascending by getOrderUI: sources with order 3 and 1 come out as 1 then 3.
				return left.getOrderUI() - right.getOrderUI();
			}
		});
		return res;
	}

}
