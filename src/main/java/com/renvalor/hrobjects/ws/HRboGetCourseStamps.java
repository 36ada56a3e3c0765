/*
 * Stores downloaded attendance stamps and then limits stamp syncing to the given sessions. Each
 * attendance item is read by its row uid and overwritten with the item's subject, registration
 * date and time, direction, source and part. It is attributed to the logged user and written back
 * with doReplace. After that, one custom filter per session id is registered for the stamp table,
 * tying stamps to parts of that session that the logged subject teaches.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.courses.CourseSessionPart;
import com.renvalor.hrobjects.courses.CourseSessionTeacher;
import com.renvalor.hrobjects.courses.CourseStamp;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrremotedatalib.HRdtoCourseStamps;
import com.renvalor.hrremotedatalib.HRdtoGetCourseStamps;

import java.util.List;

public class HRboGetCourseStamps extends WebServiceResponseBusinessObject {

    private HRdtoGetCourseStamps dto;
    /**
     * Session ids used only to build the stamp filters; a null or empty list skips that step.
     * Elements are unboxed to int, so none may be null.
     */
    public List<Integer> sessions;

    public HRboGetCourseStamps(HRdtoGetCourseStamps dto, List<Integer> sessions) {
        this.dto = dto;
        this.sessions = sessions;
    }

    @Override
    protected void internalProcessData(DbSyncContext sync, errorInfo _info) throws Exception {
        CourseStamp stamp = new CourseStamp();

        for (HRdtoCourseStamps.AttendanceItem attendanceItem : this.dto.getAttendances()) {
            if (!_info.isAllOk())
                break;

            stamp.emptyValues();
            stamp.setRowUid(attendanceItem.getRowUID());

            // The row is read by its uid before the fields below are overwritten, and any error
            // from the read ends the loop.
            stamp.getByPrimaryKey(_info);
            if (!_info.isAllOk())
                break;

            stamp.setLocalModified((short) 0);

            stamp.setUserId(HRAppBasket.get().getLoggedUser().getUserId());
            stamp.setCompanySbjId(attendanceItem.getSbjCompanyId());
            stamp.setSubjectId(attendanceItem.getSubjectId());
            // The registration time supplies both the stamp date and, wrapped in
            // HRSpecializedTime, the stamp time.
            stamp.setStampDate(attendanceItem.getRegistrationTime().getDate());
            stamp.setStampTime(new HRSpecializedTime(attendanceItem.getRegistrationTime().getTime()));
            stamp.setStampDirection(HRProtobufConverters.parse(attendanceItem.getStampDirection()));
            stamp.setStampSource(HRProtobufConverters.parse(attendanceItem.getStampSource()));
            stamp.setDatetimeValidated(true);
            stamp.setPartId(attendanceItem.getPartId());

            sync.setSyncStamp(stamp);
            stamp.doReplace(_info);
        }

        if (this.sessions != null && this.sessions.size() > 0) {
            for (int sessionId : this.sessions) {
                // For sessionId 7 the filter keeps a stamp when a part of session 7 with the
                // stamp's part_id joins a session-teacher row. That row's company and subject ids
                // must equal the logged subject's, quoted with quoteSimple.
                String customWhereStmt = "exists ( " +
                        "select 1 from " + CourseSessionPart.getTableNameSTATIC() + " " +
                        "join " + CourseSessionTeacher.getTableNameSTATIC() + " on " +
                        CourseSessionPart.getTableNameSTATIC() + ".part_id = " + CourseStamp.getTableNameSTATIC() + ".part_id " +
                        "and " + CourseSessionPart.getTableNameSTATIC() + ".session_id = " + sessionId + " " +
                        "and " + CourseSessionTeacher.getTableNameSTATIC() + ".company_sbj_id = " + StringUtilities.quoteSimple(HRAppBasket.get().getLoggedSubject().getCompanyId()) + " " +
                        "and " + CourseSessionTeacher.getTableNameSTATIC() + ".subject_id = " + StringUtilities.quoteSimple(HRAppBasket.get().getLoggedSubject().getSubjectId()) +
                        ")";
                sync.getSyncManager().addSyncTable_CustomWhere(CourseStamp.getTableNameSTATIC(), customWhereStmt);
            }
        }
    }
}
