/*
 * Lists the attachments held in one profile value whose payload is a list of IZDms, showing one
 * labelled-attachment row per attachment. The count and each bind read
 * attachmentsContainer.getValue() afresh, so both follow the same list by position.
 */
package com.renvalor.hruilib.HRC.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileValue;
import com.renvalor.hruilib.HRC.holders.SummaryValueDmsLabeViewHolder;
import com.renvalor.hruilib.R;
import com.renvalor.zinterfaces.dms.IZDms;

import java.util.List;

public class UserProfileSummaryValueMultipleDmsAdapter extends RecyclerView.Adapter<SummaryValueDmsLabeViewHolder> {

    @NonNull private final Context context;
    @NonNull private final IHRUserProfileValue<List<IZDms>> attachmentsContainer;

    public UserProfileSummaryValueMultipleDmsAdapter(@NonNull Context context, @NonNull IHRUserProfileValue<List<IZDms>> attachmentsContainer) {
        this.context = context;
        this.attachmentsContainer = attachmentsContainer;
    }
    @NonNull
    @Override
    public SummaryValueDmsLabeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SummaryValueDmsLabeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_summary_value_dms_label_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryValueDmsLabeViewHolder holder, int position) {
        // Passes the single attachment at this position rather than the whole value, unlike the
        // labelled rows in the data adapter.
        holder.setAttachment(attachmentsContainer.getValue().get(position));
    }

    @Override
    public int getItemCount() {
        // The row count is the payload list's current size.
        return attachmentsContainer.getValue().size();
    }
}
