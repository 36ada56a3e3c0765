// Stand-in for the HR portal (see PortalServer): one call to a servlet: its parameters by name, the
// calling user (checked from m_UserName, m_Password and m_Company) and the data store, with readers for
// the parameters' encodings (ISO dates, "1"/"0" flags, hex check codes, "rpb:"/"zpb:" protobuf,
// "zip:" JSON).
package hrportal;

import com.google.gson.JsonObject;
import com.google.protobuf.Message;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

public final class Call
{
	public final Store store;
	public final String servlet;
	private final Map<String, String> params;
	private User user;

	Call(Store store, String servlet, Map<String, String> params)
	{
		this.store = store;
		this.servlet = servlet;
		this.params = params;
	}

	/** Checks the credentials every SOAP call carries; a wrong user, password or environment is refused. */
	void authenticate() throws PortalFault
	{
		User u = store.user(param("m_UserName"));
		if (u == null || u.disabled() || !u.password().equals(param("m_Password"))
				|| !u.environment().equalsIgnoreCase(param("m_Company").trim()))
			throw PortalFault.wrongCredentials();
		user = u;
	}

	/** The authenticated user; null only for the SP routines, which carry no credentials. */
	public User user()
	{
		return user;
	}

	public boolean has(String name)
	{
		return params.containsKey(name);
	}

	/** A parameter's text, "" when it was not sent. */
	public String param(String name)
	{
		String value = params.get(name);
		return value == null ? "" : value;
	}

	public int intParam(String name, int fallback)
	{
		try
		{
			return Integer.parseInt(param(name).trim());
		}
		catch (NumberFormatException e)
		{
			return fallback;
		}
	}

	/** A boolean parameter: the clients send "1"/"0" or "true"/"false". */
	public boolean flag(String name)
	{
		String v = param(name).trim();
		return "1".equals(v) || "true".equalsIgnoreCase(v);
	}

	/** pFLCOMPRESS: the client accepts compressed answers. */
	public boolean compress()
	{
		return flag("pFLCOMPRESS");
	}

	/** An ISO date parameter (pDTSTART, pDTEND), or null when empty. */
	public LocalDate date(String name)
	{
		String v = param(name).trim();
		return v.isEmpty() ? null : LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v);
	}

	/** An ISO date-time parameter, or null when empty. */
	public LocalDateTime dateTime(String name)
	{
		String v = param(name).trim();
		if (v.isEmpty())
			return null;
		return v.length() <= 10 ? LocalDate.parse(v).atStartOfDay() : LocalDateTime.parse(v.length() > 19 ? v.substring(0, 19) : v);
	}

	/** True when day lies in pDTSTART..pDTEND (an open end when not sent). */
	public boolean inRange(LocalDate day)
	{
		LocalDate start = date("pDTSTART"), end = date("pDTEND");
		return day != null && (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end));
	}

	/** pCHECKCODE as the client sent it (hex), 0 when missing. */
	public long checkcode()
	{
		try
		{
			return Long.parseUnsignedLong(param("pCHECKCODE").trim(), 16);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** The employee the call is about (pIDCOMPANY, pIDEMPLOY); refused when not the user's. */
	public String[] employee() throws PortalFault
	{
		String company = param("pIDCOMPANY").trim(), employee = param("pIDEMPLOY").trim();
		if (user != null && !user.ownsEmployee(company, employee))
			throw new PortalFault("Client", "employee " + company + "/" + employee + " is not of user " + user.username());
		return new String[] { company, employee };
	}

	/** A protobuf parameter ("rpb:"/"zpb:" + base64) parsed as the given message's type. */
	@SuppressWarnings("unchecked")
	public <M extends Message> M proto(String name, M prototype) throws IOException
	{
		return (M) prototype.newBuilderForType().mergeFrom(Answers.unpackProto(param(name))).build();
	}

	/** A JSON parameter, plain or "zip:" + base64(gzip); an empty object when not sent. */
	public JsonObject json(String name) throws IOException
	{
		String v = Answers.unzipText(param(name)).trim();
		return v.isEmpty() ? new JsonObject() : Json.parse(v).getAsJsonObject();
	}
}
