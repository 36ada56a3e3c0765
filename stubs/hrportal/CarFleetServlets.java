// Stand-in for the HR portal (see PortalServer): the car fleet (HCF) servlets: the user's car fleet
// profile (pool garages, assigned cars), the fleet tables, the cars' operations (refuels, odometer
// readings, deadlines, maintenances, failures, accidents, tolls, fines, booking requests and the
// reservations made for them, permits, documents, consumption) and the sends of each, through the
// portal's upload protocol (Upload, shared with the audits): each record checked, numbered, stored,
// answered in the "errors" arrays, and the user's records sent back.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class CarFleetServlets
{
	private CarFleetServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(CarFleetServlets::config, "hows_fgetconfig");
		r.add(CarFleetServlets::tables, "hows_fgettables");
		r.add(CarFleetServlets::commonTables, "hows_fgetcity");
		r.add(CarFleetServlets::operations, "hows_fgetoperations");
		r.add(CarFleetServlets::poolCars, "hows_fgetcars");
		r.add(call -> REFUELS.send(call), "hows_fsendrefuels");
		r.add(call -> DETECTIONS.send(call), "hows_fsenddetections");
		r.add(call -> DEADLINES.send(call), "hows_fsenddeadlines");
		r.add(call -> TOLLS.send(call), "hows_fsendtollpayments");
		r.add(call -> MAINTENANCES.send(call), "hows_fsendmaintenances");
		r.add(call -> FAILURES.send(call), "hows_fsendfailures");
		r.add(call -> ACCIDENTS.send(call), "hows_fsendaccidents");
		r.add(call -> BOOKINGS.send(call), "hows_fsendbookingrequests");
		r.add(call -> FINES.send(call), "hows_facceptfinecharges");
	}

	// ---------------------------------------------------------------------------------------------
	// The upload protocol (pOPERATIONS {operations:[records with inserted/updated/deleted, local_prog,
	// details, attachments]}), shared by the car fleet and the audits

	/** Checks a sent record against what the portal holds (stored: the record it replaces, or null). */
	interface Check
	{
		RecordSend.Refusal check(Call call, JsonObject record, JsonObject stored);
	}

	/** What the portal adds to a record it stores (or does because of it). */
	interface Complete
	{
		void complete(Call call, JsonObject stored);
	}

	interface Visible
	{
		boolean test(Call call, JsonObject stored);
	}

	/**
	 * One kind of record sent through the upload protocol. Records are numbered per owner (keys) in
	 * prog; the app names them by its own number (local_prog) until the portal gives one
	 * (server_prog). Records without a number (prog null) are named by their keys alone (a uuid).
	 * Details (if any) come nested under "details", each named by its own key fields.
	 */
	static class Upload
	{
		final String table, tag;
		final String[] keys;
		final String prog;
		final Check check;
		final Complete complete;
		final Visible visible;
		String local = "local_prog", server = "server_prog";
		Upload details;
		String[] detailKeys = {};
		/** Where attachments are kept (null: the records carry none). */
		String attachments;

		Upload(String table, String tag, String[] keys, String prog, Check check, Complete complete, Visible visible)
		{
			this.table = table;
			this.tag = tag;
			this.keys = keys;
			this.prog = prog;
			this.check = check;
			this.complete = complete;
			this.visible = visible;
		}

		Upload withDetails(Upload details, String... detailKeys)
		{
			this.details = details;
			this.detailKeys = detailKeys;
			return this;
		}

		Upload withAttachments(String table)
		{
			this.attachments = table;
			return this;
		}

		/** The names of the app's and the portal's numbers in sends and answers. */
		Upload numbered(String local, String server)
		{
			this.local = local;
			this.server = server;
			return this;
		}

		boolean sameOwner(JsonObject a, JsonObject b)
		{
			for (String k : keys)
				if (!Json.str(a, k).trim().equals(Json.str(b, k).trim()))
					return false;
			return true;
		}

		boolean same(JsonObject x, JsonObject owner, int number)
		{
			return sameOwner(x, owner) && (prog == null || Json.integer(x, prog, 0) == number);
		}

		JsonObject find(Store store, JsonObject owner, int number)
		{
			return store.find(table, x -> same(x, owner, number));
		}

		synchronized int next(Store store, JsonObject owner)
		{
			int max = 0;
			if (prog != null)
				for (JsonObject x : store.rows(table, x -> sameOwner(x, owner)))
					max = Math.max(max, Json.integer(x, prog, 0));
			return max + 1;
		}

		/** The send (pOPERATIONS {operations:[...]}): the answer lists each record's result and the user's records. */
		String send(Call call) throws Exception
		{
			JsonArray errors = new JsonArray(), detailErrors = new JsonArray(), attached = new JsonArray();
			process(call, Json.objects(call.json("pOPERATIONS").get("operations")), errors, detailErrors, attached);
			JsonObject o = new JsonObject();
			o.add("errors", errors);
			if (details != null)
				o.add("errors_d", detailErrors);
			if (attachments != null)
				o.add("attachments", attached);
			data(call, o);
			return Answers.json(call, 1, o);
		}

		/** Each record checked and, if accepted, stored (a deleted one removed), with its details and attachments. */
		void process(Call call, List<JsonObject> records, JsonArray errors, JsonArray detailErrors, JsonArray attached)
		{
			for (JsonObject rec : records)
			{
				int local = Json.integer(rec, this.local, 0);
				if (Json.bool(rec, "inserted"))
					ownerOfNew(rec);
				JsonObject stored = Json.bool(rec, "inserted") && prog != null ? null : find(call.store, rec, local);
				RecordSend.Refusal r = RecordSend.missing(rec, keys);
				if (r == null && !Json.bool(rec, "inserted") && stored == null)
					r = new RecordSend.Refusal(RecordSend.NOT_FOUND, "no such record on the portal");
				if (r == null && !Json.bool(rec, "deleted"))
					r = check.check(call, rec, stored);
				if (r == null && Json.bool(rec, "deleted") && stored != null)
					r = check.check(call, stored, stored);
				int number = r != null ? 0 : Json.bool(rec, "inserted") && stored == null ? next(call.store, rec) : local;
				errors.add(errorItem(rec, r, local, number));
				List<JsonObject> acceptedDetails = new ArrayList<>();
				if (details != null)
					for (JsonObject d : Json.objects(rec.get("details")))
					{
						RecordSend.Refusal dr = r != null ? new RecordSend.Refusal(r.code, "its record was refused: " + r.text)
								: Json.bool(d, "deleted") ? null : details.check.check(call, d, null);
						JsonObject de = errorItem(d, dr, local, number);
						for (String k : detailKeys)
							de.add(k, d.has(k) ? d.get(k) : new JsonPrimitive(""));
						detailErrors.add(de);
						if (dr == null)
							acceptedDetails.add(d);
					}
				if (r != null)
					continue;
				if (Json.bool(rec, "deleted"))
				{
					call.store.remove(table, x -> same(x, rec, local));
					if (details != null)
						call.store.remove(details.table, x -> same(x, rec, local));
					continue;
				}
				JsonObject keep = rec.deepCopy();
				for (String k : new String[] { "inserted", "updated", "deleted", this.local, "details", "attachments", "api_level" })
					keep.remove(k);
				if (prog != null)
					keep.addProperty(prog, number);
				keep.addProperty("_user", call.user().username());
				complete.complete(call, keep);
				SchedulingServlets.crc(keep);
				call.store.put(table, x -> same(x, keep, number), keep);
				for (JsonObject d : acceptedDetails)
				{
					Set<String> dk = detailKey(d);
					java.util.function.Predicate<JsonObject> sameDetail = x -> same(x, keep, number) && dk.equals(detailKey(x));
					if (Json.bool(d, "deleted"))
					{
						call.store.remove(details.table, sameDetail);
						continue;
					}
					JsonObject dkeep = d.deepCopy();
					for (String k : new String[] { "inserted", "updated", "deleted", this.local })
						dkeep.remove(k);
					for (String k : keys)
						dkeep.add(k, keep.get(k));
					if (prog != null)
						dkeep.addProperty(prog, number);
					details.complete.complete(call, dkeep);
					SchedulingServlets.crc(dkeep);
					call.store.put(details.table, sameDetail, dkeep);
				}
				if (attachments != null)
					for (JsonObject a : Json.objects(rec.get("attachments")))
						attached.add(attach(call, a, keep, Json.integer(rec, "api_level", 0) == 1));
			}
		}

		/** An error item of the upload answers: the record's keys, its numbers, the result. */
		JsonObject errorItem(JsonObject rec, RecordSend.Refusal r, int localNumber, int number)
		{
			JsonObject e = new JsonObject();
			for (String k : keys)
				e.add(k, rec.has(k) ? rec.get(k) : new JsonPrimitive(""));
			if (prog != null)
			{
				e.addProperty(local, localNumber);
				e.addProperty(server, r == null ? number : 0);
			}
			e.addProperty("accepted", r == null);
			e.addProperty("error_type", r == null ? "" : "E");
			e.addProperty("error_code", r == null ? 0 : Integer.parseInt(r.code));
			e.addProperty("error_message", r == null ? "" : r.text);
			return e;
		}

		/** Sets the owner keys of a new record the app leaves to the portal (none by default). */
		void ownerOfNew(JsonObject rec)
		{
		}

		private Set<String> detailKey(JsonObject x)
		{
			Set<String> out = new HashSet<>();
			for (String k : detailKeys)
				out.add(k + "=" + Json.str(x, k));
			return out;
		}

		/** The user's records (and details) in the answer's data arrays. */
		void data(Call call, JsonObject o)
		{
			List<JsonObject> records = call.store.rows(table, x -> visible.test(call, x));
			if (attachments != null)
				for (JsonObject r : records)
				{
					// the documents kept for the record, by their ids
					JsonArray docs = new JsonArray();
					for (JsonObject d : call.store.rows(attachments, d -> Json.str(d, "_owner").equals(table) && same(d, r, Json.integer(r, prog == null ? "_" : prog, 0))
							&& !Json.str(d, "_data").isEmpty()))
					{
						JsonObject id = new JsonObject();
						id.addProperty("vf_code_id", Json.integer(d, "vf_code_id", 0));
						docs.add(id);
					}
					r.add("attachments", docs);
				}
			o.add(tag, Json.wire(records));
			if (details != null)
			{
				List<JsonObject> parents = call.store.rows(table, x -> visible.test(call, x));
				o.add(details.tag, Json.wire(call.store.rows(details.table, d -> {
					for (JsonObject p : parents)
						if (same(d, p, Json.integer(p, prog == null ? "_" : prog, 0)))
							return true;
					return false;
				})));
			}
		}

		/**
		 * A record's attachment: its content (data, ext) kept under a new document id, or, when the app
		 * sends it apart (api_level 1), a queue id under which it will come (hiws_fsendmobdocqueue).
		 */
		private JsonObject attach(Call call, JsonObject a, JsonObject owner, boolean queued)
		{
			int localId = Json.integer(a, "local_vf_code_id", 0);
			JsonObject answer = new JsonObject();
			answer.addProperty("local_vf_code_id", localId);
			int id = nextDocument(call.store, attachments);
			JsonObject doc = new JsonObject();
			doc.addProperty("vf_code_id", id);
			doc.addProperty("local_vf_code_id", localId);
			doc.addProperty("ext", Json.str(a, "ext"));
			doc.addProperty("_owner", table);
			for (String k : keys)
				doc.add(k, owner.get(k));
			if (prog != null)
				doc.addProperty(prog, Json.integer(owner, prog, 0));
			doc.addProperty("_user", call.user().username());
			if (queued)
			{
				String queue = "Q" + id;
				doc.addProperty("queue_uid", queue);
				answer.addProperty("queue_uid", queue);
			}
			else
			{
				doc.addProperty("_data", Json.str(a, "data"));
				answer.addProperty("vf_code_id", id);
			}
			call.store.put(attachments, x -> false, doc);
			return answer;
		}
	}

	static synchronized int nextDocument(Store store, String table)
	{
		int max = 5000;
		for (JsonObject d : store.rows(table))
			max = Math.max(max, Json.integer(d, "vf_code_id", 0));
		return max + 1;
	}

	static RecordSend.Refusal first(RecordSend.Refusal... checks)
	{
		for (RecordSend.Refusal r : checks)
			if (r != null)
				return r;
		return null;
	}

	static RecordSend.Refusal refuse(boolean bad, String code, String text)
	{
		return bad ? new RecordSend.Refusal(code, text) : null;
	}

	// ---------------------------------------------------------------------------------------------
	// The user's fleet

	static JsonObject configOf(Call call)
	{
		return call.store.find("hcf_config", c -> Json.str(c, "_user").equalsIgnoreCase(call.user().username()));
	}

	static String car(JsonObject r)
	{
		return SchedulingServlets.emp(r, "car_comp_id", "car_id");
	}

	/** The cars the user drives: assigned ones and those reserved for the user's bookings. */
	static Set<String> userCars(Call call)
	{
		Set<String> out = new HashSet<>();
		JsonObject c = configOf(call);
		if (c != null)
			for (JsonObject a : Json.objects(c.get("assigned_cars")))
				out.add(car(a));
		for (JsonObject r : call.store.rows("hcf_reservations", x -> mine(call, x)))
			out.add(car(r));
		return out;
	}

	/** A record of the user's subject (sbj_company_id, subject_id). */
	static boolean mine(Call call, JsonObject r)
	{
		return Json.str(r, "sbj_company_id").equals(call.user().subjectCompany()) && Json.str(r, "subject_id").equals(call.user().subjectId());
	}

	static RecordSend.Refusal userCar(Call call, JsonObject rec)
	{
		if (call.store.find("hcf_cars", c -> car(c).equals(car(rec))) == null)
			return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown car " + car(rec));
		return refuse(!userCars(call).contains(car(rec)), RecordSend.NOT_OWNED, "car " + car(rec) + " is not assigned to you");
	}

	private static boolean ofUserCar(Call call, JsonObject r)
	{
		return userCars(call).contains(car(r));
	}

	static String config(Call call)
	{
		JsonObject c = configOf(call);
		if (c == null)
			return Answers.jsonKo(RecordSend.NOT_FOUND, "user " + call.user().username() + " has no car fleet profile");
		JsonObject profile = c.getAsJsonObject("user_profile").deepCopy();
		JsonObject self = SchedulingServlets.selfPerson(call);
		if (self != null)
			for (String k : self.keySet())
				profile.add(k, self.get(k));
		JsonObject o = new JsonObject();
		o.add("user_profile", profile);
		for (String k : new String[] { "garage_pool_booking", "garage_pool_return", "assigned_cars" })
			o.add(k, c.get(k).deepCopy());
		return Answers.jsonCrc(call, 1, o);
	}

	static String tables(Call call)
	{
		JsonObject o = new JsonObject();
		for (String t : new String[] { "car_makers", "car_models", "car_versions", "car_types", "car_categories", "fuel_types", "maintenance_types",
				"technical_maintenances", "car_accident_types", "car_failure_types", "garages" })
			o.add(t, call.store.wire("hcf_" + (t.startsWith("car_accident") ? "accident_types" : t.startsWith("car_failure") ? "failure_types" : t), r -> true));
		JsonArray drivers = new JsonArray();
		for (JsonObject d : call.store.rows("hcf_drivers"))
		{
			JsonObject p = subjectPerson(call.store, Json.str(d, "sbj_company_id"), Json.str(d, "subject_id"));
			if (p == null)
				continue;
			for (String k : p.keySet())
				if (!d.has(k))
					d.add(k, p.get(k));
			drivers.add(Json.wire(d));
		}
		o.add("drivers", drivers);
		o.add("cars", call.store.wire("hcf_cars", r -> true));
		return Answers.jsonCrc(call, 2, o);
	}

	/** The person of a subject: a user's, or a colleague's (hut_people). */
	static JsonObject subjectPerson(Store store, String company, String subject)
	{
		for (User u : store.users())
			if (u.subjectCompany().equals(company) && u.subjectId().equals(subject) && !u.employees().isEmpty())
				return SchedulingServlets.person(store, Json.str(u.employees().get(0), "IDCOMPANY"), Json.str(u.employees().get(0), "IDEMPLOY"));
		return store.find("hut_people", p -> Json.str(p, "sbj_company_id").equals(company) && Json.str(p, "subject_id").equals(subject));
	}

	static String commonTables(Call call)
	{
		JsonObject o = new JsonObject();
		o.add("countries", call.store.wire("countries", r -> true));
		o.add("cities", call.store.wire("cities", r -> true));
		o.add("currencies", call.store.wire("currencies", r -> true));
		return Answers.jsonCrc(call, 1, o);
	}

	/** The operations of the user's cars, the user's bookings and reservations, and what the portal works out from them. */
	static String operations(Call call)
	{
		JsonObject o = new JsonObject();
		for (Upload u : new Upload[] { REFUELS, DETECTIONS, DEADLINES, TOLLS, MAINTENANCES, FAILURES, ACCIDENTS, BOOKINGS, FINES })
			u.data(call, o);
		o.add("car_permits", call.store.wire("hcf_permits", x -> ofUserCar(call, x)));
		JsonArray documents = new JsonArray();
		for (JsonObject d : call.store.rows("hcf_attachments", x -> ofUserCar(call, x) && !Json.str(x, "_data").isEmpty()))
		{
			JsonObject doc = new JsonObject();
			doc.add("car_comp_id", d.get("car_comp_id"));
			doc.add("car_id", d.get("car_id"));
			doc.addProperty("attach_dms", Json.integer(d, "vf_code_id", 0));
			doc.addProperty("attach_desc", Json.str(d, "_owner").split(":")[0].replace("hcf_", "") + " document");
			documents.add(doc);
		}
		o.add("car_attachments", documents);
		o.add("car_consumption", consumption(call));
		return Answers.jsonCrc(call, 1, o);
	}

	/** Litres per 100 km of each of the user's cars: the refuels between its first and last odometer readings. */
	static JsonArray consumption(Call call)
	{
		JsonArray out = new JsonArray();
		for (String c : userCars(call))
		{
			List<JsonObject> refuels = call.store.rows("hcf_refuels", r -> car(r).equals(c) && Json.integer(r, "detected_km", 0) > 0);
			refuels.sort((a, b) -> Integer.compare(Json.integer(a, "detected_km", 0), Json.integer(b, "detected_km", 0)));
			if (refuels.size() < 2)
				continue;
			double litres = 0;
			for (int i = 1; i < refuels.size(); i++)
				litres += refuels.get(i).get("quantity").getAsDouble();
			int km = Json.integer(refuels.get(refuels.size() - 1), "detected_km", 0) - Json.integer(refuels.get(0), "detected_km", 0);
			if (km <= 0)
				continue;
			JsonObject r = new JsonObject();
			r.add("car_comp_id", refuels.get(0).get("car_comp_id"));
			r.add("car_id", refuels.get(0).get("car_id"));
			r.addProperty("consumption", Math.round(litres * 10000.0 / km) / 100.0);
			out.add(r);
		}
		return out;
	}

	/** The pool cars the user may book: those of the user's pickup garages, in the garages' periods. */
	static String poolCars(Call call)
	{
		JsonObject c = configOf(call);
		JsonArray out = new JsonArray();
		if (c != null)
			for (JsonObject pool : Json.objects(c.get("garage_pool_booking")))
			{
				JsonObject g = call.store.find("hcf_garages", x -> Json.str(x, "garage_id").equals(Json.str(pool, "garage_id")));
				if (g != null)
					for (JsonObject gc : Json.objects(g.get("_cars")))
					{
						JsonObject r = SchedulingServlets.obj("car_comp_id", Json.str(gc, "car_comp_id"), "car_id", Json.str(gc, "car_id"),
								"garage_id", Json.str(pool, "garage_id"), "start_date", Json.str(pool, "start_date"), "end_date", Json.str(pool, "end_date"));
						out.add(r);
					}
			}
		JsonObject o = new JsonObject();
		o.add("car_positions", out);
		return Answers.jsonCrc(call, 1, o);
	}

	// ---------------------------------------------------------------------------------------------
	// The sends

	private static final String[] CAR = { "car_comp_id", "car_id" };
	private static final Complete NOTHING = (call, r) -> {
	};

	static RecordSend.Refusal code(Store store, String table, String path, String value, String what)
	{
		return RecordSend.unknown(store, table, path, value, what);
	}

	/** An odometer reading must not go below the car's highest known one (refuels and readings). */
	static RecordSend.Refusal kmCheck(Call call, JsonObject rec, JsonObject stored, String table)
	{
		int km = Json.integer(rec, "detected_km", 0);
		if (km <= 0)
			return null;
		int max = 0;
		LocalDate day = Json.day(Json.str(rec, table.equals("hcf_refuels") ? "refuel_date" : "detection_date"));
		for (String t : new String[] { "hcf_refuels", "hcf_detections" })
			for (JsonObject r : call.store.rows(t, r -> car(r).equals(car(rec))))
			{
				LocalDate d = Json.day(Json.str(r, t.equals("hcf_refuels") ? "refuel_date" : "detection_date"));
				if (stored != null && Json.integer(r, "prog", 0) == Json.integer(stored, "prog", 0) && t.equals(table))
					continue;
				if (d != null && day != null && !d.isAfter(day))
					max = Math.max(max, Json.integer(r, "detected_km", 0));
			}
		return refuse(km < max, "50", "odometer " + km + " km is below the car's last reading (" + max + " km)");
	}

	static final Upload REFUELS = new Upload("hcf_refuels", "cars_refuels", CAR, "prog",
			(call, rec, stored) -> first(RecordSend.missing(rec, "refuel_date", "fuel_type_id", "payment_type_id", "currency_id"),
					userCar(call, rec),
					code(call.store, "hcf_fuel_types", "fuel_type_id", Json.str(rec, "fuel_type_id"), "fuel type"),
					code(call.store, "currencies", "id", Json.str(rec, "currency_id"), "currency"),
					refuse(!"SCFVT".contains(Json.str(rec, "payment_type_id")) || Json.str(rec, "payment_type_id").length() != 1, RecordSend.UNKNOWN,
							"unknown payment type " + Json.str(rec, "payment_type_id")),
					refuse(rec.get("quantity") == null || rec.get("quantity").getAsDouble() <= 0, "51", "the quantity must be above zero"),
					kmCheck(call, rec, stored, "hcf_refuels")),
			(call, r) -> r.addProperty("user_id", call.user().code()), CarFleetServlets::ofUserCar);

	static final Upload DETECTIONS = new Upload("hcf_detections", "cars_detections", CAR, "prog",
			(call, rec, stored) -> first(RecordSend.missing(rec, "detection_date", "detected_km"), userCar(call, rec),
					refuse(stored != null && Json.integer(stored, "detection_origin", 1) != 1, "52", "this reading was not made on the app"),
					kmCheck(call, rec, stored, "hcf_detections")),
			(call, r) -> {
				if (!r.has("detection_origin"))
					r.addProperty("detection_origin", 1);
			}, CarFleetServlets::ofUserCar);

	static final Upload DEADLINES = new Upload("hcf_deadlines", "cars_deadlines", CAR, "prog",
			(call, rec, stored) -> first(RecordSend.missing(rec, "service_type", "service_type_id"), userCar(call, rec),
					code(call.store, "hcf_maintenance_types", "service_id", Json.str(rec, "service_type_id"), "service"),
					refuse(Json.str(rec, "deadline_date").length() < 10 && Json.integer(rec, "deadline_km", 0) <= 0, RecordSend.MISSING,
							"a deadline needs a date or a mileage"),
					refuse(stored != null && "OK".equals(Json.str(stored, "status")), "53", "the deadline is already closed")),
			(call, r) -> {
				if (Json.str(r, "row_guid").isEmpty())
					r.addProperty("row_guid", "DL-" + Json.str(r, "car_id") + "-" + Json.integer(r, "prog", 0));
				if (!r.has("status"))
					r.addProperty("status", "");
			}, CarFleetServlets::ofUserCar);

	static final Upload TOLLS = new Upload("hcf_tolls", "cars_tollpayments", CAR, "prog",
			(call, rec, stored) -> first(RecordSend.missing(rec, "event_datetime", "currency_id", "payment_type_id"), userCar(call, rec),
					code(call.store, "currencies", "id", Json.str(rec, "currency_id"), "currency"),
					refuse(rec.get("amount") == null || rec.get("amount").getAsDouble() <= 0, "51", "the amount must be above zero")),
			NOTHING, CarFleetServlets::ofUserCar);

	/** A maintenance that answers a deadline (origin SCA) closes it. */
	static final Upload MAINTENANCES = new Upload("hcf_maintenances", "cars_maintenance_history", CAR, "prog",
			(call, rec, stored) -> first(RecordSend.missing(rec, "service_id", "delivery_date"), userCar(call, rec),
					code(call.store, "hcf_maintenance_types", "service_id", Json.str(rec, "service_id"), "service"),
					refuse("SCA".equals(Json.str(rec, "maint_origin")) && call.store.find("hcf_deadlines", d -> car(d).equals(car(rec))
							&& Json.str(d, "row_guid").equals(Json.str(rec, "ref_row_guid"))) == null, RecordSend.NOT_FOUND,
							"no deadline " + Json.str(rec, "ref_row_guid") + " for the car")),
			(call, r) -> {
				if ("SCA".equals(Json.str(r, "maint_origin")))
					call.store.update("hcf_deadlines", d -> car(d).equals(car(r)) && Json.str(d, "row_guid").equals(Json.str(r, "ref_row_guid")), d -> {
						d.addProperty("status", "OK");
						SchedulingServlets.crc(d);
					});
			}, CarFleetServlets::ofUserCar)
			.withDetails(new Upload("hcf_maintenances_d", "cars_maintenance_history_d", CAR, "prog",
					(call, d, stored) -> first(RecordSend.missing(d, "service_id", "maintenance_id"),
							refuse(call.store.find("hcf_technical_maintenances", t -> Json.str(t, "service_id").equals(Json.str(d, "service_id"))
									&& Json.str(t, "maintenance_id").equals(Json.str(d, "maintenance_id"))) == null, RecordSend.UNKNOWN,
									"unknown maintenance " + Json.str(d, "service_id") + "/" + Json.str(d, "maintenance_id"))),
					NOTHING, CarFleetServlets::ofUserCar), "service_id", "maintenance_id");

	static RecordSend.Refusal event(Call call, JsonObject rec)
	{
		return first(RecordSend.missing(rec, "event_datetime", "event_short_desc"), userCar(call, rec),
				refuse(Json.day(Json.str(rec, "event_datetime")) != null && Json.day(Json.str(rec, "event_datetime")).isAfter(LocalDate.now()), "54",
						"the event cannot be in the future"));
	}

	static final Upload FAILURES = new Upload("hcf_failures", "cars_failures", CAR, "prog", (call, rec, stored) -> event(call, rec),
			(call, r) -> {
				if (Json.str(r, "row_guid").isEmpty())
					r.addProperty("row_guid", "FL-" + Json.str(r, "car_id") + "-" + Json.integer(r, "prog", 0));
			}, CarFleetServlets::ofUserCar)
			.withDetails(new Upload("hcf_failures_d", "cars_failures_d", CAR, "prog",
					(call, d, stored) -> first(RecordSend.missing(d, "failure_type_id"),
							code(call.store, "hcf_failure_types", "failure_type_id", Json.str(d, "failure_type_id"), "failure type")),
					NOTHING, CarFleetServlets::ofUserCar), "failure_type_id")
			.withAttachments("hcf_attachments");

	static final Upload ACCIDENTS = new Upload("hcf_accidents", "cars_accidents", CAR, "prog", (call, rec, stored) -> event(call, rec),
			(call, r) -> {
				if (Json.str(r, "row_guid").isEmpty())
					r.addProperty("row_guid", "AC-" + Json.str(r, "car_id") + "-" + Json.integer(r, "prog", 0));
			}, CarFleetServlets::ofUserCar)
			.withDetails(new Upload("hcf_accidents_d", "cars_accidents_d", CAR, "prog",
					(call, d, stored) -> first(RecordSend.missing(d, "accident_type_id"),
							code(call.store, "hcf_accident_types", "accident_type_id", Json.str(d, "accident_type_id"), "accident type")),
					NOTHING, CarFleetServlets::ofUserCar), "accident_type_id")
			.withAttachments("hcf_attachments");

	/**
	 * A fine's answer: the user approves ("A") or contests ("C") a fine notified to them ("N"), or asks
	 * to reopen one ("R"); the fine takes the requested state.
	 */
	static final Upload FINES = new Upload("hcf_fines", "cars_finecharges", CAR, "prog",
			(call, rec, stored) -> first(refuse(stored == null, RecordSend.NOT_FOUND, "no such fine"),
					refuse(stored != null && !mine(call, stored), RecordSend.NOT_OWNED, "the fine is not yours"),
					refuse(!"ACR".contains(Json.str(rec, "local_status")) || Json.str(rec, "local_status").length() != 1, RecordSend.UNKNOWN,
							"unknown fine state " + Json.str(rec, "local_status")),
					refuse(stored != null && !"R".equals(Json.str(rec, "local_status")) && !"N".equals(Json.str(stored, "status")), "55",
							"the fine is not waiting for your answer"),
					refuse(stored != null && "R".equals(Json.str(rec, "local_status")) && !"A".equals(Json.str(stored, "status")) && !"C".equals(Json.str(stored, "status")),
							"55", "only an answered fine can be reopened")),
			null, (call, r) -> mine(call, r) || ofUserCar(call, r))
	{
		{
			withAttachments("hcf_attachments");
		}

		@Override
		String send(Call call) throws Exception
		{
			// the fine itself stays the portal's: only its state, the driver flag and the user's notes change
			JsonArray errors = new JsonArray(), attached = new JsonArray();
			for (JsonObject rec : Json.objects(call.json("pOPERATIONS").get("operations")))
			{
				int local = Json.integer(rec, "local_prog", 0);
				JsonObject stored = find(call.store, rec, local);
				RecordSend.Refusal r = first(RecordSend.missing(rec, keys), check.check(call, rec, stored));
				errors.add(errorItem(rec, r, local, local));
				if (r != null)
					continue;
				call.store.update(table, x -> sameOwner(x, rec) && Json.integer(x, prog, 0) == local, x -> {
					x.addProperty("status", Json.str(rec, "local_status"));
					x.addProperty("user_notes", Json.str(rec, "user_notes"));
					x.addProperty("has_driver", Json.bool(rec, "has_driver"));
					x.addProperty("app_date", LocalDate.now().toString());
					SchedulingServlets.crc(x);
				});
				for (JsonObject a : Json.objects(rec.get("attachments")))
				{
					JsonObject answer = new JsonObject();
					int id = nextDocument(call.store, "hcf_attachments");
					answer.addProperty("local_vf_code_id", Json.integer(a, "local_vf_code_id", 0));
					answer.addProperty("vf_code_id", id);
					JsonObject doc = SchedulingServlets.obj("car_comp_id", Json.str(rec, "car_comp_id"), "car_id", Json.str(rec, "car_id"),
							"ext", Json.str(a, "ext"), "_data", Json.str(a, "data"), "_owner", table);
					doc.addProperty("vf_code_id", id);
					doc.addProperty(prog, local);
					call.store.put("hcf_attachments", x -> false, doc);
					attached.add(answer);
				}
			}
			JsonObject o = new JsonObject();
			o.add("errors", errors);
			o.add("attachments", attached);
			data(call, o);
			return Answers.json(call, 1, o);
		}
	};

	/**
	 * A booking request (numbered per year): times, garages, car type and city checked; the portal
	 * then reserves a free pool car at the pickup garage, of the type when one is asked (a managed
	 * driver's form asks none) (approved, "app"), or leaves the request to the fleet manager
	 * (pending, "att"). A deleted request frees its car.
	 */
	static final Upload BOOKINGS = new Upload("hcf_bookings", "car_booking_requests", new String[] { "request_yr" }, "request_nr",
			(call, rec, stored) -> {
				LocalDateTime pickup = dateTime(Json.str(rec, "pickup_datetime")), back = dateTime(Json.str(rec, "return_datetime"));
				return first(RecordSend.missing(rec, "pickup_datetime", "return_datetime", "pickup_garage_id"),
						refuse(!Json.str(rec, "sbj_company_id").isEmpty() && !mine(call, rec), RecordSend.NOT_OWNED, "the request is not yours"),
						refuse(pickup == null || back == null || !back.isAfter(pickup), "56", "the car must be returned after it is picked up"),
						code(call.store, "hcf_garages", "garage_id", Json.str(rec, "pickup_garage_id"), "garage"),
						code(call.store, "hcf_garages", "garage_id", Json.str(rec, "return_garage_id"), "garage"),
						code(call.store, "hcf_car_types", "car_type_id", Json.str(rec, "car_type_id"), "car type"),
						code(call.store, "cities", "id", Json.str(rec, "city_id"), "city"),
						refuse(stored != null && "app".equals(Json.str(stored, "req_status")) && !Json.bool(rec, "deleted")
								&& Json.integer(stored, "reservation_id", 0) > 0 && !Json.str(rec, "pickup_datetime").equals(Json.str(stored, "pickup_datetime")),
								"57", "the request is approved: cancel it and ask again"));
			},
			CarFleetServlets::reserve, CarFleetServlets::mine)
	{
		{
			withAttachments("hcf_attachments");
		}

		@Override
		String send(Call call) throws Exception
		{
			// a deleted request's reservation goes with it
			for (JsonObject rec : Json.objects(call.json("pOPERATIONS").get("operations")))
				if (Json.bool(rec, "deleted"))
				{
					JsonObject stored = find(call.store, rec, Json.integer(rec, "local_prog", 0));
					if (stored != null && mine(call, stored))
						call.store.remove("hcf_reservations", x -> Json.integer(x, "request_yr", 0) == Json.integer(stored, "request_yr", 0)
								&& Json.integer(x, "request_nr", 0) == Json.integer(stored, "request_nr", 0));
				}
			return super.send(call);
		}

		/** A new request is numbered within the year of its pickup (the app sends year 0 for its drafts). */
		@Override
		void ownerOfNew(JsonObject rec)
		{
			LocalDateTime pickup = dateTime(Json.str(rec, "pickup_datetime"));
			if (Json.integer(rec, "request_yr", 0) == 0)
				rec.addProperty("request_yr", pickup == null ? LocalDate.now().getYear() : pickup.getYear());
		}

		@Override
		void data(Call call, JsonObject o)
		{
			super.data(call, o);
			o.add("car_booking_reservations", call.store.wire("hcf_reservations", x -> mine(call, x)));
		}
	};

	static LocalDateTime dateTime(String iso)
	{
		try
		{
			return iso.length() < 16 ? null : ProtoJson.dateTime(iso.substring(0, 19 > iso.length() ? iso.length() : 19));
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/** Reserves a free pool car for a booking, or leaves the booking pending. */
	static void reserve(Call call, JsonObject b)
	{
		b.addProperty("sbj_company_id", call.user().subjectCompany());
		b.addProperty("subject_id", call.user().subjectId());
		if (!b.has("req_mode") || Json.str(b, "req_mode").isEmpty())
			b.addProperty("req_mode", "S");
		call.store.remove("hcf_reservations", x -> Json.integer(x, "request_yr", 0) == Json.integer(b, "request_yr", 0)
				&& Json.integer(x, "request_nr", 0) == Json.integer(b, "request_nr", 0));
		LocalDateTime pickup = dateTime(Json.str(b, "pickup_datetime")), back = dateTime(Json.str(b, "return_datetime"));
		JsonObject garage = call.store.find("hcf_garages", g -> Json.str(g, "garage_id").equals(Json.str(b, "pickup_garage_id")));
		JsonObject free = null;
		for (JsonObject gc : Json.objects(garage == null ? null : garage.get("_cars")))
		{
			JsonObject c = call.store.find("hcf_cars", x -> car(x).equals(car(gc)));
			if (c == null || !Json.str(b, "car_type_id").isEmpty() && !Json.str(c, "car_type_id").equals(Json.str(b, "car_type_id")))
				continue;
			boolean busy = false;
			for (JsonObject r : call.store.rows("hcf_reservations", r -> car(r).equals(car(gc))))
				busy |= dateTime(Json.str(r, "pickup_datetime")).isBefore(back) && dateTime(Json.str(r, "return_datetime")).isAfter(pickup);
			if (!busy)
			{
				free = c;
				break;
			}
		}
		if (free == null)
		{
			b.addProperty("req_status", "att");
			b.addProperty("reservation_id", 0);
			return;
		}
		int id = 0;
		for (JsonObject r : call.store.rows("hcf_reservations"))
			id = Math.max(id, Json.integer(r, "reservation_id", 0));
		JsonObject r = SchedulingServlets.obj("sbj_company_id", Json.str(b, "sbj_company_id"), "subject_id", Json.str(b, "subject_id"),
				"car_comp_id", Json.str(free, "car_comp_id"), "car_id", Json.str(free, "car_id"), "pickup_datetime", Json.str(b, "pickup_datetime"),
				"pickup_garage_id", Json.str(b, "pickup_garage_id"), "return_datetime", Json.str(b, "return_datetime"),
				"return_garage_id", Json.str(b, "return_garage_id").isEmpty() ? Json.str(b, "pickup_garage_id") : Json.str(b, "return_garage_id"),
				"reserv_datetime", LocalDateTime.now().withNano(0).toString());
		r.addProperty("request_yr", Json.integer(b, "request_yr", 0));
		r.addProperty("request_nr", Json.integer(b, "request_nr", 0));
		r.addProperty("reservation_id", id + 1);
		r.addProperty("reserv_user_id", call.user().code());
		call.store.put("hcf_reservations", x -> false, r);
		b.addProperty("req_status", "app");
		b.addProperty("reservation_id", id + 1);
		b.addProperty("car_comp_id", Json.str(free, "car_comp_id"));
		b.addProperty("car_id", Json.str(free, "car_id"));
	}
}
