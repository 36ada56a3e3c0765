/*
 * Wraps an int as a mutable set of flag bits that can be added, removed, tested and passed through
 * a Parcel; the methods that change it return this, so calls chain.
 */
package com.renvalor.commonobjects.math;

import android.os.Parcel;
import android.os.Parcelable;

public class BitMask implements Parcelable {
	private int mBitmask;
	
	public BitMask(){
		mBitmask = 0;
	}
	
	public BitMask(int Bitmask){
		mBitmask = Bitmask;
	}
	
	public BitMask(BitMask b){
		mBitmask = b.mBitmask;
	}
	
	public BitMask AddBits(int val){
		mBitmask |= val;
        return this;
	}
	
	public BitMask AddBits(BitMask val){
        AddBits(val.mBitmask);
        return this;
	}
	
	public BitMask Set(int val){
		mBitmask = val;
        return this;
	}
	
	public BitMask Set(BitMask val){
		Set(val.mBitmask);
        return this;
	}
	
	public BitMask RemoveBits(int val){
		// Clears only the bits set in val: 0b0111 with 0b0101 removed leaves 0b0010.
		mBitmask &= ~val;
        return this;
	}
	
	public BitMask RemoveBits(BitMask val){
		RemoveBits(val.mBitmask);
        return this;
	}
	
	public boolean IsBitSet(int val){
		// True only when every bit of val is set: with mask 0b0110, IsBitSet(0b0010) is true and
		// IsBitSet(0b0011) is false; IsBitSet(0) is always true.
		return ((mBitmask & val) == val);
	}
	
	public boolean IsBitSet(BitMask val){
		return IsBitSet(val.mBitmask);
	}
	
	public BitMask Reset(){
		mBitmask = 0;
        return this;
	}
	
	public int getValue(){
		return mBitmask;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mBitmask);
    }

    public static final Parcelable.Creator<BitMask> CREATOR = new Parcelable.Creator<BitMask>() {
        @Override
        public BitMask createFromParcel(Parcel in) {
            return new BitMask(in);
        }

        @Override
        public BitMask[] newArray(int size) {
            return new BitMask[size];
        }
    };

    protected BitMask(Parcel in) {
        // Reads the single int that writeToParcel writes, so the two must stay in step.
        mBitmask = in.readInt();
    }
}
