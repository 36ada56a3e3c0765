/*
 * Maps one row of the htr_travel_ticket table to an object. Each row is a ticket leg with
 * departure and arrival date, time, place and notes. The object is filled from SQL results,
 * written back through positional statement binds, and exchanged with remote services as protobuf
 * records. A row is identified by six key columns: company, employee, year and travel number,
 * which are copied from the parent HTRTravelHead, plus month and row number. The bind methods,
 * getDbValues and the static SQL strings all rely on one shared column order, so they must change
 * together. During sync, processProtoArray writes incoming records with the context's sync stamp,
 * and customSyncTable deletes rows whose sync_stamp is below the context's sync level.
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
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelServiceMgr;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelTicketDao;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.List;

/**
 * Holds this table's own columns, while row_uid, local_modified, server_crc and sync_stamp come
 * from the superclass but are read and bound here as well.
 */
public class HTRTravelTicket extends HTRTravelTicketDao {
    protected String arrival_city_id;
    protected String arrival_country_id;
    protected IHRDate arrival_date;
    protected String arrival_notes;
    protected IHRSpecializedTime arrival_time;
    protected String company_id;
    protected String depart_city_id;
    protected String depart_country_id;
    protected IHRDate depart_date;
    protected String depart_notes;
    protected IHRSpecializedTime depart_time;
    protected String employee_id;
    protected int month;
    protected String notes;
    /**
     * Last of the six key parts, numbering the tickets within one month of one travel;
     * setNextLocalDraftNumber assigns it for new local rows.
     */
    protected int row_nr;
    protected int travel_nr;
    protected String travel_service_company_id;
    protected String travel_service_id;
    protected int year;

    public HTRTravelTicket(HTRTravelServiceMgr ownerOID)
    {
	super(ownerOID);
    }

    public int getFieldCount()
    {
	// The value is 23, one per column in the select, insert and replace strings.
	return getFieldCountSTATIC();
    }


    @Override
    public String getTableName()
    {
	return getTableNameSTATIC();
    }

