/*
 * Describes an HTTP request that sends a JSON payload to the server; the payload is stored as
 * given and returned unchanged.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

public class DYReportScriptDataToServerMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf{

	private JSONObject mPayload;
	
	public DYReportScriptDataToServerMsg(JSONObject payload)
	{
		this.mPayload = payload;
	}
	
	public JSONObject getPayload()
	{
		return this.mPayload;
	}
	
	@Override
	public int getHTTPMethod() {
		return 1;
	}

	@Override
	public DYHttpMsgType getMsgType() {
		return DYHttpMsgType.MSG_REPORT_DATA_TO_SERVER;
	}
}
