/*
 * Reuses the copy helper's step and all of its source and target rules, and changes only the
 * helper type it reports, to the items variant.
 */
package com.renvalor.hruilib.HUT.stephelpers;

import com.renvalor.hrobjects.HUT.HRPlanningLister;

/**
 * CopyItemsStepHelper コピー機能ステップヘルパー
 */
public class CopyItemsStepHelper extends CopyStepHelper {
	public static CopyItemsStepHelper createStepHelper(HRPlanningLister lister) {
		return new CopyItemsStepHelper(lister);
	}

	protected CopyItemsStepHelper(HRPlanningLister lister) {
		super(lister);
	}

	@Override
	public int getStepHelperType() {
		return COPY_ITEMS_HELPER;
	}
}
