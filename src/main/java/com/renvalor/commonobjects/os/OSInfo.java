package com.renvalor.commonobjects.os;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Operating system and device descriptions; an instance, once initialized with a context, also
 * describes the screen.
 */
public final class OSInfo {
    /**
     * Zero until initialize runs; the getters below return these cached values.
     */
    private int width;
    private int height;
    private int densityDpi;
    private double screenInches;

    /**
     * Reads the screen size in pixels and its density from the context's display metrics.
     */
    public void initialize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        densityDpi = dm.densityDpi;
        // Pixels over physical pixels per inch gives inches per side. 1080 px at 420 dpi is about
        // 2.57 in and 1920 px about 4.57 in, so the diagonal is about 5.24 in.
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        screenInches = Math.sqrt(x * x + y * y);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    /** The screen diagonal in inches. */
    public double getScreenInches() {
        return screenInches;
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean isOsVersionAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * A stable id of this device and app signing key, derived from the Android id.
     */
    public static UUID getUniqueID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Without an Android id, every device of the same manufacturer and model gets the same
        // UUID.
        if (androidId == null)
            androidId = Build.MANUFACTURER + Build.MODEL;
        // This is a name-based (MD5, version 3) UUID, so the same text always gives the same UUID.
        return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
    }
}
