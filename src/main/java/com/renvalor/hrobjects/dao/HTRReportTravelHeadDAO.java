/*
 * Maps one row of the htr_report_travel_head table onto fields and supplies the SQL text and
 * parameter binding to insert, replace, update, delete, look up by key, check existence and
 * iterate the rows of one report. Methods work in pairs: a get...String method gives the SQL, and
 * the matching bind method fills its placeholders from the current fields. getDbValues reads a
 * result row back into those fields. All full column lists share one order of 23 columns, so the
 * SQL strings, bind positions, read offsets and getFieldCountSTATIC must change together. A row is
 * identified by the four key columns report_company_id, report_year, report_nr and
 * report_travel_nr.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;

import java.util.Arrays;

/**
 * row_uid, local_modified, server_crc and sync_stamp are not declared here, yet they are bound and
 * read like the other columns, so they come from the superclass chain.
 */
public abstract class HTRReportTravelHeadDAO extends HRBidirectionalQueuableDaoUID
{

	/**
	 * First of the four key columns; together with report_year, report_nr and report_travel_nr it
	 * identifies one row, and these four are all that equals, hashCode and toString look at.
	 */
	protected 	String report_company_id;
	protected 	int report_year;
	protected 	int report_nr;
	protected 	int report_travel_nr;
	/**
	 * From here on the fields are non-key data; emptyValues resets each of them but leaves the
	 * four key fields untouched.
	 */
	protected 	boolean has_travel;
	protected 	String travel_employee_company_id;
	protected 	String travel_employee_id;
	protected 	int travel_year;
	protected 	int travel_travel_nr;
	protected 	String contractual_treatment_company_id;
	protected 	String contractual_treatment_id;
	protected 	String notes;
	protected 	int depart_location_value;
	protected 	int arrival_location_value;
	protected 	boolean is_custom_toggle;
	protected 	boolean is_part_day_depart;
	protected 	boolean has_automatic_refund;
	protected 	String custom_item_route_company_id;
	protected 	String custom_item_route_id;

	// Column list, each column prefixed with "pcsTable." when a table alias is given
	public static String getColumnsStringSTATIC(String pcsTable)
	{
		// With pcsTable "t" every name becomes "t.report_company_id", "t.report_year" and so on;
		// with null the %1$s slots are filled with an empty string and the bare names remain. The
		// trailing space lets more SQL be appended directly.
		return String.format("%1$sreport_company_id, %1$sreport_year, %1$sreport_nr, %1$sreport_travel_nr, %1$srow_uid, %1$shas_travel, %1$stravel_employee_company_id, %1$stravel_employee_id, %1$stravel_year, %1$stravel_travel_nr, %1$scontractual_treatment_company_id, %1$scontractual_treatment_id, %1$snotes, %1$sdepart_location_value, %1$sarrival_location_value, %1$sis_custom_toggle, %1$sis_part_day_depart, %1$shas_automatic_refund, %1$scustom_item_route_company_id, %1$scustom_item_route_id, %1$slocal_modified, %1$sserver_crc, %1$ssync_stamp ",
		    pcsTable!=null?pcsTable+".":"");
	}

	public static int getFieldCountSTATIC()
	{
		// Must equal the number of columns in the full SQL lists and the reads in getDbValues,
		// which runs from piBaseIndex to piBaseIndex+22.
		return 23;
	}

	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	public static String getTableNameSTATIC()
	{
		return "htr_report_travel_head";
	}

	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	public static String getSelectStringSTATIC()
	{
		// Uses bare column names and ends with a space after the table name, so a where or order
		// clause can be appended without adding a separator.
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC()+ " ";
	}

