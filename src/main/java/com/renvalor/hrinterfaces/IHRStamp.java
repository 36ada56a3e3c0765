/*
 * Describes a stamp as a set of accessors for its direction, type, person, send status, date and
 * time, plus optional production, attendance and position parts, each paired with a has-method.
 * The nested enums translate each classification between an integer app code and a string HR code.
 * The fromAppCode and fromHRcode methods decode, and getAppCode or getHRcode encode. The string
 * constants hold HR-side codes: the three tmb_type values feed the switch in
 * StampType.fromHRcodeERM, and the FLORIGIN values are the same literals that
 * StampSource.fromHRcode matches. Captions come from Android string resources, so those methods
 * need a Context.
 */
package com.renvalor.hrinterfaces;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.hrinterfaces.GTL.IHRStamp_Production;
import com.renvalor.hrinterfaces.TandA.IHRStamp_Attendance;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;

/**
 * A stamp.
 */
public interface IHRStamp {

    /////////////////////////////////////////////////////////////////////////////////////////
    // Enum-eration delle costanti

    /**
     * Stamp kind:
     * <ul>
     *     <li>Original</li>
     *     <li>Rounded</li>
     * </ul>
     */
    enum StampKind {Unspecified, Original, Rounded}

    /**
     * <p>Stamp direction (Exit/Enter).</p>
     * <p>You can use {@link #getCompareValue()} to obtain an integer which can be used to compare whether
     * this direction is prior/subsequent to another.</p>
     */
    enum Direction {
        /**
         * Each constant carries an app integer and an HR string, and fromAppCode and fromHRcode
         * must map these same pairs back, so changing a value here means changing the matching
         * switch too.
         */
        Enter(1, "E"), // 1
        Exit(0, "U"), // 0
        /**
         * Unspecified has app code 9 and HR code "", but neither switch lists them; both reach
         * Unspecified only through their default branch, which also catches every unknown value.
         */
        Unspecified(9, "");

        /////////////////////////////////////////////////////////////////////////////////////////
        // TYPE

        public static String getHRcodeTYPE() {
            return "";
        }
        public static int getAppCodeTYPE() {
            return 0;
        }

        /////////////////////////////////////////////////////////////////////////////////////////
        // Fields & Constructor

        private final int app_code;
        private final String hr_code;

        Direction(int app_code, String hr_code) {
            this.app_code = app_code;
            this.hr_code = hr_code;
        }

        /////////////////////////////////////////////////////////////////////////////////////////
        // Utils

        public int getCompareValue() {
            // The compare value is separate from the app code: Enter gives 1 and Exit gives 2,
            // while Exit's app code is 0, so ordering by app code would put exits before entries.
            // Unspecified gives 0 and orders before both.
            switch (this) {
                case Enter:
                    return 1;
                case Exit:
                    return 2;
                default:
                    return 0;
            }
        }

        public int getAppCode() {
            return app_code;
        }

        public String getHRcode() {
            return hr_code;
        }

        public static Direction fromAppCode(int app_code) {
            switch (app_code) {
                case 1:
                    return Enter;
                case 0:
                    return Exit;
                default:
                    return Unspecified;
            }
        }

        public static Direction fromHRcode(String hr_code) {
            // A switch on a String throws NullPointerException for a null code, so callers must
            // pass a non-null value; any other unmatched text, such as lower-case "e", yields
            // Unspecified.
            switch (hr_code) {
                case "E":
                    return Enter;
                case "U":
                    return Exit;
                default:
                    return Unspecified;
            }
        }

        @Deprecated
        public String toString(Context context) {
            return getCaption(context);
        }

        public String getCaption(Context context) {
            // Only Enter and Exit have caption resources; Unspecified returns an empty string
            // without any resource lookup.
            switch (this) {
                case Enter:
                    return context.getString(R.string.stamp_direction_enter);
                case Exit:
                    return context.getString(R.string.stamp_direction_exit);
                default:
                    return "";
            }
        }