    @Override
    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }

    public String getCompanyId()
    {
	return this.company_id;
    }

    public void setCompanyId(String company_id)
    {
	this.company_id = company_id;
    }

    public String getEmployeeId()
    {
	return this.employee_id;
    }

    public void setEmployeeId(String employee_id)
    {
	this.employee_id = employee_id;
    }

    public int getYear()
    {
	return this.year;
    }

    public void setYear(int year)
    {
	this.year = year;
    }

    public int getTravelNr()
    {
	return this.travel_nr;
    }

    public void setTravelNr(int travel_nr)
    {
	this.travel_nr = travel_nr;
    }

    public int getMonth()
    {
	return this.month;
    }

    @Override
    public void setMonth(int month)
    {
	this.month = month;
    }

    @Override
    public int getRowNr()
    {
	return this.row_nr;
    }

    @Override
    public void setRowNr(int row_nr)
    {
	this.row_nr = row_nr;
    }

    public String getTravelServiceCompanyId()
    {
	return this.travel_service_company_id;
    }

    public void setTravelServiceCompanyId(String travel_service_company_id)
    {
	this.travel_service_company_id = travel_service_company_id;
    }

    public String getTravelServiceId()
    {
	return this.travel_service_id;
    }

    public void setTravelServiceId(String travel_service_id)
    {
	this.travel_service_id = travel_service_id;
    }

    @Override
    public IHRDate getDepartDate()
    {
	return this.depart_date;
    }

    @Override
    public void setDepartDate(IHRDate depart_date)
    {
	this.depart_date = depart_date;
    }

    @Override
    public IHRSpecializedTime getDepartTime()
    {
	return this.depart_time;
    }

    @Override
    public void setDepartTime(IHRSpecializedTime depart_time)
    {
	this.depart_time = depart_time;
    }

    @Override
    public String getDepartCountryId()
    {
	return this.depart_country_id;
    }

    @Override
    public void setDepartCountryId(String depart_country_id)
    {
	this.depart_country_id = depart_country_id;
    }

    @Override
    public String getDepartCityId()
    {
	return this.depart_city_id;
    }

    @Override
    public void setDepartCityId(String depart_city_id)
    {
	this.depart_city_id = depart_city_id;
    }

    @Override
    public String getDepartNotes()
    {
	return this.depart_notes;
    }

    @Override
    public void setDepartNotes(String depart_notes)
    {
	this.depart_notes = depart_notes;
    }

    @Override
    public IHRDate getArrivalDate()
    {
	return this.arrival_date;
    }

    @Override
    public void setArrivalDate(IHRDate arrival_date)
    {
	this.arrival_date = arrival_date;
    }

    @Override
    public IHRSpecializedTime getArrivalTime()
    {
	return this.arrival_time;
    }

    @Override
    public void setArrivalTime(IHRSpecializedTime arrival_time)
    {
	this.arrival_time = arrival_time;
    }

    @Override
    public String getArrivalCountryId()
    {
	return this.arrival_country_id;
    }

    @Override
    public void setArrivalCountryId(String arrival_country_id)
    {
	this.arrival_country_id = arrival_country_id;
    }

    @Override
    public String getArrivalCityId()
    {
	return this.arrival_city_id;
    }

    @Override
    public void setArrivalCityId(String arrival_city_id)
    {
	this.arrival_city_id = arrival_city_id;
    }

    @Override
    public String getArrivalNotes()
    {
	return this.arrival_notes;
    }

    @Override
    public void setArrivalNotes(String arrival_notes)
    {
	this.arrival_notes = arrival_notes;
    }

    @Override
    public String getNotes()
    {
	return this.notes;
    }

    @Override
    public void setNotes(String notes)
    {
	this.notes = notes;
    }

    @Override
    protected boolean bindAllColumns(DbStatement targetStatement, errorInfo errInfo)
    {
	// Binds all 23 columns at 1-based positions in the exact column order of getInsertString and
	// getReplaceString. Both times are converted with toDbField, so depart_time and arrival_time
	// must hold an object, which emptyValues provides with zero times. Bind errors are collected
	// in errInfo while the method still returns true, so callers must check errInfo.
	targetStatement.bind(company_id, 1, errInfo).bind(employee_id, 2, errInfo).bind(year, 3, errInfo).bind(travel_nr, 4, errInfo).bind(month, 5, errInfo).bind(row_nr, 6, errInfo).bind(row_uid, 7, errInfo).bind(travel_service_company_id, 8, errInfo).bind(travel_service_id, 9, errInfo).bind(depart_date, 10, errInfo).bind(depart_time.toDbField(), 11, errInfo).bind(depart_country_id, 12, errInfo).bind(depart_city_id, 13, errInfo).bind(depart_notes, 14, errInfo).bind(arrival_date, 15, errInfo).bind(arrival_time.toDbField(), 16, errInfo).bind(arrival_country_id, 17, errInfo).bind(arrival_city_id, 18, errInfo).bind(arrival_notes, 19, errInfo).bind(notes, 20, errInfo).bind(local_modified, 21, errInfo).bind(server_crc, 22, errInfo).bind(sync_stamp, 23, errInfo);
	return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement targetStatement, errorInfo errInfo)
    {
	// Positions 1 to 6 are the six key columns, matching the placeholders of getDeleteString and
	// getExistenceQueryString.
	targetStatement.bind(company_id, 1, errInfo).bind(employee_id, 2, errInfo).bind(year, 3, errInfo).bind(travel_nr, 4, errInfo).bind(month, 5, errInfo).bind(row_nr, 6, errInfo);
	return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement targetStatement, errorInfo errInfo)
    {
	// getUpdateString lists the 17 non-key columns in its SET part first and the six key columns
	// in its WHERE part last. So row_uid takes position 1 and company_id takes position 18, and an
	// update never changes the key itself.
	targetStatement.bind(row_uid, 1, errInfo).bind(travel_service_company_id, 2, errInfo).bind(travel_service_id, 3, errInfo).bind(depart_date, 4, errInfo).bind(depart_time.toDbField(), 5, errInfo).bind(depart_country_id, 6, errInfo).bind(depart_city_id, 7, errInfo).bind(depart_notes, 8, errInfo).bind(arrival_date, 9, errInfo).bind(arrival_time.toDbField(), 10, errInfo).bind(arrival_country_id, 11, errInfo).bind(arrival_city_id, 12, errInfo).bind(arrival_notes, 13, errInfo).bind(notes, 14, errInfo).bind(local_modified, 15, errInfo).bind(server_crc, 16, errInfo).bind(sync_stamp, 17, errInfo).bind(company_id, 18, errInfo).bind(employee_id, 19, errInfo).bind(year, 20, errInfo).bind(travel_nr, 21, errInfo).bind(month, 22, errInfo).bind(row_nr, 23, errInfo);
	return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery targetQuery, errorInfo errInfo)
    {
	// Query parameters are 0-based, unlike the 1-based statement binds. The six key columns fill
	// the placeholders of getSelectByPrimaryKeyString.
	targetQuery.setParameter(company_id, 0);
        targetQuery.setParameter(employee_id, 1);
        targetQuery.setParameter(year, 2);
        targetQuery.setParameter(travel_nr, 3);
        targetQuery.setParameter(month, 4);
        targetQuery.setParameter(row_nr, 5);
	return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery targetQuery, errorInfo errInfo)
    {
	// Only five key parts are bound and row_nr is left out, matching getFullIteratorString, so the
	// iterator returns every ticket of one travel in one month.
	targetQuery.setParameter(company_id, 0);
        targetQuery.setParameter(employee_id, 1);
        targetQuery.setParameter(year, 2);
        targetQuery.setParameter(travel_nr, 3);
        targetQuery.setParameter(month, 4);
	return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery srcQuery)
    {
	// Indexes 0 to 22 follow the column list of the select strings. Each current field is passed
	// to getValue so its Java type selects the overload, and text columns are trimmed of
	// surrounding blanks.
	this.company_id  = srcQuery.getValue(0, company_id).trim();
        this.employee_id  = srcQuery.getValue(1, employee_id).trim();
        this.year  = srcQuery.getValue(2, year);
        this.travel_nr  = srcQuery.getValue(3, travel_nr);
        this.month  = srcQuery.getValue(4, month);
        this.row_nr  = srcQuery.getValue(5, row_nr);
        this.row_uid  = srcQuery.getValue(6, row_uid).trim();
        this.travel_service_company_id  = srcQuery.getValue(7, travel_service_company_id).trim();
        this.travel_service_id  = srcQuery.getValue(8, travel_service_id).trim();
        this.depart_date  = srcQuery.getValue(9, depart_date);
        // Times are read as the raw database type from getDbFieldTYPE and rebuilt into
        // HRSpecializedTime, the reverse of toDbField in the bind methods.
        this.depart_time  = HRSpecializedTime.buildFromDbField(srcQuery.getValue(10, HRSpecializedTime.getDbFieldTYPE()));
        this.depart_country_id  = srcQuery.getValue(11, depart_country_id).trim();
        this.depart_city_id  = srcQuery.getValue(12, depart_city_id).trim();
        this.depart_notes  = srcQuery.getValue(13, depart_notes).trim();
        this.arrival_date  = srcQuery.getValue(14, arrival_date);
        this.arrival_time  = HRSpecializedTime.buildFromDbField(srcQuery.getValue(15, HRSpecializedTime.getDbFieldTYPE()));
        this.arrival_country_id  = srcQuery.getValue(16, arrival_country_id).trim();
        this.arrival_city_id  = srcQuery.getValue(17, arrival_city_id).trim();
        this.arrival_notes  = srcQuery.getValue(18, arrival_notes).trim();
        this.notes  = srcQuery.getValue(19, notes).trim();
        this.local_modified  = srcQuery.getValue(20, local_modified);
        this.server_crc  = srcQuery.getValue(21, server_crc);
        this.sync_stamp  = srcQuery.getValue(22, sync_stamp);
    }

    @Override
    public DbDao factoryNew()
    {
	// The new object gets this object's owner, so rows created through this factory stay attached
	// to the same owner.
	return new HTRTravelTicket(this.owner);
    }

    @Override
    public void emptyValues()
    {
	// Runs after the superclass has reset its own fields. Every non-key column here is then set to
	// an empty string or to a zero date or time; the six key fields are not touched in this
	// method.
	super.emptyValues();
        this.travel_service_company_id  = "";
        this.travel_service_id  = "";
        this.depart_date  = HRDate.zero();
        this.depart_time  = HRSpecializedTime.zero();
        this.depart_country_id  = "";
        this.depart_city_id  = "";
        this.depart_notes  = "";
        this.arrival_date  = HRDate.zero();
        this.arrival_time  = HRSpecializedTime.zero();
        this.arrival_country_id  = "";
        this.arrival_city_id  = "";
        this.arrival_notes  = "";
        this.notes  = "";
    }

    @Override
    public boolean SetKeyForParent(DbDao oParent)
    {
	// The parent must be an HTRTravelHead or the cast throws ClassCastException. Only the four
	// travel key parts are copied, so month and row_nr keep whatever they held before.
	HTRTravelHead oParTbl = (HTRTravelHead) oParent;
	this.company_id = oParTbl.getCompanyId();
        this.employee_id = oParTbl.getEmployeeId();
        this.year = oParTbl.getYear();
        this.travel_nr = oParTbl.getTravelNr();
	return true;
    }

    @Override
    protected HRDbBidirectionalSE factoryNewError()
    {
	return new HTRTravelTicketSE();
    }

    @Override
    public boolean iterateWebService(DbIteratorContainer iCntnr, errorInfo errInfo)
    {
       if (!iCntnr.isInitialized())
       {
          // The query is built and opened only on the first call for a container; later calls only
          // advance it. It returns rows with local_modified above zero, limited to the travel
          // whose key parts this object holds at that first call.
          iCntnr.setQryString(getSelectString() + " where local_modified > 0 and company_id = ? and employee_id = ? and year = ? and travel_nr = ?");
          DbQuery theQry = iCntnr.getStmtIterate();
          theQry.setParameter(company_id, 0);
          theQry.setParameter(employee_id, 1);
          theQry.setParameter(year, 2);
          theQry.setParameter(travel_nr, 3);
          theQry.open(errInfo);
       }
       // Unlike iterateOnTravelHead, this steps through iterateOnSelf rather than iterateOnNew.
       return this.iterateOnSelf(iCntnr, errInfo);
    }

    @Override
    public void cloneValues(DbBidirectionalDao other)
    {
       // Every call throws, so callers cannot copy values from another object through this method.
       throw new RuntimeException("NOT IMPLEMENTED !");
    }

    @Override
    protected void setNextLocalDraftNumber(errorInfo errInfo)
    {
       // The superclass step runs first, and any error it reports skips the row number lookup.
       super.setNextLocalDraftNumber(errInfo);
       if (errInfo.isAllOk()) {
           // Limits the search to one travel and month, for example company_id = 'C1' and
           // employee_id ='E9' and year =Y and travel_nr =N and month =M. The strings go through
           // quoteSimple, while the int parts are appended as they are.
           String whereClause = "company_id = " + StringUtilities.quoteSimple(this.company_id) + " and employee_id =" + StringUtilities.quoteSimple(this.employee_id) + " and year =" + this.year + " and travel_nr =" + this.travel_nr + " and month =" + this.month;
           this.row_nr = getNextLocalDraftNumber(getTableNameSTATIC(), "row_nr", whereClause, errInfo);
       }
    }

   private void SetKeyFromProto(HrHtrDataTravel.HTRTravelTicketIdent _protoKey)
   {
      // The key arrives nested, with the employee ident inside the travel ident inside the ticket
      // ident. Strings are trimmed, the same as values read by getDbValues.
      this.company_id = _protoKey.getTravelId().getEmployee().getCompanyId().trim();
      this.employee_id = _protoKey.getTravelId().getEmployee().getEmployeeId().trim();
      this.year = _protoKey.getTravelId().getYear();
      this.travel_nr = _protoKey.getTravelId().getTravelNr();
      this.month = _protoKey.getMonth();
      this.row_nr = _protoKey.getRowNr();
   }

   private void setDataFromProto(HrHtrDataTravel.HTRTravelTicketData proto)
   {
      // The service ident is unpacked through setServiceIdent, and dates and times go through the
      // shared protobuf converters.
      setServiceIdent(proto.getTravelServiceId());
      this.depart_date = ProtobufConverters.parse(proto.getDepartDate());
      this.depart_time = HRProtobufConverters.parse(proto.getDepartTime());
      this.depart_country_id = proto.getDepartCountryId().trim();
      this.depart_city_id = proto.getDepartCityId().trim();
      this.depart_notes = proto.getDepartNotes().trim();
      this.arrival_date = ProtobufConverters.parse(proto.getArrivalDate());
      this.arrival_time = HRProtobufConverters.parse(proto.getArrivalTime());
      this.arrival_country_id = proto.getArrivalCountryId().trim();
      this.arrival_city_id = proto.getArrivalCityId().trim();
      this.arrival_notes = proto.getArrivalNotes().trim();
      this.notes = proto.getNotes().trim();
   }

   @Override
   public void fromProto(GeneratedMessageV3 message)
   {
      // The superclass handles the message first. The message must be an HTRTravelTicketRecord or
      // the cast throws. The CRC arrives as hex text and is turned into server_crc by parseCrcHex.
      super.fromProto(message);
      HrHtrDataTravel.HTRTravelTicketRecord proto = (HrHtrDataTravel.HTRTravelTicketRecord) message;
      this.server_crc = ProtobufConverters.parseCrcHex(proto.getCrc().trim());
      this.row_uid = proto.getRowUid().trim();
      SetKeyFromProto(proto.getKey());
      setDataFromProto(proto.getData());
   }

   @Override
   public HrHtrDataTravel.HTRTravelTicketRecord toProto()
   {
      // Mirrors fromProto: row_uid, the CRC written back as hex text, the nested key, then the
      // data part. Values are sent as stored, without trimming.
      HrHtrDataTravel.HTRTravelTicketRecord.Builder builder = HrHtrDataTravel.HTRTravelTicketRecord.newBuilder();
		builder.setRowUid(this.row_uid);
      builder.setCrc(ProtobufConverters.buildCrcHex(this.server_crc));
      builder.setKey(getHTRTravelTicketIdent());
      builder.setData(getHTRTravelTicketData());
      return builder.build();
   }

   public HrHtrDataTravel.HTRTravelTicketIdent getHTRTravelTicketIdent()
   {
      // Builds the same nesting that SetKeyFromProto unpacks: the travel ident, which itself wraps
      // the employee ident, plus month and row_nr.
      HrHtrDataTravel.HTRTravelTicketIdent.Builder builder = HrHtrDataTravel.HTRTravelTicketIdent.newBuilder();
      builder.setTravelId(getHTRTravelIdent());
      builder.setMonth(this.month);
      builder.setRowNr(this.row_nr);
      return builder.build();
   }

   public HrEmployee.HREmployeeIdent getHREmployeeIdent()
   {
      HrEmployee.HREmployeeIdent.Builder builder = HrEmployee.HREmployeeIdent.newBuilder();
      builder.setCompanyId(this.company_id);
      builder.setEmployeeId(this.employee_id);
      return builder.build();
   }

   public HrHtrData.HTRTravelIdent getHTRTravelIdent()
   {
      HrHtrData.HTRTravelIdent.Builder builder = HrHtrData.HTRTravelIdent.newBuilder();
      builder.setEmployee(getHREmployeeIdent());
      builder.setYear(this.year);
      builder.setTravelNr(this.travel_nr);
      return builder.build();
   }

   public HrHtrDataTravel.HTRTravelTicketData getHTRTravelTicketData()
   {
      // Field for field, this is the reverse of setDataFromProto, with dates and times converted
      // by the same converter classes.
      HrHtrDataTravel.HTRTravelTicketData.Builder builder = HrHtrDataTravel.HTRTravelTicketData.newBuilder();
      builder.setTravelServiceId(getServiceIdent());
      builder.setDepartDate(ProtobufConverters.parse(this.depart_date));
      builder.setDepartTime(HRProtobufConverters.parse(this.depart_time));
      builder.setDepartCountryId(this.depart_country_id);
      builder.setDepartCityId(this.depart_city_id);
      builder.setDepartNotes(this.depart_notes);
      builder.setArrivalDate(ProtobufConverters.parse(this.arrival_date));
      builder.setArrivalTime(HRProtobufConverters.parse(this.arrival_time));
      builder.setArrivalCountryId(this.arrival_country_id);
      builder.setArrivalCityId(this.arrival_city_id);
      builder.setArrivalNotes(this.arrival_notes);
      builder.setNotes(this.notes);
      return builder.build();
   }

   @Override
   public void setServiceIdent(HrHtrData.HTRTravelServiceIdent serviceIdent)
   {
      // Both parts are trimmed, so a round trip through getServiceIdent returns the trimmed text.
      this.travel_service_company_id = serviceIdent.getCompanyId().trim();
      this.travel_service_id = serviceIdent.getTravelServiceId().trim();
   }

   @Override
   public HrHtrData.HTRTravelServiceIdent getServiceIdent()
   {
      HrHtrData.HTRTravelServiceIdent.Builder builder = HrHtrData.HTRTravelServiceIdent.newBuilder();
      builder.setCompanyId(this.travel_service_company_id);
      builder.setTravelServiceId(this.travel_service_id);
      return builder.build();
   }

   public HTRTravelTicket iterateOnTravelHead(DbIteratorContainer iCntnr, errorInfo errInfo)
   {
      if (!iCntnr.isInitialized())
      {
         // Unlike iterateWebService, this reads every ticket of the travel whatever its
         // local_modified value. Here iterateOnNew yields each row, cast to HTRTravelTicket.
         iCntnr.setQryString(getSelectString() + " where company_id = ? and employee_id = ? and year = ? and travel_nr = ?");
         DbQuery theQry = iCntnr.getStmtIterate();
         theQry.setParameter(company_id, 0);
         theQry.setParameter(employee_id, 1);
         theQry.setParameter(year, 2);
         theQry.setParameter(travel_nr, 3);
         theQry.open(errInfo);
      }
      return (HTRTravelTicket)this.iterateOnNew(iCntnr, errInfo);
   }

   public static int customSyncTable(int idOperatore, IHRDateRange period, HTRTravelIdentList identList, DbSyncContext syncCtx, errorInfo errInfo)
   {
      // Builds and runs a single DELETE on htr_travel_ticket. The WHERE clause depends on whether
      // travel idents were given: with none, it covers the two cases below; with some, it deletes
      // rows of exactly those travels whose sync_stamp is below the context's sync level.
      DbStatement pStmt = DbSelector.get().createStatement();
      StringBuilder sb = new StringBuilder();
      sb.append(" delete from ");
      sb.append(getTableNameSTATIC());
      sb.append("\nwhere ");

      if (identList == null || identList.isEmpty() == true)
      {
         // no explicit travels: drop orphan tickets and stale ones of travels in the period
         sb.append("\nnot exists (");
         // The DELETE gives the outer table no alias, so the correlated subqueries refer to it by
         // its table name across all four travel key columns.
         sb.append("\n     select 1 from ").append(HTRTravelHead.getTableNameSTATIC()).append(" x ");
         sb.append("\n     where x.company_id = ").append(getTableNameSTATIC()).append(".company_id");
         sb.append("\n     and x.employee_id = ").append(getTableNameSTATIC()).append(".employee_id");
         sb.append("\n     and x.year = ").append(getTableNameSTATIC()).append(".year");
         sb.append("\n     and x.travel_nr = ").append(getTableNameSTATIC()).append(".travel_nr");
         sb.append("\n)");
         sb.append("\n").append("or");
         sb.append("\n(exists (");
         sb.append("\n     select 1 from ").append(HTRTravelHead.getTableNameSTATIC()).append(" y ");
         sb.append("\n     where y.company_id = ").append(getTableNameSTATIC()).append(".company_id");
         sb.append("\n     and y.employee_id = ").append(getTableNameSTATIC()).append(".employee_id");
         sb.append("\n     and y.year = ").append(getTableNameSTATIC()).append(".year");
         sb.append("\n     and y.travel_nr = ").append(getTableNameSTATIC()).append(".travel_nr");
         // A head overlaps the period when it ends on or after the period start and starts on or
         // before the period end. For a period from day 10 to day 20, a travel from day 5 to day
         // 12 matches but one ending on day 9 does not.
         sb.append("\n     and y.end_date >= ? and y.start_date <= ?");
         sb.append("\n )");
         // Tickets of overlapping travels are deleted only when their sync_stamp is below the sync
         // level, so rows stamped by the current sync survive.
         sb.append("\n and sync_stamp < ?");
         sb.append("\n)");
      }
      else
      {
         sb.append("\n").append("sync_stamp < ?");
         sb.append("\n").append("and (");
         // One bracketed filter per travel ident, joined with or; two idents give two groups,
         // which is eight placeholders after the sync_stamp one.
         String[] filters = new String[identList.getProtoArray().size()];
         java.util.Arrays.fill(filters,"(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)");
         sb.append(StringUtilities.join(" or ", java.util.Arrays.asList(filters)));
         sb.append(" ) ");
      }

      pStmt.setSqlString(sb.toString());

      // In the ident branch placeholder 1 is the sync level, so ident values start at position 2.
      // With two idents, the first takes positions 2 to 5 and the second takes 6 to 9; the other
      // branch does not use i.
      int i = 2;
      if (identList == null || identList.isEmpty() == true)
      {
         // The order follows the SQL text: the period start for y.end_date >= ?, the period end
         // for y.start_date <= ?, then the sync level for sync_stamp < ?.
         pStmt.bind(period.getStartDate(), 1, errInfo).bind(period.getEndDate(), 2, errInfo).bind(syncCtx.getSyncLevel(errInfo), 3, errInfo);
      }
      else
      {
         pStmt.bind(syncCtx.getSyncLevel(errInfo), 1, errInfo);
         for (HrHtrData.HTRTravelIdent curKey : identList.getProtoArray())
         {
            // Ident strings are trimmed to match the trimmed key values that fromProto stores.
            pStmt.bind(curKey.getEmployee().getCompanyId().trim(), i++, errInfo).bind(curKey.getEmployee().getEmployeeId().trim(), i++, errInfo).bind(curKey.getYear(), i++, errInfo).bind(curKey.getTravelNr(), i++, errInfo);
         }
      }
      // Returns whatever executeUpdateDelete reports for this DELETE, with any failure recorded in
      // errInfo.
      return pStmt.executeUpdateDelete(errInfo);
   }

   public void processProtoArray(List<HrHtrDataTravel.HTRTravelTicketRecord> protoArray, DbSyncContext syncCtx, errorInfo errInfo)
   {
      for (HrHtrDataTravel.HTRTravelTicketRecord proto : protoArray)
      {
          // Clears the previous record's values before the next record is loaded into this same
          // object.
          emptyValues();
          fromProto(proto);
          // The context stamps the object before doReplace writes it, which is what lets
          // customSyncTable tell fresh rows from stale ones by sync_stamp.
          syncCtx.setSyncStamp(this);
          doReplace(errInfo);
          // Processing stops at the first error and the remaining records are not handled.
          if (!errInfo.isAllOk()) break;
      }
   }

    public static final  int getFieldCountSTATIC()
    {
	// Must equal the number of columns in the select, insert and replace strings and the number
	// bound by bindAllColumns.
	return 23 ;
    }

    public static final String getSelectStringSTATIC()
    {
        // getDbValues reads columns in this order. The trailing space lets callers such as
        // iterateWebService append a where clause.
        return "select company_id, employee_id, year, travel_nr, month, row_nr, row_uid, travel_service_company_id, travel_service_id, depart_date, depart_time, depart_country_id, depart_city_id, depart_notes, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_notes, notes, local_modified, server_crc, sync_stamp from htr_travel_ticket "; 
    }

    public static final String getTableNameSTATIC()
    {
	return "htr_travel_ticket";
    }

    @Override
    protected String getDeleteString()
    {
	// The six key placeholders are bound by bindStatementByPrimaryKey.
	return "delete from htr_travel_ticket where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
	// select exists returns a single true or false value, and limit 1 stops the inner scan at the
	// first match.
	return "select exists(select 1 from htr_travel_ticket where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
	// Filters on five key parts without row_nr; bindFullIterator fills them at query indexes 0 to
	// 4.
	return "select company_id, employee_id, year, travel_nr, month, row_nr, row_uid, travel_service_company_id, travel_service_id, depart_date, depart_time, depart_country_id, depart_city_id, depart_notes, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_notes, notes, local_modified, server_crc, sync_stamp from htr_travel_ticket WHERE company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? "; 
    }

    @Override
    protected String getInsertString()
    {
	return "insert into htr_travel_ticket(company_id, employee_id, year, travel_nr, month, row_nr, row_uid, travel_service_company_id, travel_service_id, depart_date, depart_time, depart_country_id, depart_city_id, depart_notes, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_notes, notes, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString()
    {
      // replace into, as in MySQL or SQLite, removes any row with the same primary or unique key
      // before inserting, so the same statement handles new and existing tickets.
      return "replace into htr_travel_ticket(company_id, employee_id, year, travel_nr, month, row_nr, row_uid, travel_service_company_id, travel_service_id, depart_date, depart_time, depart_country_id, depart_city_id, depart_notes, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_notes, notes, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
	// The six key placeholders are filled by bindQueryByPrimaryKey at query indexes 0 to 5.
	return "select company_id, employee_id, year, travel_nr, month, row_nr, row_uid, travel_service_company_id, travel_service_id, depart_date, depart_time, depart_country_id, depart_city_id, depart_notes, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_notes, notes, local_modified, server_crc, sync_stamp from htr_travel_ticket where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ? "; 
    }

    @Override
    protected String getUpdateString()
    {
	// Key columns appear only in the WHERE part, and bindForFullUpdate supplies the values in this
	// same order.
	return "update htr_travel_ticket set row_uid = ?,  travel_service_company_id = ?,  travel_service_id = ?,  depart_date = ?,  depart_time = ?,  depart_country_id = ?,  depart_city_id = ?,  depart_notes = ?,  arrival_date = ?,  arrival_time = ?,  arrival_country_id = ?,  arrival_city_id = ?,  arrival_notes = ?,  notes = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ? ";
    }

}
