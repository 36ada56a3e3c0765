/*
 * Orders report business objects, newest reference date first by default, breaking ties by
 * reference date and then by report number.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;

class HTRReportBOComparator extends HTRRequestComparator<IHTRReportBO>
{
	HTRReportBOComparator()
	{
		// The default order is on the request reference date, descending.
		this(ORDER_BY_REQ_REF_DATE, ORDER_TYPE_DESC);
	}

	private HTRReportBOComparator(int orderField, int orderMode)
	{
		super(orderField, orderMode);
	}

	@Override
	int internalCompare(IHTRReportBO one, IHTRReportBO two)
	{
		int result = super.internalCompare(one, two);
		// order field 3: tie-break on the reference date
		if(result == 0 && orderField == ORDER_BY_REQ_REF_DATE)
			result = one.getReferenceDate().compareTo(two.getReferenceDate());
		// The last tie-break subtracts the report numbers, so a lower number sorts first; for
		// example 12 against 15 gives -3.
		return result != 0 ? result : one.getReportNumber() - two.getReportNumber();
	}
}
