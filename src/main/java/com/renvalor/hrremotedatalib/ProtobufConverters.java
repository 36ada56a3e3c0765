/*
 * Static conversions between the web services' protobuf messages and enums and the program's own
 * date, time and enum types, used by the DTO classes in both directions. The date and time readers
 * treat small or non-positive protobuf values as empty and return zero objects. The enum switches
 * fall back to UNRECOGNIZED for any value they do not list, or to NONE and 0 for the error level
 * and the distance unit. A few pairs are not exact inverses, as noted at each method.
 */
package com.renvalor.hrremotedatalib;

import com.google.protobuf.Timestamp;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commoninterfaces.sync.IBidirectionalObject;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.commonprotobuf.DateTimeTypes;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.courses.CoursesEnums;
import com.renvalor.hrprotobuf.htr.HrHtrEnums;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

/**
 * Converters and common utility methods for handling protobuf objects.
 */
public final class ProtobufConverters
{
    /**
     * Uses only the seconds of the Timestamp and drops the nanos. For example, 1700000000 seconds
     * becomes 1700000000000 ms, while 0, 1 or any negative value gives HRDateTime.zero().
     */
    public static IHRDateTime getHRDateTime(Timestamp timestamp)
    {
        long timestampSeconds = timestamp.getSeconds();
        return (timestampSeconds > 1) ? new HRDateTime(timestampSeconds * 1000) : HRDateTime.zero();
    }

    public static IHRDate getHRDate(Timestamp timestamp)
    {
        // Uses the same threshold as getHRDateTime, checked first so that an empty timestamp gives
        // HRDate.zero() directly rather than the date part of a zero date-time.
        return (timestamp.getSeconds() > 1) ? getHRDateTime(timestamp).getDate() : HRDate.zero();
    }

    public static IHRTime getHRTime(Timestamp timestamp)
    {
        // Has no threshold of its own, so an empty timestamp yields the time part of
        // HRDateTime.zero().
        return getHRDateTime(timestamp).getTime();
    }

    public static Timestamp getTimestamp(IHRDateTime hrDateTime)
    {
        // Integer division truncates toward zero, so 1500 ms becomes 1 second and the sub-second
        // part is lost. Passed back through getHRDateTime, that 1-second value then reads as zero.
        return Timestamp.newBuilder().setSeconds(hrDateTime.toMillisSinceEpoch() / 1000L).build();
    }


    /**
     * Reads the value as 64-bit two's complement, so "ffffffffffffffff" gives -1. Throws
     * NumberFormatException for non-hex input and for values wider than 64 bits.
     */
    public static long parseCrcHex(String crcHex) throws NumberFormatException
    {
        // BigInteger accepts a leading minus sign, so "-1" also parses to -1. A 17-digit value
        // such as "10000000000000000" has bitLength 65 and is rejected by the check below.
        java.math.BigInteger big = new java.math.BigInteger(crcHex, 16);
        if (big.bitLength() > 64)
            throw new NumberFormatException("value out of range for long");
        // longValue keeps the low 64 bits, so a 64-bit value with its top bit set becomes a
        // negative long.
        return big.longValue();
    }

    public static String buildCrcHex(long crc)
    {
        // Writes negative values as two's-complement hex, which parseCrcHex reads back.
        return java.lang.Long.toHexString(crc);
    }


    public static IHRDate parse(DateTimeTypes.Date protoDate)
    {
        IHRDate hrDate = HRDate.zero();

        // A date counts only when its Julian day number is positive and its year is above 1000;
        // anything else stays HRDate.zero().
        if (protoDate.getJulianDays() > 0)
        {
            HRDate tmpHRDate = new HRDate(protoDate.getJulianDays());

            if (tmpHRDate.getYear() > 1000)
            {
                hrDate = tmpHRDate;
            }
        }

        return hrDate;
    }

    public static DateTimeTypes.Date parse(final IHRDate hrDate)
    {
        DateTimeTypes.Date.Builder protoDate = DateTimeTypes.Date.newBuilder();

        // A zero date leaves julianDays unset, so the message carries 0 and
        // parse(DateTimeTypes.Date) turns it back into a zero date.
        if (!hrDate.isZero())
        {
            protoDate.setJulianDays(hrDate.getJulianDay());
        }

        return protoDate.build();
    }

