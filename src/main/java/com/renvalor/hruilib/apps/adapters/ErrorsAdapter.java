/*
 * Shows each error of an IHRBidirectionalErrors object as one text row. getItemCount and
 * onBindViewHolder read getAllErrors on every call, so rows follow that list's current contents,
 * while setErrors swaps the source and redraws the whole list.
 */
package com.renvalor.hruilib.apps.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.IHRBidirectionalErrors;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hruilib.R;

public class ErrorsAdapter extends RecyclerView.Adapter<ErrorsAdapter.ErrorViewHolder> {

    private IHRBidirectionalErrors errors;

    public void setErrors(IHRBidirectionalErrors errors) {
        this.errors = errors;
        notifyDataSetChanged();
    }

    @Override
    public ErrorsAdapter.ErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_layout_error_item, parent, false);
        return new ErrorViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ErrorsAdapter.ErrorViewHolder holder, int position) {
        if (errors.getAllErrors() != null) {
            // A null entry leaves the row's previous text in place.
            IHRDbBidirectionalSE error = errors.getAllErrors().get(position);
            if(error != null) {
                // The row text is the error's infos value.
                holder.errorView.setText(error.getInfos());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null errors object or null error list gives zero rows, so no row is bound until a
        // source with a list is set.
        return errors != null && errors.getAllErrors() != null ? errors.getAllErrors().size() : 0;
    }

    /**
     * Caches the single text view each error row shows.
     */
    static class ErrorViewHolder extends RecyclerView.ViewHolder {

        TextView errorView;

        ErrorViewHolder(View itemView) {
            super(itemView);
            errorView = itemView.findViewById(R.id.error_item_text);
        }
    }
}
