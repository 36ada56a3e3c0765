/*
 * Converts protobuf messages to and from text. serialize gives Base64 with a prefix telling
 * whether the bytes were compressed. pre_deserialize strips that prefix, decodes, and decompresses
 * as needed, leaving parsing to the caller. The raw variants handle Base64 with no prefix,
 * getEnumValue reads enum numbers without failing on unknown values, and the dump methods write
 * message text to timestamp-named files through the preferences context.
 */
package com.renvalor.zobjects.webservices;

import android.util.Base64;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.ProtocolMessageEnum;
import com.renvalor.commonobjects.compression.zcompress;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.joda.time.DateTime;

public class ProtobufUtils {

    /**
     * Messages of at most this many bytes stay uncompressed even when compression is requested.
     */
    private static final int PROTOBUF_COMPRESSION_THRESHOLD = 20480; //bytes

    /**
     *  Returns a string representation of a protocol buffer
     *  Encodes the string payload to v64 and adds an appropriate prefix ("zpb:" compressed, "rpb:" raw)
     */
    public static String serialize(GeneratedMessageV3 proto_message, boolean compression_requested) throws IOException {
        byte[] buffer = proto_message.toByteArray();

        boolean compressed = false;
        // Example: a 30000-byte message with compression requested is compressed and gets "zpb:",
        // while a 20480-byte one stays raw and gets "rpb:".
        if (compression_requested && buffer.length>PROTOBUF_COMPRESSION_THRESHOLD) {
            buffer = zcompress.compress(buffer);
            compressed = true;
        }

        // NO_WRAP keeps the Base64 text on a single line.
        buffer = Base64.encode(buffer,  Base64.NO_WRAP);

        return (compressed ? "zpb:" : "rpb:") +
                    new String(buffer, Charset.forName("UTF-8"));

    }

//  Encodes simply a protocol buffer (a proto) to base64
    public static String raw_serialize(GeneratedMessageV3 proto_message) {
        byte[] buffer = proto_message.toByteArray();
        buffer = Base64.encode(buffer,  Base64.NO_WRAP);
        return new String(buffer, Charset.forName("UTF-8"));
    }

//  Decode base64 to serialized buffer
    public static byte[] raw_deserialize(String block) {
        // DEFAULT decoding also accepts text that contains line breaks.
        return Base64.decode(block.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
    }

//  Returns de-serialized buffer
    public static byte[] pre_deserialize(String input) throws IOException {
        boolean compressed = false;
        String  payload    = null;
        // Both prefixes are four characters long, hence substring(4).
        if (input.startsWith("zpb:")) {
            payload = input.substring(4);
            compressed = true;
        } else if (input.startsWith("rpb:")) {
            payload = input.substring(4);
        }

        // Input with neither prefix throws instead of being decoded.
        if (payload == null) throw new IllegalStateException("protocol buffer response should start with appropriate prefix !");

        byte[] buffer = raw_deserialize(payload);
        if (compressed) buffer = zcompress.decompress(buffer);
        return buffer;
    }

    public static boolean isPayloadCompressed(String payload) {
        // Boxed so that null can mark an unknown prefix.
        Boolean compressed = null;
        if (payload.startsWith("zpb:")) {
            compressed = true;
        } else if(payload.startsWith("rpb:")) {
            compressed = false;
        }
        if (compressed == null) throw new IllegalStateException("protocol buffer response should start with appropriate prefix !");
        return compressed;
    }

//  When a PB does not have a valid value, calling PB.getTypeValue() results in the crash:
//  "java.lang.IllegalArgumentException: Unrecognized enum value is set for field"
    public static int getEnumValue(ProtocolMessageEnum enumValue) {
        int v;
        try {
            // An unrecognized value makes getNumber throw; the error is then logged and 0 is
            // returned.
            v = enumValue.getNumber();
        } catch (Exception e) {
            String msg = enumValue.getClass().getCanonicalName() + "." + enumValue.toString() + " - " + e.getMessage();
            Logger.Log(new IllegalArgumentException(msg));
            v = 0;
        }
        return v;
    }

    public static void SaveProtobufDump(String label, List<? extends GeneratedMessageV3> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("ITEMS = ").append(list.size()).append("\n");
        int     idx             = 0;
        // Stays "empty" only for an empty list. Otherwise the last item's class name goes into the
        // file name.
        String  class_suffix    = "empty";
        for (GeneratedMessageV3 gm : list) {
            class_suffix = gm.getClass().getSimpleName();
            sb.append("\nITEM #").append(++idx).append("\n");
            sb.append(gm.toString());
        }
        // The name is a millisecond timestamp, then the optional label, the class name and the
        // suffix. For example, label "sync" gives <timestamp>.sync.<Class>.list.protobuf, and an
        // empty label adds no dot.
        String sFile = DateTime.now().toString("yyyyMMddHHmmssSSS") + (StringUtilities.isEmpty(label) ? "" : "." + label) + "." + class_suffix + ".list.protobuf";
        ZPrefsContext.get().SaveStringToFile(sb.toString(), sFile);
    }

    public static void SaveProtobufDump(String label, GeneratedMessageV3 gm) {
        StringBuilder sb = new StringBuilder();
        sb.append(gm.toString());
        // Uses the same naming as the list form, ending in .protobuf.
        String sFile = DateTime.now().toString("yyyyMMddHHmmssSSS") + (StringUtilities.isEmpty(label) ? "" : "." + label) + "." + gm.getClass().getSimpleName() + ".protobuf";
        ZPrefsContext.get().SaveStringToFile(sb.toString(), sFile);
    }

}
