/*
 * Composite switch row: a ConstraintLayout inflates an ImageView and a SwitchMaterial and exposes
 * their text, checked state, image and enabled state through its own chainable setters. Checked
 * changes from the inner switch are forwarded to this view's own listener, with the composite as
 * sender. The haveImage flag, kept up to date by the two image setters, decides whether the image
 * is visible by default when the imageVisible attribute is absent.
 */
package com.renvalor.zcontrolslib.material.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renvalor.zcontrolslib.R;

public class MaterialSwitch extends ConstraintLayout {
    private final static int NO_RESOURCE_ID = 0;

    private ImageView image;
    private SwitchMaterial switcher;

    /**
     * True when the last image set was non-null; init reads it to choose the default visibility.
     */
    boolean haveImage;

    private OnCheckedChangeListener onCheckedChangeListener;

    public MaterialSwitch(Context context) {
        this(context, null);
    }

    public MaterialSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialSwitchStyle);
    }

    public MaterialSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(getContext(), R.layout.layout_material_switch, this);

        this.image = (ImageView) findViewById(R.id.material_switch_image);
        this.switcher = (SwitchMaterial) findViewById(R.id.material_switch_switcher);
        // The listener field is read at call time, so a listener set later still receives changes;
        // during construction it is null and nothing is forwarded.
        this.switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(MaterialSwitch.this, isChecked);
                }
            }
        });

        // Defaults are applied first so the attributes below override only what they specify; with
        // no attributes the image stays hidden and the switch stays unchecked.
        setImageDrawable(null);
        setImageVisible(false);
        setText(null);
        setChecked(false);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialSwitch, defStyleAttr, R.style.Widget_ZControls_MaterialSwitch);

            // When both are present, the drawable attribute wins over the resource id.
            if (a.hasValue(R.styleable.MaterialSwitch_imageDrawable)) {
                setImageDrawable(a.getDrawable(R.styleable.MaterialSwitch_imageDrawable));
            }
            else if (a.hasValue(R.styleable.MaterialSwitch_imageResource)) {
                setImageResource(a.getResourceId(R.styleable.MaterialSwitch_imageResource, NO_RESOURCE_ID));
            }

            // Runs after the image attributes so haveImage already reflects them; for example, an
            // imageResource given without imageVisible makes the image visible.
            if (a.hasValue(R.styleable.MaterialSwitch_imageVisible)) {
                setImageVisible(a.getBoolean(R.styleable.MaterialSwitch_imageVisible, haveImage));
            }
            else {
                setImageVisible(haveImage);
            }

            if (a.hasValue(R.styleable.MaterialSwitch_android_text)) {
                setText(a.getString(R.styleable.MaterialSwitch_android_text));
            }
            if (a.hasValue(R.styleable.MaterialSwitch_android_checked)) {
                setChecked(a.getBoolean(R.styleable.MaterialSwitch_android_checked, false));
            }

            a.recycle();
        }
    }

    public MaterialSwitch setChecked(boolean checked) {
        this.switcher.setChecked(checked);

        return this;
    }

    public Boolean isChecked() {
        return this.switcher.isChecked();
    }

    public CharSequence getText() {
        return this.switcher.getText();
    }

    public MaterialSwitch setText(CharSequence text) {
        this.switcher.setText(text);

        return this;
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling a ViewGroup does not reach its children, so the switch and the image are
        // updated explicitly.
        super.setEnabled(enabled);

        switcher.setEnabled(enabled);
        image.setEnabled(enabled);
    }

    public MaterialSwitch setImageDrawable(Drawable imageDrawable) {
        this.image.setImageDrawable(imageDrawable);
        this.haveImage = (imageDrawable != null);

        return this;
    }

    public MaterialSwitch setImageResource(int resId) {
        // Resource id 0 means no image: it clears the image and sets haveImage to false.
        if (resId == NO_RESOURCE_ID) {
            setImageDrawable(null);
        }
        else {
            this.image.setImageResource(resId);
            this.haveImage = true;
        }

        return this;
    }

    public MaterialSwitch setImageVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden image takes no layout space.
        this.image.setVisibility(isVisible ? VISIBLE : GONE);

        return this;
    }

    public MaterialSwitch setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;

        return this;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View sender, boolean checked);
    }
}
