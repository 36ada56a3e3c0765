// Stand-in for the HR portal (see PortalServer): the ERM servlets: common tables (countries, cities,
// currencies, provinces, zip codes, exchange rates), stamp causes, badge systems and tokens, geofences
// and stations, attendance stamps (download and send), and the health checks (configuration, answers,
// sends sealed with the portal's key).
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.renvalor.hrprotobuf.erm.HrWsErmGetCheckAnswers;
import com.renvalor.hrprotobuf.erm.HrWsErmGetCheckConfig;
import com.renvalor.hrprotobuf.erm.HrWsErmGetExchangeRates;
import com.renvalor.hrprotobuf.erm.HrWsErmGetPositions;
import com.renvalor.hrprotobuf.erm.HrWsErmGetTabProv;
import com.renvalor.hrprotobuf.erm.HrWsErmGetTabZipCode;
import com.renvalor.hrprotobuf.erm.HrWsErmSendCheckAnswers;
import com.renvalor.hrprotobuf.HrEmployee;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ErmServlets
{
	/** Stamp types of the stamps answer: an attendance stamp, and one the portal refused (deleted). */
	static final String STAMP_ATTENDANCE = "09", STAMP_REFUSED = "88";
	/** Stamp origin of what the app sent (the mobile app). */
	static final String ORIGIN_MOBILE = "1";

	private ErmServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(ErmServlets::commonTables, "usws_fwbmogetcommontables");
		r.add(ErmServlets::cities, "usws_fwbmogetcities");
		r.add(ErmServlets::provinces, "usws_fmogettabprov");
		r.add(ErmServlets::zipCodes, "usws_fmogettabzipcode");
		r.add(ErmServlets::exchangeRates, "usws_fwbmogetexchangerates");
		r.add(ErmServlets::causes, "usws_fwbmogetcauses", "usws_breasons");
		r.add(ErmServlets::systems, "usws_fwbmogetsystems");
		r.add(ErmServlets::tokens, "usws_fwbmogettokens");
		r.add(ErmServlets::positions, "usws_fwbmogetpositions");
		r.add(ErmServlets::stamps, "usws_fwbgettimbrus");
		r.add(ErmServlets::sendStamps, "usws_fwbmosendstamps");
		r.add(ErmServlets::checkConfig, "usws_fmogetcheckconfig");
		r.add(ErmServlets::checkAnswers, "usws_fmogetcheckanswers");
		r.add(ErmServlets::sendCheckAnswers, "usws_fmosendcheckanswers");
	}

	static String commonTables(Call call)
	{
		JsonObject o = new JsonObject();
		o.add("countries", call.store.wire("countries", r -> true));
		o.add("cities", call.store.wire("cities", r -> true));
		o.add("currencies", call.store.wire("currencies", r -> true));
		return Answers.jsonCrc(call, 1, o);
	}

	/** The cities of pCOUNTRY. */
	static String cities(Call call)
	{
		String country = call.param("pCOUNTRY").trim();
		JsonObject o = new JsonObject();
		o.add("cities", call.store.wire("cities", r -> Json.str(r, "country_id").equals(country)));
		return Answers.jsonCrc(call, 1, o);
	}

	/** The provinces of pIDSTATE. */
	static String provinces(Call call)
	{
		String country = call.param("pIDSTATE").trim();
		HrWsErmGetTabProv.ERMGetTabProvResponse.Builder b = HrWsErmGetTabProv.ERMGetTabProvResponse.newBuilder();
		ProtoJson.addAll(b, "records", call.store.rows("provinces", r -> Json.str(r, "key.country_id").equals(country)));
		return Answers.protoCrc(call, b, 1);
	}

	/** The zip codes of pIDSTATE, of pIDCITY when given. */
	static String zipCodes(Call call)
	{
		String country = call.param("pIDSTATE").trim(), city = call.param("pIDCITY").trim();
		HrWsErmGetTabZipCode.ERMGetTabZipCodeResponse.Builder b = HrWsErmGetTabZipCode.ERMGetTabZipCodeResponse.newBuilder();
		ProtoJson.addAll(b, "records", call.store.rows("zip_codes", r -> Json.str(r, "key.country_id").equals(country)
				&& (city.isEmpty() || Json.str(r, "key.city_id").equals(city))));
		return Answers.protoCrc(call, b, 1);
	}

	/** Exchange rates of pDTSTART..pDTEND, and the currencies of the companies in pLISTCOMPANY (the user's own when it names none). */
	static String exchangeRates(Call call) throws Exception
	{
		Set<String> companies = new HashSet<>();
		JsonElement list = call.json("pLISTCOMPANY").get("companies");
		if (list != null && list.isJsonArray())
			for (JsonElement c : list.getAsJsonArray())
				companies.add(c.getAsString().trim());
		if (companies.isEmpty())
			companies.addAll(call.user().companies());
		HrWsErmGetExchangeRates.GetExchangeRatesResponse.Builder b = HrWsErmGetExchangeRates.GetExchangeRatesResponse.newBuilder();
		ProtoJson.addAll(b, "exchange_rates", call.store.rows("exchange_rates", r -> call.inRange(Json.day(Json.str(r, "ref_date")))));
		ProtoJson.addAll(b, "companies_currencies", call.store.rows("company_currencies", r -> companies.contains(Json.str(r, "company_id"))));
		return Answers.protoCrc(call, b, 1);
	}

	/** Stamp causes: "causes" (idcause, dscause), or the older "causali" (IDCAUSALE, DSCAUSALE). */
	static String causes(Call call)
	{
		boolean old = call.servlet.equals("usws_breasons");
		JsonArray out = new JsonArray();
		for (JsonObject c : call.store.rows("stamp_causes"))
		{
			JsonObject item = new JsonObject();
			item.addProperty(old ? "IDCAUSALE" : "idcause", Json.str(c, "idcause"));
			item.addProperty(old ? "DSCAUSALE" : "dscause", Json.str(c, "dscause"));
			out.add(item);
		}
		JsonObject o = new JsonObject();
		o.add(old ? "causali" : "causes", out);
		return Answers.json(call, 1, o);
	}

	/** Badge systems (idsystem, dssystem, idtpticket, dstpticket, tpnature). */
	static String systems(Call call)
	{
		JsonObject o = new JsonObject();
		o.add("systems", call.store.wire("systems", r -> true));
		return Answers.json(call, 1, o);
	}

	/** Badges (tokens) of the systems in pSYSTEMS valid within pTSSTART..pTSEND, with their holders' names. */
	static String tokens(Call call) throws Exception
	{
		Set<String> systems = new HashSet<>();
		JsonElement list = call.json("pSYSTEMS").get("systems");
		if (list != null && list.isJsonArray())
			for (JsonElement s : list.getAsJsonArray())
				systems.add(s.getAsString().trim());
		LocalDateTime start = call.dateTime("pTSSTART"), end = call.dateTime("pTSEND");
		JsonObject o = new JsonObject();
		o.add("tokens", call.store.wire("tokens", r -> systems.contains(Json.str(r, "idsystem"))
				&& (end == null || !ProtoJson.dateTime(Json.str(r, "dtactivat")).isAfter(end))
				&& (start == null || !ProtoJson.dateTime(Json.str(r, "dtexpirat")).isBefore(start))));
		return Answers.json(call, 1, o);
	}

	/** Geofences and stations of the employees in pTARGETS that are the user's. */
	static String positions(Call call) throws Exception
	{
		List<String> targets = new ArrayList<>();
		for (HrEmployee.HREmployeeIdent e : call.proto("pTARGETS", HrWsErmGetPositions.ERMGetPositionsTargets.getDefaultInstance()).getEmployeesList())
			if (call.user().ownsEmployee(e.getCompanyId(), e.getEmployeeId()))
				targets.add(e.getCompanyId().trim() + "/" + e.getEmployeeId().trim());
		HrWsErmGetPositions.ERMGetPositionsResponse.Builder b = HrWsErmGetPositions.ERMGetPositionsResponse.newBuilder();
		ProtoJson.addAll(b, "geofences", call.store.rows("geofences", r -> targets.contains(employeeOf(r, "key.employee"))));
		ProtoJson.addAll(b, "stations", call.store.rows("stations", r -> targets.contains(employeeOf(r, "key.employee"))));
		return Answers.protoCrc(call, b, 1);
	}

	static String employeeOf(JsonObject r, String path)
	{
		return Json.str(r, path + ".company_id").trim() + "/" + Json.str(r, path + ".employee_id").trim();
	}

	/** The stamps of the user's employees within pDTSTART..pDTEND: the portal's and those the app sent. */
	static String stamps(Call call)
	{
		User u = call.user();
		JsonObject o = new JsonObject();
		o.add("stamps", call.store.wire("stamps", r -> u.ownsEmployee(Json.str(r, "company_id"), Json.str(r, "employee_id"))
				&& call.inRange(Json.day(Json.str(r, "instant")))));
		return Answers.jsonCrc(call, 1, o);
	}

	/**
	 * Attendance stamps sent by the app (pSTAMPS). Each is checked: date, time and direction present,
	 * the employee the user's (or the badge known), the cause and station known. Accepted stamps are
	 * stored, with the geofence they fall in; each row comes back with its type, 88 when refused.
	 */
	static String sendStamps(Call call) throws Exception
	{
		User u = call.user();
		RecordSend send = new RecordSend();
		JsonArray rows = new JsonArray();
		for (JsonObject s : Json.objects(call.json("pSTAMPS").get("stamps")))
		{
			String company = Json.str(s, "idcompany").trim(), employee = Json.str(s, "idemploy").trim();
			JsonObject holder = null;
			if (company.isEmpty() || employee.isEmpty())
			{
				// a badge stamp: the person comes from the badge
				holder = call.store.find("tokens", t -> Json.str(t, "idsystem").equals(Json.str(s, "idsystem")) && Json.str(t, "idticket").equals(Json.str(s, "idticket")));
				User owner = holder == null ? null : userOfSubject(call.store, Json.str(holder, "idsubcomp"), Json.str(holder, "idsubject"));
				if (owner != null && !owner.employees().isEmpty())
				{
					company = Json.str(owner.employees().get(0), "IDCOMPANY");
					employee = Json.str(owner.employees().get(0), "IDEMPLOY");
				}
			}
			String direction = Json.str(s, "direction");
			RecordSend.Result r = send.add(Json.str(s, "row_id"), s,
					RecordSend.missing(s, "row_id", "date", "time", "direction"),
					"E".equals(direction) || "U".equals(direction) ? null : new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown direction " + direction),
					company.isEmpty() ? new RecordSend.Refusal(RecordSend.NOT_FOUND, "unknown badge " + Json.str(s, "idticket"))
							: holder == null ? RecordSend.notOwned(call, company, employee) : null,
					RecordSend.unknown(call.store, "stamp_causes", "idcause", Json.str(s, "cause"), "cause"),
					RecordSend.unknown(call.store, "stations", "key.station_id", Json.str(s, "idstation"), "station"));
			JsonObject row = new JsonObject();
			row.add("row_id", s.get("row_id"));
			row.addProperty("geofence_id", "");
			if (r.accepted())
			{
				String geofence = geofenceOf(call.store, company, employee, Json.str(s, "coordinates"));
				JsonObject stamp = new JsonObject();
				stamp.addProperty("company_id", company);
				stamp.addProperty("employee_id", employee);
				stamp.addProperty("instant", Json.str(s, "date") + "T" + Json.str(s, "time"));
				stamp.addProperty("type", STAMP_ATTENDANCE);
				stamp.addProperty("origin", ORIGIN_MOBILE);
				stamp.addProperty("sbj_company_id", holder == null ? Json.str(s, "idsubcomp") : Json.str(holder, "idsubcomp"));
				stamp.addProperty("subject_id", holder == null ? Json.str(s, "idsubject") : Json.str(holder, "idsubject"));
				stamp.addProperty("cause_id", Json.str(s, "cause"));
				stamp.addProperty("direction", direction);
				stamp.addProperty("datetime_validated", Json.bool(s, "datetime_validated") ? "T" : "F");
				stamp.addProperty("geofence_id", geofence);
				stamp.addProperty("station_id", Json.str(s, "idstation"));
				stamp.addProperty("_coordinates", Json.str(s, "coordinates"));
				stamp.addProperty("_user", u.username());
				String key = company + "/" + employee + "/" + Json.str(stamp, "instant");
				call.store.put("stamps", x -> (Json.str(x, "company_id") + "/" + Json.str(x, "employee_id") + "/" + Json.str(x, "instant")).equals(key), stamp);
				row.addProperty("type", STAMP_ATTENDANCE);
				row.addProperty("geofence_id", geofence);
			}
			else
			{
				System.out.println("  stamp " + r.identifier + " refused: " + r.refusal.text);
				row.addProperty("type", STAMP_REFUSED);
			}
			rows.add(row);
		}
		JsonObject o = new JsonObject();
		o.add("rows", rows);
		return Answers.json(call, 2, o);
	}

	static User userOfSubject(Store store, String company, String subject)
	{
		for (User u : store.users())
			if (u.subjectCompany().equals(company.trim()) && u.subjectId().equals(subject.trim()))
				return u;
		return null;
	}

	/** The employee's geofence that holds the point (ISO 6709, "+45.07+007.68/"), or "". */
	static String geofenceOf(Store store, String company, String employee, String coordinates)
	{
		double[] p = iso6709(coordinates);
		if (p == null)
			return "";
		for (JsonObject g : store.rows("geofences", r -> employeeOf(r, "key.employee").equals(company + "/" + employee)))
		{
			double lat = Json.at(g, "data.latitude") == null ? 0 : Json.at(g, "data.latitude").getAsDouble();
			double lon = Json.at(g, "data.longitude") == null ? 0 : Json.at(g, "data.longitude").getAsDouble();
			double radius = Json.at(g, "data.distance") == null ? 0 : Json.at(g, "data.distance").getAsDouble();
			double dLat = Math.toRadians(p[0] - lat), dLon = Math.toRadians(p[1] - lon);
			double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
					+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
			if (2 * 6371000 * Math.asin(Math.sqrt(a)) <= radius)
				return Json.str(g, "key.geofence_id");
		}
		return "";
	}

	static double[] iso6709(String text)
	{
		Matcher m = Pattern.compile("([+-][0-9.]+)\\s*([+-][0-9.]+)").matcher(text);
		return m.find() ? new double[] { Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)) } : null;
	}

	// ---------------------------------------------------------------------------------------------
	// health checks

	/** The health-check configuration of the user's companies, and the key to seal the answers with. */
	static String checkConfig(Call call) throws Exception
	{
		List<String> companies = call.user().companies();
		HrWsErmGetCheckConfig.GetCheckConfigResponse.Builder b = HrWsErmGetCheckConfig.GetCheckConfigResponse.newBuilder();
		ProtoJson.addAll(b, "company_configs", call.store.rows("check_config", r -> companies.contains(Json.str(r, "company_id"))));
		b.setKey(ByteString.copyFrom(PortalCrypto.healthCheckKeys().getPublic().getEncoded()));
		return Answers.protoCrc(call, b, 1);
	}

	/** The user's health-check answers of pDTSTART..pDTEND. */
	static String checkAnswers(Call call)
	{
		int user = call.user().code();
		HrWsErmGetCheckAnswers.GetCheckAnswersResponse.Builder b = HrWsErmGetCheckAnswers.GetCheckAnswersResponse.newBuilder();
		ProtoJson.addAll(b, "records", call.store.rows("check_answers", r -> Json.integer(r, "key.user_id", 0) == user
				&& call.inRange(Json.day(Json.str(r, "key.datetime")))));
		return Answers.protoCrc(call, b, 1);
	}

	/**
	 * Health-check answers: pOPERATIONS sealed with an AES key, that key sealed with the portal's
	 * public key in pKEY. Each answer needs its form (of the employee's company), the user's employee
	 * and answers to the form's questions; accepted ones are stored and sent back with their code.
	 */
	static String sendCheckAnswers(Call call) throws Exception
	{
		HrWsErmSendCheckAnswers.SendCheckAnswersResponse.Builder b = HrWsErmSendCheckAnswers.SendCheckAnswersResponse.newBuilder();
		HrWsErmSendCheckAnswers.SendCheckAnswersParameter p;
		try
		{
			byte[] key = PortalCrypto.openHealthCheckKey(call.param("pKEY"));
			String packed = new String(PortalCrypto.openAes(call.param("pOPERATIONS"), key), StandardCharsets.UTF_8);
			p = HrWsErmSendCheckAnswers.SendCheckAnswersParameter.parseFrom(Answers.unpackProto(packed));
		}
		catch (Exception e)
		{
			return Answers.protoKo(call, b, "22", "cannot open the health-check answers (download the configuration again)");
		}
		int user = call.user().code();
		RecordSend send = new RecordSend();
		for (HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation op : p.getOperationsList())
		{
			JsonObject rec = ProtoJson.toJson(op.getRecord());
			String company = Json.str(rec, "data.employee_id.company_id"), employee = Json.str(rec, "data.employee_id.employee_id");
			JsonObject form = formOf(call.store, company, Json.str(rec, "key.form_id"));
			RecordSend.Result r = send.add(op.getRecord().getRowUid(), rec,
					RecordSend.missing(rec, "row_uid", "key.form_id", "key.datetime", "data.employee_id.company_id", "data.employee_id.employee_id"),
					RecordSend.notOwned(call, company, employee),
					form == null ? new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown form " + Json.str(rec, "key.form_id")) : null,
					form == null ? null : unknownQuestion(form, rec));
			if (!r.accepted())
				continue;
			if (op.getStatus().getStatusValue() == 2)
				call.store.remove("check_answers", x -> Json.str(x, "row_uid").equals(r.identifier));
			else
			{
				rec.getAsJsonObject("key").addProperty("user_id", user);
				rec.remove("crc");
				rec.addProperty("crc", Long.toHexString(Answers.crc(rec.toString().getBytes(StandardCharsets.UTF_8))));
				call.store.put("check_answers", x -> Json.str(x, "row_uid").equals(r.identifier), rec);
				ProtoJson.addAll(b, "records", Collections.singletonList(rec));
			}
		}
		send.addProtoErrors(b, "errors");
		return Answers.proto(call, b, 2);
	}

	/** The form of that id in the company's health-check configuration, or null. */
	static JsonObject formOf(Store store, String company, String formId)
	{
		JsonObject config = store.find("check_config", r -> Json.str(r, "company_id").equals(company.trim()));
		if (config == null)
			return null;
		for (JsonObject f : Json.objects(config.get("forms")))
			if (Json.str(f, "form_id").equals(formId.trim()))
				return f;
		return null;
	}

	private static RecordSend.Refusal unknownQuestion(JsonObject form, JsonObject rec)
	{
		Set<Integer> questions = new HashSet<>();
		for (JsonObject q : Json.objects(form.get("questions")))
			questions.add(Json.integer(q, "question_id", 0));
		for (JsonObject a : Json.objects(Json.at(rec, "data.answers")))
			if (!questions.contains(Json.integer(a, "question_id", 0)))
				return new RecordSend.Refusal(RecordSend.UNKNOWN, "unknown question " + Json.integer(a, "question_id", 0));
		return null;
	}
}
