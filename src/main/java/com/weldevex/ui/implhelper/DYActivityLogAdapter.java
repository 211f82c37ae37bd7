/*
 * Shows a debug log of events in a list. validateEvents sends event data through the network
 * helper, and the JSON array reply becomes row objects. Rows whose getShow() is true are added on
 * the main thread, and each change re-sorts the list newest first and sets a button's label to the
 * row count. Each row is inflated fresh with a name, a type, an HH:mm time, a verified or error
 * icon and any validation error text, sized from the parent's height. Clicking a row slides in a
 * panel from the right that re-renders that row in full-view mode and prints the event's details
 * as indented JSON.
 */
package com.weldevex.ui.implhelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.weldevex.dyapi.R;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.ui.DYUIUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYActivityLogAdapter extends DYImplBaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Set to true when any rendered row is not verified. It is never reset here, so it reflects
     * only rows drawn so far.
     */
    private boolean mErrorFound = false;

    /**
     * Starts with an empty list. The button is held weakly, so the adapter does not keep it alive.
     */
    DYActivityLogAdapter(Context context, DYImplHelperNetwork networkHelper, Button viewToUpdate) {
        super(context, R.layout.dy_activity_log_row, new ArrayList<>(), networkHelper);
        this.mViewToUpdate = new WeakReference<>(viewToUpdate);
    }

    /**
     * The reply is handled in onEnd. Parse or row-building failures are only logged, so a bad
     * reply leaves the list unchanged.
     */
    void validateEvents(final JSONObject data) {
        DYStringParamHandler handler = new DYStringParamHandler() {
            public void onEnd(String response) {
                try {

                    JSONArray jArrResponse = new JSONArray(response);
                    processValidateEventsCall(jArrResponse);
                } catch (Exception ex) {
                    DYLogger.w("validateEvents crashed: " + ex.toString());
                }
            }
        };

        mNetworkHelper.getData(data, DY_CALL_TYPE.VALIDATE_EVENTS_CALL, handler);

    }

    /**
     * A JSONException at any index is thrown before updateListView runs, so a reply is applied
     * whole or not at all.
     */
    private void processValidateEventsCall(JSONArray response) throws JSONException{

        ArrayList<DYRowData> results = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            DYRowData data = new DYRowData(response.getJSONObject(i));
            if (data.getShow()) {
                results.add(data);
            }
        }
        updateListView(results);
    }

    /**
     * A null list is ignored. Rows are appended to the existing ones, not swapped in, and the
     * change is posted to the main handler.
     */
    void updateListView(final ArrayList<DYRowData> list) {

        if (list != null) {
            mMainHandler.post(new DYRunnable("updateListView") {
                @Override
                public void onRun() {
                    DYActivityLogAdapter.this.addAll(list);
                    DYActivityLogAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Slides the expanded layout horizontally to the given x position.
     *
     * @param expandedLayout
     * @param position
     */
    private void animateExpandedView(LinearLayout expandedLayout, int position, Runnable animationEnded) {
        // animate() returns the view's single ViewPropertyAnimator, so these calls configure one
        // animation (target x, 500 ms, optional end action) that start() then runs.
        expandedLayout.animate().x(position);
        expandedLayout.animate().setDuration(500L);
        if (animationEnded != null) {
            expandedLayout.animate().withEndAction(animationEnded);
        }
        expandedLayout.animate().start();
    }

    /**
     * Returns the first "Page View Event" row in the current order, or null if there is none.
     * Because notifyDataSetChanged sorts newest first, this is the latest one once a sort has run.
     */
    DYRowData getLatestPV() {
        for (int i = 0; i < getCount(); i++) {
            DYRowData rowData = (DYRowData) getItem(i);
            if (rowData != null) {
                if (rowData.getType().equals("Page View Event")) {
                    return rowData;
                }
            }
        }
        return null;
    }

    /**
     * Notify-on-change is turned off so that sort() does not fire its own notification. Then the
     * label is updated and the base notify runs once.
     */
    @Override
    public void notifyDataSetChanged() {
        mMainHandler.post(new DYRunnable("DYActivityLogAdapter") {
            @Override
            public void onRun() {
                DYActivityLogAdapter.this.setNotifyOnChange(false);
                DYActivityLogAdapter.this.sort(new Comparator<DYRowData>() {
                    public int compare(DYRowData lhs, DYRowData rhs) {
                        // Compares rhs to lhs, so larger timestamps come first, for example 2000
                        // before 1000. Timestamps are numeric strings in milliseconds, as getView
                        // also parses them.
                        return Long.valueOf(rhs.getTimeStamp()).compareTo(Long.valueOf(lhs.getTimeStamp()));
                    }
                });
                if (mViewToUpdate != null && mViewToUpdate.get() != null) {
                    String countStr = "ACTIVITY LOG (" + DYActivityLogAdapter.this.getCount() + ")";
                    mViewToUpdate.get().setText(countStr);
                }
                DYActivityLogAdapter.super.notifyDataSetChanged();
            }
        });
    }


    boolean getErrorFound() {
        return mErrorFound;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row.
        return getView(position, parent, false);
    }

    /**
     * Shared renderer for list rows (isFullView false) and for the header of the expanded panel
     * (true), which also gets copy actions and hides the icons.
     */
    private View getView(int realPosition, ViewGroup parent, boolean isFullView) {
        DYRowData rowData = (DYRowData) getItem(realPosition);
        DYLogger.d("getting item: " + realPosition + ", name: " + (rowData != null ? rowData.getName() : "null"));
        View rowView = LayoutInflater.from(getContext()).inflate(R.layout.dy_activity_log_row, parent, false);

        TextView eventName = rowView.findViewById(R.id.event_name);
        eventName.setText(rowData != null ? rowData.getName() : "");

        TextView eventType = rowView.findViewById(R.id.event_type);
        if (rowData != null) {
            eventType.setText(rowData.getType());
        }

        TextView timeStamp = rowView.findViewById(R.id.timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        if (rowData != null) {
            Date timestamp = new Date(Long.parseLong(rowData.getTimeStamp()));
            timeStamp.setText(sdf.format(timestamp));
        }

        ImageView verifiedImage = (ImageView) rowView.findViewById(R.id.verifiedImage);

        int resId = R.drawable.verified;

        if (!rowData.getIsVerified()) {
            resId = R.drawable.error;
            mErrorFound = true;
        }

        Drawable img = mContext.getDrawable(resId);
        verifiedImage.setImageDrawable(img);

        JSONArray currErrors = rowData.getValidationErrors();
        // Row heights are fractions of the parent's height, and each error line adds 15% of it.
        int maxHeight = parent.getHeight();
        int errorsHeight = 0;
        if (currErrors != null && currErrors.length() > 0) {
            LinearLayout linLayout = rowView.findViewById(R.id.dy_errors_layout_list);
            if (linLayout != null) {
                // The errors area gets a weight equal to the number of errors.
                LinearLayout.LayoutParams errorsListParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f * currErrors.length());
                linLayout.setLayoutParams(errorsListParams);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < currErrors.length(); i++) {
                    String mid = currErrors.optString(i);
                    sb.append(mid);
                    sb.append("\n");
                    // Example: with a parent 1000 px high and two errors, errorsHeight is 300. A
                    // list row is then 300 + 300 = 600 px, and the full view is 100 + 150 = 250
                    // px.
                    errorsHeight = (int) (errorsHeight + maxHeight * 0.15);
                }

                TextView innerTextView = new TextView(mContext);
                innerTextView.setTextColor(Color.parseColor("#ED6161"));
                innerTextView.setTextSize(12);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
                innerTextView.setLayoutParams(params3);

                innerTextView.setText(sb.toString());
                if (isFullView) {
                    DYUIUtils.getInstance().addCopyActionToViews(innerTextView);
                }
                linLayout.addView(innerTextView);
                View line = new View(mContext);
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.05f));

                linLayout.addView(line);
            }
        }

        rowView.setTag(rowData);

        if (!isFullView) {
            // With a list as parent, the inflated row carries AbsListView params. In full view the
            // parent is a LinearLayout, hence the other cast below.
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) rowView.getLayoutParams();
            layoutParams.height = (int) (maxHeight * 0.30 + errorsHeight);
            rowView.setLayoutParams(layoutParams);
        } else {
            DYUIUtils.getInstance().addCopyActionToViews(eventName);
            DYUIUtils.getInstance().addCopyActionToViews(eventType);
            LinearLayout.LayoutParams linLayoutParams = (LinearLayout.LayoutParams) rowView.getLayoutParams();
            // errorsHeight / 2 uses integer division.
            linLayoutParams.height = (int) (maxHeight * 0.10 + errorsHeight / 2);
            linLayoutParams.weight = 0;
            rowView.setLayoutParams(linLayoutParams);
            rowView.findViewById(R.id.dy_verified_image).setVisibility(View.INVISIBLE);
            rowView.findViewById(R.id.dy_right_arrow_image).setVisibility(View.INVISIBLE);
            eventName.setTextSize(16);
        }

        return rowView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The row data comes from the tag that getView set on this row.
        final DYRowData data = (DYRowData) view.getTag();
        final LinearLayout visibleTab = view.getRootView().findViewById(R.id.dy_impl_visible_tab);
        final LinearLayout expandedEventLayout = (LinearLayout) inflater.inflate(R.layout.dy_expanded_event_layout, visibleTab, false);
        ImageView backButton = (ImageView) expandedEventLayout.findViewById(R.id.dy_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateExpandedView(expandedEventLayout, visibleTab.getWidth(), new DYRunnable("animateExpandedView") {
                    public void onRun() {
                        expandedEventLayout.setVisibility(View.GONE);
                    }
                });
            }
        });

        // The panel starts just past the right edge of the visible tab and slides to x 0. The back
        // button slides it out again and then hides it; it stays in the tab as a GONE child.
        expandedEventLayout.setX(visibleTab.getWidth());
        visibleTab.addView(expandedEventLayout);

        animateExpandedView(expandedEventLayout, 0, null);

        final LinearLayout topPartExpanded = (LinearLayout) expandedEventLayout.findViewById(R.id.dy_top_part_expanded);
        // Waits for the first layout pass so that topPartExpanded has a height, which getView uses
        // as the parent height. The listener removes itself, so this runs once.
        topPartExpanded.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topPartExpanded.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View v = getView(position, topPartExpanded, true);
                LinearLayout mainLayout = (LinearLayout) expandedEventLayout.findViewById(R.id.dy_expanded_layout);
                // The full-view row is inserted at index 0, above the description text.
                mainLayout.addView(v, 0);
                TextView tv = (TextView) expandedEventLayout.findViewById(R.id.dy_expanded_description_text_view);

                try {
                    JSONObject jsonObject = null;
                    // The details depend on the type. Page views show the ID, the context and
                    // validity, init states show their description, and recommendation events show
                    // the whole original event. Any other type shows its event props.
                    switch (data.getType()) {
                        case "Page View Event":
                            jsonObject = new JSONObject();
                            jsonObject.putOpt("Unique ID", data.getOriginalEvent().optString("eventName"));
                            JSONObject ctxObj = data.getOriginalEvent().optJSONObject("ctx");
                            if (ctxObj != null && ctxObj.length() > 0) {
                                jsonObject.putOpt("Context Type", ctxObj.optString("type"));
                                jsonObject.putOpt("Context Data", ctxObj.optJSONArray("data"));
                            }

                            // Valid is true only when getValidationErrors() returns null.
                            jsonObject.putOpt("Valid", data.getValidationErrors() == null);
                            break;
                        case "SDK Init State":
                            jsonObject = new JSONObject();
                            jsonObject.putOpt("Description", data.getOriginalEvent().optString("stateDescription"));
                            break;

                        case "Recommendation Request":
                        case "Recommendation Response":
                            // The event is copied through its string form, so removing keys does
                            // not change the row's stored event.
                            jsonObject = new JSONObject(data.getOriginalEvent().toString());
                            jsonObject.remove("eventName");
                            jsonObject.remove("timestamp");
                            break;
                        default:
                            jsonObject = data.getEventProps();
                    }

                    tv.setMovementMethod(new ScrollingMovementMethod());
                    // toString(2) indents by two spaces. A null object shows empty text.
                    tv.setText(jsonObject != null ? jsonObject.toString(2) : "");
                    DYUIUtils.getInstance().addCopyActionToViews(tv);

                } catch (JSONException ex) {

                }
            }
        });

    }

    /**
     * Returns a new list in the adapter's current order.
     */
    ArrayList<DYRowData> getAllItems() {
        ArrayList<DYRowData> items = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            items.add((DYRowData) getItem(i));
        }

        return items;
    }
}
