/*
 * Adds display data to a time reliability checker: whether a notice exists, a caption and
 * description, and colors that depend on a direction value.
 */
package com.renvalor.hrinterfaces;

import android.content.Context;

import com.renvalor.commoninterfaces.timereliability.ITimeReliabilityChecker;

public interface IHRStampsTimeReliabilityChecker extends ITimeReliabilityChecker {

    boolean hasNotice();

    int getOnColor(Context context, int direction);

    String getCaption(Context context);
    
    String getDescription(Context context);

    int getColor(Context context, int direction);

}
