/*
 * Holds only two nested enums that map timesheet configuration values to and from codes.
 * AttendanceCheckType uses integer codes 1 to 4, while EntityViewFormat carries both an integer
 * code and a separate string code, each with its own lookup that returns null for unknown input.
 */
package com.renvalor.hrinterfaces.GTL;

/**
 * Time Sheet Metadata Interface
 */
public interface IHRTimesheet {


    /* Configurazione registrazione ore lavorate */
    enum AttendanceCheckType {

        Justifications (1),
        Expected (2),
        StrictlyExpected (3),
        TimeModel (4);

        private final int code;
        AttendanceCheckType(int c) {
            this.code = c;
        }
        public int getHRcode() {
            return code;
        }

        /**
         * Unlisted values, including 0, give null rather than throwing.
         */
        public static AttendanceCheckType fromHRCode(int code) {
            switch (code) {
                case 1: return Justifications;
                case 2: return Expected;
                case 3: return StrictlyExpected;
                case 4: return TimeModel;
            }
            return null;
        }

        public static int getHRcodeTYPE() {
            return 0;
        }
    }

    /* Configurazione di codice e descrizioni nelle view dell'applicazione */
    enum EntityViewFormat {

        /**
         * Integer codes don't follow declaration order (Code is 2, Desc 1, CodeDesc 3), so
         * ordinal() cannot stand in for getHRcode().
         */
        Code (2,"C"), //solo "Codice"
        Desc (1,"D"), //solo "Descrizione"
        CodeDesc(3,""); //"Codice" ,"Descrizione"

        private final int code;
        private final String hr_code_TMW;
        EntityViewFormat(int c, String hr_code_TMW) {
            this.code = c;
            this.hr_code_TMW = hr_code_TMW;
        }
        public int getHRcode() {
            return code;
        }

        public static EntityViewFormat fromHRCode(int code) {
            switch (code) {
                case 1: return Desc;
                case 2: return Code;
                case 3: return CodeDesc;
            }
            return null;
        }

        public String getHRCodeTMW() { return hr_code_TMW; }

        /**
         * Only "C" and "D" are matched; the empty string, which is CodeDesc's own code, and any
         * other value give null, and a null argument throws NullPointerException.
         */
        public static EntityViewFormat fromHRCodeTMW(String hr_code_TMW) {
            switch (hr_code_TMW) {
                case "C": return Code;
                case "D": return Desc;
            }
            return null;
        }

        public static String getHRcodeTMW_TYPE() {
            return "";
        }

        public static int getHRcodeTYPE() {
            return 0;
        }
    }
}
