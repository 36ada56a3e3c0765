/*
 * Wraps one grid move step and lets the UI fill it in order: move sources first, then
 * employee/date targets, then a canApply check. Every add goes through the step's canAdd check,
 * with reasons written to the errorInfo passed in. Targets are only considered once a source
 * exists, and canApply needs at least one source and one target.
 */
package com.renvalor.hruilib.HUT.stephelpers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrinterfaces.operations.IStepObject_EmployeeDate_Copy;
import com.renvalor.hrinterfaces.operations.IStepObject_EmployeeDate_Move;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Move;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepsFactory;

/**
 * MoveStepHelper 移動機能ステップヘルパー
 */
public class MoveStepHelper extends StepHelper {

	/**
	 * The field initializer runs before the constructor body, so the step exists when its check
	 * helper and resolver are attached. The cast throws ClassCastException on a different step
	 * type.
	 */
	private Step_HRPlanningGrid_Move step = (Step_HRPlanningGrid_Move) (StepsFactory.createStep(IStep.STEP_TYPE_HUT_MOVE));

	public static MoveStepHelper createStepHelper(HRPlanningLister lister) {
		return new MoveStepHelper(lister);
	}

	protected MoveStepHelper(HRPlanningLister lister) {

		// ステップヘルパー設定
		step.setHelper(new HRPlanningCheckHelper(lister));
		// リゾルバ設定
		step.setResolver(lister.getResolver());
	}

	/**
	 * removeSource ステップから移動元を削除する
	 *
	 * @param(IHRSchdGridItem)schdItem		スケジュールアイテム
	 * @return(boolean)				true:削除成功 false:削除失敗
	 */
	@Override
	public boolean removeSource(IHRSchdGridItem schdItem) {
		boolean isDeleted = false;

		if (schdItem instanceof IStepObject_EmployeeDate_Move) {
			// The step's own result is discarded, so any move object gives true, even one the step
			// did not hold.
			step.removeSource((IStepObject_EmployeeDate_Move) schdItem);
			isDeleted = true;
		}
		return isDeleted;
	}

	/**
	 * addSource ステップに移動元を追加する
	 *
	 * @param(IHRSchdGridItem)schdItem		スケジュールアイテム
	 * @return(boolean)				true:追加成功 false:追加失敗
	 */
	@Override
	public boolean addSource(IHRSchdGridItem schdItem, errorInfo errors) {
		boolean isAdded = false;

		// The item is screened with the move interface test and passed to the step as a move
		// source.
		if (schdItem instanceof IStepObject_EmployeeDate_Move) {
			IStepObject_EmployeeDate_Move source = (IStepObject_EmployeeDate_Move) schdItem;
			// The item is added only after canAddSource accepts it, so a refused item leaves the
			// step unchanged.
			if (step.canAddSource(source, errors) == true) {
				step.addSource(source);
				isAdded = true;
			}
		}
		return isAdded;
	}

	/**
	 * isSource 引数のスケジュールアイテムが移動元に設定可能か返す。
	 *
	 * @param(IHRSchdGridItem)schdItem		スケジュールアイテム
	 *
	 * @return(boolean)				true:設定可 false:設定不可
	 */
	@Override
	public boolean isSource(IHRSchdGridItem schdItem, errorInfo errors) {
		boolean isSource = false;
		// 移動元がない場合、移動元として選択可能
		if (true == (step.getSources() == null || step.getSources().size() == 0)) {
			isSource = true;
		} else {
			if (schdItem instanceof IStepObject_EmployeeDate_Move) {
				isSource = step.canAddSource((IStepObject_EmployeeDate_Move) schdItem, errors);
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
		// 移動先として設定可能か判定
		boolean isAdd = false;
		// There is no source check here, unlike isTarget. The step's canAddTarget alone decides.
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
	 * removeAllEmployeeDates ステップから移動先を全て削除する
	 */
	public void removeAllEmployeeDates() {
		step.removeAllTargets();
	}

	/**
	 * isTarget 引数の従業員・年月日が移動先に設定可能か返す。
	 *
	 * @param(IHREmployeeDateIdent)empDate		従業員・年月日
	 *
	 * @return(boolean)				true:設定可 false:設定不可
	 */
	public boolean isTarget(IHREmployeeDateIdent empDate, errorInfo errors) {

		// 移動元が設定されている場合のみ判定する
		boolean isTarget = false;
		// With no source there can be no target, so false is returned without calling canAddTarget
		// or touching errors.
		if (step.getSources() != null && step.getSources().size() > 0) {
			// スケジュールグリッドの従業員・年月日アイテムから移動先として設定可能か判定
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
		// For example, sources present with an empty target list gives false. A null target list
		// is also treated as having no targets.
		if (step.hasSources() == false ||
				step.getTargets() == null ||
				step.getTargets().size() <= 0) {
			canApply = false;
		}

		return canApply;
	}

	@Override
	public int getStepHelperType() {
		// This is the base move type. MoveItemsStepHelper overrides it and keeps everything else.
		return MOVE_DAY_HELPER;
	}
}
