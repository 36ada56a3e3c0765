/*
 * Fetches the timecards diff with HRwsHRWGetTimecardsClient as a single job, with
 * HRprHRWGetTimecards named as the processor for the response. The job may run only while the
 * hrwProtoTransport2 feature is enabled. As in the reasons unit, job info and the change flag are
 * set only when the call succeeds, and every success counts as a change.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HRW.HRprHRWGetTimecards;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHRWGetTimecardsClient;

import java.util.Collections;
import java.util.List;

public class HRduHRWGetTimecards extends HRBaseDownloadUnit
{
  public final static String UNIT__HRW_GET_TIMECARDS_DIFF = "duHRWgetTimecardsDIFF";
  public final static String JOB__HRW_GET_TIMECARDS_DIFF = "jobHRWgetTimecardsDIFF";

  public HRduHRWGetTimecards()
  {
    // Set before configureJobs or runJob can be called on this instance.
    synchronize_with_processor = true;
  }

  @Override
  public List<IDownloadJob> configureJobs( Context context )
  {
    return Collections.singletonList( createDefaultJobBuilder()
            .ofName( JOB__HRW_GET_TIMECARDS_DIFF )
            .onTarget( HRduHRWGetTimecards.class.getName() )
            .build() );
  }

  @Override
  public void setRequirements( IDownloadJob job )
  {
    // Unlike the other units, this checks no job name, so every job passed in gets the feature
    // requirement.
    job.withRequirement( AppConfiguration.getModel().getFeature( "hrwProtoTransport2" ).isEnabled() );
  }

  @Override
  public IDownloadJob runJob( Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo errorInfo )
  {
    // An earlier failure means no call is made and the job is returned as it came in.
    if( errorInfo.isAllOk() )
    {
      switch( job.getJobName() )
      {
        case JOB__HRW_GET_TIMECARDS_DIFF:
          HRwsHRWGetTimecardsClient ws = new HRwsHRWGetTimecardsClient();
          ws.execute( errorInfo );
          // On failure, setInfo and the change flag are skipped, so the job carries no record of
          // this error.
          if( errorInfo.isAllOk() )
          {
            // hasChanges is always true after success, however empty the response.
            job.setInfo( errorInfo )
                    .setHasChanges( true );
            if( job.shouldWritePayload() )
            {
              // Writes the parsed response object; the processor reads the payload.
              job.writePayload( context, ws.getResponseObject() );
            }
          }
          break;
      }
    }
    return job;
  }


  @Override
  public String getProcessorName()
  {
    return HRprHRWGetTimecards.class.getName();
  }

  @Override
  public String getTag()
  {
    return UNIT__HRW_GET_TIMECARDS_DIFF;
  }
}
