/*
 * Wraps payment types so they can be shown and filtered as list items: the title is the type's
 * localized name, there is no subtitle or description, and the filter text is that same title
 * built with the context stored at construction.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF;

import java.util.ArrayList;
import java.util.List;

public class HRPaymentTypeHCFWrapper implements IFilterableItem {
	private Context context;
	private HRPaymentTypeHCF paymentType;
	
	public HRPaymentTypeHCF getPaymentType() { return paymentType; }
	
	/**
	 * One wrapper per input type, in input order, all sharing the given context.
	 */
	public static List<HRPaymentTypeHCFWrapper> get(Context context, List<HRPaymentTypeHCF> paymentTypes) {
		List<HRPaymentTypeHCFWrapper> result = new ArrayList<>();
		
		for (HRPaymentTypeHCF lPaymentType : paymentTypes)
			result.add(new HRPaymentTypeHCFWrapper(context, lPaymentType));
		
		return result;
	}
	
	public HRPaymentTypeHCFWrapper(Context context, HRPaymentTypeHCF paymentType) {
		this.context = context;
		this.paymentType = paymentType;
	}
	
	/**
	 * Filtering uses the stored context, not one passed in, so a wrapper's filter text is fixed by
	 * the context it was built with.
	 */
	@Override public String getFilterTarget() { return getItemViewTitle(context); }
	@Override public boolean hasItemViewSubtitle() { return false; }
	@Override public boolean hasItemViewDescription() { return false; }

	@Override
	public String getItemViewTitle(Context context) { return paymentType.toString(context); }

	@Override
	public String getItemViewSubtitle(Context context) { return null; }

	@Override
	public String getItemViewDescription(Context context) { return null; }
}
