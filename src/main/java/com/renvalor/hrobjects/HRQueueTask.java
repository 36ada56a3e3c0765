/*
 * Maps one row of the app_queue table, a queue of tasks, onto fields and back, and adds static
 * queries that look only at tasks whose status is Pending or Retrying. Writes bind the fields into
 * the insert and update strings by 1-based position. Reads copy the select columns back by 0-based
 * position in getDbValues. Every column list, bind chain and read index therefore has to keep the
 * same column order. A change to one of them needs the same change in all of them and in the field
 * count.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.sync.IQueuableObject;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.IHRQueueTask;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.zinterfaces.IZTask;
import com.renvalor.zobjects.app.ZPrefsContext;

/*
 CLASS NAME THAT EXTENDS DAO: com.renvalor.hrobjects.HRQueueTask
 NAMESPACE: com.renvalor.hrobjects
 TABLE NAME: app_queue
 */

public class HRQueueTask extends com.renvalor.dblib.DbDao implements IHRQueueTask
{

	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	public final static com.renvalor.dblib.DbID getDbIDSTATIC()
	{
		// Each query and statement built in this class uses the connection chosen by this id,
		// through getDbID or DbSelector.get.
		return com.renvalor.dblib.DbID.Queue;
	}

	public com.renvalor.dblib.DbID getDbID()
	{
		return getDbIDSTATIC();
	}

	//-----------------------------------------------------------------
	//fields
	
	//all normal native fields and classes:
	protected long row_id;
	/**
	 * Fields follow the column order of the select strings, from task_type to
	 * is_payload_compressed; row_id comes before them as column 0.
	 */
	protected String task_type;
	protected IZTask.TaskPriority priority;
	protected String user_name;
	protected String password;
	protected String p_company_id;
	protected String p_emp_id;
	protected IHRDate p_start_date;
	protected IHRDate p_end_date;
	protected String p_payload;
	/**
	 * The static nrRequestQueued filters on the p_int_2 column when it is given a nonzero number.
	 */
	protected int p_int_1, p_int_2;
	protected boolean p_bool_1, p_bool_2;
	protected String p_str_1, p_str_2;
	protected long p_crc;
	protected String p_targets;
	protected IHRDateTime submitted;
	protected IHRDateTime last_run;
	protected int retries;
	protected IZTask.TaskStatus status;
	protected String last_info;
	protected boolean is_payload_compressed;

//------------------------------------------------------------------------------------------------------------------------
//FIELD ACCESSORS

	//accessors

	//row_id is the primary key

	public long getRowId()
	{
		return row_id;
	}
	//task_type is not optional

	public String getTaskType()
	{
		return task_type;
	}

	public void setTaskType(
	String pTaskType)
	{
		task_type = pTaskType;
	}
	//priority is not optional

	public IZTask.TaskPriority getPriority()
	{
		return priority;
	}

	public void setPriority(
	IZTask.TaskPriority pPriority)
	{
		priority = pPriority;
	}
	//user_name is not optional

	public String getUserName()
	{
		return user_name;
	}

	public void setUserName(
	String pUserName)
	{
		user_name = pUserName;
	}
	//password is not optional

	public String getPassword()
	{
		return password;
	}

	public void setPassword(
	String pPassword)
	{
		password = pPassword;
	}
	//p_company_id is not optional

	public String getParamCompanyId()
	{
		return p_company_id;
	}

	public void setParamCompanyId(
	String pCompanyId)
	{
		p_company_id = pCompanyId;
	}
	//p_emp_id is not optional

	public String getParamEmpId()
	{
		return p_emp_id;
	}

	public void setParamEmpId(
	String pEmpId)
	{
		p_emp_id = pEmpId;
	}
	//p_start_date is not optional

	public IHRDate getParamStartDate()
	{
		return p_start_date;
	}

	public void setParamStartDate(
	IHRDate pStartDate)
	{
		p_start_date = pStartDate;
	}
	//p_end_date is not optional

	public IHRDate getParamEndDate()
	{
		return p_end_date;
	}

	public void setParamEndDate(
	IHRDate pEndDate)
	{
		p_end_date = pEndDate;
	}
	//p_payload is not optional

	public String getPayload()
	{
		return p_payload;
	}

	public void setPayload(
	String pPayload)
	{
		p_payload = pPayload;
	}
	//p_int_1 is not optional

	public int getParamInt1()
	{
		return p_int_1;
	}

	public void setParamInt1(
	int pInt1)
	{
		p_int_1 = pInt1;
	}
	//p_int_2 is not optional

