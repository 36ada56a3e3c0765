/*
 * Maps one hotel-stay row of the htr_travel_hotel table onto fields and moves it between the
 * database and protobuf web-service records. A row is keyed by company_id, employee_id, year,
 * travel_nr, month and row_nr; the first four come from the owning HTRTravelHead through
 * SetKeyForParent. Statement binders, the getDbValues reader and the SQL string builders all rely
 * on one fixed column order, so a column added or moved must change every one of them together.
 * Incoming sync data flows through processProtoArray, which clears the object, loads each record
 * with fromProto, stamps it and replaces the row. customSyncTable then deletes local rows the sync
 * pass did not refresh.
 */
package com.renvalor.hrobjects.HTR;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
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
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelHotelDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelServiceMgr;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

/**
 * Besides the fields declared below, this class reads and writes row_uid, local_modified,
 * server_crc, sync_stamp and owner, which come from the superclass chain and are bound as ordinary
 * columns.
 */
public class HTRTravelHotel extends HTRTravelHotelDao {

    public HTRTravelHotel(HTRTravelServiceMgr owner) {
        super(owner);
    }

    /**
     * The count of 17 equals the columns in every select, insert and replace string below.
     */
    public int getFieldCount() {return getFieldCountSTATIC();}
    @Override public String getTableName() {return getTableNameSTATIC();}
    @Override public String getSelectString() {return getSelectStringSTATIC();}

    public String getCompanyId() {return company_id;}
    public void setCompanyId(String pvalue) {company_id = pvalue;}
    public String getEmployeeId() {return employee_id;}
    public void setEmployeeId(String pvalue) {employee_id = pvalue;}
    public int getYear() {return year;}
    public void setYear(int pvalue) {year = pvalue;}
    public int getTravelNr() {return travel_nr;}
    public void setTravelNr(int pvalue) {travel_nr = pvalue;}
    public int getMonth() {return month;}
    public void setMonth(int pvalue) {month = pvalue;}
    public int getRowNr() {return row_nr;}
    public void setRowNr(int pvalue) {row_nr = pvalue;}
    public IHRDate getCheckinDate() {return checkin_date;}
    public void setCheckinDate(IHRDate pvalue) {checkin_date = pvalue;}
    public IHRSpecializedTime getCheckinTime() {return checkin_time;}
    public void setCheckinTime(IHRSpecializedTime pvalue) {checkin_time = pvalue;}
    public IHRDate getCheckoutDate() {return checkout_date;}
    public void setCheckoutDate(IHRDate pvalue) {checkout_date = pvalue;}
    public IHRSpecializedTime getCheckoutTime() {return checkout_time;}
    public void setCheckoutTime(IHRSpecializedTime pvalue) {checkout_time = pvalue;}
    public String getCountryId() {return country_id;}
    public void setCountryId(String pvalue) {country_id = pvalue;}
    public String getCityId() {return city_id;}
    public void setCityId(String pvalue) {city_id = pvalue;}
    public String getNotes() {return notes;}
    public void setNotes(String pvalue) {notes = pvalue;}

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        // Binds all 17 columns with 1-based positions in the exact order of getInsertString and
        // getReplaceString. The time fields are bound through toDbField because the database holds
        // them in their DB field form, not as IHRSpecializedTime. The method always returns true,
        // so the binding outcome is reported only through err.
        stmt.bind(company_id, 1, err)
                .bind(employee_id, 2, err)
                .bind(year, 3, err)
                .bind(travel_nr, 4, err)
                .bind(month, 5, err)
                .bind(row_nr, 6, err)
                .bind(row_uid, 7, err)
                .bind(checkin_date, 8, err)
                .bind(checkin_time.toDbField(), 9, err)
                .bind(checkout_date, 10, err)
                .bind(checkout_time.toDbField(), 11, err)
                .bind(country_id, 12, err)
                .bind(city_id, 13, err)
                .bind(notes, 14, err)
                .bind(local_modified, 15, err)
                .bind(server_crc, 16, err)
                .bind(sync_stamp, 17, err)
        ;

        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
        // Binds the six key columns, 1 to 6. This order matches the where clauses of
        // getDeleteString and getExistenceQueryString.
        stmt.bind(company_id, 1, err)
                .bind(employee_id, 2, err)
                .bind(year, 3, err)
                .bind(travel_nr, 4, err)
                .bind(month, 5, err)
                .bind(row_nr, 6, err)
        ;

        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
        // The update statement puts its set list before its where clause. The 11 non-key columns
        // therefore take positions 1 to 11, and the six key columns come last at 12 to 17,
        // mirroring getUpdateString.
        stmt.bind(row_uid, 1, err)
                .bind(checkin_date, 2, err)
                .bind(checkin_time.toDbField(), 3, err)
                .bind(checkout_date, 4, err)
                .bind(checkout_time.toDbField(), 5, err)
                .bind(country_id, 6, err)
                .bind(city_id, 7, err)
                .bind(notes, 8, err)
                .bind(local_modified, 9, err)
                .bind(server_crc, 10, err)
                .bind(sync_stamp, 11, err)
                .bind(company_id, 12, err)
                .bind(employee_id, 13, err)
                .bind(year, 14, err)
                .bind(travel_nr, 15, err)
                .bind(month, 16, err)
                .bind(row_nr, 17, err)
        ;

        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
        // Query parameters are 0-based, unlike the 1-based DbStatement binds above. These six
        // values fill the where clause of getSelectByPrimaryKeyString.
        query.setParameter(company_id, 0);
        query.setParameter(employee_id, 1);
        query.setParameter(year, 2);
        query.setParameter(travel_nr, 3);
        query.setParameter(month, 4);
        query.setParameter(row_nr, 5);

        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        // Only five key parts are bound here, without row_nr, which matches getFullIteratorString.
        // The iterator therefore returns every hotel row of one travel in one month.
        query.setParameter(company_id, 0);
        query.setParameter(employee_id, 1);
        query.setParameter(year, 2);
        query.setParameter(travel_nr, 3);
        query.setParameter(month, 4);

