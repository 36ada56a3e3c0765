/*
 * Pairs a characteristic read reply with the request it answers; status, value and sending come
 * from the inherited response type.
 */
package com.renvalor.commonobjects.bluetooth.gattserver.read.response;

import com.renvalor.commonobjects.bluetooth.gattserver.read.request.BluetoothGattServerCharacteristicReadRequest;

public class BluetoothGattServerCharacteristicReadResponse extends BluetoothGattServerReadResponse {

    BluetoothGattServerCharacteristicReadRequest mCharacteristicReadRequest;

    /**
     * Constructor
     */
    public BluetoothGattServerCharacteristicReadResponse() {
        // Begins with an empty request, not null, so the getter has an object to fill.
        mCharacteristicReadRequest = new BluetoothGattServerCharacteristicReadRequest();
    }

    /**
     * Constructor
     */
    public BluetoothGattServerCharacteristicReadResponse( BluetoothGattServerCharacteristicReadRequest characteristicReadRequest ) {
        // Stores the caller's object itself; sendResponse reads device, id and offset from this
        // response's own fields, not from the held request.
        mCharacteristicReadRequest = characteristicReadRequest;
    }

    //PROPERTIES
    public BluetoothGattServerCharacteristicReadRequest getCharacteristicReadRequest() {
        return mCharacteristicReadRequest;
    }

    public void setCharacteristicReadRequest( BluetoothGattServerCharacteristicReadRequest mCharacteristicReadRequest ) {
        this.mCharacteristicReadRequest = mCharacteristicReadRequest;
    }
    // endregion

}
