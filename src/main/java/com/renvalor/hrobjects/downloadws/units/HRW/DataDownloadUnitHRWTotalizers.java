/*
 * Downloads attendance totalizers for a date range and a target set through the
 * HRWS_HRW_GetTotalizers web service. getAllJobs packs the dates and targets into one job's
 * parameters, and runJob reads them back by the same keys, runs the call and stores the response
 * as the job payload. Subclasses supply the job name and its requirements. The processor named by
 * getProcessorName turns that payload into data for the workflow and employee totalizer tables the
 * job targets.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HREmployeeTotalizer;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceTotalizer;
import com.renvalor.hrobjects.downloadws.processors.HRW.TotalizersProcessorHRW;
import com.renvalor.hrobjects.webservices.HRWS_HRW_GetTotalizers;

import java.util.Collections;
import java.util.List;

public abstract class DataDownloadUnitHRWTotalizers extends DataDownloadUnitHRW
{
  public static final String GET_TOTALIZERS_USER_JOB_NAME = "GetTotalizersUserJob";
  public static final String GET_TOTALIZERS_APPROVER_JOB_NAME = "GetTotalizersApproverJob";

  /**
   * Date range given at construction; getAllJobs copies it into every job it builds.
   */
  protected IHRDateRange dates;

  public DataDownloadUnitHRWTotalizers( HRTargetsHRW targets, IHRDateRange dateRange )
  {
    super( targets );
    this.dates = dateRange;
  }

  @Override
  protected List<IDownloadJob> getAllJobs( Context context, HRTargetsHRW targets )
  {
    // One job covers both totalizer tables, so a single web service call fills both.
    return Collections.singletonList( createDefaultJobBuilder()
            .ofName( getName() )
            .onTarget( HRWorkFlowAttendanceTotalizer.getTableNameSTATIC() )
            .onTarget( HREmployeeTotalizer.getTableNameSTATIC() )
            .withParam( "DateRangeParamKey", dates )
            .withParam( "TargetsParamKey", targets, targets )
            .build() );
  }

  @Override
  public IDownloadJob runJob( Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo errorInfo )
  {
    // If an earlier step already failed, the job is handed back without a call.
    if( errorInfo.isAllOk() )
    {
      // A job whose name differs from getName() is returned as it came in.
      if( StringUtilities.Equal( job.getJobName(), getName() ) )
      {
        HRWS_HRW_GetTotalizers ws = new HRWS_HRW_GetTotalizers();
        ws.registerProgressPublisher( progressPublisher );

        // The keys must match those used in getAllJobs, or the call is built from other values.
        ws.addParameterInjector( 0L, job.getParameters().getDateRange( "DateRangeParamKey" ),
                                 job.getParameters().getObject( "TargetsParamKey", new HRTargetsHRW() ) );
        ws.execute( errorInfo );
        // setInfo runs whether or not execute succeeded, so a failure stays attached to the job.
        job.setInfo( errorInfo )
                .setHasChanges( ws.hasChanges() );

        if( job.shouldWritePayload() )
        {
          job.writePayload( context, ws.getResponse() );
        }
      }
    }
    return job;
  }

  @Override
  public String getProcessorName()
  {
    // The download framework is given a class name, not an instance, to find the processor.
    return TotalizersProcessorHRW.class.getName();
  }
}
