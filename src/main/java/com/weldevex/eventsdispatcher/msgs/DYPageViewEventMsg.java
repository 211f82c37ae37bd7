/*
 * Describes a page-view HTTP request that holds an identifier, a context JSON and a handler for
 * the result; all three are set once in the constructor.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

public class DYPageViewEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf{

	
	private final JSONObject mContext;
	private final String mUniqueID;
	private DYTrackResult mCompletionHandler;
	
	public DYPageViewEventMsg(String appVersionUniqueID,JSONObject context, DYTrackResult completionHandler)
	{
		this.mUniqueID = appVersionUniqueID;
		this.mContext = context;
		this.mCompletionHandler = completionHandler;
	}
	
	@Override
	public int getHTTPMethod() {
		return 1;
	}

	public String getUniqueID()
	{
		return this.mUniqueID;
	}
	
	public JSONObject getContext()
	{
		return this.mContext;
	}
	
	@Override
	public DYHttpMsgType getMsgType() {
		return DYHttpMsgType.MSG_PAGE_VIEW;
	}
	
	/**
	 * Overrides the base getter to return the handler given at construction, which may be null.
	 */
	@Override
	public DYTrackResult getCompletionHandler() {
		return mCompletionHandler;
	}
	

}
