/*
 * Flattens the transaction's dish types and dishes into one list where each type header is
 * followed by its dishes, bound with two row layouts. refreshData numbers the rows and stores them
 * in two maps keyed by position; getItemViewType, onBindViewHolder, getItemCount and the position
 * lookups all read those maps. setTransaction must be called first, since refreshData reads the
 * transaction. Dish taps go to OnDishClickListener either directly or from the add-to-cart action
 * of a dish info bottom sheet.
 */
package com.renvalor.hruilib.HM3.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HM3.IHM3Dish;
import com.renvalor.hrinterfaces.HM3.IHM3Type;
import com.renvalor.hrobjects.HM3.workobjects.HM3Transaction;
import com.renvalor.hruilib.HM3.fragments.HM3DishInfoBottomSheetDialogFragment;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.HashMap;
import java.util.Map;

public class HM3ReservationSelectDishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position to dish, for dish rows only; its keys never clash with the types keys because
     * refreshData draws both from one counter.
     */
    private HashMap<Integer, IHM3Dish> dishes = new HashMap<>();
    /**
     * Position to type header; together with dishes its keys cover 0 to getItemCount minus one
     * with no gaps.
     */
    private HashMap<Integer, IHM3Type> types = new HashMap<>();
    private HM3Transaction transaction;
    private static final String INFO_DIALOG_FRAGMENT = "infoDialogFragment";

    private OnDishClickListener onDishClickListener;
    private static final int VIEW_TYPE_DISH_TYPE = 0;
    private static final int VIEW_TYPE_DISH = 1;

    @Override
    public int getItemViewType(int position) {
        // Any position that is not a header is treated as a dish.
        return types.containsKey(position) ? VIEW_TYPE_DISH_TYPE : VIEW_TYPE_DISH;
    }

    public interface OnDishClickListener {
        void onDishClick(View itemView, IHM3Dish dish);
    }

    public void setOnDishClickListener(OnDishClickListener onDishClickListener) {
        this.onDishClickListener = onDishClickListener;
    }

    public void setTransaction(HM3Transaction transaction) {
        this.transaction = transaction;
        refreshData();
    }

    /**
     * Example: type A with dishes a1 and a2, then type B with b1, gives A=0, a1=1, a2=2, B=3,
     * b1=4, so getItemCount returns 5. Both maps are cleared first so no old position survives a
     * rebuild.
     */
    private void refreshData() {
        dishes.clear();
        types.clear();
        int index = 0;
        for (IHM3Type type : transaction.getTypes(true)) {
            types.put(index++, type);
            for (IHM3Dish dish : transaction.getDishes(type, true)) {
                dishes.put(index++, dish);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Ignores the argument and recomputes the positions of all rows from the transaction.
     */
    public void updateChangedItem(IHM3Dish changedItem) {
        refreshData();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than a dish gets the header layout.
        if (viewType == VIEW_TYPE_DISH) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hm3_reservation_select_dish_item, parent, false);
            return new DishViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hm3_reservation_select_dish_type_item, parent, false);
        return new DishTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_DISH_TYPE:
                IHM3Type type = types.get(position);
                // A position missing from the map is left unbound.
                if (type != null) {
                    DishTypeViewHolder viewHolder = (DishTypeViewHolder) holder;
                    viewHolder.dishTypeView.setText(type.getItemViewTitle(context));
                }
                break;
            case VIEW_TYPE_DISH:
                final IHM3Dish dish = dishes.get(position);
                if (dish != null) {
                    DishViewHolder viewHolderDish = (DishViewHolder) holder;
                    viewHolderDish.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Row taps call the listener directly, so it must be set before a dish
                            // row is tapped.
                            onDishClickListener.onDishClick(viewHolderDish.itemView, dish);
                        }
                    });
                    viewHolderDish.nameView.setText(dish.getItemViewShortTitle(context));
                    // Names of dishes without info get a minimum of two lines; those with info get
                    // one.
                    viewHolderDish.nameView.setMinLines(dish.hasInfos() ? 1 : 2);
                    viewHolderDish.amountView.setVisibility(dish.hasAmount() ? View.VISIBLE : View.GONE);
                    viewHolderDish.amountView.setText(dish.getFormattedPrice(context));
                    viewHolderDish.dishInfo.setVisibility(dish.hasInfos() ? View.VISIBLE : View.GONE);
                    // setPaintFlags replaces all paint flags with underline alone.
                    viewHolderDish.dishInfoText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    viewHolderDish.dishInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a bottom sheet for this dish; its add-to-cart forwards to the
                            // same listener as a row tap and then closes the sheet, and with no
                            // listener set the sheet stays open.
                            HM3DishInfoBottomSheetDialogFragment bottomDialogFragment =
                                    new HM3DishInfoBottomSheetDialogFragment();
                            bottomDialogFragment.setDish(dish);
                            bottomDialogFragment.setOnAddToCartListener(new HM3DishInfoBottomSheetDialogFragment.OnAddToCartListener() {
                                @Override
                                public void onClick() {
                                    if (onDishClickListener != null) {
                                        onDishClickListener.onDishClick(viewHolderDish.itemView, dish);
                                        bottomDialogFragment.dismiss();
                                    }
                                }
                            });
                            // Shown through the FragmentActivity resolved from the row's context,
                            // under a fixed tag.
                            bottomDialogFragment.show(
                                    HostActivityResolver.getFragmentActivityOrThrow(context, getClass()).getSupportFragmentManager(),
                                    INFO_DIALOG_FRAGMENT
                            );
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Headers plus dishes gives the total row count because every position sits in exactly one
        // map.
        return types.size() + dishes.size();
    }

    /**
     * Linear scan returning the position of a header whose type equals the argument, or -1 when
     * none does; HashMap iteration has no set order, so among equal types the position returned is
     * not fixed.
     */
    public int getTypePosition(IHM3Type type) {
        for (Map.Entry<Integer, IHM3Type> entry : types.entrySet()) {
            if (type.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /**
     * Same scan over dish rows with -1 when absent; a dish that appears under two types matches
     * whichever entry the HashMap yields first.
     */
    public int getDishPosition(IHM3Dish dish) {
        for (Map.Entry<Integer, IHM3Dish> entry : dishes.entrySet()) {
            if (dish.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /**
     * For a dish row this returns the dish's own type, not the header above it; positions in
     * neither map return null.
     */
    public IHM3Type getDishTypeAtPosition(int position) {
        if (types.containsKey(position)) {
            return types.get(position);
        }
        if (dishes.containsKey(position)) {
            return dishes.get(position).getType();
        }
        return null;
    }

    static class DishViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView amountView;
        View dishInfo;
        TextView dishInfoText;

        public DishViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.hm3_reservation_select_dish_name);
            amountView = itemView.findViewById(R.id.hm3_reservation_select_dish_amount);
            dishInfo = itemView.findViewById(R.id.dish_infos);
            dishInfoText = itemView.findViewById(R.id.text_infos);
        }
    }

    static class DishTypeViewHolder extends RecyclerView.ViewHolder {
        TextView dishTypeView;

        public DishTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            dishTypeView = itemView.findViewById(R.id.hm3_reservation_dish_type);
        }
    }

}
