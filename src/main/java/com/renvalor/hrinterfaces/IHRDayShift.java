/*
 * Extends a day's stamps with shift data: a rest-shift flag, a shift description and per-stamp
 * captions chosen by index.
 */
package com.renvalor.hrinterfaces;

import android.content.Context;

/**
 * Shifts vs. stamps
 */
public interface IHRDayShift extends IHRDayStamps {


    boolean isRestShift();


    String getShiftDescription(Context context);


    String getShiftStampsCaption(int stampIndex, Context context);

}
