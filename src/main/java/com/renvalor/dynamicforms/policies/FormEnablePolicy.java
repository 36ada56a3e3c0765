package com.renvalor.dynamicforms.policies;

import android.view.View;

/**
 * Defines how the form and its inner component are enabled/disabled (i.e. set read-only)
 */
public abstract class FormEnablePolicy implements IFormPolicy {

    /**
     * Key under which the enable policy is looked up.
     */
    public static final String jsEnablePolicy = "formEnablePolicy";

    public abstract void enable(View v, boolean enable);

}
