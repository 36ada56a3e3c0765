/*
 * Keeps one ReentrantReadWriteLock per employee in a map guarded by rangeLock, so a writer holds
 * an employee exclusively while readers only try, without waiting, to share it. A reader succeeds
 * only for employees some writer has registered by locking them at least once. Each lock must be
 * released by the same thread that took it.
 */
package com.renvalor.hruilib.HUT.containers;

import com.renvalor.hrinterfaces.IHREmpIdent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DataContainerEmployeesLockManager {

    private ReentrantReadWriteLock rangeLock = new ReentrantReadWriteLock();

    private Map<IHREmpIdent, ReentrantReadWriteLock> lockingEmployees = new HashMap<>();

    public void lockEmployeeForWriter(IHREmpIdent employee) {
        rangeLock.readLock().lock();

        ReentrantReadWriteLock lock = lockingEmployees.get(employee);
        if(lock == null) {
            // A read lock cannot be upgraded, so it is released first; the map is searched again
            // because another thread may have added the employee in the gap.
            rangeLock.readLock().unlock();
            rangeLock.writeLock().lock();
            lock = lockingEmployees.get(employee);
            if(lock == null) {
                lock = new ReentrantReadWriteLock();
                lockingEmployees.put(employee, lock);
                // The new lock is not yet visible to others, so this cannot block while the map's
                // write lock is held.
                lock.writeLock().lock();
            }
            else {
                // Downgrades to the map's read lock before waiting, so other lookups continue
                // while this thread blocks, but clear waits until the employee lock is taken.
                rangeLock.readLock().lock();
                rangeLock.writeLock().unlock();
                lock.writeLock().lock();
                rangeLock.readLock().unlock();
                return;
            }
            rangeLock.writeLock().unlock();
        }
        else {
            lock.writeLock().lock();
            rangeLock.readLock().unlock();
        }
    }

    public void unlockEmployeeForWriter(IHREmpIdent employee) {
        rangeLock.readLock().lock();

        ReentrantReadWriteLock lock = lockingEmployees.get(employee);
        if(lock != null)
            lock.writeLock().unlock();

        rangeLock.readLock().unlock();
    }

    /**
     * Returns false without waiting when no lock is registered for the employee or another thread
     * holds its write lock.
     */
    public boolean tryLockEmployeeForReader(IHREmpIdent employee) {
        boolean result = false;

        rangeLock.readLock().lock();

        ReentrantReadWriteLock lock = lockingEmployees.get(employee);
        if(lock != null) {
            result = lock.readLock().tryLock();
        }
        rangeLock.readLock().unlock();

        return result;
    }

    public void unlockEmployeeForReader(IHREmpIdent employee) {
        rangeLock.readLock().lock();

        ReentrantReadWriteLock lock = lockingEmployees.get(employee);

        if(lock != null) {
            lock.readLock().unlock();
        }

        rangeLock.readLock().unlock();
    }

    /**
     * Drops entries, not held locks; later unlocks for a dropped employee find no entry and do
     * nothing.
     */
    public void clear() {
        rangeLock.writeLock().lock();
        lockingEmployees.clear();
        rangeLock.writeLock().unlock();
    }

    /**
     * Covers only employees registered now, locking them in map iteration order.
     */
    public void lockAllEmployeesForWriter() {
        rangeLock.readLock().lock();
        for (Map.Entry<IHREmpIdent, ReentrantReadWriteLock> lockingRange : lockingEmployees.entrySet()) {
            lockingRange.getValue().writeLock().lock();
        }
        rangeLock.readLock().unlock();
    }

    public void unlockAllEmployeesForWriter() {
        rangeLock.readLock().lock();
        for (Map.Entry<IHREmpIdent, ReentrantReadWriteLock> lockingRange : lockingEmployees.entrySet()) {
            lockingRange.getValue().writeLock().unlock();
        }
        rangeLock.readLock().unlock();
    }
}
