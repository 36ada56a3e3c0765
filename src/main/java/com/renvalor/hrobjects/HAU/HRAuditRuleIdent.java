/*
 * Identifies an audit rule by model web app id, model company id, model id and row number, for use
 * as a comparable, hashable key.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.string.StringUtilities;

import java.util.Arrays;

public class HRAuditRuleIdent
{
	protected String model_webapp_id;
	protected String model_company_id;
	protected String model_id;
	protected int row_nr;
	
	public String getModelWebappId()
	{
		return model_webapp_id;
	}

	public String getModelCompanyId()
	{
		return model_company_id;
	}
	
	public String getModelId()
	{
		return model_id;
	}
	
	public int getRowNr()
	{
		return row_nr;
	}
	
	public HRAuditRuleIdent(String p_modelWebappId, String p_modelCompanyId, String p_modelId, int p_rowNr)
	{
		model_webapp_id = p_modelWebappId;
		model_company_id = p_modelCompanyId;
		model_id = p_modelId;
		row_nr = p_rowNr;
	}

	@Override
	public String toString()
	{
		// Parts are joined with "/" in field order, the row number as decimal text; a, b, c and 3
		// give "a/b/c/3".
		return StringUtilities.join("/", Arrays.asList(model_webapp_id, model_company_id, model_id, String.valueOf(row_nr)));
	}
	
	@Override
	public int hashCode()
	{
		// Derived from toString, so idents with equal parts hash alike.
		return toString().hashCode();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof HRAuditRuleIdent)
		{
			HRAuditRuleIdent that = (HRAuditRuleIdent) obj;
			// All four parts must match; the row number compares by value.
			return this.model_webapp_id.equals(that.model_webapp_id) 
					&& this.model_company_id.equals(that.model_company_id)
					&& this.model_id.equals(that.model_id)
					&& this.row_nr == that.row_nr;
		}
		
		return false;
	}
}
