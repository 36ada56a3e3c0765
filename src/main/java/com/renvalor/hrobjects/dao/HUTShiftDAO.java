/*
 * Maps one row of the shifts_hut table onto fields and back. The row is keyed by company_id plus
 * shift_id. The class supplies the SQL text and parameter binding that the DbSyncableDao base
 * class runs for select, insert, replace, update, delete and existence checks. The column list,
 * the bind chains and getDbValues all use one fourteen-column order that ends with the inherited
 * sync_stamp, so a column added or moved must change in every one of them. The four time-of-day
 * columns go through HRSpecializedTime's database form in both directions. Equality, hashing and
 * the text form depend only on the two key fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.Arrays;

//---------------------------------------------------
// CLASS
//---------------------------------------------------

public abstract class HUTShiftDAO extends DbSyncableDao {
	//---------------------------------------------------
	// INTERFACE
	//---------------------------------------------------
    public int getFieldCount() {
		// Returns 14, which matches the columns listed by getColumnsStringSTATIC and the offsets 0
		// to 13 read by getDbValues.
		return getFieldCountSTATIC();
	}

	/**
	 * The %1$s placeholder reuses the single argument as a prefix on every column name. A null
	 * alias gives bare names, while alias "s" gives "s.company_id, s.shift_id, ... s.sync_stamp ".
	 * Keep the order in step with the getDbValues offsets.
	 */
	public static String getColumnsStringSTATIC(final String tableAlias) {
		//-------------
		// Columns used
		//-------------
		return String.format(
				"%1$scompany_id, "					// 1
				+ "%1$sshift_id, "					// 2
				+ "%1$sdescription, "				// 3
				+ "%1$sshort_desc, "				// 4
				+ "%1$scolor, "						// 5
				+ "%1$sis_oncall, "					// 6
				+ "%1$sis_rest, "					// 7
				+ "%1$sshift_start, "				// 8
				+ "%1$sshift_end, "					// 9
				+ "%1$sbreak_start, "				// 10
				+ "%1$sbreak_end, "					// 11
				+ "%1$sduration, "					// 12
				+ "%1$sis_workflow_available, "		// 13
				+ "%1$ssync_stamp "					// 14
				,
				tableAlias != null ? tableAlias+"." : "");
	}

	@Override
    public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
    public String getSelectString() {
		return getSelectStringSTATIC();
	}

	/**
	 * Binds all fourteen columns at 1-based positions in the same order as getInsertString and
	 * getReplaceString, so both statements share this method. The four time fields are passed
	 * through toDbField, which needs them non-null; emptyValues and getDbValues both assign them.
	 */
	@Override
    protected boolean bindAllColumns(final DbStatement statement, final errorInfo error) {
		statement
			.bind(company_id, 1, error) 	//-1
			.bind(shift_id, 2, error) 	//-2
			.bind(description, 3, error) 	//-3
			.bind(short_desc, 4, error) 	//-4
			.bind(color, 5, error) 	//-5
			.bind(is_oncall, 6, error) 	//-6
			.bind(is_rest, 7, error) 	//-7
			.bind(shift_start.toDbField(), 8, error) 	//-8
			.bind(shift_end.toDbField(), 9, error) 	//-9
			.bind(break_start.toDbField(), 10, error) 	//-10
			.bind(break_end.toDbField(), 11, error) 	//-11
			.bind(duration, 12, error) 	//-12
			.bind(is_workflow_available, 13, error) 	//-13
			.bind(sync_stamp, 14, error) 	//-14
			;
		 return true;
	}

	//---------------------------------------------------
	// PRIMARY KEY
	//---------------------------------------------------
    protected String company_id;
    /**
     * With company_id declared above, forms the composite key used by every where clause, by
     * equals and by toString. emptyValues leaves both key fields unchanged.
     */
    protected String shift_id;

	//---------------------------------------------------
	// DATA
	//---------------------------------------------------
    protected String description;
    protected String short_desc;
    protected String color;
    protected boolean is_oncall;
    protected boolean is_rest;
    protected IHRSpecializedTime shift_start;
    protected IHRSpecializedTime shift_end;
    protected IHRSpecializedTime break_start;
    protected IHRSpecializedTime break_end;
    /**
     * Unlike the four time fields, the interval is bound and read as it is, without a
     * database-form conversion.
     */
    protected IHRInterval duration;
    protected boolean is_workflow_available;

	//---------------------------------------------------
	// GETTERS e SETTERS
	//---------------------------------------------------
	public String getCompanyId() {
		return company_id;
	}
	public void setCompanyId(final String value ) {
		this.company_id = value;
	}
	public String getShiftId() {
		return shift_id;
	}
	public void setShiftId(final String value ) {
		this.shift_id = value;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(final String value ) {
		this.description = value;
	}
	public String getShortDesc() {
		return short_desc;
	}
	public void setShortDesc(final String value ) {
		this.short_desc = value;
	}
	public String getColor() {
		return color;
	}
	public void setColor(final String value ) {
		this.color = value;
	}
	public boolean getIsOncall() {
		return is_oncall;
	}
	public void setIsOncall(final boolean value ) {
		this.is_oncall = value;
	}
	public boolean getIsRest() {
		return is_rest;
	}
	public void setIsRest(final boolean value ) {
		this.is_rest = value;
	}
	public IHRSpecializedTime getShiftStart() {
		return shift_start;
	}
	public void setShiftStart(final IHRSpecializedTime value ) {
		this.shift_start = value;
	}
	public IHRSpecializedTime getShiftEnd() {
		return shift_end;
	}
	public void setShiftEnd(final IHRSpecializedTime value ) {
		this.shift_end = value;
	}
	public IHRSpecializedTime getBreakStart() {
		return break_start;
	}
	public void setBreakStart(final IHRSpecializedTime value ) {
		this.break_start = value;
	}
	public IHRSpecializedTime getBreakEnd() {
		return break_end;
	}
	public void setBreakEnd(final IHRSpecializedTime value ) {
		this.break_end = value;
	}
	public IHRInterval getDuration() {
		return duration;
	}
	public void setDuration(final IHRInterval value ) {
		this.duration = value;
	}
	public boolean getIsWorkflowAvailable() {
		return is_workflow_available;
	}
	public void setIsWorkflowAvailable(final boolean value ) {
		this.is_workflow_available = value;
	}

	//---------------------------------------------------
	// FUNZIONI
	//---------------------------------------------------
	@Override
    protected String getDeleteString() {
		// bindStatementByPrimaryKey fills the two placeholders with company_id at 1 and shift_id
		// at 2, in the same order as this where clause.
		return
            "delete from shifts_hut " +
            "where company_id = ? " +
            "AND shift_id = ?";
	}

	@Override
    protected String getExistenceQueryString() {
		// Yields a single true/false column. The limit 1 inside exists stops the scan at the first
		// match, and the two key placeholders are bound as for delete.
		return
            "select exists(select 1 from shifts_hut " +
            "where company_id = ? " +
            "AND shift_id = ? limit 1)";
	}

	@Override
    protected boolean bindStatementByPrimaryKey(final DbStatement statement, final errorInfo error) {
		statement.bind(company_id, 1, error)
			.bind(shift_id, 2, error);
		return true;
	}

	@Override
    protected String getFullIteratorString() {
		// Returns every shift of one company rather than the whole table, which is why
		// bindFullIterator binds company_id. The column order matches the getDbValues offsets 0 to
		// 13.
		return
            "select company_id, shift_id, description, short_desc, color, is_oncall, is_rest, " +
            "shift_start, shift_end, break_start, break_end, duration, is_workflow_available, sync_stamp " +
            "from shifts_hut " +
		 	"WHERE company_id = ?";
	}

	@Override
    protected String getInsertString() {
		// The fourteen placeholders are filled by bindAllColumns in this column order.
		return
            "insert into shifts_hut(" +
            "company_id, " +
            "shift_id, " +
            "description, " +
            "short_desc, " +
            "color, " +
            "is_oncall, " +
            "is_rest, " +
            "shift_start, " +
            "shift_end, " +
            "break_start, " +
            "break_end, " +
            "duration, " +
            "is_workflow_available, " +
            "sync_stamp) " +
            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
    protected String getReplaceString() {
		// replace into inserts the row, or replaces an existing row with the same key. It binds
		// exactly as the insert does.
		return
            "replace into shifts_hut(" +
            "company_id, " +
            "shift_id, " +
            "description, " +
            "short_desc, " +
            "color, " +
            "is_oncall, " +
            "is_rest, " +
            "shift_start, " +
            "shift_end, " +
            "break_start, " +
            "break_end, " +
            "duration, " +
            "is_workflow_available, " +
            "sync_stamp) " +
            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
    protected String getSelectByPrimaryKeyString() {
		return
            "select company_id, shift_id, description, short_desc, color, is_oncall, is_rest, " +
            "shift_start, shift_end, break_start, break_end, duration, is_workflow_available, sync_stamp " +
            "from shifts_hut " +
            "where company_id = ? " +
            "AND shift_id = ?";
	}

	@Override
    protected String getUpdateString() {
		// The twelve non-key columns come first and the key comes last. bindForFullUpdate
		// therefore binds data at positions 1 to 12 and company_id, shift_id at 13 and 14.
		// Reordering either side breaks the match.
		return
            "update shifts_hut set " +
            "description = ?, " +
            "short_desc = ?, " +
            "color = ?, " +
            "is_oncall = ?, " +
            "is_rest = ?, " +
            "shift_start = ?, " +
            "shift_end = ?, " +
            "break_start = ?, " +
            "break_end = ?, " +
            "duration = ?, " +
            "is_workflow_available = ?, " +
            "sync_stamp = ?  " +

            "where company_id = ? " +
            "AND shift_id = ?";
	}

	@Override
    protected boolean bindForFullUpdate(final DbStatement statement, final errorInfo error) {
		statement
			.bind(description, 1, error)
			.bind(short_desc, 2, error)
			.bind(color, 3, error)
			.bind(is_oncall, 4, error)
			.bind(is_rest, 5, error)
			.bind(shift_start.toDbField(), 6, error)
			.bind(shift_end.toDbField(), 7, error)
			.bind(break_start.toDbField(), 8, error)
			.bind(break_end.toDbField(), 9, error)
			.bind(duration, 10, error)
			.bind(is_workflow_available, 11, error)
			.bind(sync_stamp, 12, error)

			.bind(company_id, 13, error)
			.bind(shift_id, 14, error)
			;
		return true;
	}

	@Override
    protected boolean bindQueryByPrimaryKey(final DbBaseQuery statement, final errorInfo error) {
		// DbBaseQuery parameters are 0-based here, unlike the 1-based DbStatement.bind positions
		// used in the other bind methods.
		statement.setParameter(company_id, 0);
		statement.setParameter(shift_id, 1);
		return true;
	}

	@Override
    protected boolean bindFullIterator(final DbBaseQuery statement, final errorInfo error) {
		// Fills the single company_id placeholder of getFullIteratorString.
		statement.setParameter(company_id, 0)
			;
		return true;
	}


	/**
	 * Reads one entity starting at baseOffset, so these columns can also be taken from a wider
	 * joined row; with baseOffset 3, company_id comes from index 3 and sync_stamp from 16. Each
	 * field's current value is passed so Java picks the getValue overload for that field's type.
	 * String columns are trimmed. The time columns are read in HRSpecializedTime's database type
	 * and rebuilt into objects.
	 */
	public void getDbValues(final DbBaseQuery query, final int baseOffset ) {
		company_id = query.getValue(baseOffset + 0, company_id).trim();
		shift_id = query.getValue(baseOffset + 1, shift_id).trim();
		description = query.getValue(baseOffset + 2, description).trim();
		short_desc = query.getValue(baseOffset + 3, short_desc).trim();
		color = query.getValue(baseOffset + 4, color).trim();
		is_oncall = query.getValue(baseOffset + 5,is_oncall);
		is_rest = query.getValue(baseOffset + 6,is_rest);
		shift_start= HRSpecializedTime.buildFromDbField(query.getValue(baseOffset +7, HRSpecializedTime.getDbFieldTYPE()));
		shift_end= HRSpecializedTime.buildFromDbField(query.getValue(baseOffset +8, HRSpecializedTime.getDbFieldTYPE()));
		break_start= HRSpecializedTime.buildFromDbField(query.getValue(baseOffset +9, HRSpecializedTime.getDbFieldTYPE()));
		break_end= HRSpecializedTime.buildFromDbField(query.getValue(baseOffset +10, HRSpecializedTime.getDbFieldTYPE()));
		duration= query.getValue(baseOffset + 11,duration);
		is_workflow_available = query.getValue(baseOffset + 12,is_workflow_available);
        sync_stamp = query.getValue(baseOffset + 13, sync_stamp);
	}

	@Override
    public void getDbValues(final DbBaseQuery query) {
		// A row holding only this entity starts at index 0.
		getDbValues(query,0);
	}

	@Override
    public void emptyValues() {
		// Resets every non-key field after the base class reset, while company_id and shift_id
		// keep their values. The time and interval fields get zero objects rather than null, so a
		// later bind can call toDbField on them.
		super.emptyValues();
		description = "";
		short_desc = "";
		color = "";
		is_oncall = false;
		is_rest = false;
		shift_start= HRSpecializedTime.zero();
		shift_end= HRSpecializedTime.zero();
		break_start= HRSpecializedTime.zero();
		break_end= HRSpecializedTime.zero();
		duration= HRInterval.zero();
		is_workflow_available = false;
	}

	@Override
    public String toString() {
		// Joins the key parts with "/": company "A1" and shift "M" give "A1/M". hashCode hashes
		// this text.
		return StringUtilities.join("/", Arrays.asList(
                company_id,
                shift_id
        ));
	}

	@Override
    public int hashCode() {
		// Built from the same two keys that equals compares, so objects that are equal also hash
		// alike.
		return toString().hashCode();
	}

	@Override
    public boolean equals(final Object item) {
		// Any HUTShiftDAO subclass instance with equal keys counts as equal. The data fields and
		// sync_stamp are not compared.
		if (item instanceof HUTShiftDAO) {
			final HUTShiftDAO other = (HUTShiftDAO) item;
			if (StringUtilities.Equal(other.company_id, this.company_id)
				&& StringUtilities.Equal(other.shift_id, this.shift_id)
				) return true;
		}
		return false;
	}

	public static int getFieldCountSTATIC() {
		return 14;
	}

	public static String getTableNameSTATIC() {
		return "shifts_hut";
	}


	public static String getSelectStringSTATIC() {
		// Passing null as the alias gives "select company_id, ..., sync_stamp  from shifts_hut "
		// with bare column names.
		return "select "+ getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}


}
