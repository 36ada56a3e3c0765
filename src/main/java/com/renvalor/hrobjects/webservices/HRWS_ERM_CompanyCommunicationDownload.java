/*
 * Downloads one company communication document through the ERM service
 * usws_fwbgetcompanycommunication. Callers use PrepareCall with a document id, which stores the id
 * in p_str_1 before the base preparation runs. PushCallParameters sends the id as pIDDOC after the
 * base parameters. ProcessData keeps the decoded payload bytes and the mimetype string for the
 * getters.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

public class 
HRWS_ERM_CompanyCommunicationDownload 
	extends HRWebServiceMobile
	{
	protected byte[] doc_bytes;
	protected String doc_ext;
	
	protected static final String JSON_doc_bytes 	= "payload";
	protected static final String JSON_doc_ext 		= "mimetype";
		
	public 
	HRWS_ERM_CompanyCommunicationDownload()
		{
		super( HRWebApplication.ERM, "usws_fwbgetcompanycommunication");

		doc_bytes = null;
		doc_ext   = null;
		}

	@Override
	@Deprecated
	public void 
	PrepareCall( errorInfo p_error )
		{
		// Blocked because the call needs a document id; calling it throws through
		// IllegalConditionException.throwNew.
		IllegalConditionException.throwNew( "do not use this method !" );
		}
	
	public void 
	PrepareCall( String p_document_id, errorInfo p_error )
		{
		// Stored before the base preparation runs, since PushCallParameters reads the id from this
		// field.
		p_str_1 = p_document_id;
		super.PrepareCall( p_error );
		}
	
	@Override
	protected void 
	PushCallParameters()
		throws Exception
		{
		super.PushCallParameters();
		PushParameter( "pIDDOC", p_str_1 );
		}
	
	@Override
	protected void 
	ProcessData( errorInfo perror )
		throws Exception
		{		
		// The payload is BASE64 text decoded into bytes; doc_ext receives the mimetype value, not
		// a file extension.
		doc_bytes = getResponse().getBytesBASE64( JSON_doc_bytes );
		doc_ext = getResponse().getString( JSON_doc_ext );
		}

	
	/**
	 * Both getters return null until ProcessData has run, as the constructor sets both fields to
	 * null.
	 */
	public byte[] 
	getDocBytes()
		{
		return doc_bytes;
		}


	public String 
	getDocExt()
		{
		return doc_ext;
		}
	}
