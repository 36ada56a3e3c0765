package com.renvalor.hrobjects.ws;

import android.util.Base64;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.compression.zcompress;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.parametersinjectors.DateRangeParameterInjector;
import com.renvalor.hrobjects.parametersinjectors.EmpIdentParameterInjector;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.app.SSOManager;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import com.renvalor.zinterfaces.enums.Zvalues;

/**
 * An HRWebServiceMobileClient provides a simple client to generate service call mobile requests.
 * You can set if credentials are given or not, and the call parameters.
 * After that you can evaluate the structured mobile response by checking the mobile response object.
 */
public abstract class HRWebServiceMobileClient extends HRWebServiceClient {

    /**
     * Sentinel meaning no string resource, so no progress message is published.
     */
    protected static final int DEFAULT_STRING = -1;


    /** Constructor
     * @param WsWebApplication the webapplication to use (ESS, ERM, MEP,...)
     * @param servlet_location_suffix mobile servlet name*/
    @Deprecated
    public HRWebServiceMobileClient(HRWebApplication WsWebApplication, String servlet_location_suffix){
        this(Collections.singletonList(WsWebApplication), servlet_location_suffix);
    }

    /**
     * Constructor
     * @param WsWebApplications the list of allowed applications to use (ESS, ERM, MEP,...)
     * @param servlet_location_suffix mobile servlet name
     */
    public HRWebServiceMobileClient(List<HRWebApplication> WsWebApplications, String servlet_location_suffix){
        // relative_path and app_id are passed as null because super() must come first; both are
        // filled from HRPrefsContext right after.
        super(servlet_location_suffix, null, null);
        this.relative_path = HRPrefsContext.get().getWebappRelativePath(WsWebApplications);
        this.app_id = HRPrefsContext.get().getAppId();
        // Only the first application is kept; an empty list throws here.
        this.WebApp = WsWebApplications.get(0);
    }

    //The progress publisher is the interface to publish the execution and response processing status
    protected IProgressPublisher progressPublisher;

    protected String p_payload = null; //payload in input and output

    protected int p_int_1 = 0;
    protected int p_int_2 = 0;

    protected boolean p_bool_1 = false;
    protected boolean p_bool_2 = false;

    protected String p_str_1 = "";
    protected String p_str_2 = "";

    protected long p_crc = 0;

    protected String p_targets = null;

    protected boolean is_payload_compressed = false;
    protected boolean no_payload_compression = false;

    /**
     * 0 means the id is not yet resolved; checkUserId looks it up only while it is still 0.
     */
    protected int ws_user_id = 0;

    protected IHREmpIdent p_empid = null;

    protected IHRDateRange p_dates = null;

    protected DbSyncContext syncx = null; //db synchronizer context

    @Deprecated
    protected HRWebApplication WebApp;




    /**
     * Falls back to the stored credentials' username when none was set, then resolves the id by
     * name; failures go into err.
     */
    protected void checkUserId(errorInfo err){
        if (ws_user_id == 0){

            if (StringUtilities.isEmpty(getUsername()))
                setUsername(ZPrefsContext.get().getCredentials().getUsername());

            this.ws_user_id = HRUser.getUserIdByName(getUsername(), err);
        }
    }


    /**
     * Sets the employee to use during the call
     * */
    protected void PushParameterEmployee (IHREmpIdent p_empid) throws Exception {
        this.p_empid = p_empid;
        // Pushes company, employee and yard together; a null ident throws before any of them is
        // pushed.
        PushParameter("pIDCOMPANY", p_empid.getCompanyId());
        PushParameter("pIDEMPLOY", p_empid.getEmpId());
        PushParameter("pIDYARD", p_empid.getYardId());
    }



    /**
     * Sets the date range to use during the call
     * */
    protected void PushParameterDateRange (IHRDateRange p_dates) throws Exception {
        this.p_dates = p_dates;

        PushParameter("pDTSTART", p_dates.getStartDate());
        PushParameter("pDTEND", p_dates.getEndDate());
    }

    /**
     * Pushes the common call parameters and resolves the user id.
     * Override this method to create additional call parameters.
     * */
    @Override
    protected void PushCallParameters() throws Exception {
        super.PushCallParameters();
        // Lookup errors go into a discarded errorInfo, so a failed id resolution never stops the
        // prepare.
        checkUserId(new errorInfo());

    }

