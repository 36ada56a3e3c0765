package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrremotedatalib.parametersInjectors.HRCommonParametersInjector;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.parametersinjectors.CredentialsParameterInjector;
import com.renvalor.zobjects.webservices.ZWebServiceClient;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * An HRWebServiceClient provides a simple client to generate service call requests.
 * You can set if credentials are given or not, and the call parameters.
 * After that you can evaluate the structured response by checking the response object.
 */
public abstract class HRWebServiceClient extends ZWebServiceClient implements IParameterInjectable {
    /**
     * Path under the servlet base URL, resolved through HRPrefsContext each time the servlet
     * location is needed; a subclass may overwrite it after super() returns.
     */
    protected String relative_path;
    protected String app_id;
    public HRWebServiceClient(String servletName, String relative_path, String app_id ){
        super(servletName);
        this.relative_path = relative_path;
        this.app_id = app_id;
    }

    @Override
    @SuppressWarnings({"SameReturnValue"})
    protected String ServletLocationUrlTD() throws MalformedURLException {
        return (HRPrefsContext.get().getServletLocationUrl(relative_path));
    }


    //If true, the client will not push the common parameters (plangid, fcompress,...)
    public boolean no_push_common_parameters;



    /**
     * Filled from the current credentials by PrepareCall, so any value set before PrepareCall is
     * replaced.
     */
    protected String ws_username = null;

    public String getUsername(){
        return ws_username;
    }

    public void setUsername(String value){
        ws_username = value;
    }

    protected String ws_password = null;

    public String getPassword(){
        return ws_password;
    }

    public void setPassword(String value){
        ws_password = value;
    }



    protected boolean background = false;
    protected boolean skip_execution = false;
    protected boolean prepared = false;

    /**
     * Marks the execution of the webservice to be skipped.
     */
    public void SkipExecution () { skip_execution = true; }

    /**
     * Returns true if the execution of the webservice can be skipped.
     */
    public boolean isExecutionSkipped () { return skip_execution; }


    /**
     * Marks the webservice as prepared for the execution.
     */
    public void Prepared () { prepared = true; }


    /**
     * Returns true if the webservice has been correctly prepared for the execution.
     */
    public boolean isPrepared () { return prepared; }

    /**
     * Sets the webservice to be called in background.
     */
    public void Background () { background = true; }

    /**
     * Gets the value indicating if the webservice must be called in background.
     */
    public boolean isBackground () { return background; }



    /**
     * Inverted into pFLCOMPRESS, so the default false sends "1" and asks the server to compress.
     */
    public boolean no_require_compression = false;


    @Override
    public void PushParameter(String call_name, String call_value) throws Exception {
        super.PushParameter(call_name, call_value);
    }


    @Override
    public void PushParameter(String call_name, boolean call_value) throws Exception {
        // Booleans go out as "1" or "0", never as "true" or "false".
        super.PushParameter(call_name, call_value ? "1" : "0");
    }

    @Override
    public void PushParameter(String call_name, IHRDate call_value) throws Exception {
        // A null date throws here before anything is pushed; the date travels as ISO 8601 text.
        super.PushParameter(call_name, call_value.toISO8601());
    }

    @Override
    public void PushParameter(String call_name, int call_value) throws Exception {
        super.PushParameter(call_name, String.valueOf(call_value));
    }


    /**
     * Applied in insertion order by injectParameters, so later injectors may overwrite earlier
     * values.
     */
    private List<IParameterInjector> parameterInjectors = new ArrayList<IParameterInjector>();

    @Override
    public IParameterInjectable addParameterInjector(IParameterInjector parameterInjector) {

        // Null injectors are dropped silently, so chained calls never fail on a missing injector.
        if (parameterInjector != null){
            parameterInjectors.add(parameterInjector);
        }
        return this;

    }

    /** push the common parameters */
    protected void PushCallParameters() throws Exception {

        // With the flag set, subclasses that call super still run their own pushes after this
        // return.
        if (no_push_common_parameters)
            return;

        PushParameter("pIDLANG", ZPrefsContext.get().getSiteLanguage());
        PushParameter("pFLCOMPRESS", !no_require_compression);
        PushParameter("pIDDEVICE", ZPrefsContext.get().getDeviceId());
        PushParameter("pIDAPP", app_id);
    }


    /**
     * Does nothing when err already holds an error; any exception is turned into an error item and
     * leaves prepared false.
     */
    public void PrepareCall (errorInfo err, boolean pushParameters) {

        if (!err.isAllOk())
            return;

        try {
            // Resets background on each prepare, so Background() must be called after PrepareCall
            // to take effect.
            background = false;             //sets the default value to not in background

            // The proxy has to be built before credentials are set and before parameters are
            // pushed.
            BuildService();                 //prepares the proxy
            setCredentials(ZPrefsContext.get().getCredentials());
            ws_username = getCredentials().getUsername();
            ws_password = getCredentials().getPassword();

            if(pushParameters)
                PushCallParameters();

            // Set last, so ExecuteWebserviceMobile only runs when every step above succeeded.
            prepared = true;
        }
        catch(Exception e){
            err.addError(QualifyException(e));
        }

    }
    public void PrepareCall (errorInfo err) {
        PrepareCall(err, true);
    }


