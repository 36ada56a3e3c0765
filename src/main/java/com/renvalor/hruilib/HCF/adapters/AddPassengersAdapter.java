/*
 * Shows one editable name field per passenger of a car booking request and writes every edit
 * straight back into that request. setRequest must run before the list is laid out, because
 * binding reads both the request and the name list that setRequest builds from it. Each row is
 * filled from that list, and its text watcher stores changes in the list slot and in the request
 * at the row's adapter position. addNewPassenger adds an empty row that is filled in the same way.
 */
package com.renvalor.hruilib.HCF.adapters;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.HCF.HRCarBookingRequest;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class AddPassengersAdapter extends RecyclerView.Adapter<AddPassengersAdapter.PassengerViewHolder> {

    /**
     * Booking request that receives every name edit; its canUpdate result decides whether rows can
     * be edited and cleared.
     */
    private HRCarBookingRequest request;
    private List<String> passengers;
    /**
     * Rows shown: set by setRequest to one past the highest filled slot, and raised by one on each
     * addNewPassenger.
     */
    private int passengersCount;

    /**
     * Reads up to four passenger slots. The row count is set by the highest filled slot, and empty
     * slots below it are kept as empty names, so the list always holds as many names as the count.
     */
    public void setRequest(HRCarBookingRequest request) {
        this.request = request;
        passengers = new ArrayList<>();
        for(int i = 0; i< 4; i++){
            if(!StringUtilities.isEmpty(request.getPassengerName(i))){
                // Example: slots 0 and 2 are filled and 1 and 3 are empty. At i=2 this loop pads
                // index 1, so the list becomes [name0, "", name2] and the count becomes 3.
                while (passengers.size() < i) {
                    passengers.add("");
                }
                passengersCount = i + 1;
                passengers.add(request.getPassengerName(i));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PassengerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.hcf_layout_passenger_item, parent, false);
        return new PassengerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PassengerViewHolder holder, int position) {

        holder.layout.setHint(holder.itemView.getContext().getString(R.string.passenger_hint, position+1));
        // Only editable requests get the clear icon. Its listener empties both the field and the
        // request slot at the row's current position.
        if (request.canUpdate()) {
            holder.layout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
            holder.layout.setEndIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.passengerNameText.setText("");
                    request.setPassengerName("", holder.getAdapterPosition());
                }
            });
        }
        // Text comes from the local list, which the watcher keeps in step with typing, so a
        // recycled row shows the name held for its new position.
        holder.passengerNameText.setText(passengers.get(position));

        holder.passengerNameText.setEnabled(request.canUpdate());
        // Add listener for handling user name changes
        holder.passengerNameText.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every keystroke updates the request and the list, including the setText call
                // above during binding.
                int pos = holder.getAdapterPosition();
                // Skips the list update when the holder is detached from the adapter or its
                // position is past the end of the list.
                if (pos != RecyclerView.NO_POSITION && pos < passengers.size()) {
                    passengers.set(pos, s.toString());
                }
                request.setPassengerName(s.toString(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return passengersCount;
    }

    /**
     * Appends an empty row at the end. The request holds nothing for this row until text is typed,
     * and then the watcher stores it at the new position.
     */
    public void addNewPassenger(){
        passengersCount++;
        passengers.add("");
        notifyItemInserted(passengersCount-1);
    }

    /**
     * Holds the text layout, which carries the numbered hint and the clear icon, and the name
     * field inside it.
     */
    class PassengerViewHolder extends RecyclerView.ViewHolder {

        TextInputLayout layout;
        EditText passengerNameText;

        PassengerViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.passenger_text_layout);
            passengerNameText = itemView.findViewById(R.id.passenger_name_text);
        }
    }
}
