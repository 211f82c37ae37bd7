/*
 * Keeps string key/value pairs in three backends chosen by name: an in-memory session map and two
 * preference stores named localStorage and cookieStorage. Callers pass an array of backend names
 * with each call. get checks the named backends in array order and returns the first non-null
 * value, while set and remove act on every named backend. clearData empties all three backends at
 * once.
 */
package com.weldevex.dyjshandler;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.preferences.DYPreferencesHelper;
import com.weldevex.engine.DYEngine;

import java.util.HashMap;

/**
 * Helper class for JS storage functionality
 */
public class DYJSStorageUtils {

    /**
     * These exact strings are both the switch labels in get and the values contains looks for, so
     * callers must pass them verbatim; any other name is ignored.
     */
    private static final String DY_SESSION_STORAGE = "sessionStorage";
    private static final String DY_LOCAL_STORAGE = "localStorage";

    /**
     * Session values exist only in this static map, so they last for the life of the process
     * unless clearData replaces the map.
     */
    private static HashMap<String, String> mSessionsStorage = new HashMap<String, String>();


    /**
     * Built when the class is first loaded, so DYEngine.getContext() must already return a usable
     * context at that moment.
     */
    private static DYPreferencesHelper mLocalStorage = new DYPreferencesHelper(DYEngine.getContext(), DY_LOCAL_STORAGE);

    private static final String DY_COOKIE_STORAGE = "cookieStorage";
    private static DYPreferencesHelper mCookieStorage = new DYPreferencesHelper(DYEngine.getContext(), DY_COOKIE_STORAGE);

    /**
     * Walks storage in the caller's order and stops at the first hit. For example,
     * {"sessionStorage","localStorage"}, with the key only in local storage, misses the map and
     * then returns the preference value. Unknown names leave res unchanged, and a null array
     * returns null.
     */
    public static String get(String name, String[] storage, Object pageInfo) {
        if (storage == null) {
            return null;
        }
        String res = null;
        for (int i = 0; i < storage.length; i++) {
            switch (storage[i]) {
                case DY_SESSION_STORAGE:
                    res = mSessionsStorage.get(name);
                    break;
                case DY_LOCAL_STORAGE:
                    res = mLocalStorage.getString(name, null);
                    break;
                case DY_COOKIE_STORAGE:
                    res = mCookieStorage.getString(name, null);
                    break;
            }
            // This break leaves the for loop; the breaks inside the switch only leave the switch.
            if (res != null) {
                break;
            }
        }
        DYLogger.v("name=", name, ", res=", res, ", storage=", storage);

        return res;
    }

    /**
     * Writes to each named backend, whatever its position in the array; a null array or an array
     * of unknown names writes nothing.
     */
    public static void set(String name, String value, String[] storage, Object pageInfo) {
        if (contains(storage, DY_LOCAL_STORAGE)) {
            mLocalStorage.saveString(name, value);
        }
        if (contains(storage, DY_COOKIE_STORAGE)) {
            mCookieStorage.saveString(name, value);
        }
        if (contains(storage, DY_SESSION_STORAGE)) {
            mSessionsStorage.put(name, value);
        }
        DYLogger.v("name=", name, ", value=", value, ", storage=", storage);
    }

    public static void set(String name, String value, String[] storage) {
        set(name, value, storage, null);
    }

    public static void remove(String name, String[] storage, Object pageInfo) {
        if (contains(storage, DY_COOKIE_STORAGE)) {
            mCookieStorage.remove(name);
        }
        if (contains(storage, DY_LOCAL_STORAGE)) {
            mLocalStorage.remove(name);
        }
        if (contains(storage, DY_SESSION_STORAGE)) {
            mSessionsStorage.remove(name);
        }
        DYLogger.v("name=", name, ", storage=", storage);
    }

    private static boolean contains(String[] storage, String val) {
        if (storage == null || val == null) {
            return false;
        }
        for (int i = 0; i < storage.length; i++) {
            if (storage[i].equals(val)) {
                return true;
            }
        }
        return false;
    }

    //Do nothing
    public static void forceCookies(boolean force) {
    }

    /**
     * The session map is replaced rather than cleared, so it is always emptied. The result is true
     * only when both preference stores report success.
     */
    public static boolean clearData() {
        mSessionsStorage = new HashMap<String, String>();
        boolean clearResSharedPref = mLocalStorage.clearAll();
        DYLogger.d("Switch sections, clearData LocalStorage result: ", clearResSharedPref);
        boolean clearResCckiePref = mCookieStorage.clearAll();
        DYLogger.d("Switch sections, clearData CookieStorage result: ", clearResCckiePref);
        boolean result = clearResCckiePref && clearResSharedPref;
        return result;
    }


}
