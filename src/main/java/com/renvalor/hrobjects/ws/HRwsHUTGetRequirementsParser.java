/*
 * Stores the planning requirements downloaded for a set of targets and dates. Activity
 * requirements are written row by row and their tables synced; then available activity shifts are
 * written and synced the same way. Both syncs use planning windows computed from the targets and
 * the date range, so setDateRange and setTargets must be called before parsing. Any failure ends
 * the method at once and skips the later steps.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HUT.HRActivityAvailableShiftHUT;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUTPlanner;
import com.renvalor.hrobjects.HUT.HRPlanningDaoRequirement;
import com.renvalor.hrobjects.HUT.HRPlanningWindowIdentList;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrprotobuf.hut.HutPlanningShift;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetRequirementsResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHUTGetRequirementsParser extends ZWebServiceParser<HRwsHUTGetRequirementsResponse>
{
  private IHRDateRange dates;
  private HRTargetsHUT targets;


  public void setDateRange( IHRDateRange dateRange )
  {
    this.dates = dateRange;
  }


  public void setTargets( HRTargetsHUT targets )
  {
    this.targets = targets;
  }


  @SuppressWarnings( "deprecation" )
  @Override
  public void parseResponse( HRwsHUTGetRequirementsResponse response, DbSyncContext context, IProgressPublisher progressPublisher, errorInfo error ) throws Exception
  {
    // The error is checked before the base parser is called, so an earlier error skips even the
    // window computation.
    if( error.isAllOk() )
    {
      // The windows are computed before the base parser runs, with 0 as the third argument, and
      // both sync calls below share them.
      HRPlanningWindowIdentList ranges = HRModuleConfigHUTPlanner.SplitTargets( targets, dates, 0 );

      super.parseResponse( response, context, progressPublisher, error );

      if( error.isAllOk() )
      {
        {
          // One record object is reused for every row; emptyValues clears the previous row before
          // fromProto fills it.
          HRPlanningDaoRequirement activityRequirement = new HRPlanningDaoRequirement();
          context.setSyncStamp( activityRequirement );

          for( HutPlanningActivity.ActivityPlanRequirementsData activityPlanRequirement : response.getPayload().getActivityReqsList() )
          {
            if( error.isAllOk() )
            {
              activityRequirement.emptyValues();
              activityRequirement.fromProto( activityPlanRequirement );
              activityRequirement.doReplace( error );
            }
            else
              break;
          }

          if( !error.isAllOk() )
            return;
          
          HRPlanningDaoRequirement.customSyncTables( ranges, context, error );

          if( !error.isAllOk() )
            return;
        }

        {
          // This block runs only when the requirement rows and their sync have succeeded, because
          // each failure above returns early.
          HRActivityAvailableShiftHUT activityShift = new HRActivityAvailableShiftHUT();
          context.setSyncStamp( activityShift );

          for( HutPlanningShift.ActivityPlanShiftAvailDataOLD activityPlanShift : response.getPayload().getActivityShiftReqsList() )
          {
            if( error.isAllOk() )
            {
              activityShift.emptyValues();
              activityShift.fromProto( activityPlanShift );
              activityShift.doReplace( error );
            }
            else
              break;
          }

          if( !error.isAllOk() )
            return;

          HRActivityAvailableShiftHUT.customSyncTable( ranges, context, error );

          if( !error.isAllOk() )
            return;
        }
      }
    }
  }
}
