package com.renvalor.hrobjects.HRC.dataobjects;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileSummaryValueUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileValueData;
import com.renvalor.hrobjects.dao.HRCommunicationSummaryValueDAO;
import com.renvalor.hrobjects.userprofile.HRUserProfileValueContainer;
import com.renvalor.hrprotobuf.hrc.HrHrcData;

/**---------------------------------------------------------------------------------------------
 * value (or name) within a communication summary section
 *---------------------------------------------------------------------------------------------*/
public class HRCommunicationSummaryValue extends HRCommunicationSummaryValueDAO implements IHRUserProfileSummaryValueUI {
    /**
     * Selects every summary value of one config, across all sections; parameters are bound in
     * iterateOnConfig.
     */
    private static final String SQL_GET_VALUES_BY_CONFIG =

            "select * from " + HRCommunicationSummaryValue.getTableNameSTATIC() + " where "
                    + "user_id = ? and "
                    + "type_id = ? and "
                    + "subtype_id = ?";

    /**
     * Owner gives access to answers; value holds the answer for one iteration and is set only on
     * clones made by getValues.
     */
    HRCommunicationSummary owner;
    HRUserProfileValueContainer value;

    public HRCommunicationSummaryValue(HRCommunicationSummary owner) {
        super();
        this.owner = owner;
    }


    /**
     * Creates a new instance of HRCommunicationSummaryValue
     *
     * @return new instance of HRCommunicationSummaryValue
     */
    @Override
    protected DbDao factoryNew() {
        // Keeps the owner on every row produced by iteration.
        return new HRCommunicationSummaryValue(this.owner);
    }


    /**--------------------------------------------------------------------------------------------
     * loads section id, value id, caption and answer uid of summary value
     *
     * @param proto - reference model of the value
     *---------------------------------------------------------------------------------------------*/
    public void fromProto(HrHrcData.HRCommunicationConfigData.SummaryValue proto) {
        setSectionId(proto.getSectionId());
        setValueId(proto.getValueId());
        // Trimmed so answer uid comparisons with question ids ignore padding.
        setValueCaption(proto.getValueCaption().trim());
        setAnswerUid(proto.getAnswerUid().trim());
    }


    /**--------------------------------------------------------------------------------------------
     * gets base value caption
     *
     * @param ctx - context
     * @return base value caption
     *---------------------------------------------------------------------------------------------*/
    @Override
    public String getUserProfileSummaryValueCaption(Context ctx) {
        return this.value_caption;
    }


    /**--------------------------------------------------------------------------------------------
     * get value data of summary entry name
     * @return IHRUserProfileValueData
     *---------------------------------------------------------------------------------------------*/
    @Override
    public IHRUserProfileValueData getUserProfileSummaryValueData() {
        return this.value;
    }


    /**--------------------------------------------------------------------------------------------
     * returns clone of this object but with no values (runtime value references)
     * @return HRCommunicationSummaryValue
     *---------------------------------------------------------------------------------------------*/
    public HRCommunicationSummaryValue cloneValues(HRCommunicationSummary clone_owner) {
        HRCommunicationSummaryValue clone = new HRCommunicationSummaryValue(clone_owner);
        clone.user_id = this.user_id;
        clone.type_id = this.type_id;
        clone.subtype_id = this.subtype_id;
        clone.section_id = this.section_id;
        clone.value_id = this.value_id;
        clone.value_caption = this.value_caption;
        clone.answer_uid = this.answer_uid;

        // Configuration copies carry no answer; a container is attached later per iteration.
        clone.value = null;

        return clone;
    }


    /**---------------------------------------------------------------------------------------------
     * sets keys of object based on owner config
     *
     * @param config - parent with values to extract
     **--------------------------------------------------------------------------------------------*/
    public void setConfig(HRCommunicationConfig config) {
        this.user_id = config.getUserId();
        this.type_id = config.getTypeId();
        this.subtype_id = config.getSubtypeId();
    }

    /**
     * gets next entry on iterator
     *
     * @param iterContainer iterator
     * @param err           out parameter containing error info
     * @return next value of the config, or null when there are no more rows
     */
    public HRCommunicationSummaryValue iterateOnConfig(DbIteratorContainer iterContainer, errorInfo err){
        // Query and parameters are set only on the first call; later calls continue the same open
        // iterator, so one container serves one config.
        if (!iterContainer.isInitialized()) {
            iterContainer.setQryString(SQL_GET_VALUES_BY_CONFIG);
            iterContainer.getStmtIterate().setParameter(this.user_id, 0)
                    .setParameter(this.type_id, 1)
                    .setParameter(this.subtype_id, 2);
            iterContainer.getStmtIterate().open(err);
        }
        // Returns null once rows run out, which ends the loop in doLoadData.
        return (HRCommunicationSummaryValue)this.iterateOnNew(iterContainer, err);
    }

}
