/*
 * Stores one downloaded learner. HRWebAppUserInfoParser writes the person's names, photo, mail and
 * phone numbers. Up to two tokens (physical and virtual) and then the course learner row are
 * written through the sync context. Each later step runs only while _info is all OK, and
 * HRboGetCourseSessions calls this class for every learner of a session.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.ERM.HRToken;
import com.renvalor.hrobjects.courses.CourseLearner;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrremotedatalib.HRdtoLearner;

import java.util.Collections;

public class HRboGetLearner extends WebServiceResponseBusinessObject {

    /**
     * Extension handed to the parser for the learner photo.
     */
    private static final String PHOTO_EXTENSION = ".jpg";

    private HRdtoLearner dto;

    public HRboGetLearner(HRdtoLearner dto) {
        this.dto = dto;
    }

    @Override
    protected void internalProcessData(DbSyncContext sync, errorInfo _info) throws Exception {

        CourseLearner learner = new CourseLearner();
        HRToken token = new HRToken();

        HRWebAppUserInfoParser parser = new HRWebAppUserInfoParser();

        parser.setSubjCompanyId(this.dto.getCompanyId());
        parser.setSubjectId(this.dto.getSubjectId());
        parser.setSurname(this.dto.getLastName());
        parser.setName(this.dto.getFirstName());
        parser.setPhotoDmsId(this.dto.getPictureId());
        parser.setPhotoTag(this.dto.getPictureTag());
        parser.setPhoto(this.dto.getPicture());
        parser.setPhotoExtension(HRboGetLearner.PHOTO_EXTENSION);

        parser.setMailAddress(this.dto.getMailAddress());

        // The learner's phone number goes to the residency field and the cell phone number to the
        // work field.
        parser.setResidencyPhoneNumber(this.dto.getPhoneNr());
        parser.setWorkPhoneNumber(this.dto.getCellPhoneNr());

        // updateTables receives the single entry COURSES as its list argument, while the teacher
        // path in HRboGetCourseSessions passes null.
        parser.updateTables(false, Collections.singletonList("COURSES"), _info);

        // A token is written only when its id is non-empty. It is bound to the learner's company
        // and subject and is valid from the minimum to the maximum date time. The same HRToken
        // object is reused for the virtual token after emptyValues.
        if (!StringUtilities.isEmpty(this.dto.getPhysicalTokenId()) && _info.isAllOk()) {
            token.emptyValues();
            token.setSystemId(this.dto.getPhysicalSystemId());
            token.setTokenId(this.dto.getPhysicalTokenId());
            token.setSbjCompanyId(this.dto.getCompanyId());
            token.setSubjectId(this.dto.getSubjectId());
            token.setStartDateTime(HRvalues.DateTime.getMinDateTime());
            token.setEndDateTime(HRvalues.DateTime.getMaxDateTime());
            sync.setSyncStamp(token);
            token.doReplace(_info);
        }

        if (!StringUtilities.isEmpty(this.dto.getVirtualTokenId()) && _info.isAllOk()) {
            token.emptyValues();
            token.setSystemId(this.dto.getVirtualSystemId());
            token.setTokenId(this.dto.getVirtualTokenId());
            token.setSbjCompanyId(this.dto.getCompanyId());
            token.setSubjectId(this.dto.getSubjectId());
            token.setStartDateTime(HRvalues.DateTime.getMinDateTime());
            token.setEndDateTime(HRvalues.DateTime.getMaxDateTime());
            sync.setSyncStamp(token);
            token.doReplace(_info);
        }

        // The learner row stores the person number and company description alongside the ids.
        if (_info.isAllOk()) {
            learner.emptyValues();
            learner.setCompanySbjId(this.dto.getCompanyId());
            learner.setSubjectId(this.dto.getSubjectId());
            learner.setPersonNumber(this.dto.getPersonNumber());
            learner.setCompanyDesc(this.dto.getCompanyName());

            sync.setSyncStamp(learner);
            learner.doReplace(_info);
        }
    }

}
