/*
 * Shows one reservation: canteen, date, time, menu, reserved dishes and total amount.
 * setReservation must run before the view is created, because onViewCreated reads every field from
 * the reservation. When the reservation is an HM3Transaction, a dish tap opens the quantity sheet,
 * and its confirm is reported to the host activity's listener. refreshData redraws the dishes and
 * the amount from the same reservation object after the host has changed it.
 */
package com.renvalor.hruilib.HM3.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HM3.IHM3Dish;
import com.renvalor.hrinterfaces.HM3.IHM3ReservationData;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hruilib.HM3.adapters.HM3ReservationDishesAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.commoninterfaces.datetime.IHRTime;

public class HM3ReservationDetailsFragment extends HRFragment {

    public static final String RESERVATION_TAG = "reservationTag";

    private HM3ReservationDishesAdapter dishesAdapter;

    private TextView canteenName;
    private TextView reservationDateView;
    private TextView reservationTimeView;
    private TextView menuTitleView;
    private RecyclerView dishesView;
    private TextView amountView;
    private TextView amountLabel;

    /**
     * Fragment tag under which the quantity sheet is shown.
     */
    protected static final String EDIT_RESERVATION_DIALOG = "editReservationDialog";

    private OnReservationDetailsChangedListener onReservationDetailsChangedListener;

    private IHM3ReservationData reservation;

    /**
     * Kept here so the value can be applied when the adapter is built in onViewCreated.
     */
    private boolean isQuantityEditable;

    public interface OnReservationDetailsChangedListener {
        void onChange(IHM3Dish dish, int newQuantity);
    }

    public void setReservation(IHM3ReservationData reservation) {
        this.reservation = reservation;
    }

    /**
     * Forwarded at once only if the adapter exists; otherwise it takes effect at view creation.
     */
    public void setQuantityEditable(boolean quantityEditable) {
        isQuantityEditable = quantityEditable;

        if (dishesAdapter != null)
            dishesAdapter.setQuantityEditable(isQuantityEditable);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The change listener is taken only from the host context; if the host doesn't implement
        // it, confirmed edits are not reported.
        if (context instanceof  OnReservationDetailsChangedListener)
            this.onReservationDetailsChangedListener = (OnReservationDetailsChangedListener) context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        // The reservation is kept in the memory bundle so onViewCreated can read it after
        // recreation.
        bundle.put(RESERVATION_TAG, reservation);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        this.reservation = (IHM3ReservationData) bundle.get(RESERVATION_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hm3_fragment_reservation_detail, container, false);

        canteenName = view.findViewById(R.id.canteen_name);
        reservationDateView = view.findViewById(R.id.hm3_reservation_date_label);
        reservationTimeView = view.findViewById(R.id.hm3_reservation_time_label);
        menuTitleView = view.findViewById(R.id.hm3_menu_label);
        dishesView = view.findViewById(R.id.hm3_reservation_dishes);
        amountView = view.findViewById(R.id.hm3_reservation_amount_price_label);
        amountLabel = view.findViewById(R.id.hm3_reservation_amount_label);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws if no reservation was set or restored, since every line below dereferences it.
        canteenName.setText(reservation.getCanteen().getItemViewTitle(requireContext()));

        // The amount row and its label are hidden together when the reservation has no amount.
        amountView.setVisibility(reservation.hasAmount() ? View.VISIBLE : View.GONE);
        amountView.setText(reservation.getFormattedTotalAmount(requireContext()));

        reservationDateView.setText(reservation.getDateTime().getDate().toDayMonthString());
        reservationTimeView.setText(reservation.getDateTime().getTime().toFormattedString(IHRTime.FORMAT_SHORT));
        menuTitleView.setText(reservation.getMenu().getItemViewTitle(requireContext()));

        dishesView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        dishesAdapter = new HM3ReservationDishesAdapter();
        dishesAdapter.setQuantityEditable(isQuantityEditable);
        // Only transactions get a dish-click handler, so other reservation types show dishes
        // without opening the quantity sheet.
        if (reservation instanceof HM3Transaction) {
            dishesAdapter.setOnDishClickListener(new HM3ReservationDishesAdapter.OnDishClickListener() {
                @Override
                public void onClick(IHM3Dish selectedDish) {
                    HM3BottomSheetDialogFragment bottomDialogFragment = new HM3BottomSheetDialogFragment();
                    bottomDialogFragment.setDish(selectedDish);
                    bottomDialogFragment.setOnUpdateClick(new HM3BottomSheetDialogFragment.OnUpdateClickListener() {
                        @Override
                        public void onClick(int newQuantity) {
                            // The sheet closes only after the host was told; with no listener it
                            // stays open.
                            if (onReservationDetailsChangedListener != null) {
                                onReservationDetailsChangedListener.onChange(selectedDish, newQuantity);
                                bottomDialogFragment.dismiss();
                            }
                        }
                    });
                    // Shown through the host activity's fragment manager; the resolver throws if
                    // the context isn't a fragment activity.
                    bottomDialogFragment.show(HostActivityResolver.getFragmentActivityOrThrow(requireContext(), getClass())
                            .getSupportFragmentManager(), EDIT_RESERVATION_DIALOG);
                }
            });
        }
        // The dish list comes from the reservation each time, and refreshData repeats this step.
        dishesAdapter.setDishList(reservation.getReservedDishes());
        dishesView.setAdapter(dishesAdapter);
        amountLabel.setVisibility(reservation.hasAmount() ? View.VISIBLE : View.GONE);
    }

    public static HM3ReservationDetailsFragment newInstance() {
        return new HM3ReservationDetailsFragment();
    }


    /**
     * Requires onViewCreated to have run, since the adapter and the amount view are created there.
     * It updates the amount text but not its visibility.
     */
    public void refreshData() {
        dishesAdapter.setDishList(reservation.getReservedDishes());
        dishesAdapter.notifyDataSetChanged();
        amountView.setText(reservation.getFormattedTotalAmount(requireContext()));
    }
}
