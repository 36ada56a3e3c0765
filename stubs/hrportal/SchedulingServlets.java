// Stand-in for the HR portal (see PortalServer): the scheduling (HUT) servlets: the user's and the
// planner's configuration, the scheduling tables (shifts, reasons, cars, job orders, activities), the
// shift and activity plans of operators and planners, requirements, published periods, the planner's
// edits (steps with their options), shift swap requests between colleagues with their answers, the
// direct change requests, the approver's lists and decisions, and the calendar notifications.
// The plan comes from the rosters (hut_rosters: each employee's weekly pattern); a day the planner or
// an approval changes is written out into hut_plan and then stands on its own.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.renvalor.hrprotobuf.hut.HrWsHutAdvAppReqs;
import com.renvalor.hrprotobuf.hut.HrWsHutGetAppReqs;
import com.renvalor.hrprotobuf.hut.HrWsHutGetCalendar;
import com.renvalor.hrprotobuf.hut.HrWsHutGetConfig;
import com.renvalor.hrprotobuf.hut.HrWsHutGetPublishedPeriods;
import com.renvalor.hrprotobuf.hut.HrWsHutGetRequests;
import com.renvalor.hrprotobuf.hut.HrWsHutGetRequirements;
import com.renvalor.hrprotobuf.hut.HrWsHutGetTables;
import com.renvalor.hrprotobuf.hut.HrWsHutSendRequests;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class SchedulingServlets
{
	/** HUT request status codes of the swap requests: waiting for the colleague, pending approval, approved, rejected. */
	static final int WAIT_FOR_ANSWER = 8, PENDING = 10, APPROVED = 3, REJECTED = 4;
	/** A time the plan does not hold (the clients read any year before 2010 as none). */
	static final String NO_TIME = "0000-01-01T00:00:00";
	static final String SHIFT = "shift", ACTIVITY = "activity";
	private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

	private SchedulingServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(SchedulingServlets::configJson, "huws_fmogetconfiguration", "huws_fmogetconfiguration2");
		r.add(SchedulingServlets::config, "huws_fmogetconfiguration3");
		r.add(SchedulingServlets::tablesJson, "huws_fmogettables", "huws_fmogettables2");
		r.add(SchedulingServlets::tables, "huws_fmogettables3");
		r.add(SchedulingServlets::calendar, "huws_fmogetcalendars");
		r.add(SchedulingServlets::calendarJson, "huws_fmogetopercalendar", "huws_fmogetplancalendar");
		r.add(SchedulingServlets::requirements, "huws_fmogetrequirements");
		r.add(SchedulingServlets::publishedPeriods, "huws_fmogetpublperiods");
		r.add(SchedulingServlets::publish, "huws_fmopublperiod", "huws_fmopublperiod2");
		r.add(SchedulingServlets::activityMatrix, "huws_fmogettskoperperiod");
		r.add(SchedulingServlets::planEdits, "huws_fmoexeplanedits");
		r.add(SchedulingServlets::swapRequests, "huws_fmogetrequests");
		r.add(SchedulingServlets::sendSwapRequest, "huws_fmosendrequest");
		r.add(SchedulingServlets::answerSwapRequest, "huws_fmoacceptrequest");
		r.add(SchedulingServlets::deleteSwapRequest, "huws_fmodeleterequest");
		r.add(SchedulingServlets::directRequests, "huws_fmogetrequests2");
		r.add(SchedulingServlets::sendDirectRequests, "huws_fmosendrequest2");
		r.add(SchedulingServlets::approverRequests, "huws_fmogetappreqs");
		r.add(SchedulingServlets::advanceApproverRequests, "huws_fmoadvappreqs");
		r.add(SchedulingServlets::confirmNotifications, "huws_fwbmocalnotificationconfirm");
	}

	// ---------------------------------------------------------------------------------------------
	// People: the portal's users (users.json) and the colleagues without a login (hut_people)

	/** The person behind an employee, with the keys the user info parsers read; null when unknown. */
	static JsonObject person(Store store, String company, String employee)
	{
		for (User u : store.users())
			for (JsonObject e : u.employees())
				if (Json.str(e, "IDCOMPANY").equals(company.trim()) && Json.str(e, "IDEMPLOY").equals(employee.trim()))
				{
					JsonObject p = new JsonObject();
					p.addProperty("user_id", u.code());
					p.addProperty("sbj_company_id", u.subjectCompany());
					p.addProperty("subject_id", u.subjectId());
					p.addProperty("surname", u.get("subject.ANSURNAME"));
					p.addProperty("name", u.get("subject.ANNAME"));
					p.addProperty("company_id", company.trim());
					p.addProperty("employee_id", employee.trim());
					p.addProperty("hire_date", isoDay(Json.str(e, "DTASSUMPT")));
					p.addProperty("resign_date", isoDay(Json.str(e, "DTLAYOFF")));
					p.addProperty("company_desc", Json.str(e, "company_desc"));
					return p;
				}
		return store.find("hut_people", p -> Json.str(p, "company_id").equals(company.trim()) && Json.str(p, "employee_id").equals(employee.trim()));
	}

	private static String isoDay(String yyyymmdd)
	{
		return yyyymmdd.length() == 8 ? yyyymmdd.substring(0, 4) + "-" + yyyymmdd.substring(4, 6) + "-" + yyyymmdd.substring(6) : yyyymmdd;
	}

	/** A person as the protobuf UserBlock (ProtoJson form). */
	static JsonObject userBlock(JsonObject p)
	{
		JsonObject b = new JsonObject();
		Json.set(b, "user.id.user_id", new JsonPrimitive(Json.integer(p, "user_id", 0)));
		Json.set(b, "subject.last_name", new JsonPrimitive(Json.str(p, "surname")));
		Json.set(b, "subject.first_name", new JsonPrimitive(Json.str(p, "name")));
		Json.set(b, "subject.id.company_id", new JsonPrimitive(Json.str(p, "sbj_company_id")));
		Json.set(b, "subject.id.subject_id", new JsonPrimitive(Json.str(p, "subject_id")));
		Json.set(b, "employee.id.company_id", new JsonPrimitive(Json.str(p, "company_id")));
		Json.set(b, "employee.id.employee_id", new JsonPrimitive(Json.str(p, "employee_id")));
		Json.set(b, "employee.hire_date", new JsonPrimitive(Json.str(p, "hire_date")));
		Json.set(b, "employee.resign_date", new JsonPrimitive(Json.str(p, "resign_date")));
		Json.set(b, "employee.company_desc", new JsonPrimitive(Json.str(p, "company_desc")));
		return b;
	}

	static String emp(JsonObject r, String company, String employee)
	{
		return Json.str(r, company).trim() + "/" + Json.str(r, employee).trim();
	}

	// ---------------------------------------------------------------------------------------------
	// Configuration

	/** The user's scheduling configuration, or null when the user has none. */
	static JsonObject configOf(Call call)
	{
		return call.store.find("hut_config", c -> Json.str(c, "_user").equalsIgnoreCase(call.user().username()));
	}

	/** The schedule groups the user plans ("company/group"). */
	static Set<String> managedGroups(JsonObject config)
	{
		Set<String> out = new HashSet<>();
		if (config != null)
			for (JsonObject g : Json.objects(Json.at(config, "common.managed_schd_groups_activity")))
				out.add(Json.str(g, "key.company_id") + "/" + Json.str(g, "key.group_id"));
		return out;
	}

	/** The employees the user plans ("company/employee"). */
	static Set<String> managedEmployees(JsonObject config)
	{
		Set<String> out = new HashSet<>();
		if (config != null)
			for (JsonObject e : Json.objects(Json.at(config, "planner_activity.managed_employees")))
				out.add(emp(e, "_company_id", "_employee_id"));
		return out;
	}

	static String config(Call call)
	{
		HrWsHutGetConfig.HUTGetConfigResponse.Builder b = HrWsHutGetConfig.HUTGetConfigResponse.newBuilder();
		JsonObject c = configOf(call);
		if (c == null)
			return Answers.protoKo(call, b, RecordSend.NOT_FOUND, "user " + call.user().username() + " has no scheduling configuration");
		JsonObject payload = Json.wire(c).getAsJsonObject();
		JsonObject self = selfPerson(call);
		if (self != null)
			Json.set(payload, "common.user", userBlock(self));
		JsonArray employees = new JsonArray();
		for (JsonObject e : Json.objects(Json.at(c, "planner_activity.managed_employees")))
		{
			JsonObject p = person(call.store, Json.str(e, "_company_id"), Json.str(e, "_employee_id"));
			JsonObject w = Json.wire(e).getAsJsonObject();
			if (p != null)
				w.add("user", userBlock(p));
			employees.add(w);
		}
		Json.set(payload, "planner_activity.managed_employees", employees);
		ProtoJson.merge(payload, b.getDataBuilder());
		return Answers.protoCrc(call, b, 1);
	}

	/** The user's own (default) employee as a person. */
	static JsonObject selfPerson(Call call)
	{
		List<JsonObject> employees = call.user().employees();
		if (employees.isEmpty())
			return null;
		JsonObject e = employees.get(0);
		for (JsonObject x : employees)
			if (Json.bool(x, "default"))
				e = x;
		return person(call.store, Json.str(e, "IDCOMPANY"), Json.str(e, "IDEMPLOY"));
	}

	/** The configuration as the JSON clients read it (API level 2: shift and activity companies apart). */
	static String configJson(Call call)
	{
		JsonObject c = configOf(call);
		if (c == null)
			return Answers.jsonKo(RecordSend.NOT_FOUND, "user " + call.user().username() + " has no scheduling configuration");
		JsonObject o = new JsonObject();
		o.addProperty("user_id", call.user().code());
		o.addProperty("default_company_id", Json.str(c, "common.default_company_id"));
		o.addProperty("is_operator_shift", Json.bool(c, "common.is_operator_shift"));
		o.addProperty("is_operator_activity", Json.bool(c, "common.is_operator_activity"));
		o.addProperty("is_workflow_approver", Json.bool(c, "common.is_workflow_approver"));
		for (String grant : new String[] { "operators", "attendance", "timesheet" })
			o.addProperty("planner_activity_grant_publish_" + grant, Json.bool(c, "planner_activity.user_data.allow_publish_" + grant));
		o.add("companies_shift", companiesJson(Json.objects(Json.at(c, "operator_shifts.companies"))));
		o.add("companies_activity", companiesJson(Json.objects(Json.at(c, "operator_activities.companies"))));
		JsonArray groups = new JsonArray();
		for (JsonObject g : Json.objects(Json.at(c, "common.managed_schd_groups_activity")))
		{
			JsonObject j = new JsonObject();
			j.addProperty("schd_group_company_id", Json.str(g, "key.company_id"));
			j.addProperty("schd_group_id", Json.str(g, "key.group_id"));
			j.addProperty("date_start", Json.str(g, "data.start_date"));
			j.addProperty("date_end", Json.str(g, "data.end_date"));
			j.addProperty("is_manager", true);
			groups.add(j);
		}
		o.add("managed_schd_groups_activity", groups);
		JsonArray employees = new JsonArray();
		for (JsonObject e : Json.objects(Json.at(c, "planner_activity.managed_employees")))
		{
			JsonObject j = person(call.store, Json.str(e, "_company_id"), Json.str(e, "_employee_id"));
			if (j == null)
				continue;
			j.addProperty("start_address", Json.str(e, "start_address"));
			j.addProperty("start_coordinates", Json.str(e, "start_coordinates"));
			JsonArray ranges = new JsonArray();
			for (JsonObject g : Json.objects(e.get("schd_group_ranges")))
			{
				JsonObject range = new JsonObject();
				range.addProperty("schd_group_company_id", Json.str(g, "schd_group_ident.company_id"));
				range.addProperty("schd_group_id", Json.str(g, "schd_group_ident.group_id"));
				range.addProperty("date_start", Json.str(g, "start_date"));
				range.addProperty("date_end", Json.str(g, "end_date"));
				ranges.add(range);
			}
			j.add("ranges_activity", ranges);
			j.add("planned_durations_activity", e.has("planned_durations") ? e.get("planned_durations").deepCopy() : new JsonArray());
			employees.add(j);
		}
		o.add("managed_employees", employees);
		return Answers.jsonCrc(call, 2, o);
	}

	private static JsonArray companiesJson(List<JsonObject> companies)
	{
		JsonArray out = new JsonArray();
		for (JsonObject c : companies)
		{
			JsonObject j = c.deepCopy();
			for (String flag : new String[] { "use_routes", "same_time_change", "all_req_agreed", "exclude_req_agreed" })
				if (!j.has(flag))
					j.addProperty(flag, false);
			out.add(j);
		}
		return out;
	}

	// ---------------------------------------------------------------------------------------------
	// Tables

	static String tables(Call call)
	{
		HrWsHutGetTables.HUTGetTablesResponse.Builder b = HrWsHutGetTables.HUTGetTablesResponse.newBuilder();
		HrWsHutGetTables.HUTGetTablesResponse.Payload.Builder p = b.getDataBuilder();
		ProtoJson.addAll(p, "shifts", call.store.rows("hut_shifts"));
		ProtoJson.addAll(p, "reasons", call.store.rows("hut_reasons"));
		List<JsonObject> cars = new ArrayList<>();
		for (JsonObject car : call.store.rows("hcf_cars"))
		{
			JsonObject c = new JsonObject();
			c.add("car", carRecord(car));
			JsonArray groups = new JsonArray();
			for (JsonObject g : carGroups(call.store, car))
			{
				g.remove("car_comp_id");
				g.remove("car_id");
				groups.add(g);
			}
			c.add("schd_groups", groups);
			cars.add(c);
		}
		ProtoJson.addAll(p, "cars", cars);
		ProtoJson.addAll(p, "job_orders", call.store.rows("hut_job_orders"));
		ProtoJson.addAll(p, "activities", call.store.rows("hut_activities"));
		return Answers.protoCrc(call, b, 1);
	}

	/** A car fleet car as the CarFleetRecord (ProtoJson form). */
	static JsonObject carRecord(JsonObject car)
	{
		JsonObject r = new JsonObject();
		Json.set(r, "key.company_id", new JsonPrimitive(Json.str(car, "car_comp_id")));
		Json.set(r, "key.car_id", new JsonPrimitive(Json.str(car, "car_id")));
		Json.set(r, "data.name", new JsonPrimitive(Json.str(car, "car_name")));
		Json.set(r, "data.type.car_type_id", new JsonPrimitive(Json.str(car, "car_type_id")));
		Json.set(r, "data.license_plate", new JsonPrimitive(Json.str(car, "license_plate")));
		Json.set(r, "data.acron", new JsonPrimitive(Json.str(car, "car_acron")));
		return r;
	}

	private static List<JsonObject> carGroups(Store store, JsonObject car)
	{
		return store.rows("hut_car_groups", g -> emp(g, "car_comp_id", "car_id").equals(emp(car, "car_comp_id", "car_id")));
	}

	/** The tables as the JSON clients read them (API level 2). */
	static String tablesJson(Call call)
	{
		JsonObject o = new JsonObject();
		JsonArray groups = new JsonArray();
		for (JsonObject g : Json.objects(Json.at(configOrEmpty(call), "common.managed_schd_groups_activity")))
			groups.add(obj("schd_group_company_id", Json.str(g, "key.company_id"), "schd_group_id", Json.str(g, "key.group_id"),
					"schd_group_desc", Json.str(g, "data.description")));
		o.add("schd_groups_activity", groups);
		JsonArray shifts = new JsonArray();
		for (JsonObject s : call.store.rows("hut_shifts"))
		{
			JsonObject j = obj("shift_company_id", Json.str(s, "shift.key.company_id"), "shift_code", Json.str(s, "shift.key.shift_id"),
					"shift_desc", Json.str(s, "shift.data.description"), "shift_shdesc", Json.str(s, "shift.data.short_desc"),
					"color", Json.str(s, "shift.data.color"));
			j.addProperty("is_oncall", Json.bool(s, "shift.data.is_oncall"));
			j.addProperty("is_rest", Json.bool(s, "shift.data.is_rest"));
			for (String t : new String[] { "shift_start:start_time", "shift_end:end_time", "break_start:break_start_time", "break_end:break_end_time" })
			{
				String[] names = t.split(":");
				j.addProperty(names[0], Json.str(s, "shift.data." + names[1]));
				j.addProperty(names[0] + "_post_not", false);
			}
			j.addProperty("duration", Json.integer(s, "shift.data.duration", 0));
			shifts.add(j);
		}
		o.add("shifts", shifts);
		JsonArray reasons = new JsonArray();
		for (JsonObject r : call.store.rows("hut_reasons"))
		{
			JsonObject j = obj("res_code", Json.str(r, "key.reason_id"), "res_desc", Json.str(r, "data.description"),
					"res_shdesc", Json.str(r, "data.short_desc"), "color", Json.str(r, "data.color"));
			j.addProperty("res_montsum", Json.bool(r, "data.res_montsum"));
			j.addProperty("res_montsumcalc", Json.bool(r, "data.res_montsumcal"));
			String usage = Json.str(r, "data.res_usage");
			j.addProperty("res_type", usage.endsWith("Unproductive") ? "G" : usage.endsWith("Allowance") ? "I" : "S");
			j.addProperty("allow_modify", Json.bool(r, "data.allow_modify"));
			reasons.add(j);
		}
		o.add("reasons", reasons);
		JsonArray jobOrders = new JsonArray(), jobOrderGroups = new JsonArray();
		for (JsonObject jo : call.store.rows("hut_job_orders"))
		{
			String company = Json.str(jo, "job_order.key.company_id"), id = Json.str(jo, "job_order.key.job_order_id");
			jobOrders.add(obj("job_company_id", company, "job_jobord", id, "job_desc", Json.str(jo, "job_order.data.description"),
					"job_shdesc", Json.str(jo, "job_order.data.sh_desc")));
			for (JsonObject g : Json.objects(jo.get("schd_groups")))
				jobOrderGroups.add(obj("job_company_id", company, "job_jobord", id, "job_schd_company_id", Json.str(g, "company_id"),
						"job_schd_group_id", Json.str(g, "group_id")));
		}
		o.add("joborders", jobOrders);
		o.add("joborder_schd_groups", jobOrderGroups);
		JsonArray activities = new JsonArray(), activityGroups = new JsonArray();
		for (JsonObject a : call.store.rows("hut_activities"))
		{
			String company = Json.str(a, "activity.key.job_order_id.company_id"), jobOrder = Json.str(a, "activity.key.job_order_id.job_order_id"),
					id = Json.str(a, "activity.key.activity_id");
			JsonObject j = obj("act_company_id", company, "act_jobord", jobOrder, "act_code", id, "act_desc", Json.str(a, "activity.data.description"),
					"act_shdesc", Json.str(a, "activity.data.sh_desc"), "act_color", Json.str(a, "activity.data.color"),
					"act_address", Json.str(a, "activity.data.address"), "act_coordinates", Json.str(a, "activity.data.coordinates"),
					"default_car_type_id", Json.str(a, "activity.data.default_car_type_id"));
			j.addProperty("act_hasequip", Json.bool(a, "activity.data.has_equip"));
			JsonArray alt = new JsonArray();
			for (JsonObject t : Json.objects(a.get("alt_car_types")))
				alt.add(obj("car_type_id", Json.str(t, "car_type_id")));
			j.add("alt_car_types", alt);
			activities.add(j);
			for (JsonObject g : Json.objects(a.get("schd_groups")))
				activityGroups.add(obj("act_company_id", company, "act_jobord", jobOrder, "act_code", id, "schd_company_id", Json.str(g, "company_id"),
						"schd_group_id", Json.str(g, "group_id")));
		}
		o.add("activities", activities);
		o.add("activity_schd_groups", activityGroups);
		o.add("car_types", call.store.wire("hcf_car_types", r -> true));
		JsonArray cars = new JsonArray();
		for (JsonObject car : call.store.rows("hcf_cars"))
		{
			JsonObject j = Json.wire(car).getAsJsonObject();
			JsonArray carGroups = new JsonArray();
			for (JsonObject g : carGroups(call.store, car))
				carGroups.add(obj("schd_group_company_id", Json.str(g, "id.company_id"), "schd_group_id", Json.str(g, "id.group_id"),
						"date_start", Json.str(g, "start_date"), "date_end", Json.str(g, "end_date")));
			j.add("schd_groups", carGroups);
			cars.add(j);
		}
		o.add("cars", cars);
		return Answers.jsonCrc(call, 2, o);
	}

	private static JsonObject configOrEmpty(Call call)
	{
		JsonObject c = configOf(call);
		return c == null ? new JsonObject() : c;
	}

	/** A JSON object of string pairs. */
	static JsonObject obj(String... pairs)
	{
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < pairs.length; i += 2)
			o.addProperty(pairs[i], pairs[i + 1]);
		return o;
	}

	// ---------------------------------------------------------------------------------------------
	// The plan: rostered days, and the days written out in hut_plan

	/** The plan items (JSON wire form, "_kind" shift/activity) of the employees that pass who, within from..to. */
	static List<JsonObject> plan(Store store, Predicate<JsonObject> who, LocalDate from, LocalDate to)
	{
		Set<String> written = new HashSet<>();
		for (JsonObject d : store.rows("hut_plan_days"))
			written.add(Json.str(d, "key"));
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject item : store.rows("hut_plan", i -> inside(Json.str(i, "date"), from, to) && who.test(i)))
			out.add(item);
		for (JsonObject roster : store.rows("hut_rosters", r -> who.test(r)))
		{
			LocalDate start = max(from, LocalDate.parse(Json.str(roster, "start_date"))), end = min(to, LocalDate.parse(Json.str(roster, "end_date")));
			for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1))
				if (!written.contains(dayKey(roster, d)) && weekday(roster, d))
					out.add(rostered(store, roster, d));
		}
		return out;
	}

	private static boolean inside(String iso, LocalDate from, LocalDate to)
	{
		LocalDate d = Json.day(iso);
		return d != null && !d.isBefore(from) && !d.isAfter(to);
	}

	private static LocalDate max(LocalDate a, LocalDate b)
	{
		return a.isAfter(b) ? a : b;
	}

	private static LocalDate min(LocalDate a, LocalDate b)
	{
		return a.isBefore(b) ? a : b;
	}

	private static String dayKey(JsonObject r, LocalDate d)
	{
		return emp(r, "company_id", "employee_id") + "/" + d;
	}

	private static boolean weekday(JsonObject roster, LocalDate d)
	{
		for (JsonElement w : roster.getAsJsonArray("weekdays"))
			if (w.getAsInt() == d.getDayOfWeek().getValue())
				return true;
		return false;
	}

	/** The item a roster plans on a day; its row uuid names the roster's kind, the employee and the day. */
	private static JsonObject rostered(Store store, JsonObject roster, LocalDate d)
	{
		boolean shift = SHIFT.equals(Json.str(roster, "kind"));
		JsonObject i = obj("row_uuid", (shift ? "RS-" : "RA-") + Json.str(roster, "company_id") + "-" + Json.str(roster, "employee_id") + "-" + d.format(DAY),
				"date", d.toString(), "company_id", Json.str(roster, "company_id"), "employee_id", Json.str(roster, "employee_id"),
				"plan_company_id", Json.str(roster, "plan_company_id"), "schd_group_id", Json.str(roster, "schd_group_id"));
		i.addProperty("_kind", shift ? SHIFT : ACTIVITY);
		if (shift)
			setShift(store, i, Json.str(roster, "company_id"), Json.str(roster, "shift_id"));
		else
		{
			for (String k : new String[] { "act_company_id", "act_jobord", "act_code", "car_comp_id", "car_id" })
				i.addProperty(k, Json.str(roster, k));
			i.addProperty("act_nr", 1);
			LocalTime start = LocalTime.parse(Json.str(roster, "act_start")), end = LocalTime.parse(Json.str(roster, "act_end"));
			i.addProperty("act_start", d.atTime(start).toString() + ":00");
			i.addProperty("act_end", d.atTime(end).toString() + ":00");
			i.addProperty("break_start", NO_TIME);
			i.addProperty("break_end", NO_TIME);
			i.addProperty("duration", Duration.between(start, end).toMinutes());
			i.addProperty("notes", "");
		}
		return crc(i);
	}

	/** Sets a plan shift item's shift: code, texts, colour and times from the shifts table. */
	static void setShift(Store store, JsonObject item, String company, String shiftId)
	{
		JsonObject s = shiftOf(store, company, shiftId);
		String day = Json.str(item, "date");
		item.addProperty("shift_id", shiftId);
		item.addProperty("overtime_id", "");
		item.addProperty("desc", Json.str(s, "shift.data.description"));
		item.addProperty("shdesc", Json.str(s, "shift.data.short_desc"));
		item.addProperty("color", Json.str(s, "shift.data.color"));
		boolean rest = Json.bool(s, "shift.data.is_rest");
		LocalDate d = LocalDate.parse(day);
		String[][] times = { { "shift_start", "start_time" }, { "shift_end", "end_time" }, { "break_start", "break_start_time" }, { "break_end", "break_end_time" } };
		LocalTime start = null;
		for (String[] t : times)
		{
			String hhmm = Json.str(s, "shift.data." + t[1]);
			if (rest || hhmm.isEmpty())
				item.addProperty(t[0], NO_TIME);
			else
			{
				LocalTime time = LocalTime.parse(hhmm);
				// an end before the start is on the next day (night shifts)
				LocalDate on = start != null && time.isBefore(start) ? d.plusDays(1) : d;
				if (start == null)
					start = time;
				item.addProperty(t[0], on.atTime(time) + ":00");
			}
		}
		item.addProperty("overtime_start", NO_TIME);
		item.addProperty("overtime_end", NO_TIME);
		item.addProperty("is_remote", false);
		item.addProperty("duration", Json.integer(s, "shift.data.duration", 0));
		item.addProperty("allow_change", !rest);
	}

	static JsonObject shiftOf(Store store, String company, String shiftId)
	{
		return store.find("hut_shifts", s -> Json.str(s, "shift.key.company_id").equals(company.trim()) && Json.str(s, "shift.key.shift_id").equals(shiftId.trim()));
	}

	/** Sets the item's content code (crc, hex) from what it holds. */
	static JsonObject crc(JsonObject item)
	{
		JsonObject c = Json.wire(item).getAsJsonObject();
		c.remove("crc");
		item.addProperty("crc", Long.toHexString(Answers.crc(c.toString().getBytes(StandardCharsets.UTF_8))));
		return item;
	}

	/** Writes out the rostered items of an employee's day, so that the day can be changed on its own. */
	static synchronized void writeOut(Store store, String company, String employee, LocalDate d)
	{
		JsonObject day = obj("company_id", company.trim(), "employee_id", employee.trim());
		String key = dayKey(day, d);
		if (store.find("hut_plan_days", x -> Json.str(x, "key").equals(key)) != null)
			return;
		for (JsonObject item : plan(store, i -> emp(i, "company_id", "employee_id").equals(emp(day, "company_id", "employee_id")), d, d))
			store.put("hut_plan", x -> Json.str(x, "row_uuid").equals(Json.str(item, "row_uuid")), item);
		store.put("hut_plan_days", x -> Json.str(x, "key").equals(key), obj("key", key));
	}

	/** A plan item by its row uuid (a rostered one is found from the day its uuid names), or null. */
	static JsonObject item(Store store, String rowUuid)
	{
		String uuid = rowUuid.trim();
		JsonObject i = store.find("hut_plan", x -> Json.str(x, "row_uuid").equals(uuid));
		if (i != null || !(uuid.startsWith("RS-") || uuid.startsWith("RA-")))
			return i;
		String[] parts = uuid.split("-");
		if (parts.length != 4)
			return null;
		LocalDate d;
		try
		{
			d = LocalDate.parse(parts[3], DAY);
		}
		catch (RuntimeException e)
		{
			return null;
		}
		for (JsonObject x : plan(store, r -> Json.str(r, "company_id").equals(parts[1]) && Json.str(r, "employee_id").equals(parts[2]), d, d))
			if (Json.str(x, "row_uuid").equals(uuid))
				return x;
		return null;
	}

	/** Replaces (or adds) a plan item, after writing out its day; a new content code is set. */
	static void putItem(Store store, JsonObject item)
	{
		writeOut(store, Json.str(item, "company_id"), Json.str(item, "employee_id"), LocalDate.parse(Json.str(item, "date")));
		crc(item);
		store.put("hut_plan", x -> Json.str(x, "row_uuid").equals(Json.str(item, "row_uuid")), item);
	}

	static void removeItem(Store store, JsonObject item)
	{
		writeOut(store, Json.str(item, "company_id"), Json.str(item, "employee_id"), LocalDate.parse(Json.str(item, "date")));
		store.remove("hut_plan", x -> Json.str(x, "row_uuid").equals(Json.str(item, "row_uuid")));
	}

	/** The schedule group "company/group" of a plan item. */
	static String groupOf(JsonObject item)
	{
		return emp(item, "plan_company_id", "schd_group_id");
	}

	// ---------------------------------------------------------------------------------------------
	// Plan items in the answers' forms

	/** A date-time of the plan as the protobuf DateTime text, null when none. */
	private static String time(String iso)
	{
		return iso.length() < 19 || iso.compareTo("2010") < 0 ? null : iso.substring(0, 19);
	}

	private static void setTime(JsonObject o, String field, String iso)
	{
		String t = time(iso);
		if (t != null)
			o.addProperty(field, t);
	}

	static JsonObject shiftProto(JsonObject i)
	{
		JsonObject o = obj("row_uuid", Json.str(i, "row_uuid"), "date", Json.str(i, "date"), "overtime_id", Json.str(i, "overtime_id"),
				"description", Json.str(i, "desc"), "short_desc", Json.str(i, "shdesc"), "color", Json.str(i, "color"), "crc", Json.str(i, "crc"));
		o.add("employee", obj("company_id", Json.str(i, "company_id"), "employee_id", Json.str(i, "employee_id")));
		o.add("group", obj("company_id", Json.str(i, "plan_company_id"), "group_id", Json.str(i, "schd_group_id")));
		o.add("shift", obj("company_id", Json.str(i, "company_id"), "shift_id", Json.str(i, "shift_id")));
		for (String t : new String[] { "shift_start", "shift_end", "break_start", "break_end", "overtime_start", "overtime_end" })
			setTime(o, t, Json.str(i, t));
		o.addProperty("is_remote", Json.bool(i, "is_remote"));
		o.addProperty("duration", Json.integer(i, "duration", 0));
		o.addProperty("allow_change", Json.bool(i, "allow_change"));
		return o;
	}

	static JsonObject activityProto(JsonObject i)
	{
		JsonObject o = obj("row_uuid", Json.str(i, "row_uuid"), "date", Json.str(i, "date"), "notes", Json.str(i, "notes"), "crc", Json.str(i, "crc"));
		o.add("employee", obj("company_id", Json.str(i, "company_id"), "employee_id", Json.str(i, "employee_id")));
		JsonObject a = obj("company_id", Json.str(i, "act_company_id"), "job_order_id", Json.str(i, "act_jobord"), "activity_id", Json.str(i, "act_code"));
		a.addProperty("activity_seq", Json.integer(i, "act_nr", 1));
		o.add("activity", a);
		setTime(o, "shift_start", Json.str(i, "act_start"));
		setTime(o, "shift_end", Json.str(i, "act_end"));
		setTime(o, "break_start", Json.str(i, "break_start"));
		setTime(o, "break_end", Json.str(i, "break_end"));
		o.addProperty("duration", Json.integer(i, "duration", 0));
		o.add("group", obj("company_id", Json.str(i, "plan_company_id"), "group_id", Json.str(i, "schd_group_id")));
		o.add("car", obj("company_id", Json.str(i, "car_comp_id"), "car_id", Json.str(i, "car_id")));
		return o;
	}

	/** A plan item as the JSON planning arrays carry it, with its person's keys. */
	static JsonObject itemJson(Store store, JsonObject item, JsonObject config)
	{
		JsonObject j = Json.wire(item).getAsJsonObject();
		JsonObject p = person(store, Json.str(item, "company_id"), Json.str(item, "employee_id"));
		if (p != null)
			for (String k : new String[] { "user_id", "sbj_company_id", "subject_id", "surname", "name", "hire_date", "resign_date" })
				j.add(k, p.get(k));
		JsonObject address = addressOf(config, item);
		j.addProperty("start_address", address == null ? "" : Json.str(address, "start_address"));
		j.addProperty("start_coordinates", address == null ? "" : Json.str(address, "start_coordinates"));
		return j;
	}

	private static JsonObject addressOf(JsonObject config, JsonObject item)
	{
		if (config != null)
			for (JsonObject e : Json.objects(Json.at(config, "planner_activity.managed_employees")))
				if (emp(e, "_company_id", "_employee_id").equals(emp(item, "company_id", "employee_id")))
					return e;
		return null;
	}

	/** The planning arrays of the JSON answers (calendars and plan edits) for the given items and groups. */
	static void planningJson(Call call, JsonObject o, List<JsonObject> items, Set<String> groups, LocalDate from, LocalDate to)
	{
		JsonObject config = configOf(call);
		JsonArray shifts = new JsonArray(), activities = new JsonArray();
		for (JsonObject i : items)
			(SHIFT.equals(Json.str(i, "_kind")) ? shifts : activities).add(itemJson(call.store, i, config));
		o.add("shift_planning", shifts);
		o.add("act_planning", activities);
		if (groups != null)
		{
			o.add("published_plans", Json.wire(periods(call.store, "hut_published", groups, from, to)));
			o.add("processed_plans", Json.wire(periods(call.store, "hut_processed", groups, from, to)));
		}
	}

	/** Published or processed periods of the groups that overlap from..to. */
	static List<JsonObject> periods(Store store, String table, Set<String> groups, LocalDate from, LocalDate to)
	{
		return store.rows(table, p -> groups.contains(groupOf(p)) && !LocalDate.parse(Json.str(p, "start_date")).isAfter(to)
				&& !LocalDate.parse(Json.str(p, "end_date")).isBefore(from));
	}

	// ---------------------------------------------------------------------------------------------
	// Calendars

	/** The schedule groups of pTARGETS ("company/group"); null when not sent. Refused when not the user's. */
	static Set<String> targets(Call call) throws PortalFault
	{
		if (call.param("pTARGETS").trim().isEmpty())
			return null;
		Set<String> groups = new HashSet<>();
		try
		{
			for (JsonObject g : Json.objects(call.json("pTARGETS").get("schd_groups")))
				groups.add(emp(g, "schd_group_company_id", "schd_group_id"));
		}
		catch (Exception e)
		{
			throw new PortalFault("Client", "pTARGETS is not valid: " + e.getMessage());
		}
		Set<String> mine = managedGroups(configOf(call));
		for (String g : groups)
			if (!mine.contains(g))
				throw new PortalFault("Client", "schedule group " + g + " is not planned by user " + call.user().username());
		return groups;
	}

	private static LocalDate from(Call call)
	{
		LocalDate d = call.date("pDTSTART");
		return d == null ? LocalDate.now().withDayOfMonth(1) : d;
	}

	private static LocalDate to(Call call)
	{
		LocalDate d = call.date("pDTEND");
		return d == null ? from(call).plusMonths(1).minusDays(1) : d;
	}

	/**
	 * The calendar items a call asks for: with pTARGETS the planner's groups; else the operator's own
	 * items, or those of the operator's groups with pBEHAVIOUR 2.
	 */
	private static List<JsonObject> calendarItems(Call call, Set<String> groups)
	{
		LocalDate from = from(call), to = to(call);
		if (groups != null)
			return plan(call.store, i -> groups.contains(groupOf(i)), from, to);
		User u = call.user();
		Predicate<JsonObject> own = i -> u.ownsEmployee(Json.str(i, "company_id"), Json.str(i, "employee_id"));
		if (!"2".equals(call.param("pBEHAVIOUR").trim()))
			return plan(call.store, own, from, to);
		Set<String> myGroups = new HashSet<>();
		for (JsonObject r : call.store.rows("hut_rosters", own::test))
			myGroups.add(groupOf(r));
		return plan(call.store, i -> own.test(i) || myGroups.contains(groupOf(i)), from, to);
	}

	static String calendar(Call call) throws PortalFault
	{
		Set<String> groups = targets(call);
		List<JsonObject> items = calendarItems(call, groups);
		HrWsHutGetCalendar.GetPlanCalendarResponse.Builder b = HrWsHutGetCalendar.GetPlanCalendarResponse.newBuilder();
		List<JsonObject> shifts = new ArrayList<>(), activities = new ArrayList<>(), employees = new ArrayList<>();
		Set<String> people = new HashSet<>();
		JsonObject config = configOf(call);
		for (JsonObject i : items)
		{
			(SHIFT.equals(Json.str(i, "_kind")) ? shifts : activities).add(SHIFT.equals(Json.str(i, "_kind")) ? shiftProto(i) : activityProto(i));
			if (groups == null && people.add(emp(i, "company_id", "employee_id")))
			{
				JsonObject p = person(call.store, Json.str(i, "company_id"), Json.str(i, "employee_id"));
				if (p == null)
					continue;
				JsonObject e = new JsonObject();
				e.add("user_data", userBlock(p));
				JsonObject address = addressOf(config, i);
				e.addProperty("start_address", address == null ? "" : Json.str(address, "start_address"));
				e.addProperty("start_coordinates", address == null ? "" : Json.str(address, "start_coordinates"));
				employees.add(e);
			}
		}
		ProtoJson.addAll(b, "employees", employees);
		ProtoJson.addAll(b, "shift_planning", shifts);
		ProtoJson.addAll(b, "act_planning", activities);
		return Answers.protoCrc(call, b, 1);
	}

	/** The operator's (huws_fmogetopercalendar) or the planner's (huws_fmogetplancalendar, pTARGETS) calendar in JSON. */
	static String calendarJson(Call call) throws PortalFault
	{
		Set<String> groups = call.servlet.equals("huws_fmogetplancalendar") ? targets(call) : null;
		if (call.servlet.equals("huws_fmogetplancalendar") && groups == null)
			return Answers.jsonKo(RecordSend.MISSING, "missing pTARGETS");
		JsonObject o = new JsonObject();
		planningJson(call, o, calendarItems(call, groups), groups, from(call), to(call));
		return Answers.jsonCrc(call, 2, o);
	}

	// ---------------------------------------------------------------------------------------------
	// Requirements, published periods, activity matrix

	static String requirements(Call call) throws PortalFault
	{
		Set<String> groups = targets(call);
		if (groups == null)
			groups = managedGroups(configOf(call));
		LocalDate from = from(call), to = to(call);
		Set<String> g = groups;
		HrWsHutGetRequirements.GetPlanRequirementsResponse.Builder b = HrWsHutGetRequirements.GetPlanRequirementsResponse.newBuilder();
		ProtoJson.addAll(b, "activity_reqs", call.store.rows("hut_requirements", r -> g.contains(emp(r, "activity.company_id", "group.group_id"))
				&& !LocalDate.parse(Json.str(r, "start_date")).isAfter(to) && !LocalDate.parse(Json.str(r, "end_date")).isBefore(from)));
		List<JsonObject> available = new ArrayList<>();
		for (JsonObject s : call.store.rows("hut_group_shifts", r -> g.contains(emp(r, "group.company_id", "group.group_id"))))
			for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1))
			{
				JsonObject a = s.deepCopy();
				a.addProperty("date", d.toString());
				available.add(a);
			}
		ProtoJson.addAll(b, "activity_shift_reqs", available);
		return Answers.protoCrc(call, b, 1);
	}

	static String publishedPeriods(Call call) throws PortalFault
	{
		Set<String> groups = targets(call);
		if (groups == null)
			groups = managedGroups(configOf(call));
		LocalDate from = from(call), to = to(call);
		HrWsHutGetPublishedPeriods.GetPlanPublishedPeriodsResponse.Builder b = HrWsHutGetPublishedPeriods.GetPlanPublishedPeriodsResponse.newBuilder();
		List<JsonObject> published = new ArrayList<>(), processed = new ArrayList<>();
		for (JsonObject p : periods(call.store, "hut_published", groups, from, to))
		{
			JsonObject o = periodProto(p);
			for (String flag : new String[] { "is_published_operators", "is_published_attendance", "is_published_timesheet" })
				o.addProperty(flag, Json.bool(p, flag));
			published.add(o);
		}
		for (JsonObject p : periods(call.store, "hut_processed", groups, from, to))
			processed.add(periodProto(p));
		ProtoJson.addAll(b, "published_plans_activity", published);
		ProtoJson.addAll(b, "processed_plans_activity", processed);
		return Answers.protoCrc(call, b, 1);
	}

	private static JsonObject periodProto(JsonObject p)
	{
		JsonObject o = obj("start_date", Json.str(p, "start_date"), "end_date", Json.str(p, "end_date"));
		o.add("group", obj("company_id", Json.str(p, "plan_company_id"), "group_id", Json.str(p, "schd_group_id")));
		return o;
	}

	/**
	 * Publishes plan periods: pOPERATIONS {operations:[{plan_company_id, schd_group_id, start_date,
	 * end_date, is_published_*}]} (huws_fmopublperiod2), or one period in pIDCOMPANY, pIDDEPT,
	 * pDTSTARTVL, pDTENDVL, pPUBLISH_* (huws_fmopublperiod). Each must be of a group the user plans,
	 * with publications the user may make.
	 */
	static String publish(Call call) throws Exception
	{
		List<JsonObject> periods = new ArrayList<>();
		if (call.servlet.equals("huws_fmopublperiod2"))
			periods.addAll(Json.objects(call.json("pOPERATIONS").get("operations")));
		else
		{
			JsonObject p = obj("plan_company_id", call.param("pIDCOMPANY").trim(), "schd_group_id", call.param("pIDDEPT").trim(),
					"start_date", call.param("pDTSTARTVL").trim(), "end_date", call.param("pDTENDVL").trim());
			p.addProperty("is_published_operators", call.flag("pPUBLISH_OPERATORS"));
			p.addProperty("is_published_attendance", call.flag("pPUBLISH_ATTENDANCE"));
			p.addProperty("is_published_timesheet", call.flag("pPUBLISH_TIMESHEET"));
			periods.add(p);
		}
		JsonObject config = configOf(call);
		Set<String> mine = managedGroups(config);
		for (JsonObject p : periods)
		{
			RecordSend.Refusal r = RecordSend.missing(p, "plan_company_id", "schd_group_id", "start_date", "end_date");
			if (r == null && !mine.contains(groupOf(p)))
				r = new RecordSend.Refusal(RecordSend.NOT_OWNED, "schedule group " + groupOf(p) + " is not planned by you");
			if (r == null && Json.day(Json.str(p, "end_date")).isBefore(Json.day(Json.str(p, "start_date"))))
				r = new RecordSend.Refusal("20", "the period ends before it starts");
			for (String grant : new String[] { "operators", "attendance", "timesheet" })
				if (r == null && Json.bool(p, "is_published_" + grant) && !Json.bool(config, "planner_activity.user_data.allow_publish_" + grant))
					r = new RecordSend.Refusal("21", "you may not publish the plan to " + grant);
			if (r != null)
				return Answers.jsonKo(r.code, r.text);
		}
		for (JsonObject p : periods)
		{
			JsonObject rec = obj("plan_company_id", Json.str(p, "plan_company_id"), "schd_group_id", Json.str(p, "schd_group_id"),
					"start_date", Json.str(p, "start_date").substring(0, 10), "end_date", Json.str(p, "end_date").substring(0, 10));
			for (String flag : new String[] { "is_published_operators", "is_published_attendance", "is_published_timesheet" })
				rec.addProperty(flag, Json.bool(p, flag));
			call.store.put("hut_published", x -> groupOf(x).equals(groupOf(rec)) && Json.str(x, "start_date").equals(Json.str(rec, "start_date"))
					&& Json.str(x, "end_date").equals(Json.str(rec, "end_date")), rec);
		}
		return Answers.json(call, 1, new JsonObject());
	}

	/** Which employees do which activities of the target groups: the activity rosters within the period. */
	static String activityMatrix(Call call) throws PortalFault
	{
		Set<String> groups = targets(call);
		if (groups == null)
			return Answers.jsonKo(RecordSend.MISSING, "missing pTARGETS");
		LocalDate from = from(call), to = to(call);
		JsonArray associations = new JsonArray();
		for (JsonObject r : call.store.rows("hut_rosters", r -> ACTIVITY.equals(Json.str(r, "kind")) && groups.contains(groupOf(r))
				&& !LocalDate.parse(Json.str(r, "start_date")).isAfter(to) && !LocalDate.parse(Json.str(r, "end_date")).isBefore(from)))
			associations.add(obj("act_company_id", Json.str(r, "act_company_id"), "schd_group_id", Json.str(r, "schd_group_id"),
					"act_jobord", Json.str(r, "act_jobord"), "act_code", Json.str(r, "act_code"), "company_id", Json.str(r, "company_id"),
					"employee_id", Json.str(r, "employee_id"), "dtstartvl", Json.str(r, "start_date"), "dtendvl", Json.str(r, "end_date")));
		JsonObject o = new JsonObject();
		o.add("associations", associations);
		return Answers.jsonCrc(call, 1, o);
	}

	// ---------------------------------------------------------------------------------------------
	// The planner's edits

	/**
	 * The planner's steps (pACTIONS {actions:[{transaction_uid, action, sources:{shift_planning|act_planning:
	 * [keys with crc]}, targets:{...:[items]}, options}], targets:[windows]}). Each step is checked: its
	 * sources must still be as the planner saw them (crc) and of groups the user plans, its targets
	 * complete, with known employees, shifts, activities and cars. A shift put on a day where the
	 * employee already works asks the planner first (option "overlap"). Accepted steps change the plan;
	 * the answer lists each step's result and the windows' planning as they now stand.
	 */
	static String planEdits(Call call) throws Exception
	{
		JsonObject p = call.json("pACTIONS");
		JsonObject config = configOf(call);
		Set<String> groups = managedGroups(config), employees = managedEmployees(config);
		JsonArray errors = new JsonArray();
		for (JsonObject step : Json.objects(p.get("actions")))
		{
			JsonObject e = obj("transaction_uid", Json.str(step, "transaction_uid"));
			JsonArray options = new JsonArray();
			RecordSend.Refusal r = checkStep(call.store, step, groups, employees, options);
			e.addProperty("accepted", r == null && options.size() == 0);
			e.addProperty("error_type", r != null ? "E" : "");
			e.addProperty("error_code", r != null ? Integer.parseInt(r.code) : 0);
			e.addProperty("error_message", r != null ? r.text : options.size() > 0 ? "the step needs an answer" : "");
			e.add("options", options);
			errors.add(e);
			if (r == null && options.size() == 0)
				applyStep(call.store, step);
		}
		JsonObject o = new JsonObject();
		o.add("errors", errors);
		Set<String> windowGroups = new HashSet<>();
		LocalDate from = null, to = null;
		for (JsonObject w : Json.objects(p.get("targets")))
		{
			String g = emp(w, "schd_group_company_id", "schd_group_id");
			LocalDate start = Json.day(Json.str(w, "start_date")), end = Json.day(Json.str(w, "end_date"));
			if (!groups.contains(g) || start == null || end == null)
				continue;
			windowGroups.add(g);
			from = from == null ? start : min(from, start);
			to = to == null ? end : max(to, end);
			JsonObject processed = obj("plan_company_id", Json.str(w, "schd_group_company_id"), "schd_group_id", Json.str(w, "schd_group_id"),
					"start_date", start.toString(), "end_date", end.toString());
			call.store.put("hut_processed", x -> groupOf(x).equals(groupOf(processed)) && Json.str(x, "start_date").equals(start.toString())
					&& Json.str(x, "end_date").equals(end.toString()), processed);
		}
		if (from != null)
			planningJson(call, o, plan(call.store, i -> windowGroups.contains(groupOf(i)), from, to), windowGroups, from, to);
		return Answers.json(call, 2, o);
	}

	private static final String[] ARRAYS = { "shift_planning", "act_planning" };

	private static RecordSend.Refusal checkStep(Store store, JsonObject step, Set<String> groups, Set<String> employees, JsonArray options)
	{
		String action = Json.str(step, "action");
		if (!(action.equals("move") || action.equals("delete") || action.equals("copy") || action.equals("create") || action.equals("update")))
			return new RecordSend.Refusal("30", "unknown action " + action);
		Set<String> sourceUuids = new HashSet<>();
		for (String array : ARRAYS)
			for (JsonObject s : Json.objects(Json.at(step, "sources." + array)))
			{
				String uuid = Json.str(s, "row_uuid");
				JsonObject current = item(store, uuid);
				if (current == null)
					return new RecordSend.Refusal(RecordSend.NOT_FOUND, "the plan has no item " + uuid + " any more");
				if (!Json.str(current, "crc").equalsIgnoreCase(Json.str(s, "crc").trim()))
					return new RecordSend.Refusal("31", "item " + uuid + " was changed on the portal in the meantime");
				if (!groups.contains(groupOf(current)))
					return new RecordSend.Refusal(RecordSend.NOT_OWNED, "schedule group " + groupOf(current) + " is not planned by you");
				sourceUuids.add(uuid);
			}
		boolean needsSources = action.equals("move") || action.equals("delete") || action.equals("update");
		if (needsSources && sourceUuids.isEmpty())
			return new RecordSend.Refusal(RecordSend.MISSING, "the step has no sources");
		int targets = 0;
		for (String array : ARRAYS)
			for (JsonObject t : Json.objects(Json.at(step, "targets." + array)))
			{
				targets++;
				boolean shift = array.equals("shift_planning");
				// an activity comes without its plan company: its group is of the activity's company, as the app reads it
				if (!shift && !t.has("plan_company_id"))
					t.addProperty("plan_company_id", Json.str(t, "act_company_id"));
				RecordSend.Refusal r = RecordSend.missing(t, "row_uuid", "date", "company_id", "employee_id", "plan_company_id", "schd_group_id");
				if (r == null)
					r = shift ? RecordSend.missing(t, "shift_id") : RecordSend.missing(t, "act_company_id", "act_jobord", "act_code");
				if (r == null && Json.day(Json.str(t, "date")) == null)
					r = new RecordSend.Refusal("32", "bad date " + Json.str(t, "date"));
				if (r == null && !groups.contains(groupOf(t)))
					r = new RecordSend.Refusal(RecordSend.NOT_OWNED, "schedule group " + groupOf(t) + " is not planned by you");
				if (r == null && !employees.contains(emp(t, "company_id", "employee_id")))
					r = new RecordSend.Refusal(RecordSend.NOT_OWNED, "employee " + emp(t, "company_id", "employee_id") + " is not planned by you");
				if (r == null && shift && shiftOf(store, Json.str(t, "company_id"), Json.str(t, "shift_id")) == null)
					r = new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown shift " + Json.str(t, "shift_id"));
				if (r == null && !shift && store.find("hut_activities", a -> Json.str(a, "activity.key.job_order_id.company_id").equals(Json.str(t, "act_company_id"))
						&& Json.str(a, "activity.key.job_order_id.job_order_id").equals(Json.str(t, "act_jobord"))
						&& Json.str(a, "activity.key.activity_id").equals(Json.str(t, "act_code"))) == null)
					r = new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown activity " + Json.str(t, "act_jobord") + "/" + Json.str(t, "act_code"));
				if (r == null && !shift && !Json.str(t, "car_id").trim().isEmpty() && store.find("hcf_cars", c -> emp(c, "car_comp_id", "car_id").equals(emp(t, "car_comp_id", "car_id"))) == null)
					r = new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown car " + Json.str(t, "car_id"));
				if (r != null)
					return r;
				if (shift && !answered(step, "overlap") && overlaps(store, t, sourceUuids))
				{
					JsonObject option = obj("tag", "overlap", "type", "boolean", "description", "Employee " + Json.str(t, "employee_id")
							+ " already has a shift on " + Json.str(t, "date") + ": plan this one too?");
					option.addProperty("mandatory", true);
					option.addProperty("answered", false);
					option.addProperty("enabled", true);
					if (options.size() == 0)
						options.add(option);
				}
			}
		if (!needsSources && targets == 0 || action.equals("update") && targets == 0)
			return new RecordSend.Refusal(RecordSend.MISSING, "the step has no targets");
		return null;
	}

	private static boolean answered(JsonObject step, String tag)
	{
		for (JsonObject o : Json.objects(step.get("options")))
			if (Json.str(o, "tag").equals(tag) && Json.bool(o, "answered") && !"false".equals(Json.str(o, "value")))
				return true;
		return false;
	}

	/** True when the employee has another shift on the target's day (the step's own sources aside). */
	private static boolean overlaps(Store store, JsonObject target, Set<String> sources)
	{
		LocalDate d = Json.day(Json.str(target, "date"));
		for (JsonObject i : plan(store, x -> emp(x, "company_id", "employee_id").equals(emp(target, "company_id", "employee_id")), d, d))
			if (SHIFT.equals(Json.str(i, "_kind")) && !sources.contains(Json.str(i, "row_uuid")) && !Json.str(i, "row_uuid").equals(Json.str(target, "row_uuid"))
					&& !Json.bool(shiftOf(store, Json.str(i, "company_id"), Json.str(i, "shift_id")), "shift.data.is_rest"))
				return true;
		return false;
	}

	private static void applyStep(Store store, JsonObject step)
	{
		for (String array : ARRAYS)
			for (JsonObject s : Json.objects(Json.at(step, "sources." + array)))
			{
				JsonObject current = item(store, Json.str(s, "row_uuid"));
				// a copy leaves its sources where they are
				if (current != null && !Json.str(step, "action").equals("copy"))
					removeItem(store, current);
			}
		for (String array : ARRAYS)
			for (JsonObject t : Json.objects(Json.at(step, "targets." + array)))
			{
				boolean shift = array.equals("shift_planning");
				JsonObject item = new JsonObject();
				item.addProperty("_kind", shift ? SHIFT : ACTIVITY);
				String[] keys = shift
						? new String[] { "row_uuid", "date", "company_id", "employee_id", "plan_company_id", "schd_group_id", "shift_id", "overtime_id", "desc",
								"shdesc", "color", "shift_start", "shift_end", "break_start", "break_end", "overtime_start", "overtime_end", "is_remote",
								"duration", "allow_change" }
						: new String[] { "row_uuid", "date", "company_id", "employee_id", "plan_company_id", "act_company_id", "schd_group_id", "act_jobord",
								"act_code", "act_nr", "act_start", "act_end", "break_start", "break_end", "duration", "car_comp_id", "car_id", "notes" };
				for (String k : keys)
					if (t.has(k))
						item.add(k, t.get(k));
				item.addProperty("date", Json.str(t, "date").substring(0, 10));
				for (String k : new String[] { "shift_start", "shift_end", "break_start", "break_end", "overtime_start", "overtime_end", "act_start", "act_end" })
					if (item.has(k))
					{
						String v = Json.str(item, k);
						item.addProperty(k, v.length() < 19 || v.compareTo("2010") < 0 ? NO_TIME : v.substring(0, 19));
					}
				if (shift && Json.str(item, "desc").isEmpty())
				{
					JsonObject s = shiftOf(store, Json.str(item, "company_id"), Json.str(item, "shift_id"));
					item.addProperty("desc", Json.str(s, "shift.data.description"));
					item.addProperty("shdesc", Json.str(s, "shift.data.short_desc"));
					item.addProperty("color", Json.str(s, "shift.data.color"));
				}
				putItem(store, item);
			}
	}

	// ---------------------------------------------------------------------------------------------
	// Shift swap requests (JSON clients)

	/** The swap request rows the user takes part in (as originator or as the colleague asked), within the dates. */
	static String swapRequests(Call call)
	{
		User u = call.user();
		LocalDate from = from(call), to = to(call);
		JsonArray out = new JsonArray();
		for (JsonObject r : call.store.rows("hut_swaps", r -> (u.ownsEmployee(Json.str(r, "src_company_id"), Json.str(r, "src_employee_id"))
				|| u.ownsEmployee(Json.str(r, "dst_company_id"), Json.str(r, "dst_employee_id")))
				&& (inside(Json.str(r, "src_date"), from, to) || inside(Json.str(r, "dst_date"), from, to))))
		{
			boolean originator = u.ownsEmployee(Json.str(r, "src_company_id"), Json.str(r, "src_employee_id"));
			int status = Json.integer(r, "req_status", 0);
			JsonObject j = Json.wire(r).getAsJsonObject();
			j.addProperty("originator", originator);
			j.addProperty("cancelable", originator && !Json.bool(r, "deleted") && (status == WAIT_FOR_ANSWER || status == PENDING));
			out.add(j);
		}
		JsonObject o = new JsonObject();
		o.add("requests", out);
		return Answers.jsonCrc(call, 1, o);
	}

	/**
	 * A swap request: the user's shift pSHIFT_UUID offered for the colleagues' shifts in
	 * pTARGETS {targets:[shift uuid]}. Each target must be another employee's shift of the same group;
	 * accepted ones become rows of one request, waiting for the colleague (or for approval when
	 * already agreed, pAGREED).
	 */
	static String sendSwapRequest(Call call) throws Exception
	{
		User u = call.user();
		JsonObject src = item(call.store, call.param("pSHIFT_UUID"));
		if (src == null || !SHIFT.equals(Json.str(src, "_kind")))
			return Answers.jsonKo(RecordSend.NOT_FOUND, "no shift " + call.param("pSHIFT_UUID").trim() + " in the plan");
		if (!u.ownsEmployee(Json.str(src, "company_id"), Json.str(src, "employee_id")))
			return Answers.jsonKo(RecordSend.NOT_OWNED, "shift " + Json.str(src, "row_uuid") + " is not yours");
		if (!Json.bool(src, "allow_change"))
			return Answers.jsonKo("40", "shift " + Json.str(src, "row_uuid") + " may not be changed");
		int reqId = nextNumber(call.store, "hut_swaps", "req_id");
		int row = 0;
		JsonArray targets = new JsonArray();
		for (JsonElement t : call.json("pTARGETS").getAsJsonArray("targets"))
		{
			String uuid = t.getAsString().trim();
			JsonObject dst = item(call.store, uuid);
			String refusal = null;
			if (dst == null || !SHIFT.equals(Json.str(dst, "_kind")))
				refusal = "no shift " + uuid + " in the plan";
			else if (u.ownsEmployee(Json.str(dst, "company_id"), Json.str(dst, "employee_id")))
				refusal = "shift " + uuid + " is yours";
			else if (!groupOf(dst).equals(groupOf(src)))
				refusal = "shift " + uuid + " is of another schedule group";
			else if (Json.str(dst, "shift_id").equals(Json.str(src, "shift_id")) && Json.str(dst, "date").equals(Json.str(src, "date")))
				refusal = "shift " + uuid + " is the same as yours";
			else if (call.store.find("hut_swaps", r -> Json.str(r, "dst_shift_uuid").equals(uuid) && !Json.bool(r, "deleted")
					&& (Json.integer(r, "req_status", 0) == WAIT_FOR_ANSWER || Json.integer(r, "req_status", 0) == PENDING)) != null)
				refusal = "shift " + uuid + " is already in an open request";
			JsonObject answer = obj("shift_uuid", uuid, "error_type", refusal == null ? "" : "E", "error_message", refusal == null ? "" : refusal);
			answer.addProperty("accepted", refusal == null);
			answer.addProperty("error_code", refusal == null ? 0 : 41);
			if (refusal == null)
			{
				row++;
				JsonObject rec = obj("shift_company_id", call.param("pSHIFT_COMPANY").trim(), "src_shift_uuid", Json.str(src, "row_uuid"),
						"src_company_id", Json.str(src, "company_id"), "src_employee_id", Json.str(src, "employee_id"), "src_date", Json.str(src, "date"),
						"src_shift_id", Json.str(src, "shift_id"), "dst_shift_uuid", uuid, "dst_company_id", Json.str(dst, "company_id"),
						"dst_employee_id", Json.str(dst, "employee_id"), "dst_date", Json.str(dst, "date"), "dst_shift_id", Json.str(dst, "shift_id"));
				rec.addProperty("req_id", reqId);
				rec.addProperty("req_row_id", row);
				rec.addProperty("req_status", call.flag("pAGREED") ? PENDING : WAIT_FOR_ANSWER);
				rec.addProperty("agreed", call.flag("pAGREED"));
				rec.addProperty("deleted", false);
				crc(rec);
				call.store.put("hut_swaps", x -> false, rec);
				answer.addProperty("req_id", reqId);
				answer.addProperty("req_row_id", row);
			}
			targets.add(answer);
		}
		JsonObject o = new JsonObject();
		o.add("targets", targets);
		return Answers.json(call, 1, o);
	}

	static synchronized int nextNumber(Store store, String table, String path)
	{
		int max = 1000;
		for (JsonObject r : store.rows(table))
			max = Math.max(max, Json.integer(r, path, 0));
		return max + 1;
	}

	/** The colleague's answer to a swap request row: A accepts, R rejects, C takes the acceptance back. */
	static String answerSwapRequest(Call call)
	{
		int reqId = call.intParam("pIDREQUEST", 0), row = call.intParam("pIDROW", 0);
		String op = call.param("pTPOPERATION").trim();
		JsonObject r = call.store.find("hut_swaps", x -> Json.integer(x, "req_id", 0) == reqId && Json.integer(x, "req_row_id", 0) == row);
		if (r == null || Json.bool(r, "deleted"))
			return Answers.jsonKo(RecordSend.NOT_FOUND, "no request " + reqId + "/" + row);
		if (!call.user().ownsEmployee(Json.str(r, "dst_company_id"), Json.str(r, "dst_employee_id")))
			return Answers.jsonKo(RecordSend.NOT_OWNED, "request " + reqId + "/" + row + " was not sent to you");
		int status = Json.integer(r, "req_status", 0), next;
		if ((op.equals("A") || op.equals("R")) && status == WAIT_FOR_ANSWER)
			next = op.equals("A") ? PENDING : REJECTED;
		else if (op.equals("C") && status == PENDING)
			next = WAIT_FOR_ANSWER;
		else
			return Answers.jsonKo("42", "operation " + op + " is not allowed on request " + reqId + "/" + row + " in its status");
		call.store.update("hut_swaps", x -> Json.integer(x, "req_id", 0) == reqId && Json.integer(x, "req_row_id", 0) == row, x -> {
			x.addProperty("req_status", next);
			x.addProperty("agreed", next == PENDING);
			crc(x);
		});
		return Answers.json(call, 1, new JsonObject());
	}

	/** The originator cancels an open swap request (pIDREQUEST). */
	static String deleteSwapRequest(Call call)
	{
		int reqId = call.intParam("pIDREQUEST", 0);
		List<JsonObject> rows = call.store.rows("hut_swaps", x -> Json.integer(x, "req_id", 0) == reqId && !Json.bool(x, "deleted"));
		if (rows.isEmpty())
			return Answers.jsonKo(RecordSend.NOT_FOUND, "no request " + reqId);
		if (!call.user().ownsEmployee(Json.str(rows.get(0), "src_company_id"), Json.str(rows.get(0), "src_employee_id")))
			return Answers.jsonKo(RecordSend.NOT_OWNED, "request " + reqId + " is not yours");
		for (JsonObject r : rows)
			if (Json.integer(r, "req_status", 0) != WAIT_FOR_ANSWER && Json.integer(r, "req_status", 0) != PENDING)
				return Answers.jsonKo("43", "request " + reqId + " is already decided");
		call.store.update("hut_swaps", x -> Json.integer(x, "req_id", 0) == reqId, x -> {
			x.addProperty("deleted", true);
			crc(x);
		});
		return Answers.json(call, 1, new JsonObject());
	}

	// ---------------------------------------------------------------------------------------------
	// Direct change requests (protobuf clients)

	static List<JsonObject> directOf(Call call, LocalDate from, LocalDate to)
	{
		User u = call.user();
		return call.store.rows("hut_direct", r -> u.ownsEmployee(Json.str(r, "data.orig_shift.employee.company_id"), Json.str(r, "data.orig_shift.employee.employee_id"))
				&& inside(Json.str(r, "data.orig_shift.shift_date"), from, to));
	}

	static String directRequests(Call call)
	{
		HrWsHutGetRequests.HUTGetRequestsResponse.Builder b = HrWsHutGetRequests.HUTGetRequestsResponse.newBuilder();
		ProtoJson.addAll(b, "workflow_direct_requests", Json.objects(Json.wire(directOf(call, from(call), to(call)))));
		return Answers.protoCrc(call, b, 1);
	}

	/**
	 * The user's direct requests (pOPERATIONS): a new one must name one of the user's shifts and a
	 * known destination shift (or a complete interval); a deleted one must still be pending. The answer
	 * lists each record's result and the user's requests as they now stand.
	 */
	static String sendDirectRequests(Call call) throws Exception
	{
		HrWsHutSendRequests.HUTSendRequestsParameter p = call.proto("pOPERATIONS", HrWsHutSendRequests.HUTSendRequestsParameter.getDefaultInstance());
		User u = call.user();
		RecordSend send = new RecordSend();
		for (HrWsHutSendRequests.HUTSendRequestsParameter.WorkFlowDirectRequestOperation op : p.getOperationsWorkflowDirectRequestsList())
		{
			JsonObject rec = ProtoJson.toJson(op.getRecord());
			String uid = op.getRecord().getRowUid().trim();
			String status = op.getStatus().getStatus().name();
			JsonObject stored = call.store.find("hut_direct", x -> Json.str(x, "row_uid").equals(uid)
					|| Json.integer(x, "key.req_number", 0) == op.getRecord().getKey().getReqNumber() && op.getRecord().getKey().getReqNumber() > 0);
			if (status.equals("RecordStatusDeleted"))
			{
				RecordSend.Result r = send.add(uid, rec, stored == null ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no request " + uid) : null,
						stored != null && !Json.str(stored, "data.status").equals("WorkflowRequestStatusPending")
								? new RecordSend.Refusal("43", "request " + Json.integer(stored, "key.req_number", 0) + " is already decided") : null);
				if (r.accepted())
					call.store.remove("hut_direct", x -> Json.str(x, "row_uid").equals(Json.str(stored, "row_uid")));
				continue;
			}
			JsonObject orig = item(call.store, Json.str(rec, "data.orig_shift.shift_row_uid"));
			boolean byShift = rec.has("data") && Json.at(rec, "data.dest_shift") != null;
			RecordSend.Result r = send.add(uid, rec,
					RecordSend.missing(rec, "row_uid", "data.orig_shift.shift_row_uid"),
					orig == null || !SHIFT.equals(Json.str(orig, "_kind")) ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no shift " + Json.str(rec, "data.orig_shift.shift_row_uid") + " in the plan") : null,
					orig != null && !u.ownsEmployee(Json.str(orig, "company_id"), Json.str(orig, "employee_id")) ? new RecordSend.Refusal(RecordSend.NOT_OWNED, "the shift is not yours") : null,
					byShift ? RecordSend.missing(rec, "data.dest_shift.shift_id.shift_id") : RecordSend.missing(rec, "data.dest_interval.shift_start_time.seconds", "data.dest_interval.shift_end_time.seconds"),
					byShift && orig != null && shiftOf(call.store, Json.str(orig, "company_id"), Json.str(rec, "data.dest_shift.shift_id.shift_id")) == null
							? new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown shift " + Json.str(rec, "data.dest_shift.shift_id.shift_id")) : null,
					stored != null && !Json.str(stored, "data.status").equals("WorkflowRequestStatusPending")
							? new RecordSend.Refusal("43", "request " + Json.integer(stored, "key.req_number", 0) + " is already decided") : null);
			if (!r.accepted())
				continue;
			JsonObject req = rec.deepCopy();
			int number = stored != null ? Json.integer(stored, "key.req_number", 0) : nextNumber(call.store, "hut_direct", "key.req_number");
			Json.set(req, "key.req_number", new JsonPrimitive(number));
			Json.set(req, "key.req_row_id", new JsonPrimitive(1));
			Json.set(req, "data.status", new JsonPrimitive("WorkflowRequestStatusPending"));
			Json.set(req, "data.type", new JsonPrimitive(byShift ? "HUTRequestWorkFlowDirectModeByShift" : "HUTRequestWorkFlowDirectModeByInterval"));
			Json.set(req, "data.orig_shift.shift_id.company_id", new JsonPrimitive(Json.str(orig, "company_id")));
			Json.set(req, "data.orig_shift.shift_id.shift_id", new JsonPrimitive(Json.str(orig, "shift_id")));
			Json.set(req, "data.orig_shift.shift_date", new JsonPrimitive(Json.str(orig, "date")));
			Json.set(req, "data.orig_shift.employee.company_id", new JsonPrimitive(Json.str(orig, "company_id")));
			Json.set(req, "data.orig_shift.employee.employee_id", new JsonPrimitive(Json.str(orig, "employee_id")));
			if (byShift)
			{
				Json.set(req, "data.dest_shift.shift_id.company_id", new JsonPrimitive(Json.str(orig, "company_id")));
				if (Json.str(req, "data.dest_shift.shift_date").isEmpty())
					Json.set(req, "data.dest_shift.shift_date", new JsonPrimitive(Json.str(orig, "date")));
			}
			req.remove("crc");
			crc(req);
			call.store.put("hut_direct", x -> Json.str(x, "row_uid").equals(uid), req);
		}
		HrWsHutSendRequests.HUTSendRequestsResponse.Builder b = HrWsHutSendRequests.HUTSendRequestsResponse.newBuilder();
		send.addProtoErrors(b, "errors");
		ProtoJson.addAll(b, "workflow_direct_requests", Json.objects(Json.wire(directOf(call, LocalDate.MIN, LocalDate.MAX))));
		return Answers.proto(call, b, 1);
	}

	// ---------------------------------------------------------------------------------------------
	// The approver

	private static final String[] STATUS_NAMES = new String[12];

	static
	{
		STATUS_NAMES[WAIT_FOR_ANSWER] = "WorkflowRequestStatusWaitForAnswer";
		STATUS_NAMES[PENDING] = "WorkflowRequestStatusPending";
		STATUS_NAMES[APPROVED] = "WorkflowRequestStatusApproved";
		STATUS_NAMES[REJECTED] = "WorkflowRequestStatusRejected";
		STATUS_NAMES[11] = "WorkflowRequestStatusFreezed";
	}

	/** The swap rows the approver decides: agreed by the colleague, of employees the user plans. */
	private static List<JsonObject> swapsToApprove(Call call, LocalDate from, LocalDate to)
	{
		Set<String> employees = managedEmployees(configOf(call));
		return call.store.rows("hut_swaps", r -> !Json.bool(r, "deleted") && employees.contains(emp(r, "src_company_id", "src_employee_id"))
				&& employees.contains(emp(r, "dst_company_id", "dst_employee_id"))
				&& (Json.integer(r, "req_status", 0) == PENDING || Json.integer(r, "req_status", 0) == APPROVED || Json.integer(r, "req_status", 0) == REJECTED)
				&& (inside(Json.str(r, "src_date"), from, to) || inside(Json.str(r, "dst_date"), from, to)));
	}

	private static JsonObject swapApproverProto(Store store, JsonObject r)
	{
		boolean pending = Json.integer(r, "req_status", 0) == PENDING;
		JsonObject o = obj("crc", Json.str(r, "crc"), "status", STATUS_NAMES[Json.integer(r, "req_status", PENDING)]);
		o.addProperty("allow_cancel", false);
		o.addProperty("allow_approve", pending);
		o.addProperty("allow_reject", pending);
		o.addProperty("is_agreed", Json.bool(r, "agreed"));
		for (String side : new String[] { "src", "dst" })
		{
			JsonObject block = obj("shift_row_uid", Json.str(r, side + "_shift_uuid"), "shift_date", Json.str(r, side + "_date"));
			block.add("shift_id", obj("company_id", Json.str(r, side + "_company_id"), "shift_id", Json.str(r, side + "_shift_id")));
			JsonObject p = person(store, Json.str(r, side + "_company_id"), Json.str(r, side + "_employee_id"));
			if (p != null)
				block.add("employee", userBlock(p));
			o.add(side + "_shift", block);
		}
		JsonObject key = new JsonObject();
		key.addProperty("req_number", Json.integer(r, "req_id", 0));
		key.addProperty("req_row_id", Json.integer(r, "req_row_id", 0));
		o.add("key", key);
		return o;
	}

	/** The direct requests the approver decides: of employees the user plans. */
	private static List<JsonObject> directToApprove(Call call, LocalDate from, LocalDate to)
	{
		Set<String> employees = managedEmployees(configOf(call));
		return call.store.rows("hut_direct", r -> employees.contains(emp(r, "data.orig_shift.employee.company_id", "data.orig_shift.employee.employee_id"))
				&& inside(Json.str(r, "data.orig_shift.shift_date"), from, to));
	}

	private static JsonObject directApproverProto(Store store, JsonObject r)
	{
		boolean pending = Json.str(r, "data.status").equals("WorkflowRequestStatusPending");
		JsonObject d = Json.wire(r.getAsJsonObject("data")).getAsJsonObject();
		JsonObject orig = d.getAsJsonObject("orig_shift");
		JsonObject p = person(store, Json.str(orig, "employee.company_id"), Json.str(orig, "employee.employee_id"));
		orig.remove("employee");
		if (p != null)
			orig.add("employee", userBlock(p));
		d.addProperty("allow_cancel", false);
		d.addProperty("allow_approve", pending);
		d.addProperty("allow_reject", pending);
		JsonObject o = obj("crc", Json.str(r, "crc"), "row_uid", Json.str(r, "row_uid"));
		o.add("key", r.get("key").deepCopy());
		o.add("data", d);
		return o;
	}

	static String approverRequests(Call call)
	{
		LocalDate from = from(call), to = to(call);
		HrWsHutGetAppReqs.GetApproverRequestsResponse.Builder b = HrWsHutGetAppReqs.GetApproverRequestsResponse.newBuilder();
		List<JsonObject> swaps = new ArrayList<>(), direct = new ArrayList<>();
		for (JsonObject r : swapsToApprove(call, from, to))
			swaps.add(swapApproverProto(call.store, r));
		for (JsonObject r : directToApprove(call, from, to))
			direct.add(directApproverProto(call.store, r));
		ProtoJson.addAll(b, "requests", swaps);
		ProtoJson.addAll(b, "workflow_direct_requests", direct);
		return Answers.protoCrc(call, b, 1);
	}

	/**
	 * The approver's decisions (pOPERATIONS): approve or reject a pending request the user decides,
	 * as the approver saw it (crc). An approved swap exchanges the two shifts in the plan; an approved
	 * direct request changes the shift (or its times) in the plan.
	 */
	static String advanceApproverRequests(Call call) throws Exception
	{
		HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter p = call.proto("pOPERATIONS", HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter.getDefaultInstance());
		Set<String> employees = managedEmployees(configOf(call));
		RecordSend swaps = new RecordSend();
		for (HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter.Operation op : p.getOperationsList())
		{
			int reqId = op.getKey().getReqNumber(), row = op.getKey().getReqRowId();
			Predicate<JsonObject> which = x -> Json.integer(x, "req_id", 0) == reqId && Json.integer(x, "req_row_id", 0) == row && !Json.bool(x, "deleted");
			JsonObject r = call.store.find("hut_swaps", which);
			RecordSend.Result res = swaps.add(op.getStatus().getIdentifier(), ProtoJson.toJson(op), decision(r, op.getAction().name(), op.getCrc(),
					r != null && Json.integer(r, "req_status", 0) == PENDING, r != null && employees.contains(emp(r, "src_company_id", "src_employee_id"))
							&& employees.contains(emp(r, "dst_company_id", "dst_employee_id")), reqId + "/" + row));
			if (!res.accepted())
				continue;
			boolean approve = op.getAction().name().endsWith("Approve");
			if (approve)
			{
				// the two shifts change hands
				JsonObject src = item(call.store, Json.str(r, "src_shift_uuid")), dst = item(call.store, Json.str(r, "dst_shift_uuid"));
				if (src != null && dst != null)
				{
					removeItem(call.store, src);
					removeItem(call.store, dst);
					for (String k : new String[] { "company_id", "employee_id" })
					{
						JsonElement v = src.get(k);
						src.add(k, dst.get(k));
						dst.add(k, v);
					}
					putItem(call.store, src);
					putItem(call.store, dst);
				}
			}
			call.store.update("hut_swaps", which, x -> {
				x.addProperty("req_status", approve ? APPROVED : REJECTED);
				crc(x);
			});
		}
		RecordSend direct = new RecordSend();
		for (HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter.OperationWorkflowDirectRequest op : p.getOperationsWorkflowDirectRequestsList())
		{
			int number = op.getKey().getReqNumber();
			Predicate<JsonObject> which = x -> Json.integer(x, "key.req_number", 0) == number;
			JsonObject r = call.store.find("hut_direct", which);
			RecordSend.Result res = direct.add(op.getStatus().getIdentifier(), ProtoJson.toJson(op), decision(r, op.getAction().name(), op.getCrc(),
					r != null && Json.str(r, "data.status").equals("WorkflowRequestStatusPending"),
					r != null && employees.contains(emp(r, "data.orig_shift.employee.company_id", "data.orig_shift.employee.employee_id")), Integer.toString(number)));
			if (!res.accepted())
				continue;
			boolean approve = op.getAction().name().endsWith("Approve");
			JsonObject orig = item(call.store, Json.str(r, "data.orig_shift.shift_row_uid"));
			if (approve && orig != null)
			{
				if (Json.at(r, "data.dest_shift") != null)
					setShift(call.store, orig, Json.str(orig, "company_id"), Json.str(r, "data.dest_shift.shift_id.shift_id"));
				else
				{
					LocalDate d = LocalDate.parse(Json.str(orig, "date"));
					LocalTime start = LocalTime.ofSecondOfDay(Json.integer(r, "data.dest_interval.shift_start_time.seconds", 0) % 86400);
					LocalTime end = LocalTime.ofSecondOfDay(Json.integer(r, "data.dest_interval.shift_end_time.seconds", 0) % 86400);
					orig.addProperty("shift_start", d.atTime(start) + ":00");
					orig.addProperty("shift_end", (end.isBefore(start) ? d.plusDays(1) : d).atTime(end) + ":00");
					long minutes = Duration.between(start, end).toMinutes();
					orig.addProperty("duration", minutes < 0 ? minutes + 1440 : minutes);
				}
				putItem(call.store, orig);
			}
			call.store.update("hut_direct", which, x -> {
				Json.set(x, "data.status", new JsonPrimitive(approve ? "WorkflowRequestStatusApproved" : "WorkflowRequestStatusRejected"));
				x.remove("crc");
				crc(x);
			});
		}
		HrWsHutAdvAppReqs.AdvanceApproverRequestsResponse.Builder b = HrWsHutAdvAppReqs.AdvanceApproverRequestsResponse.newBuilder();
		swaps.addProtoErrors(b, "errors");
		direct.addProtoErrors(b, "errors_workflow_direct_requests");
		LocalDate from = LocalDate.now().minusYears(1), to = LocalDate.now().plusYears(1);
		List<JsonObject> swapList = new ArrayList<>(), directList = new ArrayList<>();
		for (JsonObject r : swapsToApprove(call, from, to))
			swapList.add(swapApproverProto(call.store, r));
		for (JsonObject r : directToApprove(call, from, to))
			directList.add(directApproverProto(call.store, r));
		ProtoJson.addAll(b, "requests", swapList);
		ProtoJson.addAll(b, "workflow_direct_requests", directList);
		return Answers.proto(call, b, 1);
	}

	private static RecordSend.Refusal decision(JsonObject r, String action, String crc, boolean pending, boolean mine, String id)
	{
		if (r == null)
			return new RecordSend.Refusal(RecordSend.NOT_FOUND, "no request " + id);
		if (!mine)
			return new RecordSend.Refusal(RecordSend.NOT_OWNED, "request " + id + " is not yours to decide");
		if (!action.endsWith("Approve") && !action.endsWith("Reject"))
			return new RecordSend.Refusal("44", "action " + action + " is not allowed on request " + id);
		if (!pending)
			return new RecordSend.Refusal("43", "request " + id + " is already decided");
		// a client that holds no code for the request sends "0"
		if (!crc.trim().isEmpty() && !crc.trim().equals("0") && !crc.trim().equalsIgnoreCase(Json.str(r, "crc")))
			return new RecordSend.Refusal("31", "request " + id + " was changed in the meantime");
		return null;
	}

	// ---------------------------------------------------------------------------------------------

	/** Calendar change notifications the user saw (pOPERATIONS {operations:[{operationsToken}]}). */
	static String confirmNotifications(Call call) throws Exception
	{
		List<String> tokens = new ArrayList<>();
		for (JsonObject t : Json.objects(call.json("pOPERATIONS").get("operations")))
			tokens.add(Json.str(t, "operationsToken").trim());
		if (tokens.isEmpty())
			return Answers.jsonKo(RecordSend.MISSING, "no operations token");
		for (String t : tokens)
			if (call.store.find("hut_calendar_notifications", n -> Json.str(n, "operationsToken").equals(t)
					&& Json.str(n, "_user").equalsIgnoreCase(call.user().username())) == null)
				return Answers.jsonKo(RecordSend.NOT_FOUND, "unknown operations token " + t);
		for (String t : tokens)
			call.store.update("hut_calendar_notifications", n -> Json.str(n, "operationsToken").equals(t), n -> n.addProperty("confirmed", true));
		return Answers.json(call, 1, new JsonObject());
	}
}
