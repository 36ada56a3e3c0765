// Stand-in for the HR portal (see PortalServer): monthly data (HR1), the timecard and expenses an
// employee declares day by day for the payroll: the configuration (per employee the reasons and
// expense types in force, the related people of the user's subject), the month's days (planned
// time from the working calendar and holidays, whether the day may still change, what the user
// declared and what the payroll made of it) and the send of the user's day items and expenses,
// checked against the reasons' and expense types' rules.
package hrportal;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.renvalor.hrprotobuf.hr1.HrWsHr1GetConfig;
import com.renvalor.hrprotobuf.hr1.HrWsHr1GetMonthData;
import com.renvalor.hrprotobuf.hr1.HrWsHr1SendMonthData;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MonthlyServlets
{
	/** The minutes of a working day of the calendar (Monday to Friday). */
	static final int WORKING_DAY = 480;
	/** Refusal codes of this part, beside RecordSend's: the day can't change, a value not allowed by the reason's rules. */
	static final String LOCKED = "30", RULE = "31";

	private MonthlyServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(MonthlyServlets::config, "h1xt_fgetconfig_ws");
		r.add(MonthlyServlets::monthData, "h1xt_fgetmonthdata_ws");
		r.add(MonthlyServlets::sendMonthData, "h1xt_fsendmonthdata_ws");
	}

	/** The user's employees with monthly data: their reasons and expense types in force within pDTSTART..pDTEND; the related people. */
	static String config(Call call)
	{
		User u = call.user();
		HrWsHr1GetConfig.GetConfigResponse.Builder b = HrWsHr1GetConfig.GetConfigResponse.newBuilder();
		List<JsonObject> employees = new ArrayList<>();
		for (JsonObject e : u.employees())
		{
			String company = Json.str(e, "IDCOMPANY"), employee = Json.str(e, "IDEMPLOY");
			JsonObject config = employeeConfig(call.store, company, employee);
			if (config == null)
				continue;
			JsonObject out = new JsonObject();
			out.add("data", TravelServlets.employeeData(call.store, company, employee));
			out.add("reasons", Json.wire(inForce(call, "reason", company)));
			out.add("expense_types", Json.wire(inForce(call, "expense_type", company)));
			out.addProperty("enable_timecard", Json.bool(config, "enable_timecard"));
			out.addProperty("enable_expense_report", Json.bool(config, "enable_expense_report"));
			employees.add(out);
		}
		ProtoJson.addAll(b, "employees", employees);
		ProtoJson.addAll(b, "related_subjects", call.store.rows("hr1_tables", r -> "related_subject".equals(Json.str(r, "_list"))
				&& Json.str(r, "key.id.company_id").equals(u.subjectCompany()) && Json.str(r, "key.id.subject_id").equals(u.subjectId())));
		return Answers.protoCrc(call, b, 1);
	}

	/**
	 * The days of pDTSTART..pDTEND of the user's employees with monthly data: each day's head
	 * (planned time, holiday or rest, whether the timecard and expenses may still change, whether the
	 * payroll changed what was declared), the items and expenses the user declared, the payroll's
	 * items and notes.
	 */
	static String monthData(Call call)
	{
		User u = call.user();
		LocalDate start = call.date("pDTSTART"), end = call.date("pDTEND");
		HrWsHr1GetMonthData.GetDayDataResponse.Builder b = HrWsHr1GetMonthData.GetDayDataResponse.newBuilder();
		if (start == null || end == null || end.isBefore(start))
			return Answers.protoKo(call, b, RecordSend.MISSING, "a period is needed (pDTSTART..pDTEND)");
		List<JsonObject> heads = new ArrayList<>();
		for (JsonObject e : u.employees())
		{
			String company = Json.str(e, "IDCOMPANY"), employee = Json.str(e, "IDEMPLOY");
			if (employeeConfig(call.store, company, employee) == null)
				continue;
			for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1))
				if (employed(call.store, company, employee, d))
					heads.add(dayHead(call.store, company, employee, d));
		}
		ProtoJson.addAll(b, "day_headers", heads);
		ProtoJson.addAll(b, "user_day_items", present(mine(call, "hr1_user_items")));
		ProtoJson.addAll(b, "expense_report_items", present(mine(call, "hr1_expense_items")));
		ProtoJson.addAll(b, "payroll_day_items", payroll(call, "item"));
		ProtoJson.addAll(b, "payroll_day_notes", payroll(call, "note"));
		return Answers.protoCrc(call, b, 1);
	}

	/**
	 * The user's day items and expenses (pOPERATIONS). An item needs an employee of the user with a
	 * timecard, a day that may still change, a reason in force that day and the time the reason's use
	 * rule asks for (part of the day, or the whole), on a working day unless the reason allows rest
	 * days, with a known related person when the reason needs one; an expense, an expense type in
	 * force and a value above zero. New ones get their row numbers; deleted ones are removed.
	 */
	static String sendMonthData(Call call) throws Exception
	{
		HrWsHr1SendMonthData.SendDayDataParameter p = call.proto("pOPERATIONS", HrWsHr1SendMonthData.SendDayDataParameter.getDefaultInstance());
		RecordSend items = new RecordSend(), expenses = new RecordSend();
		List<String> itemsBack = new ArrayList<>(), expensesBack = new ArrayList<>();
		for (HrWsHr1SendMonthData.SendDayDataParameter.Operation op : p.getOperationsList())
		{
			for (HrWsHr1SendMonthData.SendDayDataParameter.Operation.UserDayItemOperation o : op.getUserDayItemsList())
				take(call, items, "hr1_user_items", ProtoJson.toJson(o.getRecord()), o.getStatus().getStatusValue(), itemsBack, MonthlyServlets::checkItem);
			for (HrWsHr1SendMonthData.SendDayDataParameter.Operation.ExpenseReportItemOperation o : op.getExpenseReportItemsList())
				take(call, expenses, "hr1_expense_items", ProtoJson.toJson(o.getRecord()), o.getRecord().getData().getIsDeleted() ? TravelServlets.DELETED
						: o.getStatus().getStatusValue(), expensesBack, MonthlyServlets::checkExpense);
		}
		HrWsHr1SendMonthData.SendDayDataResponse.Builder b = HrWsHr1SendMonthData.SendDayDataResponse.newBuilder();
		items.addProtoErrors(b, "user_day_items_errors");
		expenses.addProtoErrors(b, "expense_report_items_errors");
		ProtoJson.addAll(b, "user_day_items", present(back(call.store, "hr1_user_items", itemsBack)));
		ProtoJson.addAll(b, "expense_report_items", present(back(call.store, "hr1_expense_items", expensesBack)));
		return Answers.proto(call, b, 1);
	}

	interface Check
	{
		RecordSend.Refusal test(Call call, JsonObject rec, LocalDate day, String company, String employee);
	}

	/** One sent record: refused (for a deletion, only when not the user's or locked), or stored with its row number, or removed. */
	private static void take(Call call, RecordSend send, String table, JsonObject rec, int status, List<String> back, Check check)
	{
		String uid = Json.str(rec, "row_uid");
		String company = Json.str(rec, "key.key.employee.company_id"), employee = Json.str(rec, "key.key.employee.employee_id");
		LocalDate day = TravelServlets.day(rec, "key.key.date");
		synchronized (call.store)
		{
			JsonObject stored = call.store.find(table, r -> Json.str(r, "row_uid").equals(uid));
			RecordSend.Refusal refusal = TravelServlets.first(RecordSend.missing(rec, "row_uid", "key.key.employee.company_id", "key.key.employee.employee_id", "key.key.date"),
					RecordSend.notOwned(call, company, employee),
					status == TravelServlets.DELETED && stored == null ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no item " + uid) : null);
			if (refusal == null && stored != null && !Json.at(stored, "key.key").equals(Json.at(rec, "key.key")))
				refusal = new RecordSend.Refusal(TravelServlets.WRONG_VALUE, "an item can't move to another day");
			if (refusal == null)
				refusal = locked(call.store, table, company, employee, day);
			if (refusal == null && status != TravelServlets.DELETED && status != TravelServlets.UNCHANGED)
				refusal = check.test(call, rec, day, company, employee);
			if (!send.add(uid, rec, refusal).accepted())
				return;
			if (status == TravelServlets.DELETED)
			{
				call.store.remove(table, r -> Json.str(r, "row_uid").equals(uid));
				return;
			}
			if (status != TravelServlets.UNCHANGED || stored == null)
			{
				JsonObject key = rec.getAsJsonObject("key");
				if (Json.integer(key, "row_nr", 0) <= 0)
					key.addProperty("row_nr", stored != null && Json.integer(stored, "key.row_nr", 0) > 0 ? Json.integer(stored, "key.row_nr", 0)
							: 1 + call.store.rows(table, r -> r.getAsJsonObject("key").get("key").equals(key.get("key"))).stream()
									.mapToInt(r -> Json.integer(r, "key.row_nr", 0)).max().orElse(0));
				rec.remove("crc");
				rec.addProperty("_user", call.user().username());
				call.store.put(table, r -> Json.str(r, "row_uid").equals(uid), rec);
			}
			back.add(uid);
		}
	}

	/** A day that can't change: no monthly data for the employee, a closed month, or not employed then. */
	private static RecordSend.Refusal locked(Store store, String table, String company, String employee, LocalDate day)
	{
		JsonObject config = employeeConfig(store, company, employee);
		boolean timecard = table.equals("hr1_user_items");
		if (config == null || !Json.bool(config, timecard ? "enable_timecard" : "enable_expense_report"))
			return new RecordSend.Refusal(TravelServlets.NOT_ALLOWED, "the employee has no " + (timecard ? "timecard" : "monthly expenses"));
		if (closed(store, company, day))
			return new RecordSend.Refusal(LOCKED, "the month of " + day + " is closed");
		if (!employed(store, company, employee, day))
			return new RecordSend.Refusal(LOCKED, "not employed on " + day);
		return null;
	}

	private static RecordSend.Refusal checkItem(Call call, JsonObject rec, LocalDate day, String company, String employee)
	{
		String id = Json.str(rec, "data.reason_id");
		if (id.isEmpty())
			return new RecordSend.Refusal(RecordSend.MISSING, "missing field data.reason_id");
		JsonObject reason = inForce(call.store, "reason", company, id, day);
		if (reason == null)
			return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown reason " + id + " on " + day);
		if (!Json.bool(reason, "enabled"))
			return new RecordSend.Refusal(TravelServlets.NOT_ALLOWED, "the reason " + id + " is not in use");
		boolean whole = Json.bool(rec, "data.whole_day");
		int minutes = Json.integer(rec, "data.duration", 0);
		String rule = Json.str(reason, "use_rule");
		if (rule.isEmpty() || rule.equals("HR1ReasonUseRulePartOnly"))
		{
			if (whole)
				return new RecordSend.Refusal(RULE, "the reason " + id + " takes part of a day only");
		}
		else if (rule.equals("HR1ReasonUseRuleWholeDayOnly") && !whole)
			return new RecordSend.Refusal(RULE, "the reason " + id + " takes whole days only");
		if (!whole && (minutes <= 0 || minutes > 1440))
			return new RecordSend.Refusal(RULE, "a duration of " + minutes + " minutes");
		if (!Json.bool(reason, "allow_rest_days") && plannedMinutes(call.store, company, day) == 0)
			return new RecordSend.Refusal(RULE, "the reason " + id + " is not for rest days or holidays");
		String related = Json.str(rec, "data.ref_national_identifier");
		if (Json.bool(reason, "has_related_subject") && related.isEmpty())
			return new RecordSend.Refusal(RecordSend.MISSING, "the reason " + id + " needs the related person");
		if (!related.isEmpty() && call.store.find("hr1_tables", r -> "related_subject".equals(Json.str(r, "_list"))
				&& Json.str(r, "key.id.subject_id").equals(call.user().subjectId()) && Json.str(r, "data.national_identifier").equals(related)) == null)
			return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown related person " + related);
		if (!Json.bool(reason, "allow_multiple_insert") && call.store.find("hr1_user_items", r -> !Json.str(r, "row_uid").equals(Json.str(rec, "row_uid"))
				&& r.getAsJsonObject("key").get("key").equals(Json.at(rec, "key.key")) && Json.str(r, "data.reason_id").equals(id)) != null)
			return new RecordSend.Refusal(RULE, "the reason " + id + " is already on " + day);
		return null;
	}

	private static RecordSend.Refusal checkExpense(Call call, JsonObject rec, LocalDate day, String company, String employee)
	{
		String id = Json.str(rec, "data.expense_id");
		if (id.isEmpty())
			return new RecordSend.Refusal(RecordSend.MISSING, "missing field data.expense_id");
		if (inForce(call.store, "expense_type", company, id, day) == null)
			return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown expense type " + id + " on " + day);
		return TravelServlets.positive(rec, "data.value", id + " expense");
	}

	// ---------------------------------------------------------------------------------------------

	/** The employee's monthly data configuration (enable_timecard, enable_expense_report), or null. */
	static JsonObject employeeConfig(Store store, String company, String employee)
	{
		return store.find("hr1_tables", r -> "employee".equals(Json.str(r, "_list")) && Json.str(r, "_company").equals(company.trim())
				&& Json.str(r, "_employee").equals(employee.trim()));
	}

	/** The company's reasons or expense types (list) in force for some of pDTSTART..pDTEND. */
	private static List<JsonObject> inForce(Call call, String list, String company)
	{
		return call.store.rows("hr1_tables", r -> list.equals(Json.str(r, "_list")) && Json.str(r, "_company").equals(company)
				&& TravelServlets.overlaps(call, r, "start_date", "end_date"));
	}

	/** The company's reason or expense type (list) id in force on day, or null. */
	private static JsonObject inForce(Store store, String list, String company, String id, LocalDate day)
	{
		String field = list.equals("reason") ? "reason_id" : "expense_id";
		return store.find("hr1_tables", r -> list.equals(Json.str(r, "_list")) && Json.str(r, "_company").equals(company) && Json.str(r, field).equals(id)
				&& day != null && TravelServlets.day(r, "start_date") != null && !day.isBefore(TravelServlets.day(r, "start_date"))
				&& TravelServlets.day(r, "end_date") != null && !day.isAfter(TravelServlets.day(r, "end_date")));
	}

	/** The day's head for the employee. */
	private static JsonObject dayHead(Store store, String company, String employee, LocalDate day)
	{
		JsonObject config = employeeConfig(store, company, employee);
		boolean closed = closed(store, company, day);
		JsonObject h = new JsonObject();
		Json.set(h, "key.date", new JsonPrimitive(day.toString()));
		Json.set(h, "key.employee.company_id", new JsonPrimitive(company));
		Json.set(h, "key.employee.employee_id", new JsonPrimitive(employee));
		JsonObject d = new JsonObject();
		d.addProperty("can_change_timecard", !closed && Json.bool(config, "enable_timecard"));
		d.addProperty("can_change_expenses", !closed && Json.bool(config, "enable_expense_report"));
		d.addProperty("is_timecard_payroll_modified", payrollChanged(store, company, employee, day));
		d.addProperty("planned_duration", plannedMinutes(store, company, day));
		d.addProperty("is_holiday", holiday(store, company, day));
		d.addProperty("is_rest", day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY);
		h.add("data", d);
		return h;
	}

	/** The planned minutes of the day by the working calendar: none on weekends and holidays. */
	private static int plannedMinutes(Store store, String company, LocalDate day)
	{
		return day == null || day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY || holiday(store, company, day) ? 0 : WORKING_DAY;
	}

	private static boolean holiday(Store store, String company, LocalDate day)
	{
		return store.find("hr1_tables", r -> "holiday".equals(Json.str(r, "_list")) && (Json.str(r, "_company").isEmpty() || Json.str(r, "_company").equals(company))
				&& day.toString().equals(Json.str(r, "date"))) != null;
	}

	/** True when the payroll of the day's month is closed for the company. */
	private static boolean closed(Store store, String company, LocalDate day)
	{
		return day != null && store.find("hr1_tables", r -> "closed_month".equals(Json.str(r, "_list")) && Json.str(r, "_company").equals(company)
				&& day.toString().startsWith(Json.str(r, "month"))) != null;
	}

	private static boolean employed(Store store, String company, String employee, LocalDate day)
	{
		for (JsonObject p : TravelServlets.people(store))
			if (Json.str(p, "company_id").equals(company) && Json.str(p, "employee_id").equals(employee))
			{
				LocalDate hired = TravelServlets.day(p, "hire_date"), resigned = TravelServlets.day(p, "resign_date");
				return (hired == null || !day.isBefore(hired)) && (resigned == null || !day.isAfter(resigned));
			}
		return false;
	}

	/** True when the payroll's items of the day differ from what the user declared. */
	private static boolean payrollChanged(Store store, String company, String employee, LocalDate day)
	{
		List<JsonObject> payroll = store.rows("hr1_payroll", r -> "item".equals(Json.str(r, "_list")) && sameDay(r, company, employee, day));
		if (payroll.isEmpty())
			return false;
		Set<String> declared = new HashSet<>(), paid = new HashSet<>();
		for (JsonObject r : store.rows("hr1_user_items", r -> sameDay(r, company, employee, day)))
			declared.add(itemCode(r));
		for (JsonObject r : payroll)
			paid.add(itemCode(r));
		return !declared.equals(paid);
	}

	private static String itemCode(JsonObject r)
	{
		return Json.str(r, "data.reason_id") + "/" + Json.bool(r, "data.whole_day") + "/" + (Json.bool(r, "data.whole_day") ? 0 : Json.integer(r, "data.duration", 0));
	}

	/** True when the item (key.key: employee and date) is of the employee's day. */
	private static boolean sameDay(JsonObject r, String company, String employee, LocalDate day)
	{
		return Json.str(r, "key.key.employee.company_id").equals(company) && Json.str(r, "key.key.employee.employee_id").equals(employee)
				&& day.equals(TravelServlets.day(r, "key.key.date"));
	}

	/** The user's records of table dated within pDTSTART..pDTEND. */
	private static List<JsonObject> mine(Call call, String table)
	{
		User u = call.user();
		return call.store.rows(table, r -> TravelServlets.owned(u, r, "key.key.employee") && call.inRange(TravelServlets.day(r, "key.key.date")));
	}

	/** The payroll's items or notes (list) of the user's employees within pDTSTART..pDTEND. */
	private static List<JsonObject> payroll(Call call, String list)
	{
		User u = call.user();
		String employeePath = list.equals("item") ? "key.key.employee" : "key.employee", datePath = list.equals("item") ? "key.key.date" : "key.date";
		return call.store.rows("hr1_payroll", r -> list.equals(Json.str(r, "_list")) && TravelServlets.owned(u, r, employeePath)
				&& call.inRange(TravelServlets.day(r, datePath)));
	}

	private static List<JsonObject> back(Store store, String table, List<String> uids)
	{
		List<JsonObject> out = new ArrayList<>();
		for (String uid : uids)
		{
			JsonObject r = store.find(table, x -> Json.str(x, "row_uid").equals(uid));
			if (r != null)
				out.add(r);
		}
		return out;
	}

	private static List<JsonObject> present(List<JsonObject> records)
	{
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : records)
			out.add(TravelServlets.withCrc(r));
		return out;
	}
}
