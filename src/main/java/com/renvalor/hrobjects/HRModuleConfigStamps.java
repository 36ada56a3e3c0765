/*
 * Holds the configuration shared by stamp modules, which record attendance and production stamps.
 * It answers geofence and NFC position checks, decodes NFC UIDs, and builds the download units and
 * load tasks that a module needs. loadConfig fills three structures in order: employee_geofences,
 * then systems with system_nfc_read_strategies, then employee_configs_erm. It returns at the first
 * failure reported in status, so later structures may keep earlier values or stay null. Position
 * lookups read the selected employee's geofences, first for that employee's company id and then
 * for "000000". Most feature flags return false here, so subclasses override them to turn features
 * on.
 */
package com.renvalor.hrobjects;

import android.location.Location;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.badge.Badge;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmployee;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntitiesTupleContainer;
import com.renvalor.hrinterfaces.IHRIdTag;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrinterfaces.IHRStampsTimeReliabilityChecker;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrinterfaces.IHRUser;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.ERM.HREmployeeConfigERM;
import com.renvalor.hrobjects.ERM.HREmployeeGeoFence;
import com.renvalor.hrobjects.ERM.HRSystem;
import com.renvalor.hrobjects.ERM.HRToken;
import com.renvalor.hrobjects.GTL.HREntitiesIdTag;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HRStampsEntityEmployee;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.apps.HR_StampsMultiLoadTask_SE;
import com.renvalor.hrobjects.asynctasks.apps.HR_StampsSingleEmpLoadTask_SE;
import com.renvalor.hrobjects.asynctasks.apps.HR_StampsSingleSubjectLoadTask_SE;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetStampsHistory;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetStampsToday;
import com.renvalor.hrobjects.downloadws.units.GTL.DownloadUnitReasonsGTL_TSH;
import com.renvalor.hrobjects.downloadws.units.GTL.EntitiesDownloadUnitGTL;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class HRModuleConfigStamps extends HRModuleConfig {

    /**
     * Replaced with a new HRStampsTimeReliabilityChecker on every initialize call, so
     * getTimeReliabilityChecker returns null until initialize has run.
     */
    protected IHRStampsTimeReliabilityChecker stamps_time_reliability_checker;
    // modalità di lettura UID dei badge NFC
    public static final int NFC_READ_BEHAVIOUR_DISABLED = 0;
    /**
     * Read modes passed to decodeUID; mode 0 turns decoding off, and decodeUID then returns null.
     */
    public static final int NFC_READ_BEHAVIOUR_UID_RAW = 1;
    public static final int NFC_READ_BEHAVIOUR_UID_DECIMAL_AXESSTMC = 2;

    /**
     * Marker with source retention, used to tag int parameters and returns that hold
     * NFC_READ_BEHAVIOUR_ values; it is gone after compilation and checks nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NfcReadBehaviour {}

    // controllo appartenenza al geofence
    public static final int CHECK_BEHAVIOUR_DISABLED = 0;
    /**
     * Both PERMISSIVE and MANDATORY turn position validation on; only MANDATORY makes the
     * hasMandatory... methods return true.
     */
    public static final int CHECK_BEHAVIOUR_PERMISSIVE = 1;
    public static final int CHECK_BEHAVIOUR_MANDATORY = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckBehaviour {}

    /**
     * The base class disables the time check, so hasMandatoryDateTimeValidation is false unless a
     * subclass overrides this method.
     */
    protected int getTimeCheckBehaviour(IHREmpIdent emp_ident) { return CHECK_BEHAVIOUR_DISABLED; }
    public boolean hasDateTimeValidation() { return true; }
    /**
     * Evaluated for the selected employee, not the logged person.
     */
    public boolean hasMandatoryDateTimeValidation() { return getTimeCheckBehaviour(getSelectedEmpIdent()) == CHECK_BEHAVIOUR_MANDATORY; }

    @CheckBehaviour
    protected int getGeofenceCheckBehaviour(IHREmpIdent emp_ident) {
        // A multi-stamp module never checks geofences, whatever the employee's ERM config says.
        if (isMultiStampModule()) {
            return CHECK_BEHAVIOUR_DISABLED;
        }
        HREmployeeConfigERM employee_config_erm = getEmployeeConfigERM(emp_ident);
        // An employee with no ERM record found in loadConfig falls back to DISABLED.
        return employee_config_erm != null ? employee_config_erm.getGeofenceCheckBehaviour() : CHECK_BEHAVIOUR_DISABLED;
    }
    protected boolean hasGeofenceWarningMessage(IHREmpIdent emp_ident) { return false; }

    public boolean hasPositionValidationNfcTag() {
        // Both conditions must hold, an NFC read mode and a geofence check that is not DISABLED;
        // with the base getGeofenceNfcReadBehaviour this is always false.
        return getGeofenceNfcReadBehaviour(getSelectedEmpIdent()) != NFC_READ_BEHAVIOUR_DISABLED &&
                getGeofenceCheckBehaviour(getSelectedEmpIdent()) != CHECK_BEHAVIOUR_DISABLED;
    }

    public boolean hasPositionValidationGeoPoint() {
        // Holds for the two enabling levels, so it is false for DISABLED or for any other int the
        // ERM config might return.
        return getGeofenceCheckBehaviour(getSelectedEmpIdent()) == CHECK_BEHAVIOUR_PERMISSIVE || getGeofenceCheckBehaviour(getSelectedEmpIdent()) == CHECK_BEHAVIOUR_MANDATORY;
    }

    public boolean hasMandatoryPositionValidationWarning()
    {
        // The base hasGeofenceWarningMessage returns false, so this stays false until a subclass
        // overrides it.
        return getGeofenceCheckBehaviour(getSelectedEmpIdent()) == CHECK_BEHAVIOUR_MANDATORY && hasGeofenceWarningMessage(getSelectedEmpIdent());
    }

    /**
     * Geofences for each valid employee, keyed by emp ident and rebuilt from scratch in
     * loadConfig; a key with no entry makes both private getPositionFor methods return null.
     */
    protected HashMap<IHREmpIdent, List<HREmployeeGeoFence>> employee_geofences;
    /**
     * Result of resolveGeofenceNfc. The constructor is private, so only the enclosing class
     * creates it and writes its fields directly.
     */
    public static class ResolvedGeofenceNfc
    {
        private String decodedTag = null;
        private IHRStamp_Position positionResolved = null;

        private ResolvedGeofenceNfc()
        {}

        public String getDecodedTag() { return decodedTag; }
        public IHRStamp_Position getPositionResolved() { return positionResolved; }

        public boolean isTagDecoded()
        {
            // A null or empty tag counts as not decoded, which covers every case where decodeUID
            // returns null.
            return !StringUtilities.isEmpty(decodedTag);
        }
    }

    /**
     * Systems keyed by system id, recreated only when HRSystem.getSystemList reports no error.
     */
    protected HashMap<String, HRSystem> systems;
    /**
     * Pairs an NFC read mode with the token type it came from, so that a HashSet keeps one entry
     * for each distinct pair.
     */
    public static class SystemNfcReadStrategy
    {
        int behaviour;
        IHRIdTag.TokenType token_type;

        public SystemNfcReadStrategy(int behaviour, IHRIdTag.TokenType token_type)
        {
            this.behaviour = behaviour;
            this.token_type = token_type;
        }

        public int getNfcReadBehaviour() { return behaviour; }
        public IHRIdTag.TokenType getTokenType() { return token_type; }

        public String toString()
        {
            List<String> elements = new ArrayList<>();
            elements.add(String.valueOf(behaviour));
            // Joins the mode and the token type's app code with "/", so mode 2 gives "2/" followed
            // by that app code.
            elements.add(String.valueOf(token_type.getAppCode()));
            return StringUtilities.join("/", elements);
        }

        public boolean equals(Object other) {
            if (other instanceof SystemNfcReadStrategy) {
                SystemNfcReadStrategy other_strategy = (SystemNfcReadStrategy)other;
                // Token types are enum constants, as the switch in getPersonTokenNfcReadBehaviour
                // shows, so comparing them by identity is enough.
                return other_strategy.behaviour == behaviour && other_strategy.token_type == token_type;
            } else {
                return false;
            }
        }
        /**
         * Derived from toString, so two equal strategies (same mode, same enum constant) build the
         * same string and hash alike, which keeps the HashSet contract.
         */
        public int hashCode() { return toString().hashCode(); }
    }
    /**
     * Filled in loadConfig with one entry per distinct mode and token type pair among systems
     * whose token usage can be read by NFC.
     */
    protected HashSet<SystemNfcReadStrategy> system_nfc_read_strategies;

    @NfcReadBehaviour
    public static int getPersonTokenNfcReadBehaviour(IHRIdTag.TokenType token_type) {
        // Only the two NFC token types map to a read mode; every other type returns DISABLED, and
        // loadConfig then adds no strategy for that system.
        switch (token_type) {
            case NFC:
                return NFC_READ_BEHAVIOUR_UID_RAW;
            case NFC_decimal_axesstmc:
                return NFC_READ_BEHAVIOUR_UID_DECIMAL_AXESSTMC;
            default:
                return NFC_READ_BEHAVIOUR_DISABLED;
        }
    }

    /**
     * The base class returns DISABLED, so resolveGeofenceNfc reports every tag as invalid until a
     * subclass overrides this method.
     */
    @NfcReadBehaviour
    public int getGeofenceNfcReadBehaviour(IHREmpIdent emp_ident) { return NFC_READ_BEHAVIOUR_DISABLED; }
    /**
     * Turns a raw UID read from a tag into the form used for geofence matching, or returns null
     * when the mode is off, unknown or decoding fails.
     */
    public String decodeUID(String raw_uid, @NfcReadBehaviour int nfc_read_behaviour) {
        switch (nfc_read_behaviour) {
            case NFC_READ_BEHAVIOUR_DISABLED:
                return null;
            case NFC_READ_BEHAVIOUR_UID_RAW:
                // Raw mode only trims and upper-cases, so " 04a1b2 " becomes "04A1B2"; the value
                // must not be null.
                return raw_uid.trim().toUpperCase();
            case NFC_READ_BEHAVIOUR_UID_DECIMAL_AXESSTMC:
                try {
                    // Decodes with Badge.decodeUID, passing 1 as its second argument, then
                    // normalizes the result to 15 through HRMasterDB.normalize. Any exception is
                    // logged and turned into null, so callers see a failed decode instead of a
                    // crash.
                    return HRvalues.HRMasterDB.normalize(Badge.decodeUID(raw_uid, 1), 15);
                } catch (Exception ex) {
                    Logger.Log(ex);
                    return null;
                }
        }

        // Reached for any mode value other than the three constants.
        return null;
    }

    public static final String[] SINGLE_STAMPS_MODULES = {"AP400", "AP010", "AP012"};
    public static final String[] MULTI_STAMPS_MODULES = {"AP401", "AP011"};
    /**
     * Scans the codes in array order and stops at the first module that exists and is available.
     * If that module is not enabled or has no config, the method returns null without trying later
     * codes. For example, when AP400 is available but disabled, AP010 is never checked.
     */
    public static HRModuleConfigStamps resolveModule(boolean multi_stamps) {
        for (String module_code : (multi_stamps?MULTI_STAMPS_MODULES:SINGLE_STAMPS_MODULES)) {
            IModule module = AppConfiguration.getModel().getModule(module_code);
            if (module != null && module.isAvailable()) {
                if (module.isEnabled() && module.hasConfig() && module.getModuleConfig() != null) {
                    // The cast throws ClassCastException if the module's config is not an
                    // HRModuleConfigStamps.
                    return (HRModuleConfigStamps) module.getModuleConfig();
                }
                break;
            }
        }
        return null;
    }

    /**
     * Holds only employees whose ERM record getByPrimaryKey actually found; getEmployeeConfigERM
     * returns null for the others.
     */
    protected HashMap<IHREmpIdent, HREmployeeConfigERM> employee_configs_erm;
    /**
     * True when any of the three multi-stamp flavours is on; all three are false in the base
     * class.
     */
    public boolean hasMultiStamps() { return hasMultiStampClassic() || hasMultiStampQuick() || hasMultiStampAttendance(); }
    public boolean hasMultiStampClassic() { return false; }
    /**
     * Compares getCode against four codes, so AP012 and AP405 cannot add stamps.
     */
    public boolean canAddStamp() { return
            StringUtilities.Equal(module.getCode(), "AP010") ||
            StringUtilities.Equal(module.getCode(), "AP011") ||
            StringUtilities.Equal(module.getCode(), "AP400") ||
            StringUtilities.Equal(module.getCode(), "AP401"); }
    public boolean hasMultiStampQuick() { return false; }
    public boolean hasMultiStampAttendance() { return false;}
    public boolean hasHideStampsReview() { return false; }
    public boolean hasDetailEmployeesStampsReview(){ return false; }
    public boolean hasEntitiesEmployeesStampsReview(){ return false; }
    public boolean allowMultiQrCode() { return false; }

    public boolean isMultiStampManager() { return false; }
    /**
     * Used by getGeofenceCheckBehaviour to turn geofence checks off for these modules.
     */
    public boolean isMultiStampModule() { return StringUtilities.Equal(module.getModuleCode(), "AP401") || StringUtilities.Equal(module.getCode(), "AP011"); }

    /**
     * Production and attendance feature flags, all false in the base class. getMixed...LoadTask
     * reads hasProductionStart/End/GenericEnd and hasAttendanceEnter/Exit to choose stamp types.
     */
    public boolean allowProductionGenericEndAttendance() { return false; }
    public boolean canChangeProductionGenericEndAttendance() { return false; }
    public boolean getPresetProductionGenericEndAttendance() { return false; }
    public boolean hasProductionGenericEnd() { return false; }
    public boolean canChangeProductionStartAttendance() { return false; }
    public boolean canChangeProductionEndAttendance() { return false; }
    public boolean allowProductionStartAttendance() { return false; }
    public boolean allowProductionEndAttendance() { return false; }
    public boolean getPresetProductionStartAttendance() { return false; }
    public boolean getPresetProductionEndAttendance() { return false; }
    public boolean hasProductionStart() { return false; }
    public boolean hasProductionEnd() { return false; }
    public boolean hasAttendanceEnter() { return false; }
    public boolean hasAttendanceExit() { return false; }
    public boolean allowProductionUnknownNfc() { return false; }
    public boolean checkProductionStampEnterAfterExit() { return false; }
    public boolean checkProductionStampExitAfterEnter() { return false; }

    public boolean hasProductionQtyWorked() { return false; }
    public boolean hasProductionQtyDiscarded() { return false; }
    public boolean hasProductionNotes() { return false; }
    public boolean hasProductionNotesStart() { return false; }
    public boolean hasProductionNotesEnd() { return false; }
    public boolean hasProductionNotesGenericEnd() { return false; }

    public boolean shouldProductionEndFillEntities() { return false; }
    /**
     * Factory hooks for entity tuples return null here, just as hasGTLEntities is false and
     * getEntitiesManager is null, so entity support is off until a subclass overrides them.
     */
    public IHREntitiesTuple factoryEntitiesTuple(IHREntitiesTupleContainer multifactory) { return null; }
    public IHREntitiesTuple factoryEntitiesTuple(IHRDate date_order) { return null; }
    public boolean hasGTLEntities() { return false; }
    public HREntitiesMgr getEntitiesManager() { return null; }
    public IHRInterval getProductionToleranceDuration()
    {
        return null;
    }
    public boolean allowProductionEntitiesOnlyByQrCode() { return false; }


    public IHRPersonInfo resolvePersonToken(String token, IHRDateTime date_time, errorInfo status) { return null; }
    /**
     * Among the selected employee's geofences for the given company that contain the point,
     * returns the one whose center is nearest by haversine distance. If fences A at 120 m and B at
     * 40 m both contain the point, B is returned. An inconsistent point, or no geofence list,
     * gives null.
     */
    protected IHRStamp_Position getPositionFor(IGeoPoint geopoint, String company_id)
    {
        if (geopoint.isConsistent() && employee_geofences.get(getSelectedEmpIdent()) != null) {

            IHRStamp_Position ret_val = null;
            double distance = 0;

            for (HREmployeeGeoFence empgf : employee_geofences.get(getSelectedEmpIdent())) {
                if(StringUtilities.Equal(empgf.getGeofenceCompanyId(), company_id)){
                    if (empgf.hasGeoFence()) {
                        if (empgf.getGeoFence().isValidFor(geopoint)) {
                            double empgf_distance = geopoint.getHaversineDistance(empgf.getGeoFence().getCenter(), true);
                            // The ret_val null test makes the first match set distance, so the
                            // starting 0 never blocks it. The strict comparison keeps the earlier
                            // fence when two are at the same distance.
                            if (ret_val == null || empgf_distance < distance) {
                                ret_val = empgf;
                                distance = empgf_distance;
                            }
                        }
                    }
                }
            }
            return ret_val;
        } else {
            return null;
        }
    }
    protected IHRStamp_Position getPositionFor(String nfc_uid_value, String company_id)
    {
        if (!StringUtilities.isEmpty(nfc_uid_value) && employee_geofences.get(getSelectedEmpIdent()) != null) {

            IHRStamp_Position ret_val = null;
            // Counts how many of the company's geofences accept the UID; ret_val ends as the last
            // match and stays null when there are none.
            int nfc_tag_count = 0;

            for (HREmployeeGeoFence empgf : employee_geofences.get(getSelectedEmpIdent())) {
                if(StringUtilities.Equal(empgf.getGeofenceCompanyId(), company_id)) {
                    if (empgf.isValidFor(nfc_uid_value)) {
                        nfc_tag_count++;
                        ret_val = empgf;
                    }
                }
            }

            // un tag associato a più geofence non è considerato valido
            return (nfc_tag_count <= 1?ret_val:null);
        } else {
            return null;
        }
    }
    public IHRStamp_Position getPositionFor(IGeoPoint geopoint) {
        // Company-specific fences are tried first, and the "000000" set only when none matches;
        // getSelectedEmpIdent must not be null.
        IHRStamp_Position ret_val = getPositionFor(geopoint, getSelectedEmpIdent().getCompanyId());
        if (ret_val == null) {
            ret_val = getPositionFor(geopoint,"000000");
        }
        return ret_val;
    }
    public IHRStamp_Position getPositionFor(String nfc_tag) {
        // A tag that matches more than one fence of the employee's company gives null there, so
        // the lookup then falls through to the "000000" set.
        IHRStamp_Position ret_val = getPositionFor(nfc_tag, getSelectedEmpIdent().getCompanyId());
        if (ret_val == null) {
            ret_val = getPositionFor(nfc_tag, "000000");
        }
        return ret_val;
    }
    /**
     * The read mode comes from the logged person's employee, while getPositionFor and
     * hasPositionValidationNfcTag use the selected employee. Errors are added to status, and the
     * result is always returned, even with no tag or no position.
     */
    public ResolvedGeofenceNfc resolveGeofenceNfc(String nfc_tag, errorInfo status) {
        ResolvedGeofenceNfc ret_val = new ResolvedGeofenceNfc();

        ret_val.decodedTag = decodeUID(nfc_tag, getGeofenceNfcReadBehaviour(getLoggedPersonInfo().getEmpInfo().getEmpIdent()));
        if (!ret_val.isTagDecoded()) {
            // When decoding fails, positionResolved stays null and the error message quotes the
            // raw tag as read.
            status.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.invalid_nfc_uid_with_args, nfc_tag));
        } else {
            ret_val.positionResolved = getPositionFor(ret_val.decodedTag);
            // A missing position is an error only when NFC position validation is on; otherwise
            // the caller gets a decoded tag, a null position and no error.
            if (hasPositionValidationNfcTag()) {
                if (ret_val.positionResolved == null) {
                    status.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.not_exist_nfc_uid_with_args, nfc_tag));
                }
            }
        }
        return ret_val;
    }

    @Override
    public void initialize(IHRUser user, IHRSubject subject, List<? extends IHREmployee> employees, errorInfo status) {
        // The superclass setup runs first, and the checker is created after it.
        super.initialize(user, subject, employees, status);

        // Make sure stamps_time_reliability_checker is always initialized
        stamps_time_reliability_checker = new HRStampsTimeReliabilityChecker();
    }

    /**
     * Each step rebuilds its own map and returns as soon as status reports an error. Maps for
     * steps that were not reached keep their previous contents, or stay null on a first load.
     */
    @Override
    protected void loadConfig(errorInfo status) {
        // geopoint positions
        employee_geofences = new HashMap<>();
        if (hasValidEmployees()) {
            for (IHREmployee emp : getValidEmployees()) {
                List<HREmployeeGeoFence> empgfs = HREmployeeGeoFence.list(emp.getEmpIdent(), status);
                // On a failure, employee_geofences keeps the entries already added for earlier
                // employees.
                if (status.isAllOk()) {
                    employee_geofences.put(emp.getEmpIdent(), empgfs);
                } else {
                    return;
                }
            }
        }

        // systems
        List<HRSystem> systems_list = HRSystem.getSystemList(status);
        if (status.isAllOk()) {
            // Both collections are recreated only after a successful system list, so they always
            // describe the same list.
            systems = new HashMap<>();
            system_nfc_read_strategies = new HashSet<>();
            for (HRSystem system : systems_list) {
                systems.put(system.getSystemId(), system);

                int nfc_read_strategy_behaviour = getPersonTokenNfcReadBehaviour(system.getTokenUsage());
                // Systems whose token usage cannot be read by NFC add nothing, and repeated pairs
                // collapse through SystemNfcReadStrategy's equals and hashCode.
                if (nfc_read_strategy_behaviour != NFC_READ_BEHAVIOUR_DISABLED) {
                    system_nfc_read_strategies.add(new SystemNfcReadStrategy(nfc_read_strategy_behaviour, system.getTokenUsage()));
                }
            }
        } else {
            return;
        }

        // employees config erm
        employee_configs_erm = new HashMap<>();
        if (hasValidEmployees()) {
            for (IHREmployee emp : getValidEmployees()) {
                HREmployeeConfigERM employee_config_erm = new HREmployeeConfigERM();
                // The object is cleared and then given the emp ident that getByPrimaryKey looks
                // up, so values from an earlier use cannot leak in.
                employee_config_erm.emptyValues();
                employee_config_erm.setEmpIdent(emp.getEmpIdent());
                boolean found = employee_config_erm.getByPrimaryKey(status);
                if (status.isAllOk()) {
                    // A record that is not found is not an error; the employee simply gets no
                    // entry, which disables geofence checks for that employee.
                    if (found) {
                        employee_configs_erm.put(emp.getEmpIdent(), employee_config_erm);
                    }
                } else {
                    return;
                }
            }
        } else {
            return;
        }
    }

    public HREmployeeConfigERM getEmployeeConfigERM(IHREmpIdent emp_ident) {
        // Returns null when the employee has no entry; it needs employee_configs_erm to have been
        // built by loadConfig.
        if (employee_configs_erm.containsKey(emp_ident)) { return employee_configs_erm.get(emp_ident); }
        return null;
    }

    /**
     * A one-day range for today, used as the "stamps today" download window.
     */
    public IHRDateRange getTodayDownloadRange() {
        return HRDate.today().toOneDayRange();
        }

    public static IHRDateRange getHistoryDownloadRange() {
        // Runs from day one of last month to the last day of this month, so with these base ranges
        // it always covers today's range.
        return new HRDateRange(HRDate.today().getFirstDayOfMonth().addMonths(-1), HRDate.today().getLastDayOfMonth());
    }

    public IHRDateRange getDashboardViewRange(){
        return HRDate.today().toOneDayRange();
    }

    public IHRDateRange getReviewViewRange(){
        // Starts like the history range but ends today, not at the end of the month.
        return new HRDateRange(HRDate.today().getFirstDayOfMonth().addMonths(-1), HRDate.today());
    }

    @Deprecated
    public IHRDateRange getEntitiesDownloadRange() {
        return HRDate.today().toMonthRange();
    }

    /**
     * Class names of the two stamp download units, then the table names of the entity, tag,
     * reason, system and token objects.
     */
    public static List<String> getAllTargetingObjects() {
        List<String> targeting_objects = new ArrayList<>();

        targeting_objects.add(HRduERMGetStampsToday.class.getName());
        targeting_objects.add(HRduERMGetStampsHistory.class.getName());
        targeting_objects.add(HREntitiesIdTag.getTableNameSTATIC());
        targeting_objects.add(HREntity.getTableNameSTATIC());
        targeting_objects.add(HREmployeeReason.getTableNameSTATIC());
        targeting_objects.add(HRSystem.getTableNameSTATIC());
        targeting_objects.add(HRToken.getTableNameSTATIC());
        return targeting_objects;
    }

    public final List<IDownloadUnit> getAllViewStampsDownloadUnits(boolean blocking, boolean ignore_cache) {
        List<IDownloadUnit> units = new ArrayList<>();

        IHRDateRange today_range = getTodayDownloadRange();
        IHRDateRange history_range = getHistoryDownloadRange();

        // When not blocking, only today's unit is built. When blocking, today's unit is added only
        // if the cache is not ignored and history covers today. So blocking with ignore_cache
        // gives only the history unit, blocking without it gives both, and not blocking gives only
        // today.
        boolean download_today = (!blocking || ( !ignore_cache && history_range.containsRange(today_range) ));

        // Only AP010 and AP012 produce units here; any other module code gets an empty list.
        switch (module.getModuleCode()) {
            case "AP010":
            case "AP012":
                // stamps today
                if (download_today) {
                    units.add(new HRduERMGetStampsToday(today_range).setIgnoreCache(ignore_cache));
                }
                // stamps history
                if (blocking) {
                    units.add(new HRduERMGetStampsHistory(history_range).setIgnoreCache(ignore_cache));
                }
                break;
        }

        return units;
    }

    public final List<IDownloadUnit> getUserConfigDownloadUnits(IHRDateRange user_config_range, boolean ignore_cache) {
        List<IDownloadUnit> units = new ArrayList<>();

        // only for gtl modules
        switch (module.getModuleCode()) {
            // These three codes each get an entities unit for the logged person's employee over
            // the given range.
            case "AP400":
            case "AP401":
            case "AP405":
                // user config for gtl modules → entities
                units.add(new EntitiesDownloadUnitGTL(getLoggedPersonInfo().getEmpInfo().getEmpIdent(), module, user_config_range).setIgnoreCache(ignore_cache));
                break;
        }

        // only for module AP405
        switch (module.getModuleCode()) {
            // AP405 also gets a reasons unit, so its list holds the entities unit first and the
            // reasons unit second.
            case "AP405":
                // user config for gtl → reasons
                units.add(new DownloadUnitReasonsGTL_TSH(user_config_range, getLoggedPersonInfo().getEmpInfo().getEmpIdent()).setIgnoreCache(ignore_cache));
                break;
        }

        return units;
    }

    /**
     * Restituisce l'oggetto che permette di caricare (asincronicamente) gli stamps di tipo Production
     * per un singolo employee (nell'intervallo passato come parametro)
     * @param emp_ident Employee identifier
     * @param dates_range Dates range
     * @return Task
     */
    public HR_StampsSingleEmpLoadTask_SE getProductionStampsSingleEmpLoadTask(IHREmpIdent emp_ident, IHRDateRange dates_range) {
        return new HR_StampsSingleEmpLoadTask_SE(this, Collections.singletonList(IHRStamp.StampType.Production), emp_ident, dates_range);
    }

    /**
     * Restituisce l'oggetto che permette di caricare (asincronicamente) gli stamps di tipo Attendance
     * per un singolo employee (nell'intervallo passato come parametro)
     * @param emp_ident Employee identifier
     * @param dates_range Dates range
     * @return Task
     */
    public HR_StampsSingleEmpLoadTask_SE getAttendanceStampsSingleEmpLoadTask(IHREmpIdent emp_ident, IHRDateRange dates_range) {
        return new HR_StampsSingleEmpLoadTask_SE(this, Collections.singletonList(IHRStamp.StampType.Attendance), emp_ident, dates_range);
    }

    /**
     * Restituisce l'oggetto che permette di caricare (asincronicamente) gli stamps di tipo Production e Attendance
     * per un singolo employee (nell'intervallo passato come parametro)
     * @param emp_ident Employee identifier
     * @param dates_range Dates range
     * @return Task
     */
    public HR_StampsSingleEmpLoadTask_SE getMixedStampsSingleEmpLoadTask(IHREmpIdent emp_ident, IHRDateRange dates_range) {
        List<IHRStamp.StampType> stamp_types = new ArrayList<>();

        // The stamp types come from the feature flags; with every flag false, as in the base
        // class, the task gets an empty type list.
        if (hasProductionStart() || hasProductionEnd() || hasProductionGenericEnd()) {
            stamp_types.add(IHRStamp.StampType.Production);
        }
        if (hasAttendanceEnter() || hasAttendanceExit()) {
            stamp_types.add(IHRStamp.StampType.Attendance);
        }

        return new HR_StampsSingleEmpLoadTask_SE(this, stamp_types, emp_ident, dates_range);
    }


    /**
     * Restituisce l'oggetto che permette di caricare (asincronicamente) gli stamps di tipo Production
     * per un singolo subject (nell'intervallo passato come parametro)
     * @param sbj_ident Subject identifier
     * @param dates_range Dates range
     * @return Task
     */
    public HR_StampsSingleSubjectLoadTask_SE getProductionStampsSingleSubjectLoadTask(IHRSbjIdent sbj_ident, IHRDateRange dates_range) {
        return new HR_StampsSingleSubjectLoadTask_SE(this, Collections.singletonList(IHRStamp.StampType.Production), sbj_ident, dates_range);
    }
    /**
     * Restituisce l'oggetto che permette di caricare (asincronicamente) gli stamps di tipo Attendance
     * per un singolo subject (nell'intervallo passato come parametro)
     * @param sbj_ident Subject identifier
     * @param dates_range Dates range
     * @return Task
     */
    public HR_StampsSingleSubjectLoadTask_SE getAttendanceStampsSingleSubjectLoadTask(IHRSbjIdent sbj_ident, IHRDateRange dates_range) {
        return new HR_StampsSingleSubjectLoadTask_SE(this, Collections.singletonList(IHRStamp.StampType.Attendance), sbj_ident, dates_range);
    }



    /**
     * Restituisce l'oggetto che permette di caricare (asincronicamente) gli stamps di tipo Production
     * (nell'intervallo passato come parametro)
     * @param manager_ident identificatore del manager
     * @param selected_date intervallo di riferimento
     * @return Task
     */
    public HR_StampsMultiLoadTask_SE getProductionStampsMultiLoadTask(int manager_ident, IHRDateRange selected_date) {
        return new HR_StampsMultiLoadTask_SE(this, Collections.singletonList(IHRStamp.StampType.Production), manager_ident, selected_date);
    }

    /**
     * Restituisce l'oggetto che permette di caricare (asincronicamente) gli stamps di tipo Attendance
     * (nell'intervallo passato come parametro)
     * @param manager_ident identificatore del manager
     * @param selected_date intervallo di riferimento
     * @return Task
     */
    public HR_StampsMultiLoadTask_SE getAttendanceStampsMultiLoadTask(int manager_ident, IHRDateRange selected_date) {
        return new HR_StampsMultiLoadTask_SE(this, Collections.singletonList(IHRStamp.StampType.Attendance), manager_ident, selected_date);
    }

    /**
     * Restituisce l'oggetto che permette di caricare (asincronicamente) gli stamps di tipo Production e Attendance
     * (nell'intervallo passato come parametro)
     * @param manager_ident identificatore del manager
     * @param selected_date intervallo di riferimento
     * @return Task
     */
    public HR_StampsMultiLoadTask_SE getMixedStampsMultiLoadTask(int manager_ident, IHRDateRange selected_date) {
        List<IHRStamp.StampType> stamp_types = new ArrayList<>();

        // Same flag-based choice as the single-employee version, so an empty type list is possible
        // here too.
        if (hasProductionStart() || hasProductionEnd() || hasProductionGenericEnd()) {
            stamp_types.add(IHRStamp.StampType.Production);
        }
        if (hasAttendanceEnter() || hasAttendanceExit()) {
            stamp_types.add(IHRStamp.StampType.Attendance);
        }

        return new HR_StampsMultiLoadTask_SE(this, stamp_types, manager_ident, selected_date);
    }

    /**
     * Ritorna la lista di {@link HRStampsEntityEmployee} con le informazioni
     * delle attività nel range date specificato.
     *
     * @param dates_range range di date del quadro stamps
     * @param status stato dell'operazione
     * @return lista di attività nel range date specificato
     */
    public List<HRStampsEntityEmployee> listActivitySummary(IHRDateRange dates_range, errorInfo status) {
        // The base class returns a new empty list, never null, so callers can iterate the result
        // directly.
        return new ArrayList<>();
    }

    public IHRStampsTimeReliabilityChecker getTimeReliabilityChecker() {
        return stamps_time_reliability_checker;
    }

    public final IModule getModule() {
        return module;
    }
    /**
     * Compares only getModuleCode, against the two production codes.
     */
    public final boolean isProductionModule() { return StringUtilities.Equal(module.getModuleCode(), "AP400") || StringUtilities.Equal(module.getModuleCode(), "AP401"); }
    /**
     * Mixes getModuleCode for AP010 and AP012 with getCode for AP011, the same comparison
     * isMultiStampModule uses for AP011.
     */
    public final boolean isAttendanceModule() { return StringUtilities.Equal(module.getModuleCode(), "AP010") || StringUtilities.Equal(module.getCode(), "AP011") || StringUtilities.Equal(module.getModuleCode(), "AP012"); }

    /**
     * Never returns null. A null location, or one whose GeoPoint is not consistent, becomes a
     * default new GeoPoint.
     */
    public static IGeoPoint process_location(Location location) {
        IGeoPoint geopoint = new GeoPoint();
        if (location != null) {
            geopoint = GeoPoint.fromLocation(location);
            if (!geopoint.isConsistent()) geopoint = new GeoPoint();
        }

        return geopoint;
    }
}
