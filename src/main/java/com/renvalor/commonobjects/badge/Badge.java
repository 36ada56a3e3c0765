/*
 * Holds a badge's company, plant, code, technology and codify values, copyable from any IBadge and
 * passable between Android components as a Parcelable. decodeUID is a standalone helper that
 * rewrites a hexadecimal UID into a fixed-width decimal string for one codify value and returns it
 * unchanged for any other.
 */
package com.renvalor.commonobjects.badge;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.badge.IBadge;

import java.util.Locale;

public class Badge implements IBadge, Parcelable {

    private String mBadgeCompanyId;
    private String mBadgePlantId;
    private String mBadgeCode;
    private int mTechnology;
    private int mCodify;

    public Badge(String badgeCompanyId, String badgePlantId, String badgeCode, int technology, int codify) {
        this.mBadgeCompanyId = badgeCompanyId;
        this.mBadgePlantId = badgePlantId;
        this.mBadgeCode = badgeCode;
        this.mTechnology = technology;
        this.mCodify = codify;
    }

    /**
     * Takes each value once through the getters, so later changes in the source badge are not
     * reflected here.
     */
    public Badge(IBadge badge) {
        this.mBadgeCompanyId = badge.getBadgeCompanyId();
        this.mBadgePlantId = badge.getBadgePlantId();
        this.mBadgeCode = badge.getBadgeCode();
        this.mTechnology = badge.getTechnology();
        this.mCodify = badge.getCodify();
    }

    @Override
    public String getBadgeCompanyId() {
        return mBadgeCompanyId;
    }

    @Override
    public String getBadgePlantId() {
        return mBadgePlantId;
    }

    @Override
    public String getBadgeCode() {
        return mBadgeCode;
    }

    @Override
    public int getTechnology() {
        return mTechnology;
    }

    @Override
    public int getCodify() {
        return mCodify;
    }

    // Parcelable implementation
    private Badge(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; reordering either side
        // shifts every later value.
        this.mBadgeCompanyId = in.readString();
        this.mBadgePlantId = in.readString();
        this.mBadgeCode = in.readString();
        this.mTechnology = in.readInt();
        this.mCodify = in.readInt();
    }

    public static final Creator<Badge> CREATOR = new Creator<Badge>() {
        @Override
        public Badge createFromParcel(Parcel in) {
            return new Badge(in);
        }
        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBadgeCompanyId);
        dest.writeString(mBadgePlantId);
        dest.writeString(mBadgeCode);
        dest.writeInt(mTechnology);
        dest.writeInt(mCodify);
    }


    /**
     * Throws NumberFormatException when the UID is not 14 characters or not hexadecimal; a null
     * UID throws for the decoded codify but is returned as-is otherwise.
     */
    public static String decodeUID(String UID, int codify) throws Exception
    {
        String result = UID;

        if (codify == CODIFY_UID_DECIMAL_AXESSTMC) {
            if (UID.length() != 14)
                throw new NumberFormatException();

            String[] tags = new String[7];
            for (int idx = 0; idx < 7; ++ idx) {
                tags[idx] = UID.substring(2*idx, 2*(idx +1));
            }

            // The seven two-character pairs are taken in reverse: pair 6 alone, pairs 5 and 4,
            // then pairs 3 down to 0.
            String smallestTag = tags[6];
            String mediumTag = tags[5] + tags[4];
            String largestTag = tags[3] + tags[2] + tags[1] + tags[0];

            long smallestTagInt = Long.parseLong(smallestTag, 16);
            long mediumTagInt = Long.parseLong(mediumTag, 16);
            long largestTagInt = Long.parseLong(largestTag, 16);

            // For "0102030405060A": 0A gives 10, 0605 gives 1541 and 04030201 gives 67305985, so
            // the result is 00010015410067305985; the widths fit the maxima 255, 65535 and
            // 4294967295.
            result = String.format(Locale.ITALIAN, "%05d%05d%010d",  smallestTagInt, mediumTagInt, largestTagInt);
        }

        return result;
    }
}
