package com.renvalor.hrobjects.operations;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * Decides whether a step must ask one option, by its tag, and builds it. The option is needed when
 * the step holds no answer for it yet and the generator's conditions do not hold.
 */
public abstract class StepOptionGenerator
{
    protected String option_tag;
    /**
     * Messages of the last failed check; they become the description of the generated option.
     */
    protected errorInfo reasons = new errorInfo ();

    public StepOptionGenerator (String option_tag)
    {
        this.option_tag = option_tag;
    }

    /**
     * True when the situation needs no question; otherwise the reasons go into err.
     */
    protected abstract boolean hasValidOptionConditions (errorInfo err);

    /**
     * The messages of a failed check are added to err, so the step's validation fails with them.
     */
    public boolean needOptionGeneration (Step aStep, errorInfo err)
    {
        StepOption option = aStep.getOption (option_tag);
        // An answered option is never asked again, and its conditions are not checked.
        if (option != null && option.isAnswered ())
            return false;
        // Fresh for each check, so generateOption carries only the messages of the last one.
        reasons = new errorInfo ();
        boolean result = !hasValidOptionConditions (reasons);
        err.add (reasons);
        return result;
    }

    public StepOption generateOption ()
    {
        StepOption option = new StepOption_Boolean (option_tag);
        // The option shares this errorInfo, so build it after needOptionGeneration.
        option.reasons = reasons;
        return option;
    }
}
