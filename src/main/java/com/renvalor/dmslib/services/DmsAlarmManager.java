package com.renvalor.dmslib.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.alarm.HRAlarmManager;

/**
 * Classe utilizzata per eseguire il download dei documenti in coda.
 * Al momento viene utilizzato solamente per gestire il restart
 * del servizio.
 */

public class DmsAlarmManager extends HRAlarmManager {

    //region Singleton class
    private static final int REQUEST_CODE = 8888;
    /**
     * Single shared instance; REQUEST_CODE identifies the pending intent, so another alarm using
     * the same code would clash with it.
     */
    private static DmsAlarmManager instance;

    public static DmsAlarmManager get() {
        if (instance == null) {
            instance = new DmsAlarmManager();
        }

        return instance;
    }
    //endregion

    @Override
    protected void init(Context context) {
        this.request_code = REQUEST_CODE;

        // The receiver does nothing on delivery, so the alarm's effect depends only on what
        // HRAlarmManager does with the intent.
        buildIntent(context, REQUEST_CODE,DmsAlarmManager.HRDmsAlarmReceiver.class);
    }

    public static class HRDmsAlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
