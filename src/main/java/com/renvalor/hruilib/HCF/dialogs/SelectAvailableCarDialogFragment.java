/*
 * Shows a modal list of cars that the caller supplies, with each row giving the car's name and
 * licence plate; tapping a row hands that car to the listener and closes the dialog. The caller
 * sets the list before showing the dialog. The adapter and the click handler both read
 * carsToSelectFrom directly, so a row's position is also the index of its car in that list. The
 * list is also written to the MemoryBundle under CARS_TAG and read back from it through the
 * ZRetainedDialogFragment memory hooks. Back presses and outside taps do not close the dialog, so
 * choosing a car is the only way out.
 */
package com.renvalor.hruilib.HCF.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

import java.util.List;

public class SelectAvailableCarDialogFragment extends ZRetainedDialogFragment {

    /**
     * Key for the car list in the MemoryBundle; onSaveMemoryData and onRestoreMemoryData must use
     * the same key.
     */
    private static final String CARS_TAG = "cars";

    private OnSelectedCarListener onSelectedCarListener;

    /**
     * Shared by CarsAdapter and the click handler. A null list shows as an empty list, because
     * getCount returns 0 for it.
     */
    private List<HRCarFleet> carsToSelectFrom;

    public SelectAvailableCarDialogFragment() {

    }

    public static SelectAvailableCarDialogFragment newInstance() {
        return new SelectAvailableCarDialogFragment();
    }

    public void setCarsToSelectFrom(List<HRCarFleet> cars){
        this.carsToSelectFrom = cars;
    }

    public void setOnSelectedCarListener(OnSelectedCarListener listener) {
        this.onSelectedCarListener = listener;
    }

    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle data) {
        super.onSaveMemoryData(data);
        data.put(CARS_TAG, carsToSelectFrom);
    }

    @Override
    protected void onRestoreMemoryData(@Nullable MemoryBundle data) {
        super.onRestoreMemoryData(data);
        // Unchecked cast; it matches the List<HRCarFleet> stored under the same key in
        // onSaveMemoryData.
        carsToSelectFrom = (List<HRCarFleet>) data.get(CARS_TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        ListView listView = new ListView(getContext());
        // The ArrayAdapter is created without items; the row count and row contents come from the
        // overridden getCount and getView, which read carsToSelectFrom.
        listView.setAdapter(new CarsAdapter(getContext(), android.R.layout.simple_list_item_2));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into carsToSelectFrom. For example, tapping the
                // third row selects element 2.
                HRCarFleet selectedCar = carsToSelectFrom.get(position);
                if (onSelectedCarListener != null) {
                    onSelectedCarListener.onCarSelected(selectedCar);
                }
                dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.select_a_car);
        builder.setCancelable(false);
        // The builder's flag is set on the dialog, but DialogFragment applies its own cancelable
        // flag to the dialog it shows, so this fragment-level call is also needed.
        setCancelable(false);
        builder.setView(listView);
        return builder.create();
    }

    private class CarsAdapter extends ArrayAdapter<HRCarFleet> {

        CarsAdapter(@NonNull Context context, int resource) {
            super(context, resource);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Reuses a recycled row when one is offered and inflates a new two-line row only when
            // none is.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2,
                        parent, false);
            }

            TextView carName = convertView.findViewById(android.R.id.text1);
            carName.setText(carsToSelectFrom.get(position).getCarName());

            TextView carLicensePlate = convertView.findViewById(android.R.id.text2);
            carLicensePlate.setText(carsToSelectFrom.get(position).getLicensePlate());

            return convertView;
        }

        @Override
        public int getCount() {
            // A null list gives 0 rows, so no row is built and getView never indexes into a
            // missing list.
            return carsToSelectFrom==null ? 0 : carsToSelectFrom.size();
        }
    }

    public interface OnSelectedCarListener {
        void onCarSelected(HRCarFleet car);
    }
}
