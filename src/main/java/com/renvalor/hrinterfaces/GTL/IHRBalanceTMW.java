/*
 * Holds the adjustment types of a balance, each mapped both to a numeric code and to a one-letter
 * HR code.
 */
package com.renvalor.hrinterfaces.GTL;

public interface IHRBalanceTMW
{
    enum AdjustmentType
    {
        Cons(0,"C"),
        Budget(1,"B"),
        Arrear(2,"A"),
        Internal(3,"I"),
        Gir(4,"G"),
        Adjustment(5,"R");


        private int code;
        private String hrCode;


        AdjustmentType (int type, String hrCode)
        {
            code = type;
            this.hrCode = hrCode;
        }

        public int getCode( )
        {
            return code;
        }

        /**
         * Returns 0, an int of the same type as getCode.
         */
        static public int getCodeTYPE (){ return 0;}


        /**
         * Unknown letters fall back to Cons, e.g. "X" gives Cons, and a null string throws
         * NullPointerException in the switch.
         */
        static public AdjustmentType fromHRCode (String hrCode)
        {
            switch (hrCode)
            {
                case "C":
                    return Cons;
                case "B":
                    return Budget;
                case "A":
                    return Arrear;
                case "I":
                    return Internal;
                case "G":
                    return Gir;
                case "R":
                    return Adjustment;
                default:
                    return Cons;
            }
        }


        /**
         * Codes outside 0-5 also return Cons, e.g. 9 gives Cons, so Cons cannot be told apart from
         * bad input.
         */
        static public AdjustmentType fromCode (int code)
        {
            switch (code)
            {
                case 0:
                    return Cons;
                case 1:
                    return Budget;
                case 2:
                    return Arrear;
                case 3:
                    return Internal;
                case 4:
                    return Gir;
                case 5:
                    return Adjustment;
            }

            return Cons;
        }

    }
}
