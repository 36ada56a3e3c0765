/*
 * Collects the sessions, session parts and learners used to narrow a course selection. Each list
 * starts empty, the add methods grow it without duplicates, and invalidate swaps in three new
 * empty lists to reset the filter.
 */
package com.renvalor.hrobjects.courses;

import com.renvalor.hrinterfaces.IHRSbjIdent;

import java.util.ArrayList;
import java.util.List;

public class CourseFilter {
    private List<CourseSession> sessions;
    private List<CourseSessionPart> parts;
    private List<IHRSbjIdent> learners;

    public CourseFilter() {
        invalidate();
    }

    public void invalidate()
    {
        // New lists rather than clear(), so lists handed out earlier by the getters or passed in
        // through the setters are left untouched.
        sessions = new ArrayList<>();
        parts = new ArrayList<>();
        learners = new ArrayList<>();
    }

    /**
     * Returns the live list, so changes made by the caller change the filter.
     */
    public List<CourseSession> getSessions() {
        return sessions;
    }

    /**
     * Stores the given reference as is; a null list makes hasSessions return false.
     */
    public void setSessions(List<CourseSession> sessions) {
        this.sessions = sessions;
    }

    public List<CourseSessionPart> getParts() {
        return parts;
    }

    public void setParts(List<CourseSessionPart> parts) {
        this.parts = parts;
    }

    public List<IHRSbjIdent> getLearners() {
        return learners;
    }

    public void setLearners(List<IHRSbjIdent> learners) {
        this.learners = learners;
    }

    /**
     * Duplicates are found with contains, hence with the element's equals; adding the same session
     * twice keeps one entry.
     */
    public void addSession(CourseSession session){
        if (!sessions.contains(session)){
            sessions.add(session);
        }
    }

    public void addPart(CourseSessionPart part){
        if (!parts.contains(part)){
            parts.add(part);
        }
    }

    public void addLearner(IHRSbjIdent subjectIdent){
        if (!learners.contains(subjectIdent)){
            learners.add(subjectIdent);
        }
    }

    /**
     * Checks for null because the setters may store null.
     */
    public boolean hasSessions()
    {
        return sessions != null && sessions.size() > 0;
    }

    public boolean hasParts()
    {
        return parts != null && parts.size() > 0;
    }

    public boolean hasValidLearners()
    {
        return learners != null && learners.size() > 0;
    }

    /**
     * Each call returns a new empty filter, so callers share no state.
     */
    public static CourseFilter getDefaultFilter(){
        return new CourseFilter();
    }
}
