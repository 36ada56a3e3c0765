package com.renvalor.hruilib.hrbase.activities;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.ActivitiesListItemsAdapter;
import com.renvalor.hruilib.apps.managers.ActivitiesListInfoViewManager;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItem;
import com.renvalor.zcontrolslib.decorations.HeaderItemDecoration;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Dashboard base whose bottom sheet shows the activities list and a grand-total badge. Counters
 * are computed asynchronously by the info view manager and delivered back through the
 * CountersCallback methods.
 */
public abstract class DashboardActivity
    extends HRLoggedAppActivity
    implements ActivitiesListInfoViewManager.CountersCallback
{
  /**
   * Delay in ms before recalculating counters after onStart or an update.
   */
  private static final long CALCULATE_COUNTERS_DELAY = 150L;

  private ActivitiesListInfoViewManager activitiesListInfoViewManager;

  private RecyclerView activitiesList;

  private Button activitiesListGrandTotal;

  private ActivitiesListItemsAdapter activitiesListAdapter;



  protected DashboardActivity()
  {
    super();
    // Created once per activity instance, so callback registration in onStart and removal in
    // onStop always act on the same manager.
    activitiesListInfoViewManager = new ActivitiesListInfoViewManager();
  }

  @Override
  protected int getSingleFrameContainerId()
  {
    return R.layout.activity_single_refreshable_frame_no_padding;
  }

  @Override
  protected boolean onCreateBottomSheet(final LayoutInflater inflater, final ViewGroup container)
  {
    // Inflating with the container as root attaches the layout to it, which is why the lookups
    // below search the container.
    inflater.inflate(R.layout.base_layout_activities_list, container);
    // Setting up the clickable point to expand bottom sheet
    View clickable_peek = container.findViewById(R.id.clickable_peek);
    clickable_peek.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          expandBottomSheet();
        }
      }
    );

    activitiesList = (RecyclerView)container.findViewById(R.id.activities_list);
    activitiesListGrandTotal = (Button)container.findViewById(R.id.activities_list_grand_total);

    activitiesListAdapter = new ActivitiesListItemsAdapter();
    activitiesListAdapter.setOnActivitiesListItemClickedListener(
      new ActivitiesListItemsAdapter.OnActivitiesListItemClickedListener()
      {
        @Override
        public void onActivitiesListItemClicked(ActivitiesListItemsAdapter.HighlightedItemInfo highlightedItemInfo)
        {
          // A click only navigates when the item has at least one highlighted entry. Items with a
          // zero count do nothing even if they link to a menu item.
          if (highlightedItemInfo.getHighlightedItemsCount() > 0)
          {
            final NavigationMenuItem navigationMenuItem = navigationListMenu.findItemById(
              highlightedItemInfo.getNavigationMenuItemIdLink());
            // The linked id may not exist in this activity's navigation menu; such clicks are
            // ignored.
            if (navigationMenuItem != null)
            {
              onNavigationItemSelected(navigationMenuItem, 0, highlightedItemInfo.getOnClickArguments());
            }
          }
        }
      });
    activitiesListAdapter.setOnActivitiesListGrandTotalUpdateListener(
      new ActivitiesListItemsAdapter.OnActivitiesListGrandTotalUpdateListener()
      {
        @Override
        public void onActivitiesListGrandTotalUpdate(int grandTotal)
        {
          updateActivitiesListUI(grandTotal);
        }
      });
    activitiesList.setAdapter(activitiesListAdapter);
    activitiesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    activitiesList.addItemDecoration(new HeaderItemDecoration(activitiesListAdapter));

    // Starts with the badge hidden, since -1 is below 1, until the first counters arrive.
    updateActivitiesListUI(-1);

    return true;
  }

  @Override
  protected boolean shouldInflateBottomSheet()
  {
    return true;
  }

  @Override
  protected boolean hasSingleFrameBehaviour()
  {
    return true;
  }
  
  @Override
  public void update(IObservableTarget updatedObservable, List<String> changeDescriptions)
  {
    super.update(updatedObservable, changeDescriptions);
    // Every observable change schedules a fresh counter calculation in addition to the base
    // handling.
    invalidateActivitiesList();
  }

  /**
   * @{inheritDoc}
   */
  @Override
  protected void onStart()
  {
    super.onStart();

    // Register before invalidating so the async result has a callback to reach.
    activitiesListInfoViewManager.registerCallback(this);
    invalidateActivitiesList();
  }

  /**
   * @{inheritDoc}
   */
  @Override
  protected void onStop()
  {
    // Callback is dropped before the base onStop so results arriving while stopped are not
    // delivered to this activity.
    activitiesListInfoViewManager.removeCallback();
    super.onStop();
  }

  /**
   * Updates the Activities List title grand total.
   * @param grandTotal An integer representing the grand total for activities list; if grand total is lesser than 1 then this button is hidden.
   */
  private void updateActivitiesListUI(int grandTotal)
  {
    if (haveActivitiesList())
    {
      // Zero and negative totals both hide the badge; -1 is used as the "not yet known" value.
      if (grandTotal < 1)
      {
        activitiesListGrandTotal.setVisibility(View.GONE);
      }
      else
      {
        activitiesListGrandTotal.setVisibility(View.VISIBLE);
        activitiesListGrandTotal.setText(String.valueOf(grandTotal));
      }
    }
    else if (activitiesListGrandTotal != null)
    {
      activitiesListGrandTotal.setVisibility(View.GONE);
    }
  }

  /**
   * Posts on handler an async job to recalculate all needed counters for activities list.
   */
  protected void invalidateActivitiesList()
  {
    // The delay coalesces with the calling lifecycle step so counters are not computed inside
    // onStart or update itself. Each call posts its own job, so rapid updates produce several
    // calculations.
    new Handler().postDelayed(
      new Runnable()
      {
        @Override
        public void run()
        {
          activitiesListInfoViewManager.calculatesCountersAsync(DashboardActivity.this);
        }
      }
      , CALCULATE_COUNTERS_DELAY);
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public void onActivitiesListCountersCalculated(HashMap<Integer, HashMap<Integer, List<Integer>>> counters)
  {
    // Only refreshes the sheet; the adapter items change only through
    // onActivitiesListItemsInfoCalculated.
    invalidateBottomSheet();
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public void onActivitiesListItemsInfoCalculated(List<ActivitiesListItemsAdapter.HighlightedItemInfo> items, int itemsTotal)
  {
    setActivitiesListItems(items);
    invalidateBottomSheet();
  }

  /**
   * Sets UI items for recycler activities list view, will be sorted BEFORE being shown, will not work for other kind of view.
   *
   * @param items A list of {@link com.renvalor.hruilib.apps.adapters.ActivitiesListItemsAdapter.HighlightedItemInfo} objects
   */
  public void setActivitiesListItems(List<ActivitiesListItemsAdapter.HighlightedItemInfo> items)
  {
    // Nothing to do in case passed items list is not meaningful or if current activity doesn't have list items to be shown
    if (items == null || !haveActivitiesList())
    {
      return;
    }

    // Sorts the caller's list in place using HighlightedItemInfo's natural order, so the caller
    // sees the reordered list too.
    Collections.sort(items);

    activitiesListAdapter.setItemsInfo(items);
    activitiesListAdapter.notifyDataSetChanged();
  }

  /**
   * Checks if this activity has bottom sheet inflated with activities list elements.
   *
   * @return A boolean -> true: activity having relevant UI parts to correctly show activities list; false otherwise.
   */
  private boolean haveActivitiesList()
  {
    // All three views come from onCreateBottomSheet; before it runs, or if a lookup failed, list
    // updates are skipped.
    return (
      activitiesList != null
        &&
      activitiesListAdapter != null
        &&
      activitiesListGrandTotal != null);
  }

  /**
   * Adds passed download unit to downloads queue with UI priority and starts listening on add unit request .
   *
   * @param unitToDownload A HRBaseDownloadUnit item which describes download operations to be performed
   * @param ignoreCache    Boolean, true will ignore cache over download, false otherwise.
   */
  protected void addHRBaseDownloadUnit(HRBaseDownloadUnit unitToDownload, boolean ignoreCache)
  {
    unitToDownload.setIgnoreCache(ignoreCache);
    DownloadManager.get().addDownloadUnitUIPriority(this, unitToDownload);
    // Starts listening on the unit's tag right after queuing it, with a count of 1.
    startListeningOnUnit(unitToDownload.getTag(), WAITER_TYPE_SWIPE_REFRESH);
  }
}
