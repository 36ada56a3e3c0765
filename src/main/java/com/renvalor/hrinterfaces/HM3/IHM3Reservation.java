package com.renvalor.hrinterfaces.HM3;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Reservation seen by the user: the stored booking data plus the allowed actions and display
 * helpers.
 */
public interface IHM3Reservation extends IHM3ReservationData {

    /**
     * @return true se modificabile
     */
    boolean mayChange();

    /**
     * @return true se cancellabile
     */
    boolean mayDelete();

    /**
     * @return true se consumed
     */
    boolean isConsumed();

    /**
     * @return string summary dei reserved dishes
     */
    String getDishesSummary(Context context);

    /**
     * @return qr code image
     */
    Drawable getQRCodeImage(Context context);

}
