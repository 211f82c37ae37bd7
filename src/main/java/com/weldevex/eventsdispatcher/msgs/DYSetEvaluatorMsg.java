/*
 * Carries a request to set an evaluator: its ID, JSON parameters, whether to keep the value across
 * sessions, and a handler for the outcome. All fields are set once in the constructor and only
 * read afterward.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYEvaluatorSet;

import org.json.JSONArray;

public class DYSetEvaluatorMsg implements DYEventBaseMsgItf
{    
    private String mEvaluatorID;
    private JSONArray mParams;
    private boolean mSaveBetweenSessions;
    private DYEvaluatorSet mCompetionHandler;

    public DYSetEvaluatorMsg(String evaluatorID, JSONArray params,boolean saveBetweenSessions,DYEvaluatorSet completionHandler)
    {
        this.mParams = params;
        this.mEvaluatorID = evaluatorID;
        this.mSaveBetweenSessions = saveBetweenSessions;
        this.mCompetionHandler = completionHandler;
    }

    public JSONArray getParams()
    {
        return this.mParams;
    }

    public String getEvaluatorID()
    {
        return this.mEvaluatorID;
    }

    public boolean getSaveBetweenSessions()
    {
        return this.mSaveBetweenSessions;
    }

    public DYEvaluatorSet getCompetionHandler()
    {
        return mCompetionHandler;
    }
}
