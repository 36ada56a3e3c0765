/*
 * Holds one row of the arrears_gtl_tmw table, keyed by company, employee, cprownum and item_nr,
 * and moves it between the database, protobuf messages and a JSON web-service format. The SQL
 * strings and the bind/read methods describe the same 35 columns, so their positions must stay in
 * step. Twenty entity slots are reached by HR code through setEntityByType and getEntityByType,
 * which the tuple, proto and JSON paths all share. The feature "gtlTmwSendArrearsBidirectional"
 * switches saving, removing and error loading between bidirectional status marking and the
 * local_modified_old flag. Static helpers export, delete or sync rows over a date range.
 */
package com.renvalor.hrobjects.GTL;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRArrearsTMW;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.gtl.HrArrearsGtlTmw;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A bidirectional, queueable DAO for one arrears row. Instances are reused: the iterator and query
 * paths load each row into the same object, so every field is overwritten on each read.
 */
public class HRArrearsTMW extends HRBidirectionalQueuableDaoUID implements IHRArrearsTMW
{
    /**
     * Set from the user-lock check in doLoadData, or forced to true for a new draft. canChange
     * needs it to be true.
     */
    protected boolean canChangeEmployee;

    /**
     * The entity tuple last passed to setTuple. The ent_N slots are filled from it, but later
     * changes to the slots do not update it.
     */
    protected HREntitiesTupleTMW tuple;

    protected String company_id;
    protected String emp_id;
    /**
     * cprownum and item_nr complete the four-part primary key used by every keyed SQL string,
     * together with company_id and emp_id.
     */
    protected int cprownum;
    protected int item_nr;

    protected IHRReason.TimesheetUsage type_id;
    protected IHRDate item_date;
    protected IHRDate start_date;
    protected IHRDate end_date;

    /**
     * ent_1 through ent_20 hold entity codes. Slot N matches the entity type whose HR code is N;
     * see setEntityByType.
     */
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
    protected IHRInterval duration;
    protected String notes;
    /**
     * The local change flag used when the bidirectional feature is off. It is also sent as the
     * JSON "modified" value.
     */
    protected boolean local_modified_old;

    /**
     * The error record found by doLoadData. It stays null until a lookup finds one, and it feeds
     * hasOwnErrors and getAllErrors.
     */
    protected IHRDbBidirectionalSE error;

    /**
     * Gives the same count as the static version: 35, one for each column in the select, insert
     * and replace strings.
     */
    public int getFieldCount()
    {
        return HRArrearsTMW.getFieldCountSTATIC();
    }

    @Override
    public String getTableName()
    {
        return HRArrearsTMW.getTableNameSTATIC();
    }

    @Override
    public String getSelectString()
    {
        return HRArrearsTMW.getSelectStringSTATIC();
    }

    @Override
    public String getCompanyId()
    {
        return company_id;
    }

    public void setCompanyId(String value)
    {
        this.company_id = value;
    }

    public String getEmpId()
    {
        return emp_id;
    }

    public void setEmpId(String value)
    {
        this.emp_id = value;
    }

    public int getCprownum()
    {
        return cprownum;
    }
    public void setCprownum(int value)
    {
        this.cprownum = value;
    }

    public int getItemNr()
    {
        return item_nr;
    }

    public void setItemNr(int value)
    {
        this.item_nr = value;
    }

    public IHRReason.TimesheetUsage getTypeId()
    {
        return type_id;
    }

    public void setTypeId(IHRReason.TimesheetUsage value)
    {
        this.type_id = value;
    }

    @Override
    public IHRDate getItemDate()
    {
        return item_date;
    }

    public void setItemDate(IHRDate value)
    {
        this.item_date = value;
    }

    public IHRDate getStartDate()
    {
        return start_date;
    }

    public void setStartDate(IHRDate value)
    {
        this.start_date = value;
    }

    public IHRDate getEndDate()
    {
        return end_date;
    }

    public void setEndDate(IHRDate value)
    {
        this.end_date = value;
    }

    public String getEnt1()
    {
        return ent_1;
    }

    public void setEnt1(String value)
    {
        this.ent_1 = value;
    }

    public String getEnt2()
    {
        return ent_2;
    }

    public void setEnt2(String value)
    {
        this.ent_2 = value;
    }

    public String getEnt3()
    {
        return ent_3;
    }
    public void setEnt3(String value)
    {
        this.ent_3 = value;
    }

    public String getEnt4()
    {
        return ent_4;
    }
    public void setEnt4(String value)
    {
        this.ent_4 = value;
    }

    public String getEnt5()
    {
        return ent_5;
    }
    public void setEnt5(String value)
    {
        this.ent_5 = value;
    }

    public String getEnt6()
    {
        return ent_6;
    }
    public void setEnt6(String value)
    {
        this.ent_6 = value;
    }

    public String getEnt7()
    {
        return ent_7;
    }
    public void setEnt7(String value)
    {
        this.ent_7 = value;
    }

