package com.renvalor.hrinterfaces.HTR.workinterfaces;

import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

/**
 * Interface for MultiGuestType category (ie. external/internal)
 */

public interface IHTRMultiGuestCategory extends IIdentitySelectableItem {
    /**
     * Separates external guests from internal ones; guest types filter their allowed categories by
     * this flag.
     */
    public boolean isExternal();

}
