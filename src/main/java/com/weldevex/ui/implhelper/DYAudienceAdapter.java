/*
 * Lists audience names for the current user. The constructor sends the user's data as JSON to the
 * network helper, and the reply, a JSON array of strings, replaces the list on the main thread.
 * Each change sets a button's label to the count before the base notify runs.
 */
package com.weldevex.ui.implhelper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.weldevex.dyapi.R;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.userdata.DYUserDataHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYAudienceAdapter extends DYImplBaseAdapter {

    /**
     * Starts the fetch right away, so the list fills when the reply arrives.
     */
    DYAudienceAdapter(Context context, DYImplHelperNetwork networkHelper, Button viewToUpdate) {
        super(context, R.layout.dy_audience_adapter_row, new ArrayList<String>(), networkHelper);
        this.mViewToUpdate = new WeakReference<>(viewToUpdate);
        getAudiences();
    }

    void getAudiences() {
        JSONObject object = (DYUserDataHandler.getInnerUserData()).toJson();
        DYStringParamHandler dyStringParamHandler = new DYStringParamHandler() {
            @Override
            public void onEnd(String response) {
                // clear() runs before parsing. A malformed reply therefore leaves the list empty
                // or partly filled, and the error is dropped silently.
                mMainHandler.post(new DYRunnable("DYAudienceAdapter") {
                    public void onRun() {
                        try {

                            // Notify-on-change is off so that clear() and each add() do not notify
                            // one by one. A single notify runs at the end.
                            DYAudienceAdapter.this.setNotifyOnChange(false);
                            DYAudienceAdapter.this.clear();
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                DYAudienceAdapter.this.add(array.getString(i));
                            }

                            DYAudienceAdapter.this.notifyDataSetChanged();

                        } catch (Exception ex) {

                        }
                    }
                });
            }
        };

        mNetworkHelper.getData(object, DY_CALL_TYPE.AUDIENCE_CALL, dyStringParamHandler);
    }

    @Override
    public void notifyDataSetChanged() {
        mMainHandler.post(new DYRunnable("notifyDataSetChanged") {
            @Override
            public void onRun() {
                if (mViewToUpdate != null && mViewToUpdate.get() != null) {
                    String countStr = "Audiences (" + DYAudienceAdapter.this.getCount() + ")";
                    mViewToUpdate.get().setText(countStr);
                }
                DYAudienceAdapter.super.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View getView(int realPosition, View convertView, ViewGroup parent) {
        // convertView is unused, so every call inflates a new row.
        View rowView = LayoutInflater.from(getContext()).inflate(R.layout.dy_audience_adapter_row, parent, false);
        TextView audienceName = rowView.findViewById(R.id.audience_name);
        String item = (String) getItem(realPosition);
        audienceName.setText(item);
        audienceName.setTextColor(Color.WHITE);

        return rowView;
    }
}
