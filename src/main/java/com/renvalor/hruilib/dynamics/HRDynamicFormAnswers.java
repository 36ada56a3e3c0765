/*
 * An answer set for dynamic forms that creates HR question answers and can be built directly from
 * a JSON object or a JSON string.
 */
package com.renvalor.hruilib.dynamics;

import com.renvalor.dynamicforms.answers.DynamicFormAnswers;
import com.renvalor.dynamicforms.answers.DynamicQuestionAnswer;

import org.json.JSONException;
import org.json.JSONObject;

public class HRDynamicFormAnswers extends DynamicFormAnswers  {
  @Override
  public DynamicQuestionAnswer createNewAnswer() {
    // Overrides the base factory, so the answers it creates are HRDynamicQuestionAnswer instances.
    return new HRDynamicQuestionAnswer();
  }


  public static HRDynamicFormAnswers create(JSONObject jsonObject) {
    HRDynamicFormAnswers hrDynamicFormAnswers = new HRDynamicFormAnswers();
    hrDynamicFormAnswers.fromJSON(jsonObject);

    return hrDynamicFormAnswers;
  }

  /**
   * A malformed string throws JSONException before any answer set is built.
   */
  public static HRDynamicFormAnswers create(String answersData) throws JSONException {
    final JSONObject jsonObject = new JSONObject(answersData);
    return create(jsonObject);
  }

}