    public void setSyncx(DbSyncContext syncx) {
        this.syncx = syncx;
    }

    public IHREmpIdent getEmployee(){
        if (p_empid == null)
            IllegalConditionException.throwNew("Employee object not set");
        return (p_empid);
    }

    public IHRDateRange getDateRange(){
        if (p_dates == null)
            IllegalConditionException.throwNew("DateRange object not set");
        return (p_dates);
    }

    /** returns the payload that was set during request or received from response*/
    public String getPayload () { return p_payload; }

    /** returns the SyncContext that was previously set*/
    public DbSyncContext getSyncContext () {
        if (syncx == null)
            IllegalConditionException.throwNew("DbSyncContext object not set");

        return syncx;
    }


    /** returns the IProgressPublisher that was previously set*/
    public IProgressPublisher getProgressPublisher () {
        return progressPublisher;
    }

    /**
     * checks if the payload is compressed
     */
    public boolean isPayloadCompressed(){
        // Also true for any payload starting with "zip:", in any case, even if
        // the flag was never set.
        return is_payload_compressed || (!StringUtilities.isEmpty(p_payload) && p_payload.regionMatches(true, 0, "zip:", 0, 4));
    }

    /**
     * Populate the p_payload with the parameter string compressed
     * @param p_payload the payload string
     * @throws IOException when compressing
     */
    protected void setPayloadCompressed(String p_payload) throws IOException {
        // Only payloads over PAYLOAD_SIZE_COMPRESSION_THRESHOLD (20480) characters are compressed, for
        // example a 30000-char string; the limit counts characters, not UTF-8 bytes.
        if (p_payload.length() > Zvalues.WebService.PAYLOAD_SIZE_COMPRESSION_THRESHOLD && !no_payload_compression) {
            //if the string is too long, we can use the compression
            byte[] buffer = zcompress.compress(p_payload.getBytes("UTF-8"));
            // NO_WRAP leaves out line breaks, so the encoded payload is one ASCII line.
            byte[] base64Data = Base64.encode(buffer, Base64.NO_WRAP); //hide the binary values from character set crop
            this.p_payload = "zip:" + new String(base64Data, "US-ASCII");
            is_payload_compressed=true;
        } else {
            this.p_payload=p_payload;
        }
    }

    /**
     * returns the decompressed payload string
     * @throws IOException when decompressing
     */
    protected String getDecompressedPayload() throws IOException {
        String ret = p_payload ;
        if(isPayloadCompressed()) {
            // Skips the four characters of the "zip:" prefix; this assumes the prefix opens the
            // string.
            byte[] b = Base64.decode(p_payload.substring(4)
                    .getBytes(Charset.forName("US-ASCII")), Base64.DEFAULT);
            ret = new String(zcompress.decompress(b), Charset.forName("UTF-8"));
        }
        return  ret;
    }

    public void resetPayload(){
        p_payload = null;
    }


    public String getExecutionUsername(){
        return getUsername();
    }

    public int getExecutionUserId(){
        return ws_user_id;
    }


    /** reference method called when the call is ready to be executed.
     * This method invokes the related web service mobile call method and then processes the response data.
     * Be sure to have all the the calling parameters set before to invoke this method */
    @Override
    public void ExecuteWebserviceMobile (errorInfo err) {

        if (!err.isAllOk())
            return;

        // Without an override, the default DEFAULT_STRING means no progress is published.
        if (getExecutionStringRes() != DEFAULT_STRING)
            publishProgress (getExecutionStringRes());

        super.ExecuteWebserviceMobile(err);

        if (!err.isAllOk())
            return;

        // ProcessData only runs when the status checks passed and a response object exists.
        if(getResponseObject() == null)
            return;

        if (getProcessStringRes() != DEFAULT_STRING)
            publishProgress (getProcessStringRes());


        try{
            ProcessData(err);
            Logger.LogWithDescriptor("LOG_TAG_WS", getServletName() + " PROCESS DATA", err);
        }
        catch(Exception e){
            // Errors thrown by ProcessData are recorded as they are, not passed through
            // QualifyException.
            err.addError(e);
            Logger.Log(e);
        }

    }