	public int getParamInt2()
	{
		return p_int_2;
	}

	public void setParamInt2(
	int pInt2)
	{
		p_int_2 = pInt2;
	}
	//p_bool_1 is not optional

	public boolean getParamBool1()
	{
		return p_bool_1;
	}

	public void setParamBool1(
	boolean pBool1)
	{
		p_bool_1 = pBool1;
	}
	//p_bool_2 is not optional

	public boolean getParamBool2()
	{
		return p_bool_2;
	}

	public void setParamBool2(
	boolean pBool2)
	{
		p_bool_2 = pBool2;
	}
	//p_str_1 is not optional

	public String getParamStr1()
	{
		return p_str_1;
	}

	public void setParamStr1(
	String pStr1)
	{
		p_str_1 = pStr1;
	}
	//p_str_2 is not optional

	public String getParamStr2()
	{
		return p_str_2;
	}

	public void setParamStr2(
	String pStr2)
	{
		p_str_2 = pStr2;
	}
	//p_crc is not optional

	public long getParamCrc()
	{
		return p_crc;
	}

	public void setParamCrc(
	long pCrc)
	{
		p_crc = pCrc;
	}
	//p_targets is not optional

	public String getParamTargets()
	{
		return p_targets;
	}

	public void setParamTargets(
	String pTargets)
	{
		p_targets = pTargets;
	}
	//submitted is not optional

	public IHRDateTime getSubmitted()
	{
		return submitted;
	}

	public void setSubmitted(
	IHRDateTime pSubmitted)
	{
		submitted = pSubmitted;
	}
	//last_run is not optional

	public IHRDateTime getLastRun()
	{
		return last_run;
	}

	public void setLastRun(
	IHRDateTime pLastRun)
	{
		last_run = pLastRun;
	}
	//retries is not optional

	public int getRetries()
	{
		return retries;
	}

	public void setRetries(
	int pRetries)
	{
		retries = pRetries;
	}
	//status is not optional

	public IZTask.TaskStatus getStatus()
	{
		return status;
	}

	public void setStatus(
	IZTask.TaskStatus pStatus)
	{
		status = pStatus;
	}
	//last_info is not optional

	public String getLastInfo()
	{
		return last_info;
	}

	public void setLastInfo(
	String pLastInfo)
	{
		last_info = pLastInfo;
	}
	//is_payload_compressed is not optional

	public boolean getIsPayloadCompressed()
	{
		return is_payload_compressed;
	}

	public void setIsPayloadCompressed(
	boolean pIsPayloadCompressed)
	{
		is_payload_compressed = pIsPayloadCompressed;
	}

	//dao functions
	protected boolean bindAllColumns(com.renvalor.dblib.DbStatement aStmt, com.renvalor.commonobjects.error.errorInfo aErr)
	{
		// Positions 1 to 23 match the 23 columns of the insert string, which leaves out row_id.
		// priority and status are dereferenced for their codes, so both must be non-null;
		// EmptyValues sets them to Normal and Pending.
		aStmt.bind(task_type, 1, aErr).bind(priority.getCode(), 2, aErr).bind(user_name, 3, aErr).bind(password, 4, aErr)
		.bind(p_company_id, 5, aErr).bind(p_emp_id, 6, aErr).bind(p_start_date, 7, aErr).bind(p_end_date, 8, aErr).bind(p_payload, 9, aErr).bind(p_int_1, 10, aErr).bind(p_int_2, 11, aErr).bind(p_bool_1, 12, aErr)
		.bind(p_bool_2, 13, aErr).bind(p_str_1, 14, aErr).bind(p_str_2, 15, aErr).bind(p_crc, 16, aErr).bind(p_targets, 17, aErr).bind(submitted, 18, aErr).bind(last_run, 19, aErr).bind(retries, 20, aErr)
		.bind(status.getCode(), 21, aErr).bind(last_info, 22, aErr).bind(is_payload_compressed, 23, aErr);
		// Bind failures are reported only through aErr; the return value is true in every case.
		return true;
	}

	protected boolean bindStatementByPrimaryKey(com.renvalor.dblib.DbStatement aStmt, com.renvalor.commonobjects.error.errorInfo aErr)
	{
		// Statement parameters are 1-based here, while query parameters in bindQueryByPrimaryKey
		// start at 0.
		aStmt.bind(row_id, 1, aErr);
		return true;
	}

