package com.renvalor.hrinterfaces;

import android.content.Context;

import com.renvalor.zinterfaces.controls.StatusInfoViewDataProvider;

/**
 * <p>Send related informations of a stamp.</p>
 */
public interface IHRStamp_SendInfo {

    /**
     * Each has*Notice flag tells whether the matching status or validation notice is present for
     * this stamp.
     */
    boolean hasSendStatusNotice();
    /**
     * <p>Obtain stamp send-status info to pass to relative view control for proper representation</p>
     *
     * @return Stamp send-status info
     */
    StatusInfoViewDataProvider getSendStatusInfo();

    boolean hasDateTimeValidationNotice();
    boolean hasPositionValidationNotice();

    int getDateTimeValidationColor(Context context);
    int getPositionValidationColor(Context context);

    /**
     * <p>Color of the send-status</p>
     *
     * @return Color of the stamp send-status
     */
    int getSendStatusColor(Context context, int direction);

    String getSendStatusCaption(Context context);

}