    /**
     * Method to process the response data. By default it does nothing.
     * <p>
     * The response is valid when executing this method.
     * <p>
     * An {@link errorInfo} is given to populate with eventual errors.
     * <p>
     * Note that the executeWebService is already done, and there is no need of call it again.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    protected void ProcessData (errorInfo err) throws Exception {}

    /**
     * Returns the string resource id to display when executing the webservice.
     */
    protected int getExecutionStringRes() { return DEFAULT_STRING; };


    /**
     * Returns the string resource id to display when processing the response.
     */
    protected int getProcessStringRes() { return (DEFAULT_STRING); }


    /**
     * Invoked when starting the process. It allows to set the progress publisher interface where
     * to communicate the current operation status.
     */
    public void registerProgressPublisher(IProgressPublisher publisher) { progressPublisher = publisher; }


    /* it sends a progress publish intent to the binded context */
    public void publishProgress (int res_id, Object... args) {

        // Publishing is a no-op until a publisher is registered.
        if (progressPublisher != null)
            progressPublisher.publishProgressInfo(res_id, args);
    }


    /* it sends a progress publish plural intent to the binded context */
    protected void publishProgressPlurals (int res_id, int quantity, Object... args) {

        if (progressPublisher != null)
            progressPublisher.publishProgressPluralsInfo(res_id, quantity, args);
    }

    /**
     * Adds a date range parameter injector to the client
     * @param daterange the date range to pass to parameter injectors.
     */
    public IParameterInjectable addParameterInjector(IHRDateRange daterange){
        addParameterInjector(new DateRangeParameterInjector().setDateRange(daterange));
        return this;
    }

    /**
     * Adds an employee parameter injector to the client
     * @param empident the employee parameter injector to be added to the client.
     */
    public IParameterInjectable addParameterInjector(IHREmpIdent empident){
        addParameterInjector(new EmpIdentParameterInjector().setEmpIdent(empident));
        return this;
    }

    /**
     * Adds an employee and a date range injector to the client, in one go.
     * If only one parameter injector is needed use the corresponding addParameterInjector.
     * @param empident the employee parameter injector to be added to the client.
     * @param daterange the daterange parameter injector to be added to the client
     */
    public IParameterInjectable addParameterInjector(IHREmpIdent empident, IHRDateRange daterange){
        addParameterInjector(new DateRangeParameterInjector().setDateRange(daterange));
        addParameterInjector(new EmpIdentParameterInjector().setEmpIdent(empident));
        return this;
    }

    /**
     * ExecuteWebserviceMobile already publishes both messages, so each may be published twice
     * through this path.
     */
    @Override
    public void execute(errorInfo err){

        injectParameters(err);
        if (err.isAllOk()){
            Prepared();

            if (getExecutionStringRes() != DEFAULT_STRING)
                publishProgress (getExecutionStringRes());

            ExecuteWebserviceMobile(err);
            if (err.isAllOk() && getResponseObject() != null){
                if (getProcessStringRes() != DEFAULT_STRING)
                    publishProgress (getProcessStringRes());
            }
        }


    }

    @Override
    @SuppressWarnings({"UnusedDeclaration"})
    public void injectSelfParameters(errorInfo err) {
        super.injectSelfParameters(err);
        // The user id resolves after the credentials injector has set ws_username.
        this.checkUserId(err);
    }

    @Override
    protected String ServletLocationUrlTD() throws MalformedURLException {
        return HRPrefsContext.get().getServletLocationUrl(relative_path);
    }

    @Override
    public errorItem QualifyException(Exception e) {
        //using the default
        errorItem info = super.QualifyException(e);

        //then if ws or sso wrong credential, try to see if I can
        if (info.getErrorType() == IErrorItem.errorType.WebService_WrongCredentials ||
                info.getErrorType() == IErrorItem.errorType.WebService_SSO_enabled){

            //if I don't have a sso authorization, let the manager check if I can login an user, or let the login menu handle it
            if (!SSOManager.get().isSSOAuthorized()) {
                // Both credential errors are always retryable; logout is allowed only for ERM and
                // only without SSO authorization.
                info.setCanRetry(true);
                //logout only for ERM
                info.setCanCauseLogout(WebApp == HRWebApplication.ERM);
            } else
                info.setCanRetry(true);
        }

        return info;
    }
}
