package com.renvalor.commonobjects.permissions;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Interface to be implemented by objects (the receivers) that will use {@link PermissionsRequestManager} in efficient way
 */
public interface PermissionRequestSubscriber
{
    /**
     * The base number for generating request codes
     */
    static final int PERMISSION_REQUEST_CODE_INITIAL_VALUE = 109;

    /**
     * Counter serving the purpose to provide meaningful and increasing requestCode values
     */
    static final AtomicInteger permissionsRequestCode = new AtomicInteger(PERMISSION_REQUEST_CODE_INITIAL_VALUE);

    /**
     * Get the activity that has asked for permissions
     * @return the subscriber activity
     */
    Activity getPermissionSubscriberActivity();

    /**
     * Request a single permission
     *
     * @param singlePermission permission to be requested
     * @param permissionExplanation explanation dialog
     * @param permissionRequestCallback callback to be invoked
     */
    void requestPermission(String singlePermission, String permissionExplanation, PermissionRequestCallback permissionRequestCallback);

    /**
     * Request multiple permissions
     *
     * @param permissions permissions list to be requested
     * @param permissionExplanation explanation dialog
     * @param permissionRequestCallback callback to be invoked
     */
    void requestPermissions(String[] permissions, String permissionExplanation, PermissionRequestCallback permissionRequestCallback);

}
