/*
 * Builds a production stamp from the values a data provider supplies and checks it before it is
 * accepted. validateStamp calls createStamp, which fills in the person data through the
 * overridable setEmployeeData, then the time and position, then the operation, direction and
 * quantities that match a begin, end or generic end stamp. The stamp is rejected when an
 * attendance stamp exists in the same minute, when a matching start or end stamp lies within the
 * configured tolerance, when the device time is unreliable or when mandatory entities are missing;
 * time and position problems only add warnings. Only a stamp that leaves no error is stored in
 * validatedStamp, and the two static helpers find the closest stored and in-memory production
 * stamps inside a range.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.timereliability.ITimeReliabilityChecker;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.GTL.IHRStamp_Production;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStampProductionFactoryDataProvider;

import java.util.ArrayList;
import java.util.List;

public class HRProductionStampFactory extends HRAbsStampFactory {

    /**
     * Supplies the tolerance, the permission flags, the time reliability checker and the entities
     * manager that both stamp creation and validation consult.
     */
    private HRModuleConfigStamps moduleConfig;
    /**
     * Source of the stamp's time, position, kind, notes, quantities and entity tuple; each call of
     * createStamp reads it again, so validation uses its current values.
     */
    private IHRStampProductionFactoryDataProvider stampFactoryDataProvider;

    public HRProductionStampFactory(IHRStampProductionFactoryDataProvider stampFactoryDataProvider, HRModuleConfigStamps moduleConfig) {
        this.stampFactoryDataProvider = stampFactoryDataProvider;
        this.moduleConfig = moduleConfig;
        // Stays null until a later validateStamp call passes every check.
        this.validatedStamp = null;
    }

    @Override
    public void validateStamp(List<HRStampData> prevStamps, errorInfo retError, errorInfo info) {
        // Cleared first so that any early return leaves no stamp from an earlier call marked as
        // validated.
        validatedStamp = null;

        HRStampData stamp = createStamp();

        //verifica se esiste già una presenza nello stesso minuto
        HRStampData retData = getAttendanceStampInSameMinute(stamp, prevStamps, info);
        // A failure while looking up existing stamps ends validation here without adding anything
        // to retError.
        if (!info.isAllOk()) return;

        // A stamp in the same minute blocks this one only when this stamp would also count as
        // attendance: the provider must allow it and the config must enable attendance for this
        // stamp's kind. Otherwise the shared minute is accepted.
        if (retData != null
                && stampFactoryDataProvider.isValidForAttendanceBeginEnd()
                && ((stampFactoryDataProvider.isBeginStamp()
                    && moduleConfig.allowProductionStartAttendance())
                    || (stampFactoryDataProvider.isEndStamp()
                    && moduleConfig.allowProductionEndAttendance())
                    || (stampFactoryDataProvider.isGenericEndStamp()
                    && moduleConfig.allowProductionGenericEndAttendance()))
                ) {
            errorItem error = new errorItem();
            error.setErrorType(IErrorItem.errorType.Validation);
            error.setNativeErrorMessageId(R.string.production_stamp_validate_already_exist_in_same_minute);
            retError.addError(error);
            return;
        }

        // A zero tolerance turns off both direction checks below.
        if (!moduleConfig.getProductionToleranceDuration().isZero()) {
            // The begin and end checks exclude each other: when the begin flag is set but this
            // check is off, the else branch is skipped too, because it needs a non-begin stamp.
            if (moduleConfig.checkProductionStampExitAfterEnter() &&
                    stampFactoryDataProvider.isBeginStamp()) {
                //verifichiamo che non ci sia già una timbratura di inizio nella finestra temporale
                // tra -tolerance e +tolerance
                IHRDateTimeRange beforeRange = new HRDateTimeRange(
                        stamp.getItemDateTime().addMinutes((int) -moduleConfig.getProductionToleranceDuration().toMinutes()),
                        stamp.getItemDateTime());
                // The window is split at the stamp time and each half is searched separately; with
                // a 15 minute tolerance and a stamp at 10:00 the halves are 9:45 to 10:00 and
                // 10:00 to 10:15. Only the stamps closest to 10:00 in each half are tested for a
                // start operation, so a farther start stamp is not found when a nearer stamp with
                // another operation lies in the same half.
                HRStampData beforeData = getFirstStampWithOperations(
                        getNearestProductionStampsInRange(stamp.getItemDateTime(), stamp.getEmpIdent(), beforeRange, prevStamps, info),
                        IHRStamp_Production.StampOperation.START_OPERATIONS);

                IHRDateTimeRange afterRange = new HRDateTimeRange(
                        stamp.getItemDateTime(),
                        stamp.getItemDateTime().addMinutes((int) moduleConfig.getProductionToleranceDuration().toMinutes()));
                HRStampData afterData = getFirstStampWithOperations(
                        getNearestProductionStampsInRange(stamp.getItemDateTime(), stamp.getEmpIdent(), afterRange, prevStamps, info),
                        IHRStamp_Production.StampOperation.START_OPERATIONS);
                // Both searches have already run by this point, so an error from the first search
                // is only noticed here.
                if (!info.isAllOk()) return;

                // A start operation on either side is enough to reject the begin stamp.
                if (beforeData != null || afterData != null) {
                    errorItem error = new errorItem();
                    error.setErrorType(IErrorItem.errorType.Validation);
                    error.setNativeErrorMessageId(R.string.production_stamp_validate_direction_start_not_valid);
                    retError.addError(error);
                    return;
                }
            }else if(moduleConfig.checkProductionStampEnterAfterExit() &&
                    !stampFactoryDataProvider.isBeginStamp()) {
                //verifichiamo che non ci sia già una timbratura di fine nella finestra temporale
                // tra -tolerance e +tolerance
                IHRDateTimeRange beforeRange = new HRDateTimeRange(
                        stamp.getItemDateTime().addMinutes((int) -moduleConfig.getProductionToleranceDuration().toMinutes()),
                        stamp.getItemDateTime());
                // Same two-sided search as for begin stamps, but every non-begin stamp, end or
                // generic end, is tested against end operations.
                HRStampData beforeData = getFirstStampWithOperations(
                        getNearestProductionStampsInRange(stamp.getItemDateTime(), stamp.getEmpIdent(), beforeRange, prevStamps, info),
                        IHRStamp_Production.StampOperation.END_OPERATIONS);

                IHRDateTimeRange afterRange = new HRDateTimeRange(
                        stamp.getItemDateTime(),
                        stamp.getItemDateTime().addMinutes((int) moduleConfig.getProductionToleranceDuration().toMinutes()));
                HRStampData afterData = getFirstStampWithOperations(
                        getNearestProductionStampsInRange(stamp.getItemDateTime(), stamp.getEmpIdent(), afterRange, prevStamps, info),
                        IHRStamp_Production.StampOperation.END_OPERATIONS);
                if (!info.isAllOk()) return;

                if (beforeData != null || afterData != null) {
                    errorItem error = new errorItem();
                    error.setErrorType(IErrorItem.errorType.Validation);
                    error.setNativeErrorMessageId(R.string.production_stamp_validate_direction_end_not_valid);
                    retError.addError(error);
                    return;
                }
            }
        }

        // Tests the device clock at validation time, not the stamp's own time; only an Unreliable
        // result is an error, while other results short of Reliable can only produce the warning
        // below.
        if (moduleConfig.getTimeReliabilityChecker().checkTime(HRDateTime.now()) ==
                ITimeReliabilityChecker.Result.Unreliable) {
            errorItem error = new errorItem();
            error.setErrorType(IErrorItem.errorType.Validation);
            error.setNativeErrorMessageId(R.string.production_stamp_validate_invalid_time_error);
            retError.addError(error);
            return;
        }

        // Added as a warning, not an error, when the config makes date-time validation mandatory
        // and the clock result is anything other than Reliable.
        if (moduleConfig.hasMandatoryDateTimeValidation() &&
                moduleConfig.getTimeReliabilityChecker().checkTime(HRDateTime.now()) !=
                        ITimeReliabilityChecker.Result.Reliable) {
            errorItem error = new errorItem();
            error.setErrorType(IErrorItem.errorType.Validation);
            error.setNativeErrorMessageId(R.string.production_stamp_validate_invalid_time_warning);
            retError.addWarning(error);
        }

        // Warns when neither an NFC tag position nor a geo point position was resolved, even if a
        // raw tag or a geo point was captured.
        if (moduleConfig.hasMandatoryPositionValidationWarning() &&
                stampFactoryDataProvider.getNfcTagPosition() == null &&
                stampFactoryDataProvider.getGeoPointPosition() == null) {
            errorItem error = new errorItem();
            error.setErrorType(IErrorItem.errorType.Validation);
            error.setNativeErrorMessageId(R.string.production_stamp_validate_invalid_position_warning);
            retError.addWarning(error);
        }

        // Mandatory entities are required only for begin and end stamps, not for generic end, and
        // only when GTL entities are configured and an entities manager exists.
        if ((stampFactoryDataProvider.isBeginStamp() || stampFactoryDataProvider.isEndStamp()) &&
                moduleConfig.hasGTLEntities() && moduleConfig.getEntitiesManager() != null &&
                !stampFactoryDataProvider.getTuple().areAllMandatorySet()) {
            errorItem error = new errorItem();
            error.setErrorType(IErrorItem.errorType.Validation);
            error.setNativeErrorMessageId(R.string.production_stamp_validate_mandatory_entities_are_not_valid);
            retError.addError(error);
        } else {
            // The stamp is kept only if neither retError nor info holds an error; otherwise
            // validatedStamp keeps the null set at the start.
            if (retError.isAllOk() && info.isAllOk()) validatedStamp = stamp;
        }
    }

    @Override
    protected void setEmployeeData(HRStampData stamp) {
        // Takes the person data from the module config; the multi-person subclass overrides this
        // method to use another source.
        stamp.setPersonData(moduleConfig);
    }

    @Override
    public HRStampData createStamp() {
        HRStampData stamp = new HRStampData();
        stamp.emptyValues();
        stamp.setStampType(IHRStamp.StampType.Production);
        // Person data is filled in through the overridable method, which is how a subclass changes
        // whose stamp this is.
        setEmployeeData(stamp);
        stamp.setMode(IHRStamp_Production.StampMode.Single);
        stamp.setDateTimeValues(stampFactoryDataProvider.getDateTime(), stampFactoryDataProvider.getTimezoneOffset());
        stamp.setStampDate(stampFactoryDataProvider.getDateTime().getDate());
        // Reliability here is judged on the provider's date-time, whereas validateStamp checks the
        // current time.
        stamp.setLocalDatetimeValidated(moduleConfig.getTimeReliabilityChecker().checkTime(stampFactoryDataProvider.getDateTime()) ==
                ITimeReliabilityChecker.Result.Reliable);

        // Position order: an NFC tag with a resolved position sets the tag and geofence, then a
        // geo point with a resolved position, then a bare tag, then bare coordinates; the first
        // match wins.
        if (stampFactoryDataProvider.getNfcTagPosition() != null && stampFactoryDataProvider.getDecodedNfcTag() != null) {
            stamp.setLocalPositionTagId(stampFactoryDataProvider.getDecodedNfcTag());
            stamp.setGeofenceId(stampFactoryDataProvider.getNfcTagPosition().getGeofenceId());
        } else if (stampFactoryDataProvider.getGeoPointPosition() != null && stampFactoryDataProvider.getGeoPoint() != null) {
            stamp.setCoordinates(stampFactoryDataProvider.getGeoPoint());
            stamp.setGeofenceId(stampFactoryDataProvider.getGeoPointPosition().getGeofenceId());
        } else if (stampFactoryDataProvider.getDecodedNfcTag() != null) {
            stamp.setLocalPositionTagId(stampFactoryDataProvider.getDecodedNfcTag());
        } else if (stampFactoryDataProvider.getGeoPoint() != null) {
            stamp.setCoordinates(stampFactoryDataProvider.getGeoPoint());
        }

        // Coordinates are written whenever a geo point exists, so a stamp positioned by NFC tag
        // still carries them.
        if (stampFactoryDataProvider.getGeoPoint() != null) {
            stamp.setCoordinates(stampFactoryDataProvider.getGeoPoint());
        }

        // Begin is tested before end, and both need an entities manager; without one, a stamp
        // falls through to the generic end test or gets no operation set here.
        if (stampFactoryDataProvider.isBeginStamp() && moduleConfig.getEntitiesManager() != null) {
            stamp.setEntities(moduleConfig.getEntitiesManager(), stampFactoryDataProvider.getTuple());
            stamp.setOperation(IHRStamp_Production.StampOperation.Start);
            // The stamp also counts for attendance only when the config allows it for starts and
            // the provider marks it valid for attendance; end and generic end follow the same rule
            // with their own config flag.
            stamp.setProdLocalTanda(moduleConfig.allowProductionStartAttendance() && stampFactoryDataProvider.isValidForAttendanceBeginEnd());
            stamp.setDirection(IHRStamp.Direction.Enter);
            // A start records no quantities; worked and discarded amounts come only with an end
            // stamp.
            stamp.setProdQtyWorked(0f);
            stamp.setProdQtyDiscarded(0f);
            stamp.setProdNotes(moduleConfig.hasProductionNotesStart() ? stampFactoryDataProvider.getNotes() : "");
        } else if (stampFactoryDataProvider.isEndStamp() && moduleConfig.getEntitiesManager() != null) {
            stamp.setEntities(moduleConfig.getEntitiesManager(), stampFactoryDataProvider.getTuple());
            stamp.setOperation(IHRStamp_Production.StampOperation.End);
            stamp.setProdLocalTanda(moduleConfig.allowProductionEndAttendance() && stampFactoryDataProvider.isValidForAttendanceBeginEnd());
            stamp.setDirection(IHRStamp.Direction.Exit);
            stamp.setProdQtyWorked(stampFactoryDataProvider.getWorkedQuantity());
            stamp.setProdQtyDiscarded(stampFactoryDataProvider.getDiscardedQuantity());
            stamp.setProdNotes(moduleConfig.hasProductionNotesEnd() ? stampFactoryDataProvider.getNotes() : "");
        } else if(stampFactoryDataProvider.isGenericEndStamp()) {
            stamp.setOperation(IHRStamp_Production.StampOperation.GenericEnd);
            stamp.setProdLocalTanda(moduleConfig.allowProductionGenericEndAttendance() && stampFactoryDataProvider.isValidForAttendanceBeginEnd());
            stamp.setDirection(IHRStamp.Direction.Exit);
            stamp.setProdQtyWorked(0f);
            stamp.setProdQtyDiscarded(0f);
            stamp.setProdNotes(moduleConfig.hasProductionNotesGenericEnd() ? stampFactoryDataProvider.getNotes() : "");
        }
        return stamp;
    }

    /**
     * Collects the employee's production stamps inside the range, from the database and from the
     * in-memory list, and keeps those closest to datetime in whole minutes, with all ties
     * returned. Invalid parameters or an inconsistent range add a parameter error to info and
     * return an empty list.
     */
    protected static List<HRStampData> getNearestProductionStampsInRange(
            IHRDateTime datetime, IHREmpIdent empIdent, IHRDateTimeRange range,
            List<HRStampData> stampsInMemory, errorInfo info) {

        List<HRStampData> retList = new ArrayList<>();

        // The range is accepted only when isConsistent returns exactly 0.
        if(datetime == null || empIdent == null || range == null || range.isConsistent() != 0) {
            info.addError(new errorItem().setNativeErrorMessageId(R.string.technical_message_invalid_parameter));
            return retList;
        }

        //prende le produzioni in db
        List<HRStampData> dbStamps = HRStampData.getProductionStampsInRange(empIdent, range, info);
        if (!info.isAllOk()) return retList;

        //aggiunge le produzioni che ci sono in memoria
        if (stampsInMemory != null) {
            dbStamps.addAll(HRStampData.getProductionStampsInRangeFromList(stampsInMemory, empIdent, range));
        }
        if (!info.isAllOk()) return retList;

        // -1 marks that no stamp has been seen yet, because real distances are never negative.
        long distance = -1;

        for (HRStampData data : dbStamps) {
            if (distance < 0) {
                //prima stampa
                retList.clear();
                retList.add(data);
                distance = Math.abs(data.getItemDateTime().subtract(datetime).toMinutes());
            } else {
                // Example: datetime 10:00 with stamps at 9:57, 9:58 and 10:02 gives distances 3, 2
                // and 2; 9:57 is dropped once 9:58 is closer, and 10:02 is appended as a tie, so
                // 9:58 and 10:02 are returned in list order.
                long curDistance = Math.abs(data.getItemDateTime().subtract(datetime).toMinutes());
                if (curDistance < distance) {
                    retList.clear();
                    retList.add(data);
                    distance = curDistance;
                }else if(curDistance == distance){
                    retList.add(data);
                }
            }
        }
        return retList;
    }

    //ritorna la prima timbratura con almeno 1 dei parametri di operation
    protected static HRStampData getFirstStampWithOperations(
            List<HRStampData> stamps,
            List<IHRStamp_Production.StampOperation> stampOperation) {

        // Returns null when either list is null or no stamp matches; otherwise the first match in
        // list order wins, so among tied nearest stamps the earlier one is returned.
        if (stampOperation != null && stamps != null) {
            for (HRStampData stamp : stamps) {
                if (stampOperation.contains(stamp.getOperation())) {
                    return stamp;
                }
            }
        }
        return null;
    }
}
