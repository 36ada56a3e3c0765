package com.renvalor.hrobjects.operations.HUT.optionsgenerators;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.operations.StepOptionGenerator;

/**
 * Opzione di retry da proporre nel box del comportamento, nel caso in cui l'operatore destinazione dello spostamento
 * sia assente nel giorno del piano. Attualmente non viene mai proposta.
 */
public class AbsentOperatorOptionGenerator extends StepOptionGenerator {

    /**
     * Retry option with code HUT0001 for an absent destination operator.
     */
    private HRPlanningCheckHelper checkHelper;
    private IHREmployeeDateIdent ident;

    public AbsentOperatorOptionGenerator(HRPlanningCheckHelper aCheckHelper, IHREmployeeDateIdent aIdent) {
        super("HUT0001");
        checkHelper = aCheckHelper;
        ident = aIdent;
    }

    /**
     * Always false, so a step using this generator would always ask the option; no step uses it.
     */
    @Override
    protected boolean hasValidOptionConditions(errorInfo err) {
        return false;
    }
}
