/*
 * Shows a read-only summary of one course session part in a retained dialog. setDialogData
 * supplies the part and its session-part manager, and onCreateView reads both at once to fill
 * every label. The title, provider, requestor, type, start date and maximum registration come from
 * the part's session DAO. The times and notes come from the part itself, and the learner count
 * from the manager. The pair is put in the memory bundle on save and read back on restore, so a
 * recreated dialog can rebuild its labels; the OK button just dismisses.
 */
package com.renvalor.hruilib.courses.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrobjects.courses.CourseSessionPart;
import com.renvalor.hrobjects.courses.CourseSessionPartMgr;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

/**
 * A dialog used to present the details of the course part
 */
public class CoursePartDetailsDialog extends ZRetainedDialogFragment {

    // Tags
    public static final String COURSE_PART_TAG = "coursePartTag";
    /**
     * Keys under which the part and manager are kept in the MemoryBundle; save and restore must
     * use the same keys.
     */
    public static final String SESSION_MANAGER_TAG = "sessionManagerTag";


    // Data bindings
    private CourseSessionPart courseSessionPart;
    /**
     * Used here only for the learner count shown in the dialog.
     */
    private CourseSessionPartMgr sessionPartMgr;

    // Layout views
    private TextView titleLabel;
    private TextView locationLabel;
    private TextView partTimesLabel;
    private TextView dateLabel;
    private TextView learnersNumber;
    private TextView notesView;
    private TextView sessionProvider;
    private TextView sessionRequestor;
    private TextView courseType;
    private TextView startEndLabel;
    private TextView maxRegistration;
    private View okButton;


    /**
     * Builds the view and fills every label in one pass. Both courseSessionPart and sessionPartMgr
     * are read without checks, so setDialogData or the memory restore must have run first. The
     * labels are not refreshed later if the data changes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.layout_course_part_details_dialog, container, true);

        // Initial UI setup ---------------------------------------------------
        titleLabel = result.findViewById(R.id.title_label);
        locationLabel = result.findViewById(R.id.location_label);
        partTimesLabel = result.findViewById(R.id.part_times_title);
        dateLabel = result.findViewById(R.id.part_times_date);
        learnersNumber = result.findViewById(R.id.learners_number_description);
        notesView = result.findViewById(R.id.course_notes);
        sessionProvider = result.findViewById(R.id.session_provider);
        sessionRequestor = result.findViewById(R.id.session_requestor);
        courseType = result.findViewById(R.id.course_type);
        startEndLabel = result.findViewById(R.id.start_end);
        maxRegistration = result.findViewById(R.id.max_registration);
        okButton = result.findViewById(R.id.ok_button);
        // Title
        titleLabel.setText(courseSessionPart.getSessionDao().getSessionTitle());
        // Location
        locationLabel.setText(courseSessionPart.getLocation());
        // Time
        partTimesLabel.setText(getString(R.string.course_part_times,
                courseSessionPart.getScheduledStartDatetime().getTime().toShortString(),
                courseSessionPart.getScheduledEndDatetime().getTime().toShortString()));
        // The date label takes only the start datetime's date; the end appears only as a time in
        // the label above.
        dateLabel.setText(courseSessionPart.getScheduledStartDatetime().getDate().toShortString());
        // Number of learners
        learnersNumber.setText(getString(R.string.learners_number, sessionPartMgr.getLearners().size()));
        // Notes
        notesView.setText(courseSessionPart.getCurrentNotes());
        // Provider
        sessionProvider.setText(courseSessionPart.getSessionDao().getSessionProvider());
        // Requestor
        sessionRequestor.setText(courseSessionPart.getSessionDao().getSessionRequestor());
        // Type
        courseType.setText(courseSessionPart.getSessionDao().getCourseType().toString(getContext()));
        // Start end
        startEndLabel.setText(courseSessionPart.getSessionDao().getStartDate().toShortString());
        // Max registration
        maxRegistration.setText(String.valueOf(courseSessionPart.getSessionDao().getMaxRegistration()));
        // Close button
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return result;
    }


    /**
     * Stores the references as given; call it before the dialog shows, since onCreateView reads
     * them.
     */
    public void setDialogData(CourseSessionPart courseSessionPart,
                              CourseSessionPartMgr sessionPartMgr) {
        this.courseSessionPart = courseSessionPart;
        this.sessionPartMgr = sessionPartMgr;
    }


    @Override
    protected void onSaveMemoryData(MemoryBundle memInstanceBundle) {
        super.onSaveMemoryData(memInstanceBundle);
        // Saved so the retained dialog gets the same objects back when it is recreated.
        memInstanceBundle.put(COURSE_PART_TAG, courseSessionPart);
        memInstanceBundle.put(SESSION_MANAGER_TAG, sessionPartMgr);
    }


    @Override
    protected void onRestoreMemoryData(MemoryBundle memInstanceBundle) {
        super.onRestoreMemoryData(memInstanceBundle);
        // The casts match the types put under these keys in onSaveMemoryData.
        this.courseSessionPart = (CourseSessionPart) memInstanceBundle.get(COURSE_PART_TAG);
        this.sessionPartMgr = (CourseSessionPartMgr) memInstanceBundle.get(SESSION_MANAGER_TAG);
    }


}
