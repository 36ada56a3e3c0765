/*
 * Totalizer download unit for the user's own data, starting from an empty target set. Its one job
 * may run only while module AP100 is enabled.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;

public class DataDownloadUnitHRWTotalizersUser extends DataDownloadUnitHRWTotalizers
{

  public DataDownloadUnitHRWTotalizersUser( IHRDateRange dateRange )
  {
    // Users pass no targets, so each instance starts from a new HRTargetsHRW.
    super(new HRTargetsHRW(), dateRange );
    this.isApprover = false;
  }

  @Override
  public void setRequirements( IDownloadJob job )
  {
    switch( job.getJobName() )
    {
      // Any other job name leaves the job without requirements.
      case GET_TOTALIZERS_USER_JOB_NAME:
        job.withRequirement( AppConfiguration.getModel().getModule( "AP100" ).isEnabled() );
        break;
    }
  }

  @Override
  protected String getName()
  {
    return GET_TOTALIZERS_USER_JOB_NAME;
  }
}
