/*
 * Maps rows of htr_report_travel_document_attach, each linking one travel-expense document to a
 * DMS entry, to and from the database and protobuf. The declared fields plus the inherited
 * row_uid, local_modified, server_crc and sync_stamp are the twelve columns, and every bind
 * method, value reader and SQL string must list them in the same order. Protobuf keys nest report,
 * travel, document and attachment, and are unpacked and rebuilt through chained helpers.
 * processProtoArray stores incoming records and registers their DMS entries, while customSyncTable
 * deletes rows a sync has left stale.
 */
package com.renvalor.hrobjects.HTR;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.dms.HRDmsEntryLinkDao;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zobjects.dms.ZDms;

import java.util.Collections;
import java.util.List;

//-----------------------------------------------------------------------
// Dao statico
//-----------------------------------------------------------------------
public class HTRReportTravelDocumentAttach extends HRDmsEntryLinkDao
{
	//-----------------------------------------------------------------------
	// Dichiarazioni di membri
	//-----------------------------------------------------------------------

	protected String		fk_report_company_id;
	/**
	 * Company id, year, report number, travel number, document reference date and document number
	 * together identify the parent travel document, and fk_dms_id names the linked DMS entry.
	 */
	protected int			fk_report_year;
	protected int			fk_report_nr;
	protected int			fk_report_travel_nr;
	protected IHRDate		fk_report_doc_ref_date;
	protected int			fk_report_doc_nr;
	protected int			fk_dms_id;
	/**
	 * Holds the row_uid of the parent document row, filled by SetKeyForParent or from the protobuf
	 * data part, and used by iterateWebService to select the attachments of one document.
	 */
	protected String		doc_row_uid;

	//-----------------------------------------------------------------------
	// Dichiarazioni di metodi (altri metodi)
	//-----------------------------------------------------------------------

	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	public String getFkReportCompanyId()
	{
		return fk_report_company_id;
	}

	public void setFkReportCompanyId( String fk_report_company_id )
	{
		this.fk_report_company_id = fk_report_company_id;
	}

	public int getFkReportYear()
	{
		return fk_report_year;
	}

	public void setFkReportYear( int fk_report_year )
	{
		this.fk_report_year = fk_report_year;
	}

	public int getFkReportNr()
	{
		return fk_report_nr;
	}

	public void setFkReportNr( int fk_report_nr )
	{
		this.fk_report_nr = fk_report_nr;
	}

	public int getFkReportTravelNr()
	{
		return fk_report_travel_nr;
	}

	public void setFkReportTravelNr( int fk_report_travel_nr )
	{
		this.fk_report_travel_nr = fk_report_travel_nr;
	}

	public IHRDate getFkReportDocRefDate()
	{
		return fk_report_doc_ref_date;
	}

	public void setFkReportDocRefDate( IHRDate fk_report_doc_ref_date )
	{
		this.fk_report_doc_ref_date = fk_report_doc_ref_date;
	}

	public int getFkReportDocNr()
	{
		return fk_report_doc_nr;
	}

	public void setFkReportDocNr( int fk_report_doc_nr )
	{
		this.fk_report_doc_nr = fk_report_doc_nr;
	}

	public int getFkDmsId()
	{
		return fk_dms_id;
	}
	
	public void setFkDmsId( int fk_dms_id )
	{
		this.fk_dms_id = fk_dms_id;
	}
	
	public String getDocRowUid()
	{
		return doc_row_uid;
	}

	public void setDocRowUid( String doc_row_uid )
	{
		this.doc_row_uid = doc_row_uid;
	}

	@Override
	protected boolean bindAllColumns( DbStatement stmt, errorInfo err )
	{
		// Positions 1 to 12 follow the column list of the insert and replace strings; bind
		// failures are reported only through err, so this method returns true whatever happens.
		stmt.bind( row_uid, 1, err )
			.bind( fk_report_company_id, 2, err )
			.bind( fk_report_year, 3, err )
			.bind( fk_report_nr, 4, err )
			.bind( fk_report_travel_nr, 5, err )
			.bind( fk_report_doc_ref_date, 6, err )
			.bind( fk_report_doc_nr, 7, err )
			.bind( fk_dms_id, 8, err )
			.bind( doc_row_uid, 9, err )
			.bind( local_modified, 10, err )
			.bind( server_crc, 11, err )
			.bind( sync_stamp, 12, err );
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement stmt, errorInfo err )
	{
		// row_uid is the only key column, matching the single placeholder of the delete, existence
		// and select-by-key strings.
		stmt.bind( row_uid, 1, err );
		return true;
	}

