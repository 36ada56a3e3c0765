/*
 * Holds a list of report identifiers and turns them into a string web-service parameter tagged
 * "pTARGETS". The two public methods wrap the same identifiers in either a get-data or a
 * get-requests target message, and the shared helper serializes that message.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetDataExpense;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetRequestsExpense;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;
import com.renvalor.zobjects.webservices.ObjectListParameterProtobuf;
import com.renvalor.zobjects.webservices.ProtobufUtils;

import java.util.Collections;
import java.util.List;

public class HTRReportIdentList extends ObjectListParameterProtobuf<HTRReportIdentWrapper, HrHtrData.HTRReportIdent> {

    public HTRReportIdentList(List<HTRReportIdentWrapper> objects) {
        super(objects);
    }

    public HTRReportIdentList(HTRReportIdentWrapper object) {
        super(Collections.singletonList(object));
    }

    /**
     * The default constructor holds a single wrapper around a null identifier rather than an empty
     * list.
     */
    public HTRReportIdentList() {
        super(new HTRReportIdentWrapper((HrHtrData.HTRReportIdent)null));
    }

    /**
     * When the list is empty the parameter value stays "". A serialization error is rethrown as
     * IllegalConditionException with the original message.
     */
    protected IParameterInjector getParameterInjector(GeneratedMessageV3 targets) {
        String value = "";
        if (!isEmpty()) {
            try {
                value = ProtobufUtils.serialize(targets, false);
            } catch (Exception e) {
                IllegalConditionException.throwNew(e.getMessage());
            }
        }
        return new StringParameterInjector().setParamTag("pTARGETS").setParam(value);
    }

    /**
     * Target message for the get-data request, holding every identifier from getProtoArray.
     */
    public IParameterInjector getParameterInjectorGetData() {
        HrWsHtrGetDataExpense.GetDataExpenseTargets targets = HrWsHtrGetDataExpense.GetDataExpenseTargets.newBuilder()
                .addAllKeys(getProtoArray())
                .build();
        return getParameterInjector(targets);
    }

    /**
     * Same identifiers in the get-requests target message.
     */
    public IParameterInjector getParameterInjectorGetRequests() {
        HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets targets = HrWsHtrGetRequestsExpense.GetRequestsExpenseTargets.newBuilder()
                .addAllKeys(getProtoArray())
                .build();
        return getParameterInjector(targets);
    }


}