	protected boolean bindForFullUpdate(com.renvalor.dblib.DbStatement aStmt, com.renvalor.commonobjects.error.errorInfo aErr)
	{
		// Uses the same order as bindAllColumns for the 23 SET columns, then row_id at 24 for the
		// trailing WHERE of the update string.
		aStmt.bind(task_type, 1, aErr).bind(priority.getCode(), 2, aErr).bind(user_name, 3, aErr).bind(password, 4, aErr).bind(p_company_id, 5, aErr).bind(p_emp_id, 6, aErr).bind(p_start_date, 7, aErr)
		.bind(p_end_date, 8, aErr).bind(p_payload, 9, aErr).bind(p_int_1, 10, aErr).bind(p_int_2, 11, aErr).bind(p_bool_1, 12, aErr).bind(p_bool_2, 13, aErr).bind(p_str_1, 14, aErr).bind(p_str_2, 15, aErr).bind(p_crc,
		16, aErr).bind(p_targets, 17, aErr).bind(submitted, 18, aErr).bind(last_run, 19, aErr).bind(retries, 20, aErr).bind(status.getCode(), 21, aErr).bind(last_info, 22, aErr).bind(is_payload_compressed, 23, aErr)
		.bind(row_id, 24, aErr);
		return true;
	}

	protected boolean bindQueryByPrimaryKey(com.renvalor.dblib.DbBaseQuery aQuery, com.renvalor.commonobjects.error.errorInfo aErr)
	{
		aQuery.setParameter(row_id, 0);
		return true;
	}

	protected void getDbValues(com.renvalor.dblib.DbBaseQuery aQuery)
	{
		row_id = aQuery.getValue( 0, row_id );
		// Fixed-width text columns are trimmed after reading. p_payload, p_targets and last_info
		// are kept as read, so payload content is not changed.
		task_type = aQuery.getValue( 1, task_type ).trim();
		// The raw code is read with the type that getCodeTYPE supplies and is then mapped back to
		// the enum. This mirrors the getCode call used when binding.
		priority = IZTask.TaskPriority.fromCode(aQuery.getValue( 2, IZTask.TaskPriority.getCodeTYPE() ));
		user_name = aQuery.getValue( 3, user_name ).trim();
		password = aQuery.getValue( 4, password ).trim();
		p_company_id = aQuery.getValue( 5, p_company_id ).trim();
		p_emp_id = aQuery.getValue( 6, p_emp_id ).trim();
		p_start_date = aQuery.getValue( 7, p_start_date );
		p_end_date = aQuery.getValue( 8, p_end_date );
		p_payload = aQuery.getValue( 9, p_payload );
		p_int_1 = aQuery.getValue( 10, p_int_1 );
		p_int_2 = aQuery.getValue( 11, p_int_2 );
		p_bool_1 = aQuery.getValue( 12, p_bool_1 );
		p_bool_2 = aQuery.getValue( 13, p_bool_2 );
		p_str_1 = aQuery.getValue( 14, p_str_1 ).trim();
		p_str_2 = aQuery.getValue( 15, p_str_2 ).trim();
		p_crc = aQuery.getValue( 16, p_crc );
		p_targets = aQuery.getValue( 17, p_targets );
		submitted = aQuery.getValue( 18, submitted );
		last_run = aQuery.getValue( 19, last_run );
		retries = aQuery.getValue( 20, retries );
		status = IZTask.TaskStatus.fromCode(aQuery.getValue( 21, IZTask.TaskStatus.getCodeTYPE() ));
		last_info = aQuery.getValue( 22, last_info );
		// Index 23 is the last of the 24 columns that getFieldCountSTATIC reports.
		is_payload_compressed = aQuery.getValue( 23, is_payload_compressed );
	}

	/**
	 * Gives each column a non-null default, so a new instance can be bound without null
	 * dereferences; row_id is left unchanged.
	 */
	public void EmptyValues()
	{
		task_type = "";
		priority = IZTask.TaskPriority.Normal;
		user_name = "";
		password = "";
		p_company_id = "";
		p_emp_id = "";
		p_start_date = HRDate.zero();
		p_end_date = HRDate.zero();
		p_payload = "";
		p_int_1 = 0;
		p_int_2 = 0;
		p_bool_1 = false;
		p_bool_2 = false;
		p_str_1 = "";
		p_str_2 = "";
		p_crc = 0;
		p_targets = "";
		submitted = HRDateTime.zero();
		last_run = HRDateTime.zero();
		retries = 0;
		status = IZTask.TaskStatus.Pending;
		last_info = "";
		is_payload_compressed = false;

	}

