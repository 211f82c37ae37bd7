/*
 * Shows an in-app overlay panel over the current activity. The panel has an activity-log tab and
 * an audience tab that share one list view, and it can slide aside so only a left strip stays
 * visible. Local broadcasts about recommendation requests and responses, tracked events and
 * experiment init state are turned into row JSON and pushed into the activity-log adapter. One
 * network helper holds the session credentials and serves both adapters and the authorization
 * check. The constructor attaches the panel through updateActivity, handleActivity moves it onto
 * another activity, and stop detaches it.
 */
package com.weldevex.ui.implhelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.weldevex.dyapi.R;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.time.DYTime;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYRCOMResponseMsg;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.state.DYExperimentsState;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;
import com.weldevex.ui.DYUiThreadExecutor;
import com.weldevex.userdata.DYUserDataHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYImplHelper {
    /**
     * Application context taken from the first activity and replaceable through setContext. It is
     * used for drawables in the header and tab icon.
     */
    private Context mContext;

    /**
     * The activity currently hosting the overlay. It stays null until the first updateActivity
     * runnable runs on the UI thread, and it is dereferenced wherever views are looked up.
     */
    private WeakReference<Activity> mLatestActivity;
    /**
     * X offset that slides the panel right so only the left strip stays on screen. It is computed
     * once in the global layout listener and reused by the tab toggle.
     */
    private float mLayoutWidth;
    private LinearLayout mLayout;
    /**
     * Assigned in showImplHelper. Both tab buttons reuse it and swap its adapter and item-click
     * listener.
     */
    private ListView mTable;
    private ImageButton mTabButton;
    private final Button mActivityLogButton;
    private final Button mAudienceButton;
    /**
     * Highlight colour for the selected tab's text and underline. The other tab is reset to white
     * on each click.
     */
    private int mSelectedColor = Color.parseColor("#6BE0E0");

    /**
     * Shared with both adapters and the authorization call, so the session credentials set in the
     * constructor go with every request they make.
     */
    private DYImplHelperNetwork mNetworkHelper = new DYImplHelperNetwork();
    private DYActivityLogAdapter mActivityLogAdapter;
    private DYAudienceAdapter mAudienceAdapter;

    /**
     * activityRef must still hold a live activity, because get() is dereferenced at once for its
     * application context.
     */
    public DYImplHelper(WeakReference<Activity> activityRef, JSONObject implHelper) {
        mContext = activityRef.get().getApplicationContext();

        if (implHelper != null) {
            String sessionKey = implHelper.optString("sessionKey", null);
            String sessionValue = implHelper.optString("sessionValue", null);
            // optString with a null fallback yields null for missing keys. The credentials are
            // applied only when both are non-empty, otherwise the helper keeps its empty-string
            // defaults.
            if (sessionKey != null && !sessionKey.isEmpty() && sessionValue != null && !sessionValue.isEmpty()) {
                mNetworkHelper.setSessionKey(sessionKey);
                mNetworkHelper.setSessionValue(sessionValue);
            }
        }

        // The layout resource is resolved by name at runtime, then inflated without a parent so it
        // can be attached to whichever activity hosts it.
        int layoutID = DYNotificationHandler.getResourceID("dy_impl_helper", "layout", mContext);
        mLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(layoutID, null);

        mActivityLogButton = mLayout.findViewById(R.id.activity_log_button);
        mActivityLogAdapter = new DYActivityLogAdapter(mContext, mNetworkHelper, mActivityLogButton);

        mActivityLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the log tab rebinds the list to the log adapter and restores row
                // clicks. The audience tab clears them.
                mTable.setAdapter(mActivityLogAdapter);
                mActivityLogAdapter.notifyDataSetChanged();
                mTable.setOnItemClickListener(mActivityLogAdapter);
                mActivityLogButton.setTextColor(mSelectedColor);
                mAudienceButton.setTextColor(Color.WHITE);

                mLayout.findViewById(R.id.activity_log_bottom_line).setBackgroundColor(mSelectedColor);
                mLayout.findViewById(R.id.audience_names_bottom_line).setBackgroundColor(Color.WHITE);
            }
        });

        mAudienceButton = mLayout.findViewById(R.id.audience_button);
        mAudienceAdapter = new DYAudienceAdapter(mContext, mNetworkHelper, mAudienceButton);

        mAudienceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTable.setAdapter(mAudienceAdapter);
                // Each audience tab click asks the adapter to fetch audiences again before
                // refreshing the list.
                mAudienceAdapter.getAudiences();
                mAudienceAdapter.notifyDataSetChanged();
                mTable.setOnItemClickListener(null);
                mAudienceButton.setTextColor(mSelectedColor);
                mActivityLogButton.setTextColor(Color.WHITE);

                mLayout.findViewById(R.id.audience_names_bottom_line).setBackgroundColor(mSelectedColor);
                mLayout.findViewById(R.id.activity_log_bottom_line).setBackgroundColor(Color.WHITE);
            }
        });

        // Attachment is posted to the activity's UI thread, so views are not yet attached when the
        // constructor returns.
        updateActivity(activityRef);

        // One receiver serves all four actions. Any exception from a handler, including the
        // JSONException processRCOMResponse declares, is caught and logged here so it stays inside
        // onReceive.
        BroadcastReceiver eventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String intentAction = intent.getAction();

                    if (intentAction != null) {
                        switch (intentAction) {
                            case "dy_impl_helper_rcom_request_notif":
                                processRCOMRequest(intent);
                                break;
                            case "dy_impl_helper_rcom_response_notif":
                                processRCOMResponse(intent);
                                break;
                            case "dy_impl_helper_event_notif":
                                processEvent(intent);
                                break;
                            case "dy_impl_helper_exps_ready_notif":
                                processExpsReady(intent);
                                break;
                        }
                    }
                } catch (Exception ex) {
                    DYLogger.w("getAction crashed: " + ex.toString());
                }
            }
        };

        // Registered through LocalBroadcastManager, so only in-process broadcasts reach it. Each
        // constructed instance registers once per action.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(eventReceiver, new IntentFilter("dy_impl_helper_rcom_request_notif"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(eventReceiver, new IntentFilter("dy_impl_helper_rcom_response_notif"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(eventReceiver, new IntentFilter("dy_impl_helper_event_notif"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(eventReceiver, new IntentFilter("dy_impl_helper_exps_ready_notif"));
    }

    /**
     * Builds one synthetic "SDK Init State" row. The event name is the state's string form, and
     * the timestamp falls back to the current time when the extra is missing, stored as a string.
     */
    private void processExpsReady(Intent intent) {
        DYExperimentsState state = (DYExperimentsState)intent.getSerializableExtra("state");

        JSONObject dataObj = new JSONObject();
        JSONObject eventObj = new JSONObject();

        try {
            eventObj.putOpt("eventName", state.toString());
            eventObj.putOpt("timestamp", Long.toString(intent.getLongExtra("timestamp",
                    System.currentTimeMillis())));
            eventObj.putOpt("stateDescription", intent.getStringExtra("stateDescription"));

            dataObj.putOpt("originalEvent", eventObj);

            dataObj.putOpt("show", true);
            dataObj.putOpt("type", "SDK Init State");
            // Init-state rows are always marked valid.
            dataObj.putOpt("valid", true);

            DYRowData tmpRowData = new DYRowData(dataObj);

            ArrayList<DYRowData> rowDataList = new ArrayList<>();
            rowDataList.add(tmpRowData);

            // The adapter takes a list. Each broadcast adds a single row.
            mActivityLogAdapter.updateListView(rowDataList);
        } catch (JSONException e) { }
    }

    private void processRCOMResponse(Intent intent) throws JSONException {
        DYRCOMResponseMsg rcomResponseMsg = (DYRCOMResponseMsg) intent.getSerializableExtra("msg");
        DYGetRecommendationMsg getRecoMsg = rcomResponseMsg.getRcomMsg();

        JSONObject dataObj = new JSONObject();
        JSONObject msgObj = new JSONObject();

        // The label combines the widget id with the slot count, and the count is 0 when slots is
        // null.
        msgObj.putOpt("eventName", DYStrUtils.buildStr("Widget ID: ", getRecoMsg.getWidgetId(),
                " (", rcomResponseMsg.getSlots() != null ?
                        rcomResponseMsg.getSlots().length() : 0, " items)"));

        msgObj.putOpt("timestamp", Long.toString(rcomResponseMsg.getTimeCreated()));
        msgObj.putOpt("context", getRecoMsg.getContext());
        msgObj.putOpt("widgetData", getRecoMsg.getWidget());

        dataObj.putOpt("originalEvent", msgObj);

        dataObj.putOpt("show", true);
        dataObj.putOpt("type", "Recommendation Response");

        // A response is valid only with at least one slot, and the slots are copied into the
        // original event only then. Otherwise the row gets a one-entry validationErrors array
        // naming the widget.
        if (rcomResponseMsg.getSlots() != null && rcomResponseMsg.getSlots().length() > 0) {
            dataObj.putOpt("valid", true);
            msgObj.putOpt("slots", rcomResponseMsg.getSlots());
        } else {
            dataObj.putOpt("valid", false);
            dataObj.putOpt("validationErrors", new JSONArray().put("Error in processing recommendation widget " + getRecoMsg.getWidgetId()));
        }

        DYRowData tmpRowData = new DYRowData(dataObj);

        ArrayList<DYRowData> rowDataList = new ArrayList<>();
        rowDataList.add(tmpRowData);

        mActivityLogAdapter.updateListView(rowDataList);
    }

    /**
     * A request row is valid exactly when the message carries widget data. A missing widget
     * produces an "is not recognized" error.
     */
    private void processRCOMRequest(Intent intent) {
        DYGetRecommendationMsg msg = (DYGetRecommendationMsg) intent.getSerializableExtra("msg");

        JSONObject dataObj = new JSONObject();
        JSONObject msgObj = new JSONObject();

        try {
            msgObj.putOpt("eventName", DYStrUtils.buildStr("Widget ID: ",msg.getWidgetId()));
            msgObj.putOpt("timestamp", Long.toString(msg.getTimeCreated()));
            msgObj.putOpt("context", msg.getContext());
            msgObj.putOpt("widgetData", msg.getWidget());

            dataObj.putOpt("originalEvent", msgObj);
            dataObj.putOpt("show", true);
            dataObj.putOpt("type", "Recommendation Request");

            if (msg.getWidget() != null) {
                dataObj.putOpt("valid", true);
            } else {
                dataObj.putOpt("valid", false);
                dataObj.putOpt("validationErrors", new JSONArray().put("Widget ID " + msg.getWidgetId() + " is not recognized"));
            }

            DYRowData tmpRowData = new DYRowData(dataObj);

            ArrayList<DYRowData> rowDataList = new ArrayList<>();
            rowDataList.add(tmpRowData);

            mActivityLogAdapter.updateListView(rowDataList);
        } catch (JSONException exp) { }
    }

    /**
     * Only MSG_EVENTS, MSG_PAGE_VIEW and MSG_CUSTOM_EVENT messages are handled. Their "params"
     * extra is parsed as JSON and handed to the adapter for validation, and other types and a null
     * message are ignored.
     */
    private void processEvent(Intent intent) {
        String params;
        try {
            DYHttpBaseMsg msg = (DYHttpBaseMsg) intent.getSerializableExtra("msg");

            if (msg != null) {
                switch (msg.getMsgType()) {
                    case MSG_EVENTS:
                    case MSG_PAGE_VIEW:
                    case MSG_CUSTOM_EVENT:
                        params = intent.getStringExtra("params");
                        JSONObject dataObj = new JSONObject(params);
                        mActivityLogAdapter.validateEvents(dataObj);
                        break;
                }
            }
        } catch (JSONException ex) { }
    }

    /**
     * Runs on the new activity's UI thread. It detaches the panel from its previous parent only
     * when an activity was already recorded, then records the new one and re-attaches.
     */
    private void updateActivity(WeakReference<Activity> activityRef) {
        activityRef.get().runOnUiThread(new DYRunnable("DYImplHelper") {
            @Override
            public void onRun() {
                if (mLatestActivity != null && mLayout.getParent() != null) {
                    ((ViewGroup) mLayout.getParent()).removeView(mLayout);
                }

                mLatestActivity = activityRef;

                showImplHelper();
            }
        });
    }

    public void setContext(Context context) {
        mContext = context;
    }

    private void showImplHelper() {
        // Nothing is attached when no activity is recorded or it has been collected.
        if (mLatestActivity == null || mLatestActivity.get() == null) {
            return;
        }

        new Thread(new DYRunnable("DYImplHelper") {
            @Override
            public void onRun() {
                mLatestActivity.get().runOnUiThread(new DYRunnable("DYImplHelper") {
                    @Override
                    public void onRun() {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);

                        // The panel is added on top of the activity's content and fills it.
                        mLatestActivity.get().addContentView(mLayout, params);

                        // Widths are known only after layout. For a 1080 px panel with an 80 px
                        // left strip, the offset is 1000, so the panel rests with only the strip
                        // visible. The listener removes itself, so later size changes do not
                        // recompute it.
                        mLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            public void onGlobalLayout() {
                                int displayWidth = mLayout.getWidth();
                                int viewWidth = mLatestActivity.get().findViewById(R.id.left_view_impl_helper).getWidth();
                                mLayoutWidth = displayWidth - viewWidth;
                                mLayout.setX(mLayoutWidth);

                                mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });

                        // The list is looked up through the activity because the panel is now part
                        // of its view tree.
                        mTable = mLatestActivity.get().findViewById(R.id.list_layout);
                        mTable.setAdapter(mActivityLogAdapter);
                        mTable.addOnLayoutChangeListener(getOnChangeListener());
                        mTable.setOnItemClickListener(mActivityLogAdapter);

                        ImageButton emailButton = mLayout.findViewById(R.id.email_button);
                        emailButton.setOnClickListener(getEmailButtonRunnable());

                        mTabButton = mLayout.findViewById(R.id.tab_image);
                        mTabButton.setClickable(true);
                        mTabButton.setFocusable(false);

                        mTabButton.setOnClickListener(getTabButtonRunnable());

                        // The tab button becomes visible whenever the authorization call finishes.
                        // The returned string is not inspected, and the call also reports an empty
                        // string on failure. The callback arrives on the network thread, so
                        // visibility is set through runOnUiThread.
                        mNetworkHelper.getData(DYUserDataHandler.getInnerUserData().toJson(), DY_CALL_TYPE.IS_AUTHORIZED_CALL, new DYStringParamHandler() {
                            @Override
                            public void onEnd(final String authorized) {
                                mLatestActivity.get().runOnUiThread(new DYRunnable("DYImplHelper") {
                                    @Override
                                    public void onRun() {
                                        mTabButton.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }).run();
    }

    /**
     * After each layout change of the list, the header is refreshed from the adapter's latest page
     * view, and the tab icon switches to the error image once the adapter reports an error.
     * Nothing here switches it back.
     */
    private View.OnLayoutChangeListener getOnChangeListener() {
        return new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                DYRowData latestPV = mActivityLogAdapter.getLatestPV();
                if (latestPV != null) {
                    updateImplHelperHeader(latestPV);
                }
                if (mActivityLogAdapter.getErrorFound()) {
                    setTabWithError();
                }
            }
        };
    }

    private View.OnClickListener getTabButtonRunnable() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An x of 0 means the panel is fully open, so it slides out to mLayoutWidth. Any
                // other position slides it back to 0. Both moves take 1000 ms.
                if (mLayout.getX() == 0) {
                    mLayout.animate().x(mLayoutWidth);
                    mLayout.animate().setDuration(1000);
                    mLayout.animate().start();
                } else {
                    mLayout.animate().x(0);
                    mLayout.animate().setDuration(1000);
                    mLayout.animate().start();
                }
            }
        };
    }

    private View.OnClickListener getEmailButtonRunnable() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole log is sent as the string form of the adapter's items. An empty string
                // only shows a toast.
                String text = mActivityLogAdapter.getAllItems().toString();

                if (!text.isEmpty()) {
                    DYLogger.d("Email button pressed, content is not empty");
                    // A mailto URI with no address limits the chooser to email apps. If none is
                    // installed, the ActivityNotFoundException is turned into a toast.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO).setData(new Uri.Builder().scheme("mailto").build());

                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, DYStrUtils.buildStr("Dynamic Yield Activity Log ", DYTime.getCurrentTimeAndDate()));
                    emailIntent.putExtra(Intent.EXTRA_TEXT, text);

                    try {
                        WeakReference<Activity> weakActivityRef = mLatestActivity;
                        if (weakActivityRef != null && weakActivityRef.get() != null) {
                            weakActivityRef.get().startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                        }
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(DYEngine.getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DYEngine.getContext(), "Activity Log is empty", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Fills the header from a page-view row: the page name from eventName, and the context type
     * and data from its "ctx" object. Empty fields show "---", and any exception is logged instead
     * of thrown.
     */
    private void updateImplHelperHeader(final DYRowData pv) {
        mLatestActivity.get().runOnUiThread(new DYRunnable("DYImplHelper") {
            @Override
            public void onRun() {
                try {
                    JSONObject event = pv.getOriginalEvent();
                    String pageTitle = event.optString("eventName");

                    // The validity icon starts hidden. It is shown only when ctx data is
                    // non-empty, with the verified or error image chosen by the row's verification
                    // flag.
                    mLatestActivity.get().findViewById(R.id.dy_ctx_data_valid).setVisibility(View.INVISIBLE);
                    TextView dyPageName = mLatestActivity.get().findViewById(R.id.dy_page_name);
                    dyPageName.setText(pageTitle);
                    DYUIUtils.getInstance().addCopyActionToViews(dyPageName);

                    StringBuilder ctxData = new StringBuilder();
                    JSONArray dataArray;
                    String ctxType = "";
                    if (pv.getOriginalEvent().optJSONObject("ctx") != null) {
                        ctxType = pv.getOriginalEvent().optJSONObject("ctx").optString("type");
                        dataArray = pv.getOriginalEvent().optJSONObject("ctx").optJSONArray("data");

                        if (dataArray != null && dataArray.length() > 0) {
                            // Data entries are joined with ", " for display.
                            for (int i = 0; i < dataArray.length(); i++) {
                                ctxData.append(dataArray.optString(i));
                                ctxData.append(", ");
                            }
                            ctxData.delete(ctxData.length() - 2, ctxData.length() - 1);
                            mLatestActivity.get().findViewById(R.id.dy_ctx_data_valid).setVisibility(View.VISIBLE);

                            int id = pv.getIsVerified() ? R.drawable.verified : R.drawable.error;
                            ((ImageView)mLatestActivity.get().findViewById(R.id.dy_ctx_data_valid)).setImageDrawable(mContext.getDrawable(id));
                        }
                    }

                    TextView tv = mLatestActivity.get().findViewById(R.id.dy_page_context_data);
                    tv.setText(ctxData.length() > 0 ? ctxData.toString() : "---");
                    DYUIUtils.getInstance().addCopyActionToViews(tv);

                    tv = mLatestActivity.get().findViewById(R.id.dy_page_context_type);
                    tv.setText(ctxType.length() > 0 ? ctxType : "---");
                    DYUIUtils.getInstance().addCopyActionToViews(tv);

                } catch (Exception e) {
                    DYLogger.d(e.toString());
                }
            }
        });
    }

    private void setTabWithError() {
        int imageID = R.drawable.tab_with_error;
        mTabButton.setImageDrawable(mContext.getDrawable(imageID));
    }

    /**
     * Public entry for moving the overlay onto another activity, with the same detach-and-reattach
     * path as construction.
     */
    public void handleActivity(WeakReference<Activity> activityRef) {
        updateActivity(activityRef);
    }

    /**
     * Requires a parent for the overlay. Otherwise the removal posted to the UI thread throws
     * NullPointerException.
     */
    public void stop() {
        DYUiThreadExecutor.post(new DYRunnable("DYImplHelper") {
            @Override
            public void onRun() {
                ((ViewGroup) mLayout.getParent()).removeView(mLayout);
            }
        });
    }
}
