package com.renvalor.hrinterfaces.userprofile;

import android.content.Context;

import com.renvalor.hrinterfaces.enums.BusinessObjectLogicalStatus;

/**
 * A profile item drawn as a card with a title, a logical status and an optional subtitle.
 */
public interface IHRUserProfileCardUI extends IHRUserProfileItem {
    /** Here the implementors returns the UI title related to this UserProfile card */
    String getUserProfileCardTitle(Context ctx);

    /** Here the implementors returns the logical status of this UserProfile card */
    BusinessObjectLogicalStatus getUserProfileCardLogicalStatus();

    /** Here the implementors returns the UI subtitle related to this UserProfile card */
    String getUserProfileCardSubtitle(Context ctx);

    /** Here the implementors states whether the have a subtitle or not */
    boolean hasUserProfileCardSubtitle(Context ctx);
}
