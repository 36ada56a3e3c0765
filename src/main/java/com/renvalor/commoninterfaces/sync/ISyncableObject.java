/*
 * Gets and sets an integer sync stamp held on a synchronised object.
 */
package com.renvalor.commoninterfaces.sync;

public interface ISyncableObject
{
  int getSyncStamp();
  void setSyncStamp(int syncStamp);
}
