/*
 * Bundles one badge read with its stamp direction, creation time, optional note and optional reply
 * callback, so the result can be passed on and answered later. The setters return the same object
 * for chaining, and notify forwards a response only when a callback has been set.
 */
package com.renvalor.tagdecoders;

import com.renvalor.commoninterfaces.badge.IBadge;

import java.util.Date;

public class ResolveBadgeHelper {
  private Date mDatetimeCreated;
  private IBadge mBadge;
  private int mStampDirection;
  private IBluetoothTagReader.ReadingCompletedCallback mBluetoothTagReaderReadingCompletedCallback;
  private String mInternalNote;
  public ResolveBadgeHelper(IBadge badge, int stampDirection) {
    // The creation time is taken here at construction, not by any later setter.
    mDatetimeCreated = new Date();
    mBadge = badge;
    mStampDirection = stampDirection;
    mBluetoothTagReaderReadingCompletedCallback = null;
  }
  public ResolveBadgeHelper setInternalNote(String internalNote) {
    mInternalNote = internalNote;
    return this;
  }
  public ResolveBadgeHelper setBluetoothTagReaderReadingCompletedCallback(IBluetoothTagReader.ReadingCompletedCallback bluetoothTagReaderReadingCompletedCallback) {
    mBluetoothTagReaderReadingCompletedCallback = bluetoothTagReaderReadingCompletedCallback;
    return this;
  }
  // Properties.
  public Date getDatetimeCreated() { return mDatetimeCreated; }
  public IBadge getBadge() { return mBadge; }
  public int getStampDirection() { return mStampDirection; }
  public IBluetoothTagReader.ReadingCompletedCallback getBluetoothTagReaderReadingCompletedCallback() { return mBluetoothTagReaderReadingCompletedCallback; }
  public String getInternalNote() { return mInternalNote; }

  public boolean haveNotify() { return mBluetoothTagReaderReadingCompletedCallback != null; }
  /**
   * Without a callback the response is dropped silently, so callers need not check haveNotify
   * first.
   */
  public void notify(@IBluetoothTagReader.ReadingCompletedCallback.ReadingCompletedResponse int readingCompletedResponse) {
    if (haveNotify()) { mBluetoothTagReaderReadingCompletedCallback.notifyBluetoothTagReaderTagReadingCompleted(readingCompletedResponse); }
  }
}
