/*
 * Writes each credit-card transaction from the response into its table and registers the
 * transaction's document id for username once its row is written. It then runs an employee sync
 * helper over that table, limited to transactions whose ref_date falls in the date range, and
 * stops at the first error in ei.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.HRSyncHelperHTREmployee;
import com.renvalor.hrobjects.HTR.HTRCreditCardTrans;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetCreditCardTransactions;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetCreditCardTransactionsResponse;
import com.renvalor.zobjects.dms.ZDms;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHTRGetCreditCardTransactionsParser extends ZWebServiceParser<HRwsHTRGetCreditCardTransactionsResponse>
{
	private int user_id;
	private String username;
	private IHRDateRange dates;
	
	public HRwsHTRGetCreditCardTransactionsParser(int user_id, String username, IHRDateRange dates)
	{
		this.user_id = user_id;
		this.username = username;
		this.dates = dates;
	}

	@Override
	public void parseResponse(HRwsHTRGetCreditCardTransactionsResponse response, DbSyncContext context,
			IProgressPublisher publisher, errorInfo ei) throws Exception
	{
		// One record reused for every transaction and cleared with emptyValues each time.
		HTRCreditCardTrans creditCardTrans = new HTRCreditCardTrans(null);
		
		super.parseResponse(response, context, publisher, ei);
		
		if (ei.isAllOk())
		{
			for (HrWsHtrGetCreditCardTransactions.HTRCreditCardTransRecord rec : response.getPayload().getTransactionsList())
			{
				creditCardTrans.emptyValues();
				
				creditCardTrans.fromProto(rec);
				
				context.setSyncStamp(creditCardTrans);
				
				creditCardTrans.doReplace(ei);
				
				if (!ei.isAllOk())
					break;
				
				ZDms.createKnownDmsEntry(creditCardTrans.getDocDmsId(), username, ei);
				
				if (!ei.isAllOk())
					break;
			}
			
			if (!ei.isAllOk())
				return;
			
			// Reached only if every transaction and its document entry were written.
			HRSyncHelperHTREmployee syncHelper = new HRSyncHelperHTREmployee(context, user_id, dates);
			
			// The ref_date filter reads both ends of dates, so dates must be non-null here; rows
			// are matched on emp_company_id and employee_id.
			syncHelper.addSyncTable(HTRCreditCardTrans.getTableNameSTATIC(), "emp_company_id", "employee_id", 
					"ref_date between "+this.dates.getStartDate().toDbField()+" and "+this.dates.getEndDate().toDbField());
			
			syncHelper.doSync(ei);
		}
	}
}
