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
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelCarRentalDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelServiceMgr;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrEmployee.HREmployeeIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRTravelIdent;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel.HTRTravelCarRentalData;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel.HTRTravelCarRentalIdent;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel.HTRTravelCarRentalRecord;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

public class HTRTravelCarRental extends HTRTravelCarRentalDao
{

	//Attributes

	/**
	* COMPANY_ID Field
	*/
	protected String  company_id;
	/**
	* EMPLOYEE_ID Field
	*/
	protected String  employee_id;
	/**
	* YEAR Field
	*/
	protected int  year;
	/**
	* TRAVEL_NR Field
	*/
	protected int  travel_nr;
	/**
	* MONTH Field
	*/
	protected int  month;
	/**
	* ROW_NR Field
	*/
	protected int  row_nr;
	/**
	* PICKUP_DATE Field
	*/
	protected IHRDate  pickup_date;
	/**
	* PICKUP_TIME Field
	*/
	protected IHRSpecializedTime  pickup_time;
	/**
	* PICKUP_COUNTRY_ID Field
	*/
	protected String  pickup_country_id;
	/**
	* PICKUP_CITY_ID Field
	*/
	protected String  pickup_city_id;
	/**
	* PICKUP_NOTES Field
	*/
	protected String  pickup_notes;
	/**
	* DROPOFF_DATE Field
	*/
	protected IHRDate  dropoff_date;
	/**
	* DROPOFF_TIME Field
	*/
	protected IHRSpecializedTime  dropoff_time;
	/**
	* DROPOFF_COUNTRY_ID Field
	*/
	protected String  dropoff_country_id;
	/**
	* DROPOFF_CITY_ID Field
	*/
	protected String  dropoff_city_id;
	/**
	* DROPOFF_NOTES Field
	*/
	protected String  dropoff_notes;
	/**
	* NOTES Field
	*/
	protected String  notes;

	// Getter and setter

	/**
	 * <p>Getter for the field <code>companyId</code>.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	public String getCompanyId ()
	{
		return company_id;
	}

	/**
	 * <p>Setter for the field <code>companyId</code>.</p>
	 *
	 * @param k a {@link java.lang.String} object.
	 */
	public void setCompanyId (String k)
	{
		company_id = k;
	}

	/**
	 * <p>Getter for the field <code>employeeId</code>.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	public String getEmployeeId ()
	{
		return employee_id;
	}

	/**
	 * <p>Setter for the field <code>employeeId</code>.</p>
	 *
	 * @param k a {@link java.lang.String} object.
	 */
	public void setEmployeeId (String k)
	{
		employee_id = k;
	}

	/**
	 * <p>Getter for the field <code>year</code>.</p>
	 *
	 * @return a int.
	 */
	public int getYear ()
	{
		return year;
	}

	/**
	 * <p>Setter for the field <code>year</code>.</p>
	 *
	 * @param k a int.
	 */
	public void setYear (int k)
	{
		year = k;
	}

	/**
	 * <p>Getter for the field <code>travelNr</code>.</p>
	 *
	 * @return a int.
	 */
	public int getTravelNr ()
	{
		return travel_nr;
	}

	/**
	 * <p>Setter for the field <code>travelNr</code>.</p>
	 *
	 * @param k a int.
	 */
	public void setTravelNr (int k)
	{
		travel_nr = k;
	}

	/**
	 * <p>Getter for the field <code>month</code>.</p>
	 *
	 * @return a int.
	 */
	public int getMonth ()
	{
		return month;
	}

	/** {@inheritDoc} */
	@Override
	public void setMonth (int k)
	{
		month = k;
	}

	/**
	 * <p>Getter for the field <code>rowNr</code>.</p>
	 *
	 * @return a int.
	 */
	@Override
	public int getRowNr ()
	{
		return row_nr;
	}

	/** {@inheritDoc} */
	@Override
	public void setRowNr (int k)
	{
		row_nr = k;
	}

	/**
	 * <p>Getter for the field <code>pickupDate</code>.</p>
	 *
	 * @return a {@link com.renvalor.commoninterfaces.datetime.IHRDate} object.
	 */
	@Override
	public IHRDate getPickupDate ()
	{
		return pickup_date;
	}

	/** {@inheritDoc} */
	@Override
	public void setPickupDate (IHRDate d)
	{
		pickup_date = d;
	}

	/**
	 * <p>Getter for the field <code>pickupTime</code>.</p>
	 *
	 * @return a {@link com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime} object.
	 */
	@Override
	public IHRSpecializedTime getPickupTime ()
	{
		return pickup_time;
	}

	/** {@inheritDoc} */
	@Override
	public void setPickupTime (IHRSpecializedTime t)
	{
		pickup_time = t;
	}

