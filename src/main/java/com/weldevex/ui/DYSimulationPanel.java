/*
 * Shows a sliding overlay panel on top of the current activity and keeps its text rows filled from
 * a server poll. The constructor measures the screen, builds a horizontal row (a tab button, then
 * a content area holding an email button and a column of text rows), and posts the attach to the
 * UI thread. Polling starts only once the panel is attached. Each timer tick queues a GET whose
 * JSON reply is parsed into four string lists and written into the rows through weak references
 * that are recorded when the rows are built. stop() ends the polling and removes the panel, and
 * handleActivity() rebuilds it for another activity.
 */
package com.weldevex.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldevex.dyapi.R;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.time.DYTime;
import com.weldevex.dyutils.timer.DYTimer;
import com.weldevex.engine.DYEngine;
import com.weldevex.http.volley.Request;
import com.weldevex.http.volley.RequestQueue;
import com.weldevex.http.volley.Response;
import com.weldevex.http.volley.VolleyError;
import com.weldevex.http.volley.toolbox.BasicNetwork;
import com.weldevex.http.volley.toolbox.HurlStack;
import com.weldevex.http.volley.toolbox.NoCache;
import com.weldevex.http.volley.toolbox.StringRequest;
import com.weldevex.userdata.DYUserDataHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYSimulationPanel {

    /**
     * Application context, taken once at construction; it is null if the activity was already
     * gone, and in that case no view is ever built.
     */
    private final Context mContext;
    /**
     * Held weakly so the panel does not keep the activity alive; handleActivity swaps in a new
     * reference, and every later use reads it again.
     */
    private WeakReference<Activity> mWeakActivity;
    private int mWhiteColorWithAlpha;

    /**
     * Created together with mSimulationQueue in startSimulationTimer and released together in
     * cancelSimulationTimer.
     */
    private DYTimer mSimulationTimer;

    private final String PREVIEW_NOTIFICATION_EMAIL_LOG = "com/weldevex/ui/email_log.png";

    /**
     * Weak handle to the content area; UpdateSimulationPanel skips all text updates once it is
     * null or cleared.
     */
    private WeakReference<RelativeLayout> mContentView;
    /**
     * Screen height in pixels; the other size fields below are fractions of the screen size set in
     * initPreviewData.
     */
    private int mHeight;
    private int mPtotalHeight;
    private int mEmailHeight;
    private int mPstartWidth;
    private int mEmailWidth;
    private Bitmap mEmail_log_img;
    private Bitmap mTab_img;
    private int mColor;
    /**
     * Root row of the panel that is currently shown; it is replaced on every show, and
     * removeCurrentPanel detaches the previous one first.
     */
    private LinearLayout mCurrentNotifView;
    private int mBaseTextMargin;

    /**
     * These seven references are filled by setSimulationWeakRef from the weakId of each row, and
     * are read on every poll reply to update text.
     */
    private WeakReference<TextView> mSimulationWRheadLineCategory;
    private WeakReference<TextView> mSimulationWRContentCat;
    private WeakReference<TextView> mSimulationWRheadLineProdView;
    private WeakReference<TextView> mSimulationWRContentProdView;
    private WeakReference<TextView> mSimulationWRheadLineProdCart;
    private WeakReference<TextView> mSimulationWRContentProdCart;
    private WeakReference<TextView> mSimulationWRContentPendingNotif;
    /**
     * Headline texts; the pending one is matched with equals in getSimulationRowHedLine so that it
     * never gets an item count.
     */
    private String mSimHeadLineLastCategoriesText = "Last categories viewed";
    private String mSimHeadLineProductsViewedText = "Products viewed";
    private String mSimHeadLineProductsCartText = "Products in cart";
    private String mSimHeadLinePendingNotifText = "Pending Notification";

    /**
     * Both placeholders are substituted in getSimulationUrl.
     */
    private String SIMULATION_URL = "https://adm.weldevex.com/public/triggers/userdata?sectionId=%sectionIdVal&dyid=%dyidVal";
    private RequestQueue mSimulationQueue;

    /**
     * Runs initPreviewData before showSimulationPanel because the layout code depends on the sizes
     * and bitmaps it sets. Both run only when the activity is still present.
     */
    DYSimulationPanel(WeakReference<Activity> activity) {
        Activity currentActivity = activity.get();
        mContext = currentActivity != null ? currentActivity.getApplicationContext() : null;
        mWeakActivity = activity;
        if(activity.get() != null) {
            initPreviewData();
            showSimulationPanel();
        }
    }

    private void showSimulationPanel() {
        removeCurrentPanel();

        // Twice the base height, which is 40% of the screen height; for example, 1920 px gives 384
        // * 2 = 768 px.
        int totalHeight = mPtotalHeight*2;

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight);
        // The view tree is built on the calling thread, and only the attach is posted.
        createPanelView(params);
        DYLogger.d("Created new preview notif");

        // The timer starts inside the posted block, so polling never begins for a panel that could
        // not be attached.
        DYUiThreadExecutor.post(new DYRunnable("DYPreview") {
            @Override
            public void onRun() {
                // The weak activity is read again at run time; if it is gone, nothing is attached.
                Activity activity = mWeakActivity.get();
                if (activity != null) {
                    activity.addContentView(mCurrentNotifView, params);
                    startSimulationTimer();
                }
            }
        });

    }

    private void createPanelView(LinearLayout.LayoutParams params) {
        // Must come first, because both add methods below attach children to mCurrentNotifView.
        mCurrentNotifView = createWrapLayout(params);

        // Added before the content area, so the tab sits on the left of the horizontal row.
        addMenuButton();

        addSimulationContentLayout();

    }


    private void addMenuButton() {
        ImageButton imageButton = new ImageButton(mContext);
        imageButton.setBackgroundColor(mColor);
        // The later setBackgroundColor call replaces the mColor background set just above with
        // transparency.
        imageButton.setAlpha((float)0.9);
        imageButton.setImageBitmap(mTab_img);
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        imageButton.setScaleType(ImageView.ScaleType.FIT_END);
        imageButton.setPadding(0,0, -8,0);
        // Zero width with weight 0.15 gives the tab 15% of the row, sharing it with the 0.85
        // content weight; the height is 40% of the base height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,(int)(mPtotalHeight*0.4),(float) 0.15);
        params.gravity = Gravity.CENTER;
        mCurrentNotifView.addView(imageButton,params);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateTab(mCurrentNotifView);
            }
        });
    }

    /**
     * Toggles the panel. At any x other than 0 it slides open to x = 0; at 0 it slides back by 85%
     * of its own width. With a 1080 px wide panel that is 918 px, the same as the start position,
     * which leaves only the tab on screen. Each slide takes 1000 ms.
     */
    private void animateTab(final LinearLayout linearLayout) {
        if(linearLayout.getX()!=0){
            linearLayout.animate().x(0);
            linearLayout.animate().setDuration(1000);
            linearLayout.animate().start();
        }
        else{
            int move = (int)(linearLayout.getWidth()*0.85);
            linearLayout.animate().x(move);
            linearLayout.animate().setDuration(1000);
            linearLayout.animate().start();
        }
    }


    /**Add all the buttons in the content view - email button.*/
    private void addContentButtons(final Context context, final RelativeLayout rlContent) {
        // For example, a 1920 px screen gives a base margin of 153, and 153/8 = 19 px under the
        // button.
        int margin = mBaseTextMargin/8;

        ImageButton imageButton = new ImageButton(context);
        imageButton.setImageBitmap(mEmail_log_img);
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mEmailWidth, mEmailHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = margin ;
        imageButton.setLayoutParams(params);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log is read at click time, so the email carries everything recorded up to
                // that tap.
                final String content = DYLogger.getDevLog();

                if (content == null || content.isEmpty()) {
                    Toast.makeText(DYEngine.getContext(), "No developer logs recorded", Toast.LENGTH_SHORT).show();
                } else {
                    DYLogger.d("Email button pressed, contnet is not empty");

                    // SENDTO with a bare mailto URI limits the chooser to mail apps; the subject
                    // is a fixed prefix followed by the current time and date.
                    String action = "android.intent.action.SENDTO";
                    Intent intent = new Intent(action);
                    intent.setData(new Uri.Builder().scheme("mailto").build());
                    intent.putExtra(Intent.EXTRA_SUBJECT, DYStrUtils.buildStr("Dynamic Yield Log ", DYTime.getCurrentTimeAndDate()));
                    intent.putExtra(Intent.EXTRA_TEXT, content);
                    // If no app can handle the intent, the exception is caught and a toast is
                    // shown instead.
                    try {
                        Activity activity = mWeakActivity.get();
                        if(activity != null) {
                            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
                        }
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(DYEngine.getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        rlContent.addView(imageButton, params);
    }

    private void addSimulationText(final Context context, final RelativeLayout rlContent) {
        // The vertical column holds the title, then four headline/content pairs, in the order in
        // which the rows are added below.
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);

        final int lineMargin = convertDpToPixel(2); //Device DPI margin of 2

        addHeadLine1(context, linearLayout);

        // The list is null here, so the initial headline reads "Last categories viewed (0)" until
        // the first poll reply arrives.
        final String hedLineText1 = getSimulationRowHedLine(mSimHeadLineLastCategoriesText, null);
        // Headline rows use 12sp, semi-transparent white and a top margin of a sixth of the base
        // margin; content rows use 14sp, white and a 2dp top margin.
        addSimulationRow(context, linearLayout, hedLineText1, 12, mWhiteColorWithAlpha, mBaseTextMargin / 6, 1);
        addSimulationRow(context, linearLayout, "", 14, Color.WHITE, lineMargin, 2);
        final String hedLineText2 = getSimulationRowHedLine(mSimHeadLineProductsViewedText,null);
        addSimulationRow(context, linearLayout, hedLineText2, 12, mWhiteColorWithAlpha, mBaseTextMargin / 6, 3);
        addSimulationRow(context, linearLayout, "", 14, Color.WHITE, lineMargin, 4);
        final String hedLineText3 = getSimulationRowHedLine(mSimHeadLineProductsCartText,null);
        addSimulationRow(context, linearLayout, hedLineText3, 12, mWhiteColorWithAlpha, mBaseTextMargin / 6, 5);
        addSimulationRow(context, linearLayout, "", 14, Color.WHITE, lineMargin, 6);

        // weakId -1 keeps no reference, so this headline is never updated; only its content row
        // (id 8) is.
        addSimulationRow(context, linearLayout, mSimHeadLinePendingNotifText, 12, mWhiteColorWithAlpha, mBaseTextMargin / 6, -1);
        addSimulationRow(context, linearLayout, "", 14, Color.WHITE, lineMargin, 8);

        // The column is attached on the UI thread; the rows themselves are added through their own
        // posts.
        DYUiThreadExecutor.post(new DYRunnable("DYChangePreviewContent") {
            @Override
            public void onRun() {
                rlContent.addView(linearLayout, params);
            }
        });
    }

    /**
     * Builds "headline (count)" from the list size; for example, "Products viewed" with a list of
     * three gives "Products viewed (3)". A null list counts as 0, a null headline returns null,
     * and the pending headline is returned unchanged.
     */
    private String getSimulationRowHedLine(String MainHeadLine, ArrayList<String> SLDataArray) {
        if (MainHeadLine == null) {
            return null;
        }

        if (MainHeadLine.equals(mSimHeadLinePendingNotifText)) {
            return MainHeadLine;
        }

        int numberOfItems = 0;
        if (SLDataArray != null) {
            numberOfItems = SLDataArray.size();
        }

        final StringBuilder hedLineBuilder = new StringBuilder(MainHeadLine);
        hedLineBuilder.append(" (").append(numberOfItems).append(")");

        return hedLineBuilder.toString();
    }

    private void addHeadLine1(final Context context, final LinearLayout rlContent) {
        final TextView tv = new TextView(context);
        tv.setText("Simulation");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.WHITE);
        final LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // For example, a base margin of 153 gives 38 px on the left and 19 px on top.
        final int headerTopMargin = mBaseTextMargin/4;
        pageParams.topMargin = headerTopMargin/2;
        pageParams.leftMargin = headerTopMargin;
        tv.setLayoutParams(pageParams);

        DYUiThreadExecutor.post(new DYRunnable("DYChangePreviewContent") {
            @Override
            public void onRun() {
                rlContent.addView(tv, pageParams);
            }
        });

    }

    /**
     * Scales by the system densityDpi over 160; for example, 2 dp at 480 dpi gives round(2 * 3.0)
     * = 6 px.
     */
    private int convertDpToPixel(float dp) {
        Resources resources = Resources.getSystem();
        int densityDpi = resources.getDisplayMetrics().densityDpi;
        return Math.round(dp * (densityDpi / 160f));
    }

    /** "weakId" selects the weak reference field that keeps the row; other values keep none. */
    private void addSimulationRow(final Context context, final LinearLayout rlContent, final String innerText, final int textSize, final int textColorResource, final int typeIndex, final int weakId) {
        final TextView tv = new TextView(context);
        tv.setText(innerText);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setTextColor(textColorResource);
        // Single line with an end ellipsis, so long joined lists are cut off instead of wrapping.
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int margin = mBaseTextMargin/4;
        // The typeIndex argument is used directly as the top margin in pixels.
        params.topMargin = typeIndex;
        params.leftMargin = margin;
        tv.setLayoutParams(params);

        // The reference is recorded before the posted addView runs, so a poll reply can update the
        // view before it is attached.
        setSimulationWeakRef(tv,weakId);

        DYUiThreadExecutor.post(new DYRunnable("DYChangePreviewContent") {
            @Override
            public void onRun() {
                rlContent.addView(tv, params);
            }
        });
    }



    /**
     * Maps row ids to fields: 1-2 categories, 3-4 products viewed, 5-6 cart, 8 pending
     * notification; any other id stores nothing.
     */
    private void setSimulationWeakRef(TextView textView, int weakId) {
        switch (weakId) {
            case 1:
                mSimulationWRheadLineCategory = new WeakReference<>(textView);
                break;
            case 2:
                mSimulationWRContentCat = new WeakReference<>(textView);
                break;
            case 3:
                mSimulationWRheadLineProdView = new WeakReference<>(textView);
                break;
            case 4:
                mSimulationWRContentProdView = new WeakReference<>(textView);
                break;
            case 5:
                mSimulationWRheadLineProdCart = new WeakReference<>(textView);
                break;
            case 6:
                mSimulationWRContentProdCart = new WeakReference<>(textView);
                break;
            case 8:
                mSimulationWRContentPendingNotif = new WeakReference<>(textView);
                break;
        }
    }

    private void addSimulationContentLayout() {
        // Both the background and the alpha of 0.9 match the tab button, so the tab and the
        // content look like one strip.
        final RelativeLayout contentLayout = new RelativeLayout(mContext);
        contentLayout.setBackgroundColor(mColor);
        final RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setAlpha((float)0.9);

        // The height matches the root row, and weight 0.85 takes the rest of the width next to the
        // tab.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, mPtotalHeight*2, (float) 0.85);

        // The email button is added before the text column, so the column is drawn above it where
        // they overlap.
        addContentButtons(mContext, contentLayout);

        addSimulationText(mContext, contentLayout);

        contentLayout.setLayoutParams(contentParams);

        mCurrentNotifView.addView(contentLayout, params);
        // Recorded after the layout is assembled; the poll path reaches the rows only through this
        // reference and the per-row references.
        mContentView = new WeakReference<>(contentLayout);
    }

    private LinearLayout createWrapLayout(final LinearLayout.LayoutParams params) {
        final LinearLayout tLayout = new LinearLayout(mContext);
        // Starts at 85% of the screen width, so only the tab part of the full-width row shows; it
        // sits a quarter of the way down the screen.
        tLayout.setX(mPstartWidth);
        tLayout.setY((int) (mHeight * 0.25));
        tLayout.setLayoutParams(params);
        return tLayout;
    }

    private void initPreviewData() {
        // Reads the activity without a null check; the constructor only calls this after
        // confirming the activity is present.
        final Display display = mWeakActivity.get().getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        final int width = size.x;
        mHeight = size.y;
        // For example, on a 1080x1920 screen: start x 918, base height 384, email button 302x96,
        // base margin 153.
        mPstartWidth = (int) (width * 0.85);
        mPtotalHeight = (int) (mHeight * 0.2);
        mColor = Color.parseColor("#05193A");
        mWhiteColorWithAlpha = Color.parseColor("#90ffffff");
        mEmailHeight = (int) (mHeight * 0.05);
        mEmailWidth = (int) (width * 0.28);
        mBaseTextMargin = (int) (mHeight*0.08);
        // The email icon is loaded from a class-path file through DYUIUtils, and the tab image
        // from an app resource.
        mEmail_log_img = DYUIUtils.getInstance().getBitmapFromFile(PREVIEW_NOTIFICATION_EMAIL_LOG);
        mTab_img =  BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tab);
        DYLogger.d("Notification preview data initialized");
    }
    /**
     * The removal is posted to the UI thread. The view to remove is captured when the call is
     * made, so a panel created before the removal runs is not affected.
     */
    private void removeCurrentPanel() {
        if (mCurrentNotifView != null) {
            final LinearLayout oldView = mCurrentNotifView;
            // A null parent means the view was never attached or has already been removed, and
            // then nothing is posted.
            final ViewGroup vgroup = (ViewGroup) oldView.getParent();

            if (vgroup != null) {
                DYLogger.d("Removing current preview notif");
                DYUiThreadExecutor.post(new DYRunnable("removeDYNotif") {
                    @Override
                    public void onRun() {
                        vgroup.removeView(oldView);
                    }
                });
            }
        }
    }

    /**
     * Returns null unless both the user id and the section id are non-empty; otherwise it
     * substitutes them into the template.
     */
    private String getSimulationUrl() {
        final String userID = DYUserDataHandler.getInnerUserData().getUserID();
        final String sectionID = DYUserDataHandler.getInnerUserData().getSectionID();
        String simulationUrl = null;
        if(!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(sectionID)) {
            simulationUrl = SIMULATION_URL.replace("%sectionIdVal", sectionID).replace("%dyidVal", userID);
        }
        return simulationUrl;
    }

    private void startSimulationTimer() {
        // Cancels any earlier timer and queue first, so repeated shows do not leave earlier
        // pollers running.
        cancelSimulationTimer();
        final BasicNetwork network = new BasicNetwork(new HurlStack());
        // No cache and one network thread, so each tick performs a fresh request and requests run
        // one at a time.
        mSimulationQueue = new RequestQueue(new NoCache(), network, 1);
        // The URL is computed once per start; ids that change later are picked up only after the
        // next show.
        final String url = getSimulationUrl();
        mSimulationTimer = new DYTimer("simulationTimer", new TimerTask() {
            @Override
            public void run() {
                // Every tick queues a new GET; a successful reply goes to
                // extractDataForSimulation, and errors are ignored.
                final StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                extractDataForSimulation(response);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {

                    }
                });
                // Reads the field at tick time, so it uses whichever queue is current.
                mSimulationQueue.add(stringRequest);
            }
        });
        // The queue is started before the timer, so the first tick finds a running queue.
        mSimulationQueue.start();
        mSimulationTimer.startFixRateTimer(5);
    }

    /**
     * An empty JSON object leaves the panel unchanged. The lists are built as cart, categories,
     * products, triggers, which is the same order as the parameters of UpdateSimulationPanel.
     */
    private void extractDataForSimulation(String response) {
        try {
            final JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.length() == 0) {
                return;
            }
            final ArrayList<String> cartItemsArray = getSLCartDataChange(jsonObject);
            final ArrayList<String> catArrayContent = getSLCategoriesChange(jsonObject);
            final ArrayList<String> prodArrayContent = getSLProductsChange(jsonObject);
            final ArrayList<String> triggerArrayContent = getSLTriggersChange(jsonObject);

            UpdateSimulationPanel(cartItemsArray, catArrayContent, prodArrayContent, triggerArrayContent);
        }
        catch (JSONException e) {
        }
    }

    /**
     * Skips every update once the content area is gone. postInvalidate can be called from a non-UI
     * thread; the text itself is set through posted tasks.
     */
    private void UpdateSimulationPanel(ArrayList<String> cartItemsArray, ArrayList<String> catArrayContent, ArrayList<String> prodArrayContent, ArrayList<String> triggerArrayContent) {
        if(mContentView != null) {
            RelativeLayout rlContent = mContentView.get();

            if (rlContent != null) {
                prepareTextForSimulation(cartItemsArray, catArrayContent, prodArrayContent, triggerArrayContent);
                rlContent.postInvalidate();
            }
        }
    }

    /**
     * Updates four rows; the trigger row passes no headline reference, so only its content text
     * changes.
     */
    private void prepareTextForSimulation(ArrayList<String> cartItemsArray, ArrayList<String> catArrayContent, ArrayList<String> prodArrayContent, ArrayList<String> triggerArrayContent) {

        updateSimulationRow(catArrayContent, mSimHeadLineLastCategoriesText, "No categories viewed", mSimulationWRheadLineCategory, mSimulationWRContentCat);
        updateSimulationRow(prodArrayContent, mSimHeadLineProductsViewedText, "No products viewed", mSimulationWRheadLineProdView, mSimulationWRContentProdView);
        updateSimulationRow(cartItemsArray, mSimHeadLineProductsCartText,"No products in cart", mSimulationWRheadLineProdCart, mSimulationWRContentProdCart);
        updateSimulationRow(triggerArrayContent, mSimHeadLinePendingNotifText, "No triggers activated", null, mSimulationWRContentPendingNotif);

    }

    /**
     * The headline gets the count and the content gets the joined list or the default text; a null
     * or cleared reference skips that view.
     */
    private void updateSimulationRow(final ArrayList<String> arrayList, String headLineText, String defaultText, WeakReference<TextView> headLineWR, WeakReference<TextView> contentWR) {
        final String headLineSimulation = getSimulationRowHedLine(headLineText, arrayList);
        final String contentSimulation = getTextForSimulationRow(arrayList, defaultText);
        if(headLineWR != null) {
            addTextOnMainHandler(headLineSimulation, headLineWR.get());
        }
        if(contentWR != null) {
            addTextOnMainHandler(contentSimulation, contentWR.get());
        }
    }


    /**
     * Posts setText to the UI thread, because this runs from the network reply.
     */
    private void addTextOnMainHandler(final String finalStr, final TextView tv) {

        if (tv != null) {
            DYUiThreadExecutor.post(new DYRunnable("DYUpdatePreviewText") {
                @Override
                public void onRun() {
                    tv.setText(finalStr);
                }
            });
        }
    }

    /**
     * The list must not be null; all four parse methods return a non-null list. An empty list
     * gives emptyText, otherwise the entries are joined with ", ", and null entries are skipped:
     * ["a", null, "b"] gives "a, b".
     */
    private String getTextForSimulationRow(ArrayList<String> arrayList, String emptyText) {
        final int innerSimulationItemsCount = arrayList.size();
        final StringBuilder sb = new StringBuilder();
        String catForPreview;
        if (innerSimulationItemsCount == 0) {
            return emptyText;
        } else {
            for (int j = 0; j < innerSimulationItemsCount; j++) {
                String value = arrayList.get(j);
                if(value != null) {
                    if (j == 0) {
                        sb.append(value);
                    } else {
                        sb.append(", ").append(value);
                    }
                }
            }
            catForPreview = sb.toString();
        }
        return catForPreview;
    }

    /**
     * Collects triggers[].name. A failing element is logged and skipped, and optString gives an
     * empty string for a missing name.
     */
    private ArrayList<String> getSLTriggersChange(final JSONObject jsonObject) {
        final ArrayList<String> arrayContent = new ArrayList<>(0);

        final JSONArray jsonArray = jsonObject.optJSONArray("triggers");
        if(jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    arrayContent.add(jsonArray.getJSONObject(i).optString("name"));
                } catch (Throwable e) {
                    DYLogger.sendErrorLogMsg(e, "Simulation mode, Failed to extract data from triggers");
                }
            }
        }
        return arrayContent;
    }

    /**
     * Follows cart.value.items[].productId; a missing level gives an empty list, and a failing
     * item is logged and skipped.
     */
    private ArrayList<String> getSLCartDataChange(final JSONObject jsonObject) {
        final ArrayList<String> arrayContent = new ArrayList<>(0);
        final JSONObject cartJsonObject = jsonObject.optJSONObject("cart");
        if(cartJsonObject != null) {
            final JSONObject cartValueJsonObject = cartJsonObject.optJSONObject("value");
            if(cartValueJsonObject != null) {
                final JSONArray jsonArray = cartValueJsonObject.optJSONArray("items");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            arrayContent.add(jsonArray.getJSONObject(i).optString("productId"));
                        } catch (Throwable e) {
                            DYLogger.sendErrorLogMsg(e, "Simulation mode, Failed to extract data from cart");
                        }
                    }
                }
            }
        }

        return arrayContent;
    }

    /**
     * Flattens recentCategories.value.catContextes[].categories[] into one list. A single try
     * surrounds the whole loop, so the first failure stops collection but keeps the items gathered
     * so far.
     */
    private ArrayList<String> getSLCategoriesChange(final JSONObject jsonObject) {
        final JSONObject recentCatJsonObject = jsonObject.optJSONObject("recentCategories");
        final ArrayList<String> arrayContent = new ArrayList<>(0);
        if(recentCatJsonObject != null) {
            final JSONObject recentCatValueJsonObject = recentCatJsonObject.optJSONObject("value");
            if(recentCatValueJsonObject != null) {
                final JSONArray jsonArray = recentCatValueJsonObject.optJSONArray("catContextes");
                try {
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final JSONObject catContextValueJsonObject = jsonArray.optJSONObject(i);
                            if (catContextValueJsonObject != null) {
                                final JSONArray categoriesJsonArray = catContextValueJsonObject.optJSONArray("categories");
                                if (categoriesJsonArray != null) {
                                    for (int j = 0; j < categoriesJsonArray.length(); j++) {
                                        arrayContent.add(categoriesJsonArray.getString(j));
                                    }
                                }

                            }

                        }
                    }
                } catch (Throwable e) {
                    DYLogger.sendErrorLogMsg(e, "Simulation mode, Failed to extract data from Categories");
                }
            }
        }

        return arrayContent;
    }

    /**
     * Follows recentProducts.value.items[].productId, with the same per-item skipping as the cart.
     */
    private ArrayList<String> getSLProductsChange(final JSONObject jsonObject) {
        final ArrayList<String> arrayContent = new ArrayList<>(0);
        final JSONObject prodDataJsonObject = jsonObject.optJSONObject("recentProducts");
        if(prodDataJsonObject != null) {
            final JSONObject prodDataValueJsonObject = prodDataJsonObject.optJSONObject("value");
            if(prodDataValueJsonObject != null) {
                final JSONArray jsonArray = prodDataValueJsonObject.optJSONArray("items");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            arrayContent.add(jsonArray.getJSONObject(i).optString("productId"));
                        } catch (Throwable e) {
                            DYLogger.sendErrorLogMsg(e, "Simulation mode, Failed to extract data from Products");
                        }
                    }
                }
            }
        }
        return arrayContent;
    }

    /**
     * Nulls both fields, so it can be called when nothing is running and the next start creates a
     * fresh timer and queue.
     */
    private void cancelSimulationTimer() {
        if(mSimulationTimer != null) {
            mSimulationTimer.cancelTimer();
            mSimulationTimer = null;
        }
        if(mSimulationQueue != null) {
            mSimulationQueue.stop();
            mSimulationQueue = null;
        }
    }

    /**
     * Stops polling before removing the view, so no update is posted for a panel that is being
     * detached.
     */
    public void stop() {
        cancelSimulationTimer();
        removeCurrentPanel();
    }

    /**
     * Rebinds to a new activity and rebuilds; showSimulationPanel removes the old panel, and the
     * posted attach restarts the timer.
     */
    public void handleActivity(final WeakReference<Activity> activity) {
        mWeakActivity = activity;
        showSimulationPanel();
    }
}
