/*
 * Request screen in approver mode; after memory data is restored it fetches its fragments again
 * and rebuilds the action buttons menu.
 */
package com.renvalor.hruilib.apps.activities;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;

public abstract class HRRequestActivityApprover extends HRRequestActivityOLD {

    @Override
    protected boolean isApprover() {
        return true;
    }


    @Override
    protected void onRestoreMemoryData(MemoryBundle savedMemoryData) {
        super.onRestoreMemoryData(savedMemoryData);

        onRetrieveFragments();
        invalidateButtonsActionsMenu();
    }
}