    public static DateTimeTypes.DateTime parse(final IHRDateTime hrDateTime)
    {
        DateTimeTypes.DateTime.Builder protoDateTime = DateTimeTypes.DateTime.newBuilder();

        // Epoch millis are written whatever their value, unlike the date variant, which skips zero
        // dates.
        protoDateTime.setEpochMillis(hrDateTime.toMillisSinceEpoch());

        return protoDateTime.build();
    }

    public static IHRDateTime parse(DateTimeTypes.DateTime protoDateTime)
    {
        IHRDateTime hrDateTime = HRDateTime.zero();

        // Only positive millis produce a real date-time; 0 and negative values give the zero
        // date-time.
        if (protoDateTime.getEpochMillis() > 0)
        {
            hrDateTime = new HRDateTime(protoDateTime.getEpochMillis());
        }

        return hrDateTime;
    }


    public static CommonEnums.PasswordStatus PasswordStatus_fromHRcodeERM(int statusHR)
    {
        // Status codes 0, 1 and 2 map to must-change, valid and expired; any other code gives
        // UNRECOGNIZED.
        switch (statusHR)
        {
            case 0: return CommonEnums.PasswordStatus.PasswordMustChange;
            case 1: return CommonEnums.PasswordStatus.PasswordValid;
            case 2: return CommonEnums.PasswordStatus.PasswordExpired;
        }
        return CommonEnums.PasswordStatus.UNRECOGNIZED;
    }

    public static CommonEnums.LicenseStatus LicenseStatus_fromHRcode(int statusHR)
    {
        // Codes 0, 1 and 2 map to unspecified, valid and expired; any other code gives
        // UNRECOGNIZED.
        switch (statusHR)
        {
            case 0: return CommonEnums.LicenseStatus.LicenseUnspecified;
            case 1: return CommonEnums.LicenseStatus.LicenseValid;
            case 2: return CommonEnums.LicenseStatus.LicenseExpired;
        }
        return CommonEnums.LicenseStatus.UNRECOGNIZED;
    }


    // == CoursesEnums -------------------------------------------------------------------------------------------------

    public static CoursesEnums.CourseType parse(final EnelGestioneCorsi.CourseType pbType)
    {
        // Only INTERNAL and EXTERNAL are mapped; any other value, including the protobuf
        // UNRECOGNIZED, gives CourseType.UNRECOGNIZED.
        switch (pbType)
        {
            case INTERNAL:
                return CoursesEnums.CourseType.CourseInternal;
            case EXTERNAL:
                return CoursesEnums.CourseType.CourseExternal;
            default:
                return CoursesEnums.CourseType.UNRECOGNIZED;
        }
    }

    public static EnelGestioneCorsi.RegType parse(final CommonEnums.StampDirection direction)
    {
        // Enter and exit map one-to-one both here and in the reverse method below, so a direction
        // survives a round trip; other values become UNRECOGNIZED.
        switch (direction)
        {
            case DirectionEnter:
                return EnelGestioneCorsi.RegType.ENTER;
            case DirectionExit:
                return EnelGestioneCorsi.RegType.EXIT;
            default:
                return EnelGestioneCorsi.RegType.UNRECOGNIZED;
        }
    }

    public static CommonEnums.StampDirection parse(final EnelGestioneCorsi.RegType regtype)
    {
        switch (regtype)
        {
            case ENTER:
                return CommonEnums.StampDirection.DirectionEnter;
            case EXIT:
                return CommonEnums.StampDirection.DirectionExit;
            default:
                return CommonEnums.StampDirection.UNRECOGNIZED;
        }
    }

