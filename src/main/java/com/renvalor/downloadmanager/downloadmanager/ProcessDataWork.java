/*
 * Describes one pending processing step: the tag of a download unit, its processor class name and
 * its download jobs, all set once by factory. ProcessDataService reads these to decide whether and
 * how to process.
 */
package com.renvalor.downloadmanager.downloadmanager;

import android.content.Context;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadmanager.IProcessDataWork;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;

import java.util.ArrayList;
import java.util.List;

public class ProcessDataWork implements IProcessDataWork {

    private String unitTag;

    private String processorClassName;

    private List<IDownloadJob> downloadJobs = new ArrayList<>();

    @Override
    public String getUnitTag() {
        return unitTag;
    }

    @Override
    public boolean needProcessor(Context context) {
        // Returns on the first job that wants processing; an empty job list gives false.
        for(IDownloadJob downloadJob : downloadJobs) {
            if (downloadJob.shouldProcessData(context))
                return true;
        }
        return false;
    }

    @Override
    public boolean hasProcessor() {
        // False after factory has mapped an empty or "noProcessor" name to "".
        return !StringUtilities.isEmpty(processorClassName);
    }

    @Override
    public String getProcessorClassName() {
        return processorClassName;
    }

    @Override
    public List<IDownloadJob> getDownloadJobs() {
        // Returns the same list given to factory, with no copy made, so changes to it are seen
        // here.
        return downloadJobs;
    }

    public static ProcessDataWork factory(IDownloadUnit downloadUnit, List<IDownloadJob> downloadJobs) {
        ProcessDataWork processDataWork = new ProcessDataWork();
        processDataWork.unitTag = downloadUnit.getTag();
        // Example: processor name "noProcessor" → processorClassName "" → hasProcessor false, so
        // ProcessDataService reports impossible processing.
        if (StringUtilities.isEmpty(downloadUnit.getProcessorName()) || StringUtilities.Equal(downloadUnit.getProcessorName(), "noProcessor"))
            processDataWork.processorClassName = "";
        else
            processDataWork.processorClassName = downloadUnit.getProcessorName();
        processDataWork.downloadJobs = downloadJobs;

        return processDataWork;
    }

}
