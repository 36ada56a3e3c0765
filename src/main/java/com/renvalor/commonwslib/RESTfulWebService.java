/*
 * Base class for REST clients built on Retrofit, with T as the decoded response body type. A
 * subclass supplies getBaseUrl and call(), and call() must assign ws_response because execute
 * reads it right after call() returns. getClientBuilder applies the optional timeouts and redirect
 * flag. When an authentication system is set, it also adds an interceptor that copies that
 * system's key-value pairs into the headers of each request. execute checks the Retrofit response,
 * stores its body in response, and on any exception logs it and adds a qualified error to the
 * errorInfo.
 */
package com.renvalor.commonwslib;

import com.google.protobuf.ExtensionRegistryLite;
import com.renvalor.commoninterfaces.authentication.IAuthenticationSystem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;

/**
 * Classe base per il collegamento con un Web Service RESTful.
 * Il generico identifica la classe del messaggio da scambiare.
 *
 *
 */

public abstract class RESTfulWebService<T>
{
	/**
	 * Null keeps the OkHttp default, as with the next two fields.
	 */
	private Integer connect_timeout_msec = null;
	private Integer read_timeout_msec = null;
	private Boolean allow_redirect = null;
	protected IAuthenticationSystem authenticationSystem;
	/**
	 * execute does not clear this on failure, so it keeps the body from the last successful call.
	 */
	protected T response;

	public RESTfulWebService()
	{

	}

	public RESTfulWebService(IAuthenticationSystem authenticationSystem)
	{
		this.authenticationSystem = authenticationSystem;
	}

	public void setAuthenticationSystem (IAuthenticationSystem authSystem)
	{
		this.authenticationSystem = authSystem;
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

	public T getResponse()
	{
		return response;
	}

	abstract protected void call() throws Exception;

	/**
	 * Must be assigned by call() before execute qualifies it and reads its body.
	 */
	protected Response<T> ws_response;

	protected String getLogMessage(String method, String mess, Object ... objs)
	{
		// For class FooService, method "get", mess "id %d" and objs 5, this gives "[FooService
		// get] id 5"; with empty method and mess it gives "[FooService]". String.format runs only
		// when objs is non-empty.
		return "[" + this.getClass().getSimpleName() + (StringUtilities.isEmpty(method) ? "" : " " + method) + "]"
				+ (StringUtilities.isEmpty(mess) || mess == null ? "" : (" " + ((objs == null || objs.length == 0) ? mess : String.format(mess, objs))));
	}

	protected OkHttpClient.Builder getClientBuilder()
	{
		// Create client builder
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		// Configure timeouts
		if (connect_timeout_msec != null)
			builder.connectTimeout(connect_timeout_msec, TimeUnit.MILLISECONDS);

		if (read_timeout_msec != null)
			builder.readTimeout(read_timeout_msec, TimeUnit.MILLISECONDS);

		if (allow_redirect != null)
			builder.followRedirects(allow_redirect);

		// Add authentication system if defined
		if (authenticationSystem != null)
		{
			builder.addInterceptor(new Interceptor()
			{
				@Override public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException
				{
					// The pairs are fetched on each request, not once when the client is built.
					Map<String, String> kvs = authenticationSystem.getKeyValues();
					Request request = chain.request();
					Request.Builder bldr = chain.request().newBuilder();
					for (Map.Entry<String, String> kv : kvs.entrySet())
					{
						// addHeader appends, so a header the request already has is kept next to
						// the new one.
						bldr.addHeader(kv.getKey(), kv.getValue());
					}
					request = bldr.build();
					return chain.proceed(request);
				}
			});
		}

		return builder;
	}

	protected abstract String getBaseUrl();

	protected Retrofit.Builder getRetrofitBuilder()
	{
		OkHttpClient.Builder builder = getClientBuilder();

		Retrofit.Builder retrofit_builder = new Retrofit.Builder();

		// Retrofit uses the first converter factory that accepts a type, so protobuf messages go
		// to the proto converter and other types fall through to Gson.
		retrofit_builder.baseUrl(getBaseUrl())
				.client(builder.build())
				.addConverterFactory(ProtoConverterFactory.createWithRegistry(ExtensionRegistryLite.getEmptyRegistry()))
				.addConverterFactory(GsonConverterFactory.create());

		return retrofit_builder;
	}

	protected Retrofit getRetrofit()
	{
		// Each call builds a new OkHttp client and Retrofit instance from the current settings.
		return getRetrofitBuilder().build();
	}

	public void execute(errorInfo info)
	{
		try
		{
			call();
			WebServiceErrorHandling.QualifyResponse(ws_response);
			response = ws_response.body();
		}
		catch (Exception ex)
		{
			Logger.Log(ex);
			QualifyWebServiceException(ex, info);
		}
	}

	public static void QualifyWebServiceException(Exception ex, errorInfo info)
	{
		info.addError(WebServiceErrorHandling.QualifyException(ex, false));
	}

}
