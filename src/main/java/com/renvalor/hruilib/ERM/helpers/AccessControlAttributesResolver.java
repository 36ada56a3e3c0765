/*
 * Maps an access control score to a background colour, a foreground colour and a status icon for
 * display. resolveAttributes covers the ok, alert, warning and rejected statuses.
 * resolveAttributesLightMode starts from that result and swaps in self-evaluation backgrounds for
 * three of them. An overload reads the score from an IAccessControlProc.
 */
package com.renvalor.hruilib.ERM.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renvalor.hrinterfaces.ERM.IAccessControlProc;
import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hruilib.R;

public class AccessControlAttributesResolver {

    /**
     * Read-only result holder; its private fields are written only by the static methods of the
     * enclosing class, which can reach them directly.
     */
    public static class Attributes {
        private int backgroundColor;
        private int foregroundColor;
        private Drawable icon;

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getForegroundColor() {
            return foregroundColor;
        }

        public Drawable getIcon() {
            return icon;
        }
    }

    /**
     * Colours and icons come from the app's resources for the given context. Any score outside the
     * four statuses yields 0 for both colours, which is a fully transparent colour int, and no
     * icon.
     */
    public static Attributes resolveAttributes(Context context, int accessControlScore) {
        Attributes attributes = new Attributes();

        switch (accessControlScore) {
            case IERMCheckAnswer.STATUS_OK: // ok
                attributes.backgroundColor = ContextCompat.getColor(context, R.color.color_theme_green);
                attributes.foregroundColor = ContextCompat.getColor(context, R.color.color_theme_on_green);
                attributes.icon = ContextCompat.getDrawable(context, R.drawable.icon_self_evaluation_status_ok);
                break;
            case IERMCheckAnswer.STATUS_ALERT: // alert
                attributes.backgroundColor = ContextCompat.getColor(context, R.color.color_theme_red);
                attributes.foregroundColor = ContextCompat.getColor(context, R.color.color_theme_on_red);
                attributes.icon = ContextCompat.getDrawable(context, R.drawable.icon_self_evaluation_status_alert);
                break;
            case IERMCheckAnswer.STATUS_WARNING: // warning
                attributes.backgroundColor = ContextCompat.getColor(context, R.color.color_theme_yellow);
                attributes.foregroundColor = ContextCompat.getColor(context, R.color.color_theme_on_red);
                attributes.icon = ContextCompat.getDrawable(context, R.drawable.icon_self_evaluation_status_warning);
                break;
            // Rejected inverts the surface colours and shows no icon.
            case IERMCheckAnswer.STATUS_REJECTED: // none
                attributes.backgroundColor = ContextCompat.getColor(context, R.color.color_on_surface);
                attributes.foregroundColor = ContextCompat.getColor(context, R.color.color_surface);
                attributes.icon = null;
                break;
            default:
                attributes.backgroundColor = 0;
                attributes.foregroundColor = 0;
                attributes.icon = null;
        }

        return attributes;
    }

    public static Attributes resolveAttributesLightMode(Context context, int accessControlScore) {
        // Foreground and icon are kept from the standard mapping; only the background can change.
        Attributes attributes = resolveAttributes(context, accessControlScore);

        // Rejected and unknown scores fall through unchanged; for example, a rejected score keeps
        // the on-surface background.
        switch (accessControlScore) {
            case IERMCheckAnswer.STATUS_OK: // ok
                attributes.backgroundColor = ContextCompat.getColor(context, R.color.color_self_evaluation_ok);
                break;
            case IERMCheckAnswer.STATUS_ALERT: // alert
                attributes.backgroundColor = ContextCompat.getColor(context, R.color.color_self_evaluation_alert);
                break;
            case IERMCheckAnswer.STATUS_WARNING: // warning
                attributes.backgroundColor = ContextCompat.getColor(context, R.color.color_self_evaluation_warning);
                break;
        }

        return attributes;
    }

    public static Attributes resolveAttributes(Context context, IAccessControlProc access) {
        // Reads the score from the access object and uses the standard mapping, not the light one.
        return resolveAttributes(context, access.getAccessControlScore());
    }
}
