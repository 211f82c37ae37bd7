/*
 * Four callbacks: each received text message, connect, disconnect and failed connect.
 */
package com.weldevex.wsclient;

/**
 * Callbacks of DYWebSocketClient.
 */
public interface DYWebSocketListener {
    void webSocketOnTextMessage(String message);

    void webSocketOnConnected();

    void webSocketOnDisconnected();

    void webSocketOnConnectError();
}
