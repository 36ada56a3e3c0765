/*
 * Request payload filled from DbDao rows or custom entries and converted to and from one string by
 * serialize and deserialize. It also reports compression, whether it holds elements or
 * attachments, and the attachment ids.
 */
package com.renvalor.zinterfaces.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;

import java.util.List;

public interface IPayloadParameter {

    public void putElement(DbDao dbDao, errorInfo info);
    public List<String> putCustom(int index, errorInfo info);

    public String serialize() throws Exception;
    public void deserialize( String payload ) throws Exception;

    public boolean isCompressed();

    public boolean hasElements();
    public boolean hasAttachments();

    public List<Integer> getAttachments();
}
