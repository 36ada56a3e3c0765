/*
 * Maps one row of htr_travel_advance, an advance line keyed by company, employee, year, travel
 * number and row number, onto a DAO object, and supplies the SQL text and parameter binding
 * overridden from HTRAdvanceDao for insert, replace, update, delete, existence and key lookups.
 * Columns are read in select-list order by getDbValues and written in the same order by
 * bindAllColumns. The row is a child of a travel head: SetKeyForParent copies the travel key, and
 * the two iterators walk all advance rows of one travel. fromProto and toProto convert to and from
 * HTRTravelAdvanceRecord. processProtoArray writes incoming records, and customSyncTable deletes
 * stale rows.
 */
package com.renvalor.hrobjects.HTR;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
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
import com.renvalor.hrobjects.HTR.workobjects.HTRAdvanceDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelAdvanceMgr;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

public class HTRTravelAdvance extends HTRAdvanceDao {

	/**
	 * company_id, employee_id, year, travel_nr and row_nr form the key used in every where clause
	 * of this class; the first four identify the parent travel.
	 */
	protected String company_id;
	protected String employee_id;
	protected int year;
	protected int travel_nr;
	protected int row_nr;
	/**
	 * Company and code of the advance supply mode; together they make up the
	 * HTRAdvanceSupplyModeIdent proto.
	 */
	protected String advance_supply_mode_company_id;
	protected String advance_supply_mode_id;
	/**
	 * amount is in currency_id and domestic_amount is its converted value; these three travel
	 * together as the HTRAmountBlock proto, while exchange_rate is sent beside the block.
	 */
	protected double amount;
	protected String currency_id;
	protected double domestic_amount;
	protected double exchange_rate;
	protected String notes;

	public static final String getTableNameSTATIC() {
		return "htr_travel_advance";
	}

	/**
	 * Must equal the sixteen columns listed in the select, insert and replace strings and the
	 * sixteen binds in bindAllColumns; row_uid, local_modified, server_crc and sync_stamp are the
	 * four of them not declared in this class.
	 */
	public static final int getFieldCountSTATIC() {
		return 16;
	}

	/**
	 * The trailing space lets callers append a where clause directly, as iterateWebService and
	 * iterateOnTravelHead do.
	 */
	public static final String getSelectStringSTATIC() {
		return "select company_id, employee_id, year, travel_nr, row_nr, row_uid, advance_supply_mode_company_id, advance_supply_mode_id, amount, currency_id, domestic_amount, exchange_rate, notes, local_modified, server_crc, sync_stamp from htr_travel_advance ";
	}

