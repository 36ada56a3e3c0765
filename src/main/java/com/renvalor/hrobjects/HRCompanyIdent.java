/*
 * Identifies a company by its id alone: equality and hashing both use only company_id, so
 * instances with the same id act as one key in hash collections. The generic employee, subject and
 * user values are empty or zero because only the company is identified.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRCompanyIdent;

/**
 * Implementazione base di oggetti in grado di definire l'identità della Company a cui appartengono.
 */
public class HRCompanyIdent implements IHRCompanyIdent {
	protected String company_id;

	public HRCompanyIdent(String cmp_id) {
		this.company_id = cmp_id;
	}
	@Override
	public String getCompanyId() {
		return company_id;
	}

	@Override
	public boolean equals(Object obj) {
		// Because of instanceof, a subclass instance with the same id also counts as equal.
		return obj instanceof HRCompanyIdent && StringUtilities.Equal(this.company_id, ((HRCompanyIdent)obj).company_id);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, consistent with equals on ids.
		return this.company_id != null ? this.company_id.hashCode() : 0;
	}

	@Override
	public String getGenericValueCompanyId() {
		return this.getCompanyId();
	}

	@Override
	public String getGenericValueEmployeeId() {
		return "";
	}

	@Override
	public String getGenericValueSubjectId() {
		return "";
	}

	@Override
	public int getGenericValueUserId() {
		return 0;
	}
}
