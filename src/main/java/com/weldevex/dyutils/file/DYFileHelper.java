/*
 * Static file-system helpers for deleting files or whole directory trees, creating empty files,
 * listing a folder's plain files, measuring sizes and joining path parts. The parent/child
 * overloads join their arguments with DYStrUtils.buildPath and then delegate to the single-path
 * versions. The removal and size methods catch any Throwable and report failure as false or a
 * partial size; createEmptyFile catches only IOException.
 */
package com.weldevex.dyutils.file;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class DYFileHelper {

	public static boolean removeFile(String parent,String child){
		String path = DYStrUtils.buildPath(parent,child);
		return removeFile(path);
	}

	/**
	 * Works depth-first because File.delete removes only empty directories. The results of the
	 * inner deletes are ignored. The method returns whether the top directory itself was deleted,
	 * or false if it is missing or not a directory.
	 */
	public static boolean deleteDirectory(File path) {
		if( path.exists() && path.isDirectory() ) {
			String[] files = path.list();
			for(int i=0; i<files.length; i++) {
				File file = new File( path, files[i] );
				if(file.isDirectory() == true) {
					deleteDirectory(file);
				} else {
					file.delete();
				}
			}
			return (path.delete());
		}

		return false;
	}

	/**
	 * Returns bare names of the regular files directly inside the folder, without entering
	 * subfolders. A null folder, or one that cannot be listed, gives an empty list, never null.
	 */
	public static ArrayList<String> getFolderContent(File parentFile) {
		ArrayList<String> dirsContent = new ArrayList<String>();

		if(parentFile == null){
			return dirsContent;
		}
		File[] files = parentFile.listFiles();
		if(files != null){
			for(int i =0; i<files.length; i++){
				File file = files[i];
				if(file.isFile() == true){ // ignore directories
					dirsContent.add(file.getName());
				}
			}
		}

		return dirsContent;
	}

	public static boolean removeFile(File filePath) {
		if(filePath == null){
			return false;
		}
		String path = filePath.getAbsolutePath();
		boolean success = false;
		try{
			success = filePath.delete();
			DYLogger.d("Deleteing file: ", path," result: ", success);
		}catch(Throwable e){
			DYLogger.e(e, "Faild to delete file=",path);
		}
		return success;
	}

	/**
	 * Any throwable leaves success false, and nothing is logged in that case.
	 */
	public static boolean removeFile(String filePath) {
		if(filePath == null){
			return false;
		}

		boolean success = false;
		try{
			File f = new File(filePath);
			success = f.delete();
			DYLogger.d("Trying to delete: ",filePath," result: ",String.valueOf(success));
		}catch(Throwable t){
		}

		return success;

	}

	public static boolean createEmptyFile(String parent,String child){
		String path = DYStrUtils.buildPath(parent,child);
		return createEmptyFile(path);
	}

	/**
	 * createNewFile returns false when the file already exists, so false means either that or an
	 * IOException.
	 */
	public static boolean createEmptyFile(String filePath){
		DYLogger.d("Starting to create: ",filePath);
		if(filePath == null){
			return false;
		}

		boolean success=false;
		try {
			File f = new File(filePath);
			success = f.createNewFile();
		} catch (IOException e) {
		}

		DYLogger.d("finished to create: ",filePath,", result: ",String.valueOf(success));
		return success;
	}

	public static long getSizeInKB(String folderPath,String childPath) {
		return getSizeInKB(new File(folderPath,childPath));
	}

	public static long getSizeInKB(String filePath) {
		return getSizeInKB(new File(filePath));
	}

	/**
	 * Sums sizes in bytes recursively and divides by 1024 once at the end, so a folder of
	 * 1000-byte files counts their combined size.
	 */
	public static long getSizeInKB(File filePath) {
		long size = 0;
		try {
			if(filePath.exists() && filePath.isDirectory()){
				File[] f = filePath.listFiles();
				for(File file :f){
					size = size + getSizeInBytes(file);
				}

			}else{
				size = filePath.length();
			}
		} catch (Throwable t) {
			DYLogger.w("can't read file size: ", filePath);
		}

		// Integer division truncates, so 1023 bytes gives 0 and 2048 bytes gives 2.
		return size/1024;
	}

	private static long getSizeInBytes(File filePath) {
		if(filePath.isDirectory()){
			long size = 0;
			File[] f = filePath.listFiles();
			if(f != null){
				for(File file :f){
					size = size + getSizeInBytes(file);
				}
			}
			return size;
		}
		return filePath.length();
	}

	/**
	 * Adds the separator only when the first part doesn't already end with it, so on Android both
	 * ("a/b", "c") and ("a/b/", "c") give "a/b/c". The first argument must be non-empty because
	 * its last character is read.
	 */
	public static String appendPath(String what,String slashIfNotExist){
		StringBuilder sb = new StringBuilder(what);
		char slash = slash();
		if(what.charAt(what.length()-1) != slash){
			sb.append(slash);
		}
		return sb.append(slashIfNotExist).toString();
	}

	public static char slash(){
		return File.separator.charAt(0);
	}

}
