/*
 * Deprecated base for pickers drawn as a text field with a search end icon. Tapping the field or
 * the icon runs a custom click listener if one is set; otherwise it shows the selection list.
 * Subclasses supply the list either as a dialog on the host FragmentActivity or as an activity
 * started through the host's start-activity delegate, chosen by the searchOnDialog XML attribute.
 * init resolves both host objects from the view's context, so the view needs a host that supplies
 * them.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

@Deprecated
public abstract class AbsPickerView extends TextInputLayout implements View.OnClickListener, IActivityResultListener {

    protected final static String FILTER_FRAGMENT_TAG = "filterFragmentTag";

    protected String noSelectionString;
    protected ZRetainedDialogFragment listFragment;
    protected boolean allowNoSelection;
    protected boolean useShortTitles;
    protected boolean showSubtitle;
    protected OnNoSelectionListener itemSelectedListener;
    protected TextView searchText;

    /**
     * Set only from the searchOnDialog attribute, and false keeps the activity-based list.
     */
    private boolean searchOnDialog = false;
    private OnPickerClickListener onPickerClickListener;
    private IStartActivityDelegate startActivityDelegate;
    private FragmentActivity hostActivity;

    public interface OnNoSelectionListener {
        void onNoSelection(TextView textView);
    }

    public interface OnPickerClickListener {
        void onClick();
    }

    public void setShowSubtitle(boolean showSubtitle) {
        this.showSubtitle = showSubtitle;
    }

    public AbsPickerView(Context context) {
        super(context);
        init(null);
    }

    public AbsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AbsPickerView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Public and run by every constructor. It inflates the shared layout into this view, so it
     * must run before setText, getSelected or setMaxLength touch searchText.
     */
    public void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_searchable_picker, this);
        searchText = findViewById(R.id.search_text);
        // The end icon and the text field share this view as their click listener, so both lead to
        // onClick.
        setEndIconSearch();

        searchText.setOnClickListener(this);

        // Without XML attributes every flag keeps its false default and no length filter is
        // installed.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormsCustomView);
            setTitle(a.getString(R.styleable.FormsCustomView_title));

            searchOnDialog = a.getBoolean(R.styleable.FormsCustomView_searchOnDialog, false);
            allowNoSelection = a.getBoolean(R.styleable.FormsCustomView_showRemove, false);
            noSelectionString = a.getString(R.styleable.FormsCustomView_noSelectionDescription);
            useShortTitles = a.getBoolean(R.styleable.FormsCustomView_useShortTitles, false);
            showSubtitle = a.getBoolean(R.styleable.FormsCustomView_showSubtitles, false);
            // When android:maxLength is absent, the Integer.MAX_VALUE default leaves the length
            // effectively unbounded.
            setMaxLength(a.getInt(R.styleable.FormsCustomView_android_maxLength, Integer.MAX_VALUE));

            a.recycle();
        }

        // Resolved once here and kept for showDataList, which needs the delegate in activity mode
        // and the FragmentActivity in dialog mode.
        startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(getContext(), getClass());
        hostActivity = HostActivityResolver.getFragmentActivityOrThrow(getContext(), getClass());

    }

    /**
     * The title is shown as the TextInputLayout hint, not as a separate label.
     */
    public void setTitle(String title) {
        setHint(title);
    }

    public void setTitle(int titleRes) {
        setHint(getContext().getString(titleRes));
    }

    public void setText(String text) {
        searchText.setText(text);
    }

    public void setText(int textRes) {
        searchText.setText(textRes);
    }

    /**
     * Returns whatever text is shown, which is an empty string after reset.
     */
    public String getSelected() {
        return searchText.getText().toString();
    }

    private void setMaxLength(int maxLength) {
        InputFilter[] filterArray = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        searchText.setFilters(filterArray);
    }

    protected void setEndIconSearch() {
        setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        setEndIconDrawable(R.drawable.icon_search);
        setEndIconOnClickListener(this);
    }

    public void setOnPickerClickListener(OnPickerClickListener onPickerClickListener) {
        this.onPickerClickListener = onPickerClickListener;
    }

    public void setAllowNoSelection(boolean allowNoSelection) {
        this.allowNoSelection = allowNoSelection;
    }

    public void setNoSelectionString(String noSelectionString) {
        this.noSelectionString = noSelectionString;
    }

    @Override
    public void onClick(View v) {
        // Focus is requested first so the picker takes focus even when a custom listener handles
        // the click.
        this.requestFocus();

        // A custom listener replaces the list entirely, and showDataList is not called in that
        // case.
        if (onPickerClickListener != null) {
            onPickerClickListener.onClick();
            return;
        }

        showDataList();
    }

    /**
     * Disables the whole layout, not only the text field.
     */
    @Deprecated
    public void disableEdit() {
        setEnabled(false);
    }

    public void reset() {
        setText("");
    }

    /**
     * Every subclass must implement both list modes, since the choice is made here at click time.
     */
    public void showDataList() {
        if (searchOnDialog) {
            showDialogDataList(hostActivity);
        } else {
            showActivityDataList(startActivityDelegate);
        }
    }

    protected abstract void showActivityDataList(IStartActivityDelegate iStartActivityDelegate);

    protected abstract void showDialogDataList(FragmentActivity hostActivity);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling only removes the registration kept under this request code. An
        // override that skips super leaves that registration in place.
        startActivityDelegate.unregisterResultListener(requestCode);
    }

    public void setLeftTextCompoundDrawable(Drawable drawable) {
    }
}
