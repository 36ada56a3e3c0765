/*
 * Adds no state of its own; it puts the characteristic and descriptor write responses under one
 * abstract type.
 */
package com.renvalor.commonobjects.bluetooth.gattserver.write.response;

import com.renvalor.commonobjects.bluetooth.gattserver.BluetoothGattServerResponse;

public abstract class BluetoothGattServerWriteResponse extends BluetoothGattServerResponse {

    /**
     * Constructor
     **/
    public BluetoothGattServerWriteResponse( ) { }

}