    public String getEnt8()
    {
        return ent_8;
    }

    public void setEnt8(String value)
    {
        this.ent_8 = value;
    }

    public String getEnt9()
    {
        return ent_9;
    }
    public void setEnt9(String value)
    {
        this.ent_9 = value;
    }

    public String getEnt10()
    {
        return ent_10;
    }

    public void setEnt10(String value)
    {
        this.ent_10 = value;
    }

    public String getEnt11()
    {
        return ent_11;
    }
    public void setEnt11(String value)
    {
        this.ent_11 = value;
    }

    public String getEnt12()
    {
        return ent_12;
    }
    public void setEnt12(String value)
    {
        this.ent_12 = value;
    }

    public String getEnt13()
    {
        return ent_13;
    }
    public void setEnt13(String value)
    {
        this.ent_13 = value;
    }

    public String getEnt14()
    {
        return ent_14;
    }
    public void setEnt14(String value)
    {
        this.ent_14 = value;
    }

    public String getEnt15()
    {
        return ent_15;
    }
    public void setEnt15(String value)
    {
        this.ent_15 = value;
    }

    public String getEnt16()
    {
        return ent_16;
    }

    public void setEnt16(String value)
    {
        this.ent_16 = value;
    }

    public String getEnt17()
    {
        return ent_17;
    }

    public void setEnt17(String value)
    {
        this.ent_17 = value;
    }

    public String getEnt18()
    {
        return ent_18;
    }

    public void setEnt18(String value)
    {
        this.ent_18 = value;
    }

    public String getEnt19()
    {
        return ent_19;
    }

    public void setEnt19(String value)
    {
        this.ent_19 = value;
    }

    public String getEnt20()
    {
        return ent_20;
    }

    public void setEnt20(String value)
    {
        this.ent_20 = value;
    }

    @Override
    public IHRInterval getDuration()
    {
        return duration;
    }

    public void setDuration(IHRInterval value)
    {
        this.duration = value;
    }

    @Override
    public String getNotes()
    {
        return notes;
    }

    public void setNotes(String value)
    {
        this.notes = value;
    }

    public boolean getLocalModifiedOld()
    {
        return local_modified_old;
    }
    public void setLocalModifiedOld(boolean value)
    {
        this.local_modified_old = value;
    }

    public HREntitiesTupleTMW getTuple()
    {
        return tuple;
    }

    /**
     * Clears every GTL entity slot to "" before applying the tuple, so slots the tuple does not
     * name cannot keep codes from an earlier tuple. A null tuple leaves all slots blank.
     */
    public void setTuple(HREntitiesTupleTMW tuple)
    {
        this.tuple = tuple;

        IHREntity.EntityType[] entities = IHREntity.EntityType.valuesGTL();
        for(IHREntity.EntityType entityType : entities)
            setEntityByType(entityType, "");

        if (tuple != null)
        {
            for (Map.Entry<Integer, IHREntityIdent> entry : tuple.getIdentsMap().entrySet())
            {
                // Each map key is an entity HR code, turned back into its type. The value's code
                // is stored in the matching ent_N slot.
                setEntityByType(IHREntity.EntityType.fromHRcode(entry.getKey()), entry.getValue().getCode() );
            }
        }
    }

