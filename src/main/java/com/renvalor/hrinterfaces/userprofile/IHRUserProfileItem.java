/*
 * Base contract for every item in a user profile list. Each item gives a view type code, a click
 * action code and an int sort order, and the two IntDef annotations let lint check those codes at
 * build time.
 */
package com.renvalor.hrinterfaces.userprofile;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHRUserProfileItem {
    @SuppressWarnings("WeakerAccess") int USER_PROFILE_ITEM_VIEW_TYPE_EMPTY   = 0;
    @SuppressWarnings("WeakerAccess") int USER_PROFILE_ITEM_VIEW_TYPE_CARD    = 1;
    @SuppressWarnings("WeakerAccess") int USER_PROFILE_ITEM_VIEW_TYPE_SUMMARY = 2;

    /**
     * The IntDef lists the three view type codes in a different order from their values; only the
     * set of values matters.
     */
    @IntDef({USER_PROFILE_ITEM_VIEW_TYPE_CARD, USER_PROFILE_ITEM_VIEW_TYPE_SUMMARY, USER_PROFILE_ITEM_VIEW_TYPE_EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    @interface UserProfileItemViewType {
    }

    @UserProfileItemViewType
    int getUserProfileItemViewType();



    /**
     * Click action codes 0 to 2, where 0 means no action.
     */
    @SuppressWarnings("WeakerAccess") int USER_PROFILE_ITEM_CLICK_ACTION_NONE                 = 0;
    @SuppressWarnings("WeakerAccess") int USER_PROFILE_ITEM_CLICK_ACTION_ERM_SUMMARY_DATA     = 1;
    @SuppressWarnings("WeakerAccess") int USER_PROFILE_ITEM_CLICK_ACTION_HRC_COMMUNICATION    = 2;

    @IntDef({USER_PROFILE_ITEM_CLICK_ACTION_NONE, USER_PROFILE_ITEM_CLICK_ACTION_ERM_SUMMARY_DATA, USER_PROFILE_ITEM_CLICK_ACTION_HRC_COMMUNICATION})
    @Retention(RetentionPolicy.SOURCE)
    @interface UserProfileItemClickAction {
    }

    @UserProfileItemClickAction
    int getUserProfileItemClickAction();

    /**
     * getUserProfileItemOrder has no IntDef, so it can return any int.
     */
    int getUserProfileItemOrder();
}