	public String getReportCompanyId(){return report_company_id;}
	public void setReportCompanyId(String report_company_id){this.report_company_id = report_company_id;}
	public int getReportYear(){return report_year;}
	public void setReportYear(int report_year){this.report_year = report_year;}
	public int getReportNr(){return report_nr;}
	public void setReportNr(int report_nr){this.report_nr = report_nr;}
	public int getReportTravelNr(){return report_travel_nr;}
	public void setReportTravelNr(int report_travel_nr){this.report_travel_nr = report_travel_nr;}
	public boolean getHasTravel(){return has_travel;}
	public void setHasTravel(boolean has_travel){this.has_travel = has_travel;}
	public String getTravelEmployeeCompanyId(){return travel_employee_company_id;}
	public void setTravelEmployeeCompanyId(String travel_employee_company_id){this.travel_employee_company_id = travel_employee_company_id;}
	public String getTravelEmployeeId(){return travel_employee_id;}
	public void setTravelEmployeeId(String travel_employee_id){this.travel_employee_id = travel_employee_id;}
	public int getTravelYear(){return travel_year;}
	public void setTravelYear(int travel_year){this.travel_year = travel_year;}
	public int getTravelTravelNr(){return travel_travel_nr;}
	public void setTravelTravelNr(int travel_travel_nr){this.travel_travel_nr = travel_travel_nr;}
	public String getContractualTreatmentCompanyId(){return contractual_treatment_company_id;}
	public void setContractualTreatmentCompanyId(String contractual_treatment_company_id){this.contractual_treatment_company_id = contractual_treatment_company_id;}
	public String getContractualTreatmentId(){return contractual_treatment_id;}
	public void setContractualTreatmentId(String contractual_treatment_id){this.contractual_treatment_id = contractual_treatment_id;}
	public String getNotes(){return notes;}
	public void setNotes(String notes){this.notes = notes;}
	public int getDepartLocationValue(){return depart_location_value;}
	public void setDepartLocationValue(int depart_location_value){this.depart_location_value = depart_location_value;}
	public int getArrivalLocationValue(){return arrival_location_value;}
	public void setArrivalLocationValue(int arrival_location_value){this.arrival_location_value = arrival_location_value;}
	public boolean getIsCustomToggle(){return is_custom_toggle;}
	public void setIsCustomToggle(boolean is_custom_toggle){this.is_custom_toggle = is_custom_toggle;}
	public boolean getIsPartDayDepart(){return is_part_day_depart;}
	public void setIsPartDayDepart(boolean is_part_day_depart){this.is_part_day_depart = is_part_day_depart;}
	public boolean getHasAutomaticRefund(){return has_automatic_refund;}
	public void setHasAutomaticRefund(boolean has_automatic_refund){this.has_automatic_refund = has_automatic_refund;}
	public String getCustomItemRouteCompanyId(){return custom_item_route_company_id;}
	public void setCustomItemRouteCompanyId(String custom_item_route_company_id){this.custom_item_route_company_id = custom_item_route_company_id;}
	public String getCustomItemRouteId(){return custom_item_route_id;}
	public void setCustomItemRouteId(String custom_item_route_id){this.custom_item_route_id = custom_item_route_id;}

	public void cloneValues(DbBidirectionalDao pcDao)
	{
	}

