package com.renvalor.commonobjects.os;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils
{

	/**
	 * A 64 KiB read chunk.
	 */
	private static final int BUFFER_SIZE = 0x10000; 

	/**
	 * Reads until end of stream but does not close it; the caller keeps ownership.
	 */
	public static byte[] readBytes(InputStream is) throws IOException {
		
		ByteArrayOutputStream byteArrayOutStream = new ByteArrayOutputStream(); // We will return bytes
		byte[] buffer = new byte[BUFFER_SIZE];

		int bytesRead;
		while( (bytesRead = is.read(buffer)) != -1) // Read chunks from an input stream
		{
			byteArrayOutStream.write(buffer,0, bytesRead); // and write them into a byte array buffer
		}
		
		return byteArrayOutStream.toByteArray();
		
	}

}
