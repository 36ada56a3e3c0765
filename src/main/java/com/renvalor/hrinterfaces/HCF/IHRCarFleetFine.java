/*
 * Defines the lifecycle states of a car fleet fine. Each state carries an int app code from 0 to 5
 * and a one-letter HR code, with Draft using the empty string. The code converts in both
 * directions and renders a localized label from Android string resources. The two reverse lookups
 * treat unknown input differently, as noted on each.
 */
package com.renvalor.hrinterfaces.HCF;

import android.content.Context;

import com.renvalor.hrinterfaces.R;

public interface IHRCarFleetFine {
    public enum FineState {
        /**
         * Draft's HR code is the empty string, so a blank HR value and an explicit draft both map
         * back to Draft.
         */
        Draft(0, ""),
        NotificationReceived(1, "N"),
        Closed(2, "T"),
        Contested(3, "C"),
        Approved(4, "A"),
        UnlockRequested(5, "R");

        private final int app_code;
        private final String hr_code;

        public static int getAppCodeTYPE() { return 0; }
        public static String getHRcodeTYPE() { return ""; }

        FineState(final int app_code, final String hr_code) {
            this.app_code = app_code;
            this.hr_code = hr_code;
        }

        public int getAppCode() {
            return this.app_code;
        }

        /**
         * Any code outside 0 to 5 returns null, for example 6, unlike fromHRcode, which falls back
         * to Draft.
         */
        public static FineState fromAppCode(final int app_code) {
            switch (app_code) {
                case 0:   return Draft;
                case 1:   return NotificationReceived;
                case 2:   return IHRCarFleetFine.FineState.Closed;
                case 3:   return Contested;
                case 4:   return Approved;
                case 5:   return UnlockRequested;
            }
            return null;
        }

        public String getHRcode() {
            return this.hr_code;
        }

        /**
         * An unrecognized letter, for example "X", falls back to Draft rather than null. A null
         * argument throws NullPointerException in the String switch.
         */
        public static FineState fromHRcode(final String hr_code) {
            switch (hr_code) {
                case "":  return Draft;
                case "N": return NotificationReceived;
                case "T": return Closed;
                case "C": return Contested;
                case "A": return Approved;
                case "R": return UnlockRequested;
            }
            return Draft;
        }

        /**
         * This overloads Object.toString and does not override it, so printing a FineState still
         * gives the constant name. Every constant has a case, so the empty-string default is
         * reached only if a new state is added without a label.
         */
        public String toString(Context ctx) {
            switch (this) {
                case Draft:                 return ctx.getString(R.string.carfleet_fine_state_draft);
                case NotificationReceived:  return ctx.getString(R.string.carfleet_fine_state_notification_received);
                case Closed:                return ctx.getString(R.string.carfleet_fine_state_closed);
                case Contested:             return ctx.getString(R.string.carfleet_fine_state_contested);
                case Approved:              return ctx.getString(R.string.carfleet_fine_state_approved);
                case UnlockRequested:       return ctx.getString(R.string.carfleet_fine_state_unlock_requested);
                default:                    return "";
            }
        }
    };
}
