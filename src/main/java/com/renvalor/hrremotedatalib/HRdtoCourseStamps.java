/*
 * Holds a list of course attendance stamps and converts it to and from a JSON object whose
 * "stamps" array carries one flat object per stamp. Subclasses fill the same protected list from a
 * protobuf response or read it to build a protobuf request, so that list is the state every path
 * shares. fromJson and addAttendanceItem append to the list without clearing it, so reading twice
 * into one instance keeps both sets of stamps.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.hrprotobuf.courses.CoursesEnums;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HRdtoCourseStamps extends WebServiceDTO
{
    /**
     * toJson and fromJson use the same key names, so changing one key makes the writer and the
     * reader disagree about the JSON they exchange.
     */
    private static final String JSON_ARRAY = "stamps";
    private static final String JSON_PARTID = "Partid";
    private static final String JSON_PERSOID = "Persoid";
    private static final String JSON_REGTIME = "Regtime";
    private static final String JSON_DIRECTION = "direction";
    private static final String JSON_SOURCE = "source";
    private static final String JSON_UUID = "UUID";
    private static final String JSON_SBJ_COMPANY_ID = "sbj_company_id";
    private static final String JSON_SUBJECT_ID = "subject_id";

    /**
     * getAttendances returns this list itself and subclasses write to it directly, so any change a
     * caller makes to the returned list changes this object.
     */
    protected List<AttendanceItem> attendances = new ArrayList<>();

    public List<AttendanceItem> getAttendances() { return attendances; }

    public void addAttendanceItem(AttendanceItem item) { attendances.add(item); }
    /**
     * True only when the list holds at least one stamp; a null list also counts as empty.
     */
    public boolean hasAttendanceItem() { return (attendances != null) && (attendances.size() > 0); }

    public void fromJson(JSONObject jsonMain) throws JSONException
    {
        // optJSONArray gives null when the key is absent or not an array, so input without
        // "stamps" leaves the list unchanged instead of throwing. This matches toJson, which
        // leaves the key out for an empty list.
        JSONArray jsonArray = jsonMain.optJSONArray(JSON_ARRAY);
        if (jsonArray != null)
        {
            for (int i=0; i<jsonArray.length(); i++)
            {
                // getJSONObject throws JSONException if an element is not an object, and stamps
                // added from earlier elements stay in the list.
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                AttendanceItem stamp = new AttendanceItem();
                stamp.fromJson(jsonItem);
                attendances.add(stamp);
            }
        }
    }

    public JSONObject toJson() throws JSONException
    {
        JSONObject jsonMain = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (AttendanceItem stamp : attendances)
        {
            jsonArray.put(stamp.toJson());
        }
        // An empty list produces {} rather than {"stamps":[]}, and fromJson reads that back as no
        // stamps.
        if (jsonArray.length() > 0)
        {
            jsonMain.put(JSON_ARRAY, jsonArray);
        }

        return jsonMain;
    }


    /**
     * One attendance stamp. In its JSON form the time is the long from toDbField and the direction
     * and source are stored as their protobuf numbers.
     */
    public static class AttendanceItem
    {
        private long Partid;
        private long Persoid;
        private IHRDateTime Regtime;
        private CommonEnums.StampDirection  stamp_direction;
        private CoursesEnums.CourseStampSource  stamp_source;
        private String  row_uid;
        private String  sbj_company_id;
        private String  subject_id;

        public AttendanceItem()
        { }

        public AttendanceItem(long partId, long persoId, IHRDateTime regtime, CommonEnums.StampDirection stamp_direction,
                              CoursesEnums.CourseStampSource stamp_source, String row_uid,
                              String sbj_company_id, String subject_id)
        {
            Partid = partId;
            Persoid = persoId;
            Regtime = regtime;
            this.stamp_direction = stamp_direction;
            this.stamp_source = stamp_source;
            this.row_uid = row_uid;
            this.sbj_company_id = sbj_company_id;
            this.subject_id = subject_id;
        }

        public long getPartId() { return this.Partid; }
        public void setPartid(long partid) { Partid = partid; }

        public long getPersoId() { return this.Persoid; }
        public void setPersoid(long persoid) { Persoid = persoid; }

        public IHRDateTime getRegistrationTime() { return Regtime; }
        public void setRegistrationTime(IHRDateTime registrationTime) { this.Regtime = registrationTime; }

        public CommonEnums.StampDirection getStampDirection() { return this.stamp_direction; }
        public void setStampDirection(CommonEnums.StampDirection stamp_direction) { this.stamp_direction = stamp_direction; }

        public CoursesEnums.CourseStampSource getStampSource() { return this.stamp_source; }
        public void setStampSource(CoursesEnums.CourseStampSource stamp_source) { this.stamp_source = stamp_source; }

        public String getRowUID() { return this.row_uid; }
        public void setRowUID(String row_uid) { this.row_uid = row_uid; }

        public String getSbjCompanyId() { return this.sbj_company_id; }
        public void setSbjCompanyId(String sbj_company_id) { this.sbj_company_id = sbj_company_id; }

        public String getSubjectId() { return this.subject_id; }
        public void setSubjectId(String subject_id) { this.subject_id = subject_id; }

        protected void fromJson(final JSONObject jsonStamp) throws JSONException
        {
            // Every key is read with a required getter, so a missing key or a wrong type throws
            // JSONException, and the fields read before it stay overwritten.
            Partid = jsonStamp.getLong(JSON_PARTID);
            Persoid = jsonStamp.getLong(JSON_PERSOID);
            Regtime = HRDateTime.buildFromDbField(jsonStamp.getLong(JSON_REGTIME));
            // forNumber maps the stored number back to the enum constant that toJson wrote with
            // getNumber.
            stamp_direction = CommonEnums.StampDirection.forNumber(jsonStamp.getInt(JSON_DIRECTION));
            stamp_source = CoursesEnums.CourseStampSource.forNumber(jsonStamp.getInt(JSON_SOURCE));
            row_uid = jsonStamp.getString(JSON_UUID);
            sbj_company_id = jsonStamp.getString(JSON_SBJ_COMPANY_ID);
            subject_id = jsonStamp.getString(JSON_SUBJECT_ID);
        }

        protected JSONObject toJson() throws JSONException
        {
            JSONObject jsonStamp = new JSONObject();

            jsonStamp.put(JSON_PARTID, Partid);
            jsonStamp.put(JSON_PERSOID, Persoid);
            // The time, direction and source must be non-null here, because each one is
            // dereferenced to get its stored form.
            jsonStamp.put(JSON_REGTIME, Regtime.toDbField());
            jsonStamp.put(JSON_DIRECTION, stamp_direction.getNumber());
            jsonStamp.put(JSON_SOURCE, stamp_source.getNumber());
            jsonStamp.put(JSON_UUID, row_uid);
            jsonStamp.put(JSON_SBJ_COMPANY_ID, sbj_company_id);
            jsonStamp.put(JSON_SUBJECT_ID, subject_id);

            return jsonStamp;
        }
    }
}
