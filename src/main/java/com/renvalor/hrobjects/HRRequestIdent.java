/*
 * Value key of a request, made of its source and number. Equality compares the source's app code
 * and the number. serializeToWebServiceHRW turns a list of keys into
 * {"requests":[{"request_type":code,"request_id":n}, ...]}, using each source's HRW code. zero()
 * returns a fixed ident with Attendance_Justification and number 0.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestIdent;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HRRequestIdent implements IHRRequestIdent {

	private IHRRequest.RequestSource source;
	private int number;

	public HRRequestIdent(IHRRequest.RequestSource p_source, int p_num) {
		source = p_source;
		number = p_num;
	}

	@Override
	public IHRRequest.RequestSource getSource() {
		return source;
	}
	@Override
	public int getNumber() {
		return number;
	}

	@Override
	public int hashCode() {
		// Hashes the source enum together with the number.
		return Arrays.hashCode(new Object[]{source, number});
	}

	@Override
	public boolean equals(Object p_object) {
		boolean res = false;
		if (p_object instanceof HRRequestIdent) {
			res = (source.getAppCode() == ((HRRequestIdent) p_object).source.getAppCode() && number == ((HRRequestIdent) p_object).number);
		}
		return res;
	}

	public static JSONObjectExt serializeToWebServiceHRW(List<IHRRequestIdent> p_keys) throws JSONException {
		JSONObjectExt res = new JSONObjectExt();
		JSONArray array = new JSONArray();
		for (IHRRequestIdent key : p_keys) {
			JSONObjectExt jsn_req = new JSONObjectExt();
			// Sends the HRW code of the source, not its app code.
			jsn_req.put(JSON_req_source, key.getSource().getHRcodeHRW());
			jsn_req.put(JSON_req_number, key.getNumber());
			array.put(jsn_req);
		}
		res.put(JSON_REQUEST_ARRAY, array);
		return res;
	}

	@Override
	public String toString() {
		// Gives "source/number", with the source in its plain enum text.
		return StringUtilities.join("/", Arrays.asList(new String[]{
				source.toString(), String.valueOf(number)
		}));
	}

	private static final String JSON_req_source = "request_type";
	private static final String JSON_req_number = "request_id";
	private static final String JSON_REQUEST_ARRAY = "requests";

	public static HRRequestIdent zero() {
		return new HRRequestIdent(IHRRequest.RequestSource.Attendance_Justification, 0);
	}

}
