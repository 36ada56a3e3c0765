/*
 * Abstract base for the canteen web service clients: it is registered for both the HM3 and TM3
 * applications and decodes every response as JSON. On each call it adds a fixed check type plus
 * the logged subject's company and subject IDs. Subclasses pass their action name and add their
 * own parameters after calling super.injectSelfParameters.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.Arrays;

public abstract class HRwsHM3Client extends HRWebServiceMobileClient
{
    /**
     * Parameter names shared by the subclasses for date, canteen, menu and rule.
     */
    public static final String              P_DATE        = "pDate";
    public static final String              P_CANTEEN_ID  = "pGmnCode";
    public static final String              P_MENU_ID     = "pMnuCode";
    public static final String              P_RULE_ID     = "pRuleCode";
    
    public HRwsHM3Client(String sAction)
    {
        super(Arrays.asList(HRWebApplication.HM3, HRWebApplication.TM3), sAction);
    }

    @Override
    protected IZWebServiceResponse deserialize(String sResponse) throws Exception
    {
        ZWebServiceResponseJSON         oResponse = new ZWebServiceResponseJSON();
        
        return oResponse.decode(sResponse);
    }
    
    @Override
    public void injectSelfParameters(errorInfo oInfo)
    {
        super.injectSelfParameters(oInfo);
        
        this.addParameterInjector(StringParameterInjector.get("pChkType", "S"));
        // Company and subject are read from the logged subject when parameters are injected, not
        // at construction, so a subject must be logged in by then.
        this.addParameterInjector(StringParameterInjector.get("pIDSUBCOMP", HRAppBasket.get().getLoggedSubject().getCompanyId()));
        this.addParameterInjector(StringParameterInjector.get("pIDSUBJECT", HRAppBasket.get().getLoggedSubject().getSubjectId()));
    }
    
    /**
     * The cast assumes the stored response is the JSON type built in deserialize.
     */
    @Override
    public ZWebServiceResponseJSON getResponseObject()
    {
        return (ZWebServiceResponseJSON) super.getResponseObject();
    }
}
