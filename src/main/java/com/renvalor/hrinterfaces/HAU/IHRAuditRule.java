/*
 * Audit rule classifications as two enums, inspection type and element type, each mapping between
 * an integer app code, an HR string code and a localized label. Lookups from either code fall back
 * to Unspecified. InspType also serves as a selectable list item whose title is that label.
 */
package com.renvalor.hrinterfaces.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.ISelectableItem;
import com.renvalor.hrinterfaces.R;

public interface IHRAuditRule {

    /**
     * App codes are 1 to 4 and 9, so 5 to 8 are unused; HR codes are single letters.
     */
    enum InspType implements ISelectableItem  {
        Unspecified(0,""),
        /**
         * The HR_* constants are declared at the end of the interface; this forward use is legal
         * because they are static fields of the enclosing interface, not of this enum.
         */
        Company(1, HR_InspType_Company),
        Customer(2, HR_InspType_Customer),
        Corporate(3,HR_InspType_Corporate),
        Contractor(4,HR_InspType_Contractor),
        Other(9,HR_InspType_Other);

        private final int app_code;
        public int getAppCode() {return app_code;}
        public static InspType fromAppCode(int code)
        {
            switch (code)
            {
                case 1:
                    return Company;
                case 2:
                    return Customer;
                case 3:
                    return Corporate;
                case 4:
                    return Contractor;
                // Other's app code is 9, not 5; fromAppCode(5) returns Unspecified.
                case 9:
                    return Other;
                default:
                    return InspType.Unspecified;
            }
        }

        private final String hr_code;
        public String getHRcode() {return hr_code;}
        /**
         * A null code throws NullPointerException from the String switch. Letters are only
         * meaningful within one enum: "Z" decodes here to Other, while IHRAuditReporting reads "Z"
         * as Draft.
         */
        public static InspType fromHRcode(String code)
        {
            switch (code)
            {
                case HR_InspType_Company:
                    return Company;
                case HR_InspType_Customer:
                    return Customer;
                case HR_InspType_Corporate:
                    return Corporate;
                case HR_InspType_Contractor:
                    return Contractor;
                case HR_InspType_Other:
                    return Other;
                default:
                    return InspType.Unspecified;
            }
        }

        public String toString( Context context )
        {
            String desc;

            // A null context returns an empty label for every value, so getItemViewTitle also
            // tolerates null.
            if( context == null )
                return "";

            switch (this){
                case Company:
                    desc = context.getString(R.string.audit_insp_type_state_company);
                    break;
                case Customer:
                    desc = context.getString(R.string.audit_insp_type_state_customer);
                    break;
                case Corporate:
                    desc = context.getString(R.string.audit_insp_type_state_corporate);
                    break;
                case Contractor:
                    desc = context.getString(R.string.audit_insp_type_state_contractor);
                    break;
                case Other:
                    desc = context.getString(R.string.audit_insp_type_state_other);
                    break;
                // Unspecified ends here with an empty label.
                default:
                    desc = "";
            }
            return desc;
        }

        /**
         * Uses toString(Context), so the list shows the localized label rather than the constant
         * name such as "Company".
         */
        @Override
        public String getItemViewTitle(Context context) {
            return this.toString(context);
        }

        /**
         * Each value shows only a title: both flags are false and their texts are empty strings.
         */
        @Override
        public boolean hasItemViewSubtitle() {
            return false;
        }

        @Override
        public String getItemViewSubtitle(Context context) {
            return "";
        }

        @Override
        public boolean hasItemViewDescription() {
            return false;
        }

        @Override
        public String getItemViewDescription(Context context) {
            return "";
        }

        /**
         * These give the codes Unspecified carries, 0 and the empty string.
         */
        public static int getAppCodeTYPE() {return 0;}

        public static String getHRcodeTYPE() {return "";}

        InspType(int app_code_value, String hr_code_value)
        {
            app_code = app_code_value;
            hr_code = hr_code_value;
        }
    }

    /**
     * Element type with app codes 1 and 2 and four-letter HR codes; unlike InspType, it is not an
     * ISelectableItem.
     */
    enum ElemType {
        Unspecified(0,""),
        Other(1, HR_ElemType_Other),
        Equipment(2, HR_ElemType_Equipment);

        private final int app_code;
        public int getAppCode() {return app_code;}
        public static ElemType fromAppCode(int code)
        {
            switch (code)
            {
                case 1:
                    return Other;
                case 2:
                    return Equipment;
                default:
                    return ElemType.Unspecified;
            }
        }

        private final String hr_code;
        public String getHRcode() {return hr_code;}
        /**
         * A null code throws NullPointerException; any code other than the two HR_ElemType
         * constants returns Unspecified.
         */
        public static ElemType fromHRcode(String code)
        {
            switch (code)
            {
                case HR_ElemType_Other:
                    return Other;
                case HR_ElemType_Equipment:
                    return Equipment;
                default:
                    return ElemType.Unspecified;
            }
        }

        public String toString( Context context )
        {
            String desc;
            // There is no null check on context: Other and Equipment need a non-null one, while
            // Unspecified returns an empty string without using it.
            switch (this){
                case Other:
                    desc = context.getString(R.string.audit_elem_type_state_other);
                    break;
                case Equipment:
                    desc = context.getString(R.string.audit_elem_type_state_equipment);
                    break;
                default:
                    desc = "";
            }
            return desc;
        }

        public static int getAppCodeTYPE() {return 0;}

        public static String getHRcodeTYPE() {return "";}

        ElemType(int app_code_value, String hr_code_value)
        {
            app_code = app_code_value;
            hr_code = hr_code_value;
        }
    }

    /**
     * HR codes for InspType; as case labels in fromHRcode, they must be compile-time constants and
     * distinct from one another.
     */
    String HR_InspType_Company = "A";
    String HR_InspType_Customer = "C";
    String HR_InspType_Corporate = "O";
    String HR_InspType_Contractor = "P";
    String HR_InspType_Other = "Z";

    /**
     * HR codes for ElemType, also used as case labels in its fromHRcode.
     */
    String HR_ElemType_Other = "OTHR";
    String HR_ElemType_Equipment = "ATTR";

}
