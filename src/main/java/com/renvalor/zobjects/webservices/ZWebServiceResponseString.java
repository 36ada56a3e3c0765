/*
 * Plain-text response: decode runs the base decoder and keeps the resulting text as the payload.
 * The overrides report a response that is always OK and never KO, with empty error strings and
 * zero for API level, check code and execution time. toString wraps the text in double quotes.
 */
package com.renvalor.zobjects.webservices;

import com.renvalor.commonobjects.string.StringUtilities;

public class ZWebServiceResponseString extends ZWebServiceResponse
{
	private String payload;

	public ZWebServiceResponseString decode(String raw_response) throws Exception
	{
		super.setRawResponse(raw_response);
		payload=decodeAsString();
		return this;
	}

	public String getPayload()
	{
		return payload;
	}

	@Override
	public String toString()
	{
		return StringUtilities.quoteDouble(payload);
	}

	@Override
	public int APIlevel()
	{
		return 0;
	}

	@Override
	public boolean KO()
	{
		return false;
	}

	@Override
	public boolean OK()
	{
		return true;
	}

	@Override
	public long getCheckCode()
	{
		return 0L;
	}

	@Override
	String getDumpFileExtension()
	{
		return ".txt";
	}

	@Override
	public String getErrorCodeString()
	{
		// An empty code makes the inherited getErrorCode return 0.
		return "";
	}

	@Override
	public String getErrorDescription()
	{
		return "";
	}

	@Override
	public int getExecutionTime()
	{
		return 0;
	}

	@Override
	public boolean hasNoChanges()
	{
		return false;
	}
}
