package com.renvalor.zcontrolslib.material;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Themed contexts and attribute reading for the library's custom views.
 */
public final class ThemeEnforcementUtils {

    /**
     * A single-element array, so index 0 of the result is android:theme.
     */
    private static final int[] ANDROID_THEME_ATTRS = {android.R.attr.theme};

    private ThemeEnforcementUtils() {
    }

    /**
     * Wraps the context with the material theme overlay that the view's attributes or default style name.
     */
    @NonNull
    public static Context createThemedContext(@NonNull Context context, @Nullable AttributeSet attrs,
                                              @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        return MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Wraps the context with the android:theme that the view's attributes or default style name.
     */
    @NonNull
    public static Context createAndroidThemedContext(@NonNull Context context, @Nullable AttributeSet attrs,
                                                     @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        // Values come from the XML attributes first, then the default style attribute from the
        // theme, then the default style resource.
        TypedArray a = context.obtainStyledAttributes(attrs, ANDROID_THEME_ATTRS, defStyleAttr, defStyleRes);
        int themeId = a.getResourceId(0, 0);
        a.recycle();
        // 0 means no theme is given. A wrapper already using this theme is returned as it is, so
        // the theme is not applied twice.
        if (themeId == 0 || (context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeId)) {
            return context;
        }
        // The theme is applied over the context's own theme, so attributes it leaves unset keep
        // their values.
        return new ContextThemeWrapper(context, themeId);
    }

    /**
     * Reads the attributes after checking that the context has a compatible theme.
     */
    @NonNull
    public static TypedArray obtainStyledAttributes(@NonNull Context context, @Nullable AttributeSet attrs,
                                                    @NonNull @StyleableRes int[] styleable,
                                                    @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        // Throws IllegalArgumentException when the theme check fails. The caller owns the result
        // and must recycle it.
        return ThemeEnforcement.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, defStyleRes);
    }

    /**
     * Tinted variant of {@link #obtainStyledAttributes}.
     */
    @NonNull
    public static TintTypedArray obtainTintedStyledAttributes(@NonNull Context context, @Nullable AttributeSet attrs,
                                                              @NonNull @StyleableRes int[] styleable,
                                                              @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        // TintTypedArray resolves colour state lists and drawables through AppCompat, so tints
        // work on older platforms. The caller must recycle it.
        return ThemeEnforcement.obtainTintedStyledAttributes(context, attrs, styleable, defStyleAttr, defStyleRes);
    }
}
