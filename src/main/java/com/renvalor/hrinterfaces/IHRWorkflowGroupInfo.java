package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;

/**
 * A filterable workflow group with its identity, description and level.
 */
public interface IHRWorkflowGroupInfo extends IFilterableItem {

    IHRWorkflowGroupIdent getIdent();

    /**
     * <p>Group description of workflow group</p>
     */
    String getDescription();

    /**
     * <p>Group level of workflow group</p>
     */
    int getLevel();

}