    /**
     * Binds positions 1 to 35 in the column order of getInsertString and getReplaceString. type_id
     * is stored as its HR code, not as the enum. Moving a column in the SQL means moving its bind
     * here too.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stm, errorInfo bug)
    {
        stm.bind(company_id, 1, bug).bind(emp_id, 2, bug);
        stm.bind(cprownum, 3, bug).bind(item_nr, 4, bug);
        // type_id must not be null here. emptyValues sets it to NONE so a fresh object still
        // binds.
        stm.bind(row_uid, 5, bug).bind(type_id.getHRcode(), 6, bug);
        stm.bind(item_date, 7, bug).bind(start_date, 8, bug).bind(end_date, 9, bug);
        stm.bind(ent_1,10,bug).bind(ent_2,11,bug).bind(ent_3,12,bug).bind(ent_4,13,bug).bind(ent_5,14,bug);
        stm.bind(ent_6,15,bug).bind(ent_7,16,bug).bind(ent_8,17,bug).bind(ent_9,18,bug).bind(ent_10,19,bug);
        stm.bind(ent_11,20,bug).bind(ent_12,21,bug).bind(ent_13,22,bug).bind(ent_14,23,bug).bind(ent_15,24,bug);
        stm.bind(ent_16,25,bug).bind(ent_17,26,bug).bind(ent_18,27,bug).bind(ent_19,28,bug).bind(ent_20,29,bug);
        stm.bind(duration,30,bug).bind(notes,31,bug).bind(local_modified_old,32,bug);
        stm.bind(sync_stamp,33,bug).bind(local_modified, 34,bug).bind(server_crc,35,bug);

        return true;
    }

    /**
     * Binds the four key parts to positions 1 to 4. This matches the WHERE clause shared by
     * getDeleteString, getSelectByPrimaryKeyString and getExistenceQueryString.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo bug)
    {
        stm.bind(company_id,1,bug);
        stm.bind(emp_id,2,bug);
        stm.bind(cprownum,3,bug);
        stm.bind(item_nr,4,bug);

        return true;
    }

    /**
     * The 31 SET columns take positions 1 to 31 in the order of getUpdateString. The key parts
     * follow at 32 to 35 for its WHERE clause, so the SET list and the key must keep this split.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo bug)
    {
        stm.bind(row_uid,1,bug);
        stm.bind(type_id.getHRcode(),2,bug);
        stm.bind(item_date,3,bug);
        stm.bind(start_date,4,bug);
        stm.bind(end_date,5,bug);
        stm.bind(ent_1,6,bug);
        stm.bind(ent_2,7,bug);
        stm.bind(ent_3,8,bug);
        stm.bind(ent_4,9,bug);
        stm.bind(ent_5,10,bug);
        stm.bind(ent_6,11,bug);
        stm.bind(ent_7,12,bug);
        stm.bind(ent_8,13,bug);
        stm.bind(ent_9,14,bug);
        stm.bind(ent_10,15,bug);
        stm.bind(ent_11,16,bug);
        stm.bind(ent_12,17,bug);
        stm.bind(ent_13,18,bug);
        stm.bind(ent_14,19,bug);
        stm.bind(ent_15,20,bug);
        stm.bind(ent_16,21,bug);
        stm.bind(ent_17,22,bug);
        stm.bind(ent_18,23,bug);
        stm.bind(ent_19,24,bug);
        stm.bind(ent_20,25,bug);
        stm.bind(duration,26,bug);
        stm.bind(notes,27,bug);
        stm.bind(local_modified_old,28,bug);
        stm.bind(sync_stamp,29,bug);
        stm.bind(local_modified,30,bug);
        stm.bind(server_crc,31,bug);


        stm.bind(company_id,32,bug);
        stm.bind(emp_id,33,bug);
        stm.bind(cprownum,34,bug);
        stm.bind(item_nr,35,bug);

        return true;
    }

    /**
     * Query parameters are zero-based, unlike DbStatement binds, which start at 1. The four key
     * parts therefore sit at 0 to 3.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo bug)
    {
        query.setParameter(company_id, 0);
        query.setParameter(emp_id, 1);
        query.setParameter(cprownum, 2);
        query.setParameter(item_nr, 3);

        return true;
    }

    /**
     * Binds only three key parts because getFullIteratorString leaves item_nr out of its filter.
     * The iteration returns every item of one company, employee and cprownum.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery stm, errorInfo bug)
    {

        stm.setParameter(company_id,0);
        stm.setParameter(emp_id,1);
        stm.setParameter(cprownum,2);

        return true;
    }

    /**
     * Reads columns by zero-based index in the order of getSelectStringSTATIC, so index 0 is
     * company_id and index 34 is server_crc. String key and entity columns are trimmed of
     * surrounding whitespace. notes is kept exactly as stored.
     */
    @Override
    protected void getDbValues(DbBaseQuery q)
    {
        company_id = q.getValue(0,company_id).trim();
        emp_id = q.getValue(1,emp_id).trim();
        cprownum = q.getValue(2,cprownum);
        item_nr = q.getValue(3,item_nr);
        row_uid = q.getValue(4,row_uid).trim();
        // The column is read in the type reported by getHRcodeTYPE, trimmed, and turned back into
        // the enum with fromHRCode.
        type_id = IHRReason.TimesheetUsage.fromHRCode(q.getValue(5,IHRReason.TimesheetUsage.getHRcodeTYPE()).trim()) ;
        item_date = q.getValue(6,item_date);
        start_date = q.getValue(7,start_date);
        end_date = q.getValue(8,end_date);
        ent_1 = q.getValue(9,ent_1).trim();
        ent_2 = q.getValue(10,ent_2).trim();
        ent_3 = q.getValue(11,ent_3).trim();
        ent_4 = q.getValue(12,ent_4).trim();
        ent_5 = q.getValue(13,ent_5).trim();
        ent_6 = q.getValue(14,ent_6).trim();
        ent_7 = q.getValue(15,ent_7).trim();
        ent_8 = q.getValue(16,ent_8).trim();
        ent_9 = q.getValue(17,ent_9).trim();
        ent_10 = q.getValue(18,ent_10).trim();
        ent_11 = q.getValue(19,ent_11).trim();
        ent_12 = q.getValue(20,ent_12).trim();
        ent_13 = q.getValue(21,ent_13).trim();
        ent_14 = q.getValue(22,ent_14).trim();
        ent_15 = q.getValue(23,ent_15).trim();
        ent_16 = q.getValue(24,ent_16).trim();
        ent_17 = q.getValue(25,ent_17).trim();
        ent_18 = q.getValue(26,ent_18).trim();
        ent_19 = q.getValue(27,ent_19).trim();
        ent_20 = q.getValue(28,ent_20).trim();
        duration = q.getValue(29,duration);
        notes = q.getValue(30,notes);
        local_modified_old = q.getValue(31,local_modified_old);
        sync_stamp = q.getValue(32,sync_stamp);
        local_modified = q.getValue(33,local_modified);
        server_crc = q.getValue(34,server_crc);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HRArrearsTMW();
    }