	public DbDao factoryNew()
	{
		// The new instance has default Java field values (null strings and enums) until
		// EmptyValues or getDbValues fills it.
		return new HRQueueTask();
	}

	@Override
	public String getQueueUid()
	{
		// The queue uid is the decimal text of the primary key; for row_id 42 it is "42".
		return Long.toString(row_id);
	}


	public boolean iterateTasks(
	DbIteratorContainer itContainer,
	errorInfo outErr
	)
	{
		// The query is built and opened only on the first call for a container. Later calls with
		// the same container skip this block and only advance the open cursor.
		if(!itContainer.isInitialized())
		{
			// Ascending priority code comes first, then submission time, so among equal priorities
			// the task submitted earlier comes first.
			itContainer.setQryString(getSelectString()+" where status in (?,?) order by priority,submitted");
			DbQuery stmtIterate = itContainer.getStmtIterate(this.getDbID());
			stmtIterate.setParameter(IZTask.TaskStatus.Pending.getCode(), 0);
			stmtIterate.setParameter(IZTask.TaskStatus.Retrying.getCode(), 1);
			stmtIterate.open(outErr);
		}
		
		// Each call loads the next row into this object and reports through its result whether a
		// row was produced.
		return this.iterateOnSelf(itContainer, outErr);
	}
	
	/* Cerca una tipologia di task se e' gia' presente in coda che sia nello stato di inserita o ritentata. */
	public static boolean isTaskQueuedByType(String taskType, errorInfo outErr)
	{
		String tableName     = getTableNameSTATIC();
		// Status codes are written into the SQL as literals; only the task type is a bound
		// parameter.
		String whereClause   = " where task_type = ? and (status = "+IZTask.TaskStatus.Pending.getCode()+" or status = "+IZTask.TaskStatus.Retrying.getCode()+")";
		boolean existsEntry  = false;
		DbSelect selectQuery = DbSelector.get(getDbIDSTATIC()).createSelect();
		
		selectQuery.setSqlString("select 1 from "+tableName+whereClause+" limit 1");
		selectQuery.setParameter(taskType, 0);

		// A result of true means at least one matching row was found. The value is cleared again
		// if outErr reports an error.
		existsEntry = selectQuery.select(outErr);
		existsEntry = existsEntry && outErr.isAllOk();
		// The select is closed whether or not it succeeded.
		selectQuery.close(outErr);
		
		return existsEntry;
	}

