/*
 * Maps rows of the employee_workflow_groups table, each assigning one employee (company and
 * employee id) to one workflow group (module, process, group) from a start date to an end date,
 * with a sync stamp. The bind methods feed parameters into the SQL strings at the end of the
 * class, so each bind order must match the placeholder order of the string it serves, and
 * getDbValues reads columns in the select order. The static methods build their own SQL. They list
 * the rows for the groups a user manages, collect person details for employees in a set of groups
 * over a date range, delete rows stamped before the current sync level, and check whether a user
 * manages an employee's group on a date.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest.WorkflowModule;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * As the delete, select-by-key and update strings show, the key columns are company_id, emp_id,
 * wf_module_id, process_id, group_id and start_date; an update changes only end_date and
 * sync_stamp.
 */
public class HREmployeeWorkflowGroups extends DbSyncableDao {
   // Membri a cui vengono mappati i valori
   protected String company_id;
                public String getCompanyId() { return company_id; }
                public void setCompanyId(String value) { this.company_id = value; }
   protected String emp_id;
                public String getEmpId() { return emp_id; }
                public void setEmpId(String value) { this.emp_id = value; }
   /**
    * Stored in the database as its HR code; every bind method reads it through getHRcode(), so it
    * must be non-null before any bind, or a NullPointerException follows.
    */
   protected WorkflowModule wf_module_id;
                public WorkflowModule getWfModuleId() { return wf_module_id; }
                public void setWfModule(WorkflowModule value) { this.wf_module_id = value; }
   protected String process_id;
                public String getProcessId() { return process_id; }
                public void setProcessId(String value) { this.process_id = value; }
   protected String group_id;
                public String getGroupId() { return group_id; }
                public void setGroupId(String value) { this.group_id = value; }
   protected IHRDate start_date;
                public IHRDate getStartDate() { return start_date; }
                public void setStartDate(IHRDate value) { this.start_date = value; }
   protected IHRDate end_date;
                public IHRDate getEndDate() { return end_date; }
                public void setEndDate(IHRDate value) { this.end_date = value; }

   // Metodi
   public int getFieldCount() { return getFieldCountSTATIC(); }

   @Override
   public String getTableName()  { return getTableNameSTATIC(); }

   @Override
   public String getSelectString() { return getSelectStringSTATIC(); }

   @Override
   protected boolean bindAllColumns(DbStatement _statement, errorInfo err_info) {
                   // Positions 1 to 8 follow the column list of the insert and replace strings;
                   // sync_stamp comes from the parent class.
                   _statement.bind(company_id, 1, err_info);
                   _statement.bind(emp_id, 2, err_info);
                   _statement.bind(wf_module_id.getHRcode(), 3, err_info);
                   _statement.bind(process_id, 4, err_info);
                   _statement.bind(group_id, 5, err_info);
                   _statement.bind(start_date, 6, err_info);
                   _statement.bind(end_date, 7, err_info);
                   _statement.bind(sync_stamp, 8, err_info);

      return true;
   }

   @Override
   protected boolean bindStatementByPrimaryKey(DbStatement _statement, errorInfo err_info) {
                   // Positions 1 to 6 follow the key order of the delete and existence strings;
                   // end_date and sync_stamp are not part of the key.
                   _statement.bind(company_id, 1, err_info);
                   _statement.bind(emp_id, 2, err_info);
                   _statement.bind(wf_module_id.getHRcode(), 3, err_info);
                   _statement.bind(process_id, 4, err_info);
                   _statement.bind(group_id, 5, err_info);
                   _statement.bind(start_date, 6, err_info);

      return true;
   }

   @Override
   protected boolean bindForFullUpdate(DbStatement _statement, errorInfo err_info) {
                   // The update string sets end_date and sync_stamp first, so they take positions
                   // 1 and 2, and the six key columns follow at 3 to 8.
                   _statement.bind(end_date, 1, err_info);
                   _statement.bind(sync_stamp, 2, err_info);
                   _statement.bind(company_id, 3, err_info);
                   _statement.bind(emp_id, 4, err_info);
                   _statement.bind(wf_module_id.getHRcode(), 5, err_info);
                   _statement.bind(process_id, 6, err_info);
                   _statement.bind(group_id, 7, err_info);
                   _statement.bind(start_date, 8, err_info);

      return true;
   }

