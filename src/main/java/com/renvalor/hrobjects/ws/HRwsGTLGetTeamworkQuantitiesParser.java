/*
 * Saves the quantity items from the protobuf response. Each item is written through one reused
 * DAO, and the first failing write stops the loop. After that, the table is synced over the
 * targets and date range, and then the HRProductionQuantityItemData2SE rows for the same targets
 * and range are purged. Each step runs only while pErrorInfo is still OK.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2SE;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrprotobuf.gtl.HrGtlData;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetQuantitiesTmw;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetTeamworkQuantitiesResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsGTLGetTeamworkQuantitiesParser extends ZWebServiceParser<HRwsGTLGetTeamworkQuantitiesResponse>
{
	private HRTargetsHRW targets;
	private IHRDateRange dates;

	public HRwsGTLGetTeamworkQuantitiesParser(HRTargetsHRW pTargets, IHRDateRange pDates)
	{
		targets = pTargets;
		dates = pDates;
	}

	@Override
	public void parseResponse(HRwsGTLGetTeamworkQuantitiesResponse pResponse, DbSyncContext pSyncContext, IProgressPublisher pProgressPublisher, errorInfo pErrorInfo) throws Exception
	{
		super.parseResponse(pResponse, pSyncContext, pProgressPublisher, pErrorInfo);
		if (pErrorInfo.isAllOk())
		{
			final HRProductionQuantityItemData2 lData = new HRProductionQuantityItemData2();
			// Stamped once, because this single instance carries every item.
			pSyncContext.setSyncStamp(lData);

			HrWsGtlGetQuantitiesTmw.GetQuantitiesResponse lProtoResponse = pResponse.getPayload();
			for (HrGtlData.ProductionQuantitiesItemData lProtoQuantities : lProtoResponse.getQuantitiesList())
			{
				// Checked at the top of each pass, so no further items are written after a failed
				// write.
				if (!pErrorInfo.isAllOk())
					break;
				// Clears the previous item before the next one is loaded.
				lData.emptyValues();
				lData.fromProto(lProtoQuantities);
				lData.doReplace(pErrorInfo);
			}

			if (pErrorInfo.isAllOk())
			{
				// Runs even when the response holds no items, since an empty list only skips the
				// loop.
				HRProductionQuantityItemData2.customSyncTable(targets, dates, pSyncContext, pErrorInfo);
				if (pErrorInfo.isAllOk())
				{
					// Purges only after the sync has succeeded.
					HRProductionQuantityItemData2SE.purge(targets, dates, pErrorInfo);
				}
			}
		}
	}
}
