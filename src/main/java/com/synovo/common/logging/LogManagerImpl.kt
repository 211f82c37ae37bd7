/*
 * Writes app log events into dated text files in a logs folder under the app's files directory,
 * and packages them for export. logEvent and logErrorEvent append entries with banners from
 * background coroutines into separate regular and error files, and writeLock keeps those appends
 * from overlapping. getDeviceLogsUri first runs writeLogsToZipFile, which captures logcat, keeps
 * only exception or fatal lines, appends them to the current log, and zips it with any error log
 * into a password-protected archive. Constructing the class empties the logs folder.
 */
package com.synovo.common.logging

import android.app.Application
import android.net.Uri
import android.util.Log

import androidx.core.content.FileProvider

import com.synovo.common.TwgCommonLib
import com.synovo.common.utils.DATE_FORMAT_YEAR_MONTH_DATE
import com.synovo.common.utils.DeviceUtil
import com.synovo.common.utils.getFormattedDateForMillisecondTimeStamp

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod

class LogManagerImpl(private val applicationContext: Application) : LogManager {

    /**
     * Serializes the file appends and the timestamp lookups, so concurrent writers cannot
     * interleave entries in one file.
     */
    private val writeLock = Any()

    /**
     * Runs on construction, so files from earlier instances are removed before any new event is
     * written.
     */
    init {
        purgeOldLogFiles()
    }

    /**
     * Builds the archive first, then returns a FileProvider content URI under the authority
     * "<packageName>.provider".
     */
    override suspend fun getDeviceLogsUri(): Uri? {
        writeLogsToZipFile()
        val uri = FileProvider.getUriForFile(TwgCommonLib.instance().applicationContext,
            "${DeviceUtil.packageName}.provider",
            File(getZipFileLocation()))
        return uri
    }

    private fun getLogFolderPath(): String {
        return "${this.applicationContext.filesDir.absolutePath}/logs"
    }

    /**
     * The archive sits directly in filesDir, outside the logs folder, so purgeOldLogFiles does not
     * remove it.
     */
    private fun getZipFileLocation(): String {
        val timestamp = synchronized(writeLock) {
            getFormattedDateForMillisecondTimeStamp(System.currentTimeMillis(), DATE_FORMAT_YEAR_MONTH_DATE)
        }
        // Spaces are stripped from the application name, and a null name falls back to AppLogs;
        // for example "Shop App" gives "ShopApp-<timestamp>.zip".
        val fileName = "${DeviceUtil.applicationName?.replace(" ","") ?: "AppLogs"}-$timestamp.zip"
        return "${TwgCommonLib.instance().applicationContext.filesDir.absolutePath}/$fileName"
    }


    private fun getLogFileLocation(): String {
        val timestamp = synchronized(writeLock) {
            getFormattedDateForMillisecondTimeStamp(System.currentTimeMillis(), DATE_FORMAT_YEAR_MONTH_DATE)
        }
        val fileName = "${DeviceUtil.applicationName?.replace(" ","") ?: "AppLogs"}-$timestamp.txt"
        return "${getLogFolderPath()}/$fileName"
    }

    private fun getErrorLogFileLocation(): String {
        val timestamp = synchronized(writeLock) {
            getFormattedDateForMillisecondTimeStamp(System.currentTimeMillis(), DATE_FORMAT_YEAR_MONTH_DATE)
        }
        val fileName = "${DeviceUtil.applicationName?.replace(" ","") ?: "AppLogs"}-$timestamp-error-log.txt"
        return "${getLogFolderPath()}/$fileName"
    }


    private fun getLogcatFileLocation(): String {
        val fileName = "${DeviceUtil.applicationName?.replace(" ","") ?: "AppLogs"}-logcat.txt"
        return "${getLogFolderPath()}/$fileName"
    }


    /**
     * Leaves an empty file at the path, deleting any existing one and creating missing parent
     * folders; failures are only logged, so callers carry on.
     */
    private fun createFile(path: String) {
        try {
            Log.d("LogManager", "Creating File: $path")
            val logFile = File(path)

            if(logFile.exists()){
                logFile.delete()
            }
            if(!logFile.parentFile.exists()){
                logFile.parentFile.mkdirs()
            }
            logFile.createNewFile()
        } catch (e: Exception) {
            Log.e("LogManager", e.message, e)
        }
    }

