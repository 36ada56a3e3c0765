/*
 * Represents one guest category, internal or external, builds lists of them, and gives each a
 * localized title for display.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRMultiGuestCategory;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

public class HTRMultiGuestCategory implements IHTRMultiGuestCategory {

    boolean is_external;

    public HTRMultiGuestCategory(boolean v) {
        is_external = v;
    }

    @Override
    public boolean isExternal() {
        return is_external;
    }

    public static List<IHTRMultiGuestCategory> list(boolean include_internal, boolean include_external) {
        // Internal comes before external in the list; with both flags false the list is empty.
        List<IHTRMultiGuestCategory> result = new ArrayList<>();
        if(include_internal) {
             result.add(new HTRMultiGuestCategory(false));
        }
        if(include_external) {
            result.add(new HTRMultiGuestCategory(true));
        }
        return result;
    }

    /* IHRItemView */

    @Override
    public String getItemIdentityValue() {
        // The identity is the text true or false, so two instances of the same kind share one
        // identity.
        return String.valueOf(is_external);
    }

    @Override
    public String getItemViewTitle(Context context) {
        return  context.getString(is_external ? R.string.htr_multi_guest_category_desc_external : R.string.htr_multi_guest_category_desc_internal);
    }

    @Override
    public String getItemViewShortTitle(Context context) {
        return getItemViewTitle(context);
    }
}