    /** It is invoked when the call is ready to be executed.
     * This method invokes the related web service call and checks the response status.
     * Be sure to have all the the calling parameters set before to invoke this method */
    public void ExecuteWebserviceMobile (errorInfo err) {
        
        if (!err.isAllOk())
            return; 
        
        // A skipped call still counts as success: only an info item is added and err stays all ok.
        if (skip_execution){
            err.addInfo(new errorItem("nothing to do"));
            return;
        }
        
        // Thrown rather than reported in err, so a missing PrepareCall fails loudly.
        if (!prepared)
            throw new IllegalStateException("Not prepared!! call PrepareCall() before to call ExecuteWebserviceMobile()");

        Logger.LogInformationWithDescriptor("LOG_TAG_WS", getServletName(), " CALL ");


        ExecuteWebService(err);

        if (!err.isAllOk()){
            Logger.LogWithDescriptor("LOG_TAG_WS", getServletName(), err);
            return;
        }


        // With no response object there is no status to check, and the call is left as it is.
        if (getResponseObject() == null)
            return;

        Logger.LogWithDescriptor("LOG_TAG_WS", getServletName() + " RESPONSE ", err);

        try {

            // Only a KO status supplies an item; for OK or a missing status it stays null.
            errorItem err_item = null;

            if (getResponseObject().KO())
                err_item = getResponseObject().getErrorItem();

            // A response with neither OK nor KO is an error unless allow_missing_status is set;
            // with bypass_ko a KO is downgraded to an info item.
            if (!getResponseObject().OK() && !getResponseObject().KO() && !allow_missing_status)
                throw new Exception ("missing status in response");
            else if (
                (
                    !getResponseObject().OK() &&
                    !getResponseObject().KO() &&
                    allow_missing_status
                ) ||
                getResponseObject().OK() ||
                (getResponseObject().KO() && bypass_ko)
            ) {

                //here if response was informative
                if (getResponseObject().KO() && err_item != null) { //anyway an error was found as result
                    err.addInfo(err_item);
                    Logger.LogWithDescriptor("LOG_TAG_WS", getServletName(), err);
                }
            }
            else if (getResponseObject().KO()) { //here if response was an error

                // A KO with no error item adds nothing to err, so the call counts as successful.
                if (err_item != null) {
                    err.addError(err_item);
                    Logger.LogWithDescriptor("LOG_TAG_WS", getServletName(), err);
                }
            }
            else
                throw new Exception ("invalid status in response");

        }
        catch(Exception e){
            err.addError(QualifyException(e));
            Logger.Log(e);
        }
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public void injectSelfParameters(errorInfo err) {

        // Replaces the credentials taken by PrepareCall with the default injector's user
        // credentials; only the username is copied to ws_username.
        CredentialsParameterInjector cred = CredentialsParameterInjector.getDefault();
        Credentials = cred.getUserCredentials();
        ws_username = Credentials.getUsername();
        addParameterInjector(cred);

        if (!no_push_common_parameters){
            addParameterInjector(HRCommonParametersInjector.getDefault(app_id));
        }
    }

    /**
     * Keeps injection to one pass, so repeated execute() calls do not add duplicate injectors or
     * push parameters twice.
     */
    private boolean parameterInjected = false;

    public void injectParameters(errorInfo err) {

        try{
            // If injectSelfParameters reports an error, the flag stays false and a later call will
            // add the self injectors again.
            if (err.isAllOk() && !parameterInjected){
                injectSelfParameters(err);        
                if (err.isAllOk()){ //inject parameter is included as another injector

                    for(IParameterInjector injector : parameterInjectors){
                        injector.inject(this);
                    }
                    parameterInjected = true;
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
            err.addError(e);
        }

    }

    /**
     * Takes the injector path instead of PrepareCall: it marks the client prepared without running
     * BuildService or PushCallParameters.
     */
    public void execute(errorInfo err){

        injectParameters(err);
        if (err.isAllOk()){
            Prepared();
            ExecuteWebserviceMobile(err);
        }

    }

    /**
     * Adds nothing and only returns this, for chaining.
     */
    @Deprecated
    public IParameterInjectable addParameterInjector() {
        return this;
    }

    /**
     * by default is false.
     * Usually HR WS have not status in the digest, so when set to true, will assume that even without status all the call is ok.
     */
    public boolean allow_missing_status = false;

    /**
     * by default false.
     * By default if status is KO, the whole response will be KO.
     * If set to true, the response will be OK, and with the error item set as information.
     */
    public boolean bypass_ko = false;
}
