// Stand-in for the HR portal (see PortalServer): travels and expenses (HTR), the older JSON
// services of the expense drafts: the user's travel configuration, expense draft rows, generic
// expense items (receipts to be filed later) and expense templates, downloaded and sent. They read
// the same code tables as the protobuf services; sent rows are checked, their new attachments kept
// in the portal's documents, and they come back with their content codes.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class TravelLegacyServlets
{
	/** The invoice fields' letters of the older services, in the order of HTRInvoiceField. */
	private static final String[][] INVOICE_FIELDS = { { "InvoiceFieldSupplierDescription", "R" }, { "InvoiceFieldSupplierLocation", "L" },
			{ "InvoiceFieldSupplierVatNumber", "P" }, { "InvoiceFieldSupplierCountryId", "S" }, { "InvoiceFieldHeadInvoiceNumber", "N" },
			{ "InvoiceFieldRowInvoiceVatRate", "A" }, { "InvoiceFieldRowInvoiceTaxAmount", "I" }, { "InvoiceFieldRowInvoiceVatAmount", "V" } };

	/** A kind of row: its table, the JSON array the app reads, and the date that places it in a period. */
	private static final class Rows
	{
		final String table, array, dateField;

		Rows(String table, String array, String dateField)
		{
			this.table = table;
			this.array = array;
			this.dateField = dateField;
		}
	}

	static final Rows DRAFT_ROWS = new Rows("htr_draft_rows", "expdraftrows", "ref_date");
	static final Rows GENERIC_ITEMS = new Rows("htr_generic_items", "expgenitems", "event_datetime");
	static final Rows TEMPLATES = new Rows("htr_templates", "templates", null);

	private TravelLegacyServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(TravelLegacyServlets::userConfig, "hftr_fwsmogetuserconfig");
		r.add(call -> download(call, DRAFT_ROWS, 2), "hftr_fwsmogetexpdraftrows");
		r.add(call -> download(call, GENERIC_ITEMS, 1), "hftr_fwsmogetexpgenitems");
		r.add(TravelLegacyServlets::templates, "hftr_fwsmogetexptemplates");
		r.add(call -> send(call, DRAFT_ROWS, true, 2, TravelLegacyServlets::checkDraftRow), "hftr_fwsmosendexpdraftrows");
		r.add(call -> send(call, GENERIC_ITEMS, true, 1, TravelLegacyServlets::checkGenericItem), "hftr_fwsmosendexpgenitems");
		r.add(call -> send(call, TEMPLATES, false, 1, TravelLegacyServlets::checkTemplate), "hftr_fwsmosendexptemplates");
	}

	/**
	 * The user's travel configuration: the user (subject, default employee, the company's invoicing
	 * data and attachment rules, the branch office), and the expense, payment and document types the
	 * employee may use.
	 */
	static String userConfig(Call call)
	{
		User u = call.user();
		JsonObject def = TravelServlets.defaultEmployee(u);
		String company = Json.str(def, "IDCOMPANY"), employee = Json.str(def, "IDEMPLOY");
		JsonObject companyConfig = TravelServlets.company(call.store, company);
		JsonObject config = call.store.find("htr_employees", e -> Json.str(e, "_company").equals(company) && Json.str(e, "_employee").equals(employee));
		JsonObject history = config == null || Json.objects(config.get("history_htr")).isEmpty() ? new JsonObject() : Json.objects(config.get("history_htr")).get(0);
		JsonObject user = new JsonObject();
		user.addProperty("user_id", u.code());
		user.addProperty("sbj_company_id", u.subjectCompany());
		user.addProperty("subject_id", u.subjectId());
		user.addProperty("company_id", company);
		user.addProperty("employee_id", employee);
		user.addProperty("surname", u.get("subject.ANSURNAME"));
		user.addProperty("name", u.get("subject.ANNAME"));
		user.addProperty("hire_date", TravelServlets.isoDate(Json.str(def, "DTASSUMPT")));
		user.addProperty("resign_date", TravelServlets.isoDate(Json.str(def, "DTLAYOFF")));
		user.addProperty("has_attachments", companyConfig != null && Json.bool(companyConfig, "has_attachments"));
		user.addProperty("has_disable_invoices", companyConfig == null || !Json.bool(companyConfig, "has_additional_invoice_fields"));
		user.addProperty("has_disable_mandatory_attachments", !Json.bool(history, "has_mandatory_attachments"));
		user.add("mandatory_fields_efa", letters(companyConfig, "mandatory_fields_efa"));
		user.add("mandatory_fields_fat", letters(companyConfig, "mandatory_fields_fat"));
		user.addProperty("max_size_attach", companyConfig == null ? 0 : Json.integer(companyConfig, "max_size_attach", 0));
		JsonObject invoice = companyConfig == null || !companyConfig.has("_invoice") ? new JsonObject() : companyConfig.getAsJsonObject("_invoice");
		JsonObject inv = new JsonObject();
		inv.addProperty("company_desc", Json.str(invoice, "company_desc"));
		inv.addProperty("vat_number", Json.str(invoice, "vat_number"));
		inv.addProperty("fiscal_code", Json.str(invoice, "fiscal_code"));
		inv.addProperty("addr_location", Json.str(invoice, "address.address"));
		inv.addProperty("addr_street_nr", Json.str(invoice, "address.street_nr"));
		inv.addProperty("addr_zip_code", Json.str(invoice, "address.zip_code"));
		inv.addProperty("city_id", Json.str(invoice, "address.city_id"));
		inv.addProperty("country_id", Json.str(invoice, "address.country_id"));
		inv.addProperty("sdi_code", Json.str(invoice, "sdi_code"));
		inv.addProperty("sdi_pec", Json.str(invoice, "pec_mail"));
		inv.addProperty("qr_dms_id", 0);
		user.add("invoice", inv);
		JsonArray branches = new JsonArray();
		if (!Json.str(history, "branch_office_city_id").isEmpty())
		{
			JsonObject branch = new JsonObject();
			branch.addProperty("city_id", Json.str(history, "branch_office_city_id"));
			branch.addProperty("country_id", Json.str(history, "branch_office_country_id"));
			branch.addProperty("coordinates", Json.str(history, "branch_office_coordinates"));
			branches.add(branch);
		}
		user.add("branches", branches);

		JsonArray expenseTypes = new JsonArray();
		for (JsonObject t : TravelServlets.list(call.store, "expense_types"))
			if (Json.str(t, "id.company_id").equals(company) && allowed(config, "allowed_expense_types", Json.str(t, "id.type_id")))
			{
				JsonObject e = new JsonObject();
				e.addProperty("expense_type_id", Json.str(t, "id.type_id"));
				e.addProperty("description", Json.str(t, "description"));
				String icon = Json.str(t, "icon_id");
				e.addProperty("icon_id", icon.matches("[0-9a-fA-F]{4}") ? new String(Character.toChars(Integer.parseInt(icon, 16))) : "");
				e.addProperty("payment_type_id", Json.str(t, "payment_type.type_id"));
				e.addProperty("has_mandatory_attachment", Json.bool(t, "has_mandatory_attachment"));
				e.addProperty("dates_handling", Json.bool(t, "has_mandatory_dates") ? "S" : Json.bool(t, "has_dates") ? "F" : "N");
				for (String f : new String[] { "has_detection", "has_place", "has_mandatory_place", "has_mandatory_notes", "has_fixed_amount",
						"has_in_out_place_expense", "has_editable_type_doc" })
					e.addProperty(f, Json.bool(t, f));
				e.addProperty("nr_order", Json.integer(t, "view_order", 0));
				e.addProperty("default_document_type", Json.str(t, "default_document_type"));
				e.addProperty("disable_mandatory_attach_efa", Json.bool(t, "has_disable_mandatory_attach_efa"));
				List<JsonObject> fixed = Json.objects(t.get("fixed_amounts"));
				e.addProperty("amount", fixed.isEmpty() || Json.at(fixed.get(0), "amount") == null ? 0 : Json.at(fixed.get(0), "amount").getAsDouble());
				e.addProperty("currency_id", fixed.isEmpty() ? "" : Json.str(fixed.get(0), "currency.id"));
				expenseTypes.add(e);
			}
		JsonArray paymentTypes = new JsonArray();
		for (JsonObject t : TravelServlets.list(call.store, "payment_types"))
			if (Json.str(t, "id.company_id").equals(company) && allowed(config, "allowed_payment_types", Json.str(t, "id.type_id")))
			{
				JsonObject p = new JsonObject();
				p.addProperty("payment_type_id", Json.str(t, "id.type_id"));
				p.addProperty("description", Json.str(t, "description"));
				paymentTypes.add(p);
			}
		JsonArray documentTypes = new JsonArray();
		for (JsonObject d : Json.objects(companyConfig == null ? null : companyConfig.get("document_types")))
		{
			JsonObject o = new JsonObject();
			o.addProperty("document_type_id", Json.str(d, "id"));
			o.addProperty("description", Json.str(d, "description"));
			documentTypes.add(o);
		}
		JsonObject o = new JsonObject();
		o.add("user", user);
		o.add("expense_types", expenseTypes);
		o.add("payment_types", paymentTypes);
		o.add("document_types", documentTypes);
		return Answers.jsonCrc(call, 3, o);
	}

	/** The HTRInvoiceField names of the company's list as the older letters. */
	private static JsonArray letters(JsonObject company, String list)
	{
		JsonArray out = new JsonArray();
		if (company != null && company.has(list))
			for (JsonElement f : company.getAsJsonArray(list))
				for (String[] pair : INVOICE_FIELDS)
					if (pair[0].equals(f.getAsString()))
						out.add(pair[1]);
		return out;
	}

	/** True when the employee's config allows the type (an employee without such a list may use all). */
	private static boolean allowed(JsonObject config, String list, String type)
	{
		if (config == null || !config.has(list))
			return true;
		for (JsonObject t : Json.objects(config.get(list)))
			if (Json.str(t, "type_id").equals(type))
				return true;
		return false;
	}

	/** The user's rows dated within pDTSTART..pDTEND, each with its content code and attachments. */
	static String download(Call call, Rows rows, int apiLevel)
	{
		String user = call.user().username();
		JsonArray out = new JsonArray();
		for (JsonObject r : call.store.rows(rows.table, r -> Json.str(r, "_user").equalsIgnoreCase(user) && call.inRange(TravelServlets.day(r, rows.dateField))))
			out.add(present(r));
		JsonObject o = new JsonObject();
		o.add(rows.array, out);
		return Answers.jsonCrc(call, apiLevel, o);
	}

	/** The user's expense templates the app doesn't hold as they are (pKEYS: its row ids and content codes). */
	static String templates(Call call) throws Exception
	{
		Map<String, String> held = new HashMap<>();
		for (JsonObject k : Json.objects(call.json("pKEYS").get("templates")))
			held.put(Json.str(k, "row_uid"), Json.str(k, "crc"));
		String user = call.user().username();
		JsonArray out = new JsonArray();
		for (JsonObject r : call.store.rows(TEMPLATES.table, r -> Json.str(r, "_user").equalsIgnoreCase(user)))
		{
			JsonObject shown = present(r);
			if (!Json.str(shown, "crc").equalsIgnoreCase(held.getOrDefault(Json.str(r, "row_uid"), "")))
				out.add(shown);
		}
		JsonObject o = new JsonObject();
		o.add(TEMPLATES.array, out);
		return Answers.jsonCrc(call, 1, o);
	}

	/** A row as the app reads it: without the portal's keys, with its content code. */
	private static JsonObject present(JsonObject r)
	{
		JsonObject w = Json.wire(r).getAsJsonObject();
		w.remove("crc");
		w.addProperty("crc", Long.toHexString(Answers.crc(w.toString().getBytes(StandardCharsets.UTF_8))));
		return w;
	}

	/**
	 * Rows sent by the app (pOPERATIONS: "operations", each flagged inserted, updated or deleted).
	 * New attachments (negative ids, with their data) are kept as the user's documents and answered
	 * with their new ids; each row is checked, stored as the user's (or removed), and answered in
	 * "errors"; when back says so, the rows stored come back too, as the download gives them.
	 */
	static String send(Call call, Rows rows, boolean back, int apiLevel, Function<Call, Function<JsonObject, RecordSend.Refusal>> checks) throws Exception
	{
		String user = call.user().username();
		Function<JsonObject, RecordSend.Refusal> check = checks.apply(call);
		RecordSend send = new RecordSend();
		JsonArray attachments = new JsonArray(), stored = new JsonArray();
		for (JsonObject op : Json.objects(call.json("pOPERATIONS").get("operations")))
		{
			String uid = Json.str(op, "row_uid");
			JsonObject mine = call.store.find(rows.table, r -> Json.str(r, "row_uid").equals(uid));
			boolean delete = Json.bool(op, "deleted");
			RecordSend.Refusal refusal = mine != null && !Json.str(mine, "_user").equalsIgnoreCase(user)
					? new RecordSend.Refusal(RecordSend.NOT_OWNED, "the row is not yours")
					: delete ? (mine == null ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no row " + uid) : null)
					: TravelServlets.first(RecordSend.missing(op, "row_uid"), mine != null && !Json.bool(mine, "allow_modify") && rows != TEMPLATES
							? new RecordSend.Refusal(TravelServlets.NOT_ALLOWED, "the row can't change any more") : null, check.apply(op));
			RecordSend.Result r = send.add(uid, op, refusal);
			if (!r.accepted())
				continue;
			if (delete)
			{
				call.store.remove(rows.table, x -> Json.str(x, "row_uid").equals(uid));
				continue;
			}
			JsonObject rec = op.deepCopy();
			for (String flag : new String[] { "inserted", "updated", "deleted", "crc" })
				rec.remove(flag);
			if (op.has("attachments"))
			{
				JsonArray ids = new JsonArray();
				for (JsonObject a : Json.objects(op.get("attachments")))
				{
					int id = Json.integer(a, "local_vf_code_id", 0);
					if (id < 0 && !Json.str(a, "data").isEmpty())
					{
						String ext = Json.str(a, "ext");
						int newId = TravelExpenseServlets.storeDocument(call, Base64.getMimeDecoder().decode(Json.str(a, "data")), ext, mimeType(ext));
						JsonObject changed = new JsonObject();
						changed.addProperty("local_vf_code_id", id);
						changed.addProperty("vf_code_id", newId);
						attachments.add(changed);
						id = newId;
					}
					JsonObject link = new JsonObject();
					link.addProperty("vf_code_id", id);
					ids.add(link);
				}
				rec.add("attachments", ids);
			}
			if (rows == DRAFT_ROWS || rows == GENERIC_ITEMS)
				rec.addProperty("allow_modify", true);
			rec.addProperty("_user", user);
			call.store.put(rows.table, x -> Json.str(x, "row_uid").equals(uid), rec);
			stored.add(present(rec));
		}
		JsonObject o = new JsonObject();
		o.add("attachments", attachments);
		o.add("errors", send.jsonErrors(r -> {
			JsonObject k = new JsonObject();
			k.addProperty("row_uid", r.identifier);
			return k;
		}));
		if (back)
			o.add(rows.array, stored);
		return Answers.json(call, apiLevel, o);
	}

	private static String mimeType(String extension)
	{
		switch (extension.toLowerCase().replace(".", ""))
		{
			case "jpg":
			case "jpeg": return "image/jpeg";
			case "png": return "image/png";
			case "pdf": return "application/pdf";
			case "txt": return "text/plain";
			default: return "application/octet-stream";
		}
	}

	// ---------------------------------------------------------------------------------------------
	// checks

	/** The expense type and payment type of the user's company, a date, an amount and known places and currencies. */
	private static Function<JsonObject, RecordSend.Refusal> checkDraftRow(Call call)
	{
		String company = Json.str(TravelServlets.defaultEmployee(call.user()), "IDCOMPANY");
		return op -> {
			String type = Json.str(op, "expense_type_id");
			JsonObject t = TravelServlets.code(call.store, "expense_types", r -> Json.str(r, "id.company_id").equals(company) && Json.str(r, "id.type_id").equals(type));
			return TravelServlets.first(RecordSend.missing(op, "expense_type_id", "payment_type_id", "ref_date", "currency_id"),
					TravelServlets.day(op, "ref_date") == null || TravelServlets.day(op, "ref_date").getYear() < 1900
							? new RecordSend.Refusal(RecordSend.MISSING, "missing field ref_date") : null,
					t == null ? new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown expense type " + type) : null,
					paymentType(call, company, Json.str(op, "payment_type_id")),
					t != null && Json.bool(t, "has_fixed_amount") ? null : TravelServlets.positive(op, "amount", "expense"),
					RecordSend.unknown(call.store, "currencies", "id", Json.str(op, "currency_id"), "currency"),
					t != null && Json.bool(t, "has_mandatory_place") ? RecordSend.missing(op, "state_id") : null,
					t != null && Json.bool(t, "has_mandatory_notes") ? RecordSend.missing(op, "notes") : null,
					TravelServlets.place(call.store, Json.str(op, "state_id"), Json.str(op, "city_id")),
					document(call, company, Json.str(op, "document_type")));
		};
	}

	/** A receipt filed for later: dated, with at least one attachment. */
	private static Function<JsonObject, RecordSend.Refusal> checkGenericItem(Call call)
	{
		return op -> TravelServlets.first(RecordSend.missing(op, "row_uid", "event_datetime"),
				TravelServlets.day(op, "event_datetime") == null || TravelServlets.day(op, "event_datetime").getYear() < 1900
						? new RecordSend.Refusal(RecordSend.MISSING, "missing field event_datetime") : null,
				Json.objects(op.get("attachments")).isEmpty() ? new RecordSend.Refusal(RecordSend.MISSING, "the item has no attachment") : null);
	}

	/** A template: its description, and the expense, payment and document types of the user's company. */
	private static Function<JsonObject, RecordSend.Refusal> checkTemplate(Call call)
	{
		String company = Json.str(TravelServlets.defaultEmployee(call.user()), "IDCOMPANY");
		return op -> {
			String type = Json.str(op, "expense_type_id");
			return TravelServlets.first(RecordSend.missing(op, "description", "expense_type_id"),
					TravelServlets.known(call.store, "expense_types", r -> Json.str(r, "id.company_id").equals(company) && Json.str(r, "id.type_id").equals(type))
							? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown expense type " + type),
					paymentType(call, company, Json.str(op, "payment_type_id")),
					RecordSend.unknown(call.store, "currencies", "id", Json.str(op, "currency_id"), "currency"),
					TravelServlets.place(call.store, Json.str(op, "state_id"), Json.str(op, "city_id")),
					document(call, company, Json.str(op, "document_type")),
					Json.at(op, "radius") != null && Json.at(op, "radius").getAsDouble() < 0 ? new RecordSend.Refusal(TravelServlets.WRONG_VALUE, "negative radius") : null);
		};
	}

	private static RecordSend.Refusal paymentType(Call call, String company, String type)
	{
		return type.isEmpty() || TravelServlets.known(call.store, "payment_types", r -> Json.str(r, "id.company_id").equals(company) && Json.str(r, "id.type_id").equals(type))
				? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown payment type " + type);
	}

	private static RecordSend.Refusal document(Call call, String company, String type)
	{
		return type.isEmpty() || TravelServlets.inCompany(TravelServlets.company(call.store, company), "document_types", type)
				? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown document type " + type);
	}
}
