/*
 * Holds the observers of one fixed set of target names and hands each notification to them on the
 * main thread. Every observer receives only the names that the set and the message have in common.
 */
package com.renvalor.commonobjects.observablemanager;

import android.os.Handler;
import android.os.Looper;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commoninterfaces.observablemanager.IObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class ObservableTarget implements IObservableTarget {

    private Vector<IObserver> observers;
    private Set<String> target;
    /**
     * Shared by all instances, so every update call runs on the main looper, after notifyObservers
     * has returned.
     */
    private static Handler defaultHandler = new Handler(Looper.getMainLooper());

    public ObservableTarget(Set<String> target) {
        observers = new Vector<>();
        this.target = target;
    }

    public Set<String> getTarget() {
        return target;
    }

    /**
     * Observers are compared with equals, so an equal observer is not added a second time, and a
     * null observer throws.
     */
    public synchronized void addObserver(IObserver observer) {
        if (observer == null)
            throw new NullPointerException();
        if (!observers.contains(observer)) {
            observers.addElement(observer);
        }
    }

    public synchronized void deleteObserver(IObserver observer) {
        observers.removeElement(observer);
    }

    public void notifyObservers(List<String> notificationMessage) {
        Object[] arrLocal;

        // The copy is taken under the lock so observers can be added or removed while posting goes
        // on. Observers already in the copy are still called, even if they are removed before
        // their runnable runs.
        synchronized (this) {
            arrLocal = observers.toArray();
        }

        // Posting from the end means the main thread calls the most recently added observer first.
        for (int i = arrLocal.length - 1; i >= 0; i--) {
            final IObserver observer = (IObserver) arrLocal[i];
            // Getting the intersection between the target list and the message.
            final List<String> retainedTarget = new ArrayList<>(target);
            // For example, a target {"a","b"} and a message ["b","c","b"] leave ["b"], so repeats
            // in the message are not copied.
            retainedTarget.retainAll(notificationMessage);
            defaultHandler.post(new Runnable() {
                @Override
                public void run() {
                    observer.update(ObservableTarget.this, retainedTarget);
                }
            });
        }
    }

    public synchronized void deleteObservers() {
        observers.removeAllElements();
    }

    /**
     * ObservableManager calls this after each removal and drops the target once the count reaches
     * 0.
     */
    public synchronized int countObservers() {
        return observers.size();
    }

}