	/**
	 * <p>Getter for the field <code>pickupCountryId</code>.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public String getPickupCountryId ()
	{
		return pickup_country_id;
	}

	/** {@inheritDoc} */
	@Override
	public void setPickupCountryId (String k)
	{
		pickup_country_id = k;
	}

	/**
	 * <p>Getter for the field <code>pickupCityId</code>.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public String getPickupCityId ()
	{
		return pickup_city_id;
	}

	/** {@inheritDoc} */
	@Override
	public void setPickupCityId (String k)
	{
		pickup_city_id = k;
	}

	/**
	 * <p>Getter for the field <code>pickupNotes</code>.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public String getPickupNotes ()
	{
		return pickup_notes;
	}

	/** {@inheritDoc} */
	@Override
	public void setPickupNotes (String s)
	{
		pickup_notes = s;
	}

	/**
	 * <p>Getter for the field <code>dropoffDate</code>.</p>
	 *
	 * @return a {@link com.renvalor.commoninterfaces.datetime.IHRDate} object.
	 */
	@Override
	public IHRDate getDropoffDate ()
	{
		return dropoff_date;
	}

	/** {@inheritDoc} */
	@Override
	public void setDropoffDate (IHRDate d)
	{
		dropoff_date = d;
	}

	/**
	 * <p>Getter for the field <code>dropoffTime</code>.</p>
	 *
	 * @return a {@link com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime} object.
	 */
	@Override
	public IHRSpecializedTime getDropoffTime ()
	{
		return dropoff_time;
	}

	/** {@inheritDoc} */
	@Override
	public void setDropoffTime (IHRSpecializedTime t)
	{
		dropoff_time = t;
	}

	/**
	 * <p>Getter for the field <code>dropoffCountryId</code>.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public String getDropoffCountryId ()
	{
		return dropoff_country_id;
	}

	/** {@inheritDoc} */
	@Override
	public void setDropoffCountryId (String k)
	{
		dropoff_country_id = k;
	}

	/**
	 * <p>Getter for the field <code>dropoffCityId</code>.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public String getDropoffCityId ()
	{
		return dropoff_city_id;
	}

	/** {@inheritDoc} */
	@Override
	public void setDropoffCityId (String k)
	{
		dropoff_city_id = k;
	}

	/**
	 * <p>Getter for the field <code>dropoffNotes</code>.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public String getDropoffNotes ()
	{
		return dropoff_notes;
	}

	/** {@inheritDoc} */
	@Override
	public void setDropoffNotes (String s)
	{
		dropoff_notes = s;
	}

	/**
	 * <p>Getter for the field <code>notes</code>.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public String getNotes ()
	{
		return notes;
	}

	/** {@inheritDoc} */
	@Override
	public void setNotes (String s)
	{
		notes = s;
	}


	/**
	 * <p>Binds all table fields to a statement</p>
	 *
	 * @param stmt a {@link com.renvalor.dblib.DbStatement} object.
	 * @param err a {@link com.renvalor.commonobjects.error.errorInfo} object.
	 * @return <code>true</code>
	 */
	@Override
	protected boolean bindAllColumns (DbStatement stmt,
		errorInfo err)
	{
		// Positions 1-21 must match the column order in getInsertString and getReplaceString.
		// pickup_time and dropoff_time must be non-null here, because toDbField is called on them.
		stmt
			.bind (company_id, 1, err)
			.bind (employee_id, 2, err)
			.bind (year, 3, err)
			.bind (travel_nr, 4, err)
			.bind (month, 5, err)
			.bind (row_nr, 6, err)
			.bind (row_uid, 7, err)
			.bind (pickup_date, 8, err)
			.bind (pickup_time.toDbField (), 9, err)
			.bind (pickup_country_id, 10, err)
			.bind (pickup_city_id, 11, err)
			.bind (pickup_notes, 12, err)
			.bind (dropoff_date, 13, err)
			.bind (dropoff_time.toDbField (), 14, err)
			.bind (dropoff_country_id, 15, err)
			.bind (dropoff_city_id, 16, err)
			.bind (dropoff_notes, 17, err)
			.bind (notes, 18, err)
			.bind (local_modified, 19, err)
			.bind (server_crc, 20, err)
			.bind (sync_stamp, 21, err);
		return true;
	}

	/**
	 * <p>Binds only the primary key fields to the statement
	 *
	 * @param stmt a {@link com.renvalor.dblib.DbStatement} object.
	 * @param err a {@link com.renvalor.commonobjects.error.errorInfo} object.
	 * @return <code>true</code>
	 */
	@Override
	protected boolean bindStatementByPrimaryKey (DbStatement stmt,
		errorInfo err)
	{
		stmt
			.bind (company_id, 1, err)
			.bind (employee_id, 2, err)
			.bind (year, 3, err)
			.bind (travel_nr, 4, err)
			.bind (month, 5, err)
			.bind (row_nr, 6, err);
		return true;
	}

