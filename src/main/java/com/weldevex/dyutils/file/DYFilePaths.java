/*
 * Keeps a table that maps each DYFileFolders key to a File under the app's internal files
 * directory. The class builds it once at load, and resetDYFiles rebuilds it. Folder entries are
 * created on disk during the build, while file entries are only paths. Logging alternates between
 * files ending in "#1.txt" and "#2.txt". The current suffix is kept both in a static field and in
 * preferences, and switchLogFile flips it. The build needs DYEngine.getContext() to be usable when
 * the class loads.
 */
package com.weldevex.dyutils.file;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.preferences.DYPreferencesHelper;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;

import java.io.File;
import java.util.EnumMap;

public class DYFilePaths {

	public static enum DYFileFolders{
		SCRIPT_FOLDER,
		DATA_FOLDER,
		LOGS_FOLDER,
		HOME_FOLDER,
		CACHE_FOLDER,
		LOG_FILE,
		BACKUP_SETTINGS_FILE,
		BACKUP_STATISTICS_FILE,
		BACKUP_INNER_USER_DATA_FILE,
		BACKUP_STATE_FILE
	}

	private static String sLogFileSuffix = "#1.txt";
	private static EnumMap<DYFileFolders,File> sDYPaths;
	static{
		build();
	}

	/**
	 * Order matters: folders must be in the map before populateFiles reads them, and the log
	 * suffix is read from preferences before LOG_FILE is built from it.
	 */
	private static boolean build(){
		boolean success = false;
		// Each build starts from a fresh map, so a rebuild discards earlier entries, including a
		// LOG_FILE that switchLogFile set.
		sDYPaths = new EnumMap<DYFilePaths.DYFileFolders,File>(DYFileFolders.class);
		try{
			checkFolders();
			// The persisted suffix picks which of the two rotating log files is current.
			sLogFileSuffix = new DYPreferencesHelper(DYEngine.getContext()).getString("DYFileName", sLogFileSuffix);
			populateFiles();
			success = true;
		}catch(Throwable t){
			// On failure, build returns false. The static initializer ignores that result, so the
			// class still loads, and getPath returns null for any entry that was never added.
			DYLogger.sendErrorLogMsg(t, "Failed to build DYFilePaths");
		}
		DYLogger.d("sLogFileSuffix:" , sLogFileSuffix);
		return success;
	}

	private static void populateFiles() {
		String logFilePath = DYStrUtils.buildPath(getPath(DYFileFolders.LOGS_FOLDER).toString(),
				"DYFileName" + sLogFileSuffix);
		sDYPaths.put(DYFileFolders.LOG_FILE,new File(logFilePath));

		String backupSettingsFilePath = DYStrUtils.buildPath(getPath(DYFileFolders.CACHE_FOLDER).toString(),
				"backupSettings.data");
		sDYPaths.put(DYFileFolders.BACKUP_SETTINGS_FILE,new File(backupSettingsFilePath));

		String dyBackupStatisticsFile = DYStrUtils.buildPath(getPath(DYFileFolders.CACHE_FOLDER).toString(),
				"backupStatistics.data");
		sDYPaths.put(DYFileFolders.BACKUP_STATISTICS_FILE,new File(dyBackupStatisticsFile));

		String dyBackupInnerUserDataFile = DYStrUtils.buildPath(getPath(DYFileFolders.CACHE_FOLDER).toString(),
				"backupUserData.data");
		sDYPaths.put(DYFileFolders.BACKUP_INNER_USER_DATA_FILE,new File(dyBackupInnerUserDataFile));

		String dyBackupStateFile = DYStrUtils.buildPath(getPath(DYFileFolders.CACHE_FOLDER).toString(),
				"backupState.data");
		sDYPaths.put(DYFileFolders.BACKUP_STATE_FILE,new File(dyBackupStateFile));
	}

	private static void checkFolders() {
		String rootPath = DYEngine.getContext().getFilesDir().toString();
		// HOME_FOLDER must be put first because the four child folders are built from it. Only
		// folders are in the map at this point, so the mkdirs loop below never creates the file
		// entries that populateFiles adds later.
		sDYPaths.put(DYFileFolders.HOME_FOLDER,new File(DYStrUtils.buildPath(rootPath, "DY")));
		sDYPaths.put(DYFileFolders.SCRIPT_FOLDER,new File(DYStrUtils.buildPath(getPath(DYFileFolders.HOME_FOLDER).toString(), "scripts")));
		sDYPaths.put(DYFileFolders.DATA_FOLDER,new File(DYStrUtils.buildPath(getPath(DYFileFolders.HOME_FOLDER).toString(), "data")));
		sDYPaths.put(DYFileFolders.LOGS_FOLDER,new File(DYStrUtils.buildPath(getPath(DYFileFolders.HOME_FOLDER).toString(), "logs")));
		sDYPaths.put(DYFileFolders.CACHE_FOLDER,new File(DYStrUtils.buildPath(getPath(DYFileFolders.HOME_FOLDER).toString(), "cache")));

		DYLogger.v("sDYFolders: ",sDYPaths);

		boolean success = false;
		for(File f:sDYPaths.values()){
			if(f.exists() == false){
				success = f.mkdirs();
			}
			DYLogger.v(f," created: ", success);
		}
	}

