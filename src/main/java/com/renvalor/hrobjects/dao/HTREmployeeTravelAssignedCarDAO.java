/*
 * Maps one row of htr_employee_assigned_cars onto fields, and DbSyncableDao reads and writes that
 * row through the SQL strings and bind methods here. A row holds a car assignment under a travel
 * car agreement, with a plate, dates and fuel card details. The key is company_id, employee_id and
 * travel_car_agreement_id; the seven other declared columns and sync_stamp are data. Every SQL
 * string's placeholder order must match its bind method, where statement binds count from 1 and
 * query parameters from 0. getDbValues reads the eleven selected columns in the fixed order of the
 * select lists, and emptyValues supplies blank defaults for the non-key data.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HTREmployeeTravelAssignedCarDAO extends DbSyncableDao
{
    /*column definitions*/
    protected String company_id;
    protected String employee_id;
    protected String travel_car_agreement_id;
    /**
     * Date columns use the IHRDate interface; emptyValues fills them with HRDate.zero() rather
     * than null.
     */
    protected IHRDate start_date;
    protected IHRDate end_date;
    protected String license_plate;
    protected String fuel_card_number;
    protected IHRDate fuel_card_start_date;
    protected IHRDate fuel_card_end_date;
    protected String fuel_card_description;
    /*properties support*/
    public int getFieldCount() {
        // The ten declared columns plus the inherited sync_stamp make eleven.
        return getFieldCountSTATIC();
    }
    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }
    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }
    public static String getColumnsStringSTATIC(String istrTableName)
    {
        // With "c", each column becomes c.company_id and so on; with null, the names stay
        // unqualified.
        String sep = (istrTableName != null) ? istrTableName + "." : "";
        return String.format("%1$scompany_id, %1$semployee_id, %1$stravel_car_agreement_id, %1$sstart_date, %1$send_date, %1$slicense_plate, %1$sfuel_card_number, %1$sfuel_card_start_date, %1$sfuel_card_end_date, %1$sfuel_card_description, %1$ssync_stamp ", sep);
    }
    public static String getSelectStringSTATIC()
    {
        // Uses unqualified columns, and the trailing space left by the column list lets a clause
        // follow the table name.
        return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
    }
    public String getCompanyId()
    {
        return company_id;
    }
    public void setCompanyId(String profileValue)
    {
        company_id = profileValue;
    }
    public String getEmployeeId()
    {
        return employee_id;
    }
    public void setEmployeeId(String profileValue)
    {
        employee_id = profileValue;
    }
    public String getTravelCarAgreementId()
    {
        return travel_car_agreement_id;
    }
    public void setTravelCarAgreementId(String profileValue)
    {
        travel_car_agreement_id = profileValue;
    }
    public IHRDate getStartDate()
    {
        return start_date;
    }
    public void setStartDate(IHRDate profileValue)
    {
        start_date = profileValue;
    }
    public IHRDate getEndDate()
    {
        return end_date;
    }
    public void setEndDate(IHRDate profileValue)
    {
        end_date = profileValue;
    }
    public String getLicensePlate()
    {
        return license_plate;
    }
    public void setLicensePlate(String profileValue)
    {
        license_plate = profileValue;
    }
    public String getFuelCardNumber()
    {
        return fuel_card_number;
    }
    public void setFuelCardNumber(String profileValue)
    {
        fuel_card_number = profileValue;
    }
    public IHRDate getFuelCardStartDate()
    {
        return fuel_card_start_date;
    }
    public void setFuelCardStartDate(IHRDate profileValue)
    {
        fuel_card_start_date = profileValue;
    }
    public IHRDate getFuelCardEndDate()
    {
        return fuel_card_end_date;
    }
    public void setFuelCardEndDate(IHRDate profileValue)
    {
        fuel_card_end_date = profileValue;
    }
    public String getFuelCardDescription()
    {
        return fuel_card_description;
    }
    public void setFuelCardDescription(String profileValue)
    {
        fuel_card_description = profileValue;
    }
    /*statements support*/
    @Override
    protected boolean bindAllColumns(DbStatement istm, errorInfo eInfo) {

		// Positions 1 to 11 mirror the insert and replace column lists; each field's declared type
		// selects the bind overload for strings or dates.
		istm.bind(company_id, 1, eInfo);
		istm.bind(employee_id, 2, eInfo);
		istm.bind(travel_car_agreement_id, 3, eInfo);
		istm.bind(start_date, 4, eInfo);
		istm.bind(end_date, 5, eInfo);
		istm.bind(license_plate, 6, eInfo);
		istm.bind(fuel_card_number, 7, eInfo);
		istm.bind(fuel_card_start_date, 8, eInfo);
		istm.bind(fuel_card_end_date, 9, eInfo);
		istm.bind(fuel_card_description, 10, eInfo);
		istm.bind(sync_stamp, 11, eInfo);
        return true;
    }
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement istm, errorInfo eInfo) {

		// Binds the three key columns in the order of the delete, existence and select-by-key
		// where clauses.
		istm.bind(company_id, 1, eInfo);
		istm.bind(employee_id, 2, eInfo);
		istm.bind(travel_car_agreement_id, 3, eInfo);
        return true;
    }
    @Override
    protected boolean bindForFullUpdate(DbStatement istm, errorInfo eInfo) {

		// The eight set-clause values take positions 1 to 8 and the three keys take 9 to 11, the
		// order in which the update string lists them.
		istm.bind(start_date, 1, eInfo);
		istm.bind(end_date, 2, eInfo);
		istm.bind(license_plate, 3, eInfo);
		istm.bind(fuel_card_number, 4, eInfo);
		istm.bind(fuel_card_start_date, 5, eInfo);
		istm.bind(fuel_card_end_date, 6, eInfo);
		istm.bind(fuel_card_description, 7, eInfo);
		istm.bind(sync_stamp, 8, eInfo);
		istm.bind(company_id, 9, eInfo);
		istm.bind(employee_id, 10, eInfo);
		istm.bind(travel_car_agreement_id, 11, eInfo);
        return true;
    }
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo eInfo) {
        // Sets 0-based parameters for the three-key lookup.
        q.setParameter(company_id, 0);
        q.setParameter(employee_id, 1);
        q.setParameter(travel_car_agreement_id, 2);
        return true;
    }
    @Override
    protected boolean bindFullIterator(DbBaseQuery q, errorInfo eInfo) {
        // travel_car_agreement_id is omitted to match the two-condition full iterator, which
        // returns every agreement row for one company and employee.
        q.setParameter(company_id, 0);
        q.setParameter(employee_id, 1);
        return true;
    }
    /*reads column values from a query result*/
    public void getDbValues(DbBaseQuery iquery, int firstCol) {

		// Offsets from firstCol let reading start anywhere in a wider result: with firstCol 2,
		// company_id comes from column 2 and sync_stamp from 12. String columns are trimmed, and
		// dates are kept as returned.
		company_id = iquery.getValue(firstCol, company_id).trim();
		employee_id = iquery.getValue(firstCol+1, employee_id).trim();
		travel_car_agreement_id = iquery.getValue(firstCol+2, travel_car_agreement_id).trim();
		start_date = iquery.getValue(firstCol+3, start_date);
		end_date = iquery.getValue(firstCol+4, end_date);
		license_plate = iquery.getValue(firstCol+5, license_plate).trim();
		fuel_card_number = iquery.getValue(firstCol+6, fuel_card_number).trim();
		fuel_card_start_date = iquery.getValue(firstCol+7, fuel_card_start_date);
		fuel_card_end_date = iquery.getValue(firstCol+8, fuel_card_end_date);
		fuel_card_description = iquery.getValue(firstCol+9, fuel_card_description).trim();
		sync_stamp = iquery.getValue(firstCol+10, sync_stamp);
    }
    @Override
    public void getDbValues(DbBaseQuery iquery) {
        // Column 0 matches the layout of this class's own select strings.
        getDbValues(iquery, 0);
    }
    @Override
    public void emptyValues() {
        super.emptyValues();

		// After the base-class reset, non-key columns get zero dates and empty strings; the three
		// key columns are not touched here.
		start_date = HRDate.zero();
		end_date = HRDate.zero();
		license_plate = "";
		fuel_card_number = "";
		fuel_card_start_date = HRDate.zero();
		fuel_card_end_date = HRDate.zero();
		fuel_card_description = "";
    }
    @Override
    public String toString() {
        // Gives text such as C1/E42/A3, built from the key columns only.
        return StringUtilities.join("/", Arrays.asList(company_id, employee_id, travel_car_agreement_id));
    }
    @Override
    public int hashCode() {
        // Uses the same three key columns that equals compares.
        return toString().hashCode();
    }
    @Override
    public boolean equals(Object iobj) {
        // Other types and null return false; the plate, dates and fuel card data do not affect
        // equality.
        if (iobj instanceof HTREmployeeTravelAssignedCarDAO)
        {
            HTREmployeeTravelAssignedCarDAO it = (HTREmployeeTravelAssignedCarDAO)iobj;
        	if ((StringUtilities.Equal(it.company_id, company_id)) &&
        		(StringUtilities.Equal(it.employee_id, employee_id)) &&
        		(StringUtilities.Equal(it.travel_car_agreement_id, travel_car_agreement_id)))
        	    return true;
        }
        return false;
    }
    /*static methods*/
    public static int getFieldCountSTATIC() {
        // Must equal the number of selected columns and of insert and replace placeholders.
        return 11;
    }

    public static String getTableNameSTATIC() {
        return "htr_employee_assigned_cars";
    }

    /*get queries string methods for DbSyncableDao template*/
    @Override
    protected String getDeleteString() {
        return "delete from htr_employee_assigned_cars where company_id = ? AND employee_id = ? AND travel_car_agreement_id = ?";
    }

    @Override
    protected String getExistenceQueryString() {
        // Yields one boolean; its three placeholders take the keys in the same order as both
        // primary-key bind methods.
        return "select exists(select 1 from htr_employee_assigned_cars where company_id = ? AND employee_id = ? AND travel_car_agreement_id = ? limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // Filters on company and employee only, so it lists every assigned car of one employee, in
        // getDbValues column order.
        return "select company_id, employee_id, travel_car_agreement_id, start_date, end_date, license_plate, fuel_card_number, fuel_card_start_date, fuel_card_end_date, fuel_card_description, sync_stamp from htr_employee_assigned_cars WHERE company_id = ? AND employee_id = ?";
    }

    @Override
    protected String getInsertString() {
        return "insert into htr_employee_assigned_cars(company_id, employee_id, travel_car_agreement_id, start_date, end_date, license_plate, fuel_card_number, fuel_card_start_date, fuel_card_end_date, fuel_card_description, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected String getReplaceString() {
        // Shares the insert's eleven placeholders, so bindAllColumns fills either statement.
        return "replace into htr_employee_assigned_cars(company_id, employee_id, travel_car_agreement_id, start_date, end_date, license_plate, fuel_card_number, fuel_card_start_date, fuel_card_end_date, fuel_card_description, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, employee_id, travel_car_agreement_id, start_date, end_date, license_plate, fuel_card_number, fuel_card_start_date, fuel_card_end_date, fuel_card_description, sync_stamp from htr_employee_assigned_cars where company_id = ? AND employee_id = ? AND travel_car_agreement_id = ?";
    }

    @Override
    protected String getUpdateString() {
        // Every non-key column is rewritten from the current fields, so changing one value still
        // needs the others loaded first or they are overwritten.
        return "update htr_employee_assigned_cars set start_date = ?, end_date = ?, license_plate = ?, fuel_card_number = ?, fuel_card_start_date = ?, fuel_card_end_date = ?, fuel_card_description = ?, sync_stamp = ?  where company_id = ? AND employee_id = ? AND travel_car_agreement_id = ?";
    }
}
