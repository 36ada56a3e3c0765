package com.renvalor.downloadmanager.downloadmanager;

import com.renvalor.downloadmanagerinterfaces.downloadunit.IJobsProcessor;

/**
 * Creates the processor of a download unit from its class name (IDownloadUnit.getProcessorName).
 */
class ProcessorsFactory {

    /**
     * Returns null if the class cannot be found, constructed or is not a processor.
     */
    static IJobsProcessor createProcessor(String processorClassName) {
        IJobsProcessor processor = null;
        try {
            // The class needs a public no-argument constructor. An exception thrown by that
            // constructor is not caught here and reaches the caller.
            processor = (IJobsProcessor) Class.forName(processorClassName).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | ClassCastException e) {
            e.printStackTrace();
        }
        return processor;
    }
}
