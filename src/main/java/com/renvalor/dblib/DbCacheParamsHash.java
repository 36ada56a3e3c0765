/*
 * Folds a sequence of typed query parameters into one CRC32 value, used as the params hash in
 * cache lookups. The order of calls changes the result, and null arguments add nothing, so a null
 * parameter hashes the same as an omitted one.
 */
package com.renvalor.dblib;

import com.renvalor.commoninterfaces.cache.ICacheParamsHash;
import com.renvalor.commoninterfaces.cache.IHashable;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;

import java.util.zip.CRC32;

public class DbCacheParamsHash implements ICacheParamsHash {
    /**
     * Running checksum; it is never reset, so one instance covers one parameter set.
     */
    private CRC32 crc;

    public DbCacheParamsHash()
    {
        this.crc = new CRC32();
    }

    public void updateHash(IHashable hashable)
    {
        if (hashable != null)
        {
            crc.update(hashable.getHashableBytes());
        }
    }

    public void updateHash(IHRDate date)
    {
        if (date != null)
        {
            crc.update(date.toISO8601().getBytes());
        }
    }

    public void updateHash(IHRDateRange dateRange)
    {
        // Both ends go through the IHRDate overload, which skips a null end.
        updateHash(dateRange.getStartDate());
        updateHash(dateRange.getEndDate());
    }

    public void updateHash(IHRDateTime dateTime)
    {
        if (dateTime != null)
        {
            crc.update(dateTime.toISO8601().getBytes());
        }
    }

    public void updateHash(IHRTime hrTime)
    {
        if (hrTime != null)
        {
            crc.update(hrTime.toISO8601().getBytes());
        }
    }

    /**
     * Writes all four bytes of the int big-endian, since CRC32.update(int) uses only the low eight bits.
     */
    public void updateHash(int hashable)
    {
        crc.update(hashable >>> 24);
        crc.update(hashable >>> 16);
        crc.update(hashable >>> 8);
        crc.update(hashable);
    }

    /**
     * Writes big-endian: 258L gives bytes 00 00 00 00 00 00 01 02.
     */
    public void updateHash(long hashable)
    {
        byte[] buf = new byte[8];
        int i = buf.length-1;

        while (i >= 0) {
            buf[i] = (byte)(hashable & 0xFF);
            hashable >>= 8;
            i--;
        }

        crc.update(buf);
    }

    public void updateHash(boolean hashable)
    {
        // Adds a single byte, 1 for true and 0 for false.
        crc.update(hashable ? 1 : 0);
    }

    public void updateHash(String hashable)
    {
        if (hashable != null)
        {
            crc.update(hashable.getBytes());
        }
    }

    /**
     * CRC32 values fit in 0 to 2^32-1, returned as a long.
     */
    public long getParamsHashValue()
    {
        return crc.getValue();
    }
}
