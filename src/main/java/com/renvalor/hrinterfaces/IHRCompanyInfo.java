/*
 * Parcelable company summary giving its ident, id, short description and an optional full
 * description.
 */
package com.renvalor.hrinterfaces;

import android.os.Parcelable;

public interface IHRCompanyInfo extends Parcelable {

    IHRCompanyIdent getIdent();
    String getCompanyId();

    String getDescription();

    boolean hasFullDescription();

    String getFullDescription();

}