    @Override
    public void cloneValues(DbBidirectionalDao _other)
    {

    }

    /**
     * Returns null when no tuple has been set. Otherwise the tuple supplies the description.
     */
    @Override
    public String getTupleDescription()
    {
        if(tuple == null)return null;

        return tuple.getTupleDescription();
    }

    /**
     * Errors for this DAO are created as HRArrearsTMWSE records.
     */
    @Override
    protected HRDbBidirectionalSE factoryNewError()
    {
        return new HRArrearsTMWSE();
    }

    @Override
    protected String getDeleteString()
    {
        return "delete from arrears_gtl_tmw where company_id = ? AND  emp_id = ? AND  cprownum = ? AND  item_nr = ? ";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into arrears_gtl_tmw(company_id, emp_id, cprownum, item_nr, row_uid, type_id, item_date, start_date, end_date, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, duration, notes, local_modified_old, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * "replace into" removes any existing row with the same key and inserts this one. It therefore
     * uses the same 35 positions as the insert.
     */
    @Override
    protected String getReplaceString()
    {
        return "replace into arrears_gtl_tmw(company_id, emp_id, cprownum, item_nr, row_uid, type_id, item_date, start_date, end_date, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, duration, notes, local_modified_old, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select company_id, emp_id, cprownum, item_nr, row_uid, type_id, item_date, start_date, end_date, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, duration, notes, local_modified_old, sync_stamp, local_modified, server_crc from arrears_gtl_tmw where company_id = ? AND  emp_id = ? AND  cprownum = ? AND  item_nr = ? ";
    }

    /**
     * No item_nr condition here, so one iteration walks all items that share a company, employee
     * and cprownum.
     */
    @Override
    protected String getFullIteratorString()
    {
        return "select company_id, emp_id, cprownum, item_nr, row_uid, type_id, item_date, start_date, end_date, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, duration, notes, local_modified_old, sync_stamp, local_modified, server_crc from arrears_gtl_tmw WHERE company_id = ? AND  emp_id = ? AND  cprownum = ? ";
    }

    @Override
    protected String getUpdateString()
    {
        return "update arrears_gtl_tmw set row_uid = ?,  type_id = ?,  item_date = ?,  start_date = ?,  end_date = ?,  ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  duration = ?,  notes = ?,  local_modified_old = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where company_id = ? AND  emp_id = ? AND  cprownum = ? AND  item_nr = ? ";
    }

    /**
     * Returns a single boolean-like value for whether a row with the four-part key exists. limit 1
     * stops the inner scan at the first match.
     */
    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from arrears_gtl_tmw where company_id = ? AND  emp_id = ? AND  cprownum = ? AND  item_nr = ?  limit 1)";
    }

    /**
     * The message must be an ArrearRecord, or the cast throws ClassCastException. row_uid comes
     * from the outer record, and all other fields come from the nested ArrearData through the
     * overload below.
     */
    @Override
    protected void fromProto(GeneratedMessageV3 proto)
    {
        super.fromProto(proto);

        HrArrearsGtlTmw.ArrearRecord myProto = (HrArrearsGtlTmw.ArrearRecord) proto;

        row_uid = myProto.getRowUid().trim();

        fromProto(myProto.getData());
    }

    /**
     * Wraps row_uid and the ArrearData built by getDataProto. item_nr, local_modified_old and
     * sync_stamp are not part of the message.
     */
    @Override
    public HrArrearsGtlTmw.ArrearRecord toProto()
    {
        HrArrearsGtlTmw.ArrearRecord.Builder proto = HrArrearsGtlTmw.ArrearRecord.newBuilder().setRowUid(row_uid).setData(getDataProto());

        return proto.build();
    }

