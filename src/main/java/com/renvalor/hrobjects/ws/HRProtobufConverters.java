package com.renvalor.hrobjects.ws;

import android.util.Pair;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.commonprotobuf.DateTimeTypes;
import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;
import com.renvalor.dynamicformsremotedatalib.DynamicFormsUtils;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRTimesheet;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.courses.ICourse;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.enums.HRLicenseStatus;
import com.renvalor.hrinterfaces.enums.HRPwdStatus;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrprotobuf.HrEnums;
import com.renvalor.hrprotobuf.courses.CoursesEnums;
import com.renvalor.hrprotobuf.gtl.HrGtlEnums;
import com.renvalor.hrprotobuf.hrw.HrHrwEnums;
import com.renvalor.hrprotobuf.hut.HrHutEnums;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * the static util converters to Protobuf type
 */
public final class HRProtobufConverters {

    private static final String HEX_COLOR_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";

    /**
     * converts a CommonEnums->PasswordStatus value to an HRPwdStatus value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HRPwdStatus parse(CommonEnums.PasswordStatus value) {
        // Switching on a null enum throws NullPointerException, as in every parse overload here.
        // PasswordExpired maps to Locked, and every other value, UNRECOGNIZED included, is treated
        // as Valid.
        switch (value) {
            case PasswordMustChange:
                return HRPwdStatus.MustChange;
            case PasswordExpired:
                return HRPwdStatus.Locked;
            default:
                return HRPwdStatus.Valid;
        }
    }

    /**
     * converts a CommonEnums->LicenseStatus value to an HRLicenseStatus value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HRLicenseStatus parse(CommonEnums.LicenseStatus value) {
        // Anything other than valid or expired, UNRECOGNIZED included, becomes Unknown rather than
        // failing.
        switch (value) {
            case LicenseValid: {
                return HRLicenseStatus.Valid;
            }
            case LicenseExpired: {
                return HRLicenseStatus.Expired;
            }
            default: {
                return HRLicenseStatus.Unknown;
            }
        }
    }

    /**
     * converts a CommonEnums->StampDirection value to a Direction value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHRStamp.Direction parse(CommonEnums.StampDirection value) {
        switch (value) {
            case DirectionEnter:
                return IHRStamp.Direction.Enter;
            case DirectionExit:
                return IHRStamp.Direction.Exit;
            default:
                return IHRStamp.Direction.Unspecified;
        }
    }

    /**
     * converts a Direction value to a CommonEnums->StampDirection value
     *
     * @param value the source value
     * @return the converted value
     */
    public static CommonEnums.StampDirection parse(IHRStamp.Direction value) {
        // Unspecified has no protobuf counterpart and yields UNRECOGNIZED; calling getNumber() on
        // UNRECOGNIZED throws, so callers building a message from this result must handle that
        // value.
        switch (value) {
            case Enter:
                return CommonEnums.StampDirection.DirectionEnter;
            case Exit:
                return CommonEnums.StampDirection.DirectionExit;
            default:
                return CommonEnums.StampDirection.UNRECOGNIZED;
        }
    }

    /**
     * converts a CoursesEnums->CourseStampSource value to a StampSource value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHRStamp.StampSource parse(CoursesEnums.CourseStampSource value) {
        // Local stamps correspond to the token source. Any unlisted source, including
        // UNRECOGNIZED, falls back to the generic Server.
        switch (value) {
            case SourceToken:
                return IHRStamp.StampSource.Local;
            case SourceApp:
                return IHRStamp.StampSource.Server_ZMobile;
            case SourceServerHR:
                return IHRStamp.StampSource.Server_HRPortal;
            case SourceServerSELESTA:
                return IHRStamp.StampSource.Server_SELESTA_VAM;
            default:
                return IHRStamp.StampSource.Server;
        }
    }

    /**
     * converts a StampSource value to a CoursesEnums->CourseStampSource value
     *
     * @param value the source value
     * @return the converted value
     */
    public static CoursesEnums.CourseStampSource parse(IHRStamp.StampSource value) {
        // Server and any other unlisted source have no protobuf counterpart and come out as
        // UNRECOGNIZED, so this is not a full round trip with the opposite overload.
        switch (value) {
            case Local:
                return CoursesEnums.CourseStampSource.SourceToken;
            case Server_ZMobile:
                return CoursesEnums.CourseStampSource.SourceApp;
            case Server_HRPortal:
                return CoursesEnums.CourseStampSource.SourceServerHR;
            case Server_SELESTA_VAM:
                return CoursesEnums.CourseStampSource.SourceServerSELESTA;
            default:
                return CoursesEnums.CourseStampSource.UNRECOGNIZED;
        }
    }

