/*
 * Builds the list of support and info entries and forwards a tap to the hosting context. onAttach
 * picks up the listener only if the context implements OnInfoItemSelectedListener. onCreateView
 * creates a fresh adapter and wires its click handler, and onViewCreated then fills it, so the
 * adapter must exist before items are added. A tap passes the entry's type constant to the
 * listener, which decides what to open.
 */
package com.renvalor.hruilib.apps.fragments.appinfo;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class InfoListFragment extends HRFragment
{
    //region Getters and setters
    public interface OnInfoItemSelectedListener
    {
        void onInfoItemSelected(int infoType);
    }

    /**
     * Replaced each time the view is created, so entries added in onViewCreated never accumulate
     * across view recreations.
     */
    private SupportEntryAdapter supportEntryAdapter;

    /**
     * Returns a new instance of the {@link InfoListFragment} fragment.
     *
     * @return A new instance of the {@link InfoListFragment} fragment.
     */
    public static InfoListFragment newInstance()
    {
        return new InfoListFragment();
    }
    //endregion

    //region Lifecycle
    private OnInfoItemSelectedListener infoItemSelectedListener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // When the host does not implement the interface the field stays null and taps are
        // ignored.
        if (context instanceof OnInfoItemSelectedListener)
            infoItemSelectedListener = (OnInfoItemSelectedListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.apps_fragment_info_list, container, false);

        RecyclerView supportEntryList = rootView.findViewById(R.id.support_entry_list);
        supportEntryList.setAdapter(supportEntryAdapter = new SupportEntryAdapter());
        supportEntryList.addItemDecoration(new InsetDividerItemDecoration(getContext(), RecyclerView.VERTICAL));
        supportEntryList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        supportEntryAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<SupportEntry>()
        {
            @Override
            public void onItemClick(SupportEntry item)
            {
                if (infoItemSelectedListener != null)
                    infoItemSelectedListener.onInfoItemSelected(item.type);
            }

            // Long clicks have no action.
            @Override
            public void onItemLongClick(SupportEntry item) {}
        });

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        Resources resources = getResources();

        // Site, FAQ, video tutorial and feedback entries each depend on a boolean resource, so
        // each build or configuration can switch them off by resource; hardware info and credits
        // are always added, in this order after them.
        if (resources.getBoolean(R.bool.display_app_site))
            supportEntryAdapter.addItem(new SupportEntry(SUPPORT_ENTRY_APP_SITE, R.string.support_app_site));

        if (resources.getBoolean(R.bool.display_app_faq))
            supportEntryAdapter.addItem(new SupportEntry(SUPPORT_ENTRY_APP_FAQ, R.string.support_faq));

        if (resources.getBoolean(R.bool.display_app_tutorial_video))
            supportEntryAdapter.addItem(new SupportEntry(SUPPORT_ENTRY_APP_TUTORIAL_VIDEO, R.string.support_tutorial_video));

        if (resources.getBoolean(R.bool.display_app_send_feedback))
            supportEntryAdapter.addItem(new SupportEntry(SUPPORT_ENTRY_APP_SEND_FEEDBACK, R.string.support_send_feedback));

        supportEntryAdapter.addItem(new SupportEntry(SUPPORT_ENTRY_APP_HARDWARE_INFO, R.string.support_hardware_info));
        supportEntryAdapter.addItem(new SupportEntry(SUPPORT_ENTRY_APP_CREDITS, R.string.support_credits));
        // The green pass SDK entry comes last and appears only when the coordinator singleton's
        // hasGreenPassValidationKeysDownload check returns true.
        if (HealthCheckGreenPassCoordinator.get().hasGreenPassValidationKeysDownload())
            supportEntryAdapter.addItem(new SupportEntry(SUPPORT_ENTRY_GREEN_PASS_SDK, R.string.green_pass_sdk_info));
    }
    //endregion

    //region Support Entries

    public static final int SUPPORT_ENTRY_APP_SITE = 0;
    /**
     * Type values are passed unchanged to onInfoItemSelected, so the listener must compare against
     * these constants; list order comes from onViewCreated, not from their numeric order.
     */
    public static final int SUPPORT_ENTRY_APP_FAQ = 5;
    public static final int SUPPORT_ENTRY_APP_TUTORIAL_VIDEO = 10;
    public static final int SUPPORT_ENTRY_APP_SEND_FEEDBACK = 15;
    public static final int SUPPORT_ENTRY_APP_HARDWARE_INFO = 20;
    public static final int SUPPORT_ENTRY_APP_CREDITS = 25;
    public static final int SUPPORT_ENTRY_GREEN_PASS_SDK = 28;
    public static final int SUPPORT_ENTRY_DEBUG = 30;

    /**
     * Helper class to represent a single entry in the support list.
     */
    private static class SupportEntry
    {
        int type;

        int descriptionId;

        String description;

        /**
         * Entries built here carry a string resource id and leave description null, which makes
         * the adapter fall back to the id.
         */
        SupportEntry(int type, int descriptionId)
        {
            this.type = type;
            this.descriptionId = descriptionId;
        }

        /**
         * A literal description, when set, takes precedence over descriptionId in
         * onBindViewHolder.
         */
        SupportEntry(int type, String description)
        {
            this.type = type;
            this.description = description;
        }
    }
    //endregion

    //region Adapter
    /**
     * Adapter class for support entries.
     */
    private class SupportEntryAdapter extends ClickableListRecyclerAdapter<SupportEntry, SupportEntryViewHolder>
    {
        @NonNull
        @Override
        public SupportEntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Inflates from the fragment's context, so the adapter relies on the fragment being
            // attached when rows are created.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.apps_layout_support_entry, parent, false);
            return new SupportEntryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SupportEntryViewHolder holder, int position)
        {
            super.onBindViewHolder(holder, position);

            // A null item at the position leaves the recycled view's previous text in place.
            final SupportEntry supportEntry = getItemAt(position);
            if (supportEntry != null)
            {
                if (supportEntry.description != null)
                    holder.textView.setText(supportEntry.description);
                else
                    holder.textView.setText(supportEntry.descriptionId);
            }
        }
    }

    /**
     * View holder for a single support entry in the list.
     */
    private static class SupportEntryViewHolder extends RecyclerView.ViewHolder
    {
        TextView textView;

        SupportEntryViewHolder(View itemView)
        {
            super(itemView);
            // Looks up the text view once per holder so binding does not search the layout each
            // time.
            textView = itemView.findViewById(R.id.entry_text_id);
        }
    }
    //endregion
}