	@Override
	protected boolean bindForFullUpdate( DbStatement stmt, errorInfo err )
	{
		// The eleven non-key columns fill the set clause in order, and row_uid goes last because
		// it is the placeholder of the where clause.
		stmt.bind( fk_report_company_id, 1, err )
			.bind( fk_report_year, 2, err )
			.bind( fk_report_nr, 3, err )
			.bind( fk_report_travel_nr, 4, err )
			.bind( fk_report_doc_ref_date, 5, err )
			.bind( fk_report_doc_nr, 6, err )
			.bind( fk_dms_id, 7, err )
			.bind( doc_row_uid, 8, err )
			.bind( local_modified, 9, err )
			.bind( server_crc, 10, err )
			.bind( sync_stamp, 11, err )
			.bind( row_uid, 12, err );
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery query, errorInfo err )
	{
		// Query parameters are indexed from 0 here, unlike statement binds, which start at 1.
		query.setParameter( row_uid, 0 );
		return true;
	}

	@Override
	protected void getDbValues( DbBaseQuery query )
	{
		// Indexes 0 to 11 follow the select column order; the string columns are trimmed so they
		// compare equal to the trimmed values that fromProto stores.
		row_uid = query.getValue( 0, row_uid ).trim();
		fk_report_company_id = query.getValue( 1, fk_report_company_id ).trim();
		fk_report_year = query.getValue( 2, fk_report_year );
		fk_report_nr = query.getValue( 3, fk_report_nr );
		fk_report_travel_nr = query.getValue( 4, fk_report_travel_nr );
		fk_report_doc_ref_date = query.getValue( 5, fk_report_doc_ref_date );
		fk_report_doc_nr = query.getValue( 6, fk_report_doc_nr );
		fk_dms_id = query.getValue( 7, fk_dms_id );
		doc_row_uid = query.getValue( 8, doc_row_uid ).trim();
		local_modified = query.getValue( 9, local_modified );
		server_crc = query.getValue( 10, server_crc );
		sync_stamp = query.getValue( 11, sync_stamp );
	}

	@Override
	public DbDao factoryNew()
	{
		return new HTRReportTravelDocumentAttach();
	}

	@Override
	public void emptyValues()
	{
		// The parent clears the inherited columns; the date is reset to HRDate.zero() rather than
		// null so later binds and protobuf conversion still receive a date object.
		super.emptyValues();
		fk_report_company_id = "";
		fk_report_year = 0;
		fk_report_nr = 0;
		fk_report_travel_nr = 0;
		fk_report_doc_ref_date = HRDate.zero();
		fk_report_doc_nr = 0;
		fk_dms_id = 0;
		doc_row_uid = "";
	}

	@Override
	public boolean SetKeyForParent( DbDao parent )
	{
		// The parent must be a HTRReportTravelDocument or the cast throws; only doc_row_uid is set
		// here, and the key fields are copied by setReferences.
		HTRReportTravelDocument doc = (HTRReportTravelDocument) parent;
		doc_row_uid = doc.getRowUID();
		return true;
	}
	
	@Override
	protected HRDbBidirectionalSE factoryNewError()
	{
		return new HTRReportTravelDocumentAttachSE();
	}

	//-----------------------------------------------------------------------
	// Dichiarazioni di metodi (implementazione di metodi astratti)
	//-----------------------------------------------------------------------
	@Override
	public boolean iterateWebService( DbIteratorContainer itr, errorInfo err )
	{
		// The query is prepared and opened only on the first call for an iterator; later calls
		// just advance it through iterateOnSelf. It returns rows with a positive local_modified
		// that belong to the current doc_row_uid.
		if ( !itr.isInitialized() )
		{
			itr.setQryString( getSelectString() 			+ " "
							+ "where local_modified > 0 "
							+ "and doc_row_uid = ?" );

			DbQuery qry = itr.getStmtIterate();
			qry.setParameter( doc_row_uid, 0 );
			qry.open( err );
		}

		return iterateOnSelf( itr, err );
	}

