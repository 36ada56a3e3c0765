/*
 * Contract for records synchronised in both directions. Each record carries a short local status
 * and a server CRC, with checks and setters that move the status between states. The interface
 * also declares codes for bulk-download modes.
 */
package com.renvalor.commoninterfaces.sync;

public interface IBidirectionalObject
{
  /**
   * Each rejected code is the negation of its matching positive status, e.g. new is +1 and
   * rejected new is -1.
   */
  short LOCAL_STATUS_REJECTED_NEW = -1;
  short LOCAL_STATUS_REJECTED_MODIFY = -2;
  short LOCAL_STATUS_REJECTED_DELETE = -3;
  short LOCAL_STATUS_REJECTED_TOUCHED = -5;


  short LOCAL_STATUS_SERVER = 0;
  short LOCAL_STATUS_NEW = +1; // Insert
  short LOCAL_STATUS_MODIFIED = +2; // Update
  short LOCAL_STATUS_DELETED = +3;
  short LOCAL_STATUS_TOUCHED = +5;

  short LOCAL_STATUS_ORPHANED = -8 ;
  short LOCAL_STATUS_EMPTY = -9 ;

  short DOWNLOAD_BULK_MODE_NONE = -1;
  short DOWNLOAD_BULK_MODE_FULL = 0;
  short DOWNLOAD_BULK_MODE_BOUNDARY = 1;
  short DOWNLOAD_BULK_MODE_IDENT = 2;
  short DOWNLOAD_BULK_MODE_HANDLED = 3;


  short getLocalModified();
  void setLocalModified(short localModified);

  void setServerCrc(long crc);
  long getServerCrc();

  boolean canInsert();
  boolean canUpdate();
  boolean canDelete();
  boolean canLocalDelete();
  void setLocalStatusInsert();
  void setLocalStatusUpdate();
  void setLocalStatusDelete();
  boolean setLocalStatusTouched();
}
