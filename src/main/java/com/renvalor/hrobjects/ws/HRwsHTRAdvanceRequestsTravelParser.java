package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.HTRTravelWorkflow;
import com.renvalor.hrobjects.HTR.HTRTravelWorkflowSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentWrapper;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRAdvanceRequestsTravelResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * HTR parser for advance requests travels
 */
class HRwsHTRAdvanceRequestsTravelParser extends HRWebServiceParserBidirectionalProtobuf <HRwsHTRAdvanceRequestsTravelResponse> {

  HRwsHTRAdvanceRequestsTravelParser () {
    super (new HTRTravelWorkflow (), new HTRTravelWorkflowSE (), ( short ) 3);
  }

  @Override
  protected void processDataArray (HRwsHTRAdvanceRequestsTravelResponse response, DbSyncContext ctx, errorInfo error) throws Exception {
    // Convert incoming response to list of travels
    List<HTRTravelIdentWrapper> identList = new ArrayList<> ();
    // The keys are collected from the records before the payload is processed, so cleanup covers
    // exactly the travels in this response.
    for (HrHtrDataTravel.HTRWorkflowTravelRecord reportRecord : response.getRecords ()) {
      identList.add (new HTRTravelIdentWrapper (reportRecord.getKey ()));
    }

    // List of updated travels to cleanup
    HTRTravelIdentList toUpdate;
    // When there are no keys, toUpdate is left null, and the cleanup step below is skipped.
    if (identList.size () > 0) {
      // List of all records updated by this transaction
      toUpdate = new HTRTravelIdentList (identList);
    } else {
      // No travels updated by this transaction
      toUpdate = null;
    }

    // Process the response
    HTRTravelWorkflow objects = new HTRTravelWorkflow ();
    // The requests are stored first; customSyncTable only runs after this succeeds without error.
    objects.processProtoArray (response.getPayload ().getRequestsList (), user_id, username, ctx, null, error);
    if (error.isAllOk ()) {
      // Cleanup server records
      if (toUpdate != null && !toUpdate.isEmpty ()) {
        // Syncs only the listed travel keys for this user; the null argument is passed unchanged.
        HTRTravelWorkflow.customSyncTable (user_id, null, toUpdate, ctx, error);
      }
    }
  }
}
