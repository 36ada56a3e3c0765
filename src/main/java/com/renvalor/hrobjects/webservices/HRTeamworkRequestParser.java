/*
 * Stores a teamwork request payload together with its detail rows. parse chooses a branch from the
 * request source. A diary request is saved as its header record, then its employee list goes
 * through parseRequestEmployees. A budget request is saved as its header, then its monthly, weekly
 * and daily arrays go through parseBudgetDetail. The shared errorInfo is checked between most
 * steps, and malformed JSON surfaces as JSONException.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Daily;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Monthly;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Weekly;
import com.renvalor.hrobjects.GTL.HRRequestDiaryDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class
HRTeamworkRequestParser
	{
	/**
	 * Payload keys: company and employee ids inside each employee object, the employee array, the
	 * per-entry deletion flag, and the three budget arrays.
	 */
	public final static String	JSON_company_id		= "idcompany";
	public final static String	JSON_emp_id	= "idemploy";
	public final static String	JSON_TMW_EMPLOYEES 	=	"employees";
	public final static String	JSON_EMPLOYEES_DELETED 	=	"is_deleted";
	public final static String	JSON_BDG_DAILY 	=	"daily_bdg";
	public final static String	JSON_BDG_WEEKLY =	"weekly_bdg";
	public final static String	JSON_BDG_MONTHLY =	"monthly_bdg";	
	
	public
	HRTeamworkRequestParser()
		{

		}
	
	/**
	 * Any source other than the two teamwork values falls through both branches and leaves p_error
	 * untouched.
	 */
	public static void
	parse( JSONObjectExt 	 p_json_request ,
		   DbSyncContext 	 p_syncx		,
		   IHRRequest.RequestSource 	 p_source		,
		   errorInfo 		 p_error
		 )
		throws JSONException
		{
		
		/*
		 * parse request data
		 */
		if ( p_source == IHRRequest.RequestSource.Teamwork_Diary )
			{
			HRRequestTMW_Diary  dtl_request = null;
			int					req_number  = 0;
			
			dtl_request = new HRRequestTMW_Diary();
			dtl_request.fromWebServiceValue( p_json_request );
			// The number is read from the header before it is saved and handed to the employee
			// step. Passing true there makes that step delete every stored detail row of this
			// number first, whenever the payload carries an employees key.
			req_number = dtl_request.getReqNumber();
			dtl_request.doReplace( p_error );
			if ( p_error.isAllOk() )
				{
				parseRequestEmployees	(
										 p_json_request ,
										 p_syncx		,
										 req_number     ,
										 true 		    , // p_del_dtl_items
										 p_error
						   				);
				}
			}
		else if ( p_source == IHRRequest.RequestSource.Teamwork_Budget )
			{
			HRRequestTMW_Budget req_budget  = null;
			int					req_number  = 0;
			IHRDate				start_date = null;
			
			req_budget = new HRRequestTMW_Budget();
			req_budget.fromWebServiceValue( p_json_request );
			// The start date is read before the save; it is later passed to each daily row, while
			// the header's company id goes to the weekly rows.
			start_date = req_budget.getStartDate();
			req_number = req_budget.getReqNumber();
			req_budget.doReplace( p_error );
			if ( p_error.isAllOk() )
				{
				parseBudgetDetail( p_json_request	,
								   p_syncx			,
								   req_budget.getCompanyId() ,
						           req_number			,
						           start_date			,
						           p_error
					             );
				}
			}
		}
	
	/**
	 * Saves one detail row per employee of a request. It returns without change when p_error
	 * already holds an error or the payload has no employees key, so an absent key keeps the
	 * existing rows. With p_del_dtl_items true, all stored rows of the request are deleted first.
	 * Each entry is keyed by request number, company id and employee id, looked up, filled from
	 * JSON and stamped by the sync context. It is then deleted or replaced.
	 */
	public static void
	parseRequestEmployees( JSONObjectExt 	p_json_request ,
			               DbSyncContext 	p_syncx		   ,
			               int 				p_req_number   ,
			               boolean 			p_del_dtl_items ,
			               errorInfo 		p_error
			             )
		throws JSONException 
		{
		HRRequestDiaryDetailTMW dtl_item = null;
		JSONArray 			   	     a_emps	  = null;
		JSONObjectExt 				 jsn_emp  = null;
		
		/*
		 * check parameters and data
		 */
		if ( !p_error.isAllOk() ) return;
		if ( !p_json_request.has( JSON_TMW_EMPLOYEES ) ) 
			{
			return;
			}
		else
			{
			if ( p_del_dtl_items == true )
				{
				HRRequestDiaryDetailTMW.deleteByRequestNumber( p_req_number, p_error );
				}

			// One row object is reused for every entry and emptied at the top of each pass before
			// its keys are set.
			dtl_item = new HRRequestDiaryDetailTMW();
	
			if ( !p_error.isAllOk() ) return;
			
			/*
			 * prepare employee list
			 */
			a_emps  = p_json_request.getJSONArray( JSON_TMW_EMPLOYEES );
			
			List<IHREmpIdent> emp_refs = new ArrayList<>();
			
			/*
			 * process all employees for this request
			 */
			for ( int e_index=0; e_index < a_emps.length(); e_index++ )
				{
				// An error from a delete or replace is caught here on the next pass, and the test
				// after the loop then skips the custom sync. A failing lookup instead returns at
				// once.
				if ( !p_error.isAllOk() ) break;
				jsn_emp = JSONObjectExt.getCopy(a_emps.getJSONObject( e_index ));
		
				/*
				 * read all the related entries from the database
				 */
				dtl_item.emptyValues();
				dtl_item.setReqNumber( p_req_number );
				// getString throws JSONException when idcompany or idemploy is missing, ending the
				// parse after the earlier entries were written.
				dtl_item.setCompanyId( jsn_emp.getString(JSON_company_id) );
				dtl_item.setEmpId	 ( jsn_emp.getString(JSON_emp_id) );
				dtl_item.getByPrimaryKey( p_error );
				if ( !p_error.isAllOk() ) return;
				
				/*
				 * read webservice values and push to db
				 */
				dtl_item.fromWebServiceValues( jsn_emp );
				p_syncx.setSyncStamp( dtl_item );
				// An absent flag counts as false: "is_deleted": true deletes the row, while no key
				// or false replaces it. Deleted employees are still added to emp_refs.
				if ( jsn_emp.has(JSON_EMPLOYEES_DELETED) )
					{
					if ( jsn_emp.getBoolean( JSON_EMPLOYEES_DELETED ) == true )
						dtl_item.doDelete( p_error );
					else
						dtl_item.doReplace( p_error );
					}
				else
					{
					dtl_item.doReplace( p_error );
					}
				
				/*
				 * save employee reference for custom sync table
				 */
				emp_refs.add( dtl_item.getHREmpIdent() ); 
				}

			/*
			 * custom sync the employees for this request
			 */
			if ( p_error.isAllOk() && emp_refs.size() > 0 )
				{
				// Runs once after the loop with the reference of every employee seen, deleted or
				// not; an empty employees array skips it.
				HRRequestDiaryDetailTMW.customSyncTable( p_req_number	,
						 							     p_syncx		,
					                                     emp_refs		,
					                                     p_error
					                                   );
				}
			}
		}

	/**
	 * Replaces the budget rows of a request in the order monthly, weekly, daily. For each array
	 * that is present, the stored rows of that kind are deleted by request number. Every entry is
	 * then parsed, written with doReplace and passed through fillWorkingTable. A row counter set
	 * on each row object carries across the three kinds, as traced at rowIndex.
	 */
	public static void
	parseBudgetDetail( JSONObjectExt 	p_json_request ,
			           DbSyncContext 	p_syncx		   ,
			           String			p_company_id   ,
			           int 				p_req_number   ,
			           IHRDate 			p_start_date   ,
			           errorInfo 		p_error
			         )
		throws JSONException 
		{
		HRBudgetTMW_Daily   dtl_bdg_daily	= null;
		HRBudgetTMW_Weekly  dtl_bdg_weekly = null;
		HRBudgetTMW_Monthly dtl_bdg_monthly = null;
		JSONArray 	   a_budget  = null;
		JSONObjectExt  jsn_budget = null;
		// Starts at 0, so weekly or daily rows begin from 0 when the kinds before them are absent.
		int rowIndex = 0;
		
		/*
		 * check parameters and data
		 */
		
		if (p_json_request.has(JSON_BDG_MONTHLY))
		{
			a_budget = p_json_request.getJSONArray(JSON_BDG_MONTHLY);
			dtl_bdg_monthly = new HRBudgetTMW_Monthly();
			dtl_bdg_monthly.deleteByRequestNumber(p_req_number, p_error);
			
			if ( !p_error.isAllOk() ) return;
			
			dtl_bdg_monthly.setRowIndex(0);
			
			/*
			 * process all monthly budget rows for this request
			 */
			for ( int e_index=0; e_index < a_budget.length(); e_index++ )
				{ 
				if ( !p_error.isAllOk() ) break;
				jsn_budget = JSONObjectExt.getCopy(a_budget.getJSONObject( e_index ));
		
				/*
				 * reset the budget row for this request
				 */
				dtl_bdg_monthly.emptyValues();
				dtl_bdg_monthly.setReqNumber( p_req_number );
								 
				/*
				 * read webservice values and push to db
				 */
				dtl_bdg_monthly.fromWebServiceValue( jsn_budget );
				dtl_bdg_monthly.doReplace( p_error );
				dtl_bdg_monthly.fillWorkingTable(p_error);
				}
				// Read after the loop. If the monthly object reports 12 here, the weekly object's
				// counter is set to 12 before its first row.
				rowIndex = dtl_bdg_monthly.getRowIndex();
		}
		if (p_json_request.has(JSON_BDG_WEEKLY))
			{
			a_budget = p_json_request.getJSONArray(JSON_BDG_WEEKLY);
			dtl_bdg_weekly = new HRBudgetTMW_Weekly();
			dtl_bdg_weekly.deleteByRequestNumber(p_req_number, p_error);
			
			// A failure here returns with the monthly rows already written and the daily kind
			// untouched.
			if ( !p_error.isAllOk() ) return;
			
			dtl_bdg_weekly.setRowIndex(rowIndex);
			
			/*
			 * process all weekly budget rows for this request
			 */
			for ( int e_index=0; e_index < a_budget.length(); e_index++ )
				{ 
				if ( !p_error.isAllOk() ) break;
				jsn_budget = JSONObjectExt.getCopy(a_budget.getJSONObject( e_index ));
		
				/*
				 * reset the budget row for this request
				 */
				dtl_bdg_weekly.emptyValues();
				dtl_bdg_weekly.setReqNumber( p_req_number );
								 
				/*
				 * read webservice values and push to db
				 */
				dtl_bdg_weekly.fromWebServiceValue( jsn_budget );
				dtl_bdg_weekly.doReplace( p_error );
				// The header's company id is set on each weekly row before fillWorkingTable; the
				// monthly and daily objects are not given it in this method.
				dtl_bdg_weekly.setCompanyId(p_company_id);
				dtl_bdg_weekly.fillWorkingTable(p_error);
				}
				rowIndex = dtl_bdg_weekly.getRowIndex();
			}
		
		if (p_json_request.has(JSON_BDG_DAILY))
			{
			a_budget = p_json_request.getJSONArray(JSON_BDG_DAILY);
			dtl_bdg_daily = new HRBudgetTMW_Daily();
			dtl_bdg_daily.deleteByRequestNumber(p_req_number, p_error);
			
			if ( !p_error.isAllOk() ) return;
			
			// Daily rows continue the counter from weekly, or from monthly when weekly is absent,
			// and each entry is read together with the request start date.
			dtl_bdg_daily.setRowIndex(rowIndex);
			
			/*
			 * process all daily budget rows for this request
			 */
			for ( int e_index=0; e_index < a_budget.length(); e_index++ )
				{ 
				if ( !p_error.isAllOk() ) break;
				jsn_budget = JSONObjectExt.getCopy(a_budget.getJSONObject( e_index ));
		
				/*
				 * reset the budget row for this request
				 */
				dtl_bdg_daily.emptyValues();
				dtl_bdg_daily.setReqNumber( p_req_number );
								 
				/*
				 * read webservice values and push to db
				 */
				dtl_bdg_daily.fromWebServiceValue( jsn_budget,p_start_date);
				dtl_bdg_daily.doReplace( p_error );
				dtl_bdg_daily.fillWorkingTable(p_error);
				}
			}
		}
	}