   @Override
   protected boolean bindQueryByPrimaryKey(DbBaseQuery _query, errorInfo err_info) {
                   // Query parameters here are numbered from 0, while the statement binds above
                   // start at 1; the six values match the where clause of the select-by-key
                   // string.
                   _query.setParameter(company_id, 0);
                   _query.setParameter(emp_id, 1);
                   _query.setParameter(wf_module_id.getHRcode(), 2);
                   _query.setParameter(process_id, 3);
                   _query.setParameter(group_id, 4);
                   _query.setParameter(start_date, 5);

      return true;
   }

   @Override
   protected boolean bindFullIterator(DbBaseQuery _query, errorInfo err_info) {
                   // Binds only the first five key columns, matching the full-iterator string, so
                   // the query returns the rows for every start_date of one employee in one group.
                   _query.setParameter(company_id, 0);
                   _query.setParameter(emp_id, 1);
                   _query.setParameter(wf_module_id.getHRcode(), 2);
                   _query.setParameter(process_id, 3);
                   _query.setParameter(group_id, 4);

      return true;
   }

   @Override
   protected void getDbValues(DbBaseQuery _query) {
      // Valorizza i membri in ordine di allocazione della query con i valori provenienti dal database
                   company_id = _query.getValue(0, company_id).trim();
                   // Column indexes 0 to 7 follow the select string's column order; text columns
                   // are trimmed, so padded values come back without surrounding blanks.
                   emp_id = _query.getValue(1, emp_id).trim();
                   // The stored code is read as the module's code type, trimmed and turned back
                   // into a WorkflowModule.
                   wf_module_id = WorkflowModule.fromHRcode(_query.getValue(2, WorkflowModule.getHRcodeTYPE()).trim());
                   process_id = _query.getValue(3, process_id).trim();
                   group_id = _query.getValue(4, group_id).trim();
                   start_date = _query.getValue(5, start_date);
                   end_date = _query.getValue(6, end_date);
                   sync_stamp = _query.getValue(7, sync_stamp);
   }

   @Override
   public DbDao factoryNew(){
      return new HREmployeeWorkflowGroups();
   }

   @Override
   public void emptyValues() {
      // After the parent resets its members, end_date is set to the zero date, so a fresh object
      // never carries an unset end.
      super.emptyValues();
      // ValorI di default dei membri
                   end_date = HRDate.zero();
   }

   // Getters di membri tupla
   public IHREmpIdent getHREmpIdent(){
      return new HREmpIdent(company_id, emp_id);
   }

   public IHRWorkflowGroupIdent getWorkflowGroupIdent(){
      return new HRWorkflowGroupIdent(wf_module_id, process_id, group_id);
   }

   /**
    * Pairs start_date and end_date as they stand; after emptyValues the end of this range is the
    * zero date until it is set.
    */
   public IHRDateRange getDateRange(){
      return new HRDateRange(start_date, end_date);
   }

   // One "(module, process, group)" condition per group, at most maxItems of them
   private static String getFilterByWorkFlowGroupIdent(List<IHRWorkflowGroupIdent> wfGroupIdents, int maxItems){

      // Only the count of idents matters here. Each entry adds a condition with three
      // placeholders, and the caller must bind module, process and group in the same order and
      // with the same cap. For two idents the result is ((a.wf_module_id = ? and a.process_id =?
      // and a.group_id = ?) or (...)), with six placeholders in all.
      List<String> filters= new ArrayList<String>();

      if(wfGroupIdents!=null&&wfGroupIdents.size()>0){
         int index= 0;

         for(int i=0; i < wfGroupIdents.size(); i++){
            String singleFilter= "(a.wf_module_id = ? and "
               +          "a.process_id =? and "
               +          "a.group_id = ?)";
            filters.add(singleFilter);

            index++;

            // Stops once maxItems conditions exist, so a list longer than the cap yields exactly
            // maxItems conditions.
            if(index>=maxItems){
               break;
            }
         }  //for
         String resultString= StringUtilities.join(" or ", filters);

         return "("+resultString+")";
      }
      else{
         // A null or empty list gives a condition that is never true, so the query returns no rows
         // rather than every row.
         return "1=0";
      }//if(wfGroupIdents!=null...
   }

