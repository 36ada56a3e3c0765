package com.renvalor.downloadmanager.downloadmanager;

import androidx.annotation.IntDef;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * DownloadUnits queue manager.
 * Implement <b>enqueue</b> method, that checks if download unit is not found in queue
 * and if it has not it's processor in queue.<br/>
 *
 * Units enqueued with <b>REALTIME</b> priority are pulled down to <b>LOW</b> priority
 * by <b>pulldown</b>.<br/>
 */
class DownloadUnitsQueue {
    private static final String LOG_TAG = DownloadUnitsQueue.class.getSimpleName();

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PRIORITY_REALTIME, PRIORITY_HIGH, PRIORITY_LOW})
    public @interface DownloadQueuePriority {
    }
    /**
     * Lower number means higher priority: peek sorts ascending, so REALTIME (1) comes before HIGH
     * (5), which comes before LOW (9).
     */
    public static final int PRIORITY_REALTIME = 1;
    public static final int PRIORITY_HIGH = 5;
    public static final int PRIORITY_LOW = 9;

    /**
     * Units queue. Map of QueueItems is indexed by TAG.
     */
    private HashMap<String, QueueItem> queue = new HashMap<>();

    /**
     * Retrieves a new QueueItem with a unique sequence number.
     * @param downloadUnit target download unit.
     * @param priority unit priority.
     * @return unique QueueItem.
     */
    private QueueItem factoryQueueItem(IDownloadUnit downloadUnit, int priority) {
        return new QueueItem(downloadUnit, priority, sequencer.getAndIncrement());
    }

    /**
     * Gives each item an increasing sequence so that items of equal priority come out of peek in
     * insertion order.
     */
    private AtomicInteger sequencer = new AtomicInteger();

    /**
     * Queue synchronization.
     */
    private ReadWriteLock queueReadWriteLock = new ReentrantReadWriteLock();

    /**
     * Enqueue the DownloadUnit.<br/>
     * Avoids to enqueue the same (same tag) DownloadUnit twice; if already enqueued
     * with a lower priority, its priority is raised.
     * A DownloadUnit synchronized with its processor is not enqueued
     * while a processor with the same tag is still in the processor queue.
     *
     * @param downloadUnit the unit to be enqueued.
     * @return <b>true</b> if succesfully enqueued, <b>false</b> otherwise.
     */
    public boolean enqueue(IDownloadUnit downloadUnit, @DownloadQueuePriority int priority) {
        try {
            queueReadWriteLock.writeLock().lock();

            boolean enqueued;

            // Tags are the map keys, so at most one item per tag is ever held; a second enqueue
            // can only change that item's priority.
            if (queue.containsKey(downloadUnit.getTag())) {
                QueueItem item = queue.get(downloadUnit.getTag());
                // Numerically greater or equal means the same or lower priority, so enqueuing at
                // LOW over an existing HIGH leaves it at HIGH.
                if (item.getPriority() <= priority) {
                    Logger.LogDebug(
                            LOG_TAG,
                            "%1$s unit already enqueued with same or higher priority %2$s.",
                            downloadUnit.getTag(),
                            priority_desc(priority));
                    enqueued = false;
                }
                else {
                    // The existing item keeps its sequence, so a raised item is ordered by its
                    // first enqueue time among its new peers; the call still reports false.
                    item.setPriority(priority);
                    Logger.LogDebug(
                            LOG_TAG,
                            "%1$s unit already enqueued with lower priority, priority raised to %2$s.",
                            downloadUnit.getTag(),
                            priority_desc(priority));
                    enqueued = false;
                }
            }
            else {
                // before adding the download unit we have to check if its processor is still in the queue.
                if (downloadUnit.isSynchronizedWithProcessor() && DownloadManager.get().hasEnqueuedProcessorByTag(downloadUnit.getTag())) {
                    Logger.LogDebug(
                            LOG_TAG,
                            "%1$s unit has almost one related processor still in queue.",
                            downloadUnit.getTag());
                    enqueued = false;
                } else {
                    // Only a new item draws a sequence number; priority changes never renumber.
                    queue.put(downloadUnit.getTag(), factoryQueueItem(downloadUnit, priority));
                    enqueued = true;
                }
            }

            return enqueued;
        } finally {
            queueReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * Pulldown the priority of items enqueued with <b>PRIORITY_REALTIME</b> priority.
     */
    public void pulldown() {
        try {
            queueReadWriteLock.writeLock().lock();
            // Mutates items in place under the write lock; peek reads priorities under the read
            // lock, so it never sees a half-done pulldown.
            for (QueueItem item : queue.values())
                if (item.getPriority() == PRIORITY_REALTIME)
                    item.setPriority(PRIORITY_LOW);
        } finally {
            queueReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * Readable description of a priority.
     * @param priority queue priority.
     * @return priority name, empty if unknown.
     */
    private static String priority_desc(int priority) {
        switch (priority) {
            case PRIORITY_LOW:
                return "LOW";
            case PRIORITY_HIGH:
                return "HIGH";
            case PRIORITY_REALTIME:
                return "REALTIME";

            default:
                // Unknown priorities only affect log text; ordering still uses the raw number.
                return "";
        }
    }

    /**
     * Retrieves first item in queue without removing it.
     * @return first item in queue. <b>null</b> if queue is empty.
     */
    public IDownloadUnit peek() {
        IDownloadUnit result = null;
        try {
            queueReadWriteLock.readLock().lock();
            if (!queue.isEmpty()) {
                // Sorting a full copy on every peek costs O(n log n) and does not reorder the map,
                // whose iteration order is unspecified.
                List<QueueItem> list = new ArrayList<>(queue.values());
                Collections.sort(list, new Comparator<QueueItem>() {
                    @Override
                    public int compare(QueueItem item1, QueueItem item2) {
                        // Subtraction cannot overflow here: priorities are small constants and
                        // sequences start at zero and grow by one.
                        int result = item1.getPriority() - item2.getPriority();
                        if (result == 0){
                            // priorities are equals, use sequence in order to decide
                            result = item1.getSequence() - item2.getSequence();
                        }

                        return result;
                    }
                });

                // Element zero is the smallest priority and, on a tie, the earliest sequence.
                QueueItem item = list.get(0);
                Logger.LogDebug(
                        LOG_TAG,
                        "%1$s unit peek queue at priority %2$s sequence %3$d.",
                        item.getUnit().getTag(),
                        priority_desc(item.getPriority()),
                        item.getSequence());
                result = item.getUnit();
            }
        }finally {
            queueReadWriteLock.readLock().unlock();
        }
        return result;
    }

    /**
     * Removes unit if present in queue.
     * @param downloadUnit unit object to remove.
     * @return <b>true</b> if removed, <b>false</b> otherwise.
     */
    public boolean remove(IDownloadUnit downloadUnit) {
        try {
            queueReadWriteLock.writeLock().lock();
            // Removal is by tag only, so any unit with the same tag removes the queued item even
            // if it is a different object.
            boolean removed = queue.remove(downloadUnit.getTag()) != null;

            if (removed) {
                Logger.LogDebug(LOG_TAG, "%1$s unit removed from queue.", downloadUnit.getTag());
            }
            else {
                Logger.LogDebug(LOG_TAG, "%1$s unit not removed, was not in queue.", downloadUnit.getTag());
            }

            return removed;
        } finally {
            queueReadWriteLock.writeLock().unlock();
        }
    }

    /**
     *
     * @return <b>true</b> if queue contains items (any priority), <b>false</b> otherwise.
     */
    public boolean hasEnqueuedUnits() {
        try {
            queueReadWriteLock.readLock().lock();
            return !queue.isEmpty();
        } finally {
            queueReadWriteLock.readLock().unlock();
        }
    }

    /**
     * Checks wether the DownloadUnit is contained in queue or not.
     * @param downloadUnit unit object to look for.
     * @return <b>true</b> if contained, <b>false</b> otherwise.
     */
    public boolean hasEnqueuedUnit(IDownloadUnit downloadUnit) {
        return hasEnqueuedUnitByTag(downloadUnit.getTag());
    }

    /**
     * Checks wether the DownloadUnit with target tag is contained in queue or not.
     * @param tag unit tag to look for.
     * @return <b>true</b> if contained, <b>false</b> otherwise.
     */
    public boolean hasEnqueuedUnitByTag(String tag) {
        try {
            queueReadWriteLock.readLock().lock();
            return queue.containsKey(tag);
        } finally {
            queueReadWriteLock.readLock().unlock();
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
        try {
            queueReadWriteLock.readLock().lock();
            return queue.size();
        }
        finally {
            queueReadWriteLock.readLock().unlock();
        }
    }

    /**
     * QueueItem represent and download unit with his priority.
     */
    private class QueueItem {
        private IDownloadUnit unit;
        private int priority;
        private int sequence;

        public QueueItem(IDownloadUnit unit, int priority, int sequence) {
            this.unit = unit;
            this.priority = priority;
            this.sequence = sequence;
        }

        public IDownloadUnit getUnit() {
            return unit;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getSequence() {
            return sequence;
        }
    }
}
