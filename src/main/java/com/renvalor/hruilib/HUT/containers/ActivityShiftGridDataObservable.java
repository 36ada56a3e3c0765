/*
 * Fans out shift-grid change events (whole grid, one day, one employee on a day, employee added,
 * removed or changed, requirement shown or hidden) to every registered ActivityShiftGridObserver.
 * Each notify method checks whether it runs on the main thread: if so it calls the observers
 * directly in registration order, otherwise it posts a Runnable to the handler and the observers
 * are called later on that handler's thread. Registration and removal come from
 * android.database.Observable, whose mObservers list every method here reads.
 */
package com.renvalor.hruilib.HUT.containers;

import android.database.Observable;
import android.os.Handler;
import android.os.Looper;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.IHREmpIdent;

public class ActivityShiftGridDataObservable extends Observable<ActivityShiftGridDataObservable.ActivityShiftGridObserver> {

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * posted notifications run there; constructing it on a thread without a Looper throws.
     */
    private Handler handler = new Handler();

    /**
     * Captured once; every notify method compares the calling thread against it to choose between
     * direct dispatch and posting.
     */
    private Thread uiThread = Looper.getMainLooper().getThread();

    public boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    public boolean hasObserver(ActivityShiftGridObserver observer) {
        // Uses the list's equals-based contains, so an observer equal to a registered one also
        // counts.
        return mObservers.contains(observer);
    }

    public void notifyChanged() {
        // Off the main thread the loop is deferred: the list is read when the Runnable runs, so
        // observers registered or unregistered between the post and the run are notified according
        // to what the list holds then.
        if(Thread.currentThread() != uiThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mObservers.size(); i++)
                        mObservers.get(i).onChanged();
                }
            });
        }
        else {
            // On the main thread observers are called before notifyChanged returns; size is
            // re-read on each pass, so an observer appended during the loop is also called.
            for (int i = 0; i < mObservers.size(); i++)
                mObservers.get(i).onChanged();
        }
    }

    /**
     * The date is captured by the posted Runnable and handed unchanged to each observer; the same
     * post-or-call choice as notifyChanged applies to the notify methods below.
     */
    public void notifyDayChanged(final IHRDate date) {
        if(Thread.currentThread() != uiThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mObservers.size(); i++)
                        mObservers.get(i).onDayChanged(date);
                }
            });
        }
        else {
            for (int i = 0; i < mObservers.size(); i++)
                mObservers.get(i).onDayChanged(date);
        }
    }

    public void notifyRequirementShown() {
        if(Thread.currentThread() != uiThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mObservers.size(); i++)
                        mObservers.get(i).onRequirementShown();
                }
            });
        }
        else {
            for (int i = 0; i < mObservers.size(); i++)
                mObservers.get(i).onRequirementShown();
        }
    }

    public void notifyRequirementHidden() {
        if(Thread.currentThread() != uiThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mObservers.size(); i++)
                        mObservers.get(i).onRequirementHidden();
                }
            });
        }
        else {
            for (int i = 0; i < mObservers.size(); i++)
                mObservers.get(i).onRequirementHidden();
        }
    }

    public void notifyEmployeeChanged(final IHREmpIdent employee) {
        if(Thread.currentThread() != uiThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mObservers.size(); i++)
                        mObservers.get(i).onEmployeeChanged(employee);
                }
            });
        }
        else {
            for (int i = 0; i < mObservers.size(); i++)
                mObservers.get(i).onEmployeeChanged(employee);
        }
    }

    public void notifyEmployeeAdded(final IHREmpIdent employee) {
        if(Thread.currentThread() != uiThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mObservers.size(); i++)
                        mObservers.get(i).onEmployeeAdded(employee);
                }
            });
        }
        else {
            for (int i = 0; i < mObservers.size(); i++)
                mObservers.get(i).onEmployeeAdded(employee);
        }
    }

    public void notifyEmployeeRemoved(final IHREmpIdent employee) {
        if(Thread.currentThread() != uiThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mObservers.size(); i++)
                        mObservers.get(i).onEmployeeRemoved(employee);
                }
            });
        }
        else {
            for (int i = 0; i < mObservers.size(); i++)
                mObservers.get(i).onEmployeeRemoved(employee);
        }
    }

    public void notifyDayEmployeeChanged(final IHRDate date, final IHREmpIdent employee) {
        if(Thread.currentThread() != uiThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mObservers.size(); i++)
                        mObservers.get(i).onDayEmployeeChanged(date, employee);
                }
            });
        }
        else {
            for (int i = 0; i < mObservers.size(); i++)
                mObservers.get(i).onDayEmployeeChanged(date, employee);
        }
    }

    /**
     * Callbacks run on the handler's thread when posted, or on the calling main thread otherwise;
     * implementations must accept every event type, even ones they ignore.
     */
    public static interface ActivityShiftGridObserver {
        void onChanged();
        void onDayChanged(IHRDate date);
        void onDayEmployeeChanged(IHRDate date, IHREmpIdent employee);
        void onRequirementShown();
        void onRequirementHidden();
        void onEmployeeAdded(IHREmpIdent employee);
        void onEmployeeRemoved(IHREmpIdent employee);
        void onEmployeeChanged(IHREmpIdent employee);
    }
}
