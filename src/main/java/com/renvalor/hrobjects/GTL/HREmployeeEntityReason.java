/*
 * Maps one row of employee_entity_hr_reasons_gtl to an object whose key is company, employee,
 * reason and item number, with twenty entity value slots and a sync stamp. The generated block
 * supplies the SQL text for each operation, and the binders place values in the same order as that
 * SQL's placeholders. fromWebServiceValues fills the first three key fields and the slots from
 * JSON, and setEntityByType routes each entity type to its slot by HR code. list builds a join
 * with the HREmployeeReason table, filters it by forced entities and timesheet usage, and attaches
 * each row's joined reason before returning the rows.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.HREmployeeReason;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Each ent_n slot holds the value of the entity type whose HR code is n, so only codes 1 to 20 can
 * be stored.
 */
public class HREmployeeEntityReason extends DbSyncableDao
{
    protected String company_id;
    protected String emp_id;
    protected String hr_reason_id;
    /**
     * Fourth part of the primary key; neither fromWebServiceValues nor emptyValues sets it, so a
     * new object keeps the int default of 0.
     */
    protected int item_nr;
    protected String ent_1;
    protected String ent_2;
    protected String ent_3;
    protected String ent_4;
    protected String ent_5;
    protected String ent_6;
    protected String ent_7;
    protected String ent_8;
    protected String ent_9;
    protected String ent_10;
    protected String ent_11;
    protected String ent_12;
    protected String ent_13;
    protected String ent_14;
    protected String ent_15;
    protected String ent_16;
    protected String ent_17;
    protected String ent_18;
    protected String ent_19;
    protected String ent_20;

    //Not a database column
    protected HREmployeeReason reason;

    /**
     * JSON keys read by fromWebServiceValues; the first two differ from the column names they
     * fill.
     */
    static public final String JSON_company_id = "idcompany";
    static public final String JSON_emp_id = "idemploy";
    static public final String JSON_hr_reason_id = "hr_reason_id";

    /**
     * Fields stay null (item_nr 0) until emptyValues, a JSON load or a database read sets them.
     */
    public HREmployeeEntityReason()
    {

    }

//GeneratedBegin

	public int getFieldCount() { return getFieldCountSTATIC(); }
	@Override public String getTableName() { return getTableNameSTATIC(); }
	@Override public String getSelectString() { return getSelectStringSTATIC(); }

	/**
	 * 25 counts 4 key columns, 20 entity columns and sync_stamp; list uses it as the index where
	 * the joined reason columns begin.
	 */
	static public final int getFieldCountSTATIC() { return 25; }
	/**
	 * Has no WHERE clause and ends with a space, so conditions can be appended directly.
	 */
	static public final String getSelectStringSTATIC() { return "select company_id, emp_id, hr_reason_id, item_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp from employee_entity_hr_reasons_gtl "; }
	static public final String getTableNameSTATIC() { return "employee_entity_hr_reasons_gtl"; }

