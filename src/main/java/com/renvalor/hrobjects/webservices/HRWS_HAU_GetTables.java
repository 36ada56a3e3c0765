/*
 * Downloads the HAU tables through hiws_fgettables. When the single-id injector is added, it also
 * injects pKEYS, a JSON list of the locally stored audit model keys, and pBEHAVIOUR, a bit mask
 * that reports which optional audit modules are available.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.math.BitMask;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HAU.HRAuditModel;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

import org.json.JSONArray;

/**
 * Web service that gets the tables data from the server
 */
public class HRWS_HAU_GetTables extends HRWebServiceMobileCrc {
    public static final String pKEYS = "pKEYS";

    public HRWS_HAU_GetTables() {
        super(HRWebApplication.HAU, "hiws_fgettables");
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.hau_tables_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.hau_tables_data_processing;
    }

    /**
     * The base injector is added first, then the two computed strings; both are evaluated when
     * this method is called.
     */
    @Override
    public IParameterInjectable addParameterInjector(long id) {
        super.addParameterInjector(id);
        addParameterInjector(StringParameterInjector.get(pKEYS, getKEYS()));
        addParameterInjector(StringParameterInjector.get("pBEHAVIOUR", getBEHAVIOUR()));
        return this;
    }

    // bit 1: specialists module available, bit 2: incidents module available
    private static String getBEHAVIOUR() {
        // Starts from zero, so with neither module available the string sent is the mask's value
        // with no bits added.
        BitMask mask = new BitMask(0);
        if (AppConfiguration.getModel().getModule("AUISPE").isAvailable())
            mask.AddBits(1);
        if (AppConfiguration.getModel().getModule("AUINCI").isAvailable())
            mask.AddBits(2);
        return String.valueOf(mask.getValue());
    }

    /**
     * Iterates the audit model keys, using a DbIteratorContainer to hold the iteration state, and
     * builds {"models":[...]}. An exception yields null, with the raw exception recorded only in a
     * local errorInfo.
     */
    private static String getKEYS() {
        String keys;
        errorInfo err_object = new errorInfo();
        try {
            DbIteratorContainer dbCont = new DbIteratorContainer();
            HRAuditModel model = new HRAuditModel();
            JSONArray array = new JSONArray();
            while (model.iterateKEYS(dbCont, err_object) && err_object.isAllOk()) {
                JSONObjectExt keysObj = new JSONObjectExt();
                model.toWebServiceValues_KEYS(keysObj);
                array.put(keysObj);
            }
            JSONObjectExt keysArray = new JSONObjectExt();
            keysArray.put("models", array);
            keys = keysArray.toString();
        } catch (Exception e) {
            err_object.addError(e);
            keys = null;
        }
        return keys;
    }

    @Override
    protected void ProcessChangedData(errorInfo err_object) throws Exception {
    }
}
