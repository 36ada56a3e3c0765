/*
 * Holds one raw web-service response string and turns it into a payload exactly once:
 * decodeAsString strips a "zip:" prefix, Base64-decodes and decompresses, while
 * decodeAsProtobufByteArray passes the string to ProtobufUtils. Both decoders clear raw_response,
 * so setRawResponse must come before each decode, and a second decode throws
 * IllegalStateException. Subclasses supply the error code and description strings, which the
 * shared methods turn into a numeric code, an errorItem or a formatted message. dump writes
 * toString() to a timestamped file named after the subclass's suffix.
 */
package com.renvalor.zobjects.webservices;

import android.util.Base64;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.compression.zcompress;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.nio.charset.Charset;

import org.joda.time.DateTime;

public abstract class ZWebServiceResponse implements IZWebServiceResponse
{
	String raw_response;
	/**
	 * Set only when a payload is decoded or written, and stays false until a decode finds a
	 * compressed payload.
	 */
	boolean is_response_compressed;

	public void setRawResponse(String raw_response)
	{
		this.raw_response = raw_response;
	}

	// getters
	public boolean isResponseCompressed()
	{
		return is_response_compressed;
	}

	public int getErrorCode()
	{
		// A non-numeric or empty code string falls through to 0, so both "" and "E12" return 0.
		int retval=0;
		try
		{
			retval=Integer.parseInt(getErrorCodeString());
		}
		catch (NumberFormatException nfe)
		{
			// do nothing
		}
		return retval;
	}

	String getErrorDescriptionWithDefault()
	{
		String error_message=getErrorDescription();
		// A blank or whitespace-only description becomes "unspecified error".
		if (StringUtilities.isEmpty(error_message.trim())) error_message="unspecified error";
		return error_message;
	}

	public errorItem getErrorItem()
	{
		errorItem ret = new errorItem();
		ret.setErrorType(IErrorItem.errorType.Logical);
		ret.setErrorNumber(getErrorCode());
		ret.setNativeErrorMessage(getErrorDescriptionWithDefault());
		// Code 1005 also switches the shared connectivity status to server maintenance and marks
		// the error retryable; other codes leave the errorItem's retry setting untouched.
		if (getErrorCode()== 1005)
		{
			ConnectivityManager.get().setStatus(ConnectivityManager.STATUS_SERVER_MAINTENANCE);
			ret.setCanRetry(true);
		}
		return ret;
	}

	public String getFormattedErrorMessage()
	{
		return StringUtilities.formatError(getErrorCodeString(),getErrorDescriptionWithDefault());
	}

	public void dump(String file_extension)
	{
		// For example, extension "sync" on a compressed JSON response gives "<17-digit
		// timestamp>.sync.response-compressed.json".
		String nome_file_dump=
				DateTime.now().toString("yyyyMMddHHmmssSSS")+
				"."+file_extension+
				".response"+
				(isResponseCompressed()?"-compressed":"")+
				getDumpFileExtension();
		ZPrefsContext.get().SaveStringToFile(toString(), nome_file_dump);
	}

	/**
	 * The suffix includes its leading dot, since it is appended directly after ".response".
	 */
	abstract String getDumpFileExtension();

/*
 * final decoder: consumes the raw response
 */
	public final String decodeAsString() throws Exception
	{
		String decoded_string=null;

		if (raw_response==null) throw new IllegalStateException("response missing or already deserialized !");

		// The "zip:" prefix marks Base64 text of compressed bytes; substring(4) skips exactly
		// those four characters.
		if (this.raw_response.startsWith("zip:"))
		{
			// strip prefix and decode Base64 ...
			byte[] compressed_data_and_protobuf = Base64.decode(raw_response.substring(4).getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);

			// decompress ! >> get decompressed payload as string
			decoded_string=new String(zcompress.decompress(compressed_data_and_protobuf),Charset.forName("UTF-8"));
			this.is_response_compressed=true;
		}
		else
		{
			decoded_string=raw_response;
		}

		// Clearing the raw text makes decoding single-use and lets the null check above catch a
		// second call.
		raw_response=null;
		return decoded_string;
	}

/*
 * final decoder: consumes the raw response
 */
	public final byte[] decodeAsProtobufByteArray() throws Exception
	{
		byte[] resp = null;
		if (raw_response==null) throw new IllegalStateException("response missing or already deserialized !");
		resp=ProtobufUtils.pre_deserialize(raw_response);
		// The compression check must read raw_response before the next line clears it.
		this.is_response_compressed=ProtobufUtils.isPayloadCompressed(raw_response);
		raw_response=null;
		return resp;
	}


} // ZWebServiceResponse
