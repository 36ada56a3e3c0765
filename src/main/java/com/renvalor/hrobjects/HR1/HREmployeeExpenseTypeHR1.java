/*
 * Maps one employee expense-type row of the employee_expense_types_hr1 table to a syncable DAO
 * object. Values arrive from a configuration protobuf through fromProto, are written by the bind
 * methods paired with the SQL strings at the end of the class, and are read back in getDbValues.
 * The key is company, employee, expense id and row_nr, so one expense id can occupy several rows
 * that differ only in row_nr. doList and iterateOnEmployee read every row of one employee,
 * customSyncTable deletes stale rows for a date range, and the item-view methods expose
 * description and notes for display lists.
 */
package com.renvalor.hrobjects.HR1;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hr1.HrHr1Enums;
import com.renvalor.hrprotobuf.hr1.HrWsHr1GetConfig;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

public class HREmployeeExpenseTypeHR1 extends DbSyncableDao implements IHREmployeeExpenseTypeHR1
{
    // Synchronized variables
    protected String                expense_id;   // KEY
    /**
     * Serves as title, short title, description and filter target, and HRModuleConfigHR1 sorts
     * expense types by it.
     */
    protected String                description;
    protected IHRDate               start_date;
    protected IHRDate               end_date;
    protected String                notes;
    /**
     * Stored in the expense_unit column as its protobuf number: bound with getNumber and read back
     * with forNumber.
     */
    protected HrHr1Enums.HR1ExpenseUnit expense_unit;

    // Internal variables
    protected String                company_id;   // KEY
    protected String                employee_id;  // KEY
    /**
     * Part of the table key but left out of getIdent.
     */
    protected int                   row_nr;

    //region getters and setters
    // DbDao Interface
    public int getFieldCount()
    {
        return HREmployeeExpenseTypeHR1.getFieldCountSTATIC();
    }
    @Override
    public String getTableName()
    {
        return HREmployeeExpenseTypeHR1.getTableNameSTATIC();
    }
    @Override
    public String getSelectString()
    {
        return HREmployeeExpenseTypeHR1.getSelectStringSTATIC();
    }

    // Getters and setters
    public String           getCompanyId()                              { return company_id; }
    public void             setCompanyId(String company_id)             { this.company_id = company_id; }

    public String           getEmployeeId()                             { return employee_id; }
    public void             setEmployeeId(String employee_id)           { this.employee_id = employee_id; }

    public String           getExpenseId()                              { return expense_id; }
    public void             setExpenseId(String expense_id)             { this.expense_id = expense_id; }

    public int              getRowNr()                                  { return row_nr; }
    public void             setRowNr(int row_nr)                        { this.row_nr = row_nr; }

    public IHRDate          getStartDate()                              { return start_date; }
    public void             setStartDate(IHRDate start_date)            { this.start_date = start_date; }

    public IHRDate          getEndDate()                                { return end_date; }
    public void             setEndDate(IHRDate end_date)                { this.end_date = end_date; }

    public String           getDescription()                            { return description; }
    public void             setDescription(String description)          { this.description = description; }

    public String           getNotes()                                  { return notes; }
    public void             setNotes(String notes)                      { this.notes = notes; }

    /**
     * Converts the protobuf enum to HR1ExpenseUnitApp by numeric value, so the two enums must
     * share the same numbers for each unit.
     */
    public HR1ExpenseUnitApp getExpenseUnit()                           { return HR1ExpenseUnitApp.forNumber(expense_unit.getNumber()); }
    public void              setExpenseUnit(HrHr1Enums.HR1ExpenseUnit expense_unit){ this.expense_unit = expense_unit; }
    //endregion

    //region DbDao Interface
    @Override protected boolean bindAllColumns(DbStatement stmtBin, errorInfo err_ret)
    {
        // When inserting, the number of parameters and their order must match the record fields.
        stmtBin.bind(company_id    , 1 , err_ret)
               .bind(employee_id   , 2 , err_ret)
               .bind(expense_id    , 3 , err_ret)
               .bind(row_nr        , 4 , err_ret)
               .bind(start_date    , 5 , err_ret)
               .bind(end_date      , 6 , err_ret)
               .bind(description   , 7 , err_ret)
               .bind(notes         , 8 , err_ret)
               .bind(expense_unit.getNumber(), 9 , err_ret)
               .bind(sync_stamp    , 10, err_ret);

        // The result is true even if a bind fails, so callers learn of bind errors only through
        // err_ret.
        return true;
    }

