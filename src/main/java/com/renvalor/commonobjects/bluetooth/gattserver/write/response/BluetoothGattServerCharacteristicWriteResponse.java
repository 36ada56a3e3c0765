/*
 * Pairs a characteristic write reply with the request it answers; status, value and sending come
 * from the inherited response type.
 */
package com.renvalor.commonobjects.bluetooth.gattserver.write.response;

import com.renvalor.commonobjects.bluetooth.gattserver.write.request.BluetoothGattServerCharacteristicWriteRequest;

public class BluetoothGattServerCharacteristicWriteResponse extends BluetoothGattServerWriteResponse {

    BluetoothGattServerCharacteristicWriteRequest mCharacteristicWriteRequest;

    /**
     * Constructor
     */
    public BluetoothGattServerCharacteristicWriteResponse() {
        // Begins with an empty request rather than null.
        mCharacteristicWriteRequest = new BluetoothGattServerCharacteristicWriteRequest();
    }

    /**
     * Constructor
     */
    public BluetoothGattServerCharacteristicWriteResponse( BluetoothGattServerCharacteristicWriteRequest characteristicWriteRequest ) {
        // Keeps the caller's object itself; sendResponse takes device, id and offset from this
        // response's own fields, not from the held request.
        mCharacteristicWriteRequest = characteristicWriteRequest;
    }

    //PROPERTIES
    public BluetoothGattServerCharacteristicWriteRequest getCharacteristicWriteRequest() {
        return mCharacteristicWriteRequest;
    }

    public void setCharacteristicWriteRequest( BluetoothGattServerCharacteristicWriteRequest mCharacteristicWriteRequest ) {
        this.mCharacteristicWriteRequest = mCharacteristicWriteRequest;
    }
    // endregion

}
