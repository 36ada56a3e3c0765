package com.renvalor.hrobjects.operations;

/**
 * A yes or no option: yes goes on with the step.
 */
public class StepOption_Boolean extends StepOption
{
    public StepOption_Boolean (String option_tag)
    {
        super (option_tag);
    }

    @Override
    public String getOptionType () { return OPTION_TYPE_BOOLEAN; }

    /**
     * Stored boxed, so toJson writes it as a JSON boolean.
     */
    public void setValue (boolean value) { this.value = value; }
}
