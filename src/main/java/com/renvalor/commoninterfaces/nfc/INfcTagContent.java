/*
 * Read-only access to tag content, both as raw bytes and as a string.
 */
package com.renvalor.commoninterfaces.nfc;

public interface INfcTagContent
{
  byte[] getContent();
  String getContentString();
}
