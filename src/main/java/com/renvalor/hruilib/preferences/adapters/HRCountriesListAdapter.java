/*
 * Lists countries, each with its city count and an action icon for downloading that country's
 * cities. The list can be narrowed by text through a ZFilter. setData gives the filter the full
 * list, and the filter's callback swaps in the matching subset. A tap on the action icon marks the
 * country as downloading, passes it to the listener and shows a spinner in place of the icon.
 * onCountryUpdated then redraws that row once the caller has changed the country's state.
 */
package com.renvalor.hruilib.preferences.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.List;

public class HRCountriesListAdapter extends RecyclerView.Adapter<HRCountriesListAdapter.CountryViewHolder> {

    public interface OnItemActionClickListener {
        /**
         * Called from a row's action icon, but only if a listener has been set.
         */
        void onCitiesDownloadClick(HRCountry hrCountry);
    }

    private OnItemActionClickListener listener;

    /**
     * The rows currently shown: either the full list from setData or the last subset produced by
     * the filter.
     */
    private List<HRCountry> data;
    private final ZFilter<HRCountry> filter;
    private final Context context;

    public void setListener(OnItemActionClickListener listener) {
        this.listener = listener;
    }

    public HRCountriesListAdapter(Context context) {
        this.context = context;
        this.filter = new ZFilter<>();
        // Each filter result replaces the shown rows entirely and refreshes the whole list.
        this.filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<HRCountry>() {
            @Override
            public void onItemsFiltered(List<HRCountry> filteredItems) {
                data = filteredItems;
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.settings_layout_countries_list, parent, false);
        return new CountryViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        final HRCountry country = data.get(position);
        // The row title is a formatted string built from the country's description and its city
        // count.
        holder.name.setText(context.getString(R.string.country_and_cities_list_title, country.getDescription(), country.getCitiesCount()));

        // The spinner is tinted on every bind, so recycled rows pick up the same color.
        holder.progressBar.getIndeterminateDrawable().setTint(ContextCompat.getColor(context, R.color.color_on_primary));

        // Shows a flag icon once the country is downloaded, and a download icon otherwise.
        if (country.isDownloaded()) {
            holder.actionButton.setImageResource(R.drawable.icon_flag);
        } else {
            holder.actionButton.setImageResource(R.drawable.icon_download);
        }
        // Restores the spinner from the model's in-progress flag, so a row that scrolls back into
        // view still shows a download that is running.
        holder.showProgressBar(country.isDownloadInProgress());

        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing. The flag is set on the model before
                // the callback so that any rebind keeps showing the spinner.
                if (listener != null) {
                    country.setDownloadInProgress(true);
                    listener.onCitiesDownloadClick(country);
                    // Switches this holder at once, without waiting for a rebind.
                    holder.showProgressBar(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<HRCountry> remoteCountriesList) {
        // The full list is shown and is also given to the filter, so later filtering works on the
        // complete set.
        this.data = remoteCountriesList;
        filter.setOriginalItems(this.data);
        notifyDataSetChanged();
    }

    public void onCountryUpdated(HRCountry country) {
        // Looks the country up with indexOf, which uses equals, in the shown rows. A country
        // hidden by the current filter gives -1 and is skipped. setData must have been called
        // first so that data is not null.
        int position = this.data.indexOf(country);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void filter(String filterText) {
        // Matching rows arrive through the callback registered in the constructor.
        filter.filter(filterText);
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private ImageView actionButton;
        private ProgressBar progressBar;

        CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.country_name);
            actionButton = itemView.findViewById(R.id.icon_action_button);
            progressBar = itemView.findViewById(R.id.progress_bar_downloading);
        }

        /**
         * Exactly one of the spinner and the action icon is visible at any time.
         */
        public void showProgressBar(boolean show) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            actionButton.setVisibility(show ? View.GONE : View.VISIBLE);
        }

    }
}
