package com.renvalor.commonobjects.bluetooth.gattserver.write.request;

import com.renvalor.commonobjects.bluetooth.gattserver.BluetoothGattServerRequest;

/**
 * Parent for write requests. The value held here is the incoming written data, separate from any
 * response value.
 */
public abstract class BluetoothGattServerWriteRequest extends BluetoothGattServerRequest {
    /**
     * prepared write
     */
    private boolean mPreparedWrite;
    /**
     * response needed
     */
    private boolean mResponseNeeded;
    /**
     * value from the write request
     */
    private byte[] mValue;

    /**
     * Constructor
     */
    public BluetoothGattServerWriteRequest() { }

    //PROPERTIES
    // region PREPAREDWRITE
    /**
     * @return the prepared write flag
     */
    public boolean setPreparedWrite() {
        return mPreparedWrite;
    }

    public void setPreparedWrite( boolean mPreparedWrite ) {
        this.mPreparedWrite = mPreparedWrite;
    }
    // endregion

    // region RESPONSENEEDED

    public boolean getResponseNeeded() {
        return mResponseNeeded;
    }

    public void setResponseNeeded( boolean mResponseNeeded ) {
        this.mResponseNeeded = mResponseNeeded;
    }
    // endregion

    // region VALUE

    public byte[] getValue() {
        return mValue;
    }

    public void setValue( byte[] mValue ) {
        this.mValue = mValue;
    }
    // endregion
}
