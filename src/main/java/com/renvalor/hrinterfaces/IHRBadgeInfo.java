package com.renvalor.hrinterfaces;

import android.os.Parcelable;

/**
 * Identifying information of a badge, similarly to {@link IHRCompanyInfo}, {@link IHREmpInfo}, etc.
 *
 */
public interface IHRBadgeInfo extends Parcelable {

    /**
     * Check if the current (calling) corresponds to a given one for what concerns stamps equivalency
     */
    boolean equalsForStamps(IHRBadgeInfo v);

    /**
     * Badge system identifier compared by equalsForStamps, together with the tag.
     */
    String getSystemId();

    String getTagId();

    /**
     * Token type of the tag, taken from the shared enum so that app, ERM and GTL codes stay in
     * step.
     */
    IHRIdTag.TokenType getTagType();

    boolean isEmpty();
}
