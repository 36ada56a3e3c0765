/*
 * Draws the entries of one profile value, choosing a row layout from each entry's getType code.
 * getItemViewType returns that code, so for a given entry the holder built in onCreateViewHolder
 * and the cast in onBindViewHolder are of the same kind. Codes 0 to 3 map to string, attachment,
 * labelled attachment and multiple-attachment rows. Each entry is read from
 * getUserProfileValuesList by position on every call.
 */
package com.renvalor.hruilib.HRC.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileValue;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileValueData;
import com.renvalor.hruilib.HRC.holders.SummaryValueDmsLabeViewHolder;
import com.renvalor.hruilib.HRC.holders.SummaryValueDmsViewHolder;
import com.renvalor.hruilib.HRC.holders.SummaryValueMultipleDmsViewHolder;
import com.renvalor.hruilib.HRC.holders.SummaryValueStringViewHolder;
import com.renvalor.hruilib.HRC.holders.SummaryValueViewHolder;
import com.renvalor.hruilib.R;

public class UserProfileSummaryValueDataAdapter extends RecyclerView.Adapter<SummaryValueViewHolder> {

    @NonNull private final IHRUserProfileValueData valueContainer;

    public UserProfileSummaryValueDataAdapter(@NonNull IHRUserProfileValueData valueContainer) {
        this.valueContainer = valueContainer;
    }

    @NonNull
    @Override
    public SummaryValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0: string, 1: attachment, 2: labelled attachment, 3: multiple labelled attachments
        switch (viewType) {
            case 0:
                return new SummaryValueStringViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_summary_value_string_item, parent, false));
            case 1:
                return new SummaryValueDmsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_summary_value_dms_item, parent, false));
            case 2:
                return new SummaryValueDmsLabeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_summary_value_dms_label_item, parent, false));
            case 3:
                return new SummaryValueMultipleDmsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_summary_value_multiple_dms, parent, false));
            // Any other type code still gets a string row, so creation does not fail.
            // onBindViewHolder has no matching case for it, so that row keeps whatever its layout
            // or earlier bind left.
            default:
                return new SummaryValueStringViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_summary_value_string_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryValueViewHolder holder, int position) {
        // The list is read as raw IHRUserProfileValue entries. This cast and the holder casts
        // below rely on getItemViewType having returned the same code for this position.
        IHRUserProfileValue value = (IHRUserProfileValue) valueContainer.getUserProfileValuesList().get(position);
        int valueType = value.getType();
        switch (valueType) {
            case 0:
                ((SummaryValueStringViewHolder) holder).setString(value);
                break;
            case 1:
                ((SummaryValueDmsViewHolder) holder).setAttachment(value);
                break;
            case 2:
                ((SummaryValueDmsLabeViewHolder) holder).setUserProfileValue(value);
                break;
            case 3:
                ((SummaryValueMultipleDmsViewHolder) holder).setAttachments(value);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the container is null instead of reading its list.
        return valueContainer != null ? valueContainer.getUserProfileValuesList().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the entry's own type code means RecyclerView recycles holders only among rows
        // of the same kind, which keeps the holder casts in onBindViewHolder valid.
        return ((IHRUserProfileValue) valueContainer.getUserProfileValuesList().get(position)).getType();
    }
}
