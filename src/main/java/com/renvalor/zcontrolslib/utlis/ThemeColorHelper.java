package com.renvalor.zcontrolslib.utlis;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.util.SparseIntArray;
import android.util.TypedValue;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;

import com.renvalor.zcontrolslib.material.MaterialColors;

import java.util.Arrays;

public class ThemeColorHelper {
    private static final int NIGHT_MODE_HASH_MULTIPLIER = 4389012;
    private static SparseIntArray themeColorsCache = new SparseIntArray();

    /**
     * Restituisce il colore corrispondete all'attributo <code>colorAttributeResId</code> all'interno del tema
     * attualmente in uso da <code>context</code>, letto tramite
     * {@link MaterialColors#getColor(Context, int, int)}.<br>
     * I colori letti vengono memorizzati in una cache<br>
     * Vale la pena ricordare che i colori potrebbero avere gradazione diverse a seconda che si usi il tema chiaro o
     * scuro.
     *
     * @param context             Context: contesto in cui è presente il tema dal cui si vogliono ottenere i colori
     * @param colorAttributeResId int: id della risorsa (attributo) del colore richiesto
     * @return int: colore contento in <code>colorAttributeResId</code>
     */
    public static int getThemeColor(Context context, int colorAttributeResId) {
        int cacheKey = getKey(context, colorAttributeResId);
        if (themeColorsCache.indexOfKey(cacheKey) < 0) {
            themeColorsCache.put(cacheKey, MaterialColors.getColor(context, colorAttributeResId, 0));
        }

        return themeColorsCache.get(cacheKey);
    }

    /**
     * Restituisce un {@link ColorStateList} del colore corrispondente a <code>colorAttributeResId</code>
     *
     * @param context             Context: contesto
     * @param colorAttributeResId int: colore
     * @return ColorStateList
     */
    public static ColorStateList getThemeColorStateList(Context context, int colorAttributeResId) {
        return ColorStateList.valueOf(getThemeColor(context, colorAttributeResId));
    }

    private static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Combines the night flag and the attribute id into one int key, so the same attribute gets
     * separate entries for light and dark mode. Being a hash, two different pairs could in theory
     * collide.
     */
    private static int getKey(Context context, int colorAttributeResId) {
        int nightKey = isNightMode(context) ? NIGHT_MODE_HASH_MULTIPLIER : 0;
        int[] values = {nightKey, colorAttributeResId};
        return Arrays.hashCode(values);
    }

    private static final int[] EMPTY_STATE_SET = new int[0];

    // State array representing a "checked" set.
    private static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};

    // State array representing a "disabled" set.
    private static final int[] DISABLED_STATE_SET =
            new int[]{-android.R.attr.state_enabled};

    public static ColorStateList createDefaultColorStateList(Context context, int colorAttributeResId) {
        return createDefaultColorStateList(context, colorAttributeResId, EMPTY_STATE_SET);
    }

    public static ColorStateList createDefaultColorStateList(Context context, int colorAttributeResId, int[] pressedStateSet) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(colorAttributeResId, value, true)) {
            ColorStateList baseColor = value.resourceId != 0
                    ? AppCompatResources.getColorStateList(context, value.resourceId)
                    : ColorStateList.valueOf(value.data);

            // The same TypedValue is reused, so value.resourceId must already have been consumed
            // before this call overwrites it.
            if (context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
                int checkedColor = value.data;
                int defaultColor = baseColor.getDefaultColor();
                return new ColorStateList(
                        new int[][]{
                                DISABLED_STATE_SET,
                                CHECKED_STATE_SET,
                                pressedStateSet
                        },
                        new int[]{
                                baseColor.getColorForState(DISABLED_STATE_SET, defaultColor),
                                checkedColor,
                                defaultColor
                        });
            }
        }
        return null;
    }
}
