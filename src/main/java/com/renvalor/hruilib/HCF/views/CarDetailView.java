/*
 * A compound view that shows a fleet car's details. These are the car's own fields plus the
 * descriptions of its maker, model, version, type, category, fuel type, Telepass and Viacard, each
 * looked up by key. setCar stores the car and starts a background job through AsyncJobManager.
 * That job fills the CarFullData holder away from the UI thread, and its completion callback
 * stores the result and binds the text views. Every constructor runs init, which inflates the
 * layout, caches the view references and resolves the host FragmentActivity that the job is
 * created against.
 */
package com.renvalor.hruilib.HCF.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HCF.HRCarCategory;
import com.renvalor.hrobjects.HCF.HRCarMaker;
import com.renvalor.hrobjects.HCF.HRCarModel;
import com.renvalor.hrobjects.HCF.HRCarVersion;
import com.renvalor.hrobjects.HCF.HRFuelType;
import com.renvalor.hrobjects.HCF.HRTelepass;
import com.renvalor.hrobjects.HCF.HRViacard;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCarType;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

public class CarDetailView extends ConstraintLayout {

	private TextView nameView;
	private TextView yearView;
	private TextView plateView;
	private TextView chassisNoView;
	private TextView registrationDateView;
	private TextView makerView;
	private TextView modelView;
	private TextView versionView;
	private TextView typeView;
	private TextView categoryView;
	private TextView fuelTypeView;

	private TextView telepassView;
	private TextView telepassValidityView;
	private TextView viacardView;
	private TextView viacardValidityView;

	/**
	 * This holder is shared by setCar, the background job and bindViews. It starts out empty so
	 * that setCar can assign the car before any lookup runs.
	 */
	private CarFullData carFullData = new CarFullData();

	private FragmentActivity hostActivity;

	public CarDetailView(Context context) {
		super(context);
		init(context, null);
	}

	public CarDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CarDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * Each call starts a new lookup job. The views are filled only when that job finishes, not
	 * during this call.
	 */
	public void setCar(HRCarFleet carFleet){
		this.carFullData.car = carFleet;
		getCarData();
	}


	private void init(Context context, AttributeSet attrs) {
		// The context must lead to a FragmentActivity, because the async job is created against
		// it.
		hostActivity = HostActivityResolver.getFragmentActivityOrThrow(context, getClass());

		// The layout is inflated with attachToRoot set to true, so its views become children of
		// this view and the findViewById calls below can reach them.
		LayoutInflater.from(context).inflate(R.layout.hcf_layout_car_details, this, true);
		nameView = findViewById(R.id.name);
		yearView = findViewById(R.id.year);
		plateView = findViewById(R.id.plate);
		chassisNoView = findViewById(R.id.chassis);
		registrationDateView = findViewById(R.id.registration_date);
		makerView = findViewById(R.id.maker);
		modelView = findViewById(R.id.model);
		versionView = findViewById(R.id.version);
		typeView = findViewById(R.id.type);
		categoryView = findViewById(R.id.category);
		fuelTypeView = findViewById(R.id.fuel_type);

		telepassView = findViewById(R.id.telepass);
		telepassValidityView = findViewById(R.id.telepass_validity);
		viacardView = findViewById(R.id.viacard);
		viacardValidityView = findViewById(R.id.viacard_validity);
	}

	private void getCarData(){
		errorInfo errorInfo = new errorInfo();
		AsyncJobManager.create(hostActivity, new SimpleAsyncJob<CarFullData>() {
			@Override
			public CarFullData onExecuteInBackground(Bundle args, errorInfo errorInfo) {

				// fillData fills this same holder in place and returns it, so the result stored on
				// completion is the object that is already held.
				return carFullData.fillData(errorInfo);
			}

			@Override
			public void onJobExecuted(CarFullData result) {
				carFullData = result;
				bindViews();
			}
		}, errorInfo).execute();
	}

