/*
 * Holds the stamps one learner has for one course session part and tracks the last of them. Stamps
 * come in through addCourseStamp, or through addNewStamp, which also saves the stamp. getLastStamp
 * sorts lazily and caches its answer, and two fields let it skip that work until the next add.
 */
package com.renvalor.hrobjects.courses;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.customtypes.HRStampComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseLearnerSessionPart implements IFilterable{
    private CourseLearner learner;
    private CourseSessionPart part;
    private List<CourseStamp> stamps;
    /**
     * Reset to false by every add; set once getLastStamp has sorted the list with
     * HRStampComparator.
     */
    private boolean isStampsSorted;
    /**
     * Cached result of getLastStamp; null means it is not yet determined.
     */
    private CourseStamp lastStamp = null;

    public CourseLearnerSessionPart(CourseLearner learner, CourseSessionPart part){
        this.learner = learner;
        this.part = part;
        this.stamps = new ArrayList<>();
    }

    public CourseLearner getLearner() {
        return learner;
    }

    public CourseSessionPart getPart() {
        return part;
    }

    public List<CourseStamp> getStamps() {
        return stamps;
    }

    public IHRStamp.Direction getLastStampDirection(){
        // Unspecified is returned when the part has no stamps yet.
        IHRStamp.Direction d = IHRStamp.Direction.Unspecified;

        if (getLastStamp() != null){
            d = getLastStamp().getDirection();
        }

        return d;
    }

    public CourseStamp getLastStamp(){
        // Sorting runs only when the cache is empty and the list is not.
        if (lastStamp == null && stamps.size() > 0){
            if (!isStampsSorted){
                Collections.sort(stamps, new HRStampComparator());
                isStampsSorted = true;
            }

            // After sorting, the last element is the greatest by HRStampComparator.
            lastStamp = stamps.get(stamps.size()-1);
        }
        return lastStamp;
    }

    protected void addCourseStamp(CourseStamp stamp, errorInfo info){
        isStampsSorted = false;
        // The new stamp becomes the cached last stamp at once, so getLastStamp returns it without
        // sorting.
        lastStamp = stamp;
        stamps.add(stamp);
    }

    public boolean addNewStamp(CourseStamp stamp, errorInfo info){
        addCourseStamp(stamp, info);
        // The stamp stays in the list whether or not the save below succeeds; the return value
        // reports the state of info after doReplace.
        if (info.isAllOk()){
            stamp.doReplace(info);
        }

        return info.isAllOk();
    }

    @Override
    public boolean equals(Object o) {
        // Two entries are equal when they share the part and their learners resolve to the same
        // subject ident; getSubject may read the subject from the database here.
        if ((o instanceof CourseLearnerSessionPart) &&
                part.equals(((CourseLearnerSessionPart)o).part) &&
                learner.getSubject().getSbjIdent().equals(((CourseLearnerSessionPart)o).learner.getSubject().getSbjIdent())){
            return true;
        }

        return false;
    }

    // интерфейс IFilterable

    @Override
    public String getFilterTarget() {
        // Surname, then a space, then name.
        return learner.getSubject().getSurname() + " " + learner.getSubject().getName();
    }
}
