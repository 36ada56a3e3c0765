/*
 * Builds the rows of a RecyclerView that summarises a request's workflow steps, with each step
 * held in a RequestSummaryDataContainer. setData walks workflow infos ordered by level and tags
 * each row with its place in its level group (FIRST, MIDDLE, LAST or ONLY). It also marks whether
 * the row's level equals the request's current workflow level. Subclasses supply the view holders
 * and binding and read the shared data list and levels field.
 */
package com.renvalor.hruilib.HRW.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HRW.HRRequestWorkFlowInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSummaryInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    /**
     * One container per info passed to setData, in the same order, so index i here matches
     * infos.get(i).
     */
    protected List<RequestSummaryDataContainer> data;
    /**
     * Highest level seen by the latest setData; it restarts at 0 on each call.
     */
    protected int levels;

    public AbstractSummaryInfoAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Pairs one workflow info with the display state setData derives for it.
     */
    class RequestSummaryDataContainer {

        HRRequestWorkFlowInfo requestInfo;
        private boolean levelSelected;
        private RowPosition rowPosition;

        HRRequestWorkFlowInfo getRequestInfo() {
            return this.requestInfo;
        }

        void setRequestInfo(HRRequestWorkFlowInfo info) {
            this.requestInfo = info;
        }

        boolean isLevelSelected() {
            return this.levelSelected;
        }

        void setLevelSelected(boolean levelSelected) {
            this.levelSelected = levelSelected;
        }

        RowPosition getRowPosition() {
            return this.rowPosition;
        }

        void setRowPosition(RowPosition rowPosition) {
            this.rowPosition = rowPosition;
        }

    }

    abstract class AbsItemHolder extends RecyclerView.ViewHolder {

        AbsItemHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Where a row sits within a run of consecutive rows that share a level, with ONLY for a level
     * that has a single row.
     */
    enum RowPosition {
        FIRST,
        MIDDLE,
        LAST,
        ONLY
    }

    /**
     * Rebuilds the rows from infos, which are expected ordered by ascending level; null just
     * empties the list.
     */
    public void setData(List<HRRequestWorkFlowInfo> infos) {
        if (infos != null) {
            // Starting at 0 means the first info with a level above 0 always opens a group.
            levels = 0;
            data.clear();
            // Example with levels 1,1,2,3,3,3: FIRST, MIDDLE (later LAST), ONLY, FIRST, MIDDLE,
            // LAST.
            for (int i = 0; i < infos.size(); i++) {
                RequestSummaryDataContainer summaryDataContainer = new RequestSummaryDataContainer();
                HRRequestWorkFlowInfo info = infos.get(i);
                summaryDataContainer.setRequestInfo(info);
                // A level higher than the last seen starts a new group; levels moves to that
                // level.
                if (levels < info.getLevel()) {
                    levels = info.getLevel();
                    // The new group is FIRST only when the next info repeats this level; a lone or
                    // final row at a new level is ONLY.
                    if (i != infos.size() - 1 && infos.get(i + 1).getLevel() == levels) {
                        summaryDataContainer.setRowPosition(RowPosition.FIRST);
                    } else {
                        summaryDataContainer.setRowPosition(RowPosition.ONLY);
                    }
                    // Opening a new group closes the previous one: its trailing MIDDLE row becomes
                    // LAST. data.get(i - 1) is valid because data was cleared and gains exactly
                    // one row per info.
                    if (i > 0 && data.get(i - 1).getRowPosition().equals(RowPosition.MIDDLE)) {
                        data.get(i - 1).setRowPosition(RowPosition.LAST);
                    }
                } else {
                    // Within a group, the last info overall ends it as LAST. Every other row is
                    // MIDDLE until a later group start changes it.
                    if (i == infos.size() - 1) {
                        summaryDataContainer.setRowPosition(RowPosition.LAST);
                    } else {
                        summaryDataContainer.setRowPosition(RowPosition.MIDDLE);
                    }
                }
                // Flags the row whose level matches the request's current workflow level.
                summaryDataContainer.setLevelSelected(info.getLevel() == info.getRequest().getWorkflowLevel());
                data.add(summaryDataContainer);
            }
        } else {
            data.clear();
        }
        // Runs for both a list and null, so the view redraws after either rebuild or clearing.
        notifyDataSetChanged();
    }

}
