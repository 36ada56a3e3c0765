/*
 * Downloads the body of an HTTP GET into a local file with OkHttp. downloadFile builds a new
 * client on each call, applying connect timeout, read timeout and redirect settings only when
 * their setters were called. It checks the response with WebServiceErrorHandling, creates missing
 * parent folders, then copies the body in 1024-byte chunks and reports the running total to the
 * progress listener, if one is set. The last response stays in a field, so getHttpErrorCode and
 * getResponseMimeType can read it after downloadFile returns. On an exception it logs the error,
 * adds it to errorInfo and returns false.
 */
package com.renvalor.commonwslib;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.FilenameUtils;

public class HttpDownloader
{
	public interface OnDownloadProgress
	{
		/**
		 * Receives the total bytes written so far in this download, not the size of the latest
		 * chunk.
		 */
		public void OnBytesIn(int bytesIn);
	}

	/**
	 * Set by downloadFile and kept after it is closed, so the status code and content type can
	 * still be read afterwards.
	 */
	Response http_response;
	final String url;
	/**
	 * Null keeps the OkHttp default for this setting, as with the two fields below.
	 */
	Integer connect_timeout_msec = null;
	Integer read_timeout_msec = null;
	Boolean allow_redirect = null;

	OnDownloadProgress onDownloadProgress;

	int currentBytes = 0;

	public HttpDownloader(String url)
	{
		this.url = url;
	}

	public void setConnectTimeout(int msec)
	{
		this.connect_timeout_msec = msec;
	}

	public void setReadTimeout(int msec)
	{
		this.read_timeout_msec = msec;
	}

	public void setAllowRedirect(boolean allowRedirect)
	{
		this.allow_redirect = allowRedirect;
	}

	public int getHttpErrorCode()
	{
		// Returns 0 when downloadFile has not yet received a response.
		return http_response != null ? http_response.code() : 0;
	}

	public String getUrl()
	{
		return this.url;
	}

	public boolean downloadFile(File outfile, errorInfo einfo)
	{
		try
		{
			// Build call
			Request.Builder builder = new Request.Builder();

			// set url
			builder.url(getUrl()).method("GET", null);

			// build request
			Request request = builder.build();

			// Create client
			OkHttpClient.Builder client_builder = new OkHttpClient.Builder();

			// Configure timeouts
			if (connect_timeout_msec != null)
				client_builder.connectTimeout(connect_timeout_msec, TimeUnit.MILLISECONDS);

			if (read_timeout_msec != null)
				client_builder.readTimeout(read_timeout_msec, TimeUnit.MILLISECONDS);

			if (allow_redirect != null)
				client_builder.followRedirects(allow_redirect);

			// Build client
			OkHttpClient client = client_builder.build();

			// do the call
			http_response = client.newCall(request).execute();
			// Runs before any file is touched, so any exception it throws goes to the catch
			// without creating the file.
			WebServiceErrorHandling.QualifyResponse(http_response);

			// read bytes
			InputStream is = http_response.body().byteStream();
			byte[] data = new byte[1024];
			int count;

			currentBytes = 0;

			// create the main folder and the file
			String pathToFile = outfile.getAbsolutePath();
			// getFullPath keeps the folder part with its trailing separator, so /data/out/a.bin
			// gives /data/out/.
			File folders = new File(FilenameUtils.getFullPath(pathToFile));

			// If the folder or the file cannot be created, the method returns false without adding
			// anything to einfo.
			if (folders.exists() || folders.mkdirs())
			{
				if (outfile.exists() || outfile.createNewFile())
				{
					// An existing file is truncated and overwritten.
					FileOutputStream fos = new FileOutputStream(outfile);
					while ((count = is.read(data)) != -1)
					{
						fos.write(data, 0, count);
						currentBytes += count;

						if (onDownloadProgress != null)
							onDownloadProgress.OnBytesIn(currentBytes);
					}
					fos.close();
					is.close();
					return true;
				}
			}
		}
		catch (Exception ex)
		{
			errorItem errItem = WebServiceErrorHandling.QualifyException(ex, false);
			Logger.Log(ex);
			einfo.addError(errItem);
		}
		finally
		{
			// Closes the response on success and on failure alike; the field still points to it
			// afterwards.
			if (http_response != null)
				http_response.close();
		}

		return false;
	}

	public String getResponseMimeType()
	{
		if (http_response != null)
		{
			if (http_response.body() != null)
			{
				if (http_response.body().contentType() != null)
				{
					return http_response.body().contentType().toString();
				}
			}
		}
		// Returns an empty string when there is no response, no body or no content type.
		return "";
	}

}
