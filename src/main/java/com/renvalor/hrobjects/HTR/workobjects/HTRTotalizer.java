package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRTotalizer;
import com.renvalor.hrinterfaces.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Implementation of <code>IHRTotalizer</code> for HTR module.
 */
class HTRTotalizer implements IHRTotalizer {

	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {}
	/**
	 * The values must stay in step with the cases in getDescription. Any other value gives an
	 * empty description.
	 */
	public static final int TYPE_REFUND_PENDING    = 1;
	public static final int TYPE_REFUND_APPROVED   = 2;
	public static final int TYPE_REFUND_LIQUIDATED = 3;
	
	@Type int type;
	IHRCurrency currency;
	double value;
	IHREmpIdent employee;
	
	/**
	 * Standard constructor for this <code> Totalizer</code>.
	 * 
	 * @param type A valid <code> Type</code>.
	 * @param employee An <code> IHREmpIdent</code>.
	 * @param currency An <code> IHRCurrency</code>.
	 */
	public HTRTotalizer(int type, IHREmpIdent employee, IHRCurrency currency) {
		this.type = type;
		this.employee = employee;
		this.currency = currency;
		this.value = 0D;
	}
	
	/**
	 * Allows to sum all expense's amounts in this totalizer.
	 * 
	 * @param amount A <code>double</code>.
	 * @return Total amount of expenses summed until now.
	 */
	public double sumValue(double amount) {
		// This adds to the running total and returns the new total. The total starts at 0 in the
		// constructor.
		return this.value += amount;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality ignores the accumulated value, so two totalizers with different totals can be
		// equal. The employee and currency must be non-null. hashCode is not overridden here.
		return obj instanceof HTRTotalizer
				&& this.type == ((HTRTotalizer) obj).type
				&& this.employee.equals(((HTRTotalizer) obj).employee)
				&& this.currency.equals(((HTRTotalizer) obj).currency);
	}

	/* (non-Javadoc)
	 * @see com.renvalor.hrinterfaces.IHRTotalizer#getDescription(android.content.Context)
	 */
	@Override
	public String getDescription(Context context) {
		switch (type) {
		case TYPE_REFUND_PENDING:    return context.getString(R.string.totalizer_htr_refund_pending_caption);
		case TYPE_REFUND_APPROVED:   return context.getString(R.string.totalizer_htr_refund_approved_caption);
		case TYPE_REFUND_LIQUIDATED: return context.getString(R.string.totalizer_htr_refund_liquidated_caption);
		default:                     return "";
		}
	}

	/* (non-Javadoc)
	 * @see com.renvalor.hrinterfaces.IHRTotalizer#getFormattedValueShort(android.content.Context)
	 */
	@Override
	public String getFormattedValueShort(Context context) {
		return currency.getFormattedValueWithSymbolOrId(context, value);
	}

	/* (non-Javadoc)
	 * @see com.renvalor.hrinterfaces.IHRTotalizer#getFormattedValueLong(android.content.Context)
	 */
	@Override
	public String getFormattedValueLong(Context context) {
		// The long form is the same as the short form.
		return getFormattedValueShort(context);
	}

}
