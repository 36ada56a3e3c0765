/*
 * Drop-down field built on a Material text input layout: an inflated AutoCompleteTextView shows
 * the items of an IdentityArrayAdapter. Every selection goes through setSelectedItem, which keeps
 * only items that existsItem accepts and then rewrites the field text through bindItem. Settings
 * from XML attributes or setters are stored in fields and pushed into the adapter when it is
 * attached, or at once if an adapter is already attached. With inline search enabled at
 * construction, typing filters the adapter, gaining focus clears the text, and losing focus picks
 * the adapter's first item when text was typed but nothing was chosen. The isFilteringBlocked flag
 * is raised around text changes made by the code so they do not trigger filtering.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.adapters.IdentityArrayAdapter;

/**
 * Un tendina.
 * Presenta una sintassi di utilizzo diversa rispetto ad un elemento "Spinner", in quanto gli
 * elementi da visualizzare sono gestiti tramite un {@link IdentityArrayAdapter}. Questo permette
 * di avere più facilmente la certezza che l'elemento selezionato sia effettivamente presente nei
 * valori visualizzabili.
 */
public class MaterialSpinner extends TextInputLayout {

    /**
     * Stored so setArrayAdapter can pass it to an adapter attached later; an adapter that is
     * already attached receives it at once.
     */
    public void setEmptyItemDescription(String emptyItemDescription) {
        this.emptyItemDescription = emptyItemDescription;

        if (arrayAdapter != null) {
            arrayAdapter.setEmptyDescription(emptyItemDescription);
        }
    }

    /**
     * Callback for selections made through setSelectedItem with notification on, which includes
     * picks from the drop-down list; the sender is this spinner, not the inner text view.
     */
    public interface OnIdentityItemSelectedListener {
        void onIdentityItemSelected(View sender, IIdentityItem selectedItem);
    }

    private final static int NO_RESOURCE_ID = 0;
    private final static int DEF_STYLE_RES = R.style.Widget_ZControls_MaterialSpinner;

    private AutoCompleteTextView autoCompleteTextView;
    private IIdentityItem selectedItem;
    private CharSequence spinnerTitle;
    private IdentityArrayAdapter arrayAdapter;
    private boolean allowEmptySelection;
    private boolean allowInlineSearch;
    private boolean useSelectionShortDescription;
    private boolean useShortDescription;
    private String emptyItemDescription;
    /**
     * True while the code itself changes the field text, so the TextWatcher does not pass that
     * text to the adapter's filter.
     */
    private boolean isFilteringBlocked;

    private OnIdentityItemSelectedListener onIdentityItemSelectedListener;

    public MaterialSpinner(@NonNull Context context) {
        this(context, null);
    }

