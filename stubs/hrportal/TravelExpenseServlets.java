// Stand-in for the HR portal (see PortalServer): travels and expenses (HTR), the expense side:
// expense reports (download, send with their attachments, the refund of the mileage worked out),
// the user's expense drafts, the approvers' expense requests and their advance. Reports and drafts
// are checked against the code tables and the user's travels, stored, and come back with their
// totals worked out from what they hold.
package hrportal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.renvalor.commonprotobuf.Dms;
import com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetDataExpense;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetRequestsExpense;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendCalculationRefundExpense;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendDataExpense;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import static hrportal.TravelServlets.DELETED;
import static hrportal.TravelServlets.Kind;
import static hrportal.TravelServlets.first;

final class TravelExpenseServlets
{
	static final Kind HEADS = new Kind("htr_report_heads", "key", "report_nr", null);
	static final Kind TRAVELS = new Kind("htr_report_travels", "key", "travel_nr", "key.report_id");
	static final Kind ROUTES = new Kind("htr_report_routes", "key", "route_nr", "key.travel_id.report_id");
	static final Kind ROUTE_ITEMS = new Kind("htr_report_route_items", "key", "row_nr", "key.travel_id.report_id");
	static final Kind DOCUMENTS = new Kind("htr_report_documents", "htr_key", "doc_nr", "htr_key.travel_id.report_id");
	static final Kind ATTACHMENTS = new Kind("htr_report_attachments", "htr_key", null, "htr_key.doc_id.travel_id.report_id");
	static final Kind EXPENSES = new Kind("htr_report_expenses", "htr_key", "row_nr", "htr_key.travel_id.report_id");
	static final Kind OFFERS = new Kind("htr_report_offers", "htr_key", "row_nr", "htr_key.expense_id.travel_id.report_id");
	static final Kind EXPENSE_ACCREFS = new Kind("htr_report_expense_accrefs", "htr_key", "row_nr", "htr_key.expense_id.travel_id.report_id");
	static final Kind ACCREFS = new Kind("htr_report_accrefs", "key", "row_nr", "key.travel_id.report_id");
	static final Kind ADVANCES = new Kind("htr_report_advances", "key", "row_nr", "key.travel_id.report_id");
	static final Kind FINTRANS = new Kind("htr_report_fintrans", "key", "row_nr", "key.travel_id.report_id");
	static final Kind DRAFTS = new Kind("htr_draft_documents", null, null, null);
	static final Kind DRAFT_ATTACHMENTS = new Kind("htr_draft_attachments", null, null, "data.draft_doc_row_uid");
	static final Kind DRAFT_EXPENSES = new Kind("htr_draft_expenses", null, null, "data.draft_doc_row_uid");
	static final Kind DRAFT_OFFERS = new Kind("htr_draft_offers", null, null, "data.draft_expense_row_uid");
	static final Kind DRAFT_ACCREFS = new Kind("htr_draft_accrefs", null, null, "data.draft_expense_row_uid");
	/** A report's kinds, in the order of GetDataExpenseResponse's lists. */
	static final List<Kind> REPORT = Arrays.asList(HEADS, TRAVELS, ROUTES, ROUTE_ITEMS, DOCUMENTS, ATTACHMENTS, EXPENSES, OFFERS, ACCREFS, ADVANCES,
			FINTRANS, EXPENSE_ACCREFS);
	static final List<Kind> DRAFT = Arrays.asList(DRAFTS, DRAFT_ATTACHMENTS, DRAFT_EXPENSES, DRAFT_OFFERS, DRAFT_ACCREFS);
	static final List<Kind> ALL = new ArrayList<>();
	static
	{
		ALL.addAll(REPORT);
		ALL.addAll(DRAFT);
	}

