/*
 * A search field built on TextInputLayout that inflates its own EditText and switches the end icon
 * with the text. checkIcon shows a clear-text icon while there is text, and otherwise a search
 * icon that focuses the field. It runs once at construction and after every edit, when the query
 * listener also gets the new text.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;

public class MaterialSearchView extends TextInputLayout {

    private OnQueryTextListener onQueryTextListener;
    private EditText searchEditText;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.layout_material_search_view, this);

        searchEditText = findViewById(R.id.search_edit_text);
        // A fresh id keeps several search views in one hierarchy from sharing the layout's id.
        searchEditText.setId(View.generateViewId());

        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                checkIcon();

                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }
        });

        checkIcon();
    }

    public void setOnQueryTextListener(OnQueryTextListener onQueryTextListener) {
        this.onQueryTextListener = onQueryTextListener;
    }

    private void checkIcon() {
        if (searchEditText.getText().length() > 0) {
            setEndIconMode(END_ICON_CLEAR_TEXT);
        } else {
            setEndIconMode(END_ICON_CUSTOM);
            setEndIconDrawable(R.drawable.icon_search);
            // Each time the field becomes empty, a new click listener replaces the previous one.
            setEndIconOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEditText.requestFocus();
                }
            });
        }
    }

    public void setQueryHint(String hint) {
        // Sets the TextInputLayout hint, not the EditText's.
        setHint(hint);
    }

    /**
     * Called after every edit with the full text; the boolean it returns is not read by this view.
     */
    public interface OnQueryTextListener {

        /***
         *
         * @param newText the new text queried
         */
        boolean onQueryTextChange(String newText);
    }
}
