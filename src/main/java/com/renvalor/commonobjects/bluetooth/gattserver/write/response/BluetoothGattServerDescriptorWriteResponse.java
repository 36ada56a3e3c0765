/*
 * Pairs a descriptor write reply with the request it answers; status, value and sending come from
 * the inherited response type.
 */
package com.renvalor.commonobjects.bluetooth.gattserver.write.response;

import com.renvalor.commonobjects.bluetooth.gattserver.write.request.BluetoothGattServerDescriptorWriteRequest;

public class BluetoothGattServerDescriptorWriteResponse extends BluetoothGattServerWriteResponse {

    BluetoothGattServerDescriptorWriteRequest mDescriptorWriteRequest;

    /**
     * Constructor
     */
    public BluetoothGattServerDescriptorWriteResponse() {
        // Begins with an empty request rather than null.
        mDescriptorWriteRequest = new BluetoothGattServerDescriptorWriteRequest();
    }

    /**
     * Constructor
     */
    public BluetoothGattServerDescriptorWriteResponse( BluetoothGattServerDescriptorWriteRequest descriptorWriteRequest ) {
        // Keeps the caller's object itself; the reply's device, id and offset must still be set on
        // this response.
        mDescriptorWriteRequest = descriptorWriteRequest;
    }

    //PROPERTIES
    public BluetoothGattServerDescriptorWriteRequest getDescriptorWriteRequest() {
        return mDescriptorWriteRequest;
    }

    public void setDescriptorWriteRequest( BluetoothGattServerDescriptorWriteRequest mDescriptorWriteRequest ) {
        this.mDescriptorWriteRequest = mDescriptorWriteRequest;
    }
    // endregion
}