    /**
     * Binds the four key values 1-based, in the where-clause order shared by getDeleteString,
     * getExistenceQueryString and getSelectByPrimaryKeyString.
     */
    @Override protected boolean bindStatementByPrimaryKey(DbStatement stmtBin, errorInfo err_ret)
    {
        // Same as how it is in bindQueryByPrimaryKey
        stmtBin.bind(company_id  , 1 , err_ret)
               .bind(employee_id , 2 , err_ret)
               .bind(expense_id  , 3 , err_ret)
               .bind(row_nr      , 4 , err_ret);

        return true;
    }

    /**
     * Follows getUpdateString: the five data columns and sync_stamp fill the set list, and the
     * four keys fill the where clause, so an update never changes key columns.
     */
    @Override protected boolean bindForFullUpdate(DbStatement stmtBin, errorInfo err_ret)
    {
        // The order of the bindings layout should be the non key fields, sync_stamp, and all key fields
        stmtBin.bind (start_date    , 1 , err_ret)
               .bind (end_date      , 2 , err_ret)
               .bind (description   , 3 , err_ret)
               .bind (notes         , 4 , err_ret)
               .bind (expense_unit.getNumber(), 5 , err_ret)
               .bind (sync_stamp    , 6 , err_ret)
               .bind (company_id    , 7 , err_ret) // KEY
               .bind (employee_id   , 8 , err_ret) // KEY
               .bind (expense_id    , 9 , err_ret) // KEY
               .bind (row_nr        , 10, err_ret); // KEY

        return true;
    }

    /**
     * DbBaseQuery parameters are 0-based, unlike DbStatement's 1-based bind; the four key values
     * go in the same order.
     */
    @Override protected boolean bindQueryByPrimaryKey(DbBaseQuery args, errorInfo err_ret)
    {
        args.setParameter(company_id  , 0);
        args.setParameter(employee_id , 1);
        args.setParameter(expense_id  , 2);
        args.setParameter(row_nr      , 3);

        return true;
    }

    /**
     * Binds only three keys to match the three placeholders in getFullIteratorString, so that
     * query returns every row_nr for one expense id.
     */
    @Override protected boolean bindFullIterator(DbBaseQuery args, errorInfo err_ret)
    {
        args.setParameter(company_id                , 0);
        args.setParameter(employee_id                , 1);
        args.setParameter(expense_id                , 2);

        return true;
    }


    @Override protected void getDbValues(DbBaseQuery query)
    {
        // field_index follows the column order of the select strings; reordering those columns
        // requires the same change here.
        int  field_index = 0;
           // trim removes surrounding whitespace, so values read back compare equal to the trimmed
           // keys set in SetKeyFromProto.
           company_id                             = query.getValue(field_index++, company_id).trim();
           employee_id                            = query.getValue(field_index++, employee_id).trim();
           expense_id                              = query.getValue(field_index++, expense_id).trim();
           row_nr                                 = query.getValue(field_index++, row_nr);
           start_date                          = query.getValue(field_index++, start_date);
           end_date                       = query.getValue(field_index++, end_date);
           description                         = query.getValue(field_index++, description).trim();
           notes                               = query.getValue(field_index++, notes).trim();
           // The column is read as an int, with 0 as the type argument, and turned back into the
           // enum by its number.
           expense_unit                    = HrHr1Enums.HR1ExpenseUnit.forNumber(query.getValue(field_index++, 0));
           sync_stamp                                 = query.getValue(field_index++, sync_stamp);
    }
    //endregion

    @Override public DbDao factoryNew() { return new HREmployeeExpenseTypeHR1(); }

    /**
     * Iterate on employee's ExpenseTypes
     */
    public HREmployeeExpenseTypeHR1 iterateOnEmployee(DbIteratorContainer cont, errorInfo err_ret)
    {
        String sql_string;

        // Initialize iteration
        if ( ! cont.isInitialized() )
        {
            // The query returned rows are not ordered by primary keys
            sql_string = this.getSelectString() + " where company_id = ? and employee_id = ?";
            // The query string and parameters are set only on the first call, when the container
            // is not yet initialized; later calls continue the open query, so each call must pass
            // the same container, and company_id and employee_id must be set before the first
            // call.
            cont.setQryString(sql_string);

            // Bind query parameters
            DbQuery qry = cont.getStmtIterate();
            qry.setParameter(company_id, 0)
               .setParameter(employee_id, 1);

            // Open
            qry.open(err_ret);
        }

        // Iterate
        HREmployeeExpenseTypeHR1 expense_type = (HREmployeeExpenseTypeHR1) iterateOnNew(cont, err_ret);

        // doList treats a null result as the end of the rows.
        return expense_type;
    }