	/**
	 * <p>Binds all the fields of the table before an update statement execution
	 *
	 * @param stmt a {@link com.renvalor.dblib.DbStatement} object.
	 * @param err a {@link com.renvalor.commonobjects.error.errorInfo} object.
	 * @return <code>true</code>
	 */
	@Override
	protected boolean bindForFullUpdate (DbStatement stmt, 
		errorInfo err)
	{
		// The non-key columns come first and the six key columns last. This matches
		// getUpdateString, where the key forms the trailing where clause, so positions 16-21 are
		// the primary key.
		stmt
			.bind (row_uid, 1, err)
			.bind (pickup_date, 2, err)
			.bind (pickup_time.toDbField (), 3, err)
			.bind (pickup_country_id, 4, err)
			.bind (pickup_city_id, 5, err)
			.bind (pickup_notes, 6, err)
			.bind (dropoff_date, 7, err)
			.bind (dropoff_time.toDbField (), 8, err)
			.bind (dropoff_country_id, 9, err)
			.bind (dropoff_city_id, 10, err)
			.bind (dropoff_notes, 11, err)
			.bind (notes, 12, err)
			.bind (local_modified, 13, err)
			.bind (server_crc, 14, err)
			.bind (sync_stamp, 15, err)
			.bind (company_id, 16, err)
			.bind (employee_id, 17, err)
			.bind (year, 18, err)
			.bind (travel_nr, 19, err)
			.bind (month, 20, err)
			.bind (row_nr, 21, err);
		return true;
	}

	/**
	 * <p>Binds the primary key of the table to an existing query
	 *
	 * @param query a {@link com.renvalor.dblib.DbBaseQuery} representing the
	 * query to be bound to
	 * @param err a {@link com.renvalor.commonobjects.error.errorInfo} object.
	 * @return <code>true</code>
	 */
	@Override
	protected boolean bindQueryByPrimaryKey (DbBaseQuery query,
		errorInfo err)
	{
		// Query parameters are 0-based, unlike DbStatement.bind, which starts at 1.
		query.setParameter (company_id, 0);
		query.setParameter (employee_id, 1);
		query.setParameter (year, 2);
		query.setParameter (travel_nr, 3);
		query.setParameter (month, 4);
		query.setParameter (row_nr, 5);
		return true;
	}

	@Override
	protected boolean bindFullIterator (DbBaseQuery query, errorInfo err)
	{
		// Only five key parts are bound because getFullIteratorString filters by company,
		// employee, year, travel_nr and month. It covers every row of one month of a travel,
		// whatever its row_nr.
		query.setParameter (company_id, 0);
		query.setParameter (employee_id, 1);
		query.setParameter (year, 2);
		query.setParameter (travel_nr, 3);
		query.setParameter (month, 4);
		return true;
	}

	/**
	 * <p>Sets all the values of the current query result set to the
	 * current object</p>
	 *
	 * @param sel a {@link com.renvalor.dblib.DbBaseQuery} object.
	 */
	@Override
	protected void getDbValues (DbBaseQuery sel)
	{
		// Result columns are 0-based and follow the order of getSelectStringSTATIC. String columns
		// are trimmed, so padded database values compare equal to the trimmed values used in keys
		// and protobuf.
		company_id =
			((sel.getValue (0, company_id))).trim ();
		employee_id =
			((sel.getValue (1, employee_id))).trim ();
		year =
			sel.getValue (2, year);
		travel_nr =
			sel.getValue (3, travel_nr);
		month =
			sel.getValue (4, month);
		row_nr =
			sel.getValue (5, row_nr);
		row_uid =
			((sel.getValue (6, row_uid))).trim ();
		pickup_date =
			sel.getValue (7, pickup_date);
		// The time is read using the database field type of HRSpecializedTime and rebuilt from it.
		// This mirrors the toDbField call used when binding.
		pickup_time =
			HRSpecializedTime.buildFromDbField (sel.getValue (8, HRSpecializedTime.getDbFieldTYPE ()));
		pickup_country_id =
			((sel.getValue (9, pickup_country_id))).trim ();
		pickup_city_id =
			((sel.getValue (10, pickup_city_id))).trim ();
		pickup_notes =
			((sel.getValue (11, pickup_notes))).trim ();
		dropoff_date =
			sel.getValue (12, dropoff_date);
		dropoff_time =
			HRSpecializedTime.buildFromDbField (sel.getValue (13, HRSpecializedTime.getDbFieldTYPE ()));
		dropoff_country_id =
			((sel.getValue (14, dropoff_country_id))).trim ();
		dropoff_city_id =
			((sel.getValue (15, dropoff_city_id))).trim ();
		dropoff_notes =
			((sel.getValue (16, dropoff_notes))).trim ();
		notes =
			((sel.getValue (17, notes))).trim ();
		local_modified =
			sel.getValue (18, local_modified);
		server_crc =
			sel.getValue (19, server_crc);
		sync_stamp =
			sel.getValue (20, sync_stamp);
	}

