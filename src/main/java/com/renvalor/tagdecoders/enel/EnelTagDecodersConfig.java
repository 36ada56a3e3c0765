/*
 * Routes NFC tags to the matching Enel record configuration and exposes one shared BLE tag
 * manager. configNfcTagReaderTask tries the virtual NFC check first and the Mifare Classic check
 * second, so a tag passing both is configured as virtual. A tag that matches neither returns false
 * and leaves the task unconfigured.
 */
package com.renvalor.tagdecoders.enel;

import android.nfc.Tag;

import com.renvalor.commonobjects.asynctask.NfcTagReaderTask;
import com.renvalor.commonobjects.bluetooth.BluetoothManager;
import com.renvalor.tagdecoders.IBluetoothTagManager;
import com.renvalor.tagdecoders.ITagDecodersConfig;
import com.renvalor.tagdecoders.enel.tags.EnelMifareClassicNfcTag;
import com.renvalor.tagdecoders.enel.tags.EnelNfcTagReaderTaskConfigurator;
import com.renvalor.tagdecoders.enel.tags.EnelVirtualBleTagManager;
import com.renvalor.tagdecoders.enel.tags.EnelVirtualNfcTag;

public class EnelTagDecodersConfig implements ITagDecodersConfig {
  private EnelVirtualBleTagManager mEnelBluetoothTagReader;
  public EnelTagDecodersConfig(BluetoothManager bluetoothManager) {
    // The manager is created once here, so every getBluetoothTagManager call returns this same
    // instance.
    mEnelBluetoothTagReader = new EnelVirtualBleTagManager(bluetoothManager);
  }

  @Override
  public boolean configNfcTagReaderTask(Tag tag, NfcTagReaderTask nfcTagReaderTask) {
    boolean tagHandled;
    if (EnelVirtualNfcTag.haveCompatibleTechList(tag)) {
      EnelNfcTagReaderTaskConfigurator.configAsEnelVirtualNfcTag(tag, nfcTagReaderTask);
      tagHandled = true;
    } else if (EnelMifareClassicNfcTag.haveCompatibleTechList(tag)) {
      EnelNfcTagReaderTaskConfigurator.configAsEnelMifareClassicNfcTag(tag, nfcTagReaderTask);
      tagHandled = true;
    } else { tagHandled = false; }
    return tagHandled;
  }
  @Override
  public IBluetoothTagManager getBluetoothTagManager() { return (isBluetoothTagManagerAvailable() ? mEnelBluetoothTagReader : null); }
  @Override
  public boolean isBluetoothTagManagerAvailable() { return true; }
}
