package com.weldevex.eventsdispatcher.msgs;

import java.util.HashMap;

/**
 * Site variables to store with the user data.
 */
public class DYSetSiteVarsEventMsg implements DYEventBaseMsgItf {
    private final HashMap<String, String> mSiteVars;

    public DYSetSiteVarsEventMsg(HashMap<String, String> siteVars) {
        // Kept, not copied, so later changes by the caller show here.
        mSiteVars = siteVars;
    }

    public HashMap<String, String> getSiteVars() {
        return mSiteVars;
    }
}