	//Constructors

	/**
	 * <p>Constructor</p>
	 *
	 * @param mgr a {@link com.renvalor.hrobjects.HTR.workobjects.HTRTravelServiceMgr} object.
	 */
	public HTRTravelCarRental (HTRTravelServiceMgr mgr)
	{
		super(mgr);
	}

	//Methods to help general code build sql queries

	/**
	 * <p>Returns the number of fields of the table</p>
	 *
	 * @return a int.
	 */
	public int getFieldCount ()
	{
		return getFieldCountSTATIC ();
	}

	/**
	 * <p>Returns the name of the table</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public String getTableName ()
	{
		return getTableNameSTATIC ();
	}

	/**
	 * <p>Returns the select statement on all the fields of the table</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public String getSelectString ()
	{
		return getSelectStringSTATIC ();
	}

	/**
	 * <p>Creates a new DbDao from the current type and return it
	 *
	 * @return a {@link com.renvalor.dblib.DbDao} object.
	 */
	@Override
	public DbDao factoryNew ()
	{
		return new HTRTravelCarRental (owner);
	}

	/**
	 * <p>Empties all the values of the current object.
	 */
	@Override
	public void emptyValues ()
	{
		super.emptyValues ();
		// Dates and times are reset to zero values, not null, so later toDbField and protobuf
		// conversions do not see null. The key fields are left to super.emptyValues.
		pickup_date = HRDate.zero ();
		pickup_time = HRSpecializedTime.zero ();
		pickup_country_id = "";
		pickup_city_id = "";
		pickup_notes = "";
		dropoff_date = HRDate.zero ();
		dropoff_time = HRSpecializedTime.zero ();
		dropoff_country_id = "";
		dropoff_city_id = "";
		dropoff_notes = "";
		notes = "";
	}

	/**
	 * <p>Copies values from a parent object to the keys of the current object.
	 *
	 * @param src the parent object, which values to be copied from
	 * @return <code>true</code>
	 */
	@Override
	public boolean SetKeyForParent (DbDao src)
	{
		// The parent must be an HTRTravelHead, or the cast throws ClassCastException. Only the
		// travel key is copied; month and row_nr stay as they were.
		HTRTravelHead p = (HTRTravelHead) src;
		company_id = p.getCompanyId ();
		employee_id = p.getEmployeeId ();
		year = p.getYear ();
		travel_nr = p.getTravelNr ();
		return true;
	}

	/**
	 * <p>Creates a new HRDbBidirectionalSE object representing the error
	 * container for the current object</p>
	 *
	 * @return a {@link com.renvalor.hrobjects.HRDbBidirectionalSE} object.
	 */
	@Override
	protected HRDbBidirectionalSE factoryNewError ()
	{
		return new HTRTravelCarRentalSE ();
	}

	/**
	 * <p>Select the records to be sent to the server for a new table synchronization.
	 * <p>
	 * Only the records of the current travel with local_modified greater than 0
	 * are selected.
	 *
	 * @param iter a {@link com.renvalor.dblib.DbIteratorContainer} object.
	 * @param err a {@link com.renvalor.commonobjects.error.errorInfo} object.
	 * @return a boolean.
	 */
	@Override
	public boolean iterateWebService (DbIteratorContainer iter, errorInfo err)
	{
		// The query is built and opened only on the first call for a given iterator. Later calls
		// just advance it, so changing the key fields between calls does not change the filter.
		if (!iter.isInitialized ())
		{
			iter.setQryString (
				getSelectString () +
				" where local_modified > 0 and company_id = ? and employee_id = ? and year = ? and travel_nr = ?");
			DbQuery qry = iter.getStmtIterate ();
			qry.setParameter (company_id, 0);
			qry.setParameter (employee_id, 1);
			qry.setParameter (year, 2);
			qry.setParameter (travel_nr, 3);
			qry.open (err);
		}
		boolean bRet = super.iterateOnSelf (iter, err);
		return bRet;
	}

	/**
	 * <p>Copies all data fields from this object to another object
	 * passed as a parameter
	 * NOT IMPLEMENTED FOR THIS CLASS
	 *
	 * @param cpy a {@link com.renvalor.dblib.DbBidirectionalDao} object.
	 */
	@Override
	public void cloneValues (DbBidirectionalDao cpy)
	{
		// Any call throws RuntimeException.
		throw new RuntimeException ("NOT IMPLEMENTED !");
	}