	/**
	 * Lookups that were not found stay null, so their views are cleared before the found ones are
	 * filled in.
	 */
	private void bindViews(){
		// A null result or a null car leaves every view untouched.
		if(carFullData != null && carFullData.car != null) {
			nameView.setText(carFullData.car.getCarName());

			yearView.setText(String.valueOf(carFullData.car.getMakeYear()));
			plateView.setText(carFullData.car.getLicensePlate());
			chassisNoView.setText(carFullData.car.getChassisNo());
			registrationDateView.setText(carFullData.car.getRegistrationDate().toShortString());

			// Lookup fields are cleared first so that a value from an earlier car cannot remain
			// when the same lookup finds nothing for this car.
			makerView.setText("");
			modelView.setText("");
			versionView.setText("");
			typeView.setText("");
			categoryView.setText("");
			fuelTypeView.setText("");
			telepassView.setText("");
			telepassValidityView.setText("");
			viacardView.setText("");
			viacardValidityView.setText("");

			if(carFullData.maker != null) {
				makerView.setText(carFullData.maker.getDescription());
			}

			if(carFullData.model != null) {
				modelView.setText(carFullData.model.getCarModelDescription());
			}

			if(carFullData.version != null) {
				versionView.setText(carFullData.version.getCarVersionDescription());
			}

			if(carFullData.type != null) {
				typeView.setText(carFullData.type.getDescription());
			}

			if(carFullData.category != null) {
				categoryView.setText(carFullData.category.getCarCategoryDesc());
			}

			if(carFullData.fuelType != null) {
				fuelTypeView.setText(carFullData.fuelType.getDescription());
			}

			if(carFullData.telepass != null) {
				telepassView.setText(carFullData.telepass.getDescription());
				// The validity text is a from–to range built from the pass's start and end dates
				// in short form. The Viacard block below works the same way.
				telepassValidityView.setText(getContext().getString(R.string.car_booking_from_to_format,
						carFullData.telepass.getStartDate().toShortString(),
						carFullData.telepass.getEndDate().toShortString()));
			}

			if(carFullData.viacard != null) {
				viacardView.setText(carFullData.viacard.getDescription());
				viacardValidityView.setText(getContext().getString(R.string.car_booking_from_to_format,
						carFullData.viacard.getStartDate().toShortString(),
						carFullData.viacard.getEndDate().toShortString()));
			}

		}
	}



	/**
	 * Holds the car together with its looked-up related records. A null related field means that
	 * its read by primary key failed.
	 */
	private static class CarFullData {
		HRCarFleet car;
		HRCarMaker maker;
		HRCarModel model;
		HRCarVersion version;
		HRCarType type;
		HRCarCategory category;
		HRFuelType fuelType;

		HRTelepass telepass;
		HRViacard viacard;

		public CarFullData fillData(errorInfo errorInfo) {

			// With no car, nothing is looked up and every related field keeps its current value.
			if(car != null) {
				maker = new HRCarMaker();
				maker.setCarMakerId(car.getCarMakerId());
				// Each lookup copies its key fields from the car, reads the record by primary key
				// and drops the object if the read fails, so bindViews leaves that field blank. A
				// failed read does not stop the later lookups, and every lookup writes into the
				// same errorInfo.
				if(!maker.getByPrimaryKey(errorInfo)) {
					maker = null;
				}

				model = new HRCarModel();
				// Some keys are composite. The model needs the maker id, the version needs both
				// the maker and model ids, and the category needs the car type id together with
				// its own id.
				model.setCarMakerId(car.getCarMakerId());
				model.setCarModelId(car.getCarModelId());
				if(!model.getByPrimaryKey(errorInfo)) {
					model = null;
				}

				version = new HRCarVersion();
				version.setCarMakerId(car.getCarMakerId());
				version.setCarModelId(car.getCarModelId());
				version.setCarVersionId(car.getCarVersionId());
				if(!version.getByPrimaryKey(errorInfo)) {
					version = null;
				}

				type = new HRCarType();
				type.setCarTypeId(car.getCarTypeId());
				if(!type.getByPrimaryKey(errorInfo)) {
					type = null;
				}

				category = new HRCarCategory();
				category.setCarTypeId(car.getCarTypeId());
				category.setCarCategoryId(car.getCarCategoryId());
				if(!category.getByPrimaryKey(errorInfo)) {
					category = null;
				}

				fuelType = new HRFuelType();
				fuelType.setFuelTypeId(car.getFuelTypeId());
				if(!fuelType.getByPrimaryKey(errorInfo)) {
					fuelType = null;
				}

				telepass = new HRTelepass();
				telepass.setTelepassId(car.getTelepassId());
				if(!telepass.getByPrimaryKey(errorInfo)){
					telepass = null;
				}

				viacard = new HRViacard();
				viacard.setViacardId(car.getViacardId());
				if(!viacard.getByPrimaryKey(errorInfo)){
					viacard = null;
				}
			}

			return this;
		}
	}
}
