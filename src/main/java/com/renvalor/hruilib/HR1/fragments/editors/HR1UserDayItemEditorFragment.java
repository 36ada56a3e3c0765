/*
 * Edits one user day item held in the inherited `item` through its UI wrapper. Each widget change
 * becomes a model setter call and sets `dataChanged`. `initViews` builds the reason list and wires
 * every listener once. `bindViews` then copies the model back into the widgets, and is called
 * again after any change that can alter other fields: reason, whole day or related subject. The
 * reason list is built only in `initViews`, so `bindViews` needs `initViews` to have run first.
 * Reason and related subject can also be picked in search activities, whose result comes back
 * through `onActivityResult` and an in-memory bundle.
 */
package com.renvalor.hruilib.HR1.fragments.editors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.adapers.IdentityItemsSelectableListUtils;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemUI;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hruilib.HR1.activities.search.SearchHR1CommonReasonsActivity;
import com.renvalor.hruilib.HR1.activities.search.SearchHR1RelatedSubjectActivity;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.adapters.IdentityArrayAdapter;
import com.renvalor.zcontrolslib.material.widgets.MaterialIntervalText;
import com.renvalor.zcontrolslib.material.widgets.MaterialSpinner;

import java.util.List;

/**
 * Editor for one user day item (a justification): reason, whole day or duration, related subject
 * and notes. The reasons offered may be narrowed to those of a wizard choice.
 */
public class HR1UserDayItemEditorFragment extends HR1EditorFragment<IHR1UserDayItemBO> {

	/**
	 * Argument key for the optional wizard choice that narrows the offered reasons.
	 */
	private static final String CHOICE_ID_TAG = "choiceId";
	/**
	 * The two request codes let `onActivityResult` tell the reason search apart from the related
	 * subject search.
	 */
	private static final int SEARCH_REASON_REQUEST_CODE = 3220;
	private static final int SEARCH_RELATED_SUBJECT_REQUEST_CODE = 3221;

	private MaterialSpinner reasonSpinner;
	private TextView reasonHintText;
	private CompoundButton wholeDaySwitch;
	private MaterialIntervalText durationSelector;
	private TextInputLayout relatedSubjectLayout;
	private EditText relatedSubjectText;
	private TextInputLayout notesLayout;
	private EditText notesText;
	/**
	 * Built once in `initViews` from the allowed reasons; it maps each reason to the identity the
	 * spinner shows and back, and both `bindViews` and the selection listener go through it.
	 */
	private IdentityItemsSelectableListUtils<IHREmployeeCommonReasonHR1> reasons;
	/**
	 * Null when no choice was passed, which makes `getAllowedReasons` ask for every allowed reason
	 * instead of those of one choice.
	 */
	private String choiceId;

	public static HR1UserDayItemEditorFragment newInstance(boolean isNewItem) {
		return newInstance(isNewItem, null);
	}

	/**
	 * @param choiceId the wizard choice whose reasons are offered; null offers every allowed reason
	 */
	public static HR1UserDayItemEditorFragment newInstance(boolean isNewItem, String choiceId) {
		Bundle args = new Bundle();
		args.putBoolean(NEW_ITEM_TAG, isNewItem);
		args.putString(CHOICE_ID_TAG, choiceId);
		HR1UserDayItemEditorFragment fragment = new HR1UserDayItemEditorFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments `choiceId` stays null, the same as `newInstance(isNewItem)` with no
		// choice.
		if (getArguments() != null) {
			choiceId = getArguments().getString(CHOICE_ID_TAG);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.hr1_fragment_user_day_item_editor, container, false);
		reasonSpinner = v.findViewById(R.id.reason_spinner);
		reasonHintText = v.findViewById(R.id.reason_hint_text);
		wholeDaySwitch = v.findViewById(R.id.whole_day_switch);
		durationSelector = v.findViewById(R.id.duration_selector);
		relatedSubjectLayout = v.findViewById(R.id.related_subject_layout);
		relatedSubjectText = v.findViewById(R.id.related_subject_text);
		notesLayout = v.findViewById(R.id.notes_layout);
		notesText = v.findViewById(R.id.notes_text);

		return v;
	}

	/**
	 * Feeds both the spinner in `initViews` and the search screen, so both offer the same reasons
	 * for the same `choiceId`.
	 */
	private List<IHREmployeeCommonReasonHR1> getAllowedReasons() {
		IHR1UserDayItemUI ui = item.getUserDayItemUI();
		return choiceId == null ? ui.getAllowedCommonReasons() : ui.getAllowedCommonReasons(choiceId);
	}

