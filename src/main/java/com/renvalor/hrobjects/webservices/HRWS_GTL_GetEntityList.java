/*
 * Sets up a GTL mobile call for one employee's entities over a date range. The typed PrepareCall
 * and addParameterInjector both build the same pANENTITYLIST string from the entity types,
 * alongside the attribute flag, relation flag and module. PrepareCall stores these in p_payload,
 * p_bool_1, p_bool_2 and p_int_1 for PushCallParameters to send. addParameterInjector adds them as
 * injectors directly. ProcessData does nothing with the response.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.BooleanParameterInjector;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

import java.util.ArrayList;

public class HRWS_GTL_GetEntityList extends HRWebServiceMobile
{
	public HRWS_GTL_GetEntityList() 
	{
		super(HRWebApplication.GTL, "htws_fgetentities_mb");
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo errMsg) 
	{
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	//{{zuc_ComandQueue_HRWS_GTL_GetEntityList
	public void PrepareCall(IHREmpIdent empId, IHRDateRange pDateRange, boolean p_bool_1, ArrayList<IHREntity.EntityType> ent, boolean pRel,  int p_int_1, DbSyncContext pSyncContext, errorInfo errMsg) {
		if (errMsg.isAllOk())
		{
			try
			{
				super.PushParameterEmployee(empId);
				super.PushParameterDateRange(pDateRange);
				this.p_bool_1 = p_bool_1;
				this.p_bool_2 = pRel;
				this.p_int_1 = p_int_1;
				
				StringBuilder sb = new StringBuilder();
				// The list is filled only when attributes are requested; if p_bool_1 is false, or
				// ent is null or empty, pANENTITYLIST is an empty string.
				if (p_bool_1 == true && ent != null && ent.size() > 0)
				{
					for (int i=0 ; i<ent.size() ; i++)
					{
						// Puts "##" before every code except the first, so codes A, B and C give
						// "A##B##C" with no leading or trailing separator.
						sb.append(sb.length() > 0 ? "##" : "");
						sb.append(ent.get(i).getHRcode());
					}
				}
				this.p_payload = sb.toString();
								
				super.setSyncx(pSyncContext);
			}
			catch (Exception e) {
				errMsg.addError(QualifyException(e));
			}
		}
		
		super.PrepareCall(errMsg);		
	}
	// }}zuc_ComandQueue_HRWS_GTL_GetEntityList

	//{{zuc_Payload_HRWS_GTL_GetEntityList
	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();
		// The four values follow the base parameters in this order: attribute flag, entity list,
		// relation flag, module.
		this.PushParameter("pFLGETATTR", this.p_bool_1);
		this.PushParameter("pANENTITYLIST", this.p_payload);
		this.PushParameter("pFLGETREL", this.p_bool_2);
		this.PushParameter("pMODULE", this.p_int_1);
	}
	// }}zuc_Payload_HRWS_GTL_GetEntityList


	//{{zuc_SetParameterInjector_HRWS_GTL_GetEntityList
	public IParameterInjectable addParameterInjector(IHREmpIdent pEmployee, IHRDateRange pDateRange, boolean E, ArrayList<IHREntity.EntityType> ent, boolean R, int module )
	{
		// Builds the same "##"-separated code string as PrepareCall, under the same condition on E
		// and ent.
		StringBuilder sb = new StringBuilder();
		if (E == true && ent != null && ent.size() > 0)
		{
			for (int i=0 ; i<ent.size() ; i++)
			{
				sb.append(sb.length() > 0 ? "##" : "");
				sb.append(ent.get(i).getHRcode());
			}
		}
		// Here the relation-flag injector comes before the entity-list injector, which is not the
		// order PushCallParameters uses.
		super.addParameterInjector(pEmployee, pDateRange);
		this.addParameterInjector(BooleanParameterInjector.get("pFLGETATTR", E));
		this.addParameterInjector(BooleanParameterInjector.get("pFLGETREL", R));
		this.addParameterInjector(StringParameterInjector.get("pANENTITYLIST", sb.toString()));
		this.addParameterInjector(IntegerParameterInjector.get("pMODULE", module));
		return this;
	}
	// }}zuc_SetParameterInjector_HRWS_GTL_GetEntityList


	@Override
	protected void ProcessData(errorInfo errMsg) {}

}
