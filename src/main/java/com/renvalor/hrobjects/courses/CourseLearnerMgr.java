/*
 * Groups one course learner with that learner's stamp records per session part. Lookups scan the
 * session-part list in order and match parts by equals. getAllPartsStamps merges the stamps of all
 * parts into one list ordered by moment.
 */
package com.renvalor.hrobjects.courses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CourseLearnerMgr {
    private CourseLearner learner;
    private List<CourseLearnerSessionPart> sessionsParts;

    /**
     * Package-private, so instances are created only within this package; the list starts empty,
     * and getSessionsParts returns it live.
     */
    CourseLearnerMgr(CourseLearner learner){
        this.learner = learner;

        sessionsParts = new ArrayList<>();
    }

    public CourseLearner getLearner() {
        return learner;
    }

    public boolean hasStamps(CourseSessionPart part){
        for (CourseLearnerSessionPart lsp: sessionsParts){
            if (lsp.getPart().equals(part) && lsp.getStamps().size() > 0){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first entry for the part, or null when the learner has none.
     */
    public CourseLearnerSessionPart getLearnerSessionPart(CourseSessionPart part)
    {
        for (CourseLearnerSessionPart lsp: sessionsParts){
            if (lsp.getPart().equals(part)){
                return lsp;
            }
        }
        return null;
    }

    public List<CourseLearnerSessionPart> getSessionsParts() {
        return sessionsParts;
    }

    public List<CourseStamp> getAllPartsStamps(){
        // A new list, so sorting leaves each part's own stamp list in its order.
        List<CourseStamp> stamps = new ArrayList<>();

        for (CourseLearnerSessionPart p: sessionsParts){
            stamps.addAll(p.getStamps());
        }

        Collections.sort(stamps, new Comparator<CourseStamp>() {
            @Override
            public int compare(CourseStamp stamp1, CourseStamp stamp2) {
                // Compares date combined with time, so stamps from different parts interleave by
                // moment rather than staying grouped by part.
                return stamp1.getItemDate().addTime(stamp1.getItemTime().buildHRTime())
                        .compareTo(stamp2.getItemDate().addTime(stamp2.getItemTime().buildHRTime()));
            }
        });

        return stamps;
    }
}
