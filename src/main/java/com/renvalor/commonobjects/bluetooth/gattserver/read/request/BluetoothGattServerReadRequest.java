/*
 * Adds no state of its own; it puts the characteristic and descriptor read requests under one
 * abstract type.
 */
package com.renvalor.commonobjects.bluetooth.gattserver.read.request;

import com.renvalor.commonobjects.bluetooth.gattserver.BluetoothGattServerRequest;

public abstract class BluetoothGattServerReadRequest extends BluetoothGattServerRequest {

    /**
     * Constructor
     **/
    public BluetoothGattServerReadRequest() { }

}
