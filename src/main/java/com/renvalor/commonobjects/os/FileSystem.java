/*
 * Returns the path of folderName under external storage, or under the data directory when the
 * storage state is null. The folder is created if it is missing; otherwise its direct entries can
 * be cleared first.
 */
package com.renvalor.commonobjects.os;

import android.os.Environment;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class FileSystem {
	public static String getDownloadPath(String folderName, boolean cleanFolder) {
		String storageState = Environment.getExternalStorageState();
		File dir;
		if(storageState == null) {
			// FilenameUtils.concat joins the two paths, for example "/data" and "dl" give
			// "/data/dl"; an absolute folderName replaces the base.
			dir = new File(FilenameUtils.concat(Environment.getDataDirectory().getPath(), folderName));
			if (!dir.exists()) {
				dir.mkdirs();
			} else {
				// Only direct entries are deleted; File.delete leaves non-empty subdirectories in
				// place.
				if (cleanFolder) {
					File[] files = dir.listFiles();
					if (files.length != 0) {
						for (int i = 0; i < files.length; i++) {
							files[i].delete();
						}
					}
				}
			}
		}else {
			dir = new File(FilenameUtils.concat(Environment.getExternalStorageDirectory().getPath(), folderName));
			if (!dir.exists()) {
				dir.mkdirs();
			} else {
				if (cleanFolder) {
					File[] files = dir.listFiles();
					if (files.length > 0) {
						for (int i = 0; i < files.length; i++) {
							files[i].delete();
						}
					}
				}
			}
		}
		return dir.getPath();
	}
}
