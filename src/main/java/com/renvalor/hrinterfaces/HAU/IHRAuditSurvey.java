/*
 * Survey states as enums: a display status with only an app code, plus completion and deletion
 * source. Completion and deletion source each map between an app code, an HR string code and a
 * localized label. Status also offers a coarser label and color for clickable list items. Reverse
 * lookups on Completion and DeletionSource fall back to Unspecified.
 */
package com.renvalor.hrinterfaces.HAU;

import android.content.Context;

import com.renvalor.hrinterfaces.R;

public interface IHRAuditSurvey {

    /**
     * Known only by app codes 1 to 5. It has no HR code and no fromAppCode, so a stored code maps
     * back only by comparing getAppCode against the values.
     */
    enum Status
    {
        Expired(1),
        InProgress(2),
        Confirmed(3),
        Canceled(4),
        Future(5);

        private final int app_code;
        public int getAppCode() {return app_code;}

        /**
         * Each of the five constants has a case; the default branch never runs with these values
         * but is needed so desc is definitely assigned for the compiler.
         */
        public String toString( Context context )
        {
            String desc;
            switch (this){
                case Expired:
                    desc = context.getString(R.string.survey_status_expired);
                    break;
                case Confirmed:
                    desc = context.getString(R.string.survey_status_confirmed);
                    break;
                case InProgress:
                    desc = context.getString(R.string.survey_status_inprogress);
                    break;
                case Canceled:
                    desc = context.getString(R.string.survey_status_canceled);
                    break;
                case Future:
                    desc = context.getString(R.string.survey_status_future);
                    break;
                default:
                    desc = "";
            }
            return desc;
        }

        /**
         * Each constant maps to its own color resource; as in toString, default only keeps color
         * definitely assigned.
         */
        public int getColor(Context context)
        {
            int color;
            switch (this){
                case Expired:
                    color = context.getResources().getColor(R.color.survey_status_expired);
                    break;
                case Confirmed:
                    color = context.getResources().getColor(R.color.survey_status_confirmed);
                    break;
                case InProgress:
                    color = context.getResources().getColor(R.color.survey_status_inprogress);
                    break;
                case Canceled:
                    color = context.getResources().getColor(R.color.survey_status_canceled);
                    break;
                case Future:
                    color = context.getResources().getColor(R.color.survey_status_future);
                    break;
                default:
                    color = 0;
                    break;
            }
            return color;
        }

        /**
         * Coarser label than toString: Expired and InProgress both read as the to-be-confirmed
         * text, Canceled keeps its label, and Confirmed and Future return an empty string.
         */
        public String toClickableItemString(Context context) {
            switch (this){
                case Expired:
                case InProgress:
                    return context.getString(R.string.survey_status_to_be_confirmed);
                case Canceled:
                    return context.getString(R.string.survey_status_canceled);
                default:
                    return "";
            }
        }

        /**
         * Pairs with toClickableItemString: Expired and InProgress take the in-progress color,
         * Canceled takes the expired color, and Confirmed and Future get 0, a transparent ARGB
         * value.
         */
        public int getClickableItemColor(Context context) {
            int color;
            switch (this){
                case Expired:
                case InProgress:
                    color = context.getResources().getColor(R.color.survey_status_inprogress);
                    break;
                case Canceled:
                    color = context.getResources().getColor(R.color.survey_status_expired);
                    break;
                default:
                    color = 0;
                    break;
            }

            return color;
        }


        /**
         * One-argument constructor: with no HR code, Status has no getHRcode or fromHRcode.
         */
        Status(int app_code_value)
        {
            app_code = app_code_value;
        }
    }

    /**
     * Completion with app codes 1 to 3 and one-letter HR codes.
     */
    enum Completion
    {
        Unspecified(0,""),
        NotStarted(1, HR_Completion_NotStarted),
        InProgress(2, HR_Completion_InProgress),
        Finished(3, HR_Completion_Finished);

