/*
 * Builds a list of employee-identity protobufs and hands it to web services as the "pTARGETS"
 * parameter. The list comes from a domain ident list or from HR targets. Each ident is turned into
 * an HREmpIdentWrapper, and the base class's getProtoArray feeds the wrapped protos into whichever
 * target message a service needs. When there are no idents, the list holds a single wrapper with a
 * null proto instead of being empty.
 */
package com.renvalor.hrobjects;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.erm.HrWsErmGetPositions;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetReasonsTmw;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetRequestsAllowanceTmw;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zobjects.parametersinjectors.ParameterInjectorProtobuf;
import com.renvalor.zobjects.webservices.ObjectListParameterProtobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HREmpIdentListProtobuf extends ObjectListParameterProtobuf<HREmpIdentWrapper, HrEmployee.HREmployeeIdent> {
    public HREmpIdentListProtobuf(List<HREmpIdentWrapper> value) {
        super(value);
    }

    public HREmpIdentListProtobuf(HREmpIdentWrapper value) {
        this(Collections.singletonList(value));
    }

    /**
     * Gives the base class one wrapper whose proto is null, not an empty list; both factories
     * below use this as the "no targets" value.
     */
    public HREmpIdentListProtobuf() {
        super(new HREmpIdentWrapper((HrEmployee.HREmployeeIdent)null));
    }

    public static HREmpIdentListProtobuf factory(IHREmpIdentList hrEmpIdentList) {
        List<HREmpIdentWrapper> list = new ArrayList<>();
        for (IHREmpIdent ident : hrEmpIdentList.getEmpIdents()) {
            list.add(HREmpIdentWrapper.factoryFromEmpIdent(ident));
        }
        // An ident list with zero entries falls back to the no-arg constructor, so the result
        // always holds at least one wrapper.
        return (list.size() > 0) ? new HREmpIdentListProtobuf(list) : new HREmpIdentListProtobuf();
    }

    public static HREmpIdentListProtobuf factoryFromTargets(HRTargetsHRW hrTargets) {
        HREmpIdentListProtobuf eil = null;
        // Only the Employees mode reads the target's ident list; any other mode yields the
        // placeholder list with the single null-proto wrapper.
        switch (hrTargets.getMode()){
            case Employees:
                eil = HREmpIdentListProtobuf.factory(hrTargets.getEmpIdentList());
                break;
            default:
                eil = new HREmpIdentListProtobuf();
                break;
        }
        return eil;
    }

    public HrEmployee.HREmployeeIdentList getProto() {
        return HrEmployee.HREmployeeIdentList.newBuilder().addAllEmployees(getProtoArray()).build();

    }

    /**
     * All three service builders below pass their message under the same name "pTARGETS"; only the
     * protobuf message type differs per service.
     */
    private IParameterInjector getParameterInjector(GeneratedMessageV3 proto ) {
        return new ParameterInjectorProtobuf( "pTARGETS", proto);
    }

    public IParameterInjector getParameterInjectorGetReasonsTMW() {
        return getParameterInjector(HrWsGtlGetReasonsTmw.GetReasonsTargets.newBuilder().addAllEmployees(getProtoArray()).build());
    }

    public IParameterInjector getParameterInjectorGetRequestAllowanceTMW() {
        return getParameterInjector(HrWsGtlGetRequestsAllowanceTmw.GetRequestsAllowanceTargets.newBuilder().addAllEmployees(getProtoArray()).build());
    }

    public IParameterInjector getParameterInjectorGetPositionsERM() {
        return getParameterInjector(HrWsErmGetPositions.ERMGetPositionsTargets.newBuilder().addAllEmployees(getProtoArray()).build());
    }
}
