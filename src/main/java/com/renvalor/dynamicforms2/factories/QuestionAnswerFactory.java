/*
 * Creates the empty answer object matching a question's numeric answer type and array flag.
 * createAnswer maps each known type code to a typed answer class, choosing the array variant when
 * isArray is true, and records the code on the answer. createAnswerFromQuestion uses it for most
 * questions, builds boolean answers itself, then copies the question's id and answer field onto
 * the result and lets the question inject its own attributes.
 */
package com.renvalor.dynamicforms2.factories;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.BooleanArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.BooleanQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.BytesArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.BytesQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.DateArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.DateQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.DateTimeArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.DateTimeQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.DoubleArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.DoubleQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.GeopointArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.GeopointQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.IntegerArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.IntegerQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.IntervalArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.IntervalQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.StringArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.StringQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.TimeArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.TimeQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.TupleArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.TupleQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicBooleanQuestion;

public class QuestionAnswerFactory {

  public static QuestionAnswer createAnswerFromQuestion(DynamicQuestion question){
    QuestionAnswer answer = null;

    // boolean questions take their default value from the question definition
    if (question.getAnswerType() != 1)
      answer = createAnswer(question.getAnswerType(), question.isArrayAnswer());
    else if (question.isArrayAnswer()){
      // Type 1 arrays get the same class createAnswer would build, so only the single-value case
      // differs.
      answer = new BooleanArrayQuestionAnswer();
      // Branches that bypass createAnswer must set the answer type themselves.
      answer.setAnswerType(question.getAnswerType());
    }
    else if (question instanceof DynamicBooleanQuestion){
      // Only DynamicBooleanQuestion instances get a default here; any other type-1 question falls
      // to the last branch and gets a plain BooleanQuestionAnswer.
      answer = new BooleanQuestionAnswer(((DynamicBooleanQuestion) question).getDefValue());
      answer.setAnswerType(question.getAnswerType());
    }
    else
      answer = createAnswer(question.getAnswerType(), question.isArrayAnswer());

    // An unknown answer type yields null, which is returned as is without the base fields or
    // injected attributes.
    if (answer != null){
      // set fields of the base class
      answer.setId(question.getQuestionID());
      answer.setAnswerField(question.getAnswerField());
      // Runs after id and answer field are set, so the question's injected attributes are applied
      // last.
      question.injectAnswerAttributes(answer);
    }

    return (answer);
  }

  /**
   * Codes are grouped: 0, 13, 14, 16, 17, 18, 20 and 22 give string answers, 2 to 4 integer, 5 to
   * 8 double, 15 and 19 bytes, and each of 1, 9, 10, 11, 12, 21 and 23 has its own class. Codes
   * outside 0 to 23 match no case and return null.
   */
  public static QuestionAnswer createAnswer(int answerType, boolean isArray){
    QuestionAnswer answer = null;

    switch (answerType){
      case 0 :
      case 13 :
      case 14 :
      case 16 :
      case 17 :
      case 18 :
      case 20 :
      case 22 :
        if (isArray)
          answer = new StringArrayQuestionAnswer();
        else
          answer = new StringQuestionAnswer();
        break;
      case 1 :
        if (isArray)
          answer = new BooleanArrayQuestionAnswer();
        else
          answer = new BooleanQuestionAnswer();
        break;
      case 2 :
      case 3 :
      case 4 :
        if (isArray)
          answer = new IntegerArrayQuestionAnswer();
        else
          answer = new IntegerQuestionAnswer();
        break;
      case 5 :
      case 6 :
      case 7 :
      case 8 :
        if (isArray)
          answer = new DoubleArrayQuestionAnswer();
        else
          answer = new DoubleQuestionAnswer();
        break;
      case 9 :
        if (isArray)
          answer = new DateTimeArrayQuestionAnswer();
        else
          answer = new DateTimeQuestionAnswer();
        break;
      case 10 :
        if (isArray)
          answer = new DateArrayQuestionAnswer();
        else
          answer = new DateQuestionAnswer();
        break;
      case 11 :
        if (isArray)
          answer = new TimeArrayQuestionAnswer();
        else
          answer = new TimeQuestionAnswer();
        break;
      case 12 :
        if (isArray)
          answer = new IntervalArrayQuestionAnswer();
        else
          answer = new IntervalQuestionAnswer();
        break;
      case 15 :
      case 19 :
        if (isArray)
          answer = new BytesArrayQuestionAnswer();
        else
          answer = new BytesQuestionAnswer();
        break;
      case 21 :
        if (isArray)
          answer = new GeopointArrayQuestionAnswer();
        else
          answer = new GeopointQuestionAnswer();
        break;
      case 23 :
        if (isArray)
          answer = new TupleArrayQuestionAnswer();
        else
          answer = new TupleQuestionAnswer();
        break;
    }

    if (answer != null){
      // The original code is stored rather than a group code, so type 13 with isArray false yields
      // a StringQuestionAnswer whose answer type is still 13.
      answer.setAnswerType(answerType);
    }

    return (answer);
  }

}
