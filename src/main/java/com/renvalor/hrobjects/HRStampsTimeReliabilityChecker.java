/*
 * Wraps an NTP-based time reliability checker and remembers the result of the latest check, so the
 * UI can colour, caption and describe a stamp time from it. checkTime must be called first to
 * update that result; until then it stays Indeterminate, which every getter treats the same as
 * Suspect. Reliable, and any other value, falls through to the caller's own colours and to empty
 * strings.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.timereliability.ITimeReliabilityChecker;
import com.renvalor.commonobjects.ntp.NTPTimeReliabilityChecker;
import com.renvalor.hrinterfaces.IHRStampsTimeReliabilityChecker;

public class HRStampsTimeReliabilityChecker implements IHRStampsTimeReliabilityChecker {

    private final ITimeReliabilityChecker checker;
    private ITimeReliabilityChecker.Result checkedResult;

    public HRStampsTimeReliabilityChecker() {
        // Policy values: lower threshold 3000, with results under it not marked suspect, and upper
        // threshold 60000, with results over it marked suspect.
        NTPTimeReliabilityChecker.Policy policy =
                new NTPTimeReliabilityChecker.Policy()
                        .setLowerThresholdLimit(3000)
                        .setMarkUnderThresholdAsSuspect(false)
                        .setUpperThresholdLimit(60000)
                        .setMarkOverThresholdAsSuspect(true);

        checker = new NTPTimeReliabilityChecker(policy);
        // Starting as Indeterminate makes hasNotice true and the getters yellow before any check
        // has run.
        checkedResult = ITimeReliabilityChecker.Result.Indeterminate;
    }

    @Override
    public ITimeReliabilityChecker.Result checkTime(IHRDateTime hrTime) {
        // Overwrites the stored result, so the colour, caption and description getters reflect the
        // most recent call.
        checkedResult = checker.checkTime(hrTime);
        return checkedResult;
    }

    @Override
    public boolean hasNotice() {
        // True for Suspect, Indeterminate and Unreliable alike; only a Reliable last result
        // suppresses the notice.
        return checkedResult != ITimeReliabilityChecker.Result.Reliable;
    }

    @Override
    public int getColor(Context context, int reliableColor) {
        switch (checkedResult) {
            case Suspect:
            case Indeterminate:
                return ContextCompat.getColor(context, R.color.hr_yellow);
            case Unreliable:
                return ContextCompat.getColor(context, R.color.hr_red);
            case Reliable:
            default:
                return reliableColor;
        }
    }

    @Override
    public int getOnColor(Context context, int reliableOnColor) {
        switch (checkedResult) {
            case Suspect:
            case Indeterminate:
                return ContextCompat.getColor(context, R.color.hr_on_yellow);
            case Unreliable:
                return ContextCompat.getColor(context, R.color.hr_on_red);
            case Reliable:
            default:
                return reliableOnColor;
        }
    }

    @Override
    public String getCaption(Context context) {
        switch (checkedResult) {
            case Suspect:
            case Indeterminate:
                return context.getString(R.string.attendance_time_status_suspect);
            case Unreliable:
                return context.getString(R.string.attendance_time_status_error);
            case Reliable:
            default:
                // Reliable yields an empty caption, so callers can hide the label when hasNotice
                // is false.
                return "";
        }
    }

    @Override
    public String getDescription(Context context) {
        switch (checkedResult) {
            case Suspect:
            case Indeterminate:
                return context.getString(R.string.attendance_stamp_validate_invalid_time_warning);
            case Unreliable:
                return context.getString(R.string.attendance_stamp_validate_invalid_time_error);
            case Reliable:
            default:
                return "";
        }
    }

}
