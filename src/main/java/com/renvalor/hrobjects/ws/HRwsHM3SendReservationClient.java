/*
 * Builds the "hptm_fmoreserve" call that submits one reservation. The canteen, menu, rule, course
 * list and ignore-warnings flag are held from construction and turned into six request parameters
 * when injectSelfParameters runs.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Canteen;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Menu;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Rule;
import com.renvalor.zobjects.parametersinjectors.BooleanParameterInjector;
import com.renvalor.zobjects.parametersinjectors.DateParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRwsHM3SendReservationClient
extends HRwsHM3Client
{
	public static final String P_IGNORE_WARNINGS = "pIgnoreWarnings";
	public static final String P_LIST = "pCourseList";
	
	HM3Canteen canteen;
	HM3Menu menu;
	HM3Rule rule;
	JSONObjectExt course_list;
	boolean ignore_warnings;
	
	public HRwsHM3SendReservationClient( HM3Canteen canteen_, HM3Menu menu_, HM3Rule rule_, JSONObjectExt course_list_, boolean ignore_warnings_ )
	{
		super( "hptm_fmoreserve" );
		// These two inherited flags are switched on only for this request, before any of its own
		// fields are set.
		allow_missing_status = true;
		bypass_ko = true;
		
		canteen = canteen_;
		menu = menu_;
		rule = rule_;
		course_list = course_list_;
		ignore_warnings = ignore_warnings_;
	}

	
	@Override
	public void injectSelfParameters(errorInfo err)
	{
		super.injectSelfParameters(err);
		
		// Ids and the date are read from the held objects at injection time, not at construction,
		// so changes made to them before injection are what gets sent.
		addParameterInjector( StringParameterInjector.get( "pGmnCode", canteen.getCanteenId() ) );
		addParameterInjector( StringParameterInjector.get( "pMnuCode", menu.getMenuId() ) );
		addParameterInjector( StringParameterInjector.get( "pRuleCode", rule.getRuleId() ) );
		addParameterInjector( DateParameterInjector.get( "pDate", menu.getMenuDate() ) );

		// The flag goes through BooleanParameterInjector.getAsBoolean, and the course list is sent
		// as the JSON text of the object in a string parameter.
		addParameterInjector( BooleanParameterInjector.getAsBoolean( "pIgnoreWarnings", ignore_warnings ) );
		addParameterInjector( StringParameterInjector.get( "pCourseList", course_list.toString()) );
	}
	
}
