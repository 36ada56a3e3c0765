/*
 * Shows a bottom sheet where a quantity is raised or lowered in steps of 5 and handed to a
 * listener when confirmed. onCreate inflates the layout and looks up the views. onCreateDialog
 * then calls initialize to fill the texts and wire the buttons, so the views must exist before
 * initialize runs. The three button handlers share the quantity field, and updateQuantity redraws
 * the text and button states after each step. onSaveMemoryData and onRestoreMemoryData carry the
 * title, button label, unit and quantity across recreation.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedBottomSheetDialogFragment;

/**
 * Bottom sheet for stepping a quantity by 5 and confirming it. Call setTitle, setButton and
 * setFieldData before the dialog is created, since their values are copied into the views only
 * once, when the dialog is built. A recreated sheet gets them and the quantity back from the memory
 * bundle, but not the listener.
 */
public class HCFBottomSheetDialogFragment extends ZRetainedBottomSheetDialogFragment {

  /**
   * Keys for the memory bundle; save and restore use the same keys, so a renamed key must change
   * in both places.
   */
  private static final String TITLE_TAG = "title";
  private static final String BUTTON_TAG = "button";
  private static final String MEASURE_UNIT_TAG = "measureUnit";
  private static final String QUANTITY_TAG = "quantity";

  private View view;
  private MaterialButton minusButton;
  private MaterialButton plusButton;
  private MaterialButton updateButton;
  private TextView quantityView;
  private TextView nameView;
  private String title;
  private String button;
  private String measureUnit;
  private int quantity;
  /**
   * When null, a confirm click is ignored by the check in the update handler.
   */
  private OnUpdateClickListener onUpdateClickListener;

  public interface OnUpdateClickListener {
    void onClick(int quantity);
  }

  public void setOnUpdateClick(OnUpdateClickListener listener) {
    onUpdateClickListener = listener;
  }

  public void setTitle(String value) {
    title = value;
  }

  public void setButton(String value) {
    button = value;
  }

  public void setFieldData(int quantity, String measureUnit) {
    this.quantity = quantity;
    this.measureUnit = measureUnit;
  }

  /**
   * Redraws the text as the number, a space and the unit, then sets the buttons. At zero, minus is
   * disabled so the value cannot go lower; above zero, minus and confirm are enabled. Plus is
   * never disabled here.
   */
  private void updateQuantity() {
    quantityView.setText(String.valueOf(quantity).concat(" ").concat(measureUnit));
    if (quantity == 0) {
      minusButton.setEnabled(false);
      plusButton.setEnabled(true);
      updateButton.setEnabled(true);
    } else if (quantity > 0) {
      minusButton.setEnabled(true);
      updateButton.setEnabled(true);
    }
  }

  private void initialize() {
    quantityView.setText(String.valueOf(quantity).concat(" ").concat(measureUnit));
    nameView.setText(title);
    minusButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The step is clamped at zero, so a starting quantity that is not a multiple of 5
            // stops at zero, for example 3 becomes 0.
            if (quantity > 0) {
              quantity = Math.max(0, quantity - 5);
              updateQuantity();
            }
          }
        });
    plusButton.setEnabled(true);
    plusButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            quantity += 5;
            updateQuantity();
          }
        });
    // Minus and confirm start disabled whatever the starting quantity, so confirm works only after
    // at least one step. For example, a start of 10 followed by plus gives 15 and enables both
    // buttons.
    minusButton.setEnabled(false);
    updateButton.setEnabled(false);
    // Uses the label from setButton or from restore, read once when the dialog is built.
    updateButton.setText(button);
    updateButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (onUpdateClickListener != null) {
              onUpdateClickListener.onClick(quantity);
            }
          }
        });
  }

  @Override
  protected void onSaveMemoryData(MemoryBundle bundle) {
    super.onSaveMemoryData(bundle);
    bundle.put(TITLE_TAG, title);
    bundle.put(BUTTON_TAG, button);
    bundle.put(MEASURE_UNIT_TAG, measureUnit);
    bundle.put(QUANTITY_TAG, quantity);
  }

  @Override
  protected void onRestoreMemoryData(MemoryBundle bundle) {
    super.onRestoreMemoryData(bundle);
    title = bundle.get(TITLE_TAG);
    button = bundle.get(BUTTON_TAG);
    measureUnit = bundle.get(MEASURE_UNIT_TAG);
    // Stored as an object and assigned to the int field, so the saved value is unboxed here.
    quantity = bundle.get(QUANTITY_TAG);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Inflated with no parent, because onCreateDialog later attaches it as the dialog content.
    view = LayoutInflater.from(getContext()).inflate(R.layout.hcf_delay_bottom_sheet, null, false);
    quantityView = view.findViewById(R.id.quantity);
    nameView = view.findViewById(R.id.name);
    minusButton = view.findViewById(R.id.edit_minus);
    plusButton = view.findViewById(R.id.edit_plus);
    updateButton = view.findViewById(R.id.edit_confirm_action);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    initialize();
    BottomSheetDialog dialog = new ZBottomSheetDialog(requireContext());
    // Tapping outside the sheet dismisses it without reaching the listener.
    dialog.setCanceledOnTouchOutside(true);

    dialog.setContentView(view);
    return dialog;
  }
}
