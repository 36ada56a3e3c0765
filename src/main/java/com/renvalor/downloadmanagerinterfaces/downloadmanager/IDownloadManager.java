/*
 * Contract for a manager that holds a queue of download units, which can be added at normal, high
 * or UI priority, and a separate queue of processor work. Both queues can be peeked, counted,
 * searched by tag and have single entries removed.
 */
package com.renvalor.downloadmanagerinterfaces.downloadmanager;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;

public interface IDownloadManager {
    void clearDownloadQueue();

    IDownloadUnit peekNextUnit();

    int getEnqueuedUnitsCount();

    boolean hasEnqueuedUnits();

    boolean hasEnqueuedUnitByTag(String tag);

    boolean removeUnit(IDownloadUnit unit);

    boolean addDownloadUnitHighPriority(Context context, IDownloadUnit operation);

    boolean addDownloadUnitUIPriority(Context context, IDownloadUnit operation);

    boolean addDownloadUnit(Context context, IDownloadUnit operation);

    void pullDownUIPriorityUnits(Context context);

    /**
     * Runs one unit directly instead of queueing it, with progress sent to the publisher and
     * errors recorded in the given errorInfo.
     */
    void runSyncDownloadUnit(Context context, IDownloadUnit downloadUnit, IProgressPublisher publisher, errorInfo info);

    IProcessDataWork peekNextProcessor();

    int getEnqueuedProcessorsCount();

    boolean hasEnqueuedProcessors();

    boolean removeProcessor(IProcessDataWork processDataWork);

    boolean hasEnqueuedProcessorByTag(String tag);
}
