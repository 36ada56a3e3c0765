package com.renvalor.hruilib.hrbase.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

/**
 * Base fragment to store, manage and populate a generic item
 *
 * @param <T> The type of item to manage inside this fragment
 */
public abstract class HRBaseEditorFragment<T> extends HRFragment {

    // Constants
    private static final String ITEM_TAG = "item";
    /**
     * Declared but not read or written here; dataChanged is not saved across state changes.
     */
    private static final String DATA_CHANGED_TAG = "dataChanged";
    protected static final String NEW_ITEM_TAG = "isNewItem";

    // Instance variables
    protected T item;
    private OnItemCompletedListener<T> onItemCompletedListener;
    private boolean isNewItem;
    protected boolean dataChanged;


    /**
     * Indicate if the fragment is used in new item creation mode or not,
     * based on the fragment arguments or state when is created
     * @return True if the fragment is used in new item creation mode
     */
    public boolean isNewItem() {
        return this.isNewItem;
    }

    /**
     * Indicate if the item being managed has changed one or more values
     * @return True if the item has one or more values changed
     */
    public boolean isDataChanged() {
        return dataChanged;
    }

    /**
     * Obtain the current item managed by this fragment
     * @return The current item managed by this fragment
     */
    public T getItem() {
        return item;
    }

    /**
     * Set the current item managed by this fragment
     * @param item The item to manage with this fragment
     */
    public void setItem(T item) {
        this.item = item;

        // Before the fragment is added the item is only stored; onViewCreated refreshes it later.
        if (isAdded()) {
            refresh();
        }
    }

    /**
     * Refresh the data binded into the fragment user interface.
     * Subclasses should call "super.refresh()" in overridden versions of this method
     */
    protected void refresh() {
        // With a null item nothing is initialized or bound, and title and menus are left
        // unchanged.
        if (item != null) {
            // Initialize the views
            initViews();

            // Bind the views
            bindViews();

            // Update the fragment title, menu and bottom menu
            invalidateTitle();
            invalidateMainMenu();
            invalidateBottomMenu();
        }
    }


    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Get the parent as the OnItemCompletedListener implementation
        if (context instanceof OnItemCompletedListener) {
            // Unchecked cast: the generic type of the host listener cannot be verified at runtime.
            onItemCompletedListener = (OnItemCompletedListener<T>)context;
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, so the mode survives recreation; with neither it
        // stays false.
        if (savedInstanceState != null) {
            // Restore the item creation state
            isNewItem = savedInstanceState.getBoolean(NEW_ITEM_TAG, false);
        } else if (getArguments() != null) {
            // Restore the item creation state
            isNewItem = getArguments().getBoolean(NEW_ITEM_TAG, false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(NEW_ITEM_TAG, isNewItem);
    }

    /**
     * The item goes to the memory bundle rather than the saved-state Bundle, so T needs no
     * Parcelable support.
     */
    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);

        // Save field data in the bundle
        bundle.put(ITEM_TAG, item);
    }

    @Override
    protected void onRestoreMemoryData(@NonNull MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);

        // Restore field data from the bundle
        this.item = bundle.get(ITEM_TAG);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refresh the view to display the current item
        refresh();
    }


    /**
     * Request to initialize the fragment views. All the children views must be initialized here
     * before data binding is done
     */
    protected abstract void initViews();

    /**
     * Bind the information about the item managed by this fragment on the views
     */
    protected abstract void bindViews();

    /**
     * Override this method to perform extra actions when the item has been validated successfully,
     * before the activity completed callback is called
     * @param item The correctly validated item
     */
    protected void onItemValid(T item) {
        // Override in subclass
    }

    /**
     * Notify when an item has been validated with errors
     * @param item The item not valid
     * @param error The error description of the problem that occurred
     */
    protected abstract void onItemNotValid(T item, errorInfo error);


    /**
     * Verify if the item is valid and ready to save, based on the checks described by subclasses
     * @param context The context used to retrieve strings for error display
     * @param item The item to check
     * @param error The error description of the problem that occurred
     * @return True if the item is valid, otherwise false
     */
    protected abstract boolean validateItem(Context context, T item, errorInfo error);

    /**
     * On this method subclasses should implement the logic to save the current item using the fragment's
     * managers.
     *
     * @param item The current item to save
     * @param error The error description of the problem that occurred
     * @return True if the item has been saved correctly, otherwise false
     */
    protected abstract boolean saveItem(T item, errorInfo error);



    /**
     * Verify if the item has some changes and can be stored
     * @return True if the item can be stored, otherwise false
     */
    public boolean canChange() {
        // Always false here; subclasses override to report storable changes.
        return false;
    }

    /**
     * Validate the current item, save it in background and then forward it to the listener
     * @param finishActivity set to true to finish the activity after the item is sent forward to
     *                       activity
     */
    public final void saveItemAndCallback(boolean finishActivity) {
        // Verify if the item is valid
        errorInfo error = new errorInfo();
        // Validation runs on the calling thread, and only a valid item reaches the background
        // save.
        if (validateItem(getContext(), item, error)) {
            // Save the item
            errorInfo saveError = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<Boolean>() {

                public Boolean onExecuteInBackground(Bundle bundle, errorInfo error) {
                    // Save the item into the storage
                    return saveItem(item, error);
                }

                // Runs whatever the save returned: the valid callback and the listener fire only
                // when saveItem returned true, otherwise the save error is notified.
                public void onJobExecuted(Boolean success) {
                    if (!Boolean.TRUE.equals(success)) {
                        // The item could not be saved, notify the on failure
                        onItemNotValid(item, saveError);
                        return;
                    }

                    // Inform the on item valid callback
                    onItemValid(item);

                    // Delegate the item to the listener
                    if (onItemCompletedListener != null) {
                        // Send the item to the parent with save info
                        onItemCompletedListener.onItemCompleted(item, finishActivity);
                    }
                }
            }, saveError).execute();
        } else {
            // The item has some errors, notify the on failure
            onItemNotValid(item, error);
        }
    }

    /**
     * Validate the current item and forward it to the managing activity, and if
     * finishActivity is set to true it also exits to the parent activity
     * @param finishActivity set to true to finish the activity after the item is sent forward to
     *                       activity
     */
    public final void validateItemAndCallback(boolean finishActivity) {
        // Verify if the item is valid
        errorInfo error = new errorInfo();
        // Synchronous version: nothing is saved, the item is only validated and handed to the
        // listener.
        if (validateItem(getContext(), item, error)) {
            // Inform the on item valid callback
            onItemValid(item);

            // Delegate the item to the listener
            if (onItemCompletedListener != null) {
                // Send the item to the parent
                onItemCompletedListener.onItemCompleted(item, finishActivity);
            }
        } else {
            // The item has some errors, notify the on failure
            onItemNotValid(item, error);
        }
    }

    /**
     * Send the item to save or handle to a parent activity or fragment
     * @param finishActivity set to true to finish the activity if the save was successful
     */
    public final void goForwardAndCallback(boolean finishActivity) {
        // Delegate the item to the listener
        if (onItemCompletedListener != null) {
            // Send the item to the parent
            onItemCompletedListener.onItemCompleted(item, finishActivity);
        }
    }


    /**
     * Interface used to be notified when the item managed by this fragment has been completed
     */
    public interface OnItemCompletedListener<T> {
        /**
         * Called when the item managed by the fragment has been completed
         * @param item The item changed
         * @param finishActivity set to true if the container activity must be closed
         */
        void onItemCompleted(T item, boolean finishActivity);
    }
}
