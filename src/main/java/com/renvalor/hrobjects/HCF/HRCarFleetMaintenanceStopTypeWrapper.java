/*
 * Wraps each IHRCarsMaintenanceHistory.StopType so it can be shown and filtered as an
 * IFilterableItem, using the stop type's context-dependent text as both its title and its filter
 * text, while description and subtitle are reported as absent.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.hrinterfaces.HCF.IHRCarsMaintenanceHistory;

import java.util.ArrayList;
import java.util.List;

public class HRCarFleetMaintenanceStopTypeWrapper implements IFilterableItem {

	private IHRCarsMaintenanceHistory.StopType stopType;

	public IHRCarsMaintenanceHistory.StopType getStopType() {
		return stopType;
	}

	/**
	 * Builds one wrapper per stop type in list order, all sharing the given context; an empty list
	 * yields an empty result.
	 */
	public static List<HRCarFleetMaintenanceStopTypeWrapper> get(Context context, List<IHRCarsMaintenanceHistory.StopType> userMsg) {
		final List<HRCarFleetMaintenanceStopTypeWrapper> wrappers = new ArrayList<>();
		for (IHRCarsMaintenanceHistory.StopType item : userMsg) {
			wrappers.add(new HRCarFleetMaintenanceStopTypeWrapper(context, item));
		}
		return wrappers;
	}

	private Context context;

	public HRCarFleetMaintenanceStopTypeWrapper(Context context, IHRCarsMaintenanceHistory.StopType aStopType) {
		this.context = context;
		this.stopType = aStopType;
	}

	@Override
	public String getFilterTarget() {
		return getItemViewTitle(context);
	}

	@Override
	public String getItemViewTitle(Context context) {
		return stopType.toString(context);
	}

	@Override
	public String getItemViewDescription(Context context) {
		return null;
	}

	@Override
	public String getItemViewSubtitle(Context context) {
		return null;
	}

	@Override
	public boolean hasItemViewDescription() {
		return false;
	}

	@Override
	public boolean hasItemViewSubtitle() {
		return false;
	}
}
