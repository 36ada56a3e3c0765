package com.renvalor.hruilib.dynamicshelpers;

import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.GroupAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.GroupIterationAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.LinkedPageAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Compares two form answers by question id and value, walking through linked pages and group
 * iterations.
 */
public class DynamicFormComparator {

    public static boolean equal(FormAnswer lastState, FormAnswer elementForm) {
        Map<Object, QuestionAnswer> answers = listAllQuestionsAnswers(lastState);
        Map<Object, QuestionAnswer> myAnswers = listAllQuestionsAnswers(elementForm);
        // Differing counts of answers mean the forms differ. A question of a group counts once for
        // each iteration it is answered in.
        if (answers.size() != myAnswers.size())
            return false;
        for (Object ansId : answers.keySet()) {
            QuestionAnswer ans = answers.get(ansId);
            QuestionAnswer myAns = myAnswers.get(ansId);
            // Not reached in practice, since every key comes from the map, unless a null value was
            // stored.
            if (ans == null)
                continue;
            // A null value on the first form's answer throws here.
            if (myAns == null || !ans.getValue().equals(myAns.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static Map<Object, QuestionAnswer> listAllGroupsAnswers(Map<UUID, GroupAnswer> groupsAnswers) {
        Map<Object, QuestionAnswer> hashAnswers = new HashMap<>();

        for (Map.Entry<UUID, GroupAnswer> entry : groupsAnswers.entrySet()) {
            // Groups and iterations without a value are left out, so an empty iteration and a
            // missing one compare the same.
            if (entry.getValue().hasValue()) {
                for (Map.Entry<Integer, GroupIterationAnswer> entryIteration : entry.getValue().getAllGroupIterationsAnswers().entrySet()) {
                    // Iterations repeat the question ids, so each answer is keyed by its group and
                    // iteration as well.
                    if (entryIteration.getValue().hasValue())
                        for (QuestionAnswer groupAnswer : entryIteration.getValue().getQuestionAnswers())
                            hashAnswers.put(Arrays.asList(entry.getKey(), entryIteration.getKey(), groupAnswer.getId()), groupAnswer);
                }
            }
        }
        return hashAnswers;
    }

    private static Map<Object, QuestionAnswer> listAllQuestionsAnswers(FormAnswer formAnswer) {
        Map<Object, QuestionAnswer> answers = new HashMap<>();
        // Only linked pages that have a value take part. Merge order matters: later putAll calls
        // overwrite earlier entries with the same question id, so top-level question answers win
        // over page entries.
        for (Map.Entry<UUID, LinkedPageAnswer> entryPage : formAnswer.getAllLinkedPageAnswers().entrySet()) {
            if (entryPage.getValue().hasValue()) {
                answers.putAll(listAllGroupsAnswers(entryPage.getValue().getAllGroupsAnswers()));
                answers.putAll(entryPage.getValue().getAllQuestionsAnswers());
            }
        }
        answers.putAll(listAllGroupsAnswers(formAnswer.getAllGroupsAnswers()));
        answers.putAll(formAnswer.getAllQuestionsAnswers());
        return answers;
    }
}