        return true;
    }

    @Override protected void getDbValues(DbBaseQuery query) {
        // Columns are read by 0-based index in the order of getSelectStringSTATIC. The current
        // field value passed as the second argument selects the typed overload. Strings are
        // trimmed, so a stored "E7   " becomes "E7" and compares equal to key values set
        // elsewhere.
        company_id = query.getValue(0, company_id).trim();
        employee_id = query.getValue(1, employee_id).trim();
        year = query.getValue(2, year);
        travel_nr = query.getValue(3, travel_nr);
        month = query.getValue(4, month);
        row_nr = query.getValue(5, row_nr);
        row_uid = query.getValue(6, row_uid).trim();
        checkin_date = query.getValue(7, checkin_date);
        // Times are read in the raw DB field type and rebuilt, the inverse of the toDbField call
        // used when binding.
        checkin_time = HRSpecializedTime.buildFromDbField( query.getValue(8, HRSpecializedTime.getDbFieldTYPE()) );
        checkout_date = query.getValue(9, checkout_date);
        checkout_time = HRSpecializedTime.buildFromDbField( query.getValue(10, HRSpecializedTime.getDbFieldTYPE()) );
        country_id = query.getValue(11, country_id).trim();
        city_id = query.getValue(12, city_id).trim();
        notes = query.getValue(13, notes).trim();
        local_modified = query.getValue(14, local_modified);
        server_crc = query.getValue(15, server_crc);
        sync_stamp = query.getValue(16, sync_stamp);
    }

    /**
     * Each new instance shares this object's owner, so rows created during iteration stay under
     * the same service manager.
     */
    @Override public DbDao factoryNew() { return new HTRTravelHotel(owner); }

