/*
 * Base for HTR editors that adds a list of the item's errors to the form. onViewCreated attaches
 * an ErrorsAdapter to a RecyclerView before the base setup runs, and each refresh pushes the
 * errors of getErrorsItem into it once an item is loaded. Subclasses can override the view id or
 * the error source.
 */
package com.renvalor.hruilib.HTR.fragments.editors;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.IHRBidirectionalErrors;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.ErrorsAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRBaseEditorFragment;

public abstract class HTREditorFragment<T extends IHRBidirectionalErrors> extends HRBaseEditorFragment<T> {
    private ErrorsAdapter errorsAdapter;

    @Override
    protected void refresh() {
        super.refresh();
        if (item != null) {
            bindErrors();
        }
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        RecyclerView errorRecyclerView = root.findViewById(getErrorsViewId());
        errorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        errorsAdapter = new ErrorsAdapter();
        errorRecyclerView.setAdapter(errorsAdapter);

        // Called last so that errorsAdapter is already set if the base setup leads to refresh.
        super.onViewCreated(root, savedInstanceState);
    }

    protected int getErrorsViewId() {
        return R.id.errors_list_view;
    }

    private void bindErrors() {
        errorsAdapter.setErrors(getErrorsItem());
    }

    protected IHRBidirectionalErrors getErrorsItem() {
        return item;
    }
}
