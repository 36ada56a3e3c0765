/*
 * Fills each row of a car booking list from the booking item wrapped in each entry: car photo,
 * status label, car name and plate, destination and date span. The items list and a base bind step
 * come from the parent adapter, and that bind step runs before the row is filled. The status
 * colour sets both the label background and a text colour that reads on it. The attachment and
 * passenger icons appear only when the booking has them.
 */
package com.renvalor.hruilib.HCF.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingItem;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.views.RoundImageView;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.images.DmsImageLoaderHelper;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

public class CarBookingItemsAdapter extends ClickableListRecyclerAdapter<IHRCarBookingBO,
        CarBookingItemsAdapter.CarBookingViewHolder> {

    @NonNull
    @Override
    public CarBookingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.hcf_layout_car_booking_list_item, parent, false);
        return new CarBookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarBookingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        IHRCarBookingItem item = items.get(position).getItem();
        Context context = holder.itemView.getContext();

        //set image
        Drawable defDrawable = ContextCompat.getDrawable(context, R.drawable.icon_car);

        // clear() runs before this booking's image is added and loaded. The car icon shows when
        // there is no image, and no downloading placeholder is shown.
        DmsImageLoaderHelper.createDefault(context)
                .clear()
                .displayDownloadingPlaceholder(false)
                .withNoImagePlaceholder(defDrawable)
                .addDmsImage(item.getCarPhotoDms())
                .into(holder.carImageView)
                .loadImages();

        holder.statusView.setText(item.getReqStatus().toString(context));
        // The colour is read once and used twice: as the background, and through ColorHelper to
        // pick a text colour for that background.
        int statusBackgroudColor = item.getReqStatus().getColor(context);
        holder.statusView.setBackgroundColor(statusBackgroudColor);
        holder.statusView.setTextColor(ColorHelper.getTextColorForBackground(statusBackgroudColor, context));
        holder.attachFileButton.setVisibility(item.hasAttachments() ? View.VISIBLE : View.GONE);
        holder.passengersButton.setVisibility(item.hasPassengers() ? View.VISIBLE : View.GONE);

        // A booking without a city gets empty text and a hidden destination view, so a recycled
        // row never shows another booking's city.
        holder.destinationText.setText(item.getCity() != null ?
                item.getCity().getDescription() : "");
        holder.destinationText.setVisibility(item.getCity() != null ? View.VISIBLE : View.GONE);
        holder.carText.setText(String.format(context.getString(R.string.car_plate_list_title_format),
                item.getCarName(), item.getCarLicensePlate()));

        // Only the dates are compared, not the times. Pickup and return on the same day shows one
        // short date; otherwise the from-to format gets both dates.
        if (item.getPickupDatetime().getDate().isSameDate(item.getReturnDatetime().getDate())) {
            holder.fromToText.setText(item.getPickupDatetime().getDate().toShortString());
        } else {
            holder.fromToText.setText(context.getString(R.string.car_booking_from_to_format,
                    item.getPickupDatetime().getDate().toShortString(),
                    item.getReturnDatetime().getDate().toShortString()));
        }
    }

    /**
     * Caches the row's views once per inflated row. statusView is a Button used as the coloured
     * status label.
     */
    class CarBookingViewHolder extends RecyclerView.ViewHolder {

        TextView carText, fromToText, destinationText;
        Button statusView;
        RoundImageView carImageView;
        ImageView attachFileButton;
        ImageView passengersButton;

        CarBookingViewHolder(@NonNull View itemView) {
            super(itemView);

            carText = itemView.findViewById(R.id.booking_item_car);
            fromToText = itemView.findViewById(R.id.booking_item_from_to);
            carImageView = itemView.findViewById(R.id.car_image);
            destinationText = itemView.findViewById(R.id.destination_text_view);
            attachFileButton = itemView.findViewById(R.id.attach_file_button);
            passengersButton = itemView.findViewById(R.id.passengers_button);
            statusView = itemView.findViewById(R.id.status_view);
        }
    }
}
