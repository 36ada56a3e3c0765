/*
 * Picks the status glyph and status drawable for a timeline item shown in multiselect mode, and
 * turns off the base holder's expandable area, swipe buttons, filled status circle and enqueued
 * bar. Both icon lookups test the item's type in the same order: anomalies container, then
 * attendance overtimes, then a request's status; any other type yields 0. The remaining hooks are
 * empty, so saving or enqueuing a request changes nothing in this holder.
 */
package com.renvalor.hruilib.HRW.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.renvalor.hrinterfaces.HRW.IHRAnomaliesContainer;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRModuleConfig;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.views.swipeexpandable.SwipeExpandableLayout;

/**
 * The view holder for {@link ITimelineItem}, in multiselect mode.
 * Differently from the {@link WorkflowRequestViewHolder}, it always shows the check box and has
 * neither an expandable area nor swipe buttons.
 */
public class WorkflowMultiselectTimelineViewHolder extends WorkflowAbsTimelineViewHolder {

    /**
     * Constructor
     *
     * @param view             the inflated view
     * @param isApprover       true if requests are rendered as approver, false otherwise
     * @param moduleConfig     the current module configurations
     */
    public WorkflowMultiselectTimelineViewHolder(View view, boolean isApprover, IHRModuleConfig moduleConfig) {
        super(view, isApprover, moduleConfig);
    }

    // The Font icons
    @Override
    protected int getFontIconResourceId() {
        // The order of these tests matters: an item that is both an anomalies container and an
        // HRRequestHRW gets the error glyph, not its status glyph.
        if (workflowTimelineItem instanceof IHRAnomaliesContainer)
            return R.string.z_error;

        if (workflowTimelineItem instanceof HRWorkFlowAttendanceOvertimes)
            return R.string.z_plus_1hour;

        if (workflowTimelineItem instanceof HRRequestHRW) {
            // Pending, Canceled, Approved and Rejected each get their own glyph; any other status
            // falls to the hourglass in the default branch.
            switch (((HRRequestHRW) workflowTimelineItem).getStatus()) {
                case Pending:
                    return R.string.z_timer;
                case Canceled:
                    return R.string.z_delete_sign;
                case Approved:
                    return R.string.z_thumbs_up;
                case Rejected:
                    return R.string.z_thumbs_down;
                default:
                    return R.string.z_hourglass;
            }
        } else
            return 0;
    }

    @Override
    protected Drawable getImage() {
        // No ready-made drawable is supplied; the status image comes from the resource id chosen
        // in getImageResourceId.
        return null;
    }

    // The status image
    @Override
    protected int getImageResourceId() {
        // Keep these cases in step with getFontIconResourceId so that the drawable and the glyph
        // show the same state; for example, an Approved request gets thumbs up in both.
        if (workflowTimelineItem instanceof IHRAnomaliesContainer)
            return R.drawable.icon_error;

        if (workflowTimelineItem instanceof HRWorkFlowAttendanceOvertimes)
            return R.drawable.icon_f362__z_plus_1hour;

        if (workflowTimelineItem instanceof HRRequestHRW) {
            switch (((HRRequestHRW) workflowTimelineItem).getStatus()) {
                case Pending:
                    return R.drawable.icon_timer;
                case Canceled:
                    return R.drawable.icon_f048__z_delete_sign;
                case Approved:
                    return R.drawable.icon_eb0a__z_thumbs_up;
                case Rejected:
                    return R.drawable.icon_eb09__z_thumbs_down;
                default:
                    return R.drawable.icon_ef20__z_hourglass;
            }
        } else
            return 0;
    }

    // We always show the checkbox
    @Override
    protected boolean showCheckBox() {
        return true;
    }

    /**
     * Intentionally empty: there is no enqueued notifier behaviour to update here.
     */
    @Override
    protected void onRequestsEnqueued() {
    }

    /**
     * Only hides the enqueued bar, so it stays hidden whatever state the bound item is in.
     */
    @Override
    protected void bindExpandableArea(ITimelineItem timelineItem) {

        // We always hide the enqueued notifier bar
        enqueuedNotifierBar.setVisibility(View.INVISIBLE);
    }

    // Never has an expandable area
    @Override
    protected boolean hasExpandableArea(ITimelineItem timelineItem) {
        // The base result is ignored; this holder answers false for every item.
        super.hasExpandableArea(timelineItem);
        return false;
    }

    // Never has a swipe button area
    @Override
    protected boolean hasSwipeButtonArea(ITimelineItem timelineItem) {
        // As above, the base answer is discarded and no item gets swipe buttons.
        super.hasSwipeButtonArea(timelineItem);
        return false;
    }

    /**
     * Nothing is inflated into the layout, which matches hasExpandableArea returning false.
     */
    @Override
    protected void inflateExpandableLayout(SwipeExpandableLayout swipeExpandableLayout) {
    }

    @Override
    protected void inflateButtonsLayout(SwipeExpandableLayout swipeExpandableLayout) {
    }

    @Override
    protected void bindSwipeButtons(ITimelineItem timelineItem) {
    }

    @Override
    protected boolean isStatusViewFilledCircle(ITimelineItem timelineItem) {
        // The status view is never drawn as a filled circle in multiselect mode.
        return false;
    }

    @Override
    protected void onRequestSaved(IHRWorkflowRequestUI hrRequestUI) {
    }
}
