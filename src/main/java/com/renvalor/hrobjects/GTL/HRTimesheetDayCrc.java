/*
 * Stores per-day check codes for employee timesheets and teamwork diaries, and moves them between
 * web-service JSON, protobuf messages and the table handled by the inherited DAO. Each static
 * array processor reuses one instance for every record: it empties the instance, fills it from the
 * record and writes it with doReplace, then returns the dates it stored, or null on error.
 * Timesheet payloads carry only a date and a code, so the caller supplies the employee; teamwork
 * payloads and protobuf records carry the full identity. Outgoing JSON is built by reading query
 * rows into an instance with iterateOnSelf. Teamwork rows can be bulk-deleted either by a widened
 * date range or by per-employee date lists.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.dao.HRTimesheetDayCrcDAO;
import com.renvalor.hrobjects.operations.HREmployeeDateIdent;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.gtl.HrGtlData;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class HRTimesheetDayCrc extends HRTimesheetDayCrcDAO {
	
	//The JSON array for Timesheet dates
	public static final String  JSON_ARRAY_TSH	= "timesheet_dates";
	
	//The JSON array for Teamwork dates
	public static final String  JSON_ARRAY_TMW	= "teamwork_dates";
	
	//Payloads
	public static final String	JSON_company_id							= "company_id";
	public static final String	JSON_employee_id 						= "employee_id";
	public static final String	JSON_entity_company_id 					= "entity_company_id";
	public static final String	JSON_date 								= "date";
	public static final String	JSON_item_type 							= "type_id";

	public static final String	JSON_entity_id							= "entity_id";
	public static final String	JSON_entity_type						= "entity_type_id";
	public static final String	JSON_hr_reason_id 						= "reason_id";
	public static final String	JSON_crc 								= "checkcode";

	/**
	 * Source-only marker for int values meant to hold one of the TYPE_ constants below; it is not
	 * kept in class files and does no checking itself.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface WorkedType {}
	
	/**
	 * item_type is 0 for timesheet rows and 1 or 2 for teamwork rows; SQL_SERIALIZE_TSH hard-codes
	 * the literal 0, so changing TYPE_TIMESHEET means changing that query too.
	 */
	public static final int		TYPE_TIMESHEET			= 0;
	public static final int		TYPE_TEAMWORK			= 1;
	public static final int		TYPE_TEAMWORK_ABSENCE	= 2;

	@Override
	protected DbDao factoryNew() {
		return new HRTimesheetDayCrc();
	}

	@WorkedType
	@Override
	public int getItemType() { return super.getItemType(); }

	@Override
	public void setItemType(@WorkedType int value) { super.setItemType(value); }

	public IHREntity.EntityType getEntityType() {
		// entity_type_value holds the HR code, and fromHRcode maps it back to the enum, which
		// reverses setEntityType.
		return IHREntity.EntityType.fromHRcode(entity_type_value);
	}

	public void setEntityType(IHREntity.EntityType value) {
		// Only the HR code is stored, so a null value throws NullPointerException here.
		setEntityTypeValue(value.getHRcode());
	}

	public IHREmployeeDateIdent getEployeeDateIdent() {
		return new HREmployeeDateIdent(getEmpIdent(), item_date);
	}

	public IHREmpIdent getEmpIdent() {
		return new HREmpIdent(company_id, emp_id);
	}

	private void setEmployee(IHREmpIdent employee) {
		setCompanyId(employee.getCompanyId());
		setEmpId(employee.getEmpId());
	}

	//Get Crc from Timesheet Web Service means that is a job order
	private void fromWebServiceValuesTSH(JSONObjectExt jsonValues) throws JSONException {
		// A timesheet record names no entity or reason, so those fields are blanked and the type
		// is fixed to timesheet and job order; company_id and emp_id are left as the caller set
		// them.
		entity_company_id = "";
		entity_id = "";

		setItemType(TYPE_TIMESHEET);
		setEntityType(IHREntity.EntityType.JobOrder);

		item_date = jsonValues.getHRDate(JSON_date);
		hr_reason_id = "";
		crc = jsonValues.getHex(JSON_crc);
	}

	private void fromWebServiceValuesTMW(JSONObjectExt jsonValues) throws JSONException {
		// Teamwork records carry the whole row, including raw type and entity-type codes, which
		// are stored without checking them against the TYPE_ constants.
		company_id = jsonValues.getString(JSON_company_id);
		emp_id = jsonValues.getString(JSON_employee_id);
		item_date = jsonValues.getHRDate(JSON_date);

		item_type = jsonValues.getInt(JSON_item_type);
		entity_type_value = jsonValues.getInt(JSON_entity_type);
		entity_company_id = jsonValues.getString(JSON_entity_company_id);
		entity_id = jsonValues.getString(JSON_entity_id);
		
		hr_reason_id = jsonValues.getString(JSON_hr_reason_id);
		crc = jsonValues.getHex(JSON_crc);
	}

	private void fromProto(HrGtlData.TimesheetDayCrc proto) {
		// Identifier strings from the message are trimmed, and the check code is trimmed before
		// parseCrcHex reads it.
		setEmployeeFromProto(proto.getEmployee());
		item_date = ProtobufConverters.parse(proto.getDate());

		item_type = proto.getTypeId();
		setEntityIdentFromProto(proto.getEntityId());

		hr_reason_id = proto.getReasonId().trim();
		crc = ProtobufConverters.parseCrcHex(proto.getCrc().trim());
	}

	private void setEmployeeFromProto(HrEmployee.HREmployeeIdent protoIdent) {
		company_id = protoIdent.getCompanyId().trim();
		emp_id = protoIdent.getEmployeeId().trim();
	}

	private void setEntityIdentFromProto(HrEntitiesGtl.EntityIdentFull protoIdent) {
		entity_company_id = protoIdent.getCompanyId().trim();
		setEntityType(HRProtobufConverters.parse(protoIdent.getTypeId()));
		entity_id = protoIdent.getEntityId().trim();
	}

	//From database to JSON
	private JSONObjectExt toWebServiceValuesTSH() throws JSONException {
		// Only date and checkcode are written, which mirrors fromWebServiceValuesTSH; that method
		// takes the employee from its caller rather than from the payload.
		JSONObjectExt jsonValues = new JSONObjectExt();

		jsonValues.putHRDate(JSON_date, item_date);
		jsonValues.putHex(JSON_crc, this.crc);

		return jsonValues;
	}

	private JSONObjectExt toWebServiceValuesTMW() throws JSONException {
		// Writes each field that fromWebServiceValuesTMW reads, under the same keys, so output
		// from one can be read back by the other.
		JSONObjectExt jsonValues = new JSONObjectExt();

		jsonValues.put(JSON_company_id, company_id);
		jsonValues.put(JSON_employee_id, emp_id);
		jsonValues.putHRDate(JSON_date, item_date);

		jsonValues.put(JSON_item_type, item_type);
		jsonValues.put(JSON_entity_company_id, entity_company_id);
		jsonValues.put(JSON_entity_type, entity_type_value);
		jsonValues.put(JSON_entity_id, entity_id);

		jsonValues.put(JSON_hr_reason_id, hr_reason_id);
		jsonValues.putHex(JSON_crc, this.crc);

		return jsonValues;
	}

	//From JSON to database
	public static List<IHRDate> processWebServiceArrayTSH(JSONObjectExt jsonRoot, IHREmpIdent employee, errorInfo retError) {
		// Stays null when the array key is missing, while an empty array gives an empty list.
		List<IHRDate> dateList = null;
		try {
			if(jsonRoot.has(JSON_ARRAY_TSH)) {
				dateList = new ArrayList<IHRDate>();
				// One instance is reused for every record, and emptyValues is called on it before
				// each record is read.
				final HRTimesheetDayCrc curCrc = new HRTimesheetDayCrc();

				final JSONArray jsonArray = jsonRoot.getJSONArray(JSON_ARRAY_TSH);
				final int nArrayCount = jsonArray.length();
				// The loop stops at the first record whose doReplace reports an error; rows
				// written before that record are not undone here.
				for(int curRecord = 0; curRecord<nArrayCount && retError.isAllOk(); curRecord++) {
					final JSONObjectExt jsonValues = JSONObjectExt.getCopy(jsonArray.getJSONObject(curRecord));

					curCrc.emptyValues();
					// The employee is set after the reset and before the JSON read, because the
					// timesheet payload has no company or employee id.
					curCrc.setEmployee(employee);
					curCrc.fromWebServiceValuesTSH(jsonValues);

					curCrc.doReplace(retError);

					if(retError.isAllOk()) dateList.add(curCrc.getItemDate());
				}
			}
		} catch (Exception ex) {
			retError.addError(ex);
		}
		// Any error, including a JSON exception caught above, discards the partial list and
		// returns null.
		if(!retError.isAllOk()) dateList = null;
		return dateList;
	}

	public static List<IHRDate> processWebServiceArrayTMW(JSONObjectExt jsonRoot, errorInfo retError) {
		List<IHRDate> dateList = null;
		try {
			if(jsonRoot.has(JSON_ARRAY_TMW)) {
				dateList = new ArrayList<IHRDate>();
				final HRTimesheetDayCrc curCrc = new HRTimesheetDayCrc();

				final JSONArray jsonArray = jsonRoot.getJSONArray(JSON_ARRAY_TMW);
				final int nArrayCount = jsonArray.length();
				for(int curRecord = 0; curRecord<nArrayCount && retError.isAllOk(); curRecord++) {
					final JSONObjectExt jsonValues = JSONObjectExt.getCopy(jsonArray.getJSONObject(curRecord));

					curCrc.emptyValues();
					curCrc.fromWebServiceValuesTMW(jsonValues);
					curCrc.doReplace(retError);

					// Several teamwork records can share a date, for example with different
					// employees or entities, so each date is added only once, as judged by
					// List.contains.
					if(retError.isAllOk() && !dateList.contains(curCrc.getItemDate()))dateList.add(curCrc.getItemDate());
				}
			}
		} catch (Exception ex) {
			retError.addError(ex);
		}
		if(!retError.isAllOk()) dateList = null;

		return dateList;
	}

	public void processProtoArray(List<HrGtlData.TimesheetDayCrc> protoCrcList, List<IHREmployeeDateIdent> deletedCrc, errorInfo retError) {
		// This object is the carrier for every message, so its earlier values are overwritten; the
		// loop exits at the first error.
		for(HrGtlData.TimesheetDayCrc curCrc : protoCrcList) {
			if(!retError.isAllOk()) break;

			emptyValues();
			fromProto(curCrc);

			boolean replaceCrc = true;
			// Records whose employee and date are found in deletedCrc by contains are skipped, and
			// a null deletedCrc means every record is written.
			if(deletedCrc != null && deletedCrc.contains(getEmployeeDateIdent())) {
				replaceCrc = false;
			}

			if(replaceCrc) doReplace(retError);
		}
	}

	private IHREmployeeDateIdent getEmployeeDateIdent() {
		return new HREmployeeDateIdent(getEmpIdent(), getItemDate());
	}

	//Serializza i dati di tutto un range per un dipendente
	//db to json
	public static void serializeWebServiceArrayTSH(JSONObjectExt jsonRoot, IHREmpIdent employee, IHRDateRange range, errorInfo retError) {
		try {
			JSONArray jsonArray = new JSONArray();

			final DbIteratorContainer crcContainer = new DbIteratorContainer();
			crcContainer.setQryString(SQL_SERIALIZE_TSH);

			final DbQuery dbQuery = crcContainer.getStmtIterate();
			// Parameters are zero-based and follow SQL_SERIALIZE_TSH: company, employee, then the
			// inclusive start and end of the range.
			dbQuery.setParameter(employee.getCompanyId(), 0).setParameter(employee.getEmpId(), 1).setParameter(range.getStartDate(), 2).setParameter(range.getEndDate(), 3);
			dbQuery.open(retError);

			HRTimesheetDayCrc curCrc = new HRTimesheetDayCrc();
			// iterateOnSelf loads each row into curCrc; the loop ends when it returns false or an
			// error is recorded.
			while(curCrc.iterateOnSelf(crcContainer, retError) && retError.isAllOk()) {
				jsonArray.put(curCrc.toWebServiceValuesTSH());
			}

			// The array is attached only when no error occurred, so a failure leaves jsonRoot
			// without the key rather than with a partial list.
			if(retError.isAllOk()) jsonRoot.put(JSON_ARRAY_TSH, jsonArray);
		} catch (Exception ex) {
			retError.addError(ex);
		}

	}

	private static final String SQL_SERIALIZE_TSH = getSelectStringSTATIC() + " where company_id = ? and emp_id = ? and item_date between ? and ? and item_type = 0";

	public static void serializeWebServiceArrayTMW(JSONObjectExt jsonRoot, IHRRequestTMW_Diary diary, IHRDateRange range, boolean onlyModified, errorInfo retError) {
		try {
			JSONArray jsonArray = new JSONArray();

			final DbIteratorContainer crcContainer = new DbIteratorContainer();
			// Fills the two format slots: %1$s with the optional local_modified filter on
			// timesheet items, and %2$s with the entity type's HR code, which picks the item
			// column; a code c selects y.ent_c.
			crcContainer.setQryString(String.format(SQL_SERIALIZE_TMW, (onlyModified ? " and y.local_modified > 0" : ""), diary.getEntityTypeId().getHRcode()));

			final DbQuery dbQuery = crcContainer.getStmtIterate();
			dbQuery.setParameter(range.getStartDate(), 0).setParameter(range.getEndDate(), 1);
			// Indexes 0 to 5 follow the placeholders in order: the date range, then entity
			// company, entity type and entity id, then the diary request number inside the
			// subquery.
			dbQuery.setParameter(diary.getCompanyId(), 2).setParameter(diary.getEntityTypeId().getHRcode(), 3).setParameter(diary.getEntityValue(), 4).setParameter(diary.getReqNumber(), 5);

			dbQuery.open(retError);

			HRTimesheetDayCrc curCrc = new HRTimesheetDayCrc();
			while(curCrc.iterateOnSelf(crcContainer, retError) && retError.isAllOk()) {
				jsonArray.put(curCrc.toWebServiceValuesTMW());
			}

			if(retError.isAllOk()) jsonRoot.put(JSON_ARRAY_TMW, jsonArray);
		} catch (Exception ex) {
			retError.addError(ex);
		}

	}

	/**
	 * Selects teamwork crc rows in the date range that belong to the diary's entity or carry a
	 * reason. A row is kept only for employees listed on the diary request who also have a
	 * teamwork-module timesheet item within one day of the crc date that matches the same entity
	 * or reason. The %1$s and %2$s slots must be filled with String.format before the query runs.
	 */
	private static final String SQL_SERIALIZE_TMW = new StringBuilder()
			.append(getSelectStringSTATIC())
			.append("\nwhere item_date between ? and ? \n")
			.append( " and item_type in (" + TYPE_TEAMWORK + "," + TYPE_TEAMWORK_ABSENCE + ")\n")
			.append( " and ((entity_company_id = ? and entity_type_value = ? and entity_id = ?) or (hr_reason_id <> ''))\n")
			.append( " and exists (\n")
			.append( "   select 1 ")
			.append( "from "  ).append(HRRequestDiaryDetailTMW.getTableNameSTATIC()).append(" x \n")
			.append( "   where x.req_source = " ).append(IHRRequest.RequestSource.Teamwork_Diary.getAppCode()).append("\n")
			.append( "   and x.req_number = ?\n")
			.append( "   and x.company_id = " + getTableNameSTATIC() + ".company_id\n")
			.append( "   and x.emp_id = " + getTableNameSTATIC() + ".emp_id\n")
			.append( "   and exists (\n")
			.append( "       select 1 ")
			.append( "from "  ).append(HRTimesheetItemData.getTableNameSTATIC()).append(" y \n")
			.append(   "       join " + HRServerSourceGTL.getTableNameSTATIC() + " b on y.server_source = b.source_id and b.wf_module_id = " + StringUtilities.quoteSimple(IHRRequest.WorkflowModule.WF_Teamwork.getHRcode()) + "\n")
			.append( "       where y.item_date between " + getTableNameSTATIC() + ".item_date - 1 and " + getTableNameSTATIC() + ".item_date + 1\n")
			.append( "       and y.company_id = x.company_id\n")
			.append( "       and y.emp_id = x.emp_id\n")
			.append( "       %1$s\n")
			.append( "       and (y.ent_%2$s = " + getTableNameSTATIC() + ".entity_id or y.hr_reason_id = " + getTableNameSTATIC() + ".hr_reason_id)\n")
			.append( "   )\n")
			.append( " )").toString();


	/**
	 * Returns the count that executeUpdateDelete reports for removed teamwork rows.
	 */
	public static int deleteDayRangeDataTMW(IHREmpIdentList employees, IHRDateRange range, errorInfo retError) {
		final DbStatement stmtDelete = DbSelector.get().createStatement();

		final StringBuilder sqlString = new StringBuilder();
		sqlString.append("delete from ").append(getTableNameSTATIC());
		sqlString.append("\nwhere item_date between ? and ?");
		sqlString.append("\nand item_type in (").append(TYPE_TEAMWORK).append(",").append(TYPE_TEAMWORK_ABSENCE).append(")");

		// With no employees given, the OR filter is left out, so the delete covers every employee
		// in the range.
		if(employees != null && employees.getEmpIdents() != null && employees.getEmpIdents().size() > 0) {
			sqlString.append("\nand (");
			sqlString.append(StringUtilities.join(" or ", Collections.nCopies(employees.getEmpIdents().size(), "(company_id = ? and emp_id = ?)")));
			sqlString.append(" ) ");
		}

		stmtDelete.setSqlString(sqlString.toString());
		// Positions are one-based. The range grows by one day at each end, like the one-day window
		// in SQL_SERIALIZE_TMW; a range from the 10th to the 12th removes rows from the 9th to the
		// 13th.
		stmtDelete.bind(range.getStartDate().addDays(-1), 1, retError).bind(range.getEndDate().addDays(1), 2, retError);

		int curParam = 3;
		if(employees != null && employees.getEmpIdents() != null && employees.getEmpIdents().size() > 0) {
			for (IHREmpIdent empIdent : employees.getEmpIdents()) {
				// Each employee fills the next two positions in the same order as the OR terms, so
				// two employees use positions 3 to 6.
				stmtDelete.bind(empIdent.getCompanyId(), curParam++, retError).bind(empIdent.getEmpId(), curParam++, retError);
			}
		}

		return stmtDelete.executeUpdateDelete(retError);
	}

	public static void deleteDaysTMW(Map<IHREmpIdent, List<IHRDate>> crcList, boolean allDifferentCrc, IHRDateRange crcRange, errorInfo retError) {
		internalDeleteDaysTMW(crcList, allDifferentCrc, crcRange, retError);
	}

	private static void internalDeleteDaysTMW(Map<IHREmpIdent, List<IHRDate>> empIdents, boolean allDifferentCrc, IHRDateRange crcRange, errorInfo retError) {
		// When allDifferentCrc is set, one delete runs per employee; otherwise all employees go
		// into a single statement. Employees mapped to null are skipped either way.
		if(allDifferentCrc) {
			List<IHREmpIdent> empIdentsList = new ArrayList<>(empIdents.keySet());
			for(IHREmpIdent curEmp : empIdentsList) {
				List<IHRDate> empDates = empIdents.get(curEmp);
				if(empDates != null) {
					internalDeleteDaysTMW(curEmp, empDates, crcRange, retError);
				}
			}
		} else {
			internalDeleteDaysTMW(empIdents, crcRange, retError);
		}
	}

	//Delete crc for one employee and a date list
	private static int internalDeleteDaysTMW(IHREmpIdent empIdent, List<IHRDate> dateList, IHRDateRange dateRange, errorInfo retError) {
		// Positions 1 and 2 take the employee and the dates follow from position 3, so three dates
		// fill positions 3 to 5.
		final DbStatement stmtDelete = DbSelector.get().createStatement();

		final String sqlString =
				"delete from " + getTableNameSTATIC() + "\n" +
						" where company_id = ? and emp_id = ? and item_date in (" + StringUtilities.join(",", Collections.nCopies(dateList.size(), "?")) + ")\n" +
						" and item_type in (" + TYPE_TEAMWORK + "," + TYPE_TEAMWORK_ABSENCE + ")";

		stmtDelete.setSqlString(sqlString);
		stmtDelete.bind(empIdent.getCompanyId(), 1, retError).bind(empIdent.getEmpId(), 2, retError);
		int curParam = 3;
		for (IHRDate curDate : dateList) stmtDelete.bind(curDate, curParam++, retError);

		return stmtDelete.executeUpdateDelete(retError);
	}


	//Delete crc for multiple employees and their date lists
	private static int internalDeleteDaysTMW(Map<IHREmpIdent, List<IHRDate>> empIdents, IHRDateRange dateRange, errorInfo retError) {
		final DbStatement stmtDelete = DbSelector.get().createStatement();

		StringBuilder sqlString = new StringBuilder();
		List<String> sqlList = new ArrayList<>();
		// The key set is copied once and walked twice, so the OR terms and the bindings come out
		// in the same order.
		List<IHREmpIdent> employees = new ArrayList<IHREmpIdent>(empIdents.keySet());
		for(IHREmpIdent curEmp : employees) {
			List<IHRDate> empDates = empIdents.get(curEmp);
			if(empDates != null) {
				// An employee whose date list is null gets no term here and no bindings below,
				// which keeps placeholders and values aligned.
				String curSql = "(company_id = ? and emp_id = ? and item_date in (" + StringUtilities.join(",", Collections.nCopies(empDates.size(), "?")) + "))";
				sqlList.add(curSql);
			}
		}

		sqlString.append("delete from ").append(getTableNameSTATIC()).append("\nwhere item_type in (" + TYPE_TEAMWORK + "," + TYPE_TEAMWORK_ABSENCE + ")");
		sqlString.append("\nand (").append(StringUtilities.join(" or ", sqlList)).append(")");

		stmtDelete.setSqlString(sqlString.toString());

		// Example: employee A with two dates and employee B with one date bind A at positions 1 to
		// 4 and B at 5 to 7.
		int curParam = 1;
		for(IHREmpIdent curEmp : employees) {
			List<IHRDate> empDates = empIdents.get(curEmp);
			if(empDates != null) {
				stmtDelete.bind(curEmp.getCompanyId(), curParam++, retError).bind(curEmp.getEmpId(), curParam++, retError);
				for (IHRDate curDate : empDates) stmtDelete.bind(curDate, curParam++, retError);
			}
		}

		return stmtDelete.executeUpdateDelete(retError);
	}

}
