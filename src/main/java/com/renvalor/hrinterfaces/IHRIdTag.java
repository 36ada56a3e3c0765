package com.renvalor.hrinterfaces;

public interface IHRIdTag {

    //** Type **//

    // @formatter:off
    /**
     * @note you **must** keep two codes: first **must** be 1+ the ids in AppModel.XML resources
     * @note this because we must be able to work out either input spinner position (app code) or data type for ERM TagTyp_Mng column
     * reminder: always SEEK BY CODE (hr code or app code) to assign the descriptions
     */
    enum TokenType {
        // @formatter:on
        Unspecified(0, "9", ""),
        /**
         * NFC is the only type with a GTL code; all others carry an empty GTL code.
         */
        NFC(1, "3", "1"),
        BadgeRenvalor(2, "1", ""),
        BadgeKronotech(3, "2", ""),
        /**
         * App codes 1 to 5 follow the ERM codes in a different order, for example NFC has app code
         * 1 and ERM code 3.
         */
        NFC_decimal_axesstmc(4, "4", ""),
        MobileTag5(5, "5", "");

        // @formatter:off
        //** statics **//

        public static int getAppCodeTYPE() { return 0; } // also 0
        /**
         * Sample values that only give the column type, char or varchar.
         */
        public static String getHRcodeERM_TYPE() { return ""; } // char/varchar
        public static String getHRcodeGTL_TYPE() { return ""; } // char/varchar

        /**
         * @return the TagType **defined by the app** (if you know the type code in the app, then you know "this" method return value)
         * @note this **is neither** the code in the database (See {@link #getHRcodeERM)}, **nor** an index, however this code uniquely identify the enum instance and the app code must be **unique** for every single enum instance
         * @note this code must be returned by spinner selection in order to store
         * @note from app code we retrieve both spinner selection item number and the value to store for Android TagType entry
         * @note **must not** be an index, but a constant, hence it is **safe** to move up and move down the spinner items
         */
        public static TokenType fromAppCode(int appCode) {
            // Exact inverse of the app codes; any unknown value, including 0, gives Unspecified.
            switch (appCode) {
                case 1:
                    return NFC;
                case 2:
                    return BadgeRenvalor;
                case 3:
                    return BadgeKronotech;
                case 4:
                    return NFC_decimal_axesstmc;
                case 5:
                    return MobileTag5;
                default:
                    return Unspecified;
            }
        }

        /**
         * get a string from the database (that is the code stored in ERM server)
         * @return returns the TagType from ERM server code (can be 1 char long only)
         * @note this code is the same returned by {@link #getHRcodeERM}
         */
        public static TokenType fromHRcodeERM(String HRcode) {
            // A null code throws NullPointerException in the String switch; ERM code 9 and unknown
            // codes both give Unspecified.
            switch (HRcode) {
                case "1":
                    return BadgeRenvalor;
                case "2":
                    return BadgeKronotech;
                case "3":
                    return NFC;
                case "4":
                    return NFC_decimal_axesstmc;
                case "5":
                    return MobileTag5;
                case "9":
                    return Unspecified;
                default:
                    return Unspecified;
            }
        }


        /**
         * @return real code in ERM WebService
         */
        public String getHRcodeERM() { return hr_code_ERM; }

        public String getHRcodeGTL() { return hr_code_GTL; }

        /**
         * Only GTL code 1 is mapped, to NFC; everything else, including empty, gives Unspecified.
         */
        public static TokenType fromHRcodeGTL(String HRcode) {
            switch (HRcode) {
                case "1":
                    return NFC;
                default:
                    return Unspecified;
            }
        }

        public int getAppCode() { return app_code; }

        //** constructor and builder **//

        TokenType(int app_code, String hr_code_ERM, String hr_code_GTL) {
            // App code and both hr codes are fixed per constant and must stay unique, since
            // lookups depend on them.
            this.app_code = app_code;
            this.hr_code_ERM = hr_code_ERM;
            this.hr_code_GTL = hr_code_GTL;
        }

        //** variables **//

        private final String hr_code_GTL;
        private final String hr_code_ERM;
        private final int app_code;

    }
}
