// Stand-in for the HR portal (see PortalServer): the user's documents: notifications, company
// communications and personal documents (lists, downloads behind the PIN, marks as read, archiving),
// and DMS documents by id. Records are the user's by their "_user" key; the files they serve lie in
// the data folder ("_file").
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.renvalor.hrprotobuf.erm.HrWsErmArchiveCompanyCommunications;
import com.renvalor.hrprotobuf.erm.HrWsErmGetUserNotifications;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkCompanyCommunications;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkPersonalDocuments;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkUserNotifications;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.function.Predicate;

final class DocumentServlets
{
	/** usws_bnotifiche's operations ("tipologia"). */
	static final int GET_NOTIFICATIONS = 0, GET_COMMUNICATIONS = 1, GET_PERSONAL_DOCUMENTS = 2, DOWNLOAD_MARK_READ = 3,
			NOTIFICATION_MARK_READ = 4, DOWNLOAD = 6;
	/** KO codes the app knows for a personal document's PIN. */
	static final String PIN_LOCKED = "35", WRONG_PIN = "36";
	static final int PIN_ATTEMPTS = 3;

	private DocumentServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(DocumentServlets::userDocuments, "usws_bnotifiche");
		r.add(DocumentServlets::communicationDownload, "usws_fwbgetcompanycommunication");
		r.add(DocumentServlets::markCommunications, "usws_fwbmomarkcompanycommunications");
		r.add(DocumentServlets::archiveCommunications, "usws_fwbarchivecompanycommunications");
		r.add(DocumentServlets::markPersonalDocuments, "usws_fwbmarkpersonaldocuments");
		r.add(DocumentServlets::notifications, "usws_fmogetusernotifications");
		r.add(DocumentServlets::markNotifications, "usws_fmomarkusernotifications");
		r.add(DocumentServlets::dmsDocs, "usws_fwbmogetdmsdocs");
	}

	static Predicate<JsonObject> mine(Call call)
	{
		String user = call.user().username();
		return r -> Json.str(r, "_user").equals(user) && Json.str(r, "_archived").isEmpty();
	}

	static Predicate<JsonObject> mine(Call call, String idPath, String id)
	{
		return mine(call).and(r -> Json.str(r, idPath).equals(id.trim()));
	}

	/** The legacy documents servlet: lists, downloads and marks, by "tipologia". */
	static String userDocuments(Call call) throws Exception
	{
		int operation = call.intParam("tipologia", -1);
		String id = call.param("idDoc").trim();
		JsonObject o = new JsonObject();
		switch (operation)
		{
			case GET_NOTIFICATIONS:
			{
				String since = call.param("dtultima").trim();
				LocalDateTime from = since.length() == 14 ? LocalDateTime.parse(since, DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) : null;
				JsonArray out = new JsonArray();
				for (JsonObject n : call.store.rows("notifications", mine(call)))
				{
					String published = Json.str(n, "data.publish_date_time");
					if (from != null && !published.isEmpty() && ProtoJson.dateTime(published).isBefore(from))
						continue;
					JsonObject item = new JsonObject();
					item.addProperty("id", Json.integer(n, "key.id", 0));
					item.addProperty("title", Json.str(n, "data.title"));
					item.addProperty("data", published);
					item.addProperty("text", Json.str(n, "data.body"));
					item.addProperty("level", levelLetter(Json.str(n, "data.level")));
					out.add(item);
				}
				o.add("notifiche", out);
				return Answers.json(call, 1, o);
			}
			case GET_COMMUNICATIONS:
				o.add("comunicazioni", Json.wire(call.store.rows("company_communications", mine(call))));
				return Answers.json(call, 1, o);
			case GET_PERSONAL_DOCUMENTS:
				o.add("documenti", Json.wire(call.store.rows("personal_documents", mine(call))));
				return Answers.json(call, 1, o);
			case DOWNLOAD_MARK_READ:
			case DOWNLOAD:
			{
				JsonObject doc = call.store.find("personal_documents", mine(call, "id", id));
				if (doc == null)
					return Answers.jsonKo(RecordSend.NOT_FOUND, "document " + id + " not found");
				String refused = checkPin(call);
				if (refused != null)
					return refused;
				o.addProperty("contenuto", Base64.getEncoder().encodeToString(call.store.file(Json.str(doc, "_file"))));
				if (operation == DOWNLOAD_MARK_READ)
					call.store.update("personal_documents", mine(call, "id", id), r -> r.addProperty("chkread", true));
				return Answers.json(call, 1, o);
			}
			case NOTIFICATION_MARK_READ:
				if (call.store.update("notifications", mine(call, "key.id", id), r -> Json.set(r, "data.is_read", new JsonPrimitive(true))) == 0)
					return Answers.jsonKo(RecordSend.NOT_FOUND, "notification " + id + " not found");
				return Answers.json(call, 1, o);
			default:
				return Answers.jsonKo("1", "unknown operation " + call.param("tipologia"));
		}
	}

	/** Personal documents open with the user's PIN (sent encoded in dtultima) when the user has one. */
	private static String checkPin(Call call)
	{
		User u = call.user();
		if (u.pin().isEmpty())
			return null;
		synchronized (u)
		{
			int failures = Json.integer(u.json, "_pin_failures", 0);
			if (failures >= PIN_ATTEMPTS)
				return Answers.jsonKo(PIN_LOCKED, "the PIN is locked: change it to unlock it");
			String pin;
			try
			{
				pin = PortalCrypto.decodePin(call.param("dtultima"));
			}
			catch (RuntimeException e)
			{
				pin = "";
			}
			if (pin.equals(u.pin()))
			{
				u.json.remove("_pin_failures");
				return null;
			}
			u.json.addProperty("_pin_failures", failures + 1);
			return Answers.jsonKo(failures + 1 >= PIN_ATTEMPTS ? PIN_LOCKED : WRONG_PIN, "wrong PIN");
		}
	}

	/** ErrorLevel of the protobuf records as the legacy letters. */
	static String levelLetter(String level)
	{
		switch (level)
		{
			case "SeverityError":
			case "SeverityException": return "E";
			case "SeverityWarning": return "W";
			case "SeverityInformational": return "I";
			default: return "";
		}
	}

	/** A company communication's document: its content in base64 and its mime type. */
	static String communicationDownload(Call call) throws Exception
	{
		String id = call.param("pIDDOC").trim();
		JsonObject c = call.store.find("company_communications", mine(call, "id", id));
		if (c == null || Json.str(c, "_file").isEmpty())
			return Answers.jsonKo(RecordSend.NOT_FOUND, "communication " + id + " has no document");
		JsonObject o = new JsonObject();
		o.addProperty("payload", Base64.getEncoder().encodeToString(call.store.file(Json.str(c, "_file"))));
		o.addProperty("mimetype", Json.str(c, "_mimetype"));
		return Answers.json(call, 1, o);
	}

	/** Company communications read by the user: each must be one of the user's. */
	static String markCommunications(Call call) throws Exception
	{
		HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsParameter p = call.proto("pOPERATIONS",
				HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsParameter.getDefaultInstance());
		RecordSend send = new RecordSend();
		for (HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsParameter.Operation op : p.getOperationsList())
		{
			JsonObject rec = ProtoJson.toJson(op);
			String id = op.getId().getId().trim();
			RecordSend.Result r = send.add(id, rec, RecordSend.missing(rec, "id.id"), found(call, "company_communications", "id", id));
			if (r.accepted())
				call.store.update("company_communications", mine(call, "id", id), c -> {
					c.addProperty("chkread", true);
					c.addProperty("dtread", Json.str(rec, "read_date_time"));
				});
		}
		HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsResponse.Builder b = HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsResponse.newBuilder();
		send.addProtoErrors(b, "errors");
		return Answers.proto(call, b, 1);
	}

	/** Company communications the user archives: they leave the user's lists. */
	static String archiveCommunications(Call call) throws Exception
	{
		HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsParameter p = call.proto("pOPERATIONS",
				HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsParameter.getDefaultInstance());
		RecordSend send = new RecordSend();
		for (HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsParameter.Operation op : p.getOperationsList())
		{
			JsonObject rec = ProtoJson.toJson(op.getRecord());
			String id = op.getRecord().getId().getId().trim();
			JsonObject c = call.store.find("company_communications", mine(call, "id", id));
			RecordSend.Result r = send.add(id, rec, RecordSend.missing(rec, "id.id"), found(call, "company_communications", "id", id),
					c != null && !Json.bool(c, "allow_archive") ? new RecordSend.Refusal("14", "communication " + id + " cannot be archived") : null);
			if (r.accepted())
				call.store.update("company_communications", mine(call, "id", id), x -> x.addProperty("_archived",
						Json.str(rec, "archive_date_time").isEmpty() ? LocalDateTime.now().withNano(0).toString() : Json.str(rec, "archive_date_time")));
		}
		HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsResponse.Builder b = HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsResponse.newBuilder();
		send.addProtoErrors(b, "errors");
		return Answers.proto(call, b, 1);
	}

	/** Personal documents the user read. */
	static String markPersonalDocuments(Call call) throws Exception
	{
		HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsParameter p = call.proto("pOPERATIONS",
				HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsParameter.getDefaultInstance());
		RecordSend send = new RecordSend();
		for (HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsParameter.Operation op : p.getOperationsList())
		{
			JsonObject rec = ProtoJson.toJson(op.getRecord());
			String id = op.getRecord().getId().getId().trim();
			RecordSend.Result r = send.add(id, rec, RecordSend.missing(rec, "id.id"), found(call, "personal_documents", "id", id));
			if (r.accepted())
				call.store.update("personal_documents", mine(call, "id", id), d -> {
					d.addProperty("chkread", true);
					d.addProperty("_read", Json.str(rec, "read_date_time"));
				});
		}
		HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsResponse.Builder b = HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsResponse.newBuilder();
		send.addProtoErrors(b, "errors");
		return Answers.proto(call, b, 1);
	}

	private static RecordSend.Refusal found(Call call, String table, String idPath, String id)
	{
		return id.isEmpty() || call.store.find(table, mine(call, idPath, id)) != null ? null
				: new RecordSend.Refusal(RecordSend.NOT_FOUND, "no " + table.replace('_', ' ') + " " + id);
	}

	/** The user's notifications (protobuf records). */
	static String notifications(Call call)
	{
		HrWsErmGetUserNotifications.GetUserNotificationsResponse.Builder b = HrWsErmGetUserNotifications.GetUserNotificationsResponse.newBuilder();
		ProtoJson.addAll(b, "records", call.store.rows("notifications", mine(call)));
		return Answers.protoCrc(call, b, 1);
	}

	/** Notifications the user read or archived. */
	static String markNotifications(Call call) throws Exception
	{
		HrWsErmMarkUserNotifications.MarkUserNotificationsParameter p = call.proto("pOPERATIONS",
				HrWsErmMarkUserNotifications.MarkUserNotificationsParameter.getDefaultInstance());
		RecordSend send = new RecordSend();
		for (HrWsErmMarkUserNotifications.MarkUserNotificationsParameter.Operation op : p.getOperationsList())
		{
			JsonObject rec = ProtoJson.toJson(op);
			String id = Integer.toString(op.getId().getId());
			String action = op.getRecord().getAction().name();
			RecordSend.Result r = send.add(id, rec, found(call, "notifications", "key.id", id));
			if (!r.accepted())
				continue;
			if (action.equals("DocumentActionArchive"))
				call.store.update("notifications", mine(call, "key.id", id), n -> n.addProperty("_archived", Json.str(rec, "record.action_date_time")));
			else if (action.equals("DocumentActionMarkAsRead"))
				call.store.update("notifications", mine(call, "key.id", id), n -> Json.set(n, "data.is_read", new JsonPrimitive(true)));
		}
		HrWsErmMarkUserNotifications.MarkUserNotificationsResponse.Builder b = HrWsErmMarkUserNotifications.MarkUserNotificationsResponse.newBuilder();
		send.addProtoErrors(b, "errors");
		return Answers.proto(call, b, 1);
	}

	/** DMS documents by id (pDOCUMENTS): each found (with its content) or not. */
	static String dmsDocs(Call call) throws Exception
	{
		String user = call.user().username();
		JsonArray out = new JsonArray();
		for (JsonObject d : Json.objects(call.json("pDOCUMENTS").get("documents")))
		{
			int id = Json.integer(d, "vf_code_id", 0);
			JsonObject doc = call.store.find("dms", r -> Json.integer(r, "id", 0) == id
					&& (Json.str(r, "_user").isEmpty() || Json.str(r, "_user").equals(user)));
			JsonObject item = new JsonObject();
			item.addProperty("vf_code_id", id);
			item.addProperty("found", doc != null);
			if (doc != null)
			{
				item.addProperty("ext", Json.str(doc, "extension"));
				item.addProperty("data", doc.has("_data") ? Json.str(doc, "_data") : Base64.getEncoder().encodeToString(call.store.file(Json.str(doc, "_file"))));
			}
			else
			{
				item.addProperty("error_code", Integer.parseInt(RecordSend.NOT_FOUND));
				item.addProperty("error_message", "document " + id + " not found");
			}
			out.add(item);
		}
		JsonObject o = new JsonObject();
		o.add("documents", out);
		return Answers.json(call, 1, o);
	}
}
