package com.weldevex.ui.implhelper;

/**
 * The implementation-helper server calls; DYImplHelperNetwork picks the path from it.
 */
enum DY_CALL_TYPE {
    /**
     * Each value selects one server path in DYImplHelperNetwork.
     */
    AUDIENCE_CALL,
    VALIDATE_EVENTS_CALL,
    IS_AUTHORIZED_CALL
}
