package com.renvalor.hruilib.dynamics;

import com.renvalor.dynamicforms.answers.DynamicQuestionAnswer;

import java.util.List;

public class HRDynamicQuestionAnswer extends DynamicQuestionAnswer {
  /**
   * Known-type values are not supported here: the getters return null and the puts discard what
   * they receive.
   */
  @Override
  public List<?> getKnownTypeValues(int knownValueTypeId, String identifier) {
    return null;
  }

  @Override
  public Object getKnownTypeValue(int knownValueTypeId, String identifier) {
    return null;
  }

  @Override
  public void putKnownValuesList(int knownValueTypeId, String identifier, List<?> values) {

  }

  @Override
  public void putKnownValue(int knownValueTypeId, String identifier, Object value) {

  }
}
