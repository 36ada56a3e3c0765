// Stand-in for the HR portal (see PortalServer): the time and attendance (GTL) servlets of the
// timesheet and production side: the user's configuration (companies, entity types, employees),
// the GTL tables, the entities (job orders, activities...) with their relations and id tags, the
// timesheet reasons, the timesheets (items per day, sent and checked against the entities and
// reasons), the timesheet requests and their sending, the attendance timecards and the production
// stamps. Teamwork (TMW) is in TeamworkServlets. Items live in gtl_items in the JSON form the app
// reads ("_module" TS or TW); the planned shifts and attendance stamps come from the workflow tables.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetTables;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

final class TimesheetServlets
{
	static final String ITEMS = "gtl_items", TSH_REQUESTS = "gtl_tsh_requests", PROD_STAMPS = "gtl_prod_stamps";
	/** The JSON tags of the entity types by HR code (1 job order, 2 activity, ...). */
	static final String[] ENTITY_TAGS = { "", "idjoborder", "idactivity", "idcostcnt", "idunit", "iddependen", "idteam", "idarticolo", "identk4",
			"identk5", "idclient", "idoffice", "idyardent", "idprogcar", "idmachgrp", "idmach", "idmachcmp" };
	/** Refusals of this part: a duration or time out of its range, a day outside the request, a locked item. */
	static final String BAD_VALUE = "20", OUT_OF_PERIOD = "21", LOCKED = "22";

	private static int nextRequestNr = 7000;

