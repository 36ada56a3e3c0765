/*
 * Reuses the delete helper's source checks and step unchanged, and differs only in reporting the
 * items variant of the helper type.
 */
package com.renvalor.hruilib.HUT.stephelpers;

import com.renvalor.hrobjects.HUT.HRPlanningLister;

/**
 * DeleteItemsStepHelper 削除機能ステップヘルパー
 */
public class DeleteItemsStepHelper extends DeleteStepHelper {

	public static DeleteItemsStepHelper createStepHelper(HRPlanningLister lister) {
		return new DeleteItemsStepHelper(lister);
	}
	protected DeleteItemsStepHelper(HRPlanningLister lister) {
		super(lister);
	}

	@Override
	public int getStepHelperType() {
		return DELETE_ITEMS_HELPER;
	}
}