	/**
	 * <p>Assigns the next local draft number to row_nr, within the rows
	 * of the same travel and month.
	 * @param err a {@link com.renvalor.commonobjects.error.errorInfo} object.
	 */
	@Override
	protected void setNextLocalDraftNumber (errorInfo err)
	{
		// The new row_nr is the next local draft number within the rows of the same company,
		// employee, year, travel_nr and month. The values are inlined into the SQL fragment;
		// strings go through quoteSimple, and the numbers are inserted as they are.
		super.setNextLocalDraftNumber(err);
		if (err.isAllOk())
		{
			String additional  = "company_id = " + StringUtilities.quoteSimple(company_id)
			 + " and employee_id =" + StringUtilities.quoteSimple(employee_id)
			 + " and year =" + year
			 + " and travel_nr =" + travel_nr
			 + " and month =" + month;
			row_nr = getNextLocalDraftNumber(getTableNameSTATIC(),"row_nr", additional, err);
		}
	}

	private void SetEmployeeIdentFromProto(HREmployeeIdent protoIdent)
	{
		// Identifiers from protobuf are trimmed so that they match the trimmed values read from
		// the database.
		company_id = protoIdent.getCompanyId().trim();
		employee_id = protoIdent.getEmployeeId().trim();
	}


	private void SetKeyFromProto(HTRTravelCarRentalIdent key)
	{
		SetEmployeeIdentFromProto(key.getTravelId().getEmployee());
		year = key.getTravelId().getYear();
		travel_nr = key.getTravelId().getTravelNr();
		month = key.getMonth();
		row_nr = key.getRowNr();

	}

	private void SetDataFromProto(HTRTravelCarRentalData protoData)
	{
		pickup_date = ProtobufConverters.parse(protoData.getPickupDate());
		pickup_time = HRProtobufConverters.parse(protoData.getPickupTime());
		pickup_country_id = protoData.getPickupCountryId().trim();
		pickup_city_id = protoData.getPickupCityId().trim();
		pickup_notes = protoData.getPickupNotes().trim();
		dropoff_date = ProtobufConverters.parse(protoData.getDropoffDate());
		dropoff_time = HRProtobufConverters.parse(protoData.getDropoffTime());
		dropoff_country_id = protoData.getDropoffCountryId().trim();
		dropoff_city_id = protoData.getDropoffCityId().trim();
		dropoff_notes = protoData.getDropoffNotes().trim();
		notes = protoData.getNotes().trim();
	}


	/**
	 * <p>Loads the fields of the current object from a Protobuf record</p>
	 *
	 * @param protoObj Protobuf object to be used for fields data
	 */
	@Override
	public void fromProto(GeneratedMessageV3 protoObj)
	{
		// The base class runs first. row_uid, server_crc and every key and data field are then
		// overwritten from the record, so any of those fields the base class set are replaced. The
		// object must be an HTRTravelCarRentalRecord, or the cast throws.
		super.fromProto(protoObj);
		HTRTravelCarRentalRecord protoRec = (HTRTravelCarRentalRecord) protoObj;
		row_uid = protoRec.getRowUid().trim();
		// The CRC arrives as hex text and is trimmed before parsing. toProto writes it back with
		// buildCrcHex.
		server_crc = ProtobufConverters.parseCrcHex(protoRec.getCrc().trim());
		SetKeyFromProto(protoRec.getKey());
		SetDataFromProto(protoRec.getData());

	}

	/**
	 * Builds the Protobuf object
	 * @return HTRTravelCarRentalRecord object
	 */
	@Override
	public HTRTravelCarRentalRecord toProto()
	{
		return HTRTravelCarRentalRecord.newBuilder()
		.setRowUid(row_uid)
		.setCrc(ProtobufConverters.buildCrcHex(server_crc))
		.setKey(getHTRTravelCarRentalIdent())
		.setData(getHTRTravelCarRentalData())
		.build();
	}

	public HTRTravelCarRentalIdent getHTRTravelCarRentalIdent()
	{
		return HTRTravelCarRentalIdent.newBuilder()
				.setTravelId(getHTRTravelIdent())
				.setMonth(month)
				.setRowNr(row_nr)
				.build();
	}

	public HREmployeeIdent getHREmployeeIdent()
	{
		return HREmployeeIdent.newBuilder()
				.setCompanyId(company_id)
				.setEmployeeId(employee_id)
				.build();
	}