    /**
     * Protobuf string setters reject null, so notes and every entity slot must be non-null.
     * emptyValues and setTuple keep them as "" rather than null. Duration goes out as whole
     * minutes cast to int, and the CRC goes out as hex text.
     */
    private HrArrearsGtlTmw.ArrearData getDataProto()
    {
        HrArrearsGtlTmw.ArrearData.Builder proto = HrArrearsGtlTmw.ArrearData.newBuilder()
                .setEmployee(getEmployeeProto())
                .setCprownum(cprownum)
                .setUsage(HRProtobufConverters.parse(type_id))
                .setItemDate(ProtobufConverters.parse(item_date))
                .setStartDate(ProtobufConverters.parse(start_date))
                .setEndDate(ProtobufConverters.parse(end_date))
                .setDuration((int) duration.toMinutes())
                .setNotes(notes)
                .setCrc(ProtobufConverters.buildCrcHex(server_crc));

        // Adds one EntityIdent for every GTL entity type in valuesGTL order. Empty slots are still
        // sent, with value "".
        for (IHREntity.EntityType type : IHREntity.EntityType.valuesGTL()) {
            proto.addEntities(HrEntitiesGtl.EntityIdent.newBuilder().setTypeId(HRProtobufConverters.parse(type)).setValue(getEntityByType(type)));
        }

        return proto.build();
    }

    private HrEmployee.HREmployeeIdent getEmployeeProto(){
        return HrEmployee.HREmployeeIdent.newBuilder().setCompanyId(company_id).setEmployeeId(emp_id).build();
    }

    /**
     * Entities are set only for the types listed in the message, so a slot the message leaves out
     * keeps its previous value. The duration is rebuilt from whole minutes, and the CRC is parsed
     * back from hex.
     */
    public void fromProto(HrArrearsGtlTmw.ArrearData proto)
    {
        super.fromProto(proto);

        company_id = proto.getEmployee().getCompanyId().trim();
        emp_id = proto.getEmployee().getEmployeeId().trim();
        cprownum = proto.getCprownum();
        type_id = HRProtobufConverters.parse(proto.getUsage());
        item_date = ProtobufConverters.parse(proto.getItemDate());
        start_date = ProtobufConverters.parse(proto.getStartDate());
        end_date = ProtobufConverters.parse(proto.getEndDate());
        for (HrEntitiesGtl.EntityIdent entity : proto.getEntitiesList()) {
             setEntityByType(HRProtobufConverters.parse(entity.getTypeId()), entity.getValue().trim());
        }
        duration = HRInterval.buildFromWebService_Minutes(proto.getDuration());
        notes = proto.getNotes().trim();
        server_crc = ProtobufConverters.parseCrcHex(proto.getCrc().trim());
    }

    /**
     * JSON keys for the web-service format, shared by toWebServiceValues and fromWebServiceValues
     * so both sides use the same names.
     */
    public static final String JSON_company_id = "idcompany";
    public static final String JSON_emp_id = "idemploy";
    public static final String JSON_yard_id = "idyard";
    public static final String JSON_arrears_row_nr = "cprownum";
    public static final String JSON_type_id = "fltphour";
    public static final String JSON_item_date = "ref_date";
    public static final String JSON_start_date = "start_date";
    public static final String JSON_end_date = "end_date";
    public static final String JSON_duration = "minute";
    public static final String JSON_notes = "note";
    public static final String JSON_crc = "checkcode";
    public static final String JSON_modified = "modified";

    public static final String JSON_array = "arrears";

    /**
     * item_nr and row_uid are not written. The yard id comes from the HREmpIdent built from
     * company_id and emp_id, because this row stores no yard field.
     */
    public JSONObjectExt toWebServiceValues() throws JSONException
    {
        JSONObjectExt json =new JSONObjectExt();

        IHREmpIdent empIdent = new HREmpIdent(company_id, emp_id);

        json.put(JSON_company_id,empIdent.getCompanyId());
        json.put(JSON_emp_id,empIdent.getEmpId());
        json.put(JSON_yard_id,empIdent.getYardId());
        json.put(JSON_arrears_row_nr,cprownum);
        json.put(JSON_type_id, type_id.getHRcode());
        json.putHRDate(JSON_item_date, item_date);
        json.putHRDate(JSON_start_date, start_date);
        json.putHRDate(JSON_end_date, end_date);

        // Each entity type writes its own slot under the key from getJSONtag, so the GTL types in
        // valuesGTL decide which keys appear.
        for (IHREntity.EntityType type : IHREntity.EntityType.valuesGTL()) {
            json.put(type.getJSONtag(), getEntityByType(type));
        }

        json.put(JSON_duration, duration.toWebService_Minutes());
        json.put(JSON_notes, notes);
        // The CRC is written as hex and the local change flag in the HR boolean format.
        // fromWebServiceValues reads the CRC back with getHex.
        json.putHex(JSON_crc, server_crc);
        json.putHRboolean(JSON_modified, local_modified_old);

        return json;
    }

