package com.renvalor.hruilib.HTR.activities;

import com.renvalor.hrinterfaces.IHRCompanyDataProvider;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.apps.activities.CompanyInfoDialogActivity;

/**
 * Implementaci√≥ de {@link CompanyInfoDialogActivity}
 * per a mostrar el QRCode del company info
 */
public class ZTravelQrCodeDialogActivity extends CompanyInfoDialogActivity
{
    /**
     * The company data comes from the "EXPENSE" module config and is cast to HRModuleConfigHTR, so
     * that module's config must be of that type, or the cast throws.
     */
    @Override
    protected IHRCompanyDataProvider loadCompanyDataProvider()
    {
        return (HRModuleConfigHTR) AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();
    }
}
