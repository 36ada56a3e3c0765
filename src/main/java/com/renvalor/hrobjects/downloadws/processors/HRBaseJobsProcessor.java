/*
 * Drives a download run through one transaction. onPreProcessJobs opens a database transaction,
 * unless the subclass manages its own, and creates an "HR" sync context. processJob resolves the
 * executing user from the job's username parameter and calls the subclass's internalProcessJobs.
 * onPostProcessJobs syncs the registered tables and commits or rolls back. onPostProcessJobs
 * dereferences the sync context, so onPreProcessJobs must run first. Errors travel in the shared
 * errorInfo: job processing and syncing are skipped once it holds an error, and a transaction
 * owned here is then rolled back.
 */
package com.renvalor.hrobjects.downloadws.processors;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IJobsProcessor;
import com.renvalor.hrobjects.HRUser;

public abstract class HRBaseJobsProcessor implements IJobsProcessor
{
    //CONST
    private static final String PROCESS_JOB_LOG_TAG      = "PROCESS JOB";

    //UNSERIALIZED
    private DbSyncContext syncContext;
    /**
     * User id and name from the most recent job; each processJob call overwrites them.
     */
    private int ws_user_id;
    private String ws_username;
    
    //GETTERS
  	public String getExecutionUsername() { return ws_username; }
  	public int getExecutionUserId() { return ws_user_id; }
    public DbSyncContext getSyncContext() { return syncContext; }

    //CALLBACK - BEGIN TRANSACTION + PRE PROCESS JOBS
    @Override
	public void onPreProcessJobs(Context context, errorInfo error)
    {
    	// Without a managed transaction, one transaction spans every job of the run and is closed
    	// in onPostProcessJobs. The shown subclasses that return true open and close their own in
    	// internalProcessJobs.
    	if (!isTransactionManaged()) { DbSelector.get().beginTransaction(error); }
        
        this.syncContext = new DbSyncContext();
        // Subclasses register tables on this context while processing, and onPostProcessJobs syncs
        // them.
        this.syncContext.create("HR", error);
    }

	//CALLBACK - PROCESS JOB
    @Override
	public void processJob(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo error)
    {
		if (!error.isAllOk()) { return; }

		this.ws_username = downloadJob.getParameters().getString("username");
   		// Lookup errors go to a throwaway errorInfo, so an unknown username does not fail the job.
   		this.ws_user_id = HRUser.getUserIdByName(this.ws_username, new errorInfo());

		try
		{
			internalProcessJobs(context, downloadJob, progressPublisher, error);
			// Reached only when internalProcessJobs returns normally, and logs the current error
			// state with the job name.
			Logger.Log(downloadJob.getJobName() + " : " + PROCESS_JOB_LOG_TAG, error);
		}
		catch(Exception e)
		{
			Logger.Log(e);
			// Any exception from the job becomes an error entry instead of escaping, so
			// post-processing still runs and rolls back; a transaction the job manages itself is
			// rolled back here.
			error.addError(e);
			if (isTransactionManaged()) DbSelector.get().rollBack(error);
		}
    }
    protected abstract void internalProcessJobs(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception;

   	//CALLBACK - POST PROCESS JSON + END TRANSACTION
    @Override
	public void onPostProcessJobs(Context context, errorInfo error)
    {
        // Tables are synced only when every job succeeded; the sync manager is told whether the
        // subclass owns the transaction.
        if (error.isAllOk())
        {
        	syncContext.getSyncManager().syncTables(error, isTransactionManaged());
        }

        // Only a transaction opened in onPreProcessJobs is closed here. It is committed when
        // processing and sync both succeeded, and rolled back otherwise.
        if (!isTransactionManaged())
    	{

        	if (error.isAllOk())
        	{
        		DbSelector.get().commit(error);
        	}
        	else
        	{
        		DbSelector.get().rollBack(error);
        	}
        }
    }
    
    /**
     * No follow-up download unit is chained after this one.
     */
    @Override
    public IDownloadUnit getNextDownloadUnit() { return null; }

    /**
     * By default errors are not reported to observers; RegisterDeviceProcessor and
     * UserInfoProcessor return true.
     */
    @Override
    public boolean notifyObserversOnError() { return false; }

    @Override
    public void onPreProcessJob(Context context, IDownloadJob downloadJob, errorInfo error) { }

    @Override
    public void onPostProcessJob(Context context, IDownloadJob downloadJob, errorInfo error) { }

    @Override
    public void onNoProcessData(Context context, IDownloadJob downloadJob, errorInfo error) { }
    
    //MANAGE TRANS
    protected boolean isTransactionManaged() { return false; }
}
