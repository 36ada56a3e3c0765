/*
 * Lists the user's meal reservations as rows with canteen, date and time, and reports row taps
 * through OnReservationActionListener. The list and the listener are both supplied from outside;
 * supplying a list rebinds every row.
 */
package com.renvalor.hruilib.HM3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HM3.IHM3Reservation;
import com.renvalor.hruilib.R;

import java.util.List;

public class HM3DashboardReservationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set through setOnReservationActionListener; row clicks call it directly, so it is expected
     * to be set before any row is tapped.
     */
    private OnReservationActionListener onReservationActionListener;
    private List<IHM3Reservation> reservationsList;

    public interface OnReservationActionListener {
        void onReservationClick(IHM3Reservation reservation);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hm3_layout_dashboard_reservation_list_item, parent, false);
        return new ReservationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one kind of holder is created, so every holder bound here is a
        // ReservationViewHolder.
        ReservationViewHolder reservationHolder = (ReservationViewHolder) holder;
        final Context context = reservationHolder.itemView.getContext();
        final IHM3Reservation reservation = reservationsList.get(position);
        // The listener captures the reservation at this position, so a reused holder gets a new
        // listener with its current item on each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReservationActionListener.onReservationClick(reservation);
            }
        });
        reservationHolder.reservationCanteen.setText(reservation.getCanteen().getItemViewShortTitle(context));
        // Date shows weekday plus short date and time its short form, both read from the
        // reservation's date-time.
        reservationHolder.reservationDate.setText(reservation.getDateTime().getDate().toDayWeekAndShortDateString());
        reservationHolder.reservationTime.setText(reservation.getDateTime().getTime().toShortString());
    }

    @Override
    public int getItemCount() {
        // A null list, as before setReservationsList is first called, yields zero rows.
        return reservationsList != null ? reservationsList.size() : 0;
    }

    public void setReservationsList(List<IHM3Reservation> reservationsList) {
        this.reservationsList = reservationsList;
        // The whole list is replaced, so every row is rebound, not only changed ones.
        notifyDataSetChanged();
    }

    public void setOnReservationActionListener(OnReservationActionListener onReservationActionListener) {
        this.onReservationActionListener = onReservationActionListener;
    }

    /**
     * Finds the three text views once per inflated row so binding does not look them up again.
     */
    static class ReservationViewHolder extends RecyclerView.ViewHolder {
        private TextView reservationCanteen;
        private TextView reservationDate;
        private TextView reservationTime;

        public ReservationViewHolder(@NonNull View itemView) {
            super(itemView);
            reservationCanteen = itemView.findViewById(R.id.reservation_canteen_text);
            reservationDate = itemView.findViewById(R.id.reservation_date_text);
            reservationTime = itemView.findViewById(R.id.reservation_time_text);
        }
    }
}
