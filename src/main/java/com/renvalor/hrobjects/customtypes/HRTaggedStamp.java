/*
 * A stamp that also carries integer tags keyed by integer ids, used to keep values such as source
 * and behaviour attached to each stamp. Tags live in a HashMap owned by each instance and start
 * empty. A later setTagValue for the same id replaces the earlier value. The static helpers wrap
 * stamp lists and set one tag across a whole list.
 */
package com.renvalor.hrobjects.customtypes;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRTaggedStamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRTaggedStamp extends HRStamp implements IHRTaggedStamp
{

    private Map<Integer, Integer> tags = new HashMap<Integer, Integer>();

    public HRTaggedStamp(IHRDate date, IHRSpecializedTime time, IHRStamp.Direction direction)
    {
        super(date, time, direction);
    }

    public HRTaggedStamp(IHRStamp stamp)
    {
        // Copies the stamp's date, time and direction only; tags of a tagged stamp passed in are
        // not carried over.
        this(stamp.getItemDate(), stamp.getItemTime(), stamp.getDirection());
    }

    // ***********************************************************************************************
    // Tag values
    // ***********************************************************************************************
    @Override
    public void setTagValue(int id, int value)
    {
        this.tags.put(id, value);
    }

    @Override
    public int getTagValue(int id, int defaultValue)
    {
        // A missing id returns defaultValue, so an absent tag cannot be told apart from a stored
        // value equal to the default.
        return (this.tags.containsKey(id) ? this.tags.get(id) : defaultValue);
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // From stamps
    // ***********************************************************************************************
    public static List<IHRTaggedStamp> buildFromStamps(List<IHRStamp> stamps)
    {
        List<IHRTaggedStamp> taggedStamps = new ArrayList<IHRTaggedStamp>();
        for (IHRStamp stamp : stamps) {
            taggedStamps.add(new HRTaggedStamp(stamp));
        }

        return taggedStamps;
    }
    // -----------------------------------------------------------------------------------------------


    // ***********************************************************************************************
    // Set tag value for all the stamps
    // ***********************************************************************************************
    public static List<IHRTaggedStamp> setTagValueForAll(List<IHRTaggedStamp> stamps, int id, int value)
    {
        // Changes the given stamps in place and returns the same list.
        for (IHRTaggedStamp stamp : stamps) {
            stamp.setTagValue(id, value);
        }
        return stamps;
    }
    // -----------------------------------------------------------------------------------------------

    @Override
    public String toString()
    {
        List<String> elements = new ArrayList<String>();

        // Direction and other data from the HRStamp
        elements.add(super.toString());

        // All tags values...
        for (Map.Entry<Integer, Integer> entry : tags.entrySet())
        {
            // HashMap iteration order is unspecified, so tags may print in any order after the
            // stamp's own text.
            elements.add(entry.getKey() + "=" + entry.getValue());
        }

        return StringUtilities.join(",", elements);
    }
}
