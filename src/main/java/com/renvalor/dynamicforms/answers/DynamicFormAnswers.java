package com.renvalor.dynamicforms.answers;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms.interfaces.IDynamicJSONAnswer;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DynamicFormAnswers, is a container of all DynamicQuestionAnswers objects for the question of the form,
 * is serializable to JSON
 * Loadable from JSON saved data
 */
public class DynamicFormAnswers implements IDynamicJSONAnswer {
    //constants
    public static final String jsFormUUID = "formId";
    public static final String jsLanguage = "language";
    public static final String jsAnswers = "questionAnswers";
    //member variables
    private UUID formId;
    private String language;
    /**
     * Keyed by question id, so adding a second answer for the same question replaces the first
     * rather than keeping both.
     */
    private HashMap<UUID, DynamicQuestionAnswer> questionAnswers;
    private HashMap<UUID, DynamicGroupAnswer> groupAnswers;
    private HashMap<UUID, DynamicLinkedSectionAnswer> linkedSectionAnswers;

    /**
     * default constructor
     */
    public DynamicFormAnswers(){
        questionAnswers = new HashMap<>();
        groupAnswers = new HashMap<>();
        linkedSectionAnswers = new HashMap<>();
    }

    /**
     * setter for the form UUID
     * @param newFormId new formId UUID
     */
    public void setFormId(UUID newFormId){
        formId = newFormId;
    }

    public void setLanguage(String newLanguage){
        language = newLanguage;
    }

    /**
     * this function is used to determine if a question has already an explicit answer object in this form
     * @param questionID question UUID to search for the answer
     * @return true if there is an explicit answer already
     */
    public boolean hasQuestionAnswer(UUID questionID){
        return questionAnswers.containsKey(questionID);
    }

    public boolean hasGroupAnswer(UUID groupID){
        return groupAnswers.containsKey(groupID);
    }
    public boolean hasLinkedSectionAnswer(UUID sectionID){return linkedSectionAnswers.containsKey(sectionID);}
    /**
     * return a DynamicQuestionAnswer by its ID
     * @param questionID UUID of the question
     * @return DynamicQuestionAnswer object, or null if not found
     */
    public DynamicQuestionAnswer getQuestionAnswer(UUID questionID){
        return questionAnswers.get(questionID); //could be null
    }

    /**
     * add (or replace if already existing) an DynamicQuestionAnswer object already built
     * @param answer DynamicQuestionAnswer to put in collection
     */
    public void addQuestionAnswer(DynamicQuestionAnswer answer){
        questionAnswers.put(answer.getQuestionId(), answer);
    }

    /**
     * get a specific answer from the group with the givenID
     * @param groupID group UUID to search for
     * @return DynamicGroupAnswer object, or null if not found
     */
    public DynamicGroupAnswer getGroupAnswer(UUID groupID){
        return groupAnswers.get(groupID);
    }

    /**
     * add a new group with its answers
     * @param answer DynamicGroupAnswer to put in collection
     */
    public void addGroupAnswer(DynamicGroupAnswer answer){
        answer.setFormOwner(this); //set formOwner
        groupAnswers.put(answer.getGroupID(), answer);
    }

    public DynamicLinkedSectionAnswer getLinkedSectionAnswer(UUID linkedSectionID){
        return linkedSectionAnswers.get(linkedSectionID);
    }

    public void addLinkedSectionAnswer(DynamicLinkedSectionAnswer answer){
        answer.setFormOwner(this); //set formOwner
        linkedSectionAnswers.put(answer.getLinkedSectionID(), answer);
    }

