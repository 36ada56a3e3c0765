/*
 * Finds one learner, by an email typed into the search view or by a badge passed in from the host,
 * then shows that learner's name and photo and can add them to a course session. The find tasks
 * report back through onLearnerFound or onLearnerNotFound. Every search start increments
 * searchByBadgeCounter and calls the search listener's started method, and a task's finish or
 * cancel calls its finished method. The add button turns on only for a learner the session-part
 * manager doesn't already hold, and pressing it runs AddLearnerToSessionAsyncTask with the found
 * learner and the session. The manager and session are kept in the memory bundle across
 * recreation, but the found learner is not.
 */
package com.renvalor.hruilib.courses.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvalor.commoninterfaces.badge.IBadge;
import com.renvalor.commoninterfaces.images.OnImageLoadedCallback;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.images.ImageLoader;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrinterfaces.ISubjectPhotoLoadedCallback;
import com.renvalor.hrobjects.asynctasks.courses.AddLearnerToSessionAsyncTask;
import com.renvalor.hrobjects.asynctasks.courses.FindLearnerByBadgeTask;
import com.renvalor.hrobjects.asynctasks.courses.FindLearnerByMailTask;
import com.renvalor.hrobjects.asynctasks.courses.FindLearnerTask;
import com.renvalor.hrobjects.courses.CourseLearner;
import com.renvalor.hrobjects.courses.CourseSession;
import com.renvalor.hrobjects.courses.CourseSessionLearner;
import com.renvalor.hrobjects.courses.CourseSessionPartMgr;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

/**
 * A dialog to add a learner to a course session
 */

public class AddLearnerDialogFragment extends ZRetainedDialogFragment implements FindLearnerTask.FindLearnerCallback {

    /**
     * Tag given to getPhotoAsync for the found learner's photo request.
     */
    public static final String LEARNER_SEARCH_IMAGE_TAG = "learnerSearchImageTag";
    /**
     * Keys for the manager and session in the memory bundle; save and restore read the same keys.
     */
    private static final String COURSE_SESSION_PART_MGR_TAG = "courseSessionPartMgr";
    private static final String SESSION_TAG = "session";

    // Layout views
    private SearchView searchView;
    private Group learnerDetailsGroup;
    private RoundedImageView learnerImage;
    private TextView learnerName;
    private TextView noLearnerFound;
    private Button cancelButton;
    private Button addLearnerButton;


    // Listeners
    private OnLearnerAddedListener onLearnerAddedListener;
    private OnLearnerSearchListener onLearnerSearchListener;

    public void setOnLearnerAddedListener(OnLearnerAddedListener onLearnerAddedListener) {
        this.onLearnerAddedListener = onLearnerAddedListener;
    }

    // Data binding
    private CourseLearner foundLearner;
    private CourseSession session;
    /**
     * Incremented at each search start, by mail as well as by badge, and never reset in this
     * class.
     */
    private int searchByBadgeCounter = 0;

    /**
     * Lets the host read how many searches have started on this dialog.
     */
    public int getSearchByBadgeCounter() {
        return searchByBadgeCounter;
    }

    public void setCourseSessionPartMgr(CourseSessionPartMgr courseSessionPartMgr) {
        this.courseSessionPartMgr = courseSessionPartMgr;
    }

    /**
     * When this manager is null, a found learner can never be added; see onLearnerFound. A
     * recreated dialog gets it and the session back from the memory bundle, but not the listeners.
     */
    private CourseSessionPartMgr courseSessionPartMgr;

    /**
     * The session passed unchanged to the add task in addLearnerToSession.
     */
    public void setSession(CourseSession session) {
        this.session = session;
    }


    /**
     * Called after the dialog dismisses itself once the add task reports success.
     */
    public interface OnLearnerAddedListener {
        void onLearnerAdded();
    }

    public interface OnLearnerSearchListener {

        /**
         * Called when a search by mail or badge begins.
         */
        void onLearnerSearchStarted();

        /**
         * Called when a search by mail or badge is finished.
         */
        void onLearnerSearchFinished();

    }


    // ----------------------------------------------------------------------------
    // region Override Methods
    // ----------------------------------------------------------------------------

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        // Only the manager and session are kept, so a learner found before recreation is lost and
        // must be searched again.
        super.onSaveMemoryData(bundle);
        bundle.put(COURSE_SESSION_PART_MGR_TAG, courseSessionPartMgr);
        bundle.put(SESSION_TAG, session);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        courseSessionPartMgr = bundle.get(COURSE_SESSION_PART_MGR_TAG);
        session = bundle.get(SESSION_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.layout_add_learner_dialog, container);

