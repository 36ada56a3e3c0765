/*
 * Describes an option attached to a step, with a tag, a description localized through a Context
 * and mandatory, enabled and answered flags. Only enabled and answered can be set through this
 * interface.
 */
package com.renvalor.hrinterfaces.operations;

import android.content.Context;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IStepOption {
    @SuppressWarnings("WeakerAccess")
    String OPTION_TYPE_BOOLEAN  = "boolean";
    @SuppressWarnings("WeakerAccess")
    String OPTION_TYPE_INTEGER  = "integer";

    /**
     * StringDef makes lint accept only "boolean" or "integer" where OptionType is used.
     */
    @StringDef({OPTION_TYPE_BOOLEAN, OPTION_TYPE_INTEGER})
    @Retention(RetentionPolicy.SOURCE)
    @interface OptionType {}

    /**
     * Option tags are plain string constants with no matching StringDef, so lint does not restrict
     * values passed to getOptionTag.
     */
    @SuppressWarnings("WeakerAccess")
    String OPTION_TAG_HUT0001   = "HUT0001";
    @SuppressWarnings("WeakerAccess")
    String OPTION_TAG_HUT0002   = "HUT0002";
    @SuppressWarnings("WeakerAccess")
    String OPTION_TAG_HUT0003   = "HUT0003";
    @SuppressWarnings("WeakerAccess")
    String OPTION_TAG_HUT0004   = "HUT0004";

    String getOptionDescription(Context context);

    String getOptionTag();

    void setAnswered(boolean answered);

    void setEnabled(boolean enabled);

    boolean isMandatory();

    boolean isEnabled();

    boolean isAnswered();
}
