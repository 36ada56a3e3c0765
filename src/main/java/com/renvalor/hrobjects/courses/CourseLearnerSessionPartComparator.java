package com.renvalor.hrobjects.courses;

import android.content.Context;

import com.renvalor.hrinterfaces.IHRSbjInfo;

import java.util.Comparator;

/**
 * Orders session parts by the formal full name of each learner's subject.
 */
public class CourseLearnerSessionPartComparator implements Comparator<CourseLearnerSessionPart>{

    private Context context;
    public CourseLearnerSessionPartComparator(Context context){
        this.context = context;
    }

    @Override
    public int compare(CourseLearnerSessionPart p1, CourseLearnerSessionPart p2) {
        IHRSbjInfo p1SbjInfo = p1.getLearner().getSubject().getSbjInfo();
        IHRSbjInfo p2SbjInfo = p2.getLearner().getSubject().getSbjInfo();

        // Entries whose subject has no info are placed after all others and count as equal to each other.
        if (p1SbjInfo == null || p2SbjInfo == null) {
            return p1SbjInfo == null ? (p2SbjInfo == null ? 0 : 1) : -1;
        }
        return p1SbjInfo.getFormalFullName(context).compareTo(p2SbjInfo.getFormalFullName(context));
    }
}
