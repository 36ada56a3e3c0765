/*
 * Fetches the reasons diff with HRwsHRWGetReasonsClient as a single job and hands the response
 * object to HRprHRWGetReasons, which is named by class. The unit adds no requirements, so the job
 * depends only on what the framework itself checks. Job info and the change flag are set only
 * after a successful call.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HRW.HRprHRWGetReasons;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.ws.HRwsHRWGetReasonsClient;

import java.util.Collections;
import java.util.List;

public class HRduHRWGetReasons extends HRBaseDownloadUnit
{
  public final static String UNIT__HRW_GET_REASONS_DIFF = "duHRWgetReasonsDIFF";
  public final static String JOB__HRW_GET_REASONS_DIFF = "jobHRWgetReasonsDIFF";

  public HRduHRWGetReasons()
  {
    // Set in the constructor so every instance carries it before any job is configured.
    synchronize_with_processor = true;
  }

  /**
   * No requirements are added, so this job is never gated by modules or features here.
   */
  @Override
  public void setRequirements( IDownloadJob job )
  {
  }

  @Override
  public List<IDownloadJob> configureJobs( Context context )
  {
    // The target is this class's name, not a table name.
    return Collections.singletonList( createDefaultJobBuilder()
            .ofName( JOB__HRW_GET_REASONS_DIFF )
            .onTarget( HRduHRWGetReasons.class.getName() )
            .build() );
  }

  @Override
  public IDownloadJob runJob( Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo errorInfo )
  {
    // An earlier failure skips the call and returns the job untouched.
    if( errorInfo.isAllOk() )
    {
      switch( job.getJobName() )
      {
        case JOB__HRW_GET_REASONS_DIFF:
          HRwsHRWGetReasonsClient ws = new HRwsHRWGetReasonsClient();
          ws.execute( errorInfo );
          // On failure the job gets no setInfo and no change flag; the error stays only in
          // errorInfo.
          if( errorInfo.isAllOk() )
          {
            // Every successful call is reported as a change, without looking at the response.
            job.setInfo( errorInfo )
                    .setHasChanges( true );
            if( job.shouldWritePayload() )
            {
              // The payload is the parsed response object, not the raw response.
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
    return HRprHRWGetReasons.class.getName();
  }

  @Override
  public String getTag()
  {
    return UNIT__HRW_GET_REASONS_DIFF;
  }
}
