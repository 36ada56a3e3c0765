package com.renvalor.commonobjects.permissions;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.string.StringUtilities;

/**
 * Manages permissions request, exchanging state and results with {@link PermissionRequestSubscriber}
 * and invoking specialized callbacks.
 */
public class PermissionsRequestManager
{
    /**
     * None of these fields is checked for null. permissions and requestSubscriber must be set
     * before checkPermission, or it throws.
     */
    private PermissionRequestSubscriber requestSubscriber;
    private String[] permissions;
    private int requestCode;
    private PermissionRequestCallback permissionRequestCallback;
    private PermissionRequestSubscriberCallback permissionRequestSubscriberCallback;
    private String permissionExplanation;

    /**
     * Create new permission request instance
     * @return the new instance
     */
    public static PermissionsRequestManager newInstance()
    {
        return new PermissionsRequestManager();
    }

    /**
     * Set the permission to be requested
     * @param permission
     * @return this instance
     */
    public PermissionsRequestManager setPermission(String permission)
    {
        // The permission is wrapped in an array so that single and multiple requests share the
        // same loops.
        this.permissions = new String[]{permission};
        return this;
    }

    /**
     * Set permissions array to be requested
     * @param permissions
     * @return this instance
     */
    public PermissionsRequestManager setPermissions(String[] permissions)
    {
        // The array is kept by reference, not copied.
        this.permissions = permissions;
        return this;
    }

