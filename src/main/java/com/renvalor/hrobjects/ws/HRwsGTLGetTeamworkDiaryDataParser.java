/*
 * Stores one JSON response in three stages: timesheet data, then arrears, then other absences. All
 * stages share pErrorInfo, and each stage runs only while it is still OK, so the first failure
 * skips every later write and sync. Each array is written row by row through one reused DAO
 * instance, which is stamped once by the sync context and cleared before every row. A custom sync
 * then runs over the date range given to the constructor.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.GTL.HRArrearsTMW;
import com.renvalor.hrobjects.GTL.HREmployeesOtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HROtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HRTimesheet;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.R;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HRwsGTLGetTeamworkDiaryDataParser extends ZWebServiceParser<ZWebServiceResponseJSON>
{
	/**
	 * Employee set handed to timesheet processing; its ident list also bounds the arrears sync.
	 */
	private HRTargetsHRW targets;
	/**
	 * Date range applied to the timesheet and passed to both the arrears and other-absence syncs.
	 */
	private IHRDateRange dates;

	public HRwsGTLGetTeamworkDiaryDataParser(HRTargetsHRW pTargets, IHRDateRange pDates)
	{
		targets = pTargets;
		dates = pDates;
	}

	@Override
	public void parseResponse(ZWebServiceResponseJSON pResponse, DbSyncContext pSyncContext, IProgressPublisher pProgressPublisher, errorInfo pErrorInfo) throws Exception
	{
		// The base parse runs first, and its outcome is read only through pErrorInfo.
		super.parseResponse(pResponse, pSyncContext, pProgressPublisher, pErrorInfo);
		if (pErrorInfo.isAllOk())
		{
			//si processano i dati relativi ai timesheet
			HRTimesheet lTimesheet = new HRTimesheet();
			// Only the date range is set here; the first argument is passed as null.
			lTimesheet.SetData(null, dates);
			// Receives the whole payload; the arrears and other-absence arrays below are read from
			// keys of this same payload object.
			lTimesheet.ProcessTimesheetDataTMW(pResponse.getPayload(), true, targets, pProgressPublisher, pSyncContext, pErrorInfo);

			if (pErrorInfo.isAllOk())
			{
				//si processano i dati relativi agli arretrati
				JSONArray lArrearsArray = pResponse.getPayload().optJSONArray("arrears");
				if (lArrearsArray != null)
				{
					final HRArrearsTMW lArrears = new HRArrearsTMW();
					// Stamped once before the loop rather than per row, since the same instance is
					// reused for every record.
					pSyncContext.setSyncStamp(lArrears);

					// The loop ends at the first row whose write sets an error.
					for (int ct = 0; ct < lArrearsArray.length() && pErrorInfo.isAllOk(); ct++)
					{
						JSONObjectExt lRecord = JSONObjectExt.getCopy(lArrearsArray.getJSONObject(ct));

						// Clears the previous row's values before the next record is loaded into
						// the shared instance.
						lArrears.emptyValues();
						// The item number is the row's index in the JSON array.
						lArrears.setItemNr(ct);
						lArrears.fromWebServiceValues(lRecord);
						lArrears.doReplace(pErrorInfo);

						// Progress is scaled to 97 with integer division, so it never reaches 97:
						// with 50 rows, the last row gives 49*97/50 = 95.
						pProgressPublisher.publishProgressInfo(R.string.gtl_teamwork_data_processing, (ct * 97 / lArrearsArray.length()));
					}
				}

				//si esegue il sync degli arretrati
				if (pErrorInfo.isAllOk())
					HRArrearsTMW.customSync(targets.getEmpIdentList(), dates, pSyncContext, pErrorInfo);
			}

			//si processano i dati relativi alle altre assenze
			if (pErrorInfo.isAllOk())
			{
				// Unlike the arrears stage, a missing "other_abs" array leaves the list below
				// empty, so the sync is skipped entirely.
				JSONArray lOtherAbsArray = pResponse.getPayload().optJSONArray("other_abs");
				// Distinct employees seen in the rows, in first-seen order; only these are synced.
				final List<IHREmpIdent> lEmpsToBeSynced = new ArrayList<>();
				if (lOtherAbsArray != null)
				{
					// Each row is written twice from the same record, once as an absence and once
					// as an employee-absence link.
					final HROtherAbsencesTMW lAbs = new HROtherAbsencesTMW();
					final HREmployeesOtherAbsencesTMW lEmpAbs = new HREmployeesOtherAbsencesTMW();
					pSyncContext.setSyncStamp(lAbs);
					pSyncContext.setSyncStamp(lEmpAbs);


					for (int ct = 0; ct < lOtherAbsArray.length() && pErrorInfo.isAllOk(); ct++)
					{
						JSONObjectExt lRecord = JSONObjectExt.getCopy(lOtherAbsArray.getJSONObject(ct));

						lAbs.emptyValues();
						lAbs.fromWebServiceValues(lRecord);
						lAbs.doReplace(pErrorInfo);

						// Stops before writing the employee row when the absence write has failed.
						if(!pErrorInfo.isAllOk())
							break;

						lEmpAbs.emptyValues();
						// The row number is the row's index in the JSON array.
						lEmpAbs.setRowNr(ct);
						lEmpAbs.fromWebServiceValues(lRecord);
						lEmpAbs.doReplace(pErrorInfo);

						if(!pErrorInfo.isAllOk())
							break;

						// Deduplicates by contains, which relies on the ident's equals.
						if (!lEmpsToBeSynced.contains(lEmpAbs.getHREmpIdent()))
						{
							lEmpsToBeSynced.add(lEmpAbs.getHREmpIdent());
						}

						// Scaled to 100 here, with integer division: with 4 rows, the last row
						// publishes 3*100/4 = 75.
						pProgressPublisher.publishProgressInfo(R.string.gtl_teamwork_data_processing, (ct * 100 / lOtherAbsArray.length()));
					}

				}

				//si esegue il sync delle altre assenze
				if(pErrorInfo.isAllOk() && lEmpsToBeSynced.size() > 0)
				{
					// Syncs only employees present in the response, not the whole target set.
					HREmployeesOtherAbsencesTMW.customSync(lEmpsToBeSynced, dates, pSyncContext, pErrorInfo);
				}

			}
		}
	}
}
