package com.renvalor.hrobjects.HRC.dataobjects;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;
import com.renvalor.dynamicformsprotobuf.FormsAnswerGroup;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsFrameworkTypes;
import com.renvalor.dynamicformsremotedatalib.DynamicFormsProtoValuesConverter;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileSummaryUI;
import com.renvalor.hrobjects.userprofile.HRUserProfileValueContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**---------------------------------------------------------------------------------------------
 * summary of a communication, made of sections with values taken from form answers
 *---------------------------------------------------------------------------------------------*/
public class HRCommunicationSummary implements IHRUserProfileSummaryUI {

    /**
     * Configured sections, loaded once in doLoadData and kept by refresh.
     */
    List<HRCommunicationSummarySection>             config_sections;
    /**
     * Configured values grouped by section id.
     */
    Map<Integer, List<HRCommunicationSummaryValue>> config_values;

    /**
     * Answered section descriptions, section_id -> iter_nr -> description.
     */
    Map<Integer,
            Map<Integer, String>>                   answer_sections;
    /**
     * Answered values, section_id -> iter_nr -> value_id -> container; cleared by every refresh.
     */
    Map<Integer,
            Map<Integer,
                    Map<Integer, HRUserProfileValueContainer>>> answer_values;

    /** -------------------------------------------------------------------------------------------
     * Constructor
     ---------------------------------------------------------------------------------------------*/
    public HRCommunicationSummary() {
        this.config_sections = new ArrayList<HRCommunicationSummarySection>();
        this.config_values   = new HashMap<Integer, List<HRCommunicationSummaryValue>>();

        this.answer_sections = new HashMap<Integer, Map<Integer, String>>();
        this.answer_values   = new HashMap<Integer, Map<Integer, Map<Integer, HRUserProfileValueContainer>>>();
    }


    /** -------------------------------------------------------------------------------------------
     * Pushes a value to answer_values
     *
     * @param section_id - id of associated section
     * @param iter_nr - iteration number (section iteration, not question iteration)
     * @param value_id - id of associated value
     * @param pushed_value - answer obtained from the questions
     ---------------------------------------------------------------------------------------------*/
    private void pushValue(int section_id, int iter_nr, int value_id, HRUserProfileValueContainer pushed_value) {
        Map<Integer, Map<Integer, HRUserProfileValueContainer>> iterations;
        Map<Integer, HRUserProfileValueContainer> values;

        // Creates inner maps on first use, so a section or iteration appears only once it has at
        // least one value.
        if(this.answer_values.containsKey(section_id))
            iterations = this.answer_values.get(section_id);
        else {
            iterations = new HashMap<Integer, Map<Integer, HRUserProfileValueContainer>>();
            this.answer_values.put(section_id, iterations);
        }

        if(iterations.containsKey(iter_nr))
            values = iterations.get(iter_nr);
        else {
            values = new HashMap<Integer, HRUserProfileValueContainer>();
            iterations.put(iter_nr, values);
        }

        // A second value for the same section, iteration and value id replaces the first.
        values.put(value_id, pushed_value);
    }


    /** -------------------------------------------------------------------------------------------
     * Pushes a section to answer_sections
     *
     * @param section_ref - reference setting of the section
     * @param iter_nr - iteration number (necessary since sections can be repeated)
     * @param section_desc - description of the section (obtained by questions or section settings)
     ---------------------------------------------------------------------------------------------*/
    private void pushSection(HRCommunicationSummarySection section_ref, int iter_nr, String section_desc) {
        Map<Integer, String> iterations;

        int section_id = section_ref.getSectionId();
        // Unlike pushValue, the map is put back after filling, which gives the same result for a
        // new or existing entry.
        if(this.answer_sections.containsKey(section_id))
            iterations = this.answer_sections.get(section_id);
        else {
            iterations = new HashMap<Integer, String>();
        }

        // Called once per configured section for each iteration read, so an empty description may
        // still be stored.
        iterations.put(iter_nr, section_desc);
        this.answer_sections.put(section_id, iterations);                                           //push map of iter_nr->section_desc under section_id
    }