        public String toShortString(Context context) {
            // Same mapping as getCaption, but it reads the short resource strings.
            switch (this) {
                case Enter:
                    return context.getString(R.string.stamp_direction_enter_short);
                case Exit:
                    return context.getString(R.string.stamp_direction_exit_short);
                default:
                    return "";
            }
        }

    }

    /**
     * Stamp source: a local stamp, or a stamp returned by the server together with its origin when known.
     */
    enum StampSource {
        /**
         * App codes run from 1 to 11 without gaps, and fromAppCode lists each one, so a new
         * constant needs its own case there.
         */
        Local(         1),
        Server(        2),
        Server_ZMobile(3),
        Server_ZTotem( 4),
        Server_HRPortal(5),
        Server_XAtlas(    6),
        Server_ZGate(  7),
        Server_File(   8),
        Server_SELESTA_VAM(9),
        Server_ZWorkspace(10),
        Server_TCPOS(11);

        /////////////////////////////////////////////////////////////////////////////////////////
        // TYPE

        public static String getHRcodeTYPE() {
            return "";
        }
        public static int getAppCodeTYPE() {
            return 0;
        }

        /////////////////////////////////////////////////////////////////////////////////////////
        // Fields & Constructor

        private final int app_code;

        StampSource(int app_code) {
            this.app_code = app_code;
        }

        /////////////////////////////////////////////////////////////////////////////////////////
        // Utils

        public int getAppCode() {
            return app_code;
        }

        /**
         * Unlike the other enums here, an unknown app code such as 0 or 12 yields null rather than
         * a fallback constant, so callers must check for null.
         */
        public static StampSource fromAppCode(int app_code) {
            switch (app_code) {
                case 1: return Local;
                case 2: return Server;
                case 3: return Server_ZMobile;
                case 4: return Server_ZTotem;
                case 5: return Server_HRPortal;
                case 6: return Server_XAtlas;
                case 7: return Server_ZGate;
                case 8: return Server_File;
                case 9: return Server_SELESTA_VAM;
                case 10: return Server_ZWorkspace;
                case 11: return Server_TCPOS;

                default: return null;
            }
        }

        public static StampSource fromHRcode(String hr_code) {
            // The literals match the FLORIGIN constants below. Both "3" and "6" give
            // Server_HRPortal, and any other string, including "", gives the generic Server, so
            // decoding is not reversible and Local is never produced. A null code throws
            // NullPointerException.
            switch (hr_code) {
                case "1":return Server_ZMobile;
                case "7":return Server_ZWorkspace;
                case "2":return Server_ZTotem;
                case "3":return Server_HRPortal;
                case "6": // HRPortal offline
                    return Server_HRPortal;
                case "4":return Server_XAtlas;
                case "5":return Server_ZGate;
                case "9":return Server_File;
                case "8":return Server_SELESTA_VAM;
                case "T": return Server_TCPOS;

                default: return Server;
            }
        }
    }

    /**
     * Interface fields are implicitly public static final compile-time constants, which lets
     * fromHRcodeERM use them as case labels; if they stopped being constant expressions, that
     * switch would no longer compile.
     */
    String tmb_type_Attendance = "P";
    String tmb_type_Canteen = "M";
    String tmb_type_AccessControl = "A";

    /**
     * App codes run from 0 to 4; fromAppCode decodes the four non-zero codes and sends 0 or any
     * unknown value to Unknown.
     */
    enum StampType {
        Unknown(0),
        Attendance(1),
        Production(2),
        Canteen(3),
        AccessControl(4);

        /////////////////////////////////////////////////////////////////////////////////////////
        // TYPE

        public static String getHRcodeTYPE() {
            return "";
        }
        public static int getAppCodeTYPE() {
            return 0;
        }

        /////////////////////////////////////////////////////////////////////////////////////////
        // Fields & Constructor

