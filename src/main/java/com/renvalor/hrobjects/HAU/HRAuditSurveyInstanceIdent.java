/*
 * Identifies an audit instance by its rule identity plus its reference date, so two surveys of the
 * same rule on the same date compare equal. toString joins the rule text and the date, formatted
 * as yyyy-MM-dd, with a slash, and hashCode hashes that text.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.string.StringUtilities;

import java.util.Arrays;

/**
 * Un'istanza di un audit è identificata dalla regola e dalla data di riferimento.
 *
 */
public class HRAuditSurveyInstanceIdent {
    private HRAuditRuleIdent rule_ident;
    private IHRDate reference_date;

    public HRAuditSurveyInstanceIdent(HRAuditSurvey src) {
        rule_ident = src.getRuleIdent();
        reference_date = src.reference_date;
    }

    public String toString() {
        return StringUtilities.join("/", Arrays.asList(rule_ident.toString(), reference_date.toString("yyyy-MM-dd")));
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof HRAuditSurveyInstanceIdent) {
            HRAuditSurveyInstanceIdent id = (HRAuditSurveyInstanceIdent)o;
            // Equality compares the rule identity and the date objects directly, while hashCode
            // uses the joined text.
            result = rule_ident.equals(id.rule_ident) && reference_date.equals(id.reference_date);
        }
        return result;
    }

}
