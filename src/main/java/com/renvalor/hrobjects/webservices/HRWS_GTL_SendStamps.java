/*
 * Sends pending production stamps to the server, plus attendance stamps when the
 * backwardSendAttendanceStamps feature is on, then records the server's verdict on each.
 * PushCallParameters collects the rows into the stamps array and enters each local row id into
 * records as pending; when none qualify, the call is skipped. ProcessData first applies the errors
 * list, appending messages to the stamp's HRStampDataSE row and marking rows that have errors. It
 * then marks the remaining pending rows as accepted, either from rows_status or by walking
 * records. Afterwards, hasErrors, hasWarnings and errorMessages expose the outcome.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.HRStampDataSE;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class HRWS_GTL_SendStamps extends HRWebServiceMobileQueueAble
{
	public final static String JSON_STAMPS = "stamps";
	public final static String JSON_ROW_STATUS = "rows_status";
	public static final String JSON_ERRORS = "errors";
	
	public final static String PAYLOAD_PARAMETER = "pSTAMPS";
	/**
	 * Per-row states kept in records: pending once sent, error once an error entry arrives,
	 * accepted when confirmed. Only pending rows can become accepted.
	 */
	private static final int STATUS_PENDING = 0;
	private static final int STATUS_ACCEPTED = 1;
	private static final int STATUS_ERROR = 2;

	/**
	 * Replies at this API level or above carry rows_status with a geofence id per row. Lower
	 * levels accept every pending row without any per-row reply.
	 */
	public final static int GEOFENCE_API_LEVEL = 1; 
	
	public HRWS_GTL_SendStamps()
	{
		super(HRWebApplication.GTL,"htws_fsendprdstamps_mb");
	}
	
	/**
	 * Kept from PushCallParameters so that ProcessData can log what was sent.
	 */
	JSONObjectExt payload;
	protected boolean has_errors = false;
	protected boolean has_warnings = false;
	protected ArrayList<String> messages = null;
	/**
	 * Maps each sent local row id to its status. ProcessData uses it to tell expected row ids from
	 * unexpected ones in both reply lists.
	 */
	private HashMap<Long, Integer> records = new HashMap<Long, Integer>();
	
	public boolean hasErrors() { return has_errors; }
	public boolean hasWarnings() { return has_warnings; }
	public ArrayList<String> errorMessages() { return messages; }
	
	@Override
	protected void PushCallParameters() throws Exception 
	{
		super.PushCallParameters();
		
		boolean isBackwardSendingToGtl = AppConfiguration.getModel().getFeature("backwardSendAttendanceStamps").isEnabled();
		// Cleared on every push so that a repeated call does not carry ids from an earlier batch.
		records.clear();
		
		errorInfo eInfo = new errorInfo();
		JSONArray stamps = new JSONArray();
		DbIteratorContainer iter = new DbIteratorContainer();
		HRStampData stamp_data = new HRStampData();
		// The loop ends when iteration stops or an error appears. Stamps of other types are read
		// but neither sent nor recorded.
		while ( stamp_data.iterateWebService(iter, eInfo) && eInfo.isAllOk() )
		{
			if ( (stamp_data.getStampType() == IHRStamp.StampType.Production) ||
					(stamp_data.getStampType() == IHRStamp.StampType.Attendance &&
						isBackwardSendingToGtl) ) {
				
				stamps.put( stamp_data.serializeToWebServiceGTL() );
				records.put( stamp_data.getLocalRowId(), STATUS_PENDING );
			}
		}

		if ( !eInfo.isAllOk() ) {
			throw new Exception( eInfo.toString() );
		}
		else if ( records.isEmpty() ) {
			// if no record to send - avoid to send empty payload!
			SkipExecution();
		}
		else {
			payload = new JSONObjectExt();
			payload.put( JSON_STAMPS, stamps );
			p_payload = payload.toString();
		}

		PushParameter( PAYLOAD_PARAMETER, p_payload );
	}
	
	@Override
	protected void ProcessData(errorInfo eInfo)
	{
		// Casts the response object to the JSON response type to reach its payload.
		JSONObjectExt response = ((ZWebServiceResponseJSON)getResponseObject()).getPayload();

		Logger.LogError("send_stamps", "["+ServletName+"] pSTAMPS = "+payload.toString());
		Logger.LogError("send_stamps", "["+ServletName+"] response = "+response.toString());
		
		// The outcome fields are reset on every call so that they describe only this reply.
		messages = new ArrayList<String>();
		has_errors = false;
		has_warnings = false;

		try
		{
			HRStampData stamps = new HRStampData();
			HRStampDataSE sestamps = new HRStampDataSE();
			
			// read all "errors" received and if any add a row into the HRStampDataSE table for the HRStampData it refers to
			if ( response.has(JSON_ERRORS) )
			{
				JSONArray errors = response.getJSONArray( JSON_ERRORS );
				for ( int i=0; i<errors.length() && eInfo.isAllOk(); i++)
				{
					JSONObjectExt err = JSONObjectExt.getCopy( errors.getJSONObject(i) );
					HRTimesheetErrorParser error = HRTimesheetErrorParser.parse( err );
					// An entry for a row id not sent in this batch is reported as an error, and
					// the loop stops because its condition checks eInfo.
					if ( !records.containsKey( error.getRowId() ) )
						eInfo.addError( new errorItem("unexpected row_id "+error.getRowId()+" found in "+StringUtilities.quoteDouble(JSON_ERRORS)+" list") );
					else
					{
						stamps.emptyValues();
						stamps.setLocalRowId( error.getRowId() );
						boolean found = stamps.getByRowId(eInfo);
						if ( !eInfo.isAllOk() ) return;
						if ( !found ) {
							eInfo.addError( new errorItem("unexpected row_id "+error.getRowId()+" not found in table "+stamps.getTableName()) );
						}
						else {
							sestamps.emptyValues();
							sestamps.setPrimaryKeyFromSourceDao(stamps);
							// emptyValues clears nothing of an SE row: the stored row is read, and
							// a stamp that has none starts from no message and no flags.
							if ( !sestamps.getByPrimaryKey(eInfo) )
							{
								sestamps.setInfos( "" );
								sestamps.setHasWarnings( false );
								sestamps.setHasErrors( false );
							}
							if ( !eInfo.isAllOk() ) break;
							// Messages accumulate one per line; for example, an SE row holding
							// "A\n" plus message B becomes "A\nB\n". The flags only ever turn on.
							sestamps.setInfos( sestamps.getInfos()+error.ErrorMessage()+"\n" );
							sestamps.setHasWarnings( sestamps.hasWarnings() || error.isWarning() );
							sestamps.setHasErrors( sestamps.hasErrors() || error.isError() );
							sestamps.doReplace(eInfo);
							if ( !eInfo.isAllOk() ) break;
	
							// only if error
							if ( sestamps.hasErrors() )
							{
								// Marking the row as an error keeps it out of both acceptance
								// passes below, which only touch pending rows.
								records.put( error.getRowId(), STATUS_ERROR );
		
								// mark the stamp as locally modified
								stamps.setLocalModified( (short)-1 );
								stamps.doReplace(eInfo);
								if ( !eInfo.isAllOk() ) break;
							}
							
							// The outcome fields reflect every entry, warnings included, even when
							// the row is not marked as an error.
							has_warnings |= error.isWarning();
							has_errors |= error.isError();
							messages.add( error.ErrorMessage() );
						}
					}
				}
			}
			
			// mark the rows still pending as accepted
			if ( eInfo.isAllOk() ) 
			{
				if ( getResponseObject().APIlevel() >= GEOFENCE_API_LEVEL ) {
					// Rows listed here that are still pending become accepted; rows already marked
					// as errors are left unchanged.
					JSONArray errors = response.getJSONArray( JSON_ROW_STATUS );
					for ( int i=0; i<errors.length() && eInfo.isAllOk(); i++)
					{
						JSONObjectExt rows_status =JSONObjectExt.getCopy( errors.getJSONObject(i) );
						long row_id = rows_status.getLong("row_id");
						boolean is_absence = StringUtilities.Equal(rows_status.getString("antprec1")+rows_status.getString("antprec2"), "88");
						String angeoloc_id = rows_status.optString("angeoloc", "");
						
						if ( !records.containsKey( row_id ) )
							eInfo.addError( new errorItem("unexpected row_id "+row_id+" found in "+StringUtilities.quoteDouble(JSON_ROW_STATUS)+" list") );
						else if ( records.get( row_id ).intValue() == STATUS_PENDING )
						{
							records.put( row_id, STATUS_ACCEPTED );
		
							stamps.emptyValues();
							stamps.setLocalRowId( row_id );
							boolean found = stamps.getByRowId(eInfo);
							if ( !eInfo.isAllOk() ) return;
							if ( !found ) {
								eInfo.addError( new errorItem("unexpected row_id "+row_id+" not found in table "+stamps.getTableName()) );
							}
							else {
								// Rows whose antprec1 and antprec2 values concatenate to "88" get
								// local modified -1, the same value as error rows; all others get
								// 0. The geofence id is stored as well, and it is empty when
								// angeoloc is absent.
								stamps.setLocalModified( (short)(is_absence ? -1 : 0) );
								stamps.setGeofenceId( angeoloc_id );
								stamps.doReplace(eInfo);
							}
						}
					}
				}

				// Below the geofence level, every row still pending is accepted without any
				// per-row reply.
				if ( eInfo.isAllOk() && getResponseObject().APIlevel() < GEOFENCE_API_LEVEL )
				{
					for (Map.Entry<Long, Integer> record : records.entrySet() ) {
						if ( !eInfo.isAllOk() ) return;
						if ( record.getValue() == STATUS_PENDING )
						{
							// Putting a new value for an existing key while iterating entrySet is
							// not a structural change to the HashMap, so the iteration continues
							// normally.
							records.put( record.getKey(), STATUS_ACCEPTED );
		
							stamps.emptyValues();
							stamps.setLocalRowId( record.getKey() );
							boolean found = stamps.getByRowId(eInfo);
							if ( !eInfo.isAllOk() ) return;
							if ( !found ) {
								eInfo.addError( new errorItem("unexpected row_id "+record.getKey()+" not found in table "+stamps.getTableName()) );
							}
							else {
								stamps.setLocalModified( (short)0);
								stamps.doReplace(eInfo);
							}
						}
					}
				}
			}
			
		}
		catch ( Exception e ) 
		{
			eInfo.addError( QualifyException(e) );
		}
	}
}
