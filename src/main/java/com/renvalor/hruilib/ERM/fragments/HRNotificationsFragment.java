/*
 * Lists the logged user's notifications in a plain documents adapter, filtered by the host's read
 * status, with no notification links attached.
 */
package com.renvalor.hruilib.ERM.fragments;

import android.content.Context;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.ERM.HRUserNotification;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.ERM.adapters.HRDocumentsRecyclerAdapter;
import com.renvalor.hruilib.R;

import java.util.List;

public class HRNotificationsFragment extends AbsDocumentsListFragment<HRUserNotification> {

    public static HRNotificationsFragment newInstance() {
        return new HRNotificationsFragment();
    }

    @Override
    protected HRDocumentsRecyclerAdapter<HRUserNotification> createAdapter(Context context) {
        // Uses the generic documents adapter directly, unlike the communications and personal
        // documents lists.
        return new HRDocumentsRecyclerAdapter<>(context);
    }

    @Override
    protected int getEmptyDescriptionResourceId() {
        return R.string.not_exist_notifications;
    }

    @Override
    public List<HRUserNotification> onExecuteInBackground(Bundle parameters, errorInfo error) {
        // Runs as the background load; the read filter may be null when the host gives none and is
        // passed on as it is.
        return  HRUserNotification.getUserNotificationsByIsRead(
                HRAppBasket.get().getLoggedUser(),
                getIsReadFilter(),
                error
        );
    }
}