	protected String getInsertString()
	{
		// Placeholder order matches bindAllColumns position for position; all 23 columns are
		// supplied, key included.
		return "insert into htr_report_travel_head(report_company_id, report_year, report_nr, report_travel_nr, row_uid, has_travel, travel_employee_company_id, travel_employee_id, travel_year, travel_travel_nr, contractual_treatment_company_id, contractual_treatment_id, notes, depart_location_value, arrival_location_value, is_custom_toggle, is_part_day_depart, has_automatic_refund, custom_item_route_company_id, custom_item_route_id, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	protected String getReplaceString()
	{
		// Same columns and binding as the insert; on databases that support REPLACE INTO, an
		// existing row with a clashing key is replaced instead of the statement failing.
		return "replace into htr_report_travel_head(report_company_id, report_year, report_nr, report_travel_nr, row_uid, has_travel, travel_employee_company_id, travel_employee_id, travel_year, travel_travel_nr, contractual_treatment_company_id, contractual_treatment_id, notes, depart_location_value, arrival_location_value, is_custom_toggle, is_part_day_depart, has_automatic_refund, custom_item_route_company_id, custom_item_route_id, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	protected boolean bindAllColumns(DbStatement pcStatement, errorInfo pcErrorInfo)
	{
		// Statement positions are 1-based, unlike the 0-based setParameter indices used for
		// queries; position 5 is the inherited row_uid and 21 to 23 are the inherited sync
		// columns. The result is true whatever the binds did, and pcErrorInfo is handed to every
		// bind call.
		pcStatement.bind(report_company_id, 1, pcErrorInfo).bind(report_year, 2, pcErrorInfo).bind(report_nr, 3, pcErrorInfo).bind(report_travel_nr, 4, pcErrorInfo).bind(row_uid, 5, pcErrorInfo).bind(has_travel, 6, pcErrorInfo).bind(travel_employee_company_id, 7, pcErrorInfo).bind(travel_employee_id, 8, pcErrorInfo).bind(travel_year, 9, pcErrorInfo).bind(travel_travel_nr, 10, pcErrorInfo).bind(contractual_treatment_company_id, 11, pcErrorInfo).bind(contractual_treatment_id, 12, pcErrorInfo).bind(notes, 13, pcErrorInfo).bind(depart_location_value, 14, pcErrorInfo).bind(arrival_location_value, 15, pcErrorInfo).bind(is_custom_toggle, 16, pcErrorInfo).bind(is_part_day_depart, 17, pcErrorInfo).bind(has_automatic_refund, 18, pcErrorInfo).bind(custom_item_route_company_id, 19, pcErrorInfo).bind(custom_item_route_id, 20, pcErrorInfo).bind(local_modified, 21, pcErrorInfo).bind(server_crc, 22, pcErrorInfo).bind(sync_stamp, 23, pcErrorInfo);
		return true;
	}

	protected String getDeleteString()
	{
		// Removes only the row whose four key values match the current fields; its placeholders
		// are filled by bindStatementByPrimaryKey.
		return "delete from htr_report_travel_head where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ?";
	}

	protected boolean bindStatementByPrimaryKey(DbStatement pcStatement, errorInfo pcErrorInfo)
	{
		// Positions 1 to 4 follow the where clause order: company, year, number, travel number.
		pcStatement.bind(report_company_id, 1, pcErrorInfo).bind(report_year, 2, pcErrorInfo).bind(report_nr, 3, pcErrorInfo).bind(report_travel_nr, 4, pcErrorInfo);
		return true;
	}

	protected String getUpdateString()
	{
		// Sets the 19 non-key columns and leaves the key columns as they are, so this statement
		// can never move a row to a different key.
		return "update htr_report_travel_head set row_uid = ?, has_travel = ?, travel_employee_company_id = ?, travel_employee_id = ?, travel_year = ?, travel_travel_nr = ?, contractual_treatment_company_id = ?, contractual_treatment_id = ?, notes = ?, depart_location_value = ?, arrival_location_value = ?, is_custom_toggle = ?, is_part_day_depart = ?, has_automatic_refund = ?, custom_item_route_company_id = ?, custom_item_route_id = ?, local_modified = ?, server_crc = ?, sync_stamp = ?  where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ?";
	}

	// Non-key columns first, then the primary key for the WHERE clause
	protected boolean bindForFullUpdate(DbStatement pcStatement, errorInfo pcErrorInfo)
	{
		// Positions 20 to 23 must follow the where clause order; for example report_nr goes to 22
		// because it is the third where placeholder after the 19 set values.
		pcStatement.bind(row_uid, 1, pcErrorInfo).bind(has_travel, 2, pcErrorInfo).bind(travel_employee_company_id, 3, pcErrorInfo).bind(travel_employee_id, 4, pcErrorInfo).bind(travel_year, 5, pcErrorInfo).bind(travel_travel_nr, 6, pcErrorInfo).bind(contractual_treatment_company_id, 7, pcErrorInfo).bind(contractual_treatment_id, 8, pcErrorInfo).bind(notes, 9, pcErrorInfo).bind(depart_location_value, 10, pcErrorInfo).bind(arrival_location_value, 11, pcErrorInfo).bind(is_custom_toggle, 12, pcErrorInfo).bind(is_part_day_depart, 13, pcErrorInfo).bind(has_automatic_refund, 14, pcErrorInfo).bind(custom_item_route_company_id, 15, pcErrorInfo).bind(custom_item_route_id, 16, pcErrorInfo).bind(local_modified, 17, pcErrorInfo).bind(server_crc, 18, pcErrorInfo).bind(sync_stamp, 19, pcErrorInfo).bind(report_company_id, 20, pcErrorInfo).bind(report_year, 21, pcErrorInfo).bind(report_nr, 22, pcErrorInfo).bind(report_travel_nr, 23, pcErrorInfo);
		return true;
	}

	protected String getSelectByPrimaryKeyString()
	{
		// Same column order as getColumnsStringSTATIC(null), so getDbValues with base index 0
		// reads its result directly.
		return "select report_company_id, report_year, report_nr, report_travel_nr, row_uid, has_travel, travel_employee_company_id, travel_employee_id, travel_year, travel_travel_nr, contractual_treatment_company_id, contractual_treatment_id, notes, depart_location_value, arrival_location_value, is_custom_toggle, is_part_day_depart, has_automatic_refund, custom_item_route_company_id, custom_item_route_id, local_modified, server_crc, sync_stamp from htr_report_travel_head where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ?";
	}

	protected boolean bindQueryByPrimaryKey(DbBaseQuery pcQuery, errorInfo pcErrorInfo)
	{
		// setParameter takes 0-based indices, so the four where placeholders are 0 to 3 in the
		// same order as in the SQL.
		pcQuery.setParameter(report_company_id, 0);
		pcQuery.setParameter(report_year, 1);
		pcQuery.setParameter(report_nr, 2);
		pcQuery.setParameter(report_travel_nr, 3);
		return true;
	}

	protected String getFullIteratorString()
	{
		// Only three where placeholders, matching bindFullIterator; there is no order by clause,
		// so the order of the travel rows is left to the database.
		return "select report_company_id, report_year, report_nr, report_travel_nr, row_uid, has_travel, travel_employee_company_id, travel_employee_id, travel_year, travel_travel_nr, contractual_treatment_company_id, contractual_treatment_id, notes, depart_location_value, arrival_location_value, is_custom_toggle, is_part_day_depart, has_automatic_refund, custom_item_route_company_id, custom_item_route_id, local_modified, server_crc, sync_stamp from htr_report_travel_head WHERE report_company_id = ? AND report_year = ? AND report_nr = ?";
	}

	protected String getExistenceQueryString()
	{
		// Has the same four placeholders in the same order as the key select, so
		// bindQueryByPrimaryKey fits it; limit 1 ends the inner search at the first match.
		return "select exists(select 1 from htr_report_travel_head where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ? limit 1)";
	}

	// Iterates all travels of one report, so only the report part of the key is bound
	protected boolean bindFullIterator(DbBaseQuery pcQuery, errorInfo pcErrorInfo)
	{
		// Indices 0 to 2 match the three where placeholders of getFullIteratorString;
		// report_travel_nr is deliberately not bound.
		pcQuery.setParameter(report_company_id, 0);
		pcQuery.setParameter(report_year, 1);
		pcQuery.setParameter(report_nr, 2);
		return true;
	}

	public void getDbValues(DbBaseQuery pcQuery, int piBaseIndex)
	{
		// Reads 23 consecutive columns starting at piBaseIndex in the shared column order; with
		// piBaseIndex 5, for example, report_company_id comes from column 5 and sync_stamp from
		// column 27. Text values are trimmed, so leading and trailing spaces in stored text do not
		// reach the fields.
		report_company_id = pcQuery.getValue(piBaseIndex, report_company_id).trim();
		report_year = pcQuery.getValue(piBaseIndex+1, report_year);
		report_nr = pcQuery.getValue(piBaseIndex+2, report_nr);
		report_travel_nr = pcQuery.getValue(piBaseIndex+3, report_travel_nr);
		row_uid = pcQuery.getValue(piBaseIndex+4, row_uid).trim();
		has_travel = pcQuery.getValue(piBaseIndex+5, has_travel);
		travel_employee_company_id = pcQuery.getValue(piBaseIndex+6, travel_employee_company_id).trim();
		travel_employee_id = pcQuery.getValue(piBaseIndex+7, travel_employee_id).trim();
		travel_year = pcQuery.getValue(piBaseIndex+8, travel_year);
		travel_travel_nr = pcQuery.getValue(piBaseIndex+9, travel_travel_nr);
		contractual_treatment_company_id = pcQuery.getValue(piBaseIndex+10, contractual_treatment_company_id).trim();
		contractual_treatment_id = pcQuery.getValue(piBaseIndex+11, contractual_treatment_id).trim();
		notes = pcQuery.getValue(piBaseIndex+12, notes).trim();
		depart_location_value = pcQuery.getValue(piBaseIndex+13, depart_location_value);
		arrival_location_value = pcQuery.getValue(piBaseIndex+14, arrival_location_value);
		is_custom_toggle = pcQuery.getValue(piBaseIndex+15, is_custom_toggle);
		is_part_day_depart = pcQuery.getValue(piBaseIndex+16, is_part_day_depart);
		has_automatic_refund = pcQuery.getValue(piBaseIndex+17, has_automatic_refund);
		custom_item_route_company_id = pcQuery.getValue(piBaseIndex+18, custom_item_route_company_id).trim();
		custom_item_route_id = pcQuery.getValue(piBaseIndex+19, custom_item_route_id).trim();
		// The last three columns are the inherited sync values; they are assigned without
		// trimming.
		local_modified = pcQuery.getValue(piBaseIndex+20, local_modified);
		server_crc = pcQuery.getValue(piBaseIndex+21, server_crc);
		sync_stamp = pcQuery.getValue(piBaseIndex+22, sync_stamp);
	}

	public void getDbValues(DbBaseQuery pcQuery)
	{
		// For a result that holds only this table's columns, so reading starts at column 0.
		getDbValues(pcQuery, 0);
	}

	public void emptyValues()
	{
		// The superclass part is cleared first; this method's own code does not touch the four key
		// fields, so a cleared object still identifies the same row.
		super.emptyValues();
		has_travel = false;
		travel_employee_company_id = "";
		travel_employee_id = "";
		travel_year = 0;
		travel_travel_nr = 0;
		contractual_treatment_company_id = "";
		contractual_treatment_id = "";
		notes = "";
		depart_location_value = 0;
		arrival_location_value = 0;
		is_custom_toggle = false;
		is_part_day_depart = false;
		has_automatic_refund = false;
		custom_item_route_company_id = "";
		custom_item_route_id = "";
	}

	public String toString()
	{
		// Joins the four key values with "/"; for company X1, year 9, report 4 and travel 2 the
		// result is "X1/9/4/2".
		return com.renvalor.commonobjects.string.StringUtilities.join("/", Arrays.asList(report_company_id, String.valueOf(report_year), String.valueOf(report_nr), String.valueOf(report_travel_nr)));
	}

	public int hashCode()
	{
		// Built from the same four key values that equals compares, so two objects equal by key
		// always share a hash code.
		return toString().hashCode();
	}

	public boolean equals(Object pcObject)
	{
		// Only the key counts: two objects for the same row compare equal even when their other
		// fields differ. The instanceof test accepts any subclass of this type and gives false for
		// null.
		if(pcObject instanceof HTRReportTravelHeadDAO)
		{
			HTRReportTravelHeadDAO daoTemp = (HTRReportTravelHeadDAO)pcObject;
			// The company id is compared through StringUtilities.Equal, while the three numeric
			// key parts are compared with ==.
			return com.renvalor.commonobjects.string.StringUtilities.Equal(daoTemp.report_company_id, report_company_id) && daoTemp.report_year==report_year && daoTemp.report_nr==report_nr && daoTemp.report_travel_nr==report_travel_nr;
		}
		return false;
	}
}
