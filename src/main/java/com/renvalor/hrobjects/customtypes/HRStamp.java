/*
 * Models a plain clock stamp made of a date, a specialized time that may fall on the adjacent day,
 * and an enter or exit direction. The constructor stores new HRDate and HRSpecializedTime objects
 * built from its arguments. The static builders turn each stamp pair into an Enter stamp at its
 * start time and an Exit stamp at its end time, both on the given date. Every optional part of the
 * IHRStamp contract (attendance, position, production, person and send info) is reported absent or
 * null, and the stamp type is Unknown.
 */
package com.renvalor.hrobjects.customtypes;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHRStamp_Production;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrinterfaces.IHRStamp_SendInfo;
import com.renvalor.hrinterfaces.TandA.IHRStamp_Attendance;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Use
 * {@link HRStamp#buildFromStampPair(IHRStampPair, IHRDate)} or
 * {@link HRStamp#buildFromStampPairs(List, IHRDate)}
 * to build one from a HRStampPair.
 */
public class HRStamp
    implements IHRStamp
{
    private HRDate date;
    private IHRStamp.Direction direction;
    private HRSpecializedTime time;

    public HRStamp(IHRDate date, IHRSpecializedTime time, IHRStamp.Direction direction)
    {
        this.date = new HRDate(date);
        this.time = new HRSpecializedTime(time);
        this.direction = direction;
    }


    @Override
    public StampType getStampType()
    {
        return StampType.Unknown;
    }


    @Override
    public Direction getDirection()
    {
        return direction;
    }


    @Override
    public IHRDate getItemDate()
    {
        return date;
    }


    @Override
    public IHRSpecializedTime getItemTime()
    {
        return time;
    }


    @Override
    public IHRDateTime getItemDateTime()
    {
        // Resolves the time on the stamp's date, so a pre_not or post_not time lands on the
        // previous or next day.
        return getItemTime().getDateTime(getItemDate());
    }


    public static List<IHRStamp> buildFromStampPair(IHRStampPair stampPair, IHRDate date)
    {
        List<IHRStamp> stamps = new ArrayList<>();

        stamps.add(
                new HRStamp(
                        date,
                        stampPair.getStartTime(),
                        IHRStamp.Direction.Enter
                )
        );

        stamps.add(
                new HRStamp(
                        date,
                        stampPair.getEndTime(),
                        IHRStamp.Direction.Exit
                )
        );

        return stamps;
    }


    /**
     * Keeps the pairs' order, so n pairs give 2n stamps alternating Enter and Exit.
     */
    public static List<IHRStamp> buildFromStampPairs(List<IHRStampPair> stampPairs, IHRDate date)
    {
        List<IHRStamp> ret = new ArrayList<>();

        for (int i = 0; i < stampPairs.size(); i++)
        {
            ret.addAll(buildFromStampPair(stampPairs.get(i), date));
        }

        return ret;
    }


    @Override
    public String toString()
    {
        // Produces date, time and direction joined by "/", with the time in HRSpecializedTime's
        // hh:mm form plus any "-" or "+" day marker.
        List<String> list = Arrays.asList(
                new String[]{
                        date.toString(),
                        time.toString(),
                        direction.toString()
                }
        );


        return StringUtilities.join("/", list);
    }


    @Override
    public boolean hasAttendance() {
        return false;
    }

    @Override
    public IHRStamp_Attendance getAttendance() {
        return null;
    }

    @Override
    public boolean hasPosition() {
        return false;
    }

    @Override
    public IHRStamp_Position getPosition() {
        return null;
    }

    @Override
    public boolean hasProduction() {
        return false;
    }

    @Override
    public IHRStamp_Production getProduction() {
        return null;
    }

    @Override
    public IHRPersonInfo getPersonInfo() {
        return null;
    }

    @Override
    public boolean hasSendInfo() {
        return false;
    }

    @Override
    public IHRStamp_SendInfo getSendInfo() {
        return null;
    }
}
