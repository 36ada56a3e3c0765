/*
 * Budget request that adds versioning data and a workflow group description, and is Parcelable.
 */
package com.renvalor.hrinterfaces.GTL;

import android.os.Parcelable;

/**
 * Budget request for TMW
 */
public interface IHRRequestTMW_Budget extends IHRRequestTMW, Parcelable {
    int getVersionNr();
    int getVersionsCount();
    boolean isNewVersion();
    String getWorkFlowGroupDescription ();
}
