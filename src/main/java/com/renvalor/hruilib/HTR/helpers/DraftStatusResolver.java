/*
 * Turns a draft document's state into a badge made of a status code, a background color, a text
 * color, a visibility flag and a localized label. resolveAttributes asks the document manager once
 * each for validity, save permission, local changes, server persistence and container link. It
 * then picks one outcome by precedence. An invalid document wins first. Next come local changes
 * the user may save, then a server-persistent document with no container. Every other combination
 * returns the defaults: status 0, colors 0, hidden, empty text.
 */
package com.renvalor.hruilib.HTR.helpers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hruilib.R;

public class DraftStatusResolver {

    /**
     * Codes stored in StatusAttributes.status; STATUS_SERVER_DRAFT equals the field's default of
     * 0, so a hidden default badge also reads as this status.
     */
    public static final int STATUS_SERVER_DRAFT = 0;
    public static final int STATUS_TO_BE_LINKED = 1;
    public static final int STATUS_TO_COMPLETE = 2;
    public static final int STATUS_TO_SEND = 3;
    public static final int STATUS_LINKED_TO_TRAVEL = 4;

    /**
     * Fields are package-private: resolveAttributes writes them directly, and code outside the
     * package can only read them through the getters.
     */
    public static class StatusAttributes {
        int status = 0;
        int color = 0;
        int textColor = 0;
        boolean visible = false;
        String description = "";

        public int getStatus() {
            return status;
        }

        public int getColor() {
            return color;
        }

        public int getTextColor() {
            return textColor;
        }

        public boolean isVisible() {
            return visible;
        }

        public String getDescription() {
            return description;
        }
    }

    public static StatusAttributes resolveAttributes(Context context, IHTRDocumentManagerBO documentManager) {

        StatusAttributes statusAttr = new StatusAttributes();

        errorInfo error = new errorInfo();

        // Both checks write into the same errorInfo, but only their boolean results feed the
        // decision below.
        boolean isValid = documentManager.validate(context, error);
        boolean canSave = documentManager.canUserSaveDraft(context, error);
        boolean localChanges = documentManager.hasLocalChanges();
        boolean toBeSaved = documentManager.isServerPersistent();
        boolean isLinked = documentManager.getContainer() != null;

        if (!isValid) {
            statusAttr.status = STATUS_TO_COMPLETE;
            statusAttr.color = ContextCompat.getColor(context, R.color.color_theme_red);
            statusAttr.textColor = ContextCompat.getColor(context, R.color.color_theme_on_red);
            statusAttr.visible = true;
            statusAttr.description = context.getString(R.string.document_manager_incomplete);
        } else {
            if (localChanges) {

                // With local changes but no permission to save, nothing is assigned, and the
                // hidden default badge is returned.
                if (canSave) {
                    statusAttr.status = STATUS_TO_SEND;
                    statusAttr.color = ContextCompat.getColor(context, R.color.color_theme_main);
                    statusAttr.textColor = ContextCompat.getColor(context, R.color.color_theme_on_main);
                    statusAttr.visible = true;
                    statusAttr.description = context.getString(R.string.document_manager_to_send);
                }
            } else {
                if (toBeSaved) {
                    // Example: a valid document with no local changes, server-persistent and with
                    // a null container gives STATUS_TO_BE_LINKED; the same document with a
                    // container keeps the defaults.
                    if (!isLinked) {
                        statusAttr.status = STATUS_TO_BE_LINKED;
                        statusAttr.color = ContextCompat.getColor(context, R.color.color_theme_main);
                        statusAttr.textColor = ContextCompat.getColor(context, R.color.color_theme_on_main);
                        statusAttr.visible = true;
                        statusAttr.description = context.getString(R.string.document_manager_to_link);
                    }
                }
            }

        }

        return statusAttr;
    }

}
