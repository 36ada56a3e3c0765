/*
 * Shows car bookings as dashboard cards with the car photo, plate, name, destination, pickup and
 * return dates, and an action label for validating the pickup or the return. Items and a base bind
 * step come from the parent adapter. The label is set for every booking. A tap on it reaches the
 * listener only when one is set and the booking allows validation.
 */
package com.renvalor.hruilib.HCF.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.views.RoundImageView;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.images.DmsImageLoaderHelper;

public class DashboardReservationsAdapter extends ClickableListRecyclerAdapter<IHRCarBookingBO,
        DashboardReservationsAdapter.ReservationViewHolder> {

    /**
     * Optional. While it is null, taps on the action do nothing.
     */
    private OnValidationActionListener onValidationActionListener;

    public void setOnValidationActionListener(OnValidationActionListener listener) {
        this.onValidationActionListener = listener;
    }

    @NonNull
    @Override
    public ReservationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.hcf_layout_car_booking_dashboard, parent, false);
        return new ReservationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReservationViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        IHRCarBookingBO item = items.get(position);
        Context context = holder.itemView.getContext();
        // Set car image
        Drawable defDrawable = ContextCompat.getDrawable(context, R.drawable.icon_car);

        // clear() runs before this booking's image is loaded. The car icon is the fallback when
        // there is no image, and no downloading placeholder is shown.
        DmsImageLoaderHelper.createDefault(context)
                .clear()
                .displayDownloadingPlaceholder(false)
                .withNoImagePlaceholder(defDrawable)
                .addDmsImage(item.getItem().getCarPhotoDms())
                .into(holder.carImage)
                .loadImages();

        // Set indentification data
        holder.licensePlate.setText(item.getItem().getCarLicensePlate());
        holder.carDescription.setText(item.getItem().getCarName());
        // A missing city becomes an empty string before capitalizing, so the view is overwritten
        // and not left with a recycled card's text.
        holder.destination.setText(StringUtilities.capitalize(item.getItem().getCity() != null ?
                item.getItem().getCity().getDescription() : ""));

        // Set booking data
        holder.pickupDate.setText(item.getItem().getPickupDatetime().getDate().toNumberMonthShortString());
        holder.returnDate.setText(item.getItem().getReturnDatetime().getDate().toNumberMonthShortString());

        // Pickup validation is offered only when the booking has one and its original pickup time
        // is still zero; otherwise the label asks for return validation. Example: once the
        // original pickup time is set, the card switches to the return title.
        holder.action.setText(context.getString(item.getItem().hasPickupValidation() && item.getItem().getPickupOrigDatetime().isZero() ?
                R.string.hcf_pickup_validation_title :
                R.string.hcf_return_validation_title));

        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canValidation is read at click time, so the booking's state at the moment of the
                // tap decides whether the listener runs.
                if (onValidationActionListener != null && item.getItem().canValidation()) {
                    onValidationActionListener.onValidationActionClicked(item);
                }
            }
        });
    }

    public interface OnValidationActionListener {

        /**
         * Called when the validation action of a booking that can be validated is clicked
         *
         * @param booking Booking whose action was clicked
         */
        void onValidationActionClicked(IHRCarBookingBO booking);
    }

    /**
     * Caches the card's image and six text views once per inflated row; action is the tappable
     * validation label.
     */
    class ReservationViewHolder extends RecyclerView.ViewHolder {

        RoundImageView carImage;
        TextView licensePlate, carDescription, destination, pickupDate, returnDate, action;

        ReservationViewHolder(@NonNull View itemView) {
            super(itemView);

            carImage = itemView.findViewById(R.id.car_image);
            licensePlate = itemView.findViewById(R.id.license_plate);
            carDescription = itemView.findViewById(R.id.car_description);
            destination = itemView.findViewById(R.id.destination);
            pickupDate = itemView.findViewById(R.id.pickup_date);
            returnDate = itemView.findViewById(R.id.return_date);
            action = itemView.findViewById(R.id.label_action);
        }
    }
}
