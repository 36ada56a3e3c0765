/*
 * Holds the course module's configuration for the current app session: a one-hour session opening
 * window, an optional default course session whose id comes from a custom preference, and the
 * course-teacher record of the logged subject. loadConfig fills these three fields and invalidate
 * clears them, so the has/get accessors return data only after a load. getDefaultSessionPart picks
 * which part of a session to offer and passes this config to each part's open and close checks.
 */
package com.renvalor.hrobjects.courses;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRModuleConfig;
import com.renvalor.hrobjects.app.HRPrefsContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HRModuleConfigCourses extends HRModuleConfig {
    private IHRInterval sessionOpeningWindow;

    private CourseSession defaultSession;

    private CourseTeacher loggedTeacher;

    public static final String SESSION_ID_KEY = "sessionId";

    public boolean hasDefaultSession() {
        return defaultSession != null;
    }

    public CourseSession getDefaultSession() {
        return defaultSession;
    }

    public boolean hasLoggedTeacher() {
        return loggedTeacher != null;
    }

    public CourseTeacher getLoggedTeacher() {
        return loggedTeacher;
    }

    public HRModuleConfigCourses() {
    }

    /**
     * Sorts a copy by scheduled start, so the caller's list keeps its order. It returns the first
     * part that can open or close at now, or that has not started yet. If none qualifies it
     * returns the latest part, and an empty list gives null. Example: parts at 09:00, 11:00 and
     * 14:00, with now at 12:00 and none open or closable, yield the 14:00 part.
     */
    public CourseSessionPart getDefaultSessionPart(
            List<CourseSessionPart> sessionParts,
            IHRDateTime now,
            errorInfo ei
    ) {
        if (sessionParts.size() > 0) {
            List<CourseSessionPart> copy = new ArrayList<>(sessionParts);
            Collections.sort(copy, new Comparator<CourseSessionPart>() {
                @Override
                public int compare(CourseSessionPart lhs, CourseSessionPart rhs) {
                    return lhs.getScheduledStartDatetime().compareTo(rhs.getScheduledStartDatetime());
                }
            });

            CourseSessionPart chosen = copy.get(copy.size() - 1);
            for (CourseSessionPart courseSessionPart : copy) {
                if (
                        courseSessionPart.canOpen(now, this, ei)
                                || courseSessionPart.canClose(now, this, ei)
                                || courseSessionPart.getScheduledStartDatetime().after(now)
                ) {
                    chosen = courseSessionPart;
                    break;
                }
            }
            return chosen;
        } else {
            return null;
        }
    }

    public IHRInterval getSessionOpeningWindow() {
        return sessionOpeningWindow;
    }

    /**
     * Without the preference the result is null, and Integer.parseInt throws NumberFormatException
     * if the stored value is not a number.
     */
    public Integer getDefaultSessionId() {
        return HRPrefsContext.get().hasCustomValue(SESSION_ID_KEY)
                ? Integer.parseInt(HRPrefsContext.get().getCustomValue(SESSION_ID_KEY))
                : null;
    }

    @Override
    protected void loadConfig(errorInfo ei) {
        // one hour, in milliseconds
        sessionOpeningWindow = new HRInterval(3600000L);

        Integer sessionId = getDefaultSessionId();

        // The session is kept only when the lookup succeeds and ei reports no error; otherwise it
        // stays null.
        if (sessionId != null) {
            defaultSession = new CourseSession();
            defaultSession.setSessionId(sessionId);
            if (!defaultSession.getByPrimaryKey(ei) || !ei.isAllOk()) {
                defaultSession = null;
            }
        }

        loggedTeacher = new CourseTeacher();
        // setSubject copies the logged subject's company and subject ids into the key, and the
        // teacher is dropped when getByPrimaryKey returns false.
        loggedTeacher.setSubject(HRAppBasket.get().getLoggedSubject());
        if (!loggedTeacher.getByPrimaryKey(ei)) {
            loggedTeacher = null;
        }
    }

    @Override
    public void invalidate() {
        defaultSession = null;
        sessionOpeningWindow = null;
        loggedTeacher = null;
    }
}
