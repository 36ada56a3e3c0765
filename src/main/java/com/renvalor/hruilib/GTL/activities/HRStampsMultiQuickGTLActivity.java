package com.renvalor.hruilib.GTL.activities;

import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;

/**
 * Quick multiple production stamps of the "productionStampsMultiQuick" menu choice (module AP401).
 */
public class HRStampsMultiQuickGTLActivity extends HRStampsMultiQuickAbsActivity {

    @Override
    protected IChoice getCurrentMenuChoice() {
        // The key must match a choice of the application model, or no menu choice is found for
        // this screen.
        return AppConfiguration.getModel().getChoice("productionStampsMultiQuick");
    }

    @Override
    public String getModuleCode() {
        // Module code this quick screen reports as its own.
        return "AP401";
    }
}