    /**
     * Reads the same keys that toWebServiceValues writes. The yard id and the modified flag are
     * not read back.
     */
    @Override
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException
    {
        super.fromWebServiceValues(json);

        company_id = json.getString(JSON_company_id);
        emp_id = json.getString(JSON_emp_id);
        cprownum = json.getInt(JSON_arrears_row_nr);
        type_id = IHRReason.TimesheetUsage.fromHRCode(json.getString(JSON_type_id));
        item_date = json.getHRDate(JSON_item_date);
        start_date = json.getHRDate(JSON_start_date);
        end_date = json.getHRDate(JSON_end_date);

        for (IHREntity.EntityType type: IHREntity.EntityType.valuesGTL()) {
            setEntityByType(type, type.getJSONValue(json));
        }

        duration = HRInterval.buildFromWebService_Minutes(json.getInt(JSON_duration));
        notes = json.getString(JSON_notes);

        // The CRC key is optional. When it is missing, server_crc becomes 0 instead of failing.
        server_crc = json.has(JSON_crc) ? json.getHex(JSON_crc) : 0L;
    }

    /**
     * emptyValues runs first so the base draft setup starts from cleared fields. The employee and
     * dates are set afterwards so the reset cannot wipe them.
     */
    public void CreateLocalDraft(IHREmpIdent obj, IHRDateRange interval)
    {
        emptyValues();

        errorInfo bug = new errorInfo();

        // cprownum and item_nr are zeroed before CreateLocalDraft, so the negative number that
        // setNextLocalDraftNumber assigns there is kept.
        cprownum=0;
        // cprownum and item_nr are reset here after emptyValues. Without this, any key values the
        // base reset leaves in place would reach the draft numbering.
        item_nr=0;

        CreateLocalDraft(bug);

        company_id = obj.getCompanyId();
        emp_id = obj.getEmpId();
        start_date = interval.getStartDate();
        end_date = interval.getEndDate();

        // local_modified_old marks the draft as changed, and canChangeEmployee lets canChange
        // allow edits until the row is queued. item_date stays at the zero date from emptyValues.
        local_modified_old=true;
        canChangeEmployee = true;
    }

    /**
     * Runs the base numbering first and queries only if it reported no error, so a failure
     * upstream leaves item_nr unchanged.
     */
    @Override
    protected void setNextLocalDraftNumber(errorInfo bug)
    {
        super.setNextLocalDraftNumber(bug);

        if(bug.isAllOk())
        {
            String tableName = getTableName();

            DbSelect stm = DbContext.get().createSelect();

            // local drafts get decreasing negative item numbers
            stm.setSqlString("select coalesce(min(item_nr),0)-1 as nr from " + tableName + " where item_nr < 0");

            stm.select(bug);
            if(bug.isAllOk())
            {
                item_nr = stm.getValue(0, item_nr);
            }

            // The select is closed even when reading the value failed, so the statement is
            // released on both paths.
            stm.close(bug);
        }
    }

    /**
     * Editing needs both the lock-derived permission and that the row is not waiting in the
     * service queue.
     */
    @Override
    public boolean canChange()
    {
        return canChangeEmployee && !isServiceQueued();
    }

    /**
     * Resets to neutral non-null values: NONE usage, zero dates, zero interval and empty strings.
     * Binding, proto building and JSON output can then run on a fresh object without null checks.
     */
    @Override
    public void emptyValues()
    {
        super.emptyValues();

        type_id = IHRReason.TimesheetUsage.NONE;
        item_date = HRDate.zero();
        start_date = HRDate.zero();
        end_date = HRDate.zero();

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

        duration = HRInterval.zero();
        notes = "";
        local_modified_old = false;
    }

    /**
     * Routes a value to slot ent_N by the type's HR code. For example, a type with code 7 writes
     * ent_7. Codes outside 1 to 20 are ignored without any error.
     */
    public void setEntityByType(IHREntity.EntityType type, String value){

        switch (type.getHRcode()){
            case 1: ent_1 = value;
                break;
            case 2: ent_2 = value;
                break;
            case 3: ent_3 = value;
                break;
            case 4: ent_4 = value;
                break;
            case 5: ent_5 = value;
                break;
            case 6: ent_6 = value;
                break;
            case 7: ent_7 = value;
                break;
            case 8: ent_8 = value;
                break;
            case 9: ent_9 = value;
                break;
            case 10: ent_10 = value;
                break;
            case 11: ent_11 = value;
                break;
            case 12: ent_12 = value;
                break;
            case 13: ent_13 = value;
                break;
            case 14: ent_14 = value;
                break;
            case 15: ent_15 = value;
                break;
            case 16: ent_16 = value;
                break;
            case 17: ent_17 = value;
                break;
            case 18: ent_18 = value;
                break;
            case 19: ent_19 = value;
                break;
            case 20: ent_20 = value;
                break;
            default:
                break;
        }
    }