   public static List<HREmployeeWorkflowGroups> getMyManagedEmployeesWfGroups(int userId, List<WorkflowModule>
                                                                                     workflowModules, errorInfo err){

      // On success the list holds one object per distinct row; on any error null is returned
      // instead.
      List<HREmployeeWorkflowGroups> employeesManagedWfGroups= new ArrayList<HREmployeeWorkflowGroups>();

      StringBuilder query= new StringBuilder();

      query.append(" select distinct a.* from ");
      query.append(HREmployeeWorkflowGroups.getTableNameSTATIC());
      query.append(" a ");

      // Joins each assignment to the user's managed-groups rows on the same module, process and
      // group; no date condition is applied, so rows from all periods come back.
      query.append("\n join ");
      query.append(HRUserManagedWorkflowGroups.getTableNameSTATIC());
      query.append(" b on b.");
      query.append("wf_module_id");
      query.append(" = a.");
      query.append("wf_module_id");
      query.append( " and b.");
      query.append("process_id");
      query.append(" = a.");
      query.append("process_id");
      query.append( " and b." );
      query.append( "group_id" );
      query.append( "= a." );
      query.append( "group_id" );
      query.append( " and b." );
      query.append( "user_id" );
      query.append( " = ?" );


      // The module filter is added only for a non-empty list, with one placeholder per module;
      // three modules, for example, give in (?,?,? ).
      if(workflowModules!=null&&workflowModules.size()>0){
         query.append("\nand a.wf_module_id in (");
         String markers= StringUtilities.join(",", Collections.nCopies(workflowModules.size(), "?"));
         query.append(markers+" ) ");
      }

      DbIteratorContainer wfGroupsContainer= new DbIteratorContainer();
      wfGroupsContainer.setQryString(query.toString());

      DbQuery wfGroupQuery= wfGroupsContainer.getStmtIterate();
      // The user id is parameter 0 and module codes follow from 1 in list order; an empty list
      // binds nothing, which matches the absent in clause.
      wfGroupQuery.setParameter(userId, 0);

      if(workflowModules!=null){
         int j=1;
         for(WorkflowModule workflowModule : workflowModules){
            wfGroupQuery.setParameter(workflowModule.getHRcode(), j);
            j++;
         }
      }//if(workflowModules!=null)


      wfGroupQuery.open(err);
      if(err.isAllOk()){

         while( wfGroupQuery.ReadNext(err) == DbQuery.QueryStatus.Ready && err.isAllOk() && err.isAllOk() ){

            HREmployeeWorkflowGroups employeeWfGroup= new HREmployeeWorkflowGroups();
            // Each row goes into a fresh object, reset by emptyValues before getDbValues fills all
            // eight columns.
            employeeWfGroup.emptyValues();
            employeeWfGroup.getDbValues(wfGroupQuery);

            employeesManagedWfGroups.add(employeeWfGroup);
         }//while
      }//if(err.isAllOk())

      // An error at open or during reading discards any rows already collected.
      if(!err.isAllOk()){
         employeesManagedWfGroups= null;
      }

      return employeesManagedWfGroups;
   }

