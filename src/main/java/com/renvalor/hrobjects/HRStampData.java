package com.renvalor.hrobjects;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.BulletedList;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRStamp_Production;
import com.renvalor.hrinterfaces.GTL.IHRTimesheet;
import com.renvalor.hrinterfaces.IHRCompanyInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpInfo;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHRIdTag;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrinterfaces.IHRStamp_SendInfo;
import com.renvalor.hrinterfaces.IHRUserIdent;
import com.renvalor.hrinterfaces.TandA.IHRStamp_Attendance;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.ERM.HREmployeeGeoFence;
import com.renvalor.hrobjects.ERM.HREmployeeStation;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.GTL.HREntityIdent;
import com.renvalor.hrobjects.GTL.HRStampsEntityEmployee;
import com.renvalor.hrobjects.TandA.HRStampCause;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.dao.HRStampsDAO;
import com.renvalor.zinterfaces.controls.StatusInfoViewDataProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * getProduction, getAttendance, getSendInfo and getSendStatusInfo all return this, so callers
 * holding any of those interfaces read and change this one record.
 */
@SuppressWarnings("unused")
public class HRStampData extends HRStampsDAO
    implements IHRStamp, IHRStamp_Attendance, IHRStamp_Production, IHRStamp_SendInfo, StatusInfoViewDataProvider
    {

    /**
     * Keys without a suffix are the ones written by serializeToWebServiceERM and
     * serializeToWebServiceGTL; id_type and stamp_type are only put into the ERM payload.
     */
    public static final String JSON_IdentType = "id_type";
    public static final String JSON_StampType = "stamp_type";
    public static final String JSON_company_id = "idcompany";
    /**
     * Keys ending in _ERM are read from web-service responses by setKeyFromWebService and
     * fromWebServiceValuesERM; some share their text with an upload key (direction) while others
     * differ (company_id against idcompany), so each path must use its own constant.
     */
    public static final String JSON_company_id_ERM = "company_id";
    public static final String JSON_company_sbj_id = "idsubcomp";
    public static final String JSON_company_sbj_id_ERM = "sbj_company_id";
    public static final String JSON_coordinates = "coordinates";
    /**
     * datetime_validated is read as a text flag in fromWebServiceValuesERM but written as a
     * boolean by both serializers.
     */
    public static final String JSON_datetime_validated = "datetime_validated";
    public static final String JSON_emp_id = "idemploy";
    public static final String JSON_emp_id_ERM = "employee_id";
    public static final String JSON_geofence_id_ERM = "geofence_id";
    public static final String JSON_geofence_id_ERM_DOWNLOAD = "geofence_id";
    public static final String JSON_geofence_id_GTL_DOWNLOAD = "angeoloc";
    public static final String JSON_is_prod = "production";
    public static final String JSON_is_tanda = "attendance";
    public static final String JSON_local_position_tag_id = "nfc_tag_id";
    public static final String JSON_origin_ERM = "origin";
    public static final String JSON_prod_mode = "mode";
    public static final String JSON_prod_notes = "comments";
    public static final String JSON_prod_operation = "operation";
    public static final String JSON_prod_qty_discarded = "qty_discarded";
    public static final String JSON_prod_qty_worked = "qry_worked";
    public static final String JSON_row_id = "row_id";
    public static final String JSON_stamp_date = "date";
    public static final String JSON_stamp_datetime_ERM = "instant";
    public static final String JSON_stamp_time = "time";
    public static final String JSON_stamp_type_ERM = "type";
    public static final String JSON_stamp_type_ERM_DOWNLOAD = "type";
    public static final String JSON_stamp_type_part1_GTL_DOWNLOAD = "antprec1";
    public static final String JSON_stamp_type_part2_GTL_DOWNLOAD = "antprec2";
    public static final String JSON_subject_id = "idsubject";
    public static final String JSON_subject_id_ERM = "subject_id";
    public static final String JSON_system_id = "idsystem";
    public static final String JSON_tag_id = "idticket";
    public static final String JSON_tanda_cause_id = "cause";
    public static final String JSON_tanda_cause_id_ERM = "cause_id";
    public static final String JSON_tanda_direction = "direction";
    public static final String JSON_tanda_direction_ERM = "direction";
    public static final String JSON_tanda_station_id = "idstation";
    public static final String JSON_tanda_station_id_ERM = "station_id";
    public static final String JSON_yard_id = "idyard";
    public static final String LOG_TAG_SEND_STAMPS = "send_stamps";

    /**
     * Lets the DAO base create new instances of this subclass, so the records it produces can be
     * cast back to HRStampData as the list queries do.
     */
    @Override
    protected DbDao factoryNew()
        {
        return new HRStampData();
        }

    /**
     * Resets a record for reuse: after the base clears its columns, the enum-backed columns get
     * their defaults and every transient link (geofence, station, cause, person info, config) is
     * dropped, so nothing joined or cached for a previous row survives. A record cleared this way
     * has no config until setConfig is called again.
     */
    @Override
	public void emptyValues()
        {
        super.emptyValues();
        // Defaults are Unknown type, Local source, Unspecified direction, Start operation and
        // Single mode; type, source and direction are stored as app codes, operation and mode as
        // HR codes.
        stamp_type_value = StampType.Unknown.getAppCode();
        stamp_source_value = StampSource.Local.getAppCode();
        tanda_direction_value = Direction.Unspecified.getAppCode();
        prod_operation_value = StampOperation.Start.getHRcode();
        prod_mode_value = StampMode.Single.getHRcode();
        geofence = null;
        station = null;
        cause = null;
        person_info=null;
        config = null;
        }

    //---------------------------------------------------------------------------------------------
    // IHRStamp methods
    //---------------------------------------------------------------------------------------------
    @Override
    public StampType getStampType()
		{
		// Each getter decodes with the same code family its setter encodes with (app codes here
		// and for source and direction), so a set followed by a get gives back the same enum.
		return StampType.fromAppCode(stamp_type_value);
		}

    public void setStampType(StampType value)
        {
        stamp_type_value = value.getAppCode();
        }

    public StampSource getStampSource()
        {
        return StampSource.fromAppCode(stamp_source_value);
        }

    public void setStampSource(StampSource value)
        {
        stamp_source_value = value.getAppCode();
        }

    @Override
    public Direction getDirection()
        {
        return Direction.fromAppCode(tanda_direction_value);
        }

    public void setDirection(Direction value)
        {
        tanda_direction_value = value.getAppCode();
        }

    @Override
    public StampOperation getOperation()
        {
        // Operation and mode keep HR codes, the same values serializeToWebServiceGTL sends
        // unconverted as mode and operation.
        return StampOperation.fromHRcode(prod_operation_value);
        }

    public void setOperation(StampOperation value)
        {
        prod_operation_value = value.getHRcode();
        }


    @Override
    public StampMode getMode()
        {
        return StampMode.fromHRcode(prod_mode_value);
        }

    public void setMode(StampMode value)
        {
        prod_mode_value = value.getHRcode();
        }

    /**
     * Coordinates live in one text column; reading parses it with GeoPoint.buildFromDbField on
     * every call, and setCoordinates stores value.toDbField(), so passing null there throws a
     * NullPointerException.
     */
    public IGeoPoint getCoordinates()
        {
        return GeoPoint.buildFromDbField(local_coordinates_value);
        }

    public void setCoordinates(IGeoPoint value)
        {
        local_coordinates_value = value.toDbField();
        }

    /**
     * The twenty production entity slots are addressed by the entity type's HR code: code 7 reads
     * prod_ent_7, and any code outside 1 to 20 returns null here and is ignored by
     * setEntityByType.
     */
    public String getEntityByType(IHREntity.EntityType type)
        {
        switch (type.getHRcode())
            {
            case 1: return prod_ent_1;
            case 2: return prod_ent_2;
            case 3: return prod_ent_3;
            case 4: return prod_ent_4;
            case 5: return prod_ent_5;
            case 6: return prod_ent_6;
            case 7: return prod_ent_7;
            case 8: return prod_ent_8;
            case 9: return prod_ent_9;
            case 10: return prod_ent_10;
            case 11: return prod_ent_11;
            case 12: return prod_ent_12;
            case 13: return prod_ent_13;
            case 14: return prod_ent_14;
            case 15: return prod_ent_15;
            case 16: return prod_ent_16;
            case 17: return prod_ent_17;
            case 18: return prod_ent_18;
            case 19: return prod_ent_19;
            case 20: return prod_ent_20;
            default: return null;
            }
        }

    public void setEntityByType(IHREntity.EntityType type, String value)
        {
        switch (type.getHRcode())
            {
            case 1: prod_ent_1 = value; break;
            case 2: prod_ent_2 = value; break;
            case 3: prod_ent_3 = value; break;
            case 4: prod_ent_4 = value; break;
            case 5: prod_ent_5 = value; break;
            case 6: prod_ent_6 = value; break;
            case 7: prod_ent_7 = value; break;
            case 8: prod_ent_8 = value; break;
            case 9: prod_ent_9 = value; break;
            case 10: prod_ent_10 = value; break;
            case 11: prod_ent_11 = value; break;
            case 12: prod_ent_12 = value; break;
            case 13: prod_ent_13 = value; break;
            case 14: prod_ent_14 = value; break;
            case 15: prod_ent_15 = value; break;
            case 16: prod_ent_16 = value; break;
            case 17: prod_ent_17 = value; break;
            case 18: prod_ent_18 = value; break;
            case 19: prod_ent_19 = value; break;
            case 20: prod_ent_20 = value; break;
            }
        }

    /**
     * Builds a fresh identity from the stored company and id on every call, so identities are
     * compared with equals, as getAttendanceStampInSameMinuteFromList and
     * getProductionStampsInRangeFromList do.
     */
    public IHREmpIdent getEmpIdent()
        {
        return new HREmpIdent(emp_company_id, employee_id);
        }

    public IHRSbjIdent getSbjIdent()
        {
        return new HRSbjIdent(sbj_company_id, subject_id);
        }

    @Override
    public IHRDate getItemDate()
        {
        return stamp_date;
        }

    @Override
    public IHRSpecializedTime getItemTime()
        {
        return stamp_time;
        }

    @Override
    public IHRDateTime getItemDateTime()
        {
        // Joins the stored time onto the stored date; both must already be set (by
        // setDateTimeValues, setKeyFromWebService or a database read) or the call throws a
        // NullPointerException.
        return this.getItemTime().getDateTime(this.getItemDate());
        }


    //---------------------------------------------------------------------------------------------
    // IHRStamp_Attendance methods
    //---------------------------------------------------------------------------------------------

    @Override
    public boolean hasAttendance()
        {
        // Only the stamp type decides this: a Production stamp with the TandA flag still returns
        // false, which is why the same-minute search also checks hasProduction together with
        // isTandA.
        return stamp_type_value == StampType.Attendance.getAppCode();
        }




    //---------------------------------------------------------------------------------------------
    // IHRStamp_Production methods
    //---------------------------------------------------------------------------------------------

    @Override
    public boolean hasProduction()
        {
        return stamp_type_value == StampType.Production.getAppCode();
        }




    //---------------------------------------------------------------------------------------------
    // IHRStamp_Position Methods
    //---------------------------------------------------------------------------------------------
    // gestione posizione convertibile in fake

    @Override
    public boolean hasPosition()
        {
        // True when getPosition yields a real or placeholder position, unless the config has both
        // the multi-stamp and the attendance module on. config is dereferenced without a check, so
        // setConfig must have run, as the list queries do for each row.
        return this.getPosition() != null && (!this.config.isMultiStampModule() || !this.config.isAttendanceModule());
        }

    @Override
    @Nullable
    public IHRStamp_Position getPosition()
        {
        // A joined geofence wins over a joined station; both stay null unless a list query found
        // their rows.
        IHRStamp_Position pos = this.geofence != null ? this.geofence : this.station;

        // se non ho la geofence o la postazione, controllo se sono nel caso in cui ho una posizione "finta" da visualizzare con un messaggio.
        if(pos == null)
            {
            // The placeholder logic runs only when no real position was joined; this flag is true
            // when the stamp stores neither a geofence id nor a station id.
            boolean hasToBeSuspect = StringUtilities.isEmpty(this.geofence_id) && StringUtilities.isEmpty(this.tanda_station_id);

            if(hasToBeSuspect)
                {
                // A pending stamp that recorded coordinates or a local tag shows "position
                // unavailable"; otherwise Local, Server and Server_ZMobile sources show "invalid
                // position" and any other source returns null. Example: a sent Local stamp with no
                // ids gets the invalid-position placeholder, while a pending one with coordinates
                // gets the unavailable one.
                boolean isPending = this.isPendingCondition() && (!StringUtilities.isEmpty(this.local_coordinates_value) || !StringUtilities.isEmpty(this.local_position_tag_id));
                if(isPending)
                    {
                    pos = new HRStampFakePosition(R.string.attendance_stamp_send_status_position_unavailable);
                    }
                else if(this.stamp_source_value == StampSource.Local.getAppCode() || this.stamp_source_value == StampSource.Server.getAppCode() || this.stamp_source_value == StampSource.Server_ZMobile.getAppCode())
                    {
                    pos = new HRStampFakePosition(R.string.attendance_stamp_send_status_invalid_position);
                    }
                }
            else
                {
                // geofence o postazione indicati ma non trovati
                pos = new HRStampFakePosition(R.string.attendance_stamp_send_status_position_unavailable);
                }
            }
        return pos;
        }




    //---------------------------------------------------------------------------------------------
    // IHRStamp_PersonInfo Methods
    //---------------------------------------------------------------------------------------------

    protected IHRPersonInfo person_info;

    /**
     * Builds the person info once and caches it in person_info; setPersonData and listStampsMulti
     * fill the cache directly so this method does no database read for them, and emptyValues
     * clears it.
     */
    @Override
    public IHRPersonInfo getPersonInfo()
        {
        if(this.person_info == null)
            {
            this.person_info = this.createPersonInfo();
            }
        return this.person_info;
        }

    /**
     * Reads the employee and subject from the database by the stamp's identities and falls back to
     * in-memory values when they are absent: a missing employee becomes one valid from the minimum
     * to the maximum date, and a missing subject is rebuilt from temp_name and temp_surname. Only
     * a missing subject marks the result temporary; a missing employee does not.
     */
    private HRPersonInfo createPersonInfo()
        {
        // Creo il dato relativo all'impiegato, recuperandolo dal database
        IHREmpIdent empIdent = getEmpIdent();
        IHREmpInfo empInfo = HREmpInfo.Builder.createFromDbIfExists(empIdent);
        boolean isVirtual = empInfo == null;
        if(isVirtual)
            {
            IHRDate date_from = HRvalues.DateTime.getMinDate();
            IHRDate date_to = HRvalues.DateTime.getMaxDate();
            empInfo = new HREmpInfo(empIdent, date_from, date_to);
            }

        // Creo il dato relativo al soggetto, recuperandolo dal database
        IHRSbjIdent sbjIdent = getSbjIdent();
        IHRSbjInfo sbjInfo = HRSbjInfo.createFromDbIfExists(sbjIdent);

        // Lo creo se necessario, specificando se è temporaneo.
        boolean isTemporary = sbjInfo == null;
        // isTemporary is the flag passed to HRPersonInfo; temp_name and temp_surname are filled by
        // setPersonData only for temporary persons.
        if(isTemporary)
            {
            sbjInfo = new HRSbjInfo(sbjIdent, this.temp_name, this.temp_surname);
            }

        // Creo il dato relativo al badge, qualora il sistema lo impostasse
        HRBadgeInfo badgeInfo = StringUtilities.isEmpty(this.person_tag_id) || StringUtilities.isEmpty(this.system_id) ? null :
                new HRBadgeInfo(this.system_id, this.person_tag_id, IHRIdTag.TokenType.Unspecified);

        // Creo il dato della compagnia
        IHRCompanyInfo companyInfo = HRCompanyInfo.Builder.createFromCompanyId(this.emp_company_id);

        // The badge passed here is null unless both the person tag id and the system id are
        // stored; the company info is built from emp_company_id alone.
        return new HRPersonInfo(empInfo, companyInfo, sbjInfo, badgeInfo, isTemporary);
        }




    //---------------------------------------------------------------------------------------------
    // IHRStamp_Cause methods
    //---------------------------------------------------------------------------------------------

    protected HRStampCause cause;

    @Override
    public boolean hasCause()
        {
        // Decided by the stored cause id, not by the joined cause row, so a stamp whose cause row
        // was not found still has a cause.
        return !StringUtilities.isEmpty(tanda_cause_id);
        }

    @Override
    public String getCauseId()
        {
        return tanda_cause_id;
        }

    @Override
    public String getCauseDescription(Context ctx)
        {
        // Uses the joined cause's title when a list query loaded it and falls back to the raw
        // cause id otherwise.
        return this.cause != null ? this.cause.getItemViewTitle(ctx) : this.getCauseId();
        }




    //---------------------------------------------------------------------------------------------
    // IHRStamp_Production methods


    @Override
    public double getQtyWorked()
        {
        return prod_qty_worked;
        }

    /**
     * Formats with the device's default locale, so 3.5 becomes "3.50" or "3,50" depending on its
     * decimal separator; getFormattedQtyDiscarded behaves the same way.
     */
    @Override
    public String getFormattedQtyWorked(Context ctx)
        {
        // Convert to a 2-decimal digits string
        return String.format(Locale.getDefault(), "%.2f", prod_qty_worked);
        }

    @Override
    public double getQtyDiscarded()
        {
        return prod_qty_discarded;
        }

    @Override
    public String getFormattedQtyDiscarded(Context ctx)
        {
        return String.format(Locale.getDefault(), "%.2f", prod_qty_discarded);
        }

    @Override
    public String getNotes()
        {
        return prod_notes;
        }


    @Override
    public boolean isTandA()
        {
        // Returns the prod_local_tanda flag of a production stamp; getAttendanceStampInSameMinute
        // and its list filter treat a production stamp with this flag as an attendance stamp.
        return prod_local_tanda;
        }

    //---------------------------------------------------------------------------------------------
    // Entity host events implementation
    //---------------------------------------------------------------------------------------------

    @Override
    public void onEntitySet(IHREntity.EntityType type, String entity)
        {
        // Entity host callbacks read and write the same prod_ent slots as getEntityByType and
        // setEntityByType, with the stamp date as the reference date.
        setEntityByType(type, entity);
        }

    @Override
    public IHRDate getReferenceDate()
        {
        return stamp_date;
        }

    @Override
    public String onEntityGet(IHREntity.EntityType type)
        {
        return getEntityByType(type);
        }

    //---------------------------------------------------------------------------------------------
    // Send Status Section

    protected HREmployeeGeoFence geofence;
    /**
     * Joined position rows, filled only by listStampsSingleBy and listStampsMulti; getPosition
     * reads them.
     */
    protected HREmployeeStation station;
    /**
     * Module configuration consulted by hasPosition and by the position and date/time checks; null
     * until setConfig.
     */
    protected HRModuleConfigStamps config;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SEND_STATUS_OK, SEND_STATUS_PENDING, SEND_STATUS_SUSPECT, SEND_STATUS_REJECTED})
    public @interface SendStatus
        {
        }

    public static final int SEND_STATUS_OK = 0;
    public static final int SEND_STATUS_PENDING = 1;
    public static final int SEND_STATUS_SUSPECT = 2;
    public static final int SEND_STATUS_REJECTED = 3;

    /**
     * Pending and rejected come from isPendingCondition and hasErrorStatus of the DAO base; the
     * other status checks here build on these two.
     */
    protected boolean isSendPending()
        {
        return this.isPendingCondition();
        }


    protected boolean isSendRejected()
        {
        return hasErrorStatus();
        }


    /**
     * A date/time is suspect only for Local, Server and Server_ZMobile sources whose
     * local_datetime_validated flag is false; any other source is never suspect here.
     */
    protected boolean isDateTimeSuspect()
        {
        return (this.stamp_source_value == StampSource.Local.getAppCode() || this.stamp_source_value == StampSource.Server.getAppCode()
                || this.stamp_source_value == StampSource.Server_ZMobile.getAppCode())
                && !this.local_datetime_validated;
        }


    /**
     * Only Local and Server_ZMobile sources are checked, not Server. A pending stamp is suspect
     * when it stores neither coordinates nor a position tag; a stamp no longer pending is suspect
     * only if it is an Attendance stamp with no geofence id. Example: a sent Local attendance
     * stamp with an empty geofence id matches.
     */
    protected boolean isPositionSuspect()
        {
        // in caso di stamp in pending, la posizione è sospetta se non ha né coordinate né tag.
        // altrimenti, per le timbrature di presenza, è sospetta se non ha la geofence.
        if((this.stamp_source_value == StampSource.Local.getAppCode() || this.stamp_source_value == StampSource.Server_ZMobile.getAppCode())
                && (this.isPendingCondition() && StringUtilities.isEmpty(this.local_coordinates_value) && StringUtilities.isEmpty(this.local_position_tag_id)
                    || (!this.isPendingCondition() && this.stamp_type_value == StampType.Attendance.getAppCode() && StringUtilities.isEmpty(this.geofence_id))))
            {
            // Even a matching stamp counts as suspect only when a config is set and its geofence
            // check behaviour for this employee is non-zero; with no config the answer is false.
            return this.config != null && this.config.getGeofenceCheckBehaviour(this.getEmpIdent()) != 0;
            }
        return false;
        }


    @SendStatus
    protected int getSendStatus()
        {
        // Checks run in priority order: pending first, then rejected, then suspect. Example: a
        // pending stamp with an unvalidated time reports PENDING, and a rejected stamp with a
        // suspect position reports REJECTED.
        return this.isSendPending() ? SEND_STATUS_PENDING :
                this.isSendRejected() ? SEND_STATUS_REJECTED :
                        this.isDateTimeSuspect() || this.isPositionSuspect() ? SEND_STATUS_SUSPECT : SEND_STATUS_OK;
        }


    @SendStatus
    protected int getDateTimeValidationStatus()
        {
        // Returns OK unless the date/time is suspect; a suspect date/time becomes REJECTED only
        // when the stamp itself is rejected and the config marks the time check mandatory for this
        // employee, otherwise SUSPECT. PENDING is never returned here.
        return this.isDateTimeSuspect() ? (this.isSendRejected() && this.config != null && this.config.getTimeCheckBehaviour(this.getEmpIdent()) == HRModuleConfigStamps.CHECK_BEHAVIOUR_MANDATORY ?
                SEND_STATUS_REJECTED : SEND_STATUS_SUSPECT) : SEND_STATUS_OK;
        }


    @SendStatus
    protected int getPositionValidationStatus()
        {
        // Same rule as the date/time verdict, using isPositionSuspect and the geofence check
        // behaviour.
        return this.isPositionSuspect() ? (this.isSendRejected() && this.config != null && this.config.getGeofenceCheckBehaviour(this.getEmpIdent()) == HRModuleConfigStamps.CHECK_BEHAVIOUR_MANDATORY ?
                SEND_STATUS_REJECTED : SEND_STATUS_SUSPECT) : SEND_STATUS_OK;
        }


    @Override
    public boolean hasSendStatusNotice()
        {
        return this.getSendStatus() != SEND_STATUS_OK;
        }


    @Override
    public String getSendStatusCaption(Context ctx)
        {
        // OK has no caption and yields an empty string.
        switch (this.getSendStatus())
            {
            case SEND_STATUS_PENDING:
                return ctx.getString(R.string.attendance_stamp_send_status_pending);
            case SEND_STATUS_SUSPECT:
                return ctx.getString(R.string.attendance_stamp_send_status_suspect2);
            case SEND_STATUS_REJECTED:
                return ctx.getString(R.string.attendance_stamp_send_status_rejected);
            default:
                return "";
            }
        }


    @Override
    public int getSendStatusColor(Context ctx, int defaultColor)
        {
        // Reuses request status colours: PENDING maps to LocalDraft, SUSPECT to Pending and
        // REJECTED to Rejected; OK returns defaultColor unchanged.
        switch (this.getSendStatus())
            {
            case SEND_STATUS_PENDING:
                defaultColor = IHRRequest.RequestStatus.LocalDraft.getColor(ctx);
                break;
            case SEND_STATUS_SUSPECT:
                defaultColor = IHRRequest.RequestStatus.Pending.getColor(ctx);
                break;
            case SEND_STATUS_REJECTED:
                defaultColor = IHRRequest.RequestStatus.Rejected.getColor(ctx);
                break;
            }
        return defaultColor;
        }


    @Override
    public boolean hasDateTimeValidationNotice()
        {
        // The status may be evaluated twice; each evaluation recomputes the suspect checks and may
        // read the config again.
        return this.getDateTimeValidationStatus() == SEND_STATUS_SUSPECT || this.getDateTimeValidationStatus() == SEND_STATUS_REJECTED;
        }


    @Override
    public int getDateTimeValidationColor(Context ctx)
        {
        // Returns 0 when the date/time verdict is OK; SUSPECT and REJECTED use the Pending and
        // Rejected request colours.
        int color = 0;
        switch (this.getDateTimeValidationStatus())
            {
            case SEND_STATUS_PENDING:
            case SEND_STATUS_SUSPECT:
                color = IHRRequest.RequestStatus.Pending.getColor(ctx);
                break;
            case SEND_STATUS_REJECTED:
                color = IHRRequest.RequestStatus.Rejected.getColor(ctx);
                break;
            }
        return color;
        }


    @Override
    public boolean hasPositionValidationNotice()
        {
        return this.getPositionValidationStatus() == SEND_STATUS_SUSPECT || this.getPositionValidationStatus() == SEND_STATUS_REJECTED;
        }


    @Override
    public int getPositionValidationColor(Context ctx)
        {
        switch (this.getPositionValidationStatus())
            {
            case SEND_STATUS_SUSPECT:
                return IHRRequest.RequestStatus.Pending.getColor(ctx);
            case SEND_STATUS_REJECTED:
                return IHRRequest.RequestStatus.Rejected.getColor(ctx);
            default:
                return 0;
            }
        }


    //---------------------------------------------------------------------------------------------
    // StatusInfoViewDataProvider methods

    @Override
    public int getStatusInfoColor(Context ctx)
        {
        // Passes 0 as the default, so an OK stamp reports colour 0.
        return this.getSendStatusColor(ctx, 0);
        }


    @Override
    public int getStatusInfoIcon(Context ctx)
        {
        // PENDING gets the exclamation icon, SUSPECT and REJECTED share the error icon, and OK
        // returns 0.
        switch (this.getSendStatus())
            {
            case SEND_STATUS_PENDING:
                return R.drawable.icon_exclamation;
            case SEND_STATUS_SUSPECT:
            case SEND_STATUS_REJECTED:
                return R.drawable.icon_error;
            }
        return 0;
        }


    @Override
    public boolean isStatusInfoFilled()
        {
        return false;
        }


    @Override
    public CharSequence getStatusInfoTitle(Context ctx)
        {
        switch (this.getSendStatus())
            {
            case SEND_STATUS_PENDING:
                return ctx.getString(R.string.attendance_stamp_send_status_pending_status_info);
            case SEND_STATUS_SUSPECT:
                return ctx.getString(R.string.attendance_stamp_send_status_suspect2_status_info);
            case SEND_STATUS_REJECTED:
                return ctx.getString(R.string.attendance_stamp_send_status_rejected_status_info);
            default:
                return "";
            }
        }


    @Override
    public CharSequence getStatusInfoMessage(Context ctx)
        {
        // Lists the date/time and position problems independently, so both can appear; a pending
        // or rejected status alone adds no line.
        BulletedList list = new BulletedList();
        if (this.isDateTimeSuspect())
            {
            list.add(ctx.getString(R.string.attendance_stamp_send_status_invalid_datetime));
            }
        if (this.isPositionSuspect())
            {
            list.add(ctx.getString(R.string.attendance_stamp_send_status_invalid_position));
            }
        return list.get(ctx);
        }


    //---------------------------------------------------------------------------------------------
    // Serialization/Deserialization methods


    public void setKeyFromWebService(@NonNull JSONObjectExt jsonIn) throws JSONException
        {
        // Fills only the key columns that getByKey queries (employee company, employee id, date
        // and time), splitting the ERM instant into its date and time; call this before getByKey
        // to locate the local copy of a downloaded stamp.
        emp_company_id = jsonIn.getString(JSON_company_id_ERM);
        employee_id = jsonIn.getString(JSON_emp_id_ERM);
        IHRDateTime dt_instant = jsonIn.getHRDateTime(JSON_stamp_datetime_ERM);
        stamp_date = dt_instant.getDate();
        stamp_time = new HRSpecializedTime(dt_instant.getTime());
        }


    /**
     * Maps the stamp type code from the service: "09" Attendance, "13" Canteen, "22" Production,
     * "77" and any unlisted code Unknown. Only "88" sets the second value, the local update flag,
     * while also giving Attendance.
     */
    protected Pair<StampType, Boolean> decode_hrtb_draintimbr_ANTPREC(@NonNull String code)
        {
        StampType saved_stamp_type = StampType.Unknown;
        boolean localUpdate = false;
        switch(code)
            {
            case "09":
                saved_stamp_type = StampType.Attendance;
                break;
            case "13":
                saved_stamp_type = StampType.Canteen;
                break;
            case "22":
                saved_stamp_type = StampType.Production;
                break;
            case "77":
                saved_stamp_type = StampType.Unknown;
                break;
            case "88":
                localUpdate = true;
                saved_stamp_type = StampType.Attendance;
                break;
            default:
                break;
            }
        return new Pair<>(saved_stamp_type, localUpdate);
        }


    public void fromWebServiceValuesERM(@NonNull JSONObjectExt jsonIn, final int user_id, final boolean localAvailable) throws JSONException
        {
        Pair<StampType,Boolean> sType = decode_hrtb_draintimbr_ANTPREC(jsonIn.getString(JSON_stamp_type_ERM));
        setStampType(sType.first);

        StampSource origin = StampSource.fromHRcode(jsonIn.optString(JSON_origin_ERM, ""));
        // The service origin replaces the stored source unless a local copy exists and the origin
        // is Server. Example: with localAvailable true, origin Server keeps the local source,
        // while origin Local overwrites it.
        if(!localAvailable || origin != StampSource.Server)
            {
            setStampSource(origin);
            }
        // Identity, cause and direction come from the service only when there is no local copy;
        // otherwise the local values are kept.
        if(!localAvailable)
            {
            this.user_id = user_id;
            sbj_company_id = jsonIn.getString(JSON_company_sbj_id_ERM);
            subject_id = jsonIn.getString(JSON_subject_id_ERM);

            tanda_cause_id = jsonIn.getString(JSON_tanda_cause_id_ERM);

            setDirection(Direction.fromHRcode(jsonIn.getString(JSON_tanda_direction_ERM)));
            }

        // only "F" marks the date/time as not validated
        String str_flag = jsonIn.getString(JSON_datetime_validated).trim();
        // The flag is trimmed first, so " F " also means not validated; every other text,
        // including lowercase "f" or an empty one, sets the flag to true.
        switch (str_flag)
            {
            case "F":
                local_datetime_validated = false;
                break;
            default:
                local_datetime_validated = true;
                break;
            }

        // Geofence and station ids are always taken from the service, even when a local copy
        // exists.
        geofence_id = jsonIn.getString(JSON_geofence_id_ERM);
        tanda_station_id = jsonIn.getString(JSON_tanda_station_id_ERM);

        // Stores -1 when the type code was "88" and 0 otherwise; the list queries leave out only
        // -9, listActivitySummary keeps only values of 0 or more, and countPendingRecords counts
        // only values above 0, so a -1 row is listed but neither summarised nor counted.
        local_modified = sType.second ? (short) -1 : (short) 0;
        }

    /*
    *     A= Entrambi i campi sono valorizzati
    *     B= ID di GTL non valorizzati
    */
    public String calculateIdentityResolutionType()
        {
        // Example: a stamp with both subject ids set but an empty employee_id returns "B"; all
        // four ids present return "A".
        return StringUtilities.isEmpty(this.sbj_company_id) || StringUtilities.isEmpty(this.subject_id) ||
                StringUtilities.isEmpty(this.emp_company_id) || StringUtilities.isEmpty(this.employee_id) ? "B" : "A";
        }

    // Serialize stamps to send using ERM Send Stamps command
    public JSONObjectExt serializeToWebServiceERM() throws JSONException
        {
        // Builds the ERM upload object field by field; the time uses the full ISO 8601 form,
        // coordinates are parsed again from the stored field, and stamp_type is always "P".
        JSONObjectExt jsOut = new JSONObjectExt();

        jsOut.put(JSON_row_id, local_row_id);
        jsOut.put(JSON_system_id, system_id);
        jsOut.put(JSON_tag_id, person_tag_id);
        jsOut.put(JSON_company_sbj_id, sbj_company_id);
        jsOut.put(JSON_subject_id, subject_id);
        jsOut.put(JSON_company_id, emp_company_id);
        jsOut.put(JSON_emp_id, employee_id);
        jsOut.putHRDate(JSON_stamp_date, stamp_date);
        jsOut.put(JSON_stamp_time, stamp_time.toWebServiceISO8601full());
        jsOut.putGeoPoint(JSON_coordinates, this.getCoordinates());

        jsOut.put(JSON_tanda_direction, getDirection().getHRcode());
        jsOut.put(JSON_tanda_cause_id, tanda_cause_id);
        jsOut.put(JSON_tanda_station_id, tanda_station_id);

        jsOut.put(JSON_datetime_validated, local_datetime_validated);
        jsOut.put(JSON_local_position_tag_id, this.local_position_tag_id);

        jsOut.put(JSON_IdentType, this.calculateIdentityResolutionType());

        jsOut.put(JSON_StampType, "P");
        return jsOut;
        }

    // Serialize presences to send using GTL Upload Presences command
    public JSONObjectExt serializeToWebServiceGTL() throws JSONException
        {
        // Builds the GTL upload object: the time uses toWebService instead of the ERM ISO form,
        // production fields and all GTL entity slots are included, and the station id is always
        // sent empty.
        JSONObjectExt jsOut = new JSONObjectExt();

        jsOut.put(JSON_row_id, local_row_id);
        jsOut.put(JSON_system_id, system_id);
        jsOut.put(JSON_tag_id, person_tag_id);
        jsOut.put(JSON_company_sbj_id, sbj_company_id);
        jsOut.put(JSON_subject_id, subject_id);
        jsOut.put(JSON_company_id, emp_company_id);
        jsOut.put(JSON_emp_id, employee_id);
        // The yard id is the fixed text "999999" whenever an employee id is stored, and empty
        // otherwise.
        jsOut.put(JSON_yard_id, !StringUtilities.isEmpty(employee_id) ? "999999" : "");
        jsOut.putHRDate(JSON_stamp_date, stamp_date);

        jsOut.put(JSON_stamp_time, stamp_time.toWebService());

        jsOut.putGeoPoint(JSON_coordinates, this.getCoordinates());

        jsOut.put(JSON_is_prod, this.stamp_type_value == StampType.Production.getAppCode());
        jsOut.put(JSON_prod_mode, this.prod_mode_value);
        jsOut.put(JSON_prod_operation, this.prod_operation_value);
        // Quantities are written through putFloat with 2 decimals; mode and operation go out as
        // the stored HR codes.
        jsOut.putFloat(JSON_prod_qty_worked, prod_qty_worked, 2);
        jsOut.putFloat(JSON_prod_qty_discarded, prod_qty_discarded, 2);

        // Only the types from valuesGTL are sent, each under its own JSON tag; a type whose HR
        // code falls outside 1 to 20 is sent with a null value.
        IHREntity.EntityType[] types = IHREntity.EntityType.valuesGTL();
        for (IHREntity.EntityType val : types)
            {
            jsOut.put(val.getJSONtag(), getEntityByType(val));
            }

        jsOut.put(JSON_is_tanda, this.prod_local_tanda);
        jsOut.put(JSON_tanda_direction, getDirection().getHRcode());
        jsOut.put(JSON_tanda_cause_id, tanda_cause_id);
        jsOut.put(JSON_datetime_validated, local_datetime_validated);
        jsOut.put(JSON_tanda_station_id, "");
        jsOut.put(JSON_prod_notes, this.prod_notes);
        jsOut.put(JSON_local_position_tag_id, this.local_position_tag_id);
        return jsOut;
        }



    //---------------------------------------------------------------------------------------------
    // DB Add support methods

    protected void setNextRowId(@NonNull errorInfo ServiceInfo)
        {
        // Computes the next local row id as the table maximum plus one, and 1 on an empty table
        // through coalesce. Example: ids 1, 2 and 7 give 8. If the select fails the row id becomes
        // 0.
        String tableName = getTableName();
        DbSelect selMaxID = DbSelector.get().createSelect();
        selMaxID.setSqlString("select coalesce(max(local_row_id),0)+1 as nr from " + tableName);

        int next_row_id = 0;
        selMaxID.select(ServiceInfo);
        if (ServiceInfo.isAllOk())
            next_row_id = selMaxID.getValue(0, 0);
        selMaxID.close(ServiceInfo);

        this.local_row_id = next_row_id;
        }




    // Reuses DBDAO record, overwriting field data only
    public boolean getByKey(@NonNull errorInfo ServiceInfo)
        {
        // Selects by employee company, employee id, date and time, with the time bound through
        // toDbField to match the stored column; on success the row's values overwrite this
        // object's fields and true is returned.
        boolean bOK = false;
        String sKey_sqlQry = getSelectString() +
                " where emp_company_id = ?" +
                " and employee_id = ?" +
                " and stamp_date = ?" +
                " and stamp_time = ?";
        //
        DbSelect recReadQuery = DbSelector.get(this.getDbID()).createSelect();
        recReadQuery.setSqlString(sKey_sqlQry);
        recReadQuery.setParameter(emp_company_id, 0);
        recReadQuery.setParameter(employee_id, 1);
        recReadQuery.setParameter(stamp_date, 2);
        recReadQuery.setParameter(stamp_time.toDbField(), 3);
        if (recReadQuery.select(ServiceInfo))
            {
            getDbValues(recReadQuery);
            recReadQuery.close(ServiceInfo);
            bOK = true;
            }
        return bOK;
        }

    // Reuses DBDAO record, overwriting field data only
    public boolean getByRowId(@NonNull errorInfo ServiceInfo)
        {
        // Same as getByKey but keyed on local_row_id alone.
        boolean bOK = false;
        String sKey_sqlQry = getSelectString() +
                " where local_row_id = ?";
        //
        DbSelect recReadQuery = DbSelector.get(this.getDbID()).createSelect();
        recReadQuery.setSqlString(sKey_sqlQry);
        recReadQuery.setParameter(local_row_id, 0);
        if (recReadQuery.select(ServiceInfo))
            {
            getDbValues(recReadQuery);
            recReadQuery.close(ServiceInfo);
            bOK = true;
            }
        return bOK;
        }



    //---------------------------------------------------------------------------------------------
    // DB Add
    public void setPersonData(@NonNull HRModuleConfigStamps config)
        {
        this.setPersonData(config.getLoggedPersonInfo());
        }


    public void setPersonData(@NonNull IHRPersonInfo loggedPerson)
        {
        // The user id comes from the globally logged-in user, not from loggedPerson.
        this.user_id = HRAppBasket.get().getLoggedUser().getUserId();
        this.sbj_company_id = loggedPerson.getSbjInfo().getSbjIdent().getCompanyId();
        this.subject_id = loggedPerson.getSbjInfo().getSbjIdent().getSubjectId();
        // Employee ids are copied only when the person has a non-empty employee identity, and
        // badge ids only when a badge exists; otherwise these fields keep their current values.
        if(loggedPerson.getEmpInfo() != null && !loggedPerson.getEmpInfo().getEmpIdent().isEmpty())
            {
            this.emp_company_id = loggedPerson.getEmpInfo().getEmpIdent().getCompanyId();
            this.employee_id = loggedPerson.getEmpInfo().getEmpIdent().getEmpId();
            }
        if(loggedPerson.getBadgeInfo() != null)
            {
            this.system_id = loggedPerson.getBadgeInfo().getSystemId();
            this.person_tag_id = loggedPerson.getBadgeInfo().getTagId();
            }
        // Names are kept only for temporary persons, so createPersonInfo and listStampsMulti can
        // rebuild the subject when it is not in the database.
        if(loggedPerson.isTemporary())
            {
            this.temp_surname = loggedPerson.getSbjInfo().getSurname();
            this.temp_name = loggedPerson.getSbjInfo().getName();
            }
        // Caches the given person so getPersonInfo returns it without a database read.
        this.person_info = loggedPerson;
        }

    public void setDateTimeValues(IHRDateTime stamp_dateTime, String timeZoneId)
        {
        // Keeps the full instant and the time zone id, and also splits the instant into the date
        // and time columns that the queries and getByKey compare.
        this.local_datetime = stamp_dateTime;
        this.local_timezone = timeZoneId;
        this.stamp_date = stamp_dateTime.getDate();
        this.stamp_time = new HRSpecializedTime(stamp_dateTime.getTime());
        }


    public void setEntities(HREntitiesMgr ntitiesMgr, IHREntitiesTuple ntitiesTuple)
        {
        // For each managed entity, finds its index in the manager and stores the tuple's code at
        // that index in the matching prod_ent slot, so the tuple must follow the manager's index
        // order.
        for (HREntitiesMgr.EntityItem item : ntitiesMgr.getEntities())
            {
            // Loads current values to be edited from current entity tuple
            int entity_idx = ntitiesMgr.getEntityIndexByType(item.getType());
            setEntityByType(item.getType(), ntitiesTuple.getEntityIdentByIndex(entity_idx).getCode());
            }
        }


    public void setConfig(HRModuleConfigStamps moduleConfig)
        {
        this.config = moduleConfig;
        }



    // Assign next row id and add record to db
    public void doSave(@NonNull errorInfo ServiceInfo)
        {
        // The row id is assigned first so the written row gets a new id, then the record is
        // flagged as a local update before doReplace writes it.
        setNextRowId(ServiceInfo);
        // Set immediately status as local update
        setLocalStatusUpdate();
        doReplace(ServiceInfo);
        }



    /**
     * Fetches all stamps of one type, by employee, and between date range
     * Translate stings column values to more useful Functional Objects columns objects:
     *  geofence/station and cause
     *
     * @param config ModuleConfigStamps passed in for other iterations with care of GeographicPosition objects
     *
     * @param stype Single STamp Type: Attendance or Production stamps
     * @param forEmployee EmployeeIdent object to select by companyId+empoyeeId: Mandatory
     * @param stamp_dates StampDateRange object containing start,end DATES to select by
     * @param ServiceInfo Service errorInfo object to manage various exceptions and diagnostics
     * @return list : List object containing all decoded records in HRStampData and derived objects
     */
    // List stamps by Employee
    public static @Nullable List<HRStampData> listStampsSingleByEmployee(@NonNull HRModuleConfigStamps config,
                                                                         StampType stype, IHREmpIdent forEmployee,
                                                                         IHRDateRange stamp_dates,
                                                                         @NonNull errorInfo ServiceInfo)
        {
        // Both wrappers pass one identity and null for the other; listStampsSingleBy adds a filter
        // only for each non-null identity.
        return listStampsSingleBy(config, stype, forEmployee, null, stamp_dates, ServiceInfo);
        }

    public static @Nullable List<HRStampData> listStampsSingleBySubject(@NonNull HRModuleConfigStamps config,
                                                                        StampType stype, IHRSbjIdent forSubject,
                                                                        IHRDateRange stamp_dates,
                                                                        @NonNull errorInfo ServiceInfo)
        {
        return listStampsSingleBy(config, stype, null, forSubject, stamp_dates, ServiceInfo);
        }

    public static @Nullable List<HRStampData> listStampsSingleBy(@NonNull HRModuleConfigStamps config,
                                                                    StampType stype,
                                                                    @Nullable IHREmpIdent forEmployee, @Nullable IHRSbjIdent forSubject,
                                                                    IHRDateRange stamp_dates,
                                                                    @NonNull errorInfo ServiceInfo)
        {
        // Reads stamps of one type whose date lies in the range, left-joining geofence, station
        // and cause so a stamp is returned even when none of them is found; rows with
        // local_modified -9 are excluded. Passing both identities filters by both, and passing
        // neither filters by neither.
        List<HRStampData> hrStampDataList = new ArrayList<>();


        StringBuilder sbSqlStatement = new StringBuilder();
        sbSqlStatement.append("select ");
        sbSqlStatement.append(getColumnsStringSTATIC("a"));
        sbSqlStatement.append(", ");
        sbSqlStatement.append(HREmployeeGeoFence.getColumnsStringSTATIC("b"));
        sbSqlStatement.append(", ");
        sbSqlStatement.append(HREmployeeStation.getColumnsStringSTATIC("c"));
        sbSqlStatement.append(", ");
        sbSqlStatement.append(HRStampCause.getColumnsStringSTATIC("d"));
        sbSqlStatement.append(" from ");
        sbSqlStatement.append(getTableNameSTATIC());
        sbSqlStatement.append(" a");
        sbSqlStatement.append(" left join ");
        sbSqlStatement.append(HREmployeeGeoFence.getTableNameSTATIC());
        sbSqlStatement.append(" b on b.company_id = a.emp_company_id and b.emp_id = a.employee_id and b.geofence_id = a.geofence_id");
        sbSqlStatement.append(" left join ");
        sbSqlStatement.append(HREmployeeStation.getTableNameSTATIC());
        sbSqlStatement.append(" c on c.company_id = a.emp_company_id and c.emp_id = a.employee_id and c.station_id = a.tanda_station_id");
        sbSqlStatement.append(" left join ");
        sbSqlStatement.append(HRStampCause.getTableNameSTATIC());
        sbSqlStatement.append(" d on d.cause_id = a.tanda_cause_id");
        sbSqlStatement.append(" where a.stamp_type_value = ?");
        sbSqlStatement.append(" and a.stamp_date between ? and ?");
        sbSqlStatement.append(" and a.local_modified <> ");
        sbSqlStatement.append(-9);

        if(forEmployee != null)
            {
            sbSqlStatement.append(" and a.emp_company_id = ? and a.employee_id = ?");
            }
        if(forSubject != null)
            {
            sbSqlStatement.append(" and a.sbj_company_id = ? and a.subject_id = ?");
            }

        DbIteratorContainer qryIterator = new DbIteratorContainer();
        qryIterator.setQryString(sbSqlStatement.toString());

        DbQuery dbResQry = qryIterator.getStmtIterate();
        // Placeholders are bound in the order the SQL lists them: type, start date, end date, then
        // the employee pair, then the subject pair; binding in any other order mismatches the
        // values.
        int param_index = 0;
        dbResQry.setParameter(stype.getAppCode(), param_index++);
        dbResQry.setParameter(stamp_dates.getStartDate(), param_index++);
        dbResQry.setParameter(stamp_dates.getEndDate(), param_index++);
        if(forEmployee != null)
            {
            dbResQry.setParameter(forEmployee.getCompanyId(), param_index++);
            dbResQry.setParameter(forEmployee.getEmpId(), param_index++);
            }
        if(forSubject != null)
            {
            dbResQry.setParameter(forSubject.getCompanyId(), param_index++);
            dbResQry.setParameter(forSubject.getSubjectId(), param_index++);
            }


        dbResQry.open(ServiceInfo);
        if(ServiceInfo.isAllOk())
            {
            HRStampData recReadDataAs = new HRStampData();
            while(true) // to fetch one record by one, from the Query, as recReadDataAs objects
                {
                // iterateOnNew gives the next row as a record, or null at the end, which ends the
                // loop.
                recReadDataAs = (HRStampData) recReadDataAs.iterateOnNew(qryIterator, ServiceInfo);
                // Iterate all records, until EOF or error
                if(recReadDataAs == null)
                    break;
                if(!ServiceInfo.isAllOk())
                    break;

                // Each row gets the config because hasPosition and the position checks read it.
                recReadDataAs.setConfig(config);

                // Column groups follow the select order: stamp columns, then geofence, station and
                // cause columns. A group's first column is empty when its left join found nothing,
                // and then no object is attached. Example: with N stamp columns, the station group
                // starts at N plus the geofence column count.
                int idx = getFieldCountSTATIC();
                if(!StringUtilities.isEmpty(dbResQry.getValue(idx, "")))
                    {
                    HREmployeeGeoFence geofence = new HREmployeeGeoFence();
                    geofence.getDbValues(dbResQry, idx);
                    recReadDataAs.geofence = geofence;
                    }

                idx += HREmployeeGeoFence.getFieldCountSTATIC();
                if(!StringUtilities.isEmpty(dbResQry.getValue(idx, "")))
                    {
                    HREmployeeStation station = new HREmployeeStation();
                    station.getDbValues(dbResQry, idx);
                    recReadDataAs.station = station;
                    }

                idx += HREmployeeStation.getFieldCountSTATIC();
                if(!StringUtilities.isEmpty(dbResQry.getValue(idx, "")))
                    {
                    HRStampCause cause = new HRStampCause();
                    cause.getDbValues(dbResQry, idx);
                    recReadDataAs.cause = cause;
                    }

                idx += HRStampCause.getFieldCountSTATIC();

                hrStampDataList.add(recReadDataAs);
                }
            //
            }

        dbResQry.close(ServiceInfo);
        //
        return(hrStampDataList);
        }


    /**
     * Fetches multiple stamps of any requested type:
     * translate stings column values to more useful Functional Objects columns objects:
     *  geofence/station, cause, and person info with flag isTemporary
     *
     * @param config The ModuleConfigStamps passed in for other iterations and geographic and other objects care
     *
     * @param stamp_types Stamp types to select
     * @param user_id User id to select by
     * @param stamp_dates StampDateRange object containing start,end DATES to select by
     * @param ServiceInfo Service errorInfo object to manage various exceptions and diagnostic
     * @return list : List object containing all decoded records in HRStampData and Functional, derived objects
     */
    public static @NonNull
    List<HRStampData> listStampsMulti(@NonNull HRModuleConfigStamps config,
                                      List<StampType> stamp_types, int user_id,
                                      IHRDateRange stamp_dates,
                                      @NonNull errorInfo ServiceInfo)
        {
        // Like listStampsSingleBy but filtered by user id and several types, and also joining
        // subject, employee and company so person info can be built without further database
        // reads.
        List<HRStampData> hrStampDataList = new ArrayList<>();
        List<String> types_value = new ArrayList<>();
        //
        for (StampType stype : stamp_types)
            {
            // The app codes are turned into text and written straight into the IN list, joined by
            // commas, while the user and dates are bound as parameters.
            types_value.add(String.valueOf(stype.getAppCode()));
            }

        DbIteratorContainer qryIterator = new DbIteratorContainer();

        qryIterator.setQryString(
                "select " + getColumnsStringSTATIC("a") + ", "
                        + HREmployeeGeoFence.getColumnsStringSTATIC("b") + ", "
                        + HREmployeeStation.getColumnsStringSTATIC("c") + ", "
                        + HRStampCause.getColumnsStringSTATIC("d") + ", "
                        + "sb.subject_id as found_sbj, sb.name, sb.surname, "
                        + "em.emp_id as found_emp, em.hire_date, em.resign_date, "
                        + "co.description\n"
                + "from " + getTableNameSTATIC() + " a\n"
                        + "left join " + HREmployeeGeoFence.getTableNameSTATIC() + " b on b.company_id = a.emp_company_id and b.emp_id = a.employee_id and b.geofence_id = a.geofence_id\n"
                        + "left join " + HREmployeeStation.getTableNameSTATIC() + " c on c.company_id = a.emp_company_id and c.emp_id = a.employee_id and c.station_id = a.tanda_station_id\n"
                        + "left join " + HRStampCause.getTableNameSTATIC() + " d on d.cause_id = a.tanda_cause_id\n"
                        + "left join " + HRSubject.getTableNameSTATIC() + " sb\n"
                        + "  on a.sbj_company_id = sb.company_id and a.subject_id = sb.subject_id\n"
                        + "left join " + HREmployee.getTableNameSTATIC() + " em\n"
                        + "  on a.emp_company_id = em.company_id and a.employee_id = em.emp_id\n"
                        + "left join " + HRCompany.getTableNameSTATIC() + " co\n"
                        + "  on a.emp_company_id = co.company_id\n"
                + "where a.user_id = ?\n"
                        + "  and a.stamp_date between ? and ?\n"
                        + "  and a.stamp_type_value in (" + StringUtilities.join(",", types_value) + ")\n"
                        + "  and local_modified <> -9"
                );
        DbQuery dbResQry = qryIterator.getStmtIterate();
        int param_index = 0;
        dbResQry.setParameter(user_id, param_index++);
        dbResQry.setParameter(stamp_dates.getStartDate(), param_index++);
        dbResQry.setParameter(stamp_dates.getEndDate(), param_index++);



        dbResQry.open(ServiceInfo);
        if(ServiceInfo.isAllOk())
            {
            HRStampData recReadDataAs = new HRStampData();
            while(true) // to fetch one record by one, from the Query, as recReadDataAs objects
                {
                recReadDataAs = (HRStampData) recReadDataAs.iterateOnNew(qryIterator, ServiceInfo);
                // Iterate all records, until EOF or error
                if(recReadDataAs == null)
                    break;
                if(!ServiceInfo.isAllOk())
                    break;

                recReadDataAs.setConfig(config);

                int idx = getFieldCountSTATIC();
                if(!StringUtilities.isEmpty(dbResQry.getValue(idx, "")))
                    {
                    HREmployeeGeoFence geofence = new HREmployeeGeoFence();
                    geofence.getDbValues(dbResQry, idx);
                    recReadDataAs.geofence = geofence;
                    }

                idx += HREmployeeGeoFence.getFieldCountSTATIC();
                if(!StringUtilities.isEmpty(dbResQry.getValue(idx, "")))
                    {
                    HREmployeeStation station = new HREmployeeStation();
                    station.getDbValues(dbResQry, idx);
                    recReadDataAs.station = station;
                    }

                idx += HREmployeeStation.getFieldCountSTATIC();
                if(!StringUtilities.isEmpty(dbResQry.getValue(idx, "")))
                    {
                    HRStampCause cause = new HRStampCause();
                    cause.getDbValues(dbResQry, idx);
                    recReadDataAs.cause = cause;
                    }

                idx += HRStampCause.getFieldCountSTATIC();

                // After the four column groups come seven extra columns in select order (found
                // subject id, name, surname, found employee id, hire date, resign date, company
                // description), and each idx++ must follow that order.
                boolean foundSbj =!StringUtilities.isEmpty(dbResQry.getValue(idx++, ""));
                String sbj_name = dbResQry.getValue(idx++, "");
                String sbj_surname = dbResQry.getValue(idx++, "");

                // if subject is not found, use the temporary name stored with the stamp
                if(!foundSbj)
                    {
                    sbj_name = recReadDataAs.temp_name;
                    sbj_surname = recReadDataAs.temp_surname;
                    }

                boolean foundEmp = !StringUtilities.isEmpty(dbResQry.getValue(idx++, ""));
                // HRDate.zero() is the fallback when a date column is null.
                IHRDate emp_hireDate = dbResQry.getValue(idx++, HRDate.zero());
                IHRDate emp_resignDate = dbResQry.getValue(idx++, HRDate.zero());
                String cmp_description = dbResQry.getValue(idx++, "");

                // if employee is not found, use the widest validity range
                if(!foundEmp)
                    {
                    emp_hireDate = HRvalues.DateTime.getMinDate();
                    emp_resignDate = HRvalues.DateTime.getMaxDate();
                    }

                IHREmpInfo empInfo = new HREmpInfo(recReadDataAs.getEmpIdent(), emp_hireDate, emp_resignDate);
                IHRSbjInfo sbjInfo = new HRSbjInfo(recReadDataAs.getSbjIdent(), sbj_name, sbj_surname);
                IHRCompanyInfo companyInfo = new HRCompanyInfo(recReadDataAs.emp_company_id, cmp_description);
                HRBadgeInfo badgeInfo = StringUtilities.isEmpty(recReadDataAs.person_tag_id) || StringUtilities.isEmpty(recReadDataAs.system_id) ? null :
                        new HRBadgeInfo(recReadDataAs.system_id, recReadDataAs.person_tag_id, IHRIdTag.TokenType.Unspecified);

                // Prefilling person_info means getPersonInfo returns this without a database read;
                // isTemporary is true exactly when the subject was not found, as in
                // createPersonInfo.
                recReadDataAs.person_info = new HRPersonInfo(empInfo, companyInfo, sbjInfo, badgeInfo, !foundSbj);

                hrStampDataList.add(recReadDataAs);
                }
            //
            }

        dbResQry.close(ServiceInfo);
        //
        return(hrStampDataList);
        }


    /**
     * Searches for an existing TandA/presence in the same minute as the stamp that is being inserted or updated,
     * per same associated employee or badge
     *
     * @param stamp_Data The STAMP DATA that is guiding the search:
     *                   fetches from the stamp parameter Current IdentityCode, SubjectID, and CompanyID
     *
     * @param dateTime The date and time to search at
     *
     * @param qServiceInfo Service errorInfo object to manage various exceptions and diagnostic

     * @return stampFound: A stamp like code stamp passed in as input, but found in the same minute...
     */
    public static @Nullable
    HRStampData getAttendanceStampInSameMinute(@NonNull HRStampData stamp_Data, IHRDateTime dateTime,
                                               @NonNull errorInfo qServiceInfo)
        {
        DbIteratorContainer tandaIterator = new DbIteratorContainer();
        // AND binds tighter than OR, so the type test reads as Attendance, or Production with the
        // TandA flag set. Date and time must equal the given instant's date and its time in stored
        // form.
        tandaIterator.setQryString(getSelectStringSTATIC() +
                "\nwhere \n  ( stamp_type_value = ? or stamp_type_value = ? and prod_local_tanda = ? )" +
                "\n  and stamp_date = ?" +
                "\n  and stamp_time = ?" +
                "\n  and local_modified <> -9");

        DbQuery dbTandAQry = tandaIterator.getStmtIterate();
        dbTandAQry.setParameter(StampType.Attendance.getAppCode(), 0);
        dbTandAQry.setParameter(StampType.Production.getAppCode(), 1);
        dbTandAQry.setParameter(true, 2);
        dbTandAQry.setParameter(dateTime.getDate(), 3);
        dbTandAQry.setParameter(dateTime.getTime().toDbField(),4);

        dbTandAQry.open(qServiceInfo);
        List<HRStampData> list = new ArrayList<>();
        if ( qServiceInfo.isAllOk() )
            {
            HRStampData stamp = new HRStampData();
            while (true) // to count or fetch by one ...
                {
                stamp = (HRStampData) stamp.iterateOnNew(tandaIterator, qServiceInfo);
                if (stamp == null)
                    break;
                if (!qServiceInfo.isAllOk())
                    break;

                // Clears defaults and transient links on the record before copying the current
                // query row into it.
                stamp.emptyValues();
                stamp.getDbValues(dbTandAQry);                // Copy current QUERY fields into current CLASS OBJECT

                if(qServiceInfo.isAllOk()) {
                    list.add(stamp);
                }
                }
            }

        dbTandAQry.close(qServiceInfo);
        // Identity matching is done in memory by getAttendanceStampInSameMinuteFromList.
        HRStampData stampFound = getAttendanceStampInSameMinuteFromList(list,stamp_Data,dateTime,qServiceInfo);
        //
        return(stampFound);
        }




    /**
     * Returns the first stamp in the list that belongs to the same person, falls in the same
     * minute as dateTime and counts as attendance, or null when none does or the arguments are
     * unusable.
     */
    public static @Nullable
    HRStampData getAttendanceStampInSameMinuteFromList(
                                                       List<HRStampData> list,
                                                       @NonNull HRStampData stamp_Data, IHRDateTime dateTime,
                                               @NonNull errorInfo qServiceInfo)
        {
        HRStampData stampFound = null;
        // Null arguments add an invalid-parameter error and return null without looking at the
        // list.
        if (dateTime==null || stamp_Data==null) {
            qServiceInfo.addError(new errorItem().setNativeErrorMessageId(R.string.technical_message_invalid_parameter));
            return stampFound;
        }
        // Mode "A" matches by employee identity and needs a non-empty one; mode "B" matches by
        // badge and needs a non-empty badge. When the needed identity is missing an error is added
        // and the list is not searched.
        String identityResolutionType =stamp_Data.calculateIdentityResolutionType();
        if (identityResolutionType.equals("A") && (stamp_Data.getEmpIdent()==null || stamp_Data.getEmpIdent().isEmpty()))
            {
            qServiceInfo.addError(new errorItem().setNativeErrorMessageId(R.string.technical_message_invalid_parameter));
            }
        else if (identityResolutionType.equals("B") && (stamp_Data.getPersonInfo().getBadgeInfo()==null || stamp_Data.getPersonInfo().getBadgeInfo().isEmpty()))
            {
            qServiceInfo.addError(new errorItem().setNativeErrorMessageId(R.string.technical_message_invalid_parameter));
            }
        else
            {
            // In mode "B" each candidate's getPersonInfo may build its person info from the
            // database, since candidates read from the stamp table have none cached.
            for (HRStampData stamp : list)
                {
                // Compare for different Identities
                if (  (identityResolutionType.equals("A") && stamp.getEmpIdent()!=null && !stamp.getEmpIdent().isEmpty() && stamp.getEmpIdent().equals(stamp_Data.getEmpIdent()))
                   || (identityResolutionType.equals("B") && stamp.getPersonInfo().getBadgeInfo()!=null && !stamp.getPersonInfo().getBadgeInfo().isEmpty() && stamp.getPersonInfo().getBadgeInfo().equalsForStamps(stamp_Data.getPersonInfo().getBadgeInfo()))
                   )
                {
                if (dateTime.isSameMinute(stamp.getItemDateTime()))
                    {
                    // The type test repeats the SQL filter so the method gives the same answer for
                    // a list built elsewhere; the first match ends the loop.
                    if (stamp.hasAttendance() || (stamp.hasProduction() && stamp.getProduction().isTandA()))
                        {
                        stampFound=stamp;
                        break;
                        }
                    }
                }
                }
            }
        //
        return(stampFound);
        }


    //----------------------------------------------------------------------------------------------
    public static List<HRStampData> getProductionStampsInRange(IHREmpIdent empIdent, IHRDateTimeRange range, errorInfo qServiceInfo)
        {
        // Reads Production stamps of one employee, excluding local_modified -9, with extra
        // date/time conditions chosen by range.isConsistent(). Code 0 requires the stamp to be at
        // or after the start and at or before the end; code 1 accepts a stamp at or before the end
        // or at or after the start; code 3 checks only the start, code 2 only the end; any other
        // code adds no time condition.
        List<HRStampData> resultList = new ArrayList<>();

        StringBuilder sqlQuery = new StringBuilder();
        sqlQuery.append(getSelectStringSTATIC());

        sqlQuery.append("\nwhere emp_company_id = ? and employee_id = ?");
        sqlQuery.append("\n  and stamp_type_value = ?");
        sqlQuery.append("\n  and local_modified <> ");
        sqlQuery.append(-9);
        // Each bound compares the date alone first and the time only on the same date. Example
        // with code 0 from day D 08:00 to day D 17:00: a stamp on D at 12:00 passes both clauses,
        // one on D at 18:00 fails the second.
        switch(range.isConsistent()) {
            case 1:
                // intervallo invertito
                sqlQuery.append(
                    "\n  and ((stamp_date < ? or stamp_date = ? and stamp_time <= ?)"
                  + "\n   or  (stamp_date > ? or stamp_date = ? and stamp_time >= ?))");
                break;
            case 3:
                // previsto il solo controllo sulla data di inizio: intervallo sali-scendi
                sqlQuery.append("\n  and (stamp_date > ? or stamp_date = ? and stamp_time >= ?)");
                break;
            case 2:
                // previsto il solo controllo sulla data di fine: intervallo sali-scendi
                sqlQuery.append("\n  and (stamp_date < ? or stamp_date = ? and stamp_time <= ?)");
                break;
            case 0:
                sqlQuery.append(
                    "\n  and (stamp_date > ? or stamp_date = ? and stamp_time >= ?)"
                  + "\n  and (stamp_date < ? or stamp_date = ? and stamp_time <= ?)");
                break;
        }

        DbIteratorContainer queryPages = new DbIteratorContainer();
        queryPages.setQryString(sqlQuery.toString());


        DbQuery query = queryPages.getStmtIterate();
        int par = 0;
        query.setParameter(empIdent.getCompanyId(), par++);
        query.setParameter(empIdent.getEmpId(), par++);
        query.setParameter(StampType.Production.getAppCode(), par++);

        // This switch must bind values in the same order as the SQL switch above: each clause
        // takes date, date, time, and code 1 binds the end instant before the start because its
        // SQL lists the end clause first.
        switch(range.isConsistent()) {
            case 1:
                query.setParameter(range.getEndInstant().getDate(), par++);
                query.setParameter(range.getEndInstant().getDate(), par++);
                query.setParameter(range.getEndInstant().getTime().toDbField(),par++);

                query.setParameter(range.getStartInstant().getDate(), par++);
                query.setParameter(range.getStartInstant().getDate(), par++);
                query.setParameter(range.getStartInstant().getTime().toDbField(),par++);

                break;
            case 0:
                query.setParameter(range.getStartInstant().getDate(),par++);
                query.setParameter(range.getStartInstant().getDate(),par++);
                query.setParameter(range.getStartInstant().getTime().toDbField(),par++);
                // falls through to add the end instant
            case 2:
                query.setParameter(range.getEndInstant().getDate(),par++);
                query.setParameter(range.getEndInstant().getDate(),par++);
                query.setParameter(range.getEndInstant().getTime().toDbField(),par++);
                break;
            case 3:
                query.setParameter(range.getStartInstant().getDate(),par++);
                query.setParameter(range.getStartInstant().getDate(),par++);
                query.setParameter(range.getStartInstant().getTime().toDbField(),par++);
        }

        query.open(qServiceInfo);
        if(qServiceInfo.isAllOk())
            {
            HRStampData stamp = new HRStampData();
            while(true)
                {
                stamp = (HRStampData) stamp.iterateOnNew(queryPages, qServiceInfo);
                if(stamp == null)
                    break;
                if(!qServiceInfo.isAllOk())
                    break;

                resultList.add(stamp);
                }
            }
        query.close(qServiceInfo);
        return resultList;
    }

    /**
     * In-memory counterpart of getProductionStampsInRange: keeps stamps of the given employee that
     * are Production stamps and whose date/time the range contains, without the local_modified
     * filter.
     */
    public static List<HRStampData> getProductionStampsInRangeFromList(List<HRStampData> stampsList, IHREmpIdent empIdent, IHRDateTimeRange range)
        {
        List<HRStampData> resultList = new ArrayList<>();

        for(HRStampData hrStampData : stampsList)
            {
            if(hrStampData.getEmpIdent().equals(empIdent) && range.containsDateTime(hrStampData.getItemDateTime()) && hrStampData.hasProduction())
                resultList.add(hrStampData);
            }

        return resultList;
        }

    /**
     * Returns the latest Production stamp of the employee by date and then time, or null when the
     * select fails or reports an error.
     */
    public static HRStampData getLastProductionStamp(IHREmpIdent empIdent, errorInfo qServiceInfo)
        {
        HRStampData stamp = null;
        String sqlQry = getSelectStringSTATIC()
                + "\nwhere emp_company_id = ? and employee_id = ?"
                + "\n  and stamp_type_value = ?"
                + "\n  and local_modified <> -9"
                + "\norder by stamp_date desc, stamp_time desc"
                + "\nlimit 1";
        DbSelect dbQry = DbContext.get().createSelect();
        dbQry.setSqlString(sqlQry);

        int par = 0;
        dbQry.setParameter(empIdent.getCompanyId(), par++);
        dbQry.setParameter(empIdent.getEmpId(), par++);
        dbQry.setParameter(StampType.Production.getAppCode(), par++);

        if(dbQry.select(qServiceInfo) && qServiceInfo.isAllOk())
            {
            stamp = new HRStampData();
            stamp.emptyValues();
            stamp.getDbValues(dbQry);
            }
        dbQry.close(qServiceInfo);
        return stamp;
        }
    //----------------------------------------------------------------------------------------------


    public static final String SQL_COUNT = "select count(*) as nr from " + getTableNameSTATIC() + " where stamp_type_value = ? and local_modified > 0 and user_id = (select user_id from users where user_name = ?)";

    /**
     * Counts stamps of the type with local_modified above 0 for the user whose name matches in the
     * users table; returns -1 when the query fails.
     */
    public static int countPendingRecords(StampType stype, String loggedUserName, @NonNull errorInfo errs)
        {
        int nr = -1;
        DbSelect dsSel = DbSelector.get().createSelect();
        dsSel.setSqlString(SQL_COUNT);
        dsSel.setParameter(stype.getAppCode(), 0);
        dsSel.setParameter(loggedUserName, 1);

        dsSel.select(errs);
        if (errs.isAllOk())
            nr = dsSel.getValue(0, -1);
        dsSel.close(errs);
        return nr;
        }



    /**
     * Summarises the user's Production stamps with the Start operation in the date range into a
     * flat list: a header item per managed entity whenever the entity values change, followed by
     * an item per distinct display name. The select returns DISPLAY_NAME, one prod_ent column per
     * managed entity, then one DESC column per entity; with entities of types 3 and 5 that is
     * DISPLAY_NAME, prod_ent_3, prod_ent_5, DESC_3, DESC_5.
     */
    public static List<HRStampsEntityEmployee> listActivitySummary(IHRUserIdent user, IHRDateRange range,
                                                                   HREntitiesMgr gtlMgr, IHRTimesheet.EntityViewFormat format, @NonNull errorInfo ServiceInfo)
        {
        List<HRStampsEntityEmployee> resultList = new ArrayList<>();


        // The display name prefers the subject's name and surname and falls back to the temporary
        // ones stored on the stamp; distinct collapses repeated name and entity combinations.
        String qry = "select distinct coalesce(b.name,a.temp_name) || ' ' || coalesce(b.surname,a.temp_surname) as DISPLAY_NAME\n";
        for (HREntitiesMgr.EntityItem entity : gtlMgr.getEntities())
            {
            qry += ("," + "a.prod_ent_" + entity.getType().getHRcode());
            }
        for (HREntitiesMgr.EntityItem entity : gtlMgr.getEntities())
            {
            // Each description subquery takes the first entities row with the entity type and
            // value, for either the stamp's employee company or the fixed company code in the
            // query.
            qry += "\n"
                    + ",( select e.entity_description\n"
                    + "   from entities e\n"
                    + "   where ( e.company_id = a.emp_company_id or e.company_id = '000000' )\n"
                    + "   and e.entity_type_id = " + entity.getType().getHRcode() + "\n"
                    + "   and e.entity_value = " + "a.prod_ent_" + entity.getType().getHRcode() + "\n"
                    + "   and e.is_gtl = 1\n"
                    + "   limit 1\n"
                    + " ) as DESC_" + entity.getType().getHRcode()
            ;
            }
        // Rows with negative local_modified are left out; stamp_type_value is fixed by the filter,
        // so the effective ordering comes from the entity columns and the name appended below.
        qry += "\n"
                + "from " + getTableNameSTATIC() + " a" + "\n"
                + "left join subjects b on b.company_id = a.sbj_company_id and b.subject_id = a.subject_id" + "\n"
                + "where a.user_id = ?"
                + "  and a.stamp_type_value = ?"
                + "  and a.prod_operation_value = ?"
                + "  and a.stamp_date between ? and ?"
                + "  and a.local_modified >= 0"
                + "\n"
                + "order by a.stamp_type_value"
        ;
        // Sorting by the entity columns keeps rows with equal entities together, which the header
        // grouping in the read loop relies on.
        for (HREntitiesMgr.EntityItem entity : gtlMgr.getEntities())
            {
            qry += "," + "prod_ent_" + entity.getType().getHRcode();
            }
        qry += "," + "DISPLAY_NAME";

        DbIteratorContainer iterator = new DbIteratorContainer();
        iterator.setQryString(qry);

        DbQuery query = iterator.getStmtIterate();
        int i = 0;
        query.setParameter(user.getUserId(), i++);
        query.setParameter(StampType.Production.getAppCode(), i++);
        query.setParameter(StampOperation.Start.getHRcode(), i++);
        query.setParameter(range.getStartDate(), i++);
        query.setParameter(range.getEndDate(), i++);

        List<String> prevEntitiesVal = null;

        query.open(ServiceInfo);
        // Reading stops at the first row that is not Ready or at the first error; values are read
        // by position in the select order.
        while (query.ReadNext(ServiceInfo) == DbQuery.QueryStatus.Ready && ServiceInfo.isAllOk())
            {
            i = 0;
            // DISPLAY_NAME
            String employee = query.getValue(i++, "");
            if (employee == null)
                employee = "";
            // prod_ent_xx
            List<String> entities_val = new ArrayList<>();
            for (int idx = 0; idx < gtlMgr.getEntityCount(); idx++)
                {
                String val = query.getValue(i++, "");
                if (val == null)
                    val = "";
                entities_val.add(val);
                }
            // DESC_xx
            List<String> entities_desc = new ArrayList<>();
            for (int idx = 0; idx < gtlMgr.getEntityCount(); idx++)
                {
                String desc = query.getValue(i++, "");
                if (desc == null)
                    desc = "";
                entities_desc.add(desc);
                }
            // Entities differ from the previous EMPLOYEE (or first row)
            boolean bNewEntities = true;
            // Example: rows (A, X, emp1), (A, X, emp2), (A, Y, emp3) give headers A and X, then
            // emp1 and emp2, then headers A and Y, then emp3. The first row always gets headers.
            if (prevEntitiesVal != null)
                {
                bNewEntities = false;
                for (int idx = 0; idx < gtlMgr.getEntityCount(); idx++)
                    {
                    if (!StringUtilities.Equal(entities_val.get(idx), (prevEntitiesVal.get(idx))))
                        {
                        bNewEntities = true;
                        break;
                        }
                    }
                }
            if (bNewEntities)
                {
                // Entity header items
                for (int idx = 0; idx < gtlMgr.getEntityCount(); idx++)
                    {
                    // Header items carry 1000 and the entity index, with the description formatted
                    // by HREntityIdent.getDescription and the manager's caption; the employee item
                    // that follows carries 2, the entity count and an empty caption.
                    String entity_desc = HREntityIdent.getDescription(format, entities_val.get(idx), entities_desc.get(idx));

                    resultList.add(
                            new HRStampsEntityEmployee(
                                    1000, idx,
                                    entity_desc,
                                    gtlMgr.getEntities().get(idx).getCaption()));
                    }
                }
            // Employee item
            resultList.add(new HRStampsEntityEmployee(2, gtlMgr.getEntityCount(), employee, ""));

            // The current values become the reference for the next row.
            prevEntitiesVal = entities_val;
            }

        query.close(ServiceInfo);
        return resultList;
        }


    //---------------------------------------------------------------------------------------------
    // Data provider methods
    //---------------------------------------------------------------------------------------------

    @Override
    public IHRStamp_Production getProduction()
        {
        // Each provider returns this object, so these views share all state with the record.
        return this;
        }

    @Override
    public IHRStamp_Attendance getAttendance()
        {
        return this;
        }

    @Override
    public IHRStamp_SendInfo getSendInfo()
        {
        return this;
        }

    @Override
    public StatusInfoViewDataProvider getSendStatusInfo()
        {
        return this;
        }

    @Override
    public boolean hasSendInfo()
        {
        // Every stamp reports send info, whatever its status.
        return true;
        }
    }
