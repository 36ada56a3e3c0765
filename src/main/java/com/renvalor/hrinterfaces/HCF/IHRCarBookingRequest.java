/*
 * Maps each car booking request mode to an int app code and a one-letter HR code. Static lookups
 * turn either code back into the mode.
 */
package com.renvalor.hrinterfaces.HCF;

public interface IHRCarBookingRequest {
    public enum RequestMode {
        Managed(1, "S"),
        SelfService(2, "T");

        private final int app_code;
        private final String hr_code;

        public static int getAppCodeTYPE() { return 0; }
        public static String getHRcodeTYPE() { return ""; }

        RequestMode(final int app_code, final String hr_code) {
            this.app_code = app_code;
            this.hr_code = hr_code;
        }

        public int getAppCode() { return this.app_code; }

        /**
         * Codes other than 1 and 2 give null, so for example fromAppCode(3) returns null and the
         * caller must check for it.
         */
        public static IHRCarBookingRequest.RequestMode fromAppCode(final int app_code)
        {
            switch (app_code) {
                case 2:   return SelfService;
                case 1:   return IHRCarBookingRequest.RequestMode.Managed;
            }
            return null;
        }

        public String getHRcode() { return this.hr_code; }

        /**
         * Unknown letters give null. Because Java switches on a String by calling hashCode, a null
         * hr_code throws NullPointerException instead of returning null.
         */
        public static IHRCarBookingRequest.RequestMode fromHRcode(final String hr_code) {
            switch (hr_code) {
                case "T": return SelfService;
                case "S": return IHRCarBookingRequest.RequestMode.Managed;
            }
            return null;
        }
    }
}
