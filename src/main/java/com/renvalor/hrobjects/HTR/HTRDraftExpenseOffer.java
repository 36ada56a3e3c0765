/*
 * Maps one row of htr_draft_expense_offer to and from both the database and protobuf; each row is
 * an offer attached to a parent draft expense through draft_expense_row_uid. The bind and read
 * methods depend on a fixed twelve-column order, with row_uid first and local_modified, server_crc
 * and sync_stamp last. Server data comes in through processProtoArray, which loads each record
 * with fromProto, stamps it from the sync context and writes it with a replace. iterateWebService
 * walks the locally modified offers of one parent, and toProto builds the outgoing record.
 * customSyncTable deletes orphaned rows and outdated rows for a user.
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
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseGuestsMgr;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseOfferDao;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.List;

/**
 * One instance is reused as a cursor over many rows, so its fields always hold the last row read,
 * loaded or reset.
 */
public class HTRDraftExpenseOffer extends HTRExpenseOfferDao {

	// Columns
	protected String draft_expense_row_uid;
	protected boolean is_external;
	protected String expense_offer_company_id;
	protected String expense_offer_employee_id;
	protected String expense_offer_company_description;
	protected String expense_offer_subject_surname;
	protected String expense_offer_subject_name;
	/**
	 * Type id copied from the protobuf offer block; emptyValues resets it to 0.
	 */
	protected int expense_offer_multi_guest_type_id;

	/**
	 * Delegates to the static value, so code with only a DbDao reference sees the same count as
	 * static callers.
	 */
	public int getFieldCount() { return getFieldCountSTATIC(); }
	public String getTableName() { return getTableNameSTATIC(); }
	public String getSelectString() { return getSelectStringSTATIC(); }

	public HTRDraftExpenseOffer(HTRExpenseGuestsMgr mgr) {
		super(mgr);
	}

  public String getDraftExpenseRowUid() { return draft_expense_row_uid; }
  public void setDraftExpenseRowUid(String val) { draft_expense_row_uid = val; }
  public boolean getIsExternal() { return is_external; }
  public void setIsExternal(boolean val) { is_external = val; }
  public String getExpenseOfferCompanyId() { return expense_offer_company_id; }
  public void setExpenseOfferCompanyId(String val) { expense_offer_company_id = val; }
  public String getExpenseOfferEmployeeId() { return expense_offer_employee_id; }
  public void setExpenseOfferEmployeeId(String val) { expense_offer_employee_id = val; }
  public String getExpenseOfferCompanyDescription() { return expense_offer_company_description; }
  public void setExpenseOfferCompanyDescription(String val) { expense_offer_company_description = val; }
  public String getExpenseOfferSubjectSurname() { return expense_offer_subject_surname; }
  public void setExpenseOfferSubjectSurname(String val) { expense_offer_subject_surname = val; }
  public String getExpenseOfferSubjectName() { return expense_offer_subject_name; }
  public void setExpenseOfferSubjectName(String val) { expense_offer_subject_name = val; }
  public int getExpenseOfferMultiGuestTypeId() { return expense_offer_multi_guest_type_id; }
  public void setExpenseOfferMultiGuestTypeId(int val) { expense_offer_multi_guest_type_id = val; }

  public static final String getTableNameSTATIC() { return "htr_draft_expense_offer"; }
  /**
   * Twelve counts every column in the select, insert and replace strings, including row_uid and
   * the three sync columns that this class does not declare itself.
   */
  public static final int getFieldCountSTATIC() { return 12; }
  public static final String getSelectStringSTATIC() { return "select row_uid, draft_expense_row_uid, is_external, expense_offer_company_id, expense_offer_employee_id, expense_offer_company_description, expense_offer_subject_surname, expense_offer_subject_name, expense_offer_multi_guest_type_id, local_modified, server_crc, sync_stamp from htr_draft_expense_offer "; }

  protected boolean bindAllColumns(DbStatement stmt, errorInfo einfo)
  {
    // Positions 1 to 12 follow the column list of getInsertString and getReplaceString, so
    // reordering either side puts values in the wrong columns. Bind problems are reported through
    // einfo, and the method returns true either way.
    stmt.bind(row_uid, 1, einfo).bind(draft_expense_row_uid, 2, einfo).bind(is_external, 3, einfo).bind(expense_offer_company_id, 4, einfo).bind(expense_offer_employee_id, 5, einfo).bind(expense_offer_company_description, 6, einfo).bind(expense_offer_subject_surname, 7, einfo).bind(expense_offer_subject_name, 8, einfo).bind(expense_offer_multi_guest_type_id, 9, einfo).bind(local_modified, 10, einfo).bind(server_crc, 11, einfo).bind(sync_stamp, 12, einfo);
    return true;
  }

  protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo einfo)
  {
    stmt.bind(row_uid, 1, einfo);
    return true;
  }

  protected boolean bindForFullUpdate(DbStatement stmt, errorInfo einfo)
  {
    // row_uid is bound last, at 12, because it fills the where clause that follows the eleven set
    // columns in getUpdateString.
    stmt.bind(draft_expense_row_uid, 1, einfo).bind(is_external, 2, einfo).bind(expense_offer_company_id, 3, einfo).bind(expense_offer_employee_id, 4, einfo).bind(expense_offer_company_description, 5, einfo).bind(expense_offer_subject_surname, 6, einfo).bind(expense_offer_subject_name, 7, einfo).bind(expense_offer_multi_guest_type_id, 8, einfo).bind(local_modified, 9, einfo).bind(server_crc, 10, einfo).bind(sync_stamp, 11, einfo).bind(row_uid, 12, einfo);
    return true;
  }

  protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo einfo)
  {
    // Query parameters are zero-based here, unlike the one-based statement binds above.
    qry.setParameter(row_uid, 0);
    return true;
  }

  protected void getDbValues(DbBaseQuery qry)
  {
    // Reads by zero-based position in the column order of getSelectString. String columns are
    // trimmed, and the boolean, int and sync columns are taken as returned.
    row_uid = qry.getValue(0, row_uid).trim();
    draft_expense_row_uid = qry.getValue(1, draft_expense_row_uid).trim();
    is_external = qry.getValue(2, is_external);
    expense_offer_company_id = qry.getValue(3, expense_offer_company_id).trim();
    expense_offer_employee_id = qry.getValue(4, expense_offer_employee_id).trim();
    expense_offer_company_description = qry.getValue(5, expense_offer_company_description).trim();
    expense_offer_subject_surname = qry.getValue(6, expense_offer_subject_surname).trim();
    expense_offer_subject_name = qry.getValue(7, expense_offer_subject_name).trim();
    expense_offer_multi_guest_type_id = qry.getValue(8, expense_offer_multi_guest_type_id);
    local_modified = qry.getValue(9, local_modified);
    server_crc = qry.getValue(10, server_crc);
    sync_stamp = qry.getValue(11, sync_stamp);
  }

  protected String getInsertString() { return "insert into htr_draft_expense_offer(row_uid, draft_expense_row_uid, is_external, expense_offer_company_id, expense_offer_employee_id, expense_offer_company_description, expense_offer_subject_surname, expense_offer_subject_name, expense_offer_multi_guest_type_id, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
  protected String getReplaceString() { return "replace into htr_draft_expense_offer(row_uid, draft_expense_row_uid, is_external, expense_offer_company_id, expense_offer_employee_id, expense_offer_company_description, expense_offer_subject_surname, expense_offer_subject_name, expense_offer_multi_guest_type_id, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
  protected String getDeleteString() { return "delete from htr_draft_expense_offer where row_uid = ? "; }
  protected String getUpdateString() { return "update htr_draft_expense_offer set draft_expense_row_uid = ?,  is_external = ?,  expense_offer_company_id = ?,  expense_offer_employee_id = ?,  expense_offer_company_description = ?,  expense_offer_subject_surname = ?,  expense_offer_subject_name = ?,  expense_offer_multi_guest_type_id = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where row_uid = ? "; }
  protected String getSelectByPrimaryKeyString() { return "select row_uid, draft_expense_row_uid, is_external, expense_offer_company_id, expense_offer_employee_id, expense_offer_company_description, expense_offer_subject_surname, expense_offer_subject_name, expense_offer_multi_guest_type_id, local_modified, server_crc, sync_stamp from htr_draft_expense_offer where row_uid = ? "; }
  protected String getFullIteratorString() { return "select row_uid, draft_expense_row_uid, is_external, expense_offer_company_id, expense_offer_employee_id, expense_offer_company_description, expense_offer_subject_surname, expense_offer_subject_name, expense_offer_multi_guest_type_id, local_modified, server_crc, sync_stamp from htr_draft_expense_offer"; }
  protected boolean bindFullIterator(DbBaseQuery iterator, errorInfo einfo)
  {
    // The full iterator string has no placeholders, so there is nothing to bind.
    return true;
  }
  protected String getExistenceQueryString() { return "select exists(select 1 from htr_draft_expense_offer where row_uid = ?  limit 1)"; }

  public DbDao factoryNew()
  {
    // The new instance shares this instance's owner manager.
    return new HTRDraftExpenseOffer(this.owner);
  }

  public void emptyValues() {
    // The base values are reset first, then these fields go back to empty strings, false and zero.
    // processProtoArray relies on this so that no value carries over from the previous record.
    super.emptyValues();
    draft_expense_row_uid = "";
    is_external = false;
    expense_offer_company_id = "";
    expense_offer_employee_id = "";
    expense_offer_company_description = "";
    expense_offer_subject_surname = "";
    expense_offer_subject_name = "";
    expense_offer_multi_guest_type_id = 0;
  }

  public boolean SetKeyForParent(DbDao parent) {
    // The parent must be an HTRDraftExpense, or the cast throws ClassCastException. The parent's
    // row_uid becomes this offer's foreign key, which iterateWebService later binds.
    draft_expense_row_uid = ((HTRDraftExpense)parent).getRowUID();
    return true;
  }

  protected HRDbBidirectionalSE factoryNewError() {
    // Status rows for this table live in the companion HTRDraftExpenseOfferSE table and are keyed
    // by the same row_uid.
    return new HTRDraftExpenseOfferSE();
  }

  public boolean iterateWebService(DbIteratorContainer cont, errorInfo e) {
    // The query is built and opened only on the first call for a container; later calls just
    // advance it through iterateOnSelf. draft_expense_row_uid must be set before that first call,
    // because it is bound only once.
    if ( !cont.isInitialized()) {
      // Only rows with local_modified above zero are selected, so 1 is picked up and 0 is skipped.
      // The selection is limited to the current parent expense.
      cont.setQryString(getSelectString() + " where local_modified > 0 and draft_expense_row_uid = ?");
      DbQuery qry = cont.getStmtIterate(); 
      qry.setParameter(draft_expense_row_uid, 0);
      qry.open(e);
    }
    return iterateOnSelf(cont, e);
  }

  public void cloneValues(DbBidirectionalDao source) {
    throw new RuntimeException("NOT IMPLEMENTED !");
  }

	// PROTOBUF stuff
	private void SetExpenseOfferDataFromProto (HrHtrData.HTRExpenseOfferDataBlock proto) {
		// String values from the offer block are trimmed; the boolean and the type id are copied
		// as they are.
		is_external = proto.getIsExternal();
		expense_offer_company_id = proto.getCompanyId().trim();
		expense_offer_employee_id = proto.getEmployeeId().trim();
		expense_offer_company_description = proto.getCompanyDescription().trim();
		expense_offer_subject_surname = proto.getSubjectSurname().trim();
		expense_offer_subject_name = proto.getSubjectName().trim();
		expense_offer_multi_guest_type_id = proto.getMultiguestTypeId();
	}

	private void setDataFromProto(HrHtrDataExpense.HTRDraftExpenseOfferData data) {
		// The parent key is trimmed before the nested offer block is copied.
		draft_expense_row_uid = data.getDraftExpenseRowUid().trim();
		SetExpenseOfferDataFromProto(data.getOffer());
	}

	@Override
	public void fromProto (GeneratedMessageV3 proto) {
		// The base class reads its part first. The argument must be an HTRDraftExpenseOfferRecord,
		// or the cast throws.
		super.fromProto(proto);
		HrHtrDataExpense.HTRDraftExpenseOfferRecord mesg = (HrHtrDataExpense.HTRDraftExpenseOfferRecord)proto;
		// The CRC arrives as a hex string and is parsed into server_crc; toProto turns it back
		// into hex with buildCrcHex.
		server_crc = ProtobufConverters.parseCrcHex(mesg.getCrc().trim());
        row_uid = mesg.getRowUid().trim();
        setDataFromProto(mesg.getData());
	}

	@Override
	public HrHtrDataExpense.HTRDraftExpenseOfferRecord toProto() {
		// Mirrors fromProto: the row key, the CRC rendered as hex, and the nested data from
		// getDraftExpenseOfferData.
		return HrHtrDataExpense.HTRDraftExpenseOfferRecord.newBuilder()
				.setRowUid(row_uid)
				.setCrc(ProtobufConverters.buildCrcHex(server_crc))
				.setData(getDraftExpenseOfferData())
				.build();
	}

	public HrHtrData.HTRExpenseOfferDataBlock getExpenseOfferDataBlock () {
		return HrHtrData.HTRExpenseOfferDataBlock.newBuilder()
				.setIsExternal(is_external)
				.setCompanyId(expense_offer_company_id)
				.setEmployeeId(expense_offer_employee_id)
				.setCompanyDescription(expense_offer_company_description)
				.setSubjectSurname(expense_offer_subject_surname)
				.setSubjectName(expense_offer_subject_name)
				.setMultiguestTypeId(expense_offer_multi_guest_type_id)
				.build();
	}


	public HrHtrDataExpense.HTRDraftExpenseOfferData getDraftExpenseOfferData () {
		// Wraps the parent key together with the offer block built from the same fields.
		return HrHtrDataExpense.HTRDraftExpenseOfferData.newBuilder()
				.setDraftExpenseRowUid(draft_expense_row_uid)
				.setOffer(getExpenseOfferDataBlock())
				.build();
	}

	/**
	 * Deletes offer rows in two cases. The first is when the draft expense named by
	 * draft_expense_row_uid no longer exists. The second is when that expense belongs to a draft
	 * document of userId whose local_modified is not 1, and the offer's sync_stamp is below the
	 * context's sync level. Offers under a document still marked local_modified 1 are kept. The
	 * method returns what executeUpdateDelete returns.
	 */
	public static int customSyncTable(int userId, DbSyncContext ctx, errorInfo einfo)
	{
		DbStatement st = DbSelector.get().createStatement();
		st.setSqlString(
				" delete from " + HTRDraftExpenseOffer.getTableNameSTATIC() + "\n" +
						"where not exists (\n" +
						"     select 1 from " + HTRDraftExpense.getTableNameSTATIC() + " x \n" +
						"     where x.row_uid = " + HTRDraftExpenseOffer.getTableNameSTATIC() + ".draft_expense_row_uid\n" +
						")\n" +
						"or\n" +
						"(exists (\n" +
						"     select 1 from " + HTRDraftExpense.getTableNameSTATIC() + " y \n" +
						"     where y.row_uid = " + HTRDraftExpenseOffer.getTableNameSTATIC() + ".draft_expense_row_uid\n" +
						"     and exists (\n" +
						"            select 1 from " + HTRDraftDocument.getTableNameSTATIC() + " z \n" +
						"            where z.user_id = ? and y.draft_doc_row_uid = z.row_uid\n" +
						"            and not z.local_modified in (1)\n" +
						"     )\n" +
						"  )\n" +
						"  and sync_stamp <?\n" +
						")"
		);
		// The first placeholder is the user id in the innermost subquery, and the second is the
		// sync_stamp bound. For example, with sync level 5, an offer stamped 4 under such a
		// document is deleted, while one stamped 5 is kept.
		st.bind(userId, 1, einfo);
		st.bind(ctx.getSyncLevel(einfo), 2, einfo);

		return st.executeUpdateDelete(einfo);
	}

	/**
	 * Records are written in list order, one at a time, through this same instance.
	 */
	public void processProtoArray(List<HrHtrDataExpense.HTRDraftExpenseOfferRecord> records, DbSyncContext ctx, errorInfo einfo) {

		for (HrHtrDataExpense.HTRDraftExpenseOfferRecord rec : records) {

			emptyValues();

			fromProto(rec);

			// Stamps the row from the sync context after loading, so the stamp replaces whatever
			// value the reset or load left.
			ctx.setSyncStamp(this);

			// Uses the replace statement, so a record whose row_uid already exists overwrites that
			// row instead of failing as an insert would.
			doReplace(einfo);

			// The loop stops at the first error, and records after it are not processed.
			if(!einfo.isAllOk()) break;
		}
	}

  /**
   * Nothing is copied from a source expense for this type.
   */
  protected void setReferences(HTRExpenseDao source) {
  }

}
