/*
 * Builds one question message that sets an enum, several strings, an int, two repeated validity
 * entries and one member of each of two oneof groups. It then writes the message to bytes and
 * parses it back, to show that the protobuf encoding keeps every field.
 */
package com.renvalor.dynamicformsprotobuf;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DynamicQuestionRoundTripTest {
    @Test
    public void questionWithNestedRepeatedOneofAndEnumFieldsSurvivesBytes() throws Exception {
        FormsDynamicQuestion.DynamicQuestion question = FormsDynamicQuestion.DynamicQuestion.newBuilder()
                .setType(FormsDynamicQuestion.QuestionType.QuestionTypeDate)
                .setUuid("q-1")
                .setOrder(3)
                .setGroupId("group-7")
                .addValidityDependencies(FormsDynamicQuestion.ValidityDependency.newBuilder()
                        .setValidityDependecyRule("answer > 1").setOrder(1).setNotValidMessage("Too small"))
                .addValidityDependencies(FormsDynamicQuestion.ValidityDependency.newBuilder().setOrder(2))
                .setDateQuestionFields(FormsDynamicQuestionDate.DateQuestionFields.newBuilder().setMinDateJulianDay(2460000))
                .build();

        // toByteArray and parseFrom go through the protobuf binary encoding, so any field not
        // written or not read back would make the parsed copy differ.
        FormsDynamicQuestion.DynamicQuestion parsed = FormsDynamicQuestion.DynamicQuestion.parseFrom(question.toByteArray());

        // Generated messages compare by field values, so this single check already covers the
        // repeated list and both oneofs.
        assertEquals(question, parsed);
        assertEquals(FormsDynamicQuestion.QuestionType.QuestionTypeDate, parsed.getType());
        // Setting the group id is what selects GROUP_ID in the container oneof.
        assertEquals(FormsDynamicQuestion.DynamicQuestion.ContainerCase.GROUP_ID, parsed.getContainerCase());
        assertEquals(FormsDynamicQuestion.DynamicQuestion.QuestionFieldsCase.DATE_QUESTION_FIELDS, parsed.getQuestionFieldsCase());
        assertEquals(2460000, parsed.getDateQuestionFields().getMinDateJulianDay());
        assertEquals("Too small", parsed.getValidityDependencies(0).getNotValidMessage());
        // The second dependency sets only its order, yet it is still kept, so the list holds both
        // entries.
        assertEquals(2, parsed.getValidityDependenciesList().size());
    }
}
