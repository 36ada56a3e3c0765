/*
 * Lists the dishes of a reservation, each with its quantity, an optional price and an edit icon.
 * setQuantityEditable toggles the icon on all rows at once, and row taps are passed, with the dish
 * bound to that row, to an optional OnDishClickListener.
 */
package com.renvalor.hruilib.HM3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HM3.IHM3Dish;
import com.renvalor.hruilib.R;

import java.util.List;

public class HM3ReservationDishesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnDishClickListener onDishClickListener;
    /**
     * Accepts a list of any IHM3Dish subtype; while null, the adapter shows no rows.
     */
    private List<? extends IHM3Dish> dishList;
    /**
     * One flag for all rows; it only controls the edit icon's visibility.
     */
    private boolean isQuantityEditable;

    public interface OnDishClickListener {
        void onClick(IHM3Dish dish);
    }

    public void setQuantityEditable(boolean quantityEditable) {
        // Rebinds only when the value actually changes, so repeated calls with the same flag
        // redraw nothing.
        if (quantityEditable != isQuantityEditable) {
            this.isQuantityEditable = quantityEditable;
            notifyDataSetChanged();
        }
    }

    public void setOnDishClickListener(OnDishClickListener onDishClickListener) {
        this.onDishClickListener = onDishClickListener;
    }

    public void setDishList(List<? extends IHM3Dish> dishList) {
        this.dishList = dishList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hm3_layout_reservation_detail_dish_list_item, parent, false);
        return new DishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        DishViewHolder dishHolder = (DishViewHolder) holder;
        final IHM3Dish dish = dishList.get(position);
        // The name text already contains the quantity, formatted by the dish for this context.
        dishHolder.dishName.setText(dish.getDishWithQuantity(context));
        if (dish.hasAmount()) {
            dishHolder.dishPrice.setVisibility(View.VISIBLE);
            dishHolder.dishPrice.setText(dish.getFormattedAmount(context));
        } else {
            // recycled holders may still show a previous dish's price
            dishHolder.dishPrice.setVisibility(View.GONE);
        }
        dishHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener has been set.
                if (onDishClickListener != null) {
                    onDishClickListener.onClick(dish);
                }
            }
        });
        // Set on every bind so a reused row follows the current editable flag.
        dishHolder.editIcon.setVisibility(isQuantityEditable ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return dishList != null ? dishList.size() : 0;
    }

    static class DishViewHolder extends RecyclerView.ViewHolder {
        private TextView dishName;
        private ImageView editIcon;
        private TextView dishPrice;

        /**
         * Looks up the three row views once per inflated layout.
         */
        public DishViewHolder(@NonNull View itemView) {
            super(itemView);
            editIcon = itemView.findViewById(R.id.edit_icon);
            dishName = itemView.findViewById(R.id.hm3_reservation_dishes_label);
            dishPrice = itemView.findViewById(R.id.hm3_reservation_dishes_price_label);
        }
    }
}
