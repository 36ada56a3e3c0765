/*
 * Shows a car's features as read-only text. onCreateView looks up eighteen text views and fills
 * them once from the car given by setCar or put back from memory data. Calling setCar after the
 * view exists does not refresh the text until the view is created again.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetUI;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class ZCarfleetInfoCarFeaturesFragment extends HRFragment
{
    // views
    private TextView nameView;
    private TextView yearView;
    private TextView plateView;
    private TextView chassisView;
    private TextView registrationDateView;
    private TextView makerView;
    private TextView modelView;
    private TextView versionView;
    private TextView typeView;
    private TextView categoryView;
    private TextView fuelTypeView;
    private TextView approvalClassView;
    private TextView transmissionView;
    private TextView displacementView;
    private TextView powerView;
    private TextView colorView;
    private TextView seatNumberView;
    private TextView doorNumberView;

    // data
    private IHRCarfleetUI carDao;

    // memory data tag
    private static final String CAR_DAO_TAG = "carDaoTag2";

    /**
     * The arguments bundle stays empty, so the car arrives only through setCar.
     */
    public static ZCarfleetInfoCarFeaturesFragment newInstance()
    {
        Bundle args = new Bundle();

        ZCarfleetInfoCarFeaturesFragment fragment = new ZCarfleetInfoCarFeaturesFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.hcf_fragment_car_features, container, false);

        nameView = view.findViewById(R.id.name);
        yearView = view.findViewById(R.id.year);
        plateView = view.findViewById(R.id.plate);
        chassisView = view.findViewById(R.id.chassis);
        registrationDateView = view.findViewById(R.id.registration_date);
        makerView = view.findViewById(R.id.maker);
        modelView = view.findViewById(R.id.model);
        versionView = view.findViewById(R.id.version);
        typeView = view.findViewById(R.id.type);
        categoryView = view.findViewById(R.id.category);
        fuelTypeView = view.findViewById(R.id.fuel_type);
        approvalClassView = view.findViewById(R.id.approval_class);
        transmissionView = view.findViewById(R.id.transmission);
        displacementView = view.findViewById(R.id.displacement);
        powerView = view.findViewById(R.id.power);
        colorView = view.findViewById(R.id.color);
        seatNumberView = view.findViewById(R.id.seat_number);
        doorNumberView = view.findViewById(R.id.door_number);

        // Fills the views right after they are looked up, so the car must be set before this runs.
        bindViews();

        return view;
    }

    /**
     * With no car, every view keeps the text from its layout.
     */
    private void bindViews()
    {
        if(carDao != null)
        {
            nameView.setText(carDao.getCarName());
            // String.valueOf turns the year into text, so an int year is not taken by setText as a
            // resource id.
            yearView.setText(String.valueOf(carDao.getMakeYear()));
            plateView.setText(carDao.getLicensePlate());
            chassisView.setText(carDao.getChassisNo());
            registrationDateView.setText(carDao.getRegistrationDateString());
            makerView.setText(carDao.getCarMakerDescription());
            modelView.setText(carDao.getCarModelDescription());
            versionView.setText(carDao.getCarVersionDescription());
            typeView.setText(carDao.getCarTypeDescription());
            categoryView.setText(carDao.getCarCategoryDescription());
            fuelTypeView.setText(carDao.getFuelTypeDescription());
            approvalClassView.setText(carDao.getApprovalClass());
            // These three getters receive the context to build their text.
            transmissionView.setText(carDao.getTransmissionString(getContext()));
            displacementView.setText(carDao.getDisplacementString(getContext()));
            powerView.setText(carDao.getPowerString(getContext()));
            colorView.setText(carDao.getColorDesc());
            seatNumberView.setText(carDao.getNrSeatsString());
            doorNumberView.setText(carDao.getNrDoorsString());
        }
    }

    /**
     * Takes effect only if called before onCreateView, which is the one place bindViews runs.
     */
    public void setCar(IHRCarfleetUI carDao)
    {
        this.carDao = carDao;
    }

    //region Memory state
    @Override
    protected void onSaveMemoryData(MemoryBundle outState)
    {
        super.onSaveMemoryData(outState);

        outState.put(CAR_DAO_TAG, carDao);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState)
    {
        super.onRestoreMemoryData(savedInstanceState);

        // The car is restored under the same key that onSaveMemoryData used.
        carDao = (IHRCarfleetUI) savedInstanceState.get(CAR_DAO_TAG);
    }
    //endregion
}
