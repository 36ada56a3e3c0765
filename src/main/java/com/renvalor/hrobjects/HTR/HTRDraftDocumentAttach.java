/*
 * Maps rows of htr_draft_document_attach, each linking a draft document's row uid to a DMS id,
 * between the database, protobuf records and the sync logic. The SQL strings and the bind and read
 * methods share one column order: bindAllColumns feeds insert and replace, bindForFullUpdate feeds
 * update with the key last, and getDbValues reads in select order. processProtoArray handles each
 * incoming record in turn: it decodes it through fromProto, stamps it, writes it by replace and
 * registers its DMS entry, stopping at the first error. customSyncTable and iterateWebService
 * choose which rows are deleted or sent, keyed by the parent draft's row uid. Sync errors for
 * these rows go to HTRDraftDocumentAttachSE through factoryNewError.
 */
package com.renvalor.hrobjects.HTR;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.dms.HRDmsEntryLinkDao;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zobjects.dms.ZDms;

import java.util.List;

// /---------------------------------------------------------------
// -- Dao class for HTRDraftDocumentAttach
// ---------------------------------------------------------------
public class HTRDraftDocumentAttach extends HRDmsEntryLinkDao
// NOT CLONEABLE
{
   /**
    * Row uid of the parent draft document; SetKeyForParent sets it, and it is stored trimmed when
    * read from the DB or from protobuf.
    */
   protected String draft_doc_row_uid;
   protected int dms_id;
   public int getFieldCount() { return getFieldCountSTATIC(); }
   public String getTableName() { return getTableNameSTATIC(); }
   public String getSelectString() { return getSelectStringSTATIC(); }
   public String getDraftDocRowUid() { return draft_doc_row_uid; }
   public void setDraftDocRowUid(String in) { draft_doc_row_uid = in; }
   public int getDmsId() { return dms_id; }
   public void setDmsId(int in) { dms_id = in; }
   /**
    * Positions 1 to 6 follow the column list of getInsertString and getReplaceString, so changing
    * the order in one place breaks the other; bind failures are reported in ierr, and the method
    * still returns true.
    */
   protected boolean bindAllColumns(DbStatement st, errorInfo ierr) {
      st.bind(row_uid, 1, ierr);
      st.bind(draft_doc_row_uid, 2, ierr);
      st.bind(dms_id, 3, ierr);
      st.bind(local_modified, 4, ierr);
      st.bind(server_crc, 5, ierr);
      st.bind(sync_stamp, 6, ierr);
      return true;
   }

   protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo ierr) {
      st.bind(row_uid, 1, ierr);
      return true;
   }

   /**
    * The key is bound last, at position 6, because getUpdateString places "where row_uid = ?"
    * after the five set columns.
    */
   protected boolean bindForFullUpdate(DbStatement st, errorInfo ierr) {
      st.bind(draft_doc_row_uid, 1, ierr);
      st.bind(dms_id, 2, ierr);
      st.bind(local_modified, 3, ierr);
      st.bind(server_crc, 4, ierr);
      st.bind(sync_stamp, 5, ierr);
      st.bind(row_uid, 6, ierr);
      return true;
   }

   /**
    * Query parameters are indexed from 0, while statement bind positions start at 1.
    */
   protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo ierr) {
      query.setParameter(row_uid, 0);
      return true;
   }

   /**
    * Indexes 0 to 5 follow the column order of getSelectString; string columns are trimmed so they
    * compare equal to the trimmed values taken from protobuf.
    */
   protected void getDbValues(final DbBaseQuery r) {
      row_uid = r.getValue(0, row_uid).trim();
      draft_doc_row_uid = r.getValue(1, draft_doc_row_uid).trim();
      dms_id = r.getValue(2, dms_id);
      local_modified = r.getValue(3, local_modified);
      server_crc = r.getValue(4, server_crc);
      sync_stamp = r.getValue(5, sync_stamp);
   }

   public DbDao factoryNew() {
      return new HTRDraftDocumentAttach();
   }

   /**
    * The super call resets the inherited columns before the two own ones; processProtoArray calls
    * this before each record so no value carries over from the previous one.
    */
   public void emptyValues() 
   {
      super.emptyValues();
      draft_doc_row_uid = "";
      dms_id = 0;
   }
   
   /**
    * The cast requires the parent to be an HTRDraftDocument; any other DAO throws
    * ClassCastException.
    */
   public boolean SetKeyForParent( DbDao parentDao)
   {
      draft_doc_row_uid = ((HTRDraftDocument)parentDao).getRowUID();
      return true;
   }
   
   protected HRDbBidirectionalSE factoryNewError() 
   {
      return new HTRDraftDocumentAttachSE();	   
   }
   
   public boolean iterateWebService( DbIteratorContainer iterator, errorInfo info )
   {      
      // Only the first call builds and opens the query, which selects the locally modified
      // attachments of the current draft_doc_row_uid, so that field must be set first; later calls
      // skip this block and iterateOnSelf advances the already open iterator.
      if(!iterator.isInitialized())
      {
         StringBuilder sb = new StringBuilder();
         sb.append( getSelectString() );
         sb.append( " where local_modified > 0 and draft_doc_row_uid = ?" );

         iterator.setQryString(sb.toString());

         DbQuery qry = iterator.getStmtIterate();
         qry.setParameter( draft_doc_row_uid, 0);
         qry.open(info);
      } 
      return iterateOnSelf( iterator, info );
   }
   
   // prevents cloning
   public void cloneValues( DbBidirectionalDao from )
   {
      // Every call throws, so generic copy code must never be run on this class.
      throw new RuntimeException( "NOT IMPLEMENTED !" );
   }
   

   //--------------------------------------------------------------------------
   // transform from/to protobuf
   //--------------------------------------------------------------------------
   // set data from protobuf
   private void SetDataFromProto(final HrHtrDataExpense.HTRDraftDocumentAttachData pData)
   {	   
	   // Only the data part is set here; row uid and CRC come from the record envelope in
	   // fromProto.
	   draft_doc_row_uid = pData.getDraftDocRowUid().trim();
	   dms_id = pData.getDmsId();
   }
   
   // decode from protobuffer
   public void fromProto(final GeneratedMessageV3 iProtoRecord)
   {
	  // The super call runs first so that the fields assigned below overwrite anything it set.
	  super.fromProto(iProtoRecord);
	  HrHtrDataExpense.HTRDraftDocumentAttachRecord protoRecord = (HrHtrDataExpense.HTRDraftDocumentAttachRecord)iProtoRecord;
	   
      row_uid = protoRecord.getRowUid().trim();
      // The CRC arrives as hex text and is stored as a number in server_crc; toProto converts it
      // back the same way.
      server_crc = ProtobufConverters.parseCrcHex( protoRecord.getCrc().trim() );      	  
      SetDataFromProto( protoRecord.getData()); 
   }
   
   // create a protobuffer
   public HrHtrDataExpense.HTRDraftDocumentAttachRecord toProto()
   {
      // data part
      HrHtrDataExpense.HTRDraftDocumentAttachData.Builder data = HrHtrDataExpense.HTRDraftDocumentAttachData.newBuilder();
      // Values are sent as stored, without the trimming that fromProto applies.
      data.setDraftDocRowUid(draft_doc_row_uid);
      data.setDmsId(dms_id);
      
      // the message itself
      HrHtrDataExpense.HTRDraftDocumentAttachRecord.Builder res = HrHtrDataExpense.HTRDraftDocumentAttachRecord.newBuilder();
      res.setRowUid(row_uid);
      res.setCrc( ProtobufConverters.buildCrcHex( server_crc ));      
      res.setData(data);
      
      // ready to return
      return res.build();
   }

   // deletes attachments whose draft no longer exists, and those of the user's
   // not locally modified drafts with a sync stamp older than the sync level
   static public int customSyncTable( int userId,  DbSyncContext syncContext, errorInfo ierr )
   {  	  
      // Placeholder 1 is the user id and placeholder 2 the sync level, in the order they appear in
      // the SQL text; for example, with sync level 7, an attachment stamped 5 whose draft belongs
      // to the user with local_modified 0 is deleted, while the same row is kept if the draft's
      // local_modified is 1.
      DbStatement st = DbSelector.get().createStatement();
      StringBuilder sb = new StringBuilder();      
      sb.append( " delete from " );
      sb.append( getTableNameSTATIC() );
      sb.append( "\nwhere not exists (\n     select 1 from " ).append(HTRDraftDocument.getTableNameSTATIC()).append(" x " );
      sb.append( "\n     where x.row_uid = " ).append(getTableNameSTATIC()).append(".draft_doc_row_uid\n)");
      
      sb.append( "\nor\n(exists (\n     select 1 from " ).append(HTRDraftDocument.getTableNameSTATIC()).append(" y " ); 
      sb.append( "\n     where y.row_uid = " ).append(getTableNameSTATIC()).append(".draft_doc_row_uid");
      sb.append( "\n     and y.user_id = ?" );
      // Only local_modified exactly 1 shields a draft's attachments from this branch; any other
      // value, including 0, lets them be deleted.
      sb.append( "\n     and not y.local_modified in (1)");
      sb.append( "\n  )" );
      // This comparison sits outside the subquery, so sync_stamp is the attachment's own stamp,
      // not the draft's.
      sb.append( "\n  and sync_stamp <?");
      sb.append( "\n)");
      
      st.setSqlString( sb.toString() );
      st.bind( userId, 1, ierr );
      st.bind( syncContext.getSyncLevel(ierr), 2, ierr );
      // Returns the row count reported by executeUpdateDelete.
      int res = st.executeUpdateDelete(ierr);
      
      
      return res;
   }   
   
   static final public int getFieldCountSTATIC()
   {
      // Must match the six columns of getSelectStringSTATIC and the bind positions.
      return 6;
   }   
   
   static final public String getSelectStringSTATIC() {
      return "select row_uid, draft_doc_row_uid, dms_id, local_modified, server_crc, sync_stamp from htr_draft_document_attach " ;
   }
   
   static final public String getTableNameSTATIC() {
      return "htr_draft_document_attach";
   }
   
