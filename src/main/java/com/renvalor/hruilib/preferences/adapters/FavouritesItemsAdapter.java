/*
 * Adapter whose getItemCount returns zero, so RecyclerView shows no rows and never asks it to
 * create or bind holders. Its holder type holds no views beyond the item view itself.
 */
package com.renvalor.hruilib.preferences.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FavouritesItemsAdapter extends RecyclerView.Adapter<FavouritesItemsAdapter.FavouriteViewHolder> {

    class FavouriteViewHolder extends RecyclerView.ViewHolder {

        FavouriteViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public FavouriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull FavouriteViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // TODO PREFERITI
        return 0;
    }
}
