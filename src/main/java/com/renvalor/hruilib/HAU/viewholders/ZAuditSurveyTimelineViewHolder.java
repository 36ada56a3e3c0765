/*
 * Displays one audit survey as a swipeable timeline row, with an info dialog, status icons and
 * colours, an error dialog, swipe buttons and a context menu. The base class builds the row
 * through the inflate methods and fills it through the bind methods. bindCustomizableArea stores
 * the survey in a field that the icon, colour, error, context-menu and notifyChanged overrides
 * read without a null check, so they assume a survey was bound first. Swipe buttons and menu items
 * change the survey or its rule in an AsyncTask and then tell the host, which getContext must
 * return as a ZAuditSurveysActivity.
 */
package com.renvalor.hruilib.HAU.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.paint.PaintUtils;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.HAU.HRAuditSurveySE;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hruilib.HAU.activities.ZAuditSurveysActivity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.viewholders.TimelineViewHolder;
import com.renvalor.zcontrolslib.views.swipeexpandable.SwipeExpandableLayout;

public class ZAuditSurveyTimelineViewHolder extends TimelineViewHolder {

    /**
     * Tags passed to onSwipeButtonClick and read back by its background switch; any other value is
     * recorded as an error and nothing changes.
     */
    private static final int SWIPE_BUTTON_CANCEL = 0;
    private static final int SWIPE_BUTTON_ACTIVATE = 1;

    /**
     * Survey from the last bindCustomizableArea call with an HRAuditSurvey item; it stays null
     * until then and is replaced on each rebind.
     */
    private HRAuditSurvey survey;
    private ImageView leftIconView;
    private TextView surveyExecutor;
    private TextView surveyRuleDesc;
    private TextView surveyExpireInfo;
    private View surveyInfoButton;
    private ProgressBar enqueueNotifier;

    private TextView reactivateButtonText;
    private View reactivateButtonContainer;
    private TextView cancelButtonText;
    private View cancelButtonContainer;
    /**
     * Kept so the swipe button listeners can close the panel before starting their action.
     */
    private SwipeExpandableLayout swipeExpandableLayout;

    public ZAuditSurveyTimelineViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected View inflateCustomizableArea(SwipeExpandableLayout swipeExpandableLayout) {
        // The fields set here stay null until this runs, and bindCustomizableArea writes to them
        // without checks.
        View result = swipeExpandableLayout.inflateMainLayoutResource(R.layout.layout_survey_timeline_item);
        surveyExecutor = (TextView) result.findViewById(R.id.survey_executor_company);
        surveyRuleDesc = (TextView) result.findViewById(R.id.survey_rule_desc);
        surveyExpireInfo = (TextView) result.findViewById(R.id.survey_expire_info);
        surveyInfoButton = result.findViewById(R.id.survey_info_button);
        enqueueNotifier = (ProgressBar) result.findViewById(R.id.enqueued_notifier);
        // The icon is looked up on itemView, not on result.
        leftIconView = (ImageView)itemView.findViewById(R.id.item_icon);

        return result;
    }

    @Override
    protected void inflateButtonsLayout(SwipeExpandableLayout swipeExpandableLayout) {
        // Stored for the click listeners set up in bindSwipeButtons.
        this.swipeExpandableLayout = swipeExpandableLayout;
        swipeExpandableLayout.inflateButtonLayout(R.layout.layout_survey_swipe_buttons);

        reactivateButtonText = (TextView)swipeExpandableLayout.findViewById(R.id.reactivate_button_text);
        reactivateButtonContainer = swipeExpandableLayout.findViewById(R.id.reactivate_button_relative_layout);

        cancelButtonText = (TextView)swipeExpandableLayout.findViewById(R.id.cancel_button_text);
        cancelButtonContainer = swipeExpandableLayout.findViewById(R.id.cancel_button_relative_layout);
    }

    @Override
    protected void inflateExpandableLayout(SwipeExpandableLayout swipeExpandableLayout) {
        // Locks the layout so the expandable area is disabled
        swipeExpandableLayout.setLockExpanded(true);
    }

    @Override
    protected boolean hasExpandableArea(ITimelineItem item) {
        // No expandable area, in line with the lock set in inflateExpandableLayout, so
        // bindExpandableArea has nothing to do.
        return false;
    }

    @Override
    protected boolean hasContextMenu() {
        return true;
    }

    @Override
    protected void bindExpandableArea(ITimelineItem item) {
    }

