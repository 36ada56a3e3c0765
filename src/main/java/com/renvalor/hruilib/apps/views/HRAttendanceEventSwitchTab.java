/*
 * Builds a two-tab switch between attendance and event, each tab tagged with a public string
 * constant that callers can use to tell the tabs apart.
 */
package com.renvalor.hruilib.apps.views;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.layouts.HRTabLayout;

public class HRAttendanceEventSwitchTab extends HRTabLayout {

    public static final String ATTENDANCE_TAB_TAG = "attendance";
    public static final String EVENT_TAB_TAG = "event";

    public HRAttendanceEventSwitchTab(Context context) {
        super(context);
        init(context, null);
    }

    public HRAttendanceEventSwitchTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HRAttendanceEventSwitchTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The attributes are not read; construction only adds the two tabs.
     */
    private void init(Context context, AttributeSet attrs) {
        loadTabs();
    }

    /**
     * Tab order follows call order: attendance first, then event.
     */
    public void loadTabs() {
        addTab(newTab(R.string.z_time, R.string.attendance, ATTENDANCE_TAB_TAG));
        addTab(newTab(R.string.z_overtime, R.string.event, EVENT_TAB_TAG));
    }

}
