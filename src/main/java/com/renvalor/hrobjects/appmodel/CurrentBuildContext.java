package com.renvalor.hrobjects.appmodel;

import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;

/**
 * Default build context: it always reports a production build, not in debug.
 *
 *
 */
public class CurrentBuildContext implements IBuildContext {

    private static CurrentBuildContext instance;

    public static CurrentBuildContext get() {
        // Lazily created without synchronization; intended for single-threaded access.
        if (instance == null) {
            instance = new CurrentBuildContext();
        }

        return instance;
    }

    /**
     *
     * @return AppBuildProd
     */
    @Override
    public CommonEnums.AppBuildType getAppBuildType() {
        // Always reports a production build. With this context only level 3, or in the no-error
        // overload any level above 3, makes an entity available.
        return CommonEnums.AppBuildType.AppBuildProd;
    }

    /**
     *
     * @return false (it's never in debug mode)
     */
    @Override
    public boolean isDebug() {
        return false;
    }

    /**
     *
     * @return false (not an internal build)
     */
    @Override
    public boolean isInternal() {
        return false;
    }

    /**
     *
     * @return true (it's a production build)
     */
    @Override
    public boolean isProduction() {
        return true;
    }
}
