/*
 * Resolves attributes from the context's theme, falling back to null or a caller default when the
 * attribute is missing or has the wrong type.
 */
package com.renvalor.zcontrolslib.material;

import android.content.Context;
import android.util.TypedValue;

public class MaterialAttributes {

    public static TypedValue resolve(Context context, int attribute) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so an attribute that points at another resource yields
        // that resource's final value.
        return context.getTheme().resolveAttribute(attribute, value, true) ? value : null;
    }

    public static boolean resolveBoolean(Context context, int attribute, boolean defaultValue) {
        TypedValue value = resolve(context, attribute);
        return (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) ? value.data != 0 : defaultValue;
    }

    public static int resolveDimension(Context context, int attribute, int defaultResourceId) {
        TypedValue value = resolve(context, attribute);
        // The dimension is converted to pixels and then cast to int, which truncates: 4.7 px
        // becomes 4.
        return (int) (
                (value != null && value.type == TypedValue.TYPE_DIMENSION)
                        ? value.getDimension(context.getResources().getDisplayMetrics())
                        : context.getResources().getDimension(defaultResourceId)
        );
    }
}
