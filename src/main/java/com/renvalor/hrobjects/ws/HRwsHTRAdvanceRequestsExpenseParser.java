package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.HTRReportWorkflow;
import com.renvalor.hrobjects.HTR.HTRReportWorkflowSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentWrapper;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrremotedatalib.ws.HRwsHTRAdvanceRequestsExpenseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * HTR parser for advance requests expenses
 */
class HRwsHTRAdvanceRequestsExpenseParser extends HRWebServiceParserBidirectionalProtobuf <HRwsHTRAdvanceRequestsExpenseResponse> {

  HRwsHTRAdvanceRequestsExpenseParser () {
    super (new HTRReportWorkflow (), new HTRReportWorkflowSE (), ( short ) 3);
  }

  @Override
  protected void processDataArray (HRwsHTRAdvanceRequestsExpenseResponse response, DbSyncContext ctx, errorInfo error) throws Exception {

    // Convert incoming response to list of reports
    List<HTRReportIdentWrapper> identList = new ArrayList<> ();
    // The keys are collected from the records before the payload is processed, so cleanup covers
    // exactly the records in this response.
    for (HrHtrDataExpense.HTRWorkflowReportRecord reportRecord : response.getRecords ()) {
      identList.add (new HTRReportIdentWrapper (reportRecord.getKey ()));
    }

    // List of updated expenses to cleanup
    HTRReportIdentList toUpdate;
    // When there are no keys, toUpdate is left null, and the cleanup step below is skipped.
    if (identList.size () > 0) {
      // List of all records updated by this transaction
      toUpdate = new HTRReportIdentList (identList);
    } else {
      // No expenses updated by this transaction
      toUpdate = null;
    }

    // Process the response
    HTRReportWorkflow objects = new HTRReportWorkflow ();
    // The requests are stored first; customSyncTable only runs after this succeeds without error.
    objects.processProtoArray (response.getPayload ().getRequestsList (), user_id, username, ctx, null, error);
    if (error.isAllOk ()) {
      // Cleanup server records
      if (toUpdate != null && !toUpdate.isEmpty ()) {
        // Syncs only the listed report keys for this user; the null argument is passed unchanged.
        HTRReportWorkflow.customSyncTable (user_id, null, toUpdate, ctx, error);
      }
    }
  }
}
