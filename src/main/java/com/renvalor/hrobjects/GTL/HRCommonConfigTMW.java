/*
 * Holds two diary settings, a request duration and a start day, both fixed by the constructor; the
 * fields are private and there are no setters, so neither changes later.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;

public class HRCommonConfigTMW {

    private IHRRequestGTL.RequestDuration diary_request_duration;
    private int diary_start_day;


    public HRCommonConfigTMW(IHRRequestGTL.RequestDuration diary_request_duration, int diary_start_day) {
        this.diary_request_duration = diary_request_duration;
        this.diary_start_day        = diary_start_day;
    }

    public IHRRequestGTL.RequestDuration getDiaryRequestDuration() {
        return diary_request_duration;
    }

    public int getDiaryStartDay() {
        return diary_start_day;
    }

}