    /**
     * The read counterpart of setEntityByType. It returns "" for codes outside 1 to 20, so callers
     * always get a non-null string for any such code.
     */
    public String getEntityByType(IHREntity.EntityType type){

        String value;

        switch (type.getHRcode()){
            case 1: value = ent_1;
                break;
            case 2: value = ent_2;
                break;
            case 3: value = ent_3;
                break;
            case 4: value = ent_4;
                break;
            case 5: value = ent_5;
                break;
            case 6: value = ent_6;
                break;
            case 7: value = ent_7;
                break;
            case 8: value = ent_8;
                break;
            case 9: value = ent_9;
                break;
            case 10: value = ent_10;
                break;
            case 11: value = ent_11;
                break;
            case 12: value = ent_12;
                break;
            case 13: value = ent_13;
                break;
            case 14: value = ent_14;
                break;
            case 15: value = ent_15;
                break;
            case 16: value = ent_16;
                break;
            case 17: value = ent_17;
                break;
            case 18: value = ent_18;
                break;
            case 19: value = ent_19;
                break;
            case 20: value = ent_20;
                break;
            default: value = "";
                break;
        }

        return value;
    }

    /**
     * Builds a new identity from the current company and employee on each call. Later field
     * changes are not reflected in an identity already returned.
     */
    public IHREmpIdent getHREmpIdent()
    {
        return new HREmpIdent(company_id, emp_id);
    }

    /**
     * The range is built from start_date and end_date as they are when called. item_date is not
     * part of it.
     */
    public IHRDateRange getDateRange()
    {
        return new HRDateRange(start_date, end_date);
    }

    /**
     * On the first call, while the container is not initialized, sets up and opens the query.
     * Later calls only advance through iterateOnSelf. The query covers every employee in the
     * table.
     */
    private boolean iterateWebService(DbIteratorContainer tag, IHRDateRange interval, errorInfo bug)
    {
        if(!tag.isInitialized())
        {
            // A row matches only if both its start and its end fall inside the range, with
            // inclusive bounds. A row that starts inside the range but ends after it is not
            // returned.
            tag.setQryString(getSelectStringSTATIC()+" where start_date between ? and ? and end_date between ? and ?");

            {

                DbQuery stm = tag.getStmtIterate();

                stm.setParameter(interval.getStartDate(), 0).setParameter(interval.getEndDate(), 1);
                stm.setParameter(interval.getStartDate(), 2).setParameter(interval.getEndDate(), 3);

                stm.open(bug);
            }
        }

        return iterateOnSelf(tag, bug);
    }

    /**
     * Reuses a single DAO, loading each row into it and appending that row's JSON before the next
     * row overwrites it. Errors stop the loop through bug, not by exception, so callers must check
     * bug. With no matching rows, the result still holds an empty array under "arrears".
     */
    public static JSONObjectExt serializeToWebService(IHRDateRange interval, errorInfo bug) throws Exception
    {
        DbIteratorContainer tag = new DbIteratorContainer();

        JSONObjectExt mainJsonObject = new JSONObjectExt();
        JSONArray json = new JSONArray();

        HRArrearsTMW arr=new HRArrearsTMW();

        while(arr.iterateWebService(tag,interval,bug) &&bug.isAllOk())
        {
            json.put(arr.toWebServiceValues());
        }

        mainJsonObject.put(JSON_array, json);

        return mainJsonObject;
    }


    /**
     * Deletes every row whose span overlaps the range, for all employees, and uses no instance
     * fields. For a range of days 10 to 20, a row from 5 to 12 is deleted and a row from 21 to 25
     * is kept.
     */
    public int deleteArrears(IHRDateRange interval, errorInfo bug)
    {
        String tableName = HRArrearsTMW.getTableNameSTATIC();

        DbStatement stm = DbSelector.get().createStatement();

        stm.setSqlString("delete from " + tableName + " where end_date >= ? and start_date <= ?");

        stm.bind(interval.getStartDate(), 1, bug).bind(interval.getEndDate(),2,bug);

        // Returns what executeUpdateDelete reports for the statement.
        return stm.executeUpdateDelete(bug);
    }


    /**
     * Deletes overlapping rows whose sync_stamp is older than the current sync level, optionally
     * only for the given employees. A null or empty list removes the employee filter, so all
     * employees in the range are affected.
     */
    public static int customSync(IHREmpIdentList empList, IHRDateRange interval, DbSyncContext syncContext, errorInfo bug){

        final int C_FIXED_FIRST_FIELDS=4;

        DbStatement stm = DbSelector.get().createStatement();

        StringBuilder sql = new StringBuilder();

        sql.append(" delete from ");
        sql.append(getTableNameSTATIC());
        sql.append("\n");
        sql.append("where start_date <= ? and end_date >= ?");
        sql.append("\n");
        sql.append("and sync_stamp < ?");

        if(empList != null && empList.getEmpIdents() != null && empList.getEmpIdents().size() > 0)
        {
            sql.append("\nand (");

            // Adds one "(company_id = ? and emp_id = ?)" group per employee, joined with " or ".
            // Two employees produce two groups and four more placeholders.
            sql.append(StringUtilities.join(" or ", Collections.nCopies(empList.getEmpIdents().size(), "(company_id = ? and emp_id = ?)")));

            sql.append(" ) ");
        }

        stm.setSqlString(sql.toString());

        // The order follows the SQL text: position 1 is the range end for "start_date <= ?", 2 is
        // the range start for "end_date >= ?", and 3 is the sync level.
        stm.bind(interval.getEndDate(), 1, bug).bind(interval.getStartDate(), 2, bug).bind(syncContext.getSyncLevel(bug), 3, bug);

        int nextParamPos = C_FIXED_FIRST_FIELDS; //there are 3 fixed params

        if(empList != null && empList.getEmpIdents() != null && empList.getEmpIdents().size() > 0)
        {
            for(IHREmpIdent empIdent : empList.getEmpIdents())
            {
                // Each employee takes two positions in list order. With two employees, the first
                // binds 4 and 5 and the second binds 6 and 7, matching the order of the joined
                // groups.
                stm.bind(empIdent.getCompanyId(), nextParamPos++, bug).bind(empIdent.getEmpId(), nextParamPos++, bug);
            }
        }

        return stm.executeUpdateDelete(bug);
    }

