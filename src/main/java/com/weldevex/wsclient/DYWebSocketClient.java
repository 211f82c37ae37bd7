/*
 * Wraps one WebSocket connection and forwards its events to a single listener. A call to
 * connectAsynchronously closes any current socket, builds a new one, attaches an adapter and
 * starts connecting. Each connect, disconnect, connect-error and text callback is then queued on
 * one static single-thread executor, so listener calls run one at a time and in arrival order.
 * Text messages have their start and end markers stripped before delivery.
 */
package com.weldevex.wsclient;

import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactry;
import com.weldevex.neovisionaries.ws.client.WebSocket;
import com.weldevex.neovisionaries.ws.client.WebSocketAdapter;
import com.weldevex.neovisionaries.ws.client.WebSocketException;
import com.weldevex.neovisionaries.ws.client.WebSocketFactory;
import com.weldevex.neovisionaries.ws.client.WebSocketFrame;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DYWebSocketClient {

	/**
	 * Static, so every client instance shares this one worker thread and all their callbacks are
	 * serialized together.
	 */
	private static ExecutorService mSerialExecutor = Executors.newSingleThreadExecutor(new DYThreadFactry("DYWebSocketClient"));
	private DYWebSocketListener mListener;
	private WebSocket mWS;
	
	public DYWebSocketClient(DYWebSocketListener resultsListener){
		this.mListener = resultsListener;
	}
	
	public void sendMessage(String message){
		if(mWS != null){
			mWS.sendText(message);
		}
	}
	
	public void disconnect(){
		if(mWS != null){
			mWS.disconnect();
		}
	}
	
	public void connectAsynchronously(final String url){
		createAndConnect(url);
	}
	
	private void createAndConnect(String url) {
		try {
			// Closes the previous socket before mWS is replaced, so the old connection is not left
			// open and unreachable.
			disconnect();
			mWS = new WebSocketFactory().createSocket(url);
			// Listeners are attached before connecting so that no early event is missed.
			createListeners();
			mWS.connectAsynchronously();
		} catch (Throwable ex) {
			runOnExecutor(new DYRunnable("DYWebSocketClient"){

				@Override
				public void onRun() {
					if(mListener != null){
						mListener.webSocketOnConnectError();
					}
				}
			});
		}
	}
	
	private void createListeners() {
		if(mWS != null){
			mWS.addListener(new WebSocketAdapter(){
				@Override
				public void onTextMessage(WebSocket websocket, final String message){
					
					runOnExecutor(new DYRunnable("DYWebSocketClient"){

						@Override
						public void onRun() {
							if(mListener != null){
								// For example, "<DY_MSG_START>hi<DY_MSG_END>" arrives as "hi";
								// markers are removed wherever they occur, not only at the ends.
								String cleanedMessage = removeTagsFromMessage(message);
								mListener.webSocketOnTextMessage(cleanedMessage);
							}
						}
					});
				}

				public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
					super.onConnected(websocket, headers);
					runOnExecutor(new DYRunnable("DYWebSocketClient"){

						@Override
						public void onRun() {
							if(mListener != null){
								mListener.webSocketOnConnected();
							}
						}
					});
				}
				
				public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
					super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
					runOnExecutor(new DYRunnable("DYWebSocketClient"){

						@Override
						public void onRun() {
							if(mListener != null){
								mListener.webSocketOnDisconnected();
							}
						}
					});
				}
				
				public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
					super.onConnectError(websocket, exception);
					runOnExecutor(new DYRunnable("DYWebSocketClient"){

						@Override
						public void onRun() {
							if(mListener != null){
								mListener.webSocketOnConnectError();
							}
						}
					});
				}
				
			});
		}
	}
	
	private void runOnExecutor(DYRunnable dyRunnable) {
		mSerialExecutor.execute(dyRunnable);
	}
	
	private String removeTagsFromMessage(String message) {
		String cleanedMessage = message.replace("<DY_MSG_START>", "");
		cleanedMessage = cleanedMessage.replace("<DY_MSG_END>", "");
		return cleanedMessage;
	}
}