        private final int app_code;
        public int getAppCode() {return app_code;}
        /**
         * Example: 3 returns Finished, while 0, 4 or a negative number returns Unspecified.
         */
        public static Completion fromAppCode(int code)
        {
            switch (code)
            {
                case 1:
                    return NotStarted;
                case 2:
                    return InProgress;
                case 3:
                    return Finished;
                default:
                    return Completion.Unspecified;
            }
        }

        private final String hr_code;
        public String getHRcode() {return hr_code;}
        /**
         * A null code throws NullPointerException. Letters are per enum: "C" is Finished here but
         * Customer in IHRAuditRule.InspType, so a code must be decoded with the enum it came from.
         */
        public static Completion fromHRcode(String code)
        {
            switch (code)
            {
                case HR_Completion_NotStarted:
                    return NotStarted;
                case HR_Completion_InProgress:
                    return InProgress;
                case HR_Completion_Finished:
                    return Finished;
                default:
                    return Completion.Unspecified;
            }
        }

        /**
         * The context is only used for the three named values; Unspecified returns an empty
         * string.
         */
        public String toString( Context context )
        {
            String desc;
            switch (this){
                case NotStarted:
                    desc = context.getString(R.string.audit_progress_type_state_notstarted);
                    break;
                case InProgress:
                    desc = context.getString(R.string.audit_progress_type_state_inprogress);
                    break;
                case Finished:
                    desc = context.getString(R.string.audit_progress_type_state_finished);
                    break;
                default:
                    desc = "";
            }
            return desc;
        }

        /**
         * These give the codes Unspecified carries, 0 and the empty string.
         */
        public static int getAppCodeTYPE() {return 0;}

        public static String getHRcodeTYPE() {return "";}

        Completion(int app_code_value, String hr_code_value)
        {
            app_code = app_code_value;
            hr_code = hr_code_value;
        }
    }

    /**
     * Deletion source with app codes 1 and 2 and HR codes "M" and "A".
     */
    enum DeletionSource
    {
        Unspecified(0,""),
        Manual(1, HR_DeletionSource_Manual),
        Automatic(2, HR_DeletionSource_Automatic);

        private final int app_code;
        public int getAppCode() {return app_code;}
        public static DeletionSource fromAppCode(int code)
        {
            switch (code)
            {
                case 1:
                    return Manual;
                case 2:
                    return Automatic;
                default:
                    return DeletionSource.Unspecified;
            }
        }

        private final String hr_code;
        public String getHRcode() {return hr_code;}
        /**
         * A null code throws NullPointerException; an unknown letter returns Unspecified.
         */
        public static DeletionSource fromHRcode(String code)
        {
            switch (code)
            {
                case HR_DeletionSource_Manual:
                    return Manual;
                case HR_DeletionSource_Automatic:
                    return Automatic;
                default:
                    return DeletionSource.Unspecified;
            }
        }

        /**
         * Manual and Automatic need a non-null context; Unspecified returns an empty string
         * without it.
         */
        public String toString( Context context )
        {
            String desc;
            switch (this){
                case Manual:
                    desc = context.getString(R.string.audit_canc_origin_type_state_manual);
                    break;
                case Automatic:
                    desc = context.getString(R.string.audit_canc_origin_type_state_automatic);
                    break;
                default:
                    desc = "";
            }
            return desc;
        }

        /**
         * Same default codes as Unspecified: 0 and the empty string.
         */
        public static int getAppCodeTYPE() {return 0;}

        public static String getHRcodeTYPE() {return "";}

        DeletionSource(int app_code_value, String hr_code_value)
        {
            app_code = app_code_value;
            hr_code = hr_code_value;
        }
    }


    /**
     * HR codes for Completion; fromHRcode uses them as case labels, so they must stay compile-time
     * constants and distinct.
     */
    String HR_Completion_NotStarted = "D";
    String HR_Completion_InProgress = "I";
    String HR_Completion_Finished   = "C";

    /**
     * HR codes for DeletionSource; each enum decodes only its own letters, so "A" here is
     * independent of the InspType Company letter "A".
     */
    String HR_DeletionSource_Manual    = "M";
    String HR_DeletionSource_Automatic = "A";

}
