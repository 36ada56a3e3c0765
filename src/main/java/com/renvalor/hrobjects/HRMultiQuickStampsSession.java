/*
 * Holds one process-wide multi-stamp session: either attendance or production parameters plus a
 * list of stamp records, saved as JSON in a per-user file under the app files directory. An
 * initSession overload fills the parameters from a provider, and addStamp and removeStamp edit the
 * in-memory list. saveSession stores each stamp through doReplace and writes the parameters with
 * the row UIDs of the stamps that stored without error. restoreSession reads the parameters back
 * and reloads stamps by row UID. closeSession deletes those stored stamps and the file.
 * isSessionPending caches whether a saved session exists; hasSavedSession first sets it from the
 * file's existence.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStampAttendanceFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStampProductionFactoryDataProvider;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.GTL.HREntitiesTuple;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HRMultiQuickStampsSession
{
    private IHREntitiesTuple tuple;
    private IModule module;
    private float discardedQuantity;
    private float workedQuantity;
    private String notes;
    private boolean isBegin;
    private boolean isEnd;
    private boolean isGenericEnd;
    private boolean isValidForAttendanceBeginEnd;
    private String causeId;
    private IHRStamp.Direction direction;
    private IGeoPoint geoPoint;
    /**
     * Resolved lazily on use and rebuilt whenever the logged user name changes, so each user
     * keeps a separate file.
     */
    private File sessionFile = null;
    private final static HRMultiQuickStampsSession instance = new HRMultiQuickStampsSession();
    private final static String BASE_SESSION_FILENAME = "multiQuickSavedSession_user_";
    private final static String JSON_TUPLE = "tuple";
    private final static String JSON_MODULE = "moduleCode";
    private final static String JSON_DISCAREDER_QUANTITY = "discardedQuantity";
    private final static String JSON_WORKED_QUANTITY = "workedQuantity";
    private final static String JSON_NOTES = "notes";
    private final static String JSON_IS_BEGIN = "isBegin";
    private final static String JSON_IS_END = "isEnd";
    private final static String JSON_IS_GENERIC_END = "isGenericEnd";
    private final static String JSON_IS_VALID_FOR_ATTENDANCE_BEGIN_END = "isValidForAttendanceBeginEnd";
    private final static String JSON_STAMPS = "stamps";
    private final static String JSON_TYPE = "sessionType";
    private final static String JSON_CAUSE_ID = "causeId";
    private final static String JSON_DIRECTION = "direction";
    private final static String JSON_GEO_POINT = "geoPoint";
    private IHRStamp.StampType sessionType;
    /**
     * Live list handed out by getStamps and edited by addStamp, removeStamp, restoreSession and
     * closeSession.
     */
    private final List<HRStampData> stamps = new ArrayList<>();
    /**
     * Set by saveSession and restoreSession, cleared by closeSession, and set once from file
     * existence by hasSavedSession.
     */
    private boolean isSessionPending = false;
    /**
     * Once true, it stays true, so the file-existence check in hasSavedSession runs only once per
     * process.
     */
    private boolean initialized = false;

    public IHREntitiesTuple getTuple()
    {
        return tuple;
    }

    public IModule getModule()
    {
        return module;
    }

    public float getDiscardedQuantity()
    {
        return discardedQuantity;
    }

    public IHRStamp.StampType getSessionType()
    {
        return sessionType;
    }

    public float getWorkedQuantity()
    {
        return workedQuantity;
    }

    public String getNotes()
    {
        return notes;
    }

    public boolean isBegin() { return isBegin; }

    public boolean isEnd() { return isEnd; }

    public boolean isGenericEnd() { return isGenericEnd; }

    public boolean isValidForAttendanceBeginEnd() { return isValidForAttendanceBeginEnd; }

    public String getCauseId()
    {
        return causeId;
    }

    public IHRStamp.Direction getDirection()
    {
        return direction;
    }

    public IGeoPoint getGeoPoint()
    {
        return geoPoint;
    }

    /**
     * Returns the same singleton as get(); the constructor is private, so no other instance
     * exists.
     */
    public static HRMultiQuickStampsSession getInstance()
    {
        return instance;
    }

    /**
     * Needs a logged user, because the user name is the file-name suffix; user name "u1" gives
     * "multiQuickSavedSession_user_u1".
     */
    private String getSessionFileName()
    {
        return BASE_SESSION_FILENAME + HRAppBasket.get().getLoggedUser().getUserName();
    }

    /**
     * Sets only the attendance fields; tuple, quantities, notes and the begin/end flags keep
     * whatever values they already had.
     */
    public void initSession(IHRStampAttendanceFactoryDataProvider provider)
    {
        this.sessionType = IHRStamp.StampType.Attendance;
        this.module = provider.getModule();
        this.causeId = provider.getCauseId();
        this.direction = provider.getDirection();
        this.geoPoint = provider.getGeoPoint();
    }

    /**
     * Sets only the production fields; causeId and direction keep their previous values.
     */
    public void initSession(IHRStampProductionFactoryDataProvider provider)
    {
        this.sessionType = IHRStamp.StampType.Production;
        this.tuple = provider.getTuple();
        this.discardedQuantity = provider.getDiscardedQuantity();
        this.workedQuantity = provider.getWorkedQuantity();
        this.notes = provider.getNotes();
        this.isBegin = provider.isBeginStamp();
        this.isEnd = provider.isEndStamp();
        this.isGenericEnd = provider.isGenericEndStamp();
        this.isValidForAttendanceBeginEnd = provider.isValidForAttendanceBeginEnd();
        this.module = provider.getModule();
        this.geoPoint = provider.getGeoPoint();
    }

    private HRMultiQuickStampsSession()
    {
    }

    public static HRMultiQuickStampsSession get()
    {
        return instance;
    }

    public List<HRStampData> getStamps()
    {
        return stamps;
    }

    /**
     * sessionType must be set by an initSession overload or restoreSession before this runs. Each
     * stamp is written through doReplace first, and its row UID goes into the file only if that
     * write reports no error, so a stamp that fails stays in memory but is left out of the saved
     * list. On a JSON error, the pending flag reflects only whether stamps are held in memory.
     */
    public boolean saveSession(Context context)
    {
        boolean ok = true;
        File f = ensureSessionFile(context);
        try
        {
            JSONObject json = new JSONObject();
            json.put(JSON_TYPE, sessionType.getAppCode());
            if (tuple != null)
            {
                json.put(JSON_TUPLE, tuple.toJSON());
            }
            if (module != null)
            {
                json.put(JSON_MODULE, module.getModuleCode());
            }
            json.put(JSON_DISCAREDER_QUANTITY, (double) discardedQuantity);
            json.put(JSON_WORKED_QUANTITY, (double) workedQuantity);
            json.put(JSON_NOTES, notes);
            json.put(JSON_IS_BEGIN, isBegin);
            json.put(JSON_IS_END, isEnd);
            json.put(JSON_IS_GENERIC_END, isGenericEnd);
            json.put(JSON_IS_VALID_FOR_ATTENDANCE_BEGIN_END, isValidForAttendanceBeginEnd);
            json.put(JSON_CAUSE_ID, causeId);
            if (direction != null)
            {
                json.put(JSON_DIRECTION, direction.getAppCode());
            }
            if (geoPoint != null)
            {
                json.put(JSON_GEO_POINT, geoPoint.toJSON());
            }
            JSONArray arr = new JSONArray();
            for (HRStampData stamp : stamps)
            {
                errorInfo nchk = new errorInfo();
                stamp.doReplace(nchk);
                if (nchk.isAllOk())
                {
                    arr.put(stamp.getRowUID());
                }
            }
            json.put(JSON_STAMPS, arr);
            String json_text = json.toString();
            FileUtils.writeTextFile(new ByteArrayInputStream(json_text.getBytes()), f, true);
            isSessionPending = true;
        }
        catch (JSONException e)
        {
            Logger.Log(e);
            isSessionPending = stamps.size() > 0;
            ok = false;
        }
        return ok;
    }

    /**
     * The stamp list is cleared before the file is parsed, so a parse failure leaves it empty.
     * Keys missing from the file leave tuple, module, direction and geoPoint unchanged, while
     * optString turns a missing notes or causeId into an empty string. A missing quantity makes
     * getDouble throw, which ends the restore as failed and not pending.
     */
    public boolean restoreSession(Context context)
    {
        boolean ok = this.hasSavedSession(context);
        if (ok)
        {
            File f = ensureSessionFile(context);
            try
            {
                stamps.clear();
                errorInfo nchk = new errorInfo();
                String json_text = FileUtils.loadFile(f.getAbsolutePath(), nchk);
                if (nchk.isAllOk())
                {
                    JSONObject json = new JSONObject(json_text);
                    sessionType = IHRStamp.StampType.fromAppCode(json.getInt(JSON_TYPE));
                    if (json.has(JSON_TUPLE))
                    {
                        tuple = new HREntitiesTuple();
                        tuple.fromJSON(json.getJSONObject(JSON_TUPLE));
                    }
                    if (json.has(JSON_MODULE))
                    {
                        module = AppConfiguration.getModel().getModule(json.getString(JSON_MODULE));
                    }
                    discardedQuantity = (float) json.getDouble(JSON_DISCAREDER_QUANTITY);
                    workedQuantity = (float) json.getDouble(JSON_WORKED_QUANTITY);
                    notes = json.optString(JSON_NOTES);
                    isBegin = json.optBoolean(JSON_IS_BEGIN);
                    isEnd = json.optBoolean(JSON_IS_END);
                    isGenericEnd = json.optBoolean(JSON_IS_GENERIC_END);
                    isValidForAttendanceBeginEnd = json.optBoolean(JSON_IS_VALID_FOR_ATTENDANCE_BEGIN_END);
                    causeId = json.optString(JSON_CAUSE_ID);
                    if (json.has(JSON_DIRECTION))
                    {
                        direction = IHRStamp.Direction.fromAppCode(json.getInt(JSON_DIRECTION));
                    }
                    if (json.has(JSON_GEO_POINT))
                    {
                        geoPoint = new GeoPoint();
                        geoPoint.fromJSON(json.getJSONObject(JSON_GEO_POINT));
                    }
                    JSONArray arr = json.optJSONArray(JSON_STAMPS);
                    if (arr != null)
                    {
                        for (int i = 0; i < arr.length(); i++)
                        {
                            String row_uid = arr.getString(i);
                            final HRStampData stamp = new HRStampData();
                            stamp.emptyValues();
                            // A stamp is kept only if its row is found, no error is reported, and
                            // its local-modified marker equals -9; the same nchk object is reused
                            // for every row.
                            if (stamp.getByRowUid(row_uid, nchk))
                            {
                                if (nchk.isAllOk())
                                {
                                    if (stamp.getLocalModified() == -9)
                                    {
                                        stamps.add(stamp);
                                    }
                                }
                            }
                        }
                    }
                    isSessionPending = true;
                }
                else
                {
                    // A file read error returns false and leaves isSessionPending as it was.
                    ok = false;
                }
            }
            catch (JSONException e)
            {
                Logger.Log(e);
                ok = false;
                isSessionPending = false;
            }
        }
        return ok;
    }

    /**
     * Only the first call checks the disk; later calls return the flag kept by save, restore and
     * close, even if the logged user has changed since.
     */
    public boolean hasSavedSession(Context context)
    {
        if (!initialized)
        {
            isSessionPending = ensureSessionFile(context).exists();
            initialized = true;
        }
        return isSessionPending;
    }

    /**
     * Memory state is cleared before the file is read, so the session counts as closed even if the
     * later steps fail. Each stored stamp listed in the file with marker -9 is deleted from
     * storage. The result is File.delete's return, which is false when no file exists, and
     * deletion is still tried after a JSON error.
     */
    public boolean closeSession(Context context)
    {
        stamps.clear();
        isSessionPending = false;
        File f = ensureSessionFile(context);
        try
        {
            errorInfo nchk = new errorInfo();
            String json_text = FileUtils.loadFile(f.getAbsolutePath(), nchk);
            if (nchk.isAllOk())
            {
                JSONObject json = new JSONObject(json_text);
                JSONArray arr = json.optJSONArray(JSON_STAMPS);
                if (arr != null)
                {
                    for (int i = 0; i < arr.length(); i++)
                    {
                        String row_uid = arr.getString(i);
                        final HRStampData stamp = new HRStampData();
                        stamp.emptyValues();
                        if (stamp.getByRowUid(row_uid, nchk))
                        {
                            if (nchk.isAllOk())
                            {
                                if (stamp.getLocalModified() == -9)
                                {
                                    stamp.doDelete(nchk);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (JSONException e)
        {
            Logger.Log(e);
        }
        return f.delete();
    }

    public void addStamp(HRStampData stamp)
    {
        stamps.add(stamp);
    }

    /**
     * Matching relies on the stamp's person info equals; for HRPersonInfo, that compares the
     * subject/employee compare string.
     */
    public List<HRStampData> getStampsOf(IHRPersonInfo personInfo)
    {
        List<HRStampData> out = new ArrayList<>();
        for (HRStampData stamp : stamps)
        {
            if (stamp.getPersonInfo().equals(personInfo))
            {
                out.add(stamp);
            }
        }
        return out;
    }

    public HRStampData getLastStampOf(IHRPersonInfo personInfo)
    {
        HRStampData out;
        List<HRStampData> data = getStampsOf(personInfo);
        if (data.size() == 0)
        {
            out = null;
        }
        else
        {
            // The sort works on the copy from getStampsOf, so the session list keeps its order;
            // the first element after sorting with these comparator arguments is returned.
            Collections.sort(data, new HRStampDaoComparatorMulti(-1, -1, 1));
            out = data.get(0);
        }
        return out;
    }

    public void removeStamp(HRStampData stamp)
    {
        stamps.remove(stamp);
    }

    /**
     * Rebuilds the File when none is cached or the cached name differs from the current user's
     * name, so a user switch points later calls at that user's file.
     */
    private File ensureSessionFile(Context context)
    {
        String name = getSessionFileName();
        if (sessionFile == null || !sessionFile.getName().equals(name))
        {
            sessionFile = new File(context.getFilesDir(), name);
        }
        return sessionFile;
    }
}
