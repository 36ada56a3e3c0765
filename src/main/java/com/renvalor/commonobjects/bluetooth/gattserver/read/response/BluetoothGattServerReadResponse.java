/*
 * Adds no state of its own; it puts the characteristic and descriptor read responses under one
 * abstract type.
 */
package com.renvalor.commonobjects.bluetooth.gattserver.read.response;

import com.renvalor.commonobjects.bluetooth.gattserver.BluetoothGattServerResponse;

public abstract class BluetoothGattServerReadResponse extends BluetoothGattServerResponse {

    /**
     * Constructor
     **/
    public BluetoothGattServerReadResponse() { }

}
