/*
 * Identifier of a quantity made of a company id and a quantity id, with value equality so it can
 * serve as a map key.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHRQuantityIdentGTL;

import java.util.Arrays;

public class HRQuantityIdentGTL implements IHRQuantityIdentGTL
{
	private String company_id;
	private String quantity_id;

	public HRQuantityIdentGTL(String companyId, String quantityId)
	{
		company_id = companyId;
		quantity_id = quantityId;
	}

	@Override
	public String getCompanyId()
	{
		return company_id;
	}

	@Override
	public String getQuantityId()
	{
		return quantity_id;
	}

	@Override
	public String toString()
	{
		return StringUtilities.join("/", Arrays.asList(company_id, quantity_id));
	}

	/**
	 * Hashes the "company/quantity" text built by toString, so idents with the same two field
	 * values hash alike, matching equals.
	 */
	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object oOther)
	{
		return oOther instanceof HRQuantityIdentGTL ?
				(   StringUtilities.Equal(company_id,((HRQuantityIdentGTL) oOther).company_id)
				 && StringUtilities.Equal(quantity_id, ((HRQuantityIdentGTL) oOther).quantity_id)
				)
				: false
				;
	}
}
