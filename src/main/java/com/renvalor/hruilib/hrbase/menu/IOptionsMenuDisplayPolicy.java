package com.renvalor.hruilib.hrbase.menu;

import android.view.Menu;

/**
 * Interface for the classes wanting to apply a behaviour for the actions in the action bar
 * in order to standardize the approach to the actions display, this interface also offer the dummy action
 * id as default
 */
public interface IOptionsMenuDisplayPolicy
{
    /**
     * All filler actions added by a display policy share this id.
     */
    int DUMMY_ITEM_ID = 819488;

    void setupMenuItems(Menu menu);
}