//region Protected session memory
    protected String company_id;
    /**
     * Together with company_id above and the four int fields that follow, this forms the six-part
     * primary key used by every where clause in this class.
     */
    protected String employee_id;
    protected int year;
    protected int travel_nr;
    protected int month;
    protected int row_nr;
    protected IHRDate checkin_date;
    protected IHRSpecializedTime checkin_time;
    protected IHRDate checkout_date;
    protected IHRSpecializedTime checkout_time;
    protected String country_id;
    protected String city_id;
    protected String notes;

    /**
     * This method resets only the data fields declared here; key and sync fields are left to
     * super.emptyValues(). processProtoArray calls it before each record so that no value from the
     * previous record remains.
     */
    @Override public void emptyValues() {
        super.emptyValues();
        checkin_date = HRDate.zero();
        checkin_time = HRSpecializedTime.zero();
        checkout_date = HRDate.zero();
        checkout_time = HRSpecializedTime.zero();
        country_id = "";
        city_id = "";
        notes = "";
    }

    /**
     * Copies the four travel-level key parts from the parent head, while month and row_nr keep
     * their current values. The cast throws ClassCastException if the parent is not an
     * HTRTravelHead.
     */
    @Override public boolean SetKeyForParent(DbDao parent) {
        HTRTravelHead head = (HTRTravelHead)parent;

        company_id = head.getCompanyId();
        employee_id = head.getEmployeeId();
        year = head.getYear();
        travel_nr = head.getTravelNr();

        return true;
    }

    /**
     * Supplies the hotel-specific error type that the bidirectional base class creates when it
     * needs one.
     */
    @Override protected HRDbBidirectionalSE factoryNewError() {return new HTRTravelHotelSE();}

    @Override
    public boolean iterateWebService(DbIteratorContainer iterator, errorInfo err) {
        // The query is built and opened only on the first call; later calls with the same iterator
        // continue the open cursor. The local_modified > 0 filter limits the results to rows with
        // local changes, across all months of one travel.
        if(!iterator.isInitialized()) {
            iterator.setQryString(getSelectString() +
                    " where local_modified > 0 and company_id = ? and employee_id = ? and year = ? and travel_nr = ?");

            DbQuery stmtIterate = iterator.getStmtIterate();
            stmtIterate
                    .setParameter(company_id, 0)
                    .setParameter(employee_id, 1)
                    .setParameter(year, 2)
                    .setParameter(travel_nr, 3);

            stmtIterate.open(err);
        }

        // Unlike iterateOnTravelHead, which returns an object from iterateOnNew, this returns the
        // boolean from iterateOnSelf.
        return iterateOnSelf(iterator, err);
    }

    @Override public void cloneValues(DbBidirectionalDao template) {throw new RuntimeException("NOT IMPLEMENTED !");}

    @Override protected void setNextLocalDraftNumber(errorInfo err) {
        // The base numbering runs first, and the table-specific row_nr is computed only if it
        // succeeded.
        super.setNextLocalDraftNumber(err);
        if(err.isAllOk()) {
            // Row numbers are scoped to one travel month. For example, with travel_nr 3 and month
            // 5 the expression ends in "and travel_nr =3 and month =5", so the next draft number
            // is sought only among that month's rows. The string values go through quoteSimple
            // because they are concatenated into SQL rather than bound.
            String whereExpr = "company_id = " + StringUtilities.quoteSimple(company_id) +
                    " and employee_id =" + StringUtilities.quoteSimple(employee_id) +
                    " and year =" + year +
                    " and travel_nr =" + travel_nr +
                    " and month =" + month;

            row_nr = getNextLocalDraftNumber(getTableNameSTATIC(), "row_nr", whereExpr, err);
        }
    }
//endregion

