/*
 * Section of a communication summary, keyed by the user, type and subtype of a config and filled
 * from a proto or from database iteration. The owning summary clones each configured section once
 * per answered iteration and sets iter_nr on the clone. The clone then asks its owner for its
 * caption and values, which the owner looks up by section id and iter_nr.
 */
package com.renvalor.hrobjects.HRC.dataobjects;

import android.content.Context;

import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileSummarySectionUI;
import com.renvalor.hrobjects.dao.HRCommunicationSummarySectionDAO;
import com.renvalor.hrprotobuf.hrc.HrHrcData;

import java.util.ArrayList;
import java.util.List;

public class HRCommunicationSummarySection extends HRCommunicationSummarySectionDAO implements IHRUserProfileSummarySectionUI {
    /**
     * Summary that answers caption and value lookups; factoryNew and cloneValues pass an owner on,
     * so rows made during iteration or cloning stay linked to a summary.
     */
    HRCommunicationSummary owner;
    /**
     * Answered iteration this instance shows: 0 for questions outside groups, the group iteration
     * otherwise, and -1 on a fresh clone until the summary assigns it.
     */
    int iter_nr;

    /** -------------------------------------------------------------------------------------------
     * Constructor
     ---------------------------------------------------------------------------------------------*/
    public HRCommunicationSummarySection(HRCommunicationSummary owner) {
        super();
        this.owner = owner;
    }

    /**
     * Creates a new instance of HRCommunicationSummarySection
     *
     * @return new instance of HRCommunicationSummarySection
     */
    @Override
    protected DbDao factoryNew() {
        // Keeps the same owner, so each row returned by iterateOnNew in doLoadData still points at
        // the loading summary.
        return new HRCommunicationSummarySection(owner);
    }


    /**--------------------------------------------------------------------------------------------
     * loads section id, caption and answer uid of summary section
     *
     * @param proto - reference model of the section
     *---------------------------------------------------------------------------------------------*/
    public void fromProto(HrHrcData.HRCommunicationConfigData.SummarySection proto) {
        setSectionId(proto.getSectionId());
        // Trimmed so surrounding spaces neither reach the displayed caption nor stop the answer
        // uid from matching a question id.
        setSectionCaption(proto.getSectionCaption().trim());
        setAnswerUid(proto.getAnswerUid().trim());
    }


    /**--------------------------------------------------------------------------------------------
     * sets owner keys from parent config
     *
     * @return success of operation
     *---------------------------------------------------------------------------------------------*/
    @Override
    public boolean SetKeyForParent(DbDao parent) {
        // The parent must be an HRCommunicationConfig, or the cast throws; section_id is left
        // untouched.
        HRCommunicationConfig config = (HRCommunicationConfig) parent;
        setUserId(config.getUserId());
        setTypeId(config.getTypeId());
        setSubtypeId(config.getSubtypeId());
        return true;
    }

    @Override
    public String getUserProfileSummarySectionCaption(Context ctx) {
        // Empty string when the owner has no caption for this section id and iter_nr.
        return this.owner.getSectionTitle(this);
    }


    /**--------------------------------------------------------------------------------------------
     * returns clone of this object but with no values (runtime section references)
     *
     * @return HRCommunicationSummarySection
     *---------------------------------------------------------------------------------------------*/
    public HRCommunicationSummarySection cloneValues(HRCommunicationSummary clone_owner) {
        HRCommunicationSummarySection clone = new HRCommunicationSummarySection(clone_owner);
        clone.user_id = this.user_id;
        clone.type_id = this.type_id;
        clone.subtype_id = this.subtype_id;
        clone.section_id = this.section_id;
        clone.section_caption = this.section_caption;
        clone.answer_uid = this.answer_uid;

        // Only the configuration is copied; getUserProfileSummarySections later overwrites this
        // -1, while cloneObject keeps it because its clone starts with no answers.
        clone.iter_nr = -1;

        return clone;
    }


    /**--------------------------------------------------------------------------------------------
     * return list of values related to this section
     *
     * @return list of HRCommunicationSummaryValue
     *---------------------------------------------------------------------------------------------*/
    @Override
    public List<HRCommunicationSummaryValue> getUserProfileSummaryValues() {
        List<HRCommunicationSummaryValue> output = new ArrayList<HRCommunicationSummaryValue>();

        // Without an owner the list stays empty; otherwise it holds fresh clones of the configured
        // values answered in this iteration.
        if(this.owner != null)
            output = this.owner.getValues(this);
        return output;
    }
}