//--------------------------------------------------------------------------
// replace into of data protobufs in DB
//--------------------------------------------------------------------------
public void processProtoArray(final List<HrHtrDataExpense.HTRDraftDocumentAttachRecord> pHTRDraftDocumentAttachRecord, final String pActionInfo, final DbSyncContext syncContext, final errorInfo ierr)
{
    for (HrHtrDataExpense.HTRDraftDocumentAttachRecord v : pHTRDraftDocumentAttachRecord)
    {
        emptyValues();
        fromProto(v);
        // Stamping after fromProto and before doReplace makes the written row carry the current
        // sync stamp.
        syncContext.setSyncStamp(this);
        // Replace overwrites a row with the same row_uid or inserts a new one, so a repeated
        // record does not fail on a duplicate key.
        doReplace(ierr);
        if (ierr.isAllOk())
        {
        	  // The DMS entry is registered only when the replace succeeded; an error from either
        	  // step ends the loop, and records already written stay in the table.
        	  ZDms.createKnownDmsEntry(getDmsId(), pActionInfo, ierr);
        }
        if (!ierr.isAllOk())
            break;
    }
}

	//--------------------------------------------------------------------------
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo ierr) {
		// Nothing is bound because getFullIteratorString has no placeholders.
		return true;
	}
	protected String getDeleteString() {
		return "delete from htr_draft_document_attach where row_uid = ? " ;
	}
	protected String getExistenceQueryString() {
		return "select exists(select 1 from htr_draft_document_attach where row_uid = ?  limit 1)";
	}
	protected String getFullIteratorString() { return "select row_uid, draft_doc_row_uid, dms_id, local_modified, server_crc, sync_stamp from htr_draft_document_attach" ; }
	protected String getInsertString() {
		return "insert into htr_draft_document_attach(row_uid, draft_doc_row_uid, dms_id, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?)" ;
	}
	protected String getReplaceString() {
		return "replace into htr_draft_document_attach(row_uid, draft_doc_row_uid, dms_id, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?)" ;
	}
	protected String getSelectByPrimaryKeyString() {
		return "select row_uid, draft_doc_row_uid, dms_id, local_modified, server_crc, sync_stamp from htr_draft_document_attach where row_uid = ? " ;
	}
	protected String getUpdateString() {
		return "update htr_draft_document_attach set draft_doc_row_uid = ?,  dms_id = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where row_uid = ? " ;
	}
public void setReferences( HTRDraftDocument doc ) {


}
}
