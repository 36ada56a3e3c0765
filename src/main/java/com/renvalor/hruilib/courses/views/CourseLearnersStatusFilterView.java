/*
 * Shows four filter toggles (all, in, out, absent) over the learners of one session part, each
 * labelled with a count taken from the session part manager. The three status toggles can be
 * combined freely, while the all toggle is selected exactly when none of them is; clicking all
 * clears the others. After any click the filtered list is built and sent, together with the
 * manager, to the filter listener. setLearnersSessionPart sets the manager and refreshes the
 * counts but does not raise a filter change.
 */
package com.renvalor.hruilib.courses.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renvalor.hrobjects.courses.CourseLearnerSessionPart;
import com.renvalor.hrobjects.courses.CourseLearnerSessionPartComparator;
import com.renvalor.hrobjects.courses.CourseSessionPartMgr;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseLearnersStatusFilterView extends LinearLayout {

    private CourseLearnerStatusButton allLearnersButton;
    private CourseLearnerStatusButton inLearnersButton;
    private CourseLearnerStatusButton outLearnersButton;
    private CourseLearnerStatusButton absentLearnersButton;

    private OnFilterChangeListener onFilterChangeListener;
    /**
     * Null until setLearnersSessionPart is called. While it is null, counts show zero and filtered
     * lists are empty.
     */
    private CourseSessionPartMgr courseSessionPartMgr;

    public void setOnFilterChangeListener(OnFilterChangeListener onFilterChangeListener) {
        this.onFilterChangeListener = onFilterChangeListener;
    }

    /**
     * Recomputes the counts at once but keeps the current toggle selection and does not call the
     * listener. A caller that needs the new list must call getFilteredLearnersSessionParts itself.
     */
    public void setLearnersSessionPart(CourseSessionPartMgr sessionPart) {
        this.courseSessionPartMgr = sessionPart;
        calculateNumbers();
    }

    public CourseLearnersStatusFilterView(Context context) {
        super(context);
        init(context, null);
    }

    public CourseLearnersStatusFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CourseLearnersStatusFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_course_learner_status_filter, this, true);

        allLearnersButton = findViewById(R.id.all_learners);
        allLearnersButton.setSelected(true);
        // These listeners refer to buttons that are found later in this method. That works because
        // clicks can only arrive after init has assigned all four fields.
        allLearnersButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking "all" always leaves it selected, so some filter is always active and
                // getFilteredLearnersSessionParts returns the manager's list.
                allLearnersButton.setSelected(true);

                inLearnersButton.setSelected(false);
                outLearnersButton.setSelected(false);
                absentLearnersButton.setSelected(false);

                raiseFilterChanged();
            }
        });

        inLearnersButton = findViewById(R.id.in_learners);
        inLearnersButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this status, then recomputes the all toggle. For example, with only in
                // selected, clicking in again leaves none selected, so all is selected again and
                // the full list is sent.
                inLearnersButton.setSelected(!inLearnersButton.isSelected());

                boolean allLearners = !inLearnersButton.isSelected() && !outLearnersButton.isSelected() && !absentLearnersButton.isSelected();
                allLearnersButton.setSelected(allLearners);
                raiseFilterChanged();
            }
        });

        outLearnersButton = findViewById(R.id.out_learners);
        outLearnersButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                outLearnersButton.setSelected(!outLearnersButton.isSelected());

                boolean allLearners = !inLearnersButton.isSelected() && !outLearnersButton.isSelected() && !absentLearnersButton.isSelected();
                allLearnersButton.setSelected(allLearners);
                raiseFilterChanged();
            }
        });

        absentLearnersButton = findViewById(R.id.absent_learners);
        absentLearnersButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                absentLearnersButton.setSelected(!absentLearnersButton.isSelected());

                boolean allLearners = !inLearnersButton.isSelected() && !outLearnersButton.isSelected() && !absentLearnersButton.isSelected();
                allLearnersButton.setSelected(allLearners);
                raiseFilterChanged();
            }
        });
    }

    /**
     * Without a listener the filtered list is not built at all.
     */
    private void raiseFilterChanged() {
        if (onFilterChangeListener != null) {
            List<CourseLearnerSessionPart> list = getFilteredLearnersSessionParts();
            onFilterChangeListener.onFilterChanged(courseSessionPartMgr, list);
        }
    }

    /**
     * With all selected, returns whatever getLearners returns, with no sorting here. Otherwise it
     * builds a new list by appending the IN, OUT and MISSING groups, in that order, for each
     * selected toggle, then sorts the combined list with CourseLearnerSessionPartComparator. For
     * example, in plus absent gives the IN and MISSING entries sorted together. With no manager,
     * an empty list is returned in both cases.
     */
    public List<CourseLearnerSessionPart> getFilteredLearnersSessionParts() {

        if (allLearnersButton.isSelected()) {  // Si está seleccionado el botón "Todos"
            if (courseSessionPartMgr != null) {
                return courseSessionPartMgr.getLearners();
            } else {
                return new ArrayList<>();
            }
        } else {
            List<CourseLearnerSessionPart> list = new ArrayList<>();
            if (courseSessionPartMgr != null) {


                if (inLearnersButton.isSelected()) {
                    list.addAll(courseSessionPartMgr.getAllLearnersIN());
                }

                if (outLearnersButton.isSelected()) {
                    list.addAll(courseSessionPartMgr.getAllLearnersOUT());
                }

                if (absentLearnersButton.isSelected()) {
                    list.addAll(courseSessionPartMgr.getAllLearnersMISSING());
                }

                Collections.sort(list, new CourseLearnerSessionPartComparator(getContext()));
            }
            return list;
        }
    }

    /**
     * Reads all four sizes from the manager and writes them on the buttons, showing zeros when no
     * manager is set. Calling it again refreshes the counts without replacing the manager.
     */
    public void calculateNumbers() {

        int allNumber = 0;
        int inLearnersNumber = 0;
        int outLearnersNumber = 0;
        int absentLearnersNumber = 0;

        if (courseSessionPartMgr != null) {
            allNumber = courseSessionPartMgr.getLearners().size();
            inLearnersNumber = courseSessionPartMgr.getAllLearnersIN().size();
            outLearnersNumber = courseSessionPartMgr.getAllLearnersOUT().size();
            absentLearnersNumber = courseSessionPartMgr.getAllLearnersMISSING().size();
        }

        allLearnersButton.setNumber(allNumber);

        inLearnersButton.setNumber(inLearnersNumber);

        outLearnersButton.setNumber(outLearnersNumber);

        absentLearnersButton.setNumber(absentLearnersNumber);
    }

    /**
     * Receives the current manager, which may be null, and the list from
     * getFilteredLearnersSessionParts.
     */
    public interface OnFilterChangeListener {
        void onFilterChanged(CourseSessionPartMgr value, List<CourseLearnerSessionPart> list);
    }
}
