/*
 * Downloads a file over HTTP, stores it in a folder picked by the message type, then reports the
 * response to the dispatcher. The URL, type and file name are fixed in the constructor.
 * completeFunc writes the body to disk on a 200 response and only logs on a 304 response. In every
 * case, including a null response, it forwards the response as a server-response event.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;

import java.net.HttpURLConnection;

public class DYDownloadFileMsg extends DYHttpBaseMsg {

    private DYHttpMsgType mType;
    private String mName;

    public DYDownloadFileMsg(String fullUrl,DYHttpMsgType type,String name) {
        this.mFullUrl = fullUrl;
        this.mType = type;
        this.mName = name;
    }

    @Override
    public int getHTTPMethod() {
        return 0;
    }

    /**
     * Joins the type's folder, a slash and the file name. For a type other than scripts or data it
     * logs an error and still returns a folderless path, e.g. "/name". A null type makes the
     * switch throw.
     */
    private String buildPath(String fileName)
    {
        StringBuilder path = new StringBuilder();

        switch (mType)
        {
            case MSG_GET_SCRIPTS:
                path.append(DYFilePaths.getScriptsFolder());
                break;
            case MSG_GET_DATA:
                path.append(DYFilePaths.getDataFolder());
                break;
            default:
                DYLogger.e(null,new StringBuilder("Http msg type does not match file download msg").append(mType));
        }

        path.append("/").append(fileName);

        return path.toString();
    }

    public String getName() {
        return this.mName;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        // Maps a missing type to MSG_UNDEFINED so this getter never returns null.
        return mType == null ? DYHttpMsgType.MSG_UNDEFINED : mType;
    }

    @Override
    public void completeFunc(DYHttpResponse response) {
        if (response != null) {
            if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                String content = response.getResponseString();
                String path = buildPath(mName);

                // The result only decides which log line follows; a failed write is not reported
                // any further.
                boolean res = DYFileWriter.writeToFile(content, path);
                if (res) {
                    DYLogger.d(DYStrUtils.buildStr("DYTime: " , DYLogger.getTimeSinceStartImMillis() , ", file download completed, path =" , path));
                } else {
                    DYLogger.e(null,DYStrUtils.buildStr("DYTime: " , DYLogger.getTimeSinceStartImMillis() , ", file download failed, path =" , path));
                }
            }

            else if (response.getStatusCode() == HttpURLConnection.HTTP_NOT_MODIFIED)
            {
                DYLogger.d(new StringBuilder("Got NOT_MODIFIED from server file=").append(mName));
            }
        }

        // Runs for every outcome, including a null response and statuses other than 200 and 304.
        mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ON_SERVER_RESPONSE, new DYServerResponseEventMsg(response)));
    }
}
