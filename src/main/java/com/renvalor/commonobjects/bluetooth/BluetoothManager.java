package com.renvalor.commonobjects.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the Bluetooth adapter, its LE advertiser and the system Bluetooth service. The
 * application context comes from initializeWithDiscovery and is shared by every instance, so a
 * manager built elsewhere (as the tag decoders' one) works once any screen has initialized one.
 */
public class BluetoothManager {

    public static final int REQUEST_BLUETOOTH_PERMISSIONS = 0x0B7F;

    public interface BluetoothManagerPermissionListener {
        void onBluetoothManagerPermissionGranted();
        void onBluetoothManagerPermissionDenied();
    }

    private static Context sApplicationContext;

    public BluetoothManager() {
    }

    /**
     * Reports at once whether the permissions needed to advertise and accept connections are held;
     * when they are not, the system asks the user for them and the listener hears a denial, so the
     * caller tries again after the user's answer.
     */
    public void initializeWithDiscovery(Activity activity, BluetoothManagerPermissionListener listener) {
        sApplicationContext = activity.getApplicationContext();

        List<String> missing = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }

        if (missing.isEmpty()) {
            listener.onBluetoothManagerPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_BLUETOOTH_PERMISSIONS);
            listener.onBluetoothManagerPermissionDenied();
        }
    }

    private static String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[] { Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT };
        }
        return new String[] { Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN };
    }

    /**
     * Null before initializeWithDiscovery has run.
     */
    public android.bluetooth.BluetoothManager getBluetoothServiceManager() {
        return sApplicationContext == null ? null
                : (android.bluetooth.BluetoothManager) sApplicationContext.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * Null when the device has no Bluetooth adapter.
     */
    public BluetoothAdapter getBluetoothAdapter() {
        android.bluetooth.BluetoothManager service = getBluetoothServiceManager();
        return service != null ? service.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Null when there is no adapter, it is off, or it can't advertise.
     */
    public BluetoothLeAdvertiser getBluetoothLeAdvertiser() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null ? adapter.getBluetoothLeAdvertiser() : null;
    }
}
