/*
 * Collects what is needed to create an activity on the planning grid: a target date and employee
 * held in this helper, and activities that pass the create step's checks. The source methods all
 * refuse, because this operation starts from no existing item. canApply looks only at the stored
 * date and employee, not at whether any activity was added.
 */
package com.renvalor.hruilib.HUT.stephelpers;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridActivity_Create;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepsFactory;

/**
 * CreateActivityStepHelper 作成機能ステップヘルパー
 */
public class CreateActivityStepHelper extends StepHelper {

	private Step_HRPlanningGridActivity_Create step;
	private IHRDate destinationDate;                    // 作成する対象の年月日
	private IHREmpIdent destinationEmpIdent;            // 作成する対象の従業員

	public static CreateActivityStepHelper createStepHelper(HRPlanningLister lister) {
		return new CreateActivityStepHelper(lister);
	}

	protected CreateActivityStepHelper(HRPlanningLister lister) {
		super();
		// ステップ生成
		step = (Step_HRPlanningGridActivity_Create) StepsFactory.createStep(IStep.STEP_TYPE_HUT_ACTIVITY_CREATE);
		// ステップヘルパー設定
		step.setHelper(new HRPlanningCheckHelper(lister));
		// リゾルバ設定
		step.setResolver(lister.getResolver());
	}

	/**
	 * addSource コピー元は設定しない
	 *
	 * @param(IHRSchdGridItem)schdItem		スケジュールアイテム
	 * @return(boolean)				常に false
	 */
	@Override
	public boolean addSource(IHRSchdGridItem schdItem, errorInfo errors) {
		// Refused without touching errors.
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
	 * addActivity ステップにアクティビティを追加する
	 *
	 * @param(HRPlanningGridActivity)activity		アクティビティ
	 * @return(boolean)				true:追加成功 false:追加失敗
	 */
	public boolean addActivity(HRPlanningGridActivity activity, errorInfo errors) {

		boolean isAdded = false;
		// The activity is added only after canAddActivity accepts it. If it is refused, the
		// reasons are left in errors and the step is unchanged.
		if (step.canAddActivity(activity, errors)) {
			step.addActivity(activity);
			isAdded = true;
		}
		return isAdded;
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

		// Both values must be set through setDate and setEmployee. For example, a date set with no
		// employee gives false.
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

	public boolean removeActivity(HRPlanningGridActivity activity) {
		// The argument is not used. All of the step's targets are cleared, and true is returned in
		// every case.
		step.removeTargets();
		return true;
	}

	@Override
	public int getStepHelperType() {
		return CREATE_ACTIVITY_ITEM_HELPER;
	}

	@Override
	public boolean isSource(IHRSchdGridItem schdItem, errorInfo errors) {
		// Always false, matching addSource, so no grid item is ever offered as a source for
		// creation.
		return false;
	}
}
