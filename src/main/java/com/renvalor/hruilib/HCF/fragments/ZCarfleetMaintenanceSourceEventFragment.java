/*
 * Base screen for car-fleet history events that can be linked to a maintenance record. When the
 * event is a maintenance source, a background job looks up the maintenance history entry that
 * references the event's row UUID and keeps it in `linkedMaintenance`. That lookup is repeated
 * when the event is set on an added fragment, when the view is created, after memory data is
 * restored and when the car changes in edit mode. `performLinkedMaintenanceAction` decides whether
 * the event must first be saved, with a confirmation dialog, before it forwards a create or edit
 * request to the host listener. Subclasses supply the dialog's message.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetMaintenanceSource;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistory;
import com.renvalor.hrobjects.HCF.HRModuleConfigHCF;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HCF.HCF_SendAccidentsTask;
import com.renvalor.hruilib.HCF.listeners.OnMaintenanceRequestedListener;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

public abstract class ZCarfleetMaintenanceSourceEventFragment extends ZCarfleetHistoryEventFragment {
  /**
   * Any tag other than `CREATE_MAINTENANCE_TAB_TAG` is handled as an edit request in
   * `showLinkedMaintenance`.
   */
  public static final String CREATE_MAINTENANCE_TAB_TAG = "createMaintenanceTab";
  public static final String EDIT_MAINTENANCE_TAB_TAG = "editMaintenanceTab";
  public static final String VIEW_MAINTENANCE_TAB_TAG = "viewMaintenanceTab";
  private static final String QUESTION_FRAGMENT_TAG = "questionNotSavedTag";

  protected HRCarFleetMaintenanceHistory linkedMaintenance;
  private OnMaintenanceRequestedListener maintenanceRequestedListener;
  /**
   * Stays null until a maintenance-source event is set; while it is null no lookup runs and
   * `hasLinkedMaintenance` is false.
   */
  private IHRCarFleetMaintenanceSource event;

  @Override
  public void setEvent(IHRCarFleetHistoryEvent event) {
    super.setEvent(event);
    if (event instanceof IHRCarFleetMaintenanceSource) {
      this.event = (IHRCarFleetMaintenanceSource) event;
      // Before the fragment is added, the lookup is left to `onViewCreated`.
      if (isAdded()) {
        loadLinkedMaintenance();
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Set only when the host implements the listener; otherwise every create or edit request is
    // dropped.
    if (context instanceof OnMaintenanceRequestedListener) {
      maintenanceRequestedListener = (OnMaintenanceRequestedListener) context;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadLinkedMaintenance();
  }

  private void loadLinkedMaintenance() {
    if (event != null) {
      errorInfo error = new errorInfo();
      SimpleAsyncJob<HRCarFleetMaintenanceHistory> job = new SimpleAsyncJob<HRCarFleetMaintenanceHistory>() {

        @Override
        public HRCarFleetMaintenanceHistory onExecuteInBackground(Bundle extras, errorInfo error) {
          // The history entry is found by its reference row UUID; an event with an empty UUID
          // returns null without a query.
          HRCarFleetMaintenanceHistory history = new HRCarFleetMaintenanceHistory();
          if (!StringUtilities.isEmpty(event.getRowUuid())) {
            history.setRefRowUuid(event.getRowUuid());
            if (history.getByRowUuid(error)) {
              return history;
            }
          }
          return null;
        }

        @Override
        public void onJobExecuted(HRCarFleetMaintenanceHistory result) {
          linkedMaintenance = result;
        }

        // Clears any link left from an earlier event or car, so stale data is not reused.
        @Override
        public void onNullResult() {
          linkedMaintenance = null;
        }
      };
      createAsyncJobManager(job, error).execute();
    }
  }

  @Override
  protected void onRestoreMemoryData(MemoryBundle data) {
    super.onRestoreMemoryData(data);
    // The restored state can name a different event, so the link is looked up again.
    loadLinkedMaintenance();
  }

  @Override
  protected void onCarChangedEditMode(HRCarFleet newCar) {
    loadLinkedMaintenance();
  }

  public boolean hasLinkedMaintenance() {
    return event != null && linkedMaintenance != null;
  }

  public boolean canLinkedMaintenanceUpdate() {
    return linkedMaintenance != null && linkedMaintenance.canUpdate();
  }

  public boolean canCreateLinkedMaintenance() {
    // The cast expects the `CARAPP` module's config to be an `HRModuleConfigHCF`.
    HRModuleConfigHCF moduleConfig = (HRModuleConfigHCF) AppConfiguration.getModel().getModule("CARAPP").getModuleConfig();
    return moduleConfig.getUserConfigHCF().getAllowMaintenanceHistory();
  }

  public void performLinkedMaintenanceAction(final String tabTag) {
    // With `viewType` 1 the request goes straight to the listener and no save prompt is shown.
    if (viewType == 1) {
      if (maintenanceRequestedListener != null) {
        showLinkedMaintenance(tabTag, linkedMaintenance);
      }
    } else {
      // The event has to be saved before the linked maintenance can be opened
      final boolean isEventSavedBefore = (isDataChanged || viewType == 0);
      if (isEventSavedBefore) {
        PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.carfleet_event_not_saved_warning, getNotSavedMessageId(), PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
        dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
          @Override
          public void onPositiveResponse() {
            ZCarfleetMaintenanceSourceEventFragment.this.event.checkRowUUID();
            ZCarfleetMaintenanceSourceEventFragment.this.saveAsyncWithCallback(new ZCarfleetHistoryEventFragment.OnEventSavedCallback() {
              @Override
              public void onEventSaveResult(errorInfo error) {
                // Only a save that reports all OK continues; on failure nothing is opened.
                if (error.isAllOk()) {
                  // After a successful save this task runs, and the listener is called only from
                  // `onTaskEnqueued`; `onEnqueueError` does nothing.
                  HCF_SendAccidentsTask onCallEnded = new HCF_SendAccidentsTask();
                  onCallEnded.RegisterCallback(new HCF_SendAccidentsTask.SendAccidentsCallback() {
                    public void onTaskEnqueued() {
                      if (ZCarfleetMaintenanceSourceEventFragment.this.maintenanceRequestedListener != null) {
                        // Uses the field's value at callback time; it is not reloaded after the
                        // save.
                        ZCarfleetMaintenanceSourceEventFragment.this.showLinkedMaintenance(tabTag, linkedMaintenance);
                      }
                    }

                    public void onEnqueueError() {
                    }
                  });
                  // The task is registered with the fragment before it is executed.
                  ZCarfleetMaintenanceSourceEventFragment.this.registerAsyncTask(onCallEnded);
                  onCallEnded.execute();
                }
              }
            });
          }

          @Override
          public void onNegativeResponse() {

          }
        });
        dialog.show(getChildFragmentManager(), QUESTION_FRAGMENT_TAG);
      } else if (maintenanceRequestedListener != null) {
        showLinkedMaintenance(tabTag, linkedMaintenance);
      }
    }
  }

  private void showLinkedMaintenance(String tabTag, HRCarFleetMaintenanceHistory linkedMaintenance) {
    // A create request passes the event itself, while an edit request passes the linked record,
    // which can be null.
    if (tabTag.equals(CREATE_MAINTENANCE_TAB_TAG)) {
      maintenanceRequestedListener.onCreateMaintenanceRequested(event);
    } else {
      maintenanceRequestedListener.onEditMaintenanceRequested(linkedMaintenance);
    }
  }

  /**
   * Supplies the message resource for the unsaved-event dialog; its title is always the fixed
   * warning string.
   */
  protected abstract int getNotSavedMessageId();
}