//region WebServices-related methods
    //----------------------------------------------------------------------------------------
    //      WEBSERVICES DEFINITION METHODS
    //----------------------------------------------------------------------------------------
    private void SetKeyFromProto(HrHtrDataTravel.HTRTravelHotelIdent hrTravelHotelIdent){
        // The record's key nests the employee inside the travel ident, and the travel ident inside
        // the hotel ident. The two string ids are trimmed to match the trimmed values loaded from
        // the database.
        company_id = hrTravelHotelIdent.getTravelId().getEmployee().getCompanyId().trim();
        employee_id = hrTravelHotelIdent.getTravelId().getEmployee().getEmployeeId().trim();
        year = hrTravelHotelIdent.getTravelId().getYear();
        travel_nr = hrTravelHotelIdent.getTravelId().getTravelNr();
        month = hrTravelHotelIdent.getMonth();
        row_nr = hrTravelHotelIdent.getRowNr();
    }

    private void setDataFromProto(HrHtrDataTravel.HTRTravelHotelData data) {
        // Dates and times go through the shared protobuf converters, which are the inverse of the
        // parse calls used in getHTRTravelHotelData.
        checkin_date = ProtobufConverters.parse(data.getCheckinDate());
        checkin_time = HRProtobufConverters.parse(data.getCheckinTime());
        checkout_date = ProtobufConverters.parse(data.getCheckoutDate());
        checkout_time = HRProtobufConverters.parse(data.getCheckoutTime());
        country_id = data.getCountryId().trim();
        city_id = data.getCityId().trim();
        notes = data.getNotes().trim();
    }
    @Override public void fromProto(GeneratedMessageV3 example){
        // The base class reads its part of the message first. The cast then requires an
        // HTRTravelHotelRecord, and any other message type throws ClassCastException. The CRC
        // travels as hex text and is stored as a number in server_crc.
        super.fromProto(example);

        HrHtrDataTravel.HTRTravelHotelRecord hrTravelHotel = (HrHtrDataTravel.HTRTravelHotelRecord) example;
        server_crc = ProtobufConverters.parseCrcHex(hrTravelHotel.getCrc().trim());
        row_uid = hrTravelHotel.getRowUid().trim();

        SetKeyFromProto(hrTravelHotel.getKey());
        setDataFromProto(hrTravelHotel.getData());
    }

    @Override public HrHtrDataTravel.HTRTravelHotelRecord toProto(){
        // Builds the outgoing record that is the mirror of fromProto: the row uid, the CRC
        // converted back to hex, the nested key and the data block.
        return HrHtrDataTravel.HTRTravelHotelRecord.newBuilder()
                .setRowUid(row_uid)
                .setCrc(ProtobufConverters.buildCrcHex(server_crc))
                .setKey(getHTRTravelHotelIdent())
                .setData(getHTRTravelHotelData())
                .build()
                ;
    }

    /**
     * The hotel ident wraps the travel ident, which in turn wraps the employee ident, so the whole
     * key is carried in one message.
     */
    public HrHtrDataTravel.HTRTravelHotelIdent getHTRTravelHotelIdent() {
        return HrHtrDataTravel.HTRTravelHotelIdent.newBuilder()
                .setTravelId(getHTRTravelIdent())
                .setMonth(month)
                .setRowNr(row_nr)
                .build()
                ;
    }

    /**
     * Holds only the employee part of the key, and is reused by getHTRTravelIdent.
     */
    public HrEmployee.HREmployeeIdent getHREmployeeIdent() {
        return HrEmployee.HREmployeeIdent.newBuilder()
                .setCompanyId(company_id)
                .setEmployeeId(employee_id)
                .build()
                ;
    }

    /**
     * Builds the travel part of the key: the employee ident plus year and travel number. It is
     * used both in the hotel ident and, through its proto type, in customSyncTable.
     */
    public HrHtrData.HTRTravelIdent getHTRTravelIdent() {
        return HrHtrData.HTRTravelIdent.newBuilder()
                .setEmployee(getHREmployeeIdent())
                .setYear(year)
                .setTravelNr(travel_nr)
                .build()
                ;
    }

    /**
     * Builds the non-key payload. The string fields are sent as stored, and they are already
     * trimmed when they were loaded.
     */
    public HrHtrDataTravel.HTRTravelHotelData getHTRTravelHotelData() {
        return HrHtrDataTravel.HTRTravelHotelData.newBuilder()
                .setCheckinDate(ProtobufConverters.parse(checkin_date))
                .setCheckinTime(HRProtobufConverters.parse(checkin_time))
                .setCheckoutDate(ProtobufConverters.parse(checkout_date))
                .setCheckoutTime(HRProtobufConverters.parse(checkout_time))
                .setCountryId(country_id)
                .setCityId(city_id)
                .setNotes(notes)
                .build()
                ;
    }