	public String getCompanyId() { return company_id; }
	public void setCompanyId(String value) { company_id = value;}
	public String getEmpId() { return emp_id; }
	public void setEmpId(String value) { emp_id = value;}
	public String getHrReasonId() { return hr_reason_id; }
	public void setHrReasonId(String value) { hr_reason_id = value;}
	public int getItemNr() { return item_nr; }
	public void setItemNr(int value) { item_nr = value;}
	public String getEnt1() { return ent_1; }
	public void setEnt1(String value) { ent_1 = value;}
	public String getEnt2() { return ent_2; }
	public void setEnt2(String value) { ent_2 = value;}
	public String getEnt3() { return ent_3; }
	public void setEnt3(String value) { ent_3 = value;}
	public String getEnt4() { return ent_4; }
	public void setEnt4(String value) { ent_4 = value;}
	public String getEnt5() { return ent_5; }
	public void setEnt5(String value) { ent_5 = value;}
	public String getEnt6() { return ent_6; }
	public void setEnt6(String value) { ent_6 = value;}
	public String getEnt7() { return ent_7; }
	public void setEnt7(String value) { ent_7 = value;}
	public String getEnt8() { return ent_8; }
	public void setEnt8(String value) { ent_8 = value;}
	public String getEnt9() { return ent_9; }
	public void setEnt9(String value) { ent_9 = value;}
	public String getEnt10() { return ent_10; }
	public void setEnt10(String value) { ent_10 = value;}
	public String getEnt11() { return ent_11; }
	public void setEnt11(String value) { ent_11 = value;}
	public String getEnt12() { return ent_12; }
	public void setEnt12(String value) { ent_12 = value;}
	public String getEnt13() { return ent_13; }
	public void setEnt13(String value) { ent_13 = value;}
	public String getEnt14() { return ent_14; }
	public void setEnt14(String value) { ent_14 = value;}
	public String getEnt15() { return ent_15; }
	public void setEnt15(String value) { ent_15 = value;}
	public String getEnt16() { return ent_16; }
	public void setEnt16(String value) { ent_16 = value;}
	public String getEnt17() { return ent_17; }
	public void setEnt17(String value) { ent_17 = value;}
	public String getEnt18() { return ent_18; }
	public void setEnt18(String value) { ent_18 = value;}
	public String getEnt19() { return ent_19; }
	public void setEnt19(String value) { ent_19 = value;}
	public String getEnt20() { return ent_20; }
	public void setEnt20(String value) { ent_20 = value;}

