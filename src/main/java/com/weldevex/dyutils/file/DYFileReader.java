/*
 * Reads files back into memory, either as Java-serialized objects or as text in which every line
 * ends in '\n'. A missing file or a read error gives null or an empty or partial string instead of
 * an exception.
 */
package com.weldevex.dyutils.file;

import com.weldevex.dylogger.DYLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;

public class DYFileReader {

	private static final String EMPTY_STRING = "";

	public static Object deserializeObjectFromFile(String path) {
		return deserializeObjectFromFile(new File(path));
	}

	/**
	 * Returns null for a missing file or for any failure while opening or reading, so a stored
	 * null cannot be told apart from an error. The streams are closed in the try and again in
	 * finally, and the second close has no effect.
	 */
	public static Object deserializeObjectFromFile(File sourceFile) {
		if (!sourceFile.exists()) {
			DYLogger.d("File not exist: ",sourceFile);
			return null;
		}

		Object recoveredObject = null;
		FileInputStream fileIn = null;
		ObjectInputStream ois = null;
		try {
			fileIn = new FileInputStream(sourceFile);
			ois = new ObjectInputStream(fileIn);
			recoveredObject = ois.readObject();
			ois.close();
			fileIn.close();
			DYLogger.d("success reading object from: ", sourceFile);
		} catch(Throwable e) {
			recoveredObject = null;
			DYLogger.d("failed reading object from: ", sourceFile, "Exception: ",e);
		}finally{
			try {
				if(ois != null){
					ois.close();
				}
				if(fileIn != null){
					fileIn.close();
				}
			} catch (IOException e) {}
		}
		return recoveredObject;
	}

	public static String getStringFromFile (File file) {
		if(file == null){
			return EMPTY_STRING;
		}else{
			return getStringFromFile(file.toString());
		}
	}

	public static String getStringFromFile (String parentPath, String child) {
		Object nullObj = null;
		// If either part is null, the result is an empty string.
		if((parentPath == nullObj) || (child == nullObj)){
			return EMPTY_STRING;
		}else{
			File file = new File(parentPath,child);
			return getStringFromFile(file.toString());
		}
	}

	public static String getStringFromFile (String filePath) {
		StringBuilder fl = new StringBuilder(EMPTY_STRING);

		if(filePath == null){
			return fl.toString();
		}

		File file = new File(filePath);
		if(file.exists()){
			BufferedReader reader = null;
			try {
				reader = new BufferedReader( new FileReader (file));
				String         line = null;
				fl = new StringBuilder();

				// readLine strips "\n", "\r" or "\r\n", and '\n' is appended to every line, the
				// last one included, so "a\r\nb" becomes "a\nb\n". An IOException partway through
				// returns the lines read so far.
				while(( line = reader.readLine()) != null) {
					fl.append(line).append('\n');
				}    
			} catch (IOException e) {
			} finally {
				try {
					if(reader != null)
						reader.close();
				} catch (IOException e) {
				}
			}
		}
		return fl.toString();
	}
}
