package com.renvalor.zobjects.webservices;

import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.authentication.AuthenticationManager;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonwslib.WebService;
import com.renvalor.commonwslib.WebServiceErrorHandling;
import com.renvalor.commonwslib.WebServiceMethod;
import com.renvalor.commonwslib.WebServicePropertyInfo;
import com.renvalor.zinterfaces.enums.Zvalues;

import org.ksoap2.SoapFault;

public class SPWebService
    extends WebService {
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static final String PARAM_USERNAME = "m_UserName";
    public static final String PARAM_PASSWORD = "m_Password";
    public static final String PARAM_COMPANY = "m_Company";
    protected static final String MethodAppend = "_Run";
    protected static final String NamespacePrefix = "http://";
    protected static final String NamespaceSuffix = ".ws.localhost";
    protected String BaseUrl;
    protected IUserCredentials Credentials;
    /**
     * Set only after a build with a non-null BaseUrl, so a build without one is tried again on the
     * next call.
     */
    protected boolean serviceBuilt = false;
    protected String ServletName, ServiceUrl;
    /**
     * Holds the method used by the current ExecuteService call, and QualifyException reads its
     * status.
     */
    private WebServiceMethod method;
    private int responseSize;
    private long totalCallTime;
    public SPWebService(String servletName) {
        super();
        ServletName = servletName;
    }
    public String getServletName() {
        return ServletName;
    }
    /**
     * ServiceUrl is the bare base URL until BuildService replaces it with the full servlet URL, so
     * errors raised before a build report the base URL.
     */
    public void setBaseUrl(String baseUrl) {
        BaseUrl = baseUrl;
        ServiceUrl = baseUrl;
    }
    public long getTotalCallTime() {
        return totalCallTime;
    }
    public int getResponseSize() {
        return responseSize;
    }
    public IUserCredentials getCredentials() {
        return Credentials;
    }
    /**
     * Before the build, the credentials are only stored and BuildService adds them. After the
     * build, each credential property is added only if it is absent, so values that already exist
     * are not replaced.
     */
    protected void setCredentials(IUserCredentials credentials) {
        Credentials = credentials;
        if (serviceBuilt && credentials != null) {
            WebServiceMethod method = getMethod();
            if (method.getPropertyInfo(PARAM_USERNAME) == null)
                getMethod().AddPropertyInfo(PARAM_USERNAME, Credentials.getUsername());
            if (method.getPropertyInfo(PARAM_PASSWORD) == null)
                getMethod().AddPropertyInfo(PARAM_PASSWORD, Credentials.getPassword());
            if (method.getPropertyInfo(PARAM_COMPANY) == null)
                getMethod().AddPropertyInfo(PARAM_COMPANY, Credentials.getDomain());
        }
    }
    /**
     * True only when exactly one method is registered; with none, or with several, getMethod
     * returns null.
     */
    protected boolean hasMethod(){
        return Methods.size() == 1;
    }
    public WebServiceMethod getMethod() {
        if (hasMethod())
            return Methods.entrySet().iterator().next().getValue();
        else
            return null;
    }

    /**
     * An existing method is reused as it is, so the timeouts, the redirect setting and the
     * credentials are applied only to a method created here.
     */
    public void BuildService() throws Exception {
        if (!serviceBuilt) {
            if (BaseUrl != null) {
                String methodName = ServletName + MethodAppend;
                String namespace = NamespacePrefix + ServletName + NamespaceSuffix;
                ServiceUrl =
                        StringUtilities.AddTrailingDelimiter(BaseUrl) +
                        StringUtilities.AddTrailingDelimiter("servlet") +
                        ServletName;
                setNamespace(namespace);
                setUrl(ServiceUrl);
                WebServiceMethod method;
                if (!hasMethod() )
                {
                    method = AddMethod(methodName, ServiceUrl);
                    method.setConnectTimeout( Zvalues.WebService.CONNECT_TIMEOUT_msec );
                    method.setReadTimeout(Zvalues.WebService.READ_TIMEOUT_msec);
                    method.setAllowRedirect(true);
                    if (Credentials != null) {
                        method.AddPropertyInfo(PARAM_USERNAME, Credentials.getUsername());
                        method.AddPropertyInfo(PARAM_PASSWORD, Credentials.getPassword());
                        method.AddPropertyInfo(PARAM_COMPANY, Credentials.getDomain());
                    }
                }
                serviceBuilt = true;
            }
        }
    }

    /**
     * When no method has run yet, or its status is 0, the second argument to
     * WebServiceErrorHandling.QualifyException is true.
     */
    public errorItem QualifyException(Exception ex) {
        int statusCode = method != null ? method.getStatus() : 0;
        errorItem err = WebServiceErrorHandling.QualifyException(ex, statusCode == 0);
        // Only SOAP faults are reclassified: a faultstring containing "look into application
        // counters" gives InvalidResponse, and the exact messages "Wrong credentials" and "More
        // credentials needed", compared without case, give WrongCredentials and SSO_enabled.
        if(ex instanceof SoapFault){
            if(StringUtilities.containsIgnoreCase(((SoapFault) ex).faultstring, "look into application counters"))
                err.setErrorType(IErrorItem.errorType.WebService_InvalidResponse);
            else if(err.getNativeErrorMessage().equalsIgnoreCase("Wrong credentials"))
                err.setErrorType(IErrorItem.errorType.WebService_WrongCredentials);
            else if(err.getNativeErrorMessage().equalsIgnoreCase("More credentials needed"))
                err.setErrorType(IErrorItem.errorType.WebService_SSO_enabled);
        }
        // Appends the service URL on a new line, so "Wrong credentials" with the URL u becomes
        // "Wrong credentials\nu" before the strip.
        err.setNativeErrorMessage( StringUtilities.strip(
                (err.getNativeErrorMessage() == null ? "" : err.getNativeErrorMessage()) +
                (ServiceUrl != null ? '\n' + ServiceUrl : ""),
                "\n") );
        return err;
    }

    public String ExecuteService(errorInfo errInfo) {
        String retVal = null;
        // Cleared first, so a failure before getMethod is qualified with status 0 and not with the
        // previous call's status.
        method = null;

        try {
            if (!serviceBuilt)
                BuildService();

            method = getMethod();
            String response = method.Call();

            // a response starting with "anyType" carries no result string
            if(response.startsWith("anyType")){
                errorItem error = new errorItem();
                error.setNativeErrorMessage("servlet execution failed. response string is missing.");
                error.setErrorType(IErrorItem.errorType.WebService_InvalidResponse);
                error.setCanRetry(false);
                error.setCauseOfflineStatus(false);
                errInfo.addError(error);
            } else
                retVal = response;

            // Reached on the "anyType" path too, but skipped when an exception is thrown, which
            // leaves the previous values in place.
            totalCallTime = getMethod().getExecutionTime();
            responseSize = getMethod().getResponseSize();
        } catch (Exception ex) {
            errInfo.addError(QualifyException(ex));
            Logger.Log(ex);
        }

        // Runs on every outcome and reads all errors in errInfo, including any the caller added
        // before this call.
        ConnectivityManager.get().setStatus(errInfo.canCauseOfflineStatus() ? ConnectivityManager.STATUS_SERVER_NOT_AVAILABLE : ConnectivityManager.STATUS_ONLINE);

        AuthenticationManager.get().check(errInfo);

        return retVal;
    }

    /**
     * Builds the service first, so pushing a parameter is enough to create the method.
     */
    protected WebServicePropertyInfo getPropertyInfo(String name) throws Exception {
        if (!serviceBuilt) {
            BuildService();
        }
        return getMethod().getPropertyInfo(name);

    }
    /**
     * Updates the value of an existing property or adds a new one, so pushing the same name twice
     * keeps the last value.
     */
    protected void PushParameter(String name, String value) throws Exception {
        WebServicePropertyInfo property = getPropertyInfo(name);
        if (property == null)
            getMethod().AddPropertyInfo(name, value);
        else
            property.SetValue(value);
    }
}
