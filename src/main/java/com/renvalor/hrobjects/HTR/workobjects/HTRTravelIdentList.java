/*
 * Travel idents list that is turned into a web-service parameter. Each public injector builds a
 * different targets message from the same keys (getProtoArray), serializes it, and passes the
 * result as a string under the tag "pTARGETS".
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetDataTravel;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetRequestsTravel;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;
import com.renvalor.zobjects.webservices.ObjectListParameterProtobuf;
import com.renvalor.zobjects.webservices.ProtobufUtils;

import java.util.Collections;
import java.util.List;

public class HTRTravelIdentList extends ObjectListParameterProtobuf<HTRTravelIdentWrapper, HrHtrData.HTRTravelIdent> {

    public HTRTravelIdentList(List<HTRTravelIdentWrapper> pList) {
        super(pList);
    }

    public HTRTravelIdentList(HTRTravelIdentWrapper pItem) {
        this(Collections.singletonList(pItem));
    }

    /**
     * Seeds the list with one wrapper whose proto is null, rather than starting with an empty
     * list.
     */
    public HTRTravelIdentList() {
        super(new HTRTravelIdentWrapper((HrHtrData.HTRTravelIdent)null));
    }

    protected IParameterInjector getParameterInjector(GeneratedMessageV3 pMessage) {
        String lStringParam = "";
        // Serialization is skipped when isEmpty() is true, which sends an empty string. A
        // serialization failure is turned into an IllegalConditionException that carries the
        // original message.
        if (!isEmpty()) {
            try {
                lStringParam = ProtobufUtils.serialize(pMessage, false);
            } catch (Exception e) {
                IllegalConditionException.throwNew(e.getMessage());
            }
        }
        return new StringParameterInjector().setParamTag("pTARGETS").setParam(lStringParam);
    }

    /**
     * Targets for the get-data service; getParameterInjectorGetRequests builds the same keys into
     * the requests message type instead.
     */
    public IParameterInjector getParameterInjectorGetData() {

        HrWsHtrGetDataTravel.GetDataTravelTargets lParam = HrWsHtrGetDataTravel.GetDataTravelTargets.newBuilder()
                .addAllKeys(getProtoArray())
                .build();

        return getParameterInjector(lParam);
    }

    public IParameterInjector getParameterInjectorGetRequests() {

        HrWsHtrGetRequestsTravel.GetRequestsTravelTargets lParam = HrWsHtrGetRequestsTravel.GetRequestsTravelTargets.newBuilder()
                .addAllKeys(getProtoArray())
                .build();

        return getParameterInjector(lParam);
    }
}
