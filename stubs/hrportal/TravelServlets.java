// Stand-in for the HR portal (see PortalServer): travels and expenses (HTR), the travel side: the
// travel configuration of the user, companies and employees, the code tables, travels (download,
// send, copy), the approvers' travel requests and their advance, distances, company card
// transactions and the search of guests. It also holds what the expense side shares: records sent
// in operations (checked, renumbered when new, stored or removed with what hangs on them), the
// workflow of a request (send, cancel, reset, approve, reject) and the people a request is about.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsTravel;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetCreditCardTransactions;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetDataTravel;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetDistancesExpense;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetRequestsTravel;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetTablesTravel;
import com.renvalor.hrprotobuf.htr.HrWsHtrSearchGuestsExpense;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendCopyDataTravel;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendDataTravel;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

final class TravelServlets
{
	/** Record send status (RecordSendStatus.status) of the operations. */
	static final int INSERTED = 0, UPDATED = 1, DELETED = 2, UNCHANGED = 3;
	/** Workflow actions (WorkflowRequestAction) of the advance operations. */
	static final int NOTES = 0, APPROVE = 1, REJECT = 2, CANCEL = 3, RESET = 4, SEND = 5, ATTACHMENTS = 6;
	/** Request statuses (WorkflowRequestStatus), as the records hold them. */
	static final String LOCAL_DRAFT = "WorkflowRequestStatusLocalDraft", SERVER_DRAFT = "WorkflowRequestStatusServerDraft",
			PENDING = "WorkflowRequestStatusPending", APPROVED = "WorkflowRequestStatusApproved", CANCELED = "WorkflowRequestStatusCanceled";
	/** Refusal codes of this part, beside RecordSend's: not in this status, changed meanwhile, in use, not allowed. */
	static final String WRONG_STATUS = "20", CHANGED = "21", IN_USE = "22", NOT_ALLOWED = "23", WRONG_VALUE = "24";

	static final Kind HEADS = new Kind("htr_travel_heads", "key", "travel_nr", null);
	static final Kind ROUTES = new Kind("htr_travel_routes", "key", "route_nr", "key.travel_id");
	static final Kind TICKETS = new Kind("htr_travel_tickets", "key", "row_nr", "key.travel_id");
	static final Kind HOTELS = new Kind("htr_travel_hotels", "key", "row_nr", "key.travel_id");
	static final Kind RENTALS = new Kind("htr_travel_car_rentals", "key", "row_nr", "key.travel_id");
	static final Kind ADVANCES = new Kind("htr_travel_advances", "key", "row_nr", "key.travel_id");
	static final Kind ACCREFS = new Kind("htr_travel_accrefs", "key", "row_nr", "key.travel_id");
	static final List<Kind> TRAVEL = Arrays.asList(HEADS, ROUTES, TICKETS, HOTELS, RENTALS, ADVANCES, ACCREFS);

