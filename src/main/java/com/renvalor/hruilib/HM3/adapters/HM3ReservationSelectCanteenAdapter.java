/*
 * Lists canteens by title and passes the tapped canteen to OnCanteenClickListener. The context
 * used to build titles is taken from the parent in onCreateViewHolder, which RecyclerView runs
 * before a holder is first bound.
 */
package com.renvalor.hruilib.HM3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HM3.IHM3Canteen;
import com.renvalor.hruilib.R;

import java.util.List;

public class HM3ReservationSelectCanteenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<IHM3Canteen> canteensList;
    /**
     * Replaced from the parent on each holder creation and read by onBindViewHolder to build
     * titles.
     */
    private Context context;
    private OnCanteenClickListener onCanteenClickListener;

    public void setCanteensList(List<IHM3Canteen> canteensList) {
        this.canteensList = canteensList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hm3_reservation_select_canteen_item, parent, false);
        return new CanteenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one kind of holder is created, so this cast holds for every row.
        CanteenViewHolder canteenHolder = (CanteenViewHolder) holder;
        final IHM3Canteen canteen = canteensList.get(position);
        // The listener field is read at click time, so it may be set after binding but must be set
        // before a row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCanteenClickListener.onCanteenClick(canteen);
            }
        });
        canteenHolder.canteenName.setText(canteen.getItemViewTitle(context));
    }

    @Override
    public int getItemCount() {
        // Shows no rows until setCanteensList supplies a list; passing null empties it again.
        return canteensList != null ? canteensList.size() : 0;
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter.
     */
    class CanteenViewHolder extends RecyclerView.ViewHolder {
        private TextView canteenName;

        public CanteenViewHolder(View itemView) {
            super(itemView);
            canteenName = itemView.findViewById(R.id.hm3_reservation_select_canteen_name);
        }
    }

    public interface OnCanteenClickListener {
        void onCanteenClick(IHM3Canteen canteen);
    }

    public void setOnCanteenClickListener(OnCanteenClickListener onCanteenClickListener) {
        this.onCanteenClickListener = onCanteenClickListener;
    }
}
