/*
 * Lists stamp records in a RecyclerView, one row per HRStampData showing its time, the employee,
 * the company and a temporary marker. setData swaps the backing list and refreshes every row, and
 * getPosition finds a stamp's row index in that same list.
 */
package com.renvalor.hruilib.GTL.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hruilib.R;

import java.util.List;

public class HRMultiQuickStampsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setData is called, in which case getItemCount reports zero rows.
     */
    private List<HRStampData> data = null;

    private class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView timeTextView;
        TextView personTextView;
        TextView personInfoTextView;
        ImageView temporary;

        PersonViewHolder(View itemView) {
            super(itemView);

            timeTextView = (TextView) itemView.findViewById(R.id.mqsTime);
            personTextView = (TextView) itemView.findViewById(R.id.mqsPerson);
            personInfoTextView = (TextView) itemView.findViewById(R.id.mqsPersonInfo);
            temporary = (ImageView) itemView.findViewById(R.id.mqsTemporary);
        }

        void bind(IHRStamp pPerson) {
            timeTextView.setText(pPerson.getItemTime().toShortString(itemView.getContext()));
            personTextView.setText(pPerson.getPersonInfo().getFormattedEmployee(itemView.getContext(), false));
            String personInfo = pPerson.getPersonInfo().getFormattedCompany(itemView.getContext(), true);
            personInfoTextView.setText(personInfo);
            // GONE removes the company line entirely when it is empty, so no blank gap is left
            // under the employee name.
            personInfoTextView.setVisibility(StringUtilities.isEmpty(personInfo) ? View.GONE : View.VISIBLE);
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // the person is temporary.
            temporary.setVisibility(pPerson.getPersonInfo().isTemporary() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Returns the adapter itself so calls can be chained; the list is held by reference.
     */
    public HRMultiQuickStampsAdapter setData(List<HRStampData> data) {
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hr_multi_quick_person, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PersonViewHolder) holder).bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Gives -1 when there are no rows, which also covers a null list; otherwise indexOf matches by
     * equals and also gives -1 when the stamp is absent.
     */
    public int getPosition(IHRStamp pPerson){
        if(getItemCount()< 1){
            return -1;
        }

        return data.indexOf(pPerson);
    }
}
