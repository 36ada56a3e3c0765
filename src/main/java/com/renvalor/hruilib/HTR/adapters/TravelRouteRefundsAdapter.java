/*
 * Shows travel-route refunds as list cards: date, the road from departure to arrival, a mileage
 * and amount recap, refund type, car type and model, and license plate. Each bound item wraps a
 * refund record reached through getReportTravelRouteRefund, and every field is read from that
 * record on each bind. For both ends of the road, the customer office's title is used when an
 * office is set. Otherwise the name comes from HRCountryCityHelper using the city and country.
 * Delete clicks are passed to an optional OnRefundItemActionListener registered through
 * setOnRefundItemActionListener.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.enums.MeasurementUnits;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundBO;
import com.renvalor.hrobjects.HRCountryCityHelper;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.views.ExpandableCardView;

public class TravelRouteRefundsAdapter extends ClickableListRecyclerAdapter<IHTRReportTravelRouteRefundBO, TravelRouteRefundsAdapter.RouteRefundViewHolder>
{
    @Override
    public RouteRefundViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.htr_layout_route_refund_list_item, parent, false);
        return new RouteRefundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RouteRefundViewHolder holder, IHTRReportTravelRouteRefundBO routeRefundBO)
    {
        Context context = holder.itemView.getContext();

        // A null date clears the text so a recycled holder does not keep the previous refund's
        // date.
        if (routeRefundBO.getReportTravelRouteRefund().getDate() != null)
            holder.dateText.setText(routeRefundBO.getReportTravelRouteRefund().getDate().toShortString());
        else
            holder.dateText.setText(null);
        String departCityName;
        // The office title takes priority over the city and country. The fallback helper receives
        // both city and country and chooses the description itself.
        if (routeRefundBO.getReportTravelRouteRefund().getDepartCustomerOffice() != null)
            departCityName = routeRefundBO.getReportTravelRouteRefund().getDepartCustomerOffice().getItemViewTitle(context);
        else
            departCityName = HRCountryCityHelper.getCityOrCountryDescription(context,
                    routeRefundBO.getReportTravelRouteRefund().getDepartCity(),
                    routeRefundBO.getReportTravelRouteRefund().getDepartCountry());
        String arrivalCityName;
        if (routeRefundBO.getReportTravelRouteRefund().getArrivalCustomerOffice() != null)
            arrivalCityName = routeRefundBO.getReportTravelRouteRefund().getArrivalCustomerOffice().getItemViewTitle(context);
        else
            arrivalCityName = HRCountryCityHelper.getCityOrCountryDescription(context,
                    routeRefundBO.getReportTravelRouteRefund().getArrivalCity(),
                    routeRefundBO.getReportTravelRouteRefund().getArrivalCountry());
        // The format resource takes the departure name as its first argument and the arrival name
        // as its second.
        holder.roadText.setText(context.getString(R.string.depart_arrival_cities_format, departCityName, arrivalCityName));

        // Made visible explicitly on every bind, even though this adapter never hides it.
        holder.amountText.setVisibility(View.VISIBLE);
        // The format receives three arguments in this order: the mileage, the short caption of the
        // record's distance unit, and the refund amount formatted in the record's currency.
        // getCurrency is dereferenced without a null check, so every refund shown here must have a
        // currency.
        String formattedRefundAmount = context.getString(R.string.route_refund_amount_format,
                routeRefundBO.getReportTravelRouteRefund().getMileage(),
                MeasurementUnits.getDistanceUnitCaptionShort(context,
                        routeRefundBO.getReportTravelRouteRefund().getDistanceUnit()),
                routeRefundBO.getReportTravelRouteRefund().getCurrency().getFormattedValueWithSymbolOrId(context,
                        routeRefundBO.getReportTravelRouteRefund().getRefundAmount()));
        // The string is parsed as HTML, so markup in the format resource is shown as styling
        // instead of literal tags.
        holder.amountText.setText(Html.fromHtml(formattedRefundAmount));

        if (routeRefundBO.getReportTravelRouteRefund().getRefundType() != null)
            holder.refundTypeText.setText(routeRefundBO.getReportTravelRouteRefund().getRefundType().getItemViewTitle(context));
        else
            holder.refundTypeText.setText(null);
        // The car line appears only when both type and model are set. If either is missing, the
        // text is cleared.
        if (routeRefundBO.getReportTravelRouteRefund().getCarModel() != null &&
                routeRefundBO.getReportTravelRouteRefund().getCarType() != null)
        {
            String carTypeModel = context.getString(R.string.car_type_model_format,
                    routeRefundBO.getReportTravelRouteRefund().getCarType().getItemViewTitle(context),
                    routeRefundBO.getReportTravelRouteRefund().getCarModel().getItemViewTitle(context));
            holder.carTypeModelText.setText(carTypeModel);
        }
        else
            holder.carTypeModelText.setText(null);
        // The label and the value both use hasLicensePlate, so they appear and disappear together.
        // The plate text is set even while it is hidden.
        holder.licensePlateLabel.setVisibility(routeRefundBO.getReportTravelRouteRefund().hasLicensePlate() ?
                View.VISIBLE : View.GONE);
        holder.licensePlateText.setVisibility(routeRefundBO.getReportTravelRouteRefund().hasLicensePlate() ?
                View.VISIBLE : View.GONE);
        holder.licensePlateText.setText(routeRefundBO.getReportTravelRouteRefund().getLicensePlate());

        // The delete button appears only for records that allow deletion.
        holder.deleteRefundButton.setVisibility(routeRefundBO.getReportTravelRouteRefund().canDeleteThis() ?
                View.VISIBLE : View.GONE);
        // The handler is replaced on each bind and captures the current refund item, so a recycled
        // card deletes the item it now shows.
        holder.deleteRefundButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onRefundItemActionListener != null)
                    onRefundItemActionListener.onDeleteRefund(routeRefundBO);
            }
        });
    }

    /**
     * Caches the card's child views, found once when the layout is inflated.
     */
    static class RouteRefundViewHolder extends RecyclerView.ViewHolder
    {
        ExpandableCardView cardViewContainer;
        TextView dateText;
        TextView roadText;
        TextView amountText;
        TextView refundTypeText;
        TextView carTypeModelText;
        TextView licensePlateLabel;
        TextView licensePlateText;
        Button deleteRefundButton;

        RouteRefundViewHolder(View itemView)
        {
            super(itemView);

            cardViewContainer = itemView.findViewById(R.id.card_view_container);
            dateText = itemView.findViewById(R.id.route_refund_date);
            roadText = itemView.findViewById(R.id.route_refund_road);
            amountText = itemView.findViewById(R.id.route_refund_amount_recap);
            refundTypeText = itemView.findViewById(R.id.refund_type_text);
            carTypeModelText = itemView.findViewById(R.id.car_type_model_text);
            licensePlateLabel = itemView.findViewById(R.id.license_plate_label);
            licensePlateText = itemView.findViewById(R.id.license_plate_text);
            deleteRefundButton = itemView.findViewById(R.id.delete_button);
        }
    }

    /**
     * Optional; while it is null, delete clicks are ignored.
     */
    private OnRefundItemActionListener onRefundItemActionListener;
    public void setOnRefundItemActionListener(OnRefundItemActionListener listener)
    {
        onRefundItemActionListener = listener;
    }

    public interface OnRefundItemActionListener
    {
        void onDeleteRefund(IHTRReportTravelRouteRefundBO routeRefundBO);
    }

}
