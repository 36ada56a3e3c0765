/*
 * Collects guest search results in memory instead of writing them to storage. After the base parse
 * succeeds, parseResponse turns each guest block into an HTRGuestExpense and appends it to the
 * list, then records the has-more-records flag. Callers read both through the getters once parsing
 * is done.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseIdentifiedGuestCandidate;
import com.renvalor.hrobjects.HTR.workobjects.HTRGuestExpense;
import com.renvalor.hrprotobuf.htr.HrWsHtrSearchGuestsExpense;
import com.renvalor.hrremotedatalib.ws.HRwsHTRSearchGuestsExpenseResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.ArrayList;
import java.util.List;

public class HRwsHTRSearchGuestsExpenseParser extends ZWebServiceParser<HRwsHTRSearchGuestsExpenseResponse>
{
  /**
   * Created empty in the constructor and only appended to, so calling parseResponse again on the
   * same parser adds to the earlier results.
   */
  List<IHTRExpenseIdentifiedGuestCandidate> guests;
  /**
   * Stays false unless a parse succeeds; it then copies the payload's has-more-records flag, which
   * callers can use to ask for further pages.
   */
  boolean has_more_records;


  public HRwsHTRSearchGuestsExpenseParser()
  {
    super();
    this.guests = new ArrayList<>();
  }


  @Override
  public void parseResponse(HRwsHTRSearchGuestsExpenseResponse pResponse,
                            DbSyncContext pContext,
                            IProgressPublisher pPublisher,
                            errorInfo pInfo) throws Exception
  {

    super.parseResponse(pResponse, pContext, pPublisher, pInfo);

    if (pInfo.isAllOk())
    {
      List<HrWsHtrSearchGuestsExpense.SearchGuestExpenseResponse.GuestBlock> guests_list = pResponse.getPayload().getGuestsList();
      for (HrWsHtrSearchGuestsExpense.SearchGuestExpenseResponse.GuestBlock guest: guests_list)
      {
        // A new object is created for each guest, because the list keeps every one of them, unlike
        // the reused record objects in the table parsers.
        HTRGuestExpense expense = new HTRGuestExpense();
        expense.fromProto(guest);

        guests.add(expense);
      }
      has_more_records = pResponse.getPayload().getHasMoreRecords();
    }
  }


  /**
   * Returns the live list itself, not a copy.
   */
  public List<IHTRExpenseIdentifiedGuestCandidate> getGuests()      { return this.guests; }
  public boolean                                   hasMoreRecords() { return this.has_more_records; }

}