	@Override
	protected void initViews() {
		reasons = new IdentityItemsSelectableListUtils<>(getAllowedReasons());
		reasonSpinner.setArrayAdapter(new IdentityArrayAdapter(getContext(), reasons.createIdentityList(getContext())));
		// An identity that maps back to no reason is ignored and the model is left unchanged.
		reasonSpinner.setOnIdentityItemSelectedListener(new MaterialSpinner.OnIdentityItemSelectedListener() {
			@Override
			public void onIdentityItemSelected(View v, IIdentityItem identity) {
				IHREmployeeCommonReasonHR1 reason = reasons.getItemFromIdentity(identity);
				if (reason != null) {
					updateReason(reason);
				}
			}
		});
		View.OnClickListener searchReasonListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(SearchHR1CommonReasonsActivity.getSearchHR1CommonReasonsIntent(getContext(), getAllowedReasons()), SEARCH_REASON_REQUEST_CODE);
			}
		};
		// Both the end icon and the spinner's text field open the reason search, passing the same
		// allowed reasons.
		reasonSpinner.setEndIconOnClickListener(searchReasonListener);
		reasonSpinner.getEditText().setOnClickListener(searchReasonListener);

		wholeDaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Rebinding sets the switch again, so only a real change is stored.
				if (item.getUserDayItemUI().getWholeDay() != isChecked) {
					item.getUserDayItemUI().setWholeDay(isChecked);
					dataChanged = true;
					// Rebinding here refreshes the duration's visibility, which depends on the
					// whole day flag.
					bindViews();
				}
			}
		});
		durationSelector.setOnIntervalChangedListener(new MaterialIntervalText.OnIntervalChangedListener() {
			@Override
			public void onIntervalChanged(IHRInterval interval) {
				// Every interval change is stored and marks data changed, with no comparison to
				// the stored duration.
				item.getUserDayItemUI().setDuration(interval);
				dataChanged = true;
			}
		});
		relatedSubjectText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the reason search, this one receives the whole UI wrapper rather than a
				// list.
				startActivityForResult(SearchHR1RelatedSubjectActivity.getSearchHR1RelatedSubjectIntent(getContext(), item.getUserDayItemUI()), SEARCH_RELATED_SUBJECT_REQUEST_CODE);
			}
		});
		notesText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The comparison runs before storing, so `bindViews` writing the stored notes back
				// into the field does not mark data changed; the `|=` keeps an earlier change
				// flagged.
				dataChanged |= !StringUtilities.equalsOrNulls(item.getUserDayItemUI().getNotes(), s.toString());
				item.getUserDayItemUI().setNotes(s.toString());
			}
		});

		// Validation tags of the user day item mapped to the inputs that show them.
		textInputErrorBinderHelper.addTextInput(100, reasonSpinner);
		textInputErrorBinderHelper.addTextInput(103, durationSelector.getHoursLayout());
		textInputErrorBinderHelper.addTextInput(103, durationSelector.getMinutesLayout());
		textInputErrorBinderHelper.addTextInput(106, notesLayout);
		textInputErrorBinderHelper.addTextInput(107, relatedSubjectLayout);
	}

	@Override
	protected void bindViews() {
		IHR1UserDayItemUI ui = item.getUserDayItemUI();

		// Needs `reasons` from `initViews`; the model's reason is turned into the identity the
		// spinner selects.
		reasonSpinner.setSelectedItem(reasons.getIdentityFromItem(ui.getReason()));
		reasonSpinner.setEnabled(ui.canChangeReason());
		reasonHintText.setText(ui.getReasonNotes());
		reasonHintText.setVisibility(StringUtilities.isEmpty(ui.getReasonNotes()) ? View.GONE : View.VISIBLE);

		// The switch shows only when the reason lets the user pick; a whole day hides the duration.
		wholeDaySwitch.setChecked(ui.getWholeDay());
		wholeDaySwitch.setVisibility(ui.canChooseWholeDay() ? View.VISIBLE : View.GONE);
		durationSelector.setCurrentInterval(ui.getDuration());
		// Example: with the whole day flag off but a reason that is whole-day-only, the duration
		// is still hidden.
		durationSelector.setVisibility(ui.getWholeDay() || ui.isWholeDayOnly() ? View.GONE : View.VISIBLE);

		IHRRelatedSubject relatedSubject = ui.getRelatedSubject();
		// The related subject field appears only when the item has a reference national
		// identifier; its text is the subject's friendly name when subject info exists, otherwise
		// the raw identifier.
		relatedSubjectLayout.setVisibility(ui.hasRefNationalIdentifier() ? View.VISIBLE : View.GONE);
		relatedSubjectText.setText(relatedSubject != null && relatedSubject.getSubjectInfo() != null
				? relatedSubject.getSubjectInfo().getFriendlyFullName(getContext())
				: ui.getRefNationalIdentifier());

		notesText.setText(ui.getNotes());
	}

	private void updateReason(IHREmployeeCommonReasonHR1 reason) {
		// Changing the reason resets whole day and related subject as the reason demands.
		item.getUserDayItemUI().setReason(reason);
		bindViews();
		dataChanged = true;
	}

	@Override
	protected boolean validateItem(Context context, IHR1UserDayItemBO item, errorInfo errorInfo) {
		// The error scroll status is reset before `item.validate` fills `errorInfo`; the result is
		// only the item's own validation.
		resetErrorScrollStatus();
		return item.validate(errorInfo);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null) {
			// The search screen returns an int key to a `MemoryBundle` plus the object key inside
			// it; `removeBundle` takes the bundle out of the map, so a result is read once and a
			// missing bundle is ignored.
			MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(data.getIntExtra("selectedItemsDataKey", 0));
			if (memoryBundle != null) {
				Object selected = memoryBundle.get(data.getStringExtra("selectedItemsObjectKey"));
				// The selected object is cast according to the request code: a reason goes through
				// `updateReason`, a related subject is stored and rebound directly.
				if (requestCode == SEARCH_REASON_REQUEST_CODE) {
					updateReason((IHREmployeeCommonReasonHR1) selected);
				}
				else if (requestCode == SEARCH_RELATED_SUBJECT_REQUEST_CODE) {
					item.getUserDayItemUI().setRelatedSubject((IHRRelatedSubject) selected);
					bindViews();
					dataChanged = true;
				}
			}
		}
	}
}
