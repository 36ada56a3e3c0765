/*
 * Holds one person's Green Pass record and converts it to and from a JSONObject. The record has a
 * name, surname, date of birth, the decoded payload text, the acquisition time and a free note.
 * Dates travel as ISO 8601 strings, parsed by HRDate and HRDateTime. fromJSONString and
 * toJSONString wrap the JSON methods and return null on failure instead of throwing. wasMigrated
 * reports whether both the payload and the acquisition time are present.
 */
package com.renvalor.hruilib.apps.helpers.greenpass;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.hrinterfaces.ERM.IGreenPassPersonInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data container for Green Pass information that this app expects to handle.
 */
public class GreenPassData implements JSONSerializable, JSONDeserializable, IGreenPassPersonInfo
{
    /**
     * JSON keys; the acquisition time is stored under "timestamp", a name that does not match the
     * field.
     */
    private static final String NAME                          = "name";
    private static final String SURNAME                       = "surname";
    private static final String DATE_OF_BIRTH                 = "dateOfBirth";

    private static final String TIMESTAMP       = "timestamp";
    private static final String NOTE            = "note";

    private static final String PAYLOAD = "payload";

    private String        name;
    private String           surname;
    private IHRDate          dateOfBirth;
    private String           payload;
    private IHRDateTime acquisitionTimestamp;
    private String              note;

    @Override
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public String getSurname()
    {
        return surname;
    }

    public void setSurname(String surname)
    {
        this.surname = surname;
    }

    @Override
    public IHRDate getDateOfBirth()
    {
        return dateOfBirth;
    }

    /**
     * Overload for the ISO 8601 text form used in JSON; parsing is left to HRDate.parseISO8601.
     */
    public void setDateOfBirth(String dateOfBirth)
    {
        this.dateOfBirth = HRDate.parseISO8601(dateOfBirth);
    }

    public void setDateOfBirth(IHRDate dateOfBirth)
    {
        this.dateOfBirth = dateOfBirth;
    }

    public String getPayload()
    {
        return payload;
    }

    public void setPayload(String payload)
    {
        this.payload = payload;
    }

    public IHRDateTime getAcquisitionTimestamp()
    {
        return acquisitionTimestamp;
    }

    public void setAcquisitionTimestamp(IHRDateTime acquisitionTimestamp)
    {
        this.acquisitionTimestamp = acquisitionTimestamp;
    }

    public String getNote()
    {
        return note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    @Override
    public boolean fromJSON(JSONObject obj) throws JSONException
    {
        try
        {
            // optString yields an empty string rather than null for a missing key, so after
            // fromJSON the payload is non-null and wasMigrated depends only on whether a timestamp
            // was present.
            this.name = obj.optString(NAME);
            this.surname = obj.optString(SURNAME);
            // Dates are parsed only when their key exists; otherwise the fields keep their
            // previous values, which are null on a new object.
            if (obj.has(DATE_OF_BIRTH))
            {
                this.dateOfBirth = HRDate.parseISO8601(obj.getString(DATE_OF_BIRTH));
            }
            this.payload = obj.optString(PAYLOAD);

            if (obj.has(TIMESTAMP))
            {
                this.acquisitionTimestamp = HRDateTime.parseISO8601(obj.getString(TIMESTAMP));
            }
            this.note = obj.optString(NOTE);

            // A JSONException from getString is caught here, so callers get false rather than an
            // exception despite the throws clause.
            return true;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public JSONObject toJSON() throws JSONException
    {
        JSONObject obj = new JSONObject();
        obj.put(NAME, this.name);
        obj.put(SURNAME, this.surname);
        // Dates are written as ISO 8601 strings, the same form fromJSON parses back.
        obj.put(DATE_OF_BIRTH, this.dateOfBirth.toISO8601());
        obj.put(PAYLOAD, this.payload);
        obj.put(TIMESTAMP, this.acquisitionTimestamp.toISO8601());
        obj.put(NOTE, this.note);

        return obj;
    }

    public String toJSONString()
    {
        try
        {
            JSONObject obj = toJSON();
            if (obj != null)
            {
                return obj.toString();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Reached when toJSON throws.
        return null;
    }

    public static GreenPassData fromJSONString(String jsonString)
    {
        try
        {
            GreenPassData data = new GreenPassData();

            // Malformed text makes the JSONObject constructor throw; that, any other exception, or
            // fromJSON returning false all give null.
            if (data.fromJSON(new JSONObject(jsonString)))
            {
                return data;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * migrateGreenPassData sets both fields before rewriting a record, which makes this return
     * true.
     */
    public boolean wasMigrated()
    {
        /*
            After the migration procedure, in fact, the data will be united with the payload and acquisition time.

            Note that the note field is not handled in this method.
         */
        return (payload != null && acquisitionTimestamp != null);
    }
}
