/*
 * Lets the user step one reserved dish's quantity down or up and confirm the new value. onCreate
 * inflates the layout and finds the views, and onCreateDialog then runs initialize, which seeds
 * the pending quantity from the dish and wires the three buttons. Each minus or plus tap changes
 * that pending value and calls updateQuantity, which redraws the number and the button states. The
 * confirm tap hands the pending value to the listener, and the dish is kept across recreation
 * through the memory bundle.
 */
package com.renvalor.hruilib.HM3.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HM3.IHM3Dish;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedBottomSheetDialogFragment;

/**
 * Bottom sheet that edits the quantity of one reserved dish; setDish must be called before the
 * dialog is created, since onCreateDialog reads the dish. A recreated sheet gets the dish back from
 * the memory bundle, but not the listener.
 */
public class HM3BottomSheetDialogFragment extends ZRetainedBottomSheetDialogFragment {

    private static final String DISH_TAG = "dish";

    private View view;
    private TextView dishQuantityView;
    private TextView dishNameView;
    private MaterialButton minusButton;
    private MaterialButton plusButton;
    private MaterialButton updateButton;

    private IHM3Dish dish;
    /**
     * Pending quantity shown in the sheet; it starts at the dish's quantity and the minus guard
     * keeps it from going below 0.
     */
    private int newQuantity;

    private OnUpdateClickListener onUpdateClickListener;

    public interface OnUpdateClickListener {
        void onClick(int newQuantity);
    }

    public void setOnUpdateClick(OnUpdateClickListener listener) {
        this.onUpdateClickListener = listener;
    }

    public void setDish(IHM3Dish dish) {
        this.dish = dish;
    }

    /**
     * Redraws after every tap. Example with a dish of quantity 2: minus gives 1, which enables a
     * blue confirm button; plus back to 2 leaves confirm disabled and grey; minus twice gives 0,
     * which turns confirm into an enabled red "remove" button and disables minus.
     */
    private void updateQuantity() {
        dishQuantityView.setText(String.valueOf(newQuantity));

        if (newQuantity == 0) {
            minusButton.setEnabled(false);
            plusButton.setEnabled(true);
            updateButton.setEnabled(true);

            updateButton.setText(R.string.hm3_remove_dish);
            updateButton.setBackgroundColor(getResources().getColor(R.color.color_theme_red));
        } else if (newQuantity > 0) {
            minusButton.setEnabled(true);
            updateButton.setEnabled(false);

            updateButton.setText(R.string.hm3_update_reservation);
            updateButton.setBackgroundColor(getResources().getColor(R.color.color_action_disabled));

            // Without a quantity the dish can't be increased, so plus stays off. When the value
            // equals the original, confirm stays disabled and plus keeps its previous state.
            if (!dish.hasQuantity()) {
                plusButton.setEnabled(false);
            } else if (newQuantity != dish.getQuantity()) {
                plusButton.setEnabled(true);
                updateButton.setEnabled(true);
                updateButton.setBackgroundColor(getResources().getColor(R.color.color_theme_blue));
            }
        }
    }

    /**
     * Needs the views found in onCreate and a non-null dish, so it runs from onCreateDialog and
     * not earlier.
     */
    private void initialize() {
        newQuantity = dish.getQuantity();

        dishQuantityView.setText(String.valueOf(newQuantity));
        dishNameView.setText(dish.getItemViewShortTitle(requireContext()));

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against going negative even if a tap arrives while minus is still
                // enabled.
                if (newQuantity > 0) {
                    newQuantity--;
                    updateQuantity();
                }
            }
        });

        // Plus starts usable only for dishes that report a quantity.
        plusButton.setEnabled(dish.hasQuantity());
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newQuantity++;
                updateQuantity();
            }
        });

        // Confirm starts disabled because the pending value still equals the current quantity.
        updateButton.setEnabled(false);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A recreated sheet has no listener, so the tap then does nothing.
                if (onUpdateClickListener != null) {
                    onUpdateClickListener.onClick(newQuantity);
                }

            }
        });
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        // Only the dish is saved; the pending quantity is reseeded from it in initialize.
        bundle.put(DISH_TAG, dish);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        dish = bundle.get(DISH_TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored after its memory bundle was lost with the process, the sheet has no dish to
        // edit, so it closes without creating its dialog.
        if (dish == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }

        // Inflated without a parent because the dialog becomes its container through
        // setContentView.
        view = LayoutInflater.from(getContext()).inflate(R.layout.hm3_dish_quantity_edit_bottom_sheet, null, false);
        dishQuantityView = view.findViewById(R.id.dish_quantity);
        dishNameView = view.findViewById(R.id.dish_name);
        minusButton = view.findViewById(R.id.edit_minus);
        plusButton = view.findViewById(R.id.edit_plus);
        updateButton = view.findViewById(R.id.edit_confirm_action);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Buttons get their listeners and starting states before the view is placed in the dialog.
        initialize();

        BottomSheetDialog dialog = new ZBottomSheetDialog(requireContext());
        // A tap outside the sheet cancels it without reporting any quantity.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }
}
