/*
 * Downloads one personal document and writes it to a local file. The typed PrepareCall stores the
 * optional encoded PIN as "dtultima", the document id as "idDoc" and the destination path in
 * p_payload, then prepares without a sync context. ProcessData decodes the base64 "contenuto"
 * field of the response and writes those bytes to that path.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRLCGEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.commons.io.FilenameUtils;

public class HRWS_ERM_HandleUserDocuments_PersonalDocument_Download
		extends HRWS_ERM_HandleUserDocuments
{
	public static final String
			JSON_bytestream                        = "contenuto";
	public static final int
			ERROR_CODE_PIN_LOCKED = 35,
			ERROR_CODE_WRONG_PIN  = 36;

	public HRWS_ERM_HandleUserDocuments_PersonalDocument_Download()
	{
		// With the "erm_mark_personal_documents" feature enabled, the plain download code (6) is
		// used; otherwise code 3 is used.
		this.p_int_1 = AppConfiguration.getModel().getFeature("erm_mark_personal_documents").isEnabled()
				? service_PersonalDocument_Download
				: service_PersonalDocument_Download_MarkAsRead;
	}

	@Override
	@Deprecated
	public void PrepareCall(
			DbSyncContext pSyncContext,
			errorInfo pErrors)
	{
		// This override always throws, so the inherited sync-context form cannot be used on a
		// download.
		IllegalConditionException.throwNew("do not use this method !");
	}

	public void PrepareCall(
			String pDocumentId,
			boolean pPinRequired,
			String pPin,
			String pDestinationFile,
			errorInfo pErrors)
	{
		// The PIN is encoded only when required; otherwise an empty "dtultima" is sent.
		this.p_str_1 = pPinRequired
				? HRLCGEncoder.encode(pPin)
					   : "";
		this.p_str_2 = pDocumentId;
		this.p_payload = pDestinationFile;

		// super reaches the base two-argument PrepareCall and bypasses this class's throwing
		// override; the cast only types the null.
		super.PrepareCall((DbSyncContext)null, pErrors);
	}

	@Override
	protected void ProcessData(
			errorInfo pErrors)
			throws Exception
	{
		byte[] _btarr = this.getResponse().getBytesBASE64(JSON_bytestream);
		// Missing parent directories are created before writing. An empty decoded array is
		// reported as a FileNotFoundException quoting the document id.
		if (_btarr.length > 0)
		{
			(new File(FilenameUtils.getFullPath(this.p_payload))).mkdirs();
			File _output = new File(this.p_payload);
			_output.createNewFile();
			FileOutputStream _fosk = new FileOutputStream(_output);
			_fosk.write(_btarr);
			_fosk.flush();
			_fosk.close();
		}
		else
			throw new FileNotFoundException("document "+ StringUtilities.quoteDouble(this.p_str_2)+" not found");
	}
}