	public HTRTravelIdent getHTRTravelIdent()
	{
		return HTRTravelIdent.newBuilder()
				.setEmployee(getHREmployeeIdent())
				.setYear(year)
				.setTravelNr(travel_nr)
				.build();
	}

	public HTRTravelCarRentalData getHTRTravelCarRentalData()
	{
		return HTRTravelCarRentalData.newBuilder()
				.setPickupDate(ProtobufConverters.parse(pickup_date))
				.setPickupTime(HRProtobufConverters.parse(pickup_time))
				.setPickupCountryId(pickup_country_id)
				.setPickupCityId(pickup_city_id)
				.setPickupNotes(pickup_notes)
				.setDropoffDate(ProtobufConverters.parse(dropoff_date))
				.setDropoffTime(HRProtobufConverters.parse(dropoff_time))
				.setDropoffCountryId(dropoff_country_id)
				.setDropoffCityId(dropoff_city_id)
				.setDropoffNotes(dropoff_notes)
				.setNotes(notes)
				.build();
	}

	/**
	 * <p>Iterates on all of the current table records which depend on
	 * the current key for the parent table</p>
	 *
	 * @param iter a {@link com.renvalor.dblib.DbIteratorContainer} object.
	 * @param err a {@link com.renvalor.commonobjects.error.errorInfo} object.
	 * @return the next <code>HTRTravelCarRental</code> object
	 */
	public HTRTravelCarRental iterateOnTravelHead (DbIteratorContainer iter, errorInfo err)
	{
		// This filters by travel only, with no month, so it returns every rental row of the parent
		// travel, unlike getFullIteratorString. Each call yields a new object from iterateOnNew,
		// not this instance.
		if (!iter.isInitialized ())
		{
			iter.setQryString (
				getSelectString () +
				" where company_id = ? and employee_id = ? and year = ? and travel_nr = ?");
			DbQuery qry = iter.getStmtIterate ();
			qry.setParameter (company_id, 0);
			qry.setParameter (employee_id, 1);
			qry.setParameter (year, 2);
			qry.setParameter (travel_nr, 3);
			qry.open (err);
		}
		return (HTRTravelCarRental) iterateOnNew (iter, err);
	}