    /**
     * overriding of IDynamicJSONAnswer interface, fill the object with the input JSON
     * @return true if the filling goes well
     */
    @Override
    public boolean fromJSON(JSONObject jsonObject){
        boolean retVal = false;


        try{
            // A form id that is not a valid UUID makes UUID.fromString throw
            // IllegalArgumentException, which is not a JSONException and so is not caught here.
            formId = UUID.fromString(jsonObject.getString(jsFormUUID));
            language = jsonObject.getString(jsLanguage);
            JSONArray jqaArray = jsonObject.getJSONArray(jsAnswers);
            //add Question Answers from json
            for(int i=0; i<jqaArray.length(); i++){
                JSONObject jsonQuestionAnswer = jqaArray.getJSONObject(i);
                // The kind of each array entry is decided by which key it carries: "instances"
                // marks a group, "tag" a linked section, anything else a plain question. A group
                // entry that also has a tag is still read as a group, since this test comes first.
                if(jsonQuestionAnswer.has(DynamicGroupAnswer.jsInstances)) { //found group json value
                    DynamicGroupAnswer answer = new DynamicGroupAnswer();
                    // The owner must be set before fromJSON, because the group builds its inner
                    // answers through the owner's createNewAnswer and would fail without it.
                    answer.setFormOwner(this);
                    answer.fromJSON(jsonQuestionAnswer);
                    //put group instance in collection
                    addGroupAnswer(answer);
                }
                else if (jsonQuestionAnswer.has(DynamicLinkedSectionAnswer.jsTag)){ //found linked section json
                    DynamicLinkedSectionAnswer answer = new DynamicLinkedSectionAnswer();
                    // Set before parsing so the section builds its answers through this form's
                    // createNewAnswer; without an owner it falls back to a generic answer
                    // instance.
                    answer.setFormOwner(this);
                    answer.fromJSON(jsonQuestionAnswer);
                    addLinkedSectionAnswer(answer);
                }
                else { //found question json value
                    DynamicQuestionAnswer answer = createNewAnswer();
                    // The boolean result is not checked here, so an entry that fails to parse is
                    // still stored under whatever question id it holds.
                    answer.fromJSON(jsonQuestionAnswer);
                    addQuestionAnswer(answer);
                }
            }

            retVal = true;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.Log(e);
        }
        return retVal;
    }

    /**
     * overriding of IDynamicJSONAnswer interface, fill a json object with stored data
     * only questions with some value will be saved
     * @return a filled JSON object with the current data stored in the object
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // formId must be set before serializing; a null id throws here.
        jsonObject.put(jsFormUUID, formId.toString());

        jsonObject.put(jsLanguage, language);

        // add all question answer json
        JSONArray jqaArray = new JSONArray();
        // Order in the array follows HashMap iteration, not insertion order.
        for(DynamicQuestionAnswer jqa : questionAnswers.values()){
            if(jqa.hasValues()) //get json only if there are some values
                jqaArray.put(jqa.toJSON());
        }

        //add linked section answers
        for(DynamicLinkedSectionAnswer answer : linkedSectionAnswers.values()){
            if(answer.hasValues())
                jqaArray.put(answer.toJSON());
        }
        //add group answers, with all the instances of repeating questions in their values arrays
        for(DynamicGroupAnswer groupAnswers : groupAnswers.values()){
            if(groupAnswers.hasValues())
                jqaArray.put(groupAnswers.toJSON());
        }
        jsonObject.put(jsAnswers, jqaArray);

        return jsonObject;
    }

    /**
     * overriding of IDynamicJSONAnswer hasValues()
     * @return true if there is at least one question, linked section or group with values
     */
    @Override
    public boolean hasValues(){
        for(DynamicQuestionAnswer jqa : questionAnswers.values()){
            if(jqa.hasValues())
                return true;
        }
        for(DynamicLinkedSectionAnswer answer : linkedSectionAnswers.values()){
            if(answer.hasValues())
                return true;
        }
        for(DynamicGroupAnswer groupAnswer: groupAnswers.values()){
            if(groupAnswer.hasValues())
                return true;
        }
        return false;
    }

    /**
     * Used as the factory for every question answer this form parses, including those inside
     * groups and linked sections, so subclasses can override it to supply their own answer type.
     */
    public DynamicQuestionAnswer createNewAnswer(){
        return new DynamicQuestionAnswer();
    }

    /**
     * Removes answers only; formId and language are kept.
     */
    public void clear(){
        questionAnswers.clear();
        groupAnswers.clear();
        linkedSectionAnswers.clear();
    }
}
