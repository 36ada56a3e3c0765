/*
 * Shows, for one fleet car, its fuel cards in a list, together with the telepass and viacard
 * descriptions and validity dates read from the car object. The car must be supplied through
 * setCar, or restored from the memory bundle, before the view is created. onCreateView starts
 * loadFuelCards, which puts the car's ident into the background job's argument bundle. When the
 * job finishes, the loaded list replaces the shared fuelCards field, the inner adapter is
 * refreshed from it, and bindViews fills the telepass and viacard fields, so those texts appear
 * only after the fuel card load completes.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetUI;
import com.renvalor.hrobjects.HCF.HRCarFleetFuelCard;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

/**
 * Fragment che mostra i dati relativi all'utilizzo di apparati di rifornimento accoppiabili alla vettura: fuelcard, telepass, viacard.
 */
public class ZCarfleetInfoCarDevicesFragment extends HRFragment {
    /**
     * CAR_DAO_TAG keys the car object in the memory bundle, while CAR_FLEET_IDENT_TAG keys the
     * ident passed to the background job.
     */
    private static final String CAR_DAO_TAG = "carDaoTag";
    private static final String CAR_FLEET_IDENT_TAG = "carfleetIdentTag";

    /**
     * Set through setCar or onRestoreMemoryData; it is the source of the car ident and of every
     * telepass and viacard value shown.
     */
    private IHRCarfleetUI carDao;

    /**
     * Shared between the load callback and FuelCardAdapter; while it is still null the adapter
     * reports zero rows.
     */
    private List<HRCarFleetFuelCard> fuelCards;

    private FuelCardAdapter fuelcardAdapter;

    private TextView telepassDescription;
    private TextView telepassStartDate;
    private TextView telepassEndDate;

    private TextView viacardDescription;
    private TextView viacardStartDate;
    private TextView viacardEndDate;

    /**
     * The arguments bundle stays empty; the car is given afterwards through setCar.
     */
    public static ZCarfleetInfoCarDevicesFragment newInstance(){
        Bundle args = new Bundle();

        ZCarfleetInfoCarDevicesFragment fragment = new ZCarfleetInfoCarDevicesFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.hcf_fragment_car_devices, container, false);

        telepassDescription = (TextView) mainView.findViewById(R.id.telepass_description);
        telepassStartDate = (TextView) mainView.findViewById(R.id.telepass_start_date);
        telepassEndDate = (TextView) mainView.findViewById(R.id.telepass_end_date);

        viacardDescription = (TextView) mainView.findViewById(R.id.viacard_name);
        viacardStartDate = (TextView) mainView.findViewById(R.id.viacard_start_date);
        viacardEndDate = (TextView) mainView.findViewById(R.id.viacard_end_date);


        RecyclerView fuelCardList = (RecyclerView) mainView.findViewById(R.id.fuelcard_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        fuelCardList.setLayoutManager(layoutManager);
        fuelCardList.addItemDecoration(new InsetDividerItemDecoration(fuelCardList.getContext(), layoutManager.getOrientation()));
        fuelcardAdapter = new FuelCardAdapter();
        fuelCardList.setAdapter(fuelcardAdapter);

        loadFuelCards();

        return mainView;
    }

    private void loadFuelCards(){
        Bundle loadInfoBundle = new Bundle();
        // The ident travels as a Parcelable in the job's argument bundle, and the background code
        // reads it from there.
        loadInfoBundle.putParcelable(CAR_FLEET_IDENT_TAG, carDao.getCarFleetIdent());

        errorInfo loadingFuelCardInfoError = new errorInfo();
        SimpleAsyncJob<List<HRCarFleetFuelCard>> loadFuelCardInfo = new SimpleAsyncJob<List<HRCarFleetFuelCard>>() {
            @Override
            public List<HRCarFleetFuelCard> onExecuteInBackground(Bundle bgArgsBundle, errorInfo bgErrorInfo) {
                List<HRCarFleetFuelCard> result = null;

                // If carDao is null when the job runs, the result is null and the list shows no
                // rows.
                if(carDao != null) {
                    IHRCarfleetIdent carfleetIdent = bgArgsBundle.getParcelable(CAR_FLEET_IDENT_TAG);

                    // Loader errors are written into the bgErrorInfo supplied by the job
                    // framework.
                    result = HRCarFleetFuelCard.getCarFuelCards(carfleetIdent, bgErrorInfo);
                }

                return result;
            }

            @Override
            public void onJobExecuted(List<HRCarFleetFuelCard> jobResult) {
                fuelCards = jobResult;

                // A full refresh is used because the whole list object has just been replaced.
                fuelcardAdapter.notifyDataSetChanged();

                // The telepass and viacard values come from carDao, not from the job, but they are
                // bound here so that all fields fill together after the load.
                bindViews();
            }
        };

        createAsyncJobManager(loadInfoBundle, loadFuelCardInfo, loadingFuelCardInfoError).execute();
    }


