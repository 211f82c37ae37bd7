/*
 * String helpers for log messages, file paths, URL query strings and emptiness checks. buildStr
 * concatenates any values, printing null as Null and JSON objects indented. buildUrlWithParams
 * joins a URL to the UTF-8 form-encoded query that encodeParameters builds.
 */
package com.weldevex.dyutils.str;

import com.weldevex.dylogger.DYLogger;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DYStrUtils {

    public static String buildStr(Object... objs) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : objs) {
            if (obj == null) {
                sb.append("Null");
            } else {
                if (obj instanceof JSONObject) {
                    JSONObject jsonObj = (JSONObject) obj;
                    try {
                        // toString(1) indents nested members by one space per level for readable
                        // logs. If it fails, the object is skipped.
                        sb.append(jsonObj.toString(1));
                    } catch (JSONException e) {
                        // do nothing
                    }
                } else {
                    sb.append(obj);
                }
            }
        }

        return sb.toString();
    }

    public static String buildPath(String... args) {
        if (args == null) {
            return null;
        }

        File file = null;

        // No arguments yields null. Each later element is resolved as a child of the path built so
        // far, so ("a","b","c") gives a/b/c with the platform separator.
        if (args.length > 0) {
            if (args.length == 1) {
                file = new File(args[0]);
            } else {
                for (int i = 0; i < args.length; i++) {
                    if (i == 0) {
                        file = new File(args[i]);
                    } else {
                        file = new File(file, args[i]);
                    }
                }
            }
        }

        return (file != null) ? file.toString() : null;
    }

    public static String getMembersAsString(Object obj) {
        // Only fields declared on obj's own class are read, not inherited ones. Private fields
        // throw IllegalAccessException because their accessibility isn't changed; each is logged
        // and skipped.
        Field[] f = obj.getClass().getDeclaredFields();
        JSONObject json = new JSONObject();

        for (Field field : f) {
            try {
                json.put(field.getName(), field.get(obj));
            } catch (Exception e) {
                DYLogger.e(e, buildStr("DYStrUtils getMembersAsString err=", e));
            }
        }

        return json.toString();
    }

    public static String buildUrlWithParams(String url, Map<String, String> params) {
        return buildStr(url, "?", encodeParameters(params));
    }

    public static String encodeParameters(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            // Each pair ends with &, including the last. A null key or value makes encode throw,
            // and the error is swallowed, so pairs after it are dropped and the partial string is
            // returned.
            for (Map.Entry<String, String> param : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(param.getValue(), "UTF-8"));
                encodedParams.append('&');
            }
        } catch (Throwable e) {
            // do nothing
        }
        return encodedParams.toString();
    }

    public static String getLineSeparator() {
        return System.getProperty("line.separator");
    }

    public static boolean isEmpty(String str) {
        if (str == null)
            return true;
        else if (str.isEmpty())
            return true;
        return false;
    }
}