    @Override
    public void emptyValues()
    {
        // Base fields are cleared first; the lines below then give this class's defaults.
        super.emptyValues();

        description         = "";
        // Both dates start at the minimum date, so getValidRange on an emptied object spans from
        // that date to itself.
        start_date          = HRvalues.DateTime.getMinDate();
        end_date            = HRvalues.DateTime.getMinDate();
        notes               = "";
        expense_unit        = HrHr1Enums.HR1ExpenseUnit.HR1ExpenseUnitAmount;
    }

    /**
     * Function called when a key is retrieved from protobuf
     */
    public void SetKeyFromProto(HrEmployee.HREmployeeIdent employee_ident, HrWsHr1GetConfig.GetConfigResponse.Employee.ExpenseType expense_type, int index)
    {
        // Key strings are trimmed, matching the trimmed values that getDbValues reads back.
        company_id         = employee_ident.getCompanyId().trim();
        employee_id        = employee_ident.getEmployeeId().trim();
        expense_id         = expense_type.getExpenseId().trim();
        // The caller's index separates entries that share an expense id: passing 0 and 3 for two
        // entries with the same id gives two distinct keys.
        row_nr             = index;
    }

    /**
     * Function called when data is retrieved from protobuf
     */
    public void SetDataFromProto(HrWsHr1GetConfig.GetConfigResponse.Employee.ExpenseType expense_type)
    {
        // Sets only data fields; the key and sync_stamp are left unchanged.
        description        = expense_type.getDescription().trim();
        start_date         = ProtobufConverters.parse(expense_type.getStartDate());
        end_date           = ProtobufConverters.parse(expense_type.getEndDate());
        notes              = expense_type.getNotes().trim();
        expense_unit       = expense_type.getExpenseUnit();
    }

    /**
     * Set expense type fields from protobuf
     */
    public void fromProto(HrEmployee.HREmployeeIdent employee_ident, HrWsHr1GetConfig.GetConfigResponse.Employee.ExpenseType expense_type, int index)
    {
        // The key is set before the data; neither call touches sync_stamp.
        SetKeyFromProto(employee_ident, expense_type, index);
        SetDataFromProto(expense_type);
    }

    /**
     * Custom sync method: delete the employee's rows overlapping the range whose sync stamp is lower than the context sync level.
     */
    public static int customSyncTable(String company_id, String employee_id, IHRDateRange range, DbSyncContext context, errorInfo err_ret)
    {
        DbStatement stmtDelete = DbSelector.get().createStatement();

        // A row is matched when its start or end falls inside the range, or when it spans the
        // whole range. With a range from day 10 to day 20, a row from day 15 to 30 meets the first
        // test, one from day 5 to 12 meets the second, and one from day 1 to 40 meets the third; a
        // row from day 1 to 9 meets none and is kept.
        String deleteString = " delete from " + HREmployeeExpenseTypeHR1.getTableNameSTATIC() +
                              " where company_id =  ? and employee_id = ?" +
                              " and ((start_date between ? and ? )" +
                              " or ( end_date between ? and ? )" +
                              " or (start_date <= ? and end_date >= ?))" +
                              " and sync_stamp < ?";

        stmtDelete.setSqlString(deleteString);
        // The range start and end are each bound three times, once for each overlap test, and the
        // sync level comes last.
        stmtDelete.bind(company_id, 1, err_ret)
                  .bind(employee_id, 2, err_ret)
                  .bind(range.getStartDate(), 3, err_ret)
                  .bind(range.getEndDate(), 4, err_ret)
                  .bind(range.getStartDate(), 5, err_ret)
                  .bind(range.getEndDate(), 6, err_ret)
                  .bind(range.getStartDate(), 7, err_ret)
                  .bind(range.getEndDate(), 8, err_ret)
                  .bind(context.getSyncLevel(err_ret), 9, err_ret);
        // Gives the number of rows deleted.
        int removed_rows = stmtDelete.executeUpdateDelete(err_ret);
        return removed_rows;
    }

    @Override
    public IHRDateRange getValidRange() {
        // Builds a new range on every call from the current start and end dates.
        return new HRDateRange(start_date, end_date);
    }

