package androidx.core.app;

import android.util.Log;

/**
 * JobIntentService that survives the SecurityException the job scheduler can throw while a work
 * item is dequeued after its job was cancelled: the work still waiting is handed to
 * rescheduleWork instead of crashing the process. It lives in this package to reach the
 * package-private dequeueWork of JobIntentService.
 */
public abstract class AndroidJobIntentService extends JobIntentService {
    private static final String LOG_TAG = "AndroidJobIntentService";

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            Log.w(LOG_TAG, "work could not be dequeued, rescheduling: " + e.getMessage());
            rescheduleWork();
            return null;
        }
    }

    /**
     * Enqueues again the work that could not be dequeued.
     */
    protected abstract void rescheduleWork();
}
