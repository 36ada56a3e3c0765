/*
 * Turns a successful rules response into an in-memory list of HM3Rule objects and touches no
 * table. Each "rulesList" entry becomes one rule in order. When the payload's "mandatoryRule" flag
 * is false, the empty rule from HM3Rule.empty() is appended last, so the list has one more choice
 * than the server sent. getRuleList returns null until a parse finishes with err OK.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Rule;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HRwsHM3GetRulesParser
extends ZWebServiceParser<ZWebServiceResponseJSON>
{
	List<HM3Rule> ruleList;
	
	public List<HM3Rule> getRuleList() { return(ruleList); }
	
	@Override
	public void parseResponse(ZWebServiceResponseJSON response, DbSyncContext errContext, IProgressPublisher progressPublisher, errorInfo err)
			throws Exception
	{
		super.parseResponse(response, errContext, progressPublisher, err);
		if ( err.isAllOk() == false ) return;
        
        JSONObjectExt payload = response.getPayload();
        List<HM3Rule> list = new ArrayList<HM3Rule>();
        
        JSONArray rulesJSONArray = payload.getJSONArray( "rulesList" );
        for ( int ruleIx=0; ruleIx<rulesJSONArray.length(); ++ruleIx )
        {
            JSONObjectExt singleRuleJSONObject = JSONObjectExt.getCopy( rulesJSONArray.getJSONObject(ruleIx)  );
        	
            HM3Rule single_rule = new HM3Rule();
            single_rule.emptyValues();
            single_rule.fromWebServiceValues( singleRuleJSONObject );

	        list.add( single_rule );
        }
        
        // For example, two server rules with mandatoryRule false give three entries, the last one
        // empty, while true gives just the two.
        boolean flag_mandatory = payload.getBoolean( "mandatoryRule" );
        if ( flag_mandatory == false )
        {
            HM3Rule empty_rule = HM3Rule.empty();
	        list.add( empty_rule );
        }
        
        // The field is replaced only while err is OK, so a failed parse keeps the earlier list.
        if ( err.isAllOk() ) ruleList = list;
		return;
	}
	
}
