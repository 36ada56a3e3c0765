// Stand-in for the HR portal (see PortalServer): the audits (HAU) servlets: the user's audit profile,
// the audit tables (companies, people, reporting types, priorities, the inspection models with their
// forms), the inspection rules and the surveys they schedule (one each period of a rule, from its first
// date), the reportings, and the sends of rules, surveys, reportings and of the documents sent apart
// (hiws_fsendmobdocqueue), through the upload protocol of CarFleetServlets.Upload.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvalor.commonprotobuf.Dms;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class AuditServlets
{
	/** The reporting form's answers: the company and the reporting type (fixed ids of the app's form). */
	static final String UUID_COMPANY = "00000000-0000-0000-0000-000000000010", UUID_TYPE = "00000000-0000-0000-0000-000000000011";

	private AuditServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(AuditServlets::config, "hiws_fgetconfig");
		r.add(AuditServlets::tables, "hiws_fgettables");
		r.add(AuditServlets::surveys, "hiws_fgetsurveys");
		r.add(AuditServlets::reportings, "hiws_fgetreportings");
		r.add(AuditServlets::sendSurveys, "hiws_fsendsurveys");
		r.add(call -> REPORTINGS.send(call), "hiws_fsendreportings");
		r.add(AuditServlets::queuedDocument, "hiws_fsendmobdocqueue");
	}

	static JsonObject configOf(Call call)
	{
		return call.store.find("hau_config", c -> Json.str(c, "_user").equalsIgnoreCase(call.user().username()));
	}

	static String config(Call call)
	{
		JsonObject c = configOf(call);
		if (c == null)
			return Answers.jsonKo(RecordSend.NOT_FOUND, "user " + call.user().username() + " has no audit profile");
		JsonObject profile = c.getAsJsonObject("user_profile").deepCopy();
		profile.addProperty("user_id", call.user().code());
		JsonObject o = new JsonObject();
		o.add("user_profile", profile);
		return Answers.jsonCrc(call, 1, o);
	}

	/** The companies where the user may act in a role (ok_insp, ok_reporting, ok_executor). */
	static boolean allowed(Call call, String company, String role)
	{
		for (JsonObject c : Json.objects(Json.at(configOrEmpty(call), "companies")))
			if (Json.str(c, "company_id").equals(company.trim()) && Json.bool(c, role))
				return true;
		return false;
	}

	private static JsonObject configOrEmpty(Call call)
	{
		JsonObject c = configOf(call);
		return c == null ? new JsonObject() : c;
	}

	/** A model with its form as the text the app stores, and its content code. */
	static JsonObject model(JsonObject m)
	{
		JsonObject o = Json.wire(m).getAsJsonObject();
		o.addProperty("payload", m.has("_form") ? m.get("_form").toString() : "");
		o.remove("crc");
		SchedulingServlets.crc(o);
		return o;
	}

	/** The audit tables; pBEHAVIOUR (1 inspections, 2 reportings) keeps the types and models of the user's modules. */
	static String tables(Call call)
	{
		JsonObject c = configOrEmpty(call);
		int behaviour = call.intParam("pBEHAVIOUR", 3);
		JsonObject o = new JsonObject();
		o.add("companies", c.has("companies") ? c.get("companies").deepCopy() : new JsonArray());
		o.add("subjects", c.has("subjects") ? c.get("subjects").deepCopy() : new JsonArray());
		java.util.function.Predicate<JsonObject> forModules = r -> (behaviour & 1) != 0 && Json.bool(r, "ok_auispe") || (behaviour & 2) != 0 && Json.bool(r, "ok_auinci");
		o.add("reporting_types", call.store.wire("hau_reporting_types", forModules));
		o.add("reporting_subtypes", call.store.wire("hau_reporting_subtypes", forModules));
		o.add("priorities", call.store.wire("hau_priorities", r -> true));
		o.add("linkreptypecompanies", call.store.wire("hau_type_companies", r -> allowed(call, Json.str(r, "company_id"), "ok_reporting")));
		o.add("linkreptypesubtypes", call.store.wire("hau_type_subtypes", r -> true));
		JsonArray models = new JsonArray();
		for (JsonObject m : call.store.rows("hau_models", forModules))
			models.add(model(m));
		o.add("models", models);
		return Answers.jsonCrc(call, 1, o);
	}

	// ---------------------------------------------------------------------------------------------
	// Rules and the surveys they schedule

	static boolean ownRule(Call call, JsonObject r)
	{
		return Json.str(r, "_user").equalsIgnoreCase(call.user().username());
	}

	/** The survey a rule schedules on a day (its period's first day). */
	static JsonObject scheduled(JsonObject rule, LocalDate day)
	{
		JsonObject s = SchedulingServlets.obj("row_uuid", "SV-" + Json.str(rule, "row_uuid") + "-" + day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE),
				"model_webapp_id", Json.str(rule, "model_webapp_id"), "model_company_id", Json.str(rule, "model_company_id"), "model_id", Json.str(rule, "model_id"),
				"reference_date", day.toString(), "expire_date", expiry(rule, day).toString(), "progress_type", "D", "cancel_origin_type", "", "payload", "",
				"creation_datetime", day + "T00:00:00", "first_datetime", "", "last_datetime", "", "confirm_datetime", "");
		s.addProperty("rule_row_nr", Json.integer(rule, "row_nr", 0));
		s.addProperty("user_id", Json.integer(rule, "user_id", 0));
		s.addProperty("canceled", Json.bool(rule, "insp_canceled"));
		s.addProperty("confirmed", false);
		for (String k : new String[] { "first_user_id", "last_user_id", "confirm_user_id" })
			s.addProperty(k, 0);
		s.addProperty("_user", Json.str(rule, "_user"));
		return SchedulingServlets.crc(s);
	}

	static LocalDate step(JsonObject rule, LocalDate d, int n)
	{
		int amount = Math.max(1, Json.integer(rule, "period_amount", 1)) * n;
		switch (Json.str(rule, "period_type"))
		{
			case "G": return d.plusDays(amount);
			case "A": return d.plusYears(amount);
			default: return d.plusMonths(amount);
		}
	}

	static LocalDate expiry(JsonObject rule, LocalDate day)
	{
		if (Json.bool(rule, "has_duration") && Json.integer(rule, "duration_amount", 0) > 0)
			return day.plusDays(Json.integer(rule, "duration_amount", 0) - 1);
		return Json.bool(rule, "has_period") ? step(rule, day, 1).minusDays(1) : day;
	}

	/** The user's surveys within from..to: those the rules schedule, as the app last sent them when it did. */
	static List<JsonObject> surveysOf(Call call, LocalDate from, LocalDate to)
	{
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject rule : call.store.rows("hau_rules", r -> ownRule(call, r)))
		{
			LocalDate first = Json.day(Json.str(rule, "first_reference_date")), end = Json.day(Json.str(rule, "period_end_date"));
			if (first == null)
				continue;
			// with a duration, the rule's date is the last day of its first survey's window (as the app reads a rule)
			if (Json.bool(rule, "has_duration") && Json.integer(rule, "duration_amount", 0) > 0)
				first = first.minusDays(Json.integer(rule, "duration_amount", 0) - 1);
			LocalDate d = first;
			for (int n = 0; ; n++)
			{
				// each period follows on from the previous survey's day, as the app steps a rule's periods
				d = n == 0 || !Json.bool(rule, "has_period") ? first : step(rule, d, 1);
				if (d.isAfter(to) || end != null && d.isAfter(end) || n > 0 && !Json.bool(rule, "has_period"))
					break;
				if (!d.isBefore(from))
				{
					JsonObject s = scheduled(rule, d);
					JsonObject sent = call.store.find("hau_surveys", x -> Json.str(x, "row_uuid").equals(Json.str(s, "row_uuid")));
					out.add(sent != null ? sent : s);
				}
			}
		}
		// surveys the user started on the app without a schedule
		for (JsonObject s : call.store.rows("hau_surveys", x -> Json.str(x, "_user").equalsIgnoreCase(call.user().username())
				&& !Json.str(x, "row_uuid").startsWith("SV-")))
		{
			LocalDate d = Json.day(Json.str(s, "reference_date"));
			if (d != null && !d.isBefore(from) && !d.isAfter(to))
				out.add(s);
		}
		return out;
	}

	/**
	 * The user's rules and the surveys of pDTSTART..pDTEND; with pFLEXPIRED also the last pNREXPIRED
	 * surveys that expired unconfirmed before the period.
	 */
	static String surveys(Call call)
	{
		LocalDate from = call.date("pDTSTART"), to = call.date("pDTEND");
		if (from == null)
			from = LocalDate.now().minusMonths(1);
		if (to == null)
			to = LocalDate.now().plusMonths(1);
		List<JsonObject> list = surveysOf(call, from, to);
		if (call.flag("pFLEXPIRED"))
		{
			List<JsonObject> expired = new ArrayList<>();
			for (JsonObject s : surveysOf(call, from.minusYears(1), from.minusDays(1)))
				if (!Json.bool(s, "confirmed") && Json.day(Json.str(s, "expire_date")).isBefore(LocalDate.now()))
					expired.add(s);
			int n = call.intParam("pNREXPIRED", expired.size());
			list.addAll(expired.subList(Math.max(0, expired.size() - (n <= 0 ? expired.size() : n)), expired.size()));
		}
		JsonObject o = new JsonObject();
		o.add("rules", call.store.wire("hau_rules", r -> ownRule(call, r)));
		o.add("surveys", Json.wire(list));
		return Answers.jsonCrc(call, 1, o);
	}

	static final CarFleetServlets.Upload RULES = new CarFleetServlets.Upload("hau_rules", "rules",
			new String[] { "model_webapp_id", "model_company_id", "model_id" }, "row_nr",
			(call, rec, stored) -> {
				JsonObject m = call.store.find("hau_models", x -> Json.str(x, "model_webapp_id").equals(Json.str(rec, "model_webapp_id"))
						&& Json.str(x, "model_company_id").equals(Json.str(rec, "model_company_id")) && Json.str(x, "model_id").equals(Json.str(rec, "model_id")));
				return CarFleetServlets.first(RecordSend.missing(rec, "elem_id", "first_reference_date", "insp_company_id", "insp_type"),
						CarFleetServlets.refuse(m == null, RecordSend.UNKNOWN, "unknown model " + Json.str(rec, "model_id")),
						CarFleetServlets.refuse(m != null && (!Json.bool(m, "is_user_startable") || Json.bool(m, "canceled")), "60",
								"model " + Json.str(rec, "model_id") + " cannot be started by users"),
						CarFleetServlets.refuse(stored != null && !ownRule(call, stored), RecordSend.NOT_OWNED, "the rule is not yours"),
						CarFleetServlets.refuse(!allowed(call, Json.str(rec, "insp_company_id"), "ok_insp"), RecordSend.NOT_OWNED,
								"you do not inspect in company " + Json.str(rec, "insp_company_id")),
						CarFleetServlets.refuse(!"ACOPZ".contains(Json.str(rec, "insp_type")) || Json.str(rec, "insp_type").length() != 1, RecordSend.UNKNOWN,
								"unknown inspection type " + Json.str(rec, "insp_type")),
						CarFleetServlets.refuse(Json.bool(rec, "has_period") && (!"MGA".contains(Json.str(rec, "period_type")) || Json.str(rec, "period_type").length() != 1
								|| Json.integer(rec, "period_amount", 0) <= 0), "61", "a periodic rule needs a period (M, G or A) and an amount"));
			},
			(call, r) -> {
				r.addProperty("user_id", call.user().code());
				if (Json.str(r, "row_uuid").isEmpty())
					r.addProperty("row_uuid", "RU-" + Json.str(r, "model_company_id") + "-" + Json.str(r, "model_id") + "-" + Json.integer(r, "row_nr", 0));
			}, AuditServlets::ownRule).numbered("local_row_nr", "server_row_nr");

	/**
	 * A survey the user fills in: of one of the user's rules (or started apart), its answers a form
	 * payload; once confirmed it no longer changes.
	 */
	static final CarFleetServlets.Upload SURVEYS = new CarFleetServlets.Upload("hau_surveys", "surveys", new String[] { "row_uuid" }, null,
			(call, rec, stored) -> CarFleetServlets.first(RecordSend.missing(rec, "model_id", "reference_date"),
					CarFleetServlets.refuse(stored != null && !Json.str(stored, "_user").equalsIgnoreCase(call.user().username()), RecordSend.NOT_OWNED, "the survey is not yours"),
					CarFleetServlets.refuse(stored != null && Json.bool(stored, "confirmed"), "62", "the survey is already confirmed"),
					CarFleetServlets.refuse(!"DIC".contains(Json.str(rec, "progress_type")) || Json.str(rec, "progress_type").length() > 1, RecordSend.UNKNOWN,
							"unknown progress " + Json.str(rec, "progress_type")),
					answers(Json.str(rec, "payload"), "questionAnswers")),
			(call, s) -> {
				String now = LocalDateTime.now().withNano(0).toString();
				s.addProperty("user_id", call.user().code());
				if (Json.integer(s, "first_user_id", 0) == 0)
				{
					s.addProperty("first_user_id", call.user().code());
					s.addProperty("first_datetime", now);
				}
				s.addProperty("last_user_id", call.user().code());
				s.addProperty("last_datetime", now);
				if (Json.bool(s, "confirmed") && Json.integer(s, "confirm_user_id", 0) == 0)
				{
					s.addProperty("confirm_user_id", call.user().code());
					s.addProperty("confirm_datetime", now);
					s.addProperty("progress_type", "C");
				}
			}, (call, s) -> Json.str(s, "_user").equalsIgnoreCase(call.user().username()))
	{
		{
			withAttachments("hau_attachments");
		}

		/** A scheduled survey the app never sent is found among those its rule schedules. */
		@Override
		JsonObject find(Store store, JsonObject owner, int number)
		{
			JsonObject s = super.find(store, owner, number);
			if (s != null || !Json.str(owner, "row_uuid").startsWith("SV-"))
				return s;
			String uuid = Json.str(owner, "row_uuid");
			for (JsonObject rule : store.rows("hau_rules"))
				if (uuid.startsWith("SV-" + Json.str(rule, "row_uuid") + "-"))
					try
					{
						return scheduled(rule, LocalDate.parse(uuid.substring(uuid.length() - 8), java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
					}
					catch (RuntimeException e)
					{
						return null;
					}
			return null;
		}
	};

	/** A form payload: empty, or a JSON object with its answers array. */
	static RecordSend.Refusal answers(String payload, String array)
	{
		if (payload.trim().isEmpty())
			return null;
		try
		{
			JsonElement e = Json.parse(payload);
			if (e.isJsonObject() && e.getAsJsonObject().has(array) && e.getAsJsonObject().get(array).isJsonArray())
				return null;
		}
		catch (RuntimeException bad)
		{
			// refused below
		}
		return new RecordSend.Refusal("63", "the payload is not a form with " + array);
	}

	/** Rules in "operations", surveys in "operations_d" (each with its attachments). */
	static String sendSurveys(Call call) throws Exception
	{
		JsonObject p = call.json("pOPERATIONS");
		JsonArray errors = new JsonArray(), surveyErrors = new JsonArray(), attached = new JsonArray(), none = new JsonArray();
		RULES.process(call, Json.objects(p.get("operations")), errors, none, none);
		SURVEYS.process(call, Json.objects(p.get("operations_d")), surveyErrors, none, attached);
		JsonObject o = new JsonObject();
		o.add("errors", errors);
		o.add("errors_d", surveyErrors);
		o.add("attachments", attached);
		o.add("rules", call.store.wire("hau_rules", r -> ownRule(call, r)));
		o.add("surveys", Json.wire(surveysOf(call, LocalDate.now().minusYears(1), LocalDate.now().plusYears(1))));
		return Answers.json(call, 1, o);
	}

	// ---------------------------------------------------------------------------------------------
	// Reportings

	static String reportings(Call call)
	{
		JsonObject o = new JsonObject();
		REPORTINGS.data(call, o);
		return Answers.jsonCrc(call, 1, o);
	}

	/** The value of a reporting form's answer: a plain value, or its first tuple's field. */
	static String answer(String payload, String uuid, String field)
	{
		try
		{
			for (JsonObject a : Json.objects(Json.parse(payload).getAsJsonObject().get("values")))
				if (Json.str(a, "UUID").equals(uuid))
				{
					JsonElement first = a.getAsJsonArray("values").get(0);
					if (first.isJsonPrimitive())
						return first.getAsString();
					for (JsonElement pair : first.getAsJsonArray())
						if (Json.str(pair.getAsJsonObject(), "name").equals(field))
							return Json.str(pair.getAsJsonObject(), "value");
				}
		}
		catch (RuntimeException bad)
		{
			// no such answer
		}
		return "";
	}

	/**
	 * A reporting: its form names a company where the user reports and a reporting type of that
	 * company; a sent one ("N") gets its send date.
	 */
	static final CarFleetServlets.Upload REPORTINGS = new CarFleetServlets.Upload("hau_reportings", "reportings", new String[] { "row_uuid" }, null,
			(call, rec, stored) -> {
				String payload = Json.str(rec, "payload"), company = answer(payload, UUID_COMPANY, "company_id"), type = answer(payload, UUID_TYPE, "reporting_type_id");
				return CarFleetServlets.first(RecordSend.missing(rec, "status", "payload"),
						CarFleetServlets.refuse(stored != null && !Json.str(stored, "_user").equalsIgnoreCase(call.user().username()), RecordSend.NOT_OWNED, "the reporting is not yours"),
						CarFleetServlets.refuse(!"NZ".contains(Json.str(rec, "status")) || Json.str(rec, "status").length() != 1, RecordSend.UNKNOWN, "unknown status " + Json.str(rec, "status")),
						answers(payload, "values"),
						CarFleetServlets.refuse(company.isEmpty() || type.isEmpty(), RecordSend.MISSING, "the reporting needs a company and a type"),
						CarFleetServlets.refuse(!allowed(call, company, "ok_reporting"), RecordSend.NOT_OWNED, "you do not report in company " + company),
						CarFleetServlets.refuse(call.store.find("hau_type_companies", x -> Json.str(x, "company_id").equals(company) && Json.str(x, "reporting_type_id").equals(type)) == null,
								RecordSend.UNKNOWN, "unknown reporting type " + type + " for company " + company));
			},
			(call, r) -> {
				if ("N".equals(Json.str(r, "status")) && Json.str(r, "send_date").compareTo("2000") < 0)
					r.addProperty("send_date", LocalDate.now().toString());
				if (Json.str(r, "last_datetime").isEmpty())
					r.addProperty("last_datetime", LocalDateTime.now().withNano(0).toString());
			}, (call, r) -> Json.str(r, "_user").equalsIgnoreCase(call.user().username())).withAttachments("hau_attachments");

	// ---------------------------------------------------------------------------------------------

	/**
	 * A document the app sends apart (pATTACHMENTS: a SendQueuedAttachmentParameter): it must be one the
	 * portal is waiting for (its queue id, from a survey or reporting send); it gets its id, and the
	 * answer carries the content code of the record it belongs to.
	 */
	static String queuedDocument(Call call) throws Exception
	{
		Dms.SendQueuedAttachmentParameter p = call.proto("pATTACHMENTS", Dms.SendQueuedAttachmentParameter.getDefaultInstance());
		Dms.SendQueuedAttachmentResponse.Builder b = Dms.SendQueuedAttachmentResponse.newBuilder();
		String queue = p.getDmsDoc().getQueueUid().trim();
		JsonObject doc = call.store.find("hau_attachments", d -> Json.str(d, "queue_uid").equals(queue) && Json.str(d, "_user").equalsIgnoreCase(call.user().username()));
		if (doc == null)
			return Answers.protoKo(call, b, RecordSend.NOT_FOUND, "no document is expected under " + queue);
		if (p.getDmsDoc().getPayload().isEmpty())
			return Answers.protoKo(call, b, RecordSend.MISSING, "the document is empty");
		int id = Json.integer(doc, "vf_code_id", 0);
		call.store.update("hau_attachments", d -> Json.str(d, "queue_uid").equals(queue), d -> {
			d.addProperty("_data", Base64.getEncoder().encodeToString(p.getDmsDoc().getPayload().toByteArray()));
			d.addProperty("ext", p.getDmsDoc().getExtension());
			d.addProperty("_mimetype", p.getDmsDoc().getMimeType());
		});
		String owner = Json.str(doc, "_owner");
		JsonObject record = call.store.find(owner, x -> Json.str(x, "row_uuid").equals(Json.str(doc, "row_uuid")));
		b.setId(id);
		b.setCrc(record == null ? "0" : Json.str(record, "crc"));
		return Answers.proto(call, b, 1);
	}
}
