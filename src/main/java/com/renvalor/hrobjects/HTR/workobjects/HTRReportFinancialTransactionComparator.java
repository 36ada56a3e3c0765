/*
 * Sorts financial transaction rows by their date, earliest first.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import java.util.Comparator;

public class HTRReportFinancialTransactionComparator implements Comparator<HTRReportFinancialTransactionDao>
{
	@Override
	public int compare(HTRReportFinancialTransactionDao one, HTRReportFinancialTransactionDao two)
	{
	    return one.getDate().compareTo(two.getDate());
	}
}
