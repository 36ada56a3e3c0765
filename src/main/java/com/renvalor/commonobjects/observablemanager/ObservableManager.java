/*
 * Singleton registry that groups observers by the set of target names they watch. addObserver
 * finds or creates an ObservableTarget keyed by the XOR of the names' hash codes. removeObserver
 * drops that entry once its last observer leaves. notifyObservers hands a list of names to each
 * entry whose set contains any of them. A read-write lock lets notifications run side by side,
 * while adds and removes run alone.
 */
package com.renvalor.commonobjects.observablemanager;

import android.util.SparseArray;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commoninterfaces.observablemanager.IObserver;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ObservableManager {

    private static ObservableManager instance = new ObservableManager();
    /**
     * {@link ObservableTarget}s keyed by the hash of their target set.
     */
    private SparseArray<IObservableTarget> observables;
    /**
     * The write lock covers changes to observables. The read lock covers the iteration in
     * notifyObservers.
     */
    private ReadWriteLock readWriteLock;

    public static ObservableManager get() {
        return instance;
    }

    private ObservableManager() {
        observables = new SparseArray<>();
        readWriteLock = new ReentrantReadWriteLock();
    }

    /**
     * Converting to a HashSet discards order and repeats, so ["b","a","a"] gets the same key as
     * ["a","b"].
     */
    public void addObserver(List<String> targetList, IObserver observer) {
        addObserver(new HashSet<>(targetList), observer);
    }

    public void addObserver(Set<String> targetSet, IObserver observer) {
        try {
            readWriteLock.writeLock().lock();
            // The entry is created lazily on first use, and the same hash is recomputed as the put
            // key.
            IObservableTarget observable = observables.get(getTargetHash(targetSet));
            if (observable == null) {
                observable = new ObservableTarget(targetSet);
                observables.put(getTargetHash(targetSet), observable);
            }

            // ObservableTarget ignores an observer it already holds, so adding it twice keeps a
            // single registration.
            observable.addObserver(observer);
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    public void removeObserver(List<String> targetList, IObserver observer) {
        removeObserver(new HashSet<>(targetList), observer);
    }

    public void removeObserver(Set<String> targetSet, IObserver observer) {
        try {
            readWriteLock.writeLock().lock();
            IObservableTarget observable = observables.get(getTargetHash(targetSet));
            if (observable != null) {
                observable.deleteObserver(observer);
                // Removing empty entries keeps observableTargetsCount equal to the number of
                // target sets that still have observers.
                if (observable.countObservers() == 0) {
                    observables.remove(getTargetHash(targetSet));
                }
            }
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    public void notifyObservers(List<String> targetList) {
        try {
            readWriteLock.readLock().lock();
            // Each entry is notified at most once per call because the inner loop breaks at the
            // first shared name. For example, an entry watching {"a","b"} that receives ["b","c"]
            // matches on "b". It gets the whole list and narrows it to ["b"] itself.
            for (int i = 0; i < observables.size(); i++) {
                IObservableTarget observable = observables.valueAt(i);
                for (String s : targetList) {
                    if (observable.getTarget().contains(s)) {
                        observable.notifyObservers(targetList);
                        break;
                    }
                }
            }
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    /**
     * XOR makes the key independent of iteration order. For {"a","b"} the key is 97 ^ 98 = 3, and
     * an empty set gives 0.
     */
    private static int getTargetHash(Set<String> targetSet) {
        int hash = 0;
        for (String s : targetSet) {
            hash ^= s.hashCode();
        }
        return hash;
    }

    /**
     * Deletes all records.
     */
    public void deleteObservers() {
        observables.clear();
    }

    public int observableTargetsCount() {
        return observables.size();
    }

}
