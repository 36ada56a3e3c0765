/*
 * Binds car fleet maintenance history records and their detail rows, plus two further type
 * arguments, to the detail-carrying mobile upload base, under the HCF application and the
 * hows_fsendmaintenances service name.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistory;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistoryDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistoryDetailSE;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistorySE;

public class HRWS_HCF_SendMaintenances extends HRWebServiceMobileUploadDetails <HRCarFleetMaintenanceHistory, HRCarFleetMaintenanceHistoryDetail, HRCarFleetMaintenanceHistorySE, HRCarFleetMaintenanceHistoryDetailSE>
{
	public HRWS_HCF_SendMaintenances ()	{
		super( HRWebApplication.HCF, "hows_fsendmaintenances" );
		download_bulk_mode = 3;
	}
}
