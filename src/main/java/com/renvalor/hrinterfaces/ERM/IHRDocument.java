/*
 * Describes an HR document: titles resolved with a Context, a payload type telling where its
 * content lives, an optional local file, and read, delete and archive actions. Each do... action
 * has a matching can... flag and takes an errorInfo for reporting failure.
 */
package com.renvalor.hrinterfaces.ERM;

import android.content.Context;

import androidx.annotation.IntDef;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zinterfaces.dms.IZDms;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHRDocument extends IFilterable
{
    /**
     * Payload kinds that pair with the getters below: embedded text, download URL, web service,
     * DMS item or external link.
     */
    int PAYLOAD_TYPE_NONE = 0;
    int PAYLOAD_TYPE_EMBEDDED = 1;
    int PAYLOAD_TYPE_URL = 2;
    int PAYLOAD_TYPE_WEBSERVICE = 3;
    int PAYLOAD_TYPE_DMS = 4;
    int PAYLOAD_TYPE_EXTERNAL = 5;

    int LOCAL_ACTION_NONE = 0;
    int LOCAL_ACTION_MARK_AS_READ = 1;
    int LOCAL_ACTION_ARCHIVE = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PAYLOAD_TYPE_NONE, PAYLOAD_TYPE_EMBEDDED, PAYLOAD_TYPE_URL,
            PAYLOAD_TYPE_WEBSERVICE, PAYLOAD_TYPE_DMS, PAYLOAD_TYPE_EXTERNAL})
    @interface PayloadType {}

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOCAL_ACTION_NONE, LOCAL_ACTION_MARK_AS_READ, LOCAL_ACTION_ARCHIVE})
    @interface Action {}

    String DMS_ID_PREFIX = "DMS:";
    /**
     * Relative path prefix of internal company-document URLs.
     */
    String INTERNAL_DOCUMENT_URL_PREFIX = "../DocumentiAzienda/";

    String getTitle(Context context);
    String getSubTitle(Context context);

    @PayloadType int getPayloadType();
    String getEmbeddedPayload();
    String getDownloadURL();

    int getDmsId();
    IZDms getDmsItem();

    String getExternalLink();
    String getMimeType();

    File getLocalFileReference();

    boolean canMarkAsRead();
    boolean isRead();

    boolean canMarkAsDelete();

    boolean canArchive();

    ErrorLevel getErrorLevel();

    /**
     * These actions return nothing, so failures come back only through the passed errorInfo.
     */
    void doMarkAsRead(errorInfo out_oError);
    void doMarkAsDelete(errorInfo out_oError);

    void doArchive(errorInfo out_oError);
}