    public MaterialSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.materialSpinnerStyle);
    }

    public MaterialSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        context = getContext();
        inflate(context, R.layout.layout_material_spinner, this);

        this.autoCompleteTextView = findViewById(R.id.spinner_autocomplete_text_view);

        // The inner view gets a generated id so that setLabelFor can point this layout's label at
        // it for accessibility.
        int id = View.generateViewId();
        this.autoCompleteTextView.setId(id);
        this.autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list may be filtered, so the item is fetched through the parent's position
                // rather than any fixed index; choosing it notifies the listener.
                IIdentityItem item = (IIdentityItem) parent.getItemAtPosition(position);
                setSelectedItem(item, true);
            }
        });

        setLabelFor(id);
        // The hint starts disabled, and only a spinnerTitle attribute read below turns it on.
        setSpinnerTitle(null);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialSpinner, defStyleAttr, DEF_STYLE_RES);

            if (a.hasValue(R.styleable.MaterialSpinner_spinnerTitle)) {
                setSpinnerTitle(a.getString(R.styleable.MaterialSpinner_spinnerTitle));
            }

            allowEmptySelection = a.getBoolean(R.styleable.MaterialSpinner_allowEmptySelection, false);
            allowInlineSearch = a.getBoolean(R.styleable.MaterialSpinner_allowInlineSearch, false);
            useSelectionShortDescription = a.getBoolean(R.styleable.MaterialSpinner_useSelectionShortDescription, false);
            useShortDescription = a.getBoolean(R.styleable.MaterialSpinner_useShortDescription, false);

            if (a.hasValue(R.styleable.MaterialSpinner_emptyItemDescription)) {
                // Accepts either an inline string or a string resource reference; a value of any
                // other type leaves the description null.
                if (a.getType(R.styleable.MaterialSpinner_emptyItemDescription) == TypedValue.TYPE_STRING) {
                    this.emptyItemDescription = a.getString(R.styleable.MaterialSpinner_emptyItemDescription);
                }
                else if (a.getType(R.styleable.MaterialSpinner_emptyItemDescription) == TypedValue.TYPE_REFERENCE) {
                    this.emptyItemDescription = context.getString(a.getResourceId(R.styleable.MaterialSpinner_emptyItemDescription, NO_RESOURCE_ID));
                }
            }

            a.recycle();
        }

        // These three flags follow allowInlineSearch, so without it the field cannot take focus
        // and the user cannot type into it.
        this.autoCompleteTextView.setClickable(this.allowInlineSearch);
        this.autoCompleteTextView.setFocusable(this.allowInlineSearch);
        this.autoCompleteTextView.setFocusableInTouchMode(this.allowInlineSearch);
        // The search listeners are attached only here, based on the attribute value read above.
        if (this.allowInlineSearch) {
            this.autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false leaves editor actions to the default handling.
                    return false;
                }
            });
            this.autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On focus loss with typed text but no selection, the adapter's first item is
                    // taken; bindItem then replaces the typed text with the selection's
                    // description, or clears it.
                    if (!hasFocus) {
                        if (selectedItem == null && autoCompleteTextView.getText().toString().length() > 0 && arrayAdapter != null && arrayAdapter.getCount() > 0) {
                            setSelectedItem(arrayAdapter.getItem(0), true);
                        }
                        bindItem();
                    }
                    else {
                        // On focus gain the shown description is cleared so the user types a fresh
                        // query; the flag keeps this clearing from reaching the filter.
                        isFilteringBlocked = true;
                        autoCompleteTextView.setText(null, false);
                        isFilteringBlocked = false;
                    }
                }
            });
            this.autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit by the user re-filters the adapter with the full current text.
                    if (arrayAdapter != null && isFilteringBlocked == false) {
                        arrayAdapter.filter(s.toString());
                    }
                }
            });
        }
    }

    public OnIdentityItemSelectedListener getOnIdentityItemSelectedListener() {
        return onIdentityItemSelectedListener;
    }

    public MaterialSpinner setOnIdentityItemSelectedListener(OnIdentityItemSelectedListener onIdentityItemSelectedListener) {
        this.onIdentityItemSelectedListener = onIdentityItemSelectedListener;

        return this;
    }

    /**
     * Imposta se, come elemento di default, rappresentare una voce vuota o meno.
     *
     * @param value true per consentire la selezione della voce vuota, false altrimenti
     */
    public void setAllowEmptySelection(boolean value) {
        if (arrayAdapter != null) {
            arrayAdapter.setAllowEmptySelection(value);
        }

        // Also kept in the field because existsItem reads it to decide which identities can be
        // selected.
        this.allowEmptySelection = value;
    }

    public boolean hasSelectedItem() {
        return (this.selectedItem != null);
    }

    public CharSequence getSpinnerTitle() {
        return spinnerTitle;
    }

    public MaterialSpinner setSpinnerTitle(CharSequence spinnerTitle) {
        this.spinnerTitle = spinnerTitle;

        // A null title disables the hint entirely rather than showing an empty one.
        if (spinnerTitle == null) {
            setHintEnabled(false);
            setHint("");
        }
        else {
            setHintEnabled(true);
            setHint(this.spinnerTitle);
        }

        return this;
    }

    /**
     * The adapter must not be null, since it is dereferenced at once to receive the stored empty
     * description, empty-selection and short-description settings before being attached. The
     * current selection is not re-checked against the new adapter.
     */
    public void setArrayAdapter(IdentityArrayAdapter adapter) {
        this.arrayAdapter = adapter;
        this.arrayAdapter.setEmptyDescription(this.emptyItemDescription);
        this.arrayAdapter.setAllowEmptySelection(this.allowEmptySelection);
        this.arrayAdapter.setUseShortDescriptions(this.useShortDescription);
        this.autoCompleteTextView.setAdapter(adapter);
    }

    public boolean existsItem(IIdentityItem item) {
        // Accepts an item only if an adapter is set, holds the item, and the item is non-null.
        // When allowEmptySelection is true it also rejects items whose identity is empty or equals
        // the fixed marker string, so the empty entry never counts as a selection. When
        // allowEmptySelection is false, no identity check is made.
        return (arrayAdapter != null && arrayAdapter.getPosition(item) > -1 && item != null && (allowEmptySelection == false || (item.getItemIdentity().equals("$%EMPTY$%") == false && StringUtilities.isEmpty(item.getItemIdentity()) == false)));
    }

    public void setSelectedItemByIdentity(final String itemId) {
        // Without an adapter no identity can be resolved, so the selection is cleared.
        if (arrayAdapter == null) {
            setSelectedItem(null);
        }
        else {
            setSelectedItem(arrayAdapter.getItemByIdentity(itemId));
        }
    }

    public void setSelectedItemPosition(int itemPosition) {
        if (arrayAdapter != null) {
            setSelectedItem(arrayAdapter.getItem(itemPosition));
        }
        else {
            setSelectedItem(null);
        }
    }

    /**
     * The overload that does the work: an item that is invalid or null clears the selection
     * instead of being kept.
     */
    public void setSelectedItem(IIdentityItem item, boolean notifyListener) {
        if (existsItem(item)) {
            selectedItem = item;

            // Once a real item is chosen, any search filter is cleared so the full list shows on
            // the next open.
            if (arrayAdapter != null && allowInlineSearch == true) {
                arrayAdapter.clearFilter();
            }
        }
        else {
            this.selectedItem = null;
        }

        // The text is refreshed in both branches, so a rejected item also blanks the field.
        bindItem();

        // The listener receives the argument as passed, so for a rejected item it gets that item
        // while getSelectedItem returns null.
        if (onIdentityItemSelectedListener != null && notifyListener) {
            onIdentityItemSelectedListener.onIdentityItemSelected(this, item);
        }
    }

    private void bindItem() {
        if (this.selectedItem == null) {
            // This setText is not wrapped in isFilteringBlocked, so with inline search it also
            // filters the adapter by the empty string.
            autoCompleteTextView.setText("", false);
        }
        else {
            isFilteringBlocked = true;
            String description;
            // The selected-description form is used only when useSelectionShortDescription is on
            // and that description is non-empty. Example: with the flag on and an empty selected
            // description, the code falls back to getItemDescription.
            if (StringUtilities.isEmpty(this.selectedItem.getItemSelectedDescription(getContext())) == false && useSelectionShortDescription == true) {
                description = this.selectedItem.getItemSelectedDescription(getContext());
            }
            else {
                description = this.selectedItem.getItemDescription(getContext());
            }
            autoCompleteTextView.setText(description, false);
            isFilteringBlocked = false;
        }
    }

    public IIdentityItem getSelectedItem() {
        return this.selectedItem;
    }

    /**
     * Programmatic selection that does not notify the listener.
     */
    public void setSelectedItem(IIdentityItem item) {
        setSelectedItem(item, false);
    }
}
