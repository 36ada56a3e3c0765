/*
 * Queue task for DMS uploads that exposes its queued link DAO, taking an errorInfo to collect
 * failures.
 */
package com.renvalor.hrinterfaces;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zinterfaces.IZQueueTask;
import com.renvalor.zinterfaces.dms.IZDmsQueuedLinkDao;

public interface IHRDmsUploadQueueTask extends IZQueueTask {

    public IZDmsQueuedLinkDao getDaoLink(errorInfo err);
}
