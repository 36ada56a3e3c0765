/*
 * Describes a detected NFC tag that wraps the platform Tag. It gives the tag identifier as bytes
 * or as text, and holds raw or string content that can be set.
 */
package com.renvalor.commoninterfaces.nfc;

import android.nfc.Tag;

public interface INfcTag
{
  Tag getTag();
  boolean haveTagContent();
  byte[] getTagId();
  String getTagIdString();
  byte[] getTagContent();
  void setTagContent(byte[] tagContent);
  String getTagContentString();
  void setTagContentString(String tagContentString);
  boolean haveTagContentString();
}