   public static List<IHRPersonInfo> getPersonInfoForGroups(List<IHRWorkflowGroupIdent> wfGroupIdents, IHRDateRange dateRange,
                                                            errorInfo err){

      List<IHRPersonInfo> result= new ArrayList<IHRPersonInfo>();

      String empWfGroupTableName= HREmployeeWorkflowGroups.getTableNameSTATIC();
      String employeeTableName= HREmployee.getTableNameSTATIC();
      String subjectTableName= HRSubject.getTableNameSTATIC();
      String companyTableName= HRCompany.getTableNameSTATIC();

      // Caps the filter at 331 groups; the binding loop below uses the same cap, so placeholders
      // and parameters stay equal in number.
      String filterByWorkFlowGroupIdent= getFilterByWorkFlowGroupIdent(wfGroupIdents, 331);

      DbIteratorContainer it= new DbIteratorContainer();
      // Selects each distinct employee with subject names and company description for assignments
      // that overlap the range. An assignment from 1 to 31 March overlaps a range from 15 March to
      // 15 April, because its start is before the range end and its end is after the range start.
      // The left join keeps employees without a company row, and their description becomes an
      // empty string.
      String query=
         " select distinct employee.company_id, employee.emp_id, employee.hire_date, employee.resign_date ,sbj.company_id, sbj.subject_id,sbj.name, sbj.surname ,coalesce(company.description,'') as company_description\n"
            +        "from "+ empWfGroupTableName+ " a \n"
            +        "join "+ employeeTableName+ " employee on employee.company_id = a.company_id and employee.emp_id = a.emp_id\n"
               +        "join "+ subjectTableName+ " sbj on sbj.company_id = employee.company_sbj_id and sbj.subject_id = employee.subject_id\n"
               +        "left join "+ companyTableName+ " company on company.company_id = employee.company_id\n"
               +        "where a.start_date <= ? "
               +        "and a.end_date >= ?\n"
               +        "and "+filterByWorkFlowGroupIdent;

      it.setQryString( query );

      DbQuery qry= it.getStmtIterate();

      // The first placeholder is compared with start_date, so it takes the range end; the second
      // is compared with end_date and takes the range start.
      qry.setParameter(dateRange.getEndDate(), 0).setParameter(dateRange.getStartDate(), 1);

      if(wfGroupIdents!=null){
         int index= 0;
         // Group parameters start at 2, three per group; with 331 groups they fill positions 2 to
         // 994.
         int j= 2;

         for(IHRWorkflowGroupIdent hrWorkflowGroup : wfGroupIdents){

            qry.setParameter(hrWorkflowGroup.getWorkflowModuleId().getHRcode(), j++);
            qry.setParameter(hrWorkflowGroup.getProcessId(), j++);
            qry.setParameter(hrWorkflowGroup.getGroupId(), j++);

            index++;

            // Same cap as the filter, so no more values are bound than the filter has
            // placeholders.
            if(index>=331){
               break;
            }
         }
      }//if(wfGroupIdents!=null)

      qry.open(err);

      if(err.isAllOk()){

         HRDate dummy= HRDate.zero();

         while(qry.ReadNext(err) == DbQuery.QueryStatus.Ready && err.isAllOk() && err.isAllOk() ){

            // Columns 0 to 8 are read in select order: the employee key and dates, the subject key
            // and names, then the company description.
            IHREmpIdent empIdent= new HREmpIdent(qry.getValue(0, ""), qry.getValue(1, ""));
            HREmpInfo empInfo= new HREmpInfo(empIdent, qry.getValue(2, dummy), qry.getValue(3, dummy));
            HRSbjIdent sbjIdent= new HRSbjIdent(qry.getValue(4, ""), qry.getValue(5, ""));
            HRSbjInfo sbjInfo= new HRSbjInfo(sbjIdent, qry.getValue(6,""), qry.getValue(7,""));
            // The company id comes from the employee key, not from the joined company row, so it
            // is set even when the left join finds no company.
            HRCompanyInfo companyInfo= new HRCompanyInfo(empIdent.getCompanyId(), qry.getValue(8,""));

            result.add(new HRPersonInfo(empInfo, companyInfo, sbjInfo, null));

         }//while

      }//if err.isAllOk()

      // As in the managed-groups listing, an error discards any partial result and null is
      // returned.
      if(!err.isAllOk()){
         result= null;
      }

      return result;
   }


