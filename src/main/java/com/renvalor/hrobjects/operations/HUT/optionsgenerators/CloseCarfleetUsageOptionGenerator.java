package com.renvalor.hrobjects.operations.HUT.optionsgenerators;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.operations.StepOptionGenerator;

/**
 * Opzione per la chiusura della tratta in nastro carfleet.
 */
public class CloseCarfleetUsageOptionGenerator extends StepOptionGenerator {

    private HRPlanningCheckHelper checkHelper;
    private HRPlanningDaoShift target;

    /**
     * Option with code HUT0004 that closes the carfleet route.
     */
    public CloseCarfleetUsageOptionGenerator(HRPlanningCheckHelper aCheckHelper, HRPlanningDaoShift aTarget) {
        super("HUT0004");
        checkHelper = aCheckHelper;
        target = aTarget;
    }

    /**
     * Always true, so no step asks this option by itself; the web service asks it.
     */
    @Override
    protected boolean hasValidOptionConditions(errorInfo err) {
        return true;
    }
}
