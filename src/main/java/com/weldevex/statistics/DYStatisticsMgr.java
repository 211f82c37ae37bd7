/*
 * Keeps running life-cycle counters in one JSON object, loaded from a backup file when the manager
 * is built and rewritten to that file after each counted event. onEvent maps each dispatched event
 * type to a counter key and adds to it through addToKey. readDataFromFile runs in the constructor,
 * so mStatistics is set before any event arrives.
 */
package com.weldevex.statistics;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileReader;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used for saving/reporting the app life-cycle statistics
 */
public class DYStatisticsMgr extends DYAbstractEventsDispatcher {

    /**
     * Maps each counter name to its running total. Every branch of readDataFromFile assigns it, so
     * it is non-null once the constructor returns.
     */
    private JSONObject mStatistics;

    public DYStatisticsMgr() {
        super();

        readDataFromFile();
    }

    private void incrementKey(String key){
        addToKey(key,1);
    }

    /**
     * Creates the key with count when it is absent, or else adds count to the stored int; e.g.
     * "msgsSent" at 5 plus a batch of 3 becomes 8. If the stored value can't be read as an int,
     * the JSONException is swallowed and the key keeps its old value.
     */
    private void addToKey(String key, int count){
        try {
            if(mStatistics.has(key)){
                mStatistics.put(key,(mStatistics.getInt(key)+count));
            }
            else{
                mStatistics.put(key,count);
            }
        } catch (JSONException ignored) {

        }
    }

    private void writeDataToFile() {
        DYLogger.d("write statistics to file");
        DYFileWriter.serializeToFile(mStatistics.toString(),DYFilePaths.getBackupStatisticsFilePath());
    }

    /**
     * read the statistics from the backup file, remove the file if it can't be read
     */
    private void readDataFromFile() {
        File statisticsFile = DYFilePaths.getBackupStatisticsFilePath();
        try {
            // A file holding a non-String object fails this cast, and the Throwable handler below
            // then starts empty and deletes the file.
            String jsonStr = (String) DYFileReader.deserializeObjectFromFile(statisticsFile);
            if(jsonStr!=null){

                mStatistics = new JSONObject(jsonStr);
            }
            else{
                mStatistics = new JSONObject();
            }
            return;
        } catch (Throwable e) {
            mStatistics = new JSONObject();
            DYLogger.e(e, "Failed to readDataFromFile DYStatisticsMgr");
            DYLogger.sendErrorLogMsg(e, "Failed to readDataFromFile DYStatisticsMgr");
            DYFileHelper.removeFile(statisticsFile);
        }
    }

    @Override
    public void onEvent(DYEventMsgHolder eventHolder) {
        // Only events that changed a counter trigger a write; unknown event types and server
        // responses without an HTTP response leave the file untouched.
        boolean shouldWriteFile = true;
        switch (eventHolder.getEventType()) {
            case DY_PAGE_VIEW_CALLED: {
                incrementKey("PageViews");
                break;
            }
            case DY_TRACK_EVENT_CALLED: {
                incrementKey("customEventCalled");
                break;
            }
            case DY_REPORT_MSGS_SENT: {
                addToKey("msgsSent",eventHolder.getDYSendMsgsEventMsg().getMsgsToSend().size());
                break;
            }
            case DY_ON_SERVER_RESPONSE: {
                if(eventHolder.getDYServerResponseEventMsg().getHttpResponse()!=null){
                    addToKey("bytesSent",eventHolder.getDYServerResponseEventMsg().getHttpResponse().getBytesSent());
                    addToKey("bytesRecieved",eventHolder.getDYServerResponseEventMsg().getHttpResponse().getBytesRecieved());
                }
                else{
                    shouldWriteFile = false;
                }
                break;
            }
            default: {
                shouldWriteFile = false;
                break;
            }
        }

        if(shouldWriteFile) {
            writeDataToFile();
        }
    }

    @Override
    public String getName() {
        return "DYStatisticsMgr";
    }
}
