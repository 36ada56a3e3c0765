/*
 * Drives an activity update step that works on one source activity and one target activity.
 * addSource and addTarget go through the step's canSet checks, while removeSource and removeAll
 * clear all sources. getSource reads the first source back as a grid item, and canApply needs
 * exactly one source.
 */
package com.renvalor.hruilib.HUT.stephelpers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridActivity_Update;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepsFactory;

/**
 * EditItemStepHelper 編集機能ステップヘルパー
 */
public class EditItemStepHelper extends StepHelper {

    private Step_HRPlanningGridActivity_Update step;

    public static EditItemStepHelper createStepHelper(HRPlanningLister lister) {
        return new EditItemStepHelper(lister);
    }

    protected EditItemStepHelper(HRPlanningLister lister) {
        super();
        // The cast throws ClassCastException if the factory returns another step type for the
        // update constant.
        step = (Step_HRPlanningGridActivity_Update) (StepsFactory.createStep(IStep.STEP_TYPE_HUT_ACTIVITY_UPDATE));

        // ステップヘルパー設定
        step.setHelper(new HRPlanningCheckHelper(lister));
        // リゾルバ設定
        step.setResolver(lister.getResolver());
    }

    @Override
    public Step getCurrentStep() {
        return step;
    }

    /**
     * removeSource ステップから編集元を削除する
     *
     * @param(IHRSchdGridItem)schdItem		スケジュールアイテム
     * @return(boolean)				true:削除成功 false:削除失敗
     */
    @Override
    public boolean removeSource(IHRSchdGridItem schdItem) {
        boolean bResult = false;

        if (schdItem instanceof HRPlanningGridActivity) {
            // Any activity passed in clears every source, not only a matching one. Non-activity
            // items give false and change nothing.
            step.clearSources();
            bResult = true;
        }

        return bResult;
    }

    /**
     * addSource ステップに編集元を設定する
     *
     * @param(IHRSchdGridItem)schdItem		スケジュールアイテム
     * @return(boolean)				true:設定成功 false:設定失敗
     */
    @Override
    public boolean addSource(IHRSchdGridItem schdItem, errorInfo errors) {

        boolean bResult = false;
        if (schdItem instanceof HRPlanningGridActivity) {
            HRPlanningGridActivity activity = (HRPlanningGridActivity) schdItem;
            // Only activities are considered. If canSetSource refuses, it may write into errors,
            // setSource is skipped and the step keeps its previous source.
            if (step.canSetSource(activity, errors)) {
                step.setSource(activity);
                bResult = true;
            }
        }

        return bResult;
    }

    /**
     * addTarget ステップにアクティビティを設定する
     *
     * @param(HRPlanningGridActivity)activity		アクティビティ
     * @return(boolean)				true:設定成功 false:設定失敗
     */
    public boolean addTarget(HRPlanningGridActivity activity, errorInfo errors) {

        boolean isAdded = false;
        // canSetTarget decides and writes any reasons into errors. Only after it accepts is the
        // target set.
        if (step.canSetTarget(activity, errors)) {
            step.setTarget(activity);
            isAdded = true;
        }
        return isAdded;
    }

    public boolean removeActivity(HRPlanningGridActivity activity) {
        // The argument is ignored. All targets are cleared and true is always returned.
        step.removeTargets();
        return true;
    }

    public void removeAll() {
        step.clearSources();
    }

    public IHRSchdGridItem getSource() {
        // Returns null when there are no sources or when the first one is not a grid item. Only
        // index 0 is read.
        if (step.getSources() != null && step.getSources().size() > 0) {
            IStepObject source = step.getSources().get(0);
            if (source instanceof IHRSchdGridItem) {
                return (IHRSchdGridItem) source;
            }
        }
        return null;
    }

    @Override
    public boolean isSource(IHRSchdGridItem schdItem, errorInfo errors) {
        // An activity qualifies only if its employee ident is not empty. errors is never written.
        if (schdItem instanceof HRPlanningGridActivity && !schdItem.getEmpIdent().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canApply() {
        // Exactly one source is required: zero gives false, and so would two. Targets are not
        // looked at.
        if (step.getSources().size() == 1) return true;
        else return false;
    }

    @Override
    public int getStepHelperType() {
        return EDIT_ITEM_HELPER;
    }
}
