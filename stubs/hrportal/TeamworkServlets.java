// Stand-in for the HR portal (see PortalServer): the teamwork (TMW) servlets of time and attendance:
// a team leader's employees and entities, the teamwork diary (the team's hours per day and entity, in
// JSON and protobuf), its requests per entity and period (diaries and budgets) with their employees,
// arrears, production quantities, teamwork reasons, allowance requests, the balance of budgets against
// the hours worked, and the locks a leader takes on employees and entities while filling them in.
// Diary items share gtl_items with the timesheets ("_module" TW); the team is gtl_employees'.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetQuantitiesTmw;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetReasonsTmw;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetRequestsAllowanceTmw;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetTeamwork;
import com.renvalor.hrprotobuf.gtl.HrWsGtlSendArrearsTmw;
import com.renvalor.hrprotobuf.gtl.HrWsGtlSendQuantitiesTmw;
import com.renvalor.hrprotobuf.gtl.HrWsGtlSendRequestsAllowanceTmw;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

final class TeamworkServlets
{
	static final String REQUESTS = "gtl_tmw_requests", ARREARS = "gtl_arrears", LOCKS = "gtl_locks", QUANTITIES = "gtl_quantities", ALLOWANCES = "gtl_allowances";
	/** The entity types' names of the protobuf EntityType enum, by HR code. */
	static final String[] ENTITY_ENUM = { "", "JobOrder", "Activity", "CostCenter", "Department", "Branch", "Team", "Item", "GenericEntity1",
			"GenericEntity2", "Customer", "Site", "Yard", "Vehicle", "MachineGroup", "Machine", "MachineComponent" };
	static final String[] MONTHS = { "january", "february", "march", "april", "may", "june", "july", "august", "september", "october", "november", "december" };

