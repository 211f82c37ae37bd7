/*
 * Frames each outgoing and incoming TCP message between <DY_MSG_START> and <DY_MSG_END> markers,
 * and reports connection changes and received messages to a DYTcpListenerITF. connect resolves the
 * host, opens the socket and its reader and writer, and reports the opening. It then starts a
 * background thread running startListening, which reads until the stream ends or the socket is
 * closed. stopClient clears mRun and closes the socket, after which startListening's finally block
 * closes the streams and reports the closing.
 */
package com.weldevex.tcp;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class DYTcpClient {
    private boolean mConnectionOpened;
    /**
     * Volatile because stopClient clears it from a different thread than the listener loop that
     * reads it.
     */
    private volatile boolean mRun = false;
    private Socket mSocket;
    private DYTcpListenerITF mListener;
    private PrintWriter mOutput;
    private BufferedReader mInput;
    private StringBuilder mMsg;

    public DYTcpClient(DYTcpListenerITF listener) {
        mListener = listener;
        mConnectionOpened = false;
        mMsg = new StringBuilder();
    }

    public static boolean validIP(String ip) {
        if (ip == null || ip.isEmpty()) return false;
        return ip.split("\\.").length == 4;
    }

    public boolean connect(String host, final int port) {
        boolean res = true;
        InetAddress ip = null;
        try {
            String address = addressToIP(host);
            if (address == null)
                throw new UnknownHostException(host);
            ip = InetAddress.getByName(address);
            // An already open connection makes the call return false without opening a second
            // socket, even though the host has already been resolved.
            if (mConnectionOpened)
                return false;
            mSocket = new Socket(ip, port);
            // The writer is created with auto-flush on println.
            mOutput = new PrintWriter(new BufferedWriter(new OutputStreamWriter(mSocket.getOutputStream())), true);
            mInput = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));
            DYLogger.d("TCP: Connected to ", ip);
            setConnectionStatusAndReport(true);
        } catch (Throwable e) {
            res = false;
            DYLogger.w("socket cant connect", e);
            return res;
        }

        // the connection is already open, so a failure to start the listener keeps the result
        try {
            new Thread(new DYRunnable("DYTCPClient") {
                @Override
                public void onRun() {
                    startListening();
                }
            }).start();
        } catch (Throwable e) {
            DYLogger.w("socket cant connect", e);
        }
        return res;
    }

    private void setConnectionStatusAndReport(boolean connectionStatus) {
        if ((mConnectionOpened = connectionStatus))
            mListener.connectionOpened();
        else
            mListener.connectionClosed();
    }

    private String addressToIP(String hostName) {
        if (!validIP(hostName)) {
            try {
                return InetAddress.getByName(hostName).getHostAddress();
            } catch (UnknownHostException e) {
                return null;
            }
        } else
            return hostName;

    }

    public void sendMessage(String message) {
        // Messages are silently dropped before connect sets mOutput, and after the writer has
        // recorded a write error.
        if (mOutput != null && !mOutput.checkError())
            if (message != null) {
                message = "<DY_MSG_START>" + message + "<DY_MSG_END>";
                mOutput.println(message);
                mOutput.flush();
                DYLogger.d("Sent Message: " + message);
            }
    }

    public void stopClient() {
        DYLogger.d("Client stopped!");
        mRun = false;
        // closing the socket wakes the listener thread out of a blocking read
        Socket socket = mSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                DYLogger.w("Can't close socket: ", e);
            }
        }
    }

    private boolean msgComplete(String msg) {
        return msg.contains("<DY_MSG_START>") && msg.contains("<DY_MSG_END>");
    }

    public void startListening() {
        mRun = true;
        try {
            while (mRun) {
                // A single read returns at most 128 * 1024 chars; the array is allocated anew on
                // each pass of the outer loop.
                char[] buffer = new char[128 * 1024];
                int chars;
                while (mRun && (chars = (mInput.read(buffer))) != -1) {
                    String serverMessage = new String(buffer, 0, chars);
                    if (mListener != null) {
                        mMsg.append(serverMessage);
                        String received = mMsg.toString();
                        // Dispatches each message whose start and end markers are both present,
                        // in order. Text after the last complete message stays in mMsg for the
                        // next read.
                        int start, end;
                        while ((start = received.indexOf("<DY_MSG_START>")) != -1
                                && (end = received.indexOf("<DY_MSG_END>", start)) != -1) {
                            mListener.callbackMessageReceiver(
                                    received.substring(start + "<DY_MSG_START>".length(), end));
                            // With "<DY_MSG_START>ab<DY_MSG_END><DY_MSG_START>c" buffered, "ab" is
                            // dispatched and "<DY_MSG_START>c" is kept; any text before a start
                            // marker is cut off along with the dispatched message.
                            received = received.substring(end + "<DY_MSG_END>".length());
                        }
                        mMsg = new StringBuilder(received);
                    }
                }
                // the server closed the stream, stop listening
                mRun = false;
            }

        } catch (Throwable e) {
            DYLogger.w("Error: ", e);
        } finally {
            // Runs both when the stream ends and when stopClient's socket close makes the read
            // throw, so the listener hears connectionClosed unless closing the input or socket
            // throws first.
            mOutput.flush();
            mOutput.close();
            try {
                closeSocket();
            } catch (Throwable e) {
                DYLogger.w("Can't close socket: ", e);
            }
            DYLogger.d("Socket Closed");
        }
    }

    private void closeSocket() throws IOException {
        mInput.close();
        mSocket.close();
        setConnectionStatusAndReport(false);
    }

}
