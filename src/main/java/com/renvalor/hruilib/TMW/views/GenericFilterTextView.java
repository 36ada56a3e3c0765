/*
 * Builds a labelled filter field as a vertical compound view: the inflated layout supplies a title
 * TextView and a clickable FontIconTextView, and the hint comes from the hint XML attribute or
 * setFilterHint. setFilterValue moves the hint text into the title once a value is present and
 * restores it as the field's hint when the value is cleared. Clicks on the field reach the
 * registered OnFilterClickListener together with the id this view had when the listener was set.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.fonticon.FontIconTextView;

public class GenericFilterTextView extends LinearLayout implements View.OnClickListener {

    private TextView mFilterTitle;
    private FontIconTextView mFilterField;

    private String filterHint;
    /**
     * Id reported to the listener; it is captured in setOnFilterClick, not read at click time.
     */
    int sourceViewId;

    private OnFilterClickListener listener;

    public interface OnFilterClickListener {

        void onFilterClick(View view, int sourceViewId);

    }

    //region Constructors
    public GenericFilterTextView(Context context) {
        super(context);
        initView(context, null);
        // A view built in code is not inflated from XML, so the framework never calls
        // onFinishInflate; calling it here binds the child views and the click handler.
        onFinishInflate();
    }

    public GenericFilterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GenericFilterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
    //endregion

    private void initView(Context context, AttributeSet attrs){
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GenericFilterTextView, 0, 0);

        try {
            this.filterHint = a.getString(R.styleable.GenericFilterTextView_hint);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the hint throws.
            a.recycle();
        }

        setOrientation(VERTICAL);
        // Passing this as root attaches the layout's children directly to this LinearLayout, so
        // findViewById in onFinishInflate can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_generic_filter_text_view, this);

    }

    public void setOnFilterClick(OnFilterClickListener listener){
        this.listener = listener;
        // Reads getId() now, so the listener should be set after the view's id is assigned.
        sourceViewId = getId();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mFilterTitle = findViewById(R.id.filter_title);
        mFilterField = findViewById(R.id.filter_field);
        mFilterField.setHint(filterHint);
        mFilterField.setOnClickListener(this);

    }

    /**
     * Needs the child views, so it only works once onFinishInflate has run.
     */
    public void setFilterHint(String hint){
        this.filterHint = hint;
        mFilterField.setHint(filterHint);
    }

    public void setFilterValue(String filterValue){
        // Empty input clears both texts and puts the hint back in the field; any other value shows
        // the hint as the title above the value.
        if (StringUtilities.isEmpty(filterValue)){
            mFilterTitle.setText(null);
            mFilterField.setText(null);
            mFilterField.setHint(filterHint);
        }else{
            mFilterTitle.setText(filterHint);
            mFilterField.setText(filterValue);
        }
    }

    public void displayTitle(boolean display){
        mFilterTitle.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setFilterIcon(Drawable drawable){
        mFilterField.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null){
            // Passes the clicked field, not this compound view, plus the stored id.
            listener.onFilterClick(v, sourceViewId);
        }
    }
}
