/*
 * Sends arrears for a date range to the GTL service through a queueable mobile call and stores the
 * reply. PrepareCall pushes the range and passes the serialized HRArrearsTMW data to
 * setPayloadCompressed; PushCallParameters sends p_payload as pARREARS. ProcessData first replaces
 * the local arrears for the range with the returned arrears rows, registering each company and
 * employee with the sync manager. It then merges the returned error entries into HRArrearErrors
 * records keyed by company, employee and date.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRArrearErrors;
import com.renvalor.hrobjects.GTL.HRArrearsTMW;

import org.json.JSONArray;

public class HRWS_GTL_SendArrears extends HRWebServiceMobileQueueAble
{
	//#region IN: invocation parameters
	private static final String JSON_PAYLOAD_PARAMETER = "pARREARS";
	private static final String JSON_arrears = "arrears";
	private static final String JSON_errors = "errors";
	//#endregion
	
	public HRWS_GTL_SendArrears(){
		super(HRWebApplication.GTL, "htws_fsendarrears_mb");
	}
	
	@Override
	@Deprecated
	public void PrepareCall(errorInfo errInfo) {
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	public void PrepareCall(IHRDateRange pDateRange, DbSyncContext syncContext, errorInfo errInfo)
	{	
		if (errInfo.isAllOk()) {
			try {
				PushParameterDateRange(pDateRange);
				// The serializer also receives errInfo, and its result is stored as the payload
				// whatever errInfo holds afterwards.
				this.setPayloadCompressed(HRArrearsTMW.serializeToWebService(pDateRange, errInfo).toString());
				setSyncx(syncContext);
			}
			catch (Exception ex) {
				errInfo.addError(QualifyException(ex));
			}
		}

		super.PrepareCall(errInfo);
	}

	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();
		PushParameter(JSON_PAYLOAD_PARAMETER, this.p_payload);
	}
	
	@Override
	protected void ProcessData(errorInfo errInfo) throws Exception
	{
		if(errInfo.isAllOk())
		{
			JSONArray arrList = null;
			if(getResponse().has(JSON_arrears))
			{
				HRArrearsTMW arr = new HRArrearsTMW();
				arrList = getResponse().getJSONArray(JSON_arrears);

				// Local arrears for the range are deleted only when the response has an arrears
				// key. A response without that key leaves local data untouched, while an empty
				// array clears the range.
				arr.deleteArrears(getDateRange(), errInfo);
				// The loop stops at the first error reported by the deletion or by any replace.
				for(int i = 0; i < arrList.length() && errInfo.isAllOk(); i++)
				{
					JSONObjectExt item = JSONObjectExt.getCopy(arrList.getJSONObject(i));
					// One HRArrearsTMW instance is reused, so its values are cleared and its item
					// number is set to the array index before each row is loaded.
					arr.emptyValues();
					arr.setItemNr(i);
					arr.fromWebServiceValues(item);
					// Each row registers its table, company, employee and the call's range with
					// the sync manager before it is written.
					this.getSyncContext().getSyncManager().addSyncTable(HRArrearsTMW.getTableNameSTATIC(), arr.getCompanyId(), arr.getEmpId(), getDateRange());
					arr.doReplace(errInfo);
				}
			}

			// Error entries are handled only if arrears processing left errInfo OK.
			if(errInfo.isAllOk() && getResponse().has(JSON_errors))
			{
				HRArrearErrors arrError = new HRArrearErrors();
				arrList = getResponse().getJSONArray(JSON_errors);

				for(int i = 0; i < arrList.length() && errInfo.isAllOk(); i++)
				{
					JSONObjectExt item = JSONObjectExt.getCopy(arrList.getJSONObject(i));
					HRTimesheetErrorParser parser = HRTimesheetErrorParser.parse(item);
					arrError.setCompanyId(parser.getCompanyId());
					arrError.setEmpId(parser.getEmployId());
					arrError.setItemDate(parser.Date());
					// Looks up an existing record for the same company, employee and date so that
					// messages accumulate. For example, two entries for one date give one record
					// whose infos holds both messages, each ending in a newline, and whose flags
					// are the OR of both entries.
					boolean found = arrError.getByPrimaryKey(errInfo);
					// A failed lookup ends processing at once.
					if(!errInfo.isAllOk())
						return;
					// A record that is not found starts from empty infos and cleared flags,
					// because the reused instance may still hold the previous item's values.
					if(!found) {
						arrError.setInfos("");
						arrError.setHasWarnings(false);
						arrError.setHasErrors(false);
					}
					arrError.setInfos(arrError.getInfos() + parser.ErrorMessage() + "\n");
					arrError.setHasWarnings(arrError.getHasWarnings() || parser.isWarning());
					arrError.setHasErrors(arrError.getHasErrors() || parser.isError());
					arrError.doReplace(errInfo);
				}
			}
		}
	}
	
}
