/*
 * A panel for entering production quantities. The user steps through employee, tuple, quantity and
 * date selections held in a data set, then types a value on a num pad for that combination. Each
 * selector arrow first validates the pending value, then moves the data set, refocuses the value
 * field, notifies the selection listener and calls refresh. Refresh rebuilds the labels and picks
 * the working item: the item already at the selection, or a new one built by the data set. It also
 * enables the input based on locks and permissions. Pressing enter on the num pad writes the value
 * into the working item, adds or updates it, can save, notifies the item listener and refreshes
 * again. setConfig, setDataSet and setRequest must run before the selectors are used, because most
 * handlers dereference those fields without checks.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputQuantitiesDataSet;
import com.renvalor.zcontrolslib.views.NumPadView;

public class TeamworkQuantitiesInputPanel extends TeamworkInputPanel  {

  /**
   * Called after a selector move with the data set's current quantity, employee and date.
   * tupleChanged is true for tuple moves, and for quantity moves only in ByQuantityEmp mode.
   */
  public interface OnSelectionChangedListener {
    void onSelectionChanged(HRCompanyProductionQuantity selectedQuantity, HRRequestEmployeeDetailTMW selectedEmployee, IHRDate selectedDate, boolean tupleChanged);
  }

  /**
   * Called after each add, update or delete, with the working item and the data set's current
   * quantity, employee and date.
   */
  public interface OnItemChangedListener {
    void onItemChanged(HRProductionQuantityItemData2 item, HRCompanyProductionQuantity quantity, HRRequestEmployeeDetailTMW employee, IHRDate date);
  }

  /**
   * Receives the config's allow-new-works and allow-relations flags when the add-tuple button is
   * pressed.
   */
  public interface OnAddProcessListener {
    void onAddProcess(boolean allowAddNewWorks, boolean allowAddRelation);
  }

  /**
   * These action codes select the branch of the switch in triggerWorkingItemChanged.
   */
  private static final int WORKING_ITEM_ACTION_ADD = 0;
  private static final int WORKING_ITEM_ACTION_UPDATE = 1;
  private static final int WORKING_ITEM_ACTION_DELETE = 2;

  private OnSelectionChangedListener onSelectionChangedListener;
  private OnItemChangedListener onItemChangedListener;
  private OnAddProcessListener onAddProcessListener;

  private HRRequestTMW_Diary request;
  private TeamworkInputQuantitiesDataSet dataSet;
  private HRCompanyConfigTMW companyConfig;

  private TextView closePanel;
  private TextView employeeSelector;
  private TextView tupleSelector;
  private TextView quantitySelector;
  private TextView dateSelector;
  private EditText quantityValueSelector;
  private View deleteItemData;
  private TeamworkQuantityNumPadView numPadView;
  private TextView addTupleView;

  /**
   * Set true by setFocus, and held true around the enableView calls in updateFromSelections. Its
   * value is passed to the num pad whenever the value field gains focus.
   */
  private boolean focusForced;
  /**
   * isAdjustable becomes true when the value field gains focus with text. tryToValidate only hands
   * text to the num pad while it is set. Enter, close and tryToValidate clear all three flags, and
   * isSomethingAdjustable reports whether any is set.
   */
  private boolean isAdjustable = false;
  private boolean isFromAdjustable = false;
  private boolean isToAdjustable = false;
  private boolean alreadySaved = false;
  private boolean askToSave;
  /**
   * True when no item exists at the current selection, so workingItem is a new item. It makes
   * enter add rather than update, and it stops tryToValidate from deleting on empty text.
   */
  private boolean isAddingItem;
  /**
   * Captured from the tuple being left, before validation and the move run.
   */
  private IHRTimesheetItemData.ItemKind previousItemKind;
  /**
   * The item the value field edits, replaced on every updateFromSelections.
   */
  private HRProductionQuantityItemData2 workingItem;

  private boolean isAvailable = true;

  private static final String GRIDEMPLOYEE = "gridEmployee";
  private static final String TUPLE = "tupleSwitch";
  private static final String EMPLOYEE = "employeeSwitch";

  public TeamworkQuantitiesInputPanel(Context context) {
    super(context);
    init(context, null);
  }

  public TeamworkQuantitiesInputPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public TeamworkQuantitiesInputPanel(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
    this.onSelectionChangedListener = listener;
  }

  public void setOnItemChangedListener(OnItemChangedListener listener) {
    this.onItemChangedListener = listener;
  }

  public void setOnAddProcessListener(OnAddProcessListener onAddProcessListener) {
    this.onAddProcessListener = onAddProcessListener;
  }

  /**
   * A null config leaves both visibilities as laid out. The employee selector and its label show
   * only in ByQuantityEmp mode.
   */
  public void setConfig(HRCompanyConfigTMW companyConfig) {
    this.companyConfig = companyConfig;

    if (companyConfig != null) {
      boolean isEmployee = (companyConfig.getQuantityMode() == IHRCompanyConfigTMW.QuantityMode.ByQuantityEmp);
      findViewById(R.id.employee_selector).setVisibility(isEmployee ? View.VISIBLE : View.GONE);

      // Also hide the employee label
      View exportLabel = findViewById(R.id.employee_selector_label);
      if (exportLabel != null)  {
        exportLabel.setVisibility(isEmployee ? View.VISIBLE : View.GONE);
      }

      // The add button hides only when both flags are false. For example, allowNewWorks false with
      // allowRelations true leaves it visible.
      addTupleView.setVisibility(!companyConfig.getAllowNewWorks() && !companyConfig.getAllowRelations() ? View.GONE : View.VISIBLE);
    }
  }

  public void setDataSet(TeamworkInputQuantitiesDataSet dataSet) {
    this.dataSet = dataSet;
  }

  public void setRequest(HRRequestTMW_Diary request) {
    this.request = request;
  }

  /**
   * Inflates the layout into this view and wires every selector, button, text watcher and num pad
   * callback. Each selector layout reuses the ids object_selector, selector_next and
   * selector_previous.
   */
  private void init(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.layout_teamwork_quantities_input_panel, this, true);

    // Close button
    closePanel = (TextView)findViewById(R.id.close_panel_button);
    closePanel.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The flags are cleared only when a close listener is registered. Nothing is validated
        // here.
        if (onCloseRequestedListener != null) {
          onCloseRequestedListener.onCloseRequested();
          // Any pending change must be discarded
          isAdjustable = false;
          isFromAdjustable = false;
          isToAdjustable = false;
        }
      }
    });

    // Employee selector
    View employeeSelectorView = findViewById(R.id.employee_selector);
    employeeSelector = ((TextView)employeeSelectorView.findViewById(R.id.object_selector));
    employeeSelectorView.findViewById(R.id.selector_next).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        tryToValidate();
        // A false return means the data set did not move, so focus, notification and refresh are
        // skipped.
        if (dataSet.moveToNextEmployee()) {
          setFocus();
          // The tryToValidate inside triggerSelectionChanged runs after the move but before
          // refresh, so it still sees the old field text and the old isAddingItem.
          triggerSelectionChanged(false);
          refresh();
        }
      }
    });
    employeeSelectorView.findViewById(R.id.selector_previous).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        tryToValidate();
        if (dataSet.moveToPreviousEmployee()) {
          setFocus();
          triggerSelectionChanged(false);
          refresh();
        }
      }
    });

    // Tuple-panel: tuple selector
    View tupleSelectorView = findViewById(R.id.tuple_selector);
    tupleSelector = ((TextView)tupleSelectorView.findViewById(R.id.object_selector));
    tupleSelectorView.findViewById(R.id.selector_next).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Unlike the other selectors, the tuple arrows do nothing while there is no data set or no
        // current tuple.
        if (dataSet != null && dataSet.getCurrentTuple() != null) {
          previousItemKind = dataSet.getCurrentTuple().getItemKind();
          tryToValidate();
          if (dataSet.moveToNextTuple()) {
            setFocus();
            // True tells the listener that the tuple itself changed.
            triggerSelectionChanged(true);
            refresh();
          }
        }
      }
    });
    tupleSelectorView.findViewById(R.id.selector_previous).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (dataSet != null && dataSet.getCurrentTuple() != null) {
          previousItemKind = dataSet.getCurrentTuple().getItemKind();
          tryToValidate();
          if  (dataSet.moveToPreviousTuple()){
            setFocus();
            triggerSelectionChanged(true);
            refresh();
          }
        }
      }
    });

    // tuple-panel: quantity selector
    View quantitySelectorView = findViewById(R.id.quantity_selector);
    quantitySelector = ((TextView)quantitySelectorView.findViewById(R.id.object_selector));
    quantitySelectorView.findViewById(R.id.selector_next).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        tryToValidate();
        if (dataSet.moveToNextQuantity()) {
          setFocus();
          // A quantity move counts as a tuple change only in ByQuantityEmp mode. companyConfig
          // must be non-null here.
          triggerSelectionChanged(companyConfig.getQuantityMode() == IHRCompanyConfigTMW.QuantityMode.ByQuantityEmp);
          refresh();
        }
      }
    });
    quantitySelectorView.findViewById(R.id.selector_previous).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        tryToValidate();
        if (dataSet.moveToPreviousQuantity()) {
          setFocus();
          triggerSelectionChanged(companyConfig.getQuantityMode() == IHRCompanyConfigTMW.QuantityMode.ByQuantityEmp);
          refresh();
        }
      }
    });

    // tuple-panel: date selector
    View dateSelectorView = findViewById(R.id.date_selector);
    dateSelector = ((TextView)dateSelectorView.findViewById(R.id.object_selector));
    dateSelectorView.findViewById(R.id.selector_next).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        tryToValidate();
        if (dataSet.moveToNextDate()) {
          setFocus();
          triggerSelectionChanged(false);
          refresh();
        }
      }
    });
    dateSelectorView.findViewById(R.id.selector_previous).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        tryToValidate();
        if (dataSet.moveToPreviousDate()) {
          setFocus();
          triggerSelectionChanged(false);
          refresh();
        }
      }
    });

    // add a tuple
    addTupleView = (TextView)findViewById(R.id.add_tuple_button_view);
    addTupleView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onAddProcessListener != null) {
          // companyConfig must be set before this button is pressed.
          onAddProcessListener.onAddProcess(companyConfig.getAllowNewWorks(), companyConfig.getAllowRelations());
        }
      }
    });

    // Quantity value
    quantityValueSelector = (EditText) findViewById(R.id.quantity_value_selector);
    // Values are entered only through the num pad. From API 21 the soft keyboard is suppressed on
    // focus; older versions get a null input type instead.
    disableKeyboardEditText(quantityValueSelector);
    quantityValueSelector.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
          // Binds the num pad to this field. focusForced tells it whether the focus came from
          // setFocus or from the view re-enabling.
          numPadView.setInputEditText(quantityValueSelector, focusForced);
          if(quantityValueSelector.getText() != null) {
            numPadView.triggerValidation(false);
            // Marks the shown value as pending, so the next tryToValidate hands it to the num pad.
            isAdjustable=true;
          }
        }
        else if (focusForced) {

        }
      }
    });

    quantityValueSelector.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
        // The tag is reset before every text change and set to the changed string after it, so any
        // edit, including setText in loadSelectorsFromWorkingItem, leaves it marked changed.
        quantityValueSelector.setTag(getContext().getString(R.string.default_txt));
      }

      @Override
      public void afterTextChanged(Editable editable) {
        quantityValueSelector.setTag(getContext().getString(R.string.changed));
      }
    });

    // Delete the current item
    deleteItemData = findViewById(R.id.delete_item_view);
    deleteItemData.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Deletes the item at the current selection, then refreshes via triggerWorkingItemChanged
        // and refocuses the field.
        triggerWorkingItemChanged(WORKING_ITEM_ACTION_DELETE);
        setFocus();
      }
    });

    // Numpad
    numPadView = (TeamworkQuantityNumPadView)findViewById(R.id.quantity_set_numpad);
    numPadView.setOnValidTextInputListener(new NumPadView.OnValidTextInputListener() {
      @Override
      public void onValidTextInput(EditText input, CharSequence text, Boolean isEnterPressed) {
        // Only enter commits. A comma is read as the decimal separator, so "2,5" stores 2.5. A
        // parse failure is logged, and the field is then reloaded from the unchanged item.
        if (isEnterPressed) {
          String quantityString = text.toString();
          try {
            workingItem.setQuantityValue(Double.valueOf(quantityString.replace(",", ".")));
            triggerWorkingItemChanged(isAddingItem ? WORKING_ITEM_ACTION_ADD : WORKING_ITEM_ACTION_UPDATE);
          }
          catch (Exception exception){
            Logger.Log(exception);
          }
          isAdjustable = false;
          isFromAdjustable = false;
          isToAdjustable = false;

          // Reloads the field from the working item, showing its formatted value, or blank when
          // the value is zero or less.
          loadSelectorsFromWorkingItem();
          refresh();
        }
      }
    });
    numPadView.setOnInvalidTextInputListener(new NumPadView.OnInvalidTextInputListener() {
      @Override
      public void onInvalidTextInput(EditText input, CharSequence text) {
        if (workingItem != null) {
          // For a new item the value is reset to 0, so the reload clears the field. An existing
          // item just shows its stored value again.
          if (isAddingItem) {
            workingItem.setQuantityValue(0.0);
          }
          loadSelectorsFromWorkingItem();
        }
      }
    });
  }

  /**
   * Validates any pending value before the listener is told of the new selection. The selector
   * handlers validate before moving the data set, so that validation and any resulting delete
   * act on the position that was edited.
   */
  public void triggerSelectionChanged(boolean tupleChanged) {
    tryToValidate();
    if (onSelectionChangedListener != null) {
      onSelectionChangedListener.onSelectionChanged(dataSet.getCurrentQuantity(), dataSet.getCurrentEmployee(), dataSet.getCurrentDate(), tupleChanged);
    }
  }

  /**
   * Each label updates only when the data set has that selection; otherwise it keeps its previous
   * text.
   */
  private void updateFromSelections() {
    if (dataSet != null) {
      // update labels
      if (dataSet.hasCurrentEmployee()) {
        employeeSelector.setText(dataSet.getCurrentEmployee().getSbjInfo().getFriendlyFullName(getContext()));
      }
      if (dataSet.hasCurrentTuple()) {
        tupleSelector.setText(dataSet.getCurrentTuple().toStringNoMainEntity(request.getEntityTypeId(), " - "));
      }
      if (dataSet.hasCurrentQuantity()) {
        quantitySelector.setText(dataSet.getCurrentQuantity().getDescription());
        // The num pad's decimal count follows the selected quantity.
        numPadView.setNumberOfDecimals(dataSet.getCurrentQuantity().getNumberOfDecimals());
      }
      if (dataSet.hasCurrentDate()) {
        dateSelector.setText(dataSet.getCurrentDate().toShortString());
      }

      // Without a current employee, editing depends only on the quantity mode
      boolean isEditMode = companyConfig.getQuantityMode() == IHRCompanyConfigTMW.QuantityMode.ByQuantity;

      // Select the working item between an existing one or a new one
      boolean isItemSelected = dataSet.hasItemOnSelection();
      isAddingItem = !isItemSelected;
      boolean canEdit;
      if (isItemSelected) {
        workingItem = dataSet.getSelectedItem();
        // An existing item is editable if it may be updated or deleted; a new item only if it may
        // be inserted. A null factory result makes canEdit false.
        canEdit = workingItem != null && (workingItem.canUpdate(request) || workingItem.canDelete(request));
      } else {
        workingItem = dataSet.factoryNewOnCurrentSelection(null, request);
        canEdit = workingItem != null && workingItem.canInsert(request);
      }

      if (dataSet.hasCurrentEmployee()) {
        // Editing with an employee needs the employee locked, not by another user, and canEdit.
        // For example, locked true, locked by another false and canInsert false gives false.
        isEditMode = !dataSet.getCurrentEmployee().isLockedByAnotherUser() &&
                dataSet.getCurrentEmployee().isLocked() && canEdit;
        // Held true so any focus change raised while re-enabling reaches the num pad as forced.
        focusForced = true;
        enableView(quantityValueSelector, isEditMode,true);
        enableView(deleteItemData, isEditMode,false);
        focusForced = false;
      }
      // This overrides the delete enabling above, since delete needs an existing item. Without an
      // employee, the value field keeps its previous state, and delete is enabled only in
      // ByQuantity mode with an item selected.
      enableView(deleteItemData, isEditMode && isItemSelected, false);

      loadSelectorsFromWorkingItem();
    }
  }

  /**
   * With a null working item the field text is left as it is. With no data set it is cleared.
   */
  private void loadSelectorsFromWorkingItem() {
    if (dataSet != null) {
      if (workingItem != null) {
        if (workingItem.getQuantityValue()>0) {
          quantityValueSelector.setText(workingItem.getFormattedValue());
        } else {
          quantityValueSelector.setText(null);
        }
      }
    } else {
      quantityValueSelector.setText(null);
    }
  }

  /**
   * Applies the action to the data set, optionally saves, notifies the item listener, shows a
   * toast and refreshes, in that order.
   */
  private void triggerWorkingItemChanged(int action) {

    int resourceString = 0;

    switch(action) {
      case WORKING_ITEM_ACTION_ADD:
        dataSet.addNewItemOnCurrentSelection(workingItem);
        resourceString = R.string.teamwork_quantity_added_message;
        // alreadySaved is cleared only when the field was edited and its number differs from the
        // item's stored value.
        if(quantityValueSelector.getTag().equals(getContext().getString(R.string.changed)) && !isQuantitySame())
          alreadySaved = false;
        break;
      case WORKING_ITEM_ACTION_UPDATE:
        dataSet.marksCurrentItemAsChanged();
        // An update shows its toast only when the field text differs from the stored value.
        if(!isQuantitySame())
          resourceString = R.string.teamwork_quantity_updated_message;
        break;
      case WORKING_ITEM_ACTION_DELETE:
        alreadySaved = false;
        dataSet.deleteCurrentSelection();
        resourceString = R.string.teamwork_quantity_deleted_message;
        break;
    }
    // When setAskToSave(true) was called, the data set saves after every change.
    if (askToSave) {
      dataSet.saveData(new errorInfo());
    }

    if (onItemChangedListener != null) {
      onItemChangedListener.onItemChanged(workingItem, dataSet.getCurrentQuantity() , dataSet.getCurrentEmployee(), dataSet.getCurrentDate());
    }


    // A zero resource means no toast, which is the case for an update with an unchanged value.
    if(resourceString != 0) {
      Toast.makeText(getContext(), resourceString, Toast.LENGTH_LONG).show();
    }

    // Refreshing rebuilds the working item. After a delete, for example, a new unsaved item
    // replaces the removed one.
    updateFromSelections();
  }

  /**
   * Makes the field focusable, then posts the focus cycle through a Handler on the current
   * thread's looper. Clearing before requesting makes the focus listener fire even when the field
   * already had focus. The keyboard is shown and then hidden, so it ends hidden while the num pad
   * is used.
   */
  public void setFocus() {
    focusForced = true;
    quantityValueSelector.setFocusable(true);
    quantityValueSelector.setFocusableInTouchMode(true);
    (new Handler()).post(new Runnable() {
      @Override
      public void run() {
        quantityValueSelector.clearFocus();
        quantityValueSelector.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(quantityValueSelector, InputMethodManager.SHOW_IMPLICIT);
        imm.hideSoftInputFromWindow(quantityValueSelector.getWindowToken(), 0);
      }
    });
  }

  private static void disableKeyboardEditText(EditText editText) {
    if (Build.VERSION.SDK_INT >= 21) {
      editText.setShowSoftInputOnFocus(false);
    } else {
      editText.setRawInputType(InputType.TYPE_NULL);
    }
  }

  /**
   * Touch-mode focus is allowed only when both flags are true. For example, enableView(delete,
   * true, false) gives enabled and focusable, but not focusable in touch mode.
   */
  private static void enableView(View view, boolean enable, boolean setFocus) {
    view.setEnabled(enable);
    view.setFocusable(enable);
    view.setFocusableInTouchMode(enable && setFocus);
  }


  public void refresh() {
    updateFromSelections();
  }


  public void tryToValidate() {
    // A pending non-empty value is validated; an existing item whose value was cleared is deleted
    if (!StringUtilities.isEmpty(quantityValueSelector.getText().toString())) {
      // Text such as "3" goes to the num pad only if focus marked it pending; otherwise non-empty
      // text is left alone.
      if (isAdjustable) {
        numPadView.triggerValidation(quantityValueSelector.getText(), true);
      }
    } else if(!isAddingItem) {
      triggerWorkingItemChanged(WORKING_ITEM_ACTION_DELETE);
    }
    // Always cleared, whichever branch ran.
    isAdjustable = false;
    isFromAdjustable = false;
    isToAdjustable = false;
  }

  /**
   * Read in triggerWorkingItemChanged to decide whether to save after each change.
   */
  public void setAskToSave(boolean askToSave) {
    this.askToSave = askToSave;
  }

  /**
   * True while any pending-edit flag is set.
   */
  public boolean isSomethingAdjustable() {
    return isAdjustable || isFromAdjustable || isToAdjustable;
  }

  private boolean isQuantitySame() {
    // Compares the item's value with the parsed field text, reading a comma as the decimal point,
    // so "2,50" matches 2.5. It returns false when there is no working item, and the field text
    // must parse as a number.
    return workingItem != null && workingItem.getQuantityValue() == Double.valueOf(quantityValueSelector.getText().toString().replace(",", "."));
  }

  public void askToSaveDialog(String fieldToFocus){}
  private void switchTuple(String field) {}
}
