package com.renvalor.hrinterfaces.courses;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Policy codes decide when a stamp out of the entry/exit alternation is accepted; return codes
 * report the outcome of such an operation.
 */
public interface ICourseSessionPartStampSequencePolicy {
    @Retention(RetentionPolicy.SOURCE)
    @interface StampSequencePolicy {

    }

    /**
     * Represents a sequence stamping policy that denies stamps which do not follow the stamps alternation order
     */
    int STAMP_SEQUENCE_POLICY__DENY_WRONG_SEQUENCE = 0;

    /**
     * Represents a sequence stamping policy that allows stamps which do not follow the stamps alternation order
     * however only for entering stamps
     */
     int STAMP_SEQUENCE_POLICY__WRONG_ALLOWED_FOR_ENTRY = 1;

    /**
     * Represents a sequence stamping policy that allows stamps which do not follow the stamps alternation order
     * however only for exit stamps
     */
    int STAMP_SEQUENCE_POLICY__WRONG_ALLOWED_FOR_EXIT = 2;

    /**
     * Represents a sequence stamping policy that allows stamps which do not follow the stamps alternation order
     * however for both entering and exit stamps
     */
    int STAMP_SEQUENCE_POLICY__WRONG_ALLOWED_FOR_BOTH_ENTRY_AND_EXIT = 3;





    /**
     * RETURN__NOT_ALLOWED_SEQUENCE is distinct from the generic error so callers can tell a policy
     * rejection apart from other failures.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ReturnValue {

    }
    /**
     * Represents a function return code which states that the operation completed successfully
     */
    int RETURN__OK = 0;

    /**
     * Represents a function return code which states that the operation has failed in particular
     * because the stamp sequence policy is set to deny and the requested operation requires to insert
     * such sequence
     */
    int RETURN__NOT_ALLOWED_SEQUENCE = 1;

    /**
     * Represents a function return code which states that the operation has failed for an unspecified error
     */
    int RETURN__UNSPECIFIED_ERROR = 2;
}