    public static CoursesEnums.CourseStampSource parse(final EnelGestioneCorsi.RegMode mode)
    {
        // The three registration modes map one-to-one onto the three stamp sources handled by the
        // reverse method, so each listed value survives a round trip through the two methods.
        switch (mode)
        {
            case BADGE:
                return CoursesEnums.CourseStampSource.SourceToken;
            case APP:
                return CoursesEnums.CourseStampSource.SourceApp;
            case WEBAPP:
                return CoursesEnums.CourseStampSource.SourceServerSELESTA;
            default:
                return CoursesEnums.CourseStampSource.UNRECOGNIZED;
        }
    }

    public static EnelGestioneCorsi.RegMode parse(final CoursesEnums.CourseStampSource source)
    {
        switch (source)
        {
            case SourceToken:
                return EnelGestioneCorsi.RegMode.BADGE;
            case SourceApp:
                return EnelGestioneCorsi.RegMode.APP;
            case SourceServerSELESTA:
                return EnelGestioneCorsi.RegMode.WEBAPP;
            default:
                return EnelGestioneCorsi.RegMode.UNRECOGNIZED;
        }
    }


    public static CommonEnums.ErrorLevel parse(final ErrorLevel errorLevel)
    {
        // Each of the five local levels has its own protobuf severity.
        switch (errorLevel)
        {
            case NONE:
                return CommonEnums.ErrorLevel.SeverityNone;
            case INFORMATIONAL:
                return CommonEnums.ErrorLevel.SeverityInformational;
            case WARNING:
                return CommonEnums.ErrorLevel.SeverityWarning;
            case ERROR:
                return CommonEnums.ErrorLevel.SeverityError;
            case EXCEPTION:
                return CommonEnums.ErrorLevel.SeverityException;
            default:
                return CommonEnums.ErrorLevel.UNRECOGNIZED;
        }
    }

    public static ErrorLevel parse(final CommonEnums.ErrorLevel pbErrorLevel)
    {
        // Unlike the forward method, unknown values fall back to NONE rather than UNRECOGNIZED, so
        // the result is always one of the five local levels.
        switch (pbErrorLevel)
        {
            case SeverityInformational:
                return ErrorLevel.INFORMATIONAL;
            case SeverityWarning:
                return ErrorLevel.WARNING;
            case SeverityError:
                return ErrorLevel.ERROR;
            case SeverityException:
                return ErrorLevel.EXCEPTION;
            case SeverityNone:
                return ErrorLevel.NONE;
            default:
                return ErrorLevel.NONE;
        }
    }

    public static WebServiceResponses.RecordStatus getRecordStatus(IBidirectionalObject rowObj)
    {
        // Local modification codes: 1 inserted, 2 updated, 3 deleted, 5 unchanged
        switch (rowObj.getLocalModified())
        {
            case 1:
                return WebServiceResponses.RecordStatus.RecordStatusInserted;
            case 2:
                return WebServiceResponses.RecordStatus.RecordStatusUpdated;
            case 3:
                return WebServiceResponses.RecordStatus.RecordStatusDeleted;
            case 5:
                return WebServiceResponses.RecordStatus.RecordStatusUnchanged;
            // Code 4 and any other code not listed above end here.
            default:
                return WebServiceResponses.RecordStatus.UNRECOGNIZED;
        }
    }


    public static HrHtrEnums.HTRDistanceUnit parse(int distanceUnit)
    {
        // 1 means kilometres and 2 means miles; every other number, including 0, gives
        // UNRECOGNIZED.
        switch (distanceUnit)
        {
            case 1:
                return HrHtrEnums.HTRDistanceUnit.DistanceUnitKilometers;
            case 2:
                return HrHtrEnums.HTRDistanceUnit.DistanceUnitMiles;
            default:
                return HrHtrEnums.HTRDistanceUnit.UNRECOGNIZED;
        }
    }

    public static int parse(HrHtrEnums.HTRDistanceUnit protoDistanceUnit)
    {
        // Reverse of the method above. UNRECOGNIZED and any other unlisted constant give 0, which
        // the forward method maps back to UNRECOGNIZED.
        switch (protoDistanceUnit)
        {
            case DistanceUnitKilometers:
                return 1;
            case DistanceUnitMiles:
                return 2;
            default:
                return 0;
        }
    }
}
