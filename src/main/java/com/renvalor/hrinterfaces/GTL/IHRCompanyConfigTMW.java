/*
 * Extends the GTL company configuration with TMW settings: quantity mode, entry mode, default
 * completion, input type and minimum quantity. Most of these enums map both a numeric code and an
 * HR letter, with a lookup for each. Every lookup here returns null on unknown input rather than a
 * default value. Only the quantity mode is exposed by a getter in this interface.
 */
package com.renvalor.hrinterfaces.GTL;

public interface IHRCompanyConfigTMW extends IHRCompanyConfigGTL
{
    /**
     * Quantity modes with int codes 1-3 and TMW letters; here "E" means ByQuantityEmp.
     */
    enum QuantityMode
    {
        None(1, "N"),
        ByQuantity(2, "S"),
        ByQuantityEmp(3, "E");

        private int code;
        private String hr_code_tmw;

        QuantityMode(int code, String hr_code_tmw)
        {
            this.code = code;
            this.hr_code_tmw = hr_code_tmw;

        }

        public int getCode()
        {
            return code;
        }

        public String getHRCodeTMW()
        {
            return hr_code_tmw;
        }

        /**
         * Codes outside 1-3 return null, e.g. 0 gives null, so the result needs a null check
         * before use.
         */
        static public QuantityMode fromCode(int code)
        {
            switch (code)
            {
                case 1:
                    return None;
                case 2:
                    return ByQuantity;
                case 3:
                    return ByQuantityEmp;
            }
            return null;
        }

        /**
         * getCodeTYPE and getHRCodeTMW_TYPE return 0 and "", values of the same types as the int
         * and letter codes.
         */
        public static int getCodeTYPE()
        {
            return 0;
        }
        public static String getHRCodeTMW_TYPE()
        {
            return "";
        }
        /**
         * Overload that parses the TMW letter; a null argument throws NullPointerException in the
         * string switch, and unknown letters return null.
         */
        static public QuantityMode fromCode(String code)
        {
            switch (code)
            {
                case "N":
                    return None;
                case "S":
                    return ByQuantity;
                case "E":
                    return ByQuantityEmp;
            }
            return null;
        }

    }

    /**
     * Entry modes; here "E" means ByAll, so letters must be parsed with the enum they belong to.
     */
    enum EntryMode
    {
        ByEntity(1, "L"), ByEmploy(2, "D"), ByAll(3, "E");

        private int code;
        private String hr_code_tmw;

        EntryMode(int code, String hr_code_tmw)
        {
            this.code = code;
            this.hr_code_tmw = hr_code_tmw;

        }

        public int getCode()
        {
            return code;
        }

        public String getHRCodeTMW()
        {
            return hr_code_tmw;
        }

        /**
         * Codes outside 1-3 return null.
         */
        static public EntryMode fromCode(int code)
        {
            switch (code)
            {
                case 1:
                    return ByEntity;
                case 2:
                    return ByEmploy;
                case 3:
                    return ByAll;
            }
            return null;
        }

        public static int getCodeTYPE()
        {
            return 0;
        }

        public static String getHRCodeTMW_TYPE()
        {
            return "";
        }

        /**
         * Parses L, D or E; other letters give null, and null input throws NullPointerException.
         */
        static public EntryMode fromHRCode(String sHRCode)
        {
            switch (sHRCode)
            {
                case "L":
                    return ByEntity;
                case "D":
                    return ByEmploy;
                case "E":
                    return ByAll;
            }
            return null;
        }

    }

    /**
     * Default completion has only a letter code, N for None or A for FromMainFile.
     */
    enum DefaultCompletion
    {
        None("N"),
        FromMainFile("A");

        private String code;

        DefaultCompletion (String code){
            this.code = code;
        }

        public String getCode(){
            return this.code;
        }

        /**
         * Returns "", a String like getCode, not an int as in the other enums.
         */
        public static String getCodeTYPE(){
            return "";
        }
        /**
         * Any letter but N or A returns null; a null argument throws NullPointerException.
         */
        static public DefaultCompletion fromCode (String code)
        {
            switch (code)
            {
                case "N":
                    return None;
                case "A":
                    return FromMainFile;
                default:
                    return null;
            }
        }
    }

    /**
     * Input types with int codes 1-3 and TMW letters O, D and S.
     */
    enum InputType
    {
        Hours(1, "O"),
        FromTo(2, "D"),
        DoubleCell(3, "S");

        private int code;
        private String hr_code_tmw;

        InputType(int code, String hr_code_tmw)
        {
            this.code = code;
            this.hr_code_tmw = hr_code_tmw;

        }

        public int getCode()
        {
            return code;
        }

        public String getHRCodeTMW()
        {
            return hr_code_tmw;
        }

        /**
         * Codes outside 1-3 return null, e.g. 4 gives null.
         */
        static public InputType fromCode(int code)
        {
            switch (code)
            {
                case 1:
                    return Hours;
                case 2:
                    return FromTo;
                case 3:
                    return DoubleCell;
            }
            return null;
        }


        public static int getCodeTYPE()
        {
            return 0;
        }

        public static String getHRCodeTMW_TYPE()
        {
            return "";
        }

        /**
         * Unknown letters return null; "D" gives FromTo here, though EntryMode reads "D" as
         * ByEmploy.
         */
        static public InputType fromHRCode(String sHRCode)
        {
            switch (sHRCode)
            {
                case "O":
                    return Hours;
                case "D":
                    return FromTo;
                case "S":
                    return DoubleCell;
            }
            return null;
        }

    }

    /**
     * Minimum quantities with codes 0-3, running from a minute up to an hour.
     */
    enum MinimumQuantity
    {
        Minute(0), QuarterHour(1), HalfHour(2), Hour(3);

        private int code;

        MinimumQuantity(int code)
        {
            this.code = code;
        }

        public int getCode()
        {
            return code;
        }

        static public MinimumQuantity fromCode(int code)
        {
            switch (code)
            {
                case 0:
                    return Minute;
                case 1:
                    return QuarterHour;
                case 2:
                    return HalfHour;
                case 3:
                    return Hour;
            }
            return null;
        }

        public static int getCodeTYPE()
        {
            return 0;
        }

        /**
         * Minute is read from an empty string, not "0", so "0" returns null while "1" to "3" give
         * QuarterHour, HalfHour and Hour.
         */
        static public MinimumQuantity fromHRCode(String code)
        {
            switch (code)
            {
                case "":
                    return Minute;
                case "1":
                    return QuarterHour;
                case "2":
                    return HalfHour;
                case "3":
                    return Hour;

            }
            return null;
        }

    }

    QuantityMode getQuantityMode();

    int FIXED_DOWNLOAD_MONTHS_BACK = 2; /// Indica il numero di mesi precedenti il riferimento a partire dai quali viene effettuato il download giornaliero

}
