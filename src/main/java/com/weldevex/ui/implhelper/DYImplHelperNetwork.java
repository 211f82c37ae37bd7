/*
 * Posts JSON to a validation server on a new background thread and hands the response body to a
 * callback. The endpoint path is chosen by call type, and the stored session key and value are
 * added to every request body. The session fields are shared by all calls and are set through the
 * two setters.
 */
package com.weldevex.ui.implhelper;

import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.settings.DYSettingsHandler;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYImplHelperNetwork {
    /**
     * Sent as empty strings when no credentials were supplied.
     */
    private String mSessionKey = "";
    private String mSessionValue = "";

    /**
     * A null payload becomes an empty object. A non-null payload is used as the same object, so
     * the edits below also change the caller's JSON. The callback runs on the worker thread, not
     * the UI thread.
     */
    void getData(JSONObject data, final DY_CALL_TYPE type, final DYStringParamHandler completionHandler) {
        final JSONObject httpData;

        if (data != null) {
            httpData = data;
        } else {
            httpData = new JSONObject();
        }

        new Thread(new DYRunnable("DYImplHelperNetwork") {
            @Override
            public void onRun() {
                try {
                    // Every "exps" field is removed from each element of "events" before sending.
                    JSONArray events = httpData.optJSONArray("events");
                    if (events != null) {
                        int lenght = events.length();
                        for (int i = 0; i < lenght; i++) {
                            JSONObject tmp = events.getJSONObject(i);
                            tmp.remove("exps");
                        }
                    }

                    // The URL is the scheme, host, ":" and port, followed by the path configured
                    // for the call type.
                    StringBuilder urlSB = new StringBuilder();
                    urlSB.append(DYSettingsHandler.getSettings().getBackendScheme());
                    urlSB.append(DYSettingsHandler.getSettings().getValidationHost());
                    urlSB.append(":");
                    urlSB.append(DYSettingsHandler.getSettings().getValidationPort());

                    switch (type) {
                        case AUDIENCE_CALL:
                            urlSB.append(DYSettingsHandler.getSettings().getAudienceNames());
                            break;
                        case VALIDATE_EVENTS_CALL:
                            urlSB.append(DYSettingsHandler.getSettings().getValidateData());
                            break;
                        case IS_AUTHORIZED_CALL:
                            urlSB.append(DYSettingsHandler.getSettings().getIsAuthorized());
                            break;
                    }

                    URL url = new URL(urlSB.toString());
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.connect();

                    // Credentials are added after connecting but before the body is written.
                    httpData.put("sessionKey", mSessionKey);
                    httpData.put("sessionValue", mSessionValue);

                    DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());

                    String dataToSend = httpData.toString();
                    // The JSON is written as UTF-8 bytes, so non-ASCII characters are sent intact.
                    outputStream.write(dataToSend.getBytes(Charset.forName("UTF-8")));
                    outputStream.flush();
                    outputStream.close();

                    StringBuilder response = new StringBuilder();
                    // The body is read only on HTTP 200, with each line followed by "\n". Any
                    // other status gives the callback an empty string.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), Charset.forName("UTF-8")));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                            response.append("\n");
                        }
                        reader.close();
                    }

                    if (completionHandler != null) {
                        completionHandler.onEnd(response.toString());
                    }

                } catch (Exception e) {
                    // On any exception the callback also gets an empty string, so callers cannot
                    // tell a failure from an empty reply.
                    DYLogger.d("dyexception: " + e.toString());

                    if (completionHandler != null) {
                        completionHandler.onEnd("");
                    }
                }
            }
        }).start();
    }

    public void setSessionKey(String sessionKey) {
        mSessionKey = sessionKey;
    }

    public void setSessionValue(String sessionValue) {
        mSessionValue = sessionValue;
    }
}
