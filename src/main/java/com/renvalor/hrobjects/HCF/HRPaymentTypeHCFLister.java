/*
 * Decides which payment types an account type may use. A fixed table lists, for each payment type,
 * the account type codes that allow it; types passing that table are then dropped when they are
 * credit card and the user has no card id, or when they are fleet types the car fleet does not
 * accept for the query date. The fleet's accepted types are fetched at most once per call, and
 * only if a fleet type gets that far.
 */
package com.renvalor.hrobjects.HCF;

import androidx.collection.ArrayMap;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF;
import com.renvalor.hrobjects.HRCarFleet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HRPaymentTypeHCFLister {

	/**
	 * Rebuilt on every call; every enum value iterated below needs an entry. Example: account type
	 * 5 allows Cash, CreditCard and FuelCard, while 7 allows all except FuelCard.
	 */
	private static Map<HRPaymentTypeHCF, int[]> PaymentTypeMap() {
		Map<HRPaymentTypeHCF, int[]> types =
				new ArrayMap<>();
		types.put(HRPaymentTypeHCF.Cash, new int[]{4,5,7});
		types.put(HRPaymentTypeHCF.CreditCard, new int[]{4,5,7});
		types.put(HRPaymentTypeHCF.FuelCard, new int[]{5});
		types.put(HRPaymentTypeHCF.Viacard, new int[]{7});
		types.put(HRPaymentTypeHCF.Telepass, new int[]{7});
		return types;
	}	
	
	public static List<HRPaymentTypeHCF> getAllowedPaymentTypes(int accountType,
			HRUserConfigHCF userConfig,
			HRCarFleet carFleet,
			IHRDate queryDate) {
		// Uses a fresh errorInfo, so a caller of this overload sees an error only as a null
		// result.
		return getAllowedPaymentTypes(accountType,
				userConfig,
				carFleet,
				queryDate,
				new errorInfo());
	}

	public static List<HRPaymentTypeHCF> getAllowedPaymentTypes(	int accountType,
                    				HRUserConfigHCF userConfig,
                    				HRCarFleet carFleet,
                    				IHRDate queryDate,
                    				errorInfo err) {
		List<HRPaymentTypeHCF> result = new ArrayList<>();

		Map<HRPaymentTypeHCF, int[]> typeMap = PaymentTypeMap();
		List<HRPaymentTypeHCF> managedCheckPaymentTypes = null;

		// Types are checked in enum declaration order, which is the order of the returned list.
		for (HRPaymentTypeHCF type : HRPaymentTypeHCF.values()) {
			boolean canUser = false;
			for (int j = 0; j < typeMap.get(type).length; ++j) {
				if (typeMap.get(type)[j] == accountType) {
					canUser = true;
					break;
				}
			}
			if (canUser) {
				// With no user config the card-id check is skipped and credit card stays allowed.
				if (type == HRPaymentTypeHCF.CreditCard &&
						userConfig != null &&
						StringUtilities.isEmpty(userConfig.creditcard_id))
					canUser = false;
				
				if (type.isCarFleet()) {
					if (managedCheckPaymentTypes == null) {
						// carFleet is used only here; on a fetch error the loop stops and the
						// method returns null.
						managedCheckPaymentTypes = carFleet.CheckPaymentTypes(queryDate, err);
						if (!err.isAllOk())
							break;
					}
						
					if (!managedCheckPaymentTypes.contains(type))
						canUser = false;
				}
			}
			if (canUser)
				result.add(type);
		}

		return !err.isAllOk() ? null : result;
	}
	
}
