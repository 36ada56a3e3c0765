/*
 * Gathers DAO rows as JSON objects in an array stored under "operations" and converts it to and
 * from text. serialize compresses the JSON with zcompress, encodes it as Base64 and adds the
 * prefix "zip:" when the text is longer than the Zvalues threshold, unless no_required_compression
 * is set. deserialize reverses this. Both record the outcome in is_compressed.
 */
package com.renvalor.zobjects.webservices;

import android.util.Base64;

import com.renvalor.commonobjects.compression.zcompress;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.zinterfaces.enums.Zvalues;

import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZWebServicePayloadParameterJSON
	extends ZWebServicePayloadParameter {
	private JSONArray array = new JSONArray();
	private static final String JSON_PAYLOAD = "operations";

	/**
	 * The DAO is cast to DbBidirectionalDao. A JSONException is only logged and that row is left
	 * out of the array.
	 */
	public void putElement(DbDao dao, errorInfo einf /* non usato */) {
		try {
			JSONObjectExt jo = new JSONObjectExt();
			((DbBidirectionalDao)dao).toWebServiceValues(jo);
			array.put(jo);
		} catch(JSONException ex) {
			Logger.Log(ex);
		}
	}

	public String serialize() throws Exception {
		JSONObjectExt jo = new JSONObjectExt();
		jo.put(JSON_PAYLOAD, array);

		String lstr_ret = jo.toString();
		// The threshold is compared with the character count of the JSON text, not with its UTF-8
		// byte count.
		if(!no_required_compression && lstr_ret.length() > Zvalues.WebService.PAYLOAD_SIZE_COMPRESSION_THRESHOLD) {
			byte[] lf_ret = zcompress.compress(lstr_ret.getBytes("UTF-8"));
			lf_ret = Base64.encode(lf_ret, Base64.NO_WRAP);
			lstr_ret = "zip:" + new String(lf_ret, "US-ASCII");
			is_compressed = true;
		}
		else
			is_compressed = false;

		return lstr_ret;
	}

	public void deserialize(String str) throws Exception {
		if(str.startsWith("zip:")) {
			byte[] lf_ret = Base64.decode(str.substring(4).getBytes(Charset.forName("US-ASCII")), Base64.DEFAULT);
			lf_ret = zcompress.decompress(lf_ret);

			str = new String(lf_ret, Charset.forName("UTF-8"));
			is_compressed = true;
		}
		else
			is_compressed = false;

		// If "operations" is missing or is not an array, array becomes null. hasElements is then
		// false and toString returns "".
		array = new JSONObject(str).optJSONArray(JSON_PAYLOAD);
	}

	public boolean hasElements() {
		return array != null && array.length() > 0;
	}

	public String toString() {
		JSONObjectExt jo = new JSONObjectExt();
		String str = "";
		if(array != null)
			try {
				jo.put(JSON_PAYLOAD, array);
				str = jo.toString(4);
			} catch(JSONException ex) {
				Logger.Log(ex);
			}
		return str;
	}
}
