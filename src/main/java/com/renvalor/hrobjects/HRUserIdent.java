/*
 * Wraps a single user id as a value object whose equality and hash come from that id alone, and
 * exposes it through the generic accessors.
 */
package com.renvalor.hrobjects;

import com.renvalor.hrinterfaces.IHRUserIdent;

/**
 * Application user identifier
 */
public class HRUserIdent implements IHRUserIdent {

    protected int user_id;

    public HRUserIdent(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public int getUserId() {
        return this.user_id;
    }

    /**
     * Objects that are not HRUserIdent instances compare unequal even when they hold the same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HRUserIdent)) {
            return false;
        }
        HRUserIdent dao = (HRUserIdent) obj;
        return this.user_id == dao.user_id;
    }

    @Override
    public int hashCode() {
        return this.user_id;
    }

    @Override
    public int getGenericValueUserId() {
        return getUserId();
    }

    /**
     * A user identifier carries no company, employee or subject, so these generic values are empty
     * strings.
     */
    @Override
    public String getGenericValueCompanyId() {
        return "";
    }

    @Override
    public String getGenericValueEmployeeId() {
        return "";
    }

    @Override
    public String getGenericValueSubjectId() {
        return "";
    }
}
