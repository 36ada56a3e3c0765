/*
 * Static helpers for protobuf data: saving a DMS document received as protobuf, and turning lists
 * of HTR invoice fields or strings into JSON array text for a database column and back. The
 * ToDbField and FromDbField pairs round-trip through JSONArray.toString and the JSONArray text
 * constructor.
 */
package com.renvalor.hrobjects.ws;

import android.webkit.MimeTypeMap;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONUtilities;
import com.renvalor.commonprotobuf.Dms;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrHtrEnums;
import com.renvalor.zobjects.dms.ZDms;
import com.renvalor.zobjects.webservices.ProtobufUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class HRProtobufUtils {
    public static void saveDmsDoc(Dms.DmsDocData data, String file_name, String client_id, errorInfo errInfo) {
        int doc_id = data.getId();
        byte[] payload = data.getPayload().toByteArray();
        String extension = data.getExtension().trim();
        String mime_type = data.getMimeType().trim();
        // All three checks run before any return, so errInfo can collect several errors for one
        // document; the extension and the MIME type must both be known to Android's MimeTypeMap.
        if (payload == null || payload.length == 0)
            errInfo.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.empty_document_payload_error, doc_id));
        if (!MimeTypeMap.getSingleton().hasExtension(extension))
            errInfo.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.invalid_document_extension_error, doc_id));
        if (!MimeTypeMap.getSingleton().hasMimeType(mime_type))
            errInfo.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.invalid_document_mime_type_error, doc_id));
        // isAllOk also sees errors already in errInfo before this call; the payload is saved only
        // after the DMS entry was created without error.
        if(errInfo.isAllOk()){
            ZDms dms_object=new ZDms();
            dms_object.createKnownDmsEntry(doc_id,file_name,client_id,errInfo);
            if(errInfo.isAllOk())
                dms_object.saveDmsPayload(doc_id,payload,extension,errInfo);
        }
    }

    // HTR Invoice Fields
    public static JSONArray HTRInvoiceFieldListToJsonArray(List<HrHtrEnums.HTRInvoiceField> fields) {
        JSONArray ja=new JSONArray();
        // Each field is stored as the value ProtobufUtils.getEnumValue returns for it, in list
        // order.
        for (HrHtrEnums.HTRInvoiceField field: fields)
            ja.put(ProtobufUtils.getEnumValue(field));
        return ja;
    }
    public static List<HrHtrEnums.HTRInvoiceField> HTRInvoiceFieldListFromJsonArray(JSONArray ja) {
        List<HrHtrEnums.HTRInvoiceField> ret = new ArrayList<>();
        try {
            // Each array element must be readable as an int and is mapped with forNumber; a
            // JSONException becomes an IllegalArgumentException carrying only its message.
            for (int f = 0; f < ja.length(); f++)
                ret.add(HrHtrEnums.HTRInvoiceField.forNumber(ja.getInt(f)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        return ret;
    }
    public static String HTRInvoiceFieldListToDbField(List<HrHtrEnums.HTRInvoiceField> fields) {
        return HTRInvoiceFieldListToJsonArray(fields).toString();
    }
    public static List<HrHtrEnums.HTRInvoiceField> HTRInvoiceFieldListFromDbField(String field){
        try {
            return HTRInvoiceFieldListFromJsonArray(new JSONArray(field));
        } catch (JSONException e) {
            // Malformed text also becomes an IllegalArgumentException, here with the exception's
            // toString, which includes its class name.
            throw new IllegalArgumentException(e.toString());
        }
    }

    // String list
    public static String StringListToDbField(List<String> payload) {
        return JSONUtilities.StringListToJsonArray(payload).toString();
    }
    public static List<String> StringListFromDbField(String field) {
        try {
            return JSONUtilities.StringListFromJsonArray(new JSONArray(field));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.toString());
        }
    }
}
