/*
 * Holds an in-memory list of Chip objects and shows each one as a row with two text fields and a
 * remove button. Callers change the list through addChip, removeChip, setChips and clear, which
 * notify RecyclerView when they change it. The remove button instead deletes its chip directly and
 * reports it to the OnChipRemovedListener. The clickable flag decides at bind time whether the
 * button is shown and wired. Chip texts are always fetched with the adapter's Context.
 */
package com.renvalor.zcontrolslib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.Chip;
import com.renvalor.zcontrolslib.R;

import java.util.ArrayList;
import java.util.List;

public class ChipsRecyclerAdapter extends RecyclerView.Adapter<ChipsRecyclerAdapter.ChipViewHolder> {

    private List<Chip> chips;
    private Context context;
    private OnChipRemovedListener onChipRemovedListener;
    private boolean clickable =true;

    class ChipViewHolder extends RecyclerView.ViewHolder {
        private TextView chipText1;
        private TextView chipText2;
        private View removeChipButton;

        ChipViewHolder(View view){
            super(view);

            // Marks the holder so that RecyclerView does not put it into its recycled pool once it
            // leaves the screen.
            setIsRecyclable(false);

            chipText1 = (TextView) view.findViewById(R.id.chip_text1);
            chipText2 = (TextView) view.findViewById(R.id.chip_text2);

            removeChipButton = view.findViewById(R.id.remove_chip_button);
        }
    }

    public ChipsRecyclerAdapter(Context context){
        super();

        this.context = context;

        chips = new ArrayList<>();
    }

    /**
     * Appends at the end and returns the new position; for example, with two chips the new one
     * lands at index 2. A null chip is ignored and -1 is returned.
     */
    public int addChip(Chip chip){
        if(chip!=null) {
            chips.add(chip);
            int index = chips.size() - 1;
            notifyItemInserted(index);
            return index;
        }
        else{
            return -1;
        }
    }

    /**
     * Finds the first chip whose two texts equal those of chipToRemove, with two nulls counting as
     * equal, and removes only that one; object identity is not compared. The OnChipRemovedListener
     * is not called on this path.
     */
    public boolean removeChip(Chip chipToRemove){
        if(chipToRemove!=null) {
            for (int i = 0; i < chips.size(); i++) {
                Chip chip = chips.get(i);

                if (
                        ((chip.getChipText1(context) == null) && (chipToRemove.getChipText1(context) == null)) ||
                                (chip.getChipText1(context) != null && chip.getChipText1(context).equals(chipToRemove.getChipText1(context)))
                ) {
                    if (
                            ((chip.getChipText2(context) == null) && (chipToRemove.getChipText2(context) == null)) ||
                                    (chip.getChipText2(context) != null && chip.getChipText2(context).equals(chipToRemove.getChipText2(context)))
                    ) {
                        chips.remove(i);

                        notifyDataSetChanged();

                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void setChips(List<? extends Chip> newChips){
        chips.clear();
        // The elements are copied into the adapter's own list, so later changes to newChips are
        // not seen; newChips must not be null.
        chips.addAll(newChips);

        notifyDataSetChanged();
    }

    public void clear(){
        chips.clear();

        notifyDataSetChanged();
    }

    public void setOnChipRemovedListener(OnChipRemovedListener l){
        onChipRemovedListener = l;
    }

    @Override
    public ChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_chip, parent, false);

        return new ChipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChipViewHolder holder, int position) {
        final Chip chip = chips.get(position);

        holder.chipText1.setText(chip.getChipText1(context));
        holder.chipText2.setText(chip.getChipText2(context));

        if(clickable) {
            holder.removeChipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // List.remove(Object) drops the first element equal to the chip captured at
                    // bind time; the listener is told before every row is redrawn.
                    chips.remove(chip);

                    if (onChipRemovedListener != null) {
                        onChipRemovedListener.onChipRemoved(chip);
                    }
                    notifyDataSetChanged();
                }
            });
            holder.removeChipButton.setVisibility(View.VISIBLE);
        }
        else{
            holder.removeChipButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return chips!=null?chips.size():0;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the current list.
     */
    public Chip getItemAt(int index){
        return chips.get(index);
    }

    public void setClickable(boolean clickable){
        this.clickable = clickable;
        // Every row is rebound so that the remove buttons are shown or hidden to match the new
        // flag.
        notifyDataSetChanged();
    }

    public interface OnChipRemovedListener {
        void onChipRemoved(Chip chip);
    }
}
