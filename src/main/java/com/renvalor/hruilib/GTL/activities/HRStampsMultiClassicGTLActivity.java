package com.renvalor.hruilib.GTL.activities;

import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;

/**
 * Classic multiple production stamps of the "productionStampsMulti" menu choice (module AP401),
 * on the same stamp screen as the single stamps.
 */
public class HRStampsMultiClassicGTLActivity extends HRStampsGTLActivity {

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("productionStampsMulti");
    }

    /**
     * The base screen builds its stamps fragment from this code, so the whole screen works for
     * AP401.
     */
    @Override
    protected String getModuleCode() {
        return "AP401";
    }
}