	private TravelExpenseServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(TravelExpenseServlets::reports, "hftr_fwsmogetdataexpense");
		r.add(TravelExpenseServlets::sendReports, "hftr_fwsmosenddataexpense");
		r.add(TravelExpenseServlets::reportRequests, "hftr_fwsmogetreqsexpense");
		r.add(TravelExpenseServlets::advanceReports, "hftr_fwsmoappreqsexpense");
		r.add(TravelExpenseServlets::refund, "hftr_fwsendcalculationrefundexpense");
	}

	/** The user's expense reports within pDTSTART..pDTEND (or those in pTARGETS) with all they hold, and the user's drafts. */
	static String reports(Call call) throws Exception
	{
		User u = call.user();
		List<JsonElement> targets = TravelServlets.targets(call, HrWsHtrGetDataExpense.GetDataExpenseTargets.getDefaultInstance());
		List<JsonObject> heads = call.store.rows(HEADS.table, h -> TravelServlets.owned(u, h, "data.employee_id")
				&& (targets.isEmpty() ? TravelServlets.overlaps(call, h, "data.data.start_date", "data.data.end_date") : targets.contains(h.get("key"))));
		HrWsHtrGetDataExpense.GetDataExpenseResponse.Builder b = HrWsHtrGetDataExpense.GetDataExpenseResponse.newBuilder();
		String[] fields = { "report_headers", "report_travel_headers", "report_travel_route_headers", "report_travel_route_items", "report_travel_documents",
				"report_travel_document_attachments", "report_travel_expenses", "report_travel_expense_offers", "report_travel_accrefs",
				"report_travel_advances", "report_travel_fintrans", "report_travel_expense_accrefs" };
		List<JsonObject> all = new ArrayList<>();
		for (int i = 0; i < REPORT.size(); i++)
		{
			List<JsonObject> records = new ArrayList<>();
			for (JsonObject h : heads)
				for (JsonObject r : i == 0 ? List.of(h) : TravelServlets.children(call.store, REPORT.get(i), h.getAsJsonObject("key")))
					records.add(present(REPORT.get(i), call.store, r));
			ProtoJson.addAll(b, fields[i], records);
			all.addAll(records);
		}
		String[] draftFields = { "draft_documents", "draft_document_attachments", "draft_expenses", "draft_expense_offers", "draft_expense_accrefs" };
		for (int i = 0; i < DRAFT.size(); i++)
		{
			List<JsonObject> records = new ArrayList<>();
			for (JsonObject r : call.store.rows(DRAFT.get(i).table, r -> Json.str(r, "_user").equalsIgnoreCase(u.username())))
				records.add(TravelServlets.withCrc(r));
			ProtoJson.addAll(b, draftFields[i], records);
			all.addAll(records);
		}
		b.addAllCountryIds(TravelServlets.countries(all));
		return Answers.protoCrc(call, b, 2);
	}

	/**
	 * Expense reports and drafts sent by the app (pOPERATIONS), with their new attachments
	 * (pATTACHMENTS): the attachments get their document ids, the reports their numbers; each record
	 * is checked against the code tables and the report's period, a deleted one goes with all it holds.
	 */
	static String sendReports(Call call) throws Exception
	{
		HrWsHtrSendDataExpense.SendDataExpenseParameter p = call.proto("pOPERATIONS", HrWsHtrSendDataExpense.SendDataExpenseParameter.getDefaultInstance());
		HrWsHtrSendDataExpense.SendDataExpenseResponse.Builder b = HrWsHtrSendDataExpense.SendDataExpenseResponse.newBuilder();
		Map<Integer, Integer> dms = new LinkedHashMap<>();
		if (!call.param("pATTACHMENTS").trim().isEmpty())
			for (Dms.DmsDocData doc : call.proto("pATTACHMENTS", Dms.SendAttachmentsParameter.getDefaultInstance()).getDmsDocsList())
			{
				int id = storeDocument(call, doc.getPayload().toByteArray(), doc.getExtension(), doc.getMimeType());
				dms.put(doc.getId(), id);
				b.getAttachmentsResponseBuilder().addDmsDocs(Dms.SendAttachmentsResponse.Data.newBuilder().setOldId(doc.getId()).setNewId(id).setQueueUid(doc.getQueueUid()));
			}
		TravelServlets.Sending s = new TravelServlets.Sending(call, ALL);
		Function<Function<JsonObject, RecordSend.Refusal>, TravelServlets.Check> inReport = more -> (rec, status, stored) -> {
			RecordSend.Refusal r = reportOf(call, status == DELETED ? stored : rec);
			return r != null || status == DELETED ? r : more.apply(rec);
		};
		for (HrWsHtrSendDataExpense.SendDataExpenseParameter.ReportOperation op : p.getReportOperationsList())
		{
			TravelServlets.Batch batch = new TravelServlets.Batch();
			batch.dms.putAll(dms);
			s.take(batch, op, "report_header", HEADS, "errors", "report_headers", (rec, status, stored) -> checkReport(call, rec, status, stored), TravelServlets::asDraft);
			s.take(batch, op, "report_travel_headers", TRAVELS, "errors_travel_headers", "report_travel_headers", inReport.apply(rec -> checkReportTravel(call, rec)), null);
			s.take(batch, op, "report_travel_route_headers", ROUTES, "errors_travel_route_headers", "report_travel_route_headers", inReport.apply(rec -> first(
					RecordSend.missing(rec, "data.route.depart_date", "data.route.depart_country_id", "data.route.arrival_country_id"),
					inPeriod(call, rec, "data.route.depart_date"),
					TravelServlets.place(call.store, Json.str(rec, "data.route.depart_country_id"), Json.str(rec, "data.route.depart_city_id")),
					TravelServlets.place(call.store, Json.str(rec, "data.route.arrival_country_id"), Json.str(rec, "data.route.arrival_city_id")))), null);
			s.take(batch, op, "report_travel_route_items", ROUTE_ITEMS, "errors_travel_route_items", "report_travel_route_items", inReport.apply(rec -> checkRouteItem(call, rec)), null);
			s.take(batch, op, "documents.report_travel_documents", DOCUMENTS, "errors_travel_documents", "report_travel_documents", inReport.apply(rec -> first(
					RecordSend.missing(rec, "htr_key.ref_date"), inPeriod(call, rec, "htr_key.ref_date"), checkDocument(call, company(rec), rec, "data.document"))), null);
			s.take(batch, op, "documents.report_travel_document_attachments", ATTACHMENTS, "errors_travel_document_attachments", "report_travel_document_attachments",
					inReport.apply(rec -> first(Json.integer(rec, "htr_key.dms_id", 0) == 0 ? new RecordSend.Refusal(RecordSend.MISSING, "missing field htr_key.dms_id") : null,
							TravelServlets.byKey(call.store, DOCUMENTS, Json.at(rec, "htr_key.doc_id").getAsJsonObject()) == null
									? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no document for the attachment") : null)), null);
			s.take(batch, op, "documents.report_travel_expenses", EXPENSES, "errors_travel_expenses", "report_travel_expenses", inReport.apply(rec -> first(
					RecordSend.missing(rec, "htr_key.ref_date"), inPeriod(call, rec, "htr_key.ref_date"), checkExpense(call, rec, "data.expense"))), null);
			s.take(batch, op, "documents.report_travel_expense_offers", OFFERS, "errors_draft_expense_offers", "report_travel_expense_offers",
					inReport.apply(rec -> checkOffer(call, rec, "data.offer")), null);
			s.take(batch, op, "documents.report_travel_expense_accrefs", EXPENSE_ACCREFS, "errors_travel_expense_accrefs", "report_travel_expense_accrefs",
					inReport.apply(rec -> TravelServlets.checkAccRef(call.store, company(rec), rec, "data.acc_ref")), null);
			s.take(batch, op, "report_travel_accrefs", ACCREFS, "errors_travel_accrefs", "report_travel_accrefs",
					inReport.apply(rec -> TravelServlets.checkAccRef(call.store, company(rec), rec, "data.acc_ref")), null);
			s.take(batch, op, "report_travel_advances", ADVANCES, "errors_travel_advances", "report_travel_advances", inReport.apply(rec -> first(
					RecordSend.missing(rec, "data.amount.currency_id"), TravelServlets.positive(rec, "data.amount.amount", "advance"),
					RecordSend.unknown(call.store, "currencies", "id", Json.str(rec, "data.amount.currency_id"), "currency"))), null);
			s.take(batch, op, "report_travel_fintrans", FINTRANS, "errors_travel_fintrans", "report_travel_fintrans", inReport.apply(rec -> first(
					RecordSend.missing(rec, "key.fin_trans_type_id.type_id", "data.ref_date"), inPeriod(call, rec, "data.ref_date"),
					TravelServlets.inCompany(TravelServlets.company(call.store, company(rec)), "financial_transaction_types", Json.str(rec, "key.fin_trans_type_id.type_id"))
							? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown financial transaction type " + Json.str(rec, "key.fin_trans_type_id.type_id")))), null);
		}
		for (HrWsHtrSendDataExpense.SendDataExpenseParameter.DraftOperation op : p.getDraftOperationsList())
		{
			TravelServlets.Batch batch = new TravelServlets.Batch();
			batch.dms.putAll(dms);
			s.take(batch, op, "draft_document", DRAFTS, "errors_draft_document", "draft_documents", (rec, status, stored) -> checkDraft(call, rec, status, stored), null);
			s.take(batch, op, "draft_document_attachments", DRAFT_ATTACHMENTS, "errors_draft_document_attachments", "draft_document_attachments",
					draftChild(call, DRAFTS, "data.draft_doc_row_uid", rec -> Json.integer(rec, "data.dms_id", 0) == 0
							? new RecordSend.Refusal(RecordSend.MISSING, "missing field data.dms_id") : null), null);
			s.take(batch, op, "draft_expenses", DRAFT_EXPENSES, "errors_draft_expenses", "draft_expenses",
					draftChild(call, DRAFTS, "data.draft_doc_row_uid", rec -> checkExpense(call, rec, "data.expense")), null);
			s.take(batch, op, "draft_expense_offers", DRAFT_OFFERS, "errors_draft_expense_offers", "draft_expense_offers",
					draftChild(call, DRAFT_EXPENSES, "data.draft_expense_row_uid", rec -> checkOffer(call, rec, "data.offer")), null);
			s.take(batch, op, "draft_expense_accrefs", DRAFT_ACCREFS, "errors_draft_expense_accrefs", "draft_expense_accrefs",
					draftChild(call, DRAFT_EXPENSES, "data.draft_expense_row_uid", rec -> TravelServlets.checkAccRef(call.store,
							Json.str(TravelServlets.defaultEmployee(call.user()), "IDCOMPANY"), rec, "data.acc_ref")), null);
		}
		s.answer(b, TravelExpenseServlets::present);
		return Answers.proto(call, b, 2);
	}

	/** The reports the user approves (those sent, within pDTSTART..pDTEND or in pTARGETS). */
	static String reportRequests(Call call) throws Exception
	{
		User u = call.user();
		List<JsonElement> targets = TravelServlets.targets(call, HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.getDefaultInstance());
		List<JsonObject> requests = new ArrayList<>();
		for (JsonObject h : call.store.rows(HEADS.table, h -> TravelServlets.approves(call.store, u, h, "data.employee_id") && TravelServlets.wasSent(h, "data.status")
				&& (targets.isEmpty() ? TravelServlets.overlaps(call, h, "data.data.start_date", "data.data.end_date") : targets.contains(h.get("key")))))
			requests.add(reportWorkflow(call, h));
		HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.Builder b = HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.newBuilder();
		ProtoJson.addAll(b, "requests", requests);
		b.addAllCountryIds(TravelServlets.countries(requests));
		return Answers.protoCrc(call, b, 1);
	}

	/** Actions on expense reports (pOPERATIONS): the owner sends, cancels or resets, an approver approves or rejects. */
	static String advanceReports(Call call) throws Exception
	{
		HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseParameter p = call.proto("pOPERATIONS", HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseParameter.getDefaultInstance());
		RecordSend send = new RecordSend();
		List<JsonObject> requests = new ArrayList<>();
		for (HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseParameter.Operation op : p.getOperationsList())
		{
			JsonObject key = ProtoJson.toJson(op.getKey());
			RecordSend.Refusal r;
			synchronized (call.store)
			{
				JsonObject head = TravelServlets.byKey(call.store, HEADS, key);
				r = head == null ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no expense report " + TravelServlets.reportName(key))
						: TravelServlets.advance(call, HEADS, head, "data.employee_id", op.getActionValue(), op.getCrc(), op.getNotes(),
								(c, h, action) -> action == TravelServlets.SEND && TravelServlets.children(c.store, TRAVELS, h.getAsJsonObject("key")).isEmpty()
										? new RecordSend.Refusal(RecordSend.MISSING, "the expense report holds no travel") : null);
			}
			if (send.add(op.getStatus().getIdentifier(), key, r).accepted())
				requests.add(reportWorkflow(call, TravelServlets.byKey(call.store, HEADS, key)));
		}
		HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseResponse.Builder b = HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseResponse.newBuilder();
		send.addProtoErrors(b, "errors");
		ProtoJson.addAll(b, "requests", requests);
		return Answers.proto(call, b, 1);
	}

	/**
	 * The mileage refund of a report's travel (pOPERATIONS: its key): for each route, the distance
	 * between its cities, the employee's car and refund type and their rate per kilometre give the
	 * route's refund item; the items replace those the travel had.
	 */
	static String refund(Call call) throws Exception
	{
		HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter p = call.proto("pOPERATIONS",
				HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseParameter.getDefaultInstance());
		HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.Builder b = HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.newBuilder();
		JsonObject key = ProtoJson.toJson(p.getIdent());
		JsonObject travel = TravelServlets.byKey(call.store, TRAVELS, key);
		JsonObject report = travel == null ? null : TravelServlets.byKey(call.store, HEADS, key.getAsJsonObject("report_id"));
		if (report == null || !TravelServlets.owned(call.user(), report, "data.employee_id"))
			return Answers.protoKo(call, b, RecordSend.NOT_FOUND, "no travel " + Json.integer(key, "travel_nr", 0) + " in an expense report of yours");
		RecordSend.Refusal editable = TravelServlets.editable(report, "data.status", "expense report");
		if (editable != null)
			return Answers.protoKo(call, b, editable.code, editable.text);
		String company = Json.str(report, "data.employee_id.company_id");
		JsonObject employee = call.store.find("htr_employees", e -> Json.str(e, "_company").equals(company)
				&& Json.str(e, "_employee").equals(Json.str(report, "data.employee_id.employee_id")));
		JsonObject history = employee == null || Json.objects(employee.get("history_htr")).isEmpty() ? new JsonObject() : Json.objects(employee.get("history_htr")).get(0);
		String carType = Json.str(history, "default_car_type_id");
		int refundType = Json.integer(history, "default_refund_type_id", 0);
		List<JsonObject> routes = call.store.rows(ROUTES.table, r -> key.equals(Json.at(r, "key.travel_id")));
		List<JsonObject> items = new ArrayList<>();
		List<String> missing = new ArrayList<>();
		for (JsonObject route : routes)
		{
			String from = Json.str(route, "data.route.depart_country_id") + "/" + Json.str(route, "data.route.depart_city_id");
			String to = Json.str(route, "data.route.arrival_country_id") + "/" + Json.str(route, "data.route.arrival_city_id");
			JsonObject distance = TravelServlets.code(call.store, "distances", d -> {
				String a = Json.str(d, "id.depart_country_id") + "/" + Json.str(d, "id.depart_city_id"), z = Json.str(d, "id.arrival_country_id") + "/" + Json.str(d, "id.arrival_city_id");
				return (a.equals(from) && z.equals(to)) || (a.equals(to) && z.equals(from));
			});
			LocalDate day = TravelServlets.day(route, "data.route.depart_date");
			int km = distance == null ? 0 : Json.integer(distance, "mileage_value", 0);
			JsonObject rate = TravelServlets.code(call.store, "car_refunds", r -> Json.str(r, "id.car_type_id.company_id").equals(company)
					&& Json.str(r, "id.car_type_id.type_id").equals(carType) && Json.integer(r, "id.refund_type_id.type_id", 0) == refundType
					&& day != null && TravelServlets.day(r, "start_date") != null && !day.isBefore(TravelServlets.day(r, "start_date"))
					&& TravelServlets.day(r, "end_date") != null && !day.isAfter(TravelServlets.day(r, "end_date"))
					&& km >= Json.integer(r, "from_mileage_range", 0) && km <= Json.integer(r, "to_mileage_range", Integer.MAX_VALUE));
			if (distance == null || rate == null)
			{
				missing.add(from + "-" + to);
				continue;
			}
			double unit = Json.at(rate, "mileage_refund").getAsDouble();
			JsonObject item = new JsonObject();
			item.addProperty("row_uid", "RRI-" + UUID.randomUUID());
			Json.set(item, "key.travel_id", key.deepCopy());
			Json.set(item, "key.route_nr", new JsonPrimitive(Json.integer(route, "key.route_nr", 0)));
			Json.set(item, "key.row_nr", new JsonPrimitive(1));
			JsonObject d = new JsonObject();
			d.addProperty("ref_date", day.toString());
			for (String f : new String[] { "depart_country_id", "depart_city_id", "arrival_country_id", "arrival_city_id" })
				d.add(f, Json.at(route, "data.route." + f));
			Json.set(d, "refund_type_id.company_id", new JsonPrimitive(company));
			Json.set(d, "refund_type_id.type_id", new JsonPrimitive(refundType));
			Json.set(d, "car_type_id.company_id", new JsonPrimitive(company));
			Json.set(d, "car_type_id.type_id", new JsonPrimitive(carType));
			d.addProperty("license_plate", Json.str(history, "default_license_plate"));
			d.addProperty("mileage_refund_unit_amount", unit);
			d.addProperty("refund_amount", Math.round(km * unit * 100) / 100.0);
			d.addProperty("mileage_value", km);
			d.addProperty("notes", "Worked out by the portal: " + km + " km at " + unit);
			item.add("data", d);
			items.add(item);
		}
		if (items.isEmpty())
			return Answers.protoKo(call, b, RecordSend.NOT_FOUND, routes.isEmpty() ? "the travel has no route" : "no distance or rate for " + String.join(", ", missing));
		synchronized (call.store)
		{
			call.store.remove(ROUTE_ITEMS.table, r -> key.equals(Json.at(r, "key.travel_id")));
			for (JsonObject item : items)
				call.store.put(ROUTE_ITEMS.table, r -> false, item);
			call.store.update(TRAVELS.table, r -> key.equals(r.get("key")), r -> Json.set(r, "data.has_automatic_refund", new JsonPrimitive(true)));
		}
		ProtoJson.addAll(b, "report_travel_headers", List.of(present(TRAVELS, call.store, TravelServlets.byKey(call.store, TRAVELS, key))));
		List<JsonObject> shown = new ArrayList<>();
		for (JsonObject route : routes)
			shown.add(present(ROUTES, call.store, route));
		ProtoJson.addAll(b, "report_travel_routes", shown);
		shown = new ArrayList<>();
		for (JsonObject item : items)
			shown.add(present(ROUTE_ITEMS, call.store, item));
		ProtoJson.addAll(b, "report_travel_route_items", shown);
		return Answers.proto(call, b, 2);
	}

	// ---------------------------------------------------------------------------------------------

	/** A report's workflow record, as the user sees it. */
	static JsonObject reportWorkflow(Call call, JsonObject head)
	{
		JsonObject shown = present(HEADS, call.store, head);
		JsonObject w = new JsonObject();
		w.add("last_modify", shown.get("last_modify"));
		w.add("key", head.get("key"));
		JsonObject d = TravelServlets.workflowData(call, head, "data.status", "data.employee_id");
		d.add("data", Json.at(shown, "data.data"));
		w.add("data", d);
		w.addProperty("crc", Json.str(shown, "crc"));
		return w;
	}

	/** A record as the app reads it: for a report head its totals worked out from what it holds (and its printout, when it has one), and the content code. */
	static JsonObject present(Kind kind, Store store, JsonObject rec)
	{
		JsonObject r = rec.deepCopy();
		if (kind == HEADS)
		{
			JsonObject key = r.getAsJsonObject("key");
			double expenses = 0, allowances = 0, mileage = 0, advances = 0, companyPaid = 0;
			int km = 0;
			for (JsonObject e : TravelServlets.children(store, EXPENSES, key))
			{
				double amount = amount(e, "data.expense.amount.amount");
				String company = Json.str(e, "data.expense.expense_type_id.company_id"), type = Json.str(e, "data.expense.expense_type_id.type_id");
				JsonObject t = TravelServlets.code(store, "expense_types", x -> Json.str(x, "id.company_id").equals(company) && Json.str(x, "id.type_id").equals(type));
				if (t != null && Json.bool(t, "has_fixed_amount"))
					allowances += amount;
				else
					expenses += amount;
				String doc = Json.str(e, "data.doc_row_uid");
				JsonObject d = store.find(DOCUMENTS.table, x -> Json.str(x, "row_uid").equals(doc));
				String payment = d == null ? "" : Json.str(d, "data.document.payment_type_id.type_id");
				JsonObject pt = TravelServlets.code(store, "payment_types", x -> Json.str(x, "id.company_id").equals(company) && Json.str(x, "id.type_id").equals(payment));
				if (pt != null && "PaymentChargeCompany".equals(Json.str(pt, "charge_mode")))
					companyPaid += amount;
			}
			for (JsonObject i : TravelServlets.children(store, ROUTE_ITEMS, key))
			{
				mileage += Json.at(i, "data.refund_amount") == null ? 0 : Json.at(i, "data.refund_amount").getAsDouble();
				km += Json.integer(i, "data.mileage_value", 0);
			}
			for (JsonObject a : TravelServlets.children(store, ADVANCES, key))
				advances += amount(a, "data.amount");
			JsonObject summary = new JsonObject();
			summary.addProperty("travel_count", TravelServlets.children(store, TRAVELS, key).size());
			summary.addProperty("total_amount", round(expenses + allowances + mileage));
			summary.addProperty("expense_amount", round(expenses));
			summary.addProperty("mileage_amount", round(mileage));
			summary.addProperty("allowance_amount", round(allowances));
			summary.addProperty("advances_amount", round(advances));
			summary.addProperty("refund_amount", round(expenses + allowances + mileage - companyPaid - advances));
			summary.addProperty("mileage_value", km);
			if (Json.integer(rec, "data.data.summary.dms_id", 0) > 0)
				summary.addProperty("dms_id", Json.integer(rec, "data.data.summary.dms_id", 0));
			Json.set(r, "data.data.summary", summary);
			if (!r.has("last_modify"))
				r.addProperty("last_modify", TravelServlets.now());
		}
		return TravelServlets.withCrc(r);
	}

	/** An HTRAmountBlock's amount in the domestic currency (the amount itself when not converted). */
	private static double amount(JsonObject r, String path)
	{
		JsonElement domestic = Json.at(r, path + ".domestic_amount"), amount = Json.at(r, path + ".amount");
		return domestic != null ? domestic.getAsDouble() : amount != null ? amount.getAsDouble() : 0;
	}

	private static double round(double v)
	{
		return Math.round(v * 100) / 100.0;
	}

	// ---------------------------------------------------------------------------------------------
	// checks

	/** A report head: of one of the user's employees in the report's company, with its period, changed only while a draft. */
	private static RecordSend.Refusal checkReport(Call call, JsonObject rec, int status, JsonObject stored)
	{
		if (status == DELETED)
		{
			JsonObject company = TravelServlets.company(call.store, Json.str(stored, "key.company_id"));
			return first(RecordSend.notOwned(call, Json.str(stored, "data.employee_id.company_id"), Json.str(stored, "data.employee_id.employee_id")),
					TravelServlets.editable(stored, "data.status", "expense report"),
					company != null && !Json.bool(company, "can_delete_expense_report") ? new RecordSend.Refusal(TravelServlets.NOT_ALLOWED, "expense reports can't be deleted") : null);
		}
		String company = Json.str(rec, "data.employee_id.company_id");
		return first(RecordSend.missing(rec, "key.company_id", "data.employee_id.company_id", "data.employee_id.employee_id", "data.data.start_date", "data.data.end_date"),
				RecordSend.notOwned(call, company, Json.str(rec, "data.employee_id.employee_id")),
				company.equals(Json.str(rec, "key.company_id")) ? null : new RecordSend.Refusal(TravelServlets.WRONG_VALUE, "the report's company is not its employee's"),
				stored == null ? null : TravelServlets.editable(stored, "data.status", "expense report"),
				TravelServlets.order(rec, "data.data.start_date", "data.data.end_date"),
				RecordSend.unknown(call.store, "currencies", "id", Json.str(rec, "data.data.currency_id"), "currency"));
	}

	/** A record of a report: its report there, the user's, still a draft. */
	private static RecordSend.Refusal reportOf(Call call, JsonObject rec)
	{
		JsonObject head = head(call.store, rec);
		if (head == null)
			return new RecordSend.Refusal(RecordSend.NOT_FOUND, "no expense report for " + Json.str(rec, "row_uid"));
		return first(RecordSend.notOwned(call, Json.str(head, "data.employee_id.company_id"), Json.str(head, "data.employee_id.employee_id")),
				TravelServlets.editable(head, "data.status", "expense report"));
	}

	/** The report head a record of a report hangs on, or null. */
	private static JsonObject head(Store store, JsonObject rec)
	{
		for (Kind kind : REPORT)
		{
			JsonElement key = kind.headPath == null ? null : Json.at(rec, kind.headPath);
			if (key != null && key.isJsonObject())
				return TravelServlets.byKey(store, HEADS, key.getAsJsonObject());
		}
		return null;
	}

	/** The company of a report's record (its report's key). */
	private static String company(JsonObject rec)
	{
		for (Kind kind : REPORT)
		{
			JsonElement key = kind.headPath == null ? null : Json.at(rec, kind.headPath);
			if (key != null && key.isJsonObject())
				return Json.str(key.getAsJsonObject(), "company_id");
		}
		return "";
	}

	/** A date of a report's record outside its report's period. */
	private static RecordSend.Refusal inPeriod(Call call, JsonObject rec, String path)
	{
		JsonObject head = head(call.store, rec);
		LocalDate d = TravelServlets.day(rec, path), from = TravelServlets.day(head, "data.data.start_date"), to = TravelServlets.day(head, "data.data.end_date");
		return d == null || from == null || to == null || (!d.isBefore(from) && !d.isAfter(to)) ? null
				: new RecordSend.Refusal(TravelServlets.WRONG_VALUE, d + " is outside the report's period " + from + ".." + to);
	}

	/** A report's travel: when it has one, an approved travel of the report's employee in no other report. */
	private static RecordSend.Refusal checkReportTravel(Call call, JsonObject rec)
	{
		JsonObject head = head(call.store, rec);
		RecordSend.Refusal r = TravelServlets.treatment(call.store, Json.str(head, "data.employee_id.company_id"),
				Json.str(rec, "data.contractual_treatment.contractual_treatment_id"));
		if (r != null || !Json.bool(rec, "data.has_travel"))
			return r;
		JsonElement travelKey = Json.at(rec, "data.travel_id");
		JsonObject travel = travelKey == null ? null : TravelServlets.byKey(call.store, TravelServlets.HEADS, travelKey.getAsJsonObject());
		if (travel == null)
			return new RecordSend.Refusal(RecordSend.NOT_FOUND, "no travel " + (travelKey == null ? "" : TravelServlets.travelName(travelKey.getAsJsonObject())));
		if (!Json.at(travel, "key.employee").equals(Json.at(head, "data.employee_id")))
			return new RecordSend.Refusal(RecordSend.NOT_OWNED, "the travel is not of the report's employee");
		if (!TravelServlets.APPROVED.equals(TravelServlets.status(travel, "data.status")))
			return new RecordSend.Refusal(TravelServlets.WRONG_STATUS, "the travel " + TravelServlets.travelName(travelKey.getAsJsonObject()) + " is not approved");
		for (JsonObject other : call.store.rows(TRAVELS.table, o -> travelKey.equals(Json.at(o, "data.travel_id")) && !Json.str(o, "row_uid").equals(Json.str(rec, "row_uid"))))
			return new RecordSend.Refusal(TravelServlets.IN_USE, "the travel is in expense report " + TravelServlets.reportName(Json.at(other, "key.report_id").getAsJsonObject()));
		return null;
	}

	private static RecordSend.Refusal checkRouteItem(Call call, JsonObject rec)
	{
		String company = company(rec);
		String car = Json.str(rec, "data.car_type_id.type_id");
		int refund = Json.integer(rec, "data.refund_type_id.type_id", 0);
		return first(RecordSend.missing(rec, "data.ref_date"), inPeriod(call, rec, "data.ref_date"),
				car.isEmpty() || TravelServlets.known(call.store, "car_types", r -> Json.str(r, "id.company_id").equals(company) && Json.str(r, "id.type_id").equals(car))
						? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown car type " + car),
				refund == 0 || TravelServlets.known(call.store, "refund_types", r -> Json.str(r, "id.company_id").equals(company) && Json.integer(r, "id.type_id", 0) == refund)
						? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown refund type " + refund),
				TravelServlets.place(call.store, Json.str(rec, "data.depart_country_id"), Json.str(rec, "data.depart_city_id")),
				TravelServlets.place(call.store, Json.str(rec, "data.arrival_country_id"), Json.str(rec, "data.arrival_city_id")));
	}

	/** An expense document (HTRExpenseDocumentBlock at path): its type among the company's, its payment type known. */
	private static RecordSend.Refusal checkDocument(Call call, String company, JsonObject rec, String path)
	{
		String type = Json.str(rec, path + ".doc_type_id.type_id"), payment = Json.str(rec, path + ".payment_type_id.type_id");
		return first(type.isEmpty() || TravelServlets.inCompany(TravelServlets.company(call.store, company), "document_types", type)
						? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown document type " + type),
				payment.isEmpty() || TravelServlets.known(call.store, "payment_types", r -> Json.str(r, "id.company_id").equals(company) && Json.str(r, "id.type_id").equals(payment))
						? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown payment type " + payment),
				RecordSend.unknown(call.store, "currencies", "id", Json.str(rec, path + ".amount.amount.currency_id"), "currency"));
	}

	/**
	 * An expense (HTRExpenseDataBlock at path): its type known, an amount unless the type has a fixed
	 * one, the place, dates and notes its type asks for, known codes.
	 */
	private static RecordSend.Refusal checkExpense(Call call, JsonObject rec, String path)
	{
		String company = Json.str(rec, path + ".expense_type_id.company_id"), type = Json.str(rec, path + ".expense_type_id.type_id");
		JsonObject t = TravelServlets.code(call.store, "expense_types", r -> Json.str(r, "id.company_id").equals(company) && Json.str(r, "id.type_id").equals(type));
		if (type.isEmpty())
			return new RecordSend.Refusal(RecordSend.MISSING, "missing field " + path + ".expense_type_id.type_id");
		if (t == null)
			return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown expense type " + type);
		return first(Json.bool(t, "has_fixed_amount") ? null : TravelServlets.positive(rec, path + ".amount.amount.amount", type.toLowerCase() + " expense"),
				Json.bool(t, "has_mandatory_place") ? RecordSend.missing(rec, path + ".country_id") : null,
				Json.bool(t, "has_mandatory_dates") ? RecordSend.missing(rec, path + ".checkin_date", path + ".checkout_date") : null,
				Json.bool(t, "has_mandatory_notes") ? RecordSend.missing(rec, path + ".notes") : null,
				Json.bool(t, "has_mandatory_distance") && Json.integer(rec, path + ".distance_value", 0) <= 0 && Json.integer(rec, path + ".distance", 0) <= 0
						? new RecordSend.Refusal(RecordSend.MISSING, "the " + type.toLowerCase() + " expense needs its distance") : null,
				TravelServlets.order(rec, path + ".checkin_date", path + ".checkout_date"),
				RecordSend.unknown(call.store, "currencies", "id", Json.str(rec, path + ".amount.amount.currency_id"), "currency"),
				TravelServlets.place(call.store, Json.str(rec, path + ".country_id"), Json.str(rec, path + ".city_id")));
	}

	/** A guest of an expense: an outsider with a name, or someone the portal employs. */
	private static RecordSend.Refusal checkOffer(Call call, JsonObject rec, String path)
	{
		if (Json.bool(rec, path + ".is_external"))
			return RecordSend.missing(rec, path + ".subject_surname");
		String c = Json.str(rec, path + ".company_id"), e = Json.str(rec, path + ".employee_id");
		RecordSend.Refusal r = RecordSend.missing(rec, path + ".company_id", path + ".employee_id");
		if (r != null)
			return r;
		for (JsonObject p : TravelServlets.people(call.store))
			if (Json.str(p, "company_id").equals(c) && Json.str(p, "employee_id").equals(e))
				return null;
		return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown guest " + c + "/" + e);
	}

	/** A draft document: the user's, of one of the user's companies, dated unless a template. */
	private static RecordSend.Refusal checkDraft(Call call, JsonObject rec, int status, JsonObject stored)
	{
		if (status == DELETED)
			return Json.str(stored, "_user").equalsIgnoreCase(call.user().username()) ? null : new RecordSend.Refusal(RecordSend.NOT_OWNED, "the draft is not yours");
		String company = Json.str(rec, "data.company_id");
		int user = Json.integer(rec, "data.user_id", 0);
		return first(RecordSend.missing(rec, "data.company_id"),
				Json.bool(rec, "data.is_template") ? RecordSend.missing(rec, "data.nickname") : RecordSend.missing(rec, "data.ref_date"),
				user != 0 && user != call.user().code() || stored != null && !Json.str(stored, "_user").equalsIgnoreCase(call.user().username())
						|| !call.user().companies().contains(company) ? new RecordSend.Refusal(RecordSend.NOT_OWNED, "the draft is not yours") : null,
				checkDocument(call, company, rec, "data.document"));
	}

	/** A draft's detail: what it hangs on (parent's row id at path) there and the user's, then (unless a deletion) more. */
	private static TravelServlets.Check draftChild(Call call, Kind parent, String path, Function<JsonObject, RecordSend.Refusal> more)
	{
		return (rec, status, stored) -> {
			JsonObject r = status == DELETED ? stored : rec;
			String uid = Json.str(r, path);
			JsonObject p = call.store.find(parent.table, x -> Json.str(x, "row_uid").equals(uid));
			if (p == null)
				return new RecordSend.Refusal(RecordSend.NOT_FOUND, "no draft " + uid);
			if (!Json.str(p, "_user").equalsIgnoreCase(call.user().username()))
				return new RecordSend.Refusal(RecordSend.NOT_OWNED, "the draft is not yours");
			return status == DELETED ? null : more.apply(rec);
		};
	}

	/**
	 * A document the app uploads: kept in the portal's DMS table (its content in memory) under the
	 * next free id, the user's; returns the id.
	 */
	static int storeDocument(Call call, byte[] content, String extension, String mimeType)
	{
		synchronized (call.store)
		{
			int id = 1000;
			for (JsonObject d : call.store.rows("dms"))
				id = Math.max(id, Json.integer(d, "id", 0) + 1);
			JsonObject doc = new JsonObject();
			doc.addProperty("id", id);
			doc.addProperty("mime_type", mimeType.isEmpty() ? "application/octet-stream" : mimeType);
			doc.addProperty("extension", extension);
			doc.addProperty("title", "Attachment " + id);
			doc.addProperty("_user", call.user().username());
			doc.addProperty("_data", Base64.getEncoder().encodeToString(content));
			call.store.put("dms", r -> false, doc);
			return id;
		}
	}
}
