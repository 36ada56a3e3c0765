/*
 * Checks whether an entity with per-platform minimum build levels and phone/tablet flags may be
 * used on a given device and build. Both checks map level 0 to never, 1 to debug, 2 to debug or
 * internal, and 3 to debug, internal or production. The four-argument check tests every platform
 * and device kind the device context reports. It adds one error item per failed test to the
 * caller's errorInfo, so all reasons are collected. The one-argument check reads the current
 * device and build contexts and looks only at the Android level. It skips the device test once the
 * build test fails, and it records no errors.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IContextDependentEntity;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.hrobjects.R;

/**
 * Helper class that checks whether an entity is available for a device and build context.
 *
 */
public class ContextValidator {

    /**
     *
     * @return a new context validator instance
     */
    public static ContextValidator get() {
        // A fresh validator is returned on every call; it has no fields, so any instance behaves
        // the same.
        return new ContextValidator();
    }


    /**
     * @param entity The entity to be checked
     * @param currentDeviceContext Description of the current device
     * @param currentBuildContext Description of the current build
     * @param errors destination for errors
     * @return true if the device and the build matches an entity's requirements. The builds can range from Debug to Internal or Production.
     */
    public boolean checkDeviceBuildContext(IContextDependentEntity entity,
                                           IDeviceContext currentDeviceContext,
                                           IBuildContext currentBuildContext,
                                           errorInfo errors) {
        // Both flags start false, so a device context that reports no platform or no device kind
        // returns false without recording an error.
        boolean isAppropriateForDevice = false;
        boolean isAppropriateForBuild = false;

        if (currentDeviceContext.isAndroid()) {
            // Levels outside 0–3 match no case and leave the flag as it was. With
            // CurrentBuildContext, which reports production only, level 2 gives false and level 3
            // gives true.
            switch (entity.getAndroidMinLevel()) {
                case 0:
                    isAppropriateForBuild = false;
                    break;
                case 1:
                    isAppropriateForBuild = currentBuildContext.isDebug();
                    break;
                case 2:
                    isAppropriateForBuild = currentBuildContext.isDebug() || currentBuildContext.isInternal();
                    break;
                case 3:
                    isAppropriateForBuild = currentBuildContext.isDebug() || currentBuildContext.isInternal() ||
                            currentBuildContext.isProduction();
                    break;
            }

            // The errors argument must be non-null whenever a check fails, since addError is
            // called on it directly.
            if (!isAppropriateForBuild) {
                errorItem err = new errorItem();
                err.setNativeErrorMessageIdWithParams(R.string.entity_not_available_for_platform,
                        entity.getType(), entity.getCode(), "android");
                errors.addError(err);
            }
        }

        // This block writes the same flag as the Android block, so when a context reports both
        // platforms the iOS result is the one returned.
        if (currentDeviceContext.isIOS()) {
            switch (entity.getIOSMinLevel()) {
                case 0:
                    isAppropriateForBuild = false;
                    break;
                case 1:
                    isAppropriateForBuild = currentBuildContext.isDebug();
                    break;
                case 2:
                    isAppropriateForBuild = currentBuildContext.isDebug() || currentBuildContext.isInternal();
                    break;
                case 3:
                    isAppropriateForBuild = currentBuildContext.isDebug() || currentBuildContext.isInternal() ||
                            currentBuildContext.isProduction();
                    break;
            }

            if (!isAppropriateForBuild) {
                errorItem err = new errorItem();
                err.setNativeErrorMessageIdWithParams(R.string.entity_not_available_for_platform,
                        entity.getType(), entity.getCode(), "iOS");
                errors.addError(err);
            }
        }

        if (currentDeviceContext.isPhone()) {
            isAppropriateForDevice = entity.isAvailableForPhone();
            if (!isAppropriateForDevice) {
                errorItem err = new errorItem();
                err.setNativeErrorMessageIdWithParams(R.string.entity_not_available_for_device,
                        entity.getType(), entity.getCode(), "phone");
                errors.addError(err);
            }
        }

        // Runs after the phone test, so if a context reports both kinds, the tablet flag decides
        // the result while each failure still adds its own error.
        if (currentDeviceContext.isTablet()) {
            isAppropriateForDevice = entity.isAvailableForTablet();
            if (!isAppropriateForDevice) {
                errorItem err = new errorItem();
                err.setNativeErrorMessageIdWithParams(R.string.entity_not_available_for_device,
                        entity.getType(), entity.getCode(), "tablet");
                errors.addError(err);
            }
        }

        // Both parts are required. For example, Android level 3 in a production build on a tablet
        // whose entity has is_tablet false returns false with one device error.
        return isAppropriateForBuild && isAppropriateForDevice;
    }

    /**
     *
     * @param entity The entity to be checked
     * @return true if its context is appropriate.
     */
    // Checks whether entity is enabled with the current device and build context
    public boolean checkDeviceBuildContext(IContextDependentEntity entity) {
        IDeviceContext currentDeviceContext = CurrentDeviceContext.get();
        IBuildContext currentBuildContext = CurrentBuildContext.get();
        boolean isAppropriate = false;

        // The Android level is applied whatever the platform, and levels other than 0–3 fall to
        // the default and pass, so level 5 passes in any build.
        switch (entity.getAndroidMinLevel()) {
            case 0:
                isAppropriate = false;
                break;
            case 1:
                isAppropriate = currentBuildContext.isDebug();
                break;
            case 2:
                isAppropriate = currentBuildContext.isDebug() || currentBuildContext.isInternal();
                break;
            case 3:
                isAppropriate = currentBuildContext.isDebug() || currentBuildContext.isInternal() ||
                        currentBuildContext.isProduction();
                break;
            default:
                // Other levels put no restriction on the build
                isAppropriate = true;
                break;
        }

        // The device test runs only after the build test passes. Phone is tested before tablet,
        // and a context that is neither returns false.
        if (isAppropriate) {
            if (currentDeviceContext.isPhone()) {
                isAppropriate = entity.isAvailableForPhone();
            } else if (currentDeviceContext.isTablet()) {
                isAppropriate = entity.isAvailableForTablet();
            } else {
                isAppropriate = false;
            }
        }

        return isAppropriate;
    }
}
