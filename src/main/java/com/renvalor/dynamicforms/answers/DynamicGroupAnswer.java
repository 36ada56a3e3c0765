package com.renvalor.dynamicforms.answers;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms.interfaces.IDynamicJSONAnswer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * this class represent the DynamicGroupAnswer to a DynamicGroupQuestion, a set of answers
 * to the same group, with different instances
 */
public class DynamicGroupAnswer implements IDynamicJSONAnswer {
    /**
     * Same key as the linked section id; the two kinds are told apart by "instances" versus "tag",
     * not by this key.
     */
    public static final String jsGroupID = "UUID";
    public static final String jsInstances = "instances";
    public static final String jsInstance = "instance";
    public static final String jsValues = "values";
    //owner
    private DynamicFormAnswers formOwner;
    //member variables
    private UUID groupID;
    /**
     * Instance number to that instance's answers; an instance added again with the same number
     * replaces the earlier list.
     */
    private HashMap<Integer, List<DynamicQuestionAnswer>> groupAnswers;

    //getters
    public UUID getGroupID(){ return groupID; }

    //setters
    public void setGroupID(UUID newGroupID){
        groupID = newGroupID;
    }

    public void setFormOwner(DynamicFormAnswers answers){
        formOwner = answers;
    }
    //getters
    public DynamicFormAnswers getFormOwner(){
        return formOwner;
    }

    public DynamicGroupAnswer(){
        groupAnswers = new HashMap<>();
        formOwner = null; //no form association initially
    }

    /**
     * get the number of total instances detected for this group
     * @return integer number of instances, 0 if there are no instances
     */
    public int getInstancesCount(){
        // Counts distinct instance numbers, which need not be 0..n-1 in sequence.
        return groupAnswers.size();
    }

    /**
     * adds a whole instance to the group answers.
     * @param instance instance number
     * @param instanceQuestions list of question of that instance
     */
    public void addInstance(int instance, List<DynamicQuestionAnswer> instanceQuestions){
        groupAnswers.put(instance, instanceQuestions);
    }

    /**
     * get the list of question answer of a specific instance
     * @param instance the instance to get
     * @return list of questions
     */
    public List<DynamicQuestionAnswer> getQuestionAnswers(int instance){
        // Returns null for an instance number that was never added.
        return groupAnswers.get(instance);
    }

    /**
     * fill this object from json string
     * @param jsonObject the json object to deserialize
     * @return true if it succeeded, false if there was a serialization error
     */
    @Override
    public boolean fromJSON(JSONObject jsonObject) {

        boolean retVal = false;
        try{
            groupID = UUID.fromString(jsonObject.getString(jsGroupID));
            JSONArray groupInstancesArray = jsonObject.getJSONArray(jsInstances);
            for(int i=0; i<groupInstancesArray.length(); i++){
                JSONObject instanceObj = groupInstancesArray.getJSONObject(i);
                //instance obj values array
                JSONArray valuesArray = instanceObj.getJSONArray(jsValues);
                List<DynamicQuestionAnswer> questionAnswersList = new ArrayList<>();
                for(int j=0; j<valuesArray.length(); j++){
                    JSONObject questionAnswerObj = valuesArray.getJSONObject(j);
                    // formOwner must be set before calling fromJSON; if it is null this throws,
                    // and the catch below returns false.
                    DynamicQuestionAnswer questionAnswer = formOwner.createNewAnswer();
                    // Question entries that fail to parse are dropped quietly, so an instance can
                    // end up with fewer answers than its JSON had.
                    if(questionAnswer.fromJSON(questionAnswerObj))
                        questionAnswersList.add(questionAnswer);
                }
                // The instance number comes from the "instance" key, not from the position in the
                // array; two entries with the same number leave only the last one.
                groupAnswers.put(instanceObj.getInt(jsInstance), questionAnswersList);
            }

            retVal = true;
        }catch (Exception e){
            e.printStackTrace();
            Logger.Log(e);
        }
        return retVal;
    }

    /**
     * produce a json object filled with this object data
     * @return a DynamicGroupAnswer json object
     * @throws JSONException if there are json exceptions while putting values in json
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(jsGroupID, groupID.toString());
        JSONArray instancesArray = new JSONArray();
        for(Map.Entry<Integer, List<DynamicQuestionAnswer>> entry : groupAnswers.entrySet()){
            JSONObject instanceObj = new JSONObject();
            instanceObj.put(jsInstance, entry.getKey());
            //list of questions
            JSONArray questionAnswers = new JSONArray();
            for(DynamicQuestionAnswer answer : entry.getValue()){
                // An instance whose questions are all empty is still written, with an empty
                // "values" array, so its instance number survives a round trip.
                if(answer.hasValues())
                    questionAnswers.put(answer.toJSON());
            }
            instanceObj.put(jsValues, questionAnswers);
            instancesArray.put(instanceObj);
        }
        jsonObject.put(jsInstances, instancesArray);
        return jsonObject;
    }

    /**
     * check if the group answer has values.
     * @return true if one of the questions of the instances (using OR logic) has values, false if it has no values
     */
    @Override
    public boolean hasValues() {
        //cycle all instances
        boolean hasSomeValues = false;
        for(Map.Entry<Integer, List<DynamicQuestionAnswer>> entry : groupAnswers.entrySet()){
            //scan all questions of an instances for values
            for(DynamicQuestionAnswer answer: entry.getValue()){
                if(answer.hasValues()) {
                    hasSomeValues = true;
                    // Leaves only the inner loop; the outer loop keeps scanning the remaining
                    // instances, but the result does not change.
                    break; //break instance scan
                }
            }
        }
        return hasSomeValues;
    }
}