	private TimesheetServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(TimesheetServlets::config, "htws_fgetconfig_mb");
		r.add(TimesheetServlets::tables, "htws_fgettables_mb");
		r.add(TimesheetServlets::entities, "htws_fgetentities_mb");
		r.add(TimesheetServlets::idTags, "htws_fgetidtaginfo_mb");
		r.add(TimesheetServlets::reasons, "htws_fgetemployreasons_mb");
		r.add(TimesheetServlets::timesheet, "htws_fgettimesheet_mb");
		r.add(TimesheetServlets::sendTimesheet, "htws_fsendtimesheet_mb");
		r.add(TimesheetServlets::requests, "htws_fgetemployrequests_mb");
		r.add(TimesheetServlets::sendRequest, "htws_fsendtsrequest_mb");
		r.add(TimesheetServlets::attendance, "htws_fgetpresinfo_mb", "htws_fgetpresinfo_mb2");
		r.add(TimesheetServlets::sendStamps, "htws_fsendprdstamps_mb");
		r.add(TimesheetServlets::pendingRequests, "htws_fgetpendingrequests_mb");
		TeamworkServlets.register(r);
	}

	static synchronized int nextNumber()
	{
		return nextRequestNr++;
	}

	// ---------------------------------------------------------------------------------------------
	// people, entities

	/** A person with the GTL tags (userid, idsubcomp, idsubject, anname, ansurnam, idcompany, idemploy, dtassumpt, dtlayoff). */
	static JsonObject gtlUser(JsonObject p)
	{
		JsonObject u = new JsonObject();
		u.add("userid", p.get("user_id"));
		u.add("idsubcomp", p.get("sbj_company_id"));
		u.add("idsubject", p.get("subject_id"));
		u.add("anname", p.get("name"));
		u.add("ansurnam", p.get("surname"));
		u.add("idcompany", p.get("company_id"));
		u.add("idemploy", p.get("employee_id"));
		u.add("dtassumpt", p.get("hire_date"));
		u.add("dtlayoff", p.get("resign_date"));
		return u;
	}

	/** The gtl_employees rows whose team leader is the calling user (the teamwork employees). */
	static List<JsonObject> team(Call call)
	{
		return call.store.rows("gtl_employees", e -> Json.integer(e, "team_leader_user_id", 0) == call.user().code());
	}

	static boolean leads(Call call, String company, String employee)
	{
		for (JsonObject e : team(call))
			if (Json.str(e, "idcompany").equals(company.trim()) && Json.str(e, "idemploy").equals(employee.trim()))
				return true;
		return false;
	}

	static JsonObject entity(Store store, String company, int type, String code)
	{
		return store.find("gtl_entities", e -> Json.str(e, "idcompany").equals(company) && Json.integer(e, "type", 0) == type && Json.str(e, "code").equals(code.trim()));
	}

	static boolean valid(JsonObject entity, LocalDate day)
	{
		LocalDate from = Json.day(Json.str(entity, "dtstart")), to = Json.day(Json.str(entity, "dtend"));
		return day == null || ((from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to)));
	}

	/**
	 * Refuses an item (or stamp, or arrear) whose entity codes are unknown or out of date, or that
	 * lacks a mandatory entity type of the company (when mandatory is set).
	 */
	static RecordSend.Refusal checkEntities(Store store, String company, JsonObject item, LocalDate day, boolean mandatory)
	{
		for (int t = 1; t < ENTITY_TAGS.length; t++)
		{
			String code = Json.str(item, ENTITY_TAGS[t]).trim();
			if (code.isEmpty())
				continue;
			JsonObject e = entity(store, company, t, code);
			if (e == null)
				return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown " + ENTITY_TAGS[t].substring(2) + " " + code);
			if (!valid(e, day))
				return new RecordSend.Refusal(OUT_OF_PERIOD, ENTITY_TAGS[t].substring(2) + " " + code + " is not valid on " + day);
		}
		if (mandatory)
		{
			JsonObject c = store.find("gtl_companies", x -> Json.str(x, "idcompany").equals(company));
			for (JsonObject type : c == null ? new ArrayList<JsonObject>() : Json.objects(c.get("entity_types")))
				if (Json.bool(type, "flentobb") && Json.str(item, ENTITY_TAGS[Json.integer(type, "idtpent", 0)]).trim().isEmpty())
					return new RecordSend.Refusal(RecordSend.MISSING, "missing " + Json.str(type, "dsent").toLowerCase());
		}
		return null;
	}

	/** An entity as the entities download writes it. */
	static JsonObject entityJson(JsonObject e)
	{
		JsonObject o = new JsonObject();
		for (String f : new String[] { "idcompany", "code", "okGTL", "okTSH", "idprocess", "group" })
			o.add(f, e.get(f));
		o.add("descr", e.get("description"));
		o.add("dtstartvl", e.get("dtstart"));
		o.add("dtendvl", e.get("dtend"));
		return o;
	}

	// ---------------------------------------------------------------------------------------------
	// configuration and tables

	/** The user's GTL configuration: global and company settings, entity types, employees (TSH, GTL, TMW). */
	static String config(Call call)
	{
		JsonObject g = call.store.find("gtl_config", x -> true);
		JsonObject o = new JsonObject();
		for (String f : new String[] { "gtl_enabled", "tsh_enabled", "tmw_enabled", "globalConfig", "globalConfig_tmw" })
			o.add(f, g.get(f));
		JsonObject profile = new JsonObject();
		profile.addProperty("userid", call.user().code());
		profile.addProperty("approver", !team(call).isEmpty());
		profile.addProperty("manager", !team(call).isEmpty());
		o.add("userProfile", profile);
		JsonArray companies = new JsonArray(), companiesTmw = new JsonArray();
		// the user's companies, and "000000": the configuration for all companies, which the app reads as the default
		for (JsonObject c : call.store.rows("gtl_companies"))
		{
			if (!call.user().companies().contains(Json.str(c, "idcompany")) && !Json.str(c, "idcompany").equals("000000"))
				continue;
			JsonObject gtl = c.getAsJsonObject("gtl").deepCopy(), tmw = c.getAsJsonObject("tmw").deepCopy();
			for (JsonObject x : new JsonObject[] { gtl, tmw })
			{
				x.add("idcompany", c.get("idcompany"));
				x.add("dscompany", c.get("dscompany"));
				x.add("cfg", c.get("entity_types"));
			}
			gtl.add("relation", c.get("relations"));
			JsonArray holidays = new JsonArray();
			for (JsonObject h : call.store.rows("hrw_calendar"))
			{
				JsonObject x = new JsonObject();
				x.add("idcompany", c.get("idcompany"));
				x.add("date", h.get("date"));
				x.add("description", h.get("description"));
				holidays.add(x);
			}
			tmw.add("holidays", holidays);
			companies.add(gtl);
			companiesTmw.add(tmw);
		}
		o.add("companyConfig", companies);
		o.add("companyConfig_tmw", companiesTmw);
		JsonArray tsh = new JsonArray(), gtlEmployees = new JsonArray(), tmwEmployees = new JsonArray();
		for (JsonObject e : call.store.rows("gtl_employees"))
		{
			String company = Json.str(e, "idcompany"), employee = Json.str(e, "idemploy");
			boolean own = call.user().ownsEmployee(company, employee);
			JsonObject p = WorkflowServlets.personOf(call.store, company, employee);
			if (p == null || (!own && !leads(call, company, employee)))
				continue;
			JsonObject base = gtlUser(p);
			base.addProperty("currentuser", own);
			if (own && e.has("tsh"))
			{
				JsonObject x = base.deepCopy();
				for (Map.Entry<String, JsonElement> f : e.getAsJsonObject("tsh").entrySet())
					x.add(f.getKey(), f.getValue());
				x.addProperty("group", "");
				tsh.add(x);
			}
			if (e.has("gtl"))
			{
				JsonObject x = base.deepCopy();
				for (Map.Entry<String, JsonElement> f : e.getAsJsonObject("gtl").entrySet())
					x.add(f.getKey(), f.getValue());
				gtlEmployees.add(x);
			}
			if (e.has("tmw"))
			{
				JsonObject x = base.deepCopy();
				JsonArray groups = new JsonArray();
				groups.add(group(call, Json.str(e, "group")));
				x.add("groups", groups);
				tmwEmployees.add(x);
			}
		}
		o.add("employConfig", tsh);
		o.add("employConfig_gtl", gtlEmployees);
		o.add("employConfig_tmw", tmwEmployees);
		JsonArray groups = new JsonArray();
		Set<String> seen = new HashSet<>();
		for (JsonObject e : team(call))
			if (seen.add(Json.str(e, "group")))
			{
				JsonObject x = group(call, Json.str(e, "group"));
				x.addProperty("userid", call.user().code());
				groups.add(x);
			}
		o.add("groups_tmw", groups);
		o.add("employee_entity_reasons", new JsonArray());
		return Answers.json(call, 9, o);
	}

	/** A teamwork workflow group as the GTL JSON writes it. */
	static JsonObject group(Call call, String id)
	{
		JsonObject x = new JsonObject();
		x.addProperty("idprocess", "TMW");
		x.addProperty("group", id);
		x.addProperty("dsgroup", "Team " + id);
		x.addProperty("level", 1);
		x.addProperty("currentuser", true);
		x.addProperty("approver", true);
		x.addProperty("manager", true);
		return x;
	}

	/** The GTL tables (protobuf): units of measure, company quantities and properties, employee and entity groups. */
	static String tables(Call call)
	{
		HrWsGtlGetTables.GetTableResponseGTL.Builder b = HrWsGtlGetTables.GetTableResponseGTL.newBuilder();
		JsonObject t = call.store.find("gtl_tables", x -> true);
		if (t != null)
			for (String list : new String[] { "unit_of_measures", "company_properties", "company_production_quantities", "employee_groups", "entity_groups" })
				ProtoJson.addAll(b, list, Json.objects(t.get(list)));
		return Answers.protoCrc(call, b, 1);
	}

	/** The entities of the employee's company by type ("e_<type>"), with their relations. */
	static String entities(Call call) throws Exception
	{
		String[] emp = call.employee();
		LocalDate from = call.date("pDTSTART"), to = call.date("pDTEND");
		JsonObject o = new JsonObject();
		for (JsonObject e : call.store.rows("gtl_entities", e -> Json.str(e, "idcompany").equals(emp[0])))
		{
			LocalDate start = Json.day(Json.str(e, "dtstart")), end = Json.day(Json.str(e, "dtend"));
			if ((to != null && start != null && start.isAfter(to)) || (from != null && end != null && end.isBefore(from)))
				continue;
			String list = "e_" + Json.integer(e, "type", 0);
			if (!o.has(list))
				o.add(list, new JsonArray());
			o.getAsJsonArray(list).add(entityJson(e));
		}
		if (call.flag("pFLGETREL"))
			o.add("relations", call.store.wire("gtl_relations", r -> Json.str(r, "idcompany").equals(emp[0])));
		return Answers.json(call, 1, o);
	}

	/** The id tags (NFC) of the employee's company, with the entities each stands for. */
	static String idTags(Call call) throws Exception
	{
		String[] emp = call.employee();
		JsonObject o = new JsonObject();
		o.add("tags", call.store.wire("gtl_tags", t -> Json.str(t, "idcompany").equals(emp[0])));
		return Answers.jsonCrc(call, 1, o);
	}

	/** The timesheet reasons of the employee's company. */
	static String reasons(Call call) throws Exception
	{
		String[] emp = call.employee();
		JsonArray out = new JsonArray();
		for (JsonObject r : call.store.rows("gtl_reasons", r -> Json.str(r, "idcompany").equals(emp[0])))
		{
			JsonObject x = Json.wire(r).getAsJsonObject();
			x.addProperty("idemploy", emp[1]);
			out.add(x);
		}
		JsonObject o = new JsonObject();
		o.add("employGst", out);
		return Answers.json(call, 1, o);
	}

	// ---------------------------------------------------------------------------------------------
	// timesheets

	static LocalDate[] range(Call call)
	{
		LocalDate from = call.date("pDTSTART"), to = call.date("pDTEND");
		if (from == null)
			from = LocalDate.now().with(DayOfWeek.MONDAY);
		if (to == null)
			to = from.plusDays(6);
		return new LocalDate[] { from, to };
	}

	static boolean inDays(JsonObject item, LocalDate from, LocalDate to)
	{
		LocalDate d = Json.day(Json.str(item, "day_zts"));
		return d != null && !d.isBefore(from) && !d.isAfter(to);
	}

	/** The attendance of an employee's day: the planned shift's ordinary minutes and times, none on rest days. */
	static JsonObject attendanceDay(Store store, String company, String employee, LocalDate day)
	{
		JsonObject p = WorkflowServlets.personOf(store, company, employee);
		String shiftId = p == null ? "" : WorkflowServlets.plannedShift(store, p, day, store.rows(WorkflowServlets.REQUESTS,
				r -> WorkflowServlets.employeeOf(r)[0].equals(company) && WorkflowServlets.employeeOf(r)[1].equals(employee)));
		JsonObject shift = WorkflowServlets.shiftOf(store, company, shiftId);
		if (shift == null)
			return null;
		JsonObject a = new JsonObject();
		a.addProperty("idcompany", company);
		a.addProperty("idemploy", employee);
		a.addProperty("day", day.toString());
		a.addProperty("ord", Json.integer(shift, "duration", 0));
		a.addProperty("str", 0);
		a.addProperty("hourstart_1", WorkflowJsonServlets.hhmmInt(shift.get("start_time1")));
		a.addProperty("hourend_1", WorkflowJsonServlets.hhmmInt(shift.get("end_time1")));
		a.addProperty("hourstart_2", WorkflowJsonServlets.hhmmInt(shift.get("start_time2")));
		a.addProperty("hourend_2", WorkflowJsonServlets.hhmmInt(shift.get("end_time2")));
		return a;
	}

	/** The check code of an employee's day in a module: a CRC of its items. */
	static String dayCrc(Store store, String module, String company, String employee, LocalDate day)
	{
		StringBuilder sb = new StringBuilder();
		for (JsonObject i : store.rows(ITEMS, i -> Json.str(i, "_module").equals(module) && Json.str(i, "idcompany").equals(company)
				&& Json.str(i, "idemploy").equals(employee) && Json.str(i, "day_zts").equals(day.toString())))
			sb.append(Json.wire(i));
		return Long.toHexString(Answers.crc(sb.toString().getBytes(StandardCharsets.UTF_8)));
	}

	/** An employee's timesheet within the range: attendances, items, day check codes (and errors, when given). */
	static JsonObject timesheetContent(Call call, String company, String employee, LocalDate from, LocalDate to, JsonArray errors)
	{
		JsonArray attendances = new JsonArray(), items = new JsonArray(), dates = new JsonArray();
		for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1))
		{
			JsonObject a = attendanceDay(call.store, company, employee, d);
			if (a != null)
				attendances.add(a);
			JsonObject c = new JsonObject();
			c.addProperty("date", d.toString());
			c.addProperty("checkcode", dayCrc(call.store, "TS", company, employee, d));
			dates.add(c);
		}
		for (JsonObject i : call.store.rows(ITEMS, i -> Json.str(i, "_module").equals("TS") && Json.str(i, "idcompany").equals(company)
				&& Json.str(i, "idemploy").equals(employee) && inDays(i, from, to)))
			items.add(Json.wire(i));
		JsonObject o = new JsonObject();
		o.add("attendances", attendances);
		o.add("timesheet", items);
		o.add("timesheet_dates", dates);
		o.add("errors", errors == null ? new JsonArray() : errors);
		o.add("quantities", new JsonArray());
		return o;
	}

	static String timesheet(Call call) throws Exception
	{
		String[] emp = call.employee();
		LocalDate[] r = range(call);
		return Answers.json(call, 2, timesheetContent(call, emp[0], emp[1], r[0], r[1], null));
	}

	/** A timesheet error for the app (HRTimesheetErrorParser's form). */
	static JsonObject error(String company, String employee, String day, RecordSend.Refusal refusal)
	{
		JsonObject e = new JsonObject();
		e.addProperty("type", "E");
		if (day != null)
			e.addProperty("day", day);
		e.addProperty("code", Integer.parseInt(refusal.code));
		e.addProperty("message", refusal.text);
		e.addProperty("idcompany", company);
		e.addProperty("idemploy", employee);
		return e;
	}

	/**
	 * The checks of a sent item (the send form: company, employee, day, day_zts, hourstart,
	 * hourend, minute, idcaus, tpcaus, entity tags): the first refusal, or null.
	 */
	static RecordSend.Refusal checkItem(Call call, JsonObject item, String module, LocalDate from, LocalDate to)
	{
		String company = Json.str(item, "company"), employee = Json.str(item, "employee");
		RecordSend.Refusal r = RecordSend.missing(item, "company", "employee", "day_zts");
		if (r != null)
			return r;
		if ("TS".equals(module) && !call.user().ownsEmployee(company, employee))
			return new RecordSend.Refusal(RecordSend.NOT_OWNED, "employee " + company + "/" + employee + " is not yours");
		if ("TW".equals(module) && !leads(call, company, employee) && !call.user().ownsEmployee(company, employee))
			return new RecordSend.Refusal(RecordSend.NOT_OWNED, "employee " + company + "/" + employee + " is not of your team");
		LocalDate day = Json.day(Json.str(item, "day_zts"));
		if (from != null && (day.isBefore(from) || day.isAfter(to)))
			return new RecordSend.Refusal(OUT_OF_PERIOD, "day " + day + " outside the period " + from + " - " + to);
		int minutes = Json.integer(item, "minute", 0);
		if (minutes <= 0 || minutes > 24 * 60)
			return new RecordSend.Refusal(BAD_VALUE, "duration of " + minutes + " minutes");
		String reason = Json.str(item, "idcaus").trim();
		if (!reason.isEmpty() && call.store.find("gtl_reasons", x -> Json.str(x, "idcompany").equals(company) && Json.str(x, "code").equals(reason)) == null)
			return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown reason " + reason);
		return checkEntities(call.store, company, item, day, reason.isEmpty());
	}

	/** The stored (download) form of an accepted item. */
	static JsonObject storedItem(JsonObject item, String module, int row, String source)
	{
		JsonObject s = new JsonObject();
		s.addProperty("idcompany", Json.str(item, "company"));
		s.addProperty("idemploy", Json.str(item, "employee"));
		s.addProperty("day_zts", Json.str(item, "day_zts"));
		s.addProperty("day", Json.str(item, "day").isEmpty() ? Json.str(item, "day_zts") : Json.str(item, "day"));
		s.addProperty("hourstart", Json.integer(item, "hourstart", 0));
		s.addProperty("hourend", Json.integer(item, "hourend", 0));
		s.addProperty("cprownum", row);
		s.addProperty("minute", Json.integer(item, "minute", 0));
		s.addProperty("idcaus", Json.str(item, "idcaus"));
		s.addProperty("tpcaus", Json.str(item, "tpcaus").isEmpty() ? "O" : Json.str(item, "tpcaus"));
		s.addProperty("note", Json.str(item, "note"));
		s.addProperty("noteday", Json.str(item, "noteday"));
		s.addProperty("orig", source);
		s.addProperty("stato", "I");
		s.addProperty("disabled", false);
		s.addProperty("db_key", "R" + row);
		for (int t = 1; t < ENTITY_TAGS.length; t++)
			if (!Json.str(item, ENTITY_TAGS[t]).trim().isEmpty())
				s.addProperty(ENTITY_TAGS[t], Json.str(item, ENTITY_TAGS[t]).trim());
		s.addProperty("checkcode", Long.toHexString(Answers.crc(s.toString().getBytes(StandardCharsets.UTF_8))));
		s.addProperty("_module", module);
		return s;
	}

	private static int nextRow = 1;

	static synchronized int nextRow()
	{
		return nextRow++;
	}

	/**
	 * Stores the items sent for a module, day by day: a day sent replaces the items the portal held
	 * for it; refused items leave their day untouched and come back as errors.
	 */
	static JsonArray storeItems(Call call, List<JsonObject> sent, String module, LocalDate from, LocalDate to, Set<String> emptiedDays, String source, int request)
	{
		JsonArray errors = new JsonArray();
		Map<String, List<JsonObject>> days = new LinkedHashMap<>();
		Set<String> refusedDays = new HashSet<>();
		for (JsonObject item : sent)
		{
			String key = Json.str(item, "company") + "/" + Json.str(item, "employee") + "/" + Json.str(item, "day_zts");
			if (Json.bool(item, "disabled"))
				continue;
			RecordSend.Refusal r = checkItem(call, item, module, from, to);
			if (r != null)
			{
				errors.add(error(Json.str(item, "company"), Json.str(item, "employee"), Json.str(item, "day_zts"), r));
				refusedDays.add(key);
				continue;
			}
			days.computeIfAbsent(key, k -> new ArrayList<>()).add(item);
		}
		for (String key : emptiedDays)
			days.putIfAbsent(key, new ArrayList<>());
		for (Map.Entry<String, List<JsonObject>> d : days.entrySet())
		{
			if (refusedDays.contains(d.getKey()))
				continue;
			String[] k = d.getKey().split("/");
			call.store.remove(ITEMS, i -> Json.str(i, "_module").equals(module) && Json.str(i, "idcompany").equals(k[0]) && Json.str(i, "idemploy").equals(k[1])
					&& Json.str(i, "day_zts").equals(k[2]) && !Json.bool(i, "disabled"));
			for (JsonObject item : d.getValue())
			{
				int row = Json.integer(item, "cprownum", 0) > 0 ? Json.integer(item, "cprownum", 0) : nextRow();
				JsonObject s = storedItem(item, module, row, source);
				if (request > 0)
					s.addProperty("_request", request);
				call.store.put(ITEMS, x -> false, s);
			}
		}
		return errors;
	}

	/** The days a payload's day check codes name: days the app holds, items or none. */
	static Set<String> daysOf(JsonArray dates, String company, String employee)
	{
		Set<String> out = new TreeSet<>();
		if (dates != null)
			for (JsonObject d : Json.objects(dates))
				out.add((Json.str(d, "company_id").isEmpty() ? company : Json.str(d, "company_id")) + "/"
						+ (Json.str(d, "employee_id").isEmpty() ? employee : Json.str(d, "employee_id")) + "/" + Json.str(d, "date"));
		return out;
	}

	/** A timesheet sent (pTIMESHEET): items checked and stored day by day; the answer is the timesheet as stored. */
	static String sendTimesheet(Call call) throws Exception
	{
		String[] emp = call.employee();
		LocalDate[] r = range(call);
		JsonObject p = call.json("pTIMESHEET");
		Set<String> days = daysOf(p.getAsJsonArray("timesheet_dates"), emp[0], emp[1]);
		days.removeIf(d -> { LocalDate x = LocalDate.parse(d.substring(d.lastIndexOf('/') + 1)); return x.isBefore(r[0]) || x.isAfter(r[1]); });
		JsonArray errors = storeItems(call, Json.objects(p.get("timesheet")), "TS", r[0], r[1], days, "S", 0);
		int request = call.intParam("pIDREQUEST", 0);
		JsonObject req = tshRequest(call, emp[0], emp[1], r[0], r[1], request);
		if (!Json.str(p, "noterequest").isEmpty())
			req.addProperty("mnnote", Json.str(p, "noterequest"));
		call.store.put(TSH_REQUESTS, sameRequest(req), req);
		JsonObject o = timesheetContent(call, emp[0], emp[1], r[0], r[1], errors);
		o.addProperty("idrequest", Json.integer(req, "nrcodrich", 0));
		return Answers.json(call, 2, o);
	}

	// ---------------------------------------------------------------------------------------------
	// timesheet requests

	static Predicate<JsonObject> sameRequest(JsonObject req)
	{
		int nr = Json.integer(req, "nrcodrich", 0);
		return r -> Json.integer(r, "nrcodrich", 0) == nr;
	}

	/** The timesheet request of the period (stored, or a new server draft numbered by the portal). */
	static JsonObject tshRequest(Call call, String company, String employee, LocalDate from, LocalDate to, int number)
	{
		JsonObject found = call.store.find(TSH_REQUESTS, r -> (number > 0 && Json.integer(r, "nrcodrich", 0) == number)
				|| (Json.str(r, "idcompany").equals(company) && Json.str(r, "idemploy").equals(employee) && Json.str(r, "dtstartvl").equals(from.toString())));
		if (found != null)
			return found;
		JsonObject e = call.store.find("gtl_employees", x -> Json.str(x, "idcompany").equals(company) && Json.str(x, "idemploy").equals(employee));
		JsonObject r = new JsonObject();
		r.addProperty("nrcodrich", nextNumber());
		r.addProperty("idcompany", company);
		r.addProperty("idemploy", employee);
		r.addProperty("anesito", "att");
		r.addProperty("dtstartvl", from.toString());
		r.addProperty("dtendvl", to.toString());
		r.addProperty("mnnote", "");
		r.addProperty("canupdate", true);
		r.addProperty("fltptsh", e == null ? 2 : Json.integer(e, "tsh.fltpts", 2));
		r.addProperty("flsend", false);
		r.addProperty("idstatus", 0);
		return r;
	}

	/** The stored timesheet requests of the employee that overlap pDTSTART..pDTEND. */
	static String requests(Call call) throws Exception
	{
		String[] emp = call.employee();
		LocalDate[] r = range(call);
		JsonArray out = new JsonArray();
		for (JsonObject req : call.store.rows(TSH_REQUESTS, q -> Json.str(q, "idcompany").equals(emp[0]) && Json.str(q, "idemploy").equals(emp[1])
				&& !Json.day(Json.str(q, "dtstartvl")).isAfter(r[1]) && !Json.day(Json.str(q, "dtendvl")).isBefore(r[0])))
			out.add(req);
		JsonObject o = new JsonObject();
		o.add("employRequests", out);
		return Answers.json(call, 2, o);
	}

	/**
	 * A timesheet request sent for approval (pIDREQUEST, pTIMESHEET with the day check codes): the
	 * app must hold the portal's items (each day's code the portal's) and the period must have work.
	 */
	static String sendRequest(Call call) throws Exception
	{
		String[] emp = call.employee();
		LocalDate[] r = range(call);
		JsonObject p = call.json("pTIMESHEET");
		JsonObject req = tshRequest(call, emp[0], emp[1], r[0], r[1], call.intParam("pIDREQUEST", 0));
		JsonArray errors = new JsonArray();
		for (JsonObject d : Json.objects(p.get("timesheet_dates")))
		{
			LocalDate day = Json.day(Json.str(d, "date"));
			if (day == null || day.isBefore(r[0]) || day.isAfter(r[1]))
				continue;
			if (!Json.str(d, "checkcode").equalsIgnoreCase(dayCrc(call.store, "TS", emp[0], emp[1], day)) && !Json.str(d, "checkcode").equals("0"))
				errors.add(error(emp[0], emp[1], day.toString(), new RecordSend.Refusal(WorkflowServlets.CHANGED, "the timesheet of " + day + " is not the one sent")));
		}
		if (call.store.find(ITEMS, i -> Json.str(i, "_module").equals("TS") && Json.str(i, "idcompany").equals(emp[0]) && Json.str(i, "idemploy").equals(emp[1])
				&& inDays(i, r[0], r[1])) == null)
			errors.add(error(emp[0], emp[1], null, new RecordSend.Refusal(RecordSend.MISSING, "the timesheet of the period is empty")));
		if (Json.bool(req, "flsend") && !"res".equals(Json.str(req, "anesito")))
			errors.add(error(emp[0], emp[1], null, new RecordSend.Refusal(WorkflowServlets.NOT_ALLOWED, "the request was sent already")));
		if (errors.size() == 0)
		{
			req.addProperty("flsend", true);
			req.addProperty("anesito", "att");
			req.addProperty("idstatus", 10);
			req.addProperty("canupdate", false);
			req.addProperty("mnnote", Json.str(p, "noterequest"));
			call.store.put(TSH_REQUESTS, sameRequest(req), req);
			// the items of a sent timesheet are locked until the request is answered
			call.store.update(ITEMS, i -> Json.str(i, "_module").equals("TS") && Json.str(i, "idcompany").equals(emp[0]) && Json.str(i, "idemploy").equals(emp[1])
					&& inDays(i, r[0], r[1]), i -> i.addProperty("stato", "M"));
		}
		JsonObject o = timesheetContent(call, emp[0], emp[1], r[0], r[1], new JsonArray());
		JsonArray list = new JsonArray();
		list.add(req);
		o.add("request", list);
		o.add("errorsRequest", errors);
		return Answers.json(call, 2, o);
	}

	/** The timesheet and teamwork requests awaiting the user's approval within pDTSTART..pDTEND. */
	static String pendingRequests(Call call)
	{
		LocalDate[] r = range(call);
		JsonArray out = new JsonArray();
		for (JsonObject req : call.store.rows(TSH_REQUESTS, q -> Json.bool(q, "flsend") && "att".equals(Json.str(q, "anesito"))
				&& leads(call, Json.str(q, "idcompany"), Json.str(q, "idemploy"))))
		{
			LocalDate from = Json.day(Json.str(req, "dtstartvl"));
			if (!from.isAfter(r[1]))
				out.add(req);
		}
		for (JsonObject req : call.store.rows(TeamworkServlets.REQUESTS, q -> "att".equals(Json.str(q, "anesito")) && Json.bool(q, "flsend")))
			out.add(Json.wire(req));
		JsonObject o = new JsonObject();
		o.add("employRequests", out);
		return Answers.json(call, 2, o);
	}

	// ---------------------------------------------------------------------------------------------
	// attendance timecards and production stamps

	/** The employees of pEMPLIST ({"employees":[{idcompany, idemploy}]}) or pIDCOMPANY/pIDEMPLOY, each the user's or of the team. */
	static List<String[]> employees(Call call) throws Exception
	{
		List<String[]> out = new ArrayList<>();
		if (call.has("pEMPLIST"))
		{
			for (JsonObject e : Json.objects(call.json("pEMPLIST").get("employees")))
				if (call.user().ownsEmployee(Json.str(e, "idcompany"), Json.str(e, "idemploy")) || leads(call, Json.str(e, "idcompany"), Json.str(e, "idemploy")))
					out.add(new String[] { Json.str(e, "idcompany"), Json.str(e, "idemploy") });
		}
		else
			out.add(call.employee());
		return out;
	}

	/** The attendance of the employees within pDTSTART..pDTEND: stamps, justifications, anomalies, requests. */
	static String attendance(Call call) throws Exception
	{
		LocalDate[] r = range(call);
		JsonArray stamps = new JsonArray(), justifications = new JsonArray(), anomalies = new JsonArray(), requests = new JsonArray();
		for (String[] e : employees(call))
		{
			List<JsonObject> reqs = call.store.rows(WorkflowServlets.REQUESTS, q -> WorkflowServlets.employeeOf(q)[0].equals(e[0]) && WorkflowServlets.employeeOf(q)[1].equals(e[1]));
			List<JsonObject> st = WorkflowServlets.stamps(call.store, e[0], e[1], reqs);
			for (LocalDate d = r[0]; !d.isAfter(r[1]); d = d.plusDays(1))
			{
				LocalDate day = d;
				int n = 0;
				for (JsonObject s : st)
					if (Json.str(s, "key.ref_date").equals(day.toString()))
					{
						JsonObject x = new JsonObject();
						x.addProperty("idcompany", e[0]);
						x.addProperty("idemploy", e[1]);
						x.addProperty("instant", day + "T" + WorkflowJsonServlets.hhmm(Json.at(s, "key.time")) + ":00");
						x.addProperty("direction", "DirectionExit".equals(Json.str(s, "data.direction")) ? "U" : "E");
						stamps.add(x);
						n++;
					}
				int justified = 0;
				for (JsonObject q : reqs)
					if (WorkflowServlets.within(q, day) && WorkflowServlets.JUSTIFICATION.equals(WorkflowServlets.typeOf(q)) && WorkflowServlets.APPROVED.equals(WorkflowServlets.statusOf(q)))
					{
						JsonObject x = gtlReason(e, day, Json.str(q, "data.reason.reason_id"), Json.at(q, "data.start_time"), Json.at(q, "data.end_time"), WorkflowServlets.hours(q, null));
						x.addProperty("descr", WorkflowJsonServlets.reasonDescription(call.store, e[0], Json.str(q, "data.reason.reason_id")));
						justifications.add(x);
						justified++;
					}
				JsonObject a = attendanceDay(call.store, e[0], e[1], day);
				if (a != null && day.isBefore(LocalDate.now()) && justified == 0 && (n == 0 || n % 2 == 1))
				{
					JsonObject x = gtlReason(e, day, n == 0 ? "ASS" : "TMA", null, null, Json.integer(a, "ord", 0) / 60.0);
					x.addProperty("hourstart", Json.integer(a, "hourstart_1", 0));
					x.addProperty("hourend", Json.integer(a, "hourend_2", 0));
					x.addProperty("descr", n == 0 ? "Unjustified absence" : "Unpaired stamp");
					anomalies.add(x);
				}
			}
			for (JsonObject q : reqs)
			{
				String type = WorkflowServlets.typeOf(q);
				if (!WorkflowServlets.overlaps(call, q) || !(WorkflowServlets.JUSTIFICATION.equals(type) || WorkflowServlets.MISSING_STAMP.equals(type)))
					continue;
				JsonObject x = new JsonObject();
				x.addProperty("idcompany", e[0]);
				x.addProperty("idemploy", e[1]);
				x.addProperty("req_type", WorkflowServlets.JUSTIFICATION.equals(type) ? 1 : 2);
				x.addProperty("idrequest", Json.integer(q, "key.request_nr", 0));
				x.addProperty("esito", WorkflowJsonServlets.statusCode(WorkflowServlets.statusOf(q)));
				x.addProperty("dtstart", Json.str(q, "data.start_date"));
				x.addProperty("dtend", Json.str(q, "data.end_date"));
				x.addProperty("code", WorkflowServlets.JUSTIFICATION.equals(type) ? Json.str(q, "data.reason.reason_id") : "");
				x.addProperty("descr", WorkflowServlets.JUSTIFICATION.equals(type) ? Json.str(q, "data.reason_description") : "Missing stamp");
				JsonElement start = Json.at(q, WorkflowServlets.JUSTIFICATION.equals(type) ? "data.start_time" : "data.time");
				JsonElement end = Json.at(q, WorkflowServlets.JUSTIFICATION.equals(type) ? "data.end_time" : "data.time");
				x.addProperty("hourstart", WorkflowJsonServlets.hhmmInt(start));
				x.addProperty("hourend", WorkflowJsonServlets.hhmmInt(end));
				requests.add(x);
			}
		}
		JsonObject o = new JsonObject();
		o.add("rounded_stamps", stamps);
		o.add("unmodified_stamps", stamps.deepCopy());
		o.add("justifications", justifications);
		o.add("anomalies", anomalies);
		o.add("justification_requests", requests);
		return Answers.json(call, 1, o);
	}

	static JsonObject gtlReason(String[] e, LocalDate day, String code, JsonElement start, JsonElement end, double hours)
	{
		JsonObject x = new JsonObject();
		x.addProperty("idcompany", e[0]);
		x.addProperty("idemploy", e[1]);
		x.addProperty("day", day.toString());
		x.addProperty("code", code);
		x.addProperty("hourstart", WorkflowJsonServlets.hhmmInt(start));
		x.addProperty("hourend", WorkflowJsonServlets.hhmmInt(end));
		x.addProperty("hourqta", hours);
		return x;
	}

	/**
	 * Production stamps (pSTAMPS {"stamps":[...]}): each checked (the user's employee, a direction,
	 * known entities and cause) and stored; one that also stands for attendance goes to the
	 * attendance stamps too. The answer: the errors and the status of each row.
	 */
	static String sendStamps(Call call) throws Exception
	{
		JsonArray errors = new JsonArray(), rows = new JsonArray();
		for (JsonObject s : Json.objects(call.json("pSTAMPS").get("stamps")))
		{
			String company = Json.str(s, "idcompany"), employee = Json.str(s, "idemploy");
			LocalDate day = Json.day(Json.str(s, "date"));
			String direction = Json.str(s, "direction");
			RecordSend.Refusal r = RecordSend.missing(s, "row_id", "idcompany", "idemploy", "date");
			if (r == null)
				r = RecordSend.notOwned(call, company, employee);
			if (r == null && !"E".equals(direction) && !"U".equals(direction))
				r = new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown direction " + direction);
			if (r == null)
				r = RecordSend.unknown(call.store, "stamp_causes", "idcause", Json.str(s, "cause"), "cause");
			if (r == null && Json.bool(s, "production"))
				r = checkEntities(call.store, company, s, day, "E".equals(direction));
			JsonObject row = new JsonObject();
			row.add("row_id", s.get("row_id"));
			row.addProperty("angeoloc", "");
			if (r != null)
			{
				JsonObject e = error(company, employee, Json.str(s, "date"), r);
				e.add("row_id", s.get("row_id"));
				errors.add(e);
				row.addProperty("antprec1", "8");
				row.addProperty("antprec2", "8");
				rows.add(row);
				continue;
			}
			String time = WorkflowJsonServlets.hhmmOf(Json.integer(s, "time", 0));
			JsonObject stored = Json.wire(s).getAsJsonObject();
			stored.addProperty("_user", call.user().username());
			call.store.put(PROD_STAMPS, x -> false, stored);
			if (Json.bool(s, "attendance"))
			{
				JsonObject a = new JsonObject();
				a.addProperty("company_id", company);
				a.addProperty("employee_id", employee);
				a.addProperty("instant", day + "T" + time + ":00");
				a.addProperty("type", ErmServlets.STAMP_ATTENDANCE);
				a.addProperty("origin", ErmServlets.ORIGIN_MOBILE);
				a.addProperty("sbj_company_id", Json.str(s, "idsubcomp"));
				a.addProperty("subject_id", Json.str(s, "idsubject"));
				a.addProperty("cause_id", Json.str(s, "cause"));
				a.addProperty("direction", direction);
				a.addProperty("datetime_validated", Json.bool(s, "datetime_validated") ? "T" : "F");
				a.addProperty("geofence_id", "");
				a.addProperty("station_id", "");
				a.addProperty("_user", call.user().username());
				String key = company + "/" + employee + "/" + Json.str(a, "instant");
				call.store.put("stamps", x -> (Json.str(x, "company_id") + "/" + Json.str(x, "employee_id") + "/" + Json.str(x, "instant")).equals(key), a);
			}
			row.addProperty("antprec1", "0");
			row.addProperty("antprec2", "9");
			rows.add(row);
		}
		JsonObject o = new JsonObject();
		o.add("errors", errors);
		o.add("rows_status", rows);
		return Answers.json(call, 1, o);
	}
}
