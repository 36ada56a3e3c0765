/*
 * Uploads a log file to "usws_fwbmosendlog" as encoded zip text. The typed PrepareCall zips the
 * file into the cache folder as name.zip and encodes that zip into name.txt with the "zip:"
 * argument. It then loads the text into p_payload and deletes both temporary files.
 * PushCallParameters sends the original file name as pFILENAME and the text as pFILEDATA. Each
 * step runs only while pErrors is clean, and the response is ignored.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.compression.zcompress;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.File;

public class HRWS_ERM_SendLogFile
		extends HRWebServiceMobile
{
	public HRWS_ERM_SendLogFile()
	{
		super(
				HRWebApplication.ERM,
				"usws_fwbmosendlog"
		);
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo pErrors)
	{
		IllegalConditionException.throwNew("do not use this method !");
	}

	public void PrepareCall(
			File pFile,
			errorInfo pErrors)
	{
		try
		{
			if (pErrors.isAllOk())
			{
				// set the file name
				this.p_str_1 = pFile.getName();

				// canRead returning false covers both a missing file and an unreadable one.
				if (!pFile.canRead())
					pErrors.addError(new errorItem("file does not exist or not readable\n" + pFile.getPath()));
				else
				{
					// temporary zip file in the cache folder
					File _temp_zip = ZPrefsContext.get().resolveCacheFileName(p_str_1 + ".zip");
					// A leftover file with the same name is deleted first; if it cannot be
					// removed, an error is added and the chain stops.
					if (_temp_zip.exists() && !_temp_zip.delete())
						pErrors.addError(new errorItem("cannot remove existing temporary file\n" + _temp_zip.getPath()));
					else
					{
						// compress the file
						zcompress.compressFile(pFile.getPath(), _temp_zip.getPath(), pErrors);
						if (pErrors.isAllOk())
						{
							// encode the compressed file
							File _temp_b64 = ZPrefsContext.get().resolveCacheFileName(p_str_1 + ".txt");
							if (_temp_b64.exists() && !_temp_b64.delete())
								pErrors.addError(new errorItem("cannot remove existing temporary file\n" + _temp_b64.getPath()));
							else
							{
								zcompress.encodeFile(_temp_zip.getPath(), _temp_b64.getPath(), "zip:", pErrors);
								if (pErrors.isAllOk())
								{
									this.p_payload = FileUtils.loadFile(_temp_b64.getPath(), pErrors);

									// The temporary files are removed only on this success path;
									// after a failure they stay in the cache until the next call
									// deletes them.
									_temp_zip.delete();
									_temp_b64.delete();
								}
							}
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			pErrors.addError(new errorItem(e));
		}

		// Runs even after an error or exception, so the base preparation always sees the error
		// state.
		super.PrepareCall(pErrors);
	}

	@Override
	protected void PushCallParameters()
			throws Exception
	{
		super.PushCallParameters();
		this.PushParameter("pFILENAME", this.p_str_1);
		this.PushParameter("pFILEDATA", this.p_payload);
	}

	@Override
	protected void ProcessData(
			errorInfo pErrors)
			throws Exception
	{
		// nothing to do with response
	}
}
