package com.renvalor.commonobjects.string;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Text resources formatted with arguments.
 */
public class TextResourcesUtils {

    /**
     * Returns the string resource formatted with the arguments as getString(resId, args) does,
     * keeping the resource's styling (bold, italic...) when it has any.
     */
    @SuppressWarnings("deprecation")
    public static CharSequence getTextWithArgs(Context context, int resId, Object... args) {
        CharSequence text = context.getText(resId);
        // Without styling, getText gives a plain string, which is formatted directly.
        if (!(text instanceof Spanned))
            return context.getString(resId, args);

        // CharSequence arguments are HTML-encoded because the result goes through fromHtml;
        // otherwise "a<b & c" would be read as markup. Numbers stay as they are, so %d still
        // formats.
        Object[] escapedArgs = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            escapedArgs[i] = (args[i] instanceof CharSequence) ? TextUtils.htmlEncode(args[i].toString()) : args[i];

        // toHtml wraps the text in a paragraph, whose line break fromHtml gives back at the end
        CharSequence styled = Html.fromHtml(String.format(Html.toHtml((Spanned) text), escapedArgs));
        int end = styled.length();
        // This also removes any whitespace the resource itself ended with.
        while (end > 0 && Character.isWhitespace(styled.charAt(end - 1)))
            end--;
        return styled.subSequence(0, end);
    }
}