	public HTRTravelAdvance(final HTRTravelAdvanceMgr owner) {
		super(owner);
	}

	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return HTRTravelAdvance.getSelectStringSTATIC();
	}

	public String getCompanyId() {
		return company_id;
	}

	public void setCompanyId(final String value) {
		company_id = value;
	}

	public String getEmployeeId() {
		return employee_id;
	}

	public void setEmployeeId(final String value) {
		employee_id = value;
	}

	public int getYear() {
		return year;
	}

	public void setYear(final int value) {
		year = value;
	}

	public int getTravelNr() {
		return travel_nr;
	}

	public void setTravelNr(final int value) {
		travel_nr = value;
	}

	@Override
	public int getRowNr() {
		return row_nr;
	}

	public void setRowNr(final int value) {
		row_nr = value;
	}

	public String getAdvanceSupplyModeCompanyId() {
		return advance_supply_mode_company_id;
	}

	public void setAdvanceSupplyModeCompanyId(final String value) {
		advance_supply_mode_company_id = value;
	}

	public String getAdvanceSupplyModeId() {
		return advance_supply_mode_id;
	}

	public void setAdvanceSupplyModeId(final String value) {
		advance_supply_mode_id = value;
	}

	@Override
	public boolean hasAdvanceSupplyMode() {
		return true;
	}

	@Override
	public double getAmount() {
		return amount;
	}

	@Override
	public void setAmount(final double value) {
		amount = value;
	}

	@Override
	public String getCurrencyId() {
		return currency_id;
	}

	@Override
	public void setCurrencyId(final String value) {
		currency_id = value;
	}

	@Override
	public double getDomesticAmount() {
		return domestic_amount;
	}

	@Override
	public void setDomesticAmount(final double value) {
		domestic_amount = value;
	}

	@Override
	public double getExchangeRate() {
		return exchange_rate;
	}

	@Override
	public void setExchangeRate(final double value) {
		exchange_rate = value;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(final String value) {
		notes = value;
	}

	@Override
	protected String getInsertString() {
		return "insert into htr_travel_advance(company_id, employee_id, year, travel_nr, row_nr, row_uid, advance_supply_mode_company_id, advance_supply_mode_id, amount, currency_id, domestic_amount, exchange_rate, notes, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected boolean bindAllColumns(final DbStatement stmt, final errorInfo error) {
		// Positions are 1-based and follow the column list of getInsertString and
		// getReplaceString, so a column added to one must be added at the same place in all three;
		// true is returned whatever the binds report, so callers have to check error.
		stmt.bind(company_id, 1, error);
		stmt.bind(employee_id, 2, error);
		stmt.bind(year, 3, error);
		stmt.bind(travel_nr, 4, error);
		stmt.bind(row_nr, 5, error);
		stmt.bind(row_uid, 6, error);
		stmt.bind(advance_supply_mode_company_id, 7, error);
		stmt.bind(advance_supply_mode_id, 8, error);
		stmt.bind(amount, 9, error);
		stmt.bind(currency_id, 10, error);
		stmt.bind(domestic_amount, 11, error);
		stmt.bind(exchange_rate, 12, error);
		stmt.bind(notes, 13, error);
		stmt.bind(local_modified, 14, error);
		stmt.bind(server_crc, 15, error);
		stmt.bind(sync_stamp, 16, error);
		return true;
	}

	@Override
	protected String getReplaceString() {
		return "replace into htr_travel_advance(company_id, employee_id, year, travel_nr, row_nr, row_uid, advance_supply_mode_company_id, advance_supply_mode_id, amount, currency_id, domestic_amount, exchange_rate, notes, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getDeleteString() {
		return "delete from htr_travel_advance where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  row_nr = ? ";
	}

	@Override
	protected boolean bindStatementByPrimaryKey(final DbStatement stmt, final errorInfo error) {
		// Binds the five key columns in the order of the where clause shared by the delete,
		// existence and select-by-key strings.
		stmt.bind(company_id, 1, error);
		stmt.bind(employee_id, 2, error);
		stmt.bind(year, 3, error);
		stmt.bind(travel_nr, 4, error);
		stmt.bind(row_nr, 5, error);
		return true;
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from htr_travel_advance where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  row_nr = ?  limit 1)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, employee_id, year, travel_nr, row_nr, row_uid, advance_supply_mode_company_id, advance_supply_mode_id, amount, currency_id, domestic_amount, exchange_rate, notes, local_modified, server_crc, sync_stamp from htr_travel_advance where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  row_nr = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update htr_travel_advance set row_uid = ?,  advance_supply_mode_company_id = ?,  advance_supply_mode_id = ?,  amount = ?,  currency_id = ?,  domestic_amount = ?,  exchange_rate = ?,  notes = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  row_nr = ? ";
	}

	@Override
	protected boolean bindForFullUpdate(final DbStatement stmt, final errorInfo error) {
		// The eleven set columns take positions 1 to 11 and the key columns 12 to 16, matching the
		// text of getUpdateString; the key itself is never changed by an update.
		stmt.bind(row_uid, 1, error);
		stmt.bind(advance_supply_mode_company_id, 2, error);
		stmt.bind(advance_supply_mode_id, 3, error);
		stmt.bind(amount, 4, error);
		stmt.bind(currency_id, 5, error);
		stmt.bind(domestic_amount, 6, error);
		stmt.bind(exchange_rate, 7, error);
		stmt.bind(notes, 8, error);
		stmt.bind(local_modified, 9, error);
		stmt.bind(server_crc, 10, error);
		stmt.bind(sync_stamp, 11, error);
		stmt.bind(company_id, 12, error);
		stmt.bind(employee_id, 13, error);
		stmt.bind(year, 14, error);
		stmt.bind(travel_nr, 15, error);
		stmt.bind(row_nr, 16, error);
		return true;
	}

	@Override
	protected String getFullIteratorString() {
		// Filters on the four travel columns only, so it yields every advance row of one travel,
		// unlike the five-column key lookup.
		return "select company_id, employee_id, year, travel_nr, row_nr, row_uid, advance_supply_mode_company_id, advance_supply_mode_id, amount, currency_id, domestic_amount, exchange_rate, notes, local_modified, server_crc, sync_stamp from htr_travel_advance WHERE company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? ";
	}

	@Override
	protected boolean bindQueryByPrimaryKey(final DbBaseQuery qry, final errorInfo error) {
		// Query parameters are 0-based, unlike the 1-based statement binds used for insert, update
		// and delete.
		qry.setParameter(company_id, 0);
		qry.setParameter(employee_id, 1);
		qry.setParameter(year, 2);
		qry.setParameter(travel_nr, 3);
		qry.setParameter(row_nr, 4);
		return true;
	}

	@Override
	protected boolean bindFullIterator(final DbBaseQuery qry, final errorInfo error) {
		// Only the four travel columns are set, matching the four placeholders of
		// getFullIteratorString; row_nr plays no part.
		qry.setParameter(company_id, 0);
		qry.setParameter(employee_id, 1);
		qry.setParameter(year, 2);
		qry.setParameter(travel_nr, 3);
		return true;
	}

	@Override
	protected void getDbValues(final DbBaseQuery qry) {
		// Reads columns by 0-based index in select-string order; each getValue receives the
		// field's current value, whose type picks the overload, and string columns are trimmed so
		// padded text is kept without surrounding blanks.
		company_id = qry.getValue(0, company_id).trim();
		employee_id = qry.getValue(1, employee_id).trim();
		year = qry.getValue(2, year);
		travel_nr = qry.getValue(3, travel_nr);
		row_nr = qry.getValue(4, row_nr);
		row_uid = qry.getValue(5, row_uid).trim();
		advance_supply_mode_company_id = qry.getValue(6, advance_supply_mode_company_id).trim();
		advance_supply_mode_id = qry.getValue(7, advance_supply_mode_id).trim();
		amount = qry.getValue(8, amount);
		currency_id = qry.getValue(9, currency_id).trim();
		domestic_amount = qry.getValue(10, domestic_amount);
		exchange_rate = qry.getValue(11, exchange_rate);
		notes = qry.getValue(12, notes).trim();
		local_modified = qry.getValue(13, local_modified);
		server_crc = qry.getValue(14, server_crc);
		sync_stamp = qry.getValue(15, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HTRTravelAdvance((HTRTravelAdvanceMgr) owner);
	}

	@Override
	public void emptyValues() {
		// After the base reset this override clears only the data columns of this table and leaves
		// the five key fields alone, so a key set by SetKeyForParent survives.
		super.emptyValues();
		advance_supply_mode_company_id = "";
		advance_supply_mode_id = "";
		amount = 0.0;
		currency_id = "";
		domestic_amount = 0.0;
		exchange_rate = 0.0;
		notes = "";
	}

	@Override
	public boolean SetKeyForParent(final DbDao parent) {
		// The parent must be an HTRTravelHead, otherwise the cast throws ClassCastException; only
		// the four travel columns are copied and row_nr keeps its current value.
		HTRTravelHead ref_parent = (HTRTravelHead) parent;
		company_id = ref_parent.getCompanyId();
		employee_id = ref_parent.getEmployeeId();
		year = ref_parent.getYear();
		travel_nr = ref_parent.getTravelNr();
		return true;
	}

	@Override
	protected HRDbBidirectionalSE factoryNewError() {
		return new HTRTravelAdvanceSE();
	}

	@Override
	public boolean iterateWebService(final DbIteratorContainer qry, final errorInfo error) {
		// The query text and parameters are set only on the first call for a container and later
		// calls just advance it, so the key fields must hold the wanted travel before that first
		// call; changing them afterwards does not change the query.
		if (!qry.isInitialized()) {
			// local_modified > 0 limits the result to rows changed locally.
			qry.setQryString(getSelectString()
					+ " where local_modified > 0 and company_id = ? and employee_id = ? and year = ? and travel_nr = ?");
			DbQuery items = qry.getStmtIterate();
			items.setParameter(company_id, 0);
			items.setParameter(employee_id, 1);
			items.setParameter(year, 2);
			items.setParameter(travel_nr, 3);
			items.open(error);
		}
		return iterateOnSelf(qry, error);
	}

	@Override
	public void cloneValues(DbBidirectionalDao source) {
		throw new RuntimeException("NOT IMPLEMENTED !");
	}

	@Override
	protected void setNextLocalDraftNumber(errorInfo error) {
		super.setNextLocalDraftNumber(error);
	}

	private void SetKeyFromProto(HrHtrDataTravel.HTRTravelAdvanceIdent proto_key) {
		// Strings are trimmed as in getDbValues so that keys read from protos compare equal to
		// keys read from the database.
		company_id = proto_key.getTravelId().getEmployee().getCompanyId().trim();
		employee_id = proto_key.getTravelId().getEmployee().getEmployeeId().trim();
		year = proto_key.getTravelId().getYear();
		travel_nr = proto_key.getTravelId().getTravelNr();
		row_nr = proto_key.getRowNr();
	}

	private void setDataFromProto(final HrHtrDataTravel.HTRTravelAdvanceData proto) {
		// The supply mode pair goes through setAdvanceSupplyModeIdent, which trims both parts.
		setAdvanceSupplyModeIdent(proto.getAdvanceSupplyModeId());
		amount = proto.getAmount().getAmount();
		currency_id = proto.getAmount().getCurrencyId().trim();
		domestic_amount = proto.getAmount().getDomesticAmount();
		exchange_rate = proto.getExchangeRate();
		notes = proto.getNotes().trim();
	}

	@Override
	public void fromProto(final GeneratedMessageV3 proto) {
		// The base part runs first; the cast then requires an HTRTravelAdvanceRecord and throws
		// ClassCastException for any other message.
		super.fromProto(proto);

		final HrHtrDataTravel.HTRTravelAdvanceRecord myProto = (HrHtrDataTravel.HTRTravelAdvanceRecord) proto;
		// The record carries the checksum as hex text; parseCrcHex turns it into the numeric
		// server_crc that toProto writes back through buildCrcHex.
		server_crc = ProtobufConverters.parseCrcHex(myProto.getCrc().trim());
		row_uid = myProto.getRowUid().trim();
		SetKeyFromProto(myProto.getKey());
		setDataFromProto(myProto.getData());
	}

	@Override
	public HrHtrDataTravel.HTRTravelAdvanceRecord toProto() {
		// Mirrors fromProto: row uid, checksum, nested key and data block.
		return HrHtrDataTravel.HTRTravelAdvanceRecord.newBuilder()
				.setRowUid(row_uid)
				.setCrc(ProtobufConverters.buildCrcHex(server_crc))
				.setKey(getHTRTravelAdvanceIdent())
				.setData(getHTRTravelAdvanceData())
				.build();
	}

	public HrEmployee.HREmployeeIdent getHREmployeeIdent() {
		return HrEmployee.HREmployeeIdent.newBuilder()
				.setCompanyId(company_id)
				.setEmployeeId(employee_id).build();
	}

	public HrHtrData.HTRTravelIdent getHTRTravelIdent() {
		return HrHtrData.HTRTravelIdent.newBuilder()
				.setEmployee(getHREmployeeIdent())
				.setYear(year)
				.setTravelNr(travel_nr)
				.build();
	}

	public HrHtrDataTravel.HTRTravelAdvanceIdent getHTRTravelAdvanceIdent() {
		// The key nests three levels: the employee ident inside the travel ident inside this
		// advance ident, which adds row_nr.
		return HrHtrDataTravel.HTRTravelAdvanceIdent.newBuilder()
				.setTravelId(getHTRTravelIdent())
				.setRowNr(row_nr)
				.build();
	}

	@Override
	public HrHtrData.HTRAdvanceSupplyModeIdent getAdvanceSupplyModeIdent() {
		return HrHtrData.HTRAdvanceSupplyModeIdent.newBuilder()
				.setCompanyId(advance_supply_mode_company_id)
				.setAdvanceSupplyModeId(advance_supply_mode_id)
				.build();
	}

	@Override
	public void setAdvanceSupplyModeIdent(final HrHtrData.HTRAdvanceSupplyModeIdent pIdent) {
		advance_supply_mode_company_id = pIdent.getCompanyId().trim();
		advance_supply_mode_id = pIdent.getAdvanceSupplyModeId().trim();
	}

	public HrHtrData.HTRAmountBlock getHTRAmountBlock() {
		return HrHtrData.HTRAmountBlock.newBuilder()
				.setAmount(amount)
				.setCurrencyId(currency_id)
				.setDomesticAmount(domestic_amount)
				.build();
	}

	public HrHtrDataTravel.HTRTravelAdvanceData getHTRTravelAdvanceData() {
		return HrHtrDataTravel.HTRTravelAdvanceData.newBuilder()
				.setAdvanceSupplyModeId(getAdvanceSupplyModeIdent())
				.setAmount(getHTRAmountBlock())
				.setExchangeRate(exchange_rate)
				.setNotes(notes)
				.build();
	}

	public HTRTravelAdvance iterateOnTravelHead(final DbIteratorContainer qry, final errorInfo error) {
		// Same lazy setup as iterateWebService but without the local_modified filter, so every
		// advance row of the travel is returned; the result of iterateOnNew is cast to this class.
		if (!qry.isInitialized()) {
			qry.setQryString(getSelectString()
					+ " where company_id = ? and employee_id = ? and year = ? and travel_nr = ?");
			DbQuery items = qry.getStmtIterate();
			items.setParameter(company_id, 0);
			items.setParameter(employee_id, 1);
			items.setParameter(year, 2);
			items.setParameter(travel_nr, 3);
			items.open(error);
		}
		return (HTRTravelAdvance) iterateOnNew(qry, error);
	}

	// Deletes stale rows: either those of the listed travels, or those whose travel head
	// is missing or falls in the date selection.
	public static int customSyncTable(final int sync_stamp, final IHRDateRange date_selection,
									  final HTRTravelIdentList allowed_list, final DbSyncContext sync_context, final errorInfo error) {

		DbStatement items = DbSelector.get().createStatement();
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(" delete from ");
		cmdString.append(getTableNameSTATIC());
		cmdString.append("\n");
		cmdString.append("where ");
		// A non-empty allowed_list selects the targeted form: one parenthesised group of four
		// placeholders per travel, joined by or and preceded by a single sync_stamp placeholder;
		// with two travels the text holds 1 + 2 × 4 = 9 placeholders.
		if (allowed_list != null && !allowed_list.isEmpty()) {
			cmdString.append("\n");
			cmdString.append("sync_stamp < ?");
			cmdString.append("\n");
			cmdString.append("and (");
			final String oneLine = "(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)";
			final List<String> rows = Collections.nCopies(allowed_list.getProtoArray().size(), oneLine);
			cmdString.append(StringUtilities.join(" or ", rows));
			cmdString.append(" ) ");
		} else {
			// Otherwise two conditions are joined by or: rows whose travel head is gone (alias x)
			// are deleted whatever their sync_stamp, and rows whose head overlaps the date
			// selection (alias y) are deleted only when their sync_stamp is below the bound level;
			// both correlated subqueries refer to the outer table by its name.
			cmdString.append("\n");
			cmdString.append("not exists (");
			cmdString.append("\n");
			cmdString.append("     select 1 from ");
			cmdString.append(HTRTravelHead.getTableNameSTATIC());
			cmdString.append(" x ");
			cmdString.append("\n");
			cmdString.append("     where x.company_id = ");
			cmdString.append(getTableNameSTATIC());
			cmdString.append(".company_id");
			cmdString.append("\n");
			cmdString.append("     and x.employee_id = ");
			cmdString.append(getTableNameSTATIC());
			cmdString.append(".employee_id");
			cmdString.append("\n");
			cmdString.append("     and x.year = ");
			cmdString.append(getTableNameSTATIC());
			cmdString.append(".year");
			cmdString.append("\n");
			cmdString.append("     and x.travel_nr = ");
			cmdString.append(getTableNameSTATIC());
			cmdString.append(".travel_nr");
			cmdString.append("\n");
			cmdString.append(")");

			cmdString.append("\n");
			cmdString.append("or");

			cmdString.append("\n");
			cmdString.append("(exists (");
			cmdString.append("\n");
			cmdString.append("     select 1 from ");
			cmdString.append(HTRTravelHead.getTableNameSTATIC());
			cmdString.append(" y ");
			cmdString.append("\n");
			cmdString.append("     where y.company_id = ");
			cmdString.append(getTableNameSTATIC());
			cmdString.append(".company_id");
			cmdString.append("\n");
			cmdString.append("     and y.employee_id = ");
			cmdString.append(getTableNameSTATIC());
			cmdString.append(".employee_id");
			cmdString.append("\n");
			cmdString.append("     and y.year = ");
			cmdString.append(getTableNameSTATIC());
			cmdString.append(".year");
			cmdString.append("\n");
			cmdString.append("     and y.travel_nr = ");
			cmdString.append(getTableNameSTATIC());
			cmdString.append(".travel_nr");
			cmdString.append("\n");
			// Overlap test: a selection of days 10 to 20 matches a travel from day 18 to 25, since
			// 25 >= 10 and 18 <= 20, while a travel starting on day 21 does not.
			cmdString.append("     and y.end_date >= ? and y.start_date <= ?");
			cmdString.append("\n");
			cmdString.append(" )");

			cmdString.append("\n");
			cmdString.append(" and sync_stamp < ?");
			cmdString.append("\n");
			cmdString.append(")");

		}
		// count serves as the running bind position, not as the number of deleted rows.
		int count = 0;
		items.setSqlString(cmdString.toString());
		if (allowed_list != null && !allowed_list.isEmpty()) {
			// in allowed keys are cleaned in any case
			items.bind(sync_context.getSyncLevel(error), 1, error);
			// Position 1 holds the sync level, so the first group starts at 2 and each travel
			// takes four positions: with two travels the first binds 2 to 5 and the second 6 to 9.
			count = 2;
			for (HrHtrData.HTRTravelIdent one_key : allowed_list.getProtoArray()) {
				items.bind(one_key.getEmployee().getCompanyId().trim(), count++, error);
				items.bind(one_key.getEmployee().getEmployeeId().trim(), count++, error);
				items.bind(one_key.getYear(), count++, error);
				items.bind(one_key.getTravelNr(), count++, error);
			}
		} else {
			// Positions follow the text order: the start date pairs with y.end_date >= ?, the end
			// date with y.start_date <= ?, and the sync level with the final sync_stamp test.
			// date_selection is dereferenced only in this branch, so it must be non-null when
			// allowed_list is null or empty.
			items.bind(date_selection.getStartDate(), 1, error);
			items.bind(date_selection.getEndDate(), 2, error);

			items.bind(sync_context.getSyncLevel(error), 3, error);
		}
		// Returns the value reported by executeUpdateDelete.
		return items.executeUpdateDelete(error);
	}

	public void processProtoArray(final List<HrHtrDataTravel.HTRTravelAdvanceRecord> proto_array, final DbSyncContext sync_context, final errorInfo error) {
		// This object is reused as scratch for every record, so after the loop it holds the last
		// record processed; emptyValues clears the previous record's data first.
		for (HrHtrDataTravel.HTRTravelAdvanceRecord one_proto : proto_array) {
			emptyValues();
			HTRTravelAdvance item = this;
			item.fromProto(one_proto);
			sync_context.setSyncStamp(item);
			item.doReplace(error);
			// The loop stops at the first failure, and records already written by doReplace are
			// not undone here.
			if (!error.isAllOk()) {
				break;
			}
		}
	}

}
