/*
 * Downloads HAU surveys through hiws_fgetsurveys. It disables the generic PrepareCall and injector
 * overloads, so callers must use the four-argument addParameterInjector. That overload adds an
 * expired flag, an expired count and a JSON list of the locally stored survey keys.
 * PushCallParameters sends p_bool_1, p_int_1 and p_payload under those same three parameter names.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.R;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.BooleanParameterInjector;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

import org.json.JSONArray;

/**
 * Web service that gets the surveys data from the server that match the user data
 */
public class HRWS_HAU_GetSurveys extends HRWebServiceMobileCrc {

    /**
     * These names serve both as pushed call parameters and as injector keys, so both paths must
     * keep matching spellings.
     */
    public static final String pFLEXPIRED = "pFLEXPIRED";
    public static final String pKEYS = "pKEYS";
    public static final String pNREXPIRED = "pNREXPIRED";

    public HRWS_HAU_GetSurveys() {
        super(HRWebApplication.HAU, "hiws_fgetsurveys");
    }

    @Override
    @Deprecated
    public void PrepareCall(IHRDateRange date_range, long survey_number, DbSyncContext syncx, errorInfo err_object) {
        IllegalConditionException.throwNew("do not use this method !");
    }

    @Override
    protected void PushCallParameters() throws Exception {
        super.PushCallParameters();

        PushParameter(pFLEXPIRED, p_bool_1);
        PushParameter(pNREXPIRED, p_int_1);
        PushParameter(pKEYS, p_payload);
    }

    @Override
    @Deprecated
    public IParameterInjectable addParameterInjector(long id) {
        IllegalConditionException.throwNew("do not use this method !");
        return this;
    }

    @Override
    @Deprecated
    public IParameterInjectable addParameterInjector(long id, IHRDateRange dateRange) {
        IllegalConditionException.throwNew("do not use this method !");
        return this;
    }

    /**
     * Delegates the id and range to the base two-argument overload, then appends the three
     * survey-specific injectors. The keys are computed once, at the moment the injector is added.
     */
    public IParameterInjectable addParameterInjector(long id, IHRDateRange dateRange, boolean flexExpired, int nrExpired) {
        super.addParameterInjector(id, dateRange);
        addParameterInjector(BooleanParameterInjector.get(pFLEXPIRED, flexExpired));
        addParameterInjector(IntegerParameterInjector.get(pNREXPIRED, nrExpired));
        addParameterInjector(StringParameterInjector.get(pKEYS, getpKEYS()));
        return this;
    }

    /**
     * Walks every local survey row and builds {"surveys":[...]} with one keys object per row, or
     * {"surveys":[]} when there are none. The loop stops at the last row or at the first recorded
     * error, and the rows gathered so far are still serialized. An exception yields null. Errors
     * stay in a local errorInfo, so the caller only sees the returned string.
     */
    private String getpKEYS() {
        String keys;
        errorInfo err_object = new errorInfo();
        try {
            HRAuditSurvey surveyBean = new HRAuditSurvey();
            JSONArray array = new JSONArray();
            while (surveyBean.iterateOnSelf(err_object) && err_object.isAllOk()) {
                JSONObjectExt keysObj = new JSONObjectExt();
                surveyBean.toWebServiceValues_KEYS(keysObj);
                array.put(keysObj);
            }
            JSONObjectExt keysArray = new JSONObjectExt();
            keysArray.put("surveys", array);
            keys = keysArray.toString();
        } catch (Exception e) {
            err_object.addError(QualifyException(e));
            keys = null;
        }
        return keys;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.hau_user_surveys_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.hau_user_surveys_data_processing;
    }

    @Override
    protected void ProcessChangedData(errorInfo err_object) throws Exception {
    }
}
