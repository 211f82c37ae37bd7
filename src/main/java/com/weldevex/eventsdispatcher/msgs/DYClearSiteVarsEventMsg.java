package com.weldevex.eventsdispatcher.msgs;

/**
 * Names of the site variables to remove from the user data.
 */
public class DYClearSiteVarsEventMsg implements DYEventBaseMsgItf {
    private final String[] mNames;

    public DYClearSiteVarsEventMsg(String[] names) {
        // The array is kept as given, so later changes by the caller show here.
        mNames = names;
    }

    public String[] getNames() {
        return mNames;
    }
}
