/*
 * ArrayAdapter base whose getView inflates the given layout, finds the text view and fills it from
 * the item. Text items are shown directly and other items go through the subclass's
 * getDescription. Items that report their own errors are coloured with the theme's colorError.
 * Subclasses supply getDescription and may override the ellipsize and alignment hooks. The shorter
 * constructors fall back to the summary list item layout and its text view id.
 */
package com.renvalor.hruilib.apps.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.hrinterfaces.IHRBidirectionalErrors;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

/**
 * Simple extension of ArrayAdapter to avoid implementing getView in subclasses
 */
public abstract class SimpleArrayAdapter<T> extends ArrayAdapter<T> {
    private int resource;
    private int textViewResourceId;
    /**
     * Both colours are cached on the first getView. The text colours of the first bound text view
     * become the normal colour, and the theme's colorError becomes the error colour.
     */
    ColorStateList defaultColor;
    ColorStateList errorColor;

    public SimpleArrayAdapter(@NonNull Context context) {
        this(context, R.layout.base_layout_summary_list_item);
    }

    public SimpleArrayAdapter(@NonNull Context context, int resource) {
        this(context, resource, R.id.base_summary_list_item_text);
    }

    public SimpleArrayAdapter(@NonNull Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.defaultColor = null;
        this.errorColor = null;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }

        TextView textView = null;
        // If the view found is not a TextView, the cast fails and the row is returned without any
        // text set.
        try {
            // A text view id of 0 means the inflated root is itself the TextView.
            if (textViewResourceId == 0) {
                textView = (TextView) convertView;
            } else {
                textView = convertView.findViewById(textViewResourceId);
            }
        } catch(ClassCastException e) {
            //nothing
        }
        if(textView != null) {

            if(defaultColor == null) {
                defaultColor = textView.getTextColors();
            }
            if(errorColor == null) {
                errorColor = ThemeColorHelper.getThemeColorStateList(getContext(), R.attr.colorError);
            }

            T t = getItem(position);

            // Text items are shown as they are; every other item goes through getDescription.
            if (t instanceof CharSequence) {
                textView.setText((CharSequence) t);
            } else {
                textView.setText(getDescription(getContext(), t));
            }

            // Error-reporting items get the error colour when they have their own errors and the
            // cached normal colour otherwise, which also resets a recycled row that last showed an
            // error. Other item types keep whatever colour the view already had.
            if (t instanceof IHRBidirectionalErrors) {
                if (((IHRBidirectionalErrors) t).hasOwnErrors()) {
                    textView.setTextColor(errorColor);
                } else {
                    textView.setTextColor(defaultColor);
                }
            }

            textView.setTextAlignment(getTextAlignment());
            textView.setEllipsize(getEllipsize());
        }

        return convertView;
    }

    @NonNull
    protected abstract String getDescription(Context context, T obj);

    /**
     * Subclasses can override this and getTextAlignment; the defaults are end ellipsizing and
     * view-start alignment.
     */
    protected TextUtils.TruncateAt getEllipsize() {
        return TextUtils.TruncateAt.END;
    }

    protected int getTextAlignment() {
        return View.TEXT_ALIGNMENT_VIEW_START;
    }
}