	// Aggiorna la password dell'utente nei task in coda ancora in attesa o da ritentare
	public static int updatePasswordForUser(String userName, String password, boolean isTransacted, errorInfo outErr)
	{
		int numRowsUpdated                 = 0;
		// The password is encoded before it is stored, so it is written in the same form as the
		// other queued rows.
		String encodedPassword             = ZPrefsContext.get().encode(password);
		DbStatement updateUserNameStatment = null;

		// With isTransacted false, the update runs in whatever transaction state the caller has
		// already set up.
		if(isTransacted)
		{
			DbSelector.get(getDbIDSTATIC()).beginTransaction(outErr);
		}

		// If beginning the transaction failed, nothing is updated and the method returns 0.
		if(outErr.isAllOk())
		{
			updateUserNameStatment = DbSelector.get(getDbIDSTATIC()).createStatement();
			updateUserNameStatment.setSqlString("update "+getTableNameSTATIC()+
						" set password = ? where user_name = ? and (status = " + IZTask.TaskStatus.Pending.getCode() + " or status = " + IZTask.TaskStatus.Retrying.getCode() + ")");
			// Only tasks still Pending or Retrying are changed; rows in any other status keep
			// their old password.
			updateUserNameStatment.bind(encodedPassword, 1, outErr).bind(userName, 2, outErr);

			numRowsUpdated = updateUserNameStatment.executeUpdateDelete(outErr);

			// The commit or rollback depends on the update's outcome as recorded in outErr. A
			// failed bind or execute therefore undoes the transaction opened above.
			if(isTransacted)
			{
				if(outErr.isAllOk())
				{
					DbSelector.get(getDbIDSTATIC()).commit(outErr);
				}
				else
				{
					DbSelector.get(getDbIDSTATIC()).rollBack(outErr);
				}
			}
		}

		// This is the count returned by executeUpdateDelete, or 0 when the update did not run.
		return numRowsUpdated;
	}
	

	
	// conta le richieste di un certo tipo in coda
	// - per il py_number passato
	// - se la data è presente per le date di inizio e fine richiesta
	private static int nrRequestQueued(IHRRequest.RequestSource pRequestSource, IHRDateRange pRange, int pParamInt2, errorInfo outErr)
	{
		// Both type strings start as "xxx". A source that sets only strTaskType keeps that value
		// as the second IN entry, and a source not listed in the switch keeps it in both.
		String strTaskType    = "xxx";
		String strOtherType   = "xxx";
		int    nrRows         = 0;
		
		switch(pRequestSource)
		{
			case Attendance_Justification:
			case Attendance_MissingStamp:
			case Attendance_ChangeShift:
			{
				strTaskType  = "HRWS_HRW_SendRequest";
				break;
			}
			// Timesheet and Planning_Originated each count two task types, which fill both places
			// in the IN clause.
			case Timesheet:
			{
				strTaskType  = "HRWS_GTL_SendTimesheet";
				strOtherType = "HRWS_GTL_SendRequest";
				break;
			}
			case Teamwork_Diary:
			{
				strTaskType  = "HRWS_GTL_SendRequestTMW_Diary";
				break;
			}
			case Teamwork_Budget:
			{
				strTaskType  = "HRWS_GTL_SendRequestTMW_Budget";
				break;
			}
			case Planning_Originated:
			{
				strTaskType  = "HRWS_HUT_SendRequest";
				strOtherType = "HRWS_HUT_DeleteRequest";
				break;
			}
			case Planning_Received:
			{
				strTaskType  = "HRWS_HUT_AdvanceRequest";
				break;
			}
			
			default:
			{
				break;
			}
		}
		
		StringBuilder slq = new StringBuilder();
		
		slq.append("select count(*) as nr");
		slq.append(" from "); slq.append(getTableNameSTATIC());
		slq.append(" where task_type in (?,?)");
		slq.append(" and status in (?,?)");
		// Zero means no filter on p_int_2, so a real value of 0 cannot be searched for.
		if(pParamInt2 != 0)
		{
			slq.append(" and p_int_2 = ?");
		}
		if(pRange != null)
		{
			// This is an overlap test: a task counts when its span ends on or after the range
			// start and begins on or before the range end. For a range of days 10–20, a task
			// spanning 15–25 counts and one spanning 21–25 does not.
			slq.append(" and p_end_date >= ? and p_start_date <= ?");
		}
		
		DbSelect select = DbSelector.get(getDbIDSTATIC()).createSelect();
		select.setSqlString(slq.toString());
		
		// Parameters are numbered in the same order as the placeholders were appended above. For a
		// range with no p_int_2 filter, the range dates take indexes 4 and 5.
		int nrParam = 0;
		select.setParameter(strTaskType,							nrParam++);
		select.setParameter(strOtherType,							nrParam++);
		select.setParameter(IZTask.TaskStatus.Pending.getCode(),	nrParam++);
		select.setParameter(IZTask.TaskStatus.Retrying.getCode(),	nrParam++);
		
		if(pParamInt2 != 0)
		{
			select.setParameter(pParamInt2, 					nrParam++);
		}
		
		if(pRange != null)
		{
			select.setParameter(pRange.getStartDate(),			nrParam++);
			select.setParameter(pRange.getEndDate(),			nrParam++);
		}
		
		select.select(outErr);
		if(outErr.isAllOk())
		{
			// Reads column 0 of the single count row; on error nrRows stays 0.
			nrRows = select.getValue(0, 0);
		}

		select.close(outErr);

		return nrRows;
	}

	@Deprecated
	public static boolean isRequestQueued(IHRRequest.RequestSource pRequestSource, int py_number, errorInfo outErr)
	{
		// The employee number is passed as the p_int_2 filter, and no date range is used.
		int nrRows = nrRequestQueued(pRequestSource, null, py_number, outErr);
		return (nrRows > 0);
	}
	
	@Deprecated
	public static boolean hasRequestQueuedByRange(IHRRequest.RequestSource pRequestSource, HRDateRange pRange, errorInfo outErr)
	{
		// Passing 0 for p_int_2 drops that filter, so only type, status and date overlap count.
		int nrRows = nrRequestQueued(pRequestSource, pRange, 0, outErr);
		return (nrRows > 0);
	}

