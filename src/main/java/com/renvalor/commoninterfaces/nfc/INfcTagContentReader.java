/*
 * Reads raw bytes from a tag set beforehand and reports problems through the passed error info.
 */
package com.renvalor.commoninterfaces.nfc;

import com.renvalor.commoninterfaces.error.IErrorInfo;

public interface INfcTagContentReader
{
  void setNfcTag(INfcTag nfcTag);
  byte[] readTagContent(IErrorInfo errorinfo);
}
