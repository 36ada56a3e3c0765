/*
 * Writes a decoded HR1 month-data payload into local tables and then sets per-table sync filters
 * for one user over a date range. Five record lists are handled in a fixed order: day heads,
 * payroll day notes, user day items, payroll day items and expense report items. Each record is
 * converted from protobuf, stamped and replaced through one reused entity per table. After all
 * rows are stored, customSyncTable runs for the same five tables and the two SE tables are purged
 * for the range. The first error stops every later step.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HR1.HR1DayHead;
import com.renvalor.hrobjects.HR1.HR1ExpenseReportItem;
import com.renvalor.hrobjects.HR1.HR1ExpenseReportItemSE;
import com.renvalor.hrobjects.HR1.HR1PayrollDayItem;
import com.renvalor.hrobjects.HR1.HR1PayrollDayNote;
import com.renvalor.hrobjects.HR1.HR1UserDayItem;
import com.renvalor.hrobjects.HR1.HR1UserDayItemSE;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;
import com.renvalor.hrprotobuf.hr1.HrWsHr1GetMonthData;
import com.renvalor.hrremotedatalib.ws.HRwsHR1GetDataTimecardResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHR1GetDataTimecardParser
extends ZWebServiceParser<HRwsHR1GetDataTimecardResponse>
{
	/**
	 * The user id and dates are used only in the filter and purge step after all rows are written.
	 */
	private int user_id;
	private IHRDateRange dates;
	public HRwsHR1GetDataTimecardParser( int user_id_, IHRDateRange dates_ )
	{
		user_id = user_id_;
		dates = dates_;
	}
	
	
	@Override
	public void parseResponse(
			HRwsHR1GetDataTimecardResponse response,
			DbSyncContext errContext,
			IProgressPublisher progressPublisher, errorInfo err) throws Exception
	{
		// One entity per table is reused for all its records and reset with emptyValues before
		// every fill.
		HR1DayHead day_head = new HR1DayHead();
		HR1PayrollDayNote payroll_day_note = new HR1PayrollDayNote();
		HR1UserDayItem user_day_item = new HR1UserDayItem();
		HR1PayrollDayItem payroll_day_item = new HR1PayrollDayItem();
		HR1ExpenseReportItem expense_report_item = new HR1ExpenseReportItem();
		
		// If the base parser reports an error, the method returns before any row is written.
		super.parseResponse( response, errContext, progressPublisher, err);
		if ( err.isAllOk() == false ) return;
		
		
		for ( HrHr1Data.HR1DayHeadRecord singleRecord : response.getPayload().getDayHeadersList() )
		{
			day_head.emptyValues();
			day_head.fromProto(singleRecord);
			// Unlike a stamp set once before the loop, the stamp here is set on every record,
			// after fromProto has filled it.
			errContext.setSyncStamp(day_head);
			day_head.doReplace(err);
			if ( err.isAllOk() == false ) break;
		}
		// The break only leaves the loop, so this check is what keeps the later lists from being
		// written after a failure. The same pattern follows each loop.
		if ( err.isAllOk() == false ) return;

		for ( HrHr1Data.HR1PayrollDayNoteRecord singleRecord : response.getPayload().getPayrollDayNotesList() )
		{
			payroll_day_note.emptyValues();
			payroll_day_note.fromProto(singleRecord);
			errContext.setSyncStamp(payroll_day_note);
			payroll_day_note.doReplace(err);
			if ( err.isAllOk() == false ) break;
		}
		if ( err.isAllOk() == false ) return;
		
		for ( HrHr1Data.HR1UserDayItemRecord singleRecord : response.getPayload().getUserDayItemsList() )
		{
			user_day_item.emptyValues();
			user_day_item.fromProto(singleRecord);
			errContext.setSyncStamp(user_day_item);
			user_day_item.doReplace(err);
			if ( err.isAllOk() == false ) break;
		}
		if ( err.isAllOk() == false ) return;


		for ( HrHr1Data.HR1PayrollDayItemRecord singleRecord : response.getPayload().getPayrollDayItemsList() )
		{
			payroll_day_item.emptyValues();
			payroll_day_item.fromProto(singleRecord);
			errContext.setSyncStamp(payroll_day_item);
			payroll_day_item.doReplace(err);
			if ( err.isAllOk() == false ) break;
		}
		if ( err.isAllOk() == false ) return;


		for ( HrHr1Data.HR1ExpenseReportItemRecord singleRecord : response.getPayload().getExpenseReportItemsList() )
		{
			expense_report_item.emptyValues();
			expense_report_item.fromProto(singleRecord);
			errContext.setSyncStamp(expense_report_item);
			expense_report_item.doReplace(err);
			if ( err.isAllOk() == false ) break;
		}
		if ( err.isAllOk() == false ) return;
		
		
		// Filters are set only after all five lists are stored, in this order: day heads, user day
		// items, then the user SE purge, then payroll day items, payroll day notes, expense report
		// items and the expense SE purge.
		HR1DayHead.customSyncTable(user_id, dates, errContext, err);
		if ( err.isAllOk() == false ) return;

		HR1UserDayItem.customSyncTable(user_id, dates, errContext, err);
		if ( err.isAllOk() == false ) return;

		// The purge receives only the date range, with no user id and no sync context.
		HR1UserDayItemSE.purge(dates, err);
		if ( err.isAllOk() == false ) return;

		
		HR1PayrollDayItem.customSyncTable(user_id, dates, errContext, err);
		if ( err.isAllOk() == false ) return;

		HR1PayrollDayNote.customSyncTable(user_id, dates, errContext, err);
		if ( err.isAllOk() == false ) return;

		
		HR1ExpenseReportItem.customSyncTable(user_id, dates, errContext, err);
		if ( err.isAllOk() == false ) return;

		HR1ExpenseReportItemSE.purge(dates, err);
		if ( err.isAllOk() == false ) return;
		
	}
}