	@Override
	public void cloneValues( DbBidirectionalDao from )
	{
		throw new RuntimeException( "NOT IMPLEMENTED !" );
	}

	//-----------------------------------------------------------------------
	// Dichiarazioni di metodi (protobuf)
	//-----------------------------------------------------------------------

	private void SetReportIdentFromProto( HrHtrData.HTRReportIdent ident )
	{
		fk_report_company_id = ident.getCompanyId().trim();
		fk_report_year = ident.getYear();
		fk_report_nr = ident.getReportNr();
	}

	private void SetReportTravelIdentFromProto( HrHtrDataExpense.HTRReportTravelIdent ident )
	{
		// Fills the report part first, then the travel number, mirroring the nesting of the
		// identifier messages.
		SetReportIdentFromProto( ident.getReportId() );
		fk_report_travel_nr = ident.getTravelNr();
	}

	private void SetReportTravelDocumentIdentFromProto( HrHtrDataExpense.HTRReportTravelDocumentIdent ident )
	{
		SetReportTravelIdentFromProto( ident.getTravelId() );
		// The protobuf date is converted to IHRDate before being stored, and
		// getHTRReportTravelDocumentIdent converts it back the same way.
		fk_report_doc_ref_date = ProtobufConverters.parse( ident.getRefDate() );
		fk_report_doc_nr = ident.getDocNr();
	}

	private void SetKeyFromProto( HrHtrDataExpense.HTRReportTravelDocumentAttachIdent idProto )
	{
		SetReportTravelDocumentIdentFromProto( idProto.getDocId() );
		fk_dms_id = idProto.getDmsId();
	}

	private void setDataFromProto( HrHtrDataExpense.HTRReportTravelDocumentAttachData dataProto )
	{
		doc_row_uid = dataProto.getDocRowUid().trim();
	}

	@Override
	public void fromProto( GeneratedMessageV3 prot )
	{
		super.fromProto( prot );
		// super.fromProto runs before the cast, and prot must be an attachment record or the cast
		// throws; the CRC travels as hexadecimal text and is parsed into server_crc.
		HrHtrDataExpense.HTRReportTravelDocumentAttachRecord recProto = (HrHtrDataExpense.HTRReportTravelDocumentAttachRecord)prot;
		row_uid = recProto.getRowUid().trim();
		server_crc = ProtobufConverters.parseCrcHex( recProto.getCrc().trim() );

		SetKeyFromProto( recProto.getHtrKey() );
		setDataFromProto( recProto.getData() );
	}

	@Override
	public HrHtrDataExpense.HTRReportTravelDocumentAttachRecord toProto()
	{
		// Builds the reverse of fromProto: row uid, CRC rendered as hex, the nested key, then the
		// data part.
		return HrHtrDataExpense.HTRReportTravelDocumentAttachRecord.newBuilder()
				.setRowUid( row_uid )
				.setCrc( ProtobufConverters.buildCrcHex( server_crc ) )
				.setHtrKey( getHTRReportTravelDocumentAttachIdent() )
				.setData( getHTRReportTravelDocumentAttachData() )
				.build();
	}

	public HrHtrDataExpense.HTRReportTravelDocumentAttachData getHTRReportTravelDocumentAttachData()
	{
		return HrHtrDataExpense.HTRReportTravelDocumentAttachData.newBuilder()
				.setDocRowUid( doc_row_uid )
				.build();
	}

	public HrHtrDataExpense.HTRReportTravelDocumentAttachIdent getHTRReportTravelDocumentAttachIdent()
	{
		// The document identifier is nested first and then the DMS id is added, the same layout
		// that SetKeyFromProto reads.
		return HrHtrDataExpense.HTRReportTravelDocumentAttachIdent.newBuilder()
				.setDocId( getHTRReportTravelDocumentIdent() )
				.setDmsId( fk_dms_id )
				.build();
	}

