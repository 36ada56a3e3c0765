package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.parametersinjectors.CommonParametersInjectors;
import com.renvalor.hrobjects.parametersinjectors.DateRangeParameterInjector;
import com.renvalor.hrobjects.parametersinjectors.EmpIdentParameterInjector;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;

import java.util.Collections;
import java.util.List;

/**
 * An HRWebServiceMobileClientCrc provides a simple client to generate service call mobile requests.
 * It's a subclass of mobile client, but it manages specifically the crc value.
 * You can set if credentials are given or not, and the call parameters.
 * After that you can evaluate the structured mobile response by checking the mobile response object.
 */
public abstract class HRWebServiceMobileClientCrc extends HRWebServiceMobileClient {

    /**
     * Stays false until a response says otherwise, so hasChanges() is true before any call.
     */
    protected boolean no_changes = false;

    /**
     * Constructor
     *
     * @param WsWebApplications       the list of allowed applications to use (ESS, ERM, MEP,...)
     * @param servlet_location_suffix mobile servlet name
     */
    public HRWebServiceMobileClientCrc(List<HRWebApplication> WsWebApplications, String servlet_location_suffix) {
        super(WsWebApplications, servlet_location_suffix);
    }


    /**
     * Constructor
     *
     * @param WsWebApplication         the web application to use (ESS, ERM, MEP,...)
     * @param servlet_location_suffix mobile servlet name
     */
    @Deprecated
    public HRWebServiceMobileClientCrc(HRWebApplication WsWebApplication, String servlet_location_suffix) {
        this(Collections.singletonList(WsWebApplication), servlet_location_suffix);
    }


    @Deprecated
    @Override
    public void PrepareCall(errorInfo err) {
        super.PrepareCall(err);
    }

    /** See base class documentation.
     *
     * @param startCrc a crc value to check for.
     * @param synchronizerContext context to treat the changes
     * @param err an errorInfo to manage errors
     * */
    public void PrepareCall(long startCrc, DbSyncContext synchronizerContext, errorInfo err) {

        if (!err.isAllOk())
            return;

        // The crc has to be set before super.PrepareCall, because PushCallParameters sends it as
        // pCHECKCODE.
        setCrc(startCrc);
        setSyncx(synchronizerContext);
        super.PrepareCall (err);
    }

    /** See base class documentation.
     *
     * @param daterange Daterange to take into account for the webservice call
     * @param startCrc a crc value to check for.
     * @param synchronizerContext context to treat the changes
     * @param err an errorInfo to manage errors
     * */
    public void PrepareCall(IHRDateRange daterange, long startCrc, DbSyncContext synchronizerContext, errorInfo err) {

        if (!err.isAllOk())
            return;

        // The date range is pushed before PrepareCall, even though BuildService runs later; a push
        // failure stops the prepare.
        try {
            PushParameterDateRange(daterange);
        }catch (Exception e){
            err.addError(QualifyException(e));
        }

        if (!err.isAllOk())
            return;

        setCrc(startCrc);
        setSyncx(synchronizerContext);
        super.PrepareCall (err);
    }


    /**
     * Adds a parameter injector to the client
     * @param startCrc a crc value to check for.
     */
    public IParameterInjectable addParameterInjector(long startCrc){
        addParameterInjector(CommonParametersInjectors.getCrcParameterInjector(startCrc));
        return this;
    }

    /**
     * Adds a parameter injector to the client
     * @param startCrc a crc value to check for.
     * @param daterange the daterange to pass to parameter injectors
     */
    public IParameterInjectable addParameterInjector(long startCrc, IHRDateRange daterange){
        addParameterInjector(new DateRangeParameterInjector().setDateRange(daterange));
        addParameterInjector(CommonParametersInjectors.getCrcParameterInjector(startCrc));
        return this;
    }

    /**
     * Adds an employee parameter injector to the client
     * @param startCrc a crc value to check for.
     * @param empident the employee ident to pass to parameter injectors
     */
    public IParameterInjectable addParameterInjector(long startCrc, IHREmpIdent empident){
        addParameterInjector(new EmpIdentParameterInjector().setEmpIdent(empident));
        addParameterInjector(CommonParametersInjectors.getCrcParameterInjector(startCrc));
        return this;
    }

    /**
     * Adds an employee and a date range injector to the client, in one go.
     * If only one parameter injector is needed use the corresponding addParameterInjector.
     * @param startCrc a crc value to check for.
     * @param empident the employee ident to pass to parameter injectors
     * @param daterange the daterange to pass to parameter injectors
     */
    public IParameterInjectable addParameterInjector(long startCrc, IHREmpIdent empident, IHRDateRange daterange){
        addParameterInjector(new DateRangeParameterInjector().setDateRange(daterange));
        addParameterInjector(new EmpIdentParameterInjector().setEmpIdent(empident));
        addParameterInjector(CommonParametersInjectors.getCrcParameterInjector(startCrc));
        return this;
    }



    /**
     * response processing: it extracts the crc and if some changes were done on db
     * @param err an error inspector.
     */
    @SuppressWarnings({"unused", "SameReturnValue"})
    @Deprecated
    @Override
    protected void ProcessData(errorInfo err) throws Exception {
        // A response with no changes keeps the new crc but skips ProcessChangedData.
        p_crc = getResponseObject().getCheckCode();
        no_changes = getResponseObject().hasNoChanges();

        if (!no_changes){
            ProcessChangedData(err);
        }
    }

    /** similar to ProcessData but will be called only in the case that no_changes == false*/
    @SuppressWarnings({"unused", "SameReturnValue"})
    protected void ProcessChangedData(errorInfo err) throws Exception {}


    /**
     * Pushes the base call parameters and the crc check code.
     * Override this method to create additional call parameters.
     */
    @Override
    protected void PushCallParameters() throws Exception {
        super.PushCallParameters();
        PushParameter("pCHECKCODE", getHexCrc());
    }


    public long getCrc () { return (p_crc); }

    public void setCrc (long crc) { this.p_crc = crc; }



    /** returns the stored crc in a String format*/
    protected String getHexCrc () {
        // Sent as lowercase hex with no zero padding, for example 255 becomes "ff"; negative
        // values come out as 16 hex digits.
        return (Long.toHexString(p_crc));
    }


    public boolean hasChanges () { return (!no_changes); }


    @Override
    public void execute(errorInfo err){
        // ProcessData already set these fields; they are read from the response again after
        // execute, and a crc read error is added to err.
        super.execute(err);

        //populate the additional data
        if (err.isAllOk() && getResponseObject() != null){
            try{
                p_crc = getResponseObject().getCheckCode();
            }catch (Exception e){
                err.addError(e);
            }
            no_changes = getResponseObject().hasNoChanges();
        }
    }
}