    /**--------------------------------------------------------------------------------------------
     * implements interface IHRUserProfileSummaryUI and returns available sections
     *
     * @return List<HRCommunicationSummarySection> - list with all sections for UI rendering
     *---------------------------------------------------------------------------------------------*/
    @Override
    public List<HRCommunicationSummarySection> getUserProfileSummarySections() {
        List<HRCommunicationSummarySection> output = new ArrayList<HRCommunicationSummarySection>();

        for (HRCommunicationSummarySection ss : this.config_sections) {                             //repeat for each available section
            if(this.answer_sections.containsKey(ss.getSectionId())) {                               //if section has answered iterations

                // One output section per answered iteration; each clone carries its iter_nr so
                // title and values can be looked up later.
                for(Map.Entry<Integer, String> it : this.answer_sections.get(ss.getSectionId()).entrySet()) {
                    HRCommunicationSummarySection ss_clone = ss.cloneValues(this);
                    ss_clone.iter_nr = it.getKey();

                    // Iterations with a description but no values are skipped, since
                    // refreshSectionsFromAnswers writes every configured section.
                    if(this.answer_values.containsKey(ss.getSectionId()))
                        if(this.answer_values.get(ss_clone.getSectionId()).containsKey(ss_clone.iter_nr))
                            output.add(ss_clone);
                }
            }
        }

        return output;
    }


    /**--------------------------------------------------------------------------------------------
     * gets section description
     *
     * @param section - section
     * @return String - description of section
     *---------------------------------------------------------------------------------------------*/
    public String getSectionTitle(HRCommunicationSummarySection section) {
        Map<Integer, String> iterations;
        String output = "";

        // Returns "" both when the iteration is missing and when its stored description is empty.
        if((iterations = this.answer_sections.get(section.getSectionId())) != null)
            if(! StringUtilities.isEmpty(output = iterations.get(section.iter_nr)))                        //check the section has a caption other than an empty string
                return output;

        return "";
    }


    /**--------------------------------------------------------------------------------------------
     * get values from sections
     *
     * @param section - section where values are inserted
     * @return List<HRCommunicationSummaryValue> - values list
     *---------------------------------------------------------------------------------------------*/
    public List<HRCommunicationSummaryValue> getValues(HRCommunicationSummarySection section) {
        List<HRCommunicationSummaryValue> output = new ArrayList<HRCommunicationSummaryValue>();

        // The returned list follows config_values order, not answer order, and holds only values
        // that were answered.
        if(this.answer_values.containsKey(section.getSectionId()) &&
            this.answer_values.get(section.getSectionId()).containsKey(section.iter_nr)) {

            Map<Integer, HRUserProfileValueContainer> iterations = this.answer_values.get(section.getSectionId()).get(section.iter_nr);

            if(iterations != null) {
                List<HRCommunicationSummaryValue> ref_section_values = this.config_values.get(section.getSectionId());

                if(ref_section_values != null)
                    for (HRCommunicationSummaryValue ref_section_value : ref_section_values)      //get all values from this section
                        if (iterations.containsKey(ref_section_value.getValueId())) {
                            // Cloning keeps the configured value untouched; only the copy gets
                            // this iteration's container.
                            HRCommunicationSummaryValue output_section_value = ref_section_value.cloneValues(this);
                            output_section_value.value = iterations.get(ref_section_value.getValueId());
                            output.add(output_section_value);
                        }
            }
        }

        return output;
    }


    /** -------------------------------------------------------------------------------------------
     * Returns {@code true} if the summary object has neither answered sections nor answered values,
     *         {@code false} otherwise.
     *
     * @return {@code true} if summary object is empty,
     *         {@code false} otherwise.
     ---------------------------------------------------------------------------------------------*/
    public boolean isEmpty() {
        // Both maps are cleared and refilled together in refresh, so in practice they are empty at
        // the same time.
        return (this.answer_sections.isEmpty() && this.answer_values.isEmpty());                    //if no sections -> no values -> empty
    }


    /**--------------------------------------------------------------------------------------------
     * load section values from answers
     *
     * @param l_questions - questions from which summary section_id.iteration is extracted
     * @param iteration - iteration to associate all the values to
     * @param err - out parameter to store error info
     *---------------------------------------------------------------------------------------------*/
    protected void refreshValuesFromAnswers(List<FormsAnswerQuestion.QuestionAnswer> l_questions, int iteration, errorInfo err) {
        // Nested scan costs answers × sections × values per call; one answer may feed several
        // summary values sharing its answer uid.
        HRUserProfileValueContainer question_value_container;


        //* Time to read values
        for(FormsAnswerQuestion.QuestionAnswer iter_answer : l_questions)                           //check if each answer is a reference for a summary section value
            for (HRCommunicationSummarySection ref_section : this.config_sections) {                //so the section setting has to repeat for every cycle

                List<HRCommunicationSummaryValue> ref_section_values;
                if ((ref_section_values = this.config_values.get(ref_section.getSectionId())) != null)
                    for (HRCommunicationSummaryValue ref_value : ref_section_values)
                        if (StringUtilities.Equal(ref_value.getAnswerUid(), iter_answer.getQuestionId())) {

                            question_value_container = HRUserProfileValueContainer.factory(iter_answer, ref_section.getUserId(), err);  //create the container
                            // A failed factory leaves the error in err; later calls see it as
                            // well, so one failure blocks pushes for the rest of the refresh.
                            if(question_value_container != null && err.isAllOk())                             //if a valid value, send it to the summary object
                                pushValue(ref_section.getSectionId(), iteration, ref_value.getValueId(), question_value_container);           //pushes value into complete list of values

                        }
            }


        //==========================================================================================
        //READ SECTIONS
        if(this.answer_values.isEmpty() == false)                                                   //only read section if they have a value
            refreshSectionsFromAnswers(l_questions, iteration);
    }


