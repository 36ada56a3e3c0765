/*
 * Registers sync filters for workflow requests of one source. Sync builds a SQL where clause on
 * the request table and hands it to the sync manager. The clause requires the request's dates to
 * overlap the range, the req_source to match, and a target restriction to hold. It then registers,
 * for four child tables, an exists subquery requiring a parent request row that passes that same
 * clause. Workflow groups take precedence over the employee list, so addEmpIdent affects the
 * result only when no groups are set and must be called before Sync.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRRequestAttachmentSE;
import com.renvalor.hrobjects.HRRequestSE;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;

import java.util.ArrayList;
import java.util.List;

public class HRRequestHRWSyncHelper 
{

	private DbSyncContext sync_context;
	/**
	 * Supplies the workflow groups and employees that restrict which requests sync; addEmpIdent
	 * adds to its employee list.
	 */
	private HRTargetsHRW target;
	private IHRDateRange dates;
	private IHRRequest.RequestSource source;
	private boolean has_workFlow;
	private int workflow_user_id;

	
	
	public HRRequestHRWSyncHelper(HRTargetsHRW target, IHRRequest.RequestSource source, DbSyncContext sync_context, IHRDateRange dates, boolean has_workFlow, int workflow_user_id) 
	{
		this.sync_context = sync_context;
		this.target = target;
		this.source = source;
		this.dates = dates;
		this.has_workFlow = has_workFlow;
		this.workflow_user_id = workflow_user_id;
	}
	

	/**
	 * An employee equal to one already listed is not added again.
	 */
	public void addEmpIdent(IHREmpIdent emp)
	{
		if (!this.target.getEmpIdentList().getEmpIdents().contains(emp))
			this.target.getEmpIdentList().getEmpIdents().add(emp);
	}
	
	public void Sync(errorInfo err)
	{
		
		// The table name also serves as the column qualifier in every clause, so the sync
		// manager's query must refer to the request table by exactly this name.
		String table_where = HRRequest.getTableNameSTATIC();

		// With neither groups nor employees, the target becomes (1=0) and no request is synced.
		StringBuilder target_where = new StringBuilder();
		
		//When a workflow is active every sync request must have an active record in HRUserManagedWorkflowGroups table and a corresponding active record on associated HREmployeeWorkflowGroups table
		if (this.target.getWorkflowGroupIdentList().size()>0)
		{
			
			// Alias e is the groups managed by workflow_user_id and x is the employee's group
			// memberships. Both must be valid today, belong to the attendance module and match the
			// request's employee.
			target_where.append(" exists ( ");
			target_where.append(" select 1");
			target_where.append(" from "); 
			target_where.append(HRUserManagedWorkflowGroups.getTableNameSTATIC()); //Groups managed by user associated with terminal
			target_where.append(" e");
			target_where.append(" join ");
			target_where.append(HREmployeeWorkflowGroups.getTableNameSTATIC()); //Employee workflow groups
			target_where.append(" x on x.wf_module_id = e.wf_module_id and x.process_id = e.process_id and x.group_id = e.group_id and e.user_id = " );
			target_where.append( this.workflow_user_id );
			target_where.append(" where x.company_id = ");
			target_where.append(table_where);
			target_where.append(".company_id and x.emp_id = ");
			target_where.append(table_where);
			target_where.append(".emp_id and ");	
			target_where.append("e.end_date >= ");
			target_where.append(HRDate.today().toDbField()); //Managed groups must be managed by the user now
			target_where.append(" and "); 	
			target_where.append("e.start_date <= ");
			target_where.append(HRDate.today().toDbField()); //Managed groups must be managed by the user now
			target_where.append(" and "); 	
			target_where.append("x.end_date >= ");
			target_where.append(HRDate.today().toDbField()); //Workflow groups must be associated with the request employee now
			target_where.append(" and "); 				
			target_where.append("x.start_date <= ");
			target_where.append(HRDate.today().toDbField()); //Workflow groups must be associated with the request employee now
			target_where.append(" and "); 				

			target_where.append("e.wf_module_id = ");
			target_where.append(StringUtilities.quoteSimple( IHRRequest.WorkflowModule.WF_Attendance.getHRcode() ) ); 
			// Excludes requests of employees whose subject belongs to the managing user, so the
			// user does not receive their own requests.
			target_where.append("\n  and not exists( select 1");
			target_where.append("\n  from employees emp");
			target_where.append("\n  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id");
			target_where.append("\n  where emp.company_id = x.company_id and emp.emp_id = x.emp_id and sbj.user_id = e.user_id");
			target_where.append("\n  )");
			
			target_where.append(" and ");
			
			
			//Additional conditions dependent on groups associated with requests
			List<String> groups_where = new ArrayList<String>();

			
            // Each chosen group becomes one parenthesised condition, and the conditions are joined
            // with or. With two groups the clause reads ((group1 conditions) or (group2
            // conditions)), so membership in either group is enough.
            for (IHRWorkflowGroupIdent group: this.target.getWorkflowGroupIdentList().getIdents())
            {
            	//Condition searching active associations of processes and groups chosen by the user
            	groups_where.add("( x.wf_module_id ="+ StringUtilities.quoteSimple(group.getWorkflowModuleId().getHRcode()) + 
            			         " and x.process_id =" + StringUtilities.quoteSimple(group.getProcessId()) + 
            			         " and x.group_id =" + StringUtilities.quoteSimple(group.getGroupId()) +
            			         " and x.end_date >= " + HRDate.today().toDbField() +
            			         " and x.start_date <=" + HRDate.today().toDbField() + ")");
            }
			
			if (groups_where.size()>0)
			{
				target_where.append("(");
				target_where.append( StringUtilities.join(" or ", groups_where));
				target_where.append(")");
			}
			
			// Closes the exists opened at the start of the group branch.
			target_where.append(")");
			
				
		}
		else if (this.target.getEmpIdentList().getEmpIdents().size()>0)
		{

			//Additional conditions dependent on employees associated with requests
			List<String> emps_where = new ArrayList<String>();

			
            // One condition per employee, joined with or; company and employee ids are quoted by
            // quoteSimple.
            for (IHREmpIdent emp: this.target.getEmpIdentList().getEmpIdents())
            {
            	emps_where.add("("+ table_where + ".company_id =" + StringUtilities.quoteSimple(emp.getCompanyId()) + 
            			         " and "+ table_where + ".emp_id =" + StringUtilities.quoteSimple(emp.getEmpId()) + ")");
            			         
            }
			
			if (emps_where.size()>0)
			{
				target_where.append("(");
				target_where.append( StringUtilities.join(" or ", emps_where));
				target_where.append(")");
			}			
			
		}
		else		
			target_where.append("(1=0)");
		
		
		//Main filter conditions
		StringBuilder where = new StringBuilder();

		where.append(table_where);
		where.append(".end_date >= ");
		where.append(this.dates.getStartDate().toDbField());
		where.append(" and ");
		where.append(table_where);
		where.append(".start_date <=");
		where.append(this.dates.getEndDate().toDbField());
		where.append(" and ");
		where.append(table_where);
		where.append(".req_source = ");
		where.append(this.source.getAppCode());
		where.append(" and ");
		where.append(target_where);
				
		// The main clause keeps requests overlapping the range: end_date on or after the range
		// start and start_date on or before its end. With a range of days 10 to 20, a request over
		// days 5 to 12 passes and one over days 21 to 25 does not.
		this.sync_context.getSyncManager().addSyncTable_CustomWhere(table_where, where.toString());
		
		
		
		
		// A child row is kept when a request row with the same req_number and req_source satisfies
		// the main clause. That clause is reused verbatim, so its qualified columns resolve to the
		// subquery's request table.
		for (String table: new String[] {HRRequestInfoHRW.getTableNameSTATIC(), HRRequestHRWAttendanceLink.getTableNameSTATIC(), HRRequestSE.getTableNameSTATIC(), HRRequestAttachmentSE.getTableNameSTATIC() })
		{
			StringBuilder request_where = new StringBuilder();
			request_where.append(" exists (");
			request_where.append(" select 1 from ");
			request_where.append(table_where);
			request_where.append(" where ");				
			request_where.append(table_where);
			request_where.append(".req_number = ");
			request_where.append(table);
			request_where.append(".req_number");
			request_where.append(" and ");				
			request_where.append(table_where);
			request_where.append(".req_source = ");
			request_where.append(table);
			request_where.append(".req_source");
			request_where.append(" and ");				
			request_where.append(where);				
			request_where.append(" ) ");					

			
			this.sync_context.getSyncManager().addSyncTable_CustomWhere(table, request_where.toString());	
				
		}
		
	
	}	
	
	
}
