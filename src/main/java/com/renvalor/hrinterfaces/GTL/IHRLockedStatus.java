package com.renvalor.hrinterfaces.GTL;

/**
 * Lock state of teamwork employees and entities, and the actions sent to change or read it.
 */
public interface IHRLockedStatus
{
    enum Action
    {
        /**
         * Each action carries the int code sent to the HR portal: Query 0, Lock 1, Unlock 2.
         */
        Query(0), Lock(1), Unlock(2);

        /**
         * This code is what is sent; fromCode must map it back, so a new constant needs a case
         * there too.
         */
        private final int code;

        Action(int code)
        {
            this.code = code;
        }

        /**
         * Only 0, 1 and 2 are valid; anything else gives null.
         */
        static public Action fromCode(int nCode)
        {
            switch (nCode)
            {
                case 0:
                    return Query;
                case 1:
                    return Lock;
                case 2:
                    return Unlock;
            }
            // Callers must check for null, as the switch has no default case.
            return null;
        }

        public int getCode()
        {
            return this.code;
        }
    }
}
