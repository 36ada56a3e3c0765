// Stand-in for the HR portal (see PortalServer): the courses REST calls under <site>/api/ (the
// retrofit clients of SELESTAWebService): the token endpoint (password and refresh grants, password
// change), the ZMobile portal info, user info and device registration, and the course sessions of the
// teacher: sessions with their parts, learners and teachers, learners by badge or mail and their
// pictures, a learner added to a session, the attendance stamps (download and send), and the parts
// opened, closed and annotated. Every call but the token's carries a bearer token the portal gave, and
// the user id (header "userid") of the token's user.
package hrportal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import cyremex.gestione_corsi.renvalor.HRwsERM;
import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;
import cyremex.gestione_corsi.service_model.ZMobileRequests;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class CoursesRest
{
	/** Error codes of the token endpoint (as the app's SELESTAdtoError names them). */
	static final int PASSWORD_CHECK_FAILED = 2, OLD_PASSWORD_DOES_NOT_MATCH = 34, PASSWORD_TOO_SHORT = 24;

	/** The tokens the portal gave: access and refresh token to the username. */
	private static final Map<String, String> ACCESS = new HashMap<>(), REFRESH = new HashMap<>();

	private CoursesRest()
	{
	}

	static void register(Registry r)
	{
		r.rest("api/oauth/connect/token", CoursesRest::token);
		r.rest("api/ZMobile/usws_fwbmofedappsinfo", CoursesRest::portalInfo);
		r.rest("api/ZMobile/usws_fwbmouserinfo/", CoursesRest::userInfo);
		r.rest("api/ZMobile/usws_fwbmoregisterdevice", CoursesRest::registerDevice);
		r.rest("api/CourseSession/teacher", CoursesRest::teacherSessions);
		r.rest("api/CourseSession/tln/", CoursesRest::session);
		r.rest("api/CourseSession/attendance/", CoursesRest::attendance);
		r.rest("api/CourseLearner/GetByBadge/", CoursesRest::learnerByBadge);
		r.rest("api/CourseLearner/GetByMail/", CoursesRest::learnerByMail);
		r.rest("api/CourseLearner/GetImage", CoursesRest::images);
		r.rest("api/CourseLearner/Add", CoursesRest::addLearner);
		r.rest("api/CourseLearner/SendAttendance", CoursesRest::sendAttendance);
		r.rest("api/CourseSessionPart/Open", call -> part(call, "open"));
		r.rest("api/CourseSessionPart/Close", call -> part(call, "close"));
		r.rest("api/CourseSessionPart/SetNotes", call -> part(call, "notes"));
	}

	// ---------------------------------------------------------------------------------------------
	// Tokens

	private static Map<String, String> form(byte[] body) throws Exception
	{
		Map<String, String> out = new HashMap<>();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0)
				out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return out;
	}

	private static Registry.Reply json(int status, JsonObject o)
	{
		return new Registry.Reply(status, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static Registry.Reply tokenError(int code, String text)
	{
		JsonObject e = new JsonObject();
		// Every refusal here, an unknown grant type included, carries the error invalid_grant.
		// OAuth 2.0 gives an unknown grant type its own error, unsupported_grant_type.
		e.addProperty("error", "invalid_grant");
		e.addProperty("error_type", "E");
		e.addProperty("error_code", code);
		e.addProperty("error_description", text);
		return json(400, e);
	}

	/**
	 * The token endpoint (form post): grant_type password (username, password; with old_password it
	 * changes the password first) or refresh_token. Refusals are 400 with the error body.
	 */
	static synchronized Registry.Reply token(RestCall call) throws Exception
	{
		Map<String, String> f = form(call.body);
		User u = call.store.user(f.getOrDefault("username", ""));
		String grant = f.getOrDefault("grant_type", "");
		if (grant.equals("refresh_token"))
		{
			String owner = REFRESH.get(f.getOrDefault("refresh_token", ""));
			// The refresh grant is refused without a username that matches the token's owner. In
			// OAuth 2.0 the refresh token alone, with the grant type, is enough.
			if (owner == null || u == null || !owner.equalsIgnoreCase(u.username()))
				return tokenError(PASSWORD_CHECK_FAILED, "the refresh token is not valid");
		}
		else if (grant.equals("password"))
		{
			if (u == null || u.disabled())
				return tokenError(PASSWORD_CHECK_FAILED, "wrong user or password");
			if (f.containsKey("old_password"))
			{
				if (!u.password().equals(f.get("old_password")))
					return tokenError(OLD_PASSWORD_DOES_NOT_MATCH, "the old password does not match");
				String fresh = f.getOrDefault("password", "");
				if (fresh.length() < Json.integer(call.store.portal(), "password_min_length", 4))
					return tokenError(PASSWORD_TOO_SHORT, "the new password is too short");
				u.setPassword(fresh);
			}
			else if (!u.password().equals(f.getOrDefault("password", "")))
				return tokenError(PASSWORD_CHECK_FAILED, "wrong user or password");
		}
		else
			return tokenError(0, "unsupported grant type " + grant);
		String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
		ACCESS.put(access, u.username());
		REFRESH.put(refresh, u.username());
		JsonObject o = new JsonObject();
		o.addProperty("access_token", access);
		o.addProperty("refresh_token", refresh);
		o.addProperty("token_type", "Bearer");
		// The reply says the token lasts an hour, but ACCESS never drops a token, so one keeps
		// working past that. In OAuth 2.0, expires_in is the access token's lifetime.
		o.addProperty("expires_in", 3600);
		return json(200, o);
	}

	/** The token's user; null when the call carries no token the portal gave (401). */
	static synchronized User bearer(RestCall call)
	{
		String h = call.header("Authorization").trim();
		String name = h.startsWith("Bearer ") ? ACCESS.get(h.substring(7).trim()) : null;
		return name == null ? null : call.store.user(name);
	}

	private static Registry.Reply unauthorized()
	{
		return new Registry.Reply(401, "text/plain", "a valid bearer token is required".getBytes(StandardCharsets.UTF_8));
	}

	// ---------------------------------------------------------------------------------------------
	// ZMobile

	private static cyremex.gestione_corsi.renvalor.WebServiceResponses.WebServiceResponse ok()
	{
		return cyremex.gestione_corsi.renvalor.WebServiceResponses.WebServiceResponse.newBuilder().setApiLevel(1).build();
	}

	static Registry.Reply portalInfo(RestCall call) throws Exception
	{
		if (bearer(call) == null)
			return unauthorized();
		ZMobileRequests.ZMobileRequest.parseFrom(call.body);
		return Registry.Reply.protobuf(HRwsERM.ERM_GetPortalInfo_Response.newBuilder().setResponse(ok()).build());
	}

	/** The user's modules, each refused (the portal is the licence server and grants none). */
	static Registry.Reply userInfo(RestCall call) throws Exception
	{
		User u = bearer(call);
		if (u == null)
			return unauthorized();
		ZMobileRequests.ZMobileRequest.parseFrom(call.body);
		HRwsERM.ERM_GetUserInfo_Response.Builder b = HRwsERM.ERM_GetUserInfo_Response.newBuilder();
		if (!u.username().equalsIgnoreCase(call.tail.trim()))
			return Registry.Reply.protobuf(b.setResponse(ok().toBuilder().setStatus(cyremex.gestione_corsi.renvalor.WebServiceResponses.ResponseStatus.KO)
					.setErrorCode(RecordSend.NOT_OWNED).setErrorDescription("the token is not of user " + call.tail.trim())).build());
		for (JsonElement m : call.store.portal().getAsJsonArray("modules"))
			b.addActiveModules(cyremex.gestione_corsi.renvalor.HRUserModule.HRUserModuleData.newBuilder().setModule(m.getAsString()).setLicensed(false));
		return Registry.Reply.protobuf(b.setResponse(ok()).build());
	}

	static Registry.Reply registerDevice(RestCall call) throws Exception
	{
		if (bearer(call) == null)
			return unauthorized();
		ZMobileRequests.ZMobileRequestRegDevice d = ZMobileRequests.ZMobileRequestRegDevice.parseFrom(call.body);
		HRwsERM.ERM_RegisterDevice_Response.Builder b = HRwsERM.ERM_RegisterDevice_Response.newBuilder();
		if (d.getIDDEVICE().trim().isEmpty())
			return Registry.Reply.protobuf(b.setResponse(ok().toBuilder().setStatus(cyremex.gestione_corsi.renvalor.WebServiceResponses.ResponseStatus.KO)
					.setErrorCode(RecordSend.MISSING).setErrorDescription("missing device id")).build());
		JsonObject rec = SchedulingServlets.obj("device_id", d.getIDDEVICE(), "app_version", d.getANVERAPP(), "os_version", d.getANVEROPRSYS(), "model", d.getANMODEL());
		call.store.put("courses_devices", x -> Json.str(x, "device_id").equals(d.getIDDEVICE()), rec);
		return Registry.Reply.protobuf(b.setResponse(ok()).setDeviceLocked(false).build());
	}

	// ---------------------------------------------------------------------------------------------
	// Courses

	private static EnelGestioneCorsi.VoidResponse done()
	{
		return EnelGestioneCorsi.VoidResponse.newBuilder().setRc(EnelGestioneCorsi.VAMServiceResult.OK).build();
	}

	/** A refusal: any result other than OK (the enum names none). */
	private static EnelGestioneCorsi.VoidResponse refused(String code, String detail)
	{
		return EnelGestioneCorsi.VoidResponse.newBuilder().setRcValue(1).setErrorCode(code).setErrorDetail(detail).build();
	}

	/**
	 * A refused action (send attendance, open, close, notes): the clients of these calls read no result
	 * from the body, so the refusal is also the HTTP status (409).
	 */
	private static Registry.Reply conflict(String code, String detail)
	{
		return new Registry.Reply(409, "application/x-protobuf", refused(code, detail).toByteArray());
	}

	/** The teacher of the call: the token's user, who must be the "userid" header's. */
	private static User teacher(RestCall call)
	{
		User u = bearer(call);
		return u != null && call.header("userid").trim().equals(Integer.toString(u.code())) ? u : null;
	}

	private static boolean teaches(JsonObject session, User u)
	{
		for (JsonElement t : session.getAsJsonArray("_teachers"))
			if (t.getAsInt() == u.code())
				return true;
		return false;
	}

	private static JsonObject sessionOf(RestCall call, int tln)
	{
		return call.store.find("courses_sessions", s -> Json.integer(s, "tln", 0) == tln);
	}

	private static int number(String text)
	{
		try
		{
			return Integer.parseInt(text.trim().split("/")[0]);
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	static Registry.Reply teacherSessions(RestCall call)
	{
		User u = teacher(call);
		if (u == null)
			return unauthorized();
		EnelGestioneCorsi.GetAllCourseSessionResponse.Builder b = EnelGestioneCorsi.GetAllCourseSessionResponse.newBuilder();
		for (JsonObject s : call.store.rows("courses_sessions", s -> teaches(s, u)))
			b.addTlns(Json.integer(s, "tln", 0));
		return Registry.Reply.protobuf(b.setResult(done()).build());
	}

	static JsonObject learner(RestCall call, long id)
	{
		return call.store.find("courses_learners", l -> Json.integer(l, "persoid", 0) == id);
	}

	/** A session of the teacher: its parts (as opened, closed, annotated), its learners and teachers. */
	static Registry.Reply session(RestCall call)
	{
		User u = teacher(call);
		if (u == null)
			return unauthorized();
		JsonObject s = sessionOf(call, number(call.tail));
		EnelGestioneCorsi.GetCourseSessionResponse.Builder b = EnelGestioneCorsi.GetCourseSessionResponse.newBuilder();
		if (s == null)
			return Registry.Reply.protobuf(b.setResult(refused(RecordSend.NOT_FOUND, "no course session " + call.tail)).build());
		if (!teaches(s, u))
			return Registry.Reply.protobuf(b.setResult(refused(RecordSend.NOT_OWNED, "you do not teach course session " + call.tail)).build());
		JsonObject wire = Json.wire(s).getAsJsonObject();
		wire.remove("learners");
		List<JsonObject> parts = new ArrayList<>();
		for (JsonObject p : Json.objects(s.get("parts")))
		{
			JsonObject kept = call.store.find("courses_parts", x -> Json.integer(x, "partid", 0) == Json.integer(p, "partid", 0));
			JsonObject part = p.deepCopy();
			if (kept != null)
				for (String k : new String[] { "openingtime", "closingtime", "notes" })
					if (kept.has(k))
						part.add(k, kept.get(k));
			parts.add(part);
		}
		wire.remove("parts");
		EnelGestioneCorsi.GetCourseSessionResponse.Session.Builder sb = ProtoJson.merge(wire, EnelGestioneCorsi.GetCourseSessionResponse.Session.newBuilder());
		ProtoJson.addAll(sb, "parts", parts);
		List<JsonObject> learners = new ArrayList<>();
		for (long id : learnerIds(call, s))
		{
			JsonObject l = learner(call, id);
			if (l != null)
				learners.add(Json.wire(l).getAsJsonObject());
		}
		ProtoJson.addAll(sb, "learners", learners);
		return Registry.Reply.protobuf(b.setSession(sb).setResult(done()).build());
	}

	/** The session's learners: its own and those the teachers added. */
	static List<Long> learnerIds(RestCall call, JsonObject s)
	{
		List<Long> out = new ArrayList<>();
		for (JsonElement e : s.getAsJsonArray("learners"))
			out.add(e.getAsLong());
		for (JsonObject a : call.store.rows("courses_added", a -> Json.integer(a, "tln", 0) == Json.integer(s, "tln", 0)))
			if (!out.contains((long) Json.integer(a, "persoid", 0)))
				out.add((long) Json.integer(a, "persoid", 0));
		return out;
	}

	static Registry.Reply attendance(RestCall call)
	{
		User u = teacher(call);
		if (u == null)
			return unauthorized();
		JsonObject s = sessionOf(call, number(call.tail));
		EnelGestioneCorsi.GetLearnerAttendanceResponse.Builder b = EnelGestioneCorsi.GetLearnerAttendanceResponse.newBuilder();
		if (s == null || !teaches(s, u))
			return Registry.Reply.protobuf(b.setResult(refused(RecordSend.NOT_FOUND, "no course session " + call.tail + " of yours")).build());
		List<Long> parts = new ArrayList<>();
		for (JsonObject p : Json.objects(s.get("parts")))
			parts.add((long) Json.integer(p, "partid", 0));
		ProtoJson.addAll(b, "attendance", Json.objects(Json.wire(call.store.rows("courses_stamps", x -> parts.contains((long) Json.integer(x, "partid", 0))))));
		return Registry.Reply.protobuf(b.setResult(done()).build());
	}

	/** A learner by badge: technology 0 a physical badge, 1 a virtual one. */
	static Registry.Reply learnerByBadge(RestCall call)
	{
		if (teacher(call) == null)
			return unauthorized();
		String[] parts = call.tail.split("/");
		EnelGestioneCorsi.GetLearnerResponse.Builder b = EnelGestioneCorsi.GetLearnerResponse.newBuilder();
		int technology = parts.length > 1 ? number(parts[1]) : -1;
		if (technology != 0 && technology != 1)
			return Registry.Reply.protobuf(b.setResult(refused(RecordSend.UNKNOWN, "unknown badge technology " + (parts.length > 1 ? parts[1] : ""))).build());
		String field = technology == 0 ? "badge" : "virtualbadge";
		JsonObject l = call.store.find("courses_learners", x -> !Json.str(x, field).isEmpty() && Json.str(x, field).equals(parts[0].trim()));
		return learnerReply(b, l, "badge " + parts[0]);
	}

	static Registry.Reply learnerByMail(RestCall call)
	{
		if (teacher(call) == null)
			return unauthorized();
		JsonObject l = call.store.find("courses_learners", x -> Json.str(x, "mail").equalsIgnoreCase(call.tail.trim()));
		return learnerReply(EnelGestioneCorsi.GetLearnerResponse.newBuilder(), l, "mail " + call.tail);
	}

	private static Registry.Reply learnerReply(EnelGestioneCorsi.GetLearnerResponse.Builder b, JsonObject l, String what)
	{
		if (l == null)
			return Registry.Reply.protobuf(b.setResult(refused(RecordSend.NOT_FOUND, "no learner with " + what)).build());
		return Registry.Reply.protobuf(b.setLearner(ProtoJson.merge(l, EnelGestioneCorsi.Learner.newBuilder())).setResult(done()).build());
	}

	static Registry.Reply images(RestCall call) throws Exception
	{
		if (teacher(call) == null)
			return unauthorized();
		EnelGestioneCorsi.GetImageRequest r = EnelGestioneCorsi.GetImageRequest.parseFrom(call.body);
		EnelGestioneCorsi.GetImageResponse.Builder b = EnelGestioneCorsi.GetImageResponse.newBuilder();
		for (String id : r.getListImageidList())
		{
			JsonObject l = call.store.find("courses_learners", x -> Json.str(x, "pictureid").equals(id.trim()) && !Json.str(x, "_picture").isEmpty());
			if (l != null)
				b.addImages(EnelGestioneCorsi.ImageListItem.newBuilder().setImageid(id).setPicture(ByteString.copyFrom(Base64.getDecoder().decode(Json.str(l, "_picture")))));
		}
		return Registry.Reply.protobuf(b.setResult(done()).build());
	}

	/** A learner added to a session of the teacher: known, not yet in it, within the session's places. */
	static Registry.Reply addLearner(RestCall call) throws Exception
	{
		User u = teacher(call);
		if (u == null)
			return unauthorized();
		EnelGestioneCorsi.AddLearnerRequest r = EnelGestioneCorsi.AddLearnerRequest.parseFrom(call.body);
		JsonObject s = sessionOf(call, r.getTln());
		if (s == null || !teaches(s, u))
			return Registry.Reply.protobuf(refused(RecordSend.NOT_FOUND, "no course session " + r.getTln() + " of yours"));
		if (learner(call, r.getPersoid()) == null)
			return Registry.Reply.protobuf(refused(RecordSend.UNKNOWN, "unknown learner " + r.getPersoid()));
		List<Long> ids = learnerIds(call, s);
		if (ids.contains((long) r.getPersoid()))
			return Registry.Reply.protobuf(refused("80", "PERSOID_ALREADY_PRESENT"));
		if (ids.size() >= Json.integer(s, "trmaxregistration", Integer.MAX_VALUE))
			return Registry.Reply.protobuf(refused("81", "the session is full"));
		JsonObject a = new JsonObject();
		a.addProperty("tln", r.getTln());
		a.addProperty("persoid", r.getPersoid());
		call.store.put("courses_added", x -> false, a);
		return Registry.Reply.protobuf(done());
	}

	/** The part (of a session of the teacher) with its state as opened, closed, annotated. */
	private static JsonObject partOf(RestCall call, User u, long partid)
	{
		for (JsonObject s : call.store.rows("courses_sessions", s -> teaches(s, u)))
			for (JsonObject p : Json.objects(s.get("parts")))
				if (Json.integer(p, "partid", 0) == partid)
				{
					JsonObject kept = call.store.find("courses_parts", x -> Json.integer(x, "partid", 0) == partid);
					if (kept != null)
						for (Map.Entry<String, JsonElement> e : kept.entrySet())
							p.add(e.getKey(), e.getValue());
					p.addProperty("_tln", Json.integer(s, "tln", 0));
					return p;
				}
		return null;
	}

	private static String time(com.google.protobuf.Timestamp t)
	{
		return LocalDateTime.ofEpochSecond(t.getSeconds(), 0, ZoneOffset.UTC).toString();
	}

	/**
	 * Attendance stamps of learners: each of a part of the teacher's sessions, while the part is open,
	 * of a learner of its session, an entry only when the learner is out and an exit when in. Either all
	 * are kept, or none and the answer says which one was refused.
	 */
	static synchronized Registry.Reply sendAttendance(RestCall call) throws Exception
	{
		User u = teacher(call);
		if (u == null)
			return unauthorized();
		EnelGestioneCorsi.SendLearnerAttendanceRequest r = EnelGestioneCorsi.SendLearnerAttendanceRequest.parseFrom(call.body);
		Map<String, String> inside = new HashMap<>();
		for (JsonObject x : call.store.rows("courses_stamps"))
			inside.put(Json.str(x, "partid") + "/" + Json.str(x, "persoid"), Json.str(x, "regtype"));
		List<JsonObject> keep = new ArrayList<>();
		for (EnelGestioneCorsi.AttendanceStamp a : r.getAttendancesList())
		{
			JsonObject p = partOf(call, u, a.getPartid());
			String id = a.getUUID().isEmpty() ? a.getPartid() + "/" + a.getPersoid() : a.getUUID();
			if (p == null)
				return conflict(RecordSend.NOT_FOUND, "stamp " + id + ": no part " + a.getPartid() + " of yours");
			if (!p.has("openingtime") || p.has("closingtime"))
				return conflict("82", "stamp " + id + ": part " + a.getPartid() + " is not open");
			if (!learnerIds(call, sessionOf(call, Json.integer(p, "_tln", 0))).contains(a.getPersoid()))
				return conflict(RecordSend.NOT_OWNED, "stamp " + id + ": learner " + a.getPersoid() + " is not in the session");
			String key = a.getPartid() + "/" + a.getPersoid(), last = inside.getOrDefault(key, "EXIT");
			if (last.equals(a.getRegtype().name()))
				return conflict("83", "stamp " + id + ": learner " + a.getPersoid() + " is already " + (last.equals("ENTER") ? "in" : "out"));
			if (call.store.find("courses_stamps", x -> Json.str(x, "uUID").equals(a.getUUID()) && !a.getUUID().isEmpty()) != null)
				return conflict("84", "stamp " + id + " was already sent");
			inside.put(key, a.getRegtype().name());
			JsonObject rec = ProtoJson.toJson(a);
			rec.addProperty("regtime", time(a.getRegtime()));
			keep.add(rec);
		}
		for (JsonObject rec : keep)
			call.store.put("courses_stamps", x -> false, rec);
		return Registry.Reply.protobuf(done());
	}

	/** A part opened (not yet), closed (while open) or annotated by its teacher. */
	static synchronized Registry.Reply part(RestCall call, String action) throws Exception
	{
		User u = teacher(call);
		if (u == null)
			return unauthorized();
		long partid;
		Message m;
		switch (action)
		{
			case "open":
				m = EnelGestioneCorsi.OpenSessionPartRequest.parseFrom(call.body);
				partid = ((EnelGestioneCorsi.OpenSessionPartRequest) m).getPartid();
				break;
			case "close":
				m = EnelGestioneCorsi.CloseSessionPartRequest.parseFrom(call.body);
				partid = ((EnelGestioneCorsi.CloseSessionPartRequest) m).getPartid();
				break;
			default:
				m = EnelGestioneCorsi.SetNotesSessionPartRequest.parseFrom(call.body);
				partid = ((EnelGestioneCorsi.SetNotesSessionPartRequest) m).getPartid();
		}
		JsonObject p = partOf(call, u, partid);
		if (p == null)
			return conflict(RecordSend.NOT_FOUND, "no part " + partid + " of yours");
		JsonObject state = call.store.find("courses_parts", x -> Json.integer(x, "partid", 0) == partid);
		if (state == null)
		{
			state = new JsonObject();
			state.addProperty("partid", partid);
		}
		if (action.equals("open"))
		{
			if (p.has("openingtime") && !p.has("closingtime"))
				return conflict("85", "part " + partid + " is already open");
			state.addProperty("openingtime", time(((EnelGestioneCorsi.OpenSessionPartRequest) m).getRegtime()));
			state.remove("closingtime");
		}
		else if (action.equals("close"))
		{
			if (!p.has("openingtime") || p.has("closingtime"))
				return conflict("82", "part " + partid + " is not open");
			state.addProperty("closingtime", time(((EnelGestioneCorsi.CloseSessionPartRequest) m).getRegtime()));
		}
		else
			state.addProperty("notes", ((EnelGestioneCorsi.SetNotesSessionPartRequest) m).getNotes());
		JsonObject kept = state;
		call.store.put("courses_parts", x -> Json.integer(x, "partid", 0) == partid, kept);
		return Registry.Reply.protobuf(done());
	}
}
