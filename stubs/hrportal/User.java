// Stand-in for the HR portal (see PortalServer): a portal user as users.json holds it: code, username,
// password, environment, PIN, password and PIN status, the subject (IDSUBCOMP, IDSUBJECT, ANSURNAME,
// ANNAME, ...) and its employees (IDCOMPANY, IDEMPLOY, default, DTASSUMPT, DTLAYOFF, ...).
package hrportal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class User
{
	final JsonObject json;

	User(JsonObject json)
	{
		this.json = json;
	}

	public int code()
	{
		return Json.integer(json, "code", 0);
	}

	public String username()
	{
		return Json.str(json, "username");
	}

	public synchronized String password()
	{
		return Json.str(json, "password");
	}

	public String environment()
	{
		return Json.str(json, "environment");
	}

	public synchronized String pin()
	{
		return Json.str(json, "pin");
	}

	public boolean disabled()
	{
		return Json.bool(json, "disabled");
	}

	/** A field of the user's record ("language", "email", ...), "" when missing. */
	public synchronized String get(String path)
	{
		return Json.str(json, path);
	}

	public synchronized void setPassword(String password)
	{
		json.addProperty("password", password);
		json.addProperty("password_status", 1);
	}

	public synchronized void setPin(String pin)
	{
		json.addProperty("pin", pin);
		json.addProperty("pin_status", 1);
	}

	public JsonObject subject()
	{
		return json.has("subject") ? json.getAsJsonObject("subject").deepCopy() : new JsonObject();
	}

	public String subjectCompany()
	{
		return Json.str(json, "subject.IDSUBCOMP");
	}

	public String subjectId()
	{
		return Json.str(json, "subject.IDSUBJECT");
	}

	public List<JsonObject> employees()
	{
		return Json.objects(json.has("employees") ? json.get("employees").deepCopy() : null);
	}

	public boolean ownsEmployee(String company, String employee)
	{
		for (JsonObject e : employees())
			if (Json.str(e, "IDCOMPANY").equals(company.trim()) && Json.str(e, "IDEMPLOY").equals(employee.trim()))
				return true;
		return false;
	}

	/** The companies of the user's employees. */
	public List<String> companies()
	{
		List<String> out = new ArrayList<>();
		for (JsonObject e : employees())
			if (!out.contains(Json.str(e, "IDCOMPANY")))
				out.add(Json.str(e, "IDCOMPANY"));
		return out;
	}
}
