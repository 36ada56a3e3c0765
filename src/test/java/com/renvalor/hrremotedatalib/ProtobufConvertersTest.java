/*
 * Checks the overloaded ProtobufConverters.parse methods, together with getTimestamp and
 * getHRDateTime, which map the app's date, time and enum types to and from their protobuf and
 * service-model forms. Every round trip must give back the starting value. The zero date and the
 * default protobuf date must both convert to zero. An unknown protobuf error level must fall back
 * to NONE.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.commonprotobuf.DateTimeTypes;
import com.renvalor.hrprotobuf.courses.CoursesEnums;

import org.junit.Test;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

import static org.junit.Assert.*;

public class ProtobufConvertersTest {

    @Test
    public void datesAndTimesMapBothWaysAndZeroStaysZero() {
        HRDate date = new HRDate(2024, 2, 29);
        // A date converted to the protobuf form and back keeps the same julian day.
        assertEquals(date.getJulianDay(), ProtobufConverters.parse(ProtobufConverters.parse(date)).getJulianDay());
        // HRDate.zero() converted out carries 0 julian days.
        assertEquals(0, ProtobufConverters.parse(HRDate.zero()).getJulianDays());
        assertTrue(ProtobufConverters.parse(DateTimeTypes.Date.getDefaultInstance()).isZero());
        // a year of 1000 or earlier is no date
        assertTrue(ProtobufConverters.parse(DateTimeTypes.Date.newBuilder().setJulianDays(new HRDate(1000, 6, 1).getJulianDay()).build()).isZero());

        HRDateTime dateTime = new HRDateTime(1700000000000L);
        // Millisecond precision survives the round trip through the protobuf date-time.
        assertEquals(1700000000000L, ProtobufConverters.parse(ProtobufConverters.parse(dateTime)).toMillisSinceEpoch());
        // getSeconds holds the whole seconds: 1700000000999 ms gives 1700000000.
        assertEquals(1700000000L, ProtobufConverters.getTimestamp(new HRDateTime(1700000000999L)).getSeconds());
        assertEquals(1700000000000L, ProtobufConverters.getHRDateTime(ProtobufConverters.getTimestamp(dateTime)).toMillisSinceEpoch());
    }

    @Test
    public void enumsMapBothWays() {
        for (ErrorLevel level : ErrorLevel.values())
            assertEquals(level, ProtobufConverters.parse(ProtobufConverters.parse(level)));
        // An unrecognized protobuf level maps to NONE rather than failing.
        assertEquals(ErrorLevel.NONE, ProtobufConverters.parse(CommonEnums.ErrorLevel.UNRECOGNIZED));

        // Only these three stamp sources are checked in both directions.
        for (CoursesEnums.CourseStampSource source : new CoursesEnums.CourseStampSource[] {
                CoursesEnums.CourseStampSource.SourceToken, CoursesEnums.CourseStampSource.SourceApp,
                CoursesEnums.CourseStampSource.SourceServerSELESTA })
            assertEquals(source, ProtobufConverters.parse(ProtobufConverters.parse(source)));

        // Stamp directions and course types are checked in one direction each against the
        // service-model enums.
        assertEquals(EnelGestioneCorsi.RegType.EXIT, ProtobufConverters.parse(CommonEnums.StampDirection.DirectionExit));
        assertEquals(CommonEnums.StampDirection.DirectionEnter, ProtobufConverters.parse(EnelGestioneCorsi.RegType.ENTER));
        assertEquals(CoursesEnums.CourseType.CourseExternal, ProtobufConverters.parse(EnelGestioneCorsi.CourseType.EXTERNAL));
    }
}
