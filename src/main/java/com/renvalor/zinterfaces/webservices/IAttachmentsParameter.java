/*
 * Turns a list of attachment ids into one string and reports whether that output is compressed.
 */
package com.renvalor.zinterfaces.webservices;

import java.util.List;

public interface IAttachmentsParameter {

    public boolean isCompressed();
    public String serialize_attachments( List<Integer> attachmentsIds ) throws Exception;
}
