/*
 * Processing work tied to a download unit: the unit's tag, the name of the processor class and the
 * jobs that processor handles.
 */
package com.renvalor.downloadmanagerinterfaces.downloadmanager;

import android.content.Context;

import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;

import java.util.List;

public interface IProcessDataWork {
    String getUnitTag();
    String getProcessorClassName();
    List<IDownloadJob> getDownloadJobs();

    boolean hasProcessor();

    boolean needProcessor(Context context);
}
