package com.renvalor.hruilib.dynamicshelpers;

import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.GroupAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.GroupIterationAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.LinkedPageAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Compares two form answers by question id and value, walking through linked pages and group
 * iterations.
 */
public class DynamicFormComparator {

    public static boolean equal(FormAnswer lastState, FormAnswer elementForm) {
        Map<UUID, QuestionAnswer> answers = listAllQuestionsAnswers(lastState);
        Map<UUID, QuestionAnswer> myAnswers = listAllQuestionsAnswers(elementForm);
        // Differing counts of distinct question ids mean the forms differ. Ids that repeat across
        // pages or groups collapse into one entry first.
        if (answers.size() != myAnswers.size())
            return false;
        for (UUID ansId : answers.keySet()) {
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

    private static Map<UUID, QuestionAnswer> listAllGroupsAnswers(Map<UUID, GroupAnswer> groupsAnswers) {
        Map<UUID, QuestionAnswer> hashAnswers = new HashMap<>();
        List<QuestionAnswer> mainAnswers = new ArrayList<>();

        for (Map.Entry<UUID, GroupAnswer> entry : groupsAnswers.entrySet()) {
            // Groups and iterations without a value are left out, so an empty iteration and a
            // missing one compare the same.
            if (entry.getValue().hasValue()) {
                for (Map.Entry<Integer, GroupIterationAnswer> entryIteration : entry.getValue().getAllGroupIterationsAnswers().entrySet()) {
                    if (entryIteration.getValue().hasValue())
                        mainAnswers.addAll(entryIteration.getValue().getQuestionAnswers());
                }
            }
        }
        if (!mainAnswers.isEmpty()) {
            for (QuestionAnswer groupAnswer : mainAnswers) {
                hashAnswers.put(groupAnswer.getId(), groupAnswer);
            }
        }
        return hashAnswers;
    }

    private static Map<UUID, QuestionAnswer> listAllQuestionsAnswers(FormAnswer formAnswer) {
        Map<UUID, QuestionAnswer> answers = new HashMap<>();
        // Only linked pages that have a value take part. Merge order matters: later putAll calls
        // overwrite earlier entries with the same id, so top-level question answers win over group
        // and page entries.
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
