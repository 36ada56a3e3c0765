/*
 * Captures the device location as a geo point and shows it as degree coordinates. It can also show
 * the point on an inline map or open a separate map activity. When the question is enabled,
 * inflation starts a QuickLocationManager, and resetValue pulls its fast location into
 * updateLocation, which stores, shows and reports the point. The map button sends the current
 * point to the map activity, and onActivityResult feeds the returned point through the same
 * updateLocation path. The flags showMapButton, alwaysOpenedMap and hideGeographicCoordinates are
 * read only in arrangeView during inflation, so they must be set before it.
 */
package com.renvalor.dynamicforms.questions.views;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.location.QuickLocationListener;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.location.QuickLocationManager;
import com.renvalor.dynamicforms.R;
import com.renvalor.zcontrolslib.fonticon.FontIconTextView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.views.mapviews.ZMapView;

/**
 * Question view used to retrieve the current location.
 * <ul>
 *   <li>hideGeographicCoordinates hides the coordinates text</li>
 *   <li>showMapButton shows a button that opens the map activity set with {@link #setMapActivityClass(Class, String)}</li>
 *   <li>otherwise an inline map is used: always visible if alwaysOpenedMap is set, else toggled by tapping the map icon</li>
 * </ul>
 * <b>Note: Option "alwaysOpenedMap" works only if showMapButton is set to False</b>
 */
public class CurrentLocationQuestionView extends IntentQuestionView<IGeoPoint> implements QuickLocationListener, QuickLocationManager.AccessLocationPermissionListener {
	
	/**
	 * Current answer. It is set by updateLocation, setValue and the map activity result.
	 */
	private IGeoPoint geoPoint;
	
	private TextView currentLocationTextView;
	
	private Button mapButton;

	private FontIconTextView seeMapFontIcon;
	
	private ZMapView mapView;
	
	private Class<?>  mapActivityClass;
	
	private String 	  geoPointTag;
	
	private boolean showMapButton;
	
	private boolean alwaysOpenedMap;
	
	private boolean hideGeographicCoordinates;
	
	private RelativeLayout locationTextRelativeLayout;
	
	private TextView locationIcon;
	
	/**
	 * Created only if the question is enabled at inflation. Otherwise it stays null, and
	 * resetValue does nothing.
	 */
	private QuickLocationManager quickLocationManager;

	public void setHideGeographicCoordinates(boolean hideGeographicCoordinates) {
		this.hideGeographicCoordinates = hideGeographicCoordinates;
	}
	
	public void setShowMapButton(boolean showMapButton) {
		this.showMapButton = showMapButton;
	}
	
	public void setAlwaysOpenedMap(boolean alwaysOpenedMap) {
		this.alwaysOpenedMap = alwaysOpenedMap;
	}
	
	@Override
	protected void onViewInflated(View root) {
		
		locationTextRelativeLayout = (RelativeLayout) root.findViewById(R.id.location_text_relative_layout);
		locationIcon = (TextView) root.findViewById(R.id.location_icon);
		currentLocationTextView = (TextView) root.findViewById(R.id.location_description);
		mapButton = (Button) root.findViewById(R.id.map_button);
		seeMapFontIcon = (FontIconTextView) root.findViewById(R.id.see_map);
		mapView = (ZMapView) root.findViewById(R.id.map);
		
		arrangeView();
		
		if (isEnabled) {
			quickLocationManager = new QuickLocationManager();
			quickLocationManager.initialize(currentLocationTextView.getContext(), this);
			quickLocationManager.setLocationListener(this);
			quickLocationManager.requestUpdates(true);
		}
	}
	
