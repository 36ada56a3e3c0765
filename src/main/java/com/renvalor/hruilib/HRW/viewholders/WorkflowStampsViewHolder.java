/*
 * Renders a workflow timeline row for an attendance stamp. It fills the base timeline row's custom
 * area with a time title, a direction description and, for approvers only, the employee details.
 * Views are looked up once when the custom area is inflated and are written on every bind, so
 * inflateCustomizableArea must run before bindCustomizableArea. The row has no expandable content,
 * checkbox or swipe buttons, and takes its status and icon colours from a single stamp colour
 * resource.
 */
package com.renvalor.hruilib.HRW.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvalor.hrinterfaces.HRW.IHRWorkflowBaseTimelineItem;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.viewholders.TimelineViewHolder;
import com.renvalor.zcontrolslib.views.swipeexpandable.SwipeExpandableLayout;

/**
 * Workflow timtestamp view holder.
 */
public class WorkflowStampsViewHolder extends TimelineViewHolder {

    /**
     * Fixed at construction; decides both whether the user details line is visible and which
     * variant of employee info is requested.
     */
    private boolean isApprover;
    private TextView userDetailsView;
    private TextView timeView;
    private TextView directionView;
    private ImageView leftIconView;

    public WorkflowStampsViewHolder(View itemView, boolean isApprover) {
        super(itemView);
        this.isApprover = isApprover;
    }

    @Override
    protected View inflateCustomizableArea(SwipeExpandableLayout mainLayout) {
        View customAreaView = mainLayout.inflateMainLayoutResource(R.layout.layout_stamp_timeline_custom_area);
        // The left icon is looked up on the whole row view rather than on the inflated custom
        // area, since it sits in the base row layout.
        leftIconView = itemView.findViewById(R.id.item_icon);
        userDetailsView = customAreaView.findViewById(R.id.tv_user_details);
        timeView = customAreaView.findViewById(R.id.time_tv);
        directionView = customAreaView.findViewById(R.id.direction_tv);
        return customAreaView;
    }

    @Override
    protected void bindCustomizableArea(ITimelineItem item) {
        // Any item bound here must implement IHRWorkflowBaseTimelineItem, otherwise this cast
        // throws ClassCastException.
        IHRWorkflowBaseTimelineItem myItem = (IHRWorkflowBaseTimelineItem) item;
        timeView.setText(myItem.getItemTitle(getContext()));
        directionView.setText(myItem.getItemDescription(getContext()));
        // For non-approvers the details line is set to GONE so it takes no space, although its
        // text is still filled on the next line.
        userDetailsView.setVisibility(isApprover ? View.VISIBLE : View.GONE);
        userDetailsView.setText(myItem.getEmployeeInfos(getContext(), isApprover));
        setLeftViewIcon(leftIconView);
    }

    @Override
    protected boolean hasExpandableArea(ITimelineItem item) {
        return false;
    }

    @Override
    protected int getStatusColor(Context context) {
        return ContextCompat.getColor(context, R.color.stamp_color);
    }

    @Override
    protected int getFontIconColor(Context context) {
        return ContextCompat.getColor(context, R.color.stamp_color);
    }

    @Override
    protected int getFontIconResourceId() {
        return R.string.z_stopwatch;
    }


    @Override
    protected int getImageResourceId() {
        return R.drawable.icon_timer;
    }

    @Override
    protected String getFontIconString() {
        return null;
    }

    @Override
    protected Drawable getImage() {
        return null;
    }

    @Override
    protected void inflateExpandableLayout(SwipeExpandableLayout expandableView) {
        // With hasExpandableArea returning false there is no content to show, so the expandable
        // layout is locked rather than given views.
        expandableView.setLockExpanded(true);

    }

    @Override
    protected void bindExpandableArea(ITimelineItem item) {
    }

    @Override
    protected boolean showCheckBox() {
        return false;
    }

    @Override
    protected boolean isStatusViewFilledCircle(ITimelineItem item) {
        return false;
    }

    @Override
    protected boolean hasErrorCondition() {
        return false;
    }

    @Override
    protected boolean hasEmptyBackground(ITimelineItem item) {
        return true;
    }

    @Override
    protected boolean hasSwipeButtonArea(ITimelineItem item) {
        return false;
    }

    @Override
    protected void inflateButtonsLayout(SwipeExpandableLayout expandableView) {
        // Button dragging is locked to match hasSwipeButtonArea returning false, so the row offers
        // no swipe actions.
        expandableView.setLockButtonsDrag(true);
    }

    @Override
    protected void bindSwipeButtons(ITimelineItem item) {

    }
}
