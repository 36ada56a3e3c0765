/*
 * Holds one attachment's content together with its MIME type, file name and extension, starting
 * from an input stream. The stream is read into a byte array the first time the bytes or size are
 * asked for. After that read the stream field is cleared, so getStream returns a fresh
 * ByteArrayInputStream over the buffered bytes each time. saveToFile buffers the content, writes
 * it out, and on success renames the attachment after the saved file.
 */
package com.renvalor.commonobjects.attachments;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.commonobjects.os.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FilenameUtils;

public class AttachmentData {
	private static final int READ_BUFFER_LENGTH = 64*1024;
	private String mime_type;
	private InputStream stream;
	private byte[] bytes;
	private String file_name;
	private String file_ext;

	public AttachmentData(InputStream stream, String mime_type, String file_name, String file_ext) {
		this.stream = stream;
		this.file_name = file_name;
		this.file_ext = file_ext;
		this.mime_type = mime_type;
	}

	/**
	 * Reads the whole stream once and then clears it, which makes later calls no-ops. On
	 * IOException bytes stays null and the stream field is kept, so the next call reads from it
	 * again.
	 */
	private void dowork() {
		if (stream != null) {
			try {
				bytes = StreamUtils.readBytes(stream);
				stream = null;
			} catch (IOException e) {
				bytes = null;
				e.printStackTrace();
				Logger.Log(e);
			}
		}
	}

	public InputStream getStream() {
		if (stream != null)
			return stream;
		if (bytes != null)
			return new ByteArrayInputStream(bytes);
		return null;
	}

	public byte[] getBytes() {
		dowork();
		return bytes;
	}

	public int getSize() {
		dowork();
		// A result of -1 means the content could not be read, while an empty attachment gives 0.
		return bytes == null ? -1 : bytes.length;
	}

	public String getFileName() {	return file_name;	}
	
	@Deprecated
	public String getFileExt() {return file_ext;}
	
	public String getMimeType() { return mime_type; }
	
	public void saveToFile(String file_name, errorInfo errorinfo){
		// Buffering first makes getStream below return a new stream over the bytes, so the data is
		// still there after the write.
		dowork();
		File errorfile = new File(file_name);
		boolean result=  FileUtils.writeTextFile(getStream(), errorfile, true);
		
		if (result) {
			// On success the stored name becomes the target's base name without directory or
			// extension, for example /tmp/a/report.pdf gives report.
			String filename = FilenameUtils.getName(file_name); 
			this.file_name = FilenameUtils.removeExtension(filename);
		}
		else {
			errorinfo.addError(new errorItem("error while saving to file "+file_name));
		}
			
	}
}
