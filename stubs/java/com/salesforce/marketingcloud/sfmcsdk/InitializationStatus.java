/*
 * Stand-in for the Salesforce Marketing Cloud SFMCSdk 1.x (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.salesforce.marketingcloud.sfmcsdk;

public final class InitializationStatus {
    private final int status;

    InitializationStatus(int status) {
        this.status = status;
    }

    /** 1 when the modules started, -1 when they failed. */
    public int getStatus() {
        return status;
    }
}
