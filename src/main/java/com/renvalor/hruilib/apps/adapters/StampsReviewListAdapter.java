/*
 * Adapts a list of stamps for a RecyclerView with sticky date headers. Each row shows a stamp's
 * time, an optional send-status badge, its direction caption and, when enabled, the person's
 * employee and company text. getHeaderId gives rows whose stamps share a Julian day the same id,
 * and the header for a position is bound from that row's item date. Row and badge clicks go to the
 * stamp listener, and clicks on the person text go to the person-info listener; both listeners are
 * optional and are set through chainable setters. setData replaces the list and refreshes every
 * row.
 */
package com.renvalor.hruilib.apps.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.decorations.HeaderStickyAdapter;
import com.renvalor.zcontrolslib.utlis.ColorHelper;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

public class StampsReviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderStickyAdapter<StampsReviewListAdapter.TitleDateViewHolder> {

    /**
     * Held exactly as passed to setData, not copied. A null list counts as empty in getItemCount
     * and in both header methods.
     */
    protected List<IHRStamp> stamps;
    protected OnStampListener onStampListener;
    protected OnPersonInfoListener onPersonInfoListener;
    /**
     * Read only when a row is bound. setShowPersonInfo does not notify, so rows already on screen
     * keep their old layout until they are rebound.
     */
    protected boolean showPersonInfo;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contentView = inflater.inflate(R.layout.layout_stamps_review_list_item, parent, false);
        // There is only one row type, so viewType is ignored. The cast in onBindViewHolder relies
        // on every holder being a StampViewHolder.
        return new StampViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((StampViewHolder) holder).bind(stamps.get(position), showPersonInfo);
    }

    @Override
    public int getItemCount() {
        return stamps != null ? stamps.size() : 0;
    }

    public StampsReviewListAdapter setOnStampListener(OnStampListener onStampListener) {
        this.onStampListener = onStampListener;
        return this;
    }

    public StampsReviewListAdapter setOnPersonInfoListener(OnPersonInfoListener onPersonInfoListener) {
        this.onPersonInfoListener = onPersonInfoListener;
        return this;
    }

    public void setShowPersonInfo(boolean showPersonInfo) {
        this.showPersonInfo = showPersonInfo;
    }

    public void setData(List<IHRStamp> data) {
        this.stamps = data;
        this.notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // Stamps on the same day return the same Julian day, so they fall under one date header;
        // for example, two stamps dated the same day both yield that day's number. A null list or
        // an out-of-range position yields 0.
        return stamps != null && stamps.size() > position && position > -1 ? stamps.get(position).getItemDate().getJulianDay() : 0;
    }

    @Override
    public TitleDateViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View titleView = inflater.inflate(R.layout.layout_stamps_review_list_header, parent, false);
        return new TitleDateViewHolder(titleView);
    }

    @Override
    public void onBindHeaderViewHolder(TitleDateViewHolder holder, int position) {
        // Uses the same bounds check as getHeaderId, so an out-of-range position binds a null date
        // and the header text is blanked.
        final IHRStamp stamp = stamps != null && stamps.size() > position && position > -1 ? stamps.get(position) : null;

        if (stamp != null)
            holder.bind(stamp.getItemDate());
        else
            holder.bind(null);
    }

    protected void raiseOnStampSelected(IHRStamp stamp) {
        if (onStampListener != null) {
            onStampListener.onStampSelected(stamp);
        }
    }

    protected void raiseOnPersonInfoSelected(IHRPersonInfo personInfo) {
        if (onPersonInfoListener != null) {
            onPersonInfoListener.onPersonInfoSelected(personInfo);
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return this;
    }

    protected static class TitleDateViewHolder extends RecyclerView.ViewHolder {

        private final TextView dateView;

        protected TitleDateViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.date);
        }

        protected void bind(IHRDate date) {
            // The empty string clears any date left in a recycled header view.
            dateView.setText(date != null ? date.toMediumString() : "");
        }
    }

    protected class StampViewHolder extends RecyclerView.ViewHolder {

        private final TextView timeView;
        private final TextView directionView;
        private final TextView subjectView;
        private final TextView sendInfoView;
        private final TextView subjectInfoView;

        protected StampViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time);
            sendInfoView = itemView.findViewById(R.id.sendInfo);
            directionView = itemView.findViewById(R.id.direction);
            subjectView = itemView.findViewById(R.id.subject);
            subjectInfoView = itemView.findViewById(R.id.subjectInfo);
        }

        protected void bind(final IHRStamp stamp, boolean showPersonInfo) {
            // A new listener is created on every bind and captures this row's stamp, so a recycled
            // holder never reports the stamp it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    raiseOnStampSelected(stamp);
                }
            });

            // time
            timeView.setText(stamp.getItemTime().toShortString(itemView.getContext()));

            // send info
            if (stamp.hasSendInfo() && stamp.getSendInfo().hasSendStatusNotice()) {

                // Visibility is set in both branches because holders are recycled; the GONE branch
                // hides a badge left over from an earlier stamp.
                sendInfoView.setVisibility(View.VISIBLE);

                sendInfoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        raiseOnStampSelected(stamp);
                    }
                });

                sendInfoView.setText(stamp.getSendInfo().getSendStatusCaption(itemView.getContext()));

                // The theme's colorOnSurface is passed into getSendStatusColor. The result becomes
                // the badge background, and the text color is then picked against that background
                // for contrast.
                @ColorInt int sendStatusColor = stamp.getSendInfo().getSendStatusColor(itemView.getContext(),
                        ThemeColorHelper.getThemeColor(itemView.getContext(),
                                R.attr.colorOnSurface));
                sendInfoView.setTextColor(ColorHelper.getTextColorForBackground(sendStatusColor, itemView.getContext()));
                sendInfoView.setBackgroundColor(sendStatusColor);

            } else {
                sendInfoView.setVisibility(View.GONE);
            }

            // direction
            directionView.setText(StampingsViewUtils.getUnifiedDirectionOperationCaption(itemView.getContext(), stamp));

            // person info
            if (showPersonInfo) {
                // Employee and company are shown only when isSbjEmpAllOk accepts the stamp's
                // person info; otherwise the subject line shows the not-found string and the
                // company line is hidden.
                if (HRPersonInfo.isSbjEmpAllOk(stamp.getPersonInfo())) {
                    subjectView.setVisibility(View.VISIBLE);
                    subjectView.setText(stamp.getPersonInfo().getFormattedEmployee(itemView.getContext(), false));
                    subjectInfoView.setVisibility(View.VISIBLE);
                    subjectInfoView.setText(stamp.getPersonInfo().getFormattedCompany(itemView.getContext(), true));

                    // A single listener serves both person views, and it reads the stamp's person
                    // info at click time.
                    View.OnClickListener personListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            raiseOnPersonInfoSelected(stamp.getPersonInfo());
                        }
                    };
                    subjectView.setOnClickListener(personListener);
                    subjectInfoView.setOnClickListener(personListener);
                } else {
                    subjectView.setVisibility(View.VISIBLE);
                    subjectView.setText(itemView.getContext().getResources().getString(R.string.subject_not_found));
                    subjectInfoView.setVisibility(View.GONE);
                    // Clearing the listeners matters because a recycled holder may still carry the
                    // person listener from a previous stamp.
                    subjectView.setOnClickListener(null);
                    subjectInfoView.setOnClickListener(null);
                }
            } else {
                // Both views are hidden and unhooked, so person clicks cannot fire while person
                // info is turned off.
                subjectView.setVisibility(View.GONE);
                subjectInfoView.setVisibility(View.GONE);
                subjectView.setOnClickListener(null);
                subjectInfoView.setOnClickListener(null);
            }
        }
    }

    public interface OnStampListener {
        void onStampSelected(IHRStamp stamp);

        void onClearSelectedStamp();
    }

    public interface OnPersonInfoListener {
        void onPersonInfoSelected(IHRPersonInfo personInfo);
    }
}