        // UI references
        searchView = result.findViewById(R.id.search_email);
        learnerDetailsGroup = result.findViewById(R.id.student_details_group);
        learnerImage = result.findViewById(R.id.learner_image);
        learnerName = result.findViewById(R.id.learner_name);
        cancelButton = result.findViewById(R.id.cancel_button);
        addLearnerButton = result.findViewById(R.id.add_learner_button);
        noLearnerFound = result.findViewById(R.id.no_student_found);


        // Initial UI setup
        addLearnerButton.setEnabled(false);
        learnerDetailsGroup.setVisibility(View.GONE);

        return result;
    }

    public void setOnLearnerSearchListener(OnLearnerSearchListener onLearnerSearchListener) {
        this.onLearnerSearchListener = onLearnerSearchListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Click and query listeners are set here, after onCreateView has assigned the views they
        // use.
        super.onViewCreated(view, savedInstanceState);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Add works on whatever foundLearner holds at the moment of the click.
        addLearnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLearnerToSession();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Runs the mail search, then empties the box; passing false keeps the cleared text
                // from being submitted as another search.
                searchByMail(query);
                searchView.setQuery("",false);
                searchView.clearFocus();
                addLearnerButton.requestFocus();

                // Returning true tells SearchView the submit was handled, so it takes no default
                // action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every edit hides the previous result and disables add, so an older learner can't
                // be added while a new address is being typed.
                initializeUISearch();
                return true;
            }
        });

    }

    /**
     * Resets to the no-result state: message hidden, add disabled, details hidden.
     */
    private void initializeUISearch(){
        noLearnerFound.setVisibility(View.GONE);
        addLearnerButton.setEnabled(false);
        learnerDetailsGroup.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to full width with the height fitting the content; this is
        // done in onStart, once the dialog's window exists.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // ----------------------------------------------------------------------------
    // endregion
    // ----------------------------------------------------------------------------


    // ----------------------------------------------------------------------------
    // region Utility Methods
    // ----------------------------------------------------------------------------

    private void searchByMail(String email) {
        // Unlike searchByBadge, there is no UI reset here, because typing the query already reset
        // the views through onQueryTextChange.
        onLearnerSearchStartedManager();
        FindLearnerByMailTask task = new FindLearnerByMailTask();
        task.setFindLearnerCallback(this);
        task.setShowWait(getContext(), R.string.searching_learner);

        // Finished and cancelled both end the search, so a cancelled task still sends the finished
        // call that matches the started one.
        task.setTaskFinishedListener(new AsyncObservableTask.OnTaskFinishedListener() {
            @Override
            public void onTaskFinished(AsyncObservableTask task) {
                onSearchFinishedManager();
            }

            @Override
            public void onTaskCancelled(AsyncObservableTask task) {
                onSearchFinishedManager();
            }
        });

        task.execute(email);
    }

    /**
     * Public entry for badge searches started by the host; it resets the result views itself
     * because no typing came before it.
     */
    public void searchByBadge(IBadge badge) {
        onLearnerSearchStartedManager();
        initializeUISearch();

        FindLearnerByBadgeTask task = new FindLearnerByBadgeTask();
        task.setFindLearnerCallback(this);
        task.setShowWait(getContext(), R.string.searching_learner);
        task.setTaskFinishedListener(new AsyncObservableTask.OnTaskFinishedListener() {
            @Override
            public void onTaskFinished(AsyncObservableTask task) {
                onSearchFinishedManager();
            }

            @Override
            public void onTaskCancelled(AsyncObservableTask task) {
                onSearchFinishedManager();
            }
        });

        task.execute(badge);
    }

    /**
     * Keeps the learner, starts the photo load, shows the name and details, then decides the add
     * button. For example, if getCourseLearnerBySbjIdent returns null for this learner's subject
     * ident, add is enabled; if it returns an entry, the already-present text shows and add stays
     * off.
     */
    @Override
    public void onLearnerFound(CourseLearner learner) {

        foundLearner = learner;
        // Must follow the assignment above, because invalidatePicture reads foundLearner and does
        // nothing while it is null.
        invalidatePicture();

        learnerName.setText(foundLearner.getSubject().getSbjInfo().getFormalFullName(getContext()));

        // Unhide student
        learnerDetailsGroup.setVisibility(View.VISIBLE);

        // The add button is enabled only if the learner is not already in the session.
        if (courseSessionPartMgr != null &&
                courseSessionPartMgr.getCourseLearnerBySbjIdent(foundLearner.getSubjectIdent()) == null)
            addLearnerButton.setEnabled(true);
        else {
            // If the learner is already present into the session then we notify to the user.
            noLearnerFound.setText(R.string.course_session_learners__already_present);
            noLearnerFound.setVisibility(View.VISIBLE);
            addLearnerButton.setEnabled(false);
        }
    }

    /**
     * Loads a square picture for foundLearner: the subject's own photo when checkPhoto reports
     * one, otherwise the empty-user drawable. Both load asynchronously and are set on learnerImage
     * from their callbacks.
     */
    public void invalidatePicture() {
        if (foundLearner != null) {
            foundLearner.invalidateSubject();
            IHRSubject subject = foundLearner.getSubject();
            // getDimension gives pixels as a float and the cast truncates, so 72.75 becomes 72;
            // the same value is used for width and height.
            int size = (int) getContext().getResources().getDimension(R.dimen.learner_detail_image_size);
            if (subject.checkPhoto(getContext())) {
                subject.getPhotoAsync(getContext(), LEARNER_SEARCH_IMAGE_TAG, size, size, new ISubjectPhotoLoadedCallback() {
                    @Override
                    public void onSubjectPhotoLoaded(Bitmap photo) {
                        learnerImage.setImageBitmap(photo);
                    }
                });
            } else {
                ImageLoader.loadBitmapResizedFromResourceAsync(getContext(), R.drawable.empty_user_squared, size, size, new OnImageLoadedCallback() {
                    @Override
                    public void onImageLoaded(Bitmap image) {
                        learnerImage.setImageBitmap(image);
                    }
                });
            }
        }
    }

    @Override
    public void onLearnerNotFound(errorInfo err) {

        // The err passed in is not shown; the fixed not-found text is. This method leaves the
        // details group and add button as they are.
        noLearnerFound.setText(R.string.no_student_found);
        noLearnerFound.setVisibility(View.VISIBLE);
    }

    /**
     * Sends foundLearner and session as they stand at click time; the button is only enabled in
     * onLearnerFound, so foundLearner is set by then.
     */
    private void addLearnerToSession() {

        AddLearnerToSessionAsyncTask.Params params = new AddLearnerToSessionAsyncTask.Params();
        params.learner = foundLearner;
        params.session = session;

        AddLearnerToSessionAsyncTask task = new AddLearnerToSessionAsyncTask();
        task.setAddLearnerToSessionCallback(new AddLearnerToSessionAsyncTask.AddLearnerToSessionCallback() {
            @Override
            public void onLearnerAdded(CourseSessionLearner courseSessionLearner) {
                // Both success callbacks dismiss first and then tell the host, if a listener is
                // set.
                dismiss();
                if (onLearnerAddedListener != null)
                    onLearnerAddedListener.onLearnerAdded();
            }

            @Override
            public void onLearnerAddedWithExecutionInfo(CourseSessionLearner courseSessionLearner, errorInfo errInfoAdd, errorInfo errInfoCreate) {
                dismiss();
                if (onLearnerAddedListener != null)
                    onLearnerAddedListener.onLearnerAdded();
            }

            @Override
            public void onLearnerAddError(errorInfo error) {
                // On failure the dialog stays open and shows the error's text in the same label
                // used for not-found messages.
                noLearnerFound.setText(error.toString());
                noLearnerFound.setVisibility(View.VISIBLE);
            }
        });

        task.execute(params);

    }

    /**
     * Common start of every search: counts it, clears the search view's focus and notifies the
     * optional listener.
     */
    private void onLearnerSearchStartedManager() {
        searchByBadgeCounter++;
        searchView.clearFocus();

        // We notify to the caller the start of the searching.
        if (onLearnerSearchListener != null)
            onLearnerSearchListener.onLearnerSearchStarted();
    }

    /**
     * Called from each task's finished and cancelled handlers.
     */
    private void onSearchFinishedManager() {
        if (onLearnerSearchListener != null)
            onLearnerSearchListener.onLearnerSearchFinished();
    }

    // ----------------------------------------------------------------------------
    // endregion
    // ----------------------------------------------------------------------------

}
