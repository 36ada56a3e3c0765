/*
 * Shows one editable row per missing stamp item held by an IHRWMissingStampMgr and validates the
 * rows that are on screen. Each holder binds itself from the manager and position and reports
 * edits through the shared OnElementChangedListener. validate asks every laid-out holder to check
 * itself and puts the first error on the enter/exit buttons or time selector. It then scrolls an
 * enclosing NestedScrollableView toward the last row with an error and returns whether none
 * failed.
 */
package com.renvalor.hruilib.HRW.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampMgr;
import com.renvalor.hruilib.HRW.viewholders.MultiMissingStampViewHolder;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.views.NestedScrollableView;

import java.util.ArrayList;
import java.util.List;

public class MultiMissingStampAdapter extends RecyclerView.Adapter<MultiMissingStampViewHolder> {

    public static final int LAST_POSITION_ERROR_DEFAULT = -1;

    /**
     * Captured in onCreateViewHolder and passed to each bind, so binding relies on at least one
     * holder having been created.
     */
    private Context context;
    private IHRWMissingStampMgr manager;
    private MultiMissingStampViewHolder.OnElementChangedListener onElementChangedListener;

    @Override
    public MultiMissingStampViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrw_layout_missing_stamp_item, parent, false);
        return new MultiMissingStampViewHolder(v);
    }

    public void setMissingStampManager(IHRWMissingStampMgr manager) {
        this.manager = manager;
    }

    @Override
    public void onBindViewHolder(MultiMissingStampViewHolder holder, int position) {
        holder.bind(manager, context, position);
        holder.setOnElementChangedListener(onElementChangedListener);
    }

    @Override
    public int getItemCount() {
        // With no manager set the list is empty.
        return manager != null ? manager.getItems().size() : 0;
    }

    public boolean validate(View contentView, RecyclerView recyclerView) {
        boolean noErrors = true;
        List<MultiMissingStampViewHolder> holders = new ArrayList<>();
        // findViewHolderForAdapterPosition gives null for positions not currently laid out; those
        // rows are skipped below and count as valid.
        for (int i = 0; i < getItemCount(); i++) {
            holders.add((MultiMissingStampViewHolder) recyclerView.findViewHolderForAdapterPosition(i));
        }
        // Stays -1 when no row fails; otherwise holders are checked in position order, so it ends
        // on the highest failing position.
        int lastErrorPos = LAST_POSITION_ERROR_DEFAULT;

        errorItem errorItem;
        errorInfo errorInfo;
        for (MultiMissingStampViewHolder holder : holders) {
            if (holder != null) {
                // A fresh errorInfo per holder keeps one row's errors out of the next row's check.
                errorInfo = new errorInfo();
                holder.validate(errorInfo);
                errorItem = null;
                if (errorInfo.hasErrors()) {
                    // Only the first error of a row is shown, even if its validation found
                    // several.
                    errorItem = errorInfo.getFirstErrorItem();
                }
                if (errorItem != null) {
                    // tag 1: enter/exit stamp error, tag 2: time span error
                    switch ((int) errorItem.getTag()) {
                        case 1:
                            holder.getMissingStampEnterButton().setError(errorItem.toUIString(contentView.getContext()));
                            holder.getMissingStampExitButton().setError(errorItem.toUIString(contentView.getContext()));
                            break;
                        case 2:
                            holder.getMissingStampTimeSelector().setError(errorItem.toUIString(contentView.getContext()));
                            break;
                    }
                    noErrors = false;
                    lastErrorPos = holder.getAdapterPosition();
                }
            }
        }
        if (!noErrors) {
            MultiMissingStampViewHolder holder = (MultiMissingStampViewHolder) recyclerView.findViewHolderForAdapterPosition(lastErrorPos);
            if (holder != null && contentView instanceof NestedScrollableView) {
                ((NestedScrollableView) contentView).smoothScrollTo(holder.itemView.getScrollX(), holder.itemView.getScrollY() + (lastErrorPos + 1) * holder.itemView.getHeight());
            }
        }
        return noErrors;
    }

    private boolean findHolesIn(List<MultiMissingStampViewHolder> holders) {
        errorInfo errorInfo = new errorInfo();
        boolean foundBrokenStreak = false;
        for (MultiMissingStampViewHolder holder : holders) {
            if (!holder.validate(errorInfo)) {
                foundBrokenStreak = true;
            }
            if (holder.validate(errorInfo) && foundBrokenStreak) {
                return true;
            }
        }
        return false;
    }

    private errorItem getErrorItem(errorInfo errorInfo) {
        return getErrorItemByTag(1, errorInfo.getErrorsList());
    }

    private errorItem getWarningItem(errorInfo errorInfo) {
        return getErrorItemByTag(2, errorInfo.getWarningsList());
    }

    /**
     * Returns the first item whose tag equals the given tag, or null when none matches.
     */
    private errorItem getErrorItemByTag(int tag, List<errorItem> errors) {
        for (errorItem errorItem : errors) {
            if ((int) errorItem.getTag() == tag) {
                return errorItem;
            }
        }
        return null;
    }

    public void setOnElementChangedListener(MultiMissingStampViewHolder.OnElementChangedListener onElementChangedListener) {
        this.onElementChangedListener = onElementChangedListener;
    }
}
