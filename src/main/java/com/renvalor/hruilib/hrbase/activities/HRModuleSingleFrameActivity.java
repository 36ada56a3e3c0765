/*
 * Same module lookup as HRModuleLoggedAppActivity, built on HRSingleFrameActivity instead.
 * onCreate resolves the module from the subclass's getModuleCode. onPostCreate sets moduleConfig
 * only for an existing, enabled module that has a non-null config, leaving it null otherwise.
 */
package com.renvalor.hruilib.hrbase.activities;

import android.os.Bundle;

import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRModuleConfig;
import com.renvalor.hrobjects.app.AppConfiguration;

public abstract class HRModuleSingleFrameActivity extends HRSingleFrameActivity
{
    protected IModule module;
    protected HRModuleConfig moduleConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        module = AppConfiguration.getModel().getModule(getModuleCode());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Set after super.onPostCreate returns, so base-class post-create code sees moduleConfig
        // as null.
        if(module != null && module.isEnabled() && module.hasConfig() && module.getModuleConfig() != null)
            moduleConfig = (HRModuleConfig) module.getModuleConfig();
    }

    /**
     * This method is necessary to get module info from model
     * @return The module code
     */
    protected abstract String getModuleCode();
    
}
