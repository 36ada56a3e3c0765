/*
 * Turns the text of a green pass QR code into JSON, then into a flat map of display values.
 * getJsonStringFromQrContent drops a four-character prefix, Base45-decodes the rest, zlib-inflates
 * it, reads the COSE Encrypt0 content as CBOR, converts that to JSON and checks it against a JSON
 * schema read from the app assets. getGreenPassValuesMap walks one nested entry of that JSON and
 * uses the same schema to label each leaf and to follow object and array references. The schema is
 * cached in an instance field, so getGreenPassValuesMap needs an earlier
 * getJsonStringFromQrContent call on the same instance that got as far as loading it.
 */
package com.renvalor.hruilib.apps.helpers.greenpass;

import COSE.Encrypt0Message;

import android.content.Context;
import android.util.Pair;

import com.google.iot.cbor.CborMap;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.encoding.Base45;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONSchemaValidator;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GreenPassDeserializer {
    private final static int BUFFER_SIZE = 2048;
    private final static String HEALTH_CERT_KEY = "-260";

    private final static String PERSON_ENTRY_KEY = "1";
    private final static String SCHEMA_PROPERTIES = "properties";
    private final static String SCHEMA_FILE_NAME = "green_pass_schema.json";
    /**
     * Parsed schema; it stays null until the first getJsonStringFromQrContent call reads the
     * asset, and later calls on the same instance reuse it.
     */
    private JSONObject greenPassSchema;

    /**
     * Returns the validated JSON text, or null after adding one Validation error with the generic
     * message to info. Every failure lands in the catch block with that same error, including a
     * null qrContent or one shorter than four characters, bad Base45, corrupt zlib data and an
     * unreadable COSE or CBOR structure.
     */
    public String getJsonStringFromQrContent(Context context, String qrContent, errorInfo info) {

        try {
            //initialize & load schema from assets the first time
            if (greenPassSchema == null) {
                InputStream inputStream = context.getAssets().open(SCHEMA_FILE_NAME);
                String schemaString = FileUtils.readTextFile(inputStream, new errorInfo());
                greenPassSchema = new JSONObject(schemaString);
            }
            //payload is right after the 4 char prefix
            String content = qrContent.substring(4);
            //base 45 decoding
            byte[] bytes = Base45.getDecoder().decode(content);
            //decompression using zlib decompression algorithm
            Inflater inflater = new Inflater();
            inflater.setInput(bytes);
            // The compressed length is only the starting capacity; the stream grows as the
            // inflated output exceeds it.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bytes.length);
            byte[] buffer = new byte[BUFFER_SIZE];
            // Loops until the zlib stream ends; a truncated stream, on which inflate returns 0
            // without throwing, is refused instead of looping for ever.
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary()))
                    throw new java.util.zip.DataFormatException("Truncated zlib stream");
                outputStream.write(buffer, 0, count);
            }
            //COSE data unwrapping
            byte[] decompressedByteArray = outputStream.toByteArray();
            // A DecodeFromBytes failure on bytes that are not a COSE Encrypt0 structure is caught
            // below and reported as the generic error.
            COSE.Message encrypt0Message = Encrypt0Message.DecodeFromBytes(decompressedByteArray);
            byte[] test = encrypt0Message.GetContent();
            //reading CBOR data from byte array
            CborMap cborMap = CborMap.createFromCborByteArray(test);
            String jsonString = cborMap.toJsonString();
            //verifying received content aganist schema
            JSONObject json = new JSONObject(jsonString);
            // The whole decoded JSON is validated here, not just the nested entry that
            // getGreenPassValuesMap reads later.
            boolean validated = JSONSchemaValidator.validateDefault(json, greenPassSchema);
            if (validated) {
                return jsonString;
            } else {
                errorItem errItem = new errorItem();
                //can't get schema validation message or backend info, throwing generic user friendly error
                errItem.setErrorType(IErrorItem.errorType.Validation);
                errItem.setNativeErrorMessageId(R.string.green_pass_unable_to_read_qr_code);
                info.addError(errItem);
                return null;
            }
        } catch (Exception e) {
            errorItem errItem = new errorItem();
            //let' hide all backend info, displaying a generic user friendly error
            errItem.setErrorType(IErrorItem.errorType.Validation);
            errItem.setNativeErrorMessageId(R.string.green_pass_unable_to_read_qr_code);
            info.addError(errItem);
        }
        return null;
    }

    /**
     * Parses data, descends into the object under HEALTH_CERT_KEY and then into its
     * PERSON_ENTRY_KEY entry, and flattens that object against the schema's top-level properties.
     * A missing key at either level throws JSONException. It reads greenPassSchema, which is null
     * unless a getJsonStringFromQrContent call on this instance has loaded it.
     */
    public Map<String, Pair<String, Object>> getGreenPassValuesMap(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        json = json.getJSONObject(HEALTH_CERT_KEY);
        json = json.getJSONObject(PERSON_ENTRY_KEY);
        JSONObject properties = greenPassSchema.getJSONObject(SCHEMA_PROPERTIES);
        Map<String, Pair<String, Object>> result = new HashMap<>();
        iterateContent(json, properties, result);

        return result;
    }

    /**
     * Recursively copies every value of json that is neither an object nor an array into result as
     * key -> (label, value). Nested objects and array elements are resolved through the $defs
     * entry named by their $ref. The map is flat, so a key met again at any depth replaces the
     * earlier entry. A key missing from dataTypes, a schema entry without $ref, or an array
     * element that is not an object throws JSONException.
     */
    private void iterateContent(JSONObject json, JSONObject dataTypes, Map<String, Pair<String, Object>> result) throws JSONException {
        Iterator<String> keys = json.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);

            JSONObject keyProperty = dataTypes.getJSONObject(key);
            // The label is the schema title, else its description, else the raw key, cut at the
            // first " - ". For example, a title such as "Surname - family" gives "Surname", and
            // text without the separator is kept whole.
            String descriptionKey = keyProperty.optString("title");
            if (StringUtilities.isEmpty(descriptionKey)) {
                descriptionKey = keyProperty.optString("description");
            }
            if (StringUtilities.isEmpty(descriptionKey)) {
                descriptionKey = key;
            }
            descriptionKey = descriptionKey.split(" - ")[0];
            if (value instanceof JSONObject) {
                String $ref = dataTypes.getJSONObject(key).getString("$ref");
                // Keeps only the last path segment of the reference, so "#/$defs/x" looks up the
                // $defs entry "x".
                String[] split = $ref.split("/");
                String refKey = split[split.length - 1];
                JSONObject subDataTypes = greenPassSchema.getJSONObject("$defs").getJSONObject(refKey).getJSONObject("properties");
                iterateContent((JSONObject) value, subDataTypes, result);
            } else if (value instanceof JSONArray) {
                JSONObject $refObject = dataTypes.getJSONObject(key).getJSONObject("items");
                String $ref = $refObject.getString("$ref");
                String[] split = $ref.split("/");
                String refKey = split[split.length - 1];
                JSONArray array = (JSONArray) value;
                // Each element is flattened with the same $defs properties, so a later element's
                // values overwrite those of an earlier element that share a key.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject subDataTypes = greenPassSchema.getJSONObject("$defs").getJSONObject(refKey).getJSONObject("properties");
                    JSONObject subObject =  array.getJSONObject(i);
                    iterateContent(subObject, subDataTypes, result);
                }
            } else {
                if (value != null) {
                    result.put(key, new Pair<>(descriptionKey, value));
                }
            }
        }
    }
}
