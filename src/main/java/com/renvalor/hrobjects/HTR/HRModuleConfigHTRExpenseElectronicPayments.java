/*
 * Expense module variant whose only change is the module code PAYIMP.
 */
package com.renvalor.hrobjects.HTR;

public class HRModuleConfigHTRExpenseElectronicPayments
        extends HRModuleConfigHTRExpense {
    @Override
    public String getModuleCode( ){
        return "PAYIMP";
    }
}
