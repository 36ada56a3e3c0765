// Stand-in for the HR portal (see PortalServer): a REST call (the retrofit clients), with its method,
// path, headers and raw body (a protobuf message or JSON).
package hrportal;

import com.sun.net.httpserver.Headers;

public final class RestCall
{
	public final Store store;
	public final String method;
	public final String path;
	/** What follows the registered path in the URL (the template's values, such as a mail address). */
	public final String tail;
	public final byte[] body;
	public final Headers headers;

	RestCall(Store store, String method, String path, String tail, byte[] body, Headers headers)
	{
		this.store = store;
		this.method = method;
		this.path = path;
		this.tail = tail;
		this.body = body;
		this.headers = headers;
	}

	public String header(String name)
	{
		String value = headers.getFirst(name);
		return value == null ? "" : value;
	}
}
