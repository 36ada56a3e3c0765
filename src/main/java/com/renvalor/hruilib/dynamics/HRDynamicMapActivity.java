/*
 * Shows a full-screen map with an optional point. When the map is editable, tapping picks a new
 * point. Settings come from the intent extras title, geoPoint, mapEditable, zoomLevel and
 * multiTouch, and are saved to and restored from the instance state under the same keys. A tapped
 * point replaces the held one. The main action returns it in a geoPoint extra with RESULT_OK,
 * while close, cancel, up and back return RESULT_CANCELED.
 */
package com.renvalor.hruilib.dynamics;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRBottomComponentsActivity;
import com.renvalor.zcontrolslib.views.mapviews.ZMapView;

public class HRDynamicMapActivity extends HRBottomComponentsActivity {
  /**
   * Starts from the intent and is replaced on each tap; it is what the main action returns. It may
   * stay null.
   */
  private IGeoPoint geoPoint;
  private boolean editable;
  private int defaultZoomLevel;
  private boolean multiTouchEnabled;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The extras are read before super.onCreate, so the fields already hold the intent's values
    // while the base class runs its own setup.
    CharSequence title = getString(R.string.map_title);
    if (getIntent() != null) {
      if (getIntent().hasExtra("title")) {
        title = getIntent().getCharSequenceExtra("title");
      }

      if (getIntent().hasExtra("geoPoint")) {
        geoPoint = getIntent().getParcelableExtra("geoPoint");
      }

      editable = getIntent().getBooleanExtra("mapEditable", false);
      // The default of zero leaves the map's own zoom in place; only positive values are applied.
      defaultZoomLevel = getIntent().getIntExtra("zoomLevel", 0);
      // Multi-touch is on when the extra is missing.
      multiTouchEnabled = getIntent().getBooleanExtra("multiTouch", true);
    }
    super.onCreate(savedInstanceState);

    // After recreation, saved state takes precedence over the intent, so a point picked before a
    // rotation survives it.
    if (savedInstanceState != null) {
      title = savedInstanceState.getCharSequence("title", getString(R.string.map_title));
      geoPoint = savedInstanceState.getParcelable("geoPoint");
      editable = savedInstanceState.getBoolean("mapEditable", false);
      defaultZoomLevel = savedInstanceState.getInt("zoomLevel", 0);
      multiTouchEnabled = savedInstanceState.getBoolean("multiTouch", true);
    }

    setDisplayHomeAsUpEnabled(true);

    setContentView(R.layout.dynamics_activity_map);

    ZMapView mapView = (ZMapView) findViewById(R.id.full_map);
    if (geoPoint != null)
      mapView.setGeoPoint(geoPoint, false);
    // The editable flag controls both tap-to-center and dragging, so a read-only map does neither.
    mapView.setClickToCenterBehaviorEnabled(editable);
    if (defaultZoomLevel > 0)
      mapView.setDefaultZoomLevel(defaultZoomLevel);
    mapView.setMultiTouchEnabled(multiTouchEnabled);
    mapView.setCanDrag(editable);
    setTitle(title);

    mapView.setOnGeoPointClickedListener(new ZMapView.OnGeoPointClickedListener() {
      @Override
      public void onGeoPointClicked(IGeoPoint geoPoint) {
        // The tapped point is only stored here. Nothing is returned until the main action.
        HRDynamicMapActivity.this.geoPoint = geoPoint;
      }
    });
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // getTitle() saves the title currently shown. onCreate restores it, falling back to the map
    // title.
    outState.putCharSequence("title", getTitle());
    outState.putParcelable("geoPoint", geoPoint);
    outState.putBoolean("mapEditable", editable);
    outState.putInt("zoomLevel", defaultZoomLevel);
    outState.putBoolean("multiTouch", multiTouchEnabled);
  }

  @Override
  protected boolean shouldInflateBottomNavigation() {
    // Bottom navigation is inflated only for editable maps.
    return editable;
  }

  @Override
  protected boolean shouldShowBottomMenu() {
    return true;
  }

  @Override
  protected int getBottomMenuId() {
    return R.menu.menu_dynamic_map;
  }

  @Override
  protected boolean getMainActionEnabled() {
    return super.getMainActionEnabled();
  }

  @Override
  protected boolean shouldShowMainAction() {
    return true;
  }

  @Override
  protected Drawable getMainActionIcon(Context context) {
      return ContextCompat.getDrawable(context, R.drawable.icon_save);
  }

  @Override
  protected String getMainActionDescription(Context context) {
    return context.getString(android.R.string.ok);
  }

  @Override
  protected void onMainActionSelected(boolean primary) {
    Intent intent = new Intent();
    // This is null if no point came in and none was tapped.
    intent.putExtra("geoPoint", this.geoPoint);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected boolean onActionSelected(Menu menu, MenuItem menuItem) {
    // Close and cancel behave the same: both go back without returning a point.
    if (menuItem.getItemId() == R.id.map_close) {
      onBackPressed();
      return true;
    }

    if (menuItem.getItemId() == R.id.map_cancel) {
      onBackPressed();
      return true;
    }

    return super.onActionSelected(menu, menuItem);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    //Check for tapping on the up icon
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    Intent intent = new Intent();
    setResult(RESULT_CANCELED, intent);
  }
}
