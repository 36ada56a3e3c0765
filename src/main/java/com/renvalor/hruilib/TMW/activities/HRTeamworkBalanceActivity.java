/*
 * Runs the team balance screen as a fixed master/detail layout: a filter fragment in the master
 * pane and a request balance list in the detail pane. Filter changes reach the list through
 * onFilterChanged. The list is reloaded when fragments are recovered after recreation and on each
 * onStart.
 */
package com.renvalor.hruilib.TMW.activities;

import android.os.Bundle;

import com.renvalor.hrobjects.GTL.HRRequestTMWFilter;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBalanceFilterFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBalanceListFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

public class HRTeamworkBalanceActivity extends HRLoggedAppActivity
  implements HRTeamworkRequestsBalanceFilterFragment.OnFilterChangeListener
{
  private static final String BALANCE_FILTER_FRAGMENT_TAG = "balanceFilterFragment";
  private static final String BALANCE_LIST_FRAGMENT_TAG = "balanceListFragment";
  private HRTeamworkRequestsBalanceFilterFragment balanceFilterFragment;
  private HRTeamworkRequestsBalanceListFragment balanceListFragment;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTitle(R.string.teamwork_balance_dashboard);
  }
  

  protected boolean isFixedLayout()
  {
    return true;
  }
  

  protected float getFixedMasterDetailRatio()
  {
    // Fixed master/detail ratio of 0.2 for the filter pane.
    return 0.2F;
  }
  

  protected com.renvalor.hrinterfaces.appmodel.IChoice getCurrentMenuChoice()
  {
    return AppConfiguration.getModel().getChoice("teamworkBalance");
  }
  

  protected void onCreateFragments()
  {
    super.onCreateFragments();
    
    // Each fragment is created only when its field is null; otherwise onRetrieveFragments has
    // already found it by tag.
    if (balanceFilterFragment == null) {
      balanceFilterFragment = HRTeamworkRequestsBalanceFilterFragment.newInstance();
      balanceFilterFragment.setOnFilterChangeListener(this);
      displayMasterFragment(balanceFilterFragment, "balanceFilterFragment");
    }
    
    if (balanceListFragment == null) {
      balanceListFragment = HRTeamworkRequestsBalanceListFragment.newInstance();
      displayDetailFragment(balanceListFragment, "balanceListFragment");
    }
  }
  
  protected void onRetrieveFragments()
  {
    super.onRetrieveFragments();
    
    if (getSupportFragmentManager().findFragmentByTag("balanceFilterFragment") != null) {
      balanceFilterFragment = ((HRTeamworkRequestsBalanceFilterFragment)getSupportFragmentManager().findFragmentByTag("balanceFilterFragment"));
      // The listener is set again on the recovered instance so that filter changes reach this
      // activity.
      balanceFilterFragment.setOnFilterChangeListener(this);
    }
    
    if (getSupportFragmentManager().findFragmentByTag("balanceListFragment") != null) {
      balanceListFragment = ((HRTeamworkRequestsBalanceListFragment)getSupportFragmentManager().findFragmentByTag("balanceListFragment"));
      if (balanceListFragment != null) {
        balanceListFragment.refreshRequestList();
      }
    }
  }
  
  protected void onStart()
  {
    super.onStart();
    
    // Reloads the balance list each time the activity becomes visible.
    if (balanceListFragment != null) {
      balanceListFragment.refreshRequestList();
    }
  }
  

  public void onFilterChanged(HRRequestTMWFilter filter)
  {
    // The filter is passed unchanged to the balance list.
    balanceListFragment.updateFilter(filter);
  }
}
