package com.renvalor.commonobjects.permissions;

/**
 * The callbacks are driven by PermissionsRequestManager. When everything is already granted they
 * also fire immediately, without any system dialog.
 */
public interface PermissionRequestCallback
{
    /**
     * Callback after whole request completion
     * @param requestCode
     * @param permissions
     * @param results
     */
    void onPermissionsResult(int requestCode, String[] permissions, int[] results);

    /**
     * Callback when a certain permission has been granted by user
     * @param requestCode
     * @param permission
     */
    void onPermissionGranted(int requestCode, String permission);

    /**
     * Callback when a certain permission has been denied by user
     * @param requestCode
     * @param permission
     */
    void onPermissionDenied(int requestCode, String permission);
}
