/*
 * Identifies a workflow group by its group id, process id and workflow module, with equals,
 * hashCode and toString redeclared.
 */
package com.renvalor.hrinterfaces;

public interface IHRWorkflowGroupIdent {

    String getGroupId();
    String getProcessId();
    IHRRequest.WorkflowModule getWorkflowModuleId();

    /**
     * Java requires equal objects to return equal hash codes, so implementers that override equals
     * must override hashCode consistently.
     */
    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    @Override
    String toString();
}
