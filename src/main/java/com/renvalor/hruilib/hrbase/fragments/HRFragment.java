/*
 * Base fragment that links a screen to its host activity through optional listener interfaces,
 * cancels its own async tasks when it stops, and marks form views with error states. onAttach
 * keeps whichever listener interfaces the context implements and resolves the host
 * AppCompatActivity. onCreate starts an empty task list and attempts an offline login when the
 * session is not authenticated. onViewCreated delivers the attach callback and tutorials, onResume
 * refreshes the title, and onStop cancels pending tasks. The error helpers keep a set of flagged
 * views so they can be reset together, and they scroll to the first flagged view only once per
 * reset.
 */
package com.renvalor.hruilib.hrbase.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.enums.AuthenticationStatus;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.permissions.PermissionRequestCallback;
import com.renvalor.commonobjects.permissions.PermissionRequestSubscriber;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.login.ContextLoginProvider;
import com.renvalor.hruilib.HTR.views.AmountBlockView;
import com.renvalor.hruilib.HTR.views.RoutePointView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.hrbase.activities.HRActivity;
import com.renvalor.hruilib.hrbase.tutorials.TutorialStep;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.hruilib.hrbase.views.NestedScrollableView;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedFragment;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Master Fragment
 */
public class HRFragment extends ZRetainedFragment implements
        AsyncObservableTask.OnTaskFinishedListener,
        PermissionRequestSubscriber {

    /**
     * Each listener field is filled in onAttach only when the attaching context implements that
     * interface, and otherwise stays null. The forwarding methods below check for null, so a host
     * that implements none of them silently ignores the requests.
     */
    private OnTutorialsListener onTutorialsListener;
    private OnMainActionInvalidationRequestListener onMainActionInvalidationRequestListener;
    private OnTitleInvalidationListener onTitleInvalidationListener;
    private OnToolbarInvalidationListener onToolbarInvalidationListener;
    private OnRequestScrollingStateResetListener onRequestScrollingStateResetListener;
    private OnBottomMenuInvalidationRequestListener onBottomMenuInvalidationRequestListener;

    /**
     * Must be set through setHasDetailBehaviour before setHasOptionsMenu is called, because that
     * method reads it once to split the menu flag; it also makes invalidateTitle skip the activity
     * title override.
     */
    private boolean hasDetailBehaviour;
    /**
     * Written only by setHasOptionsMenu, so it keeps the value from the last call.
     */
    private boolean hasDetailOptionsMenu;
    /**
     * Makes sure only the first error flagged after a reset scrolls the container; only
     * resetErrorScrollStatus clears it, and resetAllErrorConditions does not.
     */
    private boolean didScrollOnFirstError = false;

    /**
     * Tasks registered here are cancelled in onStop, and each is removed from the list when it
     * reports finish or cancel through this fragment's listener methods.
     */
    private List<AsyncObservableTask> registeredAsyncTasks;

    /**
     * Views currently showing an error, kept so resetAllErrorConditions can clear them; flagging
     * the same view twice still leaves one entry.
     */
    private HashSet<View> viewsWithErrorCondition = new HashSet<>();
    /**
     * invalidateTitle dereferences this field without a null check, so it relies on onAttach
     * having run first.
     */
    private AppCompatActivity hostActivity;

    /**
     * @param hasDetailBehaviour set this to true in case of a detail portrait/landscape fragment
     */
    public void setHasDetailBehaviour(boolean hasDetailBehaviour) {
        this.hasDetailBehaviour = hasDetailBehaviour;
    }

    protected boolean hasDetailBehaviour() {
        return this.hasDetailBehaviour;
    }

    /**
     * @return true if the fragment is marked as "detail" and has an option menu
     */
    public boolean hasDetailOptionsMenu() {
        return hasDetailOptionsMenu;
    }

    /**
     * Each interface is checked on its own, so one host may implement any subset of them.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof OnTutorialsListener) {
            this.onTutorialsListener = (OnTutorialsListener) context;
        }
        if (context instanceof OnBottomMenuInvalidationRequestListener) {
            this.onBottomMenuInvalidationRequestListener = (OnBottomMenuInvalidationRequestListener) context;
        }
        if (context instanceof OnMainActionInvalidationRequestListener) {
            this.onMainActionInvalidationRequestListener = (OnMainActionInvalidationRequestListener) context;
        }
        if (context instanceof OnTitleInvalidationListener) {
            this.onTitleInvalidationListener = (OnTitleInvalidationListener) context;
        }
        if (context instanceof OnToolbarInvalidationListener) {
            this.onToolbarInvalidationListener = (OnToolbarInvalidationListener) context;
        }
        if (context instanceof OnRequestScrollingStateResetListener) {
            this.onRequestScrollingStateResetListener = (OnRequestScrollingStateResetListener) context;
        }
        // Kept for invalidateTitle, which reads the support action bar and sets the title through
        // it.
        this.hostActivity = HostActivityResolver.getActivityOrThrow(context, this.getClass());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaced on every create, which drops any tasks tracked before; registerAsyncTask also
        // creates the list if it is called earlier.
        registeredAsyncTasks = new ArrayList<>();

        // Runs on every creation, including a restore, so subclasses whose onCreate calls super
        // first, such as HRModuleFragment, run after this recovery attempt.
        tryAppBasketRecovery();
    }

    /**
     * Example: with detail behaviour set, setHasOptionsMenu(true) passes false to super and sets
     * hasDetailOptionsMenu to true; without it, super gets true and hasDetailOptionsMenu becomes
     * false.
     */
    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        super.setHasOptionsMenu(hasMenu && !hasDetailBehaviour);

        //a detail fragment keeps its menu to itself instead of the activity's options menu
        this.hasDetailOptionsMenu = hasMenu && hasDetailBehaviour;
    }

    /**
     * Returns null before the view exists, or when its parent is not a View.
     */
    @Nullable
    protected View getParentView() {
        View theView = getView();
        if (theView != null) {
            ViewParent parent = theView.getParent();
            if (parent instanceof View)
                return (View) parent;
        }
        return null;
    }

    private void tryAppBasketRecovery() {
        // not authenticated: try an offline login
        boolean authFailed = HRAppBasket.get().getAuthStatus() == AuthenticationStatus.NOT_AUTHENTICATED;
        if (authFailed) {
            // getContext() is available here because onCreate runs after onAttach.
            new ContextLoginProvider(this.getContext()).trySyncLoginAsOffline(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onAttachedToHost fires from here only if the view already has a View parent at this
        // point; otherwise nothing is delivered.
        notifyAttached();
        // Tutorial steps are added after the view exists, so onCreateTutorials can refer to the
        // fragment's views.
        onCreateTutorials();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only direct child fragments are scanned. Because this runs on every start, a dialog that
        // is still showing is handed to onDialogFragmentRetrieved again, with its tag.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                onDialogFragmentRetrieved((DialogFragment) fragment, fragment.getTag());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is refreshed on every resume, so coming back to this fragment applies its
        // title override again.
        invalidateTitle();
    }

    @Override
    public void onStop() {

        // Tasks that are already cancelled are skipped, and the others are cancelled with
        // interruption allowed, before super.onStop.
        for (AsyncObservableTask task : registeredAsyncTasks) {
            if (!task.isCancelled()) {
                task.cancel(true);
            }
        }

        super.onStop();
    }

    /**
     * If the same task is registered twice it appears twice in the list, and each finish or cancel
     * callback removes one entry.
     */
    protected void registerAsyncTask(AsyncObservableTask asyncTask) {
        if (registeredAsyncTasks == null) {
            registeredAsyncTasks = new ArrayList<>();
        }

        registeredAsyncTasks.add(asyncTask);
        // Makes this fragment the callback target, so it can drop the task from the list when the
        // task ends.
        asyncTask.setTaskFinishedListener(this);
    }

    /**
     * Removing the task means onStop will not try to cancel work that has already finished.
     */
    public void onTaskFinished(AsyncObservableTask task) {
        registeredAsyncTasks.remove(task);
    }

    public void onTaskCancelled(AsyncObservableTask task) {
        registeredAsyncTasks.remove(task);
    }

    /**
     * Does nothing when the host is not an HRActivity, including when the fragment is detached.
     */
    public void hideSoftwareInput() {
        if (getActivity() instanceof HRActivity) {
            ((HRActivity) getActivity()).hideSoftwareInput();
        }
    }

    /**
     * Returns null while the fragment is not attached.
     */
    public Activity getPermissionSubscriberActivity() {
        return getActivity();
    }

    /**
     * Forwards to the host HRActivity; with any other host the request is dropped and the callback
     * is not invoked here.
     */
    public void requestPermissions(String[] permissions, String reason, PermissionRequestCallback callback) {
        if ((getActivity() != null) && (getActivity() instanceof HRActivity)) {
            ((HRActivity) getActivity()).requestPermissions(permissions, reason, callback);
        }
    }

    public void requestPermission(String permission, String reason, PermissionRequestCallback callback) {
        // Wraps the single permission in a one-element array.
        requestPermissions(new String[]{permission}, reason, callback);
    }

    /**
     * Null-safe shortcut to rebuild the activity's menu; HRToolbarFragment overrides it.
     */
    protected void invalidateOptionsMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Called from onViewCreated, to add the tutorial steps of this fragment.
     */
    @CallSuper
    protected void onCreateTutorials() {
    }

    protected final <T> AsyncJobManager<T> createAsyncJobManager(AsyncJob<T> job, errorInfo error) {
        // Same as the three-argument form, with no saved state.
        return createAsyncJobManager(null, job, error);
    }

    protected final <T> AsyncJobManager<T> createAsyncJobManager(Bundle savedInstanceState, AsyncJob<T> job, errorInfo error) {
        // Passes this fragment as the owner, together with the saved state, to
        // AsyncJobManager.create.
        return AsyncJobManager.create(this, savedInstanceState, job, error);
    }

    //region TUTORIALS
    protected void startTutorials() {
        // Like the other tutorial helpers, this is a no-op when the host does not implement
        // OnTutorialsListener.
        if (onTutorialsListener != null) {
            onTutorialsListener.onStartTutorial();
        }
    }

    protected void addTutorialStep(TutorialStep tutorialStep) {
        if (onTutorialsListener != null) {
            onTutorialsListener.onAddedTutorialStep(tutorialStep);
        }
    }

    /**
     * Steps are forwarded one by one in list order. An empty list adds nothing, and a null list
     * throws NullPointerException.
     */
    protected void addTutorialStep(List<TutorialStep> tutorialStepList) {
        for (TutorialStep tut : tutorialStepList) {
            addTutorialStep(tut);
        }
    }
    //endregion TUTORIALS

    //region INVALIDATION REQUEST METHODS
    protected void invalidateBottomMenu() {
        // These four request methods only forward to the matching host listener and do no work of
        // their own.
        if (onBottomMenuInvalidationRequestListener != null) {
            onBottomMenuInvalidationRequestListener.onInvalidateBottomMenu();
        }
    }

    protected void invalidateMainMenu() {
        if (onMainActionInvalidationRequestListener != null) {
            onMainActionInvalidationRequestListener.onInvalidateMainAction();
        }
    }

    protected void invalidateToolbarArea() {
        if (onToolbarInvalidationListener != null) {
            onToolbarInvalidationListener.onInvalidateToolbarArea();
        }
    }

    protected void requestScrollingStateReset() {
        if (onRequestScrollingStateResetListener != null) {
            onRequestScrollingStateResetListener.onResetScrollingStateRequested();
        }
    }
    //endregion INVALIDATION REQUEST METHODS

    /**
     * Calls onAttachedToHost() with the parent view, if the fragment view has one.
     */
    public final void notifyAttached() {
        // Public, so code outside the fragment can deliver the attach callback again; nothing is
        // called while getParentView returns null.
        View parent = getParentView();
        if (parent != null) {
            onAttachedToHost(parent);
        }
    }

    /**
     * Calls onDetachedFromHost().
     */
    public final void notifyDetached() {
        // No lifecycle method of this class calls it, so onDetachedFromHost runs only when some
        // caller invokes this explicitly.
        onDetachedFromHost();
    }

    //region FRAGMENT COMMUNICATION
    protected void onDialogFragmentRetrieved(DialogFragment fragment, String tag) {
    }
    //endregion FRAGMENT COMMUNICATION

    /**
     * This will invalidate current fragment title
     */
    protected final void invalidateTitle() {
        // Detail fragments never set the activity title. For the others, the override is applied
        // only when the activity has a support action bar and the override is non-null, so a null
        // override leaves the current title as it is.
        if (!hasDetailBehaviour()) {
            if (this.hostActivity.getSupportActionBar() != null) {
                //main activity with this fragment as a child should be AppCompatActivity
                String titleOverride = getActivityTitleOverride(this.hostActivity);
                if (titleOverride != null) {
                    this.hostActivity.setTitle(titleOverride);
                }
            }
        }

        if (onTitleInvalidationListener != null) {
            //let the host refresh the fragment title
            onTitleInvalidationListener.onInvalidateFragmentTitle();
        }
    }

    /**
     * This will return a main activity title override. By default, HRFragments return null.
     *
     * @param ctx context executing this method
     * @return {@code null} if no override is requested. The String value of the title to be used for the parent activity instead.
     */
    public String getActivityTitleOverride(Context ctx) {
        // A subclass returns a non-null string to replace the host activity title each time
        // invalidateTitle runs.
        return null;
    }

    /**
     * If true this fragment will be inflated in a larger place where an action bar might be needed.
     */
    public boolean needDetailTitle() {
        return false;
    }

    /**
     * Call this before a new validation pass, so that the next first error scrolls into view
     * again.
     */
    protected void resetErrorScrollStatus() {
        this.didScrollOnFirstError = false;
    }

    protected void resetAllErrorConditions() {
        // Iterates over a copy, because resetErrorConditionOnView removes entries from the set,
        // and removing while looping over the set itself would throw
        // ConcurrentModificationException.
        HashSet<View> copyOfErrors = new HashSet<>(viewsWithErrorCondition);
        for (View view : copyOfErrors) {
            resetErrorConditionOnView(view);
        }

        viewsWithErrorCondition.clear();
    }

    /**
     * Only the four listed view types are handled. Any other view is left unchanged, and so is its
     * entry in the set.
     */
    protected void resetErrorConditionOnView(View view) {
        if (view instanceof TextInputLayout) {
            viewsWithErrorCondition.remove(view);
            TextInputLayoutHelper.resetErrorStatus((TextInputLayout) view);
        }
        else if (view instanceof HRSupportedEmptyRecyclerView) {
            viewsWithErrorCondition.remove(view);
            ((HRSupportedEmptyRecyclerView) view).resetEnsureErrorView();
        } else if (view instanceof AmountBlockView) {
            viewsWithErrorCondition.remove(view);
            ((AmountBlockView) view).resetErrorStatus();
        } else if (view instanceof RoutePointView) {
            viewsWithErrorCondition.remove(view);
            ((RoutePointView) view).resetErrorStatus();
        }
    }

    protected void setErrorConditionOnView(View view, String errorMessage) {

        // Scrolls only when the parent view is a NestedScrollableView and nothing has scrolled
        // since the last reset; with three invalid fields flagged in turn, only the first one is
        // brought into view.
        if (!didScrollOnFirstError && getParentView() instanceof NestedScrollableView) {
            ((NestedScrollableView) getParentView()).smoothScrollToChild(view);
            didScrollOnFirstError = true;
        }

        // TextInputLayout and HRSupportedEmptyRecyclerView show the message inline, while
        // AmountBlockView and RoutePointView are only recorded in the set, with no visual change
        // made here.
        if (view instanceof TextInputLayout) {
            viewsWithErrorCondition.add(view);
            TextInputLayoutHelper.setErrorStatus((TextInputLayout) view, errorMessage);
        }
        else if (view instanceof HRSupportedEmptyRecyclerView) {
            viewsWithErrorCondition.add(view);
            ((HRSupportedEmptyRecyclerView) view).ensureErrorView(errorMessage);
        }

        // This chain is separate from the one above. Any view that is not an AmountBlockView or
        // RoutePointView, including the inline cases above, also gets a short toast with the
        // message.
        if (view instanceof AmountBlockView) {
            viewsWithErrorCondition.add(view);
        } else if (view instanceof RoutePointView) {
            viewsWithErrorCondition.add(view);
        } else {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    protected void setErrorConditionOnView(View view, @StringRes int errorMessageResId) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        setErrorConditionOnView(view, requireContext().getString(errorMessageResId));
    }

    protected void setErrorConditionOnView(View view) {
        // Uses the mandatory-field string resource as the default message.
        setErrorConditionOnView(view, R.string.mandatory_field);
    }

    /**
     * This will be called when current fragment finishes creating its view, with the view's parent.
     */
    @CallSuper
    protected void onAttachedToHost(@NonNull View parentView) {
        //if you override this then call super first, followed by your custom code.
    }

    /**
     * This will be called from notifyDetached().
     */
    @CallSuper
    protected void onDetachedFromHost() {
        //if you override this then call super only after your custom code.
    }

    //region INTERFACES
    public interface OnTutorialsListener {

        /**
         * Host side of startTutorials and addTutorialStep; steps arrive one at a time.
         */
        void onStartTutorial();

        void onAddedTutorialStep(TutorialStep tutorialStep);
    }

    public interface OnBottomMenuInvalidationRequestListener {
        void onInvalidateBottomMenu();
    }

    public interface OnMainActionInvalidationRequestListener {
        void onInvalidateMainAction();
    }

    public interface OnTitleInvalidationListener {
        void onInvalidateFragmentTitle();
    }

    public interface OnToolbarInvalidationListener {
        void onInvalidateToolbarArea();
    }

    public interface OnRequestScrollingStateResetListener {
        void onResetScrollingStateRequested();
    }
    //endregion INTERFACES
}