	/**
	 * <p>Deletes the local rows left stale by a sync</p>
	 *
	 * @param s a int.
	 * @param dtRange a {@link com.renvalor.commoninterfaces.datetime.IHRDateRange} object.
	 * @param consolidation a {@link com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList} object.
	 * @param ctx a {@link com.renvalor.dblib.DbSyncContext} object.
	 * @param err a {@link com.renvalor.commonobjects.error.errorInfo} object.
	 * @return a int.
	 */
	public static int customSyncTable(int s, IHRDateRange dtRange, HTRTravelIdentList consolidation, DbSyncContext ctx, errorInfo err)
	{
	int res;
	{
		DbStatement st = DbSelector.get().createStatement();
		StringBuilder qryString = new StringBuilder();
		qryString.append(" delete from ");
		qryString.append(getTableNameSTATIC());
		qryString.append('\n');
		qryString.append("where ");
		// A null list and an empty list both take the date-range branch. An empty list cannot
		// reach the key branch, so that branch never builds an "and ( )" with nothing inside.
		if ((consolidation == null) || (consolidation.isEmpty()))
		{
			// bind to parent by date range. This deletes the detail entries without a parent entry
			// and the not re-synced ones whose parent entry overlaps the date range.
			// The date range refers to the start/end date of the parent entry.
			qryString.append('\n');
			qryString.append("not exists (");
			qryString.append("\n     select 1 from ");
			qryString.append(HTRTravelHead.getTableNameSTATIC());
			qryString.append(" x ");
			qryString.append("\n     where x.company_id = ");
			qryString.append(getTableNameSTATIC());
			qryString.append(".company_id");
			qryString.append("\n     and x.employee_id = ");
			qryString.append(getTableNameSTATIC());
			qryString.append(".employee_id");
			qryString.append("\n     and x.year = ");
			qryString.append(getTableNameSTATIC());
			qryString.append(".year");
			qryString.append("\n     and x.travel_nr = ");
			qryString.append(getTableNameSTATIC());
			qryString.append(".travel_nr");
			qryString.append("\n)");
			qryString.append('\n');
			qryString.append("or");
			qryString.append('\n');
			qryString.append("(exists (");
			qryString.append("\n     select 1 from ");
			qryString.append(HTRTravelHead.getTableNameSTATIC());
			qryString.append(" y ");
			qryString.append("\n     where y.company_id = ");
			qryString.append(getTableNameSTATIC());
			qryString.append(".company_id");
			qryString.append("\n     and y.employee_id = ");
			qryString.append(getTableNameSTATIC());
			qryString.append(".employee_id");
			qryString.append("\n     and y.year = ");
			qryString.append(getTableNameSTATIC());
			qryString.append(".year");
			qryString.append("\n     and y.travel_nr = ");
			qryString.append(getTableNameSTATIC());
			qryString.append(".travel_nr");
			// This is an overlap test: a head matches when it ends on or after the range start and
			// starts on or before the range end. For example, a head from the 10th to the 20th
			// overlaps a range from the 15th to the 25th.
			qryString.append("\n     and y.end_date >= ? and y.start_date <= ?");
			qryString.append("\n )");
			// The unqualified sync_stamp refers to the outer rental table, not to the travel head
			// y, because this predicate sits outside the exists subquery.
			qryString.append("\n and sync_stamp < ?");
			qryString.append("\n)");
		}
		else
		{
			// bind to parent by key. Add this to the where condition
			qryString.append('\n');
			qryString.append("sync_stamp < ?");
			qryString.append('\n');
			qryString.append("and (");
			// One parenthesised key group is emitted per travel ident, joined by " or ". Three
			// idents give three groups and 1 + 3*4 = 13 placeholders, counting the leading
			// sync_stamp.
			qryString.append(StringUtilities.join(
					" or ", Collections.nCopies(consolidation.getProtoArray().size(), 
							"(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)")));
			qryString.append(" ) ");
		}
		st.setSqlString(qryString.toString());
		 {
			// Binding is 1-based and must follow the placeholder order of the SQL built above. The
			// date branch binds start date, end date, then sync level. The key branch binds sync
			// level first, then four values per ident in the order company, employee, year,
			// travel_nr.
			int k = 1;
			if ((consolidation == null) || (consolidation.isEmpty()))
			{
				st.bind(dtRange.getStartDate(), k++, err);
				st.bind(dtRange.getEndDate(), k++, err);
				st.bind(ctx.getSyncLevel(err), k++, err);
			}
			else
			{
				// Each ident is read from the same list that sized the placeholder groups, so the
				// number of binds matches the number of groups.
				st.bind(ctx.getSyncLevel(err), k++, err);
				for (HTRTravelIdent ident : consolidation.getProtoArray())
				{
					st.bind(ident.getEmployee().getCompanyId().trim(), k++, err);
					st.bind(ident.getEmployee().getEmployeeId().trim(), k++, err);
					st.bind(ident.getYear(), k++, err);
					st.bind(ident.getTravelNr(), k++, err);
				}
			}
		}
		// Deletes local car rental rows left over after a sync and returns the affected row count.
		// With no consolidation list, it removes rows whose travel head no longer exists, and rows
		// whose head overlaps dtRange but whose sync_stamp is older than the current sync level.
		// With a list, it removes only older-stamped rows of the listed travels. Parameter s is
		// not read here.
		res = st.executeUpdateDelete(err);
	}
		return res;
	}

	/**
	 * <p>process protobuf message object</p>
	 *
	 * @param lst a {@link java.util.List} object.
	 * @param ctx a {@link com.renvalor.dblib.DbSyncContext} object.
	 * @param err a {@link com.renvalor.commonobjects.error.errorInfo} object.
	 */
	public void processProtoArray(List<HTRTravelCarRentalRecord> lst, DbSyncContext ctx, errorInfo err)
	{
		// One instance is reused for every record. emptyValues clears the previous record's data
		// first, so a field missing from a message does not keep an older value. The loop stops at
		// the first failed replace, so records before it stay written and later ones are skipped.
		for (HTRTravelCarRentalRecord protoObj : lst)
		{
			emptyValues();
			fromProto(protoObj);
			// The sync stamp is set after fromProto, so the parsed record cannot overwrite the
			// stamp of the current sync. customSyncTable later compares against this stamp to keep
			// rows that were re-synced.
			ctx.setSyncStamp(this);
			doReplace(err);
			if (!err.isAllOk())
			{
				break;
			}

		}
	}

