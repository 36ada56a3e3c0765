/*
 * Applies an approver's request download to the local database. After the base parser runs, it
 * stores the requests awaiting approval, then the direct requests. It then reconciles the workflow
 * action table and the planning detail table for the date range and user, and finally purges the
 * three planning request sources. Each step runs only while the shared errorInfo is still clean,
 * so the first failure stops every later step. The date range and user id are fixed at
 * construction.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRRequestWorkFlowActionSE;
import com.renvalor.hrobjects.HUT.HRRequestWorkflowActionHUT;
import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetail;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetRequestsApproverResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.Arrays;
import java.util.List;

public class HRwsHUTGetRequestsApproverParser extends ZWebServiceParser<HRwsHUTGetRequestsApproverResponse>
{
  int                        user_id;
  IHRDateRange               dates;


  public HRwsHUTGetRequestsApproverParser( IHRDateRange dates, int user_id )
  {
    this.dates = dates;
    this.user_id = user_id;
  }


  @Override
  public void parseResponse( HRwsHUTGetRequestsApproverResponse response, DbSyncContext context, IProgressPublisher progressPublisher, errorInfo error ) throws Exception
  {
    super.parseResponse( response, context, progressPublisher, error );

    if( error.isAllOk() )
    {
      // These three app codes go both to the planning detail sync and to the purge loop below, so
      // adding a source here changes both steps.
      List<Integer> reqSources = Arrays.asList( IHRRequest.RequestSource.Planning_Approver.getAppCode(), IHRRequest.RequestSource.Planning_Direct_By_Shift.getAppCode(), IHRRequest.RequestSource.Planning_Direct_By_Interval.getAppCode() );
      
      HRRequestWorkflowActionHUT requestAction = new HRRequestWorkflowActionHUT();
      // Approver requests are processed before direct ones, and both go through the same action
      // object with the same user id.
      requestAction.processProtoArrayRequestApprover( response.getPayload().getRequestsList(), user_id, context, error );

      if( error.isAllOk() )
      {
        requestAction.processProtoArrayRequestDirect( response.getPayload().getWorkflowDirectRequestsList(), user_id, context, error );

        if( error.isAllOk() )
        {
          HRRequestWorkflowActionHUT.customSyncTable( dates, user_id, context, error );
          if( error.isAllOk() )
          {
            HRRequest_PlanningDetail.customSyncTable( true, dates, reqSources, user_id, context, error );
            if( error.isAllOk() )
            {
              // The error is checked again before each purge, so a failing source stops the
              // sources after it.
              for( int reqSource : reqSources )
              {
                if( error.isAllOk() )
                  HRRequestWorkFlowActionSE.purge( dates, IHRRequest.RequestSource.fromAppCode( reqSource ), user_id, error );
                else
                  break;
              }
            }
          }
        }
      }
    }
  }
}
