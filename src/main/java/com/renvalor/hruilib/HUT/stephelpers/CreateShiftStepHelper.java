/*
 * Collects a target date and employee, plus shift codes, for creating a shift on the planning
 * grid. The shift-create step checks each shift before it is added. The source operations all
 * refuse, because creation starts from no existing item, and canApply only checks that both the
 * date and the employee have been set.
 */
package com.renvalor.hruilib.HUT.stephelpers;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningGridShift;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridShift_Create;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepsFactory;

/**
 * CreateShiftStepHelper 作成機能ステップヘルパー
 */
public class CreateShiftStepHelper extends StepHelper {

	private Step_HRPlanningGridShift_Create step;
	private IHRDate destinationDate;                    // 作成する対象の年月日
	private IHREmpIdent destinationEmpIdent;            // 作成する対象の従業員

	public static CreateShiftStepHelper createStepHelper(HRPlanningLister lister) {
		return new CreateShiftStepHelper(lister);
	}

	protected CreateShiftStepHelper(HRPlanningLister lister) {
		super();
		// ステップ生成
		step = (Step_HRPlanningGridShift_Create) StepsFactory.createStep(IStep.STEP_TYPE_HUT_SHIFT_CREATE);
		// ステップヘルパー設定
		step.setHelper(new HRPlanningCheckHelper(lister));
	}

	/**
	 * addSource コピー元は設定しない
	 *
	 * @param(IHRSchdGridItem)schdItem		スケジュールアイテム
	 * @return(boolean)				常に false
	 */
	@Override
	public boolean addSource(IHRSchdGridItem schdItem, errorInfo errors) {
		return false;
	}

	@Override
	public boolean isSource(IHRSchdGridItem schdItem, errorInfo errors) {
		return false;
	}

	/**
	 * removeSource コピー元は削除しない
	 *
	 * @param(IHRSchdGridItem)schdItem		スケジュールアイテム
	 * @return(boolean)				常に false
	 */
	@Override
	public boolean removeSource(IHRSchdGridItem schdItem) {
		return false;
	}

	/**
	 * addShift ステップに勤務記号を追加する
	 *
	 * @param(HRPlanningGridShift)shift		勤務記号
	 * @return(boolean)				true:追加成功 false:追加失敗
	 */
	public boolean addShift(HRPlanningGridShift shift, errorInfo errors) {
		// 追加可能か判定
		boolean isAdded = false;
		// Only a shift that canAddShift accepts is added. Otherwise the step is unchanged and
		// errors holds the reason.
		if (step.canAddShift(shift, errors)) {
			step.addShift(shift);
			isAdded = true;
		}
		return isAdded;
	}

	public boolean removeShift(HRPlanningGridShift shift) {
		// Removal is passed straight to the step, and true is returned whatever the step did, even
		// for a shift the step never held.
		step.removeShift(shift);
		return true;
	}

	/**
	 * getCurrentStep ステップを取得する
	 *
	 * @return(Step)	ステップ
	 */
	@Override
	public Step getCurrentStep() {
		return step;
	}

	/**
	 * canApply ステップが実行可能か否かを判断する
	 *
	 * @return(boolean)	true:実行可能 false:実行不可
	 */
	@Override
	public boolean canApply() {
		boolean canApply = true;

		// Shifts in the step are not considered here. For example, with the date and employee set
		// and no shift added, this still gives true.
		if (destinationDate == null ||
				destinationEmpIdent == null) {
			canApply = false;
		}

		return canApply;
	}

	public IHRDate getDate() {
		return destinationDate;
	}

	public void setDate(IHRDate date) {
		this.destinationDate = date;
	}

	public IHREmpIdent getEmployee() {
		return destinationEmpIdent;
	}

	public void setEmployee(IHREmpIdent empIdent) {
		this.destinationEmpIdent = empIdent;
	}

	@Override
	public int getStepHelperType() {
		// The type code for this helper, taken from the constants inherited from StepHelper.
		return CREATE_SHIFT_ITEM_HELPER;
	}
}
