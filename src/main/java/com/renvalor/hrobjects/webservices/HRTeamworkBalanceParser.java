/*
 * Turns one web-service JSON row holding a year of monthly balances into twelve HRBalanceTMW
 * records, one per month, each saved with doReplace. For adjustment types other than Cons and
 * Budget it also stores the adjustment description as an HRAdjustmentsTMW record. One static
 * HRBalanceTMW is reset and reused for every month, and the shared errorInfo stops the loop at the
 * first failure.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.GTL.IHRBalanceTMW;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.GTL.HRAdjustmentsTMW;
import com.renvalor.hrobjects.GTL.HRBalanceTMW;

import org.json.JSONException;

public class HRTeamworkBalanceParser
{
    /**
     * The monthly values are read from the JSON_MINUTE and JSON_FLAG_ADJ keys with an English
     * month name appended.
     */
    private static final String JSON_COMPANY_ID = "idcompany";
    private static final String JSON_EMP_COMPANY = "idcompany_empl";
    private static final String JSON_EMP_ID = "idemploy";
    private static final String JSON_TYPE_ID = "tpinfo";
    private static final String JSON_ADJ_ID = "idcausrt";
    private static final String JSON_ADJ_DESC = "dscausrt";
    private static final String JSON_MINUTE = "minute_";
    private static final String JSON_FLAG_ADJ = "is_ret_";
    /**
     * Indexed by month_idx, so index 0 builds the keys "minute_january" and "is_ret_january"; the
     * order must follow the calendar.
     */
    private static final String[] months = { "january",
            "february", "march", "april", "may", "june", "july", "august", "september", "october", "november", "december" };

    private static HRBalanceTMW balanceTMW;

    public static void parse(JSONObjectExt jso_result, IHRDate requested_year, errorInfo error, int firstRowNr) throws JSONException
    {
        balanceTMW = new HRBalanceTMW();

        // The loop stops before the next month once either doReplace has set the error.
        for(int month_idx=0; month_idx<12 && error.isAllOk();month_idx++)
        {
            int month_val = month_idx+1;

            // Clears the previous month's values, because the same object is reused on every
            // iteration.
            balanceTMW.emptyValues();
            balanceTMW.setTypeId(IHRBalanceTMW.AdjustmentType.fromHRCode(jso_result.getString(JSON_TYPE_ID)));
            // Rows are numbered consecutively from firstRowNr: with firstRowNr 10, january gets
            // row 10 and december row 21.
            balanceTMW.setRowNr(firstRowNr + month_idx);
            balanceTMW.setCompanyId(jso_result.getString(JSON_COMPANY_ID));
            balanceTMW.setStartDate(new HRDate(requested_year.getYear(), month_val, 1));
            // Each record spans its whole month, from day 1 to the last day that
            // HRDate.getLastDayOfMonth gives for the requested year.
            balanceTMW.setEndDate(new HRDate(requested_year.getYear(), month_val, HRDate.getLastDayOfMonth(requested_year.getYear(), month_val )));

            for(IHREntity.EntityType entity_type : IHREntity.EntityType.valuesGTL())
                balanceTMW.setEntityByType(entity_type, entity_type.getJSONValue(jso_result));

            // I dati adjustments si salvano solo se il tipo è diverso da Cons e Budget
            if (balanceTMW.getTypeId() != IHRBalanceTMW.AdjustmentType.Cons &&
                balanceTMW.getTypeId() != IHRBalanceTMW.AdjustmentType.Budget)
            {
                balanceTMW.setAdjustmentId(jso_result.getString(JSON_ADJ_ID));

                // I dati dell'adjustment (desc) sono memorizzati cmq in una tabella lato app
                HRAdjustmentsTMW hrAdjustmentsTMW = new HRAdjustmentsTMW();
                hrAdjustmentsTMW.setAdjustmentId(balanceTMW.getAdjustmentId());
                hrAdjustmentsTMW.setTypeId(balanceTMW.getTypeId());
                hrAdjustmentsTMW.setDescription(jso_result.getString(JSON_ADJ_DESC));
                hrAdjustmentsTMW.doReplace(error);

                // A failed adjustment save breaks out before that month's balance is written.
                if (!error.isAllOk())
                    break;
            }

            balanceTMW.setEmpCompanyId(jso_result.getString(JSON_EMP_COMPANY));
            balanceTMW.setEmpId(jso_result.getString(JSON_EMP_ID));
            // For month_idx 2 this reads the key "minute_march" and converts the minutes to an
            // HRInterval.
            balanceTMW.setMinute(HRInterval.buildFromWebService_Minutes(jso_result.getInt(JSON_MINUTE+months[month_idx])));
            balanceTMW.setIsAdjusted(jso_result.getBoolean(JSON_FLAG_ADJ+months[month_idx]));

            balanceTMW.doReplace(error);
        }
    }
}
