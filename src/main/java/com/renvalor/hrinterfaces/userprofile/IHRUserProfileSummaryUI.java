/*
 * A profile item whose content is a list of summary sections.
 */
package com.renvalor.hrinterfaces.userprofile;

import java.util.List;

public interface IHRUserProfileSummaryUI extends IHRUserProfileItem {
    List<? extends IHRUserProfileSummarySectionUI> getUserProfileSummarySections();
}
