/*
 * Static helpers that read and write files, streams and assets. Failures are recorded in an
 * errorInfo or logged instead of being thrown, so callers check for a null or false result.
 * readTextFile and readFileByes share one reader that closes the input stream. copy is built on
 * writeTextFile, and loadTextFileFromAssets chains opening an asset with readTextFile.
 */
package com.renvalor.commonobjects.os;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class FileUtils {
	
	private FileUtils() {}

	public static String loadFile(String path, errorInfo errors) {
		// The one-argument form always decodes as UTF-8.
		return loadFile(path,"UTF-8",errors);
	}

	/**
	 * The whole file is read into memory. A missing file or an unknown charset name adds an error
	 * and returns null.
	 */
	public static String loadFile(String path, String encoding, errorInfo errors) {
		String ret = null;
		try {			
			ByteArrayOutputStream sBuilder = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			FileInputStream fIn = new FileInputStream(path);
			int count;
			while((count = fIn.read(buffer)) > 0){
				// The raw bytes are collected first and decoded once, so multi-byte characters
				// are kept whole.
				sBuilder.write(buffer, 0, count);
			}
			fIn.close();
			ret = new String(sBuilder.toByteArray(), Charset.forName(encoding));
		} catch (Exception e) {
			errors.addError(new errorItem(e));
		}
		return ret;
	}
	
	public static void saveFile(String path, String content, errorInfo errors) {
		try {
			OutputStream out = new FileOutputStream(path);
			// getBytes uses the platform default charset, not the UTF-8 that loadFile assumes by
			// default; an existing file is overwritten.
			out.write(content.getBytes());
			out.close();
		} catch (Exception e) {
			errors.addError(e);
		}
	}
	/**
	 * take the useful content from the open inputstream and close it
	 * @param stream
	 * @param errors
	 * @return the content represented as textual file
	 */
	public static String readTextFile(InputStream stream, errorInfo errors) {
		ByteArrayOutputStream interBuffer = readFileOutputStream(stream, errors);
		
		// toString decodes with the platform default charset; after a read error, the bytes read
		// so far are returned, not null.
		return interBuffer.toString();
	}	
	/**
	 * take the useful content from the open inputstream and close it
	 * @param stream
	 * @param errors
	 * @return the content represented as byte array 
	 */
	public static byte[] readFileByes(InputStream stream, errorInfo errors) {
		ByteArrayOutputStream interBuffer = readFileOutputStream(stream, errors); 
		
		return interBuffer.toByteArray();
	}		
	/**
	 * take the useful content from the open inputstream and close it
	 * @param stream
	 * @param errors
	 * @return the content in the form of ByteArrayOutputStream 
	 */
	private static ByteArrayOutputStream readFileOutputStream(InputStream stream, errorInfo errors) {
		// The stream is read until -1 and then closed; after an IOException the partial buffer is
		// still returned, together with an error.
		ByteArrayOutputStream interBuffer = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];

		int bytes;
		try {
			while ((bytes = stream.read(buffer)) != -1) {
				interBuffer.write(buffer, 0, bytes);
			}
			interBuffer.close();
			
			stream.close();
		} catch (IOException e) {
			errors.addError(new errorItem(e));
		}
		
		return interBuffer;
	}
	
	/**
	 * Copies the stream's bytes unchanged, whatever the name says. If the target exists and
	 * forceOverWrite is false, it returns false without reading the stream. IOExceptions are
	 * logged, not thrown.
	 */
	public static boolean writeTextFile(InputStream stream, File file, boolean forceOverWrite){
		boolean result = false;
		try{        
        	if(forceOverWrite || !file.exists()){
        		// Here result means that the target already exists; otherwise parent folders are
        		// created, and the result of createNewFile decides whether anything is written.
        		result = file.exists();
	        	if(!result){
	        		file.getParentFile().mkdirs();
		    		result = file.createNewFile();
	        	}
	        	if(result){
	        		OutputStream out = new FileOutputStream(file);
	        		byte[] buffer = new byte[1024];
	    			int bytes;
	    			while ((bytes = stream.read(buffer)) != -1) {
	    				out.write(buffer, 0, bytes);
	    			}
	    			stream.close();
	    			out.flush();
	    			out.close();
	        		result = true;
	        	}
	        }
        }catch(IOException e){
        	Logger.Log(e);
        }   
		return result;
	}
	
	public static boolean writeTextFile(InputStream stream, File file){
		// This form never overwrites an existing file.
		return writeTextFile(stream, file, false);
	}
	
	/**
	 * Copy a file to another one
	 * @param source
	 * @param destination
	 */
	public static boolean copy(File source, File destination, boolean forceOverWrite)
	{
		try {
			// writeTextFile closes the input stream it opens here; a missing source is printed and
			// gives false.
			return writeTextFile(new FileInputStream(source),destination, forceOverWrite);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Copies the file into os. The finally block always flushes and closes os, even on failure, so
	 * the caller cannot write to it afterwards. result becomes true once every byte has been
	 * written and the input closed.
	 */
	public static boolean writeFileOnStream(File file, OutputStream os) {
		boolean result = false;
		try {
			InputStream is = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int read;
			while((read = is.read(buffer)) != -1){
				os.write(buffer, 0, read);
			}
			is.close();
			result = true;
		} catch (IOException e) {
			Logger.Log(e);
		}finally{
			try {
				os.flush();
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String loadTextFileFromAssets(Context context, String assetFileName,errorInfo errors){
		String result = null;
		InputStream is = loadFileFromAssets(context, assetFileName, errors);
		// The stream is read only when errors reports all OK and the open succeeded; readTextFile
		// then closes it.
		if(errors.isAllOk() && is != null){
			result = readTextFile(is, errors);
		}
		return result;
	}

	public static InputStream loadFileFromAssets(Context context, String assetFileName,errorInfo errors){
		InputStream result = null;
		try {
			// The name is a path inside the app's assets; the caller owns the stream that is
			// returned.
			result = context.getAssets().open(assetFileName);
		} catch(Exception e){
			errors.addError(e);
		}
		return result;
	}
}