    /**
     * Returns the list of employee expense types
     */
    public static List<IHREmployeeExpenseTypeHR1> doList(IHREmpIdent employee_ident, errorInfo err_ret)
    {
        DbIteratorContainer cont = new DbIteratorContainer();
        List<IHREmployeeExpenseTypeHR1> list_expense_type = new ArrayList<>();
        // A probe object gets empty values and the employee keys. After the first pass
        // expense_type is replaced by the returned row, which is safe because once the container
        // is initialized iterateOnEmployee no longer reads the keys.
        HREmployeeExpenseTypeHR1 expense_type = new HREmployeeExpenseTypeHR1();
        expense_type.emptyValues();
        expense_type.setCompanyId(employee_ident.getCompanyId());
        expense_type.setEmployeeId(employee_ident.getEmpId());
        while (true)
        {
            expense_type = expense_type.iterateOnEmployee(cont, err_ret);
            // The loop stops at the end of the rows or at the first error; rows gathered before an
            // error are still returned, so callers must check err_ret.
            if ( expense_type == null || !err_ret.isAllOk() ) break;
            list_expense_type.add(expense_type);
        }
        return list_expense_type;
    }

    @Override
    public HREmployeeExpenseTypeHR1Ident getIdent() {
        // row_nr is left out, so rows that differ only in row_nr produce equal idents and equal
        // identity strings.
        HREmployeeExpenseTypeHR1Ident expenseId = new HREmployeeExpenseTypeHR1Ident(
            new HREmpIdent(company_id, employee_id),
            expense_id
        );
        return expenseId;
    }

    @Override
    public boolean hasItemViewDescription() {
        return true;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return true;
    }

    @Override
    public String getItemIdentityValue() {
        // HRModuleConfigHR1's ident-string lookups compare against this same toString value.
        return getIdent().toString();
    }

    @Override
    public String getItemViewShortTitle(Context context) {
        // Title, short title, description and filter target all return description; the subtitle
        // returns notes.
        return description;
    }

    @Override
    public String getItemViewTitle(Context context) {
        return description;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        return notes;
    }

    @Override
    public String getItemViewDescription(Context context) {
        return description;
    }

    @Override
    public String getFilterTarget() {
        return description;
    }

    public static final int getFieldCountSTATIC()
    {
        // Equals the ten columns in the select, insert and replace strings and the ten bindings in
        // bindAllColumns.
        return 10;
    }

    public static final String getSelectStringSTATIC()
    {
        // iterateOnEmployee appends its where clause directly to this string.
        return "select company_id, employee_id, expense_id, row_nr, start_date, end_date, description, notes, expense_unit, sync_stamp from employee_expense_types_hr1 ";
    }

    public static final String getTableNameSTATIC()
    {
        return "employee_expense_types_hr1";
    }

    @Override protected String getDeleteString()
    {
        return "delete from employee_expense_types_hr1 where company_id = ? AND  employee_id = ? AND  expense_id = ? AND  row_nr = ? ";
    }

    @Override protected String getExistenceQueryString()
    {
        return "select exists(select 1 from employee_expense_types_hr1 where company_id = ? AND  employee_id = ? AND  expense_id = ? AND  row_nr = ?  limit 1)";
    }

    @Override protected String getFullIteratorString()
    {
        return "select company_id, employee_id, expense_id, row_nr, start_date, end_date, description, notes, expense_unit, sync_stamp from employee_expense_types_hr1 WHERE company_id = ? AND  employee_id = ? AND  expense_id = ? ";
    }

    @Override protected String getInsertString()
    {
        return "insert into employee_expense_types_hr1(company_id, employee_id, expense_id, row_nr, start_date, end_date, description, notes, expense_unit, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override protected String getReplaceString()
    {
        // Uses the same ten columns and order as the insert string, so bindAllColumns fills both.
        return "replace into employee_expense_types_hr1(company_id, employee_id, expense_id, row_nr, start_date, end_date, description, notes, expense_unit, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override protected String getSelectByPrimaryKeyString()
    {
        return "select company_id, employee_id, expense_id, row_nr, start_date, end_date, description, notes, expense_unit, sync_stamp from employee_expense_types_hr1 where company_id = ? AND  employee_id = ? AND  expense_id = ? AND  row_nr = ? ";
    }

    @Override protected String getUpdateString()
    {
        // Placeholder order matches bindForFullUpdate exactly.
        return "update employee_expense_types_hr1 set start_date = ?,  end_date = ?,  description = ?,  notes = ?,  expense_unit = ?,  sync_stamp = ? where company_id = ? AND  employee_id = ? AND  expense_id = ? AND  row_nr = ? ";
    }

}
