/*
 * Audit report status kept in three forms: an integer app code, a one-letter HR code, and a
 * localized label and color read from resources. The two static lookups turn either code back into
 * a Status, falling back to Unspecified instead of failing.
 */
package com.renvalor.hrinterfaces.HAU;

import android.content.Context;

import com.renvalor.hrinterfaces.R;

public interface IHRAuditReporting {
    /**
     * These must stay compile-time constants, since fromHRcode uses them as switch case labels.
     */
    String HR_Status_Draft = "Z";
    String HR_Status_Sent = "N";

    enum Status
    {
        Unspecified(0,""),
        Draft(1, HR_Status_Draft),
        Sent(2, HR_Status_Sent);

        private final int app_code;
        public int getAppCode() {return app_code;}
        /**
         * Only 1 and 2 match; any other value, such as 0 or 7, returns Unspecified.
         */
        public static Status fromAppCode(int code)
        {
            switch (code)
            {
                case 1:
                    return Status.Draft;
                case 2:
                    return Status.Sent;
                default:
                    return Status.Unspecified;
            }
        }

        private final String hr_code;
        public String getHRcode() {return hr_code;}
        /**
         * A null code throws NullPointerException from the String switch; an unknown letter such
         * as "X" returns Unspecified.
         */
        public static Status fromHRcode(String code)
        {
            switch (code)
            {
                case HR_Status_Draft:
                    return Status.Draft;
                case HR_Status_Sent:
                    return Status.Sent;
                default:
                    return Status.Unspecified;
            }
        }

        public String toString( Context context)
        {
            String desc;
            switch (this){
                case Draft:
                    desc = context.getString(R.string.audit_status_draft);
                    break;
                case Sent:
                    desc = context.getString(R.string.audit_status_sent);
                    break;
                // Unspecified lands here and gets an empty label without using the context.
                default:
                    desc = "";
            }
            return desc;
        }

        public int getColor(Context context)
        {
            int color;
            switch (this){
                case Draft:
                    color = context.getResources().getColor(R.color.audit_status_draft);
                    break;
                case Sent:
                    color = context.getResources().getColor(R.color.audit_status_sent);
                    break;
                // Unspecified gets 0, which as an ARGB int is fully transparent.
                default:
                    color = 0;
                    break;
            }
            return color;
        }

        /**
         * These return the app code and HR code that Unspecified carries, 0 and the empty string.
         */
        public static int getAppCodeTYPE() {return 0;}

        public static String getHRcodeTYPE() {return "";}

        Status(int app_code_value, String hr_code_value)
        {
            app_code = app_code_value;
            hr_code = hr_code_value;
        }
    }

}
