package com.renvalor.zcontrolslib.zcalendar;

/**
 * Static helper for calculating various parameters for the view animations.
 */
class CalendarAnimationsUtils {

    // Velocity is clamped to this minimum value.
    private static final int MINIMUM_SNAP_VELOCITY = 2200;

    /**
     * Calculate the time it should take to complete a fling.
     * @param distance The distance to be scrolled
     * @param pageHeight The height of the page
     * @param velocity The velocity that the user's fling gesture observed
     * @return The duration for which the animation should run
     */
    static long calculateDuration(float distance, float pageHeight, float velocity) {
        // Ratio of the scroll distance to the page height, for example 0.5 when half a page is
        // left to scroll.
        float ratio = distance / pageHeight;
        float halfHeight = pageHeight / 2f;
        float distanceInfluenceForSnapDuration = distanceInfluenceForSnapDuration(ratio);

        // Slow or zero flings are raised to the minimum speed, so the duration stays finite and
        // bounded.
        float ouputPxPerSec = Math.max(MINIMUM_SNAP_VELOCITY, Math.abs(velocity));

        // Example: pageHeight 1000, distance 500, velocity 0. The influence is sin(0) = 0, so
        // 500/2200 s is about 227 ms, and the result is 1135 ms after the factor of 5.
        return Math.round(Math.abs((halfHeight + distanceInfluenceForSnapDuration * halfHeight) / ouputPxPerSec) * 1000) * 5;

    }

    private static float distanceInfluenceForSnapDuration(float f) {
        // Maps the ratio 0..1 onto about -0.24..0.24 rad. The sine then stays within about ±0.23,
        // so the duration changes only mildly with distance.
        f -= 0.5f; // center the values about 0.
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }

}
