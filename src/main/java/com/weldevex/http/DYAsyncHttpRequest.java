package com.weldevex.http;

import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.http.volley.DefaultRetryPolicy;
import com.weldevex.http.volley.RequestQueue;
import com.weldevex.http.volley.toolbox.BasicNetwork;
import com.weldevex.http.volley.toolbox.HurlStack;
import com.weldevex.http.volley.toolbox.NoCache;

import org.json.JSONObject;

/**
 * Handle all Http request through Volley.
 * <p>
 * Recommendation type requests will be added to a dedicated queue, these requests
 * will be sent only 1 after the other.
 * each requests is timed-out after 1 minute.
 */
public class DYAsyncHttpRequest
{
    // Queue for every request type except recommendations
    private static RequestQueue mRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1 );
    /**
     * Created lazily on the first recommendation request, so apps that never ask for
     * recommendations never start its threads.
     */
    private static RequestQueue mRecommendationRequestQueue;

    static
    {
        // Started once when the class loads; requests added later are picked up by its single
        // dispatcher thread.
        mRequestQueue.start();
    }

    /**
     * DYEngine calls this method to send Http requests.
     *
     * @param msg      all the info to be sent in the Http request.
     * @param jsonBody data body to add to the request.
     */
    public static void sendHttpReq(DYHttpBaseMsg msg, JSONObject jsonBody )
    {
        // Recommendations go to their own queue so a slow recommendation call never holds up other
        // message types behind it.
        if( msg.getMsgType() == DYHttpBaseMsg.DYHttpMsgType.MSG_GET_RECOMMENDATION )
        {
            assignToRecommendationQueue( msg, jsonBody );

        }
        else
        {
            final DYHttpStringRequest request = getRequest( msg, jsonBody );
            mRequestQueue.add( request );
        }
    }

    /**
     * Creates a dedicated queue (and starts it) for recommendation requests.
     */
    private static void assignToRecommendationQueue( DYHttpBaseMsg msg, JSONObject jsonBody )
    {
        // The null check and start are not synchronized, so this relies on callers sending
        // recommendation requests from one thread.
        if( mRecommendationRequestQueue == null )
        {
            mRecommendationRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1);
            mRecommendationRequestQueue.start();
        }

        final DYHttpStringRequest request = getRequest(msg, jsonBody);
        mRecommendationRequestQueue.add( request );
    }

    /**
     * Create a Volley String request, that handle the whole request through the
     * Volley's library
     *
     * @param msg      all the info to be sent in the Http request.
     * @param jsonBody data body to add to the request.
     * @return Volley String request
     */
    private static DYHttpStringRequest getRequest( DYHttpBaseMsg msg, JSONObject jsonBody )
    {
        final DYHttpStringRequest request = new DYHttpStringRequest( msg, jsonBody );
        //  timeout in milliseconds
        int timeoutMillis = 60000;
        // Each attempt waits up to 60000 ms, and one retry with multiplier 1 keeps the second
        // timeout at 60000 ms too.
        request.setRetryPolicy( new DefaultRetryPolicy( timeoutMillis,
                /**retryCount **/ 1,
                /*backoffMultiplier **/ 1f ) );
        return request;
    }
}
