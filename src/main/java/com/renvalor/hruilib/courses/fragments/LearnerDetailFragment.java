/*
 * Shows one learner's detail for a course session part: photo, name, a presence badge, entry and
 * exit buttons, and the learner's stamps across all parts. The entry and exit permissions travel
 * through the arguments and the saved instance state, while the learner manager and the session
 * part are set by callers and kept across recreation in a MemoryBundle. bindViews redraws
 * everything from those two objects, so both must be set before it runs; setters call it only once
 * the fragment is added, and onViewCreated only when a manager is present. A button tap runs
 * AddStampTask, which records a manual stamp in the background, then rebinds and notifies the host
 * or shows the error as a toast.
 */
package com.renvalor.hruilib.courses.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvalor.commoninterfaces.images.OnImageLoadedCallback;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.images.ImageLoader;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrinterfaces.ISubjectPhotoLoadedCallback;
import com.renvalor.hrinterfaces.courses.ICourseSessionPart;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.courses.CourseLearnerMgr;
import com.renvalor.hrobjects.courses.CourseLearnerSessionPart;
import com.renvalor.hrobjects.courses.CourseSessionPart;
import com.renvalor.hrobjects.courses.CourseSessionPartStampSequencePolicy;
import com.renvalor.hrobjects.courses.CourseStamp;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.StampingsRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRToolbarFragment;

public class LearnerDetailFragment extends HRToolbarFragment {

    /**
     * Called by the host after a manual stamp has been added without error, with the new stamp and
     * the learner's session part it was added to.
     */
    public interface OnManualStampAddedListener {
        void onManualStampAdded(CourseStamp stamp, CourseLearnerSessionPart learnerPartSession);
    }

    private OnManualStampAddedListener onManualStampAddedListener;

    /**
     * The first two keys are used both in the arguments and in the saved instance state; the next
     * two are used only in the MemoryBundle.
     */
    private static final String ENTRY_ALLOWED_TAG = "entryAllowed";
    private static final String EXIT_ALLOWED_TAG = "exitAllowed";
    private static final String COURSE_SESSION_PART_TAG = "courseSessionPart";
    private static final String COURSE_LEARNER_MANAGER_TAG = "courseLearnerMgr";
    /**
     * Passed as the name argument to getPhotoAsync together with the detail image size.
     */
    private static final String LEARNER_DETAIL_BIG_PHOTO = "courseLearnerBig";

    private RoundedImageView learnerImageView;
    private TextView learnerNameView;
    private TextView learnerStatusView;
    private Button registerEntryButton;
    private Button registerExitButton;
    private RecyclerView stampRecyclerView;
    private StampingsRecyclerAdapter stampsAdapter;
    private CourseLearnerMgr courseLearnerMgr;
    private CourseSessionPart sessionPart;
    private boolean entryAllowed;
    private boolean exitAllowed;
    /**
     * Nothing in this class assigns it, so the sequence policy is always asked with the override
     * flag false.
     */
    private boolean overrideDirectionAllowed = false;
    /**
     * Static, so every instance shares the default picture once it has been loaded from the
     * drawable resource at the detail image size.
     */
    private static Bitmap defaultUserImage;

    /**
     * Also writes the flag into the arguments, so a recreation without saved state still reads the
     * new value in onCreate; getArguments() is non-null only when the fragment was built through
     * newInstance.
     */
    public void setEntryAllowed(boolean entryAllowed){
        this.entryAllowed = entryAllowed;
        getArguments().putBoolean(ENTRY_ALLOWED_TAG, entryAllowed);
        if(isAdded())
           bindViews();
    }

    public void setExitAllowed(boolean exitAllowed){
        this.exitAllowed = exitAllowed;
        getArguments().putBoolean(EXIT_ALLOWED_TAG, exitAllowed);
        if(isAdded())
           bindViews();
    }

    /**
     * bindViews reads both this part and the manager, so when the fragment is already added the
     * manager has to be set before this is called.
     */
    public void setCourseSessionPart(CourseSessionPart sessionPart) {
        this.sessionPart = sessionPart;
        if(isAdded())
            bindViews();
    }

