/*
 * Keeps one ReentrantReadWriteLock per date range in a map guarded by rangeLock. Writers lock a
 * single range exclusively, while a reader for a date tries to share every registered range
 * containing that date at once, all-or-nothing and without waiting.
 */
package com.renvalor.hruilib.HUT.containers;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DataContainerRangesLockManager {

    private ReentrantReadWriteLock rangeLock = new ReentrantReadWriteLock();

    private Map<IHRDateRange, ReentrantReadWriteLock> lockingRanges = new HashMap<>();

    public void lockRangeForWriter(IHRDateRange range) {
        rangeLock.readLock().lock();

        ReentrantReadWriteLock lock = lockingRanges.get(range);
        if(lock == null) {
            // A read lock cannot be upgraded, so it is released and the map rechecked after taking
            // the write lock, since another thread may have inserted the range meanwhile.
            rangeLock.readLock().unlock();
            rangeLock.writeLock().lock();
            lock = lockingRanges.get(range);
            if(lock == null) {
                lock = new ReentrantReadWriteLock();
                lockingRanges.put(range, lock);
                lock.writeLock().lock();
            }
            else {
                // The map lock is released entirely before waiting on the existing range lock, so
                // the wait holds no map lock.
                rangeLock.writeLock().unlock();
                lock.writeLock().lock();
                return;
            }
            rangeLock.writeLock().unlock();
        }
        else {
            lock.writeLock().lock();
            rangeLock.readLock().unlock();
        }
    }

    public void unlockRangeForWriter(IHRDateRange range) {
        rangeLock.readLock().lock();

        ReentrantReadWriteLock lock = lockingRanges.get(range);
        if(lock != null)
            lock.writeLock().unlock();

        rangeLock.readLock().unlock();
    }

    /**
     * Example: ranges A and B contain the date; A's read lock is taken, B's write lock is held
     * elsewhere, so A is released and false returned. With no matching range the result is true.
     */
    public boolean tryLockRangesForReader(IHRDate date) {
        boolean result = true;
        List<IHRDateRange> lockedRanges = new ArrayList<>();

        rangeLock.readLock().lock();

        for (Map.Entry<IHRDateRange, ReentrantReadWriteLock> lockingRange : lockingRanges.entrySet()) {
            if(lockingRange.getKey().containsDate(date)) {
                if(lockingRange.getValue().readLock().tryLock())
                    lockedRanges.add(lockingRange.getKey());
                else {
                    result = false;
                    for (IHRDateRange lockedRange : lockedRanges) {
                        lockingRanges.get(lockedRange).readLock().unlock();
                    }
                    break;
                }
            }
        }

        rangeLock.readLock().unlock();

        return result;
    }

    public void unlockRangesForReader(IHRDate date) {
        rangeLock.readLock().lock();

        for (Map.Entry<IHRDateRange, ReentrantReadWriteLock> lockingRange : lockingRanges.entrySet()) {
            // getReadHoldCount counts only the current thread's holds, so this releases just the
            // ranges this thread read-locked, once each.
            if(lockingRange.getKey().containsDate(date) && lockingRange.getValue().getReadHoldCount() > 0) {
                lockingRange.getValue().readLock().unlock();
            }
        }

        rangeLock.readLock().unlock();
    }

    /**
     * Drops entries, not held locks; later unlocks for a dropped range do nothing.
     */
    public void clear() {
        rangeLock.writeLock().lock();
        lockingRanges.clear();
        rangeLock.writeLock().unlock();
    }
}