	private TravelServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(TravelServlets::config, "hftr_fwsmogetconfigtravel");
		r.add(TravelServlets::tables, "hftr_fwsmogettablestravel");
		r.add(TravelServlets::travels, "hftr_fwsmogetdatatravel");
		r.add(TravelServlets::sendTravels, "hftr_fwsmosenddatatravel");
		r.add(TravelServlets::copyTravel, "hftr_fwsmosendcopytravel");
		r.add(TravelServlets::travelRequests, "hftr_fwsmogetreqstravel");
		r.add(TravelServlets::advanceTravels, "hftr_fwsmoappreqstravel");
		r.add(TravelServlets::distances, "hftr_fwsmogetdistancesexpense");
		r.add(TravelServlets::cardTransactions, "hftr_fwsmogetcredcardtrans");
		r.add(TravelServlets::searchGuests, "hftr_fwsmosearchguestsexpense");
		TravelExpenseServlets.register(r);
		TravelLegacyServlets.register(r);
	}

	// ---------------------------------------------------------------------------------------------
	// configuration and tables

	/** The user (with the invoicing data and QR code of the default employee's company), the companies and the user's employees. */
	static String config(Call call)
	{
		User u = call.user();
		HrWsHtrGetConfigTravel.GetConfigTravelResponse.Builder b = HrWsHtrGetConfigTravel.GetConfigTravelResponse.newBuilder();
		JsonObject def = defaultEmployee(u);
		JsonObject user = new JsonObject();
		user.add("user", userBlock(call.store, Json.str(def, "IDCOMPANY"), Json.str(def, "IDEMPLOY")));
		JsonObject company = company(call.store, Json.str(def, "IDCOMPANY"));
		if (company != null && company.has("_invoice"))
			user.add("invoice", company.get("_invoice"));
		if (company != null && company.has("_invoice_qr_dms_id"))
			user.add("invoice_qr_dms_id", company.get("_invoice_qr_dms_id"));
		user.addProperty("is_approver_travel", isApprover(call.store, u));
		user.addProperty("is_approver_expense", isApprover(call.store, u));
		user.addProperty("has_previous_travel", !call.store.rows(HEADS.table, h -> owned(u, h, "key.employee")
				&& day(h, "data.data.start_date") != null && LocalDate.now().isAfter(day(h, "data.data.start_date"))).isEmpty());
		ProtoJson.merge(user, b.getUserBuilder());
		Set<String> companies = new LinkedHashSet<>(u.companies());
		for (JsonObject e : call.store.rows("htr_employees", e -> approves(u, e)))
			companies.add(Json.str(e, "_company"));
		ProtoJson.addAll(b, "companies", call.store.rows("htr_companies", c -> companies.contains(Json.str(c, "company_id"))));
		List<JsonObject> employees = new ArrayList<>();
		for (JsonObject e : u.employees())
		{
			String c = Json.str(e, "IDCOMPANY"), id = Json.str(e, "IDEMPLOY");
			JsonObject config = call.store.find("htr_employees", r -> Json.str(r, "_company").equals(c) && Json.str(r, "_employee").equals(id));
			JsonObject out = config == null ? new JsonObject() : config;
			out.add("data", employeeData(call.store, c, id));
			employees.add(out);
		}
		ProtoJson.addAll(b, "employees", employees);
		return Answers.protoCrc(call, b, 1);
	}

	/** The code tables of the user's companies (biohazard levels of pDTSTART..pDTEND). */
	static String tables(Call call)
	{
		HrWsHtrGetTablesTravel.GetTablesTravelResponse.Builder b = HrWsHtrGetTablesTravel.GetTablesTravelResponse.newBuilder();
		List<String> companies = call.user().companies();
		for (String list : new String[] { "car_types", "car_models", "refund_types", "car_refunds", "reasons", "contractual_treatments",
				"payment_types", "suppliers", "vat_rates", "expense_types", "merchant_categories", "customers", "costcenters", "joborders",
				"biohazard_travel_levels", "entities", "custom_item_routes" })
			ProtoJson.addAll(b, list, call.store.rows("htr_tables", r -> list.equals(Json.str(r, "_list")) && companies.contains(companyOf(r))
					&& (!list.equals("biohazard_travel_levels") || overlaps(call, r, "start_date", "end_date"))));
		return Answers.protoCrc(call, b, 1);
	}

	/** Distances between cities, and between the customers' offices and cities. */
	static String distances(Call call)
	{
		List<String> companies = call.user().companies();
		HrWsHtrGetDistancesExpense.GetDistancesResponse.Builder b = HrWsHtrGetDistancesExpense.GetDistancesResponse.newBuilder();
		ProtoJson.addAll(b, "distances", list(call.store, "distances"));
		ProtoJson.addAll(b, "customer_location_distances", call.store.rows("htr_tables", r -> "customer_location_distances".equals(Json.str(r, "_list"))
				&& companies.contains(companyOf(r))));
		return Answers.protoCrc(call, b, 1);
	}

	/** The company card transactions of the user's employees dated within pDTSTART..pDTEND. */
	static String cardTransactions(Call call)
	{
		User u = call.user();
		HrWsHtrGetCreditCardTransactions.GetCreditCardTransResponse.Builder b = HrWsHtrGetCreditCardTransactions.GetCreditCardTransResponse.newBuilder();
		ProtoJson.addAll(b, "transactions", call.store.rows("htr_card_transactions", t -> owned(u, t, "data.employee")
				&& call.inRange(day(t, "data.ref_date"))));
		return Answers.protoCrc(call, b, 1);
	}

	/**
	 * The people that may be guests of an expense (pVALUES: its type and guest type, the dates): those
	 * employed then whose name holds pFILTER, at most pLIMIT, each with the guest types of the expense
	 * type that take colleagues.
	 */
	static String searchGuests(Call call) throws Exception
	{
		HrWsHtrSearchGuestsExpense.SearchGuestExpenseParameter p = call.proto("pVALUES", HrWsHtrSearchGuestsExpense.SearchGuestExpenseParameter.getDefaultInstance());
		HrWsHtrSearchGuestsExpense.SearchGuestExpenseResponse.Builder b = HrWsHtrSearchGuestsExpense.SearchGuestExpenseResponse.newBuilder();
		String company = p.getExpenseTypeId().getCompanyId().trim(), type = p.getExpenseTypeId().getTypeId().trim();
		JsonObject expenseType = code(call.store, "expense_types", r -> Json.str(r, "id.company_id").equals(company) && Json.str(r, "id.type_id").equals(type));
		if (expenseType == null)
			return Answers.protoKo(call, b, RecordSend.UNKNOWN, "unknown expense type " + type);
		if (!Json.bool(expenseType, "has_guest"))
			return Answers.protoKo(call, b, NOT_ALLOWED, "expense type " + type + " takes no guests");
		List<Integer> types = new ArrayList<>();
		for (JsonObject g : Json.objects(expenseType.get("multi_guests_types")))
			if (Json.bool(g, "guest_mode.allow_internal") && (p.getMultiGuestTypeId() == 0 || p.getMultiGuestTypeId() == Json.integer(g, "type_id", 0)))
				types.add(Json.integer(g, "type_id", 0));
		if (p.getMultiGuestTypeId() != 0 && types.isEmpty())
			return Answers.protoKo(call, b, RecordSend.UNKNOWN, "guest type " + p.getMultiGuestTypeId() + " takes no colleagues");
		String filter = call.param("pFILTER").trim().toLowerCase();
		int limit = call.intParam("pLIMIT", 20);
		JsonObject values = ProtoJson.toJson(p);
		LocalDate start = day(values, "start_date"), end = day(values, "end_date");
		int found = 0;
		for (JsonObject person : people(call.store))
		{
			if (!Json.str(person, "company_id").equals(company))
				continue;
			String name = (Json.str(person, "last_name") + " " + Json.str(person, "first_name")).toLowerCase();
			LocalDate hired = day(person, "hire_date"), resigned = day(person, "resign_date");
			if (!name.contains(filter) || (end != null && hired != null && hired.isAfter(end)) || (start != null && resigned != null && resigned.isBefore(start)))
				continue;
			if (++found > limit)
			{
				b.setHasMoreRecords(true);
				break;
			}
			JsonObject guest = new JsonObject();
			guest.add("user", userBlock(call.store, Json.str(person, "company_id"), Json.str(person, "employee_id")));
			JsonArray ids = new JsonArray();
			types.forEach(ids::add);
			guest.add("multi_guest_type_ids", ids);
			ProtoJson.addAll(b, "guests", Collections.singletonList(guest));
		}
		return Answers.proto(call, b, 1);
	}

	// ---------------------------------------------------------------------------------------------
	// travels

	/** The user's travels within pDTSTART..pDTEND (or those in pTARGETS), with all their details. */
	static String travels(Call call) throws Exception
	{
		User u = call.user();
		List<JsonElement> targets = targets(call, HrWsHtrGetDataTravel.GetDataTravelTargets.getDefaultInstance());
		List<JsonObject> heads = call.store.rows(HEADS.table, h -> owned(u, h, "key.employee")
				&& (targets.isEmpty() ? overlaps(call, h, "data.data.start_date", "data.data.end_date") : targets.contains(h.get("key"))));
		HrWsHtrGetDataTravel.GetDataTravelResponse.Builder b = HrWsHtrGetDataTravel.GetDataTravelResponse.newBuilder();
		addTravels(call.store, b, heads, "travel_headers", "travel_routes", "travel_tickets", "travel_hotels", "travel_car_rentals", "travel_advances", "travel_accrefs");
		return Answers.protoCrc(call, b, 2);
	}

	/**
	 * Travels sent by the app (pOPERATIONS): each head with its routes, tickets, hotels, car rentals,
	 * advances and accounting references. A new travel gets its number, stored as a draft of the
	 * server; a deleted one goes with all its details. Each record comes back accepted or refused.
	 */
	static String sendTravels(Call call) throws Exception
	{
		HrWsHtrSendDataTravel.SendDataTravelParameter p = call.proto("pOPERATIONS", HrWsHtrSendDataTravel.SendDataTravelParameter.getDefaultInstance());
		Sending s = new Sending(call, TRAVEL);
		for (HrWsHtrSendDataTravel.SendDataTravelParameter.Operation op : p.getOperationsList())
		{
			Batch batch = new Batch();
			s.take(batch, op, "travel_header", HEADS, "errors", "travel_headers", (rec, status, stored) -> checkTravel(call, rec, status, stored), TravelServlets::asTravelDraft);
			s.take(batch, op, "travel_routes", ROUTES, "errors_routes", "travel_routes", travelChild(call, rec -> checkRoute(call, rec)), null);
			s.take(batch, op, "travel_tickets", TICKETS, "errors_tickets", "travel_tickets", travelChild(call, rec -> checkTicket(call, rec)), null);
			s.take(batch, op, "travel_hotels", HOTELS, "errors_hotels", "travel_hotels", travelChild(call, rec -> first(
					RecordSend.missing(rec, "data.checkin_date", "data.checkout_date"), order(rec, "data.checkin_date", "data.checkout_date"),
					place(call.store, Json.str(rec, "data.country_id"), Json.str(rec, "data.city_id")))), null);
			s.take(batch, op, "travel_car_rentals", RENTALS, "errors_car_rentals", "travel_car_rentals", travelChild(call, rec -> first(
					RecordSend.missing(rec, "data.pickup_date", "data.dropoff_date"), order(rec, "data.pickup_date", "data.dropoff_date"),
					place(call.store, Json.str(rec, "data.pickup_country_id"), Json.str(rec, "data.pickup_city_id")),
					place(call.store, Json.str(rec, "data.dropoff_country_id"), Json.str(rec, "data.dropoff_city_id")))), null);
			s.take(batch, op, "travel_advances", ADVANCES, "errors_advances", "travel_advances", travelChild(call, rec -> checkAdvance(call, rec)), null);
			s.take(batch, op, "travel_accrefs", ACCREFS, "errors_accrefs", "travel_accrefs", travelChild(call,
					rec -> checkAccRef(call.store, Json.str(rec, "key.travel_id.employee.company_id"), rec, "data.acc_ref")), null);
		}
		HrWsHtrSendDataTravel.SendDataTravelResponse.Builder b = HrWsHtrSendDataTravel.SendDataTravelResponse.newBuilder();
		s.answer(b, TravelServlets::present);
		return Answers.proto(call, b, 2);
	}

	/** A copy of one of the user's travels (pOPERATIONS: its key) as a new draft, with all its details. */
	static String copyTravel(Call call) throws Exception
	{
		HrWsHtrSendCopyDataTravel.SendCopyTravelParameter p = call.proto("pOPERATIONS", HrWsHtrSendCopyDataTravel.SendCopyTravelParameter.getDefaultInstance());
		HrWsHtrSendCopyDataTravel.SendCopyTravelResponse.Builder b = HrWsHtrSendCopyDataTravel.SendCopyTravelResponse.newBuilder();
		JsonObject key = ProtoJson.toJson(p.getIdent());
		JsonObject head = byKey(call.store, HEADS, key);
		if (head == null || !owned(call.user(), head, "key.employee"))
			return Answers.protoKo(call, b, RecordSend.NOT_FOUND, "no travel " + travelName(key) + " of yours");
		List<JsonObject> heads = new ArrayList<>();
		synchronized (call.store)
		{
			JsonObject copy = head.deepCopy();
			JsonObject newKey = copy.getAsJsonObject("key");
			newKey.addProperty("travel_nr", nextNumber(call.store, HEADS, newKey));
			copy.addProperty("row_uid", "TRV-" + UUID.randomUUID());
			copy.remove("_notes");
			asDraft(copy);
			Json.set(copy, "data.status.was_rejected", new JsonPrimitive(false));
			call.store.put(HEADS.table, r -> false, copy);
			for (Kind kind : TRAVEL.subList(1, TRAVEL.size()))
				for (JsonObject child : children(call.store, kind, key))
				{
					Json.set(child, kind.headPath, newKey.deepCopy());
					child.addProperty("row_uid", "TRD-" + UUID.randomUUID());
					call.store.put(kind.table, r -> false, child);
				}
			heads.add(copy);
		}
		addTravels(call.store, b, heads, "travel_headers", "travel_routes", "travel_tickets", "travel_hotels", "travel_car_rentals", "travel_advances", "travel_accrefs");
		return Answers.proto(call, b, 2);
	}

	/** The travels the user approves (those sent, within pDTSTART..pDTEND or in pTARGETS), with routes, advances and references. */
	static String travelRequests(Call call) throws Exception
	{
		User u = call.user();
		List<JsonElement> targets = targets(call, HrWsHtrGetRequestsTravel.GetRequestsTravelTargets.getDefaultInstance());
		List<JsonObject> heads = call.store.rows(HEADS.table, h -> approves(call.store, u, h, "key.employee") && wasSent(h, "data.status")
				&& (targets.isEmpty() ? overlaps(call, h, "data.data.start_date", "data.data.end_date") : targets.contains(h.get("key"))));
		HrWsHtrGetRequestsTravel.GetRequestsTravelResponse.Builder b = HrWsHtrGetRequestsTravel.GetRequestsTravelResponse.newBuilder();
		List<JsonObject> requests = new ArrayList<>();
		for (JsonObject h : heads)
			requests.add(travelWorkflow(call, h));
		ProtoJson.addAll(b, "requests", requests);
		List<JsonObject> details = new ArrayList<>(requests);
		for (Object[] kind : new Object[][] { { "travel_routes", ROUTES }, { "travel_advances", ADVANCES }, { "travel_accrefs", ACCREFS } })
		{
			List<JsonObject> records = new ArrayList<>();
			for (JsonObject h : heads)
				for (JsonObject r : children(call.store, (Kind) kind[1], h.getAsJsonObject("key")))
					records.add(present((Kind) kind[1], call.store, r));
			ProtoJson.addAll(b, (String) kind[0], records);
			details.addAll(records);
		}
		b.addAllCountryIds(countries(details));
		return Answers.protoCrc(call, b, 1);
	}

	/** Actions on travels (pOPERATIONS): the owner sends, cancels or resets, an approver approves or rejects. */
	static String advanceTravels(Call call) throws Exception
	{
		HrWsHtrAdvRequestsTravel.AdvanceRequestTravelParameter p = call.proto("pOPERATIONS", HrWsHtrAdvRequestsTravel.AdvanceRequestTravelParameter.getDefaultInstance());
		RecordSend send = new RecordSend();
		List<JsonObject> requests = new ArrayList<>();
		for (HrWsHtrAdvRequestsTravel.AdvanceRequestTravelParameter.Operation op : p.getOperationsList())
		{
			JsonObject key = ProtoJson.toJson(op.getKey());
			RecordSend.Refusal r;
			synchronized (call.store)
			{
				JsonObject head = byKey(call.store, HEADS, key);
				r = head == null ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no travel " + travelName(key))
						: advance(call, HEADS, head, "key.employee", op.getActionValue(), op.getCrc(), op.getNotes(), TravelServlets::travelRule);
			}
			if (send.add(op.getStatus().getIdentifier(), key, r).accepted())
				requests.add(travelWorkflow(call, byKey(call.store, HEADS, key)));
		}
		HrWsHtrAdvRequestsTravel.AdvanceRequestTravelResponse.Builder b = HrWsHtrAdvRequestsTravel.AdvanceRequestTravelResponse.newBuilder();
		send.addProtoErrors(b, "errors");
		ProtoJson.addAll(b, "requests", requests);
		return Answers.proto(call, b, 1);
	}

	/** What travels add to the workflow: a travel in use by an expense report past its draft can't be cancelled or reset. */
	private static RecordSend.Refusal travelRule(Call call, JsonObject head, int action)
	{
		if (action != CANCEL && action != RESET && action != SEND)
			return null;
		if (action == SEND)
			return children(call.store, ROUTES, head.getAsJsonObject("key")).isEmpty() ? new RecordSend.Refusal(RecordSend.MISSING, "the travel has no route") : null;
		for (JsonObject rt : call.store.rows(TravelExpenseServlets.TRAVELS.table, rt -> head.get("key").equals(Json.at(rt, "data.travel_id"))))
		{
			JsonObject report = byKey(call.store, TravelExpenseServlets.HEADS, Json.at(rt, "key.report_id").getAsJsonObject());
			if (report != null && !isDraft(report, "data.status"))
				return new RecordSend.Refusal(IN_USE, "the travel is in expense report " + reportName(report.getAsJsonObject("key")));
		}
		return null;
	}

	/** The travel's head, routes and details as the client reads them into the builder's lists, with the countries named. */
	static void addTravels(Store store, Message.Builder b, List<JsonObject> heads, String... fields)
	{
		List<JsonObject> all = new ArrayList<>();
		for (int i = 0; i < TRAVEL.size(); i++)
		{
			List<JsonObject> records = new ArrayList<>();
			for (JsonObject h : heads)
				if (i == 0)
					records.add(present(HEADS, store, h));
				else
					for (JsonObject r : children(store, TRAVEL.get(i), h.getAsJsonObject("key")))
						records.add(present(TRAVEL.get(i), store, r));
			ProtoJson.addAll(b, fields[i], records);
			all.addAll(records);
		}
		FieldDescriptor countries = b.getDescriptorForType().findFieldByName("country_ids");
		if (countries != null)
			for (String c : countries(all))
				b.addRepeatedField(countries, c);
	}

	/** A travel's workflow record, as the user sees it: its status, data, employee and what the user may do. */
	static JsonObject travelWorkflow(Call call, JsonObject head)
	{
		JsonObject shown = present(HEADS, call.store, head);
		JsonObject w = new JsonObject();
		w.add("last_modify", head.get("last_modify"));
		w.add("key", head.get("key"));
		JsonObject d = workflowData(call, head, "data.status", "key.employee");
		d.add("data", Json.at(shown, "data.data"));
		w.add("data", d);
		w.addProperty("crc", Json.str(shown, "crc"));
		return w;
	}

	// ---------------------------------------------------------------------------------------------
	// travel checks

	/** A travel head: of one of the user's employees, with dates, reason and destination known, changed only while a draft. */
	static RecordSend.Refusal checkTravel(Call call, JsonObject rec, int status, JsonObject stored)
	{
		if (status == DELETED)
		{
			RecordSend.Refusal r = first(RecordSend.notOwned(call, Json.str(stored, "key.employee.company_id"), Json.str(stored, "key.employee.employee_id")),
					editable(stored, "data.status", "travel"));
			if (r != null)
				return r;
			for (JsonObject rt : call.store.rows(TravelExpenseServlets.TRAVELS.table, rt -> stored.get("key").equals(Json.at(rt, "data.travel_id"))))
				return new RecordSend.Refusal(IN_USE, "the travel is in expense report " + reportName(Json.at(rt, "key.report_id").getAsJsonObject()));
			return null;
		}
		String company = Json.str(rec, "key.employee.company_id");
		return first(RecordSend.missing(rec, "key.employee.company_id", "key.employee.employee_id", "data.data.start_date", "data.data.end_date"),
				RecordSend.notOwned(call, company, Json.str(rec, "key.employee.employee_id")),
				stored == null ? null : editable(stored, "data.status", "travel"),
				order(rec, "data.data.start_date", "data.data.end_date"),
				reason(call.store, company, Json.str(rec, "data.data.reason_id.reason_id")),
				place(call.store, Json.str(rec, "data.data.country_id"), Json.str(rec, "data.data.city_id")),
				treatment(call.store, company, Json.str(rec, "data.data.contractual_treatment.contractual_treatment_id")),
				office(call.store, Json.at(rec, "data.data.customer_office_id")),
				RecordSend.unknown(call.store, "currencies", "id", Json.str(rec, "data.data.currency_id"), "currency"));
	}

	/** A detail of a travel: its travel there, the user's, still a draft. */
	static RecordSend.Refusal checkTravelChild(Call call, JsonObject rec)
	{
		JsonElement key = Json.at(rec, "key.travel_id");
		JsonObject head = key == null ? null : byKey(call.store, HEADS, key.getAsJsonObject());
		if (head == null)
			return new RecordSend.Refusal(RecordSend.NOT_FOUND, "no travel " + (key == null ? "" : travelName(key.getAsJsonObject())));
		return first(RecordSend.notOwned(call, Json.str(head, "key.employee.company_id"), Json.str(head, "key.employee.employee_id")),
				editable(head, "data.status", "travel"));
	}

	/** The checks of a travel's detail: its travel's, then (unless a deletion) more. */
	private static Check travelChild(Call call, java.util.function.Function<JsonObject, RecordSend.Refusal> more)
	{
		return (rec, status, stored) -> {
			RecordSend.Refusal r = checkTravelChild(call, status == DELETED ? stored : rec);
			return r != null || status == DELETED ? r : more.apply(rec);
		};
	}

	private static RecordSend.Refusal checkRoute(Call call, JsonObject rec)
	{
		JsonObject head = byKey(call.store, HEADS, Json.at(rec, "key.travel_id").getAsJsonObject());
		LocalDate depart = day(rec, "data.route.depart_date"), start = day(head, "data.data.start_date"), end = day(head, "data.data.end_date");
		return first(RecordSend.missing(rec, "data.route.depart_date", "data.route.depart_country_id", "data.route.arrival_country_id"),
				order(rec, "data.route.depart_date", "data.route.arrival_date"),
				depart != null && start != null && end != null && (depart.isBefore(start) || depart.isAfter(end))
						? new RecordSend.Refusal(WRONG_VALUE, "route of " + depart + " outside the travel") : null,
				place(call.store, Json.str(rec, "data.route.depart_country_id"), Json.str(rec, "data.route.depart_city_id")),
				place(call.store, Json.str(rec, "data.route.arrival_country_id"), Json.str(rec, "data.route.arrival_city_id")),
				reason(call.store, Json.str(head, "key.employee.company_id"), Json.str(rec, "data.route.reason_id.reason_id")),
				office(call.store, Json.at(rec, "data.route.depart_customer_office_id")),
				office(call.store, Json.at(rec, "data.route.arrival_customer_office_id")));
	}

	private static RecordSend.Refusal checkTicket(Call call, JsonObject rec)
	{
		JsonObject company = company(call.store, Json.str(rec, "key.travel_id.employee.company_id"));
		String service = Json.str(rec, "data.travel_service_id.travel_service_id");
		return first(RecordSend.missing(rec, "data.travel_service_id.travel_service_id", "data.depart_date"),
				inCompany(company, "travel_services", service) ? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown travel service " + service),
				order(rec, "data.depart_date", "data.arrival_date"),
				place(call.store, Json.str(rec, "data.depart_country_id"), Json.str(rec, "data.depart_city_id")),
				place(call.store, Json.str(rec, "data.arrival_country_id"), Json.str(rec, "data.arrival_city_id")));
	}

	private static RecordSend.Refusal checkAdvance(Call call, JsonObject rec)
	{
		JsonObject company = company(call.store, Json.str(rec, "key.travel_id.employee.company_id"));
		String mode = Json.str(rec, "data.advance_supply_mode_id.advance_supply_mode_id"), currency = Json.str(rec, "data.amount.currency_id");
		boolean banned = false;
		for (JsonObject c : Json.objects(company == null ? null : company.get("advances_banned_currencies")))
			banned |= Json.str(c, "id").equals(currency);
		return first(RecordSend.missing(rec, "data.advance_supply_mode_id.advance_supply_mode_id", "data.amount.currency_id"),
				positive(rec, "data.amount.amount", "advance"),
				inCompany(company, "advance_supply_modes", mode) ? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown advance supply mode " + mode),
				RecordSend.unknown(call.store, "currencies", "id", currency, "currency"),
				banned ? new RecordSend.Refusal(NOT_ALLOWED, "no advances in " + currency) : null);
	}

	/** An accounting reference: percentage within 0..100, job order and cost center known. */
	static RecordSend.Refusal checkAccRef(Store store, String company, JsonObject rec, String path)
	{
		JsonElement pct = Json.at(rec, path + ".percentage");
		String job = Json.str(rec, path + ".joborder_id.joborder_id"), center = Json.str(rec, path + ".costcenter_id.cost_center_id");
		return first(pct != null && (pct.getAsDouble() < 0 || pct.getAsDouble() > 100) ? new RecordSend.Refusal(WRONG_VALUE, "percentage " + pct + " not within 0..100") : null,
				job.isEmpty() || known(store, "joborders", r -> Json.str(r, "id.company_id").equals(company) && Json.str(r, "id.joborder_id").equals(job))
						? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown job order " + job),
				center.isEmpty() || known(store, "costcenters", r -> Json.str(r, "id.company_id").equals(company) && Json.str(r, "id.cost_center_id").equals(center))
						? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown cost center " + center));
	}

	/** A travel head as a draft of the server, with the year and month of its start when they were not sent. */
	static void asTravelDraft(JsonObject head)
	{
		LocalDate start = day(head, "data.data.start_date");
		if (start != null && Json.integer(head, "key.year", 0) <= 0)
			Json.set(head, "key.year", new JsonPrimitive(start.getYear()));
		if (start != null && Json.integer(head, "data.data.month", 0) <= 0)
			Json.set(head, "data.data.month", new JsonPrimitive(start.getMonthValue()));
		asDraft(head);
	}

	/** The head, stored as a draft of the server (a rejected one stays marked so), modified now. */
	static void asDraft(JsonObject head)
	{
		Json.set(head, "data.status.status", new JsonPrimitive(SERVER_DRAFT));
		Json.set(head, "data.status.status_description", new JsonPrimitive(statusText(SERVER_DRAFT)));
		head.addProperty("last_modify", now());
	}

	/** A record as the app reads it: for a travel head its summary, and the content code of it all. */
	static JsonObject present(Kind kind, Store store, JsonObject rec)
	{
		JsonObject r = rec.deepCopy();
		if (kind == HEADS)
		{
			JsonObject key = r.getAsJsonObject("key");
			JsonObject summary = new JsonObject();
			summary.addProperty("has_advances", !children(store, ADVANCES, key).isEmpty());
			for (JsonObject t : children(store, TICKETS, key))
			{
				String service = Json.str(t, "data.travel_service_id.travel_service_id");
				if (Arrays.asList("FLIGHT", "TRAIN", "FERRY").contains(service))
					summary.addProperty("has_" + service.toLowerCase(), true);
			}
			summary.addProperty("has_hotel", !children(store, HOTELS, key).isEmpty());
			summary.addProperty("has_car_rental", !children(store, RENTALS, key).isEmpty());
			Json.set(r, "data.data.summary", summary);
			if (!r.has("last_modify"))
				r.addProperty("last_modify", now());
		}
		return withCrc(r);
	}

	// ---------------------------------------------------------------------------------------------
	// sending records in operations

	/**
	 * One kind of record the app sends: its table, the path of its key, the key's own number, the
	 * path of its head's key (null for a head: a refused head refuses the rest of its operation).
	 */
	static final class Kind
	{
		final String table, keyPath, numberField, headPath;

		Kind(String table, String keyPath, String numberField, String headPath)
		{
			this.table = table;
			this.keyPath = keyPath;
			this.numberField = numberField;
			this.headPath = headPath;
		}

		boolean isHead()
		{
			return headPath == null;
		}
	}

	/** The checks of a record: rec as sent (keys renamed), its status, the stored one (null if none). */
	interface Check
	{
		RecordSend.Refusal test(JsonObject rec, int status, JsonObject stored);
	}

	/**
	 * One operation of a send: the keys of new records renamed to the numbers given (where a record
	 * holds a key of that record's kind: its message type), the attachments' new ids, the head's refusal.
	 */
	static final class Batch
	{
		final List<Object[]> keys = new ArrayList<>();
		final Map<Integer, Integer> dms = new LinkedHashMap<>();
		RecordSend.Refusal headRefusal;

		JsonObject apply(Message record)
		{
			JsonObject r = ProtoJson.toJson(record);
			for (Object[] k : keys)
				r = (JsonObject) replace(r, record.getDescriptorForType(), (JsonObject) k[0], (JsonObject) k[1], (Descriptor) k[2]);
			renameDms(r);
			return r;
		}

		private void renameDms(JsonObject o)
		{
			for (Map.Entry<String, JsonElement> e : o.entrySet())
				if (e.getValue().isJsonObject())
					renameDms(e.getValue().getAsJsonObject());
				else if (e.getKey().endsWith("dms_id") && e.getValue().isJsonPrimitive() && dms.containsKey(e.getValue().getAsInt()))
					e.setValue(new JsonPrimitive(dms.get(e.getValue().getAsInt())));
		}
	}

	/** A send under way: per errors list its results, per records list the accepted records' ids. */
	static final class Sending
	{
		final Call call;
		final List<Kind> family;
		final Map<String, RecordSend> errors = new LinkedHashMap<>();
		final Map<String, Kind> kinds = new LinkedHashMap<>();
		final Map<String, List<String>> records = new LinkedHashMap<>();

		Sending(Call call, List<Kind> family)
		{
			this.call = call;
			this.family = family;
		}

		/**
		 * The operations at path of op (records of kind): each refused when the batch's head was, or
		 * by check; accepted ones are renumbered when new and stored (prepare changes them first), or
		 * removed with what hangs on them. A head refused refuses the rest of its batch.
		 */
		void take(Batch batch, Message op, String path, Kind kind, String errorsField, String recordsField, Check check, Consumer<JsonObject> prepare)
		{
			RecordSend send = errors.computeIfAbsent(errorsField, f -> new RecordSend());
			kinds.put(recordsField, kind);
			List<String> accepted = records.computeIfAbsent(recordsField, f -> new ArrayList<>());
			for (Message item : at(op, path))
			{
				Message record = (Message) item.getField(item.getDescriptorForType().findFieldByName("record"));
				WebServiceResponses.RecordSendStatus st = (WebServiceResponses.RecordSendStatus) item.getField(item.getDescriptorForType().findFieldByName("status"));
				int status = st.getStatusValue();
				synchronized (call.store)
				{
					JsonObject rec = batch.apply(record);
					String uid = Json.str(rec, "row_uid").isEmpty() ? st.getIdentifier() : Json.str(rec, "row_uid");
					JsonObject stored = call.store.find(kind.table, r -> Json.str(r, "row_uid").equals(uid));
					JsonElement key = kind.keyPath == null ? null : Json.at(rec, kind.keyPath);
					if (stored == null && key != null && kind.numberField != null && Json.integer(key.getAsJsonObject(), kind.numberField, 0) > 0)
						stored = byKey(call.store, kind, key.getAsJsonObject());	// the app's copy got another row id (from a workflow record)
					String storedUid = stored == null ? uid : Json.str(stored, "row_uid");
					RecordSend.Refusal refusal = batch.headRefusal;
					if (refusal == null && status == DELETED && stored == null)
						refusal = new RecordSend.Refusal(RecordSend.NOT_FOUND, "no such record " + uid);
					if (refusal == null && status != UNCHANGED)
						refusal = first(status == DELETED ? null : RecordSend.missing(rec, "row_uid"), check.test(rec, status, stored));
					RecordSend.Result r = send.add(uid, rec, refusal);
					if (kind.isHead() && !r.accepted())
						batch.headRefusal = new RecordSend.Refusal(refusal.code, "its " + kind.table.replaceAll(".*_", "").replaceAll("s$", "") + " was refused: " + refusal.text);
					if (!r.accepted())
						continue;
					if (status == DELETED)
						removeWith(call.store, family, kind, stored);
					else if (status != UNCHANGED || stored == null)
					{
						JsonObject own = kind.numberField == null ? null : Json.at(rec, kind.keyPath).getAsJsonObject(), old = own == null ? null : own.deepCopy();
						if (prepare != null)
							prepare.accept(rec);
						if (own != null)
						{
							if (Json.integer(own, kind.numberField, 0) <= 0)
								own.addProperty(kind.numberField, nextNumber(call.store, kind, own));
							if (!own.equals(old))
								batch.keys.add(new Object[] { old, own.deepCopy(), record.getDescriptorForType().findFieldByName(kind.keyPath).getMessageType() });
						}
						rec.remove("crc");
						if (stored == null)
							rec.addProperty("_user", call.user().username());
						else
						{
							for (Map.Entry<String, JsonElement> e : stored.entrySet())
								if (e.getKey().startsWith("_"))
									rec.add(e.getKey(), e.getValue());
						}
						call.store.put(kind.table, x -> Json.str(x, "row_uid").equals(uid) || Json.str(x, "row_uid").equals(storedUid), rec);
					}
					if (status != DELETED)
						accepted.add(uid);
				}
			}
		}

		/** Every errors list's results and every records list's accepted records (as present shows them) into the answer. */
		void answer(Message.Builder b, Presenter present)
		{
			for (Map.Entry<String, RecordSend> e : errors.entrySet())
				e.getValue().addProtoErrors(b, e.getKey());
			for (Map.Entry<String, List<String>> e : records.entrySet())
			{
				Kind kind = kinds.get(e.getKey());
				List<JsonObject> out = new ArrayList<>();
				for (String uid : e.getValue())
				{
					JsonObject rec = call.store.find(kind.table, r -> Json.str(r, "row_uid").equals(uid));
					if (rec != null)
						out.add(present.show(kind, call.store, rec));
				}
				ProtoJson.addAll(b, e.getKey(), out);
			}
		}
	}

	interface Presenter
	{
		JsonObject show(Kind kind, Store store, JsonObject rec);
	}

	/** The operations at a dotted path of op: a message field, a repeated one, or fields of repeated ones. */
	static List<Message> at(Message op, String path)
	{
		List<Message> out = new ArrayList<>();
		collect(op, path.split("\\."), 0, out);
		return out;
	}

	private static void collect(Message m, String[] parts, int i, List<Message> out)
	{
		FieldDescriptor f = m.getDescriptorForType().findFieldByName(parts[i]);
		List<Message> items = new ArrayList<>();
		if (f.isRepeated())
			for (Object o : (List<?>) m.getField(f))
				items.add((Message) o);
		else if (m.hasField(f))
			items.add((Message) m.getField(f));
		for (Message item : items)
			if (i == parts.length - 1)
				out.add(item);
			else
				collect(item, parts, i + 1, out);
	}

	/** e (a message of type d) with every message of the given type equal to from replaced by to. */
	static JsonElement replace(JsonElement e, Descriptor d, JsonObject from, JsonObject to, Descriptor type)
	{
		if (e.isJsonObject())
		{
			if (d == type && e.equals(from))
				return to.deepCopy();
			JsonObject out = new JsonObject();
			for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet())
			{
				FieldDescriptor f = d.findFieldByName(entry.getKey());
				out.add(entry.getKey(), f == null || f.getJavaType() != FieldDescriptor.JavaType.MESSAGE ? entry.getValue()
						: replace(entry.getValue(), f.getMessageType(), from, to, type));
			}
			return out;
		}
		if (e.isJsonArray())
		{
			JsonArray out = new JsonArray();
			for (JsonElement item : e.getAsJsonArray())
				out.add(replace(item, d, from, to, type));
			return out;
		}
		return e;
	}

	/** The next free number of kind's key (1 past the highest stored among the keys equal but for it). */
	static int nextNumber(Store store, Kind kind, JsonObject key)
	{
		JsonObject scope = key.deepCopy();
		scope.remove(kind.numberField);
		int next = 1;
		for (JsonObject r : store.rows(kind.table))
		{
			JsonElement k = Json.at(r, kind.keyPath);
			if (k == null || !k.isJsonObject())
				continue;
			JsonObject other = k.getAsJsonObject().deepCopy();
			int n = Json.integer(other, kind.numberField, 0);
			other.remove(kind.numberField);
			if (other.equals(scope))
				next = Math.max(next, n + 1);
		}
		return next;
	}

	/** Removes rec (of kind) and, from its family's tables, all that holds its key or names its row id, and so on down. */
	static void removeWith(Store store, List<Kind> family, Kind kind, JsonObject rec)
	{
		List<Object[]> gone = new ArrayList<>();
		gone.add(new Object[] { kind, rec });
		for (int i = 0; i < gone.size(); i++)
		{
			Kind gk = (Kind) gone.get(i)[0];
			JsonObject g = (JsonObject) gone.get(i)[1];
			String uid = Json.str(g, "row_uid");
			JsonElement key = gk.keyPath == null ? null : Json.at(g, gk.keyPath);
			store.remove(gk.table, r -> Json.str(r, "row_uid").equals(uid));
			for (Kind k : family)
			{
				Predicate<JsonObject> hangs = r -> (key != null && holds(r, key)) || names(r, uid);
				for (JsonObject r : store.rows(k.table, hangs))
					gone.add(new Object[] { k, r });
				store.remove(k.table, hangs);
			}
		}
	}

	/** True when e holds an object equal to what. */
	static boolean holds(JsonElement e, JsonElement what)
	{
		if (e.equals(what))
			return true;
		if (e.isJsonObject())
			for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet())
				if (holds(entry.getValue(), what))
					return true;
		return false;
	}

	/** True when a field of r (at any depth) other than its own row id names uid: a record that hangs on uid's. */
	static boolean names(JsonObject r, String uid)
	{
		for (Map.Entry<String, JsonElement> e : r.entrySet())
			if (e.getValue().isJsonObject() ? names(e.getValue().getAsJsonObject(), uid)
					: !e.getKey().equals("row_uid") && e.getKey().endsWith("row_uid") && e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals(uid))
				return true;
		return false;
	}

	/** The stored record of kind with that key, or null. */
	static JsonObject byKey(Store store, Kind kind, JsonObject key)
	{
		return store.find(kind.table, r -> key.equals(Json.at(r, kind.keyPath)));
	}

	/** The records of kind that hang on the head's key. */
	static List<JsonObject> children(Store store, Kind kind, JsonObject headKey)
	{
		return store.rows(kind.table, r -> headKey.equals(Json.at(r, kind.headPath)));
	}

	/** rec with "crc": the hex CRC32 of what the app is sent of it. */
	static JsonObject withCrc(JsonObject rec)
	{
		JsonObject r = rec.deepCopy();
		r.remove("crc");
		r.addProperty("crc", Long.toHexString(Answers.crc(Json.wire(r).toString().getBytes(StandardCharsets.UTF_8))));
		return r;
	}

	/** The keys in pTARGETS (empty when not sent), as the targets message of the servlet holds them. */
	static List<JsonElement> targets(Call call, Message prototype) throws Exception
	{
		List<JsonElement> out = new ArrayList<>();
		if (call.param("pTARGETS").trim().isEmpty())
			return out;
		JsonObject t = ProtoJson.toJson(call.proto("pTARGETS", prototype));
		if (t.has("keys"))
			t.getAsJsonArray("keys").forEach(out::add);
		return out;
	}

	// ---------------------------------------------------------------------------------------------
	// workflow

	interface Rule
	{
		RecordSend.Refusal test(Call call, JsonObject head, int action);
	}

	/**
	 * An action on a request (kind's head): the owner (of the employee at employeePath) sends a draft,
	 * cancels or resets a pending or approved one; an approver of the employee approves or rejects a
	 * pending one (rejecting sends it back as a draft, marked rejected); either changes the notes. An
	 * approver's crc other than the head's current one means the request changed since the approver's
	 * list was downloaded. The stored head changes with the status.
	 */
	static RecordSend.Refusal advance(Call call, Kind kind, JsonObject head, String employeePath, int action, String crc, String notes, Rule rule)
	{
		User u = call.user();
		boolean owner = owned(u, head, employeePath), approver = approves(call.store, u, head, employeePath);
		String status = status(head, "data.status");
		String name = kind == HEADS ? "travel " + travelName(head.getAsJsonObject("key")) : "expense report " + reportName(head.getAsJsonObject("key"));
		if (!owner && !approver)
			return new RecordSend.Refusal(RecordSend.NOT_OWNED, "the " + name + " is not yours to handle");
		String current = Json.str(kind == HEADS ? present(HEADS, call.store, head) : TravelExpenseServlets.present(TravelExpenseServlets.HEADS, call.store, head), "crc");
		if ((action == APPROVE || action == REJECT) && !crc.trim().isEmpty() && !crc.trim().equals("0") && !crc.trim().equalsIgnoreCase(current))
			return new RecordSend.Refusal(CHANGED, "the " + name + " changed meanwhile: download it again");
		String next;
		boolean rejected = Json.bool(head, "data.status.was_rejected");
		switch (action)
		{
			case SEND:
				if (!owner)
					return new RecordSend.Refusal(NOT_ALLOWED, "only its employee sends the " + name);
				next = PENDING;
				if (!status.equals(SERVER_DRAFT))
					return wrongStatus(name, status);
				break;
			case CANCEL:
			case RESET:
				if (!owner)
					return new RecordSend.Refusal(NOT_ALLOWED, "only its employee cancels or resets the " + name);
				if (!status.equals(PENDING) && !status.equals(APPROVED))
					return wrongStatus(name, status);
				next = action == CANCEL ? CANCELED : SERVER_DRAFT;
				rejected = false;
				break;
			case APPROVE:
			case REJECT:
				if (!approver)
					return new RecordSend.Refusal(NOT_ALLOWED, "you don't approve the " + name);
				if (!status.equals(PENDING))
					return wrongStatus(name, status);
				JsonObject company = company(call.store, Json.str(head, employeePath + ".company_id"));
				if (action == REJECT && notes.trim().isEmpty() && company != null
						&& Json.bool(company, kind == HEADS ? "has_mandatory_reject_notes_travel" : "has_mandatory_reject_notes_expense"))
					return new RecordSend.Refusal(RecordSend.MISSING, "a rejection needs notes");
				next = action == APPROVE ? APPROVED : SERVER_DRAFT;
				rejected = action == REJECT;
				break;
			case NOTES:
			case ATTACHMENTS:
				next = status;
				break;
			default:
				return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown action " + action);
		}
		RecordSend.Refusal r = rule.test(call, head, action);
		if (r != null)
			return r;
		String uid = Json.str(head, "row_uid"), nextStatus = next;
		boolean wasRejected = rejected;
		call.store.update(kind.table, h -> Json.str(h, "row_uid").equals(uid), h -> {
			Json.set(h, "data.status.status", new JsonPrimitive(nextStatus));
			Json.set(h, "data.status.status_description", new JsonPrimitive(statusText(nextStatus)));
			Json.set(h, "data.status.was_rejected", new JsonPrimitive(wasRejected));
			h.addProperty("last_modify", now());
			if (!notes.trim().isEmpty() || action == NOTES)
				h.addProperty("_notes", notes.trim());
		});
		return null;
	}

	private static RecordSend.Refusal wrongStatus(String name, String status)
	{
		return new RecordSend.Refusal(WRONG_STATUS, "the " + name + " is " + statusText(status).toLowerCase());
	}

	/** The workflow data of a request for the user: status, what the user may do, the notes and the employee. */
	static JsonObject workflowData(Call call, JsonObject head, String statusPath, String employeePath)
	{
		User u = call.user();
		String status = status(head, statusPath);
		boolean owner = owned(u, head, employeePath), approver = approves(call.store, u, head, employeePath);
		JsonObject d = new JsonObject();
		d.add("status", Json.at(head, statusPath));
		d.addProperty("can_cancel", owner && (status.equals(PENDING) || status.equals(APPROVED)));
		d.addProperty("can_approve", approver && status.equals(PENDING));
		d.addProperty("can_reject", approver && status.equals(PENDING));
		d.addProperty("notes", Json.str(head, "_notes"));
		d.add("employee", userBlock(call.store, Json.str(head, employeePath + ".company_id"), Json.str(head, employeePath + ".employee_id")));
		return d;
	}

	/** A request's status (the enum's first value, LocalDraft, is left out by protobuf). */
	static String status(JsonObject head, String statusPath)
	{
		String s = Json.str(head, statusPath + ".status");
		return s.isEmpty() ? LOCAL_DRAFT : s;
	}

	static boolean isDraft(JsonObject head, String statusPath)
	{
		String s = status(head, statusPath);
		return s.equals(LOCAL_DRAFT) || s.equals(SERVER_DRAFT);
	}

	/** Sent to approval once: pending, approved, cancelled, or a draft again after a rejection. */
	static boolean wasSent(JsonObject head, String statusPath)
	{
		return !isDraft(head, statusPath) || Json.bool(head, statusPath + ".was_rejected");
	}

	/** Refuses changes to a request past its draft. */
	static RecordSend.Refusal editable(JsonObject stored, String statusPath, String what)
	{
		return isDraft(stored, statusPath) ? null : wrongStatus(what, status(stored, statusPath));
	}

	static String statusText(String status)
	{
		switch (status)
		{
			case PENDING: return "Waiting for approval";
			case APPROVED: return "Approved";
			case CANCELED: return "Cancelled";
			case "WorkflowRequestStatusRejected": return "Rejected";
			default: return "Draft";
		}
	}

	static String travelName(JsonObject key)
	{
		return Json.str(key, "employee.employee_id") + " " + Json.integer(key, "year", 0) + "/" + Json.integer(key, "travel_nr", 0);
	}

	static String reportName(JsonObject key)
	{
		return Json.str(key, "company_id") + " " + Json.integer(key, "year", 0) + "/" + Json.integer(key, "report_nr", 0);
	}

	// ---------------------------------------------------------------------------------------------
	// people

	static boolean owned(User u, JsonObject r, String employeePath)
	{
		return u.ownsEmployee(Json.str(r, employeePath + ".company_id"), Json.str(r, employeePath + ".employee_id"));
	}

	/** True when the user approves the requests of the employee at employeePath of r. */
	static boolean approves(Store store, User u, JsonObject r, String employeePath)
	{
		String c = Json.str(r, employeePath + ".company_id"), e = Json.str(r, employeePath + ".employee_id");
		return store.find("htr_employees", x -> Json.str(x, "_company").equals(c) && Json.str(x, "_employee").equals(e) && approves(u, x)) != null;
	}

	private static boolean approves(User u, JsonObject employeeConfig)
	{
		for (JsonElement a : employeeConfig.has("_approvers") ? employeeConfig.getAsJsonArray("_approvers") : new JsonArray())
			if (a.getAsString().equalsIgnoreCase(u.username()))
				return true;
		return false;
	}

	static boolean isApprover(Store store, User u)
	{
		return !store.rows("htr_employees", e -> approves(u, e)).isEmpty();
	}

	/** The user's default employee (the first when none is marked). */
	static JsonObject defaultEmployee(User u)
	{
		for (JsonObject e : u.employees())
			if (Json.bool(e, "default"))
				return e;
		return u.employees().isEmpty() ? new JsonObject() : u.employees().get(0);
	}

	/** Everyone employed the portal knows: the users' employees and the other people (company_id, employee_id, names, dates). */
	static List<JsonObject> people(Store store)
	{
		List<JsonObject> out = new ArrayList<>();
		for (User u : store.users())
			for (JsonObject e : u.employees())
			{
				JsonObject p = new JsonObject();
				p.addProperty("company_id", Json.str(e, "IDCOMPANY"));
				p.addProperty("employee_id", Json.str(e, "IDEMPLOY"));
				p.addProperty("sbj_company_id", u.subjectCompany());
				p.addProperty("subject_id", u.subjectId());
				p.addProperty("last_name", u.get("subject.ANSURNAME"));
				p.addProperty("first_name", u.get("subject.ANNAME"));
				p.addProperty("hire_date", isoDate(Json.str(e, "DTASSUMPT")));
				p.addProperty("resign_date", isoDate(Json.str(e, "DTLAYOFF")));
				p.addProperty("work_email", u.get("email"));
				p.addProperty("_user_code", u.code());
				out.add(p);
			}
		out.addAll(store.rows("htr_people"));
		return out;
	}

	/** The UserBlock (user, subject, employee) of whoever is employed as company/employee. */
	static JsonObject userBlock(Store store, String company, String employee)
	{
		JsonObject block = new JsonObject();
		for (JsonObject p : people(store))
			if (Json.str(p, "company_id").equals(company.trim()) && Json.str(p, "employee_id").equals(employee.trim()))
			{
				Json.set(block, "user.id.user_id", new JsonPrimitive(Json.integer(p, "_user_code", 0)));
				JsonObject subject = new JsonObject();
				subject.addProperty("last_name", Json.str(p, "last_name"));
				subject.addProperty("first_name", Json.str(p, "first_name"));
				Json.set(subject, "id.company_id", new JsonPrimitive(Json.str(p, "sbj_company_id")));
				Json.set(subject, "id.subject_id", new JsonPrimitive(Json.str(p, "subject_id")));
				subject.addProperty("work_email", Json.str(p, "work_email"));
				block.add("subject", subject);
				block.add("employee", employeeData(store, company, employee));
				return block;
			}
		block.add("employee", employeeData(store, company, employee));
		return block;
	}

	/** The HREmployeeData of company/employee: key, hire and resign dates, the company's name. */
	static JsonObject employeeData(Store store, String company, String employee)
	{
		JsonObject d = new JsonObject();
		Json.set(d, "id.company_id", new JsonPrimitive(company.trim()));
		Json.set(d, "id.employee_id", new JsonPrimitive(employee.trim()));
		for (JsonObject p : people(store))
			if (Json.str(p, "company_id").equals(company.trim()) && Json.str(p, "employee_id").equals(employee.trim()))
			{
				if (!Json.str(p, "hire_date").isEmpty())
					d.addProperty("hire_date", Json.str(p, "hire_date"));
				if (!Json.str(p, "resign_date").isEmpty())
					d.addProperty("resign_date", Json.str(p, "resign_date"));
			}
		JsonObject c = company(store, company);
		if (c != null)
			d.addProperty("company_desc", Json.str(c, "description"));
		return d;
	}

	/** yyyyMMdd (users.json) or ISO as ISO, "" for none. */
	static String isoDate(String d)
	{
		String t = d.trim();
		return t.length() == 8 && t.chars().allMatch(Character::isDigit) ? t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6) : t;
	}

	// ---------------------------------------------------------------------------------------------
	// codes and small helpers

	static JsonObject company(Store store, String company)
	{
		return store.find("htr_companies", c -> Json.str(c, "company_id").equals(company.trim()));
	}

	/** True when the company's list (travel_services, advance_supply_modes, document_types, ...) has id. */
	static boolean inCompany(JsonObject company, String list, String id)
	{
		for (JsonObject item : Json.objects(company == null ? null : company.get(list)))
			if (Json.str(item, "id").equals(id.trim()))
				return true;
		return false;
	}

	/** The code table records of list (htr_tables). */
	static List<JsonObject> list(Store store, String list)
	{
		return store.rows("htr_tables", r -> list.equals(Json.str(r, "_list")));
	}

	static JsonObject code(Store store, String list, Predicate<JsonObject> match)
	{
		return store.find("htr_tables", r -> list.equals(Json.str(r, "_list")) && match.test(r));
	}

	static boolean known(Store store, String list, Predicate<JsonObject> match)
	{
		return code(store, list, match) != null;
	}

	/** The first company id a record holds, at any depth ("" when none: the record is everyone's). */
	static String companyOf(JsonObject r)
	{
		if (r.has("company_id") && r.get("company_id").isJsonPrimitive())
			return r.get("company_id").getAsString();
		for (Map.Entry<String, JsonElement> e : r.entrySet())
			if (e.getValue().isJsonObject())
			{
				String c = companyOf(e.getValue().getAsJsonObject());
				if (!c.isEmpty())
					return c;
			}
		return "";
	}

	static RecordSend.Refusal reason(Store store, String company, String reason)
	{
		return reason.isEmpty() || known(store, "reasons", r -> Json.str(r, "id.company_id").equals(company) && Json.str(r, "id.reason_id").equals(reason))
				? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown reason " + reason);
	}

	static RecordSend.Refusal treatment(Store store, String company, String treatment)
	{
		return treatment.isEmpty() || known(store, "contractual_treatments", r -> Json.str(r, "id.company_id").equals(company)
				&& Json.str(r, "id.contractual_treatment_id").equals(treatment)) ? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown contractual treatment " + treatment);
	}

	/** A customer office (CustomerOfficeIdent) that is not among the customers' offices. */
	static RecordSend.Refusal office(Store store, JsonElement office)
	{
		if (office == null || Json.str(office.getAsJsonObject(), "office_id").isEmpty())
			return null;
		JsonObject o = office.getAsJsonObject();
		JsonObject customer = code(store, "customers", r -> r.get("id").equals(o.get("customer_id")));
		for (JsonObject b : Json.objects(customer == null ? null : customer.get("branch_offices")))
			if (Json.str(b, "office_id").equals(Json.str(o, "office_id")))
				return null;
		return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown customer office " + Json.str(o, "customer_id.customer_id") + "/" + Json.str(o, "office_id"));
	}

	/** A country (and city of it) that the common tables don't have. */
	static RecordSend.Refusal place(Store store, String country, String city)
	{
		if (!country.isEmpty() && !store.has("countries", "id", country))
			return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown country " + country);
		if (!city.isEmpty() && store.find("cities", c -> Json.str(c, "country_id").equals(country) && Json.str(c, "id").equals(city)) == null)
			return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown city " + country + "/" + city);
		return null;
	}

	/** Dates at from and to (when both set) that run backwards. */
	static RecordSend.Refusal order(JsonObject rec, String from, String to)
	{
		LocalDate a = day(rec, from), b = day(rec, to);
		return a != null && b != null && b.isBefore(a) ? new RecordSend.Refusal(WRONG_VALUE, to.replaceAll(".*\\.", "") + " " + b + " before " + a) : null;
	}

	static RecordSend.Refusal positive(JsonObject rec, String path, String what)
	{
		JsonElement v = Json.at(rec, path);
		return v != null && v.getAsDouble() > 0 ? null : new RecordSend.Refusal(WRONG_VALUE, "the " + what + " needs an amount above zero");
	}

	static RecordSend.Refusal first(RecordSend.Refusal... refusals)
	{
		for (RecordSend.Refusal r : refusals)
			if (r != null)
				return r;
		return null;
	}

	/** The date at path (ISO date or date-time text), or null. */
	static LocalDate day(JsonObject r, String path)
	{
		return r == null ? null : Json.day(Json.str(r, path));
	}

	/** True when the dates at from..to of r meet pDTSTART..pDTEND. */
	static boolean overlaps(Call call, JsonObject r, String from, String to)
	{
		LocalDate a = day(r, from), b = day(r, to), start = call.date("pDTSTART"), end = call.date("pDTEND");
		return (end == null || a == null || !a.isAfter(end)) && (start == null || b == null || !b.isBefore(start));
	}

	/** The countries the records name (every "..country_id" at any depth), for the app to download their cities. */
	static List<String> countries(List<JsonObject> records)
	{
		Set<String> out = new LinkedHashSet<>();
		for (JsonObject r : records)
			countries(r, out);
		return new ArrayList<>(out);
	}

	private static void countries(JsonObject r, Set<String> out)
	{
		for (Map.Entry<String, JsonElement> e : r.entrySet())
			if (e.getValue().isJsonObject())
				countries(e.getValue().getAsJsonObject(), out);
			else if (e.getKey().endsWith("country_id") && e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty())
				out.add(e.getValue().getAsString());
	}

	/** Now, as the records' DateTime text (UTC wall time). */
	static String now()
	{
		return LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString();
	}
}
