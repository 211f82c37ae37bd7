package com.weldevex.eventsdispatcher.msgs;

/**
 * A script to run in the JS engine.
 */
public class DYRunJSEventMsg implements DYEventBaseMsgItf {
    private final String mScript;

    public DYRunJSEventMsg(String script) {
        // Held as text; nothing is compiled here.
        mScript = script;
    }

    public String getScript() {
        return mScript;
    }
}
