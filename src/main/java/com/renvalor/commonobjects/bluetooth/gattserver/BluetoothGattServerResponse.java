package com.renvalor.commonobjects.bluetooth.gattserver;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * A response reuses the request fields: sendResponse answers the device and request id stored
 * through the inherited setters, so both must be copied from the incoming request first.
 */
public abstract class BluetoothGattServerResponse extends BluetoothGattServerRequest {

    /**
     * status
     */
    int mStatus;
    /**
     * value of response
     */
    byte[] mValue;

    /**
     * Constructor
     */
    public BluetoothGattServerResponse() { }

    // region VALUE
    public byte[] getValue() {
        return mValue;
    }

    public void setValue( byte[] mValue ) {
        this.mValue = mValue;
    }
    // endregion

    // region STATUS

    public int getStatus() {
        return mStatus;
    }

    public void setStatus( int mStatus ) {
        this.mStatus = mStatus;
    }

    /**
     * Final so every subclass sends through the same path. The returned result never throws;
     * failures show up as getResult() false.
     */
    public final SendResponseResult sendResponse( BluetoothGattServer gattServer ) {
        return sendResponseResult( gattServer, getDevice(), getRequestId(), getStatus(), getOffset(), getValue() );
    }

    // endregion

    //region RETURN SEND RESPONSE METHOD

    /**
     * Send a response to a read or write request to a remote device.
     *
     * @param gattServer GATT server instance.
     * @param device The remote device to send this response to
     * @param requestId The ID of the request that was received with the callback
     * @param status The status of the request to be sent to the remote devices
     * @param offset Value offset for partial read/write response
     * @param value The value of the attribute that was read/written (optional)
     */
    private static SendResponseResult sendResponseResult(BluetoothGattServer gattServer, BluetoothDevice device, int requestId, int status, int offset, byte[] value ) {

        // Status, value and offset are copied into the result before sending, so the caller can
        // still see what was attempted when the send fails.
        SendResponseResult result = new SendResponseResult();

        result.gattStatus = status;
        result.data = value;
        result.offset = offset;

        try {

            // BluetoothGattServer.sendResponse returns false when the stack does not accept the
            // response. A null gattServer ends up in the catch below instead of propagating.
            result.result = gattServer.sendResponse( device, requestId, status, offset, value );

        } catch (Exception e) {
            // Any exception is recorded in info rather than rethrown, and result is forced to
            // false.
            result.info.addError(e);
            result.result = false;
        }

        return result;
    }
    //endregion

    //region SEND RESPONSE STRUCT INFO
    /**
     * It's the struct info with the response.
     */
    public static class SendResponseResult {


        /**
         * whether the response was sent
         */
        private boolean result = true;
        /**
         * status of the request sent to the remote devices
         */
        private int gattStatus = 0;
        /**
         * value offset for partial read/write response
         */
        private int offset = 0;
        /**
         * response data
         */
        private byte[] data = null;
        /**
         * response error
         */
        private errorInfo info = new errorInfo();

        public boolean getResult() {
            return result;
        }

        public int getGattStatus() {
            return gattStatus;
        }

        public byte[] getValue() {
            return data;
        }

        public int getOffset() {
            return offset;
        }
    }

    //endregion

}
