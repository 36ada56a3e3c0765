/*
 * Callback contract for a host that handles maintenance actions: creating a maintenance from a
 * maintenance source, or editing an existing maintenance history record.
 */
package com.renvalor.hruilib.HCF.listeners;

import com.renvalor.hrinterfaces.HCF.IHRCarFleetMaintenanceSource;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistory;

public interface OnMaintenanceRequestedListener {
	public void onCreateMaintenanceRequested(IHRCarFleetMaintenanceSource maintenanceSource);
	public void onEditMaintenanceRequested(HRCarFleetMaintenanceHistory maintenance);
}
