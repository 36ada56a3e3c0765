/*
 * Holds process-data works in first-in, first-out order in a linked list guarded by one read/write
 * lock. Callers add works with enqueue, look at the head with peek and later take a work out with
 * remove, so a work stays queued, and visible to the lookup methods, until it is removed.
 * hasEnqueuedWorkByTag lets callers check by download unit tag whether a unit still has processing
 * pending.
 */
package com.renvalor.downloadmanager.downloadmanager;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadmanager.IProcessDataWork;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * ProcessDataWork queue manager.
 *
 */
class ProcessDataQueue {
    private static final String LOG_TAG = ProcessDataQueue.class.getSimpleName();

    /**
     * Insertion order is the processing order: enqueue appends at the tail and peek reads the
     * head.
     */
    private LinkedList<IProcessDataWork> queue = new LinkedList<>();

    /**
     * Lookups take the shared read lock, so they can run together; enqueue, remove and clear take
     * the exclusive write lock.
     */
    private ReadWriteLock queueReadWriteLock = new ReentrantReadWriteLock();


    public boolean hasEnqueuedWorks() {
        try {
            queueReadWriteLock.readLock().lock();
            return queue.size() > 0;
        } finally {
            queueReadWriteLock.readLock().unlock();
        }
    }

    public boolean hasEnqueuedWork(IProcessDataWork targetWork) {
        try {
            queueReadWriteLock.readLock().lock();
            // Matching uses the works' equals; ProcessDataWork declares none, so for it this is an
            // identity check.
            return queue.contains(targetWork);
        } finally {
            queueReadWriteLock.readLock().unlock();
        }
    }

    public void enqueue(IProcessDataWork targetWork) {
        try {
            queueReadWriteLock.writeLock().lock();
            // No duplicate check is made, so the same work or two works with one tag can both be
            // queued.
            queue.add(targetWork);
        } finally {
            queueReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * Retrieves first item in queue without removing it.
     * @return first item in queue. <b>null</b> if queue is empty.
     */
    public IProcessDataWork peek() {
        IProcessDataWork result = null;
        try {
            queueReadWriteLock.readLock().lock();

            // An empty queue leaves result null, so callers get null rather than an exception.
            if (!queue.isEmpty()) {
                result = queue.peek();

                if (result != null) {
                    // When the work has no processor, the log shows NONE in place of a class name.
                    Logger.LogDebug(LOG_TAG,
                            "%1$s processor peek queue (%2$s)." ,
                            result.getUnitTag(),
                            result.hasProcessor() ? result.getProcessorClassName() : "NONE");
                }
            }
        }finally {
            queueReadWriteLock.readLock().unlock();
        }
        return result;
    }

    /**
     * Removes work if present in queue.
     * @param processWork work object to remove.
     * @return <b>true</b> if removed, <b>false</b> otherwise.
     */
    public boolean remove(IProcessDataWork processWork) {
        try {
            queueReadWriteLock.writeLock().lock();
            // LinkedList.remove(Object) drops only the first equal element, so a work enqueued
            // twice stays in the queue once.
            boolean removed = queue.remove(processWork);
            if (removed) {
                Logger.LogDebug(LOG_TAG, "%1$s processor removed from queue.", processWork.getUnitTag());
            }
            else {
                Logger.LogDebug(LOG_TAG, "%1$s processor not removed, was not in queue.", processWork.getUnitTag());
            }
            return removed;
        } finally {
            queueReadWriteLock.writeLock().unlock();
        }
    }


    /**
     * Clears queue.
     */
    public void clear() {
        try {
            queueReadWriteLock.writeLock().lock();
            queue.clear();
        }
        finally {
            queueReadWriteLock.writeLock().unlock();
        }
    }

    /**
     *
     * @return actual queue size.
     */
    public int count() {
        return queue.size();
    }


    /**
     * true if contains a related Processor by the DownloadUnit TAG
     * @param downloadUnitTag tag of the DownloadUnit.
     * @return <b>true</b> if a work with that tag is enqueued, <b>false</b> otherwise.
     */
    public boolean hasEnqueuedWorkByTag(String downloadUnitTag){
        try {
            queueReadWriteLock.readLock().lock();

            // Linear scan over every queued work, comparing unit tags; a match anywhere in the
            // queue, not only at the head, counts.
            Iterator<IProcessDataWork> itr = queue.iterator();

            while (itr.hasNext()) {
                IProcessDataWork pdw = itr.next();
                if (StringUtilities.Equal(pdw.getUnitTag(), downloadUnitTag)){
                    // Returning from inside the try still runs the finally block, so the read lock
                    // is released on a match too.
                    return true;
                }
            }
        }
        finally {
            queueReadWriteLock.readLock().unlock();
        }

        return false;
    }
}