    /**
     * Sets edit permission from the logged user's lock on this employee, then loads the error
     * record. It returns before the error lookup if the lock check failed.
     */
    public void doLoadData(errorInfo bug)
    {
        IHREmpIdent empId = getHREmpIdent();

        this.canChangeEmployee = HRUsersLockedTMW.getIsLockedByUser(HRAppBasket.get().getLoggedUser().getUserId(), empId, bug);

        if (!bug.isAllOk()) return;

        // With the feature on, the error comes from the bidirectional error DAO. With it off, it
        // comes from HRArrearErrors, looked up by company, employee and item date.
        if (AppConfiguration.getModel().getFeature("gtlTmwSendArrearsBidirectional").isEnabled())
        {
            error = this.getErrorDao(bug);
        }
        else
        {
            {
                HRArrearErrors daoError = new HRArrearErrors();
                daoError.setCompanyId(company_id);
                daoError.setEmpId(emp_id);
                daoError.setItemDate(item_date);

                // error is assigned only when the lookup finds a row, so a miss leaves the field
                // as it was.
                if (daoError.getByPrimaryKey(bug))
                {
                    error = daoError;
                }
            }
        }
    }

    /**
     * This row has no child records, so only its own error counts.
     */
    @Override
    public boolean hasUnderlyingErrors()
    {
        return false;
    }

    @Override
    public boolean hasOwnErrors()
    {
        return error != null && error.hasErrors();
    }

    @Override
    public IHRDbBidirectionalSE getOwnError()
    {
        return error;
    }

    /**
     * Returns null, not an empty list, when there is no error. Callers must check for null before
     * iterating.
     */
    @Override
    public List<IHRDbBidirectionalSE> getAllErrors() {
        if (error == null) return null;
        return Collections.singletonList(error);
    }

    /**
     * With the feature on, the row is marked for upload through the local status. With it off,
     * local_modified_old is set. Both paths then write with replace. A reported error yields false
     * even if doReplace returned true.
     */
    @Override
    public boolean doSave(errorInfo bug) {

        if (AppConfiguration.getModel().getFeature("gtlTmwSendArrearsBidirectional").isEnabled())
        {
            setLocalStatusUpdate();
        }
        else
        {
            local_modified_old = true;
        }

        boolean result = doReplace(bug);

        if (bug.isAllOk()) return result;

        return false;
    }

    @Override
    public boolean doRemove(errorInfo bug) {

        boolean result = false;

        // With the feature off, the row is always deleted directly and no local status is used.
        if (AppConfiguration.getModel().getFeature("gtlTmwSendArrearsBidirectional").isEnabled())
        {
            if(isSerialized())
            {
                // Under the bidirectional flag, a row that can be removed locally is deleted
                // outright, and result reports the delete. Otherwise it is marked for deletion and saved
                // so the server receives the delete. Rows that are not serialized are left
                // untouched.
                if(canLocalDelete())
                {
                    result = doDelete(bug);
                }
                else if(canDelete())
                {
                    setLocalStatusDelete();
                    result = doReplace(bug);
                }
            }
        }
        else
        {
            result = doDelete(bug);
        }

        if (bug.isAllOk()) return result;

        return false;
    }

    /**
     * Must match the 35 columns in the select, insert and replace strings and the 35 bind
     * positions.
     */
    public static final int getFieldCountSTATIC()
    {
        return 35;
    }
    public static final String getTableNameSTATIC()
    {
        return "arrears_gtl_tmw";
    }
    /**
     * Column order here sets the indices read in getDbValues. The trailing space lets callers
     * append a WHERE clause, as iterateWebService does.
     */
    public static final String getSelectStringSTATIC()
    {
        return "select company_id, emp_id, cprownum, item_nr, row_uid, type_id, item_date, start_date, end_date, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, duration, notes, local_modified_old, sync_stamp, local_modified, server_crc from arrears_gtl_tmw ";
    }
}
