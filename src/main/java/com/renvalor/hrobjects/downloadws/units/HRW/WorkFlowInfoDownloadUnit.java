/*
 * Downloads workflow info for a list of request identifiers through the HRWS_HRW_GetWorkFlowInfo
 * web service, for the HRRequestWorkFlowInfo table. The constructor keeps the list, configureJobs
 * stores it as a job parameter, and runJob reads it back under the same key, runs the call and
 * writes the response as payload. The job may run while either module AP100 or AP110 is enabled.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.IHRRequestIdentList;
import com.renvalor.hrobjects.HRRequestIdentList;
import com.renvalor.hrobjects.HRW.HRRequestWorkFlowInfo;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HRW.WorkFlowInfoProcessor;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HRW_GetWorkFlowInfo;

import java.util.Collections;
import java.util.List;

public class WorkFlowInfoDownloadUnit extends HRBaseDownloadUnit
{

  public static final String GET_WORKFLOW_INFO_HRW_JOB = "GetWorkFlowInfoHRW";
  public static final String REQUEST_LIST_PARAM_KEY = "requestListKey";

  /**
   * Request identifiers captured at construction and passed into the single job.
   */
  private IHRRequestIdentList list;

  public WorkFlowInfoDownloadUnit( IHRRequestIdentList list )
  {
    this.list = list;
  }

  @Override
  public List<IDownloadJob> configureJobs( Context context )
  {
    // The job's single target is the workflow info table, which WorkFlowInfoProcessor fills from
    // the payload.
    return Collections.singletonList( createDefaultJobBuilder()
            .ofName( GET_WORKFLOW_INFO_HRW_JOB )
            .onTarget( HRRequestWorkFlowInfo.getTableNameSTATIC() )
            .withParam( REQUEST_LIST_PARAM_KEY, list, list )
            .build() );
  }

  @Override
  public void setRequirements( IDownloadJob job )
  {
    switch( job.getJobName() )
    {
      case GET_WORKFLOW_INFO_HRW_JOB:
        // One enabled module is enough; the job is blocked only when both are off.
        job.withRequirement( AppConfiguration.getModel().getModule( "AP100" ).isEnabled() || AppConfiguration.getModel().getModule( "AP110" ).isEnabled() );
        break;
    }
  }

  @Override
  public IDownloadJob runJob( Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo errorInfo )
  {
    // An earlier failure skips the call.
    if( errorInfo.isAllOk() )
    {
      switch( job.getJobName() )
      {
        case GET_WORKFLOW_INFO_HRW_JOB:
          HRWS_HRW_GetWorkFlowInfo ws = new HRWS_HRW_GetWorkFlowInfo();
          ws.registerProgressPublisher( progressPublisher );
          // Reads the list stored by configureJobs; a new HRRequestIdentList is passed as the
          // second argument.
          ws.addParameterInjector( 0L,
                                   job.getParameters().getObject( REQUEST_LIST_PARAM_KEY, new HRRequestIdentList() ) );
          ws.execute( errorInfo );
          // setInfo runs even when execute failed, unlike the reasons and timecards units, and the
          // change flag comes from the web service rather than being forced to true.
          job.setInfo( errorInfo )
             .setHasChanges( ws.hasChanges() );
          // The payload write does not depend on errorInfo, only on shouldWritePayload.
          if( job.shouldWritePayload() )
          {
            job.writePayload( context, ws.getResponse() );
          }
          break;
      }
    }
    return job;
  }

  @Override
  public String getProcessorName()
  {
    return WorkFlowInfoProcessor.class.getName();
  }
}
