/*
 * Pairs a descriptor read reply with the request it answers; status, value and sending come from
 * the inherited response type.
 */
package com.renvalor.commonobjects.bluetooth.gattserver.read.response;

import com.renvalor.commonobjects.bluetooth.gattserver.read.request.BluetoothGattServerDescriptorReadRequest;

public class BluetoothGattServerDescriptorReadResponse extends BluetoothGattServerReadResponse {

    BluetoothGattServerDescriptorReadRequest mDescriptorReadRequest;

    /**
     * Constructor
     */
    public BluetoothGattServerDescriptorReadResponse() {
        // Begins with an empty request, not null, so the getter has an object to fill.
        mDescriptorReadRequest = new BluetoothGattServerDescriptorReadRequest();
    }

    /**
     * Constructor
     */
    public BluetoothGattServerDescriptorReadResponse( BluetoothGattServerDescriptorReadRequest descriptorReadRequest ) {
        // Keeps the caller's object itself; the reply's device, id and offset must still be set on
        // this response.
        mDescriptorReadRequest = descriptorReadRequest;
    }

    //PROPERTIES
    public BluetoothGattServerDescriptorReadRequest getDescriptorReadRequest() {
        return mDescriptorReadRequest;
    }

    public void setCharacteristicReadRequest( BluetoothGattServerDescriptorReadRequest mDescriptorReadRequest ) {
        this.mDescriptorReadRequest = mDescriptorReadRequest;
    }
    // endregion

}
