/*
 * Stores one user's direct requests from the download. Once the base parser succeeds, each direct
 * request in the payload is written locally. The direct planning table is then reconciled for the
 * date range, the user and the two direct request sources, and the planning detail rows are purged
 * for the same scope. Every step runs only while the errorInfo is still clean.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetailSE;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Direct;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetRequestsDirectUserResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.Arrays;
import java.util.List;

public class HRwsHUTGetRequestsDirectUserParser extends ZWebServiceParser<HRwsHUTGetRequestsDirectUserResponse>
{
  private int                           user_id;
  private IHRDateRange                  dates;


  /**
   * The argument order is user id, then date range, which is the reverse of the approver parser's
   * constructor.
   */
  public HRwsHUTGetRequestsDirectUserParser( int user_id, IHRDateRange dates )
  {
    this.user_id = user_id;
    this.dates = dates;
  }


  @Override
  public void parseResponse( HRwsHUTGetRequestsDirectUserResponse response, DbSyncContext context, IProgressPublisher progressPublisher, errorInfo error ) throws Exception
  {
    super.parseResponse( response, context, progressPublisher, error );

    if( error.isAllOk() )
    {
      // Only the by-shift and by-interval direct sources are handled here, and the same list goes
      // to both the sync and the purge.
      List<Integer> reqSources = Arrays.asList( IHRRequest.RequestSource.Planning_Direct_By_Shift.getAppCode(), IHRRequest.RequestSource.Planning_Direct_By_Interval.getAppCode() );

      HRRequest_Planning_Direct reqPlanningDirect = new HRRequest_Planning_Direct( false );
      reqPlanningDirect.processProtoArray( response.getPayload().getWorkflowDirectRequestsList(), context, error );

      if( error.isAllOk() )
      {
        HRRequest_Planning_Direct.customSyncTable( false, dates, reqSources, user_id, context, error );
        if( error.isAllOk() )
        {
          HRRequest_PlanningDetailSE reqPlanDetSE = new HRRequest_PlanningDetailSE();
          reqPlanDetSE.purge( false, dates, reqSources, user_id, error );
        }
      }
    }
  }
}
