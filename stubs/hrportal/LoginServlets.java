// Stand-in for the HR portal (see PortalServer): login and what follows it: the connection test and
// status routines, the login test, portal info (languages, web apps), user info (login, subject,
// employees and module licences), device registration, notification tokens, password and PIN changes,
// user options, user data and image, log files. The portal is its own licence server: every module
// licence it reports is expired, whatever the data says.
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmConnectionInfo;
import com.renvalor.hrprotobuf.erm.HrWsErmConnectionStatus;
import com.renvalor.hrprotobuf.erm.HrWsErmGetUserData;
import com.renvalor.hrprotobuf.erm.HrWsErmGetUserImg;
import com.renvalor.hrprotobuf.erm.HrWsErmSendNotifyToken;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.List;

final class LoginServlets
{
	/** What the portal says of every module licence: 2, expired (0 unknown, 1 valid). */
	static final int LICENCE_EXPIRED = 2;
	static final String LICENCE_EXPIRED_ON = "2000-12-31";

	private LoginServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(LoginServlets::loginTest, "usws_blogintest");
		r.add(LoginServlets::connectionTest, "usws_fmobileconnectiontest");
		r.add(LoginServlets::connectionStatus, "usws_fmobileconnectionstatus");
		r.add(LoginServlets::portalInfo, "usws_fwbmofedappsinfo");
		r.add(LoginServlets::userInfo, "usws_fwbmouserinfo");
		r.add(LoginServlets::registerDevice, "usws_fwbmoregisterdevice");
		r.add(LoginServlets::notifyToken, "usws_fwbmosetnotifytoken", "usws_fwbmosetnotifytoken2");
		r.add(LoginServlets::changePassword, "usws_fwbchangepwd");
		r.add(LoginServlets::changePin, "usws_fwbchangepin");
		r.add(LoginServlets::sso, "usws_fwbmoactivatesso", "usws_fwbmorevokessocert");
		r.add(LoginServlets::getUserOptions, "usws_fwbmogetuseroptions");
		r.add(LoginServlets::setUserOptions, "usws_fwbmosetuseroptions");
		r.add(LoginServlets::sendLog, "usws_fwbmosendlog");
		r.add(LoginServlets::userData, "usws_fmogetuserdata");
		r.add(LoginServlets::userImage, "usws_fwbmogetuserimg");
	}

	/** The login: the credentials were checked before any servlet runs. */
	static String loginTest(Call call)
	{
		JsonObject o = new JsonObject();
		o.addProperty("user", call.user().code());
		return Answers.json(call, 0, o);
	}

	/** SP routine: is sp_company an environment of this portal? */
	static String connectionTest(Call call) throws Exception
	{
		HrWsErmConnectionInfo.ConnectionInfoParameter p = call.proto("pVALUES", HrWsErmConnectionInfo.ConnectionInfoParameter.getDefaultInstance());
		HrWsErmConnectionInfo.ConnectionInfoResponse.Builder b = HrWsErmConnectionInfo.ConnectionInfoResponse.newBuilder();
		if (!call.store.hasEnvironment(p.getSpCompany()))
			return Answers.protoKo(call, b, "20", "unknown environment " + p.getSpCompany());
		return Answers.proto(call, b, 1);
	}

	/**
	 * SP routine: the state of a user's login (disabled, SSO, external login). pVALUES comes sealed
	 * with the app's AES key, which the portal reads from portal.json ("connection_status_key", hex);
	 * without it, or for a value it cannot open, the answer is KO.
	 */
	static String connectionStatus(Call call) throws Exception
	{
		HrWsErmConnectionStatus.ERMConnectionStatusResponse.Builder b = HrWsErmConnectionStatus.ERMConnectionStatusResponse.newBuilder();
		String key = Json.str(call.store.portal(), "connection_status_key");
		HrWsErmConnectionStatus.ERMConnectionStatusParameter p;
		try
		{
			byte[] packed = PortalCrypto.openAes(call.param("pVALUES"), hex(key));
			p = HrWsErmConnectionStatus.ERMConnectionStatusParameter.parseFrom(Answers.unpackProto(new String(packed, StandardCharsets.UTF_8)));
		}
		catch (Exception e)
		{
			return Answers.protoKo(call, b, "21", "cannot read the connection status parameter");
		}
		User user = call.store.user(p.getUsername());
		b.setSsoAuthStatus(HrWsErmConnectionStatus.AuthStatus.AuthStatusDisabled);
		b.setAuthCodeStatus(HrWsErmConnectionStatus.AuthStatus.AuthStatusDisabled);
		b.setExternalLoginStatus(HrWsErmConnectionStatus.AuthStatus.AuthStatusDisabled);
		b.setUserDisabled(user != null && user.disabled());
		return Answers.proto(call, b, 1);
	}

	private static byte[] hex(String s)
	{
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++)
			out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return out;
	}

	/** The portal's languages and web apps, and its customer, licence and installer ids. */
	static String portalInfo(Call call)
	{
		JsonObject p = call.store.portal();
		JsonObject o = new JsonObject();
		o.add("languages", p.get("languages").deepCopy());
		o.add("webapps", p.get("webapps").deepCopy());
		o.add("customer_id", p.get("customer_id"));
		o.add("license_id", p.get("license_id"));
		o.add("installer_id", p.get("installer_id"));
		return Answers.json(call, 1, o);
	}

	/** The user's login data, subject, employees and modules, each module with its (refused) licence. */
	static String userInfo(Call call)
	{
		User u = call.user();
		JsonObject login = new JsonObject();
		login.addProperty("code", u.code());
		login.addProperty("language", u.get("language"));
		login.addProperty("password_status", Json.integer(u.json, "password_status", 1));
		login.addProperty("pin_status", Json.integer(u.json, "pin_status", 1));
		login.addProperty("user_img_dms_id", Json.integer(u.json, "img_dms_id", 0));
		login.addProperty("user_company_img_path", u.get("company_img_path"));
		login.addProperty("help_request_mail_address", Json.str(call.store.portal(), "help_request_mail_address"));
		login.addProperty("personal_documents_pin_required", !u.pin().isEmpty());
		login.addProperty("organizational_folder_pin_required", false);
		login.addProperty("company_folder_pin_required", false);
		login.addProperty("allow_revoke_sso", false);
		JsonObject o = new JsonObject();
		o.add("login", login);
		o.add("subject", Json.wire(u.subject()));
		JsonArray employees = new JsonArray();
		for (JsonObject e : u.employees())
			employees.add(Json.wire(e));
		o.add("employees", employees);
		JsonArray modules = new JsonArray();
		for (JsonElement m : call.store.portal().getAsJsonArray("modules"))
		{
			JsonObject module = new JsonObject();
			module.addProperty("module", m.getAsString());
			module.addProperty("license", LICENCE_EXPIRED);
			module.addProperty("exp_date", LICENCE_EXPIRED_ON);
			modules.add(module);
		}
		o.add("active_modules", modules);
		return Answers.json(call, 6, o);
	}

	/** Records the device (app version, OS, model, terminal group); a device listed as locked stays locked. */
	static String registerDevice(Call call)
	{
		String device = call.param("pIDDEVICE");
		JsonObject d = new JsonObject();
		d.addProperty("device_id", device);
		d.addProperty("_user", call.user().username());
		d.addProperty("app_version", call.param("pANVERAPP"));
		d.addProperty("os", call.param("pIDOPRSYS"));
		d.addProperty("os_version", call.param("pANVEROPRSYS"));
		d.addProperty("model", call.param("pANMODEL"));
		d.addProperty("terminal_group", call.param("pIDGRPTER"));
		d.addProperty("registered", LocalDateTime.now().withNano(0).toString());
		boolean locked = call.store.find("devices", r -> Json.str(r, "device_id").equals(device) && Json.bool(r, "locked")) != null;
		d.addProperty("locked", locked);
		call.store.put("devices", r -> Json.str(r, "device_id").equals(device), d);
		JsonObject o = new JsonObject();
		o.addProperty("locked", locked);
		return Answers.json(call, 1, o);
	}

	/** Stores the device's notification token (plain pNOTIFYTOKEN, or the protobuf in pOPERATIONS). */
	static String notifyToken(Call call) throws Exception
	{
		JsonObject t = new JsonObject();
		t.addProperty("_user", call.user().username());
		t.addProperty("device_id", call.param("pIDDEVICE"));
		if (call.has("pOPERATIONS"))
		{
			HrWsErmSendNotifyToken.SendNotifyTokenParameter p = call.proto("pOPERATIONS", HrWsErmSendNotifyToken.SendNotifyTokenParameter.getDefaultInstance());
			t.addProperty("token", p.getNotifyToken());
			t.addProperty("messaging_service_id", p.getMessagingServiceId());
		}
		else
			t.addProperty("token", call.param("pNOTIFYTOKEN"));
		if (Json.str(t, "token").trim().isEmpty())
			return Answers.jsonKo(RecordSend.MISSING, "missing notification token");
		String device = call.param("pIDDEVICE"), user = call.user().username();
		call.store.put("notify_tokens", r -> Json.str(r, "device_id").equals(device) && Json.str(r, "_user").equals(user), t);
		return Answers.json(call, 1, new JsonObject());
	}

	static String changePassword(Call call)
	{
		User u = call.user();
		String next = call.param("pNEWPWD");
		if (!u.password().equals(call.param("pOLDPWD")))
			return Answers.jsonKo("30", "the old password is wrong");
		if (!next.equals(call.param("pCONFIRMPWD")))
			return Answers.jsonKo("31", "the new password and its confirmation differ");
		if (next.length() < Json.integer(call.store.portal(), "password_min_length", 4) || next.equals(u.password()))
			return Answers.jsonKo("32", "the new password is not allowed");
		u.setPassword(next);
		return Answers.json(call, 1, new JsonObject());
	}

	static String changePin(Call call)
	{
		User u = call.user();
		String old, next;
		try
		{
			old = PortalCrypto.decodePin(call.param("pOLDPIN"));
			next = PortalCrypto.decodePin(call.param("pNEWPIN"));
		}
		catch (RuntimeException e)
		{
			return Answers.jsonKo("33", "unreadable PIN");
		}
		if (!u.pin().equals(old))
			return Answers.jsonKo("63", "the old PIN is wrong");
		if (next.length() < 4 || !next.chars().allMatch(Character::isDigit))
			return Answers.jsonKo("34", "the new PIN must be at least 4 digits");
		u.setPin(next);
		return Answers.json(call, 1, new JsonObject());
	}

	/** The portal has no SSO: activation and certificate revocation are refused. */
	static String sso(Call call)
	{
		if (call.servlet.equals("usws_fwbmorevokessocert"))
			return Answers.protoKo(call, WebServiceResponses.WebServiceResponse.newBuilder(), "40", "single sign-on is not enabled on this portal");
		return Answers.jsonKo("40", "single sign-on is not enabled on this portal");
	}

	static String getUserOptions(Call call)
	{
		JsonObject o = new JsonObject();
		o.add("user_options", call.store.wire("user_options", r -> Json.str(r, "_user").equals(call.user().username())));
		return Answers.json(call, 1, o);
	}

	/** Replaces the user's options with the ones sent; each needs a name. */
	static String setUserOptions(Call call) throws Exception
	{
		String user = call.user().username();
		List<JsonObject> options = Json.objects(call.json("pOPTIONS").get("user_options"));
		for (JsonObject option : options)
			if (Json.str(option, "name").trim().isEmpty())
				return Answers.jsonKo(RecordSend.MISSING, "missing field name");
		call.store.remove("user_options", r -> Json.str(r, "_user").equals(user));
		for (JsonObject option : options)
		{
			option.addProperty("_user", user);
			call.store.put("user_options", r -> false, option);
		}
		return Answers.json(call, 1, new JsonObject());
	}

	/** Keeps the log file the app sent ("zip:" + base64 of a zip file). */
	static String sendLog(Call call)
	{
		String name = call.param("pFILENAME").trim(), data = call.param("pFILEDATA").trim();
		if (name.isEmpty() || data.isEmpty())
			return Answers.jsonKo(RecordSend.MISSING, "missing log file");
		JsonObject log = new JsonObject();
		log.addProperty("_user", call.user().username());
		log.addProperty("file_name", name);
		log.addProperty("size", Base64.getMimeDecoder().decode(data.startsWith("zip:") ? data.substring(4) : data).length);
		log.addProperty("received", LocalDateTime.now().withNano(0).toString());
		call.store.put("log_files", r -> false, log);
		return Answers.json(call, 1, new JsonObject());
	}

	/** The user's contact data and related subjects (table user_data, by "_user"). */
	static String userData(Call call)
	{
		JsonObject data = call.store.find("user_data", r -> Json.str(r, "_user").equals(call.user().username()));
		HrWsErmGetUserData.ERMGetUserDataResponse.Builder b = HrWsErmGetUserData.ERMGetUserDataResponse.newBuilder();
		if (data != null)
			ProtoJson.merge(data, b);
		return Answers.protoCrc(call, b, 1);
	}

	/** The user's photo: the DMS document img_dms_id of users.json; KO when the user has none. */
	static String userImage(Call call) throws Exception
	{
		int id = Json.integer(call.user().json, "img_dms_id", 0);
		JsonObject doc = call.store.find("dms", r -> Json.integer(r, "id", 0) == id);
		HrWsErmGetUserImg.GetUserImgResponse.Builder b = HrWsErmGetUserImg.GetUserImgResponse.newBuilder();
		if (id <= 0 || doc == null)
			return Answers.protoKo(call, b, "50", "the user has no image");
		b.getImgBuilder().setId(id).setMimeType(Json.str(doc, "mime_type")).setExtension(Json.str(doc, "extension"))
				.setPayload(ByteString.copyFrom(call.store.file(Json.str(doc, "_file"))));
		return Answers.protoCrc(call, b, 1);
	}
}
