/*
 * Wraps the outcome of one HTTP call for a DYHttpBaseMsg, built either from a NetworkResponse or
 * from a VolleyError. The response constructor records timing and byte counts and decodes the body
 * as UTF-8. For most message types it also parses the body as JSON to read an "error" field. It
 * marks the result as an error for any status other than 200 or 304, or for a non-empty error
 * reason. The getters then expose this state to the request and to the message's completion
 * handler.
 */
package com.weldevex.http;

import android.text.TextUtils;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.json.DYJsonHelper;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.http.messages.DYHttpBaseMsg.DYHttpMsgType;
import com.weldevex.http.volley.NetworkResponse;
import com.weldevex.http.volley.VolleyError;

import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONObject;

public class DYHttpResponse
{

    /******************************************************
     * Http related members. *
     ******************************************************/


    private String mResponseString;
    private JSONObject mResponseJson;
    private int mStatusCode;
    private boolean mIsError = false;
    private String mErrorReason;
    private long mTotalTimeMS;
    private int mBytesSent;
    private int mBytesRecieved;
    private DYHttpBaseMsg mMsg;
    private DYHttpMsgType mMsgType;
    private NetworkResponse mResponse;
    private Map<String, String> mResponseHeaders;

    /******************************************************
     * CONSTRUCTORS *
     ******************************************************/


    public DYHttpResponse( NetworkResponse response, DYHttpBaseMsg msg, int bytesSent )
    {
        // Any exception during construction is logged and swallowed, so a partly filled object can
        // still be returned to the caller.
        try
        {
            // setMsg must run before updateFullResponseText, because the decision there to parse
            // JSON reads mMsgType.
            setMsg( msg);
            if( response != null )
            {
                mResponse = response;
                mTotalTimeMS = response.networkTimeMs;
                mBytesSent = bytesSent;

                // Runs before mStatusCode is set, so the body is decoded and any JSON "error"
                // field is read whatever the status code is.
                updateFullResponseText();

                //SET RELEVANT PARAMS BASED ON RESPONSE
                mStatusCode = response.statusCode;
                mResponseHeaders = response.headers;
                // Only 200 and 304 count as success; for example, 404 or 500 sets mIsError, while
                // 304 (not modified) is treated like 200.
                if( mStatusCode != 200 && mStatusCode != 304 )
                {
                    mIsError = true;
                }
                DYLogger.d("DYHttpResponse created: statusCode=", mStatusCode, ", totalTime=", mTotalTimeMS, ", response=", response);
            }
            // A non-empty "error" field in the JSON body marks an error even on a 200 response;
            // optString yields an empty string when the field is absent, so that case is not
            // flagged.
            if(!TextUtils.isEmpty(mErrorReason))
            {
                mIsError = true;
            }
        }
        catch( Throwable e )
        {
            DYLogger.e(e, DYStrUtils.buildStr("Error in DYHttpResponse,Exception: ", e,", URL: ", msg.getFullUrl()));
        }
    }

    /**
     * Failure constructor: the status code stays 0 and the response string, JSON and headers stay
     * null, while the Volley error message becomes the error reason.
     */
    public DYHttpResponse( VolleyError vError, DYHttpBaseMsg msg, int bytesSent )
    {
        try
        {
            setMsg( msg);
            if( vError != null )
            {

                mTotalTimeMS = vError.getNetworkTimeMs();
                mBytesSent = bytesSent;

                // Flagged as an error even when the VolleyError carries no message.
                mIsError = true;
                mErrorReason = vError.getMessage();
            }
        }
        catch ( Throwable e )
        {
            DYLogger.e( e, DYStrUtils.buildStr("Error in DYHttpResponse,Exception: ", e,", URL: ", msg.getFullUrl()));
        }
    }

    /***********************************************************
     * PRIVATE METHODS *
     ***********************************************************/

    private void updateFullResponseText()
    {
        try
        {
            // full response text as string
            if( mResponse != null && mResponse.data != null )
            {
                // The received count is the raw body length before UTF-8 decoding, so a multi-byte
                // character counts once per byte.
                mBytesRecieved = mResponse.data.length;
                mResponseString = new String( mResponse.data, Charset.forName("UTF-8") );
            }

            // Null or whitespace-only bodies are skipped, leaving mResponseJson and mErrorReason
            // unset.
            if( mResponseString != null && !TextUtils.isEmpty( mResponseString.trim() ) )
            {
                // Bodies of user-identifier, scripts and data messages are kept only as raw text,
                // so for them getResponseJson returns null and no error reason is taken from the
                // body.
                if( mMsgType != DYHttpMsgType.MSG_USER_IDENTIFIER && mMsgType != DYHttpMsgType.MSG_GET_SCRIPTS && mMsgType != DYHttpMsgType.MSG_GET_DATA )
                {
                    mResponseJson = DYJsonHelper.validJsonObject(mResponseString);
                }
                // SET ERROR REASON ONLY FOR ERRORS NON RELEVANT TO HTTP RESPONSE CODE

                if(mResponseJson != null)
                {
                    mErrorReason = mResponseJson.optString("error");
                }

            } //ResponseString != null
        }
        catch( Throwable e )
        {
            // Decoding or parsing failures are only logged, and fields set before the failure keep
            // their values.
            DYLogger.d( e, "Http response exception: ", e, "ResponseString: ", mResponseString, "msgType: ", mMsgType );
        }
        DYLogger.d( "Http ResponseString: ", mResponseString, ", msgType: ", mMsgType );

    }

    /***********************************************************
     * PUBLIC METHODS *
     ***********************************************************/
    public String getResponseString()
    {
        return mResponseString;
    }

    public Map<String,String> getResponseHeaders()
    {
        return mResponseHeaders;
    }

    public JSONObject getResponseJson()
    {
        return mResponseJson;
    }

    public int getStatusCode()
    {
        return mStatusCode;
    }

    public boolean isError()
    {
        return mIsError;
    }

    public String getErrorReason()
    {
        return mErrorReason;
    }

    public DYHttpBaseMsg getMsg()
    {
        return mMsg;
    }

    /**
     * A null msg leaves both fields null; a null type then passes the exclusion check in
     * updateFullResponseText, so the body is parsed as JSON.
     */
    private void setMsg( DYHttpBaseMsg msg )
    {
        if( msg != null )
        {
            mMsg = msg;
            mMsgType = msg.getMsgType();
        }
    }

    /**
     * The primitive millisecond count is boxed into a Long here.
     */
    public Long getTotalTime()
    {
        return mTotalTimeMS;
    }

    public DYHttpMsgType getMsgType()
    {
        return mMsgType;
    }

    public int getBytesSent()
    {
        return mBytesSent;
    }

    public int getBytesRecieved()
    {
        return mBytesRecieved;
    }

}