    /**
     * Returns at once and appends on the IO dispatcher in GlobalScope; separate calls may run in
     * any order, and errors are only logged.
     */
    override fun logEvent(event: String, isError: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val logFilePath = getLogFileLocation()
                val logFile = File(logFilePath)
                if (!logFile.exists()) {
                    createFile(getLogFileLocation())
                }
                val header =
                    if(isError){
                        "\n\n===============API ERROR===============\n\n"
                    } else{
                        "\n******************************************************************************************\n"
                    }
                val footer =
                    if(isError) {
                        "\n\n=======================================\n\n"
                    } else{
                        "\n******************************************************************************************\n"
                    }

                // Inside the lock the event is echoed to Logcat at error or debug level, then
                // header, event and footer are appended together so a concurrent entry cannot
                // split them.
                synchronized(writeLock) {
                    if(isError){
                        Log.e("LogManager", "Event: $event")
                    } else{
                        Log.d("LogManager", "Event: $event")
                    }

                    BufferedWriter(FileWriter(logFilePath, true)).use { writer ->
                        writer.write(header)
                            writer.write(event)
                            writer.write(footer)
                    }
                }

            } catch (e: Exception) {
                Log.e("LogManager", e.message, e)
            }
        }
    }

    /**
     * Follows the same append flow as logEvent, but writes to the separate error file, always uses
     * the API ERROR banner and does not echo to Logcat.
     */
    override fun logErrorEvent(event: String) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val logFilePath = getErrorLogFileLocation()
                val logFile = File(logFilePath)
                if (!logFile.exists()) {
                    createFile(getErrorLogFileLocation())
                }
                val header = "\n\n===============API ERROR===============\n\n"
                val footer = "\n\n=======================================\n\n"

                synchronized(writeLock) {
                    BufferedWriter(FileWriter(logFilePath, true)).use { writer ->
                        writer.write(header)
                        writer.write(event)
                        writer.write(footer)
                    }
                }
            } catch (e: Exception) {
                Log.e("LogManager", e.message, e)
            }
        }
    }

    /**
     * Deletes each file in the logs folder and then the folder itself; a missing folder is left
     * alone.
     */
    fun purgeOldLogFiles() {
        try {
            val logDirectory = File(getLogFolderPath())
            if (logDirectory.exists()) {
                for (file in logDirectory.listFiles()) {
                    file.delete()
                }
                logDirectory.delete()
            }
        } catch (e: Exception) {
            Log.e("LogManager", e.message, e)
        }
    }


    /**
     * Works in three stages: capture and filter logcat, append the result to the current log, then
     * build the archive; the first two return early on failure, so no archive is built from
     * partial input.
     */
    private fun writeLogsToZipFile() {

        val logContents = StringBuilder()
        try {
            val logFile = File(getLogcatFileLocation())
            if (!logFile.exists()) {
                createFile(getLogcatFileLocation())
            }
            // Only logcat lines containing one of these words are kept
            val includes = arrayOf("Exception","Fatal")

            // logcat -d dumps the current buffer and exits, and -f sends the dump to the file;
            // waitFor blocks until the dump is complete before the file is read back.
            val process = Runtime.getRuntime()
                .exec(arrayOf("logcat", "-d", "-f", getLogcatFileLocation()))
            process.waitFor()
            process.destroy()

            val reader = BufferedReader(FileReader(getLogcatFileLocation()))
            reader.use {
                // Matching is a case-sensitive substring test: a line containing
                // "IllegalStateException" is kept, but one with only a lowercase "fatal" is
                // dropped.
                it.forEachLine { line ->
                    if(includes.any { it in line }){
                        logContents.append(line)
                        logContents.appendLine()
                    }

                }
            }

        } catch (e: Exception) {
            Log.e("LogManager", e.message, e)
            return
        }

        try {

            val logFile = File(getLogFileLocation())
            if (!logFile.exists()) {
                createFile(getLogFileLocation())
            }

            val header = "\n------------------------------------------------------------------------------------------\n"
            val title = "LOGCAT OUTPUT"
            val footer = "\n------------------------------------------------------------------------------------------\n"

            // Appends a section whose title is framed by dashed lines, followed by the filtered
            // lines.
            BufferedWriter(FileWriter(getLogFileLocation(), true)).use { writer ->
                writer.write(header)
                writer.write(title)
                writer.write(header)
                writer.write(logContents.toString())
                writer.write(footer)
            }
        } catch (e: Exception) {
            Log.e("LogManager", e.message, e)
            return
        }

        // An existing archive is deleted first so zip4j builds a fresh one rather than adding to
        // the old one; each entry gets standard ZIP encryption with the password passed to
        // ZipFile.
        try {
            val zipFile = File(getZipFileLocation())
            if (zipFile.exists()) {
                zipFile.delete()
            }
            val zipParameters = ZipParameters()
            zipParameters.isEncryptFiles = true
            zipParameters.encryptionMethod = EncryptionMethod.ZIP_STANDARD
            val zip = ZipFile(getZipFileLocation(), "ZIP_PASSWORD_PLACEHOLDER".toCharArray())
            zip.addFile(File(getLogFileLocation()), zipParameters)
            // The error log is added only when the current error file exists, since logErrorEvent
            // may never have run.
            val errorLog = File(getErrorLogFileLocation())
            if(errorLog.exists()){
                zip.addFile(errorLog, zipParameters)
            }
        } catch (e: Exception) {
            Log.e("LogManager", e.message, e)
        }
    }

}
