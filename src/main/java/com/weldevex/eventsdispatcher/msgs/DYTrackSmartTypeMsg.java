/*
 * Event payload for tracking a smart type, carrying its id, a type string and the HTTP message
 * type chosen by the caller. Depending on the constructor, its data is held either as raw JSON or
 * as a DYSmartObjDataHolder. It also captures the page-view count from DYJSHandler when created,
 * and its getters read reporting fields out of the JSON data.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dyjshandler.DYSmartObjDataHolder;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

public class DYTrackSmartTypeMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {
    /*
   This message is used as payload for an event
    */

    private String mType;
    private String mSmartTypeId;
    private JSONObject mSmartTypeData;
    private DYSmartObjDataHolder mSmartObjDataHolder;
    private DYHttpMsgType mMsgType;
    private String mPageViewsNum;

    public DYTrackSmartTypeMsg(String smartTypeId, JSONObject smartTypeData, String type, DYHttpMsgType msgType) {
        mType = type;
        mSmartTypeId = smartTypeId;
        mSmartTypeData = smartTypeData;
        mMsgType = msgType;
        // The page-view count is read once at construction, falling back to "0" when DYJSHandler
        // has none.
        String spv = DYJSHandler.getInstance().getSpv();
        mPageViewsNum = spv != null ? spv : "0";
    }

    /**
     * Leaves mSmartTypeData unset; the JSON getters below read it, so it must be supplied through
     * setSmartTypeData before they are used.
     */
    public DYTrackSmartTypeMsg(String smartTypeId, DYSmartObjDataHolder smartTypeData, String type, DYHttpMsgType msgType) {
        mType = type;
        mSmartTypeId = smartTypeId;
        mSmartObjDataHolder = smartTypeData;
        mMsgType = msgType;
        String spv = DYJSHandler.getInstance().getSpv();
        mPageViewsNum = spv != null ? spv : "0";
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return mMsgType;
    }

    public void setSmartTypeData(JSONObject smartTypeData) {
        mSmartTypeData = smartTypeData;
    }

    public String getSmartTypeId() {
        return mSmartTypeId;
    }

    public String getType() {
        return mType;
    }

    /**
     * Returns null when the data or its "propsData" object is missing, because the resulting
     * exception is swallowed, and an empty string when only "expId" is absent.
     */
    public String getExpId() {
        String expId = null;
        try {
            expId = mSmartTypeData.optJSONObject("propsData").optString("expId");
        } catch (Throwable ignore) {
        }
        return expId;
    }
    public String getPageViewsNum() {
        return mPageViewsNum;
    }

    public String getVerId() {
        return mSmartTypeData.optString("verId");
    }

    /**
     * Falls back to "varIdsArr" when "varsToReport" is absent or empty.
     */
    public String getVarsToReport() {
        String vars = mSmartTypeData.optString("varsToReport");
        if (vars == null || vars.isEmpty()) {
            vars = mSmartTypeData.optString("varIdsArr");
        }
        return vars;
    }

    public String getExpVisitId() {
        return mSmartTypeData.optString("expVisitId");
    }

    public String getMechanism() {
        return mSmartTypeData.optString("mechanism");
    }

    public String getSubMechanisms() {
        return mSmartTypeData.optString("subMechanisms");
    }

    public String getExpRi() {
        return mSmartTypeData.optString("expRi");
    }

    public DYSmartObjDataHolder getSmartObjDataHolder() {
        return mSmartObjDataHolder;
    }

    @Override
    public int getHTTPMethod() {
        // POST
        return 1;
    }
}
