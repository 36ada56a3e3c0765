/*
 * Turns raw tag bytes into a string and reports decoding problems through the passed error info.
 */
package com.renvalor.commoninterfaces.nfc;

import com.renvalor.commoninterfaces.error.IErrorInfo;

public interface INfcTagContentStringDecoder
{
  String decode(byte[] tagContent, IErrorInfo errorInfo);
}
