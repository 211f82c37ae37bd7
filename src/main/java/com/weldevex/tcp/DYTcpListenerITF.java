package com.weldevex.tcp;

/**
 * Callbacks of DYTcpClient: the connection opened or closed, and each line received.
 */
public interface DYTcpListenerITF {
    void connectionOpened();

    void connectionClosed();

    /**
     * Called once per received line, with that line as data.
     */
    void callbackMessageReceiver(String data);
}
