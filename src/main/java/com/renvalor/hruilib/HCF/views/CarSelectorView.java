/*
 * A compound view that shows one selected fleet car, with its photo, name, plate with year and
 * latest consumption, or an empty-state view when no car is set. setCarFleet stores the car and
 * redraws the view. Clicks on the empty view and on the remove icon are reported to an optional
 * OnCarActionListener. XML attributes supply the empty-state message and icon, and decide whether
 * removal is allowed.
 */
package com.renvalor.hruilib.HCF.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.renvalor.hrinterfaces.HCF.IHRCarfleetUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.images.DmsImageLoaderHelper;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

public class CarSelectorView extends ConstraintLayout {

	private ImageView carPhoto;
	private TextView carNameText;
	private TextView carPlateText;
	private TextView consumptionDataText;
	private View removeCarView;
	private DefaultEmptyView carNotAvailableView;

	private IHRCarfleetUI carFleet;

	private boolean isRemovable;

	private OnCarActionListener onCarActionListener;

	public interface OnCarActionListener {
		void onEmptyViewClicked();
		void onCarRemoved();
	}

	public CarSelectorView(Context context) {
		// The two shorter constructors delegate to the three-argument one, passing null attributes
		// and a default style of 0.
		this(context, null);
	}

	public CarSelectorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CarSelectorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		inflate(context, R.layout.hcf_layout_car_info_item, this);
		carPhoto = findViewById(R.id.car_image_view);
		carNameText = findViewById(R.id.car_name_text);
		carPlateText = findViewById(R.id.car_plate_text);
		consumptionDataText = findViewById(R.id.car_consumption_text);
		carNotAvailableView = findViewById(R.id.no_car_available);
		removeCarView = findViewById(R.id.remove_car_image);

		// Any attribute missing from the XML comes back as null for the message and the icon, and
		// as false for removable.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CarSelectorView);

		setCarNotAvailableMessage(a.getString(R.styleable.CarSelectorView_noCarAvailableMessage));
		setCarNotAvailableIcon(a.getDrawable(R.styleable.CarSelectorView_noCarAvailableIcon));
		setRemovable(a.getBoolean(R.styleable.CarSelectorView_isRemovable, false));

		// The TypedArray is recycled once all three attributes have been read; it must not be used
		// after this point.
		a.recycle();

		carNotAvailableView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onCarActionListener != null) {
					onCarActionListener.onEmptyViewClicked();
				}
			}
		});

		removeCarView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removal clears the car first, so the view is already in its empty state when the
				// listener is told. When removal is off, the tap is ignored.
				if(isRemovable) {
					setCarFleet(null);
					if(onCarActionListener != null) {
						onCarActionListener.onCarRemoved();
					}
				}
			}
		});
	}

	public void setOnCarActionListener(OnCarActionListener onCarActionListener) {
		this.onCarActionListener = onCarActionListener;
	}

	public void setCarNotAvailableIcon(Drawable drawable) {
		if(carNotAvailableView != null) {
			carNotAvailableView.setImage(drawable);
		}
	}

	public void setCarNotAvailableMessage(String message) {
		if(carNotAvailableView != null) {
			carNotAvailableView.setTitle(message);
		}
	}

	/**
	 * This flag is read only when data loads or when the remove icon is tapped. Changing it does
	 * not update a car that is already shown until setCarFleet runs again.
	 */
	public void setRemovable(boolean isRemovable) {
		this.isRemovable = isRemovable;
	}

	public void setCarFleet(IHRCarfleetUI carFleet) {
		this.carFleet = carFleet;
		loadData(getContext());
	}

	public IHRCarfleetUI getCarFleet() {
		return carFleet;
	}

	private void loadData(Context context) {
		if(carFleet != null) {
			Drawable placeHolder = ContextCompat.getDrawable(context, R.drawable.icon_car);
			// Clears any earlier image request, then loads the car's DMS photo into carPhoto. The
			// car icon is used as the no-image placeholder, and no downloading placeholder is
			// shown.
			DmsImageLoaderHelper.createDefault(context)
					.clear()
					.displayDownloadingPlaceholder(false)
					.withNoImagePlaceholder(placeHolder)
			.addDmsImage(carFleet.getCarPhotoDms())
			.into(carPhoto)
			.loadImages();

			carNameText.setText(carFleet.getCarName());
			carPlateText.setText(context.getString(R.string.car_plate_year_format, carFleet.getLicensePlate(),
					carFleet.getMakeYear()));
			consumptionDataText.setText(carFleet.getLatestCarFleetConsumption(context));

			carPhoto.setVisibility(View.VISIBLE);
			carNameText.setVisibility(View.VISIBLE);
			carPlateText.setVisibility(View.VISIBLE);
			consumptionDataText.setVisibility(View.VISIBLE);

			// The remove icon is shown only when removal is allowed.
			removeCarView.setVisibility(isRemovable ? View.VISIBLE : View.GONE);
			carNotAvailableView.setVisibility(View.GONE);
		} else {
			carPhoto.setVisibility(View.GONE);
			carNameText.setVisibility(View.GONE);
			carPlateText.setVisibility(View.GONE);
			consumptionDataText.setVisibility(View.GONE);
			removeCarView.setVisibility(View.GONE);

			// With no car, every car field is hidden and only the empty view, which leads to
			// onEmptyViewClicked, remains.
			carNotAvailableView.setVisibility(View.VISIBLE);
		}
	}
}
