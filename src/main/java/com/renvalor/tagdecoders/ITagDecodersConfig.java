package com.renvalor.tagdecoders;

import android.nfc.Tag;

import com.renvalor.commonobjects.asynctask.NfcTagReaderTask;

/**
 * Per-customer decoding setup: picks how NFC tags are read and exposes an optional Bluetooth
 * manager.
 */
public interface ITagDecodersConfig {

    /**
     * Configure the task with specific properties for allow the understanding of Data in the Tag.
     *
     * @param tag
     * @return True for a Tag handled; otherwise false.
     */
    boolean configNfcTagReaderTask(Tag tag, NfcTagReaderTask nfcTagReaderTask);

    /**
     * Return true if a valid IBluetoothTagManager is available; otherwise return false.
     */
    boolean isBluetoothTagManagerAvailable();

    /**
     * Returns the IBluetoothTagManager.
     *
     * @return null or valid IBluetoothTagManager.
     */
    IBluetoothTagManager getBluetoothTagManager();

}