	public static File getPath(DYFileFolders folderType) {
		return sDYPaths.get(folderType);
	}

	/**
	 * Returns the folder's listFiles result, which is null when the folder cannot be listed.
	 */
	public static File[] getContentOfFolder(DYFileFolders folderPath) {
		File contentOfFolder = getPath(folderPath);
		File[] allFilesInFolder = contentOfFolder.listFiles();
	return allFilesInFolder;
	}

	public static File getBackupSettingsFilePath(){
		return getPath(DYFileFolders.BACKUP_SETTINGS_FILE);
	}
	public static File getBackupUserDataFilePath(){
		return getPath(DYFileFolders.BACKUP_INNER_USER_DATA_FILE);
	}
	public static File getBackupStateFilePath(){
		return getPath(DYFileFolders.BACKUP_STATE_FILE);
	}
	public static File getBackupStatisticsFilePath(){
		return getPath(DYFileFolders.BACKUP_STATISTICS_FILE);
	}
	public static File getLogFilePath(){
		return getPath(DYFileFolders.LOG_FILE);
	}
	public static File getScriptsFolder(){
		return getPath(DYFileFolders.SCRIPT_FOLDER);
	}
	public static File getDataFolder(){
		return getPath(DYFileFolders.DATA_FOLDER);
	}

	public static boolean getLogFileExist(){
		// Checks for null because a failed build can leave LOG_FILE unmapped.
		File file = getLogFilePath();
		return file == null ? false : file.exists();
	}

	public static String getLogFileContent(){
		String log = "";
		try{
			String file1Content = DYFileReader.getStringFromFile(getPath(DYFileFolders.LOGS_FOLDER).toString(), DYStrUtils.buildStr("DYFileName","#1.txt"));
			String file2Content = DYFileReader.getStringFromFile(getPath(DYFileFolders.LOGS_FOLDER).toString(), DYStrUtils.buildStr("DYFileName","#2.txt"));
			// With suffix #1.txt the current file is #1, so #2, the older file, goes first;
			// otherwise #1 goes first. Either way the output runs from oldest to newest, and a
			// missing file reads as empty.
			log = sLogFileSuffix.equals("#1.txt") ? DYStrUtils.buildStr(file2Content,"\n",file1Content) : DYStrUtils.buildStr(file1Content,"\n",file2Content);
		}catch(Throwable t){
			log = "Failed to get log file content, err=" + t.getMessage();
		}
		return log;
	}

	/**
	 * The file being switched to holds the oldest entries. It is deleted so logging restarts in an
	 * empty file, while the other file is kept as history. Saving the suffix lets build() pick the
	 * same file after a restart.
	 */
	public static void switchLogFile() {
		if(sLogFileSuffix.equals("#1.txt")){
			sLogFileSuffix = "#2.txt";
		}else{
			sLogFileSuffix = "#1.txt";
		}

		File logFolder = getPath(DYFileFolders.LOGS_FOLDER);
		if(logFolder != null){
			String logPathStr = DYStrUtils.buildPath(logFolder.toString());
			if(logPathStr != null){
				sDYPaths.put(DYFileFolders.LOG_FILE,new File(logPathStr,
						"DYFileName" + sLogFileSuffix));

				DYFileHelper.removeFile(getLogFilePath().toString());

				DYPreferencesHelper prefHelper = new DYPreferencesHelper(DYEngine.getContext());
				prefHelper.saveString("DYFileName", sLogFileSuffix);

				DYLogger.d("switching to ", sLogFileSuffix);
			}
		}
	}

	/**
	 * build runs only if the whole home tree was deleted. It then recreates the folders and
	 * rereads the saved log suffix.
	 */
	public static boolean resetDYFiles() {
		boolean allOk = false;
		if(DYFileHelper.deleteDirectory(sDYPaths.get(DYFileFolders.HOME_FOLDER))){ // remove all files in DY dir
			allOk = build();
		}
		DYLogger.d("Switch sections, resetDYFiles result: ",allOk);
		return allOk;
	}
}