	private void arrangeView() {

		// The text row is hidden only when coordinates are hidden and the map button is off. Every
		// other combination keeps it visible.
		if((!showMapButton) && hideGeographicCoordinates ) {
			locationTextRelativeLayout.setVisibility(View.GONE);
		} else {
			locationTextRelativeLayout.setVisibility(View.VISIBLE);
		}

		// The location icon is shown unless coordinates are shown together with the map button.
		if(hideGeographicCoordinates || (!showMapButton)) {
			locationIcon.setVisibility(View.VISIBLE);
		} else {
			locationIcon.setVisibility(View.GONE);
		}

		if(hideGeographicCoordinates) {
			currentLocationTextView.setVisibility(View.GONE);
		} else {
			currentLocationTextView.setVisibility(View.VISIBLE);
		}

		if(showMapButton) {

			mapButton.setVisibility(View.VISIBLE);
			mapButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// If no point has been stored yet, the manager's fast location is sent to the
					// map activity instead.
					if(geoPoint == null) {
						geoPoint = GeoPoint.fromLocation(quickLocationManager.getFastLocation());
					}
					Intent intent = new Intent(context, mapActivityClass);
					intent.putExtra(geoPointTag, geoPoint);
					startActivityForResult(intent);
				}
			});

			seeMapFontIcon.setVisibility(View.GONE);
			mapView.setVisibility(View.GONE);

		} else {

			mapButton.setVisibility(View.GONE);

			// Without a map button, alwaysOpenedMap chooses between a map that is always visible
			// and one that the see-map icon toggles.
			if(alwaysOpenedMap) {

				seeMapFontIcon.setVisibility(View.GONE);
				mapView.setVisibility(View.VISIBLE);

			} else {

				seeMapFontIcon.setVisibility(View.VISIBLE);
				seeMapFontIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mapView.setVisibility(mapView.getVisibility()==View.VISIBLE ? View.GONE : View.VISIBLE);
					}
				});

				mapView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sets the question description
	 */
	@Override
	protected void setViewDescription(String description) {
		currentLocationTextView.setHint(description);
	}

	@Override
	public boolean hasValue() {
		return geoPoint != null && geoPoint.isConsistent();
	}

	@Override
	public void clearErrorCondition() {}

	@Override
	public void setErrorCondition(String error) {}

	@Override
	public int getLayoutResource() {
		return R.layout.layout_current_location;
	}
	
	private void updateLocation(IGeoPoint geoPoint) {

		// With a null point or a view not yet inflated, nothing is stored or reported. Only the
		// icon colour is set, and only if the icon exists.
		if(currentLocationTextView!=null && geoPoint!=null) {
			this.geoPoint = geoPoint;
			mapView.setGeoPoint(geoPoint);
			currentLocationTextView.setText(String.format(context.getString(R.string.location_format), 
					Location.convert(geoPoint.getLatitude(), Location.FORMAT_DEGREES),
					Location.convert(geoPoint.getLongitude(), Location.FORMAT_DEGREES)));
			
			// If the one-line format wraps, the two-line format replaces it. Before the text view
			// has been laid out, getLineCount returns 0 and the one-line text stays.
			if (currentLocationTextView.getLineCount()>1) {
				currentLocationTextView.setText(String.format(context.getString(R.string.location_format_two_lines),
                    Location.convert(geoPoint.getLatitude(), Location.FORMAT_DEGREES),
                    Location.convert(geoPoint.getLongitude(), Location.FORMAT_DEGREES)));
			}
			locationIcon.setTextColor(ThemeColorHelper.getThemeColor(context,R.attr.colorOnSurface));
			notifyValueChanged(this.geoPoint, true);
		} else if (locationIcon != null) {
			locationIcon.setTextColor(ThemeColorHelper.getThemeColor(context,R.attr.colorOnSurface));
		}
	}

	@Override
	public IGeoPoint getValue() {
		return geoPoint;
	}

	@Override
	public void setValue(IGeoPoint geoPoint) {
		this.geoPoint = geoPoint;
		// Goes through bindView into updateLocation, so an inflated view also reports the point
		// with notifyValueChanged.
		bindView();
	}

	@Override
	public void resetValue() {
		if (quickLocationManager != null) {
			// Replaces the stored point with the manager's latest fast location.
			updateLocation(GeoPoint.fromLocation(quickLocationManager.getFastLocation()));
		}
	}

	@Override
	protected void bindView() {
		updateLocation(geoPoint);
	}

	@Override
	public void onAccessLocationPermissionGranted() {
		// Updates are requested again once location permission is granted.
		quickLocationManager.requestUpdates(true);
	}

	@Override
	public void onLocationChanged(Location location) {}

	@Override
	public void onAccessLocationPermissionDenied() {
	}
	
	public void setMapActivityClass(Class<?> mapActivityClass,String geoPointTag){
		this.mapActivityClass = mapActivityClass;
		this.geoPointTag = geoPointTag;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this view's REQUEST_CODE with RESULT_OK is used, so a cancelled map activity leaves
		// the current point unchanged.
		if(requestCode==REQUEST_CODE) {
			if(resultCode == Activity.RESULT_OK) {
				try {
					// A null intent, or an extra that is not an IGeoPoint, throws before the
					// assignment, so the previous point stays.
					this.geoPoint = (IGeoPoint) data.getParcelableExtra(geoPointTag);
					updateLocation(geoPoint);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
