/*
 * Emulates a badge tag as a BLE GATT peripheral: start() names the adapter, publishes one primary
 * service with a readable handshake characteristic and a writable, notifying record
 * characteristic, opens the GATT server and starts connectable advertising. A reader first reads
 * the handshake characteristic, which creates per-device state and a fresh virtual badge. It then
 * writes a record that begins with that badge and carries an encrypted payload. The decoded badge
 * goes to the registered listener on the handler's thread. The listener answers through the
 * per-device callback, which completes the pending write response and sends a 20-byte notification
 * carrying a response code. Per-device state is kept in a map keyed by BluetoothDevice that each
 * start() replaces.
 */
package com.renvalor.tagdecoders.enel.tags;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Handler;

import com.renvalor.commoninterfaces.badge.IBadge;
import com.renvalor.commonobjects.bluetooth.BluetoothManager;
import com.renvalor.commonobjects.bluetooth.BluetoothUtils;
import com.renvalor.tagdecoders.logger.LoggableAdvertiseCallback;
import com.renvalor.tagdecoders.logger.LoggableBluetoothGattServerCallback;
import com.renvalor.commonobjects.bluetooth.gattserver.BluetoothGattServerResponse;
import com.renvalor.commonobjects.bluetooth.gattserver.read.response.BluetoothGattServerCharacteristicReadResponse;
import com.renvalor.commonobjects.bluetooth.gattserver.write.response.BluetoothGattServerCharacteristicWriteResponse;
import com.renvalor.commonobjects.bluetooth.gattserver.write.response.BluetoothGattServerDescriptorWriteResponse;
import com.renvalor.commonobjects.cryptography.HashUtils;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.math.ByteUtils;
import com.renvalor.commonobjects.os.OSInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.tagdecoders.IBluetoothTagManager;
import com.renvalor.tagdecoders.IBluetoothTagReader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.HashMap;

public class EnelVirtualBleTagManager implements IBluetoothTagManager {
    static final String TAG = "EnelVirtualBleTagManager";
    /**
     * Passed to the constructor of every badge built from a written record.
     */
    private static final boolean ALLOW_STAMP_DIRECTION = true;
    /**
     * Thread on which listener callbacks are delivered; see the constructor.
     */
    private Handler mBluetoothTagReaderHandler;

    /**
     * Fixed size of the notification payload sent back to the reader: one code byte followed by
     * zero padding.
     */
    private static final int PROTOCOL_MAX_BYTES_LENGTH = 20;

    @Retention(RetentionPolicy.SOURCE)
    @interface State {}
    private static final int STATE__UNKNOWN = 0;
    private static final int STATE__STARTED = 1;
    private static final int STATE__STOPPED = 2;
    /**
     * Only start() sets STARTED and only stop() sets STOPPED; canStart() and isStarted() read it.
     */
    private int mState;

    @Retention(RetentionPolicy.SOURCE)
    @interface AdvertiserState {}
    private static final int ADVERTISER_STATE__UNKNOWN = 0;
    private static final int ADVERTISER_STATE__STARTED = 1;
    private static final int ADVERTISER_STATE__STOPPED = 2;
    /**
     * Set to STARTED only in the advertise callback's onStartSuccess, so it changes asynchronously
     * after startAdvertiser(); stopAdvertiser() sets STOPPED.
     */
    private int mAdvertiserState;

    private BluetoothManager mBluetoothManager;
    private BluetoothGattServer mBluetoothGattServer;
    private AdvertiseSettings mAdvertiseSettings;
    private AdvertiseData mAdvertiseData;
    private AdvertiseData mAdvertiseResponse;
    private EnelBluetoothGattServerCallback mEnelBluetoothGattServerCallback;
    private EnelAdvertiseCallback mEnelAdvertiseCallback;
    /**
     * Per-device handshake and record state; start() replaces it with an empty map, so keys from
     * an earlier session are dropped.
     */
    private DeviceConnectionInfoListManager mDeviceConnectionInfoListManager;
    /**
     * Receives each decoded badge; when null, reading requests are answered at once with an error
     * code.
     */
    private IBluetoothTagReader.OnTagReadingCompleted mOnTagReadingCompleted;

    /**
     * The no-argument Handler binds to the Looper of the calling thread, so the manager must be
     * built on a thread that has one, and listener callbacks run on that thread.
     */
    public EnelVirtualBleTagManager(BluetoothManager bluetoothManager) {
        Logger.LogInformation(TAG, "Constructor");
        mState = STATE__UNKNOWN;
        mAdvertiserState = ADVERTISER_STATE__UNKNOWN;
        mBluetoothTagReaderHandler = new Handler();

        this.mBluetoothManager = bluetoothManager;
        this.mEnelBluetoothGattServerCallback = new EnelBluetoothGattServerCallback();
        this.mEnelAdvertiseCallback = new EnelAdvertiseCallback();
        this.mDeviceConnectionInfoListManager = new DeviceConnectionInfoListManager();
    }