	// Metodo che controlla se l'oggetto è già in coda con un task in attesa o da ritentare
	public static boolean isObjectQueued(IQueuableObject pObject, errorInfo outErr)
	{
		boolean alreadyInserted              = false;
		DbSelect dbSelect                    = null;
		String serviceQueueTable             = HRQueueObjects.getTableNameSTATIC();
		String queueTable                    = getTableNameSTATIC();
		int pending                          = IZTask.TaskStatus.Pending.getCode();
		int retrying                         = IZTask.TaskStatus.Retrying.getCode();
		
		dbSelect = DbSelector.get(getDbIDSTATIC()).createSelect();
		// Links entries in the object table to their queue task through task_id = row_id. It
		// counts those entries for this object whose task is Pending or Retrying.
		dbSelect.setSqlString("select count(*) as nr from " + serviceQueueTable + " a join " + queueTable + " b on b.row_id = a.task_id where a.obj_id = ? and ( b.status = " + pending + " or b.status = "+retrying+" )");
		dbSelect.setParameter(pObject.getServiceQueueId(), 0);
		
		dbSelect.select(outErr);
		
		// An error makes the result false, whatever the count.
		if(outErr.isAllOk() && dbSelect.getValue(0, 0) > 0)
		{
			alreadyInserted = true;
		}

		dbSelect.close(outErr);

		return alreadyInserted;
	}

//------------------------------------------------------------------------------------------------------------------------
//STATICS

	public final static int getFieldCountSTATIC()
	{
		// The count is 24: row_id plus the 23 data columns, matching the column lists of the
		// select strings and read indexes 0 to 23.
		return 24;
	}
	public final static String getSelectStringSTATIC()
	{
		return "select row_id, task_type, priority, user_name, password, p_company_id, p_emp_id, p_start_date, p_end_date, p_payload, p_int_1, p_int_2, p_bool_1, p_bool_2, p_str_1, p_str_2, p_crc, p_targets, submitted, last_run, retries, status, last_info, is_payload_compressed from app_queue ";
	}
	public final static String getTableNameSTATIC()
	{
		return "app_queue";
	}
	protected boolean bindFullIterator(com.renvalor.dblib.DbBaseQuery aQuery,com.renvalor.commonobjects.error.errorInfo outErr)
	{
		// The full iterator string has no placeholders, so there is nothing to bind.
		return true;
	}

	protected String getDeleteString()
	{
		return "delete from app_queue where row_id = ? ";
	}

	protected String getExistenceQueryString()
	{
		// Returns a single boolean row telling whether row_id exists; it is bound through
		// bindQueryByPrimaryKey at index 0.
		return "select exists(select 1 from app_queue where row_id = ?  limit 1)";
	}

	protected String getFullIteratorString()
	{
		return "select row_id, task_type, priority, user_name, password, p_company_id, p_emp_id, p_start_date, p_end_date, p_payload, p_int_1, p_int_2, p_bool_1, p_bool_2, p_str_1, p_str_2, p_crc, p_targets, submitted, last_run, retries, status, last_info, is_payload_compressed from app_queue";
	}

	protected String getInsertString()
	{
		// row_id is not in the column list, and the 23 placeholders line up with bindAllColumns.
		return "insert into app_queue(task_type, priority, user_name, password, p_company_id, p_emp_id, p_start_date, p_end_date, p_payload, p_int_1, p_int_2, p_bool_1, p_bool_2, p_str_1, p_str_2, p_crc, p_targets, submitted, last_run, retries, status, last_info, is_payload_compressed) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getReplaceString()
	{
		return null;
	}

	protected String getSelectByPrimaryKeyString()
	{
		return "select row_id, task_type, priority, user_name, password, p_company_id, p_emp_id, p_start_date, p_end_date, p_payload, p_int_1, p_int_2, p_bool_1, p_bool_2, p_str_1, p_str_2, p_crc, p_targets, submitted, last_run, retries, status, last_info, is_payload_compressed from app_queue where row_id = ? ";
	}

	protected String getUpdateString()
	{
		// The 24th placeholder, in the WHERE clause, is the row_id that bindForFullUpdate binds
		// last.
		return "update app_queue set task_type = ?,  priority = ?,  user_name = ?,  password = ?,  p_company_id = ?,  p_emp_id = ?,  p_start_date = ?,  p_end_date = ?,  p_payload = ?,  p_int_1 = ?,  p_int_2 = ?,  p_bool_1 = ?,  p_bool_2 = ?,  p_str_1 = ?,  p_str_2 = ?,  p_crc = ?,  p_targets = ?,  submitted = ?,  last_run = ?,  retries = ?,  status = ?,  last_info = ?,  is_payload_compressed = ? where row_id = ? ";
	}
}
