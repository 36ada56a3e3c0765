/*
 * Collects lines of text through chainable add, addAll and clear calls, then renders them as one
 * SpannableStringBuilder. Each line is joined to the next by a newline and carries its own
 * BulletSpan. The get overloads differ only in how the gap width and colour are chosen.
 */
package com.renvalor.commonobjects.string;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.renvalor.commonobjects.android.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class BulletedList {

    /**
     * Kept between calls, so get can be called repeatedly and reflects every add made before it.
     */
    private final List<CharSequence> lines = new ArrayList<>();

    /**
     * Default gap width.
     */
    public static final float DEFAULT_BULLET_SPAN_DP = 4f;

    public BulletedList add(@NonNull CharSequence line) {
        lines.add(line);
        return this;
    }

    public BulletedList addAll(@NonNull List<? extends CharSequence> newLines) {
        lines.addAll(newLines);
        return this;
    }

    public BulletedList clear() {
        lines.clear();
        return this;
    }

    /**
     * Converts the 4 dp default gap with ContextUtils.dpToPixel, then truncates it to whole
     * pixels.
     */
    public SpannableStringBuilder get(@NonNull Context context) {
        return getINTERNAL((int) ContextUtils.dpToPixel(context, DEFAULT_BULLET_SPAN_DP), false, 0);
    }

    public SpannableStringBuilder get(@NonNull Context context, @ColorInt int color) {
        return getINTERNAL((int) ContextUtils.dpToPixel(context, DEFAULT_BULLET_SPAN_DP), true, color);
    }

    /**
     * Takes the gap already in pixels, and the 0 colour passed on is ignored because useColor is
     * false.
     */
    public SpannableStringBuilder get(int gapWidth) {
        return getINTERNAL(gapWidth, false, 0);
    }

    public SpannableStringBuilder get(int gapWidth, @ColorInt int color) {
        return getINTERNAL(gapWidth, true, color);
    }

    /**
     * An empty list yields an empty builder.
     */
    private SpannableStringBuilder getINTERNAL(int gapWidth, boolean useColor, @ColorInt int color) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        boolean isFirstLine = true;
        for(CharSequence line: lines) {
            // The newline goes before every line except the first, so the result has no trailing
            // newline.
            if(isFirstLine)
                isFirstLine = false;
            else
                result.append("\n");
            // Each line gets a new span covering just its own text. The exclusive flags keep the
            // span from stretching over the newline appended before the next line.
            result.append(
                    line,
                    useColor? new BulletSpan(gapWidth, color): new BulletSpan(gapWidth),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return result;
    }


}
