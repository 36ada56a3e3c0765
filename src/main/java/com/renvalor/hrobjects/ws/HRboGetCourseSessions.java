/*
 * Stores a downloaded list of course sessions in local tables. For each session it writes the
 * session row and registers session-scoped filters with the sync manager for parts, session
 * learners and session teachers. It then writes each part, each learner (through HRboGetLearner
 * plus a session-learner link) and each teacher (through HRWebAppUserInfoParser plus teacher and
 * session-teacher rows). One errorInfo is shared by every step, and each loop stops at the first
 * error, so remaining sessions, parts, learners and teachers are skipped once _info is not all OK.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.courses.CourseLearner;
import com.renvalor.hrobjects.courses.CourseSession;
import com.renvalor.hrobjects.courses.CourseSessionLearner;
import com.renvalor.hrobjects.courses.CourseSessionPart;
import com.renvalor.hrobjects.courses.CourseSessionTeacher;
import com.renvalor.hrobjects.courses.CourseTeacher;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrremotedatalib.HRdtoGetCourseSessions;
import com.renvalor.hrremotedatalib.HRdtoLearner;

public class HRboGetCourseSessions extends WebServiceResponseBusinessObject {

    protected HRdtoGetCourseSessions dto;

    public HRboGetCourseSessions(HRdtoGetCourseSessions dto) {
        this.dto = dto;
    }

    @Override
    protected void internalProcessData(DbSyncContext sync, errorInfo _info) throws Exception {
        // The five record objects are created once and reused for every item. Each use starts with
        // emptyValues so that no field from the previous item leaks into the next row.
        CourseSession session = new CourseSession();
        CourseSessionPart sessionPart = new CourseSessionPart();
        CourseSessionLearner sessionLearner = new CourseSessionLearner();
        CourseTeacher teacher = new CourseTeacher();
        CourseSessionTeacher sessionTeacher = new CourseSessionTeacher();

        for (HRdtoGetCourseSessions.CourseItem courseItem : this.dto.sessions) {
            // The check sits at the top so that an error from the previous session's last write
            // stops the loop before any further row is written.
            if (!_info.isAllOk())
                break;

            session.emptyValues();
            session.setSessionId(courseItem.getId());
            session.setSessionTitle(courseItem.getTitle());

            // HRProtobufConverters.parse converts the protobuf course type into the type the
            // session record stores.
            session.setCourseType(HRProtobufConverters.parse(courseItem.getType()));

            session.setSessionProvider(courseItem.getProvider());
            session.setSessionRequestor(courseItem.getRequestor());
            session.setStartDate(courseItem.getStartDate());
            session.setEndDate(courseItem.getEndDate());
            session.setMaxRegistration(courseItem.getMaxRegistration());

            sync.setSyncStamp(session);
            session.doReplace(_info);

            // For a session with id 42 the filter reads session_id = 42. It is registered for the
            // part, session-learner and session-teacher tables so the sync manager scopes each of
            // them to this session.
            String parentWhereStmt = "session_id = " + courseItem.getId();
            sync.getSyncManager().addSyncTable_CustomWhere(CourseSessionPart.getTableNameSTATIC(), parentWhereStmt);
            sync.getSyncManager().addSyncTable_CustomWhere(CourseSessionLearner.getTableNameSTATIC(), parentWhereStmt);
            sync.getSyncManager().addSyncTable_CustomWhere(CourseSessionTeacher.getTableNameSTATIC(), parentWhereStmt);

            for (HRdtoGetCourseSessions.PartItem partItem : courseItem.getParts()) {
                if (!_info.isAllOk())
                    break;

                sessionPart.emptyValues();
                sessionPart.setPartId(partItem.getId());
                // The part's session id comes from the part item itself, not from courseItem.
                sessionPart.setSessionId(partItem.getSessionId());
                sessionPart.setPartTitle(partItem.getTitle());

                sessionPart.setScheduledStartDatetime(partItem.getScheduledStartDatetime());
                sessionPart.setScheduledEndDatetime(partItem.getScheduledEndDatetime());
                sessionPart.setEffectiveStartDatetime(partItem.getEffectiveStartDatetime());
                sessionPart.setEffectiveEndDatetime(partItem.getEffectiveEndDatetime());

                sessionPart.setLocation(partItem.getLocation());
                sessionPart.setAddress(partItem.getAddress());
                sessionPart.setCity(partItem.getCity());
                sessionPart.setNotes(partItem.getNotes());

                sync.setSyncStamp(sessionPart);
                sessionPart.doReplace(_info);
            }

            // Learners are filtered with an exists subquery. A learner row matches when a
            // session-learner row with the same company and subject ids points at this session,
            // for example session_id = 42.
            parentWhereStmt = "exists (select 1 from " + CourseSessionLearner.getTableNameSTATIC()
                            + " where " + CourseLearner.getTableNameSTATIC() + ".company_sbj_id = " + CourseSessionLearner.getTableNameSTATIC() + ".company_sbj_id"
                            + " and " + CourseLearner.getTableNameSTATIC() + ".subject_id = " + CourseSessionLearner.getTableNameSTATIC() + ".subject_id"
                            + " and " + CourseSessionLearner.getTableNameSTATIC() + ".session_id = " + courseItem.getId()
                            + ")";
            sync.getSyncManager().addSyncTable_CustomWhere(CourseLearner.getTableNameSTATIC(), parentWhereStmt);

            for (HRdtoLearner learnerDto : courseItem.getLearners()) {
                if (_info.isAllOk()) {
                    // HRboGetLearner writes the learner's personal data, tokens and learner row
                    // into the same sync context and errorInfo. Its protected internalProcessData
                    // can be called directly because both classes share this package.
                    HRboGetLearner boGetLearner = new HRboGetLearner(learnerDto);
                    boGetLearner.internalProcessData(sync, _info);
                } else
                    break;

                // The link row is written only when the learner itself was stored without error;
                // otherwise the loop ends.
                if (_info.isAllOk()) {
                    sessionLearner.emptyValues();
                    sessionLearner.setCompanySbjId(learnerDto.getCompanyId());
                    sessionLearner.setSubjectId(learnerDto.getSubjectId());
                    sessionLearner.setSessionId(courseItem.getId());
                    sync.setSyncStamp(sessionLearner);
                    sessionLearner.doReplace(_info);
                } else
                    break;
            }

            // The same exists pattern as for learners, applied to the teacher and session-teacher
            // tables.
            parentWhereStmt = "exists (select 1 from " + CourseSessionTeacher.getTableNameSTATIC()
                            + " where " + CourseTeacher.getTableNameSTATIC() + ".company_sbj_id = " + CourseSessionTeacher.getTableNameSTATIC() + ".company_sbj_id"
                            + " and " + CourseTeacher.getTableNameSTATIC() + ".subject_id = " + CourseSessionTeacher.getTableNameSTATIC() + ".subject_id"
                            + " and " + CourseSessionTeacher.getTableNameSTATIC() + ".session_id = " + courseItem.getId()
                            + ")";
            sync.getSyncManager().addSyncTable_CustomWhere(CourseTeacher.getTableNameSTATIC(), parentWhereStmt);

            for (HRdtoGetCourseSessions.TeacherItem teacherItem : courseItem.getTeachers()) {
                if (!_info.isAllOk())
                    break;

                // A fresh parser per teacher carries the teacher's company and subject ids, names
                // and mail address. updateTables(false, null, _info) stores that user data before
                // the teacher rows are written.
                HRWebAppUserInfoParser parser = new HRWebAppUserInfoParser();
                parser.setSubjCompanyId(teacherItem.getCompanyId());
                parser.setSubjectId(teacherItem.getSubjectId());
                parser.setSurname(teacherItem.getLastName());
                parser.setName(teacherItem.getFirstName());

                parser.setMailAddress(teacherItem.getMailAddress());

                parser.updateTables(false, null, _info);

                // The teacher row, and after it the session-teacher link, is written only if every
                // earlier step for this teacher succeeded.
                if (_info.isAllOk()) {
                    teacher.emptyValues();
                    teacher.setCompanySbjId(teacherItem.getCompanyId());
                    teacher.setSubjectId(teacherItem.getSubjectId());
                    sync.setSyncStamp(teacher);
                    teacher.doReplace(_info);
                } else
                    break;

                if (_info.isAllOk()) {
                    sessionTeacher.emptyValues();
                    sessionTeacher.setCompanySbjId(teacherItem.getCompanyId());
                    sessionTeacher.setSubjectId(teacherItem.getSubjectId());
                    sessionTeacher.setSessionId(courseItem.getId());
                    sync.setSyncStamp(sessionTeacher);
                    sessionTeacher.doReplace(_info);
                } else
                    break;
            }
        }
    }
}