    /**
     * converts a CoursesEnums->CourseType value to a CourseType value
     *
     * @param value the source value
     * @return the converted value
     */
    public static ICourse.Type parse(CoursesEnums.CourseType value) {
        switch (value) {
            case CourseInternal:
                return ICourse.Type.Internal;
            case CourseExternal:
                return ICourse.Type.External;
            default:
                return ICourse.Type.Unspecified;
        }
    }

    /**
     * converts a DateTimeTypes->SpecializedTime value to a HRSpecializedTime value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHRSpecializedTime parse(DateTimeTypes.SpecializedTime value) {
        // Total seconds are split into hours and minutes, e.g. 45000 s gives 0 s, 750 min, so 12 h
        // 30 min.
        int iTotalSeconds = value.getSeconds();
        int second = iTotalSeconds % 60;
        int iTotalMinutes = (iTotalSeconds - second) / 60;
        int minutes = iTotalMinutes % 60;
        int hours = (iTotalMinutes - minutes) / 60;
        // Only whole minutes within one day are accepted: any leftover seconds, a negative total
        // of whole minutes, or 86400 s (24:00) and above throw here instead of building an
        // HRSpecializedTime.
        if (second > 0 || minutes < 0 || minutes > 59 || hours < 0 || hours > 23) {
            throw new IllegalStateException("invalid SpecializedTime value");
        }

        // The day position travels separately from the seconds, so a time on the previous or next
        // day still has hours in 0..23.
        Pair<Boolean, Boolean> currPos = parseDayPosition(value.getDayPosition());
        boolean isPreNot = currPos.first;
        boolean isPostNot = currPos.second;

        return new HRSpecializedTime(
                hours,
                minutes,
                isPreNot,
                isPostNot);
    }

    /**
     * converts a HRSpecializedTime value to a DateTimeTypes->SpecializedTime value
     *
     * @param value the source value
     * @return the converted value
     */
    public static DateTimeTypes.SpecializedTime parse(IHRSpecializedTime value) {
        // This is the inverse of parse(DateTimeTypes.SpecializedTime): 12:30 becomes 45000 s, and
        // the two flags fold back into one StampDayPosition.
        CommonEnums.StampDayPosition position = parseDayPosition(value.isPreNot(), value.isPostNot());
        return DateTimeTypes.SpecializedTime.newBuilder()
                //convert HH:MM value in seconds
                .setSeconds(value.getHour() * 3600 + value.getMinute() * 60)
                .setDayPosition(position)
                .build();
    }

    /**
     * converts a couple of booleans indicating a SpecializedTime position on a day value to a single CommonEnums->StampDayPosition value
     *
     * @param isPreNot  the pre day indicator value
     * @param isPostNot the post day indicator value
     * @return the converted value
     */
    public static CommonEnums.StampDayPosition parseDayPosition(
            boolean isPreNot,
            boolean isPostNot
    ) {
        // isPreNot is checked first, so when both flags are set the result is StampDayPrev and
        // isPostNot is ignored.
        if (isPreNot) {
            return CommonEnums.StampDayPosition.StampDayPrev;
        } else {
            if (isPostNot) {
                return CommonEnums.StampDayPosition.StampDayNext;
            } else {
                return CommonEnums.StampDayPosition.StampDayCurr;
            }
        }
    }

    /**
     * converts a CommonEnums->StampDayPosition value to a couple of booleans indicating a SpecializedTime position on a day value
     *
     * @param value the source value
     * @return the converted value
     */
    public static Pair<Boolean, Boolean> parseDayPosition(CommonEnums.StampDayPosition value) {
        // StampDayCurr and any other value give (false, false); at most one of the two booleans is
        // ever true.
        return new Pair<>(
                value == CommonEnums.StampDayPosition.StampDayPrev,
                value == CommonEnums.StampDayPosition.StampDayNext);
    }

