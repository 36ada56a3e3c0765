// Stand-in for the HR portal (see PortalServer): a SOAP Fault answer, such as "Wrong credentials".
package hrportal;

public class PortalFault extends Exception
{
	public static final String WRONG_CREDENTIALS = "Wrong credentials";

	final String code;

	public PortalFault(String code, String message)
	{
		super(message);
		this.code = code;
	}

	public static PortalFault wrongCredentials()
	{
		return new PortalFault("Server", WRONG_CREDENTIALS);
	}
}
