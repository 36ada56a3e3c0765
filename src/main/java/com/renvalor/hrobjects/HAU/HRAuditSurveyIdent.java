/*
 * Wraps a survey's row_uuid as an identity value. Its string form, hash and equality all come from
 * that uuid alone, so it can serve as a key in hash maps and sets.
 */
package com.renvalor.hrobjects.HAU;

/**
 * Identificativo di HRAuditSurvey.
 */
public class HRAuditSurveyIdent {
    private String row_uuid;

    public HRAuditSurveyIdent(HRAuditSurvey src) {
        this.row_uuid = src.row_uuid;
    }

    public String toString() {
        return row_uuid;
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof HRAuditSurveyIdent) {
            HRAuditSurveyIdent id = (HRAuditSurveyIdent)o;
            result = row_uuid.equals(id.row_uuid);
        }
        return result;
    }
}
