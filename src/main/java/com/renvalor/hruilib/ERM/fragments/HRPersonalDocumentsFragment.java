/*
 * Lists the logged user's personal documents, filtered by the host's read status, in a
 * personal-documents adapter. The background load fetches the documents and the user's document
 * notification links. It then attaches to each document the first link with the same user id and
 * item id. A null or failed link list leaves the documents without links but still returns them.
 */
package com.renvalor.hruilib.ERM.fragments;

import android.content.Context;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.ERM.PublishedDocumentNotificationLink;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.ERM.adapters.HRDocumentsRecyclerAdapter;
import com.renvalor.hruilib.ERM.adapters.HRPersonalDocumentsRecyclerAdapter;
import com.renvalor.hruilib.R;

import java.util.List;

public class HRPersonalDocumentsFragment extends AbsDocumentsListFragment<HRUserPersonalDocument> {

    public static HRPersonalDocumentsFragment newInstance() {
        return new HRPersonalDocumentsFragment();
    }

    @Override
    protected HRDocumentsRecyclerAdapter<HRUserPersonalDocument> createAdapter(Context context) {
        return new HRPersonalDocumentsRecyclerAdapter(context);
    }

    @Override
    protected int getEmptyDescriptionResourceId() {
        return R.string.not_exist_personal_documents;
    }

    @Override
    public List<HRUserPersonalDocument> onExecuteInBackground(Bundle parameters, errorInfo error) {
        // The same errorInfo is handed to both loads, here before the flag argument.
        final List<HRUserPersonalDocument> documents = HRUserPersonalDocument.getUserPersonalDocumentsByIsRead(
                HRAppBasket.get().getLoggedUser(),
                getIsReadFilter(),
                error,
                false
        );

        final List<PublishedDocumentNotificationLink> notificationLinks = PublishedDocumentNotificationLink.getUserDocumentsNotificationsLinks(
                HRAppBasket.get().getLoggedUser(),
                error
        );

        // Links are attached only when the link list loaded; otherwise the documents are returned
        // as fetched.
        if (notificationLinks != null) {
            for (final HRUserPersonalDocument documentItem : documents) {
                for (final PublishedDocumentNotificationLink notificationLink: notificationLinks) {
                    // Both the user id and the item id must match; the break keeps the first
                    // match, so later duplicate links for one item are never attached.
                    if (documentItem.getUserId() == notificationLink.getUserId() &&
                            documentItem.getItemId().equals(notificationLink.getItemId())) {
                        documentItem.setPublishedNotificationLink(notificationLink);
                        break;
                    }
                }
            }
        }

        // The list goes back to the job whether or not any links were attached.
        return documents;
    }
}
