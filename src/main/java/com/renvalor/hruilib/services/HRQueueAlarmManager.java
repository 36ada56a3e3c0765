/*
 * Schedules periodic wake-ups of both upload queues through an alarm whose receiver starts
 * HRQueueService and HRDmsUploadQueueService in foreground mode. The lazily created singleton's
 * init registers it once on the default EventBus and builds the alarm intent with request code
 * 9999, after which start and cancel messages drive the alarm.
 */
package com.renvalor.hruilib.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.alarm.HRAlarmManager;
import com.renvalor.hrobjects.ebmessages.MsgAlarmManagerCancel;
import com.renvalor.hrobjects.ebmessages.MsgAlarmManagerStart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HRQueueAlarmManager extends HRAlarmManager {

    public static class HRQueueAlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both services are woken on every alarm; each start request does nothing when that
            // service is already awake.
            HRQueueService.wakeQueueService(context,true);
            HRDmsUploadQueueService.wakeQueueService(context,true);
        }
    }

    private static HRQueueAlarmManager instance;

    private static final int REQUEST_CODE = 9999;

    public static HRQueueAlarmManager get() {
        if (instance==null) {
            instance = new HRQueueAlarmManager();
        }
        return instance;
    }

    @Override
    protected void init(Context context) {
        request_code = REQUEST_CODE;
        // The check keeps repeated init calls from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        buildIntent(context, REQUEST_CODE, HRQueueAlarmReceiver.class);
    }

    @Subscribe
    public void onAlarmStart(MsgAlarmManagerStart messageStart) {
        // The message's delay is passed unchanged to the inherited startAlarm.
        long startDelay = messageStart.getStartDelay();
        startAlarm(startDelay);
    }

    @Subscribe
    public void onAlarmCancel(MsgAlarmManagerCancel messageCancel) {
        cancelAlarm();
    }
}
