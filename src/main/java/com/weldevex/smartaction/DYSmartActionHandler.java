/*
 * Shows marketing overlays ("smart actions") on top of the current activity and reports their
 * impressions, clicks and loads as events. onEvent is the single entry point: page-view events
 * record the current screen and clear old overlays, lifecycle events keep a weak handle on the
 * resumed activity and measure the screen once, and smart-action events that match the current
 * screen are rendered as an HTML/image frame or as an inflated native layout. All view building
 * and attaching runs on the UI thread through DYUiThreadExecutor. Weak-reference fields track the
 * live overlay views so close buttons, timed removal and clearSmartActionViews can find and detach
 * them later.
 */
package com.weldevex.smartaction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYMobileBridgeMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSmartActionLoadedMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackSmartTypeMsg;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.mobilebridge.DYSmartActionDataHolder;
import com.weldevex.mobilebridge.DYWebViewClient;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;
import com.weldevex.ui.DYUiThreadExecutor;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class DYSmartActionHandler extends DYAbstractEventsDispatcher {
    /**
     * Frame holding the HTML or image overlay, set in loadHtmlOverlay before the frame is
     * attached; being null or cleared is what lets a new HTML action without a subType be shown.
     */
    private WeakReference<FrameLayout> mFrameWebView;
    /**
     * Dimming layer shown behind a centred overlay, shared by every close path, which all remove
     * it and set this field back to null.
     */
    private WeakReference<LinearLayout> mBackgroundLayout;
    /**
     * Root of the inflated native overlay, kept only so clearSmartActionViews can detach it.
     */
    private WeakReference<FrameLayout> mNativeFrame;
    /**
     * One client instance set on every overlay WebView, built with this handler as its argument.
     */
    private final DYWebViewClient mDYWebClient = new DYWebViewClient(this);
    /**
     * Last resumed activity; overlays are added to its content view, and it is cleared when all
     * activities are removed.
     */
    private WeakReference<Activity> mActivityReference;
    /**
     * Unique ID from the most recent page view; a smart action is shown only when its screenId
     * equals this value.
     */
    private String mPageName;
    /**
     * Screen size in pixels, stored in portrait order (x never larger than y); it stays null until
     * an activity has resumed and been measured, and the size helpers need it set.
     */
    private Point mPoint;
    /**
     * Side in pixels of the square close button, 10% of the portrait screen width, so 108 for a
     * 1080-wide screen.
     */
    private int mCloseButtonSize;

    /**
     * Markup for the close button: a small round translucent circle with a white × near the
     * top-right corner.
     */
    private static final String BUTTON_HTML = "<!DOCTYPE html>" +
            "<html xmlns=\"http://www.w3.org/1999/xhtml\"> " +
            "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head> " +
            "  <body><div style=\"position:absolute; top: 4%; right: 10%; border-radius: 50%; height: 20px; width: 20px;" +
            " background: rgba(0,0,0, 0.3); text-align: center; padding: 0; margin: 0;\"><span style=\"color:white; font-size: 20px;" +
            " position:relative; top: -2px; font-weight: 600;\">&times;</span></div></body> " +
            "</html>";

    /**
     * Routes each incoming event to its handler by type; any other event type is ignored.
     */
    @Override
    public void onEvent(DYEventMsgHolder msgHolder) {
        switch (msgHolder.getEventType()) {
            case DY_SMART_ACTION:
                DYMobileBridgeMsg mobileBridgeMsg = msgHolder.getDYMobileBridgeMsg();
                handleSmartAction(mobileBridgeMsg);
                break;
            case DY_PAGE_VIEW_CALLED:
                DYPageViewEventMsg pageViewEventMsg = msgHolder.getDYPageViewEventMsg();
                handlePageView(pageViewEventMsg);
                break;
            case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
                handleActivityChange(msgHolder.getDYActivityLifeCycleChangedMsg());
                break;
            case DY_STATE_CHANGED:
                handleStateChange(msgHolder.getDYStateChanged());
        }
    }

    /**
     * Each page view replaces the current page ID and removes any overlay left from the previous
     * page, so smart actions always belong to the screen now shown.
     */
    private void handlePageView(DYPageViewEventMsg pageViewEventMsg) {
        mPageName = pageViewEventMsg.getUniqueID();
        DYLogger.d("page view received page=", mPageName);
        clearSmartActionViews();
    }

    /**
     * Parses the bridge JSON and, if its screenId matches the current page, renders or just
     * reports the selected variation. Any parse or render failure is caught, logged and sent as an
     * error log, so a bad payload never escapes to the dispatcher.
     */
    private void handleSmartAction(DYMobileBridgeMsg mobileBridgeMsg) {
        try {
            //check if sa belongs to page
            JSONObject data = new JSONObject(mobileBridgeMsg.getJsonDataStr());
            String screenId = data.getString("screenId");
            // A null mPageName, meaning no page view since start or since all activities were
            // removed, also lands in the skip branch.
            if(mPageName != null && mPageName.equals(screenId)) {
                JSONObject selectedVar = data.getJSONObject("selectedVar");
                String renderType = selectedVar.getString("renderType");
                String smartTagId = data.getString("smartTagId");
                String objectName = data.getString("objectName");
                JSONObject msgData = new JSONObject();
                msgData.put("variationType", renderType);

                boolean loadOverlayResult = false;
                if (renderType.equalsIgnoreCase("html")) {
                    // An HTML variation counts as loaded in two cases: its variation is the
                    // literal string "null" with a varId other than -1, which reports without
                    // drawing anything, or it draws successfully. Because of short-circuiting,
                    // showSmartAction runs only when the variation has a subType or no HTML frame
                    // is currently live. So a second plain HTML action arriving while one is on
                    // screen is neither drawn nor reported.
                    if ((selectedVar.getString("variation").equalsIgnoreCase("null") && selectedVar.getInt("varId") != -1) ||
                            ((selectedVar.has("subType") || isFrameWebViewNull()) && showSmartAction(selectedVar, smartTagId))) {
                        loadOverlayResult = true;
                    }
                } else if (renderType.equalsIgnoreCase("json")) {
                    // JSON variations are never rendered here; they are only reported so the app
                    // can handle the data itself.
                    loadOverlayResult = true;
                }

                // Only a variation that was drawn or otherwise accepted sends the impression and
                // loaded events; a failed render sends nothing.
                if (loadOverlayResult) {
                    reportOverlayLoaded(msgData, selectedVar, smartTagId, objectName, renderType);
                }
            } else {
                DYLogger.v("Not showing smart action, pages doesn't match screenId=", screenId, ", currentPage=" , mPageName);
            }
        } catch (Throwable e) {
            DYLogger.e(e, "Failed to handle SmartAction");
            DYLogger.sendErrorLogMsg(e, "Failed to handle SmartAction");
        }
    }

    /**
     * Draws an overlay for the given variation data, choosing the native or HTML path. It returns
     * false without drawing when there is no live activity or the data cannot be extracted, and
     * true once drawing has been started, which may be before the views are attached.
     */
    private boolean showSmartAction(JSONObject msgData, String smartTagId) {
        //check activity exists
        if (mActivityReference == null) {
            DYLogger.d("ActivityWeakReference is null, cant show smart smart action");
            return false;
        }

        Activity act = mActivityReference.get();
        if (act == null) {
            DYLogger.d("Activity is null, cant show smart action");
            return false;
        }

        DYSmartActionDataHolder smartHolder = new DYSmartActionDataHolder(msgData);
        // extractData must succeed before any getter of the holder is used, because the size,
        // position, closing and content fields read below all come from it.
        if(smartHolder.extractData()) {
            if (smartHolder.isNativeOverlay()) {
                loadNativeOverlay(act, smartHolder, smartTagId);
            } else {
                loadHtmlOverlay(act , smartHolder , smartTagId);
            }
            return true;
        }

        return false;
    }

    /**
     * Builds the frame for an HTML or image overlay, sizing it as percentages of the screen from
     * the holder. For example, width 80 and height 50 in portrait on a 1080x1920 screen give an
     * 864x960 frame, centred when position is 0. Attaching is posted to the UI thread.
     */
    private void loadHtmlOverlay(Activity act , DYSmartActionDataHolder smartHolder , String smartTagId) {
        Context ctx = act.getApplicationContext();
        boolean isLandScape = isLandscape(act);
        int height = smartHolder.getHeight();
        int heightSize = getHeightSizeFromPercent(height, isLandScape);
        int widthSize = getWidthSizeFromPercent(smartHolder.getWidth(), isLandScape);
        int gravity = getGravityForSmartAction(smartHolder.getPosition(), height);

        FrameLayout rl = new FrameLayout(ctx);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(widthSize, heightSize, gravity);
        // The field is set before posting so isFrameWebViewNull already reports a live frame while
        // the attach is still pending.
        mFrameWebView = new WeakReference<>(rl);

        LinearLayout.LayoutParams bkLights = setBackgroundAndGetParams(smartHolder, act, rl);
        // Non-null params mean setBackgroundAndGetParams has just built a new dimming layer and
        // stored it in mBackgroundLayout; otherwise no background is passed on.
        LinearLayout bkLight = bkLights != null ? mBackgroundLayout.get() : null;

        postSmartActionOnUiThread(smartHolder, act, mFrameWebView.get(), frameParams, smartTagId, bkLight , bkLights);
    }

    /**
     * Inflates a native overlay layout looked up by name and fills it according to its subtype,
     * all inside one UI-thread task. The layout ID and inflater are resolved on the calling
     * thread; the holder, data and activity are captured by the task.
     */
    private void loadNativeOverlay(Activity act, DYSmartActionDataHolder smartHolder, String smartTagId) {
        Context ctx = act.getApplicationContext();
        JSONObject data = smartHolder.getOverlayParams();
        final int layoutId = DYNotificationHandler.getResourceID(smartHolder.getNativeLayoutName(), "layout", ctx);
        final LayoutInflater inflater = LayoutInflater.from(act);

        DYUiThreadExecutor.post(new DYRunnable("nativeOverlay") {
            @Override
            public void onRun() {
                String subType = smartHolder.getNativeSubType();
                LinearLayout backgroundLayout = null;
                // The inflated root must be a FrameLayout, since the cast and all later code
                // depend on it.
                FrameLayout rl = (FrameLayout) inflater.inflate(layoutId, null);
                mNativeFrame = new WeakReference<>(rl);
                switch (subType) {
                    case "DYMessageBarOverlay":
                        loadMessageBarOverlay(rl, ctx, data, act, smartHolder, smartTagId);
                        break;
                    case "DYMessageOverlay":
                        backgroundLayout = setBackgroundLayout(smartHolder, act, rl);
                        loadMessageOverlay(rl, data, ctx, act, smartHolder, smartTagId);
                        // The dimming layer is added before the card so it sits underneath. If
                        // loading the card failed before it was attached, the card has no parent,
                        // and the layer is removed here so no full-screen dim is left on its own.
                        if (backgroundLayout != null && rl.getParent() == null) {
                            ViewGroup bkParent = (ViewGroup) backgroundLayout.getParent();
                            if (bkParent != null) {
                                bkParent.removeView(backgroundLayout);
                            }
                            mBackgroundLayout = null;
                        }
                        break;
                }

                // Timed removal is scheduled even for an unknown subtype; removing a view that has
                // no parent does nothing.
                scheduleDuration(smartHolder.getDuration(), rl, backgroundLayout);
            }
        });
    }

    /**
     * Builds the dimming layer through setBackgroundAndGetParams and attaches it at once. It
     * returns the layer found in mBackgroundLayout, which can be a layer from an earlier overlay
     * if no new one was built.
     */
    private LinearLayout setBackgroundLayout(DYSmartActionDataHolder smartHolder, Activity act, FrameLayout rl) {
        LinearLayout.LayoutParams bkLights = setBackgroundAndGetParams(smartHolder, act, rl);
        LinearLayout bkLight = mBackgroundLayout != null ? mBackgroundLayout.get() : null;
        if (bkLight != null) {
            if (bkLights != null) {
                act.addContentView(bkLight, bkLights);
            }
        }
        return bkLight;
    }

    /**
     * Fills the message card template from the JSON and attaches it with the computed params. A
     * missing key or bad colour throws, and that exception is caught and logged, leaving the card
     * unattached.
     */
    private void loadMessageOverlay(FrameLayout rl, JSONObject data, Context ctx, Activity act, DYSmartActionDataHolder smartHolder, String smartTagId) {
        try {
            FrameLayout.LayoutParams frameParams = setTemplateLayoutParams(data, rl, act);
            rl.setClickable(true);
            setCloseButton(ctx, rl, smartHolder);
            setTemplateTitle(data, rl, ctx, "title", "dy_overlay_title");
            setTemplateTitle(data, rl, ctx, "subtitle", "dy_overlay_subtitle");
            setTemplateImage(data, rl, ctx, smartHolder);
            setTemplateButton(data, rl, ctx, "button1", "dy_overlay_button1", smartHolder, smartTagId);
            setTemplateButton(data, rl, ctx, "button2", "dy_overlay_button2", smartHolder, smartTagId);
            // Attaching is the last step, so the card's parent stays null whenever any earlier
            // step failed; loadNativeOverlay checks that parent to decide whether to drop the
            // background.
            act.addContentView(rl, frameParams);
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, "Error loading native MessageOverlay");
        }
    }

    /**
     * Fills the one-line message bar from the title and settings JSON and attaches it full width
     * at the bottom of the screen. Any failure is logged and the bar is not added.
     */
    private void loadMessageBarOverlay(FrameLayout rl, final Context ctx, JSONObject data, Activity act, final DYSmartActionDataHolder smartHolder, final String smartTagId) {
        TextView tv = (TextView) rl.findViewById(DYNotificationHandler.getResourceID("dy_tv_overlay_bar", "id", ctx));
        try {
            JSONObject settings = data.getJSONObject("settings");
            JSONObject title = data.getJSONObject("title");
            int size = title.getInt("size");
            String content = title.getString("content");
            String color = title.getString("color");
            final String link = title.getString("link");
            tv.setText(content);
            tv.setTextSize(size);
            tv.setTextColor(Color.parseColor(color));

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a non-empty link, a tap opens it with ACTION_VIEW; if no app can handle
                    // the link, it is only logged. The text's parent, the bar row, is then removed
                    // from its own parent.
                    if (link != null && link.length() > 0) {
                        Uri intentUri = Uri.parse(link);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(intentUri);
                        try {
                            v.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            DYLogger.d("no activity found for link: ", link);
                        }
                        ViewGroup vp = (ViewGroup) v.getParent();
                        if (vp != null) {
                            ((ViewGroup) vp.getParent()).removeView(vp);
                        }
                    }

                    // The click is logged and tracked whether or not a link was present; nothing
                    // is sent when logVariation returns null.
                    JSONObject msgVar = DYJSHandler.getInstance().logVariation(smartHolder.getSelectedVar(), "c");
                    if (msgVar != null) {
                        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_ACTION, new DYTrackSmartTypeMsg(smartTagId, msgVar, "c", DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_ACTION)));
                    }
                }
            });

            setCloseButton(ctx, rl, smartHolder);
            rl.setBackgroundColor(Color.parseColor(settings.getString("background")));
            // The bar is 10% of the current screen height: 192 px on a 1080x1920 screen in
            // portrait, or 108 px in landscape.
            int barLayoutHeight = getHeightSizeFromPercent(10, isLandscape(act));
            FrameLayout.LayoutParams barLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barLayoutHeight);
            barLayoutParams.gravity = Gravity.BOTTOM;
            act.addContentView(rl, barLayoutParams);
        } catch (Throwable e) {
            DYLogger.e(e, "loadMessageBarOverlay crashed");
        }
    }

    /**
     * Closing codes 0 and 2 show the close icon, loaded from a bundled file; any other code hides
     * it. A tap on the icon removes its parent from that parent's parent, then drops the shared
     * dimming layer.
     */
    private void setCloseButton(Context ctx, FrameLayout rl, final DYSmartActionDataHolder smartHolder) {
        final int closing = smartHolder.getClosing();
        ImageView iv = (ImageView) rl.findViewById(DYNotificationHandler.getResourceID("dy_overlay_close", "id", ctx));
        if (closing == 0 || closing == 2) {
            iv.setImageBitmap(DYUIUtils.getInstance().getBitmapFromFile("com/weldevex/ui/close_overlay.png"));
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup vp = (ViewGroup) v.getParent();
                    if (vp != null) {
                        ((ViewGroup) vp.getParent()).removeView(vp);
                    }

                    // The field is cleared even when the weak reference has already been
                    // collected, so later close paths do not look again.
                    if (mBackgroundLayout != null) {
                        LinearLayout backgroundLayout = mBackgroundLayout.get();
                        if (backgroundLayout != null && backgroundLayout.getParent() != null) {
                            ((ViewGroup) backgroundLayout.getParent()).removeView(backgroundLayout);
                        }
                        mBackgroundLayout = null;
                    }
                }
            });
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the message card from which parts are hidden and whether it is full screen, applies
     * the background colour, and returns the params used for attaching. A full-screen card fills
     * its parent; any other card is 80% of the screen width, centred, with a height chosen below.
     */
    private FrameLayout.LayoutParams setTemplateLayoutParams(JSONObject data, FrameLayout rl, Activity act) throws JSONException {
        boolean isFullScreen = data.getJSONObject("settings").getBoolean("fullScreen");
        boolean isImageHidden = data.getJSONObject("image").getBoolean("hidden");
        boolean isButton1Hidden = data.getJSONObject("button1").getBoolean("hidden");
        boolean isButton2Hidden = data.getJSONObject("button2").getBoolean("hidden");
        FrameLayout.LayoutParams frameParams;
        String background = data.getJSONObject("settings").getString("background");
        int heightPrecent;
        // A full-screen card with no image pins its content wrapper to the top centre instead of
        // leaving it where the layout places it.
        if(isImageHidden && isFullScreen) {
            LinearLayout linearLayout = (LinearLayout)rl.findViewById(DYNotificationHandler.getResourceID("dy_overlay_linearwraper", "id", act.getBaseContext()));
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            linearLayout.setLayoutParams(param);
            heightPrecent = 65;
        } else if (!isFullScreen) {
            // Heights for a card that is not full screen, as a percentage of screen height: no
            // image and no buttons 18; no image and exactly one button 27 (the both-hidden case is
            // taken first); no image and both buttons 35; any card with an image 65.
            if (isImageHidden && isButton1Hidden && isButton2Hidden) {
                heightPrecent = 18;
            } else if (isImageHidden && (isButton1Hidden || isButton2Hidden)) {
                heightPrecent = 27;
            } else if (isImageHidden){
                heightPrecent = 35;
            } else {
                heightPrecent = 65;
            }
        } else {
            heightPrecent = 65;
        }

        // Example: a non-full-screen card with no image and one button, in portrait on 1080x1920,
        // is 864 wide and 518 high (1920 × 0.27 = 518.4, truncated).
        if (!isFullScreen) {
            boolean isLandscape = isLandscape(act);
            int heightDiv = getHeightSizeFromPercent(heightPrecent, isLandscape);
            int widthSize = getWidthSizeFromPercent(80, isLandscape);
            // Position 0 with height 0 always gives centre gravity.
            int gravity = getGravityForSmartAction(0, 0);
            frameParams = new FrameLayout.LayoutParams(widthSize, heightDiv);
            frameParams.width = widthSize;
            frameParams.height = heightDiv;
            frameParams.gravity = gravity;

            ImageView im = (ImageView)rl.findViewById(DYNotificationHandler.getResourceID("dy_overlay_image", "id", act.getBaseContext()));
            // The image gets weight 0.35 in the card's vertical layout instead of its XML size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.35f);
            im.setLayoutParams(params);
        } else {
            frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        rl.setLayoutParams(frameParams);
        if(background != null) {
            rl.setBackgroundColor(Color.parseColor(background));
        }
        return frameParams;
    }

    /**
     * Hides the button when the JSON says so. Otherwise it sets text, text colour and a rounded
     * background, and on click opens the link if one is given and tracks the click. Keys must all
     * exist, or a JSONException reaches loadMessageOverlay.
     */
    private void setTemplateButton(JSONObject data, FrameLayout rl, final Context ctx, String keyName, final String layoutName, final DYSmartActionDataHolder smartHolder, final String smartActionId) throws JSONException {
        JSONObject button = data.getJSONObject(keyName);
        Button btn = (Button) rl.findViewById(DYNotificationHandler.getResourceID(layoutName, "id", ctx));
        boolean isHidden = button.getBoolean("hidden");
        if (isHidden) {
            btn.setVisibility(View.GONE);
        } else {
            String content = button.getString("content");
            String color = button.getString("color");
            String background = button.getString("background");
            final String link = button.getString("link");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (link != null && link.length() > 0) {
                        Uri intentUri = Uri.parse(link);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(intentUri);
                        try {
                            v.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            DYLogger.d("no activity found for link: ", link);
                        }
                        // After a link is opened, the view two levels above the button, the
                        // button's grandparent, is removed from its parent. This closes the card
                        // only if the button sits inside a nested layout within it.
                        ViewGroup vp = (ViewGroup) v.getParent();
                        if (vp != null) {
                            vp = (ViewGroup) vp.getParent();
                            ((ViewGroup) vp.getParent()).removeView(vp);
                        }
                    }

                    // The click is tracked on every tap, even when no link is set.
                    JSONObject msgVar = DYJSHandler.getInstance().logVariation(smartHolder.getSelectedVar(), "c");
                    if (msgVar != null) {
                        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_ACTION, new DYTrackSmartTypeMsg(smartActionId, msgVar, "c", DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_ACTION)));
                    }
                }
            });
            btn.setText(content);
            btn.setTextColor(Color.parseColor(color));
            // Color.parseColor throws IllegalArgumentException for an unknown colour string, and
            // that also aborts the card in loadMessageOverlay.
            Drawable shape = getRoundRect(Color.parseColor(background));
            btn.setBackground(shape);
        }
    }

    /**
     * Returns a filled rectangle with 8 px rounded corners in the given colour, used as a button
     * background.
     */
    private Drawable getRoundRect(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(8);
        return shape;
    }

    /**
     * Shows the holder's image with a scale type taken from placement: cover crops to fill,
     * contain fits inside, and auto centres without scaling. Any other placement keeps the scale
     * type from the layout.
     */
    private void setTemplateImage(JSONObject data, FrameLayout rl, Context ctx, DYSmartActionDataHolder smartHolder) throws JSONException {
        JSONObject image = data.getJSONObject("image");
        ImageView iv = (ImageView) rl.findViewById(DYNotificationHandler.getResourceID("dy_overlay_image", "id", ctx));
        boolean isHidden = image.getBoolean("hidden");
        if (isHidden) {
            iv.setVisibility(View.GONE);
        } else {
            String placement = image.getString("placement");
            if (placement.equalsIgnoreCase("cover")) {
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (placement.equalsIgnoreCase("contain")) {
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (placement.equalsIgnoreCase("auto")) {
                iv.setScaleType(ImageView.ScaleType.CENTER);
            }

            iv.setImageBitmap(smartHolder.getImage());
        }
    }

    /**
     * Sets one text view of the card from the named JSON section, or hides it when that section is
     * marked hidden.
     */
    private void setTemplateTitle(JSONObject data, FrameLayout rl, Context ctx, String title, String tvName) throws JSONException {
        JSONObject titleSettings = data.getJSONObject(title);
        boolean isHidden = titleSettings.getBoolean("hidden");
        TextView tv = (TextView) rl.findViewById(DYNotificationHandler.getResourceID(tvName, "id", ctx));
        if (isHidden) {
            tv.setVisibility(View.GONE);
        } else {
            String content = titleSettings.getString("content");
            String color = titleSettings.getString("color");
            tv.setText(content);
            tv.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Builds a full-screen dimming layer only for centred overlays (position 0) whose background
     * code is not 2. Codes 0 and 1 pick black or white, with alpha from the holder's opacity. It
     * returns params for attaching the layer, or null when no layer is built, and callers treat
     * null as "no background".
     */
    @SuppressLint("ClickableViewAccessibility")
    private LinearLayout.LayoutParams setBackgroundAndGetParams(DYSmartActionDataHolder smartHolder, final Activity act, final FrameLayout frameLayout) {
        LinearLayout.LayoutParams backgroundParams = null;
        // Because code 2 is excluded here, getBackgroundColor reaches transparent only for codes
        // other than 0, 1 and 2.
        if (smartHolder.getPosition() == 0 && smartHolder.getBackground() != 2) {
            int bkColor = getBackgroundColor(smartHolder.getBackground());
            LinearLayout bkLight = new LinearLayout(act);
            backgroundParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            bkLight.setBackgroundColor(bkColor);
            bkLight.setAlpha(smartHolder.getOpacity());
            final int closing = smartHolder.getClosing();
            // Making the layer clickable stops touches from reaching the activity underneath while
            // the overlay is shown.
            bkLight.setClickable(true);
            if (closing == 1 || closing == 2) {
                bkLight.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Closing codes 1 and 2 make any touch on the dim area dismiss. It hides
                        // both the overlay frame and the layer, and they stay attached to the view
                        // tree. Returning false leaves the event for normal handling.
                        if (frameLayout != null) {
                            frameLayout.setVisibility(View.GONE);
                        }
                        v.setVisibility(View.GONE);

                        mBackgroundLayout = null;
                        return false;
                    }
                });
            }
            // Stored only when a new layer is built; when none is built, any earlier value is left
            // unchanged.
            mBackgroundLayout = new WeakReference<>(bkLight);
        }
        return backgroundParams;
    }

    /**
     * Attaches a prepared HTML or image overlay on the UI thread, along with its optional
     * background and close button, then starts its display timer.
     */
    private void postSmartActionOnUiThread(final DYSmartActionDataHolder smartHolder, final Activity act, final FrameLayout frameLayout,
                                           final FrameLayout.LayoutParams frameParams, final String smartTagId, final LinearLayout backgroundLayout, final LinearLayout.LayoutParams backgroundsParams) {
        DYUiThreadExecutor.post(new DYRunnable("smartAction") {
            @Override
            public void onRun() {
                // The background is added first because each addContentView call places its view
                // above earlier ones, so the overlay frame must come after to stay on top.
                if(backgroundLayout != null) {
                    if(backgroundsParams != null) {
                        act.addContentView(backgroundLayout, backgroundsParams);
                    }
                }

                // A bitmap in the holder takes priority; HTML is loaded only when there is no
                // image.
                if(smartHolder.getImage() != null) {
                    addImageViewToSmartAction(act, frameLayout, frameParams, smartTagId, smartHolder);
                } else {
                    addWebViewToSmartAction(smartHolder.getHtml(), act, frameLayout, frameParams, smartTagId, smartHolder.getSelectedVar());
                }
                // The close button is added to the frame before the frame itself is attached, so
                // both appear in the same pass.
                addCloseButtonToSmartAction(act, frameLayout, smartHolder.getClosing());
                act.addContentView(frameLayout, frameParams);
                scheduleDuration(smartHolder.getDuration(), frameLayout, backgroundLayout);
            }
        });
    }

    /**
     * For closing codes 0 and 2, adds a transparent WebView showing BUTTON_HTML in the top-right
     * corner of the frame. Pressing it removes the whole frame, which is the button's parent,
     * together with the dimming layer.
     */
    @SuppressLint({"RtlHardcoded", "ClickableViewAccessibility"})
    private void addCloseButtonToSmartAction(Activity act, FrameLayout rl, int closing) {
        if(closing == 0 || closing == 2) {

            WebView closeWebViewButton = new WebView(act);
            closeWebViewButton.setBackgroundColor(0);
            closeWebViewButton.loadDataWithBaseURL(null, BUTTON_HTML, "text/html", "utf-8", null);

            closeWebViewButton.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the press-down acts, and returning false still passes the event on to
                    // the WebView.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ViewGroup vp = (ViewGroup) v.getParent().getParent();
                        if(vp != null) {
                            vp.removeView((ViewGroup)v.getParent());
                        }

                        if (mBackgroundLayout != null) {
                            LinearLayout backgroundLayout = mBackgroundLayout.get();
                            if(backgroundLayout != null && backgroundLayout.getParent() != null) {
                                ((ViewGroup) backgroundLayout.getParent()).removeView(backgroundLayout);
                            }
                            mBackgroundLayout = null;
                        }
                    }
                    return false;
                }
            });

            // The button is a square of mCloseButtonSize pixels, so it stays zero-sized until an
            // activity has resumed and the screen has been measured.
            rl.addView(closeWebViewButton, new FrameLayout.LayoutParams(mCloseButtonSize, mCloseButtonSize, Gravity.RIGHT));
        }
    }

    /**
     * Shows the variation as a bitmap that fills the frame with the frame's own params. A tap
     * opens the image link when one is set and tracks the click.
     */
    private void addImageViewToSmartAction(Activity act, FrameLayout rl, FrameLayout.LayoutParams params, final String smartTagId, final DYSmartActionDataHolder smartHolder) {
        ImageView iv = new ImageView(act);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = smartHolder.getImageLink();
                if(!DYStrUtils.isEmpty(link)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    try {
                        v.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        DYLogger.d("no activity found for link: ", link);
                    }
                }

                // The click tracking runs on the handler's executor rather than on the UI thread
                // that delivered the tap.
                getExecutor().execute(new DYRunnable("smartActionClick"){
                    @Override
                    public void onRun() {
                        JSONObject msgVar = DYJSHandler.getInstance().logVariation(smartHolder.getSelectedVar(), "c");
                        if (msgVar != null) {
                            mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_ACTION, new DYTrackSmartTypeMsg(smartTagId, msgVar, "c", DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_ACTION)));
                        }
                    }
                });
            }
        });
        iv.setImageBitmap(smartHolder.getImage());
        rl.addView(iv, params);
    }

    /**
     * Loads the variation HTML into a WebView that cannot scroll and reports a click on every
     * touch-down. JavaScript is enabled, and navigation is left to the shared mDYWebClient.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi", "InlinedApi", "ClickableViewAccessibility"})
    private void addWebViewToSmartAction(String html, Activity act, FrameLayout rl, FrameLayout.LayoutParams frameParams, final String smartTagId, final JSONObject smartActionData) {

        WebView webView = new WebView(act, null);
        webView.setBackgroundColor(0);
        webView.setWebViewClient(mDYWebClient);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Move events are consumed, so the page can never scroll or be dragged.
                if(event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Every press-down counts as a click, whether or not it reaches a link in the
                    // page, and it is reported off the UI thread.
                    getExecutor().execute(new DYRunnable("smartActionClick"){
                        @Override
                        public void onRun() {
                            //report click to server
                            JSONObject data = DYJSHandler.getInstance().logVariation(smartActionData, "c");
                            if (data != null) {
                                mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_ACTION, new DYTrackSmartTypeMsg(smartTagId, data, "c", DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_ACTION)));
                            }
                        }
                    });
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                   // performClick is called on release so accessibility services see the tap as a
                   // click.
                   v.performClick();
                }
                // Returning false for down and up lets the WebView still deliver taps to the page
                // content.
                return false;
            }
        });
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Compatibility mode lets the page load some insecure sub-resources even though it is
        // given an https base URL.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL("https://a", html, "text/html", "utf-8", null);

        rl.addView(webView, frameParams);
    }



    /**
     * A positive duration removes the frame and its background after that delay; zero or a
     * negative value leaves the overlay until it is closed or cleared.
     */
    private void scheduleDuration(int duration, final View frameView, View backgroundView) {
        if(duration > 0) {
            DYUiThreadExecutor.postDelayed(new DYScheduleDurationRunnable("smartActionRemove", frameView, backgroundView), duration);
        }
    }

    /**
     * Removes every tracked overlay view: the background, the HTML frame and the native frame.
     * Each removal is posted to the view's own queue, so it runs on the UI thread whatever thread
     * calls this.
     */
    public void clearSmartActionViews() {
        if(mBackgroundLayout != null) {
            final LinearLayout bk = mBackgroundLayout.get();
            if(bk != null) {
                // The view is captured in a final local so the posted task still has it after the
                // field is set to null below.
                bk.post(new DYRunnable("removeSaBackground"){

                    @Override
                    public void onRun() {
                        ViewGroup vp = (ViewGroup) bk.getParent();
                        if(vp != null) {
                            vp.removeView(bk);
                        }
                    }
                });

            }
        }
        // Each field is nulled right away rather than in the posted task, so an overlay created
        // after this call is never removed by it.
        mBackgroundLayout = null;

        if(mFrameWebView != null) {
            final FrameLayout fl = mFrameWebView.get();
            if(fl != null) {
                fl.post(new DYRunnable("removeSaWebView") {
                    @Override
                    public void onRun() {
                        ViewGroup vp = (ViewGroup) fl.getParent();
                        if(vp != null) {
                            vp.removeView(fl);
                        }
                    }
                });
            }
        }
        mFrameWebView = null;

        if(mNativeFrame != null) {
            final FrameLayout nf = mNativeFrame.get();
            if(nf != null) {
                nf.post(new DYRunnable("removeSaNativeOverlay") {
                    @Override
                    public void onRun() {
                        ViewGroup vp = (ViewGroup) nf.getParent();
                        if(vp != null) {
                            vp.removeView(nf);
                        }
                    }
                });
            }
        }
        mNativeFrame = null;
    }

    /**
     * Records the resumed activity on every resume. The screen is measured and the close button
     * sized only once, on the first resume that succeeds.
     */
    private void handleActiveActivity(Activity act) {
        mActivityReference = new WeakReference<>(act);
        // mPoint doubles as a "measured" flag; it stays set for the handler's lifetime, including
        // after all activities are removed.
        if(mPoint == null) {
            try {
                mPoint = new Point();
                setScreenSize(act);
                setCloseButtonSize();
            } catch (Throwable t) {
                // On failure the point is reset so measuring is tried again on the next resume.
                mPoint = null;
            }
        }
    }

    /**
     * In landscape the axes are swapped, because mPoint holds the size in portrait orientation. For
     * example, 10% in landscape with a 1080x1920 point gives 108 px.
     */
    private int getHeightSizeFromPercent(double percent, boolean isLandscape) {
        // In portrait the y axis is used, so 50% of a 1080x1920 point gives 960 px; the cast
        // truncates toward zero.
        int point = isLandscape ? mPoint.x : mPoint.y;
        double h = point * (percent / 100);
        return (int)h;
    }

    private int getWidthSizeFromPercent(double percent, boolean isLandscape) {
        // Width uses the opposite axis: 80% of 1080x1920 is 864 px in portrait and 1536 px in
        // landscape.
        int point = isLandscape ? mPoint.y : mPoint.x;
        double w = point * (percent / 100);
        return (int)w;
    }

    /**
     * Reads the current display size into mPoint, which must already be allocated, and normalises
     * it to portrait order.
     */
    private void setScreenSize(Activity act) {
        WindowManager windowManager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(mPoint);
        // A size read in landscape, such as 1920x1080, is stored as 1080x1920, so the size helpers
        // can choose the axis from the current orientation.
        if (mPoint.x > mPoint.y) {
            mPoint.set(mPoint.y, mPoint.x);
        }
    }

    /**
     * Uses the portrait width, so the size does not change on rotation.
     */
    private void setCloseButtonSize() {
        double x = mPoint.x;
        double s = x * 0.1;
        mCloseButtonSize = (int) s;
    }

    /**
     * Skips messages whose activity reference is missing or already collected. On resume it stores
     * the activity. When every activity is gone it forgets both the page and the activity, so
     * smart actions are skipped until a new page view and resume arrive.
     */
    private void handleActivityChange(final DYActivityLifeCycleChangedMsg msg) {
        if(msg.getActivity() == null || msg.getActivity().get() == null) {
            return;
        }

        switch (msg.getState()) {
            case ACTIVITY_RESUMED:
                handleActiveActivity((Activity)msg.getActivity().get());
                break;
            // Views already attached are not removed here.
            case ALL_ACTIVITIES_REMOVED:
                mPageName = null;
                mActivityReference = null;
                break;
        }
    }

    /**
     * True when no HTML overlay frame has been created, or when it has been created and then
     * collected.
     */
    private boolean isFrameWebViewNull() {
        return mFrameWebView == null || mFrameWebView.get() == null;
    }

    /**
     * Adds the variation to the loaded message, then sends the impression and the loaded event.
     * HTML variations pass their raw string; JSON variations are parsed into an object unless the
     * string is "null", and then variationData is left out.
     */
    private void reportOverlayLoaded(JSONObject msgData, JSONObject selectedVar, String smartTagId, String objectName, String renderType) {
        try {
            if (renderType.equalsIgnoreCase("html")) {
                msgData.put("variationData", selectedVar.getString("variation"));
            } else {
                String json = selectedVar.getString("variation");
                // A JSONException while adding the data is only logged; the impression and loaded
                // event are still sent.
                if (json != null && !json.equalsIgnoreCase("null")) {
                    msgData.put("variationData", new JSONObject(json));

                }
            }
        } catch (JSONException e) {
            DYLogger.e(e);
        }
        // The impression is sent before the loaded event.
        sendImpression(selectedVar, smartTagId);
        reportAction(msgData, objectName);
    }

    /**
     * Logs an "imp" variation and forwards it as a track event; nothing is sent when logVariation
     * returns null.
     */
    private void sendImpression(JSONObject selectedVar, String smartTagId) {
        JSONObject msgVar = DYJSHandler.getInstance().logVariation(selectedVar, "imp");
        if (msgVar != null) {
            mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_ACTION, new DYTrackSmartTypeMsg(smartTagId, msgVar, "imp", DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_ACTION)));
        }
    }

    /**
     * Tells listeners a smart action is ready, keyed by its object name, with the variation type
     * and data.
     */
    private void reportAction(JSONObject msgData, String objName) {
        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_SMART_ACTION_LOADED, new DYSmartActionLoadedMsg(objName, msgData)));
    }

    /**
     * Orientation comes from the activity's current configuration, which is separate from mPoint's
     * fixed portrait order.
     */
    private boolean isLandscape(Activity act) {
        return act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Only the dev-mode update and disconnect states are handled; all other state changes are
     * ignored.
     */
    private void handleStateChange(DYStateChangedMsg stateMsg) {
        switch (stateMsg.getStateEnum()) {
            case DEV_MODE_UPDATED:
                handleDevModeUpdated(stateMsg);
                break;
            case DEV_MODE_DISCONNECTED:
                handleDevModeDisconnected();
                break;
        }
    }

    /**
     * Leaving dev mode removes any preview overlay that is still on screen.
     */
    private void handleDevModeDisconnected() {
        clearSmartActionViews();
    }

    /**
     * Reads varToPreview from the change data and previews it if its object type is smartAction.
     * Missing keys throw, and the exception is caught and logged.
     */
    private void handleDevModeUpdated(DYStateChangedMsg stateMsg) {
        try {
            JSONObject previewData = stateMsg.getChangeData().getJSONObject("varToPreview");
            String objType = previewData.getString("objectType");

            if(objType == null) {
                DYLogger.e(null, "Got preview update but objectType is null");
                return;
            }

            // Object types other than smartAction are ignored.
            switch (objType) {
                case "smartAction":
                    handleSmartActionPreview(previewData);
                    break;
            }
        } catch (Throwable t) {
            DYLogger.e(t, "handleDevModeUpdated crashed");
        }
    }

    /**
     * Clears current overlays, then shows the previewed variation. Unlike handleSmartAction, it
     * skips the page check, the subType and live-frame check, and impression tracking.
     */
    private void handleSmartActionPreview(JSONObject previewData) {
        clearSmartActionViews();
        try {
            String objectName = previewData.getString("objectName");
            JSONObject variation = previewData.getJSONObject("variation");
            String renderType = variation.getString("renderType");

            switch (renderType) {
                case "html":
                    // The object name takes the place of the smart tag ID, so click events from a
                    // preview carry the object name.
                    showSmartAction(variation, objectName);
                    break;
                case "json":
                    handleJsonPreview(renderType, variation, objectName);
                    break;
            }
        } catch (Throwable t) {
            DYLogger.e(t, "faild to display preview");
        }
    }


    /**
     * Reports a JSON preview straight to listeners with its raw variation string. The type goes
     * under the key renderType, while handleSmartAction uses variationType.
     */
    private void handleJsonPreview(String renderType, JSONObject variation, String objectName) throws JSONException {
        JSONObject msgData = new JSONObject();
        msgData.put("renderType", renderType);

        msgData.put("variationData", variation.getString("variation"));
        reportAction(msgData, objectName);
    }

    /**
     * Code 0 gives black, code 1 gives white, and every other code gives transparent.
     */
    private int getBackgroundColor(int background) {
        int bgColor;
        switch (background) {
            case 0:
                bgColor = Color.BLACK;
                break;
            case 1:
                bgColor = Color.WHITE;
                break;
            default:
                bgColor = Color.TRANSPARENT;
        }
        return bgColor;
    }

    /**
     * Chooses where a sized overlay sits: position 0 centres it, 1 places it at the top centre, 2
     * at the bottom centre, and any other value at the bottom with no horizontal gravity.
     */
    private int getGravityForSmartAction(int position, int height) {
        int gravity;
        // A full-height overlay (height 100) is always placed at the top centre, whatever its
        // position.
        if(height == 100) {
            gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            switch (position) {
                case 0:
                    gravity = Gravity.CENTER;
                    break;
                case 1:
                    gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    break;
                case 2:
                    gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    break;
                default:
                    gravity = Gravity.BOTTOM;
            }
        }
        return gravity;
    }

    /**
     * Delayed task that removes an overlay and its background when the display time runs out.
     */
    private class DYScheduleDurationRunnable extends DYRunnable {
        private View mView;
        private View mBackgroundView;

        DYScheduleDurationRunnable(String name, View view, View bkView) {
            super(name);
            mView = view;
            mBackgroundView = bkView;
        }

        /**
         * The background goes first, then the frame; views that have already been removed, or are
         * null, are skipped.
         */
        @Override
        public void onRun() {
            removeView(mBackgroundView);
            removeView(mView);
            // The references are dropped after removal so the finished task no longer holds the
            // views.
            mView = null;
            mBackgroundView = null;
        }

        /**
         * Detaches a view from its current parent if it has one; a null view or one with no parent
         * is left as is.
         */
        private void removeView(View view) {
            if (view == null) {
                return;
            }

            ViewGroup vp = (ViewGroup) view.getParent();
            if (vp != null) {
                vp.removeView(view);
            }
        }
    }

    /**
     * Fixed identifier for this handler, the same value as its class name.
     */
    @Override
    public String getName() {
        return "DYSmartActionHandler";
    }

}
