/*
 * Stores sync error details for attachment rows in htr_draft_document_attach_se, one row per
 * attachment row uid, holding infos, warning and error flags and a sync stamp.
 * HTRDraftDocumentAttach.factoryNewError creates these objects, and setPrimaryKeyFromSourceDao
 * copies the attachment's row uid so the error row shares its key. As in the attachment DAO, bind
 * positions and read indexes must follow the column lists of the SQL strings, with the key last in
 * updates. purge removes a user's error rows together with rows whose attachment is gone.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

// /---------------------------------------------------------------
// -- Dao class for HTRDraftDocumentAttachSE
// ---------------------------------------------------------------
public class HTRDraftDocumentAttachSE extends HRDbBidirectionalSE
{
   /**
    * Same value as the row_uid of the attachment this error belongs to; it is the only key column.
    */
   protected String row_uid;
   public int getFieldCount() { return getFieldCountSTATIC(); }
   public String getTableName() { return getTableNameSTATIC(); }
   public String getSelectString() { return getSelectStringSTATIC(); }
   public String getRowUid() { return row_uid; }
   public void setRowUid(String in) { row_uid = in; }

   protected boolean bindAllColumns(DbStatement st, errorInfo ierr)
   {
      // Positions 1 to 5 match the column order of the insert and replace strings.
      st.bind(row_uid, 1, ierr).bind(infos, 2, ierr).bind(has_warnings, 3, ierr).bind(has_errors, 4, ierr).bind(sync_stamp, 5, ierr);
      return true;
   }

   //--------------------------------------------------------------------------
   protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo ierr)
   {
      st.bind(row_uid, 1, ierr);
      return true;
   }

   //--------------------------------------------------------------------------
   protected boolean bindForFullUpdate(DbStatement st, errorInfo ierr)
   {
      // The key goes last, at position 5, to fill the where clause of getUpdateString.
      st.bind(infos, 1, ierr).bind(has_warnings, 2, ierr).bind(has_errors, 3, ierr).bind(sync_stamp, 4, ierr).bind(row_uid, 5, ierr);
      return true;
   }

   protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo ierr)
   {
      query.setParameter(row_uid, 0);
      return true;
   }

   protected void getDbValues(final DbBaseQuery r)
   {
      // Indexes 0 to 4 follow getSelectString; the key is trimmed to match the trimmed attachment
      // uid.
      row_uid = r.getValue(0, row_uid).trim();
      infos = r.getValue(1, infos);
      has_warnings = r.getValue(2, has_warnings);
      has_errors = r.getValue(3, has_errors);
      sync_stamp = r.getValue(4, sync_stamp);
   }

   public DbDao factoryNew()
   {
      return new HTRDraftDocumentAttachSE();
   }

   @Override
   public void setPrimaryKeyFromSourceDao(DbBidirectionalDao pSourceDao)
   {
      // The cast requires an HTRDraftDocumentAttach; any other source DAO throws
      // ClassCastException.
      this.row_uid = ((HTRDraftDocumentAttach)pSourceDao).getRowUID();
   }

   // deletes the user's sync errors and those without a matching attachment
   static public int purge(int userId, errorInfo ierr)
   {	  
      // The error table has no user column, so the first branch reaches the owner by joining the
      // attachment to its draft: an error row is deleted when its attachment's draft has user_id
      // equal to the bound id. The second branch deletes error rows whose attachment row no longer
      // exists. For example, with user 4, errors on attachments of user 4's drafts and errors with
      // no attachment are removed, and errors on attachments of user 9's drafts stay.
      DbStatement st = DbSelector.get().createStatement();

      StringBuilder sb = new StringBuilder();
      sb.append( " delete from " );
      sb.append( getTableNameSTATIC() );
      sb.append("\nwhere exists (\n  select 1 from " );
      sb.append(HTRDraftDocument.getTableNameSTATIC());
      sb.append(" x, ").append(HTRDraftDocumentAttach.getTableNameSTATIC());
      sb.append(" a\n  where a.draft_doc_row_uid = x.row_uid\n  and a.row_uid = " );
      sb.append(getTableNameSTATIC());
      sb.append( ".row_uid\n  and x.user_id = ? \n)");
      sb.append("\nor not exists (\n  select 1 from " );
      sb.append(HTRDraftDocumentAttach.getTableNameSTATIC());
      sb.append(" y\n  where y.row_uid = ");
      sb.append(getTableNameSTATIC()).append(".row_uid\n)");

      st.setSqlString( sb.toString() );
      // The statement has one placeholder, the user id.
      st.bind( userId, 1, ierr);

      int count = st.executeUpdateDelete(ierr);

      // Number of deleted error rows, as reported by executeUpdateDelete.
      return count;

   }
   
   static final public int getFieldCountSTATIC()
   {
      // Must match the five columns of the select string.
      return 5;
   }   
   
   static final public String getSelectStringSTATIC() {
      return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_document_attach_se " ;      
   }
   
   static final public String getTableNameSTATIC() {
      return "htr_draft_document_attach_se";
   }
   
	//--------------------------------------------------------------------------
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo ierr) {
		// Nothing is bound because the full iterator query has no placeholders.
		return true;
	}
	protected String getDeleteString() {
		return "delete from htr_draft_document_attach_se where row_uid = ? " ;
	}
	protected String getExistenceQueryString() {
		return "select exists(select 1 from htr_draft_document_attach_se where row_uid = ?  limit 1)";
	}
	protected String getFullIteratorString() { return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_document_attach_se" ; }
	protected String getInsertString() {
		return "insert into htr_draft_document_attach_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)" ;
	}
	protected String getReplaceString() {
		return "replace into htr_draft_document_attach_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)" ;
	}
	protected String getSelectByPrimaryKeyString() {
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_document_attach_se where row_uid = ? " ;
	}
	protected String getUpdateString() {
		return "update htr_draft_document_attach_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uid = ? " ;
	}
}