    private void bindViews(){
        telepassDescription.setText(carDao.getTelepassDescription());
        telepassStartDate.setText(carDao.getTelepassStartDateString());
        telepassEndDate.setText(carDao.getTelepassEndDateString());

        // The end date turns the theme's error colour only when the pass is expired; otherwise its
        // colour is left as it is.
        if(carDao.isTelepassExpired()) {
            telepassEndDate.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorError));
        }

        viacardDescription.setText(carDao.getViacardDescription());
        viacardStartDate.setText(carDao.getViacardStartDateString());
        viacardEndDate.setText(carDao.getViacardEndDateString());

        if(carDao.isViacardExpired()) {
            viacardEndDate.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorError));
        }
    }

    public void setCar(IHRCarfleetUI carDao){
        this.carDao = carDao;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle stateBundle) {
        super.onSaveMemoryData(stateBundle);

        // The car object is stored under CAR_DAO_TAG and read back in onRestoreMemoryData, so a
        // recreated fragment gets its car again.
        stateBundle.put(CAR_DAO_TAG, carDao);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle stateBundle) {
        super.onRestoreMemoryData(stateBundle);

        carDao = (IHRCarfleetUI) stateBundle.get(CAR_DAO_TAG);
    }

    /**
     * Reads rows directly from the outer fuelCards field, so its count and content always follow
     * the latest completed load.
     */
    private  class FuelCardAdapter extends RecyclerView.Adapter<FuelCardAdapter.FuelCardItemHolder>{

        @Override
        public FuelCardItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.hcf_layout_fuelcard_list_item, parent, false);

            FuelCardItemHolder itemHolder = new FuelCardItemHolder(view);

            return itemHolder;
        }

        @Override
        public void onBindViewHolder(FuelCardItemHolder holder, int position) {
            HRCarFleetFuelCard currentFuelcard = fuelCards.get(position);

            // A missing maker yields an empty string, which is still inserted into
            // fuel_card_name_format, so the row shows the format with a blank name.
            String description = currentFuelcard.getFuelCardMaker() != null ? currentFuelcard.getFuelCardMaker().getFuelcardMakerDescription() : "";
            holder.fuelcardName.setText(getContext().getString(R.string.fuel_card_name_format, description));

            // The description likewise falls back to an empty string when the description object
            // is absent.
            description = currentFuelcard.getFuelCardDescriptionDao() != null ? currentFuelcard.getFuelCardDescriptionDao().getDescription() : "";
            holder.fuelcardDescription.setText(description);

            // Start and end dates are shown in the short form returned by toShortString.
            holder.fuelcardStartDate.setText(currentFuelcard.getStartDate().toShortString());
            holder.fuelcardEndDate.setText(currentFuelcard.getEndDate().toShortString());
        }

        @Override
        public int getItemCount() {
            // A null list, before the first load or after a failed one, counts as zero rows.
            return fuelCards != null ? fuelCards.size() : 0;
        }

        /**
         * Caches the four text views, which are looked up once per inflated row and reused on
         * every rebind.
         */
        private class FuelCardItemHolder extends RecyclerView.ViewHolder{

            private final TextView fuelcardName;
            private final TextView fuelcardDescription;
            private final TextView fuelcardStartDate;
            private final TextView fuelcardEndDate;

            FuelCardItemHolder(View itemView) {
                super(itemView);

                fuelcardName = itemView.findViewById(R.id.fuel_card_name);
                fuelcardDescription = (TextView) itemView.findViewById(R.id.fuel_card_description);
                fuelcardStartDate = itemView.findViewById(R.id.fuel_card_start_date);
                fuelcardEndDate = itemView.findViewById(R.id.fuel_card_end_date);
            }
        }
    }
}