   public static int customSyncTable(IHREmpIdent employeeIdent, IHRDateRange dateRange, int userId,
                                     DbSyncContext sync_ctx, errorInfo err){

      DbStatement stmt = DbSelector.get().createStatement();

      // Deletes one employee's rows that meet three conditions: the sync_stamp is below the
      // current sync level, the row's dates lie inside the range, and the user manages its group
      // through a managed-groups row that overlaps the range. The table name prefixes the columns
      // so that the outer row can be told apart from the managed-groups row inside the exists.
      String query= " delete from "+ getTableNameSTATIC()
         +         " where exists ( "
         +                  "  select 1 from "+ HRUserManagedWorkflowGroups.getTableNameSTATIC()
         +                     "   where "+HRUserManagedWorkflowGroups.getTableNameSTATIC()+".user_id = ? "
         +                     "  and "+ HRUserManagedWorkflowGroups.getTableNameSTATIC()+".end_date >= ? "
         +                     "  and "+ HRUserManagedWorkflowGroups.getTableNameSTATIC()+".start_date <= ? "
         +                     "  and "+HRUserManagedWorkflowGroups.getTableNameSTATIC()+".wf_module_id = "+ getTableNameSTATIC()+".wf_module_id "
         +                     "  and "+HRUserManagedWorkflowGroups.getTableNameSTATIC()+".process_id = "+ getTableNameSTATIC()+".process_id "
         +                     "  and "+HRUserManagedWorkflowGroups.getTableNameSTATIC()+".group_id = "+ getTableNameSTATIC()+".group_id "
         +                     ")"
         +         "  and "+ getTableNameSTATIC()+".company_id = ? and "+ getTableNameSTATIC()+".emp_id = ? and "+ getTableNameSTATIC()+".end_date <= ? and "+ getTableNameSTATIC()+".start_date >= ?"
         +         " and "+ getTableNameSTATIC()+".sync_stamp < ?";

      stmt.setSqlString(query);

      // Statement binds are 1-based. Position 1 is the user; the range start is tested against the
      // managed row's end_date and the range end against its start_date, which is the overlap
      // test.
      stmt.bind(userId, 1, err).bind(dateRange.getStartDate(), 2, err).bind(dateRange.getEndDate(), 3, err);

      // Parameters 6 and 7 are bound in the reverse sense to 2 and 3: an employee row qualifies
      // only if end_date <= range end and start_date >= range start, so it lies inside the range.
      stmt.bind(employeeIdent.getCompanyId(), 4, err).bind(employeeIdent.getEmpId(), 5, err).bind(dateRange.getEndDate(), 6, err).bind(dateRange.getStartDate(), 7, err);

      // The sync level limits the delete to rows stamped before it.
      stmt.bind(sync_ctx.getSyncLevel(err), 8, err);

      // The return value is the number of rows removed.
      int deletedRows= stmt.executeUpdateDelete(err);

      return deletedRows;
   }

   public static int customSyncTable(IHRDateRange dateRange, WorkflowModule wfModule,
                                     DbSyncContext sync_ctx, errorInfo err){

      DbStatement stmt = DbSelector.get().createStatement();

      // Unlike the per-employee variant, rows only need to overlap the range, not lie inside it,
      // and rows of all employees in the module are covered.
      String query= " delete from "+ getTableNameSTATIC()
         +         " where end_date >= ? and start_date"
         +" <= ? and wf_module_id = ?"
         +         " and sync_stamp < ?";

      stmt.setSqlString(query);

      // The range start is tested against end_date and the range end against start_date, matching
      // the overlap test in the where clause.
      stmt.bind(dateRange.getStartDate(), 1, err).bind(dateRange.getEndDate(), 2, err);
      stmt.bind(wfModule.getHRcode(), 3, err).bind(sync_ctx.getSyncLevel(err), 4, err);
      int deletedRows= stmt.executeUpdateDelete(err);
      return deletedRows;
   }

