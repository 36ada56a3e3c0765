/*
 * Records one descriptor read from a remote device: the inherited device, request id and offset
 * plus the descriptor being read, set one by one or in a single call.
 */
package com.renvalor.commonobjects.bluetooth.gattserver.read.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;

public class BluetoothGattServerDescriptorReadRequest extends BluetoothGattServerReadRequest {

    BluetoothGattDescriptor mDescriptor;

    /**
     * Constructor
     */
    public BluetoothGattServerDescriptorReadRequest() { }

    //PROPERTIES
    public BluetoothGattDescriptor getDescriptor() {
        return mDescriptor;
    }

    public void setDescriptor( BluetoothGattDescriptor mDescriptor ) {
        this.mDescriptor = mDescriptor;
    }
    // endregion

    //region UTILITY METHOD

    public void setDescriptorReadRequestValues(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor ) {

        // Argument order matches the server's descriptor read callback, so its values pass
        // straight through.
        setDevice( device );
        setDescriptor( descriptor );
        setRequestId( requestId );
        setOffset( offset );

    }
    //endregion
}
