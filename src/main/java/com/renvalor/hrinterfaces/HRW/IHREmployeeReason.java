/*
 * Adds company id, employee id, display order, workflow usage and a Context-based description to
 * IHRReason, and is also filterable and identity-selectable. The interface also holds the code
 * tables that configure attachments, cancellation of active requests and event fiscal code
 * handling. Each nested annotation is kept only in source and labels which table a value belongs
 * to.
 */
package com.renvalor.hrinterfaces.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrinterfaces.IHRReason;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHREmployeeReason extends IHRReason, IFilterableItem, IIdentitySelectableItem
{

	/**
	 * These source-only markers leave nothing in class files or reflection, so they cannot be
	 * checked at runtime.
	 */
	@Retention( RetentionPolicy.SOURCE )
	@interface AttachmentsUserType {}

	@Retention( RetentionPolicy.SOURCE )
	@interface AttachmentsMandatoryBehaviour {}

	@Retention( RetentionPolicy.SOURCE )
	@interface AttachmentsActivateBehaviour {}

	@Retention( RetentionPolicy.SOURCE )
	@interface AttachmentsCancelBehaviour {}

	String getCompanyId();

	String getDescription( Context context );

	String getEmpId();

	int getViewOrder();

	IHRReason.WorkflowUsage getWorkflowUsage();

	@Retention( RetentionPolicy.SOURCE )
	@interface CancelActiveUserType {}

	@Retention( RetentionPolicy.SOURCE )
	@interface CancelActiveRequestStatusType {}

	@Retention( RetentionPolicy.SOURCE )
	@interface EventFiscalCodeBehaviour {}

	/**
	 * The letter codes repeat across groups: T, I, R, F, S, G and M each appear in more than one
	 * table. A code therefore means something only together with the group it was read for.
	 */
	String ATTACHMENTS_USER_TYPE_ALL                     = "T";
	String ATTACHMENTS_USER_TYPE_APPROVER                = "R";
	String ATTACHMENTS_USER_TYPE_HROFFICE                = "U";
	String ATTACHMENTS_USER_TYPE_USER                    = "C";
	String ATTACHMENTS_MANDATORY_BEHAVIOUR_UNKNOWN       = "";
	String ATTACHMENTS_MANDATORY_BEHAVIOUR_ALLMODES      = "T";
	String ATTACHMENTS_MANDATORY_BEHAVIOUR_INSERT        = "I";
	String ATTACHMENTS_MANDATORY_BEHAVIOUR_APPROVEMENT   = "A";
	String ATTACHMENTS_MANDATORY_BEHAVIOUR_REJECTED      = "R";
	String ATTACHMENTS_MANDATORY_BEHAVIOUR_LAST_APPROVEMENT = "F";
	String ATTACHMENTS_MANDATORY_BEHAVIOUR_NEVER         = "M";
	String ATTACHMENTS_ACTIVATE_BEHAVIOUR_UNKNOWN        = "";
	String ATTACHMENTS_ACTIVATE_BEHAVIOUR_ALWAYS         = "S";
	String ATTACHMENTS_ACTIVATE_BEHAVIOUR_INSERT         = "I";
	String ATTACHMENTS_ACTIVATE_BEHAVIOUR_HALF_MANAGEMENT = "G";
	String ATTACHMENTS_ACTIVATE_BEHAVIOUR_FINAL_MANAGEMENT = "F";
	String ATTACHMENTS_CANCEL_BEHAVIOUR_UNKNOWN          = "";
	String ATTACHMENTS_CANCEL_BEHAVIOUR_ALWAYS           = "S";
	String ATTACHMENTS_CANCEL_BEHAVIOUR_NEVER            = "M";
	String ATTACHMENTS_CANCEL_BEHAVIOUR_HALF_MANAGEMENT   = "G";
	String ATTACHMENTS_CANCEL_BEHAVIOUR_FINAL_MANAGEMENT   = "F";


	/**
	 * Both cancel tables use 0 for DISABLE and 1 for ALL, so a stored int must be read against the
	 * right table.
	 */
	int CANCEL_ACTIVE_USER_TYPE_DISABLE            = 0;
	int CANCEL_ACTIVE_USER_TYPE_ALL                = 1;
	int CANCEL_ACTIVE_USER_TYPE_USER               = 2;
	int CANCEL_ACTIVE_USER_TYPE_APPROVER           = 3;
	int CANCEL_ACTIVE_REQ_STATUS_DISABLE           = 0;
	int CANCEL_ACTIVE_REQ_STATUS_ALL               = 1;
	int CANCEL_ACTIVE_REQ_STATUS_DEFINITELY_APPROVED = 2;
	int CANCEL_ACTIVE_REQ_STATUS_ALL_APPROVED = 3;

	/**
	 * NOT_AN_EVENT is 0, which sets it apart from the four real handling modes, numbered 1 to 4.
	 */
	int EVENT_FISCAL_CODE_HANDLING_BEHAVIOUR_NOT_AN_EVENT = 0;
	int EVENT_FISCAL_CODE_HANDLING_BEHAVIOUR_NONE         = 1;
	int EVENT_FISCAL_CODE_HANDLING_BEHAVIOUR_FREE         = 2;
	int EVENT_FISCAL_CODE_HANDLING_BEHAVIOUR_LISTED       = 3;
	int EVENT_FISCAL_CODE_HANDLING_BEHAVIOUR_BOTH         = 4;
}
