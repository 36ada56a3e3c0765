/*
 * Declares a holder of accounting references: it lists and adds items, answers whether any
 * references or percentages exist, and names its entities-manager section.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;

import java.util.List;

public interface IHTRAccountingReferenceContainerProvider {
    List<? extends IHTRAccountingReferenceBO> getAccountingReferencesList();
    void addAccountingReferenceItem(IHTRAccountingReferenceBO item);

    boolean hasAccountingReference(boolean ignoreSubordinateDocs);
    boolean hasAccountingReferencePercentage();

    String getEntitiesManagerSection();
}