//endregion

//region Public methods
    public HTRTravelHotel iterateOnTravelHead(DbIteratorContainer iterator, errorInfo err) {
        // Same lazy setup as iterateWebService, but without the local_modified filter, so every
        // hotel row of the travel is returned.
        if(!iterator.isInitialized()) {
            iterator.setQryString(getSelectString() +
                    " where company_id = ? and employee_id = ? and year = ? and travel_nr = ?");

            DbQuery stmtIterate = iterator.getStmtIterate();
            stmtIterate
                    .setParameter(company_id, 0)
                    .setParameter(employee_id, 1)
                    .setParameter(year, 2)
                    .setParameter(travel_nr, 3);

            stmtIterate.open(err);
        }

        // Each step yields a fresh HTRTravelHotel from iterateOnNew, not this instance.
        return (HTRTravelHotel) iterateOnNew(iterator, err);
    }

    /**
     * Deletes rows that the current sync pass did not refresh and returns the result of
     * executeUpdateDelete. The SQL placeholders are appended in one branch and bound in a matching
     * branch below, so both must stay in the same order.
     */
    public static int customSyncTable(int levelOfSync, IHRDateRange dateRange, HTRTravelIdentList travelIdents,
                                      DbSyncContext syncContext, errorInfo err){
        DbStatement stmtDelete = DbSelector.get().createStatement();
        StringBuilder sb = new StringBuilder();
        sb.append(" delete from " + getTableNameSTATIC());
        sb.append("\nwhere ");

        // With no travel list, a row is deleted if its travel head no longer exists. A row is also
        // deleted if its head overlaps the date range and its sync_stamp is older than the current
        // sync level.
        if(travelIdents == null || travelIdents.isEmpty()) {
            sb.append("\nnot exists (");
            sb.append("\n     select 1 from " + HTRTravelHead.getTableNameSTATIC() + " x ");
            sb.append("\n     where x.company_id = " + getTableNameSTATIC() + ".company_id");
            sb.append("\n     and x.employee_id = " + getTableNameSTATIC() + ".employee_id");
            sb.append("\n     and x.year = " + getTableNameSTATIC() + ".year");
            sb.append("\n     and x.travel_nr = " + getTableNameSTATIC() + ".travel_nr");
            sb.append("\n)");

            sb.append("\nor");

            sb.append("\n(exists (");
            sb.append("\n     select 1 from " + HTRTravelHead.getTableNameSTATIC() + " y ");
            sb.append("\n     where y.company_id = " + getTableNameSTATIC() + ".company_id");
            sb.append("\n     and y.employee_id = " + getTableNameSTATIC() + ".employee_id");
            sb.append("\n     and y.year = " + getTableNameSTATIC() + ".year");
            sb.append("\n     and y.travel_nr = " + getTableNameSTATIC() + ".travel_nr");
            // This test is for overlap: a head that ends on or after the range start and starts on
            // or before the range end touches the range.
            sb.append("\n     and y.end_date >= ? and y.start_date <= ?");    //range_start_date, range_end_date
            sb.append("\n )");
            sb.append("\n and sync_stamp < ?"); //range_sync_stamp
            sb.append("\n)");
        } else {
            // With a travel list, a row is deleted only if it is stale and belongs to one of the
            // listed travels.
            sb.append("\nsync_stamp < ?");   //range_sync_stamp
            sb.append("\nand (");
            // One bracketed group is written per ident and joined with "or". For example, three
            // idents give three groups, and with the sync level that makes 1 + 3 × 4 = 13
            // parameters.
            sb.append(StringUtilities.join(" or ", Collections.nCopies(travelIdents.getProtoArray().size(),
                    "(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)")));
            sb.append(" ) ");
        }

        stmtDelete.setSqlString(sb.toString());

        // Statement positions are 1-based and the counter advances through both branches in
        // placeholder order.
        int paramIdx = 1;
        if(travelIdents == null || travelIdents.isEmpty()){
            // The start date, end date and sync level fill the two range placeholders and then the
            // sync_stamp placeholder, as written above.
            stmtDelete.bind(dateRange.getStartDate(), paramIdx++, err)
                    .bind(dateRange.getEndDate(), paramIdx++, err)
                    .bind(syncContext.getSyncLevel(err), paramIdx++, err);
        } else {
            // The sync level comes first because "sync_stamp < ?" precedes the or-groups in this
            // branch.
            stmtDelete.bind(syncContext.getSyncLevel(err), paramIdx++, err);
            for (com.renvalor.hrprotobuf.htr.HrHtrData.HTRTravelIdent travelIdent : travelIdents.getProtoArray()) {

                // The four values per ident follow the column order inside each group, and the ids
                // are trimmed like the stored keys.
                stmtDelete.bind(travelIdent.getEmployee().getCompanyId().trim(), paramIdx++, err)
                        .bind(travelIdent.getEmployee().getEmployeeId().trim(), paramIdx++, err)
                        .bind(travelIdent.getYear(), paramIdx++, err)
                        .bind(travelIdent.getTravelNr(), paramIdx++, err)
                ;
            }
        }

        return stmtDelete.executeUpdateDelete(err);
    }

    public void processProtoArray(List<HrHtrDataTravel.HTRTravelHotelRecord> records,
                                  DbSyncContext syncContext, errorInfo err) {
        // Each record reuses this one object. Clearing it first means no field from the prior
        // record leaks in.
        for(HrHtrDataTravel.HTRTravelHotelRecord record : records) {
            emptyValues();
            fromProto(record);
            // The stamp is set before the write so the stored sync_stamp reflects this pass.
            // customSyncTable compares against that stamp with sync_stamp < ?.
            syncContext.setSyncStamp(this);
            doReplace(err);
            // The loop stops at the first failure. Records before the failing one have already
            // been written.
            if(!err.isAllOk())
                break;
        }
    }
