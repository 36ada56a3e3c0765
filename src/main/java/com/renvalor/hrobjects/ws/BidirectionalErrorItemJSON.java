/*
 * Error item decoded from one JSON object of a reply's errors array, parsing every field once in
 * the constructor.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.enums.ErrorLevelParserHR;

public class BidirectionalErrorItemJSON extends BidirectionalErrorItem<JSONObjectExt>{
	protected String error_code;
	protected String error_description;
	protected boolean accepted;
	protected ErrorLevel error_level;
	public static final String JSON_error_message="error_message";
	public static final String JSON_accepted="accepted";
	public static final String JSON_error_type="error_type";
	public static final String JSON_error_code_int="error_code";
	public static final String JSON_error_code_str="error_code_str";
	public BidirectionalErrorItemJSON(JSONObjectExt errors_array_item) throws Exception {
		payload=errors_array_item;
		int tmpInt;
		String tmpString;
		error_code="";
		// The integer code wins whenever its key exists: a value of 0 or less leaves the code
		// empty and error_code_str is then ignored, e.g. error_code 0 with error_code_str E12
		// gives an empty code. Only without the integer key is the trimmed string code used.
		if(payload.has(JSON_error_code_int)){
			tmpInt=payload.getInt(JSON_error_code_int);
			if (tmpInt>0)
				error_code=Integer.toString(tmpInt);
		}else{
			if(payload.has(JSON_error_code_str)){
				tmpString=payload.getString(JSON_error_code_str);
				error_code=tmpString.trim();
			}
		}
		// accepted, error_type and error_message are read with no has() check; the error_type text
		// becomes an ErrorLevel through ErrorLevelParserHR.
		accepted=payload.getBoolean(JSON_accepted);
		tmpString=payload.getString(JSON_error_type);
		error_level= ErrorLevelParserHR.parse(tmpString);
		error_description=payload.getString(JSON_error_message);
	}
	@Override
	public boolean isAccepted() {
		return accepted;
	}

	@Override
	public ErrorLevel getErrorLevel() {
		return error_level;
	}
	@Override
	public String getErrorCode() {
		return error_code;
	}
	@Override
	public String getErrorDescription() {
		return error_description;
	}
}
