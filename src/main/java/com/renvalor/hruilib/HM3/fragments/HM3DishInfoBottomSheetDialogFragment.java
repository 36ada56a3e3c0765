/*
 * Shows a dish's details in a bottom sheet with an add-to-cart button and a close button. onCreate
 * inflates the layout and finds the views. onCreateDialog then runs initialize, which fills them
 * from the dish and wires the two buttons before the view goes into a dialog that opens expanded.
 * Only the dish is kept in the memory bundle, so the listener must be set again by whoever shows
 * the sheet.
 */
package com.renvalor.hruilib.HM3.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HM3.IHM3Dish;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedBottomSheetDialogFragment;
import com.renvalor.zcontrolslib.utlis.ZMarkdown;

/**
 * Read-only sheet showing a dish's notes, ingredients and calories with an add-to-cart action;
 * setDish must be called before the dialog is created. A recreated sheet gets the dish back from
 * the memory bundle, but not the listener.
 */
public class HM3DishInfoBottomSheetDialogFragment extends ZRetainedBottomSheetDialogFragment {

    private static final String DISH_TAG = "dish";

    private View view;

    private IHM3Dish dish;

    private TextView textNotes;
    private TextView textIngredients;
    private TextView textCalories;
    private TextView textDishName;

    private SectionView sectionIngredients;
    private SectionView sectionCalories;

    private MaterialButton addToCart;
    private ImageView dismissButton;
    private OnAddToCartListener listener;

    public interface OnAddToCartListener {
        void onClick();
    }

    public void setOnAddToCartListener(OnAddToCartListener listener) {
        this.listener = listener;
    }

    public void setDish(IHM3Dish dish) {
        this.dish = dish;
    }

    /**
     * Reads the dish set through setDish or restored from the memory bundle, and uses the views
     * found in onCreate.
     */
    private void initialize() {
        textDishName.setText(dish.getItemViewShortTitle(getContext()));
        // Each part is hidden when the dish reports it has none; the matching text below is still
        // set either way.
        textNotes.setVisibility(dish.hasNotes() ? View.VISIBLE : View.GONE);
        sectionIngredients.setVisibility(dish.hasIngredients() ? View.VISIBLE : View.GONE);
        sectionCalories.setVisibility(dish.hasCalories() ? View.VISIBLE : View.GONE);

        // Notes go through the markdown helper instead of plain setText, so formatting in the
        // notes text is rendered in the view.
        ZMarkdown.parseMarkdown(getContext(), textNotes, dish.getNotes());
        textIngredients.setText(dish.getIngredients());
        // Calories are shown as the bare number from getCalories.
        textCalories.setText(String.valueOf(dish.getCalories()));

        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, as in a recreated sheet, the tap does nothing.
                if (listener != null)
                    listener.onClick();
            }
        });

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the sheet without calling the add-to-cart listener.
                dismiss();
            }
        });
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        // Saves the dish so onRestoreMemoryData can give it back before onCreate checks it.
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
        // show, so it closes without creating its dialog.
        if (dish == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }

        // Inflated with no parent; the dialog hosts it through setContentView.
        view = LayoutInflater.from(getContext()).inflate(R.layout.hm3_dish_infos_bottom_sheet, null, false);
        textDishName = view.findViewById(R.id.dish_name);
        textNotes = view.findViewById(R.id.notes);
        sectionIngredients = view.findViewById(R.id.section_ingredients);
        textIngredients = view.findViewById(R.id.ingredients);
        sectionCalories = view.findViewById(R.id.section_calories);
        textCalories = view.findViewById(R.id.calories);
        addToCart = view.findViewById(R.id.add_to_cart);
        dismissButton = view.findViewById(R.id.dismiss_button);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        initialize();

        ZBottomSheetDialog dialog = new ZBottomSheetDialog(requireContext());
        // Opens fully expanded, so every visible section shows without dragging the sheet up.
        dialog.setInitialState(ZBottomSheetDialog.INITIAL_STATE_EXPANDED);
        // A tap outside dismisses the sheet, like the close button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }
}
