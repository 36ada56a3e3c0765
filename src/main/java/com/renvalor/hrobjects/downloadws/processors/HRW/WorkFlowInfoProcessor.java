/*
 * Handles only the "GetWorkFlowInfoHRW" job. When err is OK on entry, it passes the whole JSON
 * response and the sync context to HRRequestWorkFlowInfo's static processor, which reports
 * failures through the same errorInfo. Any other job name returns without reading the response.
 */
package com.renvalor.hrobjects.downloadws.processors.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRRequestWorkFlowInfo;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;

public class WorkFlowInfoProcessor extends HRJobsProcessorJSON {

  @Override
  protected void processJSON(Context c, IDownloadJob job, IProgressPublisher publisher, errorInfo err) throws Exception {
    if (!err.isAllOk()) return;
    switch(job.getJobName()) {
      case "GetWorkFlowInfoHRW": break;
      default: return;
    }
    // ---------------------------------------------------------------------------------------------
    HRRequestWorkFlowInfo.ProcessDataFromWebServiceResponse(getResponse(), getSyncContext(), err);
  }
}
