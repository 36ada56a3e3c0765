/*
 * Dynamic enum over payment types whose code is the HR code and whose description is the localized
 * name; setValue keeps only fuel card, credit card or cash.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commonobjects.dynamicenum.DynamicEnum;
import com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF;

import java.util.Arrays;
import java.util.List;

public class HRPaymentTypeHCF_DE extends DynamicEnum<HRPaymentTypeHCF> {

	@Override public Object getCode() { return enumeration.getHRcode(); }

	@Override public List<HRPaymentTypeHCF> getEnumValues() { return Arrays.asList(HRPaymentTypeHCF.values()); }

	@Override public String getDescription(Context context) { return enumeration.toString(context); }

	@Override
	public void setValue(HRPaymentTypeHCF value) {
		// Any other type, for example Telepass, is stored as Cash.
		switch(value) {
		case FuelCard:
		case CreditCard:
		case Cash:
			enumeration = value;
			break;
		default:
			enumeration = HRPaymentTypeHCF.Cash;
		}
	}

}
