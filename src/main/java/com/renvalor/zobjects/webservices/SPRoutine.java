/*
 * Posts form-encoded parameters to a servlet URL that the subclass supplies through getUrl, then
 * pulls the function result out of the text reply. Callers fill parameters and may set an
 * authentication system, timeouts and redirect handling before calling execute. execute builds a
 * new OkHttpClient from those settings on each call. Exceptions are not passed to the caller: they
 * are added to the supplied errorInfo, and execute then returns null. The last HTTP response stays
 * in a field so that getHttpErrorCode can report its status afterwards.
 */
package com.renvalor.zobjects.webservices;

import com.renvalor.commoninterfaces.authentication.IAuthenticationSystem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonwslib.WebServiceErrorHandling;

import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * Classe utilizzata per chiamate HTTP generiche fatte su routine SP.
 */
public abstract class SPRoutine {
    /**
     * Markers that enclose the result in the reply body: the payload starts right after INIZ and
     * ends at the first FINE found from there.
     */
    static final String INIZ = "Function return value:";
    static final String FINE = "-->";
    /**
     * Splits on LF or CRLF, so lines from either kind of reply come out without trailing carriage
     * returns.
     */
    static final String SPLIT_REGEX = "\\r?\\n";

    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static class SPResponse {
        /**
         * One entry per line of the extracted payload; execute builds it with Arrays.asList, so
         * the list has a fixed size.
         */
        List<String> response;

        SPResponse(List<String> r) {
            response = r;
        }

        /**
         * Joins the lines with no separator and trims the ends, so line breaks are lost: the lines
         * "42" and "7" decode to "427".
         */
        public String decodeAsString() {
            StringBuilder sb = new StringBuilder();
            for (String str : response) {
                sb.append(str);
            }
            return sb.toString().trim();
        }

        public List<String> getRaw() {
            return response;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    protected String servlet_name;
    IAuthenticationSystem authentication_system;
    /**
     * Set by execute before the reply is checked, so it is non-null even when extraction later
     * fails.
     */
    Response http_response;
    /**
     * A null value means the setter was never called, and OkHttp's own default for that setting is
     * kept.
     */
    Integer connect_timeout_msec = null;
    Integer read_timeout_msec = null;
    Boolean allow_redirect = null;

    /**
     * Sent as form fields; putting the same key twice keeps only the last value.
     */
    Map<String, String> parameters = new HashMap<>();

    public SPRoutine(String servlet_name) {
        this.servlet_name = servlet_name;
    }

    public void setAuthenticationSystem(IAuthenticationSystem authentication_system) {
        this.authentication_system = authentication_system;
    }

    public void setConnectTimeout(int msec) {
        connect_timeout_msec = msec;
    }
    public void setReadTimeout(int msec) {
        read_timeout_msec = msec;
    }
    public void setAllowRedirect(boolean allow) {
        allow_redirect = allow;
    }

    public abstract String getUrl() throws IllegalConditionException, MalformedURLException;

    /**
     * Returns 0 until execute has received a response.
     */
    public int getHttpErrorCode() {
        return http_response != null ? http_response.code() : 0;
    }

    /**
     * Order matters: form body, URL, headers, POST, client settings, call, then extraction. Any
     * exception along the way, including one from getUrl, ends up in error_info.
     */
    SPResponse execute(errorInfo error_info) {
        SPResponse response = null;

        try {
            FormBody.Builder form_builder = new FormBody.Builder();
            for (String key: parameters.keySet())
                form_builder.add(key, parameters.get(key));
            FormBody form_body = form_builder.build();

            Request.Builder request_builder = new Request.Builder();
            request_builder.url(getUrl());

            // Each key/value pair from the authentication system becomes a request header.
            if (authentication_system != null)
                for (Map.Entry<String, String> cookie: authentication_system.getKeyValues().entrySet())
                    request_builder.addHeader(cookie.getKey(), cookie.getValue());

            request_builder.post(form_body);
            Request request = request_builder.build();

            OkHttpClient.Builder okhttp_builder = new OkHttpClient.Builder();

            if (connect_timeout_msec != null)
                okhttp_builder.connectTimeout(connect_timeout_msec, TimeUnit.MILLISECONDS);
            if (read_timeout_msec != null)
                okhttp_builder.readTimeout(read_timeout_msec, TimeUnit.MILLISECONDS);
            if (allow_redirect != null)
                okhttp_builder.followRedirects(allow_redirect);

            OkHttpClient client = okhttp_builder.build();

            // Synchronous call: it blocks the calling thread until the reply arrives or a timeout
            // fires.
            http_response = client.newCall(request).execute();
            WebServiceErrorHandling.QualifyResponse(http_response);

            String response_string = http_response.body().string();
            String result_payload = null;
            // Example: for the body "x Function return value:42\n7-->", start is 2 and moves to 24
            // after adding the marker length of 22. end is 29, so the payload is "42\n7". If INIZ
            // is missing, start is -1 and the test below fails.
            int start = response_string.indexOf(INIZ);
            int end =  response_string.indexOf(FINE, start);
            if (start > 0 && end > 0) {
                if (end > start) {
                    start += INIZ.length();
                    result_payload = response_string.substring(start, end);
                }
            }

            // With no payload there is no SPResponse; anything thrown here is caught below and
            // recorded, and the method returns null.
            if(result_payload == null) {
                IllegalConditionException.throwNew("cannot extract response");
                return null;
            }

            response = new SPResponse( Arrays.asList(result_payload.split(SPLIT_REGEX)) );
        } catch (Exception ex) {
            // false is passed as the second argument here, unlike SPWebService, which derives it
            // from the method's status code.
            error_info.addError( WebServiceErrorHandling.QualifyException(ex,false));
        }
        return response;
    }
}
