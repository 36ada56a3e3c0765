/*
 * Describes one timesheet item: an item number, ten string getters getEnt1 to getEnt10, and three
 * nested enums that classify items. ItemKind and ServerSource map to one-letter codes and
 * ItemStatus to integer app codes 1 to 4, and every lookup from a code returns null for an unknown
 * value. ServerSource also turns each source into a localized label through a Context.
 */
package com.renvalor.hrinterfaces.GTL;

import android.content.Context;

import com.renvalor.hrinterfaces.R;

/**
 * Timesheet Item Data Interface
 */
public interface IHRTimesheetItemData {

    int getItemNr();
    String getEnt1();
    String getEnt2();
    String getEnt3();
    String getEnt4();
    String getEnt5();
    String getEnt6();
    String getEnt7();
    String getEnt8();
    String getEnt9();

    String getEnt10();

    /**
     * Codes don't all match the names' initials: Overtime is "S" and Unproductive is "A", so
     * conversion must go through fromHRCode rather than the constant name.
     */
    enum ItemKind {
        Ordinary("O"),
        Overtime("S"),
        Unproductive("A"),
        Event("E");

        private final String code;
        ItemKind (String c) {
            this.code = c;
        }
        public String getHRcode() {
            return code;
        }
        /**
         * A null code throws NullPointerException from the String switch; an unknown letter
         * returns null.
         */
        public static ItemKind fromHRCode(String code) {
            switch (code) {
                case "O": return Ordinary;
                case "S": return Overtime;
                case "A": return Unproductive;
                case "E": return Event;
                default: return null;
            }
        }

        public static String getHRcodeTYPE() {
            return "";
        }
    }

    /**
     * App codes run 1 to 4 in declaration order, one above ordinal(); for example, Server has
     * ordinal 2 and code 3.
     */
    enum ItemStatus {
        Precompiled (1),
        Locked (2),
        Server (3),
        Local (4);

        private final int code;
        ItemStatus(int c) {
            this.code = c;
        }
        public int getAppCode() {
            return code;
        }
        /**
         * Values outside 1 to 4, including 0, return null.
         */
        public static ItemStatus fromAppCode(int appCode) {
            switch (appCode) {
                case 1: return Precompiled;
                case 2: return Locked;
                case 3: return Server;
                case 4: return Local;
            }
            return null;
        }

        public static int getAppCodeTYPE() {
            return 0;
        }
    }

    /**
     * Twelve sources, each with a distinct one-letter code; several letters differ from the names,
     * for example ProductionStamps is "G" and TandA is "P".
     */
    enum ServerSource {
        CalendarAssignment ("C"),
        ExternalProcedures ("E"),
        ProductionStamps ("G"),
        ManualInput ("J"),
        ZScheduling ("K"),
        TandA ("P"),
        WfTimesheet ("S"),
        Terminal ("T"),
        Virtual ("V"),
        WfTeamwork ("W"),
        ZTravel ("Z"),
        HumanResources ("R");

        private final String code;
        ServerSource(String c) {
            this.code = c;
        }
        public String getCode() {
            return code;
        }
        /**
         * Inverse of getCode for all twelve letters; lowercase or other strings give null, and a
         * null string throws NullPointerException.
         */
        public static ServerSource fromCode(String code) {
            switch (code) {
                case "C": return CalendarAssignment;
                case "E": return ExternalProcedures;
                case "G": return ProductionStamps;
                case "J": return ManualInput;
                case "K": return ZScheduling;
                case "P": return TandA;
                case "S": return WfTimesheet;

                case "T": return Terminal;
                case "V": return Virtual;
                case "W": return WfTeamwork;
                case "Z": return ZTravel;
                case "R": return HumanResources;
                default: return null;
            }
        }
        /**
         * Overloads rather than overrides Object.toString, so string concatenation still yields
         * the constant name; this version resolves one string resource per constant.
         */
        public String toString(Context context) {
            switch (this)  {
                case CalendarAssignment:
                    return context.getString(R.string.srvsrc_calendar_assignment);
                case ExternalProcedures:
                    return context.getString(R.string.srvsrc_external_procedures);
                case ProductionStamps:
                    return context.getString(R.string.srvsrc_production_stamps);
                case ManualInput:
                    return context.getString(R.string.srvsrc_manual_input);
                case ZScheduling:
                    return context.getString(R.string.srvsrc_z_scheduling);
                case TandA:
                    return context.getString(R.string.srvsrc_tanda);
                case WfTimesheet:
                    return context.getString(R.string.srvsrc_timesheet);

                case Terminal:
                    return context.getString(R.string.srvsrc_terminal);
                case Virtual:
                    return context.getString(R.string.srvsrc_virtual);
                case WfTeamwork:
                    return context.getString(R.string.srvsrc_teamwork);
                case ZTravel:
                    return context.getString(R.string.srvsrc_z_travel);
                case HumanResources:
                    return context.getString(R.string.srvsrc_z_human_resources);
            }
            // Every constant has a case above, so this fallback, which returns the constant name
            // through Enum.toString, is reached only by a constant added without a case.
            return toString();
        }

        /**
         * Returns an empty String regardless of constant.
         */
        public static String getCodeTYPE() {
            return "";
        }
    }
}
