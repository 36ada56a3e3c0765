package com.renvalor.hrinterfaces.HTR.workinterfaces;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

import java.util.List;

/**
 *
 * interface for Multi guest type instance (then list is in a spinner)
 */

public interface IHTRMultiGuestType extends IIdentitySelectableItem, IFilterableItem {
    public int getMultiGuestTypeId();
    public String getDescription();

    /**
     * When true, guests of this type have the fields required for external guests marked as
     * mandatory.
     */
    public boolean getGuestModeHasExternalMandatoryFields();

    /**
     * return allowed title list, filtered with internal/external info
     */
    public List<IHTRMultiGuestCategory> listAllowedMultiGuestCategories();
}
