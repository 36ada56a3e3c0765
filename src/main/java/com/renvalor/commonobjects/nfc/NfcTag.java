/*
 * Wraps an Android Tag and carries the content read from it. The id is taken live from the tag,
 * while raw bytes and a text form are stored only when a caller sets them, and the have methods
 * report whether each was set.
 */
package com.renvalor.commonobjects.nfc;

import android.nfc.Tag;

import com.renvalor.commoninterfaces.nfc.INfcTag;

import java.math.BigInteger;

public class NfcTag implements INfcTag {

    private final Tag mTag;
    private byte[] mContent;
    private String mContentString;


    /**
     * The tag is kept for the object's life; the id getters dereference it, so a null tag makes
     * them throw.
     */
    public NfcTag(Tag tag)
    {
        this.mTag = tag;
    }

    @Override
    public final Tag getTag()
    {
        return this.mTag;
    }

    @Override
    public final byte[] getTagId()
    {
        return this.mTag.getId();
    }

    @Override
    public String getTagIdString()
    {
        // Pads to two hex digits per id byte, so leading zero bytes survive; e.g. id {0x04, 0xA1}
        // gives "04A1"; an id with no bytes gives "".
        return this.mTag.getId().length == 0 ? "" : String.format("%0" + (this.mTag.getId().length * 2) + 'X', new BigInteger(1, this.mTag.getId()));
    }

    @Override
    public void setTagContent(byte[] tagContent)
    {
        this.mContent = tagContent;
    }

    @Override
    public byte[] getTagContent()
    {
        return this.mContent;
    }

    @Override
    public void setTagContentString(String tagContentString)
    {
        this.mContentString = tagContentString;
    }

    @Override
    public String getTagContentString()
    {
        return this.mContentString;
    }

    @Override
    public boolean haveTagContent()
    {
        // Only null counts as missing; an empty array set by a caller still reports true.
        return this.mContent != null;
    }

    @Override
    public boolean haveTagContentString()
    {
        return this.mContentString != null;
    }

}
