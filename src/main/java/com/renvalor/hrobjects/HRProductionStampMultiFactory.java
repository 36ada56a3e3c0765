/*
 * Creates production stamps for a person chosen through a multi-person provider. All validation
 * and stamp building comes from the parent; only the source of the person data changes.
 */
package com.renvalor.hrobjects;

import com.renvalor.hrinterfaces.IHRStampProductionFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStampProductionMultiPersonInfoFactoryDataProvider;

public class HRProductionStampMultiFactory extends HRProductionStampFactory {

    private IHRStampProductionMultiPersonInfoFactoryDataProvider stampMultiPersonInfoFactoryDataProvider;

    public HRProductionStampMultiFactory(
            IHRStampProductionFactoryDataProvider stampFactoryDataProvider,
            IHRStampProductionMultiPersonInfoFactoryDataProvider stampMultiPersonInfoFactoryDataProvider,
            HRModuleConfigStamps moduleConfig) {
        super(stampFactoryDataProvider, moduleConfig);
        this.stampMultiPersonInfoFactoryDataProvider = stampMultiPersonInfoFactoryDataProvider;
    }

    /**
     * createStamp calls this override, so every stamp it builds carries the provider's person info
     * instead of the module config's.
     */
    @Override
    protected void setEmployeeData(HRStampData stamp) {
        stamp.setPersonData(stampMultiPersonInfoFactoryDataProvider.getProductionPersonInfo());
    }
}
