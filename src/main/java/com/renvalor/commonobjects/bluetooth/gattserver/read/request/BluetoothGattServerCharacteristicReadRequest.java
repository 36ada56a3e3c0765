/*
 * Records one characteristic read from a remote device: the inherited device, request id and
 * offset plus the characteristic being read, filled either field by field or in one call.
 */
package com.renvalor.commonobjects.bluetooth.gattserver.read.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

public class BluetoothGattServerCharacteristicReadRequest extends BluetoothGattServerReadRequest {

    BluetoothGattCharacteristic mCharacteristic;

    /**
     * Constructor
     */
    public BluetoothGattServerCharacteristicReadRequest() { }

    //region PROPERTIES
    public BluetoothGattCharacteristic getCharacteristic() {
        return mCharacteristic;
    }

    public void setCharacteristic( BluetoothGattCharacteristic mCharacteristic ) {
        this.mCharacteristic = mCharacteristic;
    }

    //endregion

    //region UTILITY METHOD

    public void setCharacteristicReadRequestValues(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic ) {

        // Parameters follow the order of the server's characteristic read callback, so its
        // arguments can be passed straight through.
        setDevice( device );
        setCharacteristic( characteristic );
        setRequestId( requestId );
        setOffset( offset );

    }
    //endregion
}