    @Override
    protected void bindCustomizableArea(ITimelineItem item) {
        // Items of another type leave the fields untouched, so the row keeps showing whatever
        // survey it held before.
        if (item instanceof HRAuditSurvey) {
            survey = (HRAuditSurvey) item;
            // Initialize subDaos -
            errorInfo ei = new errorInfo();
            // The errorInfo-taking getters run first so the rule and its model are initialized
            // before the argument-less getters below read them; errors collected in ei are never
            // inspected.
            if(survey.getRule(ei) != null)
                survey.getRule().getModel(ei);
            // -
            if(survey.getRule() != null) {
                surveyExecutor.setText(survey.getRule().getTargetDescription(getContext()));
                surveyRuleDesc.setText(survey.getRule().getInspTitle());
            }

            // The spinner is visible only while the survey reports a queued service operation.
            enqueueNotifier.setVisibility(survey.isServiceQueued() ? View.VISIBLE : View.GONE);
            surveyExpireInfo.setText(survey.getExpirationInfo(getContext(), true));

            // The listener reads the survey field when tapped, not the item bound here, so after a
            // rebind it shows the survey the row holds at tap time.
            surveyInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a rule and its model there is nothing to show, and the tap does
                    // nothing.
                    if(survey != null && survey.getRule() != null && survey.getRule().getModel() != null) {
                        View infoLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_survey_info_dialog, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                                .setView(infoLayout)
                                .setTitle(R.string.survey_info_title);

                        // A missing executor company leaves that line blank instead of failing.
                        HRCompany executorDao = survey.getRule().getExecutorDao(new errorInfo());
                        ((TextView)infoLayout.findViewById(R.id.executor_company)).setText(executorDao!= null ? executorDao.getDescription() : "");
                        ((TextView)infoLayout.findViewById(R.id.inspection_at)).setText(survey.getRule().getTargetDescription(getContext()));

                        // Recupero dal modello riferimento e dettagli
                        ((TextView)infoLayout.findViewById(R.id.manage_system)).setText(survey.getRule().getModel().getManageSysDesc());
                        ((TextView)infoLayout.findViewById(R.id.section)).setText(survey.getRule().getModel().getSectionDesc());
                        ((TextView)infoLayout.findViewById(R.id.topic)).setText(survey.getRule().getModel().getTopicDesc());
                        ((TextView)infoLayout.findViewById(R.id.scope)).setText(survey.getRule().getModel().getScopeDesc());

                        builder.show();
                    }
                }
            });

            setLeftViewIcon(leftIconView);
        }
    }

    @Override
    protected void bindSwipeButtons(final ITimelineItem item) {
        if (item instanceof HRAuditSurvey) {
            // This local shadows the field, and the listeners below capture item, so each button
            // acts on the item bound in this call.
            HRAuditSurvey survey = (HRAuditSurvey) item;
            // Each button is shown only when its action is allowed; when neither is,
            // hasSwipeButtonArea returns false for the whole area.
            cancelButtonContainer.setVisibility(survey.canSurveyCanceled() ?
                    View.VISIBLE : View.GONE);
            reactivateButtonContainer.setVisibility(survey.canSurveyReActivate() ?
                    View.VISIBLE : View.GONE);

            cancelButtonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the swipe panel before the background change starts.
                    swipeExpandableLayout.close(true);
                    onSwipeButtonClick(SWIPE_BUTTON_CANCEL, item);
                }
            });
            reactivateButtonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeExpandableLayout.close(true);
                    onSwipeButtonClick(SWIPE_BUTTON_ACTIVATE, item);
                }
            });
        }
    }

    @Override
    protected boolean hasSwipeButtonArea(ITimelineItem item) {
        // True only for a survey that can be canceled or reactivated. For example, a survey that
        // allows only reactivation gets the area with just the reactivate button visible.
        return (item instanceof HRAuditSurvey)
                && (((HRAuditSurvey) item).canSurveyCanceled()
                || (((HRAuditSurvey) item).canSurveyReActivate()));
    }

    @Override
    protected boolean isStatusViewFilledCircle(ITimelineItem item) {
        return true;
    }

    @Override
    protected boolean hasErrorCondition() {
        // Reads the stored field; if nothing has been bound yet, survey is null and this call
        // throws.
        return survey.hasErrorStatus();
    }

    @Override
    protected void onErrorIconClicked() {
        super.onErrorIconClicked();
        // Loads the companion record that shares the survey's primary key. Only when that load
        // succeeds is its info text shown, under the rule's inspection title.
        HRAuditSurveySE errorSE = new HRAuditSurveySE();
        errorSE.setPrimaryKeyFromSourceDao(survey);
        if(errorSE.getByPrimaryKey(new errorInfo())) {
            String infos = errorSE.getInfos();
            GenericMessageDialogFragment gmdf = GenericMessageDialogFragment.newInstance(survey.getRule().getInspTitle(), infos);
            // Without a host activity there is no fragment manager, so the dialog is skipped.
            if(getHostActivity() != null)
                gmdf.show(getHostActivity().getSupportFragmentManager(), "showErrorFragment");
        }
    }

    @Override
    protected String getFontIconString() {
        return null;
    }

    @Override
    protected int getFontIconResourceId() {
        // InProgress and Future share the error glyph, and Canceled and any status not listed here
        // both fall through to the plus glyph.
        switch (survey.getStatus()) {
            case InProgress:
            case Future:
                return R.string.z_error;
            case Expired:
                return R.string.z_property_time;
            case Confirmed:
                return R.string.z_checkmark;
            case Canceled:
                return R.string.z_plus_math;
        }
        return R.string.z_plus_math;
    }

    @Override
    protected Drawable getImage() {
        return null;
    }

    @Override
    protected int getImageResourceId() {
        // Unlike the font icon mapping, Canceled gets its own delete-sign drawable here, while any
        // status not listed gets the plus drawable.
        switch (survey.getStatus()) {
            case InProgress:
            case Future:
                return R.drawable.icon_error;
            case Expired:
                return R.drawable.icon_f3df__z_property_time;
            case Confirmed:
                return R.drawable.icon_checkmark;
            case Canceled:
                return R.drawable.icon_f048__z_delete_sign;
        }

        return R.drawable.icon_plus;
    }
    @Override
    protected boolean showCheckBox() {
        return false;
    }

    @Override
    protected int getContextMenuId() {
        return R.menu.menu_context_survey_timeline;
    }

    @Override
    protected String getContextMenuTitle(Context context) {
        return "";
    }

    @Override
    protected void onPrepareContextMenu(Menu menu) {
        // Each item's visibility follows a permission check on the bound survey. Delete rule shows
        // when either a normal delete or a local-only delete is allowed.
        menu.findItem(R.id.edit_survey_rule_item).setVisible(survey.canRuleBeEdited());
        menu.findItem(R.id.cancel_survey_rule_item).setVisible(survey.canRuleBeCanceled());
        menu.findItem(R.id.reactivate_survey_rule_item).setVisible(survey.canRuleBeReactivated());
        menu.findItem(R.id.delete_survey_rule_item).setVisible(survey.canRuleBeDeleted() || survey.canRuleBeLocalDeleted());
        menu.findItem(R.id.delete_survey_item).setVisible(survey.canDelete());
    }

    @Override
    protected boolean onContextMenuItemClicked(MenuItem item) {
        // Edit is not handled here. The method returns false for edit and whenever a rule save or
        // a local rule delete has been started, and true otherwise, including survey delete and
        // actions whose permission check failed.
        if(item.getItemId() == R.id.edit_survey_rule_item) {
            return false;
        } else {
            // Rule changes are saved by a single task below, followed by a refresh
            final HRAuditSurvey survey = this.survey;
            // Set by cancel, reactivate and normal rule delete. All three only change the rule in
            // memory and share the single doReplace task at the end.
            boolean updateOperationAsyncDone = false;
            if(item.getItemId() == R.id.cancel_survey_rule_item) {
                if(survey.canRuleBeCanceled()) {
                    // Cancel and reactivate differ only in this flag. Both mark a local status
                    // update, and neither persists anything until doReplace runs.
                    survey.getRule().setInspCanceled(true);
                    survey.getRule().setLocalStatusUpdate();
                    updateOperationAsyncDone = true;
                }
            } else if(item.getItemId() == R.id.reactivate_survey_rule_item) {
                if(survey.canRuleBeReactivated()) {
                    survey.getRule().setInspCanceled(false);
                    survey.getRule().setLocalStatusUpdate();
                    updateOperationAsyncDone = true;
                }
            } else if(item.getItemId() == R.id.delete_survey_rule_item) {
                if(survey.canRuleBeDeleted()) {
                    // A normal delete only marks the rule and is saved through doReplace like the
                    // updates. A local-only delete instead calls doDelete straight away in its own
                    // task.
                    survey.getRule().setLocalStatusDelete();
                    updateOperationAsyncDone = true;
                } else if(survey.canRuleBeLocalDeleted()) {
                    new AsyncTask<Void, Void, errorInfo>() {
                        @Override
                        protected errorInfo doInBackground(Void... params) {
                            errorInfo ei = new errorInfo();
                            // The errorInfo is returned but onPostExecute ignores it, so the list
                            // refreshes whether or not the delete worked.
                            survey.getRule().doDelete(ei);
                            return ei;
                        }

                        @Override
                        protected void onPostExecute(errorInfo ei) {
                            super.onPostExecute(ei);
                            refreshAndNotifyChanged();
                        }
                    }.execute();
                    return false;
                }
            } else if(item.getItemId() == R.id.delete_survey_item) {
                // Assicurazione doppia
                if(survey.canDelete()) {
                    new AsyncTask<Void, Void, errorInfo>() {
                        @Override
                        protected errorInfo doInBackground(Void... params) {
                            errorInfo ei = new errorInfo();
                            // Checked again on the background thread because the survey may have
                            // changed since the menu tap. A null result means nothing was
                            // attempted, and onPostExecute then shows no toast.
                            if(survey.canDelete()) {
                                survey.doDelete(ei);
                            } else
                                ei = null;
                            return ei;
                        }

                        @Override
                        protected void onPostExecute(errorInfo ei) {
                            super.onPostExecute(ei);
                            if(ei != null) {
                                if(ei.isAllOk()) {
                                    Toast.makeText(getContext(), R.string.audit_survey_deleted, Toast.LENGTH_SHORT).show();
                                    refreshAndNotifyChanged();
                                } else {
                                    Toast.makeText(getContext(), R.string.error_deleting_survey, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }.execute();
                }
            }

            // The save result is not inspected; the list is refreshed whatever errors doReplace
            // recorded.
            if(updateOperationAsyncDone) {
                new AsyncTask<Void, Void, errorInfo>() {
                    @Override
                    protected errorInfo doInBackground(Void... params) {
                        errorInfo ei = new errorInfo();
                        survey.getRule().doReplace(ei);
                        return ei;
                    }

                    @Override
                    protected void onPostExecute(errorInfo ei) {
                        super.onPostExecute(ei);
                        refreshAndNotifyChanged();
                    }
                }.execute();
                return false;
            }
        }

        return true;
    }

    @Override
    protected int getFontIconColor(Context context) {
        // Only Future keeps the full status colour. Every other status passes the same colour
        // through PaintUtils.adjustAlpha with 0.4f, giving a fainter icon.
        switch (survey.getStatus()) {
            case Future:
                return survey.getStatus().getColor(context);
        }
        return PaintUtils.adjustAlpha(survey.getStatus().getColor(context), 0.4f);
    }

    @Override
    protected int getStatusColor(Context context) {
        return survey.getStatus().getColor(context);
    }

    @Override
    protected int getFontIconRotation() {
        return 0;
    }

    /**
     * Applies the cancel or reactivate change on a background thread, passing buttonTag as the
     * task's single parameter.
     */
    public void onSwipeButtonClick(final int buttonTag, final ITimelineItem item) {
        if (item instanceof HRAuditSurvey) {
            final HRAuditSurvey survey = (HRAuditSurvey) item;

            new AsyncTask<Integer, Void, errorInfo>() {
                @Override
                protected errorInfo doInBackground(Integer... params) {
                    int actionType = params[0];
                    errorInfo ei = new errorInfo();
                    // The check runs before the change, so it reflects the survey's status before
                    // it is canceled or reactivated.
                    if (survey.canReferenceDateBeChangedWithStatus()) {
                        // An information entry makes onPostExecute refresh the whole list
                        ei.addInfo(new errorItem());
                    }
                    switch (actionType) {
                        case SWIPE_BUTTON_CANCEL:
                            survey.setSurveyCanceled(ei);
                            break;
                        case SWIPE_BUTTON_ACTIVATE:
                            survey.setSurveyReActivate(ei);
                            break;
                        default:
                            // With an error recorded, isAllOk is false and onPostExecute does
                            // nothing.
                            ei.addError(new errorItem("unknown button tag " + actionType));
                    }

                    return ei;
                }

                @Override
                protected void onPostExecute(errorInfo ei) {
                    super.onPostExecute(ei);
                    // On any error neither the list nor the row is refreshed, so the row keeps its
                    // old state.
                    if (ei.isAllOk()     ) {
                        if(ei.hasInformation()) {
                            refreshAndNotifyChanged();
                        } else {
                            notifyChanged();
                        }
                    }
                }
            }.execute(buttonTag);
        }
    }

    /**
     * Reloads the host's list first and then runs this row's notifyChanged. The cast assumes the
     * context is a ZAuditSurveysActivity and throws a ClassCastException for any other host.
     */
    private void refreshAndNotifyChanged() {
        ((ZAuditSurveysActivity) getContext()).refreshIgnoreExistingItems();
        notifyChanged();
    }

    @Override
    protected void notifyChanged() {
        ((ZAuditSurveysActivity) getContext()).invalidateSendButton(false);

        // Hands the stored survey and its canceled flag to the activity before the base
        // notification; this needs a survey to have been bound.
        ZAuditSurveysActivity activity = ((ZAuditSurveysActivity) getContext());
        activity.setFormContainerFragmentFromDao(survey, survey.getCanceled());
        super.notifyChanged();
    }
}
