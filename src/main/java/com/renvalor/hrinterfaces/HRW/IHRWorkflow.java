package com.renvalor.hrinterfaces.HRW;

/**
 * Workflow level and local action codes.
 */
public interface IHRWorkflow
{
	/**
	 * approving level of the described request item in the {@link IHRWorkflowTimelineItemReasons timeline}
	 */
	int REQUEST_FAKE_LEVEL                 = 0;

	/**
	 * NONE is -1 because 0 is already taken by LOCAL_ACTION_MODIFY_NOTES below. New actions must
	 * avoid values that are in use.
	 */
	short LOCAL_ACTION_NONE = -1;
	short LOCAL_ACTION_APPROVE = 1;
	short LOCAL_ACTION_REJECT  = 2;
	short LOCAL_ACTION_CANCEL  = 3;
	short LOCAL_ACTION_RESET   = 4; /* restart WF */
	short LOCAL_ACTION_SEND    = 5;

	/**--------------------------------------------------
	 *  Extended Editing
	 * ------------------------------------------------*/
	short LOCAL_ACTION_MODIFY_NOTES         = 0;
	short LOCAL_ACTION_CHANGE_ATTACHMENTS   = 6;
}