    /**
     * Set the request code that must be unique
     * @param requestCode
     * @return this instance
     */
    public PermissionsRequestManager setRequestCode(int requestCode)
    {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Set the request subscriber (the object that requests the permission)
     * @param requestSubscriber
     * @return this instance
     */
    public PermissionsRequestManager setRequestSubscriber(PermissionRequestSubscriber requestSubscriber)
    {
        this.requestSubscriber = requestSubscriber;
        return this;
    }

    /**
     * Set permission request callback that will be invoked
     * @param permissionRequestCallback
     * @return this instance
     */
    public PermissionsRequestManager setPermissionRequestCallback(PermissionRequestCallback permissionRequestCallback)
    {
        this.permissionRequestCallback = permissionRequestCallback;
        return this;
    }

    /**
     * Set the callback that will be invoked
     * @param permissionRequestSubscriberCallback
     * @return this instance
     */
    public PermissionsRequestManager setPermissionRequestSubscriberCallback(PermissionRequestSubscriberCallback permissionRequestSubscriberCallback)
    {
        this.permissionRequestSubscriberCallback = permissionRequestSubscriberCallback;
        return this;
    }

    /**
     * Set the explanation dialog content
     * @param permissionExplanation
     * @return this instance
     */
    public PermissionsRequestManager setPermissionExplanation(String permissionExplanation)
    {
        this.permissionExplanation = permissionExplanation;
        return this;
    }


    /**
     *
     * Check the permissions and request the missing ones, showing the explanation dialog first when needed
     * @param showDialogs whether the explanation dialog may be shown
     * @return this instance
     */
    public PermissionsRequestManager checkPermission(boolean showDialogs)
    {
        // The system request starts only if at least one permission is missing. If all are
        // granted, the callbacks are fired here instead.
        boolean hasPermissions = true;

        for(String permission : permissions)
            if(ContextCompat.checkSelfPermission(requestSubscriber.getPermissionSubscriberActivity(),
                    permission) != PackageManager.PERMISSION_GRANTED)
            {
                hasPermissions = false;
                break;
            }

        if(!hasPermissions)
        {
            // A rationale is shown if the platform asks for one for any of the requested
            // permissions.
            boolean shouldDisplayExplanation = false;

            for(String permission : permissions)
                if(ActivityCompat.shouldShowRequestPermissionRationale(requestSubscriber.getPermissionSubscriberActivity(),
                        permission))
                {
                    shouldDisplayExplanation = true;
                    break;
                }

            // The system request goes out directly when dialogs are disabled, when there is no
            // explanation text, or when no rationale is needed. Otherwise the explanation comes
            // first.
            if(!showDialogs || StringUtilities.isEmpty(permissionExplanation) || !shouldDisplayExplanation)
                ActivityCompat.requestPermissions(requestSubscriber.getPermissionSubscriberActivity(), permissions, requestCode);
            else {

                new AlertDialog.Builder(requestSubscriber.getPermissionSubscriberActivity())
                        .setMessage(permissionExplanation)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Re-running with showDialogs false means the next pass always
                                // reaches the direct system request. This avoids a loop of
                                // explanation dialogs. Dismissing the dialog without pressing OK
                                // sends no request and fires no callback.
                                checkPermission(false); //Si chiama con falso da, alla prossima iterazione saremo nel caso precedente (con la domanda)
                            }
                        })
                        .show();
            }
        }
        else {
            if (permissionRequestSubscriberCallback != null)
                for (String permission : permissions)
                    permissionRequestSubscriberCallback.onPermissionAlreadyGranted(this.requestCode, permission);

            //fire permission granted when permission is already enabled!
            if (permissionRequestCallback != null) {
                // Results are re-read from the system, so on this path they always equal
                // PERMISSION_GRANTED. This keeps the callback order the same as a real system
                // result: first the summary, then each permission.
                int[] results = new int[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    results[i] = ContextCompat.checkSelfPermission(requestSubscriber.getPermissionSubscriberActivity(), permissions[i]);
                }

                permissionRequestCallback.onPermissionsResult(this.requestCode, permissions, results);

                for (String permission : permissions)
                    permissionRequestCallback.onPermissionGranted(this.requestCode, permission);
            }

        }

        return this;
    }

    /**
     * The callback called to inform the subscriber state about permission request result
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void raiseRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Results for other request codes are ignored. This lets several managers share one
        // activity callback, as long as their codes differ.
        if(requestCode == this.requestCode)
        {
            if (permissionRequestCallback != null) {
                permissionRequestCallback.onPermissionsResult(requestCode, permissions, grantResults);
                // grantResults is assumed to be parallel to permissions and at least as long. The
                // platform may return empty arrays when a request is cancelled, and then nothing
                // fires except onPermissionsResult.
                for(int i=0;i<permissions.length;i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                        permissionRequestCallback.onPermissionGranted(requestCode, permissions[i]);
                    else
                        permissionRequestCallback.onPermissionDenied(requestCode, permissions[i]);
                }
            }
        }
    }

    /**
     * Helper method
     * @param requestSubscriber
     * @param permissions
     * @param requestCode
     * @param requestCallback
     * @param requestSubscriberCallback
     * @return the manager that performed the check
     */
    public static PermissionsRequestManager checkPermissions(PermissionRequestSubscriber requestSubscriber,
                                                            String[] permissions,
                                                            int requestCode,
                                                            PermissionRequestCallback requestCallback,
                                                            PermissionRequestSubscriberCallback requestSubscriberCallback)
    {
        // These helpers never set an explanation, so no dialog is ever shown from them even though
        // showDialogs is true.
        return PermissionsRequestManager
                .newInstance()
                .setPermissions(permissions)
                .setRequestCode(requestCode)
                .setRequestSubscriber(requestSubscriber)
                .setPermissionRequestCallback(requestCallback)
                .setPermissionRequestSubscriberCallback(requestSubscriberCallback)
                .checkPermission(true);
    }

    /**
     * Helper method
     * @param requestSubscriber the object that requests for permissions
     * @param permission the permission to be requested
     * @param requestCode unique integer
     * @param requestCallback the callback with results
     * @param requestSubscriberCallback
     * @return the manager that performed the check
     */
    public static PermissionsRequestManager checkPermission(PermissionRequestSubscriber requestSubscriber,
                                                             String permission,
                                                             int requestCode,
                                                             PermissionRequestCallback requestCallback,
                                                             PermissionRequestSubscriberCallback requestSubscriberCallback)
    {
        return checkPermissions(requestSubscriber, new String[]{permission}, requestCode, requestCallback, requestSubscriberCallback);
    }

    /**
     * Helper interface
     */
    public interface PermissionRequestSubscriberCallback
    {
        /**
         * Called once per permission, only on the path where everything is already granted, before
         * the PermissionRequestCallback calls.
         */
        void onPermissionAlreadyGranted(int requestCode, String permission);

    }

}
