/*
 * Base for helpers that queue a web service send as a stored task and later rebuild it for
 * execution. Before queueing, callers may register object ids; QueueWebserviceTask inserts an
 * HRQueueTask typed by the class's simple name with the current credentials and subclass
 * parameters, links each registered id to the new task row, then clears them. At run time
 * LoadWebserviceParameters resolves the web service user from the task's username and hands the
 * task to loadParameters, while RunAgain and putWebServiceErrorInfo collect the outcome for the
 * caller.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRQueuableSendHelper;
import com.renvalor.hrinterfaces.IHRQueueTask;
import com.renvalor.hrobjects.HRQueueObjects;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.ebmessages.MsgAlarmManagerStart;
import com.renvalor.zinterfaces.IZTask;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class HRQueuableSendHelper implements IHRQueuableSendHelper {
	protected int ws_user_id = 0;
	protected abstract void fillParameters(HRQueueTask task,errorInfo errInfo);
	protected abstract void loadParameters(IHRQueueTask task,errorInfo errInfo);
	private IHRQueueTask task = null;
	private DbSyncContext syncx = null;
	private List<String> object_ids;
	private boolean need_run_again = false;
	private errorInfo webservice_error_info;

	@Override
	public String getDescription(Context context) {
		// A subclass named X looks up the string resource X_description; getIdentifier returns 0
		// when it is missing, giving an empty description.
		String strIdName =getClass().getSimpleName()+"_description";
		int strId=context.getResources().getIdentifier(strIdName, "string", context.getPackageName());
		return (strId==0) ? "" : context.getString(strId);
	}
	@Override
	public String getCustomSuccessMessage(Context context) {
		return "";
	}
	@Override
	public boolean hasNotify() {
		return true;
	}
	@Override
	public boolean hasMorePendingRecords() {
		return false;
	}
	@Override
	public void setSyncx(DbSyncContext syncx) {
		this.syncx = syncx;
	}
	/**
	 * Avanzamento di un object_id alla struttura dati per l'avanzamento
	 * @param object_id object_id
	 */
	@Override
	public void addObjectId(String object_id) {
		// Empty ids and duplicates are ignored, and the list is created on first use, so
		// getSerializedRecordsCount counts distinct ids.
		if (StringUtilities.isEmpty(object_id))
			return ;
		if (object_ids == null)
			object_ids = new ArrayList<>();
		if (!object_ids.contains(object_id))
			object_ids.add(object_id);
	}
	/**
	 * Numero record avanzati alla struttura dati
	 * @return numero record
	 */
	@Override
	public int getSerializedRecordsCount() {
		if (object_ids != null)
			return object_ids.size();
		else
			return 0;
	}

	/**
	 * Predisposizione task per spedizione via webservice
	 * @param taskPriority Priorità di esecuzione del task
	 * @param delay Delay di partenza
	 * @param startAlarmManager start alarm manager
	 * @param notify notify
	 * @param errInfo Oggetto gestione errori
	 * @return Elemento coda spedizioni
	 */
	@Override
	public IHRQueueTask QueueWebserviceTask(IZTask.TaskPriority taskPriority, long delay, boolean startAlarmManager, boolean notify, errorInfo errInfo) {
		// Clears the field; the task built below is a local variable that is returned and not
		// stored in the field.
		this.task = null;
		if (!errInfo.isAllOk())
			return null;
		// crea task
		HRQueueTask task = new HRQueueTask();
		task.EmptyValues();
		task.setTaskType(getClass().getSimpleName());
		task.setPriority(taskPriority);
		task.setSubmitted(HRDateTime.now());
		// Credentials are stored on the task so LoadWebserviceParameters can later find the user
		// by this username.
		task.setUserName(ZPrefsContext.get().getCredentials().getUsername());
		task.setPassword(ZPrefsContext.get().getCredentials().getPassword());
		fillParameters(task, errInfo);
		if (!errInfo.isAllOk())
			return null;
		// The task row is inserted before the ids are linked, because each link needs its row id.
		task.doInsert(errInfo);
		if (!errInfo.isAllOk())
			return null;
		// controllo presenza object_ids da registrare
		if (object_ids != null && object_ids.size() > 0) {
			// ricava id task
			long last_task_id = task.getLastInsertedRowId(errInfo);
			if (!errInfo.isAllOk())
				return null;
			// One HRQueueObjects instance is reused, only its object id changing per doReplace;
			// the loop stops at the first error.
			HRQueueObjects queueObject = new HRQueueObjects();
			queueObject.setTaskId(last_task_id);
			for (String obj_id : object_ids) {
				if (!errInfo.isAllOk())
					break;
				queueObject.setObjId(obj_id);
				queueObject.doReplace(errInfo);
			}//end for in object_ids
		}//end if
		// On error null is returned and the ids stay registered, as they are cleared only after
		// every link was written.
		if (!errInfo.isAllOk())
			return null;
		// azzera ids
		object_ids = null;
		// trigger alarm manager se richiesto
		if (startAlarmManager)
			EventBus.getDefault().post(new MsgAlarmManagerStart(delay));
		return task;
	}
	@Override
	public IHRQueueTask QueueWebserviceTask(boolean startAlarmManager, errorInfo errInfo) {
		// Defaults: normal priority, no delay, notify false.
		return QueueWebserviceTask(IZTask.TaskPriority.Normal, 0L, startAlarmManager, false, errInfo);
	}
	@Override
	public IHRQueueTask QueueWebserviceTask(errorInfo errInfo) {
		return QueueWebserviceTask(true, errInfo);
	}
	/**
	 * Carico parametri task
	 * @param i_task task
	 * @param errInfo Oggetto gestione errori
	 */
	@Override
	public void LoadWebserviceParameters(IHRQueueTask i_task, errorInfo errInfo) {
		task = i_task;
		// ws_user_id is resolved before loadParameters, so subclasses can use it there.
		ws_user_id = HRUser.getUserIdByName(i_task.getUserName(), errInfo);
		loadParameters(i_task, errInfo);
	}
	@Override
	public void RunAgain() {
		need_run_again = true;
	}
	@Override
	public boolean needRunAgain() {
		return need_run_again;
	}
	@Override
	public void putWebServiceErrorInfo(errorInfo errInfo) {
		// Errors from several calls accumulate in one errorInfo created on first use; until then
		// getWebServiceErrorInfo returns null and hasWebServiceErrors returns false.
		if (webservice_error_info == null)
			webservice_error_info = new errorInfo();
		webservice_error_info.add(errInfo);
	}
	@Override
	public boolean hasWebServiceErrors() {
		return webservice_error_info != null && webservice_error_info.hasErrors();
	}
	@Override
	public errorInfo getWebServiceErrorInfo() {
		return webservice_error_info;
	}


}
