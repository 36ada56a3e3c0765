/*
 * Defines the task interface's three nested enums for task status, download progress and priority.
 * Each constant stores an int code that getCode returns and fromCode maps back to a constant. The
 * three fromCode methods differ in how they treat an unknown code.
 */
package com.renvalor.zinterfaces;

public interface IZTask
{
    enum TaskStatus
    {
        Pending(0),
        Retrying(1),
        Done(2),
        /**
         * Error's code is 4, not 3, so the codes have a gap and fromCode(3) finds no match.
         */
        Error(4);

        private final int code;

        TaskStatus(int code)
        {
            this.code = code;
        }

        public static TaskStatus fromCode(int code)
        {
            switch (code)
            {
                case 0:
                    return Pending;
                case 1:
                    return Retrying;
                case 2:
                    return Done;
                case 4:
                    return Error;
                default:
                    // Any unmatched code, such as 3 or -1, yields null, so callers must null-check
                    // the result.
                    return null;
            }
        }

        public int getCode()
        {
            return this.code;
        }

        /**
         * Returns 0 whatever the constant, here and in the other two enums.
         */
        public static int getCodeTYPE()
        {
            return 0;
        }
    }

    enum DownloadStatus
    {
        Unknown(0),
        RunningStart(1),
        RunningEnd(2),
        ParsingStart(3),
        ParsingEnd(4);

        private final int code;

        DownloadStatus(int code)
        {
            this.code = code;
        }

        public static DownloadStatus fromCode(int code)
        {
            switch (code)
            {
                case 1:
                    return RunningStart;
                case 2:
                    return RunningEnd;
                case 3:
                    return ParsingStart;
                case 4:
                    return ParsingEnd;
                // Code 0 and any unmatched code map to Unknown, so this fromCode never returns
                // null.
                default:
                    return Unknown;
            }
        }

        public int getCode()
        {
            return this.code;
        }

        public static int getCodeTYPE()
        {
            return 0;
        }
    }

    enum TaskPriority
    {
        /**
         * Codes rise by 10 from Highest (0) to Lowest (40).
         */
        Highest(0),
        AboveNormal(10),
        Normal(20),
        BelowNormal(30),
        Lowest(40);

        private final int code;

        TaskPriority(int code)
        {
            this.code = code;
        }

        public static TaskPriority fromCode(int code)
        {
            switch (code)
            {
                case 0:
                    return Highest;
                case 10:
                    return AboveNormal;
                case 20:
                    return Normal;
                case 30:
                    return BelowNormal;
                case 40:
                    return Lowest;
                // An unmatched code, e.g. 15, falls back to Normal (20) rather than null.
                default:
                    return Normal;
            }
        }

        public int getCode()
        {
            return this.code;
        }

        public static int getCodeTYPE()
        {
            return 0;
        }
    }

}
