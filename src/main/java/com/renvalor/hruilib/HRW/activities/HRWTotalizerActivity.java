/*
 * Shows the logged user's time-series totalizers in one master fragment, with a toolbar tab that
 * switches between the current and the previous month. When the activity is created or restored,
 * the fragment is set up for the current month. When downloads are allowed or a refresh is
 * requested, a single high-priority unit fetches both months, and the activity listens on that
 * unit's tag with the swipe-refresh waiter. Change notifications that name either totalizer table
 * make the fragment refresh, and download messages are forwarded to it. The field masterFragment
 * is shared by all these callbacks and by the tab listener.
 */
package com.renvalor.hruilib.HRW.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HRW.HREmployeeTotalizer;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceTotalizer;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWTotalizers;
import com.renvalor.hrobjects.downloadws.units.HRW.DataDownloadUnitHRWTotalizersUser;
import com.renvalor.hruilib.HRW.fragments.HRWUserTotalizerFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * HRWTotalizerActivity: implementa i descrittivi base di {@link HRLoggedAppActivity} ed aggiunge la gestione per mostrare gli contatori con serie temporale personali
 */
public class HRWTotalizerActivity extends HRLoggedAppActivity
{
    /**
     * Assigned by onCreateFragments or onRetrieveFragments. Most callbacks check it for null, but
     * the tab listener does not.
     */
    private HRWUserTotalizerFragment masterFragment;
    /**
     * Tag used to find the same fragment again after the activity is recreated.
     */
    private static final String MASTER_FRAGMENT = "masterFragmentTag";

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setTitle( R.string.workflow_totalizers );
    }

    @Override
    protected void onCreateFragments()
    {
        super.onCreateFragments();
        this.masterFragment = HRWUserTotalizerFragment.newInstance( HRDate.today().toMonthRange() );
        displayMasterFragment( masterFragment, MASTER_FRAGMENT );
    }

    @Override
    protected void onRetrieveFragments()
    {
        super.onRetrieveFragments();

        // If the fragment manager still holds the tagged fragment, it is reused with its state.
        // Otherwise a new current-month instance is built but not displayed here.
        if ( getSupportFragmentManager().findFragmentByTag( MASTER_FRAGMENT ) != null )
            this.masterFragment = (HRWUserTotalizerFragment) getSupportFragmentManager().findFragmentByTag( MASTER_FRAGMENT );
        else
            this.masterFragment = HRWUserTotalizerFragment.newInstance( HRDate.today().toMonthRange() );
    }

    @Override
    protected void onAllowedToDataDownload()
    {
        // Si scaricano i totalizzatori all'apertura
        super.onAllowedToDataDownload();
        // false lets the first load use cached data.
        downloadTotalizersTask( false );
    }

    @Override
    protected boolean onRefreshDataRequested()
    {
        // In caso di refresh, si ri-scarica ignorando la cache
        super.onRefreshDataRequested();
        // Returning true reports the refresh as handled to the base class.
        downloadTotalizersTask( true );
        return true;
    }

    /**
     * Api per scaricare i totalizzatori del mese precedente e corrente
     * @param ignoreCache se true si ignora la cache
     */
    private void downloadTotalizersTask( boolean ignoreCache )
    {
        // The range from toMonthRange(-1, 0) covers the previous and the current month, so one
        // download serves both tabs.
        DataDownloadUnitHRWTotalizers downloadUnitTotalizer = new DataDownloadUnitHRWTotalizersUser( HRDate.today().toMonthRange( -1, 0 ) );
        downloadUnitTotalizer.setIgnoreCache( ignoreCache );
        DownloadManager.get().addDownloadUnitHighPriority( this, downloadUnitTotalizer );
        // Ties the swipe-refresh waiter to this unit's tag.
        startListeningOnUnit( downloadUnitTotalizer.getTag(), WAITER_TYPE_SWIPE_REFRESH );
    }

    @Override
    protected void addTargetingObjects( Set<String> uiTargets )
    {
        super.addTargetingObjects( uiTargets );
        // Adds the two totalizer table names to the UI targets that update later matches against.
        uiTargets.addAll( getTargets() );
    }

    private List<String> getTargets()
    {
        // Builds a new fixed-size list on every call. The same names are used both to register
        // targets and to match notifications.
        return Arrays.asList( HRWorkFlowAttendanceTotalizer.getTableNameSTATIC(), HREmployeeTotalizer.getTableNameSTATIC() );
    }

    @Override
    public void update( IObservableTarget observableTarget, List<String> argument )
    {
        super.update( observableTarget, argument );
        // Refreshes only when a changed name is a totalizer table. For example, an argument that
        // names only an unrelated table leaves the fragment untouched.
        if ( ListUtils.intersected( getTargets(), argument ) && masterFragment != null )
            masterFragment.refresh();
    }

    @Override
    protected void onDownloadManagerEnd( Set<String> listeners, String message )
    {
        // listeners is the set passed in after the base handling. Only an empty set restores the
        // fragment's message.
        super.onDownloadManagerEnd( listeners, message );
        // Se non ci sono piu listener si ripristina il messaggio
        if ( listeners.size() == 0 && masterFragment != null )
            masterFragment.restoreMessage();
    }

    @Override
    public void onPublishMessage( String message )
    {
        super.onPublishMessage( message );
        // Without a fragment, the message is handled by the base class alone.
        if ( masterFragment != null )
            masterFragment.publishMessage( message );
    }

    @Override
    protected void inflateMasterToolbarChildren( LayoutInflater inflater, ViewGroup master )
    {
        super.inflateMasterToolbarChildren( inflater, master );

        // La gestione dei mesi correnti / precedenti
        inflater.inflate( R.layout.hrw_layout_totalizers_months_tabs, master );
        // The tab layout is looked up inside master right after being inflated into it.
        TabLayout tabLayout = (TabLayout) master.findViewById( R.id.totalizers_tab );
        tabLayout.addOnTabSelectedListener( new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected( TabLayout.Tab tab )
            {
                // Si cambia il range dei totalizzatori mostrati: tab 1 mese precedente, altrimenti mese corrente
                if ( tab.getPosition() != 1 )
                    masterFragment.setTotalizersRange( HRDate.today().toMonthRange() );
                else
                    masterFragment.setTotalizersRange( HRDate.today().addMonths( -1 ).toMonthRange() );
            }

            @Override
            public void onTabUnselected( TabLayout.Tab tab )
            {
            }

            @Override
            public void onTabReselected( TabLayout.Tab tab )
            {
            }
        } );
    }

    @Override
    protected boolean hasSingleFrameBehaviour()
    {
        return true;
    }

    @Override
    protected IChoice getCurrentMenuChoice()
    {
        // The key "totalizers" selects this screen's menu choice from the app model.
        return AppConfiguration.getModel().getChoice( "totalizers" );
    }
}
