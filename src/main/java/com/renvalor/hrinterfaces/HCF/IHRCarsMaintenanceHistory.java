/*
 * Holds the two code enums of a car maintenance record. StopType describes whether the car was
 * stopped and whether a replacement was given. Origin tells whether the maintenance started from a
 * deadline, failure, accident or neither. Every lookup falls back to Unknown instead of null. Each
 * enum renders a localized label through an Android Context.
 */
package com.renvalor.hrinterfaces.HCF;

import android.content.Context;

import com.renvalor.hrinterfaces.R;

public interface IHRCarsMaintenanceHistory {
    public enum StopType {
        /**
         * The HR code equals each constant's ordinal, 0 to 3.
         */
        Unknown(0),
        StopNoReplacement(1),
        StopWithReplacement(2),
        NoStop(3);


        private final int hr_code;

        public static int getHRcodeTYPE() { return 0; }

        StopType(final int hr_code) {
            this.hr_code = hr_code;
        }

        public int getHRcode() { return this.hr_code; }

        /**
         * Any value outside 0 to 3, for example 7 or -1, returns Unknown, so callers never get
         * null here.
         */
        public static IHRCarsMaintenanceHistory.StopType fromHRcode(final int hr_code) {
            switch (hr_code) {
                case 0: return Unknown;
                case 1: return IHRCarsMaintenanceHistory.StopType.StopNoReplacement;
                case 2: return IHRCarsMaintenanceHistory.StopType.StopWithReplacement;
                case 3: return IHRCarsMaintenanceHistory.StopType.NoStop;
            }
            return IHRCarsMaintenanceHistory.StopType.Unknown;
        }

        /**
         * Unknown has no case of its own and reaches the default, which returns the unknown-stop
         * label.
         */
        public String toString(Context ctx) {
            switch (this) {
                case StopNoReplacement:     return ctx.getString(R.string.cars_maintenance_stop_no_replacement);
                case StopWithReplacement:   return ctx.getString(R.string.cars_maintenance_stop_with_replacement);
                case NoStop:                return ctx.getString(R.string.cars_maintenance_no_stop);
                default:                    return ctx.getString(R.string.cars_maintenance_unknown_stop);
            }
        }
    }

    public enum Origin {
        /**
         * Unknown carries app code 0 and HR code "MAN", so a record with no specific origin still
         * writes back a real HR code.
         */
        Unknown(0, "MAN"),
        Deadline(1, "SCA"),
        Failure(2, "GUA"),
        Accident(3, "INC");

        private final int app_code;
        private final String hr_code;

        public static int getAppCodeTYPE() { return 0; }
        public static String getHRcodeTYPE() { return ""; }

        Origin(final int app_code, final String hr_code) {
            this.app_code = app_code;
            this.hr_code = hr_code;
        }

        public int getAppCode() { return this.app_code; }
        public String getHRcode() { return this.hr_code; }

        /**
         * Unrecognized codes return Unknown, which is the same result as "MAN". A null argument
         * still throws NullPointerException in the String switch.
         */
        public static IHRCarsMaintenanceHistory.Origin fromHRcode(final String hr_code) {
            switch (hr_code) {
                case "MAN": return Unknown;
                case "SCA": return IHRCarsMaintenanceHistory.Origin.Deadline;
                case "GUA": return IHRCarsMaintenanceHistory.Origin.Failure;
                case "INC": return IHRCarsMaintenanceHistory.Origin.Accident;
            }
            return IHRCarsMaintenanceHistory.Origin.Unknown;
        }

        /**
         * 0 has no case but falls through to Unknown, so 0 and any out-of-range code, for example
         * 9, give the same result.
         */
        public static IHRCarsMaintenanceHistory.Origin fromAppCode(final int app_code) {
            switch (app_code) {
                case 1: return IHRCarsMaintenanceHistory.Origin.Deadline;
                case 2: return IHRCarsMaintenanceHistory.Origin.Failure;
                case 3: return IHRCarsMaintenanceHistory.Origin.Accident;
            }
            return IHRCarsMaintenanceHistory.Origin.Unknown;
        }

        /**
         * Unknown and default share one branch, so it also catches any constant added later
         * without its own label.
         */
        public String toString(Context ctx) {
            switch (this) {
                case Deadline: return ctx.getString(R.string.cars_maintenance_deadline_source);
                case Failure:  return ctx.getString(R.string.cars_maintenance_failure_source);
                case Accident: return ctx.getString(R.string.cars_maintenance_accident_source);

                case Unknown:
                default:
                    return ctx.getString(R.string.cars_maintenance_unknown_source);
            }
        }
    }
}
