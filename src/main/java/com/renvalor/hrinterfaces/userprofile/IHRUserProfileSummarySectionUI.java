/*
 * A captioned section of a summary, holding a list of summary values; the caption is localized
 * through a Context.
 */
package com.renvalor.hrinterfaces.userprofile;

import android.content.Context;

import java.util.List;

public interface IHRUserProfileSummarySectionUI {
    String getUserProfileSummarySectionCaption(Context ctx);

    List<? extends IHRUserProfileSummaryValueUI> getUserProfileSummaryValues();
}
