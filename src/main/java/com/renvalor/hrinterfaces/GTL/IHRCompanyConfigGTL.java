/*
 * Holds the company id of a GTL company configuration and the TandAMode enum with its numeric
 * codes.
 */
package com.renvalor.hrinterfaces.GTL;

public interface IHRCompanyConfigGTL
{
    String getCompanyId();
    void setCompanyId(String sCompanyId);

    enum TandAMode
    {
        Unspecified(0),
        DefaultEnabled(1),
        DefaultDisabled(2),
        Forced(3);

        private int code;

        TandAMode(int code)
        {
            this.code = code;
        }

        public int getCode()
        {
            return code;
        }

        /**
         * Any code other than 1-3, including 0, maps to Unspecified, e.g. 7 gives Unspecified.
         */
        static public TandAMode fromCode(int code)
        {
            switch (code)
            {
                case 1:
                    return DefaultEnabled;
                case 2:
                    return DefaultDisabled;
                case 3:
                    return Forced;
            }
            return Unspecified;
        }

        /**
         * Returns 0, an int of the same type as getCode.
         */
        public static int getCodeTYPE()
        {
            return 0;
        }
    }

}