    /**
     * parses an HrGtlEnums->EntityType value to an IHREntity->EntityType value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHREntity.EntityType parse(HrGtlEnums.EntityType value) {
        // Unknown entity types return null rather than a default, so callers must check for null
        // before using the result.
        switch (value) {
            case JobOrder:
                return IHREntity.EntityType.JobOrder;
            case Activity:
                return IHREntity.EntityType.Activity;
            case CostCenter:
                return IHREntity.EntityType.CostCenter;
            case Department:
                return IHREntity.EntityType.Department;
            case Branch:
                return IHREntity.EntityType.Branch;
            case Team:
                return IHREntity.EntityType.Team;
            case Item:
                return IHREntity.EntityType.Item;
            case GenericEntity1:
                return IHREntity.EntityType.GenericEntity1;
            case GenericEntity2:
                return IHREntity.EntityType.GenericEntity2;
            case Customer:
                return IHREntity.EntityType.Customer;
            case Site:
                return IHREntity.EntityType.Site;
            case Yard:
                return IHREntity.EntityType.Yard;
            case Vehicle:
                return IHREntity.EntityType.Vehicle;
            case MachineGroup:
                return IHREntity.EntityType.MachineGroup;
            case Machine:
                return IHREntity.EntityType.Machine;
            case MachineComponent:
                return IHREntity.EntityType.MachineComponent;
            case HTRGenericEntity1:
                return IHREntity.EntityType.HTRGenericEntity1;
            case HTRGenericEntity2:
                return IHREntity.EntityType.HTRGenericEntity2;
            case HTRGenericEntity3:
                return IHREntity.EntityType.HTRGenericEntity3;
            case HTRGenericEntity4:
                return IHREntity.EntityType.HTRGenericEntity4;
            default:
                return null;
        }
    }

    /**
     * parses an IHREntity->EntityType value to an HrGtlEnums->EntityType value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HrGtlEnums.EntityType parse(IHREntity.EntityType value) {
        // The case list mirrors parse(HrGtlEnums.EntityType); a type added to one side needs a
        // matching case in both.
        switch (value) {
            case JobOrder:
                return HrGtlEnums.EntityType.JobOrder;
            case Activity:
                return HrGtlEnums.EntityType.Activity;
            case CostCenter:
                return HrGtlEnums.EntityType.CostCenter;
            case Department:
                return HrGtlEnums.EntityType.Department;
            case Branch:
                return HrGtlEnums.EntityType.Branch;
            case Team:
                return HrGtlEnums.EntityType.Team;
            case Item:
                return HrGtlEnums.EntityType.Item;
            case GenericEntity1:
                return HrGtlEnums.EntityType.GenericEntity1;
            case GenericEntity2:
                return HrGtlEnums.EntityType.GenericEntity2;
            case Customer:
                return HrGtlEnums.EntityType.Customer;
            case Site:
                return HrGtlEnums.EntityType.Site;
            case Yard:
                return HrGtlEnums.EntityType.Yard;
            case Vehicle:
                return HrGtlEnums.EntityType.Vehicle;
            case MachineGroup:
                return HrGtlEnums.EntityType.MachineGroup;
            case Machine:
                return HrGtlEnums.EntityType.Machine;
            case MachineComponent:
                return HrGtlEnums.EntityType.MachineComponent;
            case HTRGenericEntity1:
                return HrGtlEnums.EntityType.HTRGenericEntity1;
            case HTRGenericEntity2:
                return HrGtlEnums.EntityType.HTRGenericEntity2;
            case HTRGenericEntity3:
                return HrGtlEnums.EntityType.HTRGenericEntity3;
            case HTRGenericEntity4:
                return HrGtlEnums.EntityType.HTRGenericEntity4;
            default:
                return HrGtlEnums.EntityType.UNRECOGNIZED;
        }
    }

    /**
     * parses an HrGtlEnums->ItemKind value to an IHRTimesheetItemData->ItemKind value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHRTimesheetItemData.ItemKind parse(HrGtlEnums.ItemKind value) {
        IHRTimesheetItemData.ItemKind retval;
        // Any unlisted kind, UNRECOGNIZED included, is read as Ordinary rather than rejected.
        switch (value) {
            case KindOrdinary:
                retval = IHRTimesheetItemData.ItemKind.Ordinary;
                break;
            case KindOvertime:
                retval = IHRTimesheetItemData.ItemKind.Overtime;
                break;
            case KindUnproductive:
                retval = IHRTimesheetItemData.ItemKind.Unproductive;
                break;
            case KindEvent:
                retval = IHRTimesheetItemData.ItemKind.Event;
                break;
            default:
                retval = IHRTimesheetItemData.ItemKind.Ordinary;
                break;
        }
        return retval;
    }

    /**
     * parses an IHRTimesheetItemData->ItemKind value to an HrGtlEnums->ItemKind value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HrGtlEnums.ItemKind parse(IHRTimesheetItemData.ItemKind value) {
        HrGtlEnums.ItemKind retval;
        // Unlisted kinds become UNRECOGNIZED here, whereas the inbound direction falls back to
        // Ordinary.
        switch (value) {
            case Ordinary:
                retval = HrGtlEnums.ItemKind.KindOrdinary;
                break;
            case Overtime:
                retval = HrGtlEnums.ItemKind.KindOvertime;
                break;
            case Unproductive:
                retval = HrGtlEnums.ItemKind.KindUnproductive;
                break;
            case Event:
                retval = HrGtlEnums.ItemKind.KindEvent;
                break;
            default:
                retval = HrGtlEnums.ItemKind.UNRECOGNIZED;
                break;
        }
        return retval;
    }

    /**
     * parses an HrGtlEnums->ServerSource value to an IHRTimesheetItemData->ServerSource value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHRTimesheetItemData.ServerSource parse(HrGtlEnums.ServerSource value) {
        // Unknown server sources return null; the reverse overload maps unknown values to
        // UNRECOGNIZED instead.
        switch (value) {
            case SourceCalendarAssignment:
                return IHRTimesheetItemData.ServerSource.CalendarAssignment;
            case SourceExternalProcedures:
                return IHRTimesheetItemData.ServerSource.ExternalProcedures;
            case SourceProductionStamps:
                return IHRTimesheetItemData.ServerSource.ProductionStamps;
            case SourceManualInput:
                return IHRTimesheetItemData.ServerSource.ManualInput;
            case SourceZScheduling:
                return IHRTimesheetItemData.ServerSource.ZScheduling;
            case SourceTandA:
                return IHRTimesheetItemData.ServerSource.TandA;
            case SourceWfTimesheet:
                return IHRTimesheetItemData.ServerSource.WfTimesheet;
            case SourceTerminal:
                return IHRTimesheetItemData.ServerSource.Terminal;
            case SourceVirtual:
                return IHRTimesheetItemData.ServerSource.Virtual;
            case SourceWfTeamwork:
                return IHRTimesheetItemData.ServerSource.WfTeamwork;
            case SourceZTravel:
                return IHRTimesheetItemData.ServerSource.ZTravel;
            case SourceHumanResources:
                return IHRTimesheetItemData.ServerSource.HumanResources;
            default:
                return null;
        }
    }

    /**
     * parses an IHRTimesheetItemData->ServerSource value to an HrGtlEnums->ServerSource value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HrGtlEnums.ServerSource parse(IHRTimesheetItemData.ServerSource value) {
        switch (value) {
            case CalendarAssignment:
                return HrGtlEnums.ServerSource.SourceCalendarAssignment;
            case ExternalProcedures:
                return HrGtlEnums.ServerSource.SourceExternalProcedures;
            case ProductionStamps:
                return HrGtlEnums.ServerSource.SourceProductionStamps;
            case ManualInput:
                return HrGtlEnums.ServerSource.SourceManualInput;
            case ZScheduling:
                return HrGtlEnums.ServerSource.SourceZScheduling;
            case TandA:
                return HrGtlEnums.ServerSource.SourceTandA;
            case WfTimesheet:
                return HrGtlEnums.ServerSource.SourceWfTimesheet;
            case Terminal:
                return HrGtlEnums.ServerSource.SourceTerminal;
            case Virtual:
                return HrGtlEnums.ServerSource.SourceVirtual;
            case WfTeamwork:
                return HrGtlEnums.ServerSource.SourceWfTeamwork;
            case ZTravel:
                return HrGtlEnums.ServerSource.SourceZTravel;
            case HumanResources:
                return HrGtlEnums.ServerSource.SourceHumanResources;
            default:
                return HrGtlEnums.ServerSource.UNRECOGNIZED;
        }
    }

    /**
     * parses an HrGtlEnums->ArrearsUsage value to an IHRReason->TimesheetUsage value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHRReason.TimesheetUsage parse(HrGtlEnums.ArrearsUsage value) {
        // Productive usage on the wire is Ordinary locally; anything else becomes NONE.
        switch (value) {
            case ArrearsUsageProductive:
                return IHRReason.TimesheetUsage.Ordinary;
            case ArrearsUsageUnproductive:
                return IHRReason.TimesheetUsage.Unproductive;
            default:
                return IHRReason.TimesheetUsage.NONE;
        }
    }

    /**
     * parses an IHRReason->TimesheetUsage value to an HrGtlEnums->ArrearsUsage value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HrGtlEnums.ArrearsUsage parse(IHRReason.TimesheetUsage value) {
        // NONE and any other value have no wire counterpart and become UNRECOGNIZED.
        switch (value) {
            case Unproductive:
                return HrGtlEnums.ArrearsUsage.ArrearsUsageUnproductive;
            case Ordinary:
                return HrGtlEnums.ArrearsUsage.ArrearsUsageProductive;
            default:
                return HrGtlEnums.ArrearsUsage.UNRECOGNIZED;
        }
    }

    /**
     * validates an Hex color string (RGB): a "#" followed by 3 or 6 hex digits
     *
     * @param value the value to parse which can be like '#ABC' or '#ABCDEF' or 'transparent' or empty
     * @return the trimmed value, or an empty string for empty or transparent values
     * @throws IllegalArgumentException if the value is not a valid hex color
     */
    public static String parseColorHex(String value) {
        // A null value throws NullPointerException here, before the empty check.
        String retval = value.trim();
        // Any value containing "transp" in any letter case, such as "Transparent", counts as
        // transparent and is returned as an empty string without pattern matching.
        if (StringUtilities.isEmpty(retval) || retval.toLowerCase().contains("transp")) {
            //this is the transparent values
            retval = "";
        } else {
            // Only "#" followed by exactly 3 or 6 hex digits passes, e.g. "#ABC" or "#a1b2c3";
            // "ABC" or "#ABCD" throws.
            Pattern pattern = Pattern.compile(HEX_COLOR_PATTERN);
            Matcher matcher = pattern.matcher(retval);
            if (!matcher.matches()) {
                throw new IllegalArgumentException("value \"" + retval + "\" cannot be converted to hexadecimal color");
            }
        }

        return retval;
    }

