/*
 * Collects what is needed to create a justification reason on the planning grid: a target date and
 * employee kept in this helper, and reasons that pass the reason-create step's checks. Source
 * selection is turned off, since addSource, removeSource and isSource all return false. canApply
 * depends only on the stored date and employee, so once both are set it reports true even if the
 * step holds no reasons.
 */
package com.renvalor.hruilib.HUT.stephelpers;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningGridReason;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridReason_Create;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepsFactory;

public class CreateJustificationStepHelper extends StepHelper {

    /**
     * Created in the constructor from the factory. The cast throws ClassCastException if another
     * step type is returned for the reason-create constant.
     */
    private Step_HRPlanningGridReason_Create step;
    private IHRDate destinationDate;                    // 作成する対象の年月日
    private IHREmpIdent destinationEmpIdent;            // 作成する対象の従業員

    public static CreateJustificationStepHelper createStepHelper(HRPlanningLister lister) {
        return new CreateJustificationStepHelper(lister);
    }

    protected CreateJustificationStepHelper(HRPlanningLister lister) {
        super();
        // ステップ生成
        step = (Step_HRPlanningGridReason_Create) StepsFactory.createStep(IStep.STEP_TYPE_HUT_REASON_CREATE);
        // ステップヘルパー設定
        step.setHelper(new HRPlanningCheckHelper(lister));
    }

    /**
     * addSource コピー元は設定しない
     *
     * @param(IHRSchdGridItem)schdItem		スケジュールアイテム
     * @return(boolean)				常に false
     *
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
     *
     */
    @Override
    public boolean removeSource(IHRSchdGridItem schdItem) {
        return false;
    }

    /**
     * addReason ステップに事由を追加する
     *
     * @param(HRPlanningGridReason)reason		事由
     * @return(boolean)				true:追加成功 false:追加失敗
     *
     */
    public boolean addReason(HRPlanningGridReason reason, errorInfo errors) {

        boolean isAdded = false;
        // Checked before adding, so a refused reason never enters the step. The refusal reasons
        // are written into errors.
        if (step.canAddReason(reason, errors)) {
            step.addReason(reason);
            isAdded = true;
        }
        return isAdded;
    }

    /**
     * getCurrentStep ステップを取得する
     *
     * @return(Step)	ステップ
     *
     */
    @Override
    public Step getCurrentStep() {
        return step;
    }

    /**
     * canApply ステップが実行可能か否かを判断する
     *
     * @return(boolean)	true:実行可能 false:実行不可
     *
     */
    @Override
    public boolean canApply() {
        boolean canApply = true;

        // For example, after setDate alone this returns false, and after setEmployee as well it
        // returns true.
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

    public boolean removeReasons() {
        // Clears every reason the step holds and returns true however many there were, including
        // none.
        step.removeReasons();
        return true;
    }

    @Override
    public int getStepHelperType() {
        return CREATE_JUSTIFICATION_ITEM_HELPER;
    }

    @Override
    public boolean isSource(IHRSchdGridItem schdItem, errorInfo errors) {
        // Kept false like addSource, so the grid never treats an item as a source for this
        // operation.
        return false;
    }
}