    public void setCourseLearnerMgr(CourseLearnerMgr courseLearnerMgr){
        this.courseLearnerMgr = courseLearnerMgr;
        if(isAdded())
            bindViews();
    }

    public CourseLearnerMgr getCourseLearnerMgr(){ return this.courseLearnerMgr; }

    /**
     * Stores the two permission flags in the arguments, which onCreate reads when there is no
     * saved state.
     */
    public static LearnerDetailFragment newInstance(boolean entryAllowed, boolean exitAllowed) {
        LearnerDetailFragment result = new LearnerDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ENTRY_ALLOWED_TAG, entryAllowed);
        arguments.putBoolean(EXIT_ALLOWED_TAG, exitAllowed);
        result.setArguments(arguments);
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host receives stamp notifications only if it implements the listener interface;
        // otherwise the field stays null.
        if(context instanceof OnManualStampAddedListener)
            this.onManualStampAddedListener = (OnManualStampAddedListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments; it holds the flags as they were at the
        // last onSaveInstanceState, including later setter changes.
        if(savedInstanceState != null){
            entryAllowed = savedInstanceState.getBoolean(ENTRY_ALLOWED_TAG);
            exitAllowed = savedInstanceState.getBoolean(EXIT_ALLOWED_TAG);
        } else {
            if(getArguments() != null){
                entryAllowed = getArguments().getBoolean(ENTRY_ALLOWED_TAG);
                exitAllowed = getArguments().getBoolean(EXIT_ALLOWED_TAG);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_learner_detail, container, false);
        learnerImageView = view.findViewById(R.id.learner_image);
        learnerNameView = view.findViewById(R.id.learner_name);
        learnerStatusView = view.findViewById(R.id.learner_status_button);
        registerEntryButton = view.findViewById(R.id.register_entry_button);
        registerExitButton = view.findViewById(R.id.register_exit_button);
        stampRecyclerView = view.findViewById(R.id.stamps_list);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEntryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addStamp(IHRStamp.Direction.Enter);
                bindViews();
            }
        });
        registerExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addStamp(IHRStamp.Direction.Exit);
                bindViews();
            }
        });

        // The adapter is built for the courses module in course mode with its own date header
        // layout, and it receives stamps later through setData in bindViews.
        stampsAdapter = new StampingsRecyclerAdapter(getContext(), AppConfiguration.getModel().getModule("COURSES"), null, stampRecyclerView);
        stampsAdapter.setCourseAdapter(true);
        stampsAdapter.setLayoutDateHeaderId(R.layout.layout_course_stamp_date_header);
        stampsAdapter.setDateHeaderTextViewId(R.id.stamps_date_header);
        stampRecyclerView.setAdapter(stampsAdapter);
        stampRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        // Binding is skipped until a manager exists, which may come from onRestoreMemoryData or
        // from a setter called before the view was created.
        if(courseLearnerMgr != null)
            bindViews();
    }

    /**
     * Started from the button listeners, which call bindViews right after this returns and before
     * the stamp is stored; onPostExecute binds again once the stamp has been added.
     */
    private void addStamp(IHRStamp.Direction direction){
        AddStampTask task = new AddStampTask();
        registerAsyncTask(task);
        task.execute(direction);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ENTRY_ALLOWED_TAG, entryAllowed);
        outState.putBoolean(EXIT_ALLOWED_TAG, exitAllowed);
    }

    /**
     * The manager and session part go into the MemoryBundle rather than the Bundle, and
     * onRestoreMemoryData casts them back to their types.
     */
    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(COURSE_LEARNER_MANAGER_TAG, courseLearnerMgr);
        memoryBundle.put(COURSE_SESSION_PART_TAG, sessionPart);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        courseLearnerMgr = (CourseLearnerMgr)memoryBundle.get(COURSE_LEARNER_MANAGER_TAG);
        sessionPart = (CourseSessionPart)memoryBundle.get(COURSE_SESSION_PART_TAG);
    }

    @Override
    protected String getToolbarTitle() {
        return getContext().getString(R.string.course_learner_summary);
    }

    @Override
    protected String getToolbarSubtitle() {
        return null;
    }

    @Override
    protected int getToolbarResourceId() {
        return R.id.toolbar_learner_detail;
    }

    /**
     * Requires courseLearnerMgr and sessionPart to be set and the views to be created.
     */
    private void bindViews(){
        invalidateToolbarTitle();
        int imageSize = (int) getContext().getResources().getDimension(R.dimen.learner_detail_image_size);
        IHRSubject subject = courseLearnerMgr.getLearner().getSubject();
        // When the subject has a photo it is loaded asynchronously at the square detail size;
        // otherwise the shared default picture is used.
        if (subject.checkPhoto(getContext())) {
            subject.getPhotoAsync(getContext(), LEARNER_DETAIL_BIG_PHOTO, imageSize, imageSize, new ISubjectPhotoLoadedCallback() {
                @Override
                public void onSubjectPhotoLoaded(Bitmap bitmap) {
                    learnerImageView.setImageBitmap(bitmap);
                }
            });
        }
        else {
            // The first time the default is needed it is loaded asynchronously and cached in the
            // static field; later binds set the cached bitmap directly.
            if (defaultUserImage == null) {
                ImageLoader.loadBitmapResizedFromResourceAsync(getContext(), R.drawable.empty_user_squared, imageSize, imageSize, new OnImageLoadedCallback() {
                    @Override
                    public void onImageLoaded(@Nullable Bitmap image) {
                        defaultUserImage = image;
                        learnerImageView.setImageBitmap(defaultUserImage);
                    }
                });
            } else
                learnerImageView.setImageBitmap(defaultUserImage);
        }

        CourseLearnerSessionPart learnerSessionPart = courseLearnerMgr.getLearnerSessionPart(this.sessionPart);
        // The part's status chooses the button state and the badge: opened allows stamping, while
        // closed and none only display.
        switch (this.sessionPart.getCurrentStatus()){
            case ICourseSessionPart.STATUS_OPENED: {
                CourseSessionPartStampSequencePolicy courseSessionPartStampSequencePolicy = new CourseSessionPartStampSequencePolicy();
                // A result of 0 from the policy means the direction may follow the learner's last
                // stamp direction. For example, with entryAllowed true and a nonzero entry check,
                // the entry button is disabled and shows the grey icon.
                int entryCheck = courseSessionPartStampSequencePolicy.validate(IHRStamp.Direction.Enter, learnerSessionPart.getLastStampDirection(),overrideDirectionAllowed);
                boolean enableEntryButton = entryAllowed && (entryCheck == 0);
                int exitCheck = courseSessionPartStampSequencePolicy.validate(IHRStamp.Direction.Exit,learnerSessionPart.getLastStampDirection(),overrideDirectionAllowed);
                boolean enableExitButton = exitAllowed && (exitCheck == 0);
                registerEntryButton.setEnabled(enableEntryButton);
                registerExitButton.setEnabled(enableExitButton);
                registerEntryButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), (enableEntryButton) ? R.drawable.ic_enter_white : R.drawable.ic_enter_grey),null,null,null);
                registerExitButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), (enableExitButton) ? R.drawable.ic_exit_white : R.drawable.ic_exit_grey),null,null,null);
                learnerStatusView.setVisibility(View.VISIBLE);
                // The badge and photo border follow the last stamp direction: Enter shows in, Exit
                // shows out, and any other value shows absent.
                switch (courseLearnerMgr.getLearnerSessionPart(sessionPart).getLastStampDirection()){
                    case Enter: {
                        learnerStatusView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.course_learner_in));
                        learnerImageView.setBorderColor(ContextCompat.getColor(getContext(),R.color.course_learner_in));
                        learnerStatusView.setText(R.string.learner_in);
                        break;
                    }
                    case Exit: {
                        learnerStatusView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.course_learner_out));
                        learnerImageView.setBorderColor(ContextCompat.getColor(getContext(),R.color.course_learner_out));
                        learnerStatusView.setText(R.string.learner_out);
                        break;
                    }
                    default: {
                        learnerStatusView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.course_learner_absent));
                        learnerImageView.setBorderColor(ContextCompat.getColor(getContext(),R.color.course_learner_absent));
                        learnerStatusView.setText(R.string.absent);
                    }
                }
                break;
            }
            // For a closed part both buttons are disabled; the learner counts as present when this
            // part has any stamps and absent otherwise.
            case ICourseSessionPart.STATUS_CLOSED: {
                registerEntryButton.setEnabled(false);
                registerExitButton.setEnabled(false);
                registerEntryButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),R.drawable.ic_enter_grey),null,null,null);
                registerExitButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),R.drawable.ic_exit_grey),null,null,null);
                learnerStatusView.setVisibility(View.VISIBLE);
                if (!courseLearnerMgr.hasStamps(this.sessionPart)){
                    learnerStatusView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.course_learner_absent));
                    learnerImageView.setBorderColor(ContextCompat.getColor(getContext(), R.color.course_learner_absent));
                    learnerStatusView.setText(R.string.absent);
                }
                else {
                    learnerStatusView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.course_learner_in));
                    learnerImageView.setBorderColor(ContextCompat.getColor(getContext(), R.color.course_learner_in));
                    learnerStatusView.setText(R.string.learner_present);
                }
                break;
            }
            // Both buttons are disabled and the badge is hidden, while its text is still set to
            // absent.
            case ICourseSessionPart.STATUS_NONE: {
                registerEntryButton.setEnabled(false);
                registerExitButton.setEnabled(false);
                registerEntryButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_enter_grey), null, null, null);
                registerExitButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_exit_grey), null, null, null);
                //view only
                learnerStatusView.setVisibility(View.INVISIBLE);
                // The photo border takes the closed-session colour rather than a presence colour.
                learnerImageView.setBorderColor(ContextCompat.getColor(getContext(), R.color.course_session_closed));
                learnerStatusView.setText(R.string.absent);
                break;
            }
        }
        learnerNameView.setText(subject.getSbjInfo().getFormalFullName(getContext()));
        // The stamp list shows stamps from all parts held by the manager, not only the current
        // part.
        stampsAdapter.setData(courseLearnerMgr.getAllPartsStamps());
    }

    /**
     * Takes the stamp direction as its only parameter and returns the error object filled while
     * creating and adding the stamp.
     */
    private class AddStampTask extends AsyncObservableTask<IHRStamp.Direction, Void, errorInfo> {
        /**
         * Assigned in the background step and read in onPostExecute to pass the new stamp to the
         * listener.
         */
        private CourseStamp courseStamp;

        @Override
        protected errorInfo doInBackground(IHRStamp.Direction... params) {
            errorInfo error = new errorInfo();
            // The manual stamp is timed at the current moment and tied to the learner's session
            // part for the current part, using the direction passed to execute; creation and
            // adding share one error object.
            courseStamp = CourseStamp.factoryManual(HRDateTime.now(), courseLearnerMgr.getLearnerSessionPart(sessionPart), params[0], error);
            courseLearnerMgr.getLearnerSessionPart(sessionPart).addNewStamp(courseStamp, error);
            return error;
        }

        @Override
        protected void onPostExecute(errorInfo error) {
            super.onPostExecute(error);
            // On success the views are rebound and the host is notified; on failure the error text
            // is shown in a short toast and the host is not called.
            if(error.isAllOk()) {
                bindViews();
                if(onManualStampAddedListener != null)
                    onManualStampAddedListener.onManualStampAdded(courseStamp, courseLearnerMgr.getLearnerSessionPart(sessionPart));
            }
            else
                Toast.makeText(getContext(), error.toString(getContext()), Toast.LENGTH_SHORT).show();
        }
    }
}
