/*
 * Builds a FormAnswer from a JSON string, a JSONObject or a protobuf message by letting a fresh
 * answer deserialize itself, returning null on failure.
 */
package com.renvalor.dynamicforms2.factories;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;

import org.json.JSONException;
import org.json.JSONObject;

public class FormAnswerFactory {

  /**
   * Malformed JSON is logged and added to error, which must not be null; a deserializer failure in
   * fromJson also yields null but leaves error untouched.
   */
  public static FormAnswer fromString(String data, errorInfo error){
    try {
      return fromJson(new JSONObject(data));
    }
    catch (JSONException jError){
      jError.printStackTrace();
      Logger.Log(jError);
      error.addError(jError);
    }
    return (null);
  }

  public static FormAnswer fromJson(JSONObject data){
    FormAnswer answer = new FormAnswer();
    boolean res = answer.getJsonDeserializer().deserializeFromJson(data);
    if (res)
      return (answer);
    return (null);
  }

  public static FormAnswer fromProto(FormsAnswerForm.FormAnswer proto){
    FormAnswer answer = new FormAnswer();
    boolean res = answer.getProtoDeserializer().deserializeFromProto(proto);
    if (res)
      return (answer);
    return (null);
  }

}
