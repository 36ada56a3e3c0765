/*
 * Hosts the car-fleet booking screens in a master/detail layout: a list of the logged subject's
 * requests and reservations, a request summary, a reservation view and a new/edit request form.
 * Fragments call back into the activity through the implemented listener interfaces, and the
 * activity swaps the detail fragment, recognising the current one by its tag string. The item in
 * focus is held in onDetailItem, which the summary, edit, delete and back-navigation paths share
 * and which is kept across recreation through the memory bundle. Data is downloaded for one fixed
 * date window, and change notifications on the booking tables trigger list refreshes.
 */
package com.renvalor.hruilib.HCF.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingItem;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HCF.HRCarBookingRequest;
import com.renvalor.hrobjects.HCF.HRCarBookingReservation;
import com.renvalor.hrobjects.HCF.workobjects.HCFFactory;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HCF.DataDownloadUnitHCF;
import com.renvalor.hruilib.HCF.fragments.requests.ZCarfleetNewRequestFragment;
import com.renvalor.hruilib.HCF.fragments.requests.ZCarfleetRequestsListFragment;
import com.renvalor.hruilib.HCF.fragments.requests.ZCarfleetReservationFragment;
import com.renvalor.hruilib.HCF.fragments.summaries.ZCarfleetRequestSummaryFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.hruilib.hrbase.fragments.HRBaseEditorFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ZCarfleetRequestActivity extends HRLoggedAppActivity
	implements ZCarfleetNewRequestFragment.OnNewRequestedListener,
		ZCarfleetRequestsListFragment.OnCarBookingItemSelectedListener,
		ZCarfleetRequestsListFragment.OnNewCarRequestListener,
		ZCarfleetRequestSummaryFragment.OnEditRequestedListener, HRBaseEditorFragment.OnItemCompletedListener< IHRCarBookingBO > {

	/**
	 * Intent extra carrying the integer key under which getIntentSummary parked the item in
	 * MemoryBundleMap.
	 */
	private static final String EVENT_KEY_TAG = "eventKey";

	/**
	 * Fragment tags double as the state of the detail pane: getCurrentDetailTag is compared
	 * against them to decide which actions, menus and back behaviour apply.
	 */
	private static final String ON_DETAIL_ITEM_TAG = "onDetailItem";
	private static final String LIST_FRAGMENT_TAG = "listFragment";
	private static final String RESERVATION_FRAGMENT_TAG = "reservationFragment";
	private static final String NEW_REQUEST_FRAGMENT_TAG = "newRequestFragment";
	private static final String REQUEST_SUMMARY_FRAGMENT_TAG = "requestSummaryFragment";
	private static final String EDIT_REQUEST_FRAGMENT_TAG = "editRequestFragment";
	private static final String LIST_FROM_NEW_TAG = "listFromNew";

	/**
	 * Booking currently in focus; set by list selection, new-request creation, the launch intent
	 * or a summary reload, and read by edit, delete and back handling.
	 */
	private IHRCarBookingBO onDetailItem;

	private ZCarfleetRequestsListFragment requestListFragment;
	private ZCarfleetReservationFragment reservationFragment;
	private ZCarfleetNewRequestFragment newRequestFragment;
	private ZCarfleetRequestSummaryFragment requestSummaryFragment;
	/**
	 * Built once in onCreate and handed both to every list fragment and to the download unit, so
	 * the list and the downloaded data cover the same window.
	 */
	private IHRDateRange fixedRange;

	private static final int FIXED_BACK_MONTHS = 12;
	private static final IHRDate FIXED_FUTURE_END_RANGE = HRvalues.DateTime.getMaxDate();

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setTitle( R.string.hcf_request_summmary);

		Intent intent = getIntent();
		// The default of -1 and the check below mean a plain launch without an item skips the
		// bundle lookup.
		int eventKey = intent.getIntExtra( EVENT_KEY_TAG, -1 );
		if ( eventKey >= 0 ) {
			// removeBundle takes the entry out of the shared map, so the parked item is consumed
			// once and not held after this activity picks it up.
			MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle( eventKey );
			if ( memoryBundle != null ) {
				onDetailItem = (IHRCarBookingBO)memoryBundle.get( ON_DETAIL_ITEM_TAG );
			}
		}

		// The window runs from 12 months before today to HRvalues' maximum date, so every future
		// booking is included.
		fixedRange = new HRDateRange( HRDate.today().addMonths( -FIXED_BACK_MONTHS ), FIXED_FUTURE_END_RANGE );
	}

	@Override
	protected void onCreateFragments() {
		super.onCreateFragments();

		// When launched for a specific item, the summary is opened directly with no list, and the
		// home indicator becomes a back arrow.
		if ( onDetailItem != null ) {
			openRequestDetail( onDetailItem );
			setFixedHomeIndicator( HOME_INDICATOR_BACK );
		} else {
			requestListFragment = ZCarfleetRequestsListFragment.newInstance( HRAppBasket.get().getLoggedSubject(), fixedRange );
			displayMasterFragment( requestListFragment, LIST_FRAGMENT_TAG );
		}
	}

	@Override
	protected void onRetrieveFragments() {
		super.onRetrieveFragments();

		// After recreation the fragment manager already holds the fragments, so they are found
		// again by tag instead of being created anew.
		requestListFragment = (ZCarfleetRequestsListFragment)getSupportFragmentManager().findFragmentByTag( LIST_FRAGMENT_TAG );
		reservationFragment = (ZCarfleetReservationFragment)getSupportFragmentManager().findFragmentByTag( RESERVATION_FRAGMENT_TAG );
		newRequestFragment = (ZCarfleetNewRequestFragment)getSupportFragmentManager().findFragmentByTag( NEW_REQUEST_FRAGMENT_TAG );

		displayMasterFragment( requestListFragment, LIST_FRAGMENT_TAG );
	}

	@Override
	protected boolean shouldMasterShowMainAction() {
		return true;
	}

	@Override
	protected boolean shouldDetailShowMainAction() {
		// The send action is hidden only while the summary is shown; other detail fragments keep
		// it.
		return !getCurrentDetailTag().equals( REQUEST_SUMMARY_FRAGMENT_TAG );
	}

	@Override
	protected boolean shouldShowBottomMenu() {
		// The edit form needs the bottom menu because it carries the delete entry.
		return super.shouldShowBottomMenu() ||
			getCurrentDetailTag().equals( EDIT_REQUEST_FRAGMENT_TAG );
	}

	@Override
	protected Drawable getMasterMainActionIcon( Context context ) {
		return ContextCompat.getDrawable( context, R.drawable.icon_plus );
	}

	@Override
	protected Drawable getDetailMainActionIcon( Context context ) {
		return ContextCompat.getDrawable( context, R.drawable.icon_send );
	}

	@Override
	protected boolean getDetailMainActionEnabled() {
		// newRequestFragment is only set after a new request or an edit request has been opened.
		// Until then the action is disabled.
		return newRequestFragment != null && newRequestFragment.isEditable();
	}

	@Override
	protected String getMasterMainActionDescription( Context context ) {
		return context.getString( R.string.new_request );
	}

	@Override
	protected String getDetailMainActionDescription( Context context ) {
		return context.getString( R.string.send_carfleet_request );
	}

	@Override
	protected void onMasterMainActionSelected( boolean isALongPress ) {
		super.onMasterMainActionSelected( isALongPress );
		onNewRequest();
	}

	@Override
	protected void onDetailMainActionSelected() {
		super.onDetailMainActionSelected();

		// The send action applies only to the request form, under either its new or its edit tag.
		if ( getCurrentDetailTag().equals( NEW_REQUEST_FRAGMENT_TAG ) ||
			getCurrentDetailTag().equals( EDIT_REQUEST_FRAGMENT_TAG )	) {
			newRequestFragment.sendRequest();
		}
	}

	@Override
	protected int getDetailBottomMenuId() {
		return R.menu.menu_carfleet_request_detail;
	}

	@Override
	protected void onPrepareBottomMenu( Menu menu ) {
		super.onPrepareBottomMenu( menu );

		// Visibility is recomputed on each prepare, so delete appears only when the focused item
		// currently allows the user to delete it; this relies on onDetailItem being set whenever
		// the edit form is open.
		if ( getCurrentDetailTag().equals( EDIT_REQUEST_FRAGMENT_TAG ) )
		{
			if ( onDetailItem.mayUserDelete() )
			{
				menu.findItem( R.id.delete_carfleet_request ).setVisible( true );
			}
			else
			{
				menu.findItem( R.id.delete_carfleet_request ).setVisible( false );
			}
		}
	}

	@Override
	protected boolean onActionSelected( Menu menu, MenuItem item ) {

		if ( item.getItemId() == R.id.delete_carfleet_request ) {
			// The delete item is handled here, and the event is still passed on to the base class
			// afterwards.
			deleteRequest( onDetailItem );
		}

		return super.onActionSelected( menu, item );
	}

	@Override
	public void onBackPressed() {
		// Back from the edit form returns to the summary of the same item instead of popping the
		// detail pane; with no list (summary-only launch) back closes the activity.
		if ( getCurrentDetailTag().equals( EDIT_REQUEST_FRAGMENT_TAG ) ) {
			openRequestDetail( onDetailItem );
		} else if ( requestListFragment != null ) {
			super.onBackPressed();
		} else {
			finish();
		}
	}

	@Override
	protected void onSaveMemoryData( MemoryBundle bundle ) {
		super.onSaveMemoryData( bundle );
		// Stored by reference in the in-memory bundle, so the item does not need to be
		// serializable.
		bundle.put( ON_DETAIL_ITEM_TAG, onDetailItem );
	}

	@Override
	protected void onRestoreMemoryData( MemoryBundle bundle ) {
		super.onRestoreMemoryData( bundle );
		onDetailItem = (IHRCarBookingBO)bundle.get( ON_DETAIL_ITEM_TAG );
	}

	@Override
	protected boolean onRefreshDataRequested() {
		super.onRefreshDataRequested();
		// A user-triggered refresh bypasses the cache, while the automatic download in
		// onAllowedToDataDownload keeps it.
		downloadCarFleetData( true );
		return true;
	}

	@Override
	protected void onAllowedToDataDownload() {
		super.onAllowedToDataDownload();
		downloadCarFleetData( false );
	}

	private void downloadCarFleetData( boolean clearCache ) {
		DataDownloadUnitHCF unit = new DataDownloadUnitHCF( fixedRange );
		unit.setIgnoreCache( clearCache );
		// The unit is queued at high priority, and listening on its tag shows the swipe-refresh
		// waiter with the loading text until it ends.
		DownloadManager.get().addDownloadUnitHighPriority( this, unit );
		startListeningOnUnit( unit.getTag(), WAITER_TYPE_SWIPE_REFRESH, getString( R.string.loading_timeline_data ) );
	}

	@Override
	protected void addTargetingObjects( Set< String > newTargets ) {
		super.addTargetingObjects( newTargets );
		// Subscribes to the three booking tables so that update is called when any of them
		// changes.
		newTargets.addAll( getTargets() );
	}

	private List< String > getTargets() {
		return Arrays.asList( HRCarBookingRequest.getTableNameSTATIC(),
			HRCarBookingReservation.getTableNameSTATIC(),
			HRCarFleet.getTableNameSTATIC() );
	}

	@Override
	public void update( IObservableTarget caller, List< String > params ) {
		super.update( caller, params );
		// Reacts only if at least one changed table in params is among the three booking tables;
		// other notifications just go to the base class.
		if ( ListUtils.intersected( getTargets(), params ) ) {
			if ( requestListFragment != null ) {
				requestListFragment.updateList();
			}

			startDMSService();
		}
	}

	@Override
	protected IChoice getCurrentMenuChoice() {
		return AppConfiguration.getModel().getChoice( "carfleetRequests" );
	}

	@Override
	public void onCarBookingItemSelected( IHRCarBookingBO onDetailItem ) {
		// Stored first so that later edit, delete and back actions work on the item the user
		// picked.
		this.onDetailItem = onDetailItem;
		openRequestDetail( onDetailItem );
	}

	protected void openRequestDetail( IHRCarBookingBO item ) {
		setTitle( R.string.hcf_request_summmary);
		// A fresh summary fragment is created for every item, and the detail scroll position is
		// reset so it does not inherit the previous one.
		requestSummaryFragment = ZCarfleetRequestSummaryFragment.newInstance();
		requestSummaryFragment.setItem( item );
		openDetailFragment( requestSummaryFragment, REQUEST_SUMMARY_FRAGMENT_TAG );
		resetDetailScrollingState();
	}

	public void openList() {
		requestListFragment = ZCarfleetRequestsListFragment.newInstance( HRAppBasket.get().getLoggedSubject(), fixedRange );
		// The list is placed in the detail pane here, unlike the master placement in
		// onCreateFragments.
		openDetailFragment( requestListFragment, LIST_FRAGMENT_TAG );
	}

	private void deleteRequest( final IHRCarBookingBO carBooking ) {
		errorInfo info = new errorInfo();

		// canUserDelete fills info when deletion is refused; in that case only a toast is shown
		// and no job starts.
		if ( carBooking.canUserDelete( this, info ) )
		{
			createAsyncJobManager( new SimpleAsyncJob< Boolean >() {
				@Override
				public Boolean onExecuteInBackground( Bundle executionData, errorInfo info ) {
					// Runs off the main thread; success is judged only by whether info reports no
					// error after the delete.
					carBooking.doUserDelete( info );
					return info.isAllOk();
				}

				@Override
				public void onJobExecuted( Boolean allDeleted ) {
					if ( allDeleted ) {
						if ( requestListFragment != null ) {
							// Calls the base back handling directly, skipping this class's
							// override, whose edit-tag branch would reopen the deleted item's
							// summary.
							ZCarfleetRequestActivity.super.onBackPressed();
						} else {
							finish();
						}
					}
				}
			}, info ).execute();
		}
		else
		{
			Toast.makeText( this, R.string.hcf_request_no_delete, Toast.LENGTH_LONG ).show();
		}
	}

	private void showDetail( IHRCarBookingItem item ) {
		setTitle( R.string.pool_cars_requests );
		if ( item != null ) {
			// Type 2 is shown as a reservation and type 1 as an editable request; other types and
			// a null item leave the detail pane unchanged.
			switch ( item.getType() ) {
				// reservation
				case 2:
					// Reservation and request fragments are reused when they already exist and
					// only get new data.
					if ( reservationFragment == null ) {
						reservationFragment = ZCarfleetReservationFragment.newInstance();
					}
					reservationFragment.setEvent( (HRCarBookingReservation)item );
					openDetailFragment( reservationFragment, RESERVATION_FRAGMENT_TAG );
					break;
				// request
				case 1:
					if ( newRequestFragment == null ) {
						newRequestFragment = ZCarfleetNewRequestFragment
							.newInstance( HRAppBasket.get().getLoggedSubject() );
					}
					HRCarBookingRequest request = ( (HRCarBookingRequest)item );

					newRequestFragment.setRequest( request );
					// Whether the form accepts changes follows the item's canUpdate, and
					// setNewRequest(false) marks it as editing an existing request.
					newRequestFragment.setEditable( item.canUpdate() );
					newRequestFragment.setNewRequest( false );

					openDetailFragment( newRequestFragment, EDIT_REQUEST_FRAGMENT_TAG );
					break;
			}
		}
	}

	/**
	 * The empty request is built by HCFFactory in the background; on completion it becomes the
	 * focused item and a new form is always created, editable and marked as new.
	 */
	private void onNewRequest() {		errorInfo info = new errorInfo();
		createAsyncJobManager( new SimpleAsyncJob< IHRCarBookingBO >() {
			@Override
			public IHRCarBookingBO onExecuteInBackground( Bundle executionData, errorInfo info ) {
				return HCFFactory.factoryNewRequest( info );
			}

			@Override
			public void onJobExecuted( IHRCarBookingBO result ) {
				onDetailItem = result;
				newRequestFragment = ZCarfleetNewRequestFragment.newInstance( HRAppBasket.get().getLoggedSubject() );
				newRequestFragment.setRequest( (HRCarBookingRequest)onDetailItem.getItem() );
				newRequestFragment.setEditable( true );
				newRequestFragment.setNewRequest( true );
				openDetailFragment( newRequestFragment, NEW_REQUEST_FRAGMENT_TAG );

			}
		}, info ).execute();
	}

	/**
	 * The item travels by reference through the process-wide MemoryBundleMap; only the integer key
	 * goes into the intent, and onCreate removes the entry again.
	 */
	public static Intent getIntentSummary( Context context, IHRCarBookingBO item ) {
		Intent intent = new Intent( context, ZCarfleetRequestActivity.class );
		MemoryBundle bundle = new MemoryBundle();
		bundle.put( ON_DETAIL_ITEM_TAG, item );
		int eventKey = MemoryBundleMap.getInstance().addBundle( bundle );

		intent.putExtra( EVENT_KEY_TAG, eventKey );

		return intent;
	}

	@Override
	protected boolean needDetailNestedScrollingBehavior(){
		return true;
	}

	@Override
	protected void onSendTaskEndDequeue() {
		super.onSendTaskEndDequeue();
		// After a send task finishes the list is reloaded, since the sent data may have changed
		// its rows.
		if ( requestListFragment != null ) {
			requestListFragment.updateList();
		}

		// Only when the summary is visible is its item re-read by key in the background; the
		// result replaces the summary's item and onDetailItem, so later edits and deletes use the
		// reloaded version.
		if ( requestSummaryFragment != null && getCurrentDetailTag().equals( REQUEST_SUMMARY_FRAGMENT_TAG ) ) {
			errorInfo info = new errorInfo();
			createAsyncJobManager( new SimpleAsyncJob< IHRCarBookingBO >() {
				@Override
				public IHRCarBookingBO onExecuteInBackground( Bundle executionData, errorInfo info ) {

					return HCFFactory.factoryFromKey( requestSummaryFragment.getItem(), info );
				}

				@Override
				public void onJobExecuted( IHRCarBookingBO result ) {
					requestSummaryFragment.setItem( result );
					requestSummaryFragment.refresh();
					onDetailItem = result;
				}
			}, info ).execute();
		}
	}

	@Override
	public void onNewCarRequest() {
		onNewRequest();
	}

	@Override
	public void onEditRequested( IHRCarBookingBO requestItem ) {
		showDetail( requestItem.getItem() );
	}

	@Override
	public void onItemCompleted( IHRCarBookingBO item, boolean checkHistory ) {
		// Feedback is given only while the summary is visible: the delay flag picks the message,
		// and it is cleared so the next completion shows the validation message.
		if ( requestSummaryFragment != null && getCurrentDetailTag().equals( REQUEST_SUMMARY_FRAGMENT_TAG ) )
		{
			if ( requestSummaryFragment.isDelay() )
			{
				Toast.makeText( this, R.string.hcf_delay_saved, Toast.LENGTH_LONG ).show();
				requestSummaryFragment.setDelay( false );
			}
			else {
				Toast.makeText( this, R.string.hcf_validation_saved, Toast.LENGTH_LONG ).show();
			}

			// The summary is refreshed only when the caller asks for the history to be checked.
			if ( requestSummaryFragment != null && checkHistory ) {
				requestSummaryFragment.refresh();
			}
		}
	}

	@Override
	public void onNewRequested( IHRCarBookingBO request ) {
		// After a new request is submitted, a fresh list is shown in the detail pane under its own
		// tag, separate from the master list tag.
		requestListFragment = ZCarfleetRequestsListFragment.newInstance( HRAppBasket.get().getLoggedSubject(), fixedRange );
		openDetailFragment( requestListFragment, LIST_FROM_NEW_TAG );
	}

}
