// Stand-in for the HR portal (see PortalServer): the workflow (HRW) servlets in their older JSON form:
// the user's configuration (companies, employees, managed workflow groups), the reasons, the requests
// of the user and of the approver, their sending and advance, the timecards (shifts, stamps,
// justifications, anomalies, holidays), the totalizers and the workflow history. They read and write
// the same hrw_ tables and hrw_requests as the protobuf servlets of WorkflowServlets.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class WorkflowJsonServlets
{
	private WorkflowJsonServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(WorkflowJsonServlets::userConfig, "hfws_fmogetuserconf");
		r.add(WorkflowJsonServlets::reasons, "hfws_fmogetjustify");
		r.add(WorkflowJsonServlets::requests, "hfws_fmogetrequests", "hfws_fmogetappreqs");
		r.add(WorkflowJsonServlets::sendRequests, "hfws_fmosendrequests");
		r.add(WorkflowJsonServlets::advanceRequests, "hfws_fmoadvappreqs");
		r.add(WorkflowJsonServlets::timecards, "hfws_fmogettimecard");
		r.add(WorkflowJsonServlets::totalizers, "hfws_fmogetotalizers");
		r.add(WorkflowJsonServlets::workflowInfo, "hfws_fmogetworkflowinfo");
	}

	// ---------------------------------------------------------------------------------------------
	// codes of the JSON form

	/** The request types' HRW codes. */
	static int typeCode(String type)
	{
		switch (type)
		{
			case WorkflowServlets.MISSING_STAMP: return 2;
			case WorkflowServlets.CHANGE_SHIFT: return 3;
			case WorkflowServlets.CANCEL_JUSTIFICATION: return 4;
			case WorkflowServlets.CANCEL_MISSING_STAMP: return 5;
			default: return 1;
		}
	}

	static String typeOfCode(int code)
	{
		switch (code)
		{
			case 2: return WorkflowServlets.MISSING_STAMP;
			case 3: return WorkflowServlets.CHANGE_SHIFT;
			case 4: return WorkflowServlets.CANCEL_JUSTIFICATION;
			case 5: return WorkflowServlets.CANCEL_MISSING_STAMP;
			default: return WorkflowServlets.JUSTIFICATION;
		}
	}

	/** The statuses' HRW codes ("" for the statuses the JSON form has no code for). */
	static String statusCode(String status)
	{
		switch (status)
		{
			case WorkflowServlets.PENDING: return "att";
			case WorkflowServlets.APPROVED: return "app";
			case WorkflowServlets.REJECTED: return "res";
			case WorkflowServlets.CANCELED: return "can";
			default: return "att";
		}
	}

	/** "HH:mm" of a time as the data or ProtoJson writes it. */
	static String hhmm(JsonElement t)
	{
		int s = WorkflowServlets.seconds(t);
		return String.format("%02d:%02d", s / 3600, s / 60 % 60);
	}

	/** The hhmm integer of a time (1730 for 17:30). */
	static int hhmmInt(JsonElement t)
	{
		int s = WorkflowServlets.seconds(t);
		return s / 3600 * 100 + s / 60 % 60;
	}

	/** A person as the JSON user object (user_id, sbj_company_id, subject_id, name, surname, company_id, employee_id, dates). */
	static JsonObject userObject(JsonObject p)
	{
		JsonObject u = new JsonObject();
		for (String f : new String[] { "user_id", "sbj_company_id", "subject_id", "name", "surname", "company_id", "employee_id", "hire_date", "resign_date" })
			u.add(f, p.get(f));
		return u;
	}

	/** The employees of pTARGETS ({"employees":[{company_id, employee_id}]} or {"groups":[...]}), or all of the scope. */
	static List<String[]> targets(Call call) throws Exception
	{
		List<String[]> scope = WorkflowServlets.scope(call, WorkflowServlets.MODULE);
		JsonObject t = call.json("pTARGETS");
		Set<String> wanted = new HashSet<>();
		if (t.has("employees"))
			for (JsonObject e : Json.objects(t.get("employees")))
				wanted.add(Json.str(e, "company_id") + "/" + Json.str(e, "employee_id"));
		else if (t.has("groups"))
		{
			Set<String> groups = new HashSet<>();
			for (JsonObject g : Json.objects(t.get("groups")))
				groups.add(Json.str(g, "process_id") + "/" + Json.str(g, "group_id"));
			for (JsonObject a : WorkflowServlets.managed(call, WorkflowServlets.MODULE))
				if (groups.contains(Json.str(a, "process_id") + "/" + Json.str(a, "group_id")))
					wanted.add(Json.str(a, "company_id") + "/" + Json.str(a, "employee_id"));
		}
		else
			return scope;
		List<String[]> out = new ArrayList<>();
		for (String[] e : scope)
			if (wanted.contains(e[0] + "/" + e[1]))
				out.add(e);
		return out;
	}

	// ---------------------------------------------------------------------------------------------
	// configuration

	/** The user's workflow configuration: user, companies, employees, managed groups and employees. */
	static String userConfig(Call call)
	{
		JsonObject me = WorkflowServlets.person(call.store, call.user().code());
		JsonObject settings = call.store.find("hrw_user_config", c -> Json.integer(c, "user_id", 0) == call.user().code());
		JsonObject user = me == null ? new JsonObject() : userObject(me);
		user.addProperty("user_id", call.user().code());
		for (String f : new String[] { "view_managed_requests", "allow_on_behalf_requests", "view_managed_totalizers", "view_managed_timecards" })
			user.addProperty(f, settings != null && Json.bool(settings, f));
		user.addProperty("max_size_packet", settings == null ? -1 : Json.integer(settings, "max_size_packet", -1));
		user.addProperty("is_out_of_range_empl", false);
		JsonArray companies = new JsonArray(), employees = new JsonArray(), groups = new JsonArray(), managed = new JsonArray();
		Set<String> seen = new HashSet<>();
		for (String[] e : WorkflowServlets.scope(call, WorkflowServlets.MODULE))
		{
			JsonObject p = WorkflowServlets.personOf(call.store, e[0], e[1]);
			JsonObject config = call.store.find("hrw_company_config", c -> Json.str(c, "company_id").equals(e[0]));
			if (seen.add(e[0]))
			{
				JsonObject c = new JsonObject();
				c.addProperty("company_id", e[0]);
				c.addProperty("description", p == null ? e[0] : Json.str(p, "company_desc"));
				c.addProperty("months_window", config == null ? 3 : Json.integer(config, "months_window", 3));
				c.addProperty("max_size_attach", config == null ? 0 : Json.integer(config, "max_size_attach", 0));
				companies.add(c);
			}
			if (p == null)
				continue;
			JsonObject emp = userObject(p);
			emp.addProperty("current_user", call.user().ownsEmployee(e[0], e[1]));
			for (DayOfWeek d : DayOfWeek.values())
				emp.addProperty("rest_" + d.name().substring(0, 3).toLowerCase(), d == DayOfWeek.SATURDAY || d == DayOfWeek.SUNDAY);
			emp.addProperty("rest_hol", true);
			employees.add(emp);
		}
		Set<String> groupSeen = new HashSet<>();
		for (JsonObject a : call.store.rows("hrw_approvers", a -> Json.integer(a, "approver_user_id", 0) == call.user().code()))
		{
			if (groupSeen.add(Json.str(a, "wf_module_id") + "/" + Json.str(a, "process_id") + "/" + Json.str(a, "group_id")))
			{
				JsonObject g = new JsonObject();
				g.add("wf_module_id", a.get("wf_module_id"));
				g.add("process_id", a.get("process_id"));
				g.add("group_id", a.get("group_id"));
				g.addProperty("description", "Group " + Json.str(a, "group_id"));
				g.add("level", a.get("level"));
				g.addProperty("user_id", call.user().code());
				g.addProperty("currentuser", true);
				g.addProperty("approver", true);
				g.addProperty("manager", false);
				groups.add(g);
			}
			JsonObject m = new JsonObject();
			for (String f : new String[] { "company_id", "employee_id", "wf_module_id", "process_id", "group_id", "level" })
				m.add(f, a.get(f));
			managed.add(m);
		}
		JsonObject o = new JsonObject();
		o.add("user", user);
		o.add("companies", companies);
		o.add("employees", employees);
		o.add("managed_groups", groups);
		o.add("managed_employees", managed);
		o.add("delegated_employees", new JsonArray());
		return Answers.jsonCrc(call, 1, o);
	}

	// ---------------------------------------------------------------------------------------------
	// reasons

	/** The approvers a request of the employee may be addressed to, as JSON user objects. */
	static JsonArray approverRecipients(Call call, String company, String employee)
	{
		JsonArray out = new JsonArray();
		for (JsonObject a : call.store.rows("hrw_approvers", a -> Json.str(a, "company_id").equals(company) && Json.str(a, "employee_id").equals(employee)
				&& Json.str(a, "wf_module_id").equals(WorkflowServlets.MODULE)))
		{
			JsonObject p = WorkflowServlets.person(call.store, Json.integer(a, "approver_user_id", 0));
			if (p != null)
				out.add(userObject(p));
		}
		return out;
	}

	static JsonArray causes(Call call, String company, String causeId)
	{
		JsonArray out = new JsonArray();
		for (JsonObject c : call.store.rows("hrw_causes", c -> Json.str(c, "company_id").equals(company) && Json.str(c, "cause_id").equals(causeId)))
		{
			JsonObject o = new JsonObject();
			o.add("cause_id", c.get("row_id"));
			o.add("description", c.get("description"));
			out.add(o);
		}
		return out;
	}

	/** The fields every reason kind shares: employee, causes, approvers, ranges, deadlines. */
	static JsonObject reasonBase(Call call, String company, String employee, String causeId)
	{
		JsonObject o = new JsonObject();
		o.addProperty("company_id", company);
		o.addProperty("employee_id", employee);
		o.add("causes", causes(call, company, causeId));
		o.add("approver_recipient", approverRecipients(call, company, employee));
		o.add("deadlines", new JsonArray());
		o.add("additional_infos", new JsonArray());
		return o;
	}

	/** The reasons of the target employees: justifications, missing stamps, shift changes, overtimes. */
	static String reasons(Call call) throws Exception
	{
		JsonArray justifications = new JsonArray(), missing = new JsonArray(), changes = new JsonArray(), overtimes = new JsonArray();
		for (String[] e : targets(call))
		{
			for (JsonObject r : call.store.rows("hrw_reasons", r -> Json.str(r, "company_id").equals(e[0])))
			{
				JsonObject d = r.getAsJsonObject("data");
				String id = Json.str(r, "reason_id");
				JsonObject o = reasonBase(call, e[0], e[1], id);
				o.addProperty("reason_id", id);
				o.addProperty("description", Json.str(d, "description"));
				o.addProperty("process_id", Json.str(d, "process_id"));
				o.addProperty("listed_causes", Json.bool(d, "has_listed_causes"));
				switch (Json.str(r, "kind"))
				{
					case "justification":
					{
						for (String f : new String[] { "timesheet_usage", "type", "typems", "reason_type_id", "notes" })
							o.addProperty(f, Json.str(d, f));
						for (String f : new String[] { "ok_pre_not", "ok_post_not", "ok_whole_day", "ok_half_day", "ok_interval", "ok_recurring_interval", "ok_long_interval" })
							o.addProperty(f, Json.bool(d, f));
						o.addProperty("check_overlap", Json.bool(d, "has_check_overlap"));
						o.addProperty("check_unique", Json.bool(d, "has_check_unique"));
						o.addProperty("mandatory_cause_send", Json.bool(d, "has_mandatory_cause_send"));
						o.addProperty("mandatory_cause_reject", Json.bool(d, "has_mandatory_cause_reject"));
						o.addProperty("order_by", Json.integer(d, "order_by", 0));
						JsonArray jobs = new JsonArray();
						if (Json.bool(d, "has_joborder"))
							for (JsonObject j : call.store.rows("hrw_job_orders", j -> Json.str(j, "company_id").equals(e[0])))
							{
								JsonObject jo = new JsonObject();
								jo.add("code", j.get("joborder_id"));
								jo.add("description", j.get("description"));
								jobs.add(jo);
							}
						o.add("job_order", jobs);
						justifications.add(o);
						break;
					}
					case "change_shift":
					{
						o.addProperty("mandatory_cause", Json.bool(d, "has_mandatory_cause"));
						o.addProperty("type", Json.integer(d, "changeshift_mode", 0));
						JsonArray hourGroups = new JsonArray();
						JsonObject p = WorkflowServlets.personOf(call.store, e[0], e[1]);
						JsonObject hg = new JsonObject();
						JsonArray shifts = new JsonArray();
						for (JsonObject s : call.store.rows("hrw_shifts", s -> Json.str(s, "company_id").equals(e[0])
								&& (p == null || Json.str(s, "hour_group_id").equals(Json.str(p, "hour_group_id")))))
						{
							JsonObject so = new JsonObject();
							so.add("shift_id", s.get("shift_id"));
							so.add("description", s.get("description"));
							so.addProperty("duration", Json.integer(s, "duration", 0) / 60.0);
							so.addProperty("theoric_hhmm_1", hhmmInt(s.get("start_time1")));
							so.addProperty("theoric_hhmm_2", hhmmInt(s.get("end_time1")));
							so.addProperty("theoric_hhmm_3", hhmmInt(s.get("start_time2")));
							so.addProperty("theoric_hhmm_4", hhmmInt(s.get("end_time2")));
							shifts.add(so);
						}
						hg.add("shifts", shifts);
						JsonArray ranges = new JsonArray();
						JsonObject range = new JsonObject();
						range.addProperty("start_date", p == null ? "" : Json.str(p, "hire_date"));
						range.addProperty("end_date", p == null ? "" : Json.str(p, "resign_date"));
						ranges.add(range);
						hg.add("ranges", ranges);
						hourGroups.add(hg);
						o.add("hour_group", hourGroups);
						changes.add(o);
						break;
					}
					default:
						break;
				}
			}
			JsonObject config = call.store.find("hrw_company_config", c -> Json.str(c, "company_id").equals(e[0]));
			if (config != null)
			{
				JsonObject ms = reasonBase(call, e[0], e[1], "");
				ms.addProperty("enabled", Json.bool(config, "missing_stamp.enabled"));
				ms.addProperty("allow_future", Json.bool(config, "missing_stamp.allow_future"));
				ms.addProperty("ok_pre_not", Json.bool(config, "missing_stamp.ok_pre_not"));
				ms.addProperty("ok_post_not", Json.bool(config, "missing_stamp.ok_post_not"));
				ms.addProperty("mandatory_cause", Json.bool(config, "missing_stamp.has_mandatory_cause_send"));
				ms.addProperty("listed_causes", Json.bool(config, "missing_stamp.has_listed_causes"));
				missing.add(ms);
				JsonObject ot = reasonBase(call, e[0], e[1], "");
				ot.addProperty("enabled", Json.bool(config, "overtime.has_wizard"));
				ot.addProperty("wizard_mode", Json.bool(config, "overtime.has_wizard"));
				ot.addProperty("control_mode", Json.str(config, "overtime.partial_selection_check_behaviour"));
				ot.addProperty("partial_selection", Json.integer(config, "overtime.partial_selection_count", 0));
				ot.add("reasons", new JsonArray());
				overtimes.add(ot);
			}
		}
		JsonObject o = new JsonObject();
		o.add("justifications", justifications);
		o.add("missing_stamp", missing);
		o.add("change_shift", changes);
		o.add("overtime", overtimes);
		return Answers.jsonCrc(call, 1, o);
	}

	// ---------------------------------------------------------------------------------------------
	// requests

	/** A stored request in the JSON form, as the caller sees it. */
	static JsonObject requestJson(Call call, JsonObject req, boolean approverView)
	{
		JsonObject w = WorkflowServlets.wireRequest(call, req, approverView);
		JsonObject d = w.getAsJsonObject("data");
		String type = WorkflowServlets.typeOf(req);
		String[] e = WorkflowServlets.employeeOf(req);
		JsonObject o = new JsonObject();
		o.addProperty("company_id", e[0]);
		o.addProperty("employee_id", e[1]);
		o.addProperty("request_type", typeCode(type));
		o.addProperty("request_id", Json.integer(req, "key.request_nr", 0));
		o.addProperty("status", statusCode(WorkflowServlets.statusOf(req)));
		o.addProperty("start_date", Json.str(d, "start_date"));
		o.addProperty("end_date", Json.str(d, "end_date"));
		o.addProperty("notes", Json.str(d, "notes"));
		o.addProperty("allow_cancel", Json.bool(d, "allow_cancel"));
		o.addProperty("level", Json.integer(d, "level", 1));
		String position = Json.str(d, "day_position");
		o.addProperty("is_pre_not", "StampDayPrev".equals(position));
		o.addProperty("is_post_not", "StampDayNext".equals(position));
		o.addProperty("processed", Json.bool(d, "is_processed"));
		o.addProperty("user_id", call.user().code());
		o.addProperty("approver_allow_cancel", Json.bool(d, "approver_allow_cancel"));
		o.addProperty("approver_allow_approve", Json.bool(d, "approver_allow_approve"));
		o.addProperty("approver_allow_reject", Json.bool(d, "approver_allow_reject"));
		o.addProperty("approver_notes", Json.str(d, "approver_notes"));
		o.addProperty("reason_id", Json.str(d, "reason.reason_id"));
		o.addProperty("reason_desc", Json.str(d, "reason_description"));
		o.add("infos", new JsonArray());
		o.add("linked_overtimes", new JsonArray());
		switch (type)
		{
			case WorkflowServlets.MISSING_STAMP:
				o.addProperty("time", hhmm(d.get("time")));
				o.addProperty("direction", "DirectionExit".equals(Json.str(d, "direction")) ? "U" : "E");
				break;
			case WorkflowServlets.CHANGE_SHIFT:
				o.addProperty("type", Json.integer(d, "reason_type", 0));
				o.addProperty("shift_id", Json.str(d, "shift_id"));
				o.addProperty("shift_desc", Json.str(d, "shift_description"));
				for (int i = 1; i <= 4; i++)
				{
					o.addProperty("planned_hhmm_" + (2 * i - 1), hhmmInt(d.get("planned_start_time" + i)));
					o.addProperty("planned_hhmm_" + (2 * i), hhmmInt(d.get("planned_end_time" + i)));
				}
				break;
			default:
				o.addProperty("type", Json.str(d, "justification_behaviour"));
				o.addProperty("typehd", Json.str(d, "justification_half_day_behaviour"));
				o.addProperty("reason_type", Json.str(d, "reason_type"));
				o.addProperty("reason_typems", "S".equals(Json.str(d, "reason_type_ms")));
				o.addProperty("time_start", hhmm(d.get("start_time")));
				o.addProperty("time_end", hhmm(d.get("end_time")));
				o.addProperty("job_order", Json.str(d, "job_order.joborder_id"));
				o.addProperty("quantity", Json.at(d, "quantity") == null ? 0 : Json.at(d, "quantity").getAsDouble());
				break;
		}
		return o;
	}

	/** The JSON lists of the attendance requests (cancellations are not part of the JSON form). */
	static JsonObject requestLists(Call call, List<JsonObject> reqs, boolean approverView)
	{
		JsonArray justifications = new JsonArray(), missing = new JsonArray(), changes = new JsonArray();
		for (JsonObject r : reqs)
			switch (WorkflowServlets.typeOf(r))
			{
				case WorkflowServlets.JUSTIFICATION: justifications.add(requestJson(call, r, approverView)); break;
				case WorkflowServlets.MISSING_STAMP: missing.add(requestJson(call, r, approverView)); break;
				case WorkflowServlets.CHANGE_SHIFT: changes.add(requestJson(call, r, approverView)); break;
				default: break;
			}
		JsonObject o = new JsonObject();
		o.add("justification_requests", justifications);
		o.add("missingstamp_requests", missing);
		o.add("changeshift_requests", changes);
		return o;
	}

	/** The user's own requests (hfws_fmogetrequests) or the approver's (hfws_fmogetappreqs, pTARGETS, pBEHAVIOUR). */
	static String requests(Call call) throws Exception
	{
		boolean approver = call.servlet.equals("hfws_fmogetappreqs");
		Predicate<JsonObject> which;
		if (approver)
		{
			Set<String> employees = new HashSet<>();
			for (String[] e : targets(call))
				if (WorkflowServlets.manages(call, WorkflowServlets.MODULE, e[0], e[1]))
					employees.add(e[0] + "/" + e[1]);
			boolean todo = "TODO".equals(call.param("pBEHAVIOUR").trim());
			which = r -> employees.contains(WorkflowServlets.employeeOf(r)[0] + "/" + WorkflowServlets.employeeOf(r)[1]) && (!todo || WorkflowServlets.awaits(call, r));
		}
		else
			which = r -> WorkflowServlets.isOwn(call, r);
		List<JsonObject> reqs = call.store.rows(WorkflowServlets.REQUESTS, r -> which.test(r) && WorkflowServlets.overlaps(call, r));
		return Answers.jsonCrc(call, 1, requestLists(call, reqs, approver));
	}

	/** The SendRequestRecord (proto field names) of a request sent in the JSON form. */
	static JsonObject sendRecord(JsonObject j, int localNumber)
	{
		String type = typeOfCode(Json.integer(j, "request_type", 1));
		JsonObject rec = new JsonObject();
		rec.addProperty("row_uid", "JSON-" + localNumber);
		Json.set(rec, "key.request_type", new com.google.gson.JsonPrimitive(type));
		Json.set(rec, "key.request_nr", new com.google.gson.JsonPrimitive(Json.integer(j, "server_request_id", 0)));
		JsonObject d = new JsonObject();
		Json.set(d, "employee.company_id", j.get("company_id"));
		Json.set(d, "employee.employee_id", j.get("employee_id"));
		d.add("start_date", j.get("start_date"));
		d.add("end_date", j.get("end_date"));
		d.add("notes", j.get("notes"));
		d.addProperty("recipient_approver", Json.integer(j, "approver_recipient", 0));
		d.addProperty("day_position", Json.bool(j, "is_pre_not") ? "StampDayPrev" : Json.bool(j, "is_post_not") ? "StampDayNext" : "StampDayCurr");
		switch (type)
		{
			case WorkflowServlets.MISSING_STAMP:
				d.add("start_time", j.get("start_time"));
				Json.set(d, "missing_stamp.direction", new com.google.gson.JsonPrimitive("U".equals(Json.str(j, "direction")) ? "DirectionExit" : "DirectionEnter"));
				break;
			case WorkflowServlets.CHANGE_SHIFT:
			{
				JsonObject c = new JsonObject();
				c.add("reason_id", j.get("reason_id"));
				c.addProperty("change_shift_type", Json.integer(j, "change_shift_type", 0));
				c.add("shift_id", j.get("shift_id"));
				for (int i = 1; i <= 4; i++)
				{
					c.addProperty("planning_time_e" + i, hhmmOf(Json.integer(j, "planned_hhmm_" + (2 * i - 1), 0)));
					c.addProperty("planning_time_u" + i, hhmmOf(Json.integer(j, "planned_hhmm_" + (2 * i), 0)));
				}
				d.add("change_shift", c);
				break;
			}
			default:
			{
				d.add("start_time", j.get("start_time"));
				d.add("end_time", j.get("end_time"));
				JsonObject x = new JsonObject();
				x.add("reason_id", j.get("reason_id"));
				x.addProperty("quantity", Json.at(j, "quantity") == null ? 0 : Json.at(j, "quantity").getAsDouble());
				x.add("job_order_id", j.get("job_order"));
				for (String f : new String[] { "whole_day", "half_day_morning", "half_day_afternoon", "interval", "recurring_interval", "long_interval" })
					x.addProperty("behaviour_" + f, Json.bool(j, "is_" + f));
				d.add("justification", x);
				break;
			}
		}
		rec.add("data", d);
		return rec;
	}

	static String hhmmOf(int hhmm)
	{
		return String.format("%02d:%02d", Math.floorMod(hhmm / 100, 24), Math.floorMod(hhmm % 100, 60));
	}

	/** Sends in the JSON form (pOPERATIONS {"operations":[...]}): checked and stored as the protobuf ones. */
	static String sendRequests(Call call) throws Exception
	{
		RecordSend send = new RecordSend();
		List<JsonObject> accepted = new ArrayList<>();
		for (JsonObject j : Json.objects(call.json("pOPERATIONS").get("operations")))
		{
			int local = Json.integer(j, "local_request_id", 0);
			JsonObject rec = sendRecord(j, local);
			String key = WorkflowServlets.keyOf(rec);
			JsonObject old = Json.integer(j, "server_request_id", 0) > 0 ? call.store.find(WorkflowServlets.REQUESTS, WorkflowServlets.sameKey(key)) : null;
			RecordSend.Result r = send.add(String.valueOf(local), j, WorkflowServlets.checkRequest(call, rec),
					old != null && !WorkflowServlets.PENDING.equals(WorkflowServlets.statusOf(old))
							? new RecordSend.Refusal(WorkflowServlets.NOT_ALLOWED, "a request " + WorkflowServlets.statusOf(old) + " cannot be changed") : null);
			if (r.accepted())
			{
				int number = old != null ? Json.integer(rec, "key.request_nr", 0) : WorkflowServlets.nextNumber();
				JsonObject stored = WorkflowServlets.storedRequest(call, rec, number);
				call.store.put(WorkflowServlets.REQUESTS, WorkflowServlets.sameKey(WorkflowServlets.keyOf(stored)), stored);
				accepted.add(stored);
				j.addProperty("_server", number);
			}
		}
		JsonObject o = requestLists(call, accepted, false);
		o.add("errors", send.jsonErrors(r -> {
			JsonObject k = new JsonObject();
			k.addProperty("request_type", Json.integer(r.record, "request_type", 1));
			k.addProperty("local_request_id", Json.integer(r.record, "local_request_id", 0));
			k.addProperty("server_request_id", Json.integer(r.record, "_server", Json.integer(r.record, "server_request_id", 0)));
			return k;
		}));
		return Answers.json(call, 1, o);
	}

	/** The JSON actions' codes as the protobuf action names. */
	static String actionOf(int code)
	{
		switch (code)
		{
			case 1: return "WorkflowRequestActionApprove";
			case 2: return "WorkflowRequestActionReject";
			case 3: return "WorkflowRequestActionCancel";
			case 5: return "WorkflowRequestActionSend";
			default: return "WorkflowRequestActionModifyNotes";
		}
	}

	/** Advances in the JSON form (pOPERATIONS {"operations":[{request_type, request_id, user_id, action, approver_notes}]}). */
	static String advanceRequests(Call call) throws Exception
	{
		RecordSend send = new RecordSend();
		List<JsonObject> changed = new ArrayList<>();
		for (JsonObject j : Json.objects(call.json("pOPERATIONS").get("operations")))
		{
			JsonObject k = new JsonObject();
			Json.set(k, "key.request_type", new com.google.gson.JsonPrimitive(typeOfCode(Json.integer(j, "request_type", 1))));
			Json.set(k, "key.request_nr", new com.google.gson.JsonPrimitive(Json.integer(j, "request_id", 0)));
			String key = WorkflowServlets.keyOf(k);
			JsonObject req = call.store.find(WorkflowServlets.REQUESTS, WorkflowServlets.sameKey(key));
			List<JsonObject> more = new ArrayList<>();
			RecordSend.Result r = send.add(key, j, req == null ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no request " + key)
					: WorkflowServlets.act(call, req, actionOf(Json.integer(j, "action", 0)), Json.str(j, "approver_notes"), more));
			if (r.accepted())
			{
				call.store.put(WorkflowServlets.REQUESTS, WorkflowServlets.sameKey(key), req);
				changed.add(req);
				changed.addAll(more);
			}
		}
		JsonObject o = requestLists(call, changed, true);
		JsonArray workflows = new JsonArray();
		for (JsonObject req : changed)
		{
			JsonObject w = requestJson(call, req, true);
			w.addProperty("user_id", call.user().code());
			workflows.add(w);
		}
		o.add("workflows", workflows);
		o.add("errors", send.jsonErrors(r -> {
			JsonObject k = new JsonObject();
			k.addProperty("request_type", Json.integer(r.record, "request_type", 1));
			k.addProperty("request_id", Json.integer(r.record, "request_id", 0));
			k.addProperty("user_id", Json.integer(r.record, "user_id", call.user().code()));
			k.addProperty("deleted", false);
			return k;
		}));
		return Answers.json(call, 1, o);
	}

	// ---------------------------------------------------------------------------------------------
	// timecards, totalizers, workflow history

	static String reasonDescription(Store store, String company, String reasonId)
	{
		JsonObject r = store.find("hrw_reasons", x -> Json.str(x, "company_id").equals(company) && Json.str(x, "reason_id").equals(reasonId));
		return r == null ? reasonId : Json.str(r, "data.description");
	}

	static JsonObject dayItem(String company, String employee, LocalDate day)
	{
		JsonObject o = new JsonObject();
		o.addProperty("company_id", company);
		o.addProperty("employee_id", employee);
		o.addProperty("date", day.toString());
		return o;
	}

	/** The timecards of the target employees within pDTSTART..pDTEND (the window when not sent). */
	static String timecards(Call call) throws Exception
	{
		LocalDate from = call.date("pDTSTART") == null ? WorkflowServlets.windowStart() : call.date("pDTSTART");
		LocalDate to = call.date("pDTEND") == null ? WorkflowServlets.windowEnd() : call.date("pDTEND");
		JsonArray shifts = new JsonArray(), unmodified = new JsonArray(), rounded = new JsonArray(), justifications = new JsonArray(),
				anomalies = new JsonArray(), overtimes = new JsonArray(), holidays = new JsonArray();
		for (String[] e : targets(call))
		{
			JsonObject person = WorkflowServlets.personOf(call.store, e[0], e[1]);
			if (person == null)
				continue;
			List<JsonObject> requests = call.store.rows(WorkflowServlets.REQUESTS, r -> WorkflowServlets.employeeOf(r)[0].equals(e[0]) && WorkflowServlets.employeeOf(r)[1].equals(e[1]));
			List<JsonObject> stamps = WorkflowServlets.stamps(call.store, e[0], e[1], requests);
			for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1))
			{
				LocalDate d = day;
				if (WorkflowServlets.holiday(call.store, day))
				{
					JsonObject h = dayItem(e[0], e[1], day);
					h.addProperty("half_holiday", false);
					holidays.add(h);
				}
				String shiftId = WorkflowServlets.plannedShift(call.store, person, day, requests);
				JsonObject shift = WorkflowServlets.shiftOf(call.store, e[0], shiftId);
				if (shift != null)
				{
					JsonObject s = dayItem(e[0], e[1], day);
					s.addProperty("shift_id", shiftId);
					s.add("description", shift.get("description"));
					s.addProperty("duration", Json.integer(shift, "duration", 0) / 60.0);
					s.addProperty("has_stamps_forced", false);
					String[] times = { "start_time1", "end_time1", "start_time2", "end_time2" };
					for (int i = 0; i < 8; i++)
						s.addProperty("planned_hhmm_" + (i + 1), i < 4 ? hhmmInt(shift.get(times[i])) : 0);
					for (int i = 0; i < 4; i++)
						s.addProperty("theoric_hhmm_" + (i + 1), hhmmInt(shift.get(times[i])));
					shifts.add(s);
				}
				int dayStamps = 0;
				for (JsonObject st : stamps)
					if (Json.str(st, "key.ref_date").equals(d.toString()))
					{
						JsonObject o = new JsonObject();
						o.addProperty("company_id", e[0]);
						o.addProperty("employee_id", e[1]);
						o.addProperty("ref_date", d.toString());
						o.addProperty("instant", d + "T" + hhmm(Json.at(st, "key.time")) + ":00");
						o.addProperty("direction", "DirectionExit".equals(Json.str(st, "data.direction")) ? "U" : "E");
						o.addProperty("cause_id", Json.str(st, "data.cause_id"));
						o.addProperty("station_id", Json.str(st, "data.station_id"));
						o.addProperty("source_id", Json.str(st, "data.source_id"));
						o.addProperty("geofence_id", Json.str(st, "data.geofence_id"));
						o.addProperty("datetime_validated", Json.bool(st, "data.is_datetime_validated"));
						unmodified.add(o);
						rounded.add(o.deepCopy());
						dayStamps++;
					}
				int dayJustifications = 0;
				for (JsonObject r : requests)
					if (WorkflowServlets.JUSTIFICATION.equals(WorkflowServlets.typeOf(r)) && WorkflowServlets.APPROVED.equals(WorkflowServlets.statusOf(r)) && WorkflowServlets.within(r, d))
					{
						JsonObject j = dayItem(e[0], e[1], d);
						j.addProperty("row_id", "R" + Json.integer(r, "key.request_nr", 0));
						j.addProperty("reason_id", Json.str(r, "data.reason.reason_id"));
						j.addProperty("time_start", hhmm(Json.at(r, "data.start_time")));
						j.addProperty("time_end", hhmm(Json.at(r, "data.end_time")));
						j.addProperty("duration", WorkflowServlets.hours(r, shift));
						j.addProperty("format", 1);
						j.addProperty("reason_group_id", 0);
						j.addProperty("description", reasonDescription(call.store, e[0], Json.str(r, "data.reason.reason_id")));
						j.addProperty("is_pre_not", false);
						j.addProperty("is_post_not", false);
						justifications.add(j);
						dayJustifications++;
					}
				for (JsonObject t : call.store.rows("hrw_timecard_justifications", t -> Json.str(t, "company_id").equals(e[0]) && Json.str(t, "employee_id").equals(e[1])
						&& Json.str(t, "date").equals(d.toString())))
				{
					JsonObject j = dayItem(e[0], e[1], d);
					j.add("row_id", t.get("row_id"));
					j.add("reason_id", t.get("reason_id"));
					j.addProperty("time_start", hhmm(t.get("start_time")));
					j.addProperty("time_end", hhmm(t.get("end_time")));
					j.add("duration", t.get("value"));
					j.add("format", t.get("format"));
					j.addProperty("reason_group_id", 0);
					j.addProperty("description", reasonDescription(call.store, e[0], Json.str(t, "reason_id")));
					j.addProperty("is_pre_not", false);
					j.addProperty("is_post_not", false);
					justifications.add(j);
					dayJustifications++;
				}
				// anomalies of the past working days: no stamps and no justification, or an unpaired stamp
				if (shift != null && day.isBefore(LocalDate.now()) && dayJustifications == 0 && (dayStamps == 0 || dayStamps % 2 == 1))
				{
					JsonObject a = dayItem(e[0], e[1], d);
					a.addProperty("anomaly_id", "A" + d.toString().replace("-", ""));
					a.addProperty("reason_id", dayStamps == 0 ? "ASS" : "TMA");
					a.addProperty("description", dayStamps == 0 ? "Unjustified absence" : "Unpaired stamp");
					a.addProperty("level", "E");
					a.addProperty("target_reason_type_id", dayStamps == 0 ? "F" : "");
					a.addProperty("time_start", hhmm(shift.get("start_time1")));
					a.addProperty("time_end", hhmm(shift.get("end_time2")));
					a.addProperty("duration", Json.integer(shift, "duration", 0) / 60.0);
					a.addProperty("format", 1);
					a.addProperty("is_pre_not", false);
					a.addProperty("is_post_not", false);
					anomalies.add(a);
				}
			}
		}
		JsonObject o = new JsonObject();
		o.add("shifts", shifts);
		o.add("unmodified_stamps", unmodified);
		o.add("rounded_stamps", rounded);
		o.add("justifications", justifications);
		o.add("anomalies", anomalies);
		o.add("overtimes", overtimes);
		o.add("holidays", holidays);
		return Answers.jsonCrc(call, 1, o);
	}

	/**
	 * The totalizers of the target employees at pDTEND: each a yearly allowance (hrw_totalizers) less
	 * what the approved requests of its reason used in that year, in days or hours.
	 */
	static String totalizers(Call call) throws Exception
	{
		LocalDate at = call.date("pDTEND") == null ? LocalDate.now() : call.date("pDTEND");
		JsonArray out = new JsonArray();
		for (String[] e : targets(call))
		{
			JsonObject person = WorkflowServlets.personOf(call.store, e[0], e[1]);
			List<JsonObject> requests = call.store.rows(WorkflowServlets.REQUESTS, r -> WorkflowServlets.employeeOf(r)[0].equals(e[0]) && WorkflowServlets.employeeOf(r)[1].equals(e[1])
					&& WorkflowServlets.APPROVED.equals(WorkflowServlets.statusOf(r)) && WorkflowServlets.JUSTIFICATION.equals(WorkflowServlets.typeOf(r)));
			for (JsonObject t : call.store.rows("hrw_totalizers", t -> Json.str(t, "company_id").equals(e[0])))
			{
				boolean days = Json.str(t, "unit").equals("days");
				double used = 0;
				for (JsonObject r : requests)
				{
					if (!Json.str(r, "data.reason.reason_id").equals(Json.str(t, "reason_id")))
						continue;
					for (LocalDate d = Json.day(Json.str(r, "data.start_date")); !d.isAfter(Json.day(Json.str(r, "data.end_date"))); d = d.plusDays(1))
					{
						String shiftId = person == null ? "" : WorkflowServlets.plannedShift(call.store, person, d, new ArrayList<>());
						if (d.getYear() != at.getYear() || d.isAfter(at) || shiftId.isEmpty())
							continue;
						used += days ? 1 : WorkflowServlets.hours(r, WorkflowServlets.shiftOf(call.store, e[0], shiftId));
					}
				}
				JsonObject o = new JsonObject();
				o.addProperty("company_id", e[0]);
				o.addProperty("employee_id", e[1]);
				o.add("totalizer_id", t.get("totalizer_id"));
				o.addProperty("date", at.toString());
				o.addProperty("value", Json.at(t, "allowance").getAsDouble() - used);
				for (String f : new String[] { "description", "format", "type", "item_id", "order", "item_tag", "group_tag" })
					o.add(f, t.get(f));
				out.add(o);
			}
		}
		JsonObject o = new JsonObject();
		o.add("totalizers", out);
		return Answers.jsonCrc(call, 1, o);
	}

	/** The approval steps and approvers of the requests of pREQUESTS ({"requests":[{request_type, request_id}]}). */
	static String workflowInfo(Call call) throws Exception
	{
		JsonArray workflows = new JsonArray(), approvers = new JsonArray();
		Set<Integer> seen = new HashSet<>();
		for (JsonObject q : Json.objects(call.json("pREQUESTS").get("requests")))
		{
			JsonObject k = new JsonObject();
			Json.set(k, "key.request_type", new com.google.gson.JsonPrimitive(typeOfCode(Json.integer(q, "request_type", 1))));
			Json.set(k, "key.request_nr", new com.google.gson.JsonPrimitive(Json.integer(q, "request_id", 0)));
			JsonObject req = call.store.find(WorkflowServlets.REQUESTS, WorkflowServlets.sameKey(WorkflowServlets.keyOf(k)));
			if (req == null || !(WorkflowServlets.isOwn(call, req)
					|| WorkflowServlets.manages(call, WorkflowServlets.MODULE, WorkflowServlets.employeeOf(req)[0], WorkflowServlets.employeeOf(req)[1])))
				continue;
			for (JsonObject h : Json.objects(req.get("_history")))
			{
				JsonObject w = new JsonObject();
				w.add("request_type", q.get("request_type"));
				w.add("request_id", q.get("request_id"));
				w.add("user_id", h.get("user_id"));
				w.add("level", h.get("level"));
				w.addProperty("status", statusCode(Json.str(h, "status")));
				w.add("approver_notes", h.get("notes"));
				workflows.add(w);
				JsonObject p = WorkflowServlets.person(call.store, Json.integer(h, "user_id", 0));
				if (p != null && seen.add(Json.integer(h, "user_id", 0)))
					approvers.add(userObject(p));
			}
		}
		JsonObject o = new JsonObject();
		o.add("workflows", workflows);
		o.add("approvers", approvers);
		return Answers.jsonCrc(call, 1, o);
	}
}
