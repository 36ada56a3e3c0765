package com.renvalor.hrinterfaces.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Request placed ahead of time, either overtime or anomaly kind.
 */
public interface IHRFutureRequest
{

	@Retention( RetentionPolicy.SOURCE )
	@interface Behaviour {}

	/**
	 * These codes differ from the ones in IHRRequestHRW. Overtime is 14 and the anomaly codes are
	 * negative, so they don't collide with codes 1 to 13 there.
	 */
	int BEHAVIOUR_OVERTIME = 14;

	int BEHAVIOUR_WHOLE_DAY = -1;

	int BEHAVIOUR_DAILY_INTERVAL = -2;

	int BEHAVIOUR_RECURRING_INTERVAL = -3;

	int BEHAVIOUR_UNSPECIFIED = 0;

	/**
	 * The type of a request is found by checking whether its behaviour is in one of these arrays.
	 * A new behaviour must be added to the right one.
	 */
	int[] ANOMALY_TYPE_BEHAVIOURS = new int[]{ BEHAVIOUR_WHOLE_DAY, BEHAVIOUR_DAILY_INTERVAL, BEHAVIOUR_RECURRING_INTERVAL };

	int[] OVERTIME_TYPE_BEHAVIOURS = { BEHAVIOUR_OVERTIME };

	String getBehaviourDescription( Context context );

	int getBehaviour();

	/**
	 * @return the date interval of this request
	 */
	IHRDateRange getDateRange();


	/**
	 * @return the existing {@link  IHRStampPair stamp pair}
	 */
	IHRStampPair getStampPair();

	/**
	 * Check this before calling getStampPair.
	 */
	boolean hasStampPair();

	/**
	 * @return the date time used as reference for this request
	 */
	IHRDateTime getDateTimeReference();

	String getCaptionTimelineItem( Context context );

	String getCaptionRequestHelper( Context context );

}
