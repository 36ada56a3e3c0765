// Stand-in for the HR portal (see PortalServer): the canteen (HM3) servlets: the canteens of the
// user's subject, the dates with menus and those already reserved, the menus of a day with their free
// places, the rules (meal compositions) and dishes of a menu, the reservation of a meal (checked against
// the rule, the places and the canteen's deadline; warnings the user may accept), the subject's
// reservations and their deletion. Menus repeat on their weekdays (hm3_menus).
package hrportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CanteenServlets
{
	/** How many days ahead the canteens take reservations. */
	static final int DAYS_AHEAD = 14;

	private CanteenServlets()
	{
	}

	static void register(Registry r)
	{
		r.add(CanteenServlets::canteens, "hptm_fmogetcanteens");
		r.add(CanteenServlets::nextDates, "hptm_fmogetnextdates");
		r.add(CanteenServlets::menus, "hptm_fmogetmenulist");
		r.add(CanteenServlets::rules, "hptm_fmogetrules");
		r.add(CanteenServlets::dishes, "hptm_fmogetdishlist");
		r.add(CanteenServlets::reserve, "hptm_fmoreserve");
		r.add(CanteenServlets::reservations, "hptm_fmogetreservations");
		r.add(CanteenServlets::delete, "hptm_fmodelreserve");
	}

	/** The subject of the call (pIDSUBCOMP/pIDSUBJECT), refused when not the user's. */
	static String subject(Call call) throws PortalFault
	{
		String company = call.param("pIDSUBCOMP").trim(), subject = call.param("pIDSUBJECT").trim();
		if (!company.equals(call.user().subjectCompany()) || !subject.equals(call.user().subjectId()))
			throw new PortalFault("Client", "subject " + company + "/" + subject + " is not of user " + call.user().username());
		return company + "/" + subject;
	}

	static boolean serves(JsonObject canteen, String subject)
	{
		for (JsonElement s : canteen.getAsJsonArray("_subjects"))
			if (s.getAsString().equals(subject))
				return true;
		return false;
	}

	static JsonObject canteen(Call call, String subject)
	{
		String code = call.param("pGmnCode").trim();
		return call.store.find("hm3_canteens", c -> Json.str(c, "canteenCode").equals(code) && serves(c, subject));
	}

	static boolean onDay(JsonObject menu, LocalDate d)
	{
		for (JsonElement w : menu.getAsJsonArray("weekdays"))
			if (w.getAsInt() == d.getDayOfWeek().getValue())
				return true;
		return false;
	}

	/** The canteen's menus of a day. */
	static List<JsonObject> menusOn(Call call, String canteen, LocalDate d)
	{
		return call.store.rows("hm3_menus", m -> Json.str(m, "canteenCode").equals(canteen) && onDay(m, d));
	}

	/** The subject's reservation of a menu on a day, or null. */
	static JsonObject reservationOf(Call call, String subject, String canteen, String menu, LocalDate d)
	{
		return call.store.find("hm3_reservations", r -> Json.str(r, "_subject").equals(subject) && Json.str(r, "canteenCode").equals(canteen)
				&& Json.str(r, "mnuCode").equals(menu) && Json.str(r, "mnuDate").equals(d.toString()));
	}

	static String canteens(Call call) throws PortalFault
	{
		String subject = subject(call);
		JsonObject o = new JsonObject();
		o.add("canteenList", call.store.wire("hm3_canteens", c -> serves(c, subject)));
		return Answers.json(call, 1, o);
	}

	static String nextDates(Call call) throws PortalFault
	{
		String subject = subject(call);
		JsonObject c = canteen(call, subject);
		if (c == null)
			return Answers.jsonKo(RecordSend.UNKNOWN, "unknown canteen " + call.param("pGmnCode").trim());
		JsonArray dates = new JsonArray(), reserved = new JsonArray();
		for (int i = 0; i < DAYS_AHEAD; i++)
		{
			LocalDate d = LocalDate.now().plusDays(i);
			if (!menusOn(call, Json.str(c, "canteenCode"), d).isEmpty() && (i > 0 || beforeDeadline(c)))
				dates.add(d.toString());
		}
		for (JsonObject r : call.store.rows("hm3_reservations", r -> Json.str(r, "_subject").equals(subject) && Json.str(r, "canteenCode").equals(Json.str(c, "canteenCode"))
				&& !LocalDate.parse(Json.str(r, "mnuDate")).isBefore(LocalDate.now())))
			reserved.add(Json.str(r, "mnuDate"));
		JsonObject o = new JsonObject();
		o.add("mnuListDate", dates);
		o.add("reservedDates", reserved);
		return Answers.json(call, 1, o);
	}

	static boolean beforeDeadline(JsonObject canteen)
	{
		return LocalTime.now().isBefore(LocalTime.parse(Json.str(canteen, "_deadline")));
	}

	/** pDate, or (when "0") the first day from today with menus. */
	static LocalDate day(Call call, JsonObject canteen)
	{
		String v = call.param("pDate").trim();
		if (!v.isEmpty() && !v.equals("0"))
			return LocalDate.parse(v.substring(0, 10));
		for (int i = 0; i < DAYS_AHEAD; i++)
			if (!menusOn(call, Json.str(canteen, "canteenCode"), LocalDate.now().plusDays(i)).isEmpty())
				return LocalDate.now().plusDays(i);
		return LocalDate.now();
	}

	static int taken(Call call, JsonObject menu, LocalDate d)
	{
		return call.store.rows("hm3_reservations", r -> Json.str(r, "canteenCode").equals(Json.str(menu, "canteenCode"))
				&& Json.str(r, "mnuCode").equals(Json.str(menu, "mnuCode")) && Json.str(r, "mnuDate").equals(d.toString())).size();
	}

	static String menus(Call call) throws PortalFault
	{
		String subject = subject(call);
		JsonObject c = canteen(call, subject);
		if (c == null)
			return Answers.jsonKo(RecordSend.UNKNOWN, "unknown canteen " + call.param("pGmnCode").trim());
		LocalDate d = day(call, c);
		JsonArray out = new JsonArray();
		for (JsonObject m : menusOn(call, Json.str(c, "canteenCode"), d))
		{
			JsonObject mine = reservationOf(call, subject, Json.str(c, "canteenCode"), Json.str(m, "mnuCode"), d);
			JsonObject j = SchedulingServlets.obj("transactionCode", mine == null ? "" : Json.str(mine, "transactionCode"), "mnuCode", Json.str(m, "mnuCode"),
					"mnuDesc", Json.str(m, "mnuDesc"), "reservationDate", d.toString(), "reservationTime", Json.str(m, "time"),
					"ruleCode", mine == null ? "" : Json.str(mine, "ruleCode"));
			j.addProperty("hasRule", m.getAsJsonArray("rules").size() > 0);
			j.addProperty("availPlaces", Math.max(0, Json.integer(m, "places", 0) - taken(call, m, d)));
			out.add(j);
		}
		JsonObject o = new JsonObject();
		o.add("mnuList", out);
		return Answers.json(call, 1, o);
	}

	static JsonObject menu(Call call, JsonObject canteen)
	{
		String code = call.param("pMnuCode").trim();
		return call.store.find("hm3_menus", m -> Json.str(m, "canteenCode").equals(Json.str(canteen, "canteenCode")) && Json.str(m, "mnuCode").equals(code));
	}

	static String rules(Call call) throws PortalFault
	{
		String subject = subject(call);
		JsonObject c = canteen(call, subject);
		JsonObject m = c == null ? null : menu(call, c);
		if (m == null)
			return Answers.jsonKo(RecordSend.UNKNOWN, "unknown menu " + call.param("pMnuCode").trim());
		JsonArray out = new JsonArray();
		for (JsonElement code : m.getAsJsonArray("rules"))
		{
			JsonObject r = call.store.find("hm3_rules", x -> Json.str(x, "ruleCode").equals(code.getAsString()));
			if (r != null)
				out.add(SchedulingServlets.obj("ruleCode", Json.str(r, "ruleCode"), "ruleDesc", Json.str(r, "ruleDesc")));
		}
		JsonObject o = new JsonObject();
		o.add("rulesList", out);
		o.addProperty("mandatoryRule", Json.bool(m, "mandatoryRule"));
		return Answers.json(call, 1, o);
	}

	/** The menu's dishes (of the rule's types, when a rule is given), with the quantities the subject reserved. */
	static String dishes(Call call) throws PortalFault
	{
		String subject = subject(call);
		JsonObject c = canteen(call, subject);
		JsonObject m = c == null ? null : menu(call, c);
		if (m == null)
			return Answers.jsonKo(RecordSend.UNKNOWN, "unknown menu " + call.param("pMnuCode").trim());
		JsonObject rule = call.store.find("hm3_rules", x -> Json.str(x, "ruleCode").equals(call.param("pRuleCode").trim()));
		LocalDate d = day(call, c);
		JsonObject mine = reservationOf(call, subject, Json.str(c, "canteenCode"), Json.str(m, "mnuCode"), d);
		Map<String, Integer> reserved = new HashMap<>();
		if (mine != null)
			for (JsonObject x : Json.objects(mine.get("dishes")))
				reserved.put(Json.str(x, "dishCode"), Json.integer(x, "dishQty", 0));
		JsonArray out = new JsonArray();
		for (JsonElement code : m.getAsJsonArray("dishes"))
		{
			JsonObject dish = call.store.find("hm3_dishes", x -> Json.str(x, "dishCode").equals(code.getAsString()));
			if (dish == null || rule != null && Json.at(rule, "limits." + Json.str(dish, "typeCode")) == null)
				continue;
			JsonObject j = Json.wire(dish).getAsJsonObject();
			JsonObject type = call.store.find("hm3_types", t -> Json.str(t, "typeCode").equals(Json.str(dish, "typeCode")));
			j.addProperty("typeDesc", Json.str(type, "typeDesc"));
			j.addProperty("dishQty", reserved.getOrDefault(Json.str(dish, "dishCode"), 0));
			out.add(j);
		}
		JsonObject o = new JsonObject();
		o.add("dishList", out);
		return Answers.json(call, 1, o);
	}

	/** An answer of the reservation: status OK with a message, WARN with the warnings, or KO. */
	private static String answer(Call call, String status, String message, List<String> warnings)
	{
		JsonObject o = Answers.ok(1);
		o.addProperty("status", status);
		if (status.equals("KO"))
		{
			o.addProperty("errorCode", "70");
			o.addProperty("errorDescription", message);
		}
		o.addProperty("message", message);
		JsonArray w = new JsonArray();
		for (String s : warnings)
			w.add(s);
		o.add("warningsList", w);
		return o.toString();
	}

	/**
	 * A meal reserved (pGmnCode, pMnuCode, pRuleCode, pDate, pCourseList {dishList:[{dishCode, dishQty}]}):
	 * the day must still be open (the canteen's deadline for today), the menu served that day with a
	 * free place, each dish of the menu, the dishes within the rule's limits per course. A meal with no
	 * main course is a warning the user may accept (pIgnoreWarnings). It replaces the subject's
	 * reservation of that menu and day.
	 */
	static String reserve(Call call) throws Exception
	{
		String subject = subject(call);
		JsonObject c = canteen(call, subject);
		JsonObject m = c == null ? null : menu(call, c);
		if (m == null)
			return answer(call, "KO", "unknown canteen or menu", new ArrayList<>());
		LocalDate d = day(call, c);
		if (d.isBefore(LocalDate.now()) || d.equals(LocalDate.now()) && !beforeDeadline(c) || !onDay(m, d))
			return answer(call, "KO", "the menu of " + d + " cannot be reserved", new ArrayList<>());
		JsonObject former = reservationOf(call, subject, Json.str(c, "canteenCode"), Json.str(m, "mnuCode"), d);
		if (former == null && taken(call, m, d) >= Json.integer(m, "places", 0))
			return answer(call, "KO", "no places left for " + Json.str(m, "mnuDesc") + " on " + d, new ArrayList<>());
		if (former != null && Json.bool(former, "is_consumed"))
			return answer(call, "KO", "the meal was already consumed", new ArrayList<>());
		String ruleCode = call.param("pRuleCode").trim();
		JsonObject rule = call.store.find("hm3_rules", x -> Json.str(x, "ruleCode").equals(ruleCode));
		boolean ruleOfMenu = false;
		for (JsonElement r : m.getAsJsonArray("rules"))
			ruleOfMenu |= r.getAsString().equals(ruleCode);
		if (Json.bool(m, "mandatoryRule") && (rule == null || !ruleOfMenu))
			return answer(call, "KO", "choose one of the menu's meal compositions", new ArrayList<>());
		List<JsonObject> chosen = Json.objects(call.json("pCourseList").get("dishList"));
		Map<String, Integer> perType = new HashMap<>();
		JsonArray dishes = new JsonArray();
		for (JsonObject x : chosen)
		{
			String code = Json.str(x, "dishCode");
			int qty = Json.integer(x, "dishQty", 0);
			if (qty <= 0)
				continue;
			boolean ofMenu = false;
			for (JsonElement e : m.getAsJsonArray("dishes"))
				ofMenu |= e.getAsString().equals(code);
			JsonObject dish = call.store.find("hm3_dishes", y -> Json.str(y, "dishCode").equals(code));
			if (!ofMenu || dish == null)
				return answer(call, "KO", "dish " + code + " is not on the menu", new ArrayList<>());
			if (qty > 1 && !Json.bool(c, "allow_multi_dish"))
				return answer(call, "KO", "only one portion of " + Json.str(dish, "dishDesc") + " may be reserved", new ArrayList<>());
			perType.merge(Json.str(dish, "typeCode"), qty, Integer::sum);
			JsonObject kept = Json.wire(dish).getAsJsonObject();
			kept.addProperty("dishQty", qty);
			dishes.add(kept);
		}
		if (dishes.size() == 0)
			return answer(call, "KO", "no dish chosen", new ArrayList<>());
		if (rule != null)
			for (Map.Entry<String, Integer> e : perType.entrySet())
			{
				int limit = Json.integer(rule, "limits." + e.getKey(), 0);
				if (e.getValue() > limit)
					return answer(call, "KO", Json.str(rule, "ruleDesc") + " allows " + limit + " of course " + e.getKey(), new ArrayList<>());
			}
		List<String> warnings = new ArrayList<>();
		if (!perType.containsKey("P") && !perType.containsKey("S"))
			warnings.add("The meal has no main course");
		if (!warnings.isEmpty() && !call.flag("pIgnoreWarnings"))
			return answer(call, "WARN", "", warnings);
		String id = former != null ? Json.str(former, "transactionCode") : "R" + (nextReservation(call.store));
		JsonObject r = SchedulingServlets.obj("transactionCode", id, "canteenCode", Json.str(c, "canteenCode"), "canteenDesc", Json.str(c, "canteenDesc"),
				"mnuCode", Json.str(m, "mnuCode"), "mnuDesc", Json.str(m, "mnuDesc"), "mnuDate", d.toString(), "mnuHour", Json.str(m, "time"), "ruleCode", ruleCode,
				"_subject", subject, "_reserved", LocalDateTime.now().withNano(0).toString());
		r.addProperty("is_consumed", false);
		r.add("dishes", dishes);
		call.store.put("hm3_reservations", x -> Json.str(x, "transactionCode").equals(id), r);
		return answer(call, "OK", "Reservation " + id + " for " + d + " saved", warnings);
	}

	static synchronized int nextReservation(Store store)
	{
		int max = 1000;
		for (JsonObject r : store.rows("hm3_reservations"))
			max = Math.max(max, Integer.parseInt(Json.str(r, "transactionCode").substring(1)));
		return max + 1;
	}

	/** The subject's reservations of pSTARTDATE..pENDDATE, with their dishes. */
	static String reservations(Call call) throws PortalFault
	{
		String subject = subject(call);
		LocalDate from = call.date("pSTARTDATE"), to = call.date("pENDDATE");
		JsonArray list = new JsonArray(), dishes = new JsonArray();
		for (JsonObject r : call.store.rows("hm3_reservations", r -> Json.str(r, "_subject").equals(subject)))
		{
			LocalDate d = LocalDate.parse(Json.str(r, "mnuDate"));
			if (from != null && d.isBefore(from) || to != null && d.isAfter(to))
				continue;
			JsonObject j = Json.wire(r).getAsJsonObject();
			j.remove("dishes");
			j.remove("ruleCode");
			list.add(j);
			for (JsonObject x : Json.objects(r.get("dishes")))
			{
				JsonObject type = call.store.find("hm3_types", t -> Json.str(t, "typeCode").equals(Json.str(x, "typeCode")));
				JsonObject dj = SchedulingServlets.obj("transactionCode", Json.str(r, "transactionCode"), "typeCode", Json.str(x, "typeCode"),
						"typeDesc", Json.str(type, "typeDesc"), "dishCode", Json.str(x, "dishCode"), "dishDesc", Json.str(x, "dishDesc"));
				dj.addProperty("dishQty", Json.integer(x, "dishQty", 1));
				dj.add("dishPrice", x.get("dishPrice"));
				dishes.add(dj);
			}
		}
		JsonObject o = new JsonObject();
		o.add("reservationsList", list);
		o.add("dishesList", dishes);
		return Answers.json(call, 1, o);
	}

	/** A reservation deleted (IdPrenotaz): the subject's, not consumed, of a day still open. */
	static String delete(Call call) throws PortalFault
	{
		String subject = subject(call), id = call.param("IdPrenotaz").trim();
		JsonObject r = call.store.find("hm3_reservations", x -> Json.str(x, "transactionCode").equals(id));
		if (r == null || !Json.str(r, "_subject").equals(subject))
			return Answers.jsonKo(RecordSend.NOT_FOUND, "no reservation " + id);
		JsonObject c = call.store.find("hm3_canteens", x -> Json.str(x, "canteenCode").equals(Json.str(r, "canteenCode")));
		LocalDate d = LocalDate.parse(Json.str(r, "mnuDate"));
		if (Json.bool(r, "is_consumed") || !Json.bool(c, "can_delete_reservation") || d.isBefore(LocalDate.now())
				|| d.equals(LocalDate.now()) && !beforeDeadline(c))
			return Answers.jsonKo("71", "reservation " + id + " can no longer be deleted");
		call.store.remove("hm3_reservations", x -> Json.str(x, "transactionCode").equals(id));
		return Answers.json(call, 1, new JsonObject());
	}
}
