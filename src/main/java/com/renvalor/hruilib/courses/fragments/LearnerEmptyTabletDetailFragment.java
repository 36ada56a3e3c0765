/*
 * Detail panel for tablet layouts when no learner is selected, showing the session status and the
 * number of participants. Both setters write text only while the fragment is added and its views
 * exist; a call made before that is ignored.
 */
package com.renvalor.hruilib.courses.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.fragments.EmptyTabletDetailFragment;

public class LearnerEmptyTabletDetailFragment extends EmptyTabletDetailFragment {

    private TextView sessionStatus;
    private TextView sessionParticipants;

    public static LearnerEmptyTabletDetailFragment newInstance() {
        Bundle bundle = new Bundle();
        LearnerEmptyTabletDetailFragment instance = new LearnerEmptyTabletDetailFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty_course_detail, container, false);
        sessionStatus = view.findViewById(R.id.session_status);
        sessionParticipants = view.findViewById(R.id.participants_no);
        return view;
    }

    /**
     * Any value other than 1 shows the closed text.
     */
    public void setCourseStatus(int status){
        // status 1 means the session is active
        if(isAdded() && sessionStatus != null)
            sessionStatus.setText((status == 1) ? R.string.course_session_opened : R.string.course_session_closed);
    }

    /**
     * The count is formatted into the learners_number string resource.
     */
    public void setCourseParticipantsNumber(int participants){
        if(isAdded() && sessionParticipants != null)
            sessionParticipants.setText(getString(R.string.learners_number, participants));
    }
}