        private final int app_code;

        StampType(int app_code) {
            this.app_code = app_code;
        }

        /////////////////////////////////////////////////////////////////////////////////////////
        // Utils

        public int getAppCode() {
            return app_code;
        }

        public static StampType fromAppCode(int app_code) {
            switch (app_code) {
                case 1: return Attendance;
                case 2: return Production;
                case 3: return Canteen;
                case 4: return AccessControl;

                default: return Unknown;
            }
        }

        /**
         * Only the three ERM codes are recognized. For example, "M" gives Canteen. Production has
         * no ERM code, so this method never returns it, and a null code throws
         * NullPointerException.
         */
        public static StampType fromHRcodeERM(String erm_hr_code) {
            switch (erm_hr_code) {
                case tmb_type_Attendance: return Attendance;
                case tmb_type_Canteen: return Canteen;
                case tmb_type_AccessControl: return AccessControl;
                default: return Unknown;
            }
        }

        /**
         * Unknown gets an empty caption; every other constant reads its own string resource.
         */
        public String getCaption(Context context) {
            switch (this) {
                case Attendance:
                    return context.getString(R.string.stamp_type_attendance);
                case Production:
                    return context.getString(R.string.stamp_type_production);
                case Canteen:
                    return context.getString(R.string.stamp_type_canteen);
                case AccessControl:
                    return context.getString(R.string.stamp_type_access_control);
                default:
                    return "";
            }
        }
    }

    String hrtb_draintimbr_TPIDENTITY_resolve_badge = "B";
    String hrtb_draintimbr_TPIDENTITY_already_resolved = "A";

    /**
     * Origin codes: each literal is also a case in StampSource.fromHRcode, where both the HRPortal
     * and HRPortalOffline codes decode to Server_HRPortal.
     */
    String hrtb_draintimbr_FLORIGIN_ZMobile = "1";
     String hrtb_draintimbr_FLORIGIN_ZTotem = "2";
     String hrtb_draintimbr_FLORIGIN_HRPortal = "3";
     String hrtb_draintimbr_FLORIGIN_HRPortalOffline = "6";
     String hrtb_draintimbr_FLORIGIN_XAtlas = "4";
     String hrtb_draintimbr_FLORIGIN_ZGate = "5";
     String hrtb_draintimbr_FLORIGIN_VAM = "8";
     String hrtb_draintimbr_FLORIGIN_ZWorkspace = "7";
     String hrtb_draintimbr_FLORIGIN_File = "9";
     String hrtb_draintimbr_FLORIGIN_TCPOS = "T";

    /**
     * These codes are two-character strings; keeping them as String preserves the leading zero in
     * "09", which an integer would drop.
     */
    String hrtb_draintimbr_ANTPREC_Production = "22";
    String hrtb_draintimbr_ANTPREC_Workspace = "77";
    String hrtb_draintimbr_ANTPREC_REJECTED = "88";
    String hrtb_draintimbr_ANTPREC_Attendance = "09";
    String hrtb_draintimbr_ANTPREC_Canteen = "13";

    Direction getDirection();
    IHRStamp_SendInfo getSendInfo();
    IHRPersonInfo getPersonInfo();
    IHRDateTime getItemDateTime();

    /**
     * Each optional part comes as a has/get pair, and the has-method reports whether that part is
     * present on this stamp.
     */
    boolean hasProduction();
    IHRStamp_Production getProduction();

    boolean hasAttendance();
    IHRStamp_Attendance getAttendance();

    boolean hasPosition();
    IHRStamp_Position getPosition();

    StampType getStampType();
    IHRSpecializedTime getItemTime();

    /**
     * Presence test for the send info returned by getSendInfo.
     */
    boolean hasSendInfo();

    IHRDate getItemDate();

    /**
     * Redeclaring toString here does not force implementers to override it, because Object already
     * supplies an implementation.
     */
    @Override
    String toString();


}
