/*
 * Shows the details of one planning event as up to three list rows: the tasks caption, the
 * subject's work email and the subject's work mobile number. setPlanningEvent stores the event and
 * refreshes the list. getItemCount reads the SCHEDAPP module config on every call to decide
 * whether the two contact rows appear. onBindViewHolder picks each row's icon, text and tap action
 * from its position. Tapping the email row opens a chooser for a mailto intent, and tapping the
 * phone row opens a dialog titled with the number.
 */
package com.renvalor.hruilib.HUT.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.fonticon.FontIconView;

public class EventDetailAdapter extends RecyclerView.Adapter<EventDetailAdapter.DetailViewHolder> {

    /**
     * Row positions inside the list. The caption must stay at 0, because getItemCount returns 1
     * when contact info is hidden, and then only position 0 is bound.
     */
    private final static int DETAIL_INDEX = 0;
    private final static int MAIL_INDEX = 1;
    private final static int PHONE_INDEX = 2;

    /**
     * While this is null the adapter reports zero rows.
     */
    private IHRPlanningEvent planningEvent;

    public void setPlanningEvent(IHRPlanningEvent e) {
        planningEvent = e;
        // A full refresh is needed because the row count can jump between 0, 1 and 3 when the
        // event changes.
        notifyDataSetChanged();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        FontIconView itemIcon;
        TextView itemText;

        DetailViewHolder(View itemView) {
            super(itemView);

            itemIcon = itemView.findViewById(R.id.detail_item_icon);
            itemText = itemView.findViewById(R.id.detail_item_text);
        }

    }

    public EventDetailAdapter() {

    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.hut_layout_planned_event_detail_item, parent, false);

        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        // With no event, nothing is bound, so a holder keeps whatever it showed before.
        if (planningEvent!=null)
            switch (position) {

                case PHONE_INDEX: {
                    holder.itemIcon.setText(R.string.z_phone);
                    final String mobileTelNr = planningEvent.getSbjInfo().getWorkMobilePhone();
                    if (planningEvent!=null)
                        holder.itemText.setText(mobileTelNr);
                    // The listener captures the number read at bind time. An empty number makes
                    // the tap do nothing instead of opening an empty dialog.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtilities.isEmpty(mobileTelNr)) {
                                showPhoneActionSelectionDialog(v.getContext(), mobileTelNr);
                            }
                        }
                    });
                    break;
                }
                case MAIL_INDEX: {
                    holder.itemIcon.setText(R.string.z_message);
                    final String mailAddr = planningEvent.getSbjInfo().getWorkEmail();
                    holder.itemText.setText(mailAddr);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtilities.isEmpty(mailAddr)) {
                                // Uri.fromParts builds the mailto URI from the raw address, so the
                                // address is not parsed as a full URI string.
                                Intent intent = new Intent(Intent.ACTION_SENDTO,
                                        Uri.fromParts("mailto", mailAddr, null));
                                v.getContext().startActivity(Intent.createChooser(intent,
                                        v.getContext().getString(R.string.send_mail)));
                            }
                        }
                    });
                    break;
                }
                case DETAIL_INDEX: {
                    holder.itemIcon.setText(R.string.z_briefcase);
                    holder.itemText.setText(planningEvent.getTasksCaption());
                    // Holders are recycled between positions, so the caption row must drop any tap
                    // listener left by a contact row it showed earlier.
                    holder.itemView.setOnClickListener(null);
                    break;
                }
            }
    }

    /**
     * Shows a dialog titled with the number and a cancel button that does nothing.
     */
    private void showPhoneActionSelectionDialog(final Context context, String phoneNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(phoneNumber);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    public int getItemCount() {
        HRModuleConfigHUT moduleConfig = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig();
        // With an event set, a config present and the hide flag false, the count is 3. If the flag
        // is true or either config lookup gives null, only the caption row is counted (1). With no
        // event the count is 0.
        return planningEvent != null ?
                moduleConfig != null && moduleConfig.getCompanyConfigHUT() != null && !moduleConfig.getCompanyConfigHUT().getHideCandidatesSubjectInfo() ? 3 : 1 :
                0;
    }
}
