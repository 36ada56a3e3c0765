/*
 * Handles the RegisterDeviceJob download inside its own transaction. The parser writes the
 * response, the transaction is committed or rolled back, and a DeviceLocked error is added if the
 * server reported the device as locked. Because the processor manages its own transaction, the
 * base class neither begins nor ends one, and its errors are reported to observers.
 */
package com.renvalor.hrobjects.downloadws.processors;

import android.content.Context;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbSelector;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.ws.HRwsERMRegisterDeviceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class RegisterDeviceProcessor extends HRBaseJobsProcessor
{
	//CALLBACK - INTERNAL PROCESS JOBS
	@Override
	protected void internalProcessJobs(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo error) throws Exception
    {
		if (!error.isAllOk()) { return; }

		// Any other job name passes through without opening a transaction.
		switch(downloadJob.getJobName())
		{
			case "RegisterDeviceJob":
				progressPublisher.publishProgressInfo(R.string.erm_portal_info_data_processing);
				HRwsERMRegisterDeviceParser parser = new HRwsERMRegisterDeviceParser();
				
				// The base opens no transaction here because isTransactionManaged returns true, so
				// this one covers only the parse.
				DbSelector.get().beginTransaction(error);

				// A failed beginTransaction skips the parse and leads straight to the rollback
				// below.
				if (error.isAllOk()) { parser.parseResponse((ZWebServiceResponseJSON)downloadJob.readPayload(context), getSyncContext(), progressPublisher, error); }

				// Both outcomes close the transaction before returning, so none stays open into
				// post-processing.
				if (error.isAllOk())
					DbSelector.get().commit(error);
				else
					DbSelector.get().rollBack(error);

				// Checked after the commit, so a locked device's registration data is kept. The
				// added error then makes the base skip the table sync.
				if (parser.isDeviceLocked())
				{
					errorItem item = new errorItem().setNativeErrorMessageId(R.string.device_locked);
					item.setErrorType(IErrorItem.errorType.DeviceLocked);
					// Carries a typed error so observers can tell a locked device from other
					// failures.
					error.addError(item);
				}
				break;
		}
    }
	
	//MANAGE TRANS
	@Override
	protected boolean isTransactionManaged() { return true; }

	//LOG
	@Override
	public boolean notifyObserversOnError() { return true; }
}