//endregion

//region Static methods
    public static final int getFieldCountSTATIC() {return 17;}

    /**
     * The Field numbers are the 0-based indexes that getDbValues reads.
     */
    public static final String getSelectStringSTATIC() {
            return
            "select " +
            "company_id, " + //Field 0
            "employee_id, " + //Field 1
            "year, " + //Field 2
            "travel_nr, " + //Field 3
            "month, " + //Field 4
            "row_nr, " + //Field 5
            "row_uid, " + //Field 6
            "checkin_date, " + //Field 7
            "checkin_time, " + //Field 8
            "checkout_date, " + //Field 9
            "checkout_time, " + //Field 10
            "country_id, " + //Field 11
            "city_id, " + //Field 12
            "notes, " + //Field 13
            "local_modified, " + //Field 14
            "server_crc, " + //Field 15
            "sync_stamp" + //Field 16
            " from htr_travel_hotel ";
        }

    /**
     * The SQL builders below repeat this table name as a literal, so a rename must touch them too.
     */
    public static final String getTableNameSTATIC() {return "htr_travel_hotel";}
//endregion

    @Override
    protected String getDeleteString() {
            // Deletes by the full six-part key, filled by bindStatementByPrimaryKey.
            return "delete from " + "htr_travel_hotel" + " where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ? ";
        }


    @Override
    protected String getExistenceQueryString() {
            // Returns one boolean row, and limit 1 stops at the first match.
            return "select exists(select 1 from " + "htr_travel_hotel" + " where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ?  limit 1)";
        }


    @Override
    protected String getFullIteratorString() {
            // Uses the same column list as getSelectStringSTATIC, filtered by five key parts and
            // bound by bindFullIterator.
            return "select " +
                "company_id, " + //Field 0
                "employee_id, " + //Field 1
                "year, " + //Field 2
                "travel_nr, " + //Field 3
                "month, " + //Field 4
                "row_nr, " + //Field 5
                "row_uid, " + //Field 6
                "checkin_date, " + //Field 7
                "checkin_time, " + //Field 8
                "checkout_date, " + //Field 9
                "checkout_time, " + //Field 10
                "country_id, " + //Field 11
                "city_id, " + //Field 12
                "notes, " + //Field 13
                "local_modified, " + //Field 14
                "server_crc, " + //Field 15
                "sync_stamp" + //Field 16
                " from " + "htr_travel_hotel" +
                " WHERE company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? ";
        }


    @Override
    protected String getInsertString() {
            // Its 17 placeholders are filled by bindAllColumns in this column order.
            return "insert into " + "htr_travel_hotel" +
                "(" +
                "company_id, " + //Field 0
                "employee_id, " + //Field 1
                "year, " + //Field 2
                "travel_nr, " + //Field 3
                "month, " + //Field 4
                "row_nr, " + //Field 5
                "row_uid, " + //Field 6
                "checkin_date, " + //Field 7
                "checkin_time, " + //Field 8
                "checkout_date, " + //Field 9
                "checkout_time, " + //Field 10
                "country_id, " + //Field 11
                "city_id, " + //Field 12
                "notes, " + //Field 13
                "local_modified, " + //Field 14
                "server_crc, " + //Field 15
                "sync_stamp" + //Field 16
                ")" +
            " values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        }


    @Override
    protected String getReplaceString() {
            // Uses the same columns and binding as insert. REPLACE INTO overwrites a row with the
            // same primary key instead of failing, which processProtoArray relies on through
            // doReplace.
            return "replace into " + "htr_travel_hotel" +
                "(" +
                "company_id, " + //Field 0
                "employee_id, " + //Field 1
                "year, " + //Field 2
                "travel_nr, " + //Field 3
                "month, " + //Field 4
                "row_nr, " + //Field 5
                "row_uid, " + //Field 6
                "checkin_date, " + //Field 7
                "checkin_time, " + //Field 8
                "checkout_date, " + //Field 9
                "checkout_time, " + //Field 10
                "country_id, " + //Field 11
                "city_id, " + //Field 12
                "notes, " + //Field 13
                "local_modified, " + //Field 14
                "server_crc, " + //Field 15
                "sync_stamp" + //Field 16
                ")" +
            " values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        }


    @Override
    protected String getSelectByPrimaryKeyString() {
            // Its six key placeholders are filled by bindQueryByPrimaryKey, and the columns are
            // read back by getDbValues.
            return "select " +
                "company_id, " + //Field 0
                "employee_id, " + //Field 1
                "year, " + //Field 2
                "travel_nr, " + //Field 3
                "month, " + //Field 4
                "row_nr, " + //Field 5
                "row_uid, " + //Field 6
                "checkin_date, " + //Field 7
                "checkin_time, " + //Field 8
                "checkout_date, " + //Field 9
                "checkout_time, " + //Field 10
                "country_id, " + //Field 11
                "city_id, " + //Field 12
                "notes, " + //Field 13
                "local_modified, " + //Field 14
                "server_crc, " + //Field 15
                "sync_stamp" + //Field 16
                " from " + "htr_travel_hotel" +
                " where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ? ";
        }


    @Override
    protected String getUpdateString() {
            // The set columns come first and the key columns last, which is the order
            // bindForFullUpdate binds them.
            return "update " + "htr_travel_hotel" +
                " set " +
                "row_uid = ?,  " + //Field 6
                "checkin_date = ?,  " + //Field 7
                "checkin_time = ?,  " + //Field 8
                "checkout_date = ?,  " + //Field 9
                "checkout_time = ?,  " + //Field 10
                "country_id = ?,  " + //Field 11
                "city_id = ?,  " + //Field 12
                "notes = ?,  " + //Field 13
                "local_modified = ?,  " + //Field 14
                "server_crc = ?,  " + //Field 15
                "sync_stamp = ?" + //Field 16
            " where " +
                "company_id = ? AND  " + //Field 0 - key
                "employee_id = ? AND  " + //Field 1 - key
                "year = ? AND  " + //Field 2 - key
                "travel_nr = ? AND  " + //Field 3 - key
                "month = ? AND  " + //Field 4 - key
                "row_nr = ?" + //Field 5 - key
            " ";
        }

}
