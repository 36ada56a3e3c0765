package com.renvalor.hruilib.HRW.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.HRW.IHRRequestHRW;
import com.renvalor.hrinterfaces.IHRTotalizer;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRW.HREmployeeReasonHRW;
import com.renvalor.hrobjects.HRW.HREmployeeTotalizer;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceTotalizer;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.HRDownloadHelper_HRW;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWTotalizers;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWTotalizersUser;
import com.renvalor.hruilib.HRW.fragments.WorkflowDashboardListsFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.DashboardActivity;

import java.util.List;
import java.util.Set;

/**
 * Classe che rappresenta il descrittivo dell'attivita della bacheca di workflow. Offre gli standard dell'app tramite {@link DashboardActivity}
 * e mostra i dati attraverso il descrittivo {@link WorkflowDashboardListsFragment}
 * <p>
 * Le unità di download della timeline sono fornite da {@link HRDownloadHelper_HRW}; i totalizzatori vengono scaricati separatamente.
 */
public class WorkflowDashboardActivity extends DashboardActivity implements WorkflowDashboardListsFragment.OnDashboardItemActionListener
{
    // Fragment che rappresenta il behaviour di questa activity
    private WorkflowDashboardListsFragment fragment;
    // Codice di richiesta in caso di modifica
    private static final int EDIT_REQUEST_REQUEST_CODE = 2817;
    // Codice di richiesta in caso di inserimento
    private static final int NEW_REQUEST_REQUEST_CODE = 2818;
    // Tag dei fragment
    private static final String FRAGMENT_TAG = "listFragment";
    private static final String REASONS_FRAGMENT_TAG = "reasonsFragmentTag";

    // Flag per l'approvatore
    public static final boolean ENABLE_APPROVER = false;
    private List<HREmployeeReasonHRW> validEmployeeReasons;
    // Modulo dell'approvatore
    private IModule moduleApprover;

    private IModule moduleUser;

    /**
     * The modules are read in onPostCreate, before onAllowedToDataDownload checks them. Either one
     * is null when the model has no module with that code.
     */
    @Override
    protected void onPostCreate( Bundle savedInstanceState )
    {
        super.onPostCreate( savedInstanceState );
        // Utente
        moduleUser = AppConfiguration.getModel().getModule( "AP100" );
        // Approvatore
        moduleApprover = AppConfiguration.getModel().getModule( "AP110" );
    }

    @Override
    protected void onCreateFragments()
    {
        super.onCreateFragments();
        // Si crea il fragment della lista
        fragment = WorkflowDashboardListsFragment.newInstance();
        displayMasterFragment( fragment, FRAGMENT_TAG );
    }

    @Override
    protected void onRetrieveFragments()
    {
        super.onRetrieveFragments();
        // Si recupera il fragment dal fragment manager
        fragment = (WorkflowDashboardListsFragment) getSupportFragmentManager().findFragmentByTag( FRAGMENT_TAG );
    }

    @Override
    protected void onAllowedToDataDownload()
    {
        // Si scaricano i dati all'apertura
        super.onAllowedToDataDownload();
        // Nothing is downloaded unless the user module exists and is enabled, so a disabled module
        // leaves the dashboard with whatever data is cached.
        if ( moduleUser != null && moduleUser.isEnabled() )
        {
            // This passes the user module with applicationConfig false. The approver module is
            // never used for downloads here.
            downloadTimelineData( false, moduleUser, false );
            // Si scaricano anche i contatori
            downloadTotalizers( false );
        }
    }

    @Override
    protected boolean onRefreshDataRequested()
    {
        super.onRefreshDataRequested();

        if ( moduleUser != null && moduleUser.isEnabled() )
        {
            downloadTimelineData( true, moduleUser, false );
            downloadTotalizers( true );
        }

        return true;
    }

    @Override
    protected IChoice getCurrentMenuChoice()
    {
        return AppConfiguration.getModel().getChoice( "hrwDashboard" );
    }

    @Override
    public void update( IObservableTarget observableTarget, List<String> argument )
    {
        super.update( observableTarget, argument );
        // fragment is not null-checked here, unlike in onSendTaskEndDequeue, so an update that
        // arrives before the fragment is created or retrieved throws a NullPointerException.
        if ( ListUtils.intersected( getTargets(), argument ) )
            fragment.refreshData();
    }

