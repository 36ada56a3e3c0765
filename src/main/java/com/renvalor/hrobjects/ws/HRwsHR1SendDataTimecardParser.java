/*
 * Applies the server's reply to a timecard upload. Day items are processed straight from their
 * list. Expense report item errors go through the base error path, and the expense items
 * themselves are processed only if that left no error.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HR1.HR1ExpenseReportItem;
import com.renvalor.hrobjects.HR1.HR1ExpenseReportItemSE;
import com.renvalor.hrobjects.HR1.HR1UserDayItem;
import com.renvalor.hrobjects.HR1.HR1UserDayItemSE;
import com.renvalor.hrprotobuf.hr1.HrWsHr1SendMonthData;
import com.renvalor.hrremotedatalib.ws.HRwsHR1SendDataTimecardResponse;

public class HRwsHR1SendDataTimecardParser
  extends HRWebServiceParserBidirectionalProtobuf<HRwsHR1SendDataTimecardResponse> {

  public HRwsHR1SendDataTimecardParser() {
    // Gives the base bidirectional parser a day item and its SE counterpart along with the short
    // value as passed.
    super(new HR1UserDayItem(), new HR1UserDayItemSE(), (short) 3);
  }

  @Override
  protected void processDataArray(HRwsHR1SendDataTimecardResponse response, DbSyncContext context, errorInfo errinfo)
    throws Exception {
    // Giornate
    new HR1UserDayItem().processProtoArray(response.getPayload().getUserDayItemsList(), context, errinfo);
    // Note spese
    HR1ExpenseReportItem expenseItem = new HR1ExpenseReportItem();
    HR1ExpenseReportItemSE expenseReportItemSE = new HR1ExpenseReportItemSE();
    errorInfo parse_info = getParseInfo();
    // noinspection unchecked
    processErrorsArray(convertErrors(response.getPayload().getExpenseReportItemsErrorsList()), expenseItem, expenseReportItemSE, parse_info, errinfo);
    if (errinfo.isAllOk()) {
      expenseItem.processProtoArray(response.getPayload().getExpenseReportItemsList(), context, errinfo);
    }
  }

}
