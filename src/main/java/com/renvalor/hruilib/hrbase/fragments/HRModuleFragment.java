/*
 * Base fragment for screens tied to one app module, identified by a module code carried in the
 * arguments and in the saved state. newModuleFragmentArguments builds the arguments a factory sets
 * on the fragment. onCreate reads the code, taking saved state before arguments, then looks the
 * module up in the app model. It keeps the module's config only when the module is enabled and has
 * one, and onSaveInstanceState writes the code back so recreation finds the same module.
 */
package com.renvalor.hruilib.hrbase.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRModuleConfig;
import com.renvalor.hrobjects.app.AppConfiguration;

public class HRModuleFragment extends HRFragment {
    private static final String MODULE_CODE_TAG = "moduleCode";

    protected String module_code;
    protected IModule module;
    protected HRModuleConfig moduleConfig;


    protected static Bundle newModuleFragmentArguments(String moduleCode) {
        Bundle args = new Bundle();
        args.putString(MODULE_CODE_TAG, moduleCode);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            module_code = savedInstanceState.getString(MODULE_CODE_TAG);
        } else
        if (getArguments() != null) {
            module_code = getArguments().getString(MODULE_CODE_TAG);
        }

        // When neither source held a code, null is passed to getModule, and moduleConfig stays
        // null unless every check below succeeds.
        module = AppConfiguration.getModel().getModule(module_code);
        if ((module != null) && (module.isEnabled())) {
            if ((module.hasConfig()) && (module.getModuleConfig() != null)) {
                moduleConfig = (HRModuleConfig) module.getModuleConfig();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MODULE_CODE_TAG, module_code);
    }
}
