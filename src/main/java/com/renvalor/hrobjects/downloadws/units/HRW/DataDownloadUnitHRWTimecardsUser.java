/*
 * Download unit for the user's own timecard job, built on the same timecard base as the approver
 * unit. It starts from a fresh empty target set, clears the approver flag and gates only its own
 * named job on module AP100 and on the request queue.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.zobjects.app.ZPrefsContext;

public class DataDownloadUnitHRWTimecardsUser extends DataDownloadUnitHRWTimecards
{

  public static final String TIMECARD_USER_UNIT_TAG = "TimeCardUserTag";

  public DataDownloadUnitHRWTimecardsUser( IHRDateRange dateRange )
  {
    // Users pass no targets, so a new HRTargetsHRW is created for every instance.
    super(new HRTargetsHRW(), dateRange );
    this.isApprover = false;
  }

  @Override
  public void setRequirements( IDownloadJob job )
  {
    // Requirements are added only when the job name equals "GetTimeCardUserHRWJob".
    if( StringUtilities.Equal( job.getJobName(), getName() ) )
    {
      // Demo mode lifts the queue check; otherwise the job is blocked only when both send-request
      // task types are queued.
      job.withRequirement( AppConfiguration.getModel().getModule( "AP100" ).isAvailable() )
              .withRequirement( ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType( "HRWS_HRW_SendRequest", new errorInfo() ) ||
                      !HRQueueTask.isTaskQueuedByType( "HRwsHRWSendRequestsClient", new errorInfo() ) );
    }
  }

  @Override
  protected String getName()
  {
    return "GetTimeCardUserHRWJob";
  }

  @Override
  public String getTag()
  {
    return TIMECARD_USER_UNIT_TAG;
  }

}
