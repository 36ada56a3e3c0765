package com.renvalor.zcontrolslib.application;

import android.content.Context;

import androidx.startup.Initializer;

import com.renvalor.zcontrolslib.fonticon.FontIconTypefaceHolder;

import java.util.Collections;
import java.util.List;

/**
 * This is the Android "Startup initializer" which inits all needed components and data fields for
 * this module.
 *
 * <p>It creates and load the icon font to use in the application.
 *
 */
public class ZControlsApplicationInitializer implements Initializer<Context> {

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No other initializer needs to run first.
        return Collections.emptyList();
    }

    @Override
    public Context create(Context context) {
        // The icon font is loaded once at startup from the app assets, before any component that
        // uses FontIconTypefaceHolder.
        FontIconTypefaceHolder.init(context.getAssets(), "icons8_win10.ttf");
        return context;
    }
}
