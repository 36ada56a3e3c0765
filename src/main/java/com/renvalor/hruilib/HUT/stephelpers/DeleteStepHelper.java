/*
 * Builds a grid delete step from selected schedule items. Each selected item is checked and added
 * as a source, and the step can be applied once it holds any source. There are no targets, and
 * getCurrentStep hands out the same final step.
 */
package com.renvalor.hruilib.HUT.stephelpers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrinterfaces.operations.IStepObject_Delete;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Delete;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepsFactory;
import com.renvalor.hruilib.R;

/**
 * DeleteStepHelper 削除機能ステップヘルパー基底
 */
public class DeleteStepHelper extends StepHelper {

	private final Step_HRPlanningGrid_Delete step = (Step_HRPlanningGrid_Delete) (StepsFactory.createStep(IStep.STEP_TYPE_HUT_DELETE));

	protected DeleteStepHelper(HRPlanningLister lister) {
		// ステップヘルパー設定
		step.setHelper(new HRPlanningCheckHelper(lister));
		// リゾルバ設定
		step.setResolver(lister.getResolver());
	}

	public static DeleteStepHelper createStepHelper(HRPlanningLister lister) {
		return new DeleteStepHelper(lister);
	}

	@Override
	public boolean removeSource(IHRSchdGridItem schdItem) {
		boolean isDeleted = false;
		if (schdItem instanceof IStepObject_Delete) {
			// The step's result is not used, so any delete object gives true here.
			step.removeSource((IStepObject_Delete) schdItem);
			isDeleted = true;
		}
		return isDeleted;
	}

	@Override
	public boolean addSource(IHRSchdGridItem source, errorInfo errors) {
		boolean isAdded = false;
		if (source instanceof IStepObject_Delete) {

			// 選択項目が要員の場合、選択不可能とする
			if (source.getEmpIdent().isEmpty()) {
				errorItem errorItem = new errorItem()
						.setNativeErrorMessageId(R.string.hut_cannot_select_requirement_as_target);
				errors.addError(errorItem);
			} else {
				// Only a delete object that canAddSource accepts is added. Items of other types
				// fall through to false without touching errors.
				if (step.canAddSource((IStepObject_Delete) source, errors) == true) {
					step.addSource((IStepObject_Delete) source);
					isAdded = true;
				}
			}
		}
		return isAdded;
	}

	@Override
	public boolean isSource(IHRSchdGridItem schdItem, errorInfo errors) {
		// Any item of any type is reported as selectable. The real checks happen in addSource.
		return true;
	}

	@Override
	public Step getCurrentStep() {
		return step;
	}

	@Override
	public boolean canApply() {
		// True as soon as one source has been added. Nothing else is needed for a delete.
		return step.hasSources();
	}

	@Override
	public int getStepHelperType() {
		return DELETE_DAY_HELPER;
	}
}
