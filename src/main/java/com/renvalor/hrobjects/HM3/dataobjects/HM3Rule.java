/*
 * Holds a rule received from a web service as a code plus a description. Identity, equality and
 * hashing all rest on the code alone, while the description drives sorting and display. A
 * placeholder rule built by empty() shows a localized text instead of its description.
 */
package com.renvalor.hrobjects.HM3.dataobjects;

import android.content.Context;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HM3.IHM3Rule;
import com.renvalor.hrobjects.R;

import java.util.Comparator;

import org.json.JSONException;

public class HM3Rule implements IHM3Rule
{
    // costanti

    public final static String JSON_ARRAY = "rulesList";
    public final static String JSON_rule_id = "ruleCode";
    public final static String JSON_description = "ruleDesc";

    public static final String JSON_MANDATORY_RULE = "mandatoryRule";

    /**
     * Id that marks the placeholder rule; getItemViewTitle compares against it to choose the
     * localized text instead of the description.
     */
    public final static String EMPTY_RULE_ID = "";


    // funzioni

    private String rule_id;
    private String description;


    public HM3Rule()
    {
    }


    /**
     * Used by clone; both fields are immutable strings, so sharing them leaves the copy
     * independent of the source.
     */
    private HM3Rule(HM3Rule source)
    {
        this.rule_id = source.rule_id;
        this.description = source.description;
    }

    public String getRuleId()
    {
        return rule_id;
    }

    public String getDescription()
    {
        return description;
    }

    public void emptyValues()
    {
        rule_id = "";
        description = "";
    }

    public String toString()
    {
        return rule_id;
    }

    /**
     * The hash comes from toString, which is the rule id, matching equals, which also compares ids
     * only. Two rules with the same code but different descriptions are therefore equal and hash
     * alike.
     */
    public int hashCode()
    {
        return this.toString().hashCode();
    }

    public boolean equals(Object other)
    {
        return other instanceof HM3Rule && StringUtilities.Equal(((HM3Rule) other).rule_id, rule_id);
    }

    public HM3Rule clone()
    {
        return new HM3Rule(this);
    }

    /**
     * Overwrites both fields from the web-service object; a failure while reading either key
     * propagates as JSONException.
     */
    public void fromWebServiceValues(JSONObjectExt jsonRule) throws JSONException
    {
        rule_id = jsonRule.getString(JSON_rule_id);
        description = jsonRule.getString(JSON_description);
    }

    /**
     * Clears the fields, then sets the id to EMPTY_RULE_ID so getItemViewTitle recognizes the
     * result as the placeholder.
     */
    public static HM3Rule empty()
    {
        HM3Rule result = new HM3Rule();
        result.emptyValues();
        result.rule_id = EMPTY_RULE_ID;
        return result;
    }

    public String getItemIdentityValue()
    {
        return rule_id;
    }

    public String getItemViewShortTitle(Context context)
    {
        return getItemViewTitle(context);
    }

    public String getItemViewTitle(Context context)
    {
        return StringUtilities.Equal(rule_id, EMPTY_RULE_ID) ? context.getString(R.string.hm3_empty_rule_description) : description;
    }

    public static Comparator<HM3Rule> getComparator()
    {
        return new Comparator<HM3Rule>()
        {
            @Override
            public int compare(HM3Rule item1, HM3Rule item2)
            {
                // Orders by description, ignoring case, because both sides are lowercased first;
                // for example "beta" sorts after "Alpha".
                return item1.description.toLowerCase().compareTo(item2.description.toLowerCase());
            }
        };
    }

}
