/*
 * Turns a course-session protobuf response into a plain course record with its parts, learners and
 * teachers, and appends it to the public sessions list. Each addProtobuf call adds one CourseItem,
 * so one instance can collect several responses, and hasPayload reports whether any were added.
 * The nested item classes offer getters and only a few setters. addProtobuf fills their private
 * fields directly, which Java allows because an enclosing class can reach the private members of
 * its nested classes. Timestamps go through ProtobufConverters, so missing times become zero
 * values.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.hrprotobuf.courses.CoursesEnums;

import java.util.ArrayList;
import java.util.List;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

public class HRdtoGetCourseSessions extends WebServiceDTO
{
    /**
     * Public and mutable, so callers can read or replace it directly; hasPayload treats a null
     * list as empty.
     */
    public List<CourseItem> sessions = new ArrayList<>();

    /**
     * One course session as the service delivers it; requestor is the only field with a setter.
     */
    public static class CourseItem
    {
        private int id;
        private String title;
        private String provider;
        private String requestor;
        private CoursesEnums.CourseType type;
        private IHRDate startDate;
        private IHRDate endDate;
        /**
         * Copied from the session's max-registration field, and 0 when the message leaves it
         * unset, since protobuf scalar fields default to 0.
         */
        private int maxRegistration;
        private List<PartItem> parts = new ArrayList<>();
        private List<HRdtoLearner> learners = new ArrayList<>();
        private List<TeacherItem> teachers = new ArrayList<>();

        public int getId() { return this.id; }
        public String getTitle() { return this.title; }
        public String getProvider() { return this.provider; }

        public String getRequestor() { return this.requestor; }
        public void setRequestor(String course_requestor) { this.requestor = course_requestor; }

        public CoursesEnums.CourseType getType() { return this.type; }
        public IHRDate getStartDate() { return this.startDate; }
        public IHRDate getEndDate() { return this.endDate; }
        public int getMaxRegistration() { return this.maxRegistration; }
        public List<PartItem> getParts() { return this.parts; }
        public List<HRdtoLearner> getLearners() { return this.learners; }
        public List<TeacherItem> getTeachers() { return this.teachers; }
    }

    /**
     * A scheduled part of a session. sessionId repeats the owning course id, so a part can still
     * be matched to its course after it is taken out of the parts list.
     */
    public static class PartItem
    {
        private long id;
        private int sessionId;
        private String title;
        private IHRDateTime scheduledStartDatetime;
        private IHRDateTime scheduledEndDatetime;
        private IHRDateTime effectiveStartDatetime;
        private IHRDateTime effectiveEndDatetime;
        private String location;
        private String city;
        private String address;
        private String notes;

        public PartItem()
        { }

        public long getId() { return this.id; }
        public int getSessionId() { return this.sessionId; }
        public String getTitle() { return this.title; }
        public IHRDateTime getScheduledStartDatetime() { return this.scheduledStartDatetime; }
        public IHRDateTime getScheduledEndDatetime() { return this.scheduledEndDatetime; }
        public IHRDateTime getEffectiveStartDatetime() { return this.effectiveStartDatetime; }
        public IHRDateTime getEffectiveEndDatetime() { return this.effectiveEndDatetime; }
        public String getLocation() { return this.location; }
        public String getCity() { return this.city; }
        public String getAddress() { return this.address; }
        public String getNotes() { return this.notes; }
    }

    /**
     * Teacher entry. addProtobuf fills only the names and mail, so companyId and subjectId stay
     * null until their setters are called.
     */
    public static class TeacherItem
    {
        private String companyId;
        private String subjectId;
        private String lastName;
        private String firstName;
        private String mailAddress;

        public TeacherItem()
        { }

        public String getCompanyId() { return this.companyId; }
        public void setCompanyId(String company_id) { this.companyId = company_id; }

        public String getSubjectId() { return this.subjectId; }
        public void setSubjectId(String subject_id) { this.subjectId = subject_id; }

        public String getLastName() { return this.lastName; }
        public String getFirstName() { return this.firstName; }
        public String getMailAddress() { return this.mailAddress; }
    }


    public void addProtobuf(EnelGestioneCorsi.GetCourseSessionResponse pbMain)
    {
        CourseItem course = new CourseItem();

        // The course id comes from getTln and is later copied into each part's sessionId, so it
        // must be set before the parts loop runs.
        course.id = pbMain.getSession().getTln();
        course.title = pbMain.getSession().getTrtitle();
        course.provider = pbMain.getSession().getTrprovider();
        // The requestor comes from getCourseprovider, while provider comes from getTrprovider.
        course.requestor = pbMain.getSession().getCourseprovider();
        course.type = ProtobufConverters.parse(pbMain.getSession().getCoursetype());
        // getHRDate keeps only the day, and a timestamp of 1 second or less gives HRDate.zero().
        course.startDate = ProtobufConverters.getHRDate(pbMain.getSession().getTrstartdate());
        course.endDate = ProtobufConverters.getHRDate(pbMain.getSession().getTrenddate());
        course.maxRegistration = pbMain.getSession().getTrmaxregistration();

        if (pbMain.getSession().getPartsCount() > 0)
        {
            for (EnelGestioneCorsi.SessionPart pbPart : pbMain.getSession().getPartsList())
            {
                PartItem part = new PartItem();
                part.id = pbPart.getPartid();
                part.sessionId = course.id;
                part.title = pbPart.getPartname();
                // Scheduled times come from the part's start and end dates, and effective times
                // from its opening and closing times. Each one is zero when the message holds no
                // time.
                part.scheduledStartDatetime = ProtobufConverters.getHRDateTime(pbPart.getStartdate());
                part.scheduledEndDatetime = ProtobufConverters.getHRDateTime(pbPart.getEnddate());
                part.effectiveStartDatetime = ProtobufConverters.getHRDateTime(pbPart.getOpeningtime());
                part.effectiveEndDatetime = ProtobufConverters.getHRDateTime(pbPart.getClosingtime());
                part.location = pbPart.getLocation();
                part.address = pbPart.getAddress();
                part.city = pbPart.getCity();
                part.notes = pbPart.getNotes();
                course.parts.add(part);
            }
        }

        if (pbMain.getSession().getLearnersCount() > 0)
        {
            for (EnelGestioneCorsi.Learner pbLearner : pbMain.getSession().getLearnersList())
            {
                // Learner mapping is done in HRdtoLearner.fromProtobuf, so fields added there also
                // appear here without changes to this class.
                HRdtoLearner learner = new HRdtoLearner();
                learner.fromProtobuf(pbLearner);
                course.learners.add(learner);
            }
        }

        if (pbMain.getSession().getTeachersCount() > 0)
        {
            for (EnelGestioneCorsi.Teacher pbTeacher : pbMain.getSession().getTeachersList())
            {
                TeacherItem teacher = new TeacherItem();
                teacher.lastName = pbTeacher.getLastname();
                teacher.firstName = pbTeacher.getFirstname();
                teacher.mailAddress = pbTeacher.getMail();
                course.teachers.add(teacher);
            }
        }

        // The course is appended last, so if any conversion above throws, nothing is added to
        // sessions.
        sessions.add(course);
    }

    /**
     * True once at least one addProtobuf call has completed.
     */
    public boolean hasPayload() { return (sessions != null) && (sessions.size() > 0); }
}
