package com.renvalor.commoninterfaces.adapters;

import android.content.Context;

/**
 * Defining text data which a certain item object is able to make available for the user.
 */
public interface ISelectableItem {
    /**
     * Returns the title to show when selecting the object, i.e. an identifying field.
     * It cannot be null.
     */
    String getItemViewTitle(Context context);

    /**
     * Returns the description to use in the objects viewer,
     * i.e. the field usually bound by the system to be shown.
     */
    String getItemViewDescription(Context context);
    /**
     * Lets callers check whether a description exists before requesting it.
     */
    boolean hasItemViewDescription();

    /**
     * Returns the secondary description to use in the objects view, i.e. a future use
     * one in addition to the title and the description of the object.
     */
    String getItemViewSubtitle(Context context);
    /**
     * Lets callers check whether a subtitle exists before requesting it.
     */
    boolean hasItemViewSubtitle();
}
