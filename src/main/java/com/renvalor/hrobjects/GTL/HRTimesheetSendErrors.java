/*
 * Maps rows of the timesheet_errors table onto this object and back. Each row is keyed by company,
 * employee, item date and workflow module. The get...String methods supply the SQL, and the
 * bind... methods fill its placeholders in the same column order; getDbValues reads a row back in
 * the column order of getSelectStringSTATIC. Static helpers run bulk deletes over a date range, an
 * existence check, and a listing that adds each row's subject names. iterateByRange is called once
 * per row on the same DbIteratorContainer and opens its query only on the first call.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbQuery.QueryStatus;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequest.WorkflowModule;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrobjects.HREmpIdentList;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRTimesheetSendErrors extends DbSyncableDao
{
	protected	String					company_id;
	protected	String					emp_id;
	protected	IHRDate					item_date;
	/**
	 * Stored as an enum but written as its HR code and rebuilt with fromHRcode on read. Every bind
	 * method calls getHRcode on it, so it must be set before any save, delete or key lookup, or a
	 * NullPointerException follows.
	 */
	protected	IHRRequest.WorkflowModule	wf_module_id;
	protected	String					infos;
	protected	boolean					has_warnings;
	protected	boolean					has_errors;
	protected	int						req_number;			// Si valorizza solo quando fa la lettura della riga con IterateByRange
	private		IHRSbjInfo				sbjInfo;			// Se valorizzato indica l'anagrafica del dipendente. In questo modo, per ogni timesheetSendError si sa a chi appartiene l'errore

	@Override public String getTableName()
	{
	    return getTableNameSTATIC();
	}

	@Override public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	public String getCompanyId()
	{
		return company_id;
	}

	public void setCompanyId(String value)
	{
		this.company_id = value;
	}

	public String getEmpId()
	{
		return emp_id;
	}

	public void setEmpId(String value)
	{
		this.emp_id = value;
	}

	public IHRDate getItemDate()
	{
		return item_date;
	}

	public void setItemDate(IHRDate value)
	{
		this.item_date = value;
	}

	public WorkflowModule getWfModuleId()
	{
		return wf_module_id;
	}

	public void setWfModuleId(WorkflowModule value)
	{
		this.wf_module_id = value;
	}

	public String getInfos()
	{
		return infos;
	}

	public void setInfos(String value)
	{
		this.infos = value;
	}

	public boolean getHasWarnings()
	{
		return has_warnings;
	}

	public void setHasWarnings(boolean value)
	{
		this.has_warnings = value;
	}

	public boolean getHasErrors()
	{
		return has_errors;
	}

	public void setHasErrors(boolean value)
	{
		this.has_errors = value;
	}
	////////////////////////////////////////////////////////////////////////////////
	// MARK: - DbDao overrides
	////////////////////////////////////////////////////////////////////////////////

	@Override protected boolean bindAllColumns(DbStatement stmt, errorInfo error)
	{
		// Statement positions are 1-based and follow the column list of getInsertString and
		// getReplaceString, with sync_stamp last at position 8.
		stmt	.bind(this.company_id, 1, error)
				.bind(this.emp_id, 2, error)
				.bind(this.item_date, 3, error)
				.bind(this.wf_module_id.getHRcode(), 4, error)
				.bind(this.infos, 5, error)
				.bind(this.has_warnings, 6, error)
				.bind(this.has_errors, 7, error)
				.bind(this.sync_stamp, 8, error);
		return true;
	}

	@Override protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error)
	{
		// Positions 1 to 4 match the four key placeholders of getDeleteString and
		// getExistenceQueryString.
		stmt	.bind(this.company_id, 1, error)
				.bind(this.emp_id, 2, error)
				.bind(this.item_date, 3, error)
				.bind(this.wf_module_id.getHRcode(), 4, error);
		return true;
	}

	@Override protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error)
	{
		// The four SET values come first (1 to 4) and the key fills 5 to 8, because
		// getUpdateString puts its where clause after the SET list.
		stmt	.bind(this.infos, 1, error)
				.bind(this.has_warnings, 2, error)
				.bind(this.has_errors, 3, error)
				.bind(this.sync_stamp, 4, error)
				.bind(this.company_id, 5, error)
				.bind(this.emp_id, 6, error)
				.bind(this.item_date, 7, error)
				.bind(this.wf_module_id.getHRcode(), 8, error);
		return true;
	}
	
	@Override protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
    {
		// Query parameters are 0-based here, unlike the 1-based statement binds above.
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		query.setParameter(item_date, 2);
		query.setParameter(wf_module_id.getHRcode(), 3);
        return true;
    }

	@Override protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
    {
		// Only three parameters, matching getFullIteratorString, which filters on company,
		// employee and module but not on date. Iteration therefore covers every date for that
		// employee and module.
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		query.setParameter(wf_module_id.getHRcode(), 2);
        return true;
    }

	@Override protected void getDbValues(DbBaseQuery qry)
	{
		// Positions 0 to 7 follow getSelectStringSTATIC. Company and employee ids are trimmed so
		// padded values compare equal to the trimmed ids used elsewhere.
		this.company_id		= qry.getValue(0, this.company_id).trim();
		this.emp_id			= qry.getValue(1, this.emp_id).trim();
		this.item_date		= qry.getValue(2, this.item_date);
		// The raw code is read in the type given by getHRcodeTYPE, then turned back into the enum.
		WorkflowModule wf 	= WorkflowModule.fromHRcode(qry.getValue(3, WorkflowModule.getHRcodeTYPE()));
		this.wf_module_id	= wf;
		this.infos			= qry.getValue(4, this.infos);
		this.has_warnings	= qry.getValue(5, this.has_warnings);
		this.has_errors		= qry.getValue(6, this.has_errors);
		this.sync_stamp		= qry.getValue(7, this.sync_stamp);
	}
	
	@Override public DbDao factoryNew()
	{
		return new HRTimesheetSendErrors();
	}

	
	public IHRSbjInfo getSbjInfo()
	{
		return sbjInfo;
	}

	public void setSbjInfo(IHRSbjInfo value)
	{
		this.sbjInfo = value;
	}
	
	/**
	 * Only company and employee are copied; item date and module keep their current values.
	 */
	public void setHREmpIdent(IHREmpIdent empIdent)
	{
		this.company_id			= empIdent.getCompanyId();
		this.emp_id				= empIdent.getEmpId();

		return;
	}
	public int getReqNumber()
	{
		return this.req_number;
	}

	////////////////////////////////////////////////////////////////////////////////
	// MARK: - static methods
	////////////////////////////////////////////////////////////////////////////////

	// Esegue la delete della tabella
	public static int deleteByEmployeeDateRange(IHREmpIdent empIdent, IHRDateRange dr, IHRRequest.WorkflowModule wfModule, errorInfo error)
	{
		// Wraps the single employee in a list so both deletes share one query builder.
		IHREmpIdentList empList = new HREmpIdentList(empIdent);
		return deleteByEmployeesDateRange(empList, dr, wfModule, error);
	}
	
	/**
	 * Returns the row count from executeUpdateDelete. With a null or empty list there is no
	 * employee filter, so every employee's rows in the range and module are removed. With two
	 * employees, the dates and module take positions 1 to 3, and the pairs take 4-5 and 6-7.
	 */
	public static int deleteByEmployeesDateRange(IHREmpIdentList empIdents, IHRDateRange dr, IHRRequest.WorkflowModule wfModule, errorInfo error)
	{
		DbContext 				sel = DbSelector.get();
		DbStatement				stmt = sel.createStatement();
		StringBuilder			strBld = new StringBuilder();
		int						nempIdents = 0;
		int						i = 1;									// Indice binding

		strBld.append("delete from " + getTableNameSTATIC());
		strBld.append("\nwhere item_date between ? and ?");
		
		strBld.append("\nand wf_module_id = ?");
		
		// Se arriva empList costruisce: and (( company_id = ? and emp_id  = ?) or ( company_id = ? and emp_id  = ?))...)
		if ((empIdents!= null ) && (empIdents.getEmpIdents() != null) && ((nempIdents = empIdents.getEmpIdents().size()) > 0)) 
		{
			strBld.append( "\nand (" );
		
			// nCopies yields n identical pair clauses, so the placeholder count always equals
			// twice the list size bound below.
			strBld.append(StringUtilities.join(" or ", Collections.nCopies(nempIdents, "(company_id = ? and emp_id = ?)")));
			
			strBld.append( " ) " );	
		}
		
		
		stmt.setSqlString(strBld.toString());

		stmt	.bind(dr.getStartDate(), i++, error)
				.bind(dr.getEndDate(), i++, error)
				.bind(wfModule.getHRcode(), i++, error);
		
		
		if (nempIdents > 0) 
		{
			for (IHREmpIdent empI: empIdents.getEmpIdents()) 
			{
				stmt.bind(empI.getCompanyId(), i++, error);
				stmt.bind(empI.getEmpId(), i++, error);
			}		
		}

		int result = stmt.executeUpdateDelete(error); 
		
		return result;
	}

	// Esegue la delete della tabella
	public static int deleteByDateRange(IHRRequestTMW requestTmw, IHRRequest.WorkflowModule wfModule, errorInfo error)
	{
		// Passing a null list deletes across all employees between the request's start and end
		// dates.
		return deleteByEmployeesDateRange(null, new HRDateRange(requestTmw.getStartDate(), requestTmw.getEndDate()), wfModule, error);
	}
	
	// Esegue la lettura dei dati della GTL
	public HRTimesheetSendErrors iterateByRange(DbIteratorContainer iterCont, IHREmpIdent empIdent, IHRDateRange dr, errorInfo error)
	{	
		if (iterCont.isInitialized() == false)
		{
            // req_number is selected after the table's own columns, so it is read at index
            // getFieldCount() while the base mapping reads the earlier positions.
            String selectStr = "select a.*, b.req_number";
            // Each error is paired with every request whose start-to-end span contains its date,
            // so one error row appears once per covering request.
            String fromStr 	= " from timesheet_errors a" +
                              " join workflow_requests b" +
                              " on a.company_id = b.company_id and a.emp_id = b.emp_id" +
                              " and a.item_date between b.start_date and b.end_date";	
			
			String whereStr = " where b.req_source = ?" +
								" and b.company_id = ?" +
								" and b.emp_id = ?" +
                				" and b.end_date >= ?" +
                				" and b.start_date <= ?" +
                				" and wf_module_id = ?";

			// Rows come grouped by request, then by date within each request.
			String orderby = " order by b.req_number, a.item_date"; 	
			iterCont.setQryString(selectStr + fromStr + whereStr + orderby);

			DbQuery stmtQuery  = iterCont.getStmtIterate();

			int i = 0;
            stmtQuery.setParameter(IHRRequest.RequestSource.Timesheet.getAppCode(), i++);      
            stmtQuery.setParameter(empIdent.getCompanyId(), i++);      
	        stmtQuery.setParameter(empIdent.getEmpId(), i++);      
            stmtQuery.setParameter(dr.getStartDate(), i++);      
	        stmtQuery.setParameter(dr.getEndDate(), i++);
	        
	        stmtQuery.setParameter(WorkflowModule.WF_Timesheet.getHRcode(), i++);

			stmtQuery.open(error);
		}

		HRTimesheetSendErrors result = (HRTimesheetSendErrors)iterateOnNew(iterCont, error);
	
        if (result != null && error.isAllOk())
        {
            // The request number is read only when a row was returned and no error was raised.
            result.req_number = iterCont.getStmtIterate().getValue(getFieldCount(), result.req_number);
        }
		
		return result;

	}
	
	// Esegue la lettura dei dati della GTL
	public static List<HRTimesheetSendErrors> getAllErrorItems(IHRDateRange dr, WorkflowModule wfModule, errorInfo error)
	{		
		List<HRTimesheetSendErrors>			recipientList = new ArrayList<HRTimesheetSendErrors>();
		DbIteratorContainer                 iterCont      = new DbIteratorContainer();

        String selectStr = "select a.*, c.company_id as sbj_company, c.subject_id, c.surname, c.name";
		// Left joins keep error rows that have no matching employee or subject; their four extra
		// columns are then read with "" as the default argument.
		String fromStr = " from timesheet_errors a" +
                         " left join employees b on a.company_id = b.company_id and a.emp_id = b.emp_id" +
                         " left join subjects c on b.company_sbj_id = c.company_id and b.subject_id = c.subject_id";
			
		String whereStr =   " where a.item_date between ? and ?"+
							" and a.wf_module_id = ?";

        String orderby = " order by a.item_date"; 	

        iterCont.setQryString(selectStr + fromStr + whereStr + orderby);

        DbQuery stmtQuery = iterCont.getStmtIterate();

		int i = 0;
        stmtQuery.setParameter(dr.getStartDate(), i++);
        stmtQuery.setParameter(dr.getEndDate(), i++);
        stmtQuery.setParameter(wfModule.getHRcode(), i);

		stmtQuery.open(error);

		if (error.isAllOk())
		{
			// This instance only serves to call iterateOnNew; the loop reassigns tmSendError to
			// each new row object.
			HRTimesheetSendErrors	tmSendError	= new HRTimesheetSendErrors();

			while ((tmSendError = (HRTimesheetSendErrors)tmSendError.iterateOnNew(iterCont, error)) != null &&  error.isAllOk())
			{
                // The extra columns start right after the table columns and are read in select
                // order: company, subject id, surname, name. HRSbjInfo takes the name before the
                // surname.
                int j = getFieldCount();
                
                String sbjComp = stmtQuery.getValue(j++, "");
                String sbjId   = stmtQuery.getValue(j++, "");
                String sbjSurn = stmtQuery.getValue(j++, "");
                String sbjName = stmtQuery.getValue(j++, "");

				
                tmSendError.setSbjInfo(new HRSbjInfo(new HRSbjIdent(sbjComp, sbjId), sbjName, sbjSurn));
                
                recipientList.add(tmSendError);
			}
		}
		
		// A failure partway through the loop discards the rows gathered so far.
		if (!error.isAllOk())
			return null;
		
		return recipientList;
	}	
	
	/**
	 * Returns false when the query fails to open or yields no row. The query is closed on every
	 * path.
	 */
	public static boolean existsErrorByDateRange(IHRDate startDate, IHRDate endDate, WorkflowModule wfModule, errorInfo error)
	{
        DbQuery qry = DbContext.get().createQuery();
        
        qry.setSqlString("select exists (select 1 from " + getTableNameSTATIC() + " where item_date between ? and ? and wf_module_id = ? limit 1)");
        qry.setParameter(startDate, 0);
        qry.setParameter(endDate, 1);
        qry.setParameter(wfModule.getHRcode(), 2);
        qry.open(error);
        
        boolean exists = false;
        if (error.isAllOk() && qry.ReadNext(error) == QueryStatus.Ready)
        	exists = qry.getValue(0, false);
        qry.close(error);

        return exists;
	}
	
	/**
	 * Must equal the eight columns of getSelectStringSTATIC, because callers use it as the index
	 * of the first joined column.
	 */
	public static int getFieldCount()
	{
		return 8;
	}
	
	public static String getSelectStringSTATIC()
	{
		return "select company_id, emp_id, item_date, wf_module_id, infos, has_warnings, has_errors, sync_stamp from " + getTableNameSTATIC() + " ";
	}

	public static String getTableNameSTATIC()
	{
		return "timesheet_errors";
	}

	////////////////////////////////////////////////////////////////////////////////
	// MARK: - DbSyncableDao overrides
	////////////////////////////////////////////////////////////////////////////////

	@Override protected String getDeleteString()
	{
		return "delete from timesheet_errors where company_id = ? AND  emp_id = ? AND  item_date = ? AND wf_module_id = ?";
	}

	@Override protected String getExistenceQueryString()
	{
		return "select exists(select 1 from timesheet_errors where company_id = ? AND  emp_id = ? AND  item_date = ? AND wf_module_id = ? limit 1)";
	}

	@Override protected String getFullIteratorString()
	{
		return "select company_id, emp_id, item_date, wf_module_id, infos, has_warnings, has_errors, sync_stamp from timesheet_errors WHERE company_id = ? AND  emp_id = ? AND wf_module_id = ?";
	}

	@Override protected String getInsertString()
	{
		return "insert into timesheet_errors(company_id, emp_id, item_date, wf_module_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * replace into inserts the row, or overwrites the existing row that has the same key.
	 */
	@Override protected String getReplaceString()
	{
		return "replace into timesheet_errors(company_id, emp_id, item_date, wf_module_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, emp_id, item_date, wf_module_id, infos, has_warnings, has_errors, sync_stamp from timesheet_errors where company_id = ? AND  emp_id = ? AND  item_date = ? AND wf_module_id = ?";
	}

	@Override protected String getUpdateString()
	{
		return "update timesheet_errors set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  item_date = ? AND wf_module_id = ?";
	}

}
