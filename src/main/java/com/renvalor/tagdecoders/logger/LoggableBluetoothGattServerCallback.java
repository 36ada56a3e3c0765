/*
 * Logs each GATT server callback it overrides under one tag, then forwards the same arguments to
 * the BluetoothGattServerCallback superclass, so subclasses that call super get a trace before
 * their own handling. Every message is the method name followed by <name=value> pairs, with
 * devices shown by address and services, characteristics and descriptors by UUID. Integer status
 * codes pass through connectionStateToString, and written byte arrays pass through
 * StringUtilities.byteArrayToHexString. Every callback except onMtuChanged logs via Logger.get().
 * The class keeps no state besides the tag.
 */
package com.renvalor.tagdecoders.logger;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.renvalor.commonobjects.string.StringUtilities;

public class LoggableBluetoothGattServerCallback extends BluetoothGattServerCallback {

    private final String logTag;

    public LoggableBluetoothGattServerCallback(String logTag) {
        super();
        this.logTag = logTag;
        Logger.get().v(logTag, "Constructor");
    }

    /**
     * Renders an int as its number in parentheses, followed by the name of the BluetoothProfile
     * state constant it equals; any other value gets the unknown marker after the number. The
     * status arguments of several callbacks below are printed through it too.
     */
    public final String connectionStateToString(int state){
        StringBuilder result = new StringBuilder();
        result.append("(").append(state).append(")");
        switch (state){
            case BluetoothProfile.STATE_CONNECTED:
                result.append("STATE_CONNECTED");
                break;
            case BluetoothProfile.STATE_CONNECTING:
                result.append("STATE_CONNECTING");
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                result.append("STATE_DISCONNECTED");
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                result.append("STATE_DISCONNECTING");
                break;
            default:
                result.append("!!!STATE_UNKNOWN!!!");
        }
        return result.toString();
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        // The message is built eagerly, so device must be non-null even though a LogNo drops the
        // text.
        Logger.get().v(logTag, "onConnectionStateChange" +
                "<device=" + device.getAddress() + ">" +
                "<from=" + connectionStateToString(status) + ">" +
                "<to=" + connectionStateToString(newState) + ">");
        super.onConnectionStateChange(device, status, newState);
    }

    @Override
    public void onServiceAdded(int status, BluetoothGattService service) {
        // service must be non-null, because its UUID is read to build the message.
        Logger.get().v(logTag, "onServiceAdded" +
                "<service=" + service.getUuid().toString() + ">" +
                "<status=" + connectionStateToString(status) + ">");
        super.onServiceAdded(status, service);
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        Logger.get().v(logTag, "onCharacteristicReadRequest" +
                "<device=" + device.getAddress() + ">" +
                "<requestId=" + requestId + ">" +
                "<offset=" + offset + ">" +
                "<characteristic=" + characteristic.getUuid().toString() + ">");
        // Only the superclass receives the request; the logging step leaves every argument
        // untouched.
        super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
    }

    @Override
    public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
        Logger.get().v(logTag, "onDescriptorReadRequest" +
                "<device=" + device.getAddress() + ">" +
                "<requestId=" + requestId + ">" +
                "<offset=" + offset + ">" +
                "<descriptor=" + descriptor.getUuid().toString() + ">");
        super.onDescriptorReadRequest(device, requestId, offset, descriptor);
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        // The whole written value is hex-encoded into the message, so the text grows with the
        // payload length; preparedWrite and offset are printed as given.
        Logger.get().v(logTag, "onCharacteristicWriteRequest" +
                "<device=" + device.getAddress() + ">" +
                "<requestId=" + requestId + ">" +
                "<characteristic=" + characteristic.getUuid().toString() + ">" +
                "<preparedWrite=" + preparedWrite + ">" +
                "<responseNeeded=" + responseNeeded + ">" +
                "<offset=" + offset + ">" +
                "<value=" + StringUtilities.byteArrayToHexString(value) + ">");
        super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        // Same layout as the characteristic write message, with the descriptor UUID in place of
        // the characteristic UUID.
        Logger.get().v(logTag, "onDescriptorWriteRequest" +
                "<device=" + device.getAddress() + ">" +
                "<requestId=" + requestId + ">" +
                "<descriptor=" + descriptor.getUuid().toString() + ">" +
                "<preparedWrite=" + preparedWrite + ">" +
                "<responseNeeded=" + responseNeeded + ">" +
                "<offset=" + offset + ">" +
                "<value=" + StringUtilities.byteArrayToHexString(value) + ">");
        super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
    }

    @Override
    public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
        // execute is printed as true or false, which tells whether the queued prepared writes are
        // to be committed or cancelled.
        Logger.get().v(logTag, "onExecuteWrite" +
                "<device=" + device.getAddress() + ">" +
                "<requestId=" + requestId + ">" +
                "<execute=" + execute + ">");
        super.onExecuteWrite(device, requestId, execute);
    }

    @Override
    public void onNotificationSent(BluetoothDevice device, int status) {
        Logger.get().v(logTag, "onNotificationSent" +
                "<device=" + device.getAddress() + ">" +
                "<status=" + connectionStateToString(status) + ">");
        super.onNotificationSent(device, status);
    }

    @Override
    public void onMtuChanged(BluetoothDevice device, int mtu) {
        // This call uses android.util.Log directly instead of Logger.get(), so the MTU message
        // reaches the platform log even while Logger hands out a LogNo.
        Log.v(logTag, "onMtuChanged" +
                "<device=" + device.getAddress() + ">" +
                "<mtu=" + mtu + ">");
        super.onMtuChanged(device, mtu);
    }

    @Override
    public void onPhyUpdate(BluetoothDevice device, int txPhy, int rxPhy, int status) {
        // txPhy and rxPhy are printed as raw ints with no name mapping.
        Logger.get().v(logTag, "onPhyUpdate" +
                "<device=" + device.getAddress() + ">" +
                "<txPhy=" + txPhy + ">" +
                "<rxPhy=" + rxPhy + ">" +
                "<status=" + connectionStateToString(status) + ">");
        super.onPhyUpdate(device, txPhy, rxPhy, status);
    }

    @Override
    public void onPhyRead(BluetoothDevice device, int txPhy, int rxPhy, int status) {
        // Same fields as onPhyUpdate; only the method name in the message differs.
        Logger.get().v(logTag, "onPhyRead" +
                "<device=" + device.getAddress() + ">" +
                "<txPhy=" + txPhy + ">" +
                "<rxPhy=" + rxPhy + ">" +
                "<status=" + connectionStateToString(status) + ">");
        super.onPhyRead(device, txPhy, rxPhy, status);
    }
}
