/*
 * Keeps the move helper's step and its source and target rules as they are, and changes only the
 * helper type it reports, to the items variant.
 */
package com.renvalor.hruilib.HUT.stephelpers;

import com.renvalor.hrobjects.HUT.HRPlanningLister;

/**
 * MoveItemsStepHelper 移動機能ステップヘルパー
 */
public class MoveItemsStepHelper extends MoveStepHelper {

	public static MoveItemsStepHelper createStepHelper(HRPlanningLister lister) {
		return new MoveItemsStepHelper(lister);
	}
	protected MoveItemsStepHelper(HRPlanningLister lister) {
		super(lister);
	}

	@Override
	public int getStepHelperType() {
		return MOVE_ITEMS_HELPER;
	}
}
