/*
 * Pairs a caption localized through a Context with the data of one summary value.
 */
package com.renvalor.hrinterfaces.userprofile;

import android.content.Context;

public interface IHRUserProfileSummaryValueUI {
    String getUserProfileSummaryValueCaption(Context ctx);

    IHRUserProfileValueData getUserProfileSummaryValueData();
}
