/*
 * Provides static, level-filtered logging that hands each message to one background thread. That
 * thread tags the message with the caller's thread and method, appends it to the current log file,
 * rotates the file when it grows and writes it to Android logcat. Level checks run on the calling
 * thread, so a filtered message costs only the check. Developer-level messages go to logcat with a
 * marker and can be buffered in memory between recordDevLogs(true) and recordDevLogs(false).
 */
package com.weldevex.dylogger;

import android.util.Log;

import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYThreadFactry;
import com.weldevex.dyutils.time.DYTime;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYErrorLogMsg;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DYLogger {
    private static boolean sShowDeveloperLogs;
    private static boolean mTempShowDeveloperLogs;

    /**
     * Set when the class loads, so getTimeSinceStartImMillis counts from the logger's first use.
     */
    private static long mTimeStarted = System.currentTimeMillis();

    public static void setShowDeveloperLogs(boolean show) {
        sShowDeveloperLogs = show;
    }

    public static boolean isDeveloperLogsOn() {
        return sShowDeveloperLogs;
    }

    public static long getTimeSinceStartImMillis() {
        return System.currentTimeMillis() - mTimeStarted;
    }

    // Log levels: 0 verbose, 1 debug, 2 warning, 3 error, 4 developer
    private static int sLogLvl = 2;

    public static int getLogLevel() {
        return sLogLvl;
    }

    public static void setLogLevel(int level) {
        sLogLvl = level;
    }

    private static boolean sWriteLogsToFile = true;

    public static void setWriteLogsToFile(boolean write) {
        sWriteLogsToFile = write;
    }


    /**
     * A single worker runs queued log tasks in submission order, so file lines keep caller order
     * and sRowsInLogFile is only changed on this thread.
     */
    private static ExecutorService sSerialExecutor
            = Executors.newSingleThreadExecutor(new DYThreadFactry("Logger"));

    private static void log(final String text, final int level, final Throwable e) {
        // Captured before queuing because inside the task the current thread is the logger worker,
        // whose stack no longer holds the caller.
        final String currentThread = Thread.currentThread().getName();
        final String callingFunc = getCallingFunc();

        Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append(" [").append(currentThread).append("] - ").append(callingFunc)
                            .append(" - ").append(text);
                    // File lines carry no level. A level-4 message is written here as given,
                    // without the marker handleDevLog adds.
                    if (sWriteLogsToFile) {
                        sRowsInLogFile++;
                        DYFileWriter.appendToEOF(DYFilePaths.getLogFilePath().toString(), sb.toString());
                        switchLogFileIfNeeded();
                    }
                    switch (level) {
                        case 0:
                            Log.v("DYLogger", sb.toString());
                            break;
                        case 1:
                            Log.d("DYLogger", sb.toString());
                            break;
                        case 2:
                            Log.w("DYLogger", sb.toString());
                            break;
                        case 3:
                            Log.e("DYLogger", sb.toString(), e);
                            break;

                        case 4:
                            handleDevLog(text);
                            break;
                    }
                } catch (Throwable e) {
                    // Reported without queuing another log task, which could fail the same way.
                    Log.e("DYLogger", "DYLogger Error", e);
                    DYEngine.getDispatcher().onEvent(
                            new DYEventMsgHolder(
                                    DYEvents.DY_ON_EXCEPTION_HAPPENED,
                                    new DYErrorLogMsg(e)
                            )
                    );
                }
            }
        };
        sSerialExecutor.execute(command);
    }

    private static boolean sRecordDevLogs;
    private static StringBuilder mDevSb = new StringBuilder();

    private static void handleDevLog(String str) {
        String msg = DYStrUtils.buildStr(" DYDeveloper logs: ", str);
        Log.d("DYLogger", msg);
        if (sRecordDevLogs) {
            appendDevLogStr(msg);
        }
    }

    private static void appendDevLogStr(String logString) {
        mDevSb.append(DYTime.getCurrentDateAndTime()).append(logString).append(DYStrUtils.getLineSeparator());
    }

    private static int sRowsInLogFile;

    /**
     * File size is read only on every 100th row. With the counter at 100 and the file at 160 KB
     * the log switches and counting restarts at 0; at 140 KB nothing happens until row 200.
     */
    private static void switchLogFileIfNeeded() {
        if (sRowsInLogFile % 100 == 0) {
            boolean biggerFileSize = DYFileHelper.getSizeInKB(DYFilePaths.getLogFilePath()) > 150;
            if (biggerFileSize) {
                // This runs on the logger thread, so the call only queues another task behind the
                // current one.
                d("switching log file, biggerFileSize: " , biggerFileSize);
                DYFilePaths.switchLogFile();
                sRowsInLogFile = 0;
            }
        }
    }

    /**
     * Each level method tests sLogLvl before building the string. With the default level 2, v and
     * d are dropped while w and e are queued.
     */
    public static void v(Object... contents) {
        if (sLogLvl <= 0) {
            log(DYStrUtils.buildStr(contents), 0, null);
        }
    }

    public static void d(Object... contents) {
        if (sLogLvl <= 1) {
            log(DYStrUtils.buildStr(contents), 1, null);
        }
    }

    /**
     * The text also goes to d, so with developer logs shown and a level of 1 or lower the message
     * is queued twice, at level 4 and at level 1.
     */
    public static void developer(Object... contents) {
        if (sShowDeveloperLogs) {
            log(DYStrUtils.buildStr(contents), 4, null);
        }
        d(contents);
    }

    public static void w(Object... contents) {
        if (sLogLvl <= 2) {
            log(DYStrUtils.buildStr(contents), 2, null);
        }
    }

    public static void e(Throwable e, Object... contents) {
        if (sLogLvl <= 3) {
            log(DYStrUtils.buildStr(contents), 3, e);
        }
    }

    public static void sendErrorLogMsg(Throwable e, Object... contents) {
        e(e, contents);
        DYEngine.getDispatcher().onEvent(
                new DYEventMsgHolder(
                        DYEvents.DY_ON_EXCEPTION_HAPPENED,
                        new DYErrorLogMsg(e)
                )
        );
    }

    public static String getStackTrace(Throwable e) {
        return Log.getStackTraceString(e);
    }

    /**
     * Reduces the stack frame at index 5 to SimpleClassName.method. The index depends on the call
     * chain from the public level methods through log, so adding or removing a layer changes the
     * frame reported.
     */
    private static String getCallingFunc() {
        StringBuilder sb = null;
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String strOrig = stackTrace[5].getClassName();
            String[] splittedStr = strOrig.split("\\.");
            sb = new StringBuilder(splittedStr[splittedStr.length - 1]);
            sb.append(".").append(stackTrace[5].getMethodName());
        } catch (Throwable e) {

        }
        return sb.toString();
    }

    /**
     * Turning recording on stores the current developer-log setting and forces it on, so level-4
     * messages reach handleDevLog. Turning it off discards the buffer and restores the stored
     * setting.
     */
    public static void recordDevLogs(boolean record) {
        sRecordDevLogs = record;
        if (sRecordDevLogs) {
            mTempShowDeveloperLogs = sShowDeveloperLogs;
            setShowDeveloperLogs(record);
        } else {
            mDevSb = new StringBuilder();
            setShowDeveloperLogs(mTempShowDeveloperLogs);
        }
    }

    public static String getDevLog() {
        return mDevSb != null ?  mDevSb.toString() : null;
    }
}