	/**
	 * The four placeholders are filled by bindStatementByPrimaryKey or bindQueryByPrimaryKey in
	 * this same key order.
	 */
	@Override protected String getSelectByPrimaryKeyString() { return "select company_id, emp_id, hr_reason_id, item_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp from employee_entity_hr_reasons_gtl where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  item_nr = ? "; }
	@Override protected String getInsertString() { return "insert into employee_entity_hr_reasons_gtl(company_id, emp_id, hr_reason_id, item_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	@Override protected String getReplaceString() { return "replace into employee_entity_hr_reasons_gtl(company_id, emp_id, hr_reason_id, item_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	/**
	 * Non-key columns come first and the key sits in the WHERE, which is why bindForFullUpdate
	 * uses positions 1 to 21 for values and 22 to 25 for the key.
	 */
	@Override protected String getUpdateString() { return "update employee_entity_hr_reasons_gtl set ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  item_nr = ? "; }
	@Override protected String getDeleteString() { return "delete from employee_entity_hr_reasons_gtl where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  item_nr = ? "; }
	@Override protected String getExistenceQueryString() { return "select exists(select 1 from employee_entity_hr_reasons_gtl where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  item_nr = ?  limit 1)"; }
	/**
	 * Filters on only three key parts, so it returns every item_nr row for one employee and
	 * reason.
	 */
	@Override protected String getFullIteratorString() { return "select company_id, emp_id, hr_reason_id, item_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp from employee_entity_hr_reasons_gtl WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? "; }

	/**
	 * Positions 1 to 25 follow the column list of the insert and replace strings; returns true
	 * without checking Result.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement dbStatement, errorInfo Result)
	{
		dbStatement.bind(company_id, 1, Result);
		dbStatement.bind(emp_id, 2, Result);
		dbStatement.bind(hr_reason_id, 3, Result);
		dbStatement.bind(item_nr, 4, Result);
		dbStatement.bind(ent_1, 5, Result);
		dbStatement.bind(ent_2, 6, Result);
		dbStatement.bind(ent_3, 7, Result);
		dbStatement.bind(ent_4, 8, Result);
		dbStatement.bind(ent_5, 9, Result);
		dbStatement.bind(ent_6, 10, Result);
		dbStatement.bind(ent_7, 11, Result);
		dbStatement.bind(ent_8, 12, Result);
		dbStatement.bind(ent_9, 13, Result);
		dbStatement.bind(ent_10, 14, Result);
		dbStatement.bind(ent_11, 15, Result);
		dbStatement.bind(ent_12, 16, Result);
		dbStatement.bind(ent_13, 17, Result);
		dbStatement.bind(ent_14, 18, Result);
		dbStatement.bind(ent_15, 19, Result);
		dbStatement.bind(ent_16, 20, Result);
		dbStatement.bind(ent_17, 21, Result);
		dbStatement.bind(ent_18, 22, Result);
		dbStatement.bind(ent_19, 23, Result);
		dbStatement.bind(ent_20, 24, Result);
		dbStatement.bind(sync_stamp, 25, Result);
		return true;
	}

	/**
	 * Statement positions start at 1, while the query binders below start at 0.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement dbStatement, errorInfo Result)
	{
		dbStatement.bind(company_id, 1, Result);
		dbStatement.bind(emp_id, 2, Result);
		dbStatement.bind(hr_reason_id, 3, Result);
		dbStatement.bind(item_nr, 4, Result);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement dbStatement, errorInfo Result)
	{
		dbStatement.bind(ent_1, 1, Result);
		dbStatement.bind(ent_2, 2, Result);
		dbStatement.bind(ent_3, 3, Result);
		dbStatement.bind(ent_4, 4, Result);
		dbStatement.bind(ent_5, 5, Result);
		dbStatement.bind(ent_6, 6, Result);
		dbStatement.bind(ent_7, 7, Result);
		dbStatement.bind(ent_8, 8, Result);
		dbStatement.bind(ent_9, 9, Result);
		dbStatement.bind(ent_10, 10, Result);
		dbStatement.bind(ent_11, 11, Result);
		dbStatement.bind(ent_12, 12, Result);
		dbStatement.bind(ent_13, 13, Result);
		dbStatement.bind(ent_14, 14, Result);
		dbStatement.bind(ent_15, 15, Result);
		dbStatement.bind(ent_16, 16, Result);
		dbStatement.bind(ent_17, 17, Result);
		dbStatement.bind(ent_18, 18, Result);
		dbStatement.bind(ent_19, 19, Result);
		dbStatement.bind(ent_20, 20, Result);
		dbStatement.bind(sync_stamp, 21, Result);
		dbStatement.bind(company_id, 22, Result);
		dbStatement.bind(emp_id, 23, Result);
		dbStatement.bind(hr_reason_id, 24, Result);
		dbStatement.bind(item_nr, 25, Result);
		return true;
	}

	/**
	 * Zero-based parameters for the same four key placeholders as getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery dbQuery, errorInfo Result)
	{
		dbQuery.setParameter(company_id, 0);
		dbQuery.setParameter(emp_id, 1);
		dbQuery.setParameter(hr_reason_id, 2);
		dbQuery.setParameter(item_nr, 3);
		return true;
	}

	/**
	 * Binds only the three placeholders of getFullIteratorString; item_nr is left open.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery dbQuery, errorInfo Result)
	{
		dbQuery.setParameter(company_id, 0);
		dbQuery.setParameter(emp_id, 1);
		dbQuery.setParameter(hr_reason_id, 2);
		return true;
	}

	/**
	 * Indexes 0 to 24 follow the select list order; string columns are trimmed of surrounding
	 * whitespace, while item_nr and sync_stamp are stored as read.
	 */
	@Override
	protected void getDbValues(DbBaseQuery dbQuery)
		{
		company_id = dbQuery.getValue(0, company_id).trim();
		emp_id = dbQuery.getValue(1, emp_id).trim();
		hr_reason_id = dbQuery.getValue(2, hr_reason_id).trim();
		item_nr = dbQuery.getValue(3, item_nr);
		ent_1 = dbQuery.getValue(4, ent_1).trim();
		ent_2 = dbQuery.getValue(5, ent_2).trim();
		ent_3 = dbQuery.getValue(6, ent_3).trim();
		ent_4 = dbQuery.getValue(7, ent_4).trim();
		ent_5 = dbQuery.getValue(8, ent_5).trim();
		ent_6 = dbQuery.getValue(9, ent_6).trim();
		ent_7 = dbQuery.getValue(10, ent_7).trim();
		ent_8 = dbQuery.getValue(11, ent_8).trim();
		ent_9 = dbQuery.getValue(12, ent_9).trim();
		ent_10 = dbQuery.getValue(13, ent_10).trim();
		ent_11 = dbQuery.getValue(14, ent_11).trim();
		ent_12 = dbQuery.getValue(15, ent_12).trim();
		ent_13 = dbQuery.getValue(16, ent_13).trim();
		ent_14 = dbQuery.getValue(17, ent_14).trim();
		ent_15 = dbQuery.getValue(18, ent_15).trim();
		ent_16 = dbQuery.getValue(19, ent_16).trim();
		ent_17 = dbQuery.getValue(20, ent_17).trim();
		ent_18 = dbQuery.getValue(21, ent_18).trim();
		ent_19 = dbQuery.getValue(22, ent_19).trim();
		ent_20 = dbQuery.getValue(23, ent_20).trim();
		sync_stamp = dbQuery.getValue(24, sync_stamp);
	}

	/**
	 * Returns a new empty instance of this same type.
	 */
	@Override
	public DbDao factoryNew() { return new HREmployeeEntityReason(); }

//GeneratedEnd

    @Override
    public void emptyValues()
    {
        // Inherited state is reset first, then every entity slot becomes an empty string rather
        // than null; the key fields are left as they are.
        super.emptyValues();

        ent_1 = "";
        ent_2 = "";
        ent_3 = "";
        ent_4 = "";
        ent_5 = "";
        ent_6 = "";
        ent_7 = "";
        ent_8 = "";
        ent_9 = "";
        ent_10 = "";
        ent_11 = "";
        ent_12 = "";
        ent_13 = "";
        ent_14 = "";
        ent_15 = "";
        ent_16 = "";
        ent_17 = "";
        ent_18 = "";
        ent_19 = "";
        ent_20 = "";
    }

    /**
     * Sets company, employee and reason from their JSON keys but not item_nr, then fills each slot
     * for the GTL entity types.
     */
    public void fromWebServiceValues(JSONObjectExt from) throws JSONException
    {
        company_id = from.getString(JSON_company_id);
        emp_id = from.getString(JSON_emp_id);
        hr_reason_id = from.getString(JSON_hr_reason_id);

        // Each GTL type reads its own value from the JSON, and setEntityByType stores it in the
        // slot matching its HR code.
        for(IHREntity.EntityType type : IHREntity.EntityType.valuesGTL())
        {
            setEntityByType(type, type.getJSONValue(from));
        }
    }

    /**
     * Picks the slot from the HR code, for example code 7 writes ent_7.
     */
    public void setEntityByType(IHREntity.EntityType type, String value)
    {
        switch(type.getHRcode())
        {
            case 1: ent_1 = value; break;
            case 2: ent_2 = value; break;
            case 3: ent_3 = value; break;
            case 4: ent_4 = value; break;
            case 5: ent_5 = value; break;
            case 6: ent_6 = value; break;
            case 7: ent_7 = value; break;
            case 8: ent_8 = value; break;
            case 9: ent_9 = value; break;
            case 10: ent_10 = value; break;
            case 11: ent_11 = value; break;
            case 12: ent_12 = value; break;
            case 13: ent_13 = value; break;
            case 14: ent_14 = value; break;
            case 15: ent_15 = value; break;
            case 16: ent_16 = value; break;
            case 17: ent_17 = value; break;
            case 18: ent_18 = value; break;
            case 19: ent_19 = value; break;
            case 20: ent_20 = value; break;

            // An HR code outside 1 to 20 leaves every slot unchanged.
            default:
                break;
        }
    }

    /**
     * Set only on rows returned by list; otherwise null.
     */
    public HREmployeeReason getReason()
    {
        return reason;
    }

    /**
     * Returns this employee's rows whose reason matches the timesheet item's usage and, for each
     * forced entity, the item's value for that entity; returns null if error is not all ok after
     * the loop.
     */
    static public List<HREmployeeEntityReason> list(HREntitiesMgr entitiesMgr, HRTimesheetItemData timesheetItemData, errorInfo error)
    {
        List<HREmployeeEntityReason> result = new ArrayList<>();
        DbIteratorContainer iterator = new DbIteratorContainer();

        StringBuilder statement = new StringBuilder();
        // The a.* columns come before b.*, so this table's 25 columns occupy the first positions
        // of each result row.
        statement.append("select a.*,b.* from ").append(getTableNameSTATIC()).append(" a ");
        // Joined on three key parts, leaving item_nr out, so every item row of a reason pairs with
        // that reason's single joined row.
        statement.append("\njoin ").append(HREmployeeReason.getTableNameSTATIC()).append(" b on b.company_id = a.company_id and b.emp_id = a.emp_id and b.hr_reason_id = a.hr_reason_id");
        statement.append("\nwhere a.company_id = ? and a.emp_id = ?");

        // One condition for each entity whose config forces the reason.
        List<String> forcedFields = new ArrayList<>();

        for(HREntitiesMgr.EntityItem entityItem : entitiesMgr.getEntities())
        {
            // For example, forced entities with HR codes 3 and 5 produce "a.ent_3= ? " and
            // "a.ent_5= ? ".
            if(entityItem.getConfig().getIsReasonForced())
                forcedFields.add("a.ent_" + entityItem.getType().getHRcode() + "= ? ");
        }

        // Skipped when nothing is forced, so no empty "and" is appended.
        if(forcedFields.size() > 0)
            statement.append(" and ").append(StringUtilities.join(" and ", forcedFields));

        // Appended last, so its placeholder always follows the forced-entity placeholders.
        statement.append(" and b.timesheet_usage_value = ? ");

        iterator.setQryString(statement.toString());
        DbQuery query = iterator.getStmtIterate();
        // Parameters 0 and 1 fill the company and employee placeholders of the WHERE clause.
        query.setParameter(timesheetItemData.getCompanyId(), 0);
        query.setParameter(timesheetItemData.getEmpId(), 1);

        // This loop walks the same entities with the same condition as the one that built the SQL,
        // so each value lands on its placeholder; with two forced entities they take 2 and 3, and
        // the usage goes to 4.
        int parameterNumber = 2;

        for(HREntitiesMgr.EntityItem entityItem : entitiesMgr.getEntities())
        {
            if(entityItem.getConfig().getIsReasonForced())
            {
                query.setParameter(timesheetItemData.getEntityByType(entityItem.getType()), parameterNumber);
                parameterNumber++;
            }
        }

        // The usage HR code fills the final placeholder, at 2 when no entity is forced.
        query.setParameter(timesheetItemData.getTimesheetUsage().getHRcode(), parameterNumber);

        // An open failure is recorded in error, which keeps the loop below from running.
        query.open(error);

        // Seed instance only; each pass replaces item with the next row's object.
        HREmployeeEntityReason item = new HREmployeeEntityReason();

        while (error.isAllOk())
        {
            // A null result ends the loop, and stopping also occurs as soon as error is no longer
            // all ok.
            item = (HREmployeeEntityReason) item.iterateOnNew(iterator, error);
            if(item == null) break;

            // The joined reason columns follow this table's columns
            int offset = getFieldCountSTATIC();
            // Reads the reason's columns from the same current row, starting at index 25, just
            // after this table's columns.
            HREmployeeReason reason = new HREmployeeReason();
            reason.getDbValues(iterator.getStmtIterate(), offset);

            // Set directly on the field; getReason returns it afterwards.
            item.reason = reason;

            result.add(item);
        }

        // A failure during the loop discards the rows already collected and yields null instead of
        // a partial list.
        return error.isAllOk() ? result : null;
    }
}