	//Constants
	public static final int getFieldCountSTATIC () {return 21;}
	public static final String getSelectStringSTATIC()
	{
		return
			"select " +
			"company_id, " +
			"employee_id, " +
			"year, " +
			"travel_nr, " +
			"month, " +
			"row_nr, " +
			"row_uid, " +
			"pickup_date, " +
			"pickup_time, " +
			"pickup_country_id, " +
			"pickup_city_id, " +
			"pickup_notes, " +
			"dropoff_date, " +
			"dropoff_time, " +
			"dropoff_country_id, " +
			"dropoff_city_id, " +
			"dropoff_notes, " +
			"notes, " +
			"local_modified, " +
			"server_crc, " +
			"sync_stamp " +
			"from htr_travel_car_rental ";
	}
	public static final String getTableNameSTATIC() {return "htr_travel_car_rental";}
	@Override
	protected String getDeleteString ()
	{
	return
		 "delete from htr_travel_car_rental where " +
		 "company_id = ? AND " +
		 " employee_id = ? AND " +
		 " year = ? AND " +
		 " travel_nr = ? AND " +
		 " month = ? AND " +
		 " row_nr = ? " ;
	}
	@Override
	protected String getExistenceQueryString ()
	{
	// The inner "limit 1" lets the exists subquery stop at the first matching row. The six
	// placeholders follow bindQueryByPrimaryKey.
	return
		 "select exists(select 1 from htr_travel_car_rental where " +
		 "company_id = ? AND " +
		 " employee_id = ? AND " +
		 " year = ? AND " +
		 " travel_nr = ? AND " +
		 " month = ? AND " +
		 " row_nr = ? " + " limit 1)";
	}
	@Override
	protected String getFullIteratorString ()
	{
	return
		 "select " +
		 "company_id, " +
		 "employee_id, " +
		 "year, " +
		 "travel_nr, " +
		 "month, " +
		 "row_nr, " +
		 "row_uid, " +
		 "pickup_date, " +
		 "pickup_time, " +
		 "pickup_country_id, " +
		 "pickup_city_id, " +
		 "pickup_notes, " +
		 "dropoff_date, " +
		 "dropoff_time, " +
		 "dropoff_country_id, " +
		 "dropoff_city_id, " +
		 "dropoff_notes, " +
		 "notes, " +
		 "local_modified, " +
		 "server_crc, " +
		 "sync_stamp " +
		 "from htr_travel_car_rental WHERE company_id = ? AND " +
		 " employee_id = ? AND " +
		 " year = ? AND " +
		 " travel_nr = ? AND " +
		 " month = ? " ;
	}
	@Override
	protected String getInsertString ()
	{
	return
		 "insert into htr_travel_car_rental(company_id, employee_id, year, travel_nr, month, row_nr, row_uid, pickup_date, pickup_time, pickup_country_id, pickup_city_id, pickup_notes, dropoff_date, dropoff_time, dropoff_country_id, dropoff_city_id, dropoff_notes, notes, local_modified, server_crc, sync_stamp) values" +
		 "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	@Override
	protected String getReplaceString ()
	{
	// The replace keeps the same column order as the insert, so bindAllColumns serves both.
	// processProtoArray uses it through doReplace to insert or overwrite a row by its primary key.
	return
		 "replace into htr_travel_car_rental(company_id, employee_id, year, travel_nr, month, row_nr, row_uid, pickup_date, pickup_time, pickup_country_id, pickup_city_id, pickup_notes, dropoff_date, dropoff_time, dropoff_country_id, dropoff_city_id, dropoff_notes, notes, local_modified, server_crc, sync_stamp) values" +
		 "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	@Override
	protected String getSelectByPrimaryKeyString ()
	{
	return
		 "select " +
		 "company_id, " +
		 "employee_id, " +
		 "year, " +
		 "travel_nr, " +
		 "month, " +
		 "row_nr, " +
		 "row_uid, " +
		 "pickup_date, " +
		 "pickup_time, " +
		 "pickup_country_id, " +
		 "pickup_city_id, " +
		 "pickup_notes, " +
		 "dropoff_date, " +
		 "dropoff_time, " +
		 "dropoff_country_id, " +
		 "dropoff_city_id, " +
		 "dropoff_notes, " +
		 "notes, " +
		 "local_modified, " +
		 "server_crc, " +
		 "sync_stamp " +
		 "from htr_travel_car_rental where " +
		 "company_id = ? AND " +
		 " employee_id = ? AND " +
		 " year = ? AND " +
		 " travel_nr = ? AND " +
		 " month = ? AND " +
		 " row_nr = ? " ;
	}
	@Override
	protected String getUpdateString ()
	{
	return
		 "update htr_travel_car_rental set " +
		 "row_uid = ?, " +
		 " pickup_date = ?, " +
		 " pickup_time = ?, " +
		 " pickup_country_id = ?, " +
		 " pickup_city_id = ?, " +
		 " pickup_notes = ?, " +
		 " dropoff_date = ?, " +
		 " dropoff_time = ?, " +
		 " dropoff_country_id = ?, " +
		 " dropoff_city_id = ?, " +
		 " dropoff_notes = ?, " +
		 " notes = ?, " +
		 " local_modified = ?, " +
		 " server_crc = ?, " +
		 " sync_stamp = ? where " +
		 "company_id = ? AND " +
		 " employee_id = ? AND " +
		 " year = ? AND " +
		 " travel_nr = ? AND " +
		 " month = ? AND " +
		 " row_nr = ? " ;
	}
}
