/*
 * Bridges a check form held as protobuf data and the dynamic form engine used to display it.
 * factory attaches an existing check answer and takes the form definition from the app
 * configuration. buildForm turns each proto question into a dynamic question with a fresh random
 * UUID and records each proto ID to UUID pair in questions_ids. getFormAnswers uses that map to
 * turn the stored proto answers into a FormAnswer for the engine, and setAnswers goes the other
 * way, rebuilding the proto answers from the engine's output and updating the check answer. Both
 * conversions need buildForm to have run on the same instance, because the UUIDs exist only in its
 * map.
 */
package com.renvalor.hruilib.ERM.helpers;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.WellKnownValuesMap;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.BooleanQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.DateQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.IntegerQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.StringQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicBooleanQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicDateQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicNumericQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicTextQuestion;
import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hrobjects.ERM.ERMCheckAnswer;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM_HealthCheck;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.erm.CheckFormData;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HealthCheckFormHelper {

    /**
     * Not public: instances are meant to come from factory, which fills answers and proto_form and
     * builds the form.
     */
    protected HealthCheckFormHelper() {
    }

    //Form interno
    protected CheckFormData.CheckForm proto_form;
    /**
     * The check answer handed to factory; setAnswers updates this same object rather than creating
     * a new one.
     */
    private ERMCheckAnswer answers;

    /**
     * Returns the object the fragment passes to its listener, so it reflects the last setAnswers
     * that completed.
     */
    public IERMCheckAnswer getAnswers() {
        return answers;
    }

    //Mappa con ID delle domande di Proto e quello delle domande di DynamicForm
    private Map<Integer, UUID> questions_ids;

    /** Genera un oggetto ERMCheckAnswer a partire dalla risposta a Dynamic Form */
    public void setAnswers(FormAnswer from) {
        // Starts from an empty set, so items from earlier answers are not carried over.
        CheckFormData.CheckAnswers.Builder answers = CheckFormData.CheckAnswers.newBuilder();

        List<CheckFormData.CheckAnswerItem> list_answers = new ArrayList<>();

        // Only a mapped question with an answer gets an item; one with no value set would make
        // getFormAnswers fail.
        for(Map.Entry<Integer, UUID> qa: questions_ids.entrySet()) {
            CheckFormData.CheckAnswerItem.Builder answer = CheckFormData.CheckAnswerItem.newBuilder();
            answer.setQuestionId(qa.getKey());

            // Looks up the engine's answer by the UUID that buildForm generated for this proto
            // question.
            QuestionAnswer value = from.getAllQuestionsAnswers().get(qa.getValue());
            if (value != null) {
                // Type codes 1 bool, 3 int, 10 date, 0 text; any other type throws, and the whole
                // conversion fails.
                switch (value.getAnswerType()) {
                    case 1: { // bool
                        // Casts assume the value's Java type matches its type code; a mismatch
                        // throws ClassCastException out of setAnswers, which the fragment's save
                        // job catches.
                        answer.setValueBool((Boolean)value.getValue());
                    } break;
                    case 3: { // int
                        answer.setValueInt(((Integer)value.getValue()));
                    } break;
                    case 10: { // date
                        // Dates are converted from IHRDate to the proto date form by
                        // ProtobufConverters.
                        answer.setValueDate(ProtobufConverters.parse((IHRDate)value.getValue()));
                    } break;
                    case 0: { // text
                        answer.setValueText((String) value.getValue());
                    } break;
                    default: {
                        IllegalConditionException.throwNew();
                    }
                }

                list_answers.add(answer.build());
            }
        }

        this.proto_answers = answers.addAllAnswers(list_answers)
                .build();

        // calculateValues derives the check's values from the form definition and the new answers.
        // setAnswersFromProto then stores the same proto on the check answer, where getFormAnswers
        // reads it back. If the loop above throws, neither runs and the check answer keeps its
        // previous state.
        this.answers.calculateValues(proto_form, proto_answers);
        this.answers.setAnswersFromProto(proto_answers);
    }

    private DynamicForm form;
    /**
     * Last answers built by setAnswers; null until it first runs.
     */
    private CheckFormData.CheckAnswers proto_answers;

    // region form getters
    public DynamicForm getForm() {
        return form;
    }

    public FormAnswer getFormAnswers() {
        // Builds a new FormAnswer on every call. It reads the answers stored on the check answer,
        // not proto_answers, so it also works for answers loaded before any setAnswers.
        FormAnswer fl = new FormAnswer();

        try {
            List<CheckFormData.CheckAnswerItem> answers = this.answers.getAnswersProto().getAnswersList();
            fl.setId(form.getFormID());

            for(CheckFormData.CheckAnswerItem ai : answers) {
                // Every item must belong to a question of the current form; an item whose ID is
                // missing from questions_ids makes the whole conversion fail rather than being
                // skipped. For example, items for questions 5 and 9 with only 5 mapped return
                // null.
                if (questions_ids.containsKey(ai.getQuestionId())) {
                    switch (ai.getValueCase()) {

                        case VALUE_BOOL: {
                            // Each created answer takes the UUID of its form question, which
                            // FormAnswer keys it by, and its type, which setAnswers reads.
                            BooleanQuestionAnswer ia = new BooleanQuestionAnswer();
                            ia.setId(questions_ids.get(ai.getQuestionId()));
                            ia.setAnswerType(1);
                            ia.setValue(ai.getValueBool());
                            fl.addQuestionAnswer(ia);
                        }
                        break;
                        case VALUE_INT: {
                            IntegerQuestionAnswer ia = new IntegerQuestionAnswer();
                            ia.setId(questions_ids.get(ai.getQuestionId()));
                            ia.setAnswerType(3);
                            ia.setValue(ai.getValueInt());
                            fl.addQuestionAnswer(ia);
                        }
                        break;
                        case VALUE_TEXT: {
                            StringQuestionAnswer ia = new StringQuestionAnswer();
                            ia.setId(questions_ids.get(ai.getQuestionId()));
                            ia.setAnswerType(0);
                            ia.setValue(ai.getValueText());
                            fl.addQuestionAnswer(ia);
                        }
                        break;
                        case VALUE_DATE: {
                            DateQuestionAnswer ia = new DateQuestionAnswer();
                            ia.setId(questions_ids.get(ai.getQuestionId()));
                            ia.setAnswerType(10);
                            ia.setValue(ProtobufConverters.parse(ai.getValueDate()));
                            fl.addQuestionAnswer(ia);
                        }
                        break;
                        case VALUE_NOT_SET: {
                            // An item with no value makes the conversion fail; setAnswers writes
                            // none.
                            IllegalConditionException.throwNew();
                        }
                        break;
                    }
                } else {
                    IllegalConditionException.throwNew();
                }
            }
        } catch (Exception e) {
            // Any failure is logged and null is returned, so callers must handle a null
            // FormAnswer.
            Logger.Log(e);
            fl = null;
        }

        return fl;
    }
    // endregion

    //Costruisce il form a partire dalle informazioni contenute in proto_form
    void buildForm(Context context, errorInfo lastError) {
        // Resets the map and form on every call, so UUIDs from an earlier build no longer match.
        // On error the exception is logged and added to lastError, and the questions converted so
        // far stay in the form.
        try {
            questions_ids = new HashMap<Integer, UUID>();
            form = new DynamicForm();

            // Random IDs for the form and every question mean the only link back to the proto IDs
            // is questions_ids.
            form.setFormID(UUID.randomUUID());
            form.setFormTitle(proto_form.getTitle());
            form.setFormDescription(proto_form.getNotes());
            form.setFormVersion(2);
            form.injectWellKnownValues(new WellKnownValuesMap());

            // L'ordine delle domande combina sequenza e ID della domanda

            for (CheckFormData.CheckQuestion from_question : proto_form.getQuestionsList()) {
                // Sequence dominates the order: sequence 3 with question ID 17 gives 3017, which
                // sorts after any sequence-2 question. This holds only while question IDs stay
                // below 1000.
                int question_code = (from_question.getSequence() * 1000) + from_question.getQuestionId();

                switch (from_question.getAnswerType()) {
                    case AnswerTypeBool: {
                        DynamicBooleanQuestion dyn_question = new DynamicBooleanQuestion();

                        dyn_question.setQuestionID(UUID.randomUUID());
                        dyn_question.setOrder(question_code);
                        dyn_question.setQuestionTitle(from_question.getTitle());

                        dyn_question.setViewType("switch");
                        form.getDynamicQuestions().add(dyn_question);
                        // Records the proto ID to UUID pair so both answer conversions can find
                        // this question; a duplicate proto ID keeps only the last UUID.
                        questions_ids.put(from_question.getQuestionId(), dyn_question.getQuestionID());
                    } break;
                    case AnswerTypeInt: {
                        DynamicNumericQuestion dyn_question = new DynamicNumericQuestion();

                        dyn_question.setQuestionID(UUID.randomUUID());
                        dyn_question.setOrder(question_code);
                        dyn_question.setQuestionTitle(from_question.getTitle());

                        // Integer answers accept only whole, unsigned numbers, shown in the
                        // up/down style.
                        dyn_question.setViewStyle(DynamicNumericQuestion.VIEW_STYLE_UP_DOWN);
                        dyn_question.setDecimal(false);
                        dyn_question.setSigned(false);
                        form.getDynamicQuestions().add(dyn_question);
                        questions_ids.put(from_question.getQuestionId(), dyn_question.getQuestionID());
                    } break;
                    case AnswerTypeText: {
                        DynamicTextQuestion dyn_question = new DynamicTextQuestion();

                        dyn_question.setQuestionID(UUID.randomUUID());
                        dyn_question.setOrder(question_code);
                        dyn_question.setQuestionTitle(from_question.getTitle());

                        form.getDynamicQuestions().add(dyn_question);
                        questions_ids.put(from_question.getQuestionId(), dyn_question.getQuestionID());
                    } break;
                    case AnswerTypeDate: {
                        DynamicDateQuestion dyn_question = new DynamicDateQuestion();

                        dyn_question.setQuestionID(UUID.randomUUID());
                        dyn_question.setOrder(question_code);
                        dyn_question.setQuestionTitle(from_question.getTitle());

                        form.getDynamicQuestions().add(dyn_question);
                        questions_ids.put(from_question.getQuestionId(), dyn_question.getQuestionID());
                    } break;
                    // An unrecognized answer type stops the build; the catch in buildForm logs it
                    // and adds it to lastError.
                    case UNRECOGNIZED: {
                        IllegalConditionException.throwNew();
                    }
                }
            }
        } catch (Exception e) {
            Logger.Log(e);
            lastError.addError(e);
        }
    }

    public static HealthCheckFormHelper factory(IERMCheckAnswer in, Context context, errorInfo lastError) {
        HealthCheckFormHelper helper = new HealthCheckFormHelper();
        // The cast requires the concrete ERMCheckAnswer; any other IERMCheckAnswer implementation
        // throws ClassCastException here.
        helper.answers = (ERMCheckAnswer) in; //TODO togliere cast
        // The form definition comes from the company config of the module registered under this
        // key in the global app configuration. It is read anew each time a helper is created.
        helper.proto_form = ((HRModuleConfigERM_HealthCheck)AppConfiguration.getModel().getModule("AP030").getModuleConfig()).getCompanyConfig().getHealthCheckFormProto();

        // Errors from buildForm only reach lastError, so the helper is returned even when the form
        // is incomplete, and callers should check lastError.
        helper.buildForm(context, lastError);

        return helper;
    }
}
