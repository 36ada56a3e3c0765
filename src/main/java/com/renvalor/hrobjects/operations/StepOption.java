package com.renvalor.hrobjects.operations;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.operations.IStepOption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A question that a step asks before it can go on, identified by its tag. It is asked either by
 * the step's own checks, which keep the messages that raised it as its description, or by the web
 * service, which sends its description. An enabled option is pending until it is answered.
 */
public abstract class StepOption implements IStepOption
{
    protected String option_tag;
    /**
     * A new option is mandatory and enabled; buildFromJson uses the same defaults for absent keys.
     */
    protected boolean mandatory = true;
    protected boolean answered;
    protected boolean enabled = true;
    protected String description = "";
    /**
     * Set by a generator; when present it is shown instead of description, and toJson does not
     * write it.
     */
    protected errorInfo reasons;
    protected Object value;

    protected StepOption (String option_tag)
    {
        this.option_tag = option_tag;
    }

    @OptionType
    public abstract String getOptionType ();

    /**
     * Builds an option from the values written by toJson or sent by the web service; null for a
     * type this app does not handle.
     */
    public static StepOption buildFromJson (JSONObject json) throws JSONException
    {
        StepOption result = null;
        // Only the boolean type is known here; any other type returns null.
        if (OPTION_TYPE_BOOLEAN.equals (json.getString ("type")))
            result = new StepOption_Boolean (json.getString ("tag"));
        if (result != null) {
            // Keys that are absent take the defaults of a new option.
            result.mandatory = json.optBoolean ("mandatory", true);
            result.answered = json.optBoolean ("answered", false);
            result.enabled = json.optBoolean ("enabled", true);
            result.description = json.optString ("description", "");
            result.value = json.opt ("value");
        }
        return result;
    }

    public JSONObject toJson () throws JSONException
    {
        JSONObject json = new JSONObject ();
        json.put ("tag", option_tag);
        json.put ("type", getOptionType ());
        json.put ("mandatory", mandatory);
        json.put ("answered", answered);
        json.put ("enabled", enabled);
        json.put ("description", description);
        // putOpt leaves the key out for a null value, and json.opt reads an absent key back as
        // null.
        json.putOpt ("value", value);
        return json;
    }

    @Override
    public String getOptionDescription (Context context)
    {
        // Messages from the step's own checks come before the description sent by the web service.
        return reasons != null ? reasons.toString (context, false) : description;
    }

    @Override
    public String getOptionTag () { return option_tag; }

    @Override
    public void setAnswered (boolean answered) { this.answered = answered; }

    @Override
    public void setEnabled (boolean enabled) { this.enabled = enabled; }

    @Override
    public boolean isMandatory () { return mandatory; }

    @Override
    public boolean isEnabled () { return enabled; }

    @Override
    public boolean isAnswered () { return answered; }
}