    /**--------------------------------------------------------------------------------------------
     * refresh sections after values have been read
     *
     * @param l_questions - answers from which section description is extracted
     * @param iteration - section iteration in current process
     *---------------------------------------------------------------------------------------------*/
    private void refreshSectionsFromAnswers(List<FormsAnswerQuestion.QuestionAnswer> l_questions, int iteration) {
        String section_desc;

        for (HRCommunicationSummarySection ref_section : this.config_sections) {
            section_desc = "";

            // Order of precedence: configured caption, then the description of the answer named by
            // answer_uid, then its typed value.
            if(StringUtilities.isEmpty(ref_section.getSectionCaption()) == false)                   //use the section caption if present
                section_desc = ref_section.getSectionCaption();
            else if(StringUtilities.isEmpty(ref_section.getAnswerUid()) == false) {                 //section has something in answer_uid field

                String from_answer_uid = ref_section.getAnswerUid();
                // No break on a match, so if several answers share the question id the last one
                // wins.
                for (FormsAnswerQuestion.QuestionAnswer iter_answer : l_questions)
                    if (StringUtilities.Equal(from_answer_uid, iter_answer.getQuestionId()))        //find answer related with this section
                        switch (iter_answer.getDescriptionsCase()) {

                            case DESCRIPTION_ARRAY:                                                 //answer with an array of descriptions
                                // Uses the list's toString form, e.g. "[a, b]".
                                section_desc = iter_answer.getDescriptionArray().toString();
                                break;

                            case DESCRIPTION:                                                       //answer with a single description
                                section_desc = iter_answer.getDescription();
                                break;

                            case DESCRIPTIONS_NOT_SET:                                              //no description, use the typed value
                                FormsFrameworkTypes.FrameworkType type = iter_answer.getFrameworkType();
                                switch (type) {
                                    case FrameworkTypeString:
                                        // Framework types not listed here leave section_desc
                                        // empty.
                                        section_desc = DynamicFormsProtoValuesConverter.getValue(iter_answer.getValue(), type).toString();
                                        break;
                                    case FrameworkTypeBit:
                                        section_desc = ((Boolean) DynamicFormsProtoValuesConverter.getValue(iter_answer.getValue(), type)).toString();
                                        break;
                                    case FrameworkTypeInt:
                                        section_desc = ((Integer) DynamicFormsProtoValuesConverter.getValue(iter_answer.getValue(), type)).toString();
                                        break;
                                    case FrameworkTypeLong:
                                        section_desc = ((Long) DynamicFormsProtoValuesConverter.getValue(iter_answer.getValue(), type)).toString();
                                        break;
                                    case FrameworkTypeDouble:
                                        section_desc = ((Double) DynamicFormsProtoValuesConverter.getValue(iter_answer.getValue(), type)).toString();
                                        break;
                                    case FrameworkTypeDateTime:
                                        section_desc = ((IHRDateTime) DynamicFormsProtoValuesConverter.getValue(iter_answer.getValue(), type)).toLongString();
                                        break;
                                    case FrameworkTypeDate:
                                        section_desc = ((IHRDate) DynamicFormsProtoValuesConverter.getValue(iter_answer.getValue(), type)).toMediumString();
                                        break;
                                    case FrameworkTypeTime:
                                        section_desc = ((IHRTime) DynamicFormsProtoValuesConverter.getValue(iter_answer.getValue(), type)).toLongString();
                                        break;
                                    case FrameworkTypeInterval:
                                        section_desc = ((IHRInterval) DynamicFormsProtoValuesConverter.getValue(iter_answer.getValue(), type)).toShortString();
                                        break;
                                }

                                break;
                        }

            }

            pushSection(ref_section, iteration, section_desc);
        }
    }