    /**
     * converts an HrEnums->WorkflowRequestStatus value to a RequestStatus value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHRRequest.RequestStatus parse(HrEnums.WorkflowRequestStatus value) {
        // LocalDraft shares the default branch, so unknown or UNRECOGNIZED statuses are read as a
        // local draft.
        switch (value) {
            case WorkflowRequestStatusServerDraft:
                return IHRRequest.RequestStatus.ServerDraft;
            case WorkflowRequestStatusManager:
                return IHRRequest.RequestStatus.Manager;
            case WorkflowRequestStatusPending:
                return IHRRequest.RequestStatus.Pending;
            case WorkflowRequestStatusApproved:
                return IHRRequest.RequestStatus.Approved;
            case WorkflowRequestStatusRejected:
                return IHRRequest.RequestStatus.Rejected;
            case WorkflowRequestStatusCanceled:
                return IHRRequest.RequestStatus.Canceled;
            case WorkflowRequestStatusFreezed:
                return IHRRequest.RequestStatus.Freezed;
            case WorkflowRequestStatusWaitForAnswer:
                return IHRRequest.RequestStatus.WaitForAnswer;
            case WorkflowRequestStatusServerLocked:
                return IHRRequest.RequestStatus.ServerLocked;
            case WorkflowRequestStatusLocalDraft:
            default:
                return IHRRequest.RequestStatus.LocalDraft;
        }
    }

    /**
     * converts a RequestStatus value to an HrEnums->WorkflowRequestStatus value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HrEnums.WorkflowRequestStatus parse(IHRRequest.RequestStatus value) {
        // Each local status maps back one to one; only values outside this list become
        // UNRECOGNIZED.
        switch (value) {
            case LocalDraft:
                return HrEnums.WorkflowRequestStatus.WorkflowRequestStatusLocalDraft;
            case ServerDraft:
                return HrEnums.WorkflowRequestStatus.WorkflowRequestStatusServerDraft;
            case Manager:
                return HrEnums.WorkflowRequestStatus.WorkflowRequestStatusManager;
            case Pending:
                return HrEnums.WorkflowRequestStatus.WorkflowRequestStatusPending;
            case Approved:
                return HrEnums.WorkflowRequestStatus.WorkflowRequestStatusApproved;
            case Rejected:
                return HrEnums.WorkflowRequestStatus.WorkflowRequestStatusRejected;
            case Canceled:
                return HrEnums.WorkflowRequestStatus.WorkflowRequestStatusCanceled;
            case Freezed:
                return HrEnums.WorkflowRequestStatus.WorkflowRequestStatusFreezed;
            case WaitForAnswer:
                return HrEnums.WorkflowRequestStatus.WorkflowRequestStatusWaitForAnswer;
            case ServerLocked:
                return HrEnums.WorkflowRequestStatus.WorkflowRequestStatusServerLocked;
            default:
                return HrEnums.WorkflowRequestStatus.UNRECOGNIZED;
        }
    }

    /**
     * converts a numeric integer value to an HrEnums->WorkflowRequestAction value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HrEnums.WorkflowRequestAction parse(int value) {
        // The integer codes 0 to 6 select actions in the order listed; any other number, negatives
        // included, gives UNRECOGNIZED.
        switch (value) {
            case 0:
                return HrEnums.WorkflowRequestAction.WorkflowRequestActionModifyNotes;
            case 1:
                return HrEnums.WorkflowRequestAction.WorkflowRequestActionApprove;
            case 2:
                return HrEnums.WorkflowRequestAction.WorkflowRequestActionReject;
            case 3:
                return HrEnums.WorkflowRequestAction.WorkflowRequestActionCancel;
            case 4:
                return HrEnums.WorkflowRequestAction.WorkflowRequestActionReset;
            case 5:
                return HrEnums.WorkflowRequestAction.WorkflowRequestActionSend;
            case 6:
                return HrEnums.WorkflowRequestAction.WorkflowRequestActionHandleAttachments;
            default:
                return HrEnums.WorkflowRequestAction.UNRECOGNIZED;
        }
    }

    /**
     * converts an HrEnums->WorkflowRequestType value to a RequestSource value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHRRequest.RequestSource parse(HrEnums.WorkflowRequestType value) {
        // Unlisted request types return null. The planning sources of RequestSource come only from
        // the HUT overload below and map to UNRECOGNIZED in the reverse direction.
        switch (value) {
            case WorkflowRequestTypeAttendanceJustification:
                return IHRRequest.RequestSource.Attendance_Justification;
            case WorkflowRequestTypeAttendanceMissingStamp:
                return IHRRequest.RequestSource.Attendance_MissingStamp;
            case WorkflowRequestTypeAttendanceChangeShift:
                return IHRRequest.RequestSource.Attendance_ChangeShift;
            case WorkflowRequestTypeTeamworkAllowance:
                return IHRRequest.RequestSource.Teamwork_Allowance;
            case WorkflowRequestTypeAttendanceCancelJustification:
                return IHRRequest.RequestSource.Attendance_Cancel_Justification;
            case WorkflowRequestTypeAttendanceCancelMissingStamp:
                return IHRRequest.RequestSource.Attendance_Cancel_MissingStamp;
            default:
                return null;
        }
    }

    /**
     * converts a RequestSource value to an HrEnums->WorkflowRequestType value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HrEnums.WorkflowRequestType parse(IHRRequest.RequestSource value) {
        switch (value) {
            case Attendance_Justification:
                return HrEnums.WorkflowRequestType.WorkflowRequestTypeAttendanceJustification;
            case Attendance_MissingStamp:
                return HrEnums.WorkflowRequestType.WorkflowRequestTypeAttendanceMissingStamp;
            case Attendance_ChangeShift:
                return HrEnums.WorkflowRequestType.WorkflowRequestTypeAttendanceChangeShift;
            case Teamwork_Allowance:
                return HrEnums.WorkflowRequestType.WorkflowRequestTypeTeamworkAllowance;
            case Attendance_Cancel_Justification:
                return HrEnums.WorkflowRequestType.WorkflowRequestTypeAttendanceCancelJustification;
            case Attendance_Cancel_MissingStamp:
                return HrEnums.WorkflowRequestType.WorkflowRequestTypeAttendanceCancelMissingStamp;
            default:
                return HrEnums.WorkflowRequestType.UNRECOGNIZED;
        }
    }

    /**
     * converts an HrGtlEnums->EntityViewFormat value to a EntityViewFormat value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHRTimesheet.EntityViewFormat parse(HrGtlEnums.EntityViewFormat value) {
        // Unknown formats return null, so callers must supply their own default.
        switch (value) {
            case EntityViewFormatDesc:
                return IHRTimesheet.EntityViewFormat.Desc;
            case EntityViewFormatCode:
                return IHRTimesheet.EntityViewFormat.Code;
            case EntityViewFormatCodeDesc:
                return IHRTimesheet.EntityViewFormat.CodeDesc;
            default:
                return null;
        }
    }

    /**
     * converts an EntityViewFormat value to an HrGtlEnums->EntityViewFormat value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HrGtlEnums.EntityViewFormat parse(IHRTimesheet.EntityViewFormat value) {
        switch (value) {
            case Code:
                return HrGtlEnums.EntityViewFormat.EntityViewFormatCode;
            case Desc:
                return HrGtlEnums.EntityViewFormat.EntityViewFormatDesc;
            case CodeDesc:
                return HrGtlEnums.EntityViewFormat.EntityViewFormatCodeDesc;
            default:
                return HrGtlEnums.EntityViewFormat.UNRECOGNIZED;
        }
    }

    /**
     * converts an IHRRequest->WorkflowModule value to an HrEnums->WorkflowModule protobuf value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HrEnums.WorkflowModule parse(IHRRequest.WorkflowModule value) {
        // WF_VacationsPlan maps to the protobuf constant spelled WorkflowModuleVocationsPlan, and
        // the inbound overload uses the same pairing.
        switch (value) {
            case WF_Attendance:
                return HrEnums.WorkflowModule.WorkflowModuleAttendance;
            case WF_Timesheet:
                return HrEnums.WorkflowModule.WorkflowModuleTimesheet;
            case WF_Teamwork:
                return HrEnums.WorkflowModule.WorkflowModuleTeamwork;
            case WF_AbsencesMonitor:
                return HrEnums.WorkflowModule.WorkflowModuleAbsencesMonitor;
            case WF_VacationsPlan:
                return HrEnums.WorkflowModule.WorkflowModuleVocationsPlan;
            case WF_OvertimesPlan:
                return HrEnums.WorkflowModule.WorkflowModuleOvertimesPlan;
            case WF_Travel:
                return HrEnums.WorkflowModule.WorkflowModuleTravel;
            case WF_Communications:
                return HrEnums.WorkflowModule.WorkflowModuleCommunications;
            case WF_Analytics:
                return HrEnums.WorkflowModule.WorkflowModuleAnalytics;
            default:
                return HrEnums.WorkflowModule.UNRECOGNIZED;
        }
    }

    /**
     * converts an HrEnums->WorkflowModule value to an IHRRequest->WorkflowModule value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHRRequest.WorkflowModule parse(HrEnums.WorkflowModule value) {
        // Unknown modules return null, unlike the outbound direction, which yields UNRECOGNIZED.
        switch (value) {
            case WorkflowModuleAttendance:
                return IHRRequest.WorkflowModule.WF_Attendance;
            case WorkflowModuleTimesheet:
                return IHRRequest.WorkflowModule.WF_Timesheet;
            case WorkflowModuleTeamwork:
                return IHRRequest.WorkflowModule.WF_Teamwork;
            case WorkflowModuleAbsencesMonitor:
                return IHRRequest.WorkflowModule.WF_AbsencesMonitor;
            case WorkflowModuleVocationsPlan:
                return IHRRequest.WorkflowModule.WF_VacationsPlan;
            case WorkflowModuleOvertimesPlan:
                return IHRRequest.WorkflowModule.WF_OvertimesPlan;
            case WorkflowModuleTravel:
                return IHRRequest.WorkflowModule.WF_Travel;
            case WorkflowModuleCommunications:
                return IHRRequest.WorkflowModule.WF_Communications;
            case WorkflowModuleAnalytics:
                return IHRRequest.WorkflowModule.WF_Analytics;
            default:
                return null;
        }
    }

    /**
     * converts an HrHutEnums->HUTShiftPlanType value to an integer value
     *
     * @param value the source value
     * @return the converted value
     */
    public static int parse(HrHutEnums.HUTShiftPlanType value) {
        // The plan types map to the integers 1, 2 and 3; any other value yields -9, which callers
        // can test for as the unknown marker.
        int retval;
        switch (value) {
            case HUTShiftPlanTypeByShift:
                retval = 1;
                break;
            case HUTShiftPlanTypeInterval:
                retval = 2;
                break;
            case HUTShiftPlanTypeAuto:
                retval = 3;
                break;
            default:
                retval = -9;
                break;
        }
        return retval;
    }

