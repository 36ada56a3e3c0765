// Stand-in for the HR portal (see PortalServer): the communication requests (HRC): the kinds of
// communication an employee may send HR (each with its dynamic form, hrc_config), the employee's
// current data for each kind (hrc_current_data, a form answer), and the requests: drafts saved, sent
// for HR's processing, cancelled. A kind marked auto_approve is approved at once and its answer becomes
// the employee's current data. Forms and answers travel as the project's dynamic form messages.
package hrportal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;
import com.renvalor.dynamicformsprotobuf.FormsDynamicForm;
import com.renvalor.hrprotobuf.hrc.HrWsHrcGetConfig;
import com.renvalor.hrprotobuf.hrc.HrWsHrcGetRequests;
import com.renvalor.hrprotobuf.hrc.HrWsHrcSendRequests;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class CommunicationRequestServlets
{
	static final String REQUESTS = "hrc_requests";
	/** Refusals of this part: the answer is not the kind's form, the request can't take the action. */
	static final String WRONG_FORM = "18", NOT_ALLOWED = WorkflowServlets.NOT_ALLOWED;

	private static int nextNumber = 500;

	private CommunicationRequestServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(CommunicationRequestServlets::config, "hfco_fmogetconfig");
		r.add(CommunicationRequestServlets::requests, "hfco_fmogetrequests");
		r.add(CommunicationRequestServlets::send, "hfco_fmosendrequests");
	}

	static JsonObject kind(Store store, JsonElement key)
	{
		return store.find("hrc_config", c -> c.get("key").equals(key));
	}

	/** A message written as base64 in a JSON record (ProtoJson's form for bytes). */
	static String bytesOf(com.google.protobuf.Message m)
	{
		return Base64.getEncoder().encodeToString(m.toByteArray());
	}

	/** The kinds of communication with their forms, the user's data, and the upload limits. */
	static String config(Call call)
	{
		HrWsHrcGetConfig.HRCGetConfigResponse.Builder b = HrWsHrcGetConfig.HRCGetConfigResponse.newBuilder();
		JsonObject me = WorkflowServlets.person(call.store, call.user().code());
		if (me != null)
			ProtoJson.merge(WorkflowServlets.userBlock(me), b.getUserDataBuilder());
		List<JsonObject> kinds = new ArrayList<>();
		for (JsonObject c : call.store.rows("hrc_config"))
		{
			JsonObject data = c.getAsJsonObject("data");
			data.addProperty("form", bytesOf(ProtoJson.merge(data.getAsJsonObject("form"), FormsDynamicForm.DynamicForm.newBuilder()).build()));
			JsonObject k = new JsonObject();
			k.add("key", c.get("key"));
			k.add("data", data);
			kinds.add(k);
		}
		ProtoJson.addAll(b, "communications", kinds);
		JsonObject settings = call.store.find("hrc_settings", s -> true);
		if (settings != null)
		{
			b.setMaxUploadCapacity(Json.integer(settings, "max_upload_capacity", 0));
			b.setMaxAttachmentSize(Json.integer(settings, "max_attachment_size", 0));
		}
		return Answers.protoCrc(call, b, 1);
	}

	/** A stored request as the app reads it (its check code set). */
	static JsonObject wire(JsonObject req)
	{
		JsonObject w = Json.wire(req).getAsJsonObject();
		w.addProperty("crc", crcOf(req));
		return w;
	}

	static String crcOf(JsonObject req)
	{
		JsonObject c = new JsonObject();
		c.add("key", req.get("key"));
		c.add("data", req.get("data"));
		return Long.toHexString(Answers.crc(c.toString().getBytes(StandardCharsets.UTF_8)));
	}

	/** The user's requests, and the user's current data for each kind. */
	static String requests(Call call)
	{
		String me = call.user().username();
		HrWsHrcGetRequests.HRCGetRequestsResponse.Builder b = HrWsHrcGetRequests.HRCGetRequestsResponse.newBuilder();
		List<JsonObject> reqs = new ArrayList<>();
		for (JsonObject r : call.store.rows(REQUESTS, r -> Json.str(r, "_user").equals(me)))
			reqs.add(wire(r));
		ProtoJson.addAll(b, "requests", reqs);
		List<JsonObject> current = new ArrayList<>();
		for (JsonObject d : call.store.rows("hrc_current_data", d -> Json.str(d, "_user").equals(me)))
		{
			JsonObject c = new JsonObject();
			c.add("key", d.get("key"));
			Json.set(c, "data.answer_bdc", new JsonPrimitive(bytesOf(ProtoJson.merge(d.getAsJsonObject("answer"), FormsAnswerForm.FormAnswer.newBuilder()).build())));
			current.add(c);
		}
		ProtoJson.addAll(b, "communications", current);
		return Answers.protoCrc(call, b, 1);
	}

	/** The question answers of a form answer, at any depth (groups, linked pages). */
	static void answers(JsonElement e, List<JsonObject> out)
	{
		if (e == null)
			return;
		if (e.isJsonArray())
			for (JsonElement x : e.getAsJsonArray())
				answers(x, out);
		else if (e.isJsonObject())
		{
			JsonObject o = e.getAsJsonObject();
			if (o.has("question_id"))
				out.add(o);
			for (Map.Entry<String, JsonElement> x : o.entrySet())
				if (x.getValue().isJsonArray() || x.getValue().isJsonObject())
					answers(x.getValue(), out);
		}
	}

	/** Points the answer's attachments (DMS ids) at the ids the portal gave the uploaded documents. */
	static void remapAttachments(JsonObject answer, Map<Integer, Integer> newIds)
	{
		List<JsonObject> list = new ArrayList<>();
		answers(answer, list);
		for (JsonObject a : list)
		{
			if (!Json.bool(a, "is_dms_id"))
				continue;
			List<JsonObject> values = new ArrayList<>();
			if (a.has("value"))
				values.add(a.getAsJsonObject("value"));
			values.addAll(Json.objects(Json.at(a, "values_array.values")));
			for (JsonObject v : values)
				if (newIds.containsKey(Json.integer(v, "int_value", 0)))
					v.addProperty("int_value", newIds.get(Json.integer(v, "int_value", 0)));
		}
	}

	/** Refuses an answer that is not of the kind's form or lacks an answer to a required question. */
	static RecordSend.Refusal checkAnswer(JsonObject kind, JsonObject answer)
	{
		JsonObject form = Json.at(kind, "data.form").getAsJsonObject();
		if (!Json.str(answer, "form_id").equals(Json.str(form, "uuid")))
			return new RecordSend.Refusal(WRONG_FORM, "the answer is not of form " + Json.str(form, "uuid"));
		List<JsonObject> given = new ArrayList<>();
		answers(answer, given);
		Set<String> answered = new HashSet<>();
		for (JsonObject a : given)
			if (!Json.str(a, "value").isEmpty() && !"{}".equals(Json.str(a, "value")) || Json.at(a, "values_array.values") != null)
				answered.add(Json.str(a, "question_id"));
		for (JsonObject q : Json.objects(form.get("questions")))
			if ("true".equals(Json.str(q, "requirement_dependency_rule")) && !answered.contains(Json.str(q, "uuid")))
				return new RecordSend.Refusal(RecordSend.MISSING, "missing answer to " + Json.str(q, "title"));
		return null;
	}

	/** A short description of an answer: its texts, in the order of the form's questions. */
	static String describe(JsonObject kind, JsonObject answer)
	{
		List<JsonObject> given = new ArrayList<>();
		answers(answer, given);
		StringBuilder sb = new StringBuilder();
		for (JsonObject q : Json.objects(Json.at(kind, "data.form.questions")))
			for (JsonObject a : given)
				if (Json.str(a, "question_id").equals(Json.str(q, "uuid")) && !Json.str(a, "value.string_value").isEmpty())
					sb.append(sb.length() == 0 ? "" : ", ").append(Json.str(a, "value.string_value"));
		return sb.toString();
	}

	static String now()
	{
		return LocalDateTime.now(ZoneOffset.UTC).withNano(0).toString();
	}

	/**
	 * Sends (HRCSendRequestsParameter): each request saved as a draft (action ModifyNotes), sent
	 * (Send: pending, or approved at once for an auto_approve kind, which then becomes the current
	 * data) or cancelled (Cancel, or a Deleted record).
	 */
	static String send(Call call) throws Exception
	{
		HrWsHrcSendRequests.HRCSendRequestsParameter p = call.proto("pOPERATIONS", HrWsHrcSendRequests.HRCSendRequestsParameter.getDefaultInstance());
		HrWsHrcSendRequests.HRCSendRequestsResponse.Builder b = HrWsHrcSendRequests.HRCSendRequestsResponse.newBuilder();
		Map<Integer, Integer> newIds = WorkflowServlets.storeAttachments(call, b.getAttachmentsResponseBuilder());
		String me = call.user().username();
		RecordSend send = new RecordSend();
		List<JsonObject> answered = new ArrayList<>();
		for (HrWsHrcSendRequests.HRCSendRequestsParameter.RequestOperation op : p.getRequestsList())
		{
			JsonObject rec = ProtoJson.toJson(op.getRecord());
			String action = op.getAction().name();
			boolean deleted = op.getStatus().getStatus().name().equals("RecordStatusDeleted") || action.equals("WorkflowRequestActionCancel");
			JsonObject kind = kind(call.store, rec.getAsJsonObject("key").get("comm_id"));
			int nr = Json.integer(rec, "key.comm_nr", 0);
			Predicate<JsonObject> same = r -> Json.str(r, "_user").equals(me) && r.get("key").equals(rec.get("key"));
			JsonObject old = nr > 0 ? call.store.find(REQUESTS, same) : null;
			String oldStatus = old == null ? "" : WorkflowServlets.enumOf(old, "data.status", "WorkflowRequestStatusLocalDraft");
			boolean open = old == null || WorkflowServlets.DRAFT.equals(oldStatus) || "WorkflowRequestStatusLocalDraft".equals(oldStatus);
			FormsAnswerForm.FormAnswer answer = FormsAnswerForm.FormAnswer.parseFrom(op.getRecord().getData().getAnswerNew());
			JsonObject answerJson = ProtoJson.toJson(answer);
			remapAttachments(answerJson, newIds);
			String identifier = op.getStatus().getIdentifier().isEmpty() ? op.getRecord().getRowUid() : op.getStatus().getIdentifier();
			RecordSend.Result r;
			if (deleted)
			{
				r = send.add(identifier, rec,
						kind == null ? new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown communication " + Json.str(rec, "key.comm_id")) : null,
						nr > 0 && old == null ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no request " + nr) : null,
						old == null || open || WorkflowServlets.PENDING.equals(oldStatus) ? null
								: new RecordSend.Refusal(NOT_ALLOWED, "a request " + oldStatus + " cannot be cancelled"));
				if (r.accepted() && old != null)
				{
					if (open)
						call.store.remove(REQUESTS, same);
					else
					{
						old.getAsJsonObject("data").addProperty("status", WorkflowServlets.CANCELED);
						old.getAsJsonObject("data").addProperty("allow_send", false);
						old.getAsJsonObject("data").addProperty("allow_cancel", false);
						old.getAsJsonObject("data").addProperty("status_message", "Cancelled by the employee");
						call.store.put(REQUESTS, same, old);
						answered.add(wire(old));
					}
				}
				continue;
			}
			boolean sending = action.equals("WorkflowRequestActionSend");
			r = send.add(identifier, rec,
					kind == null ? new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown communication " + Json.str(rec, "key.comm_id")) : null,
					nr > 0 && old == null ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "no request " + nr) : null,
					open ? null : new RecordSend.Refusal(NOT_ALLOWED, "a request " + oldStatus + " cannot be changed"),
					kind == null || !sending ? null : checkAnswer(kind, answerJson));
			if (!r.accepted())
			{
				System.out.println("  communication " + identifier + " refused: " + r.refusal.text);
				continue;
			}
			int number;
			synchronized (CommunicationRequestServlets.class)
			{
				number = old != null ? nr : nextNumber++;
			}
			boolean approved = sending && Json.bool(kind, "auto_approve");
			JsonObject stored = new JsonObject();
			stored.addProperty("row_uid", Json.str(rec, "row_uid"));
			stored.add("key", rec.get("key").deepCopy());
			Json.set(stored, "key.comm_nr", new JsonPrimitive(number));
			JsonObject d = new JsonObject();
			d.addProperty("status", approved ? WorkflowServlets.APPROVED : sending ? WorkflowServlets.PENDING : WorkflowServlets.DRAFT);
			d.addProperty("allow_send", !sending);
			d.addProperty("allow_cancel", !approved);
			d.addProperty("insert_datetime", old == null ? now() : Json.str(old, "data.insert_datetime"));
			if (sending)
				d.addProperty("send_datetime", now());
			d.addProperty("answer_new", bytesOf(ProtoJson.merge(answerJson, FormsAnswerForm.FormAnswer.newBuilder()).build()));
			d.addProperty("status_message", approved ? "Approved: your data is updated" : sending ? "Sent to HR" : "Draft");
			d.addProperty("content_description", describe(kind, answerJson));
			stored.add("data", d);
			stored.addProperty("_user", me);
			call.store.put(REQUESTS, x -> Json.str(x, "_user").equals(me) && x.get("key").equals(stored.get("key")), stored);
			if (approved)
			{
				JsonObject current = new JsonObject();
				current.addProperty("_user", me);
				current.add("key", kind.get("key"));
				current.add("answer", answerJson);
				call.store.put("hrc_current_data", x -> Json.str(x, "_user").equals(me) && x.get("key").equals(kind.get("key")), current);
			}
			answered.add(wire(stored));
		}
		send.addProtoErrors(b, "requests_errors");
		ProtoJson.addAll(b, "requests", answered);
		return Answers.proto(call, b, 1);
	}
}