	private TeamworkServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(TeamworkServlets::employees, "htws_fgettmwemployees_mb");
		r.add(TeamworkServlets::entities, "htws_fgetentitiestmw_mb");
		r.add(TeamworkServlets::teamwork, "htws_fgetteamwork_mb");
		r.add(TeamworkServlets::teamworkProto, "htws_fgetteamworkv2_mb");
		r.add(TeamworkServlets::sendTeamwork, "htws_fsendteamwork_mb");
		r.add(TeamworkServlets::sendDetails, "htws_fsendreqdetails_mb");
		r.add(TeamworkServlets::sendArrears, "htws_fsendarrears_mb");
		r.add(TeamworkServlets::sendArrearsProto, "htws_fsendarrears_mb2");
		r.add(TeamworkServlets::requests, "htws_fgettmwrequests_mb");
		r.add(TeamworkServlets::sendRequest, "htws_fsendtmwrequest_mb", "htws_fsendbdgrequest_mb");
		r.add(TeamworkServlets::sendBudget, "htws_fsendbdg_mb");
		r.add(TeamworkServlets::createRequest, "htws_fcreatereqtmw_mb");
		r.add(TeamworkServlets::balance, "htws_fgetscosttmw_mb");
		r.add(TeamworkServlets::quantities, "htws_fgetquantitiestmw_mb");
		r.add(TeamworkServlets::sendQuantities, "htws_fsendquantitiestmw_mb");
		r.add(TeamworkServlets::reasons, "htws_fgetreasonstmw_mb");
		r.add(TeamworkServlets::allowances, "htws_fgettmwrequestsallowance_mb");
		r.add(TeamworkServlets::sendAllowances, "htws_fsendtmwrequestsallowance_mb");
		r.add(TeamworkServlets::lockEmployees, "htws_flockemployees_mb");
		r.add(TeamworkServlets::lockEntities, "htws_flockentitiestmw_mb");
	}

	// ---------------------------------------------------------------------------------------------
	// team, entities

	/** The team's employees within pEMPLIST ({"employees":[{idcompany, idemploy}]}), or the whole team. */
	static List<String[]> targets(Call call) throws Exception
	{
		List<String[]> out = new ArrayList<>();
		JsonObject list = call.json("pEMPLIST");
		if (list.has("employees"))
		{
			for (JsonObject e : Json.objects(list.get("employees")))
				if (TimesheetServlets.leads(call, Json.str(e, "idcompany"), Json.str(e, "idemploy")))
					out.add(new String[] { Json.str(e, "idcompany"), Json.str(e, "idemploy") });
		}
		else
			for (JsonObject e : TimesheetServlets.team(call))
				out.add(new String[] { Json.str(e, "idcompany"), Json.str(e, "idemploy") });
		return out;
	}

	/** The team's employees (names filtered by pFILTER, at most pLIMIT), with their workflow groups. */
	static String employees(Call call)
	{
		String filter = call.param("pFILTER").trim().toLowerCase(Locale.ROOT);
		int limit = call.intParam("pLIMIT", 0);
		JsonArray out = new JsonArray();
		int found = 0;
		for (JsonObject e : TimesheetServlets.team(call))
		{
			JsonObject p = WorkflowServlets.personOf(call.store, Json.str(e, "idcompany"), Json.str(e, "idemploy"));
			if (p == null || !(Json.str(p, "surname") + " " + Json.str(p, "name")).toLowerCase(Locale.ROOT).contains(filter))
				continue;
			found++;
			if (limit > 0 && out.size() >= limit)
				continue;
			JsonObject x = TimesheetServlets.gtlUser(p);
			JsonArray groups = new JsonArray();
			groups.add(TimesheetServlets.group(call, Json.str(e, "group")));
			x.add("groups", groups);
			out.add(x);
		}
		JsonObject o = new JsonObject();
		o.addProperty("has_more_records", found > out.size());
		o.add("employConfig_tmw", out);
		return Answers.json(call, 2, o);
	}

	/** The teamwork entities of the team's companies, their companies' details, relations and absence reasons. */
	static String entities(Call call)
	{
		Set<String> companies = new HashSet<>();
		for (JsonObject e : TimesheetServlets.team(call))
			companies.add(Json.str(e, "idcompany"));
		JsonObject o = new JsonObject();
		for (JsonObject e : call.store.rows("gtl_entities", e -> Json.bool(e, "okTMW") && companies.contains(Json.str(e, "idcompany"))))
		{
			String list = "e_" + Json.integer(e, "type", 0);
			if (!o.has(list))
			{
				o.add(list, new JsonArray());
				o.add(list + "_d", new JsonArray());
			}
			o.getAsJsonArray(list).add(TimesheetServlets.entityJson(e));
			JsonObject d = new JsonObject();
			d.add("idcompany", e.get("idcompany"));
			d.add("code", e.get("code"));
			d.add("idcompany_d", e.get("idcompany"));
			o.getAsJsonArray(list + "_d").add(d);
		}
		JsonArray relations = new JsonArray();
		int row = 1;
		for (JsonObject r : call.store.rows("gtl_relations", r -> companies.contains(Json.str(r, "idcompany"))))
			for (String mode : new String[] { "D", "B" })
		{
			JsonObject x = new JsonObject();
			x.add("idcompany", r.get("idcompany"));
			x.addProperty("cprownum", row++);
			x.addProperty("fltpcmp", mode);
			x.add("fldefault", r.get("fldefault"));
			x.addProperty("fluseascmp", true);
			x.addProperty("nrorder", row);
			x.addProperty("fluseasar", false);
			x.add(TimesheetServlets.ENTITY_TAGS[Json.integer(r, "tpent_1", 1)], r.get("ident_1"));
			x.add(TimesheetServlets.ENTITY_TAGS[Json.integer(r, "tpent_2", 2)], r.get("ident_2"));
			relations.add(x);
		}
		o.add("relations", relations);
		JsonArray absence = new JsonArray();
		for (JsonObject r : call.store.rows("gtl_reasons", r -> companies.contains(Json.str(r, "idcompany")) && "A".equals(Json.str(r, "type"))))
		{
			JsonObject x = new JsonObject();
			x.add("idcompany", r.get("idcompany"));
			x.addProperty("entity_value", "");
			x.addProperty("entity_type_id", 1);
			x.addProperty("fltpcmpqta", false);
			x.addProperty("fluseascmp", true);
			x.add("idcaus", r.get("code"));
			x.add("dscaus", r.get("descr"));
			x.addProperty("fluseasar", false);
			x.addProperty("nrorder", absence.size() + 1);
			absence.add(x);
		}
		o.add("absence", absence);
		return Answers.json(call, 2, o);
	}

	// ---------------------------------------------------------------------------------------------
	// the teamwork diary

	static Predicate<JsonObject> teamItems(List<String[]> employees, LocalDate from, LocalDate to)
	{
		Set<String> keys = new HashSet<>();
		for (String[] e : employees)
			keys.add(e[0] + "/" + e[1]);
		return i -> Json.str(i, "_module").equals("TW") && keys.contains(Json.str(i, "idcompany") + "/" + Json.str(i, "idemploy")) && TimesheetServlets.inDays(i, from, to);
	}

	/** The day check codes of the team's diary (per employee, day and main entity). */
	static JsonArray teamworkDates(Call call, List<String[]> employees, LocalDate from, LocalDate to)
	{
		JsonArray dates = new JsonArray();
		for (JsonObject i : call.store.rows(TimesheetServlets.ITEMS, teamItems(employees, from, to)))
		{
			JsonObject c = new JsonObject();
			c.add("company_id", i.get("idcompany"));
			c.add("employee_id", i.get("idemploy"));
			c.add("date", i.get("day_zts"));
			c.addProperty("type_id", 1);
			c.addProperty("entity_type_id", 1);
			c.add("entity_company_id", i.get("idcompany"));
			c.addProperty("entity_id", Json.str(i, "idjoborder"));
			c.add("reason_id", i.get("idcaus"));
			c.addProperty("checkcode", TimesheetServlets.dayCrc(call.store, "TW", Json.str(i, "idcompany"), Json.str(i, "idemploy"), Json.day(Json.str(i, "day_zts"))));
			boolean dup = false;
			for (JsonElement x : dates)
				dup |= x.equals(c);
			if (!dup)
				dates.add(c);
		}
		return dates;
	}

	/** Arrears of the employees whose reference day lies in the range. */
	static List<JsonObject> arrears(Call call, List<String[]> employees, LocalDate from, LocalDate to)
	{
		Set<String> keys = new HashSet<>();
		for (String[] e : employees)
			keys.add(e[0] + "/" + e[1]);
		return call.store.rows(ARREARS, a -> keys.contains(Json.str(a, "idcompany") + "/" + Json.str(a, "idemploy"))
				&& !Json.day(Json.str(a, "ref_date")).isBefore(from) && !Json.day(Json.str(a, "ref_date")).isAfter(to));
	}

	/** The absences (approved workflow justifications) of the employees in the range. */
	static JsonArray otherAbsences(Call call, List<String[]> employees, LocalDate from, LocalDate to)
	{
		JsonArray out = new JsonArray();
		for (String[] e : employees)
			for (JsonObject q : call.store.rows(WorkflowServlets.REQUESTS, q -> WorkflowServlets.employeeOf(q)[0].equals(e[0]) && WorkflowServlets.employeeOf(q)[1].equals(e[1])
					&& WorkflowServlets.JUSTIFICATION.equals(WorkflowServlets.typeOf(q)) && WorkflowServlets.APPROVED.equals(WorkflowServlets.statusOf(q))))
			{
				LocalDate s = Json.day(Json.str(q, "data.start_date")), t = Json.day(Json.str(q, "data.end_date"));
				if (s.isAfter(to) || t.isBefore(from))
					continue;
				JsonObject a = new JsonObject();
				a.addProperty("idcompany", e[0]);
				a.addProperty("idemploy", e[1]);
				a.addProperty("idcaus", Json.str(q, "data.reason.reason_id"));
				a.addProperty("dscaus", Json.str(q, "data.reason_description"));
				a.addProperty("dtstart", s.toString());
				a.addProperty("dtend", t.toString());
				out.add(a);
			}
		return out;
	}

	/** The diary of the employees in the range as the JSON answer holds it. */
	static JsonObject diary(Call call, List<String[]> employees, LocalDate from, LocalDate to, JsonArray errors)
	{
		JsonArray attendances = new JsonArray(), items = new JsonArray();
		for (String[] e : employees)
			for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1))
			{
				JsonObject a = TimesheetServlets.attendanceDay(call.store, e[0], e[1], d);
				if (a != null)
					attendances.add(a);
			}
		for (JsonObject i : call.store.rows(TimesheetServlets.ITEMS, teamItems(employees, from, to)))
			items.add(Json.wire(i));
		JsonObject o = new JsonObject();
		o.add("attendances", attendances);
		o.add("teamwork", items);
		o.add("teamwork_dates", teamworkDates(call, employees, from, to));
		o.add("errors", errors == null ? new JsonArray() : errors);
		o.add("note_tw", new JsonArray());
		o.add("arrears", Json.wire(arrears(call, employees, from, to)));
		o.add("other_abs", otherAbsences(call, employees, from, to));
		return o;
	}

	/** The team's diary (pEMPLIST) within pDTSTART..pDTEND. */
	static String teamwork(Call call) throws Exception
	{
		LocalDate[] r = TimesheetServlets.range(call);
		return Answers.json(call, 2, diary(call, targets(call), r[0], r[1], null));
	}

	/** A diary item (gtl_items form) as the TeamworkData message. */
	static JsonObject teamworkRow(JsonObject i)
	{
		JsonObject t = new JsonObject();
		Json.set(t, "employee.company_id", i.get("idcompany"));
		Json.set(t, "employee.employee_id", i.get("idemploy"));
		t.add("item_date_zts", i.get("day_zts"));
		t.add("item_date", i.get("day"));
		t.addProperty("start_time", WorkflowJsonServlets.hhmmOf(Json.integer(i, "hourstart", 0)));
		t.addProperty("end_time", WorkflowJsonServlets.hhmmOf(Json.integer(i, "hourend", 0)));
		t.add("cprownum", i.get("cprownum"));
		t.add("worked_duration", i.get("minute"));
		t.add("hr_reason_id", i.get("idcaus"));
		String kind = Json.str(i, "tpcaus");
		t.addProperty("worked_type_id", "S".equals(kind) ? "KindOvertime" : "A".equals(kind) ? "KindUnproductive" : "E".equals(kind) ? "KindEvent" : "KindOrdinary");
		JsonArray entities = new JsonArray();
		for (int x = 1; x < TimesheetServlets.ENTITY_TAGS.length; x++)
			if (!Json.str(i, TimesheetServlets.ENTITY_TAGS[x]).isEmpty())
			{
				JsonObject e = new JsonObject();
				e.addProperty("type_id", ENTITY_ENUM[x]);
				e.add("value", i.get(TimesheetServlets.ENTITY_TAGS[x]));
				entities.add(e);
			}
		t.add("entities", entities);
		t.add("notes", i.get("note"));
		t.addProperty("server_source", "W".equals(Json.str(i, "orig")) ? "SourceWfTeamwork" : "SourceWfTimesheet");
		t.add("server_status", i.get("stato"));
		t.add("server_disabled", i.get("disabled"));
		t.add("db_key", i.get("db_key"));
		t.add("crc", i.get("checkcode"));
		return t;
	}

	/** The team's diary (pEMPLIST) within pDTSTART..pDTEND as GetTeamworkResponse. */
	static String teamworkProto(Call call) throws Exception
	{
		LocalDate[] r = TimesheetServlets.range(call);
		List<String[]> employees = targets(call);
		JsonObject d = diary(call, employees, r[0], r[1], null);
		HrWsGtlGetTeamwork.GetTeamworkResponse.Builder b = HrWsGtlGetTeamwork.GetTeamworkResponse.newBuilder();
		List<JsonObject> attendances = new ArrayList<>(), rows = new ArrayList<>(), arrears = new ArrayList<>(), absences = new ArrayList<>(), users = new ArrayList<>(), dates = new ArrayList<>();
		for (JsonObject a : Json.objects(d.get("attendances")))
		{
			JsonObject x = new JsonObject();
			Json.set(x, "employee.company_id", a.get("idcompany"));
			Json.set(x, "employee.employee_id", a.get("idemploy"));
			x.add("item_date", a.get("day"));
			x.add("ordinary_duration", a.get("ord"));
			x.add("overtime_duration", a.get("str"));
			attendances.add(x);
		}
		for (JsonObject i : call.store.rows(TimesheetServlets.ITEMS, teamItems(employees, r[0], r[1])))
			rows.add(teamworkRow(i));
		for (JsonObject a : arrears(call, employees, r[0], r[1]))
			arrears.add(arrearData(a));
		for (JsonObject a : Json.objects(d.get("other_abs")))
		{
			JsonObject x = new JsonObject();
			Json.set(x, "employee.company_id", a.get("idcompany"));
			Json.set(x, "employee.employee_id", a.get("idemploy"));
			x.add("hr_reason_id", a.get("idcaus"));
			x.add("hr_reason_description", a.get("dscaus"));
			x.add("start_date", a.get("dtstart"));
			x.add("end_date", a.get("dtend"));
			absences.add(x);
		}
		for (String[] e : employees)
		{
			JsonObject p = WorkflowServlets.personOf(call.store, e[0], e[1]);
			if (p != null)
				users.add(WorkflowServlets.userBlock(p));
		}
		for (JsonObject c : Json.objects(d.get("teamwork_dates")))
		{
			JsonObject x = new JsonObject();
			Json.set(x, "employee.company_id", c.get("company_id"));
			Json.set(x, "employee.employee_id", c.get("employee_id"));
			x.add("date", c.get("date"));
			x.add("type_id", c.get("type_id"));
			Json.set(x, "entity_id.type_id", new JsonPrimitive("JobOrder"));
			Json.set(x, "entity_id.company_id", c.get("entity_company_id"));
			Json.set(x, "entity_id.entity_id", c.get("entity_id"));
			x.add("reason_id", c.get("reason_id"));
			x.add("crc", c.get("checkcode"));
			dates.add(x);
		}
		ProtoJson.addAll(b, "attendances", attendances);
		ProtoJson.addAll(b, "teamwork_rows", rows);
		ProtoJson.addAll(b, "arrears", arrears);
		ProtoJson.addAll(b, "other_absences", absences);
		ProtoJson.addAll(b, "users", users);
		ProtoJson.addAll(b, "teamwork_dates", dates);
		return Answers.proto(call, b, 2);
	}

	/** A diary request (TMW) by number, or null. */
	static JsonObject request(Store store, int number)
	{
		return store.find(REQUESTS, q -> Json.integer(q, "nrcodrich", 0) == number);
	}

	/** The request's employees that the caller's team holds. */
	static List<String[]> requestEmployees(Call call, JsonObject req)
	{
		List<String[]> out = new ArrayList<>();
		for (JsonObject e : Json.objects(req.get("employees")))
			if (!Json.bool(e, "is_deleted"))
				out.add(new String[] { Json.str(e, "idcompany"), Json.str(e, "idemploy") });
		return out;
	}

	/**
	 * A diary sent (pIDREQUEST, pTEAMWORK {"teamwork":[items]}): items checked (the team's employees,
	 * the request's period, known entities and reasons) and stored day by day.
	 */
	static String sendTeamwork(Call call) throws Exception
	{
		LocalDate[] r = TimesheetServlets.range(call);
		JsonObject req = request(call.store, call.intParam("pIDREQUEST", 0));
		JsonObject p = call.json("pTEAMWORK");
		JsonArray errors;
		List<String[]> employees;
		if (req == null)
		{
			errors = new JsonArray();
			errors.add(TimesheetServlets.error("", "", null, new RecordSend.Refusal(RecordSend.NOT_FOUND, "no teamwork request " + call.param("pIDREQUEST"))));
			employees = targets(call);
		}
		else
		{
			Set<String> days = TimesheetServlets.daysOf(p.getAsJsonArray("teamwork_dates"), "", "");
			days.removeIf(d -> d.startsWith("/"));
			LocalDate from = Json.day(Json.str(req, "dtstartvl")), to = Json.day(Json.str(req, "dtendvl"));
			List<JsonObject> items = Json.objects(p.get("teamwork"));
			for (JsonObject i : items)
				if (Json.str(i, "idjoborder").isEmpty() && Json.integer(req, "entity_type_id", 1) == 1)
					i.addProperty("idjoborder", Json.str(req, "entity_value"));
			errors = TimesheetServlets.storeItems(call, items, "TW", from, to, days, "W", Json.integer(req, "nrcodrich", 0));
			employees = requestEmployees(call, req);
		}
		return Answers.json(call, 2, diary(call, employees, r[0], r[1], errors));
	}

	/** The employees of a diary request changed (pREQDETAILS {"employees":[{idcompany, idemploy, is_deleted, flview, note}]}). */
	static String sendDetails(Call call) throws Exception
	{
		JsonObject req = request(call.store, call.intParam("pIDREQUEST", 0));
		JsonArray errors = new JsonArray(), employees = new JsonArray();
		for (JsonObject e : Json.objects(call.json("pREQDETAILS").get("employees")))
		{
			String company = Json.str(e, "idcompany"), employee = Json.str(e, "idemploy");
			RecordSend.Refusal refusal = req == null ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no teamwork request " + call.param("pIDREQUEST"))
					: !TimesheetServlets.leads(call, company, employee) ? new RecordSend.Refusal(RecordSend.NOT_OWNED, "employee " + company + "/" + employee + " is not of your team")
					: Json.bool(req, "flsend") ? new RecordSend.Refusal(WorkflowServlets.NOT_ALLOWED, "the request was sent already") : null;
			if (refusal != null)
			{
				errors.add(TimesheetServlets.error(company, employee, null, refusal));
				continue;
			}
			JsonObject d = new JsonObject();
			d.addProperty("idcompany", company);
			d.addProperty("idemploy", employee);
			d.addProperty("flview", !e.has("flview") || Json.bool(e, "flview"));
			d.addProperty("note", Json.str(e, "note"));
			d.addProperty("is_deleted", Json.bool(e, "is_deleted"));
			JsonArray list = req.getAsJsonArray("employees");
			for (int i = list.size() - 1; i >= 0; i--)
				if (Json.str(list.get(i).getAsJsonObject(), "idcompany").equals(company) && Json.str(list.get(i).getAsJsonObject(), "idemploy").equals(employee))
					list.remove(i);
			list.add(d);
			employees.add(d);
		}
		if (req != null)
			call.store.put(REQUESTS, q -> Json.integer(q, "nrcodrich", 0) == Json.integer(req, "nrcodrich", 0), req);
		JsonObject o = new JsonObject();
		o.add("employees", employees);
		o.add("errors", errors);
		return Answers.json(call, 2, o);
	}

	// ---------------------------------------------------------------------------------------------
	// arrears

	/** An arrear (gtl_arrears, JSON form) as the ArrearData message. */
	static JsonObject arrearData(JsonObject a)
	{
		JsonObject x = new JsonObject();
		Json.set(x, "employee.company_id", a.get("idcompany"));
		Json.set(x, "employee.employee_id", a.get("idemploy"));
		x.add("cprownum", a.get("cprownum"));
		x.addProperty("usage", "P".equals(Json.str(a, "fltphour")) ? "ArrearsUsageProductive" : "ArrearsUsageUnproductive");
		x.add("item_date", a.get("ref_date"));
		x.add("start_date", a.get("start_date"));
		x.add("end_date", a.get("end_date"));
		x.add("duration", a.get("minute"));
		x.add("notes", a.get("note"));
		x.add("crc", a.get("checkcode"));
		JsonArray entities = new JsonArray();
		for (int t = 1; t < TimesheetServlets.ENTITY_TAGS.length; t++)
			if (!Json.str(a, TimesheetServlets.ENTITY_TAGS[t]).isEmpty())
			{
				JsonObject e = new JsonObject();
				e.addProperty("type_id", ENTITY_ENUM[t]);
				e.add("value", a.get(TimesheetServlets.ENTITY_TAGS[t]));
				entities.add(e);
			}
		x.add("entities", entities);
		return x;
	}

	private static int nextArrear = 1;

	/**
	 * One arrear sent (JSON form: idcompany, idemploy, cprownum, fltphour, ref_date, start_date,
	 * end_date, minute, note, entity tags): checked and stored, or removed when deleted.
	 */
	static RecordSend.Refusal storeArrear(Call call, JsonObject a, boolean delete)
	{
		String company = Json.str(a, "idcompany"), employee = Json.str(a, "idemploy");
		int row = Json.integer(a, "cprownum", 0);
		Predicate<JsonObject> same = x -> Json.str(x, "idcompany").equals(company) && Json.str(x, "idemploy").equals(employee) && Json.integer(x, "cprownum", 0) == row;
		if (!TimesheetServlets.leads(call, company, employee))
			return new RecordSend.Refusal(RecordSend.NOT_OWNED, "employee " + company + "/" + employee + " is not of your team");
		if (delete)
			return call.store.remove(ARREARS, same) > 0 || row == 0 ? null : new RecordSend.Refusal(RecordSend.NOT_FOUND, "no arrear " + row);
		RecordSend.Refusal r = RecordSend.missing(a, "ref_date", "start_date", "end_date");
		if (r != null)
			return r;
		LocalDate start = Json.day(Json.str(a, "start_date")), end = Json.day(Json.str(a, "end_date"));
		if (end.isBefore(start))
			return new RecordSend.Refusal(WorkflowServlets.BAD_DATES, "end date " + end + " before start date " + start);
		if (Json.integer(a, "minute", 0) <= 0)
			return new RecordSend.Refusal(TimesheetServlets.BAD_VALUE, "duration of " + Json.integer(a, "minute", 0) + " minutes");
		r = TimesheetServlets.checkEntities(call.store, company, a, start, false);
		if (r != null)
			return r;
		JsonObject s = new JsonObject();
		for (String f : new String[] { "idcompany", "idemploy", "fltphour", "ref_date", "start_date", "end_date", "minute", "note" })
			s.addProperty(f, Json.str(a, f));
		s.addProperty("minute", Json.integer(a, "minute", 0));
		synchronized (TeamworkServlets.class)
		{
			s.addProperty("cprownum", row > 0 ? row : nextArrear++);
		}
		for (int t = 1; t < TimesheetServlets.ENTITY_TAGS.length; t++)
			if (!Json.str(a, TimesheetServlets.ENTITY_TAGS[t]).isEmpty())
				s.addProperty(TimesheetServlets.ENTITY_TAGS[t], Json.str(a, TimesheetServlets.ENTITY_TAGS[t]));
		s.addProperty("checkcode", Long.toHexString(Answers.crc(s.toString().getBytes(StandardCharsets.UTF_8))));
		call.store.put(ARREARS, row > 0 ? same : x -> false, s);
		return null;
	}

	/** Arrears sent (pARREARS {"arrears":[...]}); the answer: the team's arrears in the range and the errors. */
	static String sendArrears(Call call) throws Exception
	{
		LocalDate[] r = TimesheetServlets.range(call);
		JsonArray errors = new JsonArray();
		for (JsonObject a : Json.objects(call.json("pARREARS").get("arrears")))
		{
			RecordSend.Refusal refusal = storeArrear(call, a, false);
			if (refusal != null)
				errors.add(TimesheetServlets.error(Json.str(a, "idcompany"), Json.str(a, "idemploy"), Json.str(a, "ref_date"), refusal));
		}
		List<String[]> team = new ArrayList<>();
		for (JsonObject e : TimesheetServlets.team(call))
			team.add(new String[] { Json.str(e, "idcompany"), Json.str(e, "idemploy") });
		JsonObject o = new JsonObject();
		o.add("arrears", Json.wire(arrears(call, team, r[0], r[1])));
		o.add("errors", errors);
		return Answers.json(call, 2, o);
	}

	/** Arrears sent as SendArrearsTMWParameter: each operation checked, one RecordErrorResponse each. */
	static String sendArrearsProto(Call call) throws Exception
	{
		HrWsGtlSendArrearsTmw.SendArrearsTMWParameter p = call.proto("pOPERATIONS", HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.getDefaultInstance());
		RecordSend send = new RecordSend();
		List<JsonObject> stored = new ArrayList<>();
		for (HrWsGtlSendArrearsTmw.SendArrearsTMWParameter.Operation op : p.getOperationsList())
		{
			JsonObject d = ProtoJson.toJson(op.getRecord().getData());
			JsonObject a = new JsonObject();
			a.addProperty("idcompany", Json.str(d, "employee.company_id"));
			a.addProperty("idemploy", Json.str(d, "employee.employee_id"));
			a.addProperty("cprownum", Json.integer(d, "cprownum", 0));
			a.addProperty("fltphour", "ArrearsUsageProductive".equals(Json.str(d, "usage")) ? "P" : "U");
			a.addProperty("ref_date", Json.str(d, "item_date"));
			a.addProperty("start_date", Json.str(d, "start_date"));
			a.addProperty("end_date", Json.str(d, "end_date"));
			a.addProperty("minute", Json.integer(d, "duration", 0));
			a.addProperty("note", Json.str(d, "notes"));
			for (JsonObject e : Json.objects(d.get("entities")))
				for (int t = 1; t < ENTITY_ENUM.length; t++)
					if (ENTITY_ENUM[t].equals(WorkflowServlets.enumOf(e, "type_id", "JobOrder")))
						a.addProperty(TimesheetServlets.ENTITY_TAGS[t], Json.str(e, "value"));
			boolean delete = op.getStatus().getStatus().name().equals("RecordStatusDeleted");
			RecordSend.Result r = send.add(op.getRecord().getRowUid(), a, storeArrear(call, a, delete));
			if (r.accepted() && !delete)
			{
				JsonObject s = call.store.find(ARREARS, x -> Json.str(x, "idcompany").equals(Json.str(a, "idcompany")) && Json.str(x, "idemploy").equals(Json.str(a, "idemploy"))
						&& Json.str(x, "ref_date").equals(Json.str(a, "ref_date")) && Json.integer(x, "minute", 0) == Json.integer(a, "minute", 0));
				if (s != null)
				{
					JsonObject rec = new JsonObject();
					rec.addProperty("row_uid", op.getRecord().getRowUid());
					rec.add("data", arrearData(s));
					stored.add(rec);
				}
			}
		}
		HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.Builder b = HrWsGtlSendArrearsTmw.SendArrearsTMWResponse.newBuilder();
		send.addProtoErrors(b, "errors");
		ProtoJson.addAll(b, "arrears", stored);
		return Answers.proto(call, b, 1);
	}

	// ---------------------------------------------------------------------------------------------
	// teamwork requests (diaries, budgets)

	static boolean overlaps(JsonObject req, LocalDate from, LocalDate to)
	{
		return !Json.day(Json.str(req, "dtstartvl")).isAfter(to) && !Json.day(Json.str(req, "dtendvl")).isBefore(from);
	}

	/** The user's teamwork requests within pDTSTART..pDTEND: diaries and budgets. */
	static String requests(Call call)
	{
		LocalDate[] r = TimesheetServlets.range(call);
		String me = call.user().username();
		JsonArray diaries = new JsonArray(), budgets = new JsonArray();
		for (JsonObject q : call.store.rows(REQUESTS, q -> (Json.str(q, "_user").equals(me) || Json.str(q, "_user").isEmpty()) && overlaps(q, r[0], r[1])))
			("B".equals(Json.str(q, "_kind")) ? budgets : diaries).add(Json.wire(q));
		JsonObject o = new JsonObject();
		o.add("request_tmw", diaries);
		o.add("request_bdg", budgets);
		return Answers.json(call, 2, o);
	}

	/** A new diary request of an entity (pIDCOMPANY, pIDENT) and period, with the team as its employees. */
	static String createRequest(Call call)
	{
		LocalDate[] r = TimesheetServlets.range(call);
		String company = call.param("pIDCOMPANY").trim(), entity = call.param("pIDENT").trim();
		JsonObject e = TimesheetServlets.entity(call.store, company, 1, entity);
		if (e == null || !Json.bool(e, "okTMW"))
			return Answers.jsonKo(RecordSend.UNKNOWN, "unknown teamwork job order " + entity);
		JsonObject found = call.store.find(REQUESTS, q -> !"B".equals(Json.str(q, "_kind")) && Json.str(q, "idcompany").equals(company)
				&& Json.str(q, "entity_value").equals(entity) && overlaps(q, r[0], r[1]));
		JsonObject q = found != null ? found : newRequest(call, company, entity, r[0], r[1], "D");
		call.store.put(REQUESTS, x -> Json.integer(x, "nrcodrich", 0) == Json.integer(q, "nrcodrich", 0), q);
		return Answers.json(call, 2, Json.wire(q).getAsJsonObject());
	}

	static JsonObject newRequest(Call call, String company, String entity, LocalDate from, LocalDate to, String kind)
	{
		JsonObject q = new JsonObject();
		q.addProperty("idcompany", company);
		q.addProperty("entity_type_id", 1);
		q.addProperty("entity_value", entity);
		q.addProperty("nrcodrich", TimesheetServlets.nextNumber());
		q.addProperty("anesito", "att");
		q.addProperty("dtstartvl", from.toString());
		q.addProperty("dtendvl", to.toString());
		q.addProperty("mnnote", "");
		q.addProperty("canupdate", true);
		q.addProperty("flsend", false);
		JsonArray employees = new JsonArray();
		for (JsonObject e : TimesheetServlets.team(call))
		{
			JsonObject d = new JsonObject();
			d.add("idcompany", e.get("idcompany"));
			d.add("idemploy", e.get("idemploy"));
			d.addProperty("flview", true);
			d.addProperty("note", "");
			employees.add(d);
		}
		q.add("employees", employees);
		if ("B".equals(kind))
		{
			q.addProperty("flcurrent", true);
			q.addProperty("flversion_zero", true);
			q.addProperty("version_nr", 0);
			q.add("monthly_bdg", new JsonArray());
		}
		q.addProperty("_kind", kind);
		q.addProperty("_user", call.user().username());
		return q;
	}

	/**
	 * A teamwork request sent for approval (pIDREQUEST, pTEAMWORK with the diary's day check codes):
	 * the app must hold the portal's diary and, for a diary, the period must have work.
	 */
	static String sendRequest(Call call) throws Exception
	{
		JsonObject req = request(call.store, call.intParam("pIDREQUEST", 0));
		JsonArray errors = new JsonArray();
		if (req == null)
			errors.add(TimesheetServlets.error("", "", null, new RecordSend.Refusal(RecordSend.NOT_FOUND, "no teamwork request " + call.param("pIDREQUEST"))));
		else
		{
			LocalDate from = Json.day(Json.str(req, "dtstartvl")), to = Json.day(Json.str(req, "dtendvl"));
			JsonObject p = call.json("pTEAMWORK");
			for (JsonObject d : Json.objects(p.get("teamwork_dates")))
			{
				LocalDate day = Json.day(Json.str(d, "date"));
				if (day == null || day.isBefore(from) || day.isAfter(to))
					continue;
				if (!Json.str(d, "checkcode").equalsIgnoreCase(TimesheetServlets.dayCrc(call.store, "TW", Json.str(d, "company_id"), Json.str(d, "employee_id"), day)))
					errors.add(TimesheetServlets.error(Json.str(d, "company_id"), Json.str(d, "employee_id"), day.toString(),
							new RecordSend.Refusal(WorkflowServlets.CHANGED, "the diary of " + day + " is not the one sent")));
			}
			boolean diary = !"B".equals(Json.str(req, "_kind"));
			if (diary && call.store.find(TimesheetServlets.ITEMS, i -> Json.integer(i, "_request", 0) == Json.integer(req, "nrcodrich", 0)) == null)
				errors.add(TimesheetServlets.error(Json.str(req, "idcompany"), "", null, new RecordSend.Refusal(RecordSend.MISSING, "the diary of the request is empty")));
			if (Json.bool(req, "flsend"))
				errors.add(TimesheetServlets.error(Json.str(req, "idcompany"), "", null, new RecordSend.Refusal(WorkflowServlets.NOT_ALLOWED, "the request was sent already")));
			if (errors.size() == 0)
			{
				req.addProperty("flsend", true);
				req.addProperty("canupdate", false);
				if (!Json.str(p, "noterequest").isEmpty())
					req.addProperty("mnnote", Json.str(p, "noterequest"));
				call.store.put(REQUESTS, q -> Json.integer(q, "nrcodrich", 0) == Json.integer(req, "nrcodrich", 0), req);
			}
		}
		JsonObject o = req == null ? new JsonObject() : Json.wire(req).getAsJsonObject();
		JsonObject wrapped = new JsonObject();
		wrapped.add("errorsRequest", errors);
		o.add("errorsRequest", wrapped);
		if (req != null && "B".equals(Json.str(req, "_kind")))
		{
			JsonArray list = new JsonArray();
			list.add(Json.wire(req));
			o.add("request_bdg", list);
		}
		return Answers.json(call, 2, o);
	}

	/**
	 * A budget sent (pTEAMWORK {"monthly_bdg":[rows]}, pIDREQUEST, pIDCOMPANY, pIDENT): each row's
	 * entities checked, the request's budget replaced; a new budget request when pIDREQUEST is 0.
	 */
	static String sendBudget(Call call) throws Exception
	{
		LocalDate[] r = TimesheetServlets.range(call);
		String company = call.param("pIDCOMPANY").trim(), entity = call.param("pIDENT").trim();
		JsonObject req = call.intParam("pIDREQUEST", 0) > 0 ? request(call.store, call.intParam("pIDREQUEST", 0)) : null;
		JsonArray errors = new JsonArray();
		if (req == null && call.intParam("pIDREQUEST", 0) > 0)
			errors.add(TimesheetServlets.error(company, "", null, new RecordSend.Refusal(RecordSend.NOT_FOUND, "no budget request " + call.param("pIDREQUEST"))));
		else if (TimesheetServlets.entity(call.store, company, 1, entity) == null)
			errors.add(TimesheetServlets.error(company, "", null, new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown job order " + entity)));
		JsonArray rows = new JsonArray();
		if (errors.size() == 0)
		{
			int n = 1;
			for (JsonObject b : Json.objects(call.json("pTEAMWORK").get("monthly_bdg")))
			{
				RecordSend.Refusal refusal = TimesheetServlets.checkEntities(call.store, company, b, r[0], false);
				if (refusal != null)
				{
					errors.add(TimesheetServlets.error(company, "", null, refusal));
					continue;
				}
				JsonObject x = Json.wire(b).getAsJsonObject();
				x.remove("modified");
				x.addProperty("row_budget", n++);
				x.addProperty("idjoborder", entity);
				x.addProperty("dtstartvl", r[0].toString());
				x.addProperty("dtendvl", r[1].toString());
				for (String m : MONTHS)
					x.addProperty("minute_" + m, Json.integer(b, "minute_" + m, 0));
				x.addProperty("sunday_as_holiday", Json.bool(b, "sunday_as_holiday"));
				x.addProperty("is_postponed", Json.bool(b, "is_postponed"));
				x.addProperty("checkcode", Long.toHexString(Answers.crc(x.toString().getBytes(StandardCharsets.UTF_8))));
				rows.add(x);
			}
		}
		JsonObject o = new JsonObject();
		JsonArray list = new JsonArray();
		if (errors.size() == 0)
		{
			JsonObject q = req != null ? req : newRequest(call, company, entity, r[0], r[1], "B");
			q.add("monthly_bdg", rows);
			call.store.put(REQUESTS, x -> Json.integer(x, "nrcodrich", 0) == Json.integer(q, "nrcodrich", 0), q);
			list.add(Json.wire(q));
		}
		o.add("request_bdg", list);
		o.add("errorsRequest", errors);
		return Answers.json(call, 2, o);
	}

	/**
	 * The balance of the entities of pENTLIST ({"entities":[{idcompany, idtpent, identity}]}) in the
	 * year of pDTSTART: per month, the budgeted minutes (B) and the minutes of the diary (C).
	 */
	static String balance(Call call) throws Exception
	{
		LocalDate[] r = TimesheetServlets.range(call);
		int year = r[0].getYear();
		JsonArray out = new JsonArray();
		for (JsonObject e : Json.objects(call.json("pENTLIST").get("entities")))
		{
			String company = Json.str(e, "idcompany"), code = Json.str(e, "identity");
			int type = Json.integer(e, "idtpent", 1);
			String tag = TimesheetServlets.ENTITY_TAGS[type];
			JsonObject budget = line("B", company, tag, code), used = line("C", company, tag, code);
			for (JsonObject q : call.store.rows(REQUESTS, q -> "B".equals(Json.str(q, "_kind")) && Json.str(q, "idcompany").equals(company) && Json.str(q, "entity_value").equals(code)))
				for (JsonObject b : Json.objects(q.get("monthly_bdg")))
					if (Json.day(Json.str(b, "dtstartvl")).getYear() == year)
						for (String m : MONTHS)
							budget.addProperty("minute_" + m, Json.integer(budget, "minute_" + m, 0) + Json.integer(b, "minute_" + m, 0));
			for (JsonObject i : call.store.rows(TimesheetServlets.ITEMS, i -> "TW".equals(Json.str(i, "_module")) && Json.str(i, "idcompany").equals(company) && Json.str(i, tag).equals(code)))
			{
				LocalDate d = Json.day(Json.str(i, "day_zts"));
				if (d.getYear() != year)
					continue;
				String m = MONTHS[d.getMonthValue() - 1];
				used.addProperty("minute_" + m, Json.integer(used, "minute_" + m, 0) + Json.integer(i, "minute", 0));
			}
			out.add(budget);
			out.add(used);
		}
		JsonObject o = new JsonObject();
		o.add("scost_tmw", out);
		return Answers.json(call, 2, o);
	}

	static JsonObject line(String type, String company, String tag, String code)
	{
		JsonObject x = new JsonObject();
		x.addProperty("tpinfo", type);
		x.addProperty("idcompany", company);
		x.addProperty(tag, code);
		x.addProperty("idcausrt", "");
		x.addProperty("dscausrt", "");
		x.addProperty("idcompany_empl", "");
		x.addProperty("idemploy", "");
		for (String m : MONTHS)
		{
			x.addProperty("minute_" + m, 0);
			x.addProperty("is_ret_" + m, false);
		}
		return x;
	}

	// ---------------------------------------------------------------------------------------------
	// quantities, reasons, allowances (protobuf)

	static Set<String> teamKeys(Call call)
	{
		Set<String> keys = new HashSet<>();
		for (JsonObject e : TimesheetServlets.team(call))
			keys.add(Json.str(e, "idcompany") + "/" + Json.str(e, "idemploy"));
		return keys;
	}

	/** The production quantities of the team (pEMPLIST) within pDTSTART..pDTEND. */
	static String quantities(Call call) throws Exception
	{
		Set<String> keys = new HashSet<>();
		for (String[] e : targets(call))
			keys.add(e[0] + "/" + e[1]);
		LocalDate[] r = TimesheetServlets.range(call);
		HrWsGtlGetQuantitiesTmw.GetQuantitiesResponse.Builder b = HrWsGtlGetQuantitiesTmw.GetQuantitiesResponse.newBuilder();
		ProtoJson.addAll(b, "quantities", call.store.rows(QUANTITIES, q -> keys.contains(Json.str(q, "employee.company_id") + "/" + Json.str(q, "employee.employee_id"))
				&& !Json.day(Json.str(q, "item_date")).isBefore(r[0]) && !Json.day(Json.str(q, "item_date")).isAfter(r[1])));
		return Answers.protoCrc(call, b, 1);
	}

	/** Quantities sent (SendQuantitiesParameter): each checked (team, quantity kind, entities) and stored or removed. */
	static String sendQuantities(Call call) throws Exception
	{
		HrWsGtlSendQuantitiesTmw.SendQuantitiesParameter p = call.proto("pOPERATIONS", HrWsGtlSendQuantitiesTmw.SendQuantitiesParameter.getDefaultInstance());
		HrWsGtlSendQuantitiesTmw.SendQuantitiesResponse.Builder b = HrWsGtlSendQuantitiesTmw.SendQuantitiesResponse.newBuilder();
		List<JsonObject> stored = new ArrayList<>();
		JsonObject tables = call.store.find("gtl_tables", x -> true);
		for (HrWsGtlSendQuantitiesTmw.SendQuantitiesParameter.Record op : p.getRecordsList())
		{
			JsonObject q = ProtoJson.toJson(op.getRecord());
			String uid = Json.str(q, "id.row_uid");
			String company = Json.str(q, "employee.company_id"), employee = Json.str(q, "employee.employee_id");
			boolean delete = op.getStatus().getStatus().name().equals("RecordStatusDeleted");
			RecordSend.Refusal refusal = RecordSend.missing(q, "id.row_uid", "employee.company_id", "employee.employee_id", "item_date", "quantity_id");
			if (refusal == null && !TimesheetServlets.leads(call, company, employee))
				refusal = new RecordSend.Refusal(RecordSend.NOT_OWNED, "employee " + company + "/" + employee + " is not of your team");
			if (refusal == null && !delete)
			{
				boolean known = false;
				for (JsonObject k : tables == null ? new ArrayList<JsonObject>() : Json.objects(tables.get("company_production_quantities")))
					known |= Json.str(k, "ident.company_id").equals(company) && Json.str(k, "ident.quantity_id").equals(Json.str(q, "quantity_id"));
				if (!known)
					refusal = new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown quantity " + Json.str(q, "quantity_id"));
				else if (q.get("quantity_value") == null || q.get("quantity_value").getAsDouble() < 0)
					refusal = new RecordSend.Refusal(TimesheetServlets.BAD_VALUE, "quantity below zero");
				for (JsonObject e : Json.objects(q.get("entities")))
					for (int t = 1; t < ENTITY_ENUM.length && refusal == null; t++)
						if (ENTITY_ENUM[t].equals(WorkflowServlets.enumOf(e, "type_id", "JobOrder")) && !Json.str(e, "value").trim().isEmpty() && TimesheetServlets.entity(call.store, company, t, Json.str(e, "value")) == null)
							refusal = new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown " + ENTITY_ENUM[t] + " " + Json.str(e, "value"));
			}
			JsonObject err = new JsonObject();
			Json.set(err, "key.row_uid", new JsonPrimitive(uid));
			Json.set(err, "response.identifier", new JsonPrimitive(uid));
			Json.set(err, "response.accepted", new JsonPrimitive(refusal == null));
			Json.set(err, "response.error_level", new JsonPrimitive(refusal == null ? "SeverityNone" : "SeverityError"));
			Json.set(err, "response.error_code", new JsonPrimitive(refusal == null ? "" : refusal.code));
			Json.set(err, "response.error_description", new JsonPrimitive(refusal == null ? "" : refusal.text));
			ProtoJson.addAll(b, "errors", List.of(err));
			if (refusal != null)
				continue;
			Predicate<JsonObject> same = x -> Json.str(x, "id.row_uid").equals(uid);
			if (delete)
				call.store.remove(QUANTITIES, same);
			else
			{
				q.remove("crc");
				q.addProperty("crc", Long.toHexString(Answers.crc(q.toString().getBytes(StandardCharsets.UTF_8))));
				call.store.put(QUANTITIES, same, q);
				stored.add(q);
			}
		}
		ProtoJson.addAll(b, "records", stored);
		return Answers.proto(call, b, 1);
	}

	/** The teamwork reason profiles and the profiles of the employees of pTARGETS. */
	static String reasons(Call call) throws Exception
	{
		Set<String> wanted = new HashSet<>();
		if (!call.param("pTARGETS").trim().isEmpty())
			for (com.renvalor.hrprotobuf.HrEmployee.HREmployeeIdent e : call.proto("pTARGETS", HrWsGtlGetReasonsTmw.GetReasonsTargets.getDefaultInstance()).getEmployeesList())
				wanted.add(e.getCompanyId().trim() + "/" + e.getEmployeeId().trim());
		Set<String> team = teamKeys(call);
		HrWsGtlGetReasonsTmw.GetReasonsResponse.Builder b = HrWsGtlGetReasonsTmw.GetReasonsResponse.newBuilder();
		JsonObject t = call.store.find("gtl_tables", x -> true);
		if (t != null)
		{
			ProtoJson.addAll(b, "profile_reasons_tmw", Json.objects(t.get("profile_reasons_tmw")));
			List<JsonObject> profiles = new ArrayList<>();
			for (JsonObject e : call.store.rows("gtl_employees", e -> e.has("tmw_profile")))
			{
				String key = Json.str(e, "idcompany") + "/" + Json.str(e, "idemploy");
				if (!team.contains(key) || (!wanted.isEmpty() && !wanted.contains(key)))
					continue;
				JsonObject x = new JsonObject();
				x.add("profile_id", e.get("tmw_profile"));
				Json.set(x, "employee.company_id", e.get("idcompany"));
				Json.set(x, "employee.employee_id", e.get("idemploy"));
				profiles.add(x);
			}
			ProtoJson.addAll(b, "employee_profiles_tmw", profiles);
		}
		return Answers.protoCrc(call, b, 1);
	}

	/** The allowance requests of the employees of pTARGETS (the team's) within pDTSTART..pDTEND. */
	static String allowances(Call call) throws Exception
	{
		Set<String> team = teamKeys(call);
		Set<String> wanted = new HashSet<>();
		if (!call.param("pTARGETS").trim().isEmpty())
			for (com.renvalor.hrprotobuf.HrEmployee.HREmployeeIdent e : call.proto("pTARGETS", HrWsGtlGetRequestsAllowanceTmw.GetRequestsAllowanceTargets.getDefaultInstance()).getEmployeesList())
				wanted.add(e.getCompanyId().trim() + "/" + e.getEmployeeId().trim());
		LocalDate[] r = TimesheetServlets.range(call);
		HrWsGtlGetRequestsAllowanceTmw.GetRequestsAllowanceResponse.Builder b = HrWsGtlGetRequestsAllowanceTmw.GetRequestsAllowanceResponse.newBuilder();
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject q : call.store.rows(ALLOWANCES, q -> {
			String key = Json.str(q, "data.reason.employee.company_id") + "/" + Json.str(q, "data.reason.employee.employee_id");
			return team.contains(key) && (wanted.isEmpty() || wanted.contains(key)) && !Json.day(Json.str(q, "data.start_date")).isAfter(r[1])
					&& !Json.day(Json.str(q, "data.end_date")).isBefore(r[0]); }))
			out.add(allowanceWire(q));
		ProtoJson.addAll(b, "requests", out);
		return Answers.protoCrc(call, b, 1);
	}

	static JsonObject allowanceWire(JsonObject q)
	{
		JsonObject w = Json.wire(q).getAsJsonObject();
		JsonObject c = new JsonObject();
		c.add("key", q.get("key"));
		c.add("data", q.get("data"));
		w.addProperty("crc", Long.toHexString(Answers.crc(c.toString().getBytes(StandardCharsets.UTF_8))));
		return w;
	}

	/** Allowance requests sent (SendRequestsAllowanceParameter): the team's, a known allowance reason, a quantity; stored or removed. */
	static String sendAllowances(Call call) throws Exception
	{
		HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceParameter p = call.proto("pOPERATIONS", HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceParameter.getDefaultInstance());
		RecordSend send = new RecordSend();
		List<JsonObject> stored = new ArrayList<>();
		for (HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceParameter.RequestOperation op : p.getRequestOperationsList())
		{
			JsonObject q = ProtoJson.toJson(op.getRecord());
			String company = Json.str(q, "data.reason.employee.company_id"), employee = Json.str(q, "data.reason.employee.employee_id");
			String reason = Json.str(q, "data.reason.reason_id");
			int nr = Json.integer(q, "key.request_nr", 0);
			Predicate<JsonObject> same = x -> Json.integer(x, "key.request_nr", 0) == nr && nr > 0;
			JsonObject old = nr > 0 ? call.store.find(ALLOWANCES, same) : null;
			boolean delete = op.getStatus().getStatus().name().equals("RecordStatusDeleted");
			RecordSend.Refusal refusal = RecordSend.missing(q, "data.reason.employee.company_id", "data.reason.employee.employee_id", "data.start_date");
			if (refusal == null && !TimesheetServlets.leads(call, company, employee))
				refusal = new RecordSend.Refusal(RecordSend.NOT_OWNED, "employee " + company + "/" + employee + " is not of your team");
			if (refusal == null && nr > 0 && old == null)
				refusal = new RecordSend.Refusal(RecordSend.NOT_FOUND, "no allowance request " + nr);
			if (refusal == null && old != null && !Json.bool(old, "data.allow_modify"))
				refusal = new RecordSend.Refusal(WorkflowServlets.NOT_ALLOWED, "allowance request " + nr + " cannot be changed");
			if (refusal == null && !delete)
			{
				if (call.store.find("gtl_reasons", x -> Json.str(x, "idcompany").equals(company) && Json.str(x, "code").equals(reason) && "I".equals(Json.str(x, "type"))) == null)
					refusal = new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown allowance " + reason);
				else if (Json.at(q, "data.quantity") == null || Json.at(q, "data.quantity").getAsDouble() <= 0)
					refusal = new RecordSend.Refusal(TimesheetServlets.BAD_VALUE, "allowance without a quantity");
			}
			RecordSend.Result r = send.add(op.getRecord().getRowUid(), q, refusal);
			if (!r.accepted())
				continue;
			if (delete)
			{
				call.store.remove(ALLOWANCES, same);
				continue;
			}
			int number = nr > 0 ? nr : TimesheetServlets.nextNumber();
			Json.set(q, "key.request_nr", new JsonPrimitive(number));
			Json.set(q, "key.request_type", new JsonPrimitive("WorkflowRequestTypeTeamworkAllowance"));
			Json.set(q, "data.reason_type", new JsonPrimitive("I"));
			Json.set(q, "data.req_status", new JsonPrimitive(WorkflowServlets.PENDING));
			Json.set(q, "data.user.user_id", new JsonPrimitive(call.user().code()));
			Json.set(q, "data.insert_datetime", new JsonPrimitive(LocalDateTime.now(ZoneOffset.UTC).withNano(0).toString()));
			Json.set(q, "data.allow_modify", new JsonPrimitive(true));
			if (Json.str(q, "data.end_date").isEmpty())
				Json.set(q, "data.end_date", q.getAsJsonObject("data").get("start_date"));
			q.remove("crc");
			call.store.put(ALLOWANCES, x -> Json.integer(x, "key.request_nr", 0) == number, q);
			stored.add(allowanceWire(q));
		}
		HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceResponse.Builder b = HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceResponse.newBuilder();
		send.addProtoErrors(b, "errors");
		ProtoJson.addAll(b, "requests", stored);
		return Answers.proto(call, b, 1);
	}

	// ---------------------------------------------------------------------------------------------
	// locks

	/**
	 * Locks on the team's employees (pEMPLIST, pACTION 0 query, 1 lock, 2 unlock): an employee
	 * locked by another user can't be locked, nor unlocked by the caller.
	 */
	static String lockEmployees(Call call) throws Exception
	{
		int action = call.intParam("pACTION", 0);
		JsonArray out = new JsonArray(), errors = new JsonArray();
		for (String[] e : targets(call))
		{
			Predicate<JsonObject> same = l -> "E".equals(Json.str(l, "kind")) && Json.str(l, "idcompany").equals(e[0]) && Json.str(l, "idemploy").equals(e[1]);
			JsonObject lock = call.store.find(LOCKS, same);
			int holder = lock == null ? 0 : Json.integer(lock, "user_id", 0);
			if (action > 0 && holder != 0 && holder != call.user().code())
				errors.add(TimesheetServlets.error(e[0], e[1], null, new RecordSend.Refusal(TimesheetServlets.LOCKED, "employee " + e[0] + "/" + e[1] + " is locked by user " + holder)));
			else if (action == 1)
			{
				JsonObject l = new JsonObject();
				l.addProperty("kind", "E");
				l.addProperty("idcompany", e[0]);
				l.addProperty("idemploy", e[1]);
				l.addProperty("user_id", call.user().code());
				call.store.put(LOCKS, same, l);
				holder = call.user().code();
			}
			else if (action == 2)
			{
				call.store.remove(LOCKS, same);
				holder = 0;
			}
			JsonObject x = new JsonObject();
			x.addProperty("idcompany", e[0]);
			x.addProperty("idemploy", e[1]);
			x.addProperty("user_id", holder);
			x.addProperty("is_locked", holder != 0);
			out.add(x);
		}
		JsonObject o = new JsonObject();
		o.add("employees", out);
		o.add("errors", errors);
		return Answers.json(call, 2, o);
	}

	/** Locks on entities (pENTLIST {"entities":[...]}, pPROGRAMTYPE, pACTION), as lockEmployees. */
	static String lockEntities(Call call) throws Exception
	{
		int action = call.intParam("pACTION", 0);
		String program = call.param("pPROGRAMTYPE").trim();
		JsonArray out = new JsonArray(), errors = new JsonArray();
		for (JsonObject e : Json.objects(call.json("pENTLIST").get("entities")))
		{
			String company = Json.str(e, "idcompany"), code = Json.str(e, "identity");
			int type = Json.integer(e, "idtpent", 1);
			if (TimesheetServlets.entity(call.store, company, type, code) == null)
			{
				JsonObject err = TimesheetServlets.error(company, "", null, new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown entity " + code));
				err.addProperty("identity", code);
				err.addProperty("idtpent", type);
				errors.add(err);
				continue;
			}
			Predicate<JsonObject> same = l -> "N".equals(Json.str(l, "kind")) && Json.str(l, "idcompany").equals(company) && Json.str(l, "identity").equals(code)
					&& Json.str(l, "program_type").equals(program);
			JsonObject lock = call.store.find(LOCKS, same);
			int holder = lock == null ? 0 : Json.integer(lock, "user_id", 0);
			if (action > 0 && holder != 0 && holder != call.user().code())
			{
				JsonObject err = TimesheetServlets.error(company, "", null, new RecordSend.Refusal(TimesheetServlets.LOCKED, "entity " + code + " is locked by user " + holder));
				err.addProperty("identity", code);
				err.addProperty("idtpent", type);
				errors.add(err);
			}
			else if (action == 1)
			{
				JsonObject l = new JsonObject();
				l.addProperty("kind", "N");
				l.addProperty("idcompany", company);
				l.addProperty("identity", code);
				l.addProperty("program_type", program);
				l.addProperty("user_id", call.user().code());
				call.store.put(LOCKS, same, l);
				holder = call.user().code();
			}
			else if (action == 2)
			{
				call.store.remove(LOCKS, same);
				holder = 0;
			}
			JsonObject x = new JsonObject();
			x.addProperty("idcompany", company);
			x.addProperty("identity", code);
			x.addProperty("program_type", program);
			x.addProperty("user_id", holder);
			x.addProperty("is_locked", holder != 0);
			out.add(x);
		}
		JsonObject o = new JsonObject();
		o.add("entities", out);
		o.add("errors", errors);
		return Answers.json(call, 2, o);
	}
}
