/*
 * Workflow request that is both an IHRRequest and a timeline item. It adds status info, a
 * justification behaviour code, a dashboard description and workflow level and processed flags.
 */
package com.renvalor.hrinterfaces.HRW;

import android.content.Context;

import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestStatusInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHRRequestHRW extends IHRRequest, IHRWorkflowTimelineItem
{

	/**
	 * Source-only marker that IHRRequestJustificationBehaviourItem puts on its int getter.
	 */
	@Retention( RetentionPolicy.SOURCE )
	@interface JustificationBehaviour {}

	/**
	 * These codes differ from IHRFutureRequest, where BEHAVIOUR_WHOLE_DAY is -1, DAILY_INTERVAL is
	 * -2 and RECURRING_INTERVAL is -3, while here they are 1, 4 and 5. Always qualify the constant
	 * with its interface.
	 */
	int BEHAVIOUR_DAILY_INTERVAL          = 4;
	int BEHAVIOUR_RECURRING_INTERVAL      = 5;
	int BEHAVIOUR_LONG_INTERVAL           = 6;
	int BEHAVIOUR_DURATION_WHOLE_DAY      = 7;
	int BEHAVIOUR_DURATION_DAILY_INTERVAL = 8;
	int BEHAVIOUR_DURATION_RECURRING_INTERVAL = 9;
	int BEHAVIOUR_UNSPECIFIED = 0;
	int BEHAVIOUR_WHOLE_DAY = 1;
	int BEHAVIOUR_HALF_DAY_MORNING = 2;
	int BEHAVIOUR_HALF_DAY_AFTERNOON = 3;
	int BEHAVIOUR_QUANTITY = 10;
	int BEHAVIOUR_MISSINGSTAMP = 11;
	int BEHAVIOUR_CHANGESHIFT_CODE = 12;
	int BEHAVIOUR_CHANGESHIFT_FREE = 13;

	IHRRequestStatusInfo getStatusInfo();


	int getJustificationBehaviour();

	String getDashboardDescription( Context context );

	boolean canShowDetail();

	/**
	 * @return `true` if the request is <u>still in process</u>
	 */
	boolean isInProgress();

	/**
	 * IHRWorkflow defines REQUEST_FAKE_LEVEL as 0.
	 */
	int getWorkflowLevel();

	boolean getWorkflowProcessed();
}
