/*
 * Answers from a step's numeric status code whether it may be cancelled, reapplied or have its
 * option fixed: status 2 allows cancel and fix, 5 allows cancel and reapply, and 4 allows only
 * cancel.
 */
package com.renvalor.hruilib.HUT.adapters;

import com.renvalor.hrobjects.operations.Step;

public class StepStatusQueue
{
    public void addStep(Step step)
    {
    }
    public void addStep(Step step, int index)
    {
    }
    public void removeStep(Step step)
    {
    }
    public void clear()
    {
    }

    public boolean canCancel(Step stepStatus)
    {
        return stepStatus.getStepStatus() == 4 || stepStatus.getStepStatus() == 5 || stepStatus.getStepStatus() == 2;
    }

    public boolean canReapply(Step stepStatus)
    {
        return stepStatus.getStepStatus() == 5;
    }

    public boolean canFixOption(Step stepStatus)
    {
        return stepStatus.getStepStatus() == 2;
    }
}
