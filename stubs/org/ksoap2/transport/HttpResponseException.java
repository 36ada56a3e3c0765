// Stand-in for ksoap2-android (org.ksoap2.transport.HttpResponseException), which the registry does
// not serve: an HTTP answer whose status is not a success, with its status code.
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException
{
	/**
	 * Only the status is kept; ksoap2 also carries the answer's headers.
	 */
	private final int statusCode;

	public HttpResponseException(String detailMessage, int statusCode)
	{
		super(detailMessage);
		this.statusCode = statusCode;
	}

	public int getStatusCode()
	{
		return statusCode;
	}
}
