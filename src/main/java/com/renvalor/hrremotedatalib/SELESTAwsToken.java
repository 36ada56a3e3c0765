/*
 * Base for OAuth token requests against the site's api endpoint. Subclasses supply only getCall;
 * call() passes in the fixed client id, secret and scope. execute() runs the request and sorts the
 * reply. A 400 status has its JSON body parsed into errorResponse, any other failing status
 * becomes an exception, and a success stores the token in response. Exceptions are printed and
 * mapped into error by QualifyWebServiceException.
 */
package com.renvalor.hrremotedatalib;

import com.google.gson.Gson;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonwslib.RESTfulWebService;
import com.renvalor.zinterfaces.enums.Zvalues;
import com.renvalor.zobjects.app.ZPrefsContext;

import okhttp3.ResponseBody;

import retrofit2.Call;

@SuppressWarnings("StringBufferReplaceableByString")
public abstract class SELESTAwsToken  extends RESTfulWebService<SELESTAdtoToken>
{
    private static final String CLIENT_ID = "<CLIENT_ID>";
    private static final String CLIENT_SECRET = "<CLIENT_SECRET>";
    private static final String SCOPE = "offline_access scopeGestioneCorsi1";
    /**
     * Set only by a 400 reply that has a body, and never cleared, so an instance that is reused
     * keeps an earlier error.
     */
    private SELESTAdtoError errorResponse;


    protected abstract Call<SELESTAdtoToken> getCall(String client_id, String client_secret, String scope);


    protected SELESTAwsToken()
    {
        setConnectTimeout(Zvalues.WebService.CONNECT_TIMEOUT_msec);
        setReadTimeout(Zvalues.WebService.READ_TIMEOUT_msec);
        setAllowRedirect(true);
    }


    public boolean hasError()
    {
        return errorResponse != null;
    }


    public SELESTAdtoError getErrorResponse()
    {
        return errorResponse;
    }


    @Override
    public void execute(errorInfo error)
    {
        try
        {
            call();

            // A 400 does not count as a failure: error is left untouched and response is not
            // assigned, so callers must check hasError(). A 400 with no body also leaves
            // hasError() false.
            if (ws_response.code() == 400)
            {
                ResponseBody errorBody = ws_response.errorBody();

                if (errorBody != null)
                {
                    // A body that is not valid JSON makes Gson throw. The catch below reports that
                    // through error.
                    errorResponse = new Gson().fromJson(errorBody.string(), SELESTAdtoError.class);
                }
            }
            else
            {
                // Any other unsuccessful status code is reported through error; successful replies
                // take body().
                if (!ws_response.isSuccessful())
                {
                    throw new Exception("Unexpected HTTP status " + ws_response.code());
                }
                response = ws_response.body();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();

            QualifyWebServiceException(exception, error);
        }
    }


    @Override @SuppressWarnings("SpellCheckingInspection")
    protected final void call() throws Exception
    {
        ws_response = getCall(CLIENT_ID, CLIENT_SECRET, SCOPE).execute();
    }


    @Override
    protected String getBaseUrl()
    {
        StringBuilder url = new StringBuilder();

        // Joins the site URL and the api segment, each with a trailing delimiter, so relative
        // paths such as oauth/connect/token resolve under api.
        url.append(StringUtilities.AddTrailingDelimiter(ZPrefsContext.get().getSiteUrl()));
        url.append(StringUtilities.AddTrailingDelimiter("api"));

        return url.toString();
    }
}