    /**
     * Download della parte relativa alla timeline
     *
     * @param ignoreCache       boolean che specifica la cache
     * @param module            modulo di cui si usa la configurazione
     * @param applicationConfig flag passato all'helper di download
     */
    private void downloadTimelineData( boolean ignoreCache, IModule module, boolean applicationConfig )
    {
        // The cast assumes that the user module always carries an HRModuleConfigHRW; any other
        // config type throws ClassCastException.
        HRModuleConfigHRW moduleConfig = (HRModuleConfigHRW) module.getModuleConfig();

        // Si esegue la chiamata per scaricare i dati
        HRDownloadHelper_HRW helper = new HRDownloadHelper_HRW();
        // Si abbassano le unità con priorità UI già presenti
        DownloadManager.get().pullDownUIPriorityUnits( this );

        // Si recuperano le unità di download del modulo
        List<IDownloadUnit> downloadUnits = helper.getAllDownloadUnits( moduleConfig, applicationConfig, ignoreCache );
        // A null list means the helper produced no units for this config, so nothing is queued or
        // listened to.
        if ( downloadUnits == null )
            return;
        // Si scaricano le info
        for ( IDownloadUnit downloadUnit : downloadUnits )
        {
            DownloadManager.get().addDownloadUnitUIPriority( this, downloadUnit );
            startListeningOnUnit( downloadUnit.getTag(), WAITER_TYPE_SWIPE_REFRESH );
        }


    }

    /**
     * Api per scaricare i totalizzatori del mese precedente e corrente
     *
     * @param ignoreCache se true si ignora la cache
     */
    private void downloadTotalizers( boolean ignoreCache )
    {
        // The same two-month range (previous and current) that HRWTotalizerActivity downloads.
        // Both screens therefore request the same unit, and its cache serves the second one.
        DataDownloadUnitHRWTotalizers downloadUnitTotalizer = new DataDownloadUnitHRWTotalizersUser( HRDate.today().toMonthRange( -1, 0 ) );
        downloadUnitTotalizer.setIgnoreCache( ignoreCache );
        DownloadManager.get().addDownloadUnitHighPriority( this, downloadUnitTotalizer );
        startListeningOnUnit( downloadUnitTotalizer.getTag(), WAITER_TYPE_SWIPE_REFRESH );
    }

    @Override
    protected void addTargetingObjects( Set<String> uiTargets )
    {
        super.addTargetingObjects( uiTargets );
        uiTargets.addAll( getTargets() );
    }

    private List<String> getTargets()
    {
        // The list returned by the helper is modified in place. It must be mutable, or add throws
        // UnsupportedOperationException. Each call adds the two totalizer table names again,
        // unless the helper returns a fresh list.
        List<String> targets = HRDownloadHelper_HRW.getUITargets();
        targets.add( HRWorkFlowAttendanceTotalizer.getTableNameSTATIC() );
        targets.add( HREmployeeTotalizer.getTableNameSTATIC() );
        return targets;
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // The refresh runs for every request code and result, including cancelled editors, because
        // a saved request may have changed the timeline.
        super.onActivityResult( requestCode, resultCode, data );
        // Al ritorno da qualsiasi activity si aggiornano i dati
        fragment.refreshData();
    }

    @Override
    public void onTotalizerClicked( IHRTotalizer totalizer )
    {
        // Si demanda all'attività HRWTotalizerActivity
        startActivity( new Intent( this, HRWTotalizerActivity.class ) );
    }

    @Override
    public void onNewPersonalRequestRequested( HREmployeeReasonHRW hrEmployeeReasonHRW )
    {
        // Nuova richiesta personale dell'utente loggato
        Intent intent = HRWRequestEditorActivity.getIntentForNew( this, hrEmployeeReasonHRW, moduleUser.getModuleConfig().getLoggedPersonInfo() );
        startActivityForResult( intent, NEW_REQUEST_REQUEST_CODE );
    }

    @Override
    public void onPersonalRequestClicked( IHRRequestHRW requestHRW )
    {
        if ( requestHRW.canShowDetail() )
            startActivityForResult( HRWRequestEditorActivity.getIntentForEdit( this, (HRRequestHRW) requestHRW ), EDIT_REQUEST_REQUEST_CODE );
        else
            Toast.makeText( this, R.string.employee_reason_cannot_show_detail, Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void onApproverRequestClicked( IHRRequestHRW requestHRW )
    {

    }

    @Override
    public void onApproverOvertimeClicked( HRWorkFlowAttendanceOvertimes overtimes )
    {

    }

    @Override
    protected void onSendTaskEndDequeue()
    {
        // Queued sends may have created or changed requests, so the list is reloaded once the send
        // queue empties.
        super.onSendTaskEndDequeue();
        // Si aggiornano i dati al termine dell'invio
        if ( fragment != null )
            fragment.refreshData();
    }

    @Override
    protected boolean hasSingleFrameBehaviour()
    {
        return true;
    }

    @Override
    protected boolean needMasterNestedScrollingBehavior()
    {
        // Ho bisogno che lo scroll del master fragment sia abilitato
        return true;
    }

}
