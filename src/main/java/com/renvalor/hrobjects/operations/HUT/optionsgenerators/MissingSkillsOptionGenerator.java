/*
 * Decides whether the missing-skills option, code HUT0002, is offered when an activity is placed
 * on an employee.
 */
package com.renvalor.hrobjects.operations.HUT.optionsgenerators;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUTPlanner;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningDaoActivity;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepOptionGenerator;

/**
 * Opzione di retry da proporre nel box del comportamento, nel caso in cui l'operatore destinazione dello spostamento
 * non possieda le qualifiche richieste dall'attivita'.
 */
public class MissingSkillsOptionGenerator extends StepOptionGenerator {

    private HRPlanningCheckHelper checkHelper;
    private HRPlanningDaoActivity target;

    public MissingSkillsOptionGenerator(HRPlanningCheckHelper aCheckHelper, HRPlanningDaoActivity aTarget) {
        super("HUT0002");
        checkHelper = aCheckHelper;
        target = aTarget;
    }

    /**
     * The option conditions hold when the helper's skills check passes for the target activity.
     */
    @Override
    protected boolean hasValidOptionConditions(errorInfo err) {
        return checkHelper.checkSkills(target, err);
    }

    /**
     * When the SCHEDMP company configuration has the operator-check bypass set, this returns false
     * and the short-circuit skips the superclass check entirely.
     */
    @Override
    public boolean needOptionGeneration(Step aStep, errorInfo err) {
        HRModuleConfigHUTPlanner moduleConfig = (HRModuleConfigHUTPlanner) AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig();
        return !moduleConfig.getCompanyConfigHUT().getBypassOperCheck() && super.needOptionGeneration(aStep, err);
    }
}
