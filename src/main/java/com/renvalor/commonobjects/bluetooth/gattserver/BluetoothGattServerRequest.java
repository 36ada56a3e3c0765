/*
 * Holds the remote device, request id and value offset shared by the read and write request types
 * and inherited by the response types. Fields stay null or 0 until their setters run.
 */
package com.renvalor.commonobjects.bluetooth.gattserver;

import android.bluetooth.BluetoothDevice;

public abstract class BluetoothGattServerRequest {

    /**
     *  device
     */
    private BluetoothDevice mDevice;
    /**
     * requestId
     */
    private int mRequestId;
    /**
     * offset
     */
    private int mOffset;

    /**
     * Constructor
     */
    public BluetoothGattServerRequest() { }


    // region DEVICE
    public void setDevice( BluetoothDevice mDevice ) {
        this.mDevice = mDevice;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }
    // endregion

    // region REQUESTID

    public int getRequestId() {
        return mRequestId;
    }

    public void setRequestId( int mRequestId ) {
        this.mRequestId = mRequestId;
    }
    // endregion

    // region OFFSET

    public int getOffset() {
        return mOffset;
    }

    /**
     * Value offset for a partial read or write; 0 means from the start.
     */
    public void setOffset( int mOffset ) {
        this.mOffset = mOffset;
    }
    // endregion
}
