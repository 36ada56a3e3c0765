package com.renvalor.hrobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRBadgeInfo;
import com.renvalor.hrinterfaces.IHRIdTag;

/**
 * Fields are protected and never changed here, so instances stay unchanged unless a subclass
 * alters them.
 */
public class HRBadgeInfo implements IHRBadgeInfo
{

    protected String systemId;
    protected String tagId;
    protected IHRIdTag.TokenType tagType;

    /**
     * Creates an immutable badge info object.
     *
     * @param systemId System id. Can be empty, null or whitespace. Could be used for the device (for bluetooth badges) or for the system code of NFC and Eaquals tags.
     * @param tagId Tag id. Can be empty, null or whitespace.
     */
    public HRBadgeInfo(String systemId, String tagId, IHRIdTag.TokenType tagType)
    {
        this.systemId = systemId;
        this.tagId = tagId;
        this.tagType = tagType;
    }

    @Override public String getSystemId()
    {
        return systemId;
    }

    @Override public String getTagId()
    {
        return tagId;
    }

    @Override
    public IHRIdTag.TokenType getTagType()
    {
        return tagType;
    }

    @Override
    public boolean isEmpty()
    {
        // Empty only when both ids are empty; the tag type is ignored.
        return StringUtilities.isEmpty(systemId) && StringUtilities.isEmpty(tagId);
    }

    @Override
    public boolean equalsForStamps(IHRBadgeInfo other)
    {
        // Tag type is not compared, so badges with equal ids but different types count as the same
        // for stamps.
        return other != null && StringUtilities.Equal(systemId, other.getSystemId()) && StringUtilities.Equal(tagId, other.getTagId());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i)
    {
        out.writeString(systemId);
        out.writeString(tagId);
        // tagType must not be null when parcelling; it is written as its app code and rebuilt with
        // fromAppCode.
        out.writeInt(tagType.getAppCode());
    }

    public static final Parcelable.Creator<IHRBadgeInfo> CREATOR = new Parcelable.Creator<IHRBadgeInfo>() {
        @Override
        public IHRBadgeInfo createFromParcel(Parcel in) {
            return Builder.createFromParcel(in);
        }

        @Override
        public IHRBadgeInfo[] newArray(int size) {
            return new IHRBadgeInfo[size];
        }
    };

    public static class Builder {

        private static IHRBadgeInfo createFromParcel(Parcel in)
        {
            // Argument evaluation runs left to right, so reads match the write order: system id,
            // tag id, type code.
            return new HRBadgeInfo(in.readString(), in.readString(), IHRIdTag.TokenType.fromAppCode(in.readInt()));
        }
    }

}
