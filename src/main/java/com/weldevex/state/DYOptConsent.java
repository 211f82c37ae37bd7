package com.weldevex.state;

/**
 * Consent values kept as an int in DYState (serialized); the server sees "1" for OPT_IN and "0"
 * otherwise, and the init reply's blacklist flag maps onto them with blackListed ^ 1.
 */
public class DYOptConsent {
    /**
     * Zero, so an int left at Java's default reads as opted out.
     */
    public static final int OPT_OUT = 0;
    public static final int OPT_IN = 1;
}
