package com.renvalor.hrinterfaces.courses;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Local status and local action codes for a session part; the annotations are source-only and
 * exist purely for int-typed checks.
 */
public interface ICourseSessionPart {
    @Retention(RetentionPolicy.SOURCE)
    @interface Action {}

    /**
     * it represents and action that, when executed, updates
     * the notes of the local status
     */
    int LOCAL_ACTION_MODIFY_NOTES = 0;
    /**
     * it represents and action that, when executed, changes
     * the local status from CLOSED to OPENED
     */
    int LOCAL_ACTION_OPEN = 1;
    /**
     * it represents and action that, when executed, changes
     * the local status from OPENED to CLOSED
     */
    int LOCAL_ACTION_CLOSE = 2;
    /**
     * it represents and action that can't be executed starting from current local status
     */
    int LOCAL_ACTION_NONE = -1;

    /**
     * Status values describe the local copy relative to the server: none means the part is not on
     * the server yet.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Status {}

    /**
     * it represents local status of a part that doesn't exists on server
     */
    int STATUS_NONE = 0;
    /**
     * it represents local status of a part that exists on server and is opened
     */
    int STATUS_OPENED = 1;
    /**
     * it represents local status of a part that exists on server and is closed
     */
    int STATUS_CLOSED = 2;
}
