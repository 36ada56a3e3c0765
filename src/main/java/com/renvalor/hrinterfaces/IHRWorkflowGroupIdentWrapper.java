/*
 * Parcelable wrapper for a workflow group identity that exposes it as a protobuf message and
 * redeclares equals and hashCode.
 */
package com.renvalor.hrinterfaces;

import android.os.Parcelable;

import com.renvalor.hrprotobuf.hrw.HrHrwData;

/**
 * <p>See IHRWorkflowGroupIdent</p>
 */
public interface IHRWorkflowGroupIdentWrapper extends Parcelable {

    HrHrwData.WorkflowGroupIdent getProto();

    @Override
    boolean equals(Object obj);
    @Override
    int hashCode();

}