    /**
     * converts an IHRReason->ZSchedulingUsage value to an HrHutEnums->HUTReasonUsage value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HrHutEnums.HUTReasonUsage parse(IHRReason.ZSchedulingUsage value) {
        // Unspecified has no wire counterpart and shares UNRECOGNIZED with every unlisted value.
        switch (value) {
            case Overtime:
                return HrHutEnums.HUTReasonUsage.HUTReasonUsageOvertime;
            case Unproductive:
                return HrHutEnums.HUTReasonUsage.HUTReasonUsageUnproductive;
            case Allowance:
                return HrHutEnums.HUTReasonUsage.HUTReasonUsageAllowance;
            case Unspecified:
            default:
                return HrHutEnums.HUTReasonUsage.UNRECOGNIZED;
        }
    }

    /**
     * converts an HrHutEnums->HUTReasonUsage value to an IHRReason->ZSchedulingUsage value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHRReason.ZSchedulingUsage parse(HrHutEnums.HUTReasonUsage value) {
        // Every unlisted wire value, UNRECOGNIZED included, becomes Unspecified, which is the
        // reverse of the outbound mapping.
        switch (value) {
            case HUTReasonUsageOvertime:
                return IHRReason.ZSchedulingUsage.Overtime;
            case HUTReasonUsageUnproductive:
                return IHRReason.ZSchedulingUsage.Unproductive;
            case HUTReasonUsageAllowance:
                return IHRReason.ZSchedulingUsage.Allowance;
            default:
                return IHRReason.ZSchedulingUsage.Unspecified;
        }
    }

    /**
     * parses an HrHutEnums->HUTRequestWorkFlowDirectMode value to an IHRRequest->RequestSource value
     *
     * @param value the source value
     * @return the converted value
     */
    public static IHRRequest.RequestSource parse(HrHutEnums.HUTRequestWorkFlowDirectMode value) {
        // Only the two direct modes map to a source; every other mode returns null.
        switch (value) {
            case HUTRequestWorkFlowDirectModeByShift:
                return IHRRequest.RequestSource.Planning_Direct_By_Shift;
            case HUTRequestWorkFlowDirectModeByInterval:
                return IHRRequest.RequestSource.Planning_Direct_By_Interval;
            default:
                return null;
        }
    }

