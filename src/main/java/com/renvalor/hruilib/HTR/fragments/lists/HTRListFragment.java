package com.renvalor.hruilib.HTR.fragments.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

/**
 * Base fragment for lists of items retrieved through a manager
 */
public abstract class HTRListFragment<Manager,T> extends HRFragment {

    /**
     * Set only in onAttach and only when the host implements the interface; every request method
     * checks it for null, so requests are silently dropped otherwise.
     */
    private OnItemActionListener<Manager,T> onItemActionListener;
    /**
     * Null until the first async load completes, so bindData implementations can see a null list
     * on the first pass.
     */
    private List<? extends T> items;
    private Manager manager;

    public interface OnItemActionListener<Manager,T> {
        void onAddNewItem(Manager manager, Object ... args);
        void onOpenItemDetail(Manager manager, T item);
        void onDeleteItem(Manager manager, T item);
        void closeDetail();
    }

    /**
     * Safe to call before or after attach: if the fragment is not added yet, onViewCreated
     * performs the load, init and bind once the view exists.
     */
    public void setManager(Manager manager) {
        this.manager = manager;
        if (isAdded()) {
            // The load runs asynchronously, so the bindData call below runs with the previous
            // items (null on first use); the job triggers a second bind through refreshData when
            // the items arrive.
            getItemsFromManagerAsync(manager);
            initViews(manager);
            bindData(manager);
        }
    }

    /**
     * Rebinds the cached items without reloading them from the manager.
     */
    public void refreshData() {
        bindData(manager);
    }

    /**
     * Reloads data from the manager.
     * Use it when manager items are updated to force UI update
     */
    public void reloadData() {
        getItemsFromManagerAsync(manager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnItemActionListener) {
            //noinspection unchecked
            onItemActionListener = (OnItemActionListener<Manager, T>) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where setManager ran before the view existed; without a manager nothing
        // is loaded or bound.
        if (manager != null) {
            getItemsFromManagerAsync(manager);
            initViews(manager);
            bindData(manager);
        }
    }

    /**
     * Fetches items off the main thread and stores them, then rebinds; a null result is stored as
     * is.
     */
    private void getItemsFromManagerAsync(Manager manager) {
        errorInfo asErrorInfo = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<List<? extends T>>() {
            @Override
            public List<? extends T> onExecuteInBackground(Bundle bindParameters, errorInfo asErrorInfo) {
                return getItemsFromManager(manager, asErrorInfo);
            }

            @Override
            public void onJobExecuted(List<? extends T> items) {
                // The previous list is replaced entirely, never merged.
                HTRListFragment.this.items = items;

                refreshData();
            }
        }, asErrorInfo).execute();
    }

    /**
     * The collection of items used to fill the list
     */
    protected List<? extends T> getItems() {
        return items;
    }

    /**
     * Raise a generic add new request
     *
     * @param args optional additional parameters
     */
    protected void addNewItem(Object... args) {
        // All request methods pass the current manager, which may still be null if setManager has
        // not been called.
        if (onItemActionListener != null) {
            onItemActionListener.onAddNewItem(manager, args);
        }
    }

    /**
     * Raise a detail open request on an item
     *
     * @param item the selected item
     */
    protected void openDetail(T item) {
        if (onItemActionListener != null) {
            onItemActionListener.onOpenItemDetail(manager, item);
        }
    }

    /**
     * Raise item delete request
     *
     * @param item the item to delete
     */
    protected void deleteItem(T item) {
        if (onItemActionListener != null) {
            onItemActionListener.onDeleteItem(manager, item);
        }
    }

    protected void close() {
        if (onItemActionListener != null) {
            onItemActionListener.closeDetail();
        }
    }

    /**
     * Initialize views using the manager
     *
     * @param manager manager used to retrieve data
     */
    protected abstract void initViews(Manager manager);

    /**
     * Bind views data using the manager
     *
     * @param manager manager used to retrieve data
     */
    protected abstract void bindData(Manager manager);


    /**
     * Get list items using the manager
     *
     * @param manager manager used to retrieve data
     * @param asErrorInfo error info in case of error
     * @return list of items
     */
    protected abstract List<? extends T> getItemsFromManager(Manager manager, errorInfo asErrorInfo);



}
