/*
 * Reads and writes whole byte arrays as named files directly under the app's internal files
 * directory; the public names hold the cache file names for the home lists and categories.
 * readBytes and exists are static, while writeBytes needs the singleton instance.
 */
package fentario.mchatcore.cache;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.util.FileUtil;

// byte caches stored in the app's files directory
public final class FileCache {
	private static FileCache instance = null;

	public static synchronized FileCache getInstance() {
		if( instance == null ) {
			instance = new FileCache();
		}
		return instance;
	}
	
	public static String liveFileName = "homelive.cache";
	public static String replayFileName = "homereplay.cache";
	public static String upcomingFileName = "homeupcoming.cache";
	public static String advertiseFileName = "homeadvertise.cache";
	public static String categoryFileName = "allcategory.cache";
	
	/**
	 * Returns null when the file is missing or reading throws; the buffer is sized from
	 * available() and passed to a single read call.
	 */
	public static byte[] readBytes(String filename) {
		String path = CoreApp.getInstance().getFilesDir().getPath().toString() + "/" + filename;
		byte[] buffer = null;
		if(FileUtil.fileExists(path)) {
			File file = new File(path);
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				buffer = new byte[fis.available()];
				fis.read(buffer);			
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				buffer = null;
			} catch (IOException e) {
				e.printStackTrace();
				buffer = null;
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return buffer;
	}

	public static boolean exists(String filename) {
		String path = CoreApp.getInstance().getFilesDir().getPath().toString() + "/" + filename;
		return FileUtil.fileExists(path);
	}

	/**
	 * Replaces any existing file with content; exceptions are printed and swallowed, so the caller
	 * gets no result telling whether the write succeeded.
	 */
	public void writeBytes(String filename, byte[] content) {
		String path = CoreApp.getInstance().getFilesDir().getPath().toString() + "/" + filename;
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		try {
			File file = new File(path);
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(content);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					// Closing the buffered stream flushes it and closes the underlying file stream
					// as well.
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		readBytes(filename);
	}
}
