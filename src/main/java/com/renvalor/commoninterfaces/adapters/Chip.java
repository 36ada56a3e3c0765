package com.renvalor.commoninterfaces.adapters;

import android.content.Context;

/**
 * Interface for generic Chip around a field with a value and description.
 */
@Deprecated
public interface Chip {
    /**
     * The first text in the chip.
     * For a generic text/description field, that's most probably the field value
     *
     * @param context  the context
     * @return the text in the chip or null if there don't have to be
     */
    String getChipText1(Context context);

    /**
     * Returns the second text in the chip.
     * For a generic text/description field, that's most probably the field description
     *
     * @param context  the context
     * @return the text in the chip or null if there don't have to be
     */
    String getChipText2(Context context);
}