    /** -------------------------------------------------------------------------------------------
     * Refresh all question and group (and iteration) values from form.
     * @param answer - users answers
     * @param err - out parameter to store error info
     ---------------------------------------------------------------------------------------------*/
    public void refresh(FormsAnswerForm.FormAnswer answer, errorInfo err) {
        // Only runtime answers are reset; configured sections and values stay as loaded.
        this.answer_values.clear();                                                                 //clear answers
        this.answer_sections.clear();

        // Top-level questions count as iteration 0; group iterations use their own number, so an
        // iteration 0 in a group lands in the same slot.
        refreshValuesFromAnswers(answer.getQuestionsAnswersList(), 0, err);                         //loads values and sections from questions (no iter)

        for(FormsAnswerGroup.GroupAnswer ga : answer.getGroupsAnswersList())                        //foreach answer group
            for(FormsAnswerGroup.GroupIterationAnswer gia : ga.getIterationsAnswersList())          //foreach answer group iteration
                refreshValuesFromAnswers(gia.getQuestionsAnswersList(), gia.getIteration(), err);   //loads values and sections from questions (with iter)
    }


    /**--------------------------------------------------------------------------------------------
     * clones object but clears its running data (contents and iterations)
     * @return HRCommunicationSummary - clone with same sections
     *---------------------------------------------------------------------------------------------*/
    public HRCommunicationSummary cloneObject() {
        HRCommunicationSummary clone = new HRCommunicationSummary();

        for (HRCommunicationSummarySection ss : this.config_sections) {
            // Each configured section gets a value list in the clone, empty if it had none, so
            // config_values keys can grow here.
            clone.config_sections.add(ss.cloneValues(clone));

            List<HRCommunicationSummaryValue> clone_values = new ArrayList<HRCommunicationSummaryValue>();
            List<HRCommunicationSummaryValue> these_values;
            if((these_values = this.config_values.get(ss.getSectionId())) != null)
                for(HRCommunicationSummaryValue v : these_values)
                    clone_values.add(v.cloneValues(clone));

            clone.config_values.put(ss.getSectionId(), clone_values);
        }

        return clone;
    }

    /** -------------------------------------------------------------------------------------------
     * Loads all config and values for a summary section
     * @param config - parent with keys
     * @param err - out parameter to store error info
     ---------------------------------------------------------------------------------------------*/
    public void doLoadData(HRCommunicationConfig config, errorInfo err) {
        //LOAD SECTIONS
        HRCommunicationSummarySection section = new HRCommunicationSummarySection(this);
        // Keys must be set before iterateOnNew so the iteration selects this config's sections.
        section.emptyValues();
        section.SetKeyForParent(config);
        while((section = (HRCommunicationSummarySection) section.iterateOnNew(err)) != null && err.isAllOk())
            this.config_sections.add(section);
        // Stops before values and answers if section loading failed.
        if(err.isAllOk() == false) return;


        //LOAD VALUES
        HRCommunicationSummaryValue value = new HRCommunicationSummaryValue(this);
        value.emptyValues();
        // setConfig supplies the three keys bound by iterateOnConfig on its first call.
        value.setConfig(config);

        List<HRCommunicationSummaryValue> values;
        Integer section_id;

        DbIteratorContainer iterContainer = new DbIteratorContainer();

        // Each step returns a new instance, so the same object is never added twice.
        while ((value = value.iterateOnConfig(iterContainer, err)) != null && err.isAllOk()) {
            section_id = value.getSectionId();

            if (this.config_values.containsKey(section_id))
                values = this.config_values.get(section_id);

            else {
                values = new ArrayList<HRCommunicationSummaryValue>();
                this.config_values.put(section_id, values);
            }

            values.add(value);                                                                      //add to list for its section

        }

        //LOAD ANSWERS
        try {
            // Answers are loaded last because refresh matches them against the sections and values
            // just read.
            refresh(config.getAnswerData(), err);

        } catch (InvalidProtocolBufferException e) {
            // A malformed answer blob is reported through err and the log; the loaded
            // configuration is kept.
            err.addError(e);
            Logger.Log(e);
        }
    }


    /**--------------------------------------------------------------------------------------------
     * implementation IHRUserProfileSummaryUI -  method that extracts itemClickAction
     *---------------------------------------------------------------------------------------------*/
    @Override
    public int getUserProfileItemClickAction() {
        return 0;
    }


    /**--------------------------------------------------------------------------------------------
     * implementation IHRUserProfileSummaryUI -  method that extracts itemOrder
     *---------------------------------------------------------------------------------------------*/
    @Override
    public int getUserProfileItemOrder() {
        return 1;
    }


    /**--------------------------------------------------------------------------------------------
     * implementation IHRUserProfileSummaryUI -  method that extracts itemViewType
     *---------------------------------------------------------------------------------------------*/
    @Override
    public int getUserProfileItemViewType() {
        return 2;
    }
}
