package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.DYHttpResponse;

/**
 * A server answer (or error) for one HTTP message, broadcast to every handler.
 */
public class DYServerResponseEventMsg implements DYEventBaseMsgItf {
    /**
     * May hold an error; check isError before reading the body, as DYSettingsHandler does.
     */
    private final DYHttpResponse mHttpResponse;

    public DYServerResponseEventMsg(DYHttpResponse httpResponse) {
        mHttpResponse = httpResponse;
    }

    public DYHttpResponse getHttpResponse() {
        return mHttpResponse;
    }
}
