/*
 * Maps the two filling modes, budget and diary, between one-letter HR codes and app integer codes.
 */
package com.renvalor.hrinterfaces.GTL;

public interface IHRFillingModeTMW
{
    enum Mode
    {
        Budget("B", 0), Diary("D", 1);

        private final String code;
        private final int appCode;

        Mode(String code, int nAppCode)
        {
            this.code = code;
            this.appCode = nAppCode;
        }

        /**
         * Letters other than B or D return null; a null argument throws NullPointerException.
         */
        static public Mode fromHRCode(String code)
        {
            switch (code)
            {
                case "B":
                    return Budget;
                case "D":
                    return Diary;
            }
            return null;
        }

        /**
         * Only 0 and 1 are valid, e.g. 2 gives null.
         */
        static public Mode fromAppCode(int nCode)
        {
            switch (nCode)
            {
                case 0:
                    return Budget;
                case 1:
                    return Diary;
            }

            return null;
        }


        public String getHRcode()
        {
            return this.code;
        }

        public int getAppCode()
        {
            return this.appCode;
        }

        /**
         * getAppCodeTYPE and getHRcodeTYPE return 0 and "", values of the same types as the app
         * and HR codes.
         */
        public static int getAppCodeTYPE()
        {
            return 0;
        }

        public static String getHRcodeTYPE()
        {
            return "";
        }
    }
}
