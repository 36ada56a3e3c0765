/*
 * Wraps one row of the document upload queue as a task, turning its stored numeric codes into
 * web-application, priority and status enums. Pending and Retrying are treated as the open
 * statuses: iterateTasks walks open rows ordered by priority, and the static helpers count or
 * update open rows directly on the Doc database. getDaoLink rebuilds the object a row points to by
 * instantiating its stored class name through reflection and loading it by its stored key.
 */
package com.renvalor.hrobjects.dms;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.IHRDmsUploadQueueTask;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.dao.HRDmsUploadQueueDAO;
import com.renvalor.zinterfaces.IZTask;
import com.renvalor.zinterfaces.dms.IZDmsQueuedLinkDao;
import com.renvalor.zobjects.app.ZPrefsContext;

public class HRDmsUploadQueue extends HRDmsUploadQueueDAO implements IHRDmsUploadQueueTask {

	
	public HRWebApplication getWebApp() {
		return HRWebApplication.fromCode(this.getWebappValue());
	}

	public void setWebApp(HRWebApplication webApp) {
		// The enum argument must be non-null, since its code is read directly.
		this.setWebappValue(webApp.getCode());
	}

	public IZTask.TaskPriority getTaskPriority() {
		return IZTask.TaskPriority.fromCode(this.getPriorityValue());
	}

	public void setTaskPriority(IZTask.TaskPriority priority) {
		this.setPriorityValue(priority.getCode());
	}

	public IZTask.TaskStatus getTaskStatus() {
		return IZTask.TaskStatus.fromCode(this.getStatusValue());
	}

	public void setTaskStatus(IZTask.TaskStatus status) {
		this.setStatusValue(status.getCode());
	}

	@Override
	protected DbDao factoryNew() {
		return new HRDmsUploadQueue();
	}

	public boolean iterateTasks(DbIteratorContainer container, errorInfo error_info) {
		boolean ret = false;

		// The query is built and opened only while the container is uninitialized, so later calls
		// reuse the open statement and only advance it.
		if (!container.isInitialized()) {
			container.setQryString(this.getSelectString() + " where status_value in (?,?) order by priority_value");
			DbQuery stmt = container.getStmtIterate(this.getDbID());
			// The two placeholders receive the Pending and Retrying codes, so finished or failed
			// rows are never iterated.
			stmt.setParameter(IZTask.TaskStatus.Pending.getCode(), 0);
			stmt.setParameter(IZTask.TaskStatus.Retrying.getCode(), 1);
			stmt.open(error_info);
		}

		ret = this.iterateOnSelf(container, error_info);

		return ret;
	}

	
	
	/**
	 * Counts open queue rows for the link's key, class name and DMS id, so an object already
	 * waiting or retrying can be detected before queueing it again.
	 */
	public static boolean isObjectQueued(IZDmsQueuedLinkDao dao, errorInfo error_info) {
		boolean ret = false;
		String table_name = HRDmsUploadQueue.getTableNameSTATIC();
		int pending = IZTask.TaskStatus.Pending.getCode();
		int retrying = IZTask.TaskStatus.Retrying.getCode();
				
		DbSelect select = DbSelector.get(DbID.Doc).createSelect();
			
		// Only the link identity is bound as parameters; the two status codes are written into the
		// SQL as integer literals.
		select.setSqlString("select count(*) as nr from " + table_name + " a where a.dao_key = ? and a.dao_class_name = ? and a.dms_id = ? and ( a.status_value = " + pending + " or a.status_value = " + retrying + " )");
		
		select.setParameter(dao.getQueueKey(), 0)
			  .setParameter(dao.getQueueClassName(), 1)
			  .setParameter(dao.getDmsId(), 2);
		
		select.select(error_info);
		
		// A query error or a count of zero both give false; getValue(0,0) reads the single count
		// value.
		ret = error_info.isAllOk() && select.getValue(0,0) > 0;
		
		// The select is closed after its value is read, whether or not the query succeeded.
		select.close(error_info);
		
		return ret;
	}

	
	
	public static int updatePasswordForUser(String userName, String password, boolean bUseTransaction, errorInfo infoDbg){
		int iRetUpdates = 0;
		
		// The password is encoded before it is stored, and only open rows of the user are changed,
		// so completed tasks keep their old value.
		password = ZPrefsContext.get().encode(password);
		
		// When the flag is false the caller owns the transaction; if beginning one fails, the
		// update is skipped and 0 is returned.
		if (bUseTransaction) DbSelector.get(DbID.Doc).beginTransaction(infoDbg);

		if (infoDbg.isAllOk()){
			String sbQry = "update "+HRDmsUploadQueue.getTableNameSTATIC()+
					" set password = ? where user_name = ? and (status_value = "+IZTask.TaskStatus.Pending.getCode()+ " or status_value = "+IZTask.TaskStatus.Retrying.getCode()+")";
			DbStatement stm = DbSelector.get(DbID.Doc).createStatement();
			stm.setSqlString(sbQry);
			stm.bind(password, 1, infoDbg).bind(userName, 2, infoDbg);
			iRetUpdates= stm.executeUpdateDelete(infoDbg);
			
			if (bUseTransaction) {
				// Commits only if the update left no error, otherwise rolls back.
				if (infoDbg.isAllOk())
					DbSelector.get(DbID.Doc).commit(infoDbg);
				else
					DbSelector.get(DbID.Doc).rollBack(infoDbg);
			}
		}		
		// Number of rows changed, or 0 when nothing matched or the update was skipped.
		return iRetUpdates;
	}
	

	@Override
	public IZDmsQueuedLinkDao getDaoLink(errorInfo error_info) {
		return HRDmsUploadQueue.factoryDaoLink(this, error_info);
	}
	
	
	
	/**
	 * Returns null with an error added when the class cannot be loaded or created, does not
	 * implement IZDmsQueuedLinkDao, or has no row for the key; returns null without an error when
	 * the task is not an HRDmsUploadQueue.
	 */
	private static IZDmsQueuedLinkDao factoryDaoLink(IHRDmsUploadQueueTask taskDao , errorInfo error_info) {
		IZDmsQueuedLinkDao dao = null;
		
		try {
			if (taskDao instanceof HRDmsUploadQueue) {
				HRDmsUploadQueue uq = (HRDmsUploadQueue)taskDao;
				// newInstance needs an accessible no-argument constructor; any exception it throws
				// is logged and recorded by the catch below.
				Object tmp_dao = Class.forName(uq.getDaoClassName()).newInstance();
				
				if (tmp_dao instanceof IZDmsQueuedLinkDao) {
					
					// getByQueueKey loads the new instance in place, and the instance is returned
					// only when that load succeeds.
					if (((IZDmsQueuedLinkDao)tmp_dao).getByQueueKey(uq.getDaoKey(), error_info))
						dao = (IZDmsQueuedLinkDao)tmp_dao;
					else
						error_info.addError("link dao class with name " + uq.getDaoClassName() + " and key = " + uq.getDaoKey() + " not found");
				}
				else
					error_info.addError("link dao class with name " + uq.getDaoClassName() + " doesn't implement IZDmsQueuedLinkDao");
			}
		}catch(Exception e) {
			Logger.Log(e);
			error_info.addError(e);
		}
		
		return dao;
	}

	/**
	 * The task type is the stored link class name.
	 */
	public String getTaskType() {
		return dao_class_name;
	}
}
