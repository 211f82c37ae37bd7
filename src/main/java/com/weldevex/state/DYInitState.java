package com.weldevex.state;

/**
 * Where the init call to the server stands; DYState keeps it and DYStateHandler moves it on.
 */
public enum DYInitState {
    /**
     * Starting value, held until DYStateHandler moves it on.
     */
    NOT_INITIALIZED,
    INIT_CALLED,
    INIT_FINISHED,
    INIT_FAILED,
    SECTION_INACTIVE
}
