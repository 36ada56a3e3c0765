/*
 * Wraps one grid copy step and lets the UI fill it in order: copy sources first, then
 * employee/date targets, then a canApply check. Each source or target passes the step's own canAdd
 * check before it is added, and any reasons for refusal go into the errorInfo passed in. Target
 * checks only run once a source exists, and getCurrentStep hands out this same step object.
 */
package com.renvalor.hruilib.HUT.stephelpers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrinterfaces.operations.IStepObject_EmployeeDate_Copy;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Copy;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepsFactory;

/**
 * CopyStepHelper コピー機能ステップヘルパー基底
 */
public class CopyStepHelper extends StepHelper {

	/**
	 * The field initializer runs before the constructor body, so the step already exists when the
	 * constructor attaches its check helper and resolver. The cast throws ClassCastException if
	 * the factory returns another step type for this constant.
	 */
	private Step_HRPlanningGrid_Copy step = (Step_HRPlanningGrid_Copy) (StepsFactory.createStep(IStep.STEP_TYPE_HUT_COPY));
	public static CopyStepHelper createStepHelper(HRPlanningLister lister) {
		return new CopyStepHelper(lister);
	}

	protected CopyStepHelper(HRPlanningLister lister) {

		// ステップヘルパー設定
		step.setHelper(new HRPlanningCheckHelper(lister));
		// リゾルバ設定
		step.setResolver(lister.getResolver());
	}

	/**
	 * removeSource ステップからコピー元を削除する
	 *
	 * @param(IHRSchdGridItem)schdItem		スケジュールアイテム
	 * @return(boolean)				true:削除成功 false:削除失敗
	 */
	@Override
	public boolean removeSource(IHRSchdGridItem schdItem) {
		boolean isDeleted = false;

		if (schdItem instanceof IStepObject_EmployeeDate_Copy) {
			// Returns the step's own result, so a false from the step is passed on. Items that are
			// not copy objects give false without reaching the step.
			isDeleted = step.removeSource((IStepObject_EmployeeDate_Copy) schdItem);
		}
		return isDeleted;
	}

	/**
	 * addSource ステップにコピー元を追加する
	 *
	 * @param(IHRSchdGridItem)schdItem		スケジュールアイテム
	 * @return(boolean)				true:追加成功 false:追加失敗
	 */
	@Override
	public boolean addSource(IHRSchdGridItem schdItem, errorInfo errors) {
		boolean isAdded = false;

		if (schdItem instanceof IStepObject_EmployeeDate_Copy) {
			IStepObject_EmployeeDate_Copy source = (IStepObject_EmployeeDate_Copy) schdItem;
			// The check runs first and may write reasons into errors. Only on success is the item
			// added, so a refused item leaves the step unchanged.
			if (step.canAddSource(source, errors) == true) {
				step.addSource(source);
				isAdded = true;
			}
		}
		return isAdded;
	}

	/**
	 * isSource 引数のスケジュールアイテムがコピー元に設定可能か返す。
	 *
	 * @param(IHRSchdGridItem)schdItem		スケジュールアイテム
	 *
	 * @return(boolean)				true:設定可 false:設定不可
	 */
	@Override
	public boolean isSource(IHRSchdGridItem schdItem, errorInfo errors) {

		boolean isSource = false;
		// With no sources yet, any item counts as selectable whatever its type, and errors is left
		// untouched. After the first source, only copy objects that canAddSource accepts qualify.
		if (true == (step.getSources() == null || step.getSources().size() == 0)) {
			isSource = true;
		} else {

			if (schdItem instanceof IStepObject_EmployeeDate_Copy) {
				isSource = step.canAddSource((IStepObject_EmployeeDate_Copy) schdItem, errors);
			}
		}
		return isSource;
	}

	/**
	 * addEmployeeDate ステップに従業員・年月日を追加する
	 *
	 * @param(IHREmployeeDateIdent)empDate		従業員・年月日
	 * @return(boolean)				true:追加成功 false:追加失敗
	 */
	public boolean addEmployeeDate(IHREmployeeDateIdent empDate, errorInfo errors) {
		// コピー先として設定可能か判定
		boolean isAdd = false;
		// Unlike isTarget, this does not require a source to be present first. The step's
		// canAddTarget alone decides.
		if (step.canAddTarget(empDate, errors) == true) {
			step.addTarget(empDate);
			isAdd = true;
		}

		return isAdd;

	}

	/**
	 * removeEmployeeDate ステップから従業員・年月日を削除する
	 *
	 * @param(IHREmployeeDateIdent)empDate		従業員・年月日
	 *
	 * @return(boolean)				true:削除成功 false:削除失敗
	 */
	public boolean removeEmployeeDate(IHREmployeeDateIdent empDate) {
		return step.removeTarget(empDate);
	}

	/**
	 * removeAllEmployeeDates ステップからコピー先を全て削除する
	 */
	public void removeAllEmployeeDates() {
		step.removeAllTargets();
	}

	/**
	 * isTarget 引数の従業員・年月日がコピー先に設定可能か返す。
	 *
	 * @param(IHREmployeeDateIdent)empDate		従業員・年月日
	 *
	 * @return(boolean)				true:設定可 false:設定不可
	 */
	public boolean isTarget(IHREmployeeDateIdent empDate, errorInfo errors) {

		// コピー元が設定されている場合のみ判定する
		boolean isTarget = false;
		// Without a source, this returns false and never calls canAddTarget, so errors stays
		// untouched.
		if (step.getSources() != null && step.getSources().size() > 0) {
			// スケジュールグリッドの従業員・年月日アイテムからコピー先として設定可能か判定
			isTarget = step.canAddTarget(empDate, errors);
		}
		return isTarget;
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
		// Both parts are needed. For example, one source with an empty target list gives false,
		// and so does a null target list.
		if (step.hasSources() == false ||
				step.getTargets() == null ||
				step.getTargets().size() <= 0) {
			canApply = false;
		}

		return canApply;
	}

	@Override
	public int getStepHelperType() {
		// This is the base copy type. CopyItemsStepHelper overrides it and keeps everything else.
		return COPY_DAY_HELPER;
	}
}
