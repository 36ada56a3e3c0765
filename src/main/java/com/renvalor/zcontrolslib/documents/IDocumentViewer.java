package com.renvalor.zcontrolslib.documents;

import android.content.Context;

import com.renvalor.zinterfaces.dms.IZDms;

/**
 * Opens a DMS document for viewing. Implementations are named by class in the attachments views'
 * attributes and created through their public no-argument constructor.
 */
public interface IDocumentViewer {

    /**
     * Instances take no constructor arguments, so all input comes through this call.
     */
    void openDocumentViewer(Context context, IZDms document);
}
