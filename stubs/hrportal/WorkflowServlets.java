// Stand-in for the HR portal (see PortalServer): the workflow (HRW) servlets: the user's and the
// approver's attendance requests (justifications, missing stamps, shift changes and their
// cancellations), their sending and their advance (approve, reject, cancel, notes), the reasons the
// employees may ask for, the timecards, totalizers and the workflow history, each in its protobuf form
// and in the older JSON one. Requests live in hrw_requests (proto field names, "_history" the approval
// steps); the reasons, shifts, causes and calendar come from the hrw_ tables; attendance stamps from
// the ERM stamps table.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.Message;
import com.renvalor.commonprotobuf.Dms;
import com.renvalor.hrprotobuf.hrw.HrWsHrwAdvRequests;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetRequestsApprover;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetRequestsUser;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetTimecards;
import com.renvalor.hrprotobuf.hrw.HrWsHrwSendRequests;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class WorkflowServlets
{
	static final String REQUESTS = "hrw_requests", ATTACHMENTS = "hrw_request_attachments";
	static final String DRAFT = "WorkflowRequestStatusServerDraft", PENDING = "WorkflowRequestStatusPending",
			APPROVED = "WorkflowRequestStatusApproved", REJECTED = "WorkflowRequestStatusRejected",
			CANCELED = "WorkflowRequestStatusCanceled";
	static final String JUSTIFICATION = "WorkflowRequestTypeAttendanceJustification", MISSING_STAMP = "WorkflowRequestTypeAttendanceMissingStamp",
			CHANGE_SHIFT = "WorkflowRequestTypeAttendanceChangeShift", CANCEL_JUSTIFICATION = "WorkflowRequestTypeAttendanceCancelJustification",
			CANCEL_MISSING_STAMP = "WorkflowRequestTypeAttendanceCancelMissingStamp";
	/** The attendance workflow module of hrw_approvers. */
	static final String MODULE = "MT";
	/** Refusals of this part: the dates are reversed, the request changed since the app read it, the action is not allowed. */
	static final String BAD_DATES = "15", CHANGED = "16", NOT_ALLOWED = "17";
	/** The days around today that the timecards cover. */
	static final int TIMECARD_DAYS_BACK = 62, TIMECARD_DAYS_AHEAD = 31;

	private static int nextRequestNr = 2000;

	private WorkflowServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(WorkflowServlets::requestsUser, "hfws_fmogetrequests2");
		r.add(WorkflowServlets::requestsApprover, "hfws_fmogetappreqs2");
		r.add(WorkflowServlets::sendRequests, "hfws_fmosendrequests2");
		r.add(WorkflowServlets::advanceRequests, "hfws_fmoadvappreqs2");
		r.add(WorkflowServlets::reasons, "hfws_fmogetreasons");
		r.add(WorkflowServlets::timecards, "hfws_fmogettimecard2");
		WorkflowJsonServlets.register(r);
	}

	/** A new request number of the portal. */
	static synchronized int nextNumber()
	{
		return nextRequestNr++;
	}

	// ---------------------------------------------------------------------------------------------
	// people, approvers, the employees a call may see

	/** A person of hrw_people by user id, or null. */
	static JsonObject person(Store store, int userId)
	{
		return store.find("hrw_people", p -> Json.integer(p, "user_id", 0) == userId);
	}

	/** The person whose employee this is, or null. */
	static JsonObject personOf(Store store, String company, String employee)
	{
		return store.find("hrw_people", p -> Json.str(p, "company_id").equals(company) && Json.str(p, "employee_id").equals(employee));
	}

	/** A person as the UserBlock message (user, subject, employee). */
	static JsonObject userBlock(JsonObject p)
	{
		JsonObject b = new JsonObject();
		Json.set(b, "user.id.user_id", p.get("user_id"));
		Json.set(b, "subject.last_name", p.get("surname"));
		Json.set(b, "subject.first_name", p.get("name"));
		Json.set(b, "subject.id.company_id", p.get("sbj_company_id"));
		Json.set(b, "subject.id.subject_id", p.get("subject_id"));
		Json.set(b, "employee.id.company_id", p.get("company_id"));
		Json.set(b, "employee.id.employee_id", p.get("employee_id"));
		Json.set(b, "employee.hire_date", p.get("hire_date"));
		Json.set(b, "employee.resign_date", p.get("resign_date"));
		Json.set(b, "employee.company_desc", p.get("company_desc"));
		return b;
	}

	/** The hrw_approvers rows of the employees that the calling user approves in a workflow module. */
	static List<JsonObject> managed(Call call, String module)
	{
		int me = call.user().code();
		return call.store.rows("hrw_approvers", a -> Json.integer(a, "approver_user_id", 0) == me && Json.str(a, "wf_module_id").equals(module));
	}

	static boolean manages(Call call, String module, String company, String employee)
	{
		for (JsonObject a : managed(call, module))
			if (Json.str(a, "company_id").equals(company.trim()) && Json.str(a, "employee_id").equals(employee.trim()))
				return true;
		return false;
	}

	/** The user's own employees and those the user approves in the module: [company, employee]. */
	static List<String[]> scope(Call call, String module)
	{
		List<String[]> out = new ArrayList<>();
		Set<String> seen = new HashSet<>();
		for (JsonObject e : call.user().employees())
			if (seen.add(Json.str(e, "IDCOMPANY") + "/" + Json.str(e, "IDEMPLOY")))
				out.add(new String[] { Json.str(e, "IDCOMPANY"), Json.str(e, "IDEMPLOY") });
		for (JsonObject a : managed(call, module))
			if (seen.add(Json.str(a, "company_id") + "/" + Json.str(a, "employee_id")))
				out.add(new String[] { Json.str(a, "company_id"), Json.str(a, "employee_id") });
		return out;
	}

	/** Refuses a record about an employee who is neither the user's nor one the user approves. */
	static RecordSend.Refusal notMine(Call call, String module, String company, String employee)
	{
		if (call.user().ownsEmployee(company, employee) || manages(call, module, company, employee))
			return null;
		return new RecordSend.Refusal(RecordSend.NOT_OWNED, "employee " + company.trim() + "/" + employee.trim() + " is neither yours nor one you approve");
	}

	// ---------------------------------------------------------------------------------------------
	// requests

	/** The response list that holds requests of a type. */
	static String listOf(String type)
	{
		switch (type)
		{
			case MISSING_STAMP: return "missing_stamp_requests";
			case CHANGE_SHIFT: return "change_shift_requests";
			case CANCEL_JUSTIFICATION: return "cancel_justification_requests";
			case CANCEL_MISSING_STAMP: return "cancel_missing_stamp_requests";
			default: return "justification_requests";
		}
	}

	/** An enum field as written by ProtoJson, where an unset (first) value is left out. */
	static String enumOf(JsonObject o, String path, String first)
	{
		String v = Json.str(o, path);
		return v.isEmpty() ? first : v;
	}

	static String typeOf(JsonObject req)
	{
		return enumOf(req, "key.request_type", JUSTIFICATION);
	}

	static String statusOf(JsonObject req)
	{
		return enumOf(req, "data.status", "WorkflowRequestStatusLocalDraft");
	}

	/** [company, employee] of a stored request. */
	static String[] employeeOf(JsonObject req)
	{
		String base = Json.at(req, "data.reason.employee") != null ? "data.reason.employee" : "data.employee";
		return new String[] { Json.str(req, base + ".company_id"), Json.str(req, base + ".employee_id") };
	}

	static String keyOf(JsonObject req)
	{
		return typeOf(req) + "/" + Json.integer(req, "key.request_nr", 0);
	}

	static Predicate<JsonObject> sameKey(String key)
	{
		return r -> keyOf(r).equals(key);
	}

	/** The request's check code: a CRC of its key and data, as the app sends it back. */
	static String crcOf(JsonObject req)
	{
		JsonObject c = new JsonObject();
		c.add("key", Json.wire(req.get("key")));
		c.add("data", Json.wire(req.get("data")));
		return Long.toHexString(Answers.crc(c.toString().getBytes(StandardCharsets.UTF_8)));
	}

	static boolean overlaps(Call call, JsonObject req)
	{
		LocalDate start = call.date("pDTSTART"), end = call.date("pDTEND");
		LocalDate from = Json.day(Json.str(req, "data.start_date")), to = Json.day(Json.str(req, "data.end_date"));
		if (to == null)
			to = from;
		return from == null || ((end == null || !from.isAfter(end)) && (start == null || !to.isBefore(start)));
	}

	/** Whether the user is the approver that a pending request waits for. */
	static boolean awaits(Call call, JsonObject req)
	{
		if (!PENDING.equals(statusOf(req)))
			return false;
		for (JsonObject h : Json.objects(req.get("_history")))
			if (Json.integer(h, "user_id", 0) == call.user().code() && PENDING.equals(Json.str(h, "status")))
				return true;
		return false;
	}

	/** A stored request as the app reads it: the approver's permissions set for the caller. */
	static JsonObject wireRequest(Call call, JsonObject req, boolean approverView)
	{
		JsonObject w = Json.wire(req).getAsJsonObject();
		w.addProperty("crc", crcOf(req));
		JsonObject data = w.getAsJsonObject("data");
		String status = statusOf(req);
		boolean mine = isOwn(call, req);
		data.addProperty("allow_cancel", mine && (PENDING.equals(status) || DRAFT.equals(status) || APPROVED.equals(status)));
		boolean awaited = approverView && awaits(call, req);
		data.addProperty("approver_allow_approve", awaited);
		data.addProperty("approver_allow_reject", awaited);
		data.addProperty("approver_allow_cancel", approverView && APPROVED.equals(status) && manages(call, MODULE, employeeOf(req)[0], employeeOf(req)[1]));
		data.addProperty("approver_allow_change_attachments", awaited);
		return w;
	}

	static boolean isOwn(Call call, JsonObject req)
	{
		String[] e = employeeOf(req);
		return call.user().ownsEmployee(e[0], e[1]);
	}

	/** Adds the requests to their lists of the builder, with their attachments. */
	static void addRequests(Call call, Message.Builder b, List<JsonObject> reqs, boolean approverView)
	{
		Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
		List<JsonObject> attachments = new ArrayList<>();
		for (JsonObject req : reqs)
		{
			lists.computeIfAbsent(listOf(typeOf(req)), l -> new ArrayList<>()).add(wireRequest(call, req, approverView));
			String key = keyOf(req);
			for (JsonObject a : call.store.rows(ATTACHMENTS, a -> Json.str(a, "_request").equals(key)))
				attachments.add(Json.wire(a).getAsJsonObject());
		}
		for (Map.Entry<String, List<JsonObject>> e : lists.entrySet())
			ProtoJson.addAll(b, e.getKey(), e.getValue());
		if (b.getDescriptorForType().findFieldByName("request_attachments") != null)
			ProtoJson.addAll(b, "request_attachments", attachments);
	}

	/** The user's own requests within pDTSTART..pDTEND. */
	static String requestsUser(Call call)
	{
		HrWsHrwGetRequestsUser.GetRequestsUserResponse.Builder b = HrWsHrwGetRequestsUser.GetRequestsUserResponse.newBuilder();
		addRequests(call, b, call.store.rows(REQUESTS, r -> isOwn(call, r) && overlaps(call, r)), false);
		return Answers.protoCrc(call, b, 1);
	}

	/** The employees or workflow groups of pTARGETS (empty: all the approver's). */
	static Predicate<JsonObject> targets(Call call, com.renvalor.hrprotobuf.hrw.HrHrwData.HRWTargets t)
	{
		if (t.getEmployees().getEmployeesCount() > 0)
		{
			Set<String> wanted = new HashSet<>();
			t.getEmployees().getEmployeesList().forEach(e -> wanted.add(e.getCompanyId().trim() + "/" + e.getEmployeeId().trim()));
			return a -> wanted.contains(Json.str(a, "company_id") + "/" + Json.str(a, "employee_id"));
		}
		if (t.getGroups().getGroupsCount() > 0)
		{
			Set<String> wanted = new HashSet<>();
			t.getGroups().getGroupsList().forEach(g -> wanted.add(g.getProcessId().trim() + "/" + g.getGroupId().trim()));
			return a -> wanted.contains(Json.str(a, "process_id") + "/" + Json.str(a, "group_id"));
		}
		return a -> true;
	}

	/** The requests of the employees the user approves (pTARGETS), only those awaiting the user when pBEHAVIOUR is TODO. */
	static String requestsApprover(Call call) throws Exception
	{
		HrWsHrwGetRequestsApprover.GetRequestsApproverTargets t = call.param("pTARGETS").trim().isEmpty()
				? HrWsHrwGetRequestsApprover.GetRequestsApproverTargets.getDefaultInstance()
				: call.proto("pTARGETS", HrWsHrwGetRequestsApprover.GetRequestsApproverTargets.getDefaultInstance());
		Predicate<JsonObject> inTargets = targets(call, t.getTargets());
		Set<String> employees = new HashSet<>();
		for (JsonObject a : managed(call, MODULE))
			if (inTargets.test(a))
				employees.add(Json.str(a, "company_id") + "/" + Json.str(a, "employee_id"));
		boolean todo = "TODO".equals(call.param("pBEHAVIOUR").trim());
		HrWsHrwGetRequestsApprover.GetRequestsApproverResponse.Builder b = HrWsHrwGetRequestsApprover.GetRequestsApproverResponse.newBuilder();
		addRequests(call, b, call.store.rows(REQUESTS, r -> employees.contains(employeeOf(r)[0] + "/" + employeeOf(r)[1])
				&& overlaps(call, r) && (!todo || awaits(call, r))), true);
		return Answers.protoCrc(call, b, 1);
	}

	// ---------------------------------------------------------------------------------------------
	// sending requests

	static JsonObject reason(Store store, String company, String reasonId, String kind)
	{
		return store.find("hrw_reasons", r -> Json.str(r, "company_id").equals(company) && Json.str(r, "reason_id").equals(reasonId.trim())
				&& Json.str(r, "kind").equals(kind));
	}

	/** The checks of a sent request (SendRequestRecord, proto field names): the first refusal, or null. */
	static RecordSend.Refusal checkRequest(Call call, JsonObject rec)
	{
		String company = Json.str(rec, "data.employee.company_id").trim(), employee = Json.str(rec, "data.employee.employee_id").trim();
		RecordSend.Refusal r = RecordSend.missing(rec, "data.employee.company_id", "data.employee.employee_id", "data.start_date");
		if (r == null)
			r = notMine(call, MODULE, company, employee);
		if (r != null)
			return r;
		LocalDate start = Json.day(Json.str(rec, "data.start_date")), end = Json.day(Json.str(rec, "data.end_date"));
		if (end != null && end.isBefore(start))
			return new RecordSend.Refusal(BAD_DATES, "end date " + end + " before start date " + start);
		switch (typeOf(rec))
		{
			case JUSTIFICATION:
			{
				String id = Json.str(rec, "data.justification.reason_id").trim();
				if (id.isEmpty())
					return new RecordSend.Refusal(RecordSend.MISSING, "missing field data.justification.reason_id");
				JsonObject reason = reason(call.store, company, id, "justification");
				if (reason == null)
					return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown reason " + id);
				String jobOrder = Json.str(rec, "data.justification.job_order_id").trim();
				if (jobOrder.isEmpty() && Json.bool(reason, "data.has_joborder"))
					return new RecordSend.Refusal(RecordSend.MISSING, "reason " + id + " needs a job order");
				if (!jobOrder.isEmpty() && call.store.find("hrw_job_orders", j -> Json.str(j, "company_id").equals(company) && Json.str(j, "joborder_id").equals(jobOrder)) == null)
					return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown job order " + jobOrder);
				return null;
			}
			case MISSING_STAMP:
			{
				JsonObject config = call.store.find("hrw_company_config", c -> Json.str(c, "company_id").equals(company));
				if (config == null || !Json.bool(config, "missing_stamp.enabled"))
					return new RecordSend.Refusal(NOT_ALLOWED, "missing stamp requests are not enabled for company " + company);
				if (!Json.bool(config, "missing_stamp.allow_future") && start.isAfter(LocalDate.now()))
					return new RecordSend.Refusal(NOT_ALLOWED, "missing stamp in the future");
				return null;
			}
			case CHANGE_SHIFT:
			{
				String id = Json.str(rec, "data.change_shift.reason_id").trim(), shift = Json.str(rec, "data.change_shift.shift_id").trim();
				if (id.isEmpty())
					return new RecordSend.Refusal(RecordSend.MISSING, "missing field data.change_shift.reason_id");
				if (reason(call.store, company, id, "change_shift") == null)
					return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown reason " + id);
				if (!shift.isEmpty() && call.store.find("hrw_shifts", s -> Json.str(s, "company_id").equals(company) && Json.str(s, "shift_id").equals(shift)) == null)
					return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown shift " + shift);
				return null;
			}
			default:
				return new RecordSend.Refusal(NOT_ALLOWED, "requests of type " + typeOf(rec) + " are made by cancelling one");
		}
	}

	static void copy(JsonObject from, String fromPath, JsonObject to, String toPath)
	{
		JsonElement e = Json.at(from, fromPath);
		if (e != null)
			Json.set(to, toPath, e.deepCopy());
	}

	/** The behaviour codes (type, half-day type) of a sent justification. */
	static String[] behaviour(JsonObject j)
	{
		if (Json.bool(j, "behaviour_half_day_morning"))
			return new String[] { "G", "M" };
		if (Json.bool(j, "behaviour_half_day_afternoon"))
			return new String[] { "G", "P" };
		if (Json.bool(j, "behaviour_whole_day"))
			return new String[] { "G", "" };
		if (Json.bool(j, "behaviour_interval") || Json.bool(j, "behaviour_recurring_interval"))
			return new String[] { "O", "" };
		if (Json.bool(j, "behaviour_long_interval"))
			return new String[] { "P", "" };
		return new String[] { "Q", "" };
	}

	/** The stored form (the type's RequestData) of an accepted SendRequestRecord. */
	static JsonObject storedRequest(Call call, JsonObject rec, int number)
	{
		String type = typeOf(rec);
		String company = Json.str(rec, "data.employee.company_id").trim();
		JsonObject d = new JsonObject();
		JsonObject emp = rec.getAsJsonObject("data").getAsJsonObject("employee");
		copy(rec, "data.start_date", d, "start_date");
		d.addProperty("end_date", Json.str(rec, "data.end_date").isEmpty() ? Json.str(rec, "data.start_date") : Json.str(rec, "data.end_date"));
		d.addProperty("notes", Json.str(rec, "data.notes"));
		d.addProperty("level", 1);
		copy(rec, "data.linked_anomalies", d, "linked_anomalies");
		copy(rec, "data.linked_overtimes", d, "linked_overtimes");
		JsonObject reason = null;
		switch (type)
		{
			case JUSTIFICATION:
			{
				JsonObject j = rec.getAsJsonObject("data").getAsJsonObject("justification");
				reason = reason(call.store, company, Json.str(j, "reason_id"), "justification");
				Json.set(d, "reason.reason_id", new JsonPrimitive(Json.str(j, "reason_id").trim()));
				Json.set(d, "reason.employee", emp.deepCopy());
				String[] b = behaviour(j);
				d.addProperty("justification_behaviour", "Q".equals(b[0]) && "R".equals(Json.str(reason, "data.type")) ? "R" : b[0]);
				d.addProperty("justification_half_day_behaviour", b[1]);
				d.addProperty("reason_type", Json.str(reason, "data.reason_type_id"));
				d.addProperty("reason_type_ms", Json.str(reason, "data.typems"));
				copy(rec, "data.day_position", d, "day_position");
				copy(rec, "data.start_time", d, "start_time");
				copy(rec, "data.end_time", d, "end_time");
				if (!Json.str(j, "job_order_id").trim().isEmpty())
				{
					Json.set(d, "job_order.company_id", new JsonPrimitive(company));
					Json.set(d, "job_order.joborder_id", new JsonPrimitive(Json.str(j, "job_order_id").trim()));
				}
				copy(j, "quantity", d, "quantity");
				copy(j, "event_fiscal_code", d, "event_fiscal_code");
				copy(j, "event_date", d, "event_date");
				copy(rec, "data.additional_infos", d, "additional_infos");
				break;
			}
			case MISSING_STAMP:
			{
				d.add("employee", emp.deepCopy());
				copy(rec, "data.day_position", d, "day_position");
				copy(rec, "data.start_time", d, "time");
				copy(rec, "data.missing_stamp.direction", d, "direction");
				break;
			}
			default:
			{
				JsonObject c = rec.getAsJsonObject("data").getAsJsonObject("change_shift");
				reason = reason(call.store, company, Json.str(c, "reason_id"), "change_shift");
				Json.set(d, "reason.reason_id", new JsonPrimitive(Json.str(c, "reason_id").trim()));
				Json.set(d, "reason.employee", emp.deepCopy());
				d.addProperty("reason_type", Json.integer(c, "change_shift_type", 0));
				String shiftId = Json.str(c, "shift_id").trim();
				d.addProperty("shift_id", shiftId);
				JsonObject shift = call.store.find("hrw_shifts", s -> Json.str(s, "company_id").equals(company) && Json.str(s, "shift_id").equals(shiftId));
				d.addProperty("shift_description", shift == null ? "" : Json.str(shift, "description"));
				for (int i = 1; i <= 4; i++)
				{
					copy(c, "planning_time_e" + i, d, "planned_start_time" + i);
					copy(c, "planning_time_u" + i, d, "planned_end_time" + i);
				}
				copy(rec, "data.additional_infos", d, "additional_infos");
				break;
			}
		}
		if (reason != null)
		{
			d.addProperty("reason_description", Json.str(reason, "data.description"));
			d.addProperty("reason_alias", Json.str(reason, "data.alias"));
		}
		JsonObject req = new JsonObject();
		req.addProperty("row_uid", Json.str(rec, "row_uid"));
		Json.set(req, "key.request_type", new JsonPrimitive(type));
		Json.set(req, "key.request_nr", new JsonPrimitive(number));
		req.add("data", d);
		// who approves it: the recipient the user chose, or every approver of the employee
		String[] e = employeeOf(req);
		int recipient = Json.integer(rec, "data.recipient_approver", 0);
		boolean auto = reason != null && Json.bool(reason, "data.is_auto_approved");
		JsonArray history = new JsonArray();
		for (JsonObject a : call.store.rows("hrw_approvers", a -> Json.str(a, "wf_module_id").equals(MODULE)
				&& Json.str(a, "company_id").equals(e[0]) && Json.str(a, "employee_id").equals(e[1])))
		{
			if (recipient > 0 && Json.integer(a, "approver_user_id", 0) != recipient)
				continue;
			JsonObject h = new JsonObject();
			h.addProperty("user_id", Json.integer(a, "approver_user_id", 0));
			h.addProperty("level", Json.integer(a, "level", 1));
			h.addProperty("status", auto ? APPROVED : PENDING);
			h.addProperty("notes", auto ? "approved automatically" : "");
			history.add(h);
		}
		req.add("_history", history);
		d.addProperty("status", auto || history.size() == 0 ? APPROVED : PENDING);
		req.addProperty("_user", call.user().username());
		return req;
	}

	/** Stores the documents of pATTACHMENTS in the DMS and answers their new ids (old id to new id). */
	static Map<Integer, Integer> storeAttachments(Call call, Dms.SendAttachmentsResponse.Builder answer) throws Exception
	{
		Map<Integer, Integer> ids = new LinkedHashMap<>();
		if (call.param("pATTACHMENTS").trim().isEmpty())
			return ids;
		Dms.SendAttachmentsParameter p = call.proto("pATTACHMENTS", Dms.SendAttachmentsParameter.getDefaultInstance());
		for (Dms.DmsDocData doc : p.getDmsDocsList())
		{
			int id = 1000;
			synchronized (call.store)
			{
				for (JsonObject x : call.store.rows("dms"))
					id = Math.max(id, Json.integer(x, "id", 0) + 1);
				JsonObject d = new JsonObject();
				d.addProperty("id", id);
				d.addProperty("mime_type", doc.getMimeType());
				d.addProperty("extension", doc.getExtension());
				d.addProperty("title", "Attachment " + id);
				d.addProperty("_user", call.user().username());
				d.addProperty("_data", Base64.getEncoder().encodeToString(doc.getPayload().toByteArray()));
				call.store.put("dms", x -> false, d);
			}
			ids.put(doc.getId(), id);
			answer.addDmsDocs(Dms.SendAttachmentsResponse.Data.newBuilder().setOldId(doc.getId()).setNewId(id).setQueueUid(doc.getQueueUid()));
		}
		return ids;
	}

	/** Attachment operations of a request (HRWRequestAttachRecord with status): links stored or removed. */
	static void attachments(Call call, RecordSend send, List<JsonObject> ops, JsonObject req, Map<Integer, Integer> newIds, List<JsonObject> linked)
	{
		String key = req == null ? "" : keyOf(req);
		for (JsonObject op : ops)
		{
			JsonObject rec = op.getAsJsonObject("record");
			int dms = Json.integer(rec, "key.dms_id", 0);
			int id = newIds.getOrDefault(dms, dms);
			boolean delete = "RecordStatusDeleted".equals(Json.str(op, "status.status"));
			RecordSend.Result r = send.add(Json.str(rec, "row_uid"), rec,
					req == null ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "its request was refused") : null,
					!delete && id <= 0 ? new RecordSend.Refusal(RecordSend.MISSING, "attachment without a document") : null,
					!delete && call.store.find("dms", d -> Json.integer(d, "id", 0) == id) == null
							? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no document " + id) : null);
			if (!r.accepted())
				continue;
			Predicate<JsonObject> same = a -> Json.str(a, "_request").equals(key) && Json.integer(a, "key.dms_id", 0) == id;
			if (delete)
			{
				call.store.remove(ATTACHMENTS, same);
				continue;
			}
			JsonObject a = new JsonObject();
			a.addProperty("row_uid", Json.str(rec, "row_uid"));
			Json.set(a, "key.dms_id", new JsonPrimitive(id));
			a.getAsJsonObject("key").add("request", req.get("key").deepCopy());
			a.addProperty("crc", Long.toHexString(Answers.crc(a.toString().getBytes(StandardCharsets.UTF_8))));
			a.addProperty("_request", key);
			call.store.put(ATTACHMENTS, same, a);
			linked.add(Json.wire(a).getAsJsonObject());
		}
	}

	/** Sends (SendRequestsParameter): each request checked and stored as pending (or approved), or removed. */
	static String sendRequests(Call call) throws Exception
	{
		HrWsHrwSendRequests.SendRequestsParameter p = call.proto("pOPERATIONS", HrWsHrwSendRequests.SendRequestsParameter.getDefaultInstance());
		HrWsHrwSendRequests.SendRequestsResponse.Builder b = HrWsHrwSendRequests.SendRequestsResponse.newBuilder();
		Map<Integer, Integer> newIds = storeAttachments(call, b.getAttachmentsResponseBuilder());
		RecordSend send = new RecordSend(), sendAttachments = new RecordSend();
		List<JsonObject> accepted = new ArrayList<>(), linked = new ArrayList<>();
		for (HrWsHrwSendRequests.SendRequestsParameter.Operation op : p.getOperationsList())
		{
			JsonObject rec = ProtoJson.toJson(op.getRequest().getRecord());
			String status = enumOf(ProtoJson.toJson(op.getRequest().getStatus()), "status", "RecordStatusInserted");
			String identifier = op.getRequest().getStatus().getIdentifier().isEmpty() ? op.getRequest().getRecord().getRowUid() : op.getRequest().getStatus().getIdentifier();
			JsonObject stored = null;
			int nr = Json.integer(rec, "key.request_nr", 0);
			JsonObject old = nr > 0 ? call.store.find(REQUESTS, sameKey(keyOf(rec))) : null;
			if ("RecordStatusDeleted".equals(status))
			{
				String st = old == null ? "" : statusOf(old);
				RecordSend.Result r = send.add(identifier, rec,
						old == null ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no request " + keyOf(rec)) : null,
						old == null ? null : notMine(call, MODULE, employeeOf(old)[0], employeeOf(old)[1]),
						old == null || PENDING.equals(st) || DRAFT.equals(st) ? null : new RecordSend.Refusal(NOT_ALLOWED, "a request " + st + " cannot be deleted"));
				if (r.accepted())
				{
					call.store.remove(REQUESTS, sameKey(keyOf(rec)));
					call.store.remove(ATTACHMENTS, a -> Json.str(a, "_request").equals(keyOf(rec)));
				}
			}
			else
			{
				RecordSend.Refusal changed = null;
				if (old != null && !PENDING.equals(statusOf(old)) && !DRAFT.equals(statusOf(old)))
					changed = new RecordSend.Refusal(NOT_ALLOWED, "a request " + statusOf(old) + " cannot be changed");
				else if (old != null && !Json.str(rec, "crc").isEmpty() && !Json.str(rec, "crc").equals("0") && !Json.str(rec, "crc").equals(crcOf(old)))
					changed = new RecordSend.Refusal(CHANGED, "the request changed on the portal meanwhile");
				RecordSend.Result r = send.add(identifier, rec, checkRequest(call, rec), changed);
				if (r.accepted())
				{
					int number = old != null ? nr : nextNumber();
					stored = storedRequest(call, rec, number);
					JsonObject s = stored;
					call.store.put(REQUESTS, sameKey(keyOf(s)), s);
					accepted.add(s);
				}
				else
					System.out.println("  request " + identifier + " refused: " + r.refusal.text);
			}
			List<JsonObject> ops = new ArrayList<>();
			for (HrWsHrwSendRequests.SendRequestsParameter.Operation.RequestAttachmentOperation a : op.getAttachmentsList())
				ops.add(ProtoJson.toJson(a));
			attachments(call, sendAttachments, ops, stored, newIds, linked);
		}
		send.addProtoErrors(b, "errors_requests");
		sendAttachments.addProtoErrors(b, "errors_attachments");
		addRequests(call, b, accepted, false);
		b.clearRequestAttachments();
		ProtoJson.addAll(b, "request_attachments", linked);
		return Answers.proto(call, b, 1);
	}

	// ---------------------------------------------------------------------------------------------
	// advancing requests

	/** The request's workflow steps (HRWRequestWorkflowInfoRecord) and its approvers (UserBlock). */
	static void addWorkflow(Call call, JsonObject req, List<JsonObject> infos, Map<Integer, JsonObject> approvers)
	{
		for (JsonObject h : Json.objects(req.get("_history")))
		{
			JsonObject i = new JsonObject();
			Json.set(i, "key.request", req.get("key").deepCopy());
			Json.set(i, "key.user_id", h.get("user_id"));
			Json.set(i, "key.level", h.get("level"));
			Json.set(i, "data.status", h.get("status"));
			Json.set(i, "data.notes", h.get("notes"));
			infos.add(i);
			JsonObject p = person(call.store, Json.integer(h, "user_id", 0));
			if (p != null)
				approvers.put(Json.integer(h, "user_id", 0), p);
		}
	}

	/** Sets the caller's step (or all pending steps) of the request to the status. */
	static void step(Call call, JsonObject req, String status, String notes)
	{
		boolean found = false;
		for (JsonObject h : Json.objects(req.get("_history")))
			if (Json.integer(h, "user_id", 0) == call.user().code())
			{
				h.addProperty("status", status);
				h.addProperty("notes", notes);
				found = true;
			}
		if (!found)
		{
			JsonObject h = new JsonObject();
			h.addProperty("user_id", call.user().code());
			h.addProperty("level", 1);
			h.addProperty("status", status);
			h.addProperty("notes", notes);
			req.getAsJsonArray("_history").add(h);
		}
	}

	/**
	 * One action on a stored request by the caller: the refusal, or null when done. An approver
	 * approves, rejects or resets a request waiting for them; the owner cancels a pending one (an
	 * approved one gets a cancellation request); either changes the notes; a draft is sent.
	 */
	static RecordSend.Refusal act(Call call, JsonObject req, String action, String notes, List<JsonObject> changed)
	{
		String status = statusOf(req);
		boolean own = isOwn(call, req);
		boolean approver = manages(call, MODULE, employeeOf(req)[0], employeeOf(req)[1]);
		JsonObject data = req.getAsJsonObject("data");
		switch (action)
		{
			case "WorkflowRequestActionApprove":
			case "WorkflowRequestActionReject":
			{
				if (!awaits(call, req))
					return new RecordSend.Refusal(NOT_ALLOWED, "request " + keyOf(req) + " does not wait for your approval (" + status + ")");
				boolean approve = action.endsWith("Approve");
				if (!approve && notes.trim().isEmpty() && Json.bool(reason(call.store, employeeOf(req)[0], Json.str(req, "data.reason.reason_id"), "justification"), "data.has_mandatory_cause_reject"))
					return new RecordSend.Refusal(RecordSend.MISSING, "a rejection of this reason needs notes");
				step(call, req, approve ? APPROVED : REJECTED, notes);
				data.addProperty("approver_notes", notes);
				data.addProperty("status", approve ? APPROVED : REJECTED);
				if (approve)
					applyCancellation(call, req, changed);
				break;
			}
			case "WorkflowRequestActionReset":
			{
				if (!approver || !(APPROVED.equals(status) || REJECTED.equals(status)))
					return new RecordSend.Refusal(NOT_ALLOWED, "request " + keyOf(req) + " cannot be reset (" + status + ")");
				step(call, req, PENDING, notes);
				data.addProperty("status", PENDING);
				break;
			}
			case "WorkflowRequestActionCancel":
			{
				if (!own && !approver)
					return new RecordSend.Refusal(RecordSend.NOT_OWNED, "request " + keyOf(req) + " is not yours");
				if (PENDING.equals(status) || DRAFT.equals(status))
				{
					data.addProperty("status", CANCELED);
					for (JsonObject h : Json.objects(req.get("_history")))
						if (PENDING.equals(Json.str(h, "status")))
							h.addProperty("status", CANCELED);
				}
				else if (APPROVED.equals(status) && (JUSTIFICATION.equals(typeOf(req)) || MISSING_STAMP.equals(typeOf(req))))
					changed.add(cancellation(call, req, notes));
				else
					return new RecordSend.Refusal(NOT_ALLOWED, "request " + keyOf(req) + " cannot be cancelled (" + status + ")");
				break;
			}
			case "WorkflowRequestActionSend":
			{
				if (!own || !DRAFT.equals(status))
					return new RecordSend.Refusal(NOT_ALLOWED, "request " + keyOf(req) + " is not a draft of yours");
				data.addProperty("status", PENDING);
				break;
			}
			case "WorkflowRequestActionHandleAttachments":
				break;
			default:
			{
				if (!own && !approver)
					return new RecordSend.Refusal(RecordSend.NOT_OWNED, "request " + keyOf(req) + " is not yours");
				data.addProperty(own ? "notes" : "approver_notes", notes);
				break;
			}
		}
		return null;
	}

	/** A cancellation request of an approved request, pending with the same approvers. */
	static JsonObject cancellation(Call call, JsonObject req, String notes)
	{
		boolean justification = JUSTIFICATION.equals(typeOf(req));
		JsonObject c = new JsonObject();
		int number = nextNumber();
		c.addProperty("row_uid", "SRV-" + number);
		Json.set(c, "key.request_type", new JsonPrimitive(justification ? CANCEL_JUSTIFICATION : CANCEL_MISSING_STAMP));
		Json.set(c, "key.request_nr", new JsonPrimitive(number));
		JsonObject d = new JsonObject();
		JsonObject src = req.getAsJsonObject("data");
		for (String f : justification ? new String[] { "reason", "start_date", "end_date", "reason_description", "reason_alias" }
				: new String[] { "employee", "start_date", "end_date" })
			if (src.has(f))
				d.add(f, src.get(f).deepCopy());
		d.addProperty("status", PENDING);
		d.addProperty("notes", notes);
		d.addProperty("level", 1);
		d.add("target_request_id", req.get("key").deepCopy());
		c.add("data", d);
		JsonArray history = new JsonArray();
		for (JsonObject h : Json.objects(req.get("_history")))
		{
			JsonObject s = new JsonObject();
			s.add("user_id", h.get("user_id"));
			s.add("level", h.get("level"));
			s.addProperty("status", PENDING);
			s.addProperty("notes", "");
			history.add(s);
		}
		c.add("_history", history);
		c.addProperty("_user", call.user().username());
		call.store.put(REQUESTS, sameKey(keyOf(c)), c);
		return c;
	}

	/** An approved cancellation request cancels its target request. */
	static void applyCancellation(Call call, JsonObject req, List<JsonObject> changed)
	{
		if (!CANCEL_JUSTIFICATION.equals(typeOf(req)) && !CANCEL_MISSING_STAMP.equals(typeOf(req)))
			return;
		JsonObject target = req.getAsJsonObject("data").getAsJsonObject("target_request_id");
		JsonObject t = new JsonObject();
		t.add("key", target);
		String key = keyOf(t);
		call.store.update(REQUESTS, sameKey(key), r -> r.getAsJsonObject("data").addProperty("status", CANCELED));
		JsonObject done = call.store.find(REQUESTS, sameKey(key));
		if (done != null)
			changed.add(done);
	}

	/** Advances (AdvanceRequestsParameter): each action checked against the request and applied. */
	static String advanceRequests(Call call) throws Exception
	{
		HrWsHrwAdvRequests.AdvanceRequestsParameter p = call.proto("pOPERATIONS", HrWsHrwAdvRequests.AdvanceRequestsParameter.getDefaultInstance());
		HrWsHrwAdvRequests.AdvanceRequestsResponse.Builder b = HrWsHrwAdvRequests.AdvanceRequestsResponse.newBuilder();
		Map<Integer, Integer> newIds = storeAttachments(call, b.getAttachmentsResponseBuilder());
		RecordSend send = new RecordSend(), sendAttachments = new RecordSend();
		List<JsonObject> changed = new ArrayList<>(), linked = new ArrayList<>();
		for (HrWsHrwAdvRequests.AdvanceRequestsParameter.Operation op : p.getOperationsList())
		{
			JsonObject rec = ProtoJson.toJson(op.getRequest().getRecord());
			String key = keyOf(rec);
			JsonObject req = call.store.find(REQUESTS, sameKey(key));
			String crc = Json.str(rec, "crc").trim();
			List<JsonObject> more = new ArrayList<>();
			RecordSend.Refusal refusal = req == null ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no request " + key)
					: !crc.isEmpty() && !crc.equals("0") && !crc.equals(crcOf(req)) ? new RecordSend.Refusal(CHANGED, "request " + key + " changed on the portal meanwhile")
					: act(call, req, enumOf(rec, "action", "WorkflowRequestActionModifyNotes"), Json.str(rec, "notes"), more);
			RecordSend.Result r = send.add(op.getRequest().getStatus().getIdentifier(), rec, refusal);
			if (r.accepted())
			{
				call.store.put(REQUESTS, sameKey(key), req);
				changed.add(req);
				changed.addAll(more);
			}
			else
				System.out.println("  action on " + key + " refused: " + r.refusal.text);
			List<JsonObject> ops = new ArrayList<>();
			for (HrWsHrwAdvRequests.AdvanceRequestsParameter.Operation.RequestAttachmentOperation a : op.getAttachmentsList())
				ops.add(ProtoJson.toJson(a));
			attachments(call, sendAttachments, ops, r.accepted() ? req : null, newIds, linked);
		}
		send.addProtoErrors(b, "errors");
		sendAttachments.addProtoErrors(b, "errors_attachments");
		addRequests(call, b, changed, true);
		b.clearRequestAttachments();
		ProtoJson.addAll(b, "request_attachments", linked);
		List<JsonObject> infos = new ArrayList<>();
		Map<Integer, JsonObject> approvers = new LinkedHashMap<>();
		for (JsonObject req : changed)
			addWorkflow(call, req, infos, approvers);
		ProtoJson.addAll(b, "infos", infos);
		List<JsonObject> blocks = new ArrayList<>();
		for (JsonObject a : approvers.values())
		{
			JsonObject o = new JsonObject();
			o.add("user", userBlock(a));
			blocks.add(o);
		}
		ProtoJson.addAll(b, "approvers", blocks);
		return Answers.proto(call, b, 1);
	}

	// ---------------------------------------------------------------------------------------------
	// reasons (differential)

	static JsonObject item(String list, JsonObject record)
	{
		record.addProperty("_list", list);
		return record;
	}

	static JsonObject employeeIdent(String company, String employee)
	{
		JsonObject e = new JsonObject();
		e.addProperty("company_id", company);
		e.addProperty("employee_id", employee);
		return e;
	}

	/** Everything the reasons download holds for the user's and the approved employees, item by item. */
	static List<JsonObject> reasonItems(Call call)
	{
		List<JsonObject> items = new ArrayList<>();
		Set<String> companies = new HashSet<>();
		for (String[] e : scope(call, MODULE))
		{
			companies.add(e[0]);
			JsonObject emp = employeeIdent(e[0], e[1]);
			for (JsonObject r : call.store.rows("hrw_reasons", x -> Json.str(x, "company_id").equals(e[0])))
			{
				JsonObject rec = new JsonObject();
				Json.set(rec, "key.reason_id", r.get("reason_id"));
				Json.set(rec, "key.employee", emp.deepCopy());
				rec.add("data", r.get("data"));
				String kind = Json.str(r, "kind");
				items.add(item("change_shift".equals(kind) ? "change_shift_reasons" : "other".equals(kind) ? "other_reasons" : "justification_reasons", rec));
			}
			JsonObject config = call.store.find("hrw_company_config", c -> Json.str(c, "company_id").equals(e[0]));
			if (config != null)
			{
				JsonObject ms = new JsonObject();
				ms.add("key", emp.deepCopy());
				ms.add("data", config.get("missing_stamp"));
				items.add(item("missing_stamp_reasons", ms));
				JsonObject ot = new JsonObject();
				ot.add("key", emp.deepCopy());
				ot.add("data", config.get("overtime"));
				items.add(item("overtime_managements", ot));
			}
			JsonObject p = personOf(call.store, e[0], e[1]);
			if (p != null)
			{
				JsonObject hg = new JsonObject();
				Json.set(hg, "key.employee", emp.deepCopy());
				Json.set(hg, "key.row_nr", new JsonPrimitive(1));
				Json.set(hg, "data.hour_group_id", p.get("hour_group_id"));
				Json.set(hg, "data.start_date", p.get("hire_date"));
				Json.set(hg, "data.end_date", p.get("resign_date"));
				items.add(item("hour_group", hg));
			}
		}
		for (String company : companies)
		{
			JsonObject key = new JsonObject();
			key.addProperty("company_id", company);
			items.add(item("causes", companyList(key, call.store.rows("hrw_causes", c -> Json.str(c, "company_id").equals(company)), "cause_id", "row_id", "description")));
			items.add(item("job_orders", companyList(key, call.store.rows("hrw_job_orders", c -> Json.str(c, "company_id").equals(company)), "joborder_id", "description")));
			items.add(item("reason_deadlines", companyList(key, call.store.rows("hrw_reason_deadlines", c -> Json.str(c, "company_id").equals(company)),
					"start_date", "process_id", "selfld_id", "level", "grace_days", "use_working_days", "end_date")));
			items.add(item("hour_group_change_shifts", companyList(key, call.store.rows("hrw_shifts", c -> Json.str(c, "company_id").equals(company)),
					"plantb_id", "presgrp_id", "hour_group_id", "shift_id", "description", "duration", "start_time1", "end_time1", "start_time2", "end_time2")));
			JsonObject config = call.store.find("hrw_company_config", c -> Json.str(c, "company_id").equals(company));
			if (config != null && config.has("attachments_handlings"))
			{
				JsonObject ah = new JsonObject();
				ah.add("key", key.deepCopy());
				ah.add("data", config.get("attachments_handlings"));
				items.add(item("attachments_handlings", ah));
			}
		}
		// the approvers that a request may be addressed to, by workflow process and group
		Set<String> seen = new HashSet<>();
		for (String[] e : scope(call, MODULE))
			for (JsonObject a : call.store.rows("hrw_approvers", a -> Json.str(a, "company_id").equals(e[0]) && Json.str(a, "employee_id").equals(e[1])
					&& Json.str(a, "wf_module_id").equals(MODULE)))
			{
				JsonObject p = person(call.store, Json.integer(a, "approver_user_id", 0));
				if (p == null || !seen.add(Json.str(a, "process_id") + "/" + Json.str(a, "group_id") + "/" + Json.str(p, "user_id")))
					continue;
				JsonObject ra = new JsonObject();
				Json.set(ra, "key.process_id", a.get("process_id"));
				Json.set(ra, "key.group_id", a.get("group_id"));
				Json.set(ra, "key.user_id", p.get("user_id"));
				Json.set(ra, "data.is_approver", new JsonPrimitive(true));
				Json.set(ra, "data.user", userBlock(p));
				items.add(item("recipient_approvers", ra));
			}
		return items;
	}

	/** A company's table as one record: key {company_id} and data, the rows with the fields given. */
	static JsonObject companyList(JsonObject key, List<JsonObject> rows, String... fields)
	{
		JsonArray data = new JsonArray();
		for (JsonObject r : rows)
		{
			JsonObject d = new JsonObject();
			for (String f : fields)
				if (r.has(f))
					d.add(f, r.get(f));
			data.add(d);
		}
		JsonObject o = new JsonObject();
		o.add("data", data);
		o.add("key", key.deepCopy());
		return o;
	}

	/** The identity of a differential item: its list and its key (or its record's key). */
	static String itemKey(JsonObject item)
	{
		JsonElement key = item.has("key") ? item.get("key") : Json.at(item, "record.key");
		return Json.str(item, "_list") + "|" + (key == null ? "" : key.toString());
	}

	/** Sets a differential block's records, and its deletions as records of status Deleted, in the payload. */
	static void fillBlock(Message.Builder payload, Differential.Block block)
	{
		Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
		for (JsonObject item : block.changed)
			lists.computeIfAbsent(Json.str(item, "_list"), l -> new ArrayList<>()).add(item);
		for (String k : block.deleted)
		{
			int bar = k.indexOf('|');
			String list = k.substring(0, bar);
			com.google.protobuf.Descriptors.FieldDescriptor f = payload.getDescriptorForType().findFieldByName(list);
			if (f == null || f.getMessageType().findFieldByName("status") == null || bar + 1 >= k.length())
				continue;
			JsonObject gone = new JsonObject();
			JsonElement key = Json.parse(k.substring(bar + 1));
			if (f.getMessageType().findFieldByName("key") != null)
				gone.add("key", key);
			else
				Json.set(gone, "record.key", key);
			gone.addProperty("status", "RecordStatusDeleted");
			lists.computeIfAbsent(list, l -> new ArrayList<>()).add(gone);
		}
		for (Map.Entry<String, List<JsonObject>> e : lists.entrySet())
			ProtoJson.addAll(payload, e.getKey(), e.getValue());
	}

	/** The reasons of the user's and approved employees, in differential blocks. */
	static String reasons(Call call)
	{
		Differential.Block block = Differential.next(call, reasonItems(call), WorkflowServlets::itemKey, 200);
		HrWsHrwGetReasons.GetReasonsResponse.Payload.Builder payload = HrWsHrwGetReasons.GetReasonsResponse.Payload.newBuilder();
		fillBlock(payload, block);
		HrWsHrwGetReasons.GetReasonsResponse.Builder b = HrWsHrwGetReasons.GetReasonsResponse.newBuilder().setData(payload);
		return Answers.protoDiff(call, b, 1, block);
	}

	// ---------------------------------------------------------------------------------------------
	// timecards (differential)

	static LocalDate windowStart()
	{
		return LocalDate.now().minusDays(TIMECARD_DAYS_BACK);
	}

	static LocalDate windowEnd()
	{
		return LocalDate.now().plusDays(TIMECARD_DAYS_AHEAD);
	}

	static boolean holiday(Store store, LocalDate day)
	{
		return store.find("hrw_calendar", c -> Json.str(c, "date").equals(day.toString())) != null;
	}

	/** The shift planned for an employee's day ("" on a rest day), an approved shift change winning. */
	static String plannedShift(Store store, JsonObject person, LocalDate day, List<JsonObject> requests)
	{
		for (JsonObject r : requests)
			if (CHANGE_SHIFT.equals(typeOf(r)) && APPROVED.equals(statusOf(r)) && within(r, day))
				return Json.str(r, "data.shift_id");
		if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY || holiday(store, day))
			return "";
		return Json.str(person, "shift_id");
	}

	static boolean within(JsonObject req, LocalDate day)
	{
		LocalDate from = Json.day(Json.str(req, "data.start_date")), to = Json.day(Json.str(req, "data.end_date"));
		return from != null && !day.isBefore(from) && !day.isAfter(to == null ? from : to);
	}

	/** The attendance stamps of an employee in the window: the ERM stamps and the approved missing stamps. */
	static List<JsonObject> stamps(Store store, String company, String employee, List<JsonObject> requests)
	{
		List<JsonObject> out = new ArrayList<>();
		LocalDate from = windowStart(), to = windowEnd();
		for (JsonObject s : store.rows("stamps", s -> Json.str(s, "company_id").equals(company) && Json.str(s, "employee_id").equals(employee)
				&& !ErmServlets.STAMP_REFUSED.equals(Json.str(s, "type"))))
		{
			LocalDate day = Json.day(Json.str(s, "instant"));
			if (day == null || day.isBefore(from) || day.isAfter(to))
				continue;
			JsonObject r = new JsonObject();
			Json.set(r, "key.employee", employeeIdent(company, employee));
			Json.set(r, "key.ref_date", new JsonPrimitive(day.toString()));
			Json.set(r, "key.time", new JsonPrimitive(Json.str(s, "instant").substring(11, 16)));
			Json.set(r, "data.direction", new JsonPrimitive("U".equals(Json.str(s, "direction")) ? "DirectionExit" : "DirectionEnter"));
			Json.set(r, "data.cause_id", s.get("cause_id"));
			Json.set(r, "data.station_id", s.get("station_id"));
			Json.set(r, "data.geofence_id", s.get("geofence_id"));
			Json.set(r, "data.source_id", s.get("origin"));
			Json.set(r, "data.is_datetime_validated", new JsonPrimitive("T".equals(Json.str(s, "datetime_validated"))));
			out.add(r);
		}
		for (JsonObject q : requests)
			if (MISSING_STAMP.equals(typeOf(q)) && APPROVED.equals(statusOf(q)))
			{
				JsonObject r = new JsonObject();
				Json.set(r, "key.employee", employeeIdent(company, employee));
				Json.set(r, "key.ref_date", q.getAsJsonObject("data").get("start_date"));
				JsonElement time = Json.at(q, "data.time");
				Json.set(r, "key.time", time == null ? new JsonPrimitive("00:00") : time.deepCopy());
				Json.set(r, "data.direction", new JsonPrimitive(enumOf(q, "data.direction", "DirectionEnter")));
				Json.set(r, "data.source_id", new JsonPrimitive("WF"));
				out.add(r);
			}
		return out;
	}

	/** Hours of a justification request's day: its times, or its quantity, or the planned shift's. */
	static double hours(JsonObject req, JsonObject shift)
	{
		JsonElement start = Json.at(req, "data.start_time"), end = Json.at(req, "data.end_time");
		int s = seconds(start), e = seconds(end);
		if (e > s)
			return (e - s) / 3600.0;
		double q = Json.at(req, "data.quantity") == null ? 0 : Json.at(req, "data.quantity").getAsDouble();
		if (q > 0)
			return q;
		return shift == null ? 8 : Json.integer(shift, "duration", 480) / 60.0;
	}

	/** Seconds of a SpecializedTime as the data writes it ("HH:mm") or ProtoJson reads it ({seconds}). */
	static int seconds(JsonElement t)
	{
		if (t == null)
			return 0;
		if (t.isJsonPrimitive())
			return LocalTime.parse(t.getAsString()).toSecondOfDay();
		return Json.integer(t.getAsJsonObject(), "seconds", 0);
	}

	static JsonObject shiftOf(Store store, String company, String shiftId)
	{
		return store.find("hrw_shifts", s -> Json.str(s, "company_id").equals(company) && Json.str(s, "shift_id").equals(shiftId));
	}

	/** Everything the timecards download holds, item by item. */
	static List<JsonObject> timecardItems(Call call)
	{
		List<JsonObject> items = new ArrayList<>();
		Set<String> companies = new HashSet<>();
		for (String[] e : scope(call, MODULE))
		{
			companies.add(e[0]);
			JsonObject person = personOf(call.store, e[0], e[1]);
			List<JsonObject> requests = call.store.rows(REQUESTS, r -> employeeOf(r)[0].equals(e[0]) && employeeOf(r)[1].equals(e[1]));
			for (LocalDate day = windowStart(); !day.isAfter(windowEnd()); day = day.plusDays(1))
			{
				JsonObject key = new JsonObject();
				key.add("employee", employeeIdent(e[0], e[1]));
				if (holiday(call.store, day))
				{
					JsonObject h = new JsonObject();
					key.addProperty("item_date", day.toString());
					h.add("key", key.deepCopy());
					items.add(item("holidays", h));
					key.remove("item_date");
				}
				String shiftId = person == null ? "" : plannedShift(call.store, person, day, requests);
				if (!shiftId.isEmpty())
				{
					JsonObject s = new JsonObject();
					key.addProperty("ref_date", day.toString());
					s.add("key", key.deepCopy());
					Json.set(s, "data.shift_id", new JsonPrimitive(shiftId));
					Json.set(s, "data.plantb_id", person.get("plantb_id"));
					Json.set(s, "data.presgrp_id", person.get("presgrp_id"));
					items.add(item("timecard_shifts", s));
				}
				LocalDate d = day;
				for (JsonObject r : requests)
					if (JUSTIFICATION.equals(typeOf(r)) && APPROVED.equals(statusOf(r)) && within(r, d))
					{
						String rowId = "R" + Json.integer(r, "key.request_nr", 0);
						JsonObject j = new JsonObject();
						Json.set(j, "key.employee", employeeIdent(e[0], e[1]));
						Json.set(j, "key.ref_date", new JsonPrimitive(d.toString()));
						Json.set(j, "key.row_id", new JsonPrimitive(rowId));
						Json.set(j, "data.reason_id", r.getAsJsonObject("data").getAsJsonObject("reason").get("reason_id"));
						copy(r, "data.start_time", j, "data.start_time");
						copy(r, "data.end_time", j, "data.end_time");
						Json.set(j, "data.value", new JsonPrimitive(hours(r, shiftOf(call.store, e[0], shiftId))));
						Json.set(j, "data.format", new JsonPrimitive(1));
						items.add(item("timecard_justifications", j));
						if (d.equals(Json.day(Json.str(r, "data.start_date"))))
						{
							JsonObject l = new JsonObject();
							Json.set(l, "key.request", r.get("key").deepCopy());
							Json.set(l, "key.id", new JsonPrimitive(rowId));
							Json.set(l, "data.is_processed", new JsonPrimitive(true));
							Json.set(l, "data.request_status", new JsonPrimitive(APPROVED));
							items.add(item("linked_requests", l));
						}
					}
			}
			for (JsonObject j : call.store.rows("hrw_timecard_justifications", j -> Json.str(j, "company_id").equals(e[0]) && Json.str(j, "employee_id").equals(e[1])))
			{
				LocalDate day = Json.day(Json.str(j, "date"));
				if (day.isBefore(windowStart()) || day.isAfter(windowEnd()))
					continue;
				JsonObject r = new JsonObject();
				Json.set(r, "key.employee", employeeIdent(e[0], e[1]));
				Json.set(r, "key.ref_date", j.get("date"));
				Json.set(r, "key.row_id", j.get("row_id"));
				for (String f : new String[] { "reason_id", "start_time", "end_time", "value", "format" })
					copy(j, f, r, "data." + f);
				items.add(item("timecard_justifications", r));
			}
			for (JsonObject s : stamps(call.store, e[0], e[1], requests))
			{
				JsonObject a = new JsonObject();
				a.add("record", s);
				items.add(item("timecard_stamps_hrw", a));
			}
		}
		for (String company : companies)
		{
			JsonObject key = new JsonObject();
			key.addProperty("company_id", company);
			JsonObject shifts = companyList(key, call.store.rows("hrw_shifts", c -> Json.str(c, "company_id").equals(company)),
					"plantb_id", "presgrp_id", "shift_id", "duration", "start_time1", "end_time1", "start_time2", "end_time2");
			List<JsonObject> rows = call.store.rows("hrw_shifts", c -> Json.str(c, "company_id").equals(company));
			JsonArray data = shifts.getAsJsonArray("data");
			for (int i = 0; i < data.size(); i++)
				data.get(i).getAsJsonObject().add("shift_description", rows.get(i).get("description"));
			items.add(item("shifts", shifts));
		}
		return items;
	}

	/** The timecards of the user's and approved employees in differential blocks; the ERM stamps with the last. */
	static String timecards(Call call)
	{
		Differential.Block block = Differential.next(call, timecardItems(call), WorkflowServlets::itemKey, 300);
		HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.Builder payload = HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.newBuilder();
		fillBlock(payload, block);
		if (block.endOfData)
		{
			List<JsonObject> erm = new ArrayList<>();
			for (JsonObject e : call.user().employees())
				erm.addAll(stamps(call.store, Json.str(e, "IDCOMPANY"), Json.str(e, "IDEMPLOY"), Collections.emptyList()));
			ProtoJson.addAll(payload, "timecard_stamps_erm", erm);
			JsonObject range = new JsonObject();
			range.addProperty("timecard_stamps_erm_start_date", windowStart().toString());
			range.addProperty("timecard_stamps_erm_end_date", windowEnd().toString());
			ProtoJson.merge(range, payload);
		}
		HrWsHrwGetTimecards.HRWGetTimecardsResponse.Builder b = HrWsHrwGetTimecards.HRWGetTimecardsResponse.newBuilder().setData(payload);
		return Answers.protoDiff(call, b, 1, block);
	}
}