	public HrHtrDataExpense.HTRReportTravelDocumentIdent getHTRReportTravelDocumentIdent()
	{
		// The travel identifier nests the report identifier, so one call here rebuilds the whole
		// key chain from the fields.
		return HrHtrDataExpense.HTRReportTravelDocumentIdent.newBuilder()
				.setTravelId( getHTRReportTravelIdent() )
				.setRefDate( ProtobufConverters.parse( fk_report_doc_ref_date ) )
				.setDocNr( fk_report_doc_nr )
				.build();
	}

	public HrHtrData.HTRReportIdent getHTRReportIdent()
	{
		return HrHtrData.HTRReportIdent.newBuilder()
				.setCompanyId( fk_report_company_id )
				.setYear( fk_report_year )
				.setReportNr( fk_report_nr )
				.build();
	}

	public HrHtrDataExpense.HTRReportTravelIdent getHTRReportTravelIdent()
	{
		return HrHtrDataExpense.HTRReportTravelIdent.newBuilder()
				.setReportId( getHTRReportIdent() )
				.setTravelNr( fk_report_travel_nr )
				.build();
	}

	//-----------------------------------------------------------------------
	// Dichiarazioni di metodi (implementazione di metodi orfani)
	//-----------------------------------------------------------------------

	public static int customSyncTable( int dms_entry_id,
										IHRDateRange syncDate,
										HTRReportIdentList reportList,
										DbSyncContext syncContext,
										errorInfo err )
	{
		//delete from HTR_REPORT_TRAVEL_DOCUMENT_ATTACH
		//where not exists (
        //	select 1 from HTR_REPORT_TRAVEL_DOCUMENT x
        //	where x.FK_REPORT_COMPANY_ID = HTR_REPORT_TRAVEL_DOCUMENT_ATTACH.FK_REPORT_COMPANY_ID
        //  and x.FK_REPORT_YEAR = HTR_REPORT_TRAVEL_DOCUMENT_ATTACH.FK_REPORT_YEAR
        //  and x.FK_REPORT_NR = HTR_REPORT_TRAVEL_DOCUMENT_ATTACH.FK_REPORT_NR
        //  and x.FK_TRAVEL_NR = HTR_REPORT_TRAVEL_DOCUMENT_ATTACH.FK_REPORT_TRAVEL_NR
        //  and x.FK_DOC_REF_DATE = HTR_REPORT_TRAVEL_DOCUMENT_ATTACH.FK_REPORT_DOC_REF_DATE
        //  and x.FK_DOC_NR = HTR_REPORT_TRAVEL_DOCUMENT_ATTACH.FK_REPORT_DOC_NR 
		//)
		//or (
        // exists (
        //     select 1 from HTR_REPORT_HEAD y
        //     where y.COMPANY_ID = HTR_REPORT_TRAVEL_DOCUMENT_ATTACH.FK_REPORT_COMPANY_ID
		//	   and y.YEAR = HTR_REPORT_TRAVEL_DOCUMENT_ATTACH.FK_REPORT_YEAR
		//	   and y.REPORT_NR = HTR_REPORT_TRAVEL_DOCUMENT_ATTACH.FK_REPORT_NR
        //     and y.END_DATE >= ? and y.START_DATE <= ?
        //     )
        //     and sync_stamp < ?
        //)
		//delete from HTR_REPORT_TRAVEL_DOCUMENT_ATTACH
		//where sync_stamp < ?
		//and ((FK_REPORT_COMPANY_ID = ? and FK_REPORT_YEAR = ? and  FK_REPORT_NR = ?) or (...) or (...))

		DbStatement stmt = DbSelector.get().createStatement();
        
		// Builds a delete with one of two where clauses, chosen by whether a report list is given;
		// the comment block above shows both shapes in plain SQL.
		StringBuilder strDelete = new StringBuilder();

		strDelete.append( "delete from " )
				.append( getTableNameSTATIC() )
				.append( "\n" )
			 	.append( "where " );

		// In date mode a row is deleted if no travel document matches its six key columns, or if
		// its report's period overlaps the sync range and its sync_stamp is below the current sync
		// level.
		if ( reportList == null || reportList.isEmpty() )
		{
	        // La sincronizzazione lavora sulle date
			strDelete.append( "\n" )
				.append( "not exists (" )
				.append( "\n" )
				.append( "     select 1 from " )
                .append( HTRReportTravelDocument.getTableNameSTATIC() )
                .append( " x " )
				.append( "\n" )
				.append( "     where x.fk_report_company_id = " )
				.append( getTableNameSTATIC() )
				.append( ".fk_report_company_id" )
				.append( "\n" )
				.append( "     and x.fk_report_year = " )
				.append( getTableNameSTATIC() )
				.append( ".fk_report_year" )
				.append( "\n" )
				.append( "     and x.fk_report_nr = " )
				.append( getTableNameSTATIC() )
				.append( ".fk_report_nr" )
				.append( "\n" )
				.append( "     and x.fk_travel_nr = " )
				.append( getTableNameSTATIC() )
				.append( ".fk_report_travel_nr" )
			    .append( "\n" )
                .append( "     and x.fk_doc_ref_date = " )
                .append( getTableNameSTATIC() )
                .append( ".fk_report_doc_ref_date" )
                .append( "\n" )
                .append( "     and x.fk_doc_nr = " )
                .append( getTableNameSTATIC() )
                .append( ".fk_report_doc_nr" )
                .append( "\n" )
                .append( "    )" )
				.append( "\n" )
			 	.append( "or" )
			 	.append( "\n" )
			 	.append( "(exists (" )
				.append( "\n" )
				.append( "     select 1 from " )
                .append( HTRReportHead.getTableNameSTATIC() )
                .append( " y " )
				.append( "\n" )
				.append( "     where y.company_id = " )
				.append( getTableNameSTATIC() )
				.append( ".fk_report_company_id" )
				.append( "\n" )
				.append( "     and y.year = " )
				.append( getTableNameSTATIC() )
				.append( ".fk_report_year" )
				.append( "\n" )
				.append( "     and y.report_nr = " )
				.append( getTableNameSTATIC() )
				.append( ".fk_report_nr")
				.append( "\n" )
				.append( "     and y.end_date >= ? and y.start_date <= ?" )
				.append( "\n" )
				.append( " )")
				.append( "\n" )
			 	.append( " and sync_stamp < ?" )
			 	.append( "\n" )
			 	.append( ")" );	
		}
		else
		{
			// La sincronizzazione lavora sulle chiavi
			strDelete.append( "\n" )
				.append( "sync_stamp < ?" )
				.append( "\n" )
				.append( "and (" )
				.append( StringUtilities.join(
		                " or ",
		                Collections.nCopies( reportList.getProtoArray().size(), "(fk_report_company_id = ? and fk_report_year = ? and fk_report_nr = ?)" ))
		                )
				.append( "\n" )
				.append( ")" );	
				
		}
		
		// The placeholder count depends on the branch taken above, so the binding test below must
		// stay identical to the one that built the text.
		stmt.setSqlString( strDelete.toString() );

		int statIndex = 1;

		if ( reportList == null || reportList.isEmpty() )
		{
			// start_date fills "end_date >= ?" and end_date fills "start_date <= ?", so any report
			// whose period overlaps the range qualifies; syncDate must be non-null in this mode.
			stmt.bind( syncDate.getStartDate(), statIndex++, err )
				.bind( syncDate.getEndDate(), statIndex++, err )
				.bind( syncContext.getSyncLevel( err ), statIndex++, err );
		}
		else
		{
			// In key mode the sync level comes first, then three values per report: with two
			// reports the statement has 1 + 2 × 3 = 7 placeholders.
			stmt.bind( syncContext.getSyncLevel( err ), statIndex++, err );
			
			for ( HrHtrData.HTRReportIdent ident : reportList.getProtoArray() )
			{
				// Company ids are trimmed before binding so they match the trimmed values stored
				// by fromProto.
				stmt.bind( ident.getCompanyId().trim(), statIndex++, err )
					.bind( ident.getYear(), statIndex++, err )
					.bind( ident.getReportNr(), statIndex++, err );
			}
		}
		// Returns whatever executeUpdateDelete reports for the delete statement.
		return stmt.executeUpdateDelete( err );
	}

