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

        // Returns 0 when either subject has no info, so such entries count as equal to any other.
        return (p1SbjInfo != null && p2SbjInfo != null) ? p1SbjInfo.getFormalFullName(context).compareTo(p2SbjInfo.getFormalFullName(context)) : 0;
    }
}
