/*
 * Volley string request that carries one DYHttpBaseMsg. It takes the URL, method, headers and JSON
 * body from the message, turns the network result into a DYHttpResponse and hands that to the
 * message's completeFunc. On success, parseNetworkResponse runs first and stores mHttpResponse,
 * which onResponse reads later. On failure, onError builds the response from the VolleyError
 * instead. Both delivery paths go through one static single-thread executor shared by all
 * instances, so completion handlers run one at a time in submission order.
 */
package com.weldevex.http;

import android.text.TextUtils;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactry;
import com.weldevex.eventsdispatcher.msgs.DYDownloadFileMsg;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.http.messages.DYHttpBaseMsg.DYHttpMsgType;
import com.weldevex.http.volley.AuthFailureError;
import com.weldevex.http.volley.NetworkResponse;
import com.weldevex.http.volley.Request;
import com.weldevex.http.volley.Response;
import com.weldevex.http.volley.TimeoutError;
import com.weldevex.http.volley.VolleyError;
import com.weldevex.http.volley.toolbox.HttpHeaderParser;
import com.weldevex.http.volley.toolbox.StringRequest;
import com.weldevex.state.DYStateHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class DYHttpStringRequest extends StringRequest {

    /**
     * Set only by getBody, so it stays 0 for requests without a JSON body.
     */
    private int mBytesSent;

    private DYHttpBaseMsg mMsg;
    private JSONObject mJsonBody;

    /**
     * One thread shared by every instance, so deliveries from all request queues are serialised
     * here.
     */
    private static ExecutorService mSerialExecutor = Executors.newSingleThreadExecutor(new DYThreadFactry("DYHttpStringRequest"));
    /**
     * Replaced by the server's header map in parseNetworkResponse; the initial empty map is what
     * getStats shows when no network response was parsed.
     */
    private Map<String, String> mRespondHeaders = new HashMap<>();
    /**
     * Holds headers built in the constructor; getHeaders merges the superclass headers into this
     * same map and returns it.
     */
    private Map<String, String> mRequestHeaders = new HashMap<>();
    private DYHttpResponse mHttpResponse;

    public DYHttpStringRequest( DYHttpBaseMsg msg, JSONObject jsonBody )
    {
        // Null listeners are passed because delivery is overridden below and routed through
        // onResponse and onError.
        super( msg.getHTTPMethod(), msg.getFullUrl(), null, null );

        mMsg = msg;
        mJsonBody = jsonBody;
        final DYHttpMsgType msgType = msg.getMsgType();
        DYLogger.d("init DYHttpStringRequest,fullURL: ", mMsg.getFullUrl(), ", msgType: ", msgType, ",DYTime: ", DYLogger.getTimeSinceStartImMillis());

        // Only script and data downloads get an extra header built from stored file state; other
        // types add nothing here.
        switch ( msgType )
        {
            case MSG_GET_SCRIPTS:
                setHeaders("If-Modified-Since", mMsg);
                break;
            case MSG_GET_DATA:
                setHeaders("hashedExps", mMsg);
                break;
        }

        // Only POST requests declare a JSON content type; other methods get no Content-Type from
        // this class.
        if(msg.getHTTPMethod() == Request.Method.POST)
        {
            mRequestHeaders.put("Content-Type", "application/json");
        }
    }

    /**
     * This functions returns the payload if exists.
     * @return the JSON body as bytes, or null if there is no body
     */
    @Override
    public byte[] getBody()
    {
        byte[] body = null;
        try
        {

            // A null body returns null, so Volley sends no payload and mBytesSent keeps its
            // previous value.
            if( mJsonBody != null )
            {
                // String.getBytes() uses the platform default charset, and mBytesSent counts the
                // encoded bytes; for example, {"a":1} gives 7.
                body = mJsonBody.toString().getBytes();
                mBytesSent = body.length;
            }
        }
        catch ( Throwable e )
        {
            DYLogger.sendErrorLogMsg( e, DYStrUtils.buildStr( "DYHttpStringRequest error in getBody(), msgType=", mMsg != null ? mMsg.getMsgType() : null ) );
            // On failure null is returned and the sent count is reset to 0, so the stats do not
            // report a partial body.
            mBytesSent = 0;
        }

        return body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        // Superclass headers are copied over the constructor's entries, so a key present in both
        // takes the superclass value.
        Map<String, String> headers = super.getHeaders();
        mRequestHeaders.putAll(headers);

        return mRequestHeaders;
    }

    private void setHeaders(String headerName, DYHttpBaseMsg msg)
    {
        // Precondition: called only for script and data messages, which must be DYDownloadFileMsg
        // instances or the cast throws ClassCastException.
        DYDownloadFileMsg fileMsg = (DYDownloadFileMsg) msg;
        String fileName = fileMsg.getName();
        String headerHashValue = DYStateHandler.getState().getFileModification(fileName);
        // The header is added only when state holds a stored value for this file name, so a file
        // with no stored value sends no such header.
        if(!TextUtils.isEmpty(headerHashValue))
        {
            mRequestHeaders.put(headerName, headerHashValue);
        }

    }

    /**
     * Override this method in order to handle all error by our SerialExecutor.
     */
    @Override
    public void deliverError( final VolleyError error )
    {
        final DYRunnable task = new DYRunnable( "DYHttpStringRequest onError" ) {
            @Override
            public void onRun()
            {
                DYHttpStringRequest.this.onError( error );
            }
        };

        // Queued rather than run inline, so the completion handler runs on the shared serial
        // thread in order with the other deliveries.
        mSerialExecutor.execute( task );
    }


    /**
     * This function handle errors while trying to get a response from
     * the server.
     *
     * @param error the volley error
     */
    public void onError( VolleyError error )
    {
        // Replaces any response built earlier in parseNetworkResponse, so the handler sees the
        // error form with status code 0.
        mHttpResponse = new DYHttpResponse( error, mMsg, mBytesSent );

        DYLogger.w("error while talking to server: ", getStats(mHttpResponse.getErrorReason()));

        // The completion handler gets the same type for success and failure and tells them apart
        // through isError.
        mMsg.completeFunc( mHttpResponse );
    }

    /**
     * Sends an error log for the volley error, marking timeouts.
     *
     * @param e the volley error
     */
    private void volleyErrorLog( VolleyError e )
    {
        if( DYLogger.getLogLevel() >= 1 )
        {
            StringBuilder message = new StringBuilder( "Volley network error" );

            if( e.getClass().equals(TimeoutError.class ) || e instanceof TimeoutError )
            {
                message.append( "-timeout" );
            }

            Throwable cause = new Throwable( message.toString() );
            DYLogger.sendErrorLogMsg( cause, e.getMessage() );
        }
    }

    /**
     * Overriding this method in order to handle all responses in a single thread.
     *
     * @param response Response from the network after it has been processed.
     */
    @Override
    protected void deliverResponse( final String response )
    {
        final DYRunnable task = new DYRunnable( "DYHttpStringRequest onResponse" )
        {
            @Override
            public void onRun()
            {
                DYHttpStringRequest.this.onResponse( response );
            }
        };

        // Uses the same executor as deliverError, so success and error handlers never run at the
        // same time.
        mSerialExecutor.execute( task );
    }

    /**
     * This method is the handler for every Http response that returned from the Dynamic Yield's API.
     * It logs the response stats and passes the response to the message's completion handler.
     *
     * @param response The Http call returned data
     */
    public void onResponse( String response )
    {
        // Relies on mHttpResponse having been set by parseNetworkResponse before delivery.
        final DYHttpMsgType msgType = mMsg.getMsgType();
        String responseStr;
        switch (msgType)
        {
            // Download contents are not logged; the stats line shows a fixed text instead.
            case MSG_GET_SCRIPTS:
            case MSG_GET_DATA:
                responseStr = DYStrUtils.buildStr("file download ended");
                break;
            default:
                DYLogger.developer(msgType.toString(), " returned OK: ", !mHttpResponse.isError());
                responseStr = mHttpResponse.getResponseString();
                break;
        }

        //Print the stats for the response.
        DYLogger.d(getStats(responseStr));

        // The handler receives the object built in parseNetworkResponse, with its status code,
        // headers and JSON.
        mMsg.completeFunc( mHttpResponse );
    }

    private String getStats(String responseFromServer)
    {
        //OVERALL-STATS
        String httpCallResult = ( mHttpResponse == null ) ? "error" : DYStrUtils.buildStr( mHttpResponse.getStatusCode() );

        //By default make sure we don't spill the data response
        String body = "data body, not printed";
        final DYHttpMsgType msgType = mMsg.getMsgType();

        // Request bodies are hidden for downloads, recommendations and error logs; any other type
        // logs its JSON body, or "nullBody" when there is none.
        switch( msgType )
        {

            case MSG_GET_SCRIPTS:
            case MSG_GET_DATA:
            {
                body = "data body, not printed";
                break;
            }

            case MSG_GET_RECOMMENDATION:
            {
                body = "data body, not printed";
                break;
            }

            case MSG_ERROR_LOG:
            {
                body = "data body, not printed";
                break;
            }

            default:
            {
                body = mJsonBody == null ? "nullBody" : mJsonBody.toString();
            }

        }

        // The reported time is -1 when no response object exists yet.
        return DYStrUtils.buildStr("DYTime: ", DYLogger.getTimeSinceStartImMillis(), ", Http call got - result: ", httpCallResult, ", msg: ",
                mMsg.getMsgType(), ", Time took: ", mHttpResponse == null ? -1 : mHttpResponse.getTotalTime(), "ms, url:", mMsg.getFullUrl(),
                ",Body: ", body, ", response from server: ", responseFromServer
                ,"\n respond headers: ", mRespondHeaders == null ? null : mRespondHeaders.toString()
                ,"\n Request Header: ", mRequestHeaders == null ? null : mRequestHeaders.toString());
    }

    @Override
    protected Response<String> parseNetworkResponse( NetworkResponse response )
    {
        // Runs in Volley before deliverResponse; the result is kept in a field so onResponse can
        // report the status, timing and errors.
        mHttpResponse = new DYHttpResponse( response, mMsg, mBytesSent );
        mRespondHeaders = response.headers;
        // Volley is told the result is a success whatever mHttpResponse.isError() says, so the
        // error flag reaches the handler only through mHttpResponse.
        return Response.success( mHttpResponse.getResponseString(), HttpHeaderParser.parseCacheHeaders( response ) );
    }

}
