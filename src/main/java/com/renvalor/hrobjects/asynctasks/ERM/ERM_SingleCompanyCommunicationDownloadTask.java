/*
 * Gets the content of one company communication according to its payload type. Type 2 downloads a
 * file over HTTP into the communication's local file when that file is missing. Type 4 loads the
 * DMS entry. If the document is not available locally and downloading is allowed, it fetches the
 * bytes through a web service, stores them as a DMS entry and attaches that entry to the
 * communication. Most failures are replaced by a single file-not-available message, and the
 * callback receives the final error info.
 */
package com.renvalor.hrobjects.asynctasks.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_ERM_CompanyCommunicationDownload;
import com.renvalor.zobjects.dms.ZDms;
import com.renvalor.zobjects.webservices.ZHttpDownloader;

import java.io.File;

/**
 * AsyncTask responsible for downloading a single {@link HRUserCompanyCommunication}, either as a downloadable file
 * or as a DMS document.
 */
public class ERM_SingleCompanyCommunicationDownloadTask extends HRWebserviceAsyncTask<HRUserCompanyCommunication>
{
	private SingleCompanyCommunicationDownloaderCallback callback;

	public interface SingleCompanyCommunicationDownloaderCallback
	{
		/**
		 * Called when the AsyncTask has finished downloading the file from the server.
		 * 
		 * @param ei
		 *            error info.
		 */
		void onSingleCompanyCommunicationDownloaderCallback(errorInfo ei);

	}

	public void setCallback(SingleCompanyCommunicationDownloaderCallback callback)
	{
		this.callback = callback;
	}

	@Override
	protected boolean doOnlineOperations(errorInfo ei, HRUserCompanyCommunication... params)
	{
		HRUserCompanyCommunication comm = params[0];
		if (comm != null)
		{
			switch (comm.getPayloadType())
			{
				case 2:
				{
					// downloadable file
					File dest = comm.getLocalFileReference();
					String urlToDownload = comm.getDownloadURL();
					// Nothing happens when there is no destination, the file already exists or the
					// URL is empty. An existing file therefore counts as success, with ei
					// unchanged.
					if (dest != null && !dest.exists() && !StringUtilities.isEmpty(urlToDownload))
					{
						boolean success;
						ZHttpDownloader downloader = new ZHttpDownloader(urlToDownload);
						success = downloader.downloadFile(dest, ei);
						if(!ei.isAllOk())
						{
							// The downloader's detailed error is logged here, before the reset
							// below may replace it.
							Logger.LogError("LOG_TAG_WS", this.getClass().getSimpleName() + ", URL=" + StringUtilities.quoteDouble(urlToDownload) + " : "  + ei.toString(getContext()));
						}
						
						if (!success)
						{
							// il file non esiste. L'ho fatto giusto un paio di righe fa. quindi vuol dire che non ce
							// l'ho fatta.
							ei.reset();
							// ei is reset first, so the message with the communication title is
							// the only error the callback sees.
							ei.addError(new errorItem(String.format(getContext().getString(R.string.file_not_available), comm.getTitle(getContext()))));
						}
					}
				}
				break;

				case 4:
				{
					// DMS document
					if((comm.getDmsId())!=0)
					{
						// With a DMS id of 0 no lookup happens, and the null check below decides
						// using whatever DMS item comm already holds.
						ZDms dms = new ZDms();
						dms.get(comm.getDmsId(),comm.getUserId(), false,ei);
						

						
						if (ei.isAllOk())
						{
							// A document that is already available is attached directly, and no
							// download takes place.
							if (dms.checkDocumentAvailable()==true)
							{
								comm.setDmsItem(dms);
							}
							else
							{
								if (HRfunctions.allowDownloadUserCompanyCommunicationFromDMS())
								{
									// Each step runs only if the previous one left ei clean:
									// prepare, execute, create the known DMS entry, then save the
									// bytes with their extension. comm gets the DMS item only
									// after the payload is saved.
									HRWS_ERM_CompanyCommunicationDownload ws_download=new HRWS_ERM_CompanyCommunicationDownload();
									ws_download.PrepareCall(comm.getItemId(), ei);

									if (ei.isAllOk())
									{
										ws_download.ExecuteWebserviceMobile(ei);
										if (ei.isAllOk())
										{
											dms.createKnownDmsEntry(comm.getDmsId(),comm.getItemTitle(),HRAppBasket.get().getLoggedUser().getUserName(),ei);
											if (ei.isAllOk())
											{
												dms.saveDmsPayload(comm.getDmsId(),ws_download.getDocBytes(),ws_download.getDocExt(), ei);
												if (ei.isAllOk())
												{
													comm.setDmsItem(dms);												
												}
											}
										}
									}
								}
							}
						}
						
						
					}
					
					if ((comm.getDmsItem()==null))
					{
						// When no DMS item is attached, the errors are replaced by the
						// file-not-available message, except when the first error number is 1102,
						// which is kept as it is.
						if(ei.getFirstErrorItem().getErrorNumber()!=1102)
						{
							ei.reset();
							ei.addError(new errorItem(String.format(getContext().getString(R.string.file_not_available), comm.getTitle(getContext()))));
						}
					}
				}
				break;
			}
		}
		// Every path returns false; the outcome is carried only in ei.
		return false;
	}

	@Override
	protected void doLocalOperations(errorInfo ei, HRUserCompanyCommunication... params)
	{

	}

	@Override
	protected void onPostExecute(errorInfo ei)
	{
		super.onPostExecute(ei);

		if (callback != null)
		{
			// The callback receives ei on both success and failure and has to inspect it to tell
			// the two apart.
			callback.onSingleCompanyCommunicationDownloaderCallback(ei);
		}
	}

}
