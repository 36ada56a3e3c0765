/*
 * Shows workflow approval steps grouped by level. setData flattens the base adapter's data into
 * one list that mixes level headers with step containers, and each entry's class decides its view
 * type. Tapping a header or a step calls setLevelSelected, which marks every header and container
 * of that level as selected, clears the rest and redraws the list. Selected headers use the
 * secondary theme colours and the others use the primary ones. Step rows show the status text and
 * colour, a status ring, the subject's name and any notes.
 */
package com.renvalor.hruilib.HRW.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HRW.HRRequestWorkFlowInfo;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.drawables.EmptyCircleDrawable;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;

public class SummaryLevelHeaderAdapter extends AbstractSummaryInfoAdapter {

    /**
     * Rows in display order. Only HeaderData and RequestSummaryDataContainer entries are handled
     * by binding, and any other class would be bound as a step.
     */
    private List<Object> summaryData = new ArrayList<>();

    private static final int LEVEL_VIEW_TYPE = 1;
    private static final int SUMMARY_VIEW_TYPE = 2;

    class LevelHolder extends RecyclerView.ViewHolder {
        private final TextView levelView;

        LevelHolder(View itemView) {
            super(itemView);
            levelView = (TextView) itemView.findViewById(R.id.tv_summary_level_view);
        }
    }

    class ItemHolder extends AbsItemHolder {

        private final View statusView;

        private final TextView approverInfo;
        private final TextView requestStatus;
        private final TextView approverNotes;

        ItemHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.status_view);

            approverInfo = (TextView) itemView.findViewById(R.id.approver_info);
            requestStatus = (TextView) itemView.findViewById(R.id.request_status);
            approverNotes = (TextView) itemView.findViewById(R.id.approver_notes);
        }
    }

    public SummaryLevelHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(List<HRRequestWorkFlowInfo> data) {
        super.setData(data);
        summaryData.clear();

        // Starting at 0 means a container whose level is 0 or below never gets a header. Example:
        // levels 1, 1, 2 give header 1, step, step, header 2, step.
        int currentLevel = 0;
        // Assumes this.data is ordered by ascending level. A header is added when the level rises,
        // and currentLevel moves to that level, so each level gets exactly one header.
        for(int i = 0; i < this.data.size(); i++){
            RequestSummaryDataContainer container = this.data.get(i);
            if (currentLevel < container.getRequestInfo().getLevel()) {
                currentLevel = container.getRequestInfo().getLevel();

                HeaderData header = new HeaderData(container.getRequestInfo().getLevel());
                // A header's selected state is copied from the first container of its level.
                header.setLevelSelected(container.isLevelSelected());
                summaryData.add(header);
            }

            // summaryData is cleared first, so calling setData again replaces the items
            // already there.
            summaryData.add(container);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, and anything other than LEVEL_VIEW_TYPE gets
        // the step layout.
        if (LEVEL_VIEW_TYPE == viewType) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrw_layout_adapter_request_summary_level_section, parent, false);
            return new LevelHolder(layout);
        }

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrw_layout_adapter_request_summary_simple, parent, false);
        return new ItemHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = summaryData.get(position);

        if (item instanceof HeaderData) {
            LevelHolder levelHolder = (LevelHolder) holder;
            final HeaderData header = (HeaderData) item;

            levelHolder.levelView.setText(context.getString(R.string.summary_level, header.getLevel()));
            levelHolder.levelView.setVisibility(View.VISIBLE);

            // Selected levels use the secondary background and text colour, and all other levels
            // use the primary ones.
            if (header.isLevelSelected()) {
                levelHolder.levelView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_secondary_rounded_right));
                levelHolder.levelView.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSecondary));
            } else {
                levelHolder.levelView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_primary_rounded_right));
                levelHolder.levelView.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnPrimary));
            }

            levelHolder.levelView.setText(context.getString(R.string.summary_level, header.getLevel()));

            // The listener keeps the header object itself, so the selection follows its level
            // rather than the row position.
            levelHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int level = header.getLevel();
                    setLevelSelected(level);
                }
            });
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            final RequestSummaryDataContainer container = (RequestSummaryDataContainer) item;
            HRRequestWorkFlowInfo requestInfo = container.getRequestInfo();

            itemHolder.requestStatus.setText(requestInfo.getStatus().toString(context));

            // The text colour defaults to colorOnSurface. Approved switches it to colorSecondary
            // and Rejected to colorError, and every other status keeps the default.
            int statusColor = ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface);
            switch (requestInfo.getStatus()) {
                case Approved:
                    statusColor = ThemeColorHelper.getThemeColor(context, R.attr.colorSecondary);
                    break;
                case Rejected:
                    statusColor = ThemeColorHelper.getThemeColor(context, R.attr.colorError);
                    break;
                default:
                    break;
            }
            itemHolder.requestStatus.setTextColor(statusColor);

            // The ring takes the status's own colour, which is separate from the text colour
            // chosen above, and its stroke width comes from a dimension resource.
            EmptyCircleDrawable statusDrawable =
                    new EmptyCircleDrawable(requestInfo.getStatus().getColor(context),
                            context.getResources().getDimensionPixelSize(R.dimen.summary_empty_circle_stroke));
            itemHolder.statusView.setBackground(statusDrawable);

            itemHolder.approverInfo.setText(requestInfo.getSubjectInfo().getFriendlyFullName(context));
            itemHolder.approverNotes.setText(requestInfo.getNotes());
            // TextUtils.isEmpty treats null and empty notes alike, so either case hides the notes
            // view.
            itemHolder.approverNotes.setVisibility(TextUtils.isEmpty(requestInfo.getNotes()) ? View.GONE : View.VISIBLE);

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int level = container.getRequestInfo().getLevel();
                    setLevelSelected(level);
                }
            });
        }
    }

    /**
     * Changes the selection flags on the shared objects in place, so exactly the given level ends
     * up selected. A level with no rows leaves every flag cleared. Any row may change, so the
     * whole list is refreshed.
     */
    private void setLevelSelected(int level) {
        for (Object data : summaryData) {
            if (data instanceof HeaderData) {
                HeaderData header = (HeaderData) data;
                header.setLevelSelected(header.getLevel() == level);
            } else if (data instanceof RequestSummaryDataContainer) {
                RequestSummaryDataContainer container = (RequestSummaryDataContainer) data;
                container.setLevelSelected(container.getRequestInfo().getLevel() == level);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, although the field is initialised and only ever cleared,
        // never set to null.
        return summaryData != null ? summaryData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows the entry's class, matching the check in onBindViewHolder.
        return summaryData.get(position) instanceof HeaderData ? LEVEL_VIEW_TYPE : SUMMARY_VIEW_TYPE;
    }

    /**
     * Per-header state: its level and whether that level is selected, which setLevelSelected
     * changes on each tap.
     */
    class HeaderData {
        int level;
        boolean isLevelSelected;

        HeaderData(int level) {
            this.level = level;
        }

        int getLevel() {
            return level;
        }

        boolean isLevelSelected() {
            return isLevelSelected;
        }

        void setLevelSelected(boolean levelSelected) {
            isLevelSelected = levelSelected;
        }
    }
}
