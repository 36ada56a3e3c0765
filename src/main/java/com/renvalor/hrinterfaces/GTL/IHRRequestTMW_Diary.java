/*
 * Diary request that adds locked-employee counts and a workflow group description, and is
 * Parcelable.
 */
package com.renvalor.hrinterfaces.GTL;

import android.os.Parcelable;

/**
 * Diary request for TMW
 */
public interface IHRRequestTMW_Diary extends IHRRequestTMW, Parcelable {

    int getLockedEmployees();
    int getLockedEmployeesByOtherUsers();
    String getWorkFlowGroupDescription ();
}