    /**
     * get the unique set of attachment (DMS) ids from form answers
     */
    public static HashSet<Integer> getAttachmentsIds(FormsAnswerForm.FormAnswer formAnswer, boolean askNewAttachments) {
        // A set is used so that an id repeated across questions or within one array is returned
        // only once.
        HashSet<Integer> retval = new HashSet<>();

        // Questions are gathered through DynamicFormsUtils.getAllQuestionAnswers, so this covers
        // every answer it returns for the form, not just a top-level list.
        for (FormsAnswerQuestion.QuestionAnswer question : DynamicFormsUtils.getAllQuestionAnswers(formAnswer)) {
            //only answers holding DMS ids
            if (question.getIsDmsId()) {
                // Both the array and single-value shapes carry ids; any other values case
                // contributes nothing.
                switch (question.getValuesCase()) {
                    case VALUES_ARRAY:
                        for (FormsVariant.Variant variant : question.getValuesArray().getValuesList()) {
                            // Zero is never collected. Negative ids are always added, and positive
                            // ids only when askNewAttachments is false.
                            int intValue = variant.getIntValue();
                            //negative ids are always kept, positive ones only when the flag is off
                            if (intValue < 0 || (intValue > 0 && !askNewAttachments)) {
                                retval.add(intValue);
                            }
                        }
                        break;
                    case VALUE:
                        int intValue = question.getValue().getIntValue();
                        //negative ids are always kept, positive ones only when the flag is off
                        if (intValue < 0 || (intValue > 0 && !askNewAttachments)) {
                            retval.add(intValue);
                        }
                    default:
                        break;
                }
            }
        }

        return retval;
    }

