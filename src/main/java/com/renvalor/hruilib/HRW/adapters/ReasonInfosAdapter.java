/*
 * Shows one input row for each extra piece of information configured for a workflow request, and
 * writes each edit straight back into the request. The row list is read from the request's info
 * config when setRequest is called. Each entry's behaviour value picks the row kind: 1 is free
 * text and 2 is a choice from a listed set. Edits are stored through setInfo_Free or
 * setInfo_Listed and then reported to an optional OnReasonInfoChangedListener.
 */
package com.renvalor.hruilib.HRW.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfoDetail;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.hrbase.views.NestedScrollableView;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.views.InputAndTitleView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;

import java.util.ArrayList;
import java.util.List;

public class ReasonInfosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isEnabled = true;
    private OnReasonInfoChangedListener onReasonInfoChangedListener;

    private List<IHREmployeeReasonHRW_ReasonInfo> requestInfosConfig;
    private IHRWorkflowRequestUI requestUI;

    /**
     * Loads the config list from the request, or an empty list for a null request, and redraws all
     * rows. With an empty list no row is bound, so onBindViewHolder never reads the null request.
     */
    public void setRequest(IHRWorkflowRequestUI requestUI, Context context) {

        this.requestUI = requestUI;
        if (requestUI != null)
            requestInfosConfig = requestUI.getInfosConfig(context);
        else
            requestInfosConfig = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
        // A full refresh is needed because every row's editability depends on this flag.
        notifyDataSetChanged();
    }

    public void setOnReasonInfoChangedListener(OnReasonInfoChangedListener onReasonInfoChangedListener) {
        this.onReasonInfoChangedListener = onReasonInfoChangedListener;
    }

    /**
     * Returns false if any mandatory info in an attached row has no text or selection. Only rows
     * attached to the layout manager are checked, and the child index i serves as the config
     * index, the view type position and the layout position alike. Each empty row is marked with
     * an error and, if parent is a NestedScrollableView, scrolled to.
     */
    public boolean validateInfos(View parent, RecyclerView recyclerView) {

        Context context = recyclerView.getContext();

        boolean isValid = true;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {

            View itemView = layoutManager.getChildAt(i);
            IHREmployeeReasonHRW_ReasonInfo infoConfig = requestInfosConfig.get(i);
            IHREmployeeReasonInfo info = infoConfig.getInfo();

            if (info.isMandatory() && getItemViewType(i) == 1) {   // Info libera

                ReasonInfoFreeViewHolder holder = (ReasonInfoFreeViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
                // The value is read from the view itself, not from the request.
                String freeInfoValue = holder.textInputAndTitleView.getText();
                if (TextUtils.isEmpty(freeInfoValue)) {
                    isValid = false;
                    if (parent instanceof NestedScrollableView)
                        ((NestedScrollableView) parent).smoothScrollToChild(itemView);
                    TextInputLayoutHelper.setErrorStatus(holder.textInputAndTitleView, context.getString(R.string.mandatory_field));
                }
            } else if (info.isMandatory() && getItemViewType(i) == 2) {   // Info prelista

                ReasonInfoListedViewHolder holder = (ReasonInfoListedViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
                String listedInfoValue = holder.searchablePickerView.getSelected();
                if (TextUtils.isEmpty(listedInfoValue)) {
                    isValid = false;
                    if (parent instanceof NestedScrollableView)
                        ((NestedScrollableView) parent).smoothScrollToChild(itemView);
                    TextInputLayoutHelper.setErrorStatus(holder.searchablePickerView, context.getString(R.string.mandatory_field));
                }
            }
        }
        return isValid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every behaviour other than 2 inflates the free-text layout; onBindViewHolder fills it
        // only for behaviour 1.
        if (viewType != 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reason_info_free, parent, false);
            return new ReasonInfoFreeViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reason_info_listed, parent, false);
            return new ReasonInfoListedViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final IHREmployeeReasonHRW_ReasonInfo reasonInfo = requestInfosConfig.get(position);
        int viewType = holder.getItemViewType();
        if (viewType == 1) {
            TextInputAndTitleView textInputAndTitleView = ((ReasonInfoFreeViewHolder) holder).textInputAndTitleView;
            // The caption is capitalized before being used as the title.
            textInputAndTitleView.setTitle(StringUtilities.capitalize(reasonInfo.getInfo().getCaption()));
            textInputAndTitleView.setText(requestUI.getInfo_Free(reasonInfo.getInfo()));

            if (isEnabled) {
                textInputAndTitleView.setEnabled(true);
                // The listener captures this bind's reasonInfo and is replaced on each enabled
                // bind, so a recycled row writes to the info it now shows.
                textInputAndTitleView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
                    @Override
                    public void onTextChange(String newText) {
                        requestUI.setInfo_Free(reasonInfo.getInfo(), newText);
                        if (onReasonInfoChangedListener != null)
                            onReasonInfoChangedListener.onReasonInfoChanged(reasonInfo);
                    }
                });
            } else {
                textInputAndTitleView.disableEdit();
                // Clearing the listener keeps a recycled read-only row from writing text into the
                // request.
                textInputAndTitleView.setOnTextChange(null);
            }
        } else if (viewType == 2) {
            SearchablePickerView searchablePickerView = ((ReasonInfoListedViewHolder) holder).searchablePickerView;
            searchablePickerView.setTitle(StringUtilities.capitalize(reasonInfo.getInfo().getCaption()));
            // The choices come from the config entry's own listed infos, and the current choice
            // comes from the request.
            searchablePickerView.setSearchableData(reasonInfo.getListedInfos(), SearchGenericFilterableItemsActivity.getIntent(holder.itemView.getContext(), searchablePickerView));
            searchablePickerView.setSelectedItem(requestUI.getInfo_Listed(reasonInfo.getInfo()));

            if (isEnabled) {
                searchablePickerView.setEnabled(true);
                searchablePickerView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(IFilterableItem selectedItem, TextView currentView) {
                        // setInfo_Listed receives only the chosen detail, not the info it belongs
                        // to.
                        requestUI.setInfo_Listed((IHREmployeeReasonInfoDetail) selectedItem);
                        if (onReasonInfoChangedListener != null)
                            onReasonInfoChangedListener.onReasonInfoChanged(reasonInfo);
                    }

                    @Override
                    public void onNoSelection(TextView currentView) {

                    }
                });
            } else {
                searchablePickerView.disableEdit();
                searchablePickerView.setOnItemSelectedListener(null);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The info's behaviour value is used directly as the view type, so it has to match the
        // values handled in onCreateViewHolder and onBindViewHolder.
        return requestInfosConfig.get(position).getInfo().getBehaviour();
    }

    @Override
    public int getItemCount() {
        // A null list, before setRequest is called, gives zero rows.
        return (requestInfosConfig != null) ? requestInfosConfig.size() : 0;
    }

    /**
     * Implemented by the host to hear about each edit written into the request.
     */
    public interface OnReasonInfoChangedListener {
        void onReasonInfoChanged(IHREmployeeReasonHRW_ReasonInfo reasonInfo);
    }

    /**
     * The inflated root view is itself the text input, so it is cast directly.
     */
    private static class ReasonInfoFreeViewHolder extends RecyclerView.ViewHolder {
        TextInputAndTitleView textInputAndTitleView;

        ReasonInfoFreeViewHolder(View itemView) {
            super(itemView);
            textInputAndTitleView = (TextInputAndTitleView) itemView;
        }
    }

    /**
     * The inflated root view is itself the picker, so it is cast directly.
     */
    private static class ReasonInfoListedViewHolder extends RecyclerView.ViewHolder {
        SearchablePickerView searchablePickerView;

        ReasonInfoListedViewHolder(View itemView) {
            super(itemView);
            searchablePickerView = (SearchablePickerView) itemView;
        }
    }
}
