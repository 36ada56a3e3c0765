/*
 * Defines a user's car fleet driver status, from Disabled through pending registration to managed
 * or self-service reservation. Each status has an int app code and a one-letter HR code. The S and
 * T letters match IHRCarBookingRequest.RequestMode.
 */
package com.renvalor.hrinterfaces.HCF;

public interface IHRUserConfigHCF {
    public enum DriverType {
        Disabled(0, "N"),
        RegistrationPending(1, "R"),
        ManagedReservation(2, "S"),
        SelfServiceReservation(3, "T");

        private final int app_code;
        private final String hr_code;

        public static int getAppCodeTYPE() { return 0; }
        public static String getHRcodeTYPE() { return ""; }

        DriverType(final int app_code, final String hr_code) {
            this.app_code = app_code;
            this.hr_code = hr_code;
        }

        public int getAppCode() {
            return this.app_code;
        }

        /**
         * 0 has no case but falls to Disabled, as does any unknown code such as 4, so this never
         * returns null.
         */
        public static DriverType fromAppCode(final int app_code) {
            switch (app_code) {
                case 1:   return RegistrationPending;
                case 2:   return ManagedReservation;
                case 3:   return IHRUserConfigHCF.DriverType.SelfServiceReservation;
            }
            return IHRUserConfigHCF.DriverType.Disabled;
        }

        public String getHRcode() {
            return this.hr_code;
        }

        /**
         * An unknown letter falls back to Disabled. A null argument throws NullPointerException in
         * the String switch.
         */
        public static DriverType fromHRcode(final String hr_code) {
            switch (hr_code) {
                case "N": return IHRUserConfigHCF.DriverType.Disabled;
                case "R": return RegistrationPending;
                case "S": return IHRUserConfigHCF.DriverType.ManagedReservation;
                case "T": return IHRUserConfigHCF.DriverType.SelfServiceReservation;
            }
            return IHRUserConfigHCF.DriverType.Disabled;
        }
    };
}
