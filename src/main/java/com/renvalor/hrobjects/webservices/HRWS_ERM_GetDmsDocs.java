/*
 * Asks the ERM service usws_fwbmogetdmsdocs for the DMS documents whose ids were set with
 * setListIds and hands the response to DmsDao. PushCallParameters builds the request list through
 * DmsDao for the current user. It sends the list wrapped as {"documents": [...]} in pDOCUMENTS,
 * and an empty list makes it call SkipExecution. ProcessData passes the response's documents array
 * and the username to DmsDao.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dmslib.DmsDao;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

import java.util.List;

import org.json.JSONArray;

public class 
HRWS_ERM_GetDmsDocs
	extends HRWebServiceMobile
	{
	private final static String PARAM_DOCUMENTS 	= "pDOCUMENTS";
	private final static String JSON_DOCUMENTS 	= "documents";
	
	/**
	 * Null or empty means no lookup happens, which leads to a skipped call.
	 */
	private List<Integer> list_ids;
	
	public
	HRWS_ERM_GetDmsDocs()
		{
		super( HRWebApplication.ERM, "usws_fwbmogetdmsdocs");
		}
	
	public void 
	setListIds( List<Integer> list_ids )
		{
		this.list_ids = list_ids;
		}
	
	@Override
	protected void PushCallParameters()
			throws Exception
		{
		DmsDao dao;
		errorInfo      perror;
		JSONArray  json_arr_docs;
		JSONObjectExt	json_obj_docs;
		
		super.PushCallParameters();
		
		perror = new errorInfo();
		json_arr_docs = new JSONArray();
		
		if ( list_ids != null && list_ids.size() > 0 )	
			{
			dao = new DmsDao();
			json_arr_docs = dao.getWebServiceDownloadList( list_ids, getUsername(), perror );
			}
		
		// A DmsDao failure is raised as an exception carrying the errorInfo text, since this
		// method has no errorInfo parameter.
		if ( !perror.isAllOk() ) throw new Exception( perror.toString() );
		
		// The parameter is pushed even when execution is skipped, in that case as an empty string.
		p_payload = "";
		if ( json_arr_docs.length() == 0 )
			{
			SkipExecution();
			}
		else
			{
			json_obj_docs = new JSONObjectExt();
			json_obj_docs.put( JSON_DOCUMENTS, json_arr_docs );
			p_payload = json_obj_docs.toString();
			}
			
		PushParameter( PARAM_DOCUMENTS, p_payload );
		}

	@Override
	protected void 
	ProcessData( errorInfo perror )
		throws Exception
		{
		DmsDao dao;
		/*
		 * get data from response payload
		 */
		dao = new DmsDao();
		dao.processWebServiceDownload_HRWS_ERM_GetDmsDocs( getResponse().getJSONArray( JSON_DOCUMENTS ), getUsername(), perror );
		}
	}
