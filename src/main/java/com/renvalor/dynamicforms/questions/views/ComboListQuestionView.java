/*
 * Presents a list of rows as a spinner and reports the chosen row's key as the question's value.
 * init builds one spinner entry per row: the key's hash code becomes the identity, and the chosen
 * description fields, joined by spaces, become the label. onViewInflated hands those entries to
 * the spinner adapter, so init must run before inflation for the spinner to have any entries. The
 * field position holds the index of the selected row, with -1 meaning none. getItemFromIdentity
 * maps a spinner entry back to its row by comparing the same hash string.
 */
package com.renvalor.dynamicforms.questions.views;

import android.text.TextUtils;
import android.view.View;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commonobjects.adapers.IdentityItem;
import com.renvalor.commonobjects.adapers.IdentityItemsSelectableListUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms.R;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;
import com.renvalor.zcontrolslib.adapters.IdentityArrayAdapter;
import com.renvalor.zcontrolslib.material.widgets.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * View class for combo list questions, shown as a spinner
 */
public class ComboListQuestionView extends GenericListQuestionView {
	private MaterialSpinner spinner;
	/**
	 * Index into selectableValues of the selected row, or -1 when nothing is selected. Both
	 * setValue and the spinner listener rewrite it, and bindView reads it.
	 */
	private int position = -1;

	private List<String> descriptionFields;

	private static final String MULTIPLE_FIELDS_SEPARATOR = " ";

	private IdentityItemsSelectableListUtils<IdentityItem> selectableValuesIdents;

	public void setDescriptionFields(List<String> descriptionFields) {
		this.descriptionFields = descriptionFields;
	}

	public void init(){

		// If either list is still null, selectableValuesIdents stays null and the spinner later
		// gets no adapter.
		if(selectableValues != null && descriptionFields != null) {

			List<IdentityItem> stringIdentityList = new ArrayList<>();

			for(DynamicRowValues selectableValue : selectableValues){
				StringBuilder sb = new StringBuilder();
				for(int i = 0 ; i < descriptionFields.size() ; i++) {
					// A field missing from a row is skipped. The separator is decided by index,
					// not by what comes next: with fields name and city and a row lacking city,
					// the label is "Ann " with a trailing space.
					Object field = selectableValue.get(descriptionFields.get(i));
					if(field != null) {
						sb.append(field.toString());
						if(i != descriptionFields.size()-1)
							sb.append(MULTIPLE_FIELDS_SEPARATOR);
					}
				}
				// The identity is the key's hash code as text. Two keys with equal hash codes
				// share an identity, and getItemFromIdentity then returns the first of them.
				stringIdentityList.add(new IdentityItem(
						String.valueOf(selectableValue.getKey().hashCode()),
						sb.toString()
				));
			}
			selectableValuesIdents = new IdentityItemsSelectableListUtils<>(stringIdentityList);
		}
	}

	@Override
	public List<Object> getValue() {
		List<Object> keys = new ArrayList<>();
		// Returns at most one key, and an empty list when no valid row is selected.
		if(hasValue())
			keys.add(getItemFromIdentity(spinner.getSelectedItem()).getKey());
		return keys;
	}

	@Override
	public void setValue(List<Object> keys) {
		// Only the first key in the list is matched. An empty list leaves position at -1 and
		// reports null.
		position = -1;
		
		if(selectableValues != null) {
			for(int i = 0 ; i < selectableValues.size() && keys.size() > 0 ; i++)
				if(selectableValues.get(i).getKey().equals(keys.get(0))) {
					position = i;
					break;
				}
			if(position >= 0)
				this.notifyValueChanged(selectableValues.get(position).getKey(), false);
			else
				this.notifyValueChanged(null, false);
		}
		// bindView runs even when selectableValues is null, so the spinner is still refreshed with
		// title and enabled state.
		bindView();
	}
	
	@Override
	protected void bindView() {
		if(spinner!=null){
			spinner.setSpinnerTitle(title);
			spinner.setEnabled(isEnabled);
			// Slot 0 of the spinner is the empty entry allowed in onViewInflated, so row i shows
			// at slot i+1. Position -1 therefore selects the empty slot.
			if(position >= -1 && spinner != null)
				spinner.setSelectedItemPosition(position+1);
		}
	}

	@Override
	public int getLayoutResource() {
		return R.layout.question_layout_spinner;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onViewInflated(View root) {
		
		spinner = (MaterialSpinner) root.findViewById(R.id.spinner);
		spinner.setAllowEmptySelection(true);
		
		if(selectableValuesIdents != null) {
			IdentityArrayAdapter identityArrayAdapter = new IdentityArrayAdapter(context,selectableValuesIdents.createIdentityList(context));
			spinner.setArrayAdapter(identityArrayAdapter);
		}

		// A spinner that already has a listener keeps it, so inflating again does not replace it.
		if(spinner.getOnIdentityItemSelectedListener() == null)
			spinner.setOnIdentityItemSelectedListener(new MaterialSpinner.OnIdentityItemSelectedListener() {
				@Override
				public void onIdentityItemSelected(View view, IIdentityItem iIdentityItem) {

					position = -1;
					// An empty identity means the empty entry was picked, so the value is cleared.
					if(StringUtilities.isEmpty(iIdentityItem.getItemIdentity()))
						notifyValueChanged(null, true);
					else {

						DynamicRowValues selectedItem = getItemFromIdentity(iIdentityItem);
						if (selectedItem != null) {
							// The row's index is stored so that a later bindView restores the same
							// spinner slot.
							for (int i = 0; i < selectableValues.size(); i++) {
								if (selectableValues.get(i).getKey().equals(selectedItem.getKey())) {
									position = i;
									break;
								}
							}
							notifyValueChanged(selectedItem.getKey(), true);
						} else
							notifyValueChanged(null, true);
					}
				}
			});
	}

	@Override
	protected void setViewDescription(String description) {
		spinner.setHelperText(description);
		spinner.setHelperTextEnabled(!TextUtils.isEmpty(description));
	}

	@Override
	public boolean hasValue() {
		// Needs both a spinner selection and a matching row, so the empty slot or an unmatched
		// identity counts as no value.
		return spinner != null && spinner.hasSelectedItem() && getItemFromIdentity(spinner.getSelectedItem()) != null;
	}

	@Override
	public void setErrorCondition(String error) {
		spinner.setErrorEnabled(true);
		spinner.setError(error);
	}

	@Override
	public void clearErrorCondition() {
		spinner.setErrorEnabled(false);
	}

	/**
	 * Gets the {@link DynamicRowValues} belonging to the {@link IIdentityItem} passed as a parameter. In case
	 * no {@link DynamicRowValues} row values was found that matches the identity item, it returns null
	 * @param identityItem the identity item
	 * @return the row values that matches the identity item, or null if not found
	 */
	private DynamicRowValues getItemFromIdentity(IIdentityItem identityItem) {
		// Linear scan comparing each key's hash string with the identity built in init.
		for(DynamicRowValues selectableValue : selectableValues)
			if(String.valueOf(selectableValue.getKey().hashCode()).equals(identityItem.getItemIdentity()))
				return selectableValue;
		return null;
	}
}
