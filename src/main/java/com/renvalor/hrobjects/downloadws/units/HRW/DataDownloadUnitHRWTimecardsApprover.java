/*
 * Download unit for the approver's timecard job, layered on the shared timecard base that does the
 * actual fetching. It keeps the targets it is given, marks itself as an approver and adds run
 * conditions only to the job whose name matches its own.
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

public class DataDownloadUnitHRWTimecardsApprover extends DataDownloadUnitHRWTimecards
{

  public static final String TIMECARD_APPROVER_UNIT_TAG = "TimecardApproverTag";

  public DataDownloadUnitHRWTimecardsApprover( HRTargetsHRW targetsHRW, IHRDateRange dateRange )
  {
    super( targetsHRW, dateRange );
    // Set after the super constructor returns, so code in the base constructor still sees the
    // field's default value.
    this.isApprover = true;
  }

  @Override
  public void setRequirements( IDownloadJob job )
  {
    // Jobs with any other name get no requirements added here.
    if( StringUtilities.Equal( job.getJobName(), getName() ) )
    {
      // The second requirement is false only outside demo mode with both request task types
      // queued; if just one of them is queued, the job can still run.
      job.withRequirement( AppConfiguration.getModel().getModule( "AP110" ).isAvailable() )
         .withRequirement( ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType( "HRWS_HRW_SendRequest", new errorInfo() ) ||
                           !HRQueueTask.isTaskQueuedByType( "HRwsHRWSendRequestsClient", new errorInfo() ) );
    }
  }

  @Override
  protected String getName()
  {
    return "GetTimeCardApproverHRWJob";
  }

  @Override
  public String getTag()
  {
    return TIMECARD_APPROVER_UNIT_TAG;
  }
}