	public void setReferences( HTRReportTravelDocument doc )
	{
		// Copies only the document key fields from the parent document's identifier; doc_row_uid
		// and fk_dms_id are left unchanged.
		SetReportTravelDocumentIdentFromProto( doc.getIdent() );
	}

	@Override
	public int getDmsId()
	{
		// The DMS id used by the parent class is stored in fk_dms_id.
		return getFkDmsId();
	}

	@Override
	public void setDmsId( int id )
	{
		setFkDmsId( id );
	}

	public void processProtoArray( List<HrHtrDataExpense.HTRReportTravelDocumentAttachRecord> protoArray,
									String description,
									DbSyncContext syncContext,
									errorInfo err )
	{
		for ( HrHtrDataExpense.HTRReportTravelDocumentAttachRecord recProto : protoArray )
		{
			// The same object is reused for every record, so clearing first keeps values from the
			// previous record from leaking into fields the next protobuf leaves untouched.
			emptyValues();
			fromProto( recProto );
			// The sync stamp is set before the replace so the stored row carries the current sync
			// level, which customSyncTable later compares against.
			syncContext.setSyncStamp( this );
			doReplace( err );
			if ( !err.isAllOk() )
			{
				break;
			}
			// The DMS entry is registered only after its row is stored; on the first error the
			// loop stops, and records already processed are not rolled back here.
			ZDms.createKnownDmsEntry( getFkDmsId(), description, err );
			if ( !err.isAllOk() )
			{
				break;
			}
		}
	}

