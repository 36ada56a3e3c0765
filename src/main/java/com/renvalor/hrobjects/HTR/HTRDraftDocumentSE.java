/*
 * Stores sync error details for draft documents in htr_draft_document_se, one row per draft row
 * uid, holding infos, warning and error flags and a sync stamp. setPrimaryKeyFromSourceDao copies
 * the draft's row uid, so an error row and its draft share a key. The bind methods, getDbValues
 * and the SQL strings share one column order, with the key last in updates. purge clears the error
 * rows of one user's drafts and any row whose draft no longer exists.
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
// -- Dao class for HTRDraftDocumentSE
// ---------------------------------------------------------------
public class HTRDraftDocumentSE extends HRDbBidirectionalSE
{
   /**
    * Same value as the row_uid of the draft document this error belongs to; it is the only key
    * column.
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
      // Indexes 0 to 4 follow getSelectString; the key is trimmed to match the trimmed draft uid.
      row_uid = r.getValue(0, row_uid).trim();
      infos = r.getValue(1, infos);
      has_warnings = r.getValue(2, has_warnings);
      has_errors = r.getValue(3, has_errors);
      sync_stamp = r.getValue(4, sync_stamp);
   }

   public DbDao factoryNew()
   {
      return new HTRDraftDocumentSE();
   }

   @Override
   public void setPrimaryKeyFromSourceDao(DbBidirectionalDao pSourceDao)
   {
      // The cast requires an HTRDraftDocument; any other source DAO throws ClassCastException.
      this.row_uid = ((HTRDraftDocument)pSourceDao).getRowUID();
   }

   // deletes the user's sync errors and those without a matching draft document
   static public int purge(int userId, errorInfo ierr)
   {	  
      // Unlike the attachment variant, no join is needed because the error key is the draft's own
      // row uid: the first branch deletes error rows of drafts whose user_id equals the bound id,
      // and the second deletes error rows whose draft row is gone. For example, with user 4,
      // errors on drafts of user 9 stay unless those drafts have been deleted.
      DbStatement st = DbSelector.get().createStatement();

      StringBuilder sb = new StringBuilder();
      sb.append( " delete from " );
      sb.append( getTableNameSTATIC() );
      sb.append("\nwhere exists (\n  select 1 from " );
      sb.append(HTRDraftDocument.getTableNameSTATIC());
      sb.append(" x\n  where x.row_uid = " );
      sb.append(getTableNameSTATIC());
      sb.append( ".row_uid\n  and x.user_id = ? \n)");
      sb.append("\nor not exists (\n  select 1 from " );
      sb.append(HTRDraftDocument.getTableNameSTATIC());
      sb.append(" y\n  where y.row_uid = ");
      sb.append(getTableNameSTATIC()).append(".row_uid\n)");

      st.setSqlString( sb.toString() );
      // The user id is the only placeholder.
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
      return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_document_se " ;      
   }
   
   static final public String getTableNameSTATIC() {
      return "htr_draft_document_se";
   }
   
	//--------------------------------------------------------------------------
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo ierr) {
		// Nothing is bound because the full iterator query has no placeholders.
		return true;
	}
	protected String getDeleteString() {
		return "delete from htr_draft_document_se where row_uid = ? " ;
	}
	protected String getExistenceQueryString() {
		return "select exists(select 1 from htr_draft_document_se where row_uid = ?  limit 1)";
	}
	protected String getFullIteratorString() { return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_document_se" ; }
	protected String getInsertString() {
		return "insert into htr_draft_document_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)" ;
	}
	protected String getReplaceString() {
		return "replace into htr_draft_document_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)" ;
	}
	protected String getSelectByPrimaryKeyString() {
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_document_se where row_uid = ? " ;
	}
	protected String getUpdateString() {
		return "update htr_draft_document_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uid = ? " ;
	}
}
