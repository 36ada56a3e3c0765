/*
 * Records one characteristic write from a remote device: the characteristic, the prepared-write
 * and response-needed flags, and the written bytes, on top of the inherited device, request id and
 * offset.
 */
package com.renvalor.commonobjects.bluetooth.gattserver.write.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

public class BluetoothGattServerCharacteristicWriteRequest extends BluetoothGattServerWriteRequest {

    private BluetoothGattCharacteristic mCharacteristic;

    /**
     * Constructor
     */
    public BluetoothGattServerCharacteristicWriteRequest() { }

    //PROPERTIES
    public BluetoothGattCharacteristic getCharacteristic() {
        return mCharacteristic;
    }

    public void setCharacteristic( BluetoothGattCharacteristic mCharacteristic ) {
        this.mCharacteristic = mCharacteristic;
    }
    // endregion

    //region UTILITY METHOD

    public void setCharacteristicWriteRequestValues(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic , boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {

        // Parameters follow the server's characteristic write callback order, so its arguments
        // pass straight through.
        setDevice( device );
        setCharacteristic( characteristic );
        setRequestId( requestId );
        setPreparedWrite( preparedWrite );
        setResponseNeeded( responseNeeded );
        setOffset( offset );
        // The array is stored, not copied, so caller changes show through getValue.
        setValue( value );
    }
    //endregion
}
