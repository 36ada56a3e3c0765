/*
 * Totalizer download unit for approvers. It marks itself as an approver and makes its job depend
 * on module AP110 being enabled and on that module's config allowing the approver to view
 * totalizers.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRWApprover;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;

public class DataDownloadUnitHRWTotalizersApprover extends DataDownloadUnitHRWTotalizers
{

  public DataDownloadUnitHRWTotalizersApprover( HRTargetsHRW targetsHRW, IHRDateRange dateRange )
  {
    super( targetsHRW, dateRange );
    this.isApprover = true;
  }

  @Override
  public void setRequirements( IDownloadJob job )
  {
    // Only the approver totalizer job gets requirements; other job names fall through the switch.
    switch( job.getJobName() )
    {
      case GET_TOTALIZERS_APPROVER_JOB_NAME:
        // The && stops before the cast when the config is null, so an absent config makes the
        // requirement false rather than throwing.
        job.withRequirement( AppConfiguration.getModel().getModule( "AP110" ).isEnabled() )
                .withRequirement( AppConfiguration.getModel().getModule( "AP110" ).getModuleConfig() != null
                        && ( (HRModuleConfigHRWApprover) AppConfiguration.getModel().getModule( "AP110" ).getModuleConfig() ).approverViewTotalizers() );
        break;
    }
  }

  @Override
  protected String getName()
  {
    return GET_TOTALIZERS_APPROVER_JOB_NAME;
  }
}
