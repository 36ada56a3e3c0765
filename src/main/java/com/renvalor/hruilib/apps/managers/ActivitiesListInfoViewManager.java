package com.renvalor.hruilib.apps.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.android.AppForegroundStatusHelper;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRTimelineFilterInfo;
import com.renvalor.hrobjects.HRW.HRWorkFlowObjectTimelineFilter;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_CompanyCommunications;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_Notifications;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_PersonalDocuments;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataExpense;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataTravel;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetRequestsExpense;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetRequestsTravel;
import com.renvalor.hruilib.HTR.activities.filters.DraftsFilterInfo;
import com.renvalor.hruilib.HTR.activities.filters.ReportsFilterInfo;
import com.renvalor.hruilib.HTR.activities.filters.TravelsFilterInfo;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.ActivitiesListItemsAdapter.HighlightedItemInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * classe ausiliaria per eseguire le operazioni di estrazione dei conteggi delle attivita'.
 *
 * Al metodo {@link #calculatesCountersAsync(Context)} si passa il riferimento al Context e in modo asincrono
 * vengono computati i conteggi relativi delle voci dell'activities list.
 * Per rimuovere la callback registrata occorre chiamare il metodo {@link #removeCallback()}.
 *
 * Per ricevere i dati estratti occorre registrare una {@link CountersCallback} con il metodo
 * {@link #registerCallback(CountersCallback)}.
 */
public class ActivitiesListInfoViewManager {

  /**
   * A single receiver instance is kept for the manager's lifetime, so its registered flag and
   * callback survive between calculations.
   */
  private CountersBroadcastReceiver countersBroadcastReceiver;

  public interface CountersCallback {

    /**
     * metodo di callback esterno per manipolare la struttura dati che racchiude i conteggi delle voci
     * rappresentate dall'activities list.
     * Ogni voce dell'activitieslist ha il proprio id numerico e dal valore del relativo conteggio passato
     * come argomento e' possibile determinare cosa fare: ad esempio agire visivamente sulle voci
     * azzerando le caption che non sono piu' valide.
     *
     * @param itemsCountGroup struttura dati in cui ogni key della prima hash map rappresenta
     *                        il gruppo cui appartiene la voci dell'activities list
     */
    void onActivitiesListCountersCalculated(HashMap<Integer, HashMap<Integer, List<Integer>>> itemsCountGroup);

    /**
     * metodo di callback esterno dell'elenco delle voci i cui elementi sono popolati con le informazioni basilari
     * per popolare e costruire i singoli elementi che andranno nella RecyclerView.
     *
     * @param highlightedItemInfoList elenco dei dati necessari per la composizione delle singole voci
     * @param totalPendingItemsCount  numero totale di attivita' pendenti
     */
    void onActivitiesListItemsInfoCalculated(List<HighlightedItemInfo> highlightedItemInfoList, int totalPendingItemsCount);
  }

  public ActivitiesListInfoViewManager() {
    countersBroadcastReceiver = new CountersBroadcastReceiver();
  }

  /**
   * registra la classe ascoltatrice in formato callback che riceverà i conteggi calcolati
   * <p>
   * Utilizzo: <code>activitiesListInfoViewManager.registerCallback(c);</code>
   *
   * @param callback l'interfaccia di callback che riceve i conteggi e l'elenco delle voci da rappresentare
   */
  @SuppressWarnings("unused")
  public void registerCallback(CountersCallback callback) {
    // The callback replaces any previous one; only one listener is held at a time.
    countersBroadcastReceiver.setCountersCallback(callback);
  }//registerCallback

  @SuppressWarnings("unused")
  public void removeCallback() {
    // After this, a pending broadcast still unregisters the receiver but reaches no listener.
    countersBroadcastReceiver.setCountersCallback(null);
  }//removeCallback

  /**
   * calcola i conteggi delle attivita' rappresentate dall'activitieslist.
   * <p>Viene registrato un receiver di broadcast locale</p>
   *
   * @param context dalla quale si calcolano i count
   */
  public void calculatesCountersAsync(Context context) {

    // When the app is not in the foreground nothing is registered and no service is started, so no
    // callback fires for that call.
    boolean isAppInForeground = AppForegroundStatusHelper.isAppInForeground(context);
    if (isAppInForeground) {
      // impostazioni del receiver per tutte le attivita'
      if (countersBroadcastReceiver.register(context, new IntentFilter("activitieslist.items.count.action"))) {
        Intent intent = new Intent(context, ActivitiesListCounterService.class);
        // From Android O onward the work goes through enqueueWork; below that the service is
        // started directly with startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          ActivitiesListCounterService.enqueueWork(context, intent);
        }
        else {
          context.startService(intent);
        }
      }//register ok
    }//if isAppInForeground
  }//calculatesCountersAsync

  /**
   * non modificarne il valore !!!
   */
  public static final int WORKFLOW_COUNTER_GROUP = 1;
  /**
   * These values are the group keys expected in the itemsCountGroup map and are checked by
   * getGroupCaptionResId; changing them breaks the match with the counts the service sends.
   */
  public static final int TRAVEL_COUNTER_GROUP = 2;
  public static final int ERM_COUNTER_GROUP = 3;

  @IntDef({WORKFLOW_COUNTER_GROUP,
      TRAVEL_COUNTER_GROUP,
      ERM_COUNTER_GROUP
  })

  @Retention(RetentionPolicy.SOURCE)
  public @interface Group {
  }//Group


  /**
   * Returns 0 for any value outside the three groups; getInfoGroupType uses that 0 to reject an
   * unknown group.
   */
  public static int getGroupCaptionResId(@Group int groupId) {
    int captionResId = 0;
    switch (groupId) {
      case WORKFLOW_COUNTER_GROUP:
        captionResId = R.string.activities_list_workflow_caption;
        break;

      case TRAVEL_COUNTER_GROUP:
        captionResId = R.string.activities_list_travel_caption;
        break;

      case ERM_COUNTER_GROUP:
        captionResId = R.string.activities_list_erm_caption;
        break;
    }
    return captionResId;
  }//getGroupCaptionResId


  /**
   * non modificare il valore !
   */
  public static final int UNREAD_DOCUMENTS = 0;
  /**
   * These values are the item keys inside each group map and select the case in getInfoGroupType,
   * so they must match the ids the service sends.
   */
  public static final int UNREAD_COMMUNICATIONS = 1;
  public static final int UNREAD_NOTIFICATIONS = 2;
  public static final int WARNING_ANOMALIES_TO_FIX = 3;
  public static final int ANOMALIES_TO_FIX = 4;
  public static final int OVERTIMES_TO_FIX = 5;
  public static final int REQUESTS_TO_APPROVE = 6;
  public static final int OVERTIMES_TO_APPROVE = 7;
  public static final int USER_TODOS = 8;
  public static final int APPROVER_TODOS = 9;
  //Travels & Expense module
  public static final int USER_TRAVELS_TODOS = 10;
  public static final int USER_REPORTS_TODOS = 11;
  public static final int USER_EXPENSES_PREPAID = 12;
  public static final int APPROVER_TRAVELS_TODOS = 13;
  public static final int APPROVER_REPORTS_TODOS = 14;

  /**
   * @param context          dal quale si invoca il metodo
   * @param group            rappresenta il gruppo corrente
   * @param itemId           l'id della voce di cui si vogliono ottenere le informazioni
   * @param mainCounter      conteggio principale della voce
   * @param secondaryCounter conteggio secondario della voce
   * @return la voce con le sue proprietà {@link com.renvalor.hruilib.apps.adapters.ActivitiesListItemsAdapter.HighlightedItemInfo}
   * (ad es. {@link com.renvalor.hruilib.R.plurals#navigation_unread_documents}, ...), null se il gruppo o la voce non sono gestiti
   */
  private static @Nullable
  HighlightedItemInfo getInfoGroupType(@NonNull Context context, @Group int group, int itemId, int mainCounter, int secondaryCounter) {
    // The group is only checked for being known, not matched against the item, so any known group
    // id is written into the item as received.
    if (getGroupCaptionResId(group) != 0) {
      // Item ids USER_TODOS and APPROVER_TODOS have no case here and fall through to null, so they
      // are never shown even when counted.
      switch (itemId) {
        case UNREAD_DOCUMENTS:
          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(UNREAD_DOCUMENTS)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.personal_documents_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.navigation_unread_documents)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.navigation_no_documents)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_yellow, R.color.color_theme_on_yellow)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     //listening unit
                     .addListeningUnit(UserDocumentsUnit_PersonalDocuments.class.getName());
        case UNREAD_COMMUNICATIONS:
          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(UNREAD_COMMUNICATIONS)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.company_communications_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.navigation_unread_communication)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.navigation_no_communications)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_yellow, R.color.color_theme_on_yellow)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     //listening unit
                     .addListeningUnit(UserDocumentsUnit_CompanyCommunications.class.getName());
        case UNREAD_NOTIFICATIONS:
          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(UNREAD_NOTIFICATIONS)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.notifications_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.navigation_unread_notifications)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.navigation_no_notifications)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_yellow, R.color.color_theme_on_yellow)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     //listening unit
                     .addListeningUnit(UserDocumentsUnit_Notifications.class.getName());
        case WARNING_ANOMALIES_TO_FIX:
          // The number passed to addWorkflowObject picks which timeline objects the opened screen
          // filters on, and setOnlyTodo limits it to pending ones; the same "filterInfo" key is
          // used in every case that passes arguments.
          HRTimelineFilterInfo warningAnomaliesFilterInfo =
              new HRTimelineFilterInfo().addWorkflowObject(HRWorkFlowObjectTimelineFilter.WARNING_ANOMALIES_FILTER_KEY).setOnlyTodo(true);
          Bundle warningsBundle = new Bundle();
          warningsBundle.putParcelable("filterInfo", warningAnomaliesFilterInfo);
          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(WARNING_ANOMALIES_TO_FIX)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.workflow_timeline_user_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.navigation_warning_anomalies_to_fix)
                     .setSecondaryPluralDescriptionId(R.plurals.workflow_urgent_items)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.navigation_no_warning_anomalies)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_blue, R.color.color_theme_on_blue)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     .setSecondaryHighlightedItemsCount(secondaryCounter)
                     //argomenti passati all'opening app
                     .setOnClickArguments(warningsBundle)
                     //listening unit
                     .addListeningUnit("TimeCardUserTag")
                     .addListeningUnit("duHRWgetTimecardsDIFF");
        case ANOMALIES_TO_FIX:
          HRTimelineFilterInfo anomaliesFilterInfo =
              new HRTimelineFilterInfo().addWorkflowObject(HRWorkFlowObjectTimelineFilter.ANOMALIES_FILTER_KEY).setOnlyTodo(true);
          Bundle anomalyBundle = new Bundle();
          anomalyBundle.putParcelable("filterInfo", anomaliesFilterInfo);
          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(ANOMALIES_TO_FIX)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.workflow_timeline_user_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.navigation_anomalies_to_fix)
                     .setSecondaryPluralDescriptionId(R.plurals.workflow_urgent_items)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.navigation_no_anomalies)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_red, R.color.color_theme_on_red)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     .setSecondaryHighlightedItemsCount(secondaryCounter)
                     //argomenti passati all'opening app
                     .setOnClickArguments(anomalyBundle)
                     //listening unit
                     .addListeningUnit("TimeCardUserTag")
                     .addListeningUnit("duHRWgetTimecardsDIFF");

        case OVERTIMES_TO_FIX:
          // OVERTIMES_TO_FIX and OVERTIMES_TO_APPROVE build the same filter with workflow object
          // 1; they differ in the menu item opened, the listening units and the strings.
          HRTimelineFilterInfo missingCards =
              new HRTimelineFilterInfo().addWorkflowObject(HRWorkFlowObjectTimelineFilter.OVERTIMES_FILTER_KEY).setOnlyTodo(true);
          Bundle bundle = new Bundle();
          bundle.putParcelable("filterInfo", missingCards);
          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(OVERTIMES_TO_FIX)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.workflow_timeline_user_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.navigation_overtimes_to_fix)
                     .setSecondaryPluralDescriptionId(R.plurals.workflow_urgent_items)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.navigation_no_overtimes)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_red, R.color.color_theme_on_red)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     .setSecondaryHighlightedItemsCount(secondaryCounter)
                     //argomenti passati all'opening app
                     .setOnClickArguments(bundle)
                     //listening unit
                     .addListeningUnit("TimeCardUserTag")
                     .addListeningUnit("duHRWgetTimecardsDIFF");
        case REQUESTS_TO_APPROVE:

          // The requests to approve open the approver timeline and listen only to
          // "RequestApproverTag", not to the timecard units.
          HRTimelineFilterInfo timelineFilterInfo =
              new HRTimelineFilterInfo().addWorkflowObject(HRWorkFlowObjectTimelineFilter.REQUESTS_FILTER_KEY).setOnlyTodo(true);
          Bundle requestBundle = new Bundle();
          requestBundle.putParcelable("filterInfo", timelineFilterInfo);

          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(REQUESTS_TO_APPROVE)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.workflow_timeline_approver_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.navigation_requests_to_approve)
                     .setSecondaryPluralDescriptionId(R.plurals.workflow_urgent_items)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.navigation_no_request_to_approve)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_red, R.color.color_theme_on_red)
                     .setSecondaryHighlightedItemsCount(secondaryCounter)
                     //argomenti passati all'opening app
                     .setOnClickArguments(requestBundle)
                     //listening unit
                     .addListeningUnit("RequestApproverTag");

        case OVERTIMES_TO_APPROVE:

          HRTimelineFilterInfo requestApp =
              new HRTimelineFilterInfo().addWorkflowObject(HRWorkFlowObjectTimelineFilter.OVERTIMES_FILTER_KEY).setOnlyTodo(true);

          Bundle overtimesApp = new Bundle();
          overtimesApp.putParcelable("filterInfo", requestApp);

          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(OVERTIMES_TO_APPROVE)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.workflow_timeline_approver_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.navigation_overtimes_to_approve)
                     .setSecondaryPluralDescriptionId(R.plurals.workflow_urgent_items)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.navigation_no_overtime_to_approve)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_red, R.color.color_theme_on_red)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     .setSecondaryHighlightedItemsCount(secondaryCounter)
                     //argomenti passati all'opening app
                     .setOnClickArguments(overtimesApp)
                     //listening unit
                     .addListeningUnit("TimecardApproverTag")
                     .addListeningUnit("duHRWgetTimecardsDIFF");

        case USER_TRAVELS_TODOS:
          TravelsFilterInfo travelsFilterinfo =
              TravelsFilterInfo.getDefault(context, false);
          // The default travel filter is extended so drafts, both local and server side, and
          // rejected requests are all shown, matching what the user still has to act on.
          travelsFilterinfo.setEnabledFilterItem(IHRRequest.RequestStatus.LocalDraft, true);
          travelsFilterinfo.setEnabledFilterItem(IHRRequest.RequestStatus.ServerDraft, true);
          travelsFilterinfo.setEnabledFilterItem(IHRRequest.RequestStatus.Rejected, true);
          //
          Bundle userTravelsArgs = new Bundle();
          userTravelsArgs.putParcelable("filterInfo", travelsFilterinfo);
          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(USER_TRAVELS_TODOS)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.travel_user_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.htr_user_travels_todos)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.htr_user_travels_no_todos)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_blue, R.color.color_theme_on_blue)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     //argomento di ritorno per l'apertura dell'app
                     .setOnClickArguments(userTravelsArgs)
                     //listening units
                     .addListeningUnit(HRduHTRGetDataTravel.class.getName())
                     .addListeningUnit(HRduHTRGetRequestsTravel.class.getName());

        case USER_REPORTS_TODOS:
          ReportsFilterInfo reportsFilterInfo = ReportsFilterInfo.getDefault(context, false);
          // Same status set as for travels, applied to the expense reports filter.
          reportsFilterInfo.setEnabledFilterItem(IHRRequest.RequestStatus.LocalDraft, true);
          reportsFilterInfo.setEnabledFilterItem(IHRRequest.RequestStatus.ServerDraft, true);
          reportsFilterInfo.setEnabledFilterItem(IHRRequest.RequestStatus.Rejected, true);
          //
          Bundle userReportsArgs = new Bundle();
          userReportsArgs.putParcelable("filterInfo", reportsFilterInfo);
          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(USER_REPORTS_TODOS)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.expenses_report_user_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.htr_user_reports_todos)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.htr_user_reports_no_todos)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_blue, R.color.color_theme_on_blue)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     //argomento di ritorno per l'apertura dell'app
                     .setOnClickArguments(userReportsArgs)
                     //listening unit
                     .addListeningUnit(HRduHTRGetDataExpense.class.getName())
                     .addListeningUnit(HRduHTRGetRequestsExpense.class.getName());

        case USER_EXPENSES_PREPAID:
          DraftsFilterInfo filterInfo = DraftsFilterInfo.getDefault(context);
          // Only filter identity 1 is turned on over the default drafts filter.
          filterInfo.setFilterIdentityEnabled(1, true);
          Bundle args = new Bundle();
          args.putParcelable("filterInfo", filterInfo);
          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(USER_EXPENSES_PREPAID)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.expenses_draft_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.htr_user_expense_prepaid)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.htr_user_expense_no_prepaid)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_blue, R.color.color_theme_on_blue)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     //argomento di ritorno per l'apertura dell'app
                     .setOnClickArguments(args)
                     //listening units
                     .addListeningUnit(HRduHTRGetDataExpense.class.getName())
                     .addListeningUnit(HRduHTRGetRequestsExpense.class.getName());

        // The approver items pass no click arguments, so the target screen opens with its own
        // default filter.
        case APPROVER_TRAVELS_TODOS:
          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(APPROVER_TRAVELS_TODOS)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.travel_approver_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.htr_approver_travels_todos)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.htr_approver_travels_no_todos)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_yellow, R.color.color_theme_on_yellow)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     //listening units
                     .addListeningUnit(HRduHTRGetDataTravel.class.getName())
                     .addListeningUnit(HRduHTRGetRequestsTravel.class.getName());

        case APPROVER_REPORTS_TODOS:
          return new HighlightedItemInfo()
                     //identificativi gruppo e voce
                     .setGroupById(group).setItemId(APPROVER_REPORTS_TODOS)
                     //identificativo bottone di sistema da attivare al click
                     .setNavigationMenuItemIdLink(R.id.expenses_report_approver_menu_item)
                     //con quale stringa di risorsa si descrive la quantità
                     .setPluralDescriptionId(R.plurals.htr_approver_reports_todos)
                     //quale stringa si usa per la descrizione della caption se la quantità vale zero (pressocchè)
                     .setNoItemDescriptionId(R.string.htr_approver_reports_no_todos)
                     //colori per counter : background e foreground (testo)
                     .setCounterColors(R.color.color_theme_yellow, R.color.color_theme_on_yellow)
                     //quantita'
                     .setHighlightedItemsCount(mainCounter)
                     //listening units
                     .addListeningUnit(HRduHTRGetDataExpense.class.getName())
                     .addListeningUnit(HRduHTRGetRequestsExpense.class.getName());

      }//switch
    }//else mai dovuto arrivare
    // Reached for an unknown group or for an item id with no case.
    return null;
  }//getInfoGroupType


  /***
   * trattasi di un BroadcastReceiver
   */
  private static class CountersBroadcastReceiver extends BroadcastReceiver {

    private CountersCallback countersCallback;
    private boolean isRegistered;

    public void setCountersCallback(CountersCallback callback) {
      this.countersCallback = callback;
    }//setCountersCallback

    /**
     * per evitare l'errore : [ERROR] java.lang.IllegalArgumentException: Receiver already registered
     *
     * @param context il context
     * @param filter  il filtro dell'azione di conteggio
     * @return true se il register è stato eseguito, e solo se non è stato già eseguito
     */
    public boolean register(@NonNull Context context, @NonNull IntentFilter filter) {
      // Returns false when already registered, which the caller reads as a pending calculation;
      // registering the same receiver twice is avoided this way.
      boolean registered = true;
      if (!isRegistered) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        isRegistered = true;
      }
      else {
        registered = false;
      }
      return registered;
    }//register

    /**
     * Safe to call more than once; it does nothing unless a registration is active.
     */
    public void unregister(@NonNull Context context) {
      if (isRegistered) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        isRegistered = false;
      }
    }//unregister


    @Override
    public void onReceive(Context context, Intent intent) {

      // Defaults to 0 when the extra is missing.
      int totalPendingItemsCount = intent.getIntExtra("totalPendingItemsCount", 0);
      // The extra is cast unchecked, so the sender must put a HashMap keyed by group id whose
      // values map item id to a list of counts.
      HashMap<Integer, HashMap<Integer, List<Integer>>> countersGroups =
          (HashMap<Integer, HashMap<Integer, List<Integer>>>) intent.getSerializableExtra("itemsCountGroup");
      // With no callback the counts are dropped but the receiver still unregisters below, so a
      // callback registered later gets nothing until calculatesCountersAsync is called again.
      if (this.countersCallback != null) {

        //conteggi grezzi per gruppo e voce
        countersCallback.onActivitiesListCountersCalculated(countersGroups);

        //elenco elementi da inserire nella activities list
        List<HighlightedItemInfo> highlightedItemInfoList = new ArrayList<>();

        int groupId;
        int itemId;
        int mainCount;
        int secondaryCount;
        List<Integer> countValues;

        // countersGroups is read without a null check, so a broadcast without the
        // "itemsCountGroup" extra fails here once a callback is set. The items are added in
        // HashMap iteration order, so the list order is not guaranteed to follow the group or item
        // ids.
        for (Map.Entry<Integer, HashMap<Integer, List<Integer>>> groups : countersGroups.entrySet()) {
          groupId = groups.getKey();
          for (Map.Entry<Integer, List<Integer>> items : groups.getValue().entrySet()) {
            itemId = items.getKey();
            //values
            countValues = items.getValue();
            // Every list of counts must hold at least one element, because index 0 is read without
            // a check; an empty list throws IndexOutOfBoundsException here.
            mainCount = countValues.get(0);
            // The secondary count is optional: a list with one element gives 0, so [5] becomes
            // main 5, secondary 0, while [5, 2] becomes main 5, secondary 2. Elements past the
            // second are ignored.
            secondaryCount = countValues.size() > 1 ? countValues.get(1) : 0;
            HighlightedItemInfo highlightedItemInfo =
                ActivitiesListInfoViewManager.getInfoGroupType(context, groupId, itemId, mainCount, secondaryCount);
            // Unknown groups or item ids give null and are left out, so unhandled counters never
            // reach the list; totalPendingItemsCount is still passed as sent.
            if (highlightedItemInfo != null) {
              highlightedItemInfoList.add(highlightedItemInfo);
            }

          }//for items
        }//for groups

        countersCallback.onActivitiesListItemsInfoCalculated(highlightedItemInfoList, totalPendingItemsCount);

      }//countersCallback != null
      // The receiver always unregisters itself after the first broadcast, even when no callback is
      // set, so each calculatesCountersAsync call yields at most one delivery; a later call can
      // register again because isRegistered is reset here.
      unregister(context);
    }//onReceive
  }//CountersBroadcastReceiver


}//ActivitiesListInfoViewManager
