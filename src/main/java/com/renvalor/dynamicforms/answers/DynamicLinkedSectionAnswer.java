/*
 * Holds the answers of one linked section, keyed by question UUID and labelled with a tag, and
 * moves them to and from JSON. DynamicFormAnswers sets itself as owner before calling fromJSON, so
 * each loaded answer comes from the owner's createNewAnswer; without an owner,
 * DynamicQuestionAnswer.getNewInstance is used instead. toJSON writes only answers that have
 * values, and hasValues uses the same test.
 */
package com.renvalor.dynamicforms.answers;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms.interfaces.IDynamicJSONAnswer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicLinkedSectionAnswer implements IDynamicJSONAnswer {
    private static final String DEFAULT_TAG = "";
    public static final String jsLinkedSectionID = "UUID";
    /**
     * DynamicFormAnswers tells a linked section entry from a group or question entry by the
     * presence of this key. toJSON always writes it, so a saved section reloads as a linked
     * section.
     */
    public static final String jsTag = "tag";
    public static final String jsValues = "values";
    //member variables
    private UUID linkedSectionID;
    private String tag;
    /**
     * Keyed by question UUID, so a second answer for the same question replaces the first, both in
     * addQuestionAnswer and during fromJSON.
     */
    private HashMap<UUID, DynamicQuestionAnswer> dynamicQuestionAnswers;
    //owner
    private DynamicFormAnswers formOwner;

    public UUID getLinkedSectionID() {
        return linkedSectionID;
    }

    public void setLinkedSectionID(UUID linkedSectionID) {
        this.linkedSectionID = linkedSectionID;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    //getters
    public DynamicFormAnswers getFormOwner(){
        return formOwner;
    }

    public void setFormOwner(DynamicFormAnswers answers){
        formOwner = answers;
    }

    public DynamicLinkedSectionAnswer(){
        dynamicQuestionAnswers = new HashMap<>();
        tag = DEFAULT_TAG;
        formOwner = null;
    }

    public void addQuestionAnswer(DynamicQuestionAnswer answer){
        dynamicQuestionAnswers.put(answer.getQuestionId(), answer);
    }

    /**
     * Returns a new list each call; its order follows the HashMap, not the order answers were
     * added.
     */
    public List<DynamicQuestionAnswer> getQuestionAnswers(){
        return new ArrayList<>(dynamicQuestionAnswers.values());
    }

    @Override
    public boolean fromJSON(JSONObject jsonObject) {
        boolean retVal = false;
        try{
            linkedSectionID = UUID.fromString(jsonObject.getString(jsLinkedSectionID));
            // A missing tag falls back to the empty default rather than failing the load.
            tag = jsonObject.optString(jsTag, DEFAULT_TAG);
            //check values
            if(jsonObject.has(jsValues)) {
                JSONArray instanceArray = jsonObject.getJSONArray(jsValues);
                for(int i=0; i<instanceArray.length(); i++){
                    JSONObject instanceObj = instanceArray.getJSONObject(i);
                    //create DynamicQuestionAnswerObj
                    DynamicQuestionAnswer questionAnswer = formOwner !=null ? formOwner.createNewAnswer() : DynamicQuestionAnswer.getNewInstance();
                    // Entries whose own fromJSON returns false are dropped, and the section load
                    // still reports success.
                    if(questionAnswer.fromJSON(instanceObj)){
                        //add in collection
                        dynamicQuestionAnswers.put(questionAnswer.getQuestionId(), questionAnswer);
                    }
                }
            }
            retVal = true;
        }catch (Exception e){
            e.printStackTrace();
            Logger.Log(e);
        }
        return retVal;
    }

    /**
     * get json representation of this object
     * @return DynamicLinkedSectionAnswer json object
     * @throws JSONException in case of serialization exception
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // linkedSectionID must be set before saving.
        jsonObject.put(jsLinkedSectionID, linkedSectionID.toString());
        jsonObject.put(jsTag, tag);
            //list of questions
            JSONArray questionAnswers = new JSONArray();
            for(DynamicQuestionAnswer answer : dynamicQuestionAnswers.values()){
                if(answer.hasValues())
                    questionAnswers.put(answer.toJSON());
            }
            // The values array is always written, even when it is empty.
            jsonObject.put(jsValues, questionAnswers);
        return jsonObject;
    }

    /**
     * detects if there are values for at least one question of the linked section answer
     * @return true if has values, false if no values are detected
     */
    @Override
    public boolean hasValues() {
        boolean hasSomeValues = false;
        // Stops at the first answer with values.
        for(DynamicQuestionAnswer answer: dynamicQuestionAnswers.values()){
            if(answer.hasValues()) {
                hasSomeValues = true;
                break; //break instance scan
            }
        }
        return hasSomeValues;
    }
}