	//-----------------------------------------------------------------------
	// Metodi e attributi statici
	//-----------------------------------------------------------------------
	public static final int getFieldCountSTATIC()
	{
		// Twelve is the number of columns in the select, insert and replace strings.
		return 12;
	}

	public static final String getSelectStringSTATIC()
	{
		return "select row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_report_travel_nr, fk_report_doc_ref_date, fk_report_doc_nr, fk_dms_id, doc_row_uid, local_modified, server_crc, sync_stamp from htr_report_travel_document_attach ";
	}

	public static final String getTableNameSTATIC()
	{
		return "htr_report_travel_document_attach";
	}

	@Override
	protected boolean bindFullIterator( DbBaseQuery query, errorInfo err )
	{
		// The full iterator query has no placeholders, so nothing needs binding.
		return true;
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from htr_report_travel_document_attach where row_uid = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
		// Returns a single existence value for the row_uid bound by bindQueryByPrimaryKey.
		return "select exists(select 1 from htr_report_travel_document_attach where row_uid = ? " + " limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		return "select row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_report_travel_nr, fk_report_doc_ref_date, fk_report_doc_nr, fk_dms_id, doc_row_uid, local_modified, server_crc, sync_stamp from htr_report_travel_document_attach";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into htr_report_travel_document_attach(row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_report_travel_nr, fk_report_doc_ref_date, fk_report_doc_nr, fk_dms_id, doc_row_uid, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
		// Uses the same column order as the insert string, so bindAllColumns serves both
		// statements.
		return "replace into htr_report_travel_document_attach(row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_report_travel_nr, fk_report_doc_ref_date, fk_report_doc_nr, fk_dms_id, doc_row_uid, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_report_travel_nr, fk_report_doc_ref_date, fk_report_doc_nr, fk_dms_id, doc_row_uid, local_modified, server_crc, sync_stamp from htr_report_travel_document_attach where row_uid = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		return "update htr_report_travel_document_attach set fk_report_company_id = ?,  fk_report_year = ?,  fk_report_nr = ?,  fk_report_travel_nr = ?,  fk_report_doc_ref_date = ?,  fk_report_doc_nr = ?,  fk_dms_id = ?,  doc_row_uid = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? " + "where row_uid = ? ";
	}
}
