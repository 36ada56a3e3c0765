package com.renvalor.hrinterfaces;

import android.content.Context;

public interface IHRCarInfo {

    /**
     * @note you **must** keep two codes: first **must** be the ids in AppModel.XML resources
     * @note this because we must be able to work out either input spinner position (app code) or data type for Employees_Car.usCrc_RefTrc column
     * reminder: always SEEK BY CODE (hr code or app code) to assign the descriptions
     */
    enum TransmissionType {
        Manual("M", 1),
        Automatic("A", 2),
        Unspecified("", 0);

        //** Statics **//

        public static int getAppCodeTYPE() { return 0; }

        /**
         * @return the transmission type **defined by the app** (if you know the type code in the app, then you know "this" method return value)
         * @note this **is neither** the code in the database, **nor** an index, however this code uniquely identify the enum instance and the app code must be **unique** for every single enum instance
         * @note this code must be returned by spinner selection in order to store
         * @note from app code we retrieve both spinner selection item number and the value to store for Android Car entry
         * @note **must not** be an index, but a constant, hence it is **safe** to move up and move down the spinner items
         */
        public static TransmissionType fromAppCode(int appCode) {
            // The cases follow the constructors' app codes; any other value, including 0, gives
            // Unspecified.
            switch (appCode) {
                case 1:
                    return Manual;
                case 2:
                    return Automatic;
                default:
                    return Unspecified;
            }
        }

        /**
         * @param HRcode get a string from the database (that is the code stored in ERM server)
         * @return returns the transmission type from ERM server code (can be 1 char long only)
         */
        public static TransmissionType fromHRcode(String HRcode) {
            // A switch on a String throws NullPointerException on null, so callers must pass at
            // least an empty string; unknown or empty codes give Unspecified.
            switch (HRcode) {
                case "M":
                    return Manual;
                case "A":
                    return Automatic;
                default:
                    return Unspecified;
            }
        }

        /**
         * Localized label; every value outside Manual and Automatic falls back to the unspecified
         * text.
         */
        public String toString(Context context) {
            switch (this) {
                case Manual:
                    return context.getString(R.string.transmission_manual);
                case Automatic:
                    return context.getString(R.string.transmission_automatic);
                default:
                    return context.getString(R.string.transmission_unspecified);
            }
        }

        //** Construction **//

        private TransmissionType(String hr_code, int app_code) { this.hrCode = hr_code;  this.appCode = app_code; }

        //** Getters and Setters **//

        public int getAppCode() { return appCode; }

        //** Variables **//

        private final String hrCode;
        /**
         * Stable app code that identifies the constant; it is kept apart from spinner positions so
         * items can be reordered.
         */
        private final int appCode;
    }
}
