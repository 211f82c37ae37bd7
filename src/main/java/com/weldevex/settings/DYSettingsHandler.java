/*
 * All instances share one static settings object. The constructor loads it from the serialized
 * backup file, and getSettings creates defaults on first use if nothing was loaded. Each updater
 * changes or replaces the object and then serializes it back to the same file. A successful init
 * or settings reply rebuilds the object from the reply, carrying over the force-write-log
 * timestamp.
 */
package com.weldevex.settings;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileReader;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.http.DYHttpResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the SDK settings: restored from the backup file when the handler is built, replaced by the
 * "settings" / "conf" objects of an init or settings reply, changed by the custom-settings hosts,
 * and written back to the backup file after each change.
 */
public class DYSettingsHandler extends DYAbstractEventsDispatcher {

    /**
     * The object is null until a backup is read or getSettings is called. A server update replaces
     * it with a new object rather than changing it.
     */
    private static DYSettings sSettings;

    /**
     * Script URLs (file name to URL) that replace the ones from init while set; none are set by
     * default.
     */
    private static HashMap<String, String> sAutomationUrls;

    public DYSettingsHandler() {
        // If the file holds a DYSettings, it replaces any object already in memory; otherwise the
        // current value, possibly null, is kept.
        readSettingsFromFile();
    }

    /**
     * Before a handler was built the defaults are used.
     */
    public static synchronized DYSettingsGetterItf getSettings() {
        if (sSettings == null) {
            sSettings = new DYSettings();
        }
        return sSettings;
    }

    public static void setForceWriteLogTofile() {
        // This call runs for its side effect: it makes sure sSettings is not null on the next
        // line.
        getSettings();
        sSettings.setForceWriteLogTofile();
        writeSettingsToFile();
    }

    public static boolean useAutomationUrls() {
        return sAutomationUrls != null;
    }

    public static HashMap<String, String> getAutomationUrls() {
        // A copy is returned, so callers cannot change the static map.
        return sAutomationUrls == null ? null : new HashMap<>(sAutomationUrls);
    }

    /**
     * The automation URLs keyed as the init reply keys its "scriptsURL" (".bin" back to "URL").
     */
    public static JSONObject getAutomationUrlsJson() {
        if (sAutomationUrls == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : sAutomationUrls.entrySet()) {
            try {
                // For example, a key "a.bin" becomes "aURL"; every ".bin" in the key is replaced.
                json.put(entry.getKey().replace(".bin", "URL"), entry.getValue());
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    public void updateRestHost(String restHost) {
        getSettings();
        sSettings.setRestHost(restHost);
        writeSettingsToFile();
    }

    public void updateMobileConnectorHost(String host, int port) {
        getSettings();
        sSettings.setMobileConnectorHost(host);
        sSettings.setMobileConnectorPort(port);
        writeSettingsToFile();
    }

    @Override
    public void onEvent(DYEventMsgHolder holder) {
        switch (holder.getEventType()) {
            case DY_ON_SERVER_RESPONSE:
                DYHttpResponse response = holder.getDYServerResponseEventMsg().getHttpResponse();
                // Error responses, and replies to other message types, leave the settings as they
                // are.
                if (response != null && !response.isError()) {
                    switch (response.getMsgType()) {
                        case MSG_INIT:
                        case MSG_SETTINGS:
                            updateFromServer(response.getResponseJson());
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void updateFromServer(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject settings = json.optJSONObject("settings");
        JSONObject conf = json.optJSONObject("conf");
        // If only one of the two objects is present, the settings are still rebuilt, and the
        // missing one is passed as null.
        if (settings == null && conf == null) {
            return;
        }
        // This locks the class, the same lock getSettings holds, so reading the old timestamp and
        // swapping in the new object happen together.
        synchronized (DYSettingsHandler.class) {
            // The timestamp is passed on so that forced file logging, started by
            // setForceWriteLogTofile, survives a server update.
            Long forceWriteStart = ((DYSettings) getSettings()).getForceWriteToFileTimestamp();
            sSettings = new DYSettings(settings, conf, forceWriteStart);
        }
        DYLogger.d("settings updated from server: ", sSettings);
        writeSettingsToFile();
    }

    private static void readSettingsFromFile() {
        File file = DYFilePaths.getBackupSettingsFilePath();
        try {
            Object stored = DYFileReader.deserializeObjectFromFile(file);
            // A null or any other type read from the file is ignored, and defaults then come from
            // getSettings.
            if (stored instanceof DYSettings) {
                synchronized (DYSettingsHandler.class) {
                    sSettings = (DYSettings) stored;
                }
            }
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to read settings from file");
        }
    }

    private static void writeSettingsToFile() {
        File file = DYFilePaths.getBackupSettingsFilePath();
        // When there is no backup path, nothing is written, and the settings stay only in memory.
        if (file != null) {
            DYFileWriter.serializeToFile(sSettings, file);
        }
    }

    @Override
    public String getName() {
        return "DYSettingsHandler";
    }
}
