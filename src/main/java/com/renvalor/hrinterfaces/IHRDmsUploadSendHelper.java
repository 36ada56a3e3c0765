/*
 * Send helper for queued DMS uploads that loads web service parameters from a given upload task
 * into an errorInfo-reporting call.
 */
package com.renvalor.hrinterfaces;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zinterfaces.IZQueableSendHelper;

public interface IHRDmsUploadSendHelper extends IZQueableSendHelper {

    public abstract void LoadWebserviceParameters(IHRDmsUploadQueueTask task, errorInfo err);
}
