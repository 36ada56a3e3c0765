/*
 * Maps one row of the entities_dependencies_tmw table, keyed by company, row number and filling
 * mode, onto fields, and supplies the SQL text and parameter binding that DbSyncableDao needs to
 * read, insert, replace, update, delete and check that row. Rows can also be filled from a
 * web-service JSON entry, where the filling mode arrives as an HR code and each of the twenty
 * entity slots is routed by entity type. In the database the filling mode is always held as its
 * app code. The static getEntitiesTupleByFillingMode runs a separate joined query that returns, in
 * order_nr order, the tuples matching a request's entity value.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HREntityDependenciesTMW extends DbSyncableDao
{
    /**
     * Key name for the collection of relation entries; the per-row keys follow.
     */
    public static final String JSON_ARRAY            = "relations";

    public static final String JSON_company_id       = "idcompany";
    public static final String JSON_row_nr           = "cprownum";
    public static final String JSON_filling_mode     = "fltpcmp";
    public static final String JSON_is_default       = "fldefault";
    public static final String JSON_is_prefilled     = "fluseascmp";
    public static final String JSON_order_nr         = "nrorder";

    /**
     * JSON key for use_as_arrear, read last in fromWebServiceValues after the entity slots.
     */
    public static final String JSON_use_as_arrear    = "fluseasar";

    /**
     * company_id, cprownum and filling_mode together form the primary key used by every where
     * clause below.
     */
    protected String  company_id;
    protected int     cprownum;
    /**
     * Stored in the database as getAppCode() and read back through fromAppCode; the JSON side uses
     * the HR code instead.
     */
    protected IHRFillingModeTMW.Mode filling_mode;
    protected boolean is_default;
    protected boolean is_prefilled;
    protected int     order_nr;
    /**
     * Slot n holds the value for the entity type whose HR code is n, as routed by setEntityByType
     * and matched by the ent_n column in getEntitiesTupleByFillingMode.
     */
    protected String  ent_1;
    protected String  ent_2;
    protected String  ent_3;
    protected String  ent_4;
    protected String  ent_5;
    protected String  ent_6;
    protected String  ent_7;
    protected String  ent_8;
    protected String  ent_9;
    protected String  ent_10;
    protected String  ent_11;
    protected String  ent_12;
    protected String  ent_13;
    protected String  ent_14;
    protected String  ent_15;
    protected String  ent_16;
    protected String  ent_17;
    protected String  ent_18;
    protected String  ent_19;
    protected String  ent_20;

    protected boolean use_as_arrear;

    public String getCompanyId()         { return company_id; }
    public void setCompanyId(String v)   { company_id = v; }

    public int getRowNr()            { return cprownum; }
    public void setCprownum(int v)   { cprownum = v; }


    public IHRFillingModeTMW.Mode getFillingMode()         { return filling_mode; }
    public void setFillingMode(IHRFillingModeTMW.Mode v)   { filling_mode = v; }


    public boolean getIsDefault()         { return is_default; }
    public void setIsDefault(boolean v)   { is_default = v; }


    public boolean getIsPrefilled()         { return is_prefilled; }
    public void setIsPrefilled(boolean v)   { is_prefilled = v; }


    public int getOrderNr()        { return order_nr; }
    public void setOrderNr(int v)  { order_nr = v; }


    public String getEnt1()          { return ent_1; }
    public void setEnt1(String v)    { ent_1 = v; }

    public String getEnt2()          { return ent_2; }
    public void setEnt2(String v)    { ent_2 = v; }

    public String getEnt3()          { return ent_3; }
    public void setEnt3(String v)    { ent_3 = v; }

    public String getEnt4()          { return ent_4; }
    public void setEnt4(String v)    { ent_4 = v; }

    public String getEnt5()          { return ent_5; }
    public void setEnt5(String v)    { ent_5 = v; }

    public String getEnt6()          { return ent_6; }
    public void setEnt6(String v)    { ent_6 = v; }

    public String getEnt7()          { return ent_7; }
    public void setEnt7(String v)    { ent_7 = v; }

    public String getEnt8()          { return ent_8; }
    public void setEnt8(String v)    { ent_8 = v; }

    public String getEnt9()          { return ent_9; }
    public void setEnt9(String v)    { ent_9 = v; }

    public String getEnt10()          { return ent_10; }
    public void setEnt10(String v)    { ent_10 = v; }

    public String getEnt11()          { return ent_11; }
    public void setEnt11(String v)    { ent_11 = v; }

    public String getEnt12()          { return ent_12; }
    public void setEnt12(String v)    { ent_12 = v; }

    public String getEnt13()          { return ent_13; }
    public void setEnt13(String v)    { ent_13 = v; }

    public String getEnt14()          { return ent_14; }
    public void setEnt14(String v)    { ent_14 = v; }

    public String getEnt15()          { return ent_15; }
    public void setEnt15(String v)    { ent_15 = v; }

    public String getEnt16()          { return ent_16; }
    public void setEnt16(String v)    { ent_16 = v; }

    public String getEnt17()          { return ent_17; }
    public void setEnt17(String v)    { ent_17 = v; }

    public String getEnt18()          { return ent_18; }
    public void setEnt18(String v)    { ent_18 = v; }

    public String getEnt19()          { return ent_19; }
    public void setEnt19(String v)    { ent_19 = v; }

    public String getEnt20()          { return ent_20; }
    public void setEnt20(String v)    { ent_20 = v; }



    public boolean getUseAsArrear()         { return use_as_arrear; }
    public void setUseAsArrear(boolean v)   { use_as_arrear = v; }


    /**
     * Binds the 28 columns, 1-based, in exactly the column order of getInsertString and
     * getReplaceString, with sync_stamp last at 28; a reorder here must be mirrored in both SQL
     * strings. It returns true whatever the binds report, so callers learn of bind problems only
     * through info.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmtIns, errorInfo info)
    {
        stmtIns.bind(company_id, 1, info)
               .bind(cprownum, 2, info)
               .bind(filling_mode.getAppCode(), 3, info)
               .bind(is_default, 4, info)
               .bind(is_prefilled, 5, info)
               .bind(order_nr, 6, info)
               .bind(ent_1, 7, info)
               .bind(ent_2, 8, info)
               .bind(ent_3, 9, info)
               .bind(ent_4, 10, info)
               .bind(ent_5, 11, info)
               .bind(ent_6, 12, info)
               .bind(ent_7, 13, info)
               .bind(ent_8, 14, info)
               .bind(ent_9, 15, info)
               .bind(ent_10, 16, info)
               .bind(ent_11, 17, info)
               .bind(ent_12, 18, info)
               .bind(ent_13, 19, info)
               .bind(ent_14, 20, info)
               .bind(ent_15, 21, info)
               .bind(ent_16, 22, info)
               .bind(ent_17, 23, info)
               .bind(ent_18, 24, info)
               .bind(ent_19, 25, info)
               .bind(ent_20, 26, info)
               .bind(use_as_arrear, 27, info)
               .bind(sync_stamp, 28, info);

        return true;
    }

    /**
     * Binds the three key values in the order of the where clause shared by getDeleteString and
     * getExistenceQueryString, filling mode as its app code.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmtIns, errorInfo info)
    {
        stmtIns.bind(company_id, 1, info)
               .bind(cprownum, 2, info)
               .bind(filling_mode.getAppCode(), 3, info);

        return true;
    }

    /**
     * The first 25 positions fill the set list of getUpdateString (is_default at 1 through
     * sync_stamp at 25); positions 26 to 28 then carry the key for the where clause, so the key
     * comes after, not before, the data columns.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmtIns, errorInfo info)
    {
        stmtIns.bind(is_default, 1, info)
               .bind(is_prefilled, 2, info)
               .bind(order_nr, 3, info)
               .bind(ent_1, 4, info)
               .bind(ent_2, 5, info)
               .bind(ent_3, 6, info)
               .bind(ent_4, 7, info)
               .bind(ent_5, 8, info)
               .bind(ent_6, 9, info)
               .bind(ent_7, 10, info)
               .bind(ent_8, 11, info)
               .bind(ent_9, 12, info)
               .bind(ent_10, 13, info)
               .bind(ent_11, 14, info)
               .bind(ent_12, 15, info)
               .bind(ent_13, 16, info)
               .bind(ent_14, 17, info)
               .bind(ent_15, 18, info)
               .bind(ent_16, 19, info)
               .bind(ent_17, 20, info)
               .bind(ent_18, 21, info)
               .bind(ent_19, 22, info)
               .bind(ent_20, 23, info)
               .bind(use_as_arrear, 24, info)
               .bind(sync_stamp, 25, info)
               .bind(company_id, 26, info)
               .bind(cprownum, 27, info)
               .bind(filling_mode.getAppCode(), 28, info);

        return true;
    }

    /**
     * Query parameters are 0-based here, unlike the 1-based statement binds, and match the three
     * placeholders of getSelectByPrimaryKeyString.
     */
    @Override
    protected  boolean bindQueryByPrimaryKey(DbBaseQuery qryRead, errorInfo info)
    {
        qryRead.setParameter(company_id, 0);
        qryRead.setParameter(cprownum, 1);
        qryRead.setParameter(filling_mode.getAppCode(), 2);
        return true;
    }

    /**
     * Binds only company and row number, the two placeholders of getFullIteratorString, so the
     * iterator returns every filling mode stored for that row.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery iterator, errorInfo info)
    {
        iterator.setParameter(company_id, 0);
        iterator.setParameter(cprownum, 1);
        return true;
    }


    /**
     * 28 equals the number of columns in the select string and the number of placeholders in the
     * insert and replace strings.
     */
    public static final int getFieldCountSTATIC()        { return 28; }
    public static final String getSelectStringSTATIC()
    {
        return "select company_id, cprownum, filling_mode, is_default, is_prefilled, order_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, use_as_arrear, sync_stamp from entities_dependencies_tmw ";
    }
    public static final String getTableNameSTATIC()      { return "entities_dependencies_tmw"; }

    public int getFieldCount()              { return getFieldCountSTATIC(); }

    @Override
    public String getTableName()            { return getTableNameSTATIC(); }

    @Override
    public String getSelectString()         { return getSelectStringSTATIC(); }

    /**
     * Reads columns by position, so the order here must follow getSelectStringSTATIC and the other
     * select strings: i runs from 0 (company_id) to 27 (sync_stamp). String columns are trimmed,
     * which strips padding from fixed-width values; the filling mode is fetched as the app-code
     * type and converted with fromAppCode.
     */
    @Override
    protected void getDbValues(DbBaseQuery stmt)
    {
        int i = 0;

        company_id    = stmt.getValue(i++, company_id).trim();
        cprownum      = stmt.getValue(i++, cprownum);
        filling_mode  = IHRFillingModeTMW.Mode.fromAppCode(stmt.getValue(i++, IHRFillingModeTMW.Mode.getAppCodeTYPE()));
        is_default    = stmt.getValue(i++, is_default);
        is_prefilled  = stmt.getValue(i++, is_prefilled);
        order_nr      = stmt.getValue(i++, order_nr);
        ent_1         = stmt.getValue(i++, ent_1).trim();
        ent_2         = stmt.getValue(i++, ent_2).trim();
        ent_3         = stmt.getValue(i++, ent_3).trim();
        ent_4         = stmt.getValue(i++, ent_4).trim();
        ent_5         = stmt.getValue(i++, ent_5).trim();
        ent_6         = stmt.getValue(i++, ent_6).trim();
        ent_7         = stmt.getValue(i++, ent_7).trim();
        ent_8         = stmt.getValue(i++, ent_8).trim();
        ent_9         = stmt.getValue(i++, ent_9).trim();
        ent_10        = stmt.getValue(i++, ent_10).trim();
        ent_11        = stmt.getValue(i++, ent_11).trim();
        ent_12        = stmt.getValue(i++, ent_12).trim();
        ent_13        = stmt.getValue(i++, ent_13).trim();
        ent_14        = stmt.getValue(i++, ent_14).trim();
        ent_15        = stmt.getValue(i++, ent_15).trim();
        ent_16        = stmt.getValue(i++, ent_16).trim();
        ent_17        = stmt.getValue(i++, ent_17).trim();
        ent_18        = stmt.getValue(i++, ent_18).trim();
        ent_19        = stmt.getValue(i++, ent_19).trim();
        ent_20        = stmt.getValue(i++, ent_20).trim();
        use_as_arrear = stmt.getValue(i++, use_as_arrear);
        sync_stamp    = stmt.getValue(i++, sync_stamp);
    }

    @Override
    public DbDao factoryNew() { return new HREntityDependenciesTMW(); }

    /**
     * Resets the data columns to false, 0 and empty strings; the key fields company_id, cprownum
     * and filling_mode are not touched here.
     */
    @Override
    public void emptyValues()
    {
        super.emptyValues();

        is_default      = false;
        is_prefilled    = false;
        order_nr        = 0;
        ent_1           = "";
        ent_2           = "";
        ent_3           = "";
        ent_4           = "";
        ent_5           = "";
        ent_6           = "";
        ent_7           = "";
        ent_8           = "";
        ent_9           = "";
        ent_10          = "";
        ent_11          = "";
        ent_12          = "";
        ent_13          = "";
        ent_14          = "";
        ent_15          = "";
        ent_16          = "";
        ent_17          = "";
        ent_18          = "";
        ent_19          = "";
        ent_20          = "";
        use_as_arrear   = false;
    }

    /**
     * Updates every non-key column and locates the row by the full three-part key; the parameter
     * order is set by bindForFullUpdate.
     */
    @Override
    protected String getUpdateString()
    {
        return "update entities_dependencies_tmw set is_default = ?,  is_prefilled = ?,  order_nr = ?,  ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  use_as_arrear = ?,  sync_stamp = ? where company_id = ? AND  cprownum = ? AND  filling_mode = ? ";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into entities_dependencies_tmw(company_id, cprownum, filling_mode, is_default, is_prefilled, order_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, use_as_arrear, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Same column list and bind order as the insert, so bindAllColumns serves both.
     */
    @Override
    protected String getReplaceString()
    {
        return "replace into entities_dependencies_tmw(company_id, cprownum, filling_mode, is_default, is_prefilled, order_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, use_as_arrear, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select company_id, cprownum, filling_mode, is_default, is_prefilled, order_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, use_as_arrear, sync_stamp from entities_dependencies_tmw where company_id = ? AND  cprownum = ? AND  filling_mode = ? ";
    }

    @Override
    protected String getDeleteString()
    {
        return "delete from entities_dependencies_tmw where company_id = ? AND  cprownum = ? AND  filling_mode = ? ";
    }

    /**
     * Filters on company and row only, leaving filling_mode open, matching the two parameters of
     * bindFullIterator.
     */
    @Override
    protected String getFullIteratorString()
    {
        return "select company_id, cprownum, filling_mode, is_default, is_prefilled, order_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, use_as_arrear, sync_stamp from entities_dependencies_tmw WHERE company_id = ? AND  cprownum = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from entities_dependencies_tmw where company_id = ? AND  cprownum = ? AND  filling_mode = ?  limit 1)";
    }

    /**
     * Fills every column except sync_stamp from one JSON entry, converting the filling mode with
     * fromHRCode rather than fromAppCode.
     */
    public void fromWebServiceValues(JSONObjectExt jsonEntry) throws JSONException
    {
        company_id       = jsonEntry.getString(JSON_company_id);
        cprownum         = jsonEntry.getInt(JSON_row_nr);
        filling_mode     = IHRFillingModeTMW.Mode.fromHRCode(jsonEntry.getString(JSON_filling_mode));
        is_default       = jsonEntry.getBoolean(JSON_is_default);
        is_prefilled     = jsonEntry.getBoolean(JSON_is_prefilled);
        order_nr         = jsonEntry.getInt(JSON_order_nr);

        // Only entity types listed by valuesGTL are read; a slot whose type is not among them
        // keeps its previous value.
        for (IHREntity.EntityType t: IHREntity.EntityType.valuesGTL())
        {
            String ent     = t.getJSONValue(jsonEntry);
            setEntityByType(t, ent);
        }

        use_as_arrear     = jsonEntry.getBoolean(JSON_use_as_arrear);
    }

    /**
     * Routes a value to ent_n by the type's HR code, so HR code 7 writes ent_7; codes outside 1 to
     * 20 match no case and the value is dropped without error.
     */
    public void setEntityByType(IHREntity.EntityType entity, String value)
    {
        switch (entity.getHRcode())
        {
            case 1:   ent_1 = value; break;
            case 2:   ent_2 = value; break;
            case 3:   ent_3 = value; break;
            case 4:   ent_4 = value; break;
            case 5:   ent_5 = value; break;
            case 6:   ent_6 = value; break;
            case 7:   ent_7 = value; break;
            case 8:   ent_8 = value; break;
            case 9:   ent_9 = value; break;
            case 10:  ent_10 = value; break;
            case 11:  ent_11 = value; break;
            case 12:  ent_12 = value; break;
            case 13:  ent_13 = value; break;
            case 14:  ent_14 = value; break;
            case 15:  ent_15 = value; break;
            case 16:  ent_16 = value; break;
            case 17:  ent_17 = value; break;
            case 18:  ent_18 = value; break;
            case 19:  ent_19 = value; break;
            case 20:  ent_20 = value; break;
        }
    }



    /**
     * Builds the tuple query from HREntitiesTupleTMW with this table aliased as a, then narrows it
     * to rows of the company and filling mode whose slot for the request's entity type holds the
     * requested value or is blank. Each row becomes a tuple marked Ordinary, and the list comes
     * back in order_nr order.
     */
    public static List<HREntitiesTupleTMW> getEntitiesTupleByFillingMode(HRCompanyConfigTMW cfg, IHRRequestTMW request, IHRFillingModeTMW.Mode fillingMode, boolean usePrefilled, boolean any, errorInfo info)
    {
        List<HREntitiesTupleTMW> lst = new ArrayList<HREntitiesTupleTMW>();

        DbIteratorContainer iter = new DbIteratorContainer();
        StringBuilder queryStr = HREntitiesTupleTMW.getQueryString(cfg.getCompanyId(), getTableNameSTATIC(), "a", AppConfiguration.getModel().getModule("TMWAPP"), false);

        // The column is picked from the request's entity type: an HR code of 3 gives "a.ent_3 = ?
        // or a.ent_3 = ''", so a row with that slot left empty matches any value of that entity.
        // The code is an int, so only a column number is spliced into the text.
        queryStr.append("\n where a.company_id = ? and a.filling_mode = ? and (a.ent_" + request.getEntityTypeId().getHRcode() + " = ? or a.ent_" + request.getEntityTypeId().getHRcode() + " = '')");

        // When set, only rows flagged is_prefilled are kept.
        if (usePrefilled) queryStr.append(" and a.is_prefilled = 1");

        queryStr.append("\n order by a.order_nr");

        iter.setQryString(queryStr.toString());

        DbQuery stmt = iter.getStmtIterate();
        // Parameters in order: company id at 0, filling mode as app code at 1, the request's
        // entity value at 2, matching the three placeholders in the where clause just built.
        stmt.setParameter(cfg.getCompanyId(), 0).setParameter(fillingMode.getAppCode(), 1).setParameter(request.getEntityValue(), 2);
        stmt.open(info);

        // If the open fails, the empty list is returned and the error stays in info.
        if (info.isAllOk())
        {
            // Stops at the first read that is not Ready or that leaves an error in info, so the
            // list may hold only the rows read before a failure.
            while (stmt.ReadNext(info) == DbQuery.QueryStatus.Ready && info.isAllOk())
            {
                // Builds the tuple from the a-aliased columns of the current row together with the
                // request.
                HREntitiesTupleTMW tuple = HREntitiesTupleTMW.getTupleFromQueryAndRequest("a", stmt, request);
                tuple.setItemKind(IHRTimesheetItemData.ItemKind.Ordinary);
                tuple.getSortedIdents();    // valore di ritorno non usato
                lst.add(tuple);
            }
        }

        return lst;
    }


}
