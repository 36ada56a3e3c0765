/*
 * Records one descriptor write from a remote device: the descriptor, the prepared-write and
 * response-needed flags, and the written bytes, plus the inherited device, request id and offset.
 */
package com.renvalor.commonobjects.bluetooth.gattserver.write.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;

public class BluetoothGattServerDescriptorWriteRequest extends BluetoothGattServerWriteRequest {

    BluetoothGattDescriptor mDescriptor;

    /**
     * Constructor
     */
    public BluetoothGattServerDescriptorWriteRequest() { }

    //PROPERTIES
    public BluetoothGattDescriptor getDescriptor() {
        return mDescriptor;
    }

    public void setDescriptor( BluetoothGattDescriptor mDescriptor ) {
        this.mDescriptor = mDescriptor;
    }
    // endregion

    //region UTILITY METHOD

    public void setDescriptorWriteRequestValues(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor , boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {

        // Argument order matches the server's descriptor write callback, so its values pass
        // straight through.
        setDevice( device );
        setDescriptor( descriptor );
        setRequestId( requestId );
        setPreparedWrite( preparedWrite );
        setResponseNeeded( responseNeeded );
        setOffset( offset );
        // Stores the array itself, not a copy.
        setValue( value );

    }
    //endregion
}
