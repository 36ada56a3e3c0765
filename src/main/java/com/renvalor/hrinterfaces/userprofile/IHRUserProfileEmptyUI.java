package com.renvalor.hrinterfaces.userprofile;

import android.content.Context;

/**
 * An item shown when there is no content, with a title and a subtitle.
 */
public interface IHRUserProfileEmptyUI extends IHRUserProfileItem {
    /** Here the implementors returns the UI title related to this UserProfile empty message */
    String getUserProfileEmptyTitle(Context ctx);

    /** Here the implementors returns the UI subtitle related to this UserProfile empty message */
    String getUserProfileEmptySubtitle(Context ctx);
}
