/*
 * Presents a compact toolbar, inflated from a layout, with a title and a subtitle text. Any tap on
 * the whole view goes to a title-click listener of the type declared in CollapsibleHeaderView. The
 * handler reads the listener field when the tap happens, so the listener can be set or replaced at
 * any time.
 */
package com.renvalor.hruilib.courses.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvalor.hruilib.R;

public class CollapsedToolbarView extends ConstraintLayout {

    private CollapsibleHeaderView.OnTitleClickListener listener;
    private TextView title;
    private TextView subtitle;

    public CollapsedToolbarView(Context context) {
        super(context);
        init();
    }

    public CollapsedToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollapsedToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Overloads rather than overrides View's setOnClickListener, since the parameter type differs.
     * A null listener makes taps do nothing.
     */
    public void setOnClickListener(CollapsibleHeaderView.OnTitleClickListener listener) {
        this.listener = listener;
    }

    private void init() {
        inflate(getContext(), R.layout.layout_collapsed_toolbar_view, this);

        title = findViewById(R.id.title_toolbar);
        subtitle = findViewById(R.id.part_times_title);

        // Resolves to View's own setOnClickListener because the argument is a
        // View.OnClickListener, which makes the whole view the tap target.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClick();
                }
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }
}
