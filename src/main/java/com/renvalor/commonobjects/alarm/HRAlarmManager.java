/*
 * Schedules a one-shot alarm that broadcasts to a receiver after a delay on the elapsed-realtime
 * clock, and cancels it. Subclasses supply init, which initialize runs at most once per instance.
 * buildIntent must run before startAlarm, restartAlarm or cancelAlarm, because it is the only
 * place that sets the alarm manager and pending intent they use.
 */
package com.renvalor.commonobjects.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public abstract class HRAlarmManager {

    protected boolean initialized = false;
    protected int request_code;
    protected PendingIntent alarmPendingIntent;
    protected AlarmManager alarmManager;


    private static final long ALARM_INTERVAL  = 900000L;    //15 minuti

    public void initialize(Context context) {
        if(!initialized) {
            init(context);
            initialized = true;
        }
    }
    /**
     * The trigger time counts from boot, so wall-clock changes don't move it. From KitKat setExact
     * is used because plain set may be deferred there.
     */
    protected void startAlarm(long interval)
    {
        long t = SystemClock.elapsedRealtime()+interval;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //noinspection ResourceType
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, t, alarmPendingIntent);
        }
        else {
            //noinspection ResourceType
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, t, alarmPendingIntent);
        }
    }
    public void restartAlarm()
    {
        startAlarm(ALARM_INTERVAL);
    }

    public void cancelAlarm(){
        alarmManager.cancel(alarmPendingIntent);
    }


    protected void buildIntent(Context context, int request_code, Class<? extends BroadcastReceiver> cls){
        Intent intent = new Intent(context, cls);
        // FLAG_UPDATE_CURRENT reuses a matching pending intent for the same request code and
        // receiver class. FLAG_IMMUTABLE is added from Android S, where a mutability flag is
        // required.
        alarmPendingIntent = PendingIntent.getBroadcast(context, request_code, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0));
        alarmManager = (AlarmManager) (context.getSystemService(Context.ALARM_SERVICE));
    }

    protected abstract void init(Context context);


}
