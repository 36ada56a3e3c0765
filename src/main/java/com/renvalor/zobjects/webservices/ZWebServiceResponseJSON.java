/*
 * Wraps a JSON response: decode runs the raw text through the base decoder and parses it into a
 * JSONObjectExt, and each getter then reads one named key with a default, so a missing key yields
 * 0, "" or false rather than an exception. Status is compared case-insensitively, so when "status"
 * is absent both OK() and KO() return false.
 */
package com.renvalor.zobjects.webservices;

import com.renvalor.commonobjects.json.JSONObjectExt;

import org.json.JSONException;

public class ZWebServiceResponseJSON extends ZWebServiceResponse
{
	private JSONObjectExt payload;

	public static final String JSON_error_code="errorCode";
	public static final String JSON_error_desc="errorDescription";
	public static final String JSON_crc="checkcode";
	public static final String JSON_status = "status";
	public static final String JSON_servlet_execution_time="td";
	public static final String JSON_no_changes="no_changes";
	public static final String JSON_api_level = "api_level";

	/**
	 * Must run before any getter or toString, since they all read payload.
	 */
	public ZWebServiceResponseJSON decode(String raw_response) throws Exception
	{
		super.setRawResponse(raw_response);
		payload=new JSONObjectExt(decodeAsString());
		return this;
	}

	@Deprecated
	public void writePayload(JSONObjectExt payload, boolean is_response_compressed)
	{
		this.payload=payload;
		this.is_response_compressed=is_response_compressed;
	}

	public JSONObjectExt getPayload()
	{
		return payload;
	}

	public int getExecutionTime()
	{
		return payload.optInt(JSON_servlet_execution_time,0);
	}

	public int APIlevel()
	{
		return payload.optInt(JSON_api_level,0);
	}

	public boolean OK()
	{
		return payload.optString(ZWebServiceResponseJSON.JSON_status,"").equalsIgnoreCase("OK");
	}

	public boolean KO()
	{
		return payload.optString(ZWebServiceResponseJSON.JSON_status,"").equalsIgnoreCase("KO");
	}

	public String getErrorCodeString()
	{
		return payload.optString(ZWebServiceResponseJSON.JSON_error_code,"").trim();
	}

	public String getErrorDescription()
	{
		return payload.optString(ZWebServiceResponseJSON.JSON_error_desc,"").trim();
	}

	public long getCheckCode() throws NumberFormatException
	{
		return payload.optHex(JSON_crc);
	}

	public boolean hasNoChanges()
	{
		return payload.optBoolean(JSON_no_changes, false);
	}

	public String toString()
	{
		String ret=null;
		try
		{
			// Pretty-prints with an indent of 4 for dump files, falling back to the compact form
			// if that throws.
			ret = payload.toString(4);
		}
		catch(JSONException e)
		{
			ret = payload.toString();
		}
		return ret;
	}

	@Override
	String getDumpFileExtension()
	{
		return ".json";
	}

} // ZWebServiceResponseJSON
