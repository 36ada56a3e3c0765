/*
 * Base fragment for a filterable, clickable list of HR documents that are loaded in the
 * background. onAttach picks up an optional action listener and an optional read-status filter
 * from the host. onCreateView builds the RecyclerView with the subclass's adapter and empty view.
 * onViewCreated and reloadList start an AsyncJobManager job that uses this fragment as the job.
 * The subclass's onExecuteInBackground supplies the items, and the result callbacks put them into
 * the adapter or clear it. A load starts only while a user is logged in.
 */
package com.renvalor.hruilib.ERM.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.ERM.IHRDocument;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.FilterableRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

import java.util.List;

/**
 * T must be an HR document that can also diff against its own type; subclasses supply the adapter,
 * the empty-text resource and the background load.
 */
public abstract class AbsDocumentsListFragment<T extends IHRDocument & IDiffUtilsTarget<T>> extends HRFragment implements AsyncJob<java.util.List<T>>, ClickableListRecyclerAdapter.OnItemClickListener<T> {

    private OnDocumentsActionListener onDocumentsActionListener;
    private DocumentsFilterReadStatus documentsFilterReadStatus;
    private HRSupportedEmptyRecyclerView documentsRecyclerView;
    protected FilterableRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host may implement either interface, both or none; a field the host does not provide
        // stays null, and each use checks for null.
        if (context instanceof OnDocumentsActionListener) {
            this.onDocumentsActionListener = (OnDocumentsActionListener) context;
        }
        if (context instanceof DocumentsFilterReadStatus) {
            this.documentsFilterReadStatus = (DocumentsFilterReadStatus) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_hr_documents_list, container, false);

        DefaultEmptyView emptyView = rootView.findViewById(R.id.local_empty_text);
        // The empty view's title comes from the subclass, so each list kind shows its own "nothing
        // here" text.
        emptyView.setTitle(getEmptyDescriptionResourceId());
        
        final InsetDividerItemDecoration dividerItemDecoration = new InsetDividerItemDecoration(this.getContext(),DividerItemDecoration.VERTICAL);

        this.documentsRecyclerView = rootView.findViewById(R.id.documents_recycler_view);
        this.documentsRecyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is created here, so filterList, the job callbacks and the item clicks all
        // need onCreateView to have run first.
        this.adapter = createAdapter(getContext());
        this.adapter.setOnItemClickListener(this);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.documentsRecyclerView.setLayoutManager(linearLayoutManager);

        this.documentsRecyclerView.setEmptyView(emptyView);
        this.documentsRecyclerView.setAdapter(this.adapter);

        return rootView;
    }

    public void filterList(String searchQuery) {
        // Calls made before the view exists are ignored, not queued.
        if (adapter != null) {
            adapter.filter(searchQuery);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a logged user no job starts, and the list keeps whatever it already holds.
        if (HRAppBasket.get().getLoggedUser() != null) {
            fillAdapter();
        }
    }

    @Override
    public void onDestroy() {

        if (this.documentsRecyclerView != null) {
            this.documentsRecyclerView.clearOnScrollListeners();
        }
        super.onDestroy();
    }


    /**
     * Reloads only for a logged user, but resets the empty view either way.
     */
    public void reloadList() {
        if (HRAppBasket.get().getLoggedUser() != null) {
            this.fillAdapter();
        }
        this.hideRefreshLayout();

    }

    public void hideRefreshLayout() {
        if (this.documentsRecyclerView != null) {
            // Puts back the default empty message that publishMessage may have replaced, and
            // allows the empty view to show again.
            this.documentsRecyclerView.restoreEmptyViewMessage();
            this.documentsRecyclerView.setForceEmptyViewVisibilityGone(false);
        }
    }

    protected void fillAdapter() {
        // This fragment is passed twice to the job manager, with a fresh errorInfo that the
        // background load fills on failure.
        AsyncJobManager
                .create(
                        this,
                        this,
                        new errorInfo()
                )
                .execute();
    }


    @Override
    public void onItemClick(T document) {

        // Forwards to the host only when the host implements OnDocumentsActionListener; otherwise
        // the click does nothing.
        if (this.onDocumentsActionListener != null) {
            this.onDocumentsActionListener.onDocumentClick(document);
        }
    }

    @Override
    public void onItemLongClick(T document) {
        if (this.onDocumentsActionListener != null) {
            this.onDocumentsActionListener.onDocumentLongClick(document);
        }
    }

    public void publishMessage(String message) {
        // Replaces the empty-view message and lets it show; hideRefreshLayout later restores the
        // default message.
        if (this.documentsRecyclerView != null) {
            this.documentsRecyclerView.setForceEmptyViewVisibilityGone(false);
            this.documentsRecyclerView.setEmptyViewMessage(message);
        }
    }

    @Override
    public void onJobExecuted(List<T> result) {
        adapter.setItems(result);
    }

    @Override
    public void onJobError(errorInfo error) {
        adapter.clearItems();
    }

    @Override
    public void onNullResult() {
        adapter.clearItems();
    }

    protected abstract FilterableRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> createAdapter(Context context);

    protected abstract int getEmptyDescriptionResourceId();

    protected Boolean getIsReadFilter() {
        // Gives null when the host does not implement DocumentsFilterReadStatus; otherwise it
        // returns whatever the host gives, which may also be null.
        return (documentsFilterReadStatus == null) ? null : documentsFilterReadStatus.getIsReadFilter();
    }

    public interface OnDocumentsActionListener {
        void onDocumentClick(IHRDocument document);

        void onDocumentLongClick(IHRDocument document);
    }

    public interface DocumentsFilterReadStatus {
        Boolean getIsReadFilter();
    }
}