   public static boolean check(IHREmpIdent employeeIdent, IHRDate checkDate, int userId, WorkflowModule wfModule,
                               errorInfo err){

      boolean result= false;

      DbQuery qry= DbSelector.get().createQuery();
      // True only when the employee is in a group of the given module on checkDate and the user
      // manages that same group on that date; both between tests include their end points.
      String qryString= "select exists (\n"+
         "  select 1 from "+getTableNameSTATIC()+" x \n"+
         "  join "+ HRUserManagedWorkflowGroups.getTableNameSTATIC()+" y on y.user_id = ? and y.wf_module_id = x.wf_module_id and y.process_id = x.process_id and y.group_id = x.group_id\n"+
         "  where x.company_id = ? and x.emp_id = ? and ? between x.start_date and x.end_date and x.wf_module_id = ?\n"+
         "  and ? between y.start_date and y.end_date\n"+
         "  limit 1\n"+
         ")";
      qry.setSqlString(qryString);

      // Parameters 0 to 5 are, in order: user, company, employee, date, module code and date; the
      // date is bound twice, once for each test.
      qry.setParameter(userId, 0).setParameter(employeeIdent.getCompanyId(), 1).setParameter(employeeIdent.getEmpId(), 2).setParameter(checkDate, 3).setParameter(wfModule.getHRcode(), 4).setParameter(checkDate, 5);

      qry.open(err);

      // Unless the query opens without error and a row is read, result stays false, so a failure
      // returns the same as no match.
      if(err.isAllOk()&&qry.ReadNext(err) == DbQuery.QueryStatus.Ready){
         result= qry.getValue(0, false);
      }

      // The query is closed whether or not open succeeded.
      qry.close(err);

      return result;
   }

   /**
    * Eight matches the column count of the select and insert strings.
    */
   public static final int getFieldCountSTATIC(){ return 8; }

   // Select string ottimizzata
   public static final String getSelectStringSTATIC(){ return "select company_id, emp_id, wf_module_id, process_id, group_id, start_date, end_date, sync_stamp from employee_workflow_groups "; }

   // Il nome della tabella nel database
   public static final String getTableNameSTATIC() { return "employee_workflow_groups"; }

   /**
    * The key order here matches bindStatementByPrimaryKey.
    */
   @Override
   protected String getDeleteString() { return "delete from employee_workflow_groups where company_id = ? AND  emp_id = ? AND  wf_module_id = ? AND  process_id = ? AND  group_id = ? AND  start_date = ? "; }

   @Override
   protected String getExistenceQueryString() { return "select exists(select 1 from employee_workflow_groups where company_id = ? AND  emp_id = ? AND  wf_module_id = ? AND  process_id = ? AND  group_id = ? AND  start_date = ?  limit 1)"; }

   @Override
   protected String getFullIteratorString() { return "select company_id, emp_id, wf_module_id, process_id, group_id, start_date, end_date, sync_stamp from employee_workflow_groups WHERE company_id = ? AND  emp_id = ? AND  wf_module_id = ? AND  process_id = ? AND  group_id = ? "; }

   /**
    * Insert and replace list the eight columns in the order bindAllColumns binds them; replace
    * overwrites any row with the same key.
    */
   @Override
   protected String getInsertString() { return "insert into employee_workflow_groups(company_id, emp_id, wf_module_id, process_id, group_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)"; }

   @Override
   protected String getReplaceString() { return "replace into employee_workflow_groups(company_id, emp_id, wf_module_id, process_id, group_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)"; }

   @Override
   protected String getSelectByPrimaryKeyString() { return "select company_id, emp_id, wf_module_id, process_id, group_id, start_date, end_date, sync_stamp from employee_workflow_groups where company_id = ? AND  emp_id = ? AND  wf_module_id = ? AND  process_id = ? AND  group_id = ? AND  start_date = ? "; }

   /**
    * Only end_date and sync_stamp change; bindForFullUpdate binds them ahead of the key.
    */
   @Override
   protected String getUpdateString() { return "update employee_workflow_groups set end_date = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  wf_module_id = ? AND  process_id = ? AND  group_id = ? AND  start_date = ? "; }
}
