/*
 * Shows the event-entry forms the current user may insert, one clickable row each with a label and
 * an icon. The constructor asks each event class, through a throwaway instance's canInsert(),
 * whether it may be inserted, and collects the integer codes of the allowed ones into a sorted
 * list. onBindViewHolder maps each code to a string and a drawable, and wires a click that passes
 * the code to the registered OnViewFormListener. The listener can be set after construction,
 * because the click handler reads the field only when a row is tapped.
 */
package com.renvalor.hruilib.HCF.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HCF.HRCarFleetAccident;
import com.renvalor.hrobjects.HCF.HRCarFleetFailure;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceDeadline;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistory;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuel;
import com.renvalor.hrobjects.HCF.HRCarFleetTelemetry;
import com.renvalor.hrobjects.HCF.HRCarFleetToll;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FormsListAdapter extends RecyclerView.Adapter<FormsListAdapter.FormsHolder> {
    private final Context context;
    /**
     * Integer codes in ascending order, one per form the user may insert; its size is the item
     * count and its order is the row order.
     */
    private List<Integer> events;

    /**
     * May stay null; rows are still shown but taps on them are then ignored.
     */
    private OnViewFormListener listener;

    public interface OnViewFormListener {
        void openDetailFragment(int eventType);
    }

    public void setCallback(OnViewFormListener listener) {
        this.listener = listener;
    }

    /**
     * If no canInsert() check passes, the list stays empty and the adapter shows no rows.
     */
    public FormsListAdapter(Context context){
        this.context = context;

        events = new ArrayList<>();

        // Event type codes: 0 telemetry, 1 refuel, 2 toll, 3 accident, 4 failure, 5 deadline, 6 performed maintenance
        if(new HRCarFleetAccident().canInsert())
            events.add(3);
        if(new HRCarFleetFailure().canInsert())
            events.add(4);
        if(new HRCarFleetRefuel().canInsert())
            events.add(1);
        if(new HRCarFleetToll().canInsert())
            events.add(2);
        if(new HRCarFleetMaintenanceDeadline().canInsert())
            events.add(5);
        if(new HRCarFleetMaintenanceHistory().canInsert())
            events.add(6);
        if(new HRCarFleetTelemetry().canInsert())
            events.add(0);

        // Sorting makes the rows follow the code values rather than the order of the checks above,
        // so telemetry (0) is listed first when permitted and toll (2) comes before accident (3).
        Collections.sort(events);
    }

    @NonNull
    @Override
    public FormsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hcf_layout_events_adapter, parent, false);
        return new FormsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FormsHolder holder, int position) {
        // event is effectively final and is captured by the click listener; a new listener is set
        // on every bind, so a recycled row never reports the code it showed before.
        int event = events.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.openDetailFragment(event);
            }
        });

        // Sets the lock icon as the default; each code the constructor can add has a case below
        // that replaces it, so it remains only for a code with no case.
        holder.imageView.setImageResource(R.drawable.icon_lock);

        switch (event){
            case 1:
                holder.descriptionView.setText(context.getString(R.string.refuel_form));
                holder.imageView.setImageResource(R.drawable.icon_ee97__z_gas_station);
                break;
            case 2:
                holder.descriptionView.setText(context.getString(R.string.toll_form));
                holder.imageView.setImageResource(R.drawable.icon_f60b__z_card_in_use);
                break;
            case 3:
                holder.descriptionView.setText(context.getString(R.string.accident_form));
                holder.imageView.setImageResource(R.drawable.icon_f00c__z_crashed_car);
                break;
            case 4:
                holder.descriptionView.setText(context.getString(R.string.failure_form));
                holder.imageView.setImageResource(R.drawable.icon_eb2c__z_tow_truck);
                break;
            case 5:
                holder.descriptionView.setText(context.getString(R.string.deadline_form));
                holder.imageView.setImageResource(R.drawable.icon_f152__z_appointment_reminders);
                break;
            case 6:
                holder.descriptionView.setText(context.getString(R.string.performed_maintenance_form));
                holder.imageView.setImageResource(R.drawable.icon_ed1b__z_maintenance);
                break;
            case 0:
                holder.descriptionView.setText(context.getString(R.string.telemetry_form));
                holder.imageView.setImageResource(R.drawable.icon_ecb0__z_satellite_sending_signal);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Looks up the icon and label views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class FormsHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView descriptionView;

        FormsHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            descriptionView = view.findViewById(R.id.description_view);
        }
    }
}