    @Override
    public void setOnBluetoothTagReaderTagReadingCompleted(IBluetoothTagReader.OnTagReadingCompleted callback) {
        mOnTagReadingCompleted = callback;
    }

    /**
     * Hands the badge to the listener by posting to the handler, so the GATT callback thread does
     * not wait for it; exceptions thrown by the listener are swallowed. The listener is expected
     * to call readingCompletedCallback later, which sends the write response and notification.
     * With no listener the callback is called at once with 1, which maps to the
     * ERROR_READING_BADGE code 0x30. Returns whether a listener was found.
     */
    private boolean manageOnBleTagManagerTagReadingCompleted(final IBadge badge, final int stampDirection,
                                                             final IBluetoothTagReader.ReadingCompletedCallback readingCompletedCallback, final errorInfo info) {
        boolean tagCallbackReceived = false;

        if (mOnTagReadingCompleted != null) {
            tagCallbackReceived = true;
            mBluetoothTagReaderHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mOnTagReadingCompleted.onBluetoothTagReaderTagReadingCompleted(badge, stampDirection, readingCompletedCallback, info);
                    }
                    catch (Exception e) {
                        // NOOP
                    }
                }
            });
        }

        if (!tagCallbackReceived) {
            // no listener: answer the reader with code 1 (error reading badge)
            readingCompletedCallback.notifyBluetoothTagReaderTagReadingCompleted(1);
        }

        return tagCallbackReceived;
    }

    @Override
    public boolean hasSystemFeatures(Context context) {
        return BluetoothUtils.isBluetoothLESupported(context);
    }

    /**
     * Needs the manager not to be started and the platform to expose an LE advertiser; a null
     * advertiser means the device cannot act as a peripheral.
     */
    public boolean canStart() {
        return !isStarted() && mBluetoothManager.getBluetoothLeAdvertiser() != null;
    }
    public boolean isStarted() { return mState == STATE__STARTED; }

    /**
     * Returns false without changing anything when canStart() fails. Otherwise it builds the
     * service, opens the GATT server and starts advertising, then marks the manager started
     * whether or not advertising succeeds later.
     */
    @Override
    public boolean start(Context context, errorInfo info) {

        boolean success = canStart();
        if (!success) {
            Logger.LogInformation(TAG, "start NOT POSSIBLE");
        } else {
            Logger.LogInformation(TAG, "start IN PROGRESS...");

            mDeviceConnectionInfoListManager = new DeviceConnectionInfoListManager();

            // Readers discover the tag by the advertised device name, which is included in the
            // advertisement packet below.
            mBluetoothManager.getBluetoothAdapter().setName(getAdapterFriendlyName(context));

            // Read-only characteristic from which the reader takes the handshake value.
            BluetoothGattCharacteristic readBluetoothGattCharacteristic = new BluetoothGattCharacteristic(
                    EnelVirtualBleTagKeys.CHARACTERISTIC__READ__UUID,
                    BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_READ);

            // The reader writes its record here; the same characteristic notifies the result back,
            // which is why it also carries a descriptor.
            BluetoothGattCharacteristic writeBluetoothGattCharacteristic = new BluetoothGattCharacteristic(
                    EnelVirtualBleTagKeys.CHARACTERISTIC__NOTIFY_WRITE__UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);

            // Descriptor on the record characteristic that the reader writes to subscribe; its
            // writes are handled by the descriptor request manager.
            BluetoothGattDescriptor readBluetoothGattDescriptor = new BluetoothGattDescriptor(
                    EnelVirtualBleTagKeys.CHARACTERISTIC__DESCRIPTOR__NOTIFY_WRITE__UUID,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
            writeBluetoothGattCharacteristic.addDescriptor(readBluetoothGattDescriptor);

            // A timeout of 0 means advertising continues until stopAdvertiser() is called.
            mAdvertiseSettings = new AdvertiseSettings.Builder()
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED)
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                    .setConnectable(true)
                    .setTimeout(0)
                    .build();
            // The advertisement carries only the device name; the service UUID goes in the scan
            // response.
            mAdvertiseData = new AdvertiseData.Builder()
                    .setIncludeDeviceName(true)
                    .build();
            mAdvertiseResponse = new AdvertiseData.Builder()
                    .addServiceUuid(EnelVirtualBleTagKeys.SERVICE__PARCEL_UUID)
                    .build();

            BluetoothGattService tagBluetoothGattService =
                    new BluetoothGattService(EnelVirtualBleTagKeys.SERVICE__UUID,
                            BluetoothGattService.SERVICE_TYPE_PRIMARY);
            tagBluetoothGattService.addCharacteristic(readBluetoothGattCharacteristic);
            tagBluetoothGattService.addCharacteristic(writeBluetoothGattCharacteristic);

            // The server reference is shared with every per-device request manager, which send
            // their responses through it.
            mBluetoothGattServer = mBluetoothManager.getBluetoothServiceManager().openGattServer(context, mEnelBluetoothGattServerCallback);
            mBluetoothGattServer.addService(tagBluetoothGattService);

            // Only requests advertising; the advertiser state becomes STARTED later in the
            // advertise callback.
            startAdvertiser();

            mState = STATE__STARTED;
        }
        return success;
    }

    /**
     * Stops advertising only if the advertiser reached STARTED, removes the service and closes the
     * server. Per-device state is kept until the next start().
     */
    @Override
    public void stop() {
        Logger.LogInformation(TAG, "stop");
        stopAdvertiser();
        if (mBluetoothGattServer != null) {
            mBluetoothGattServer.clearServices();
            mBluetoothGattServer.close();
        }
        mState = STATE__STOPPED;
    }

    /**
     * Builds a fixed 9-character prefix followed by the first 6 hex characters of the MD5 of the
     * device's unique ID. For example, a hash whose hex form starts with "a1b2c3" gives the prefix
     * plus "a1b2c3", 15 characters. Returns null if either length check fails.
     */
    private String getAdapterFriendlyName(Context context) {
        int uniqueIdLen = 6;

        String adapterFriendlyName = "SEL" + "9" + "2" + "0" + "1" + "00";

        // If MD5 is unavailable the exception is ignored and the hex of the raw ID bytes is used
        // instead.
        byte[] uniqueId = OSInfo.getUniqueID(context).toString().getBytes();
        try {
            uniqueId = HashUtils.getMD5(uniqueId);
        } catch (NoSuchAlgorithmException e) {
            // NOOP
        }

        String uniqueIdString = StringUtilities.left(StringUtilities.byteArrayToHexString(uniqueId), uniqueIdLen);
        // The prefix is built from literals and is always 9 characters long; the second test fails
        // only when the hex string is shorter than 6 characters.
        if ( (adapterFriendlyName.length() == 9) &&
                (uniqueIdString.length() == uniqueIdLen)) {
            adapterFriendlyName += uniqueIdString;
        } else {
            adapterFriendlyName = null;
        }

        return adapterFriendlyName;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Advertiser
    public boolean canStartAdvertiser() {
        // True while the state is UNKNOWN or STOPPED, so a start request that never succeeded can
        // be retried.
        return mAdvertiserState != ADVERTISER_STATE__STARTED;
    }
    public boolean isAdvertiserStarted() {
        return mAdvertiserState == ADVERTISER_STATE__STARTED;
    }

    /**
     * Has no effect while the advertiser is already started or no advertiser is available; the
     * outcome arrives through the advertise callback.
     */
    public void startAdvertiser() {
        Logger.LogInformation(TAG, "startAdvertiser");

        if (canStartAdvertiser()) {
            BluetoothLeAdvertiser bluetoothLeAdvertiser = mBluetoothManager.getBluetoothLeAdvertiser();
            if (bluetoothLeAdvertiser != null) {
                bluetoothLeAdvertiser.startAdvertising(
                        mAdvertiseSettings,
                        mAdvertiseData,
                        mAdvertiseResponse,
                        mEnelAdvertiseCallback);
            }
        }

    }

    public void stopAdvertiser() {
        Logger.LogInformation(TAG, "stopAdvertiser");

        // Nothing is stopped while the state is UNKNOWN, that is, before onStartSuccess has run.
        if (isAdvertiserStarted()) {

            BluetoothLeAdvertiser bluetoothLeAdvertiser = mBluetoothManager.getBluetoothLeAdvertiser();
            if (bluetoothLeAdvertiser != null) {
                bluetoothLeAdvertiser.stopAdvertising(mEnelAdvertiseCallback);
            }
            mAdvertiserState = ADVERTISER_STATE__STOPPED;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Utilities Classes
    private class DeviceConnectionInfoListManager {
        /**
         * One entry per connected reader. Entries are added only by getItemForHandshake; the shown
         * code never removes them.
         */
        private HashMap<BluetoothDevice, DeviceConnectionInfo> mDeviceConnectionInfoList;

        public DeviceConnectionInfoListManager () {
            mDeviceConnectionInfoList = new HashMap<>();
        }

        /**
         * Creates the entry on the first handshake read and reuses it afterwards, so a reader that
         * reads again keeps the same keys object and gets a newly generated badge.
         */
        public DeviceConnectionInfo getItemForHandshake(BluetoothDevice device) {
            DeviceConnectionInfo deviceConnectionInfo = mDeviceConnectionInfoList.get(device);
            if (deviceConnectionInfo == null) {
                deviceConnectionInfo = new DeviceConnectionInfo(device);
                mDeviceConnectionInfoList.put(device, deviceConnectionInfo);
            }
            return deviceConnectionInfo;
        }

        /**
         * Returns null for a device that has never read the handshake; the server callback then
         * ignores its writes.
         */
        public DeviceConnectionInfo getItem(BluetoothDevice device) {
            return mDeviceConnectionInfoList.get(device);
        }
    }

    /**
     * Per-reader state and the completion callback given to the listener. Its three request
     * managers record each incoming request and answer it through the shared GATT server.
     */
    private class DeviceConnectionInfo implements IBluetoothTagReader.ReadingCompletedCallback {
        private final String LOCAL_TAG = TAG + " [DeviceConnectionInfo]";

        private EnelVirtualBleTagKeys mEnelVirtualBleTagKeys;
        private HandshakeRequestManager mHandshakeRequestManager;
        private WriteNotifyRequestManager mWriteNotifyRequestManager;
        private WriteNotifyDescriptorRequestManager mWriteNotifyDescriptorRequestManager;
        private BluetoothDevice mDevice;

        /**
         * One error record shared by all three managers; the handshake and record handlers reset
         * it, and it is passed to the listener along with the badge.
         */
        private errorInfo mInfo;

        public DeviceConnectionInfo(BluetoothDevice device) {
            mInfo = new errorInfo();

            this.mDevice = device;
            // The handshake manager and the write manager share this keys object, so a written
            // record is checked against the badge generated by the latest handshake read from this
            // device.
            mEnelVirtualBleTagKeys = new EnelVirtualBleTagKeys();
            mHandshakeRequestManager = new HandshakeRequestManager(mEnelVirtualBleTagKeys);
            mWriteNotifyRequestManager = new WriteNotifyRequestManager(mEnelVirtualBleTagKeys);
            mWriteNotifyDescriptorRequestManager = new WriteNotifyDescriptorRequestManager();
        }

        public BluetoothDevice getDevice() {
            return mDevice;
        }
        public errorInfo getInfo() {
            return mInfo;
        }

        /**
         * Saves the read request's parameters in the handshake manager and answers it immediately.
         */
        public void manageInitHandshake(BluetoothDevice device, int requestId, int offset,
                                                          BluetoothGattCharacteristic characteristic) {
            Logger.LogInformation(LOCAL_TAG, "manageInitHandshake");

            // Store the request values
            mHandshakeRequestManager.getCharacteristicReadRequest().setCharacteristicReadRequestValues(
                    device, requestId, offset, characteristic);

            mHandshakeRequestManager.manageHandshakeRequest(mBluetoothGattServer);
        }

        /**
         * Saves the write request's parameters but sends no response here; the response goes out
         * when the listener calls notifyBluetoothTagReaderTagReadingCompleted.
         */
        public void manageWriteBadgeRequest (BluetoothDevice device, int requestId,
                                             BluetoothGattCharacteristic characteristic,
                                             boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {

            Logger.LogInformation(LOCAL_TAG, "manageWriteBadgeRequest");

            // Store the request values
            mWriteNotifyRequestManager.getCharacteristicWriteRequest().setCharacteristicWriteRequestValues(
                    device, requestId, characteristic,
                    preparedWrite, responseNeeded, offset, value);

            mWriteNotifyRequestManager.manageWriteBadgeRequest(mBluetoothGattServer);
        }

        /**
         * Saves the subscription write and answers it at once when the reader asks for a response.
         */
        public void manageDescriptorWriteRequest (BluetoothDevice device, int requestId,
                                                  BluetoothGattDescriptor descriptor,
                                                  boolean preparedWrite, boolean responseNeeded,
                                                  int offset, byte[] value) {

            Logger.LogInformation(LOCAL_TAG, "manageDescriptorWriteRequest");

            // Store the request values
            mWriteNotifyDescriptorRequestManager.getDescriptorWriteRequest().setDescriptorWriteRequestValues(
                    device, requestId, descriptor,
                    preparedWrite, responseNeeded, offset, value);

            mWriteNotifyDescriptorRequestManager.manageDescriptorWriteRequest(mBluetoothGattServer);
        }

        @Override
        public void notifyBluetoothTagReaderTagReadingCompleted(int readingCompletedCallback) {
            Logger.LogInformation(LOCAL_TAG, "notifyBluetoothTagReaderTagReadingCompleted");

            mWriteNotifyRequestManager.manageNotifyWriteBadgeRequest(mBluetoothGattServer, readingCompletedCallback);
        }

        ////////////////////////////////////////////////////////////////////////////////////////////
        // Handshake Classes
        private class HandshakeRequestManager extends BluetoothGattServerCharacteristicReadResponse {
            /**
             * Handshake bytes computed on the offset-0 read and reused for follow-up reads at
             * higher offsets.
             */
            private byte[] mHandshakeValue;
            private EnelVirtualBleTagKeys mEnelVirtualBleTagKeys;

            public HandshakeRequestManager(EnelVirtualBleTagKeys virtualBleTagKeys) {
                mEnelVirtualBleTagKeys = virtualBleTagKeys;
            }

            public byte[] getHandshakeValue() { return mHandshakeValue; }
            public void setHandshakeValue(byte[] handshakeValue) { this.mHandshakeValue = handshakeValue; }

            /**
             * Answers one read of the handshake characteristic. A read at offset 0 generates a new
             * handshake; reads at higher offsets continue reading the stored value, so a value
             * longer than one packet can be read in several parts.
             */
            public BluetoothGattServerResponse.SendResponseResult manageHandshakeRequest(BluetoothGattServer server) {
                // copy the request data into the response
                setDevice(getCharacteristicReadRequest().getDevice());
                setRequestId(getCharacteristicReadRequest().getRequestId());
                setOffset(getCharacteristicReadRequest().getOffset());

                // Only an offset-0 read generates a new virtual badge, which invalidates records
                // built from the previous one.
                if (getCharacteristicReadRequest().getOffset() == 0) {
                    mInfo.reset();
                    byte[] handshake;

                    // generate the handshake (virtual badge + hash of the container badge)
                    setOffset(getCharacteristicReadRequest().getOffset());
                    try {
                        mEnelVirtualBleTagKeys.generateNewVirtualBadge();
                        byte[] virtualBadge = mEnelVirtualBleTagKeys.getVirtualBadge();

                        // The MD5 part is always 16 bytes, computed over the converted form of the
                        // container badge constant.
                        byte[] containerBadgeMD5 = HashUtils.getMD5(ByteUtils.bytesArray2nibblesAsciiArray(EnelVirtualBleTagKeys.CONTAINER_BADGE));

                        // Handshake layout before the final conversion: the virtual badge bytes,
                        // then the 16 hash bytes.
                        handshake = new byte[virtualBadge.length + containerBadgeMD5.length];
                        System.arraycopy(virtualBadge, 0, handshake, 0, virtualBadge.length);
                        System.arraycopy(containerBadgeMD5, 0, handshake, virtualBadge.length, containerBadgeMD5.length);

                        handshake = ByteUtils.bytesArray2nibblesAsciiArray(handshake);
                    } catch (Exception e) {
                        // Any failure leaves the handshake null, so this read and any later read
                        // until the next successful offset-0 read are rejected.
                        mInfo.addError(e);
                        handshake = null;
                    }
                    setHandshakeValue(handshake);
                }

                BluetoothGattServerResponse.SendResponseResult sendResponseResult;
                byte[] characteristicReadRequestValue;

                // Three outcomes. With no handshake value the read is refused as not supported. An
                // offset up to the value's length returns the tail from that offset, so with a
                // 40-byte value an offset of 22 returns 18 bytes and an offset of 40 returns an
                // empty value. An offset of 41 or more gets GATT_INVALID_OFFSET.
                if (getHandshakeValue() == null) {
                    mInfo.addError("Null handshake value (HandshakeRequestManager)");
                    setOffset(0);
                    setValue(null);
                    setStatus(BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED);
                    sendResponseResult = sendResponse(server);
                }
                else if (getCharacteristicReadRequest().getOffset() <= getHandshakeValue().length) {
                    // copy part of the data
                    characteristicReadRequestValue = Arrays.copyOfRange(getHandshakeValue(), getOffset(), getHandshakeValue().length);

                    // send the response
                    setOffset(getCharacteristicReadRequest().getOffset());
                    setValue(characteristicReadRequestValue);
                    setStatus(BluetoothGatt.GATT_SUCCESS);
                    sendResponseResult = sendResponse(server);
                } else {
                    mInfo.addError("Invalid offset (HandshakeRequestManager)");

                    setOffset(getCharacteristicReadRequest().getOffset());
                    setValue(null);
                    setStatus(BluetoothGatt.GATT_INVALID_OFFSET);
                    sendResponseResult = sendResponse(server);
                }

                return sendResponseResult;
            }

        }

        ////////////////////////////////////////////////////////////////////////////////////////////
        // Tag Reading Classes
        private class WriteNotifyRequestManager extends BluetoothGattServerCharacteristicWriteResponse {
            private EnelVirtualBleTagKeys mEnelVirtualBleTagKeys;

            public WriteNotifyRequestManager(EnelVirtualBleTagKeys virtualBleTagKeys) {
                mEnelVirtualBleTagKeys = virtualBleTagKeys;
            }

            /**
             * Checks and decodes one written record, then always passes a badge and the error
             * record to the listener, even when the request is invalid. The write response itself
             * waits for manageNotifyWriteBadgeRequest.
             */
            void manageWriteBadgeRequest (BluetoothGattServer server) {
                EnelVirtualBleTag badge = new EnelVirtualBleTag(ALLOW_STAMP_DIRECTION);
                byte[] braceletRecord = null;
                byte[] braceletRecordStringBytes = null;
                byte braceletRecordLen = 0;
                int stampDirection = 0;
                // Stays true unless every check below passes; used afterwards to make sure a
                // failure is always recorded in mInfo.
                boolean invalidRequest = true;

                // copy the request data into the response
                setDevice(getCharacteristicWriteRequest().getDevice());
                setRequestId(getCharacteristicWriteRequest().getRequestId());
                setOffset(getCharacteristicWriteRequest().getOffset());

                mInfo.reset();
                braceletRecord = getCharacteristicWriteRequest().getValue();
                // The record must be longer than the current virtual badge, so at least one
                // encrypted byte follows it. Writes made before any successful handshake fail
                // because the badge is still null.
                if (
                        (braceletRecord != null) &&
                        (mEnelVirtualBleTagKeys.getVirtualBadge() != null) &&
                        (braceletRecord.length > mEnelVirtualBleTagKeys.getVirtualBadge().length))
                {
                    byte[] receivedVirtualBadge = Arrays.copyOfRange(braceletRecord,0, mEnelVirtualBleTagKeys.getVirtualBadge().length);
                    // The leading bytes must equal the badge from this device's latest handshake
                    // read; otherwise the record is ignored.
                    if (Arrays.equals(receivedVirtualBadge, mEnelVirtualBleTagKeys.getVirtualBadge())) {
                        // process the record
                        byte[] receivedEncryptedRecord = Arrays.copyOfRange(braceletRecord, mEnelVirtualBleTagKeys.getVirtualBadge().length, braceletRecord.length);

                        // A decryption exception leaves the result null, which fails the next
                        // check without a specific error.
                        byte[] receivedDecryptedRecord = null;
                        try {
                            receivedDecryptedRecord = mEnelVirtualBleTagKeys.decryptContent(receivedEncryptedRecord);
                        } catch (Exception e) {
                            // NOOP
                        }

                        // Decrypted layout: byte 0 is the stamp direction, byte 1 the content
                        // length, and the rest the content, so at least 3 bytes are required. For
                        // example, [1, 5, ...] gives direction 1, and the decoded string is cut to
                        // its first 5 characters.
                        if (receivedDecryptedRecord != null && receivedDecryptedRecord.length > 2) {
                            stampDirection = receivedDecryptedRecord[0];
                            braceletRecordLen = receivedDecryptedRecord[1];

                            braceletRecordStringBytes = Arrays.copyOfRange(receivedDecryptedRecord,2, receivedDecryptedRecord.length);
                            braceletRecordStringBytes = ByteUtils.bytesArray2nibblesAsciiArray(braceletRecordStringBytes);

                            String braceletRecordString = mEnelVirtualBleTagKeys.decryptedContentToString(braceletRecordStringBytes);
                            // A declared length larger than the decoded string is an error and
                            // leaves the badge without content.
                            if (braceletRecordLen > braceletRecordString.length()) {
                                mInfo.addError("Received decrypted data length (" + braceletRecordLen + ") exceeds received record length (" + braceletRecordString.length() + ")");
                            } else {
                                braceletRecordString = StringUtilities.left(braceletRecordString, braceletRecordLen);
                                badge.setTagContentString(braceletRecordString);
                                badge.setReadStampDirection(stampDirection);

                                setOffset(getCharacteristicWriteRequest().getOffset());
                                invalidRequest = false;
                            }
                        }
                    }
                }

                // Makes sure an invalid request always carries at least one error, even when no
                // step above recorded one.
                if (invalidRequest && mInfo.isAllOk()) {
                    // error not traced
                    mInfo.addError("Unknown error (HandshakeRequestManager)");
                }

                // Passes this DeviceConnectionInfo as the completion callback, so the listener's
                // answer reaches manageNotifyWriteBadgeRequest for this same device.
                manageOnBleTagManagerTagReadingCompleted(badge, badge.getStampDirection(), DeviceConnectionInfo.this, mInfo);
            }

            private byte[] getBadgeReadingResponseMessageArray(String message) {
                byte[] bytesArray;
                if (message == null) {
                    bytesArray = new byte[0];
                } else {
                    try {
                        bytesArray = Normalizer.normalize(message, Normalizer.Form.NFD)
                                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                                .replaceAll("[_]", " ")
                                .replaceAll("[^A-Za-z0-9.,;:!?'()\\-\\p{Zs}]", "")
                                .getBytes(StandardCharsets.US_ASCII);
                    } catch (Exception e) {
                        bytesArray = new byte[0];
                    }
                }
                return bytesArray;
            }

            /**
             * Completes the deferred write response and then notifies the reader. For result 2
             * both carry [0x31, 0, ..., 0], 20 bytes long.
             */
            void manageNotifyWriteBadgeRequest(BluetoothGattServer server,
                                               int readingCompletedCallback) {

                byte readingMessageCode = getBadgeReadingResponsesCode(readingCompletedCallback);

                // message to send:
                // Byte 0: reading response code
                // Following bytes: zero
                byte[] byteList = new byte[PROTOCOL_MAX_BYTES_LENGTH];

                byte idx = 0;
                byteList[idx++] = readingMessageCode;
                // The array is already zeroed by Java; the fill restates that the unused bytes are
                // zero.
                Arrays.fill(byteList, idx, PROTOCOL_MAX_BYTES_LENGTH, (byte)0);

                setStatus(BluetoothGatt.GATT_SUCCESS);
                setValue(byteList);
                // Uses the device and request id saved by the last manageWriteBadgeRequest, so
                // each listener answer completes the most recent pending write.
                super.sendResponse(server).getResult();

                // The notification reuses the characteristic object from the write request and
                // sets its value; passing false sends a notification rather than an indication.
                BluetoothGattCharacteristic bgc = getCharacteristicWriteRequest().getCharacteristic();
                bgc.setValue(byteList);
                server.notifyCharacteristicChanged(getDevice(), bgc, false);
            }

            /**
             * Maps listener results to protocol bytes: 1 to 0x30, 2 to 0x31, 3 to 0x32, anything
             * else to 0xFF.
             */
            private byte getBadgeReadingResponsesCode(int readingCompletedCallback) {
                byte responseOrRequestCode = BadgeReadingResponseCodes.EBADGE__READING_RESPONSE__UNKNOWN;
                switch (readingCompletedCallback) {
                    case 1:
                        responseOrRequestCode = BadgeReadingResponseCodes.EBADGE__READING_RESPONSE__ERROR_READING_BADGE;
                        break;
                    case 2:
                        responseOrRequestCode = BadgeReadingResponseCodes.EBADGE__READING_RESPONSE__ACCESS_ALLOWED;
                        break;
                    case 3:
                        responseOrRequestCode = BadgeReadingResponseCodes.EBADGE__READING_RESPONSE__ACCESS_NOT_ALLOWED;
                        break;
                    default:
                        responseOrRequestCode = BadgeReadingResponseCodes.EBADGE__READING_RESPONSE__UNKNOWN;
                        break;
                }

                return responseOrRequestCode;
            }
            private String getBadgeReadingResponsesMessage(int readingCompletedCallback) { return null; }
        }

        ////////////////////////////////////////////////////////////////////////////////////////////

        private class WriteNotifyDescriptorRequestManager extends BluetoothGattServerDescriptorWriteResponse {
            public WriteNotifyDescriptorRequestManager() {
            }

            /**
             * Accepts a subscription write by echoing its value back with GATT_SUCCESS. When no
             * response is requested, an empty result is returned and nothing is sent.
             */
            public BluetoothGattServerResponse.SendResponseResult manageDescriptorWriteRequest(BluetoothGattServer server) {
                // copy the request data into the response
                setDevice(getDescriptorWriteRequest().getDevice());
                setRequestId(getDescriptorWriteRequest().getRequestId());
                setOffset(getDescriptorWriteRequest().getOffset());
                setValue(getDescriptorWriteRequest().getValue());
                setStatus(BluetoothGatt.GATT_SUCCESS);

                BluetoothGattServerResponse.SendResponseResult sendResponseResult;
                // send the response only when requested
                if (getDescriptorWriteRequest().getResponseNeeded()) {
                    sendResponseResult = sendResponse(server);
                } else {
                    sendResponseResult = new BluetoothGattServerResponse.SendResponseResult();
                }
                return sendResponseResult;
            }
        }

    }

    /**
     * Protocol byte values placed in byte 0 of the notification payload.
     */
    private interface BadgeReadingResponseCodes {
        byte EBADGE__READING_RESPONSE__UNKNOWN = (byte) 0xFF;
        byte EBADGE__READING_RESPONSE__ERROR_READING_BADGE = (byte) 0x30;
        byte EBADGE__READING_RESPONSE__ACCESS_ALLOWED = (byte) 0x31;
        byte EBADGE__READING_RESPONSE__ACCESS_NOT_ALLOWED = (byte) 0x32;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Advertise Callbacks Classes
    private class EnelAdvertiseCallback extends LoggableAdvertiseCallback {
        public EnelAdvertiseCallback () {
            super(TAG + " [" + EnelAdvertiseCallback.class.getSimpleName() + "]");
        }

        /**
         * Records that advertising is active, which enables stopAdvertiser() and blocks another
         * startAdvertiser() call.
         */
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            mAdvertiserState = ADVERTISER_STATE__STARTED;
        }

        /**
         * The state is left unchanged on failure, so canStartAdvertiser() still allows a retry.
         */
        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
        }
    }

    /**
     * Routes GATT server requests to the per-device state: reads of the handshake characteristic
     * create that state, while record and descriptor writes use it only if it already exists.
     */
    private class EnelBluetoothGattServerCallback extends LoggableBluetoothGattServerCallback {

        public EnelBluetoothGattServerCallback() {
            super(TAG + " [" + EnelBluetoothGattServerCallback.class.getSimpleName() + "]");
        }

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChange(device, status, newState);
        }

        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            super.onServiceAdded(status, service);
        }

        ////////////////////////////////////////////////////////////////////////////////////////////
        // Handshake Related Callbacks
        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicReadRequest(device, requestId, offset, characteristic);

            // Only reads of the handshake characteristic are handled here.
            if (EnelVirtualBleTagKeys.CHARACTERISTIC__READ__UUID.equals(characteristic.getUuid())) {
                DeviceConnectionInfo deviceConnectionInfo = mDeviceConnectionInfoListManager.getItemForHandshake(device);
                deviceConnectionInfo.manageInitHandshake(device, requestId, offset, characteristic);
            }
        }

        @Override
        public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
            super.onDescriptorReadRequest(device, requestId, offset, descriptor);
        }

        ////////////////////////////////////////////////////////////////////////////////////////////
        // Tag Reading Related Callbacks
        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);

            // Record writes count only on the notify/write characteristic and only from a device
            // that already read the handshake; other writes are not answered in this method.
            if (EnelVirtualBleTagKeys.CHARACTERISTIC__NOTIFY_WRITE__UUID.equals(characteristic.getUuid())) {
                DeviceConnectionInfo deviceConnectionInfo = mDeviceConnectionInfoListManager.getItem(device);
                if (deviceConnectionInfo != null) {

                    deviceConnectionInfo.manageWriteBadgeRequest(device, requestId,
                            characteristic,
                            preparedWrite, responseNeeded, offset, value);
                }
            }
        }

        ////////////////////////////////////////////////////////////////////////////////////////////

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);

            // Both the descriptor UUID and the UUID of its parent characteristic must match, so
            // this descriptor UUID on any other characteristic is not handled.
            if (EnelVirtualBleTagKeys.CHARACTERISTIC__DESCRIPTOR__NOTIFY_WRITE__UUID.equals(descriptor.getUuid()) &&
                    EnelVirtualBleTagKeys.CHARACTERISTIC__NOTIFY_WRITE__UUID.equals(descriptor.getCharacteristic().getUuid())
            ) {
                DeviceConnectionInfo deviceConnectionInfo = mDeviceConnectionInfoListManager.getItem(device);
                if (deviceConnectionInfo != null) {
                    deviceConnectionInfo.manageDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
                }
            }
        }


        @Override
        public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
            super.onExecuteWrite(device, requestId, execute);
        }

        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {
            super.onNotificationSent(device, status);
        }

    }


}