    /**
     * converts an HRWAnomalyType to an ErrorLevel value
     *
     * @param value the source value
     * @return the converted value
     */
    public static ErrorLevel parse(HrHrwEnums.HRWAnomalyType value) {
        // Unknown anomaly types, UNRECOGNIZED included, map to NONE rather than failing.
        switch (value) {
            case HRWAnomalyTypeError:
                return ErrorLevel.ERROR;
            case HRWAnomalyTypeWarning:
                return ErrorLevel.WARNING;
            case HRWAnomalyTypeInfo:
                return ErrorLevel.INFORMATIONAL;
            default:
                return ErrorLevel.NONE;
        }
    }

    /**
     * converts an ErrorLevel value to an HRWAnomalyType value
     *
     * @param value the source value
     * @return the converted value
     */
    public static HrHrwEnums.HRWAnomalyType parse(ErrorLevel value) {
        // EXCEPTION has no separate wire type and is sent as an error, so it comes back as ERROR
        // after a round trip.
        switch (value) {
            case INFORMATIONAL:
                return HrHrwEnums.HRWAnomalyType.HRWAnomalyTypeInfo;
            case WARNING:
                return HrHrwEnums.HRWAnomalyType.HRWAnomalyTypeWarning;
            case EXCEPTION:
            case ERROR:
                return HrHrwEnums.HRWAnomalyType.HRWAnomalyTypeError;
            case NONE:
            default:
                return HrHrwEnums.HRWAnomalyType.HRWAnomalyTypeNone;
        }
    }

}
