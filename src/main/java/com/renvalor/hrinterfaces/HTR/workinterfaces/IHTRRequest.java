/*
 * Contract for a request as seen by its owner or by an approver: status, person, approver notes
 * and a set of gated actions. Approve, reject, save draft, send, copy, cancel, delete and reset
 * each get a may* flag with no arguments, a can* check that takes a Context and an errorInfo and
 * returns a boolean, and a do* action that takes only the errorInfo and returns void. Separate
 * validate_* methods cover draft saving, sending, approving and rejecting.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;

public interface IHTRRequest
{
	boolean isStatusVisible();
	boolean isApprover();

	/**
	 * Notes are read through hasApproverNotes and getApproverNotes; the setter below has no return
	 * value and no errorInfo, so it cannot report a rejected value to the caller.
	 */
	@SuppressWarnings("unused")
	boolean hasApproverNotes();
	@SuppressWarnings("unused")
	String getApproverNotes();
	@SuppressWarnings("unused")
	void   setApproverNotes(String approverNotes);

	IHRPersonInfo getPersonInfo();
	/**
	 * The Context parameter lets the title be built from Android resources, which getPersonInfo
	 * itself does not take.
	 */
	String getPersonInfoViewTitle(@NonNull Context context);

	/**
	 * Text form of getRequestStatus; the status enum type is the one declared in the shared
	 * IHRRequest interface.
	 */
	String getRequestStatusDescription(@NonNull Context context);
	IHRRequest.RequestStatus getRequestStatus();
	IHRDateTime getLastModifyInstant();



	//region --- APPROVER PROCESSES ---


	//======================================================
	//  APPROVER  CAPABILITIES
	//======================================================
	@SuppressWarnings("unused")
	boolean mayApproverApprove();


	@SuppressWarnings("unused")
	boolean mayApproverReject();

	@SuppressWarnings("unused")
	boolean canApproverChangeApproverNotes();


	//----
	boolean canApproverApprove(@NonNull Context context, @NonNull errorInfo errorInfo);


	/**
	 * Returns void, so the approval outcome, including any failure, reaches the caller only
	 * through the errorInfo passed in.
	 */
	void doApproverApprove(@NonNull errorInfo errorInfo);


	//----
	boolean canApproverReject(@NonNull Context context, @NonNull errorInfo errorInfo);


	/**
	 * Same shape as doApproverApprove: any errors or warnings from the rejection are left in the
	 * given errorInfo.
	 */
	void doApproverReject(@NonNull errorInfo errorInfo);
	//endregion


	//region --- OWNER USER  PROCESSES ---


	//======================================================
	//  COMMON USER CAPABILITIES
	//======================================================
	@SuppressWarnings("unused")
	boolean mayUserSaveDraft();


	@SuppressWarnings("unused")
	boolean mayUserSendRequest();


	@SuppressWarnings("unused")
	boolean mayUserCopyRequest();


	@SuppressWarnings("unused")
	boolean mayUserDelete();


	@SuppressWarnings("unused")
	boolean mayUserCancelRequest();


	@SuppressWarnings("unused")
	boolean mayUserResetRequest();


	//----
	boolean canUserSaveDraft(@NonNull Context context, errorInfo errorInfo);


	/**
	 * Like every do* user action here, returns void; errors and warnings are carried only by the
	 * errorInfo argument.
	 */
	void doUserSaveDraft(errorInfo errorInfo);


	//----
	boolean canUserSendRequest(@NonNull Context context, errorInfo errorInfo);


	void doUserSendRequest(errorInfo errorInfo);


	//----
	boolean canUserCopyRequest(@NonNull Context context, errorInfo errorInfo);

	void doUserCopyRequest(errorInfo errorInfo);


	//----
	boolean canUserCancelRequest(@NonNull Context context, errorInfo errorInfo);

	void doUserCancelRequest(errorInfo errorInfo);


	//----
	boolean canUserDelete(@NonNull Context context, errorInfo errorInfo);

	void doUserDelete(errorInfo errorInfo);


	//----
	boolean canUserResetRequest(@NonNull Context context, errorInfo errorInfo);

	void doUserResetRequest(errorInfo errorInfo);


	//endregion


	//region --- VALIDATIONS ---


	//======================================================
	//  VALIDATIONS
	//======================================================
	boolean validate_save_draft(@NonNull Context context, errorInfo errorInfo);


	/**
	 * Each validate_* method returns a boolean verdict and takes the errorInfo that receives the
	 * details, plus a Context for building messages.
	 */
	boolean validate_send_request(@NonNull Context context, errorInfo errorInfo);


	boolean validate_on_approve(@NonNull Context context, errorInfo errorInfo);


	boolean validate_on_reject(@NonNull Context context, errorInfo errorInfo);
	//endregion


	//======================================================
	//  ABSENCES ONLY
	//======================================================
	boolean allow_change_request();
}
