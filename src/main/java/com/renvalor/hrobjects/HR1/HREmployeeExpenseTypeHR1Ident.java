package com.renvalor.hrobjects.HR1;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1Ident;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HREmpIdent;

import java.util.Arrays;

/**
 * Identifies an expense type by employee and expense_id only.
 */
public class HREmployeeExpenseTypeHR1Ident implements IHREmployeeExpenseTypeHR1Ident {

    private HREmpIdent empIdent;
    private String expense_id;

    // Constructor to initialize the fields
    public HREmployeeExpenseTypeHR1Ident(HREmpIdent empIdent, String expense_id) {
        this.empIdent = empIdent;
        this.expense_id = expense_id;
    }

    @Override
    public IHREmpIdent getEmpIdent() {
        return empIdent;
    }

    @Override
    public String getExpenseId() {
        return expense_id;
    }

    /**
     * Uses the same two fields as equals, so equal idents give equal hashes.
     */
    @Override
    public int hashCode() {
        // To combine the hash codes of all fields
        return Arrays.hashCode(new Object[] { empIdent, expense_id });
    }

    @Override
    public boolean equals(Object obj) {
        // Check if it is an instance of HREmployeeExpenseTypeHR1Ident
        if (!(obj instanceof HREmployeeExpenseTypeHR1Ident)) return false;

        HREmployeeExpenseTypeHR1Ident other = (HREmployeeExpenseTypeHR1Ident) obj;

        // Compare each field using StringUtilities.Equal for strings
        return getEmpIdent().equals(other.getEmpIdent()) &&
               StringUtilities.Equal(getExpenseId(), other.getExpenseId());
    }

    /**
     * The key is the hash, so two distinct idents can share a key.
     */
    @Override
    public int getKey() {
        return hashCode();
    }
}
