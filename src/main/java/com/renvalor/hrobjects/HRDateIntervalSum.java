/*
 * Holds a date paired with an interval, as a plain value holder with getters, setters and no
 * checks.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;

public class HRDateIntervalSum {
    private IHRDate date;
    private IHRInterval interval;
    //--- Getter&Setter
    public IHRDate getDate() {
        return date;
    }

    public void setDate(IHRDate v) {
        this.date = v;
    }
    public IHRInterval getInterval() {
        return interval;
    }

    public void setInterval(IHRInterval v) {
        this.interval = v;
    }
}
