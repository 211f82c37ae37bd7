/*
 * Receives smart object events from the dispatcher, fetches each object's content from the JS
 * engine, renders it into an ImageView or WebView on the UI thread, and reports impressions and
 * clicks back through the dispatcher. A load goes onEvent, then handleLoadSmartObject, then
 * getSmartObject. That path asks DYJSHandler for data, builds a DYSmartObjDataHolder, caches it by
 * id in mSmartObjectData, renders it or its fallback, and dispatches a finish-loading message.
 * trackSmartObject only sends for ids already cached, so an object must be fetched before it can
 * be tracked. Dev-mode updates store preview variations per id, which createReqProperties adds to
 * later requests, and re-render cached views; a disconnect clears them.
 */
package com.weldevex.smartobject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dyjshandler.DYSmartObjDataHolder;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYLoadSmartObjectMsg;
import com.weldevex.eventsdispatcher.msgs.DYSmartObjFinishLoadingMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackSmartTypeMsg;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.ui.DYUIUtils;
import com.weldevex.ui.DYUiThreadExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYSmartObjectHandler extends DYAbstractEventsDispatcher {

    /**
     * Last holder built for each smart object id. createDySmartObjDataHolder overwrites the entry
     * on every fetch, and trackSmartObject, getSmartObjectLogVariation and the preview path read
     * from it.
     */
    private HashMap<String, DYSmartObjDataHolder> mSmartObjectData;
    /**
     * Holder lists per smart object id, each list ordered like the views passed to
     * getSmartObjectList.
     */
    private HashMap<String, ArrayList<DYSmartObjDataHolder>> mSmartObjectDataLists;
    /**
     * Blank page markup. handleUiForSmartObject treats HTML equal to this string as having no
     * content and renders the fallback instead.
     */
    private final String mEmptyHTML = "<!DOCTYPE html><html><head>" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style type=\"text/css\"></style>" +
            "</head><body style=\"margin: 0; padding: 0;\"></body></html>";
    /**
     * Preview variation per smart object id. It is created on the first dev-mode update and set
     * back to null on disconnect; createReqProperties attaches the entry as previewVar.
     */
    private HashMap<String, JSONObject> mSmartObjectPreviewData;

    public DYSmartObjectHandler() {
        mSmartObjectData = new HashMap<String, DYSmartObjDataHolder>();
    }

    /**
     * Dispatches load smart object, track smart object and state changed events
     *
     * @param holder msg with the information about the event
     */
    @Override
    public void onEvent(DYEventMsgHolder holder) {
        // Events of any other type are ignored.
        switch (holder.getEventType()) {
            case DY_LOAD_SMART_OBJECT:
                handleLoadSmartObject(holder.getDYLoadSmartObjject());
            break;
            case DY_TRACK_SMART_OBJECT:
                // Both impression and click tracking messages arrive here; clickOnSmartObject acts
                // only on type "c".
                clickOnSmartObject(holder);
            break;
            case DY_STATE_CHANGED:
                handleStateChange(holder.getDYStateChanged());
            break;
        }
    }

    /**
     * Get the smart object content for the view in the msg, load it into the view
     * and send a finish loading msg with the content or the fallback
     *
     * @param msg - DYLoadSmartObjectMsg
     */
    @SuppressLint("NewApi")
    private void handleLoadSmartObject(DYLoadSmartObjectMsg msg) {
        String originalHTML = null;
        String smartObjId = msg.getSmartObjId();
        View view = msg.getView();
        String fallBack = msg.getFallBack();
        // Settings are posted to the UI thread before the fetch, so they are queued ahead of the
        // content load that handleUiForSmartObject posts.
        setWebViewSettings(view);
        DYSmartObjDataHolder smartObject = getSmartObject(smartObjId, view, fallBack);
        handleUiForSmartObject(smartObject);
        // The reported content is the HTML when present, else the fallback URL, which may itself
        // be null.
        if (smartObject.getHTMLCode() != null) {
            originalHTML = smartObject.getHTMLCode();
        } else {
            originalHTML = smartObject.getFallbackURL();
        }
        // A response equal to this fixed empty-page string is reported as null content.
        if (originalHTML != null && originalHTML.equals("<!DOCTYPE html><html><head><style type=\\\"text/css\\\"></style></head><body></body></html>")){
            originalHTML = null;
        }
        // The caller's completion handler travels with the finish message.
        DYSmartObjFinishLoadingMsg finishMsg = new DYSmartObjFinishLoadingMsg(smartObjId, originalHTML, view, msg.getCompletionHandler());
        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_SMART_OBJECT_FINISH_LOADING, finishMsg));
    }



    /**
     * Builds or reuses holders for several views sharing one smart object id, fills them by index
     * from the multiSOProps array of the JS response, and reports one impression if any holder got
     * HTML. Views and fallBacks are matched by index. On the first build, views whose weak
     * reference has been cleared get no holder.
     */
    private ArrayList<DYSmartObjDataHolder> getSmartObjectList(String smartObjId, ArrayList<WeakReference<View>> views, ArrayList<String> fallBacks) {
        ArrayList<DYSmartObjDataHolder> value = null;
        synchronized (this) {
            value = mSmartObjectDataLists.get(smartObjId);
            if (value == null) {
                value = new ArrayList<DYSmartObjDataHolder>();
                for(int i=0 ; i<views.size() ; i++) {
                    View view = views.get(i).get();
                    // setWebViewSettings is called before the null check; it ignores null views
                    // itself.
                    setWebViewSettings(view);
                    if(view != null) {
                        String fallBack = fallBacks.get(i);
                        DYSmartObjDataHolder holder = new DYSmartObjDataHolder(view);
                        holder.setFallbackURL(fallBack);
                        holder.setSmartObjID(smartObjId);
                        value.add(holder);
                    }
                }
            } else{
                // On reuse, each cached holder gets the current view at the same index. The views
                // list must have at least as many entries as the cached list.
                for(int i=0 ; i<value.size() ; i++) {
                    DYSmartObjDataHolder holder = value.get(i);
                    holder.setView(views.get(i).get());
                }
            }
            JSONObject reqProperties = createReqProperties(smartObjId);
            DYJSHandler handler = DYJSHandler.getInstance();
            JSONObject jsonObject = handler.getSmartObjectRes(smartObjId, reqProperties);
            // Holder i receives element i of multiSOProps.
            extractDataFromSoList(jsonObject, value);
            mSmartObjectDataLists.put(smartObjId, value);
        }
        // Only the first holder with HTML triggers an impression. It is sent outside the lock, so
        // dispatching does not hold this handler's monitor.
        for (DYSmartObjDataHolder dataHolder : value) {
            if (dataHolder.getHTMLCode() != null) {
                mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_OBJECT,
                        new DYTrackSmartTypeMsg(smartObjId, dataHolder, "imp", DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_OBJECT)));
                break;
            }
        }
        return value;
    }

    /**
     * The JS call and the cache write in createDySmartObjDataHolder happen together under the
     * handler's lock.
     */
    private DYSmartObjDataHolder getSmartObject(String smartObjId, View view, String fallBack){
        synchronized (this) {
            JSONObject reqProperties = createReqProperties(smartObjId);
            DYJSHandler handler = DYJSHandler.getInstance();
            JSONObject jsonObject = handler.getSmartObjectData(smartObjId, reqProperties);
            return createDySmartObjDataHolder(smartObjId, view, fallBack, jsonObject);
        }
    }

    /**
     * Do not handle UI, only extract params and selectedVar from the Smart Object if they exist.
     *
     * @param smartObjId smart object id
     * @return json object with params and selectedVar
     */
    public JSONObject getRawSmartObjectData(String smartObjId) {
        JSONObject response = new JSONObject();
        synchronized (this) {
            JSONObject reqProperties = createReqProperties(smartObjId);
            DYJSHandler handler = DYJSHandler.getInstance();
            JSONObject jsonObject = handler.getSmartObjectData(smartObjId, reqProperties);
            // A holder with no view or fallback is still cached, so later trackSmartObject calls
            // for this id are sent. An impression is tracked if HTML came back.
            createDySmartObjDataHolder(smartObjId, null, null, jsonObject);
            // Only params and selectedVar are copied. The result stays empty if the response is
            // null, has no soProps, or a JSON error occurs.
            if (jsonObject != null && jsonObject.has("soProps")) {
                try {
                    if (jsonObject.getJSONObject("soProps").has("params")) {
                        response.put("params", jsonObject.getJSONObject("soProps").get("params"));
                    }
                    if (jsonObject.getJSONObject("soProps").has("selectedVar")) {
                        response.put("selectedVar", jsonObject.getJSONObject("soProps").get("selectedVar"));
                    }
                } catch (JSONException e) { }
            }
            return response;
        }
    }

    /**
     * Renders each holder of a list in turn; a null list is a no-op.
     */
    private void handleUiForSmartObjectList(ArrayList<DYSmartObjDataHolder> holders){
        if(holders == null) {
            return;
        }
        for (DYSmartObjDataHolder holder : holders) {
            handleUiForSmartObject(holder);
        }
    }

    /**
     * Chooses between content and fallback. HTML that exists and differs from mEmptyHTML goes to
     * loadVIewWithData, and when nothing was queued the fallback is used. An image URL is fetched
     * into a bitmap only for ImageView targets.
     */
    private void handleUiForSmartObject(DYSmartObjDataHolder holder){
        Bitmap finalImage = null;
        View view = holder.getView();
        if(view == null) {
            DYLogger.d("handleUiForSmartObject - not loading content, view is null");
            return;
        }
        String previewLink = null;
        boolean bIsDefaultHtmlCode = false;
        // previewLink is null here, so a click on this view tracks a "c" event through
        // onClickMethod rather than opening a link.
        setClickOnView(holder, previewLink);

        boolean htmlLoaded = false;
        if(holder.getHTMLCode() != null) {
            bIsDefaultHtmlCode = holder.getHTMLCode().equals(mEmptyHTML);
        }
        if (holder.getHTMLCode() != null && !bIsDefaultHtmlCode) {
            String originalHTML = holder.getHTMLCode();
            if(holder.getImageURL() != null && holder.getView() instanceof ImageView) {
                // The bitmap is fetched on the calling thread; only the view update is posted to
                // the UI thread.
                finalImage = DYUIUtils.getBitmapFromImageURL(holder.getImageURL());
            }
            htmlLoaded = loadVIewWithData(finalImage, originalHTML, holder);
        }

        if(!htmlLoaded){
            // finalImage is passed along. loadFallback replaces it when there is a fallback URL
            // and the view is an ImageView.
            loadFallback(holder, finalImage);
        }
    }

    /**
     * WebViews get a touch listener that acts on ACTION_DOWN and returns false, so the WebView
     * still handles the touch itself. Other views get a click listener. In both cases
     * onClickMethod chooses between opening previewLink and tracking a click.
     */
    private void setClickOnView(final DYSmartObjDataHolder holder, final String previewLink) {
        if (holder.getView() instanceof WebView) {
            holder.getView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        onClickMethod(previewLink, holder);
                        // performClick lets the view also report the touch as an ordinary click.
                        v.performClick();
                    }
                    Log.d("smartObject", "onTouch ACTION_DOWN " + holder.getSmartObjID());
                    return false;
                }
            });
        } else {
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickMethod(previewLink, holder);
                }
            });
        }
    }

    /**
     * Returns true when a UI update was queued: a bitmap for the view, or an HTML load for a
     * WebView. An ImageView with no bitmap, or any other non-WebView view, returns false, which
     * sends the caller to the fallback.
     */
    private boolean loadVIewWithData(final Bitmap finalImage, final String finalOriginalHTML, final DYSmartObjDataHolder holder) {
        boolean htmlLoaded = false;
        DYRunnable runnable = null;
        View view = holder.getView();
        if (view != null) {
            if (finalImage != null) {
                runnable = new DYRunnable("handleLoadSmartObject"){
                    @Override
                    public void onRun() {
                        ((ImageView)holder.getView()).setImageBitmap(finalImage);
                    }
                };
                htmlLoaded = true;
            }
            if(holder.getView() instanceof WebView) {
                runnable = new DYRunnable("handleLoadSmartObject"){
                    @Override
                    public void onRun() {
                        ((WebView)holder.getView()).loadDataWithBaseURL("https://a", finalOriginalHTML, "text/html", "utf-8", null);
                    }
                };
                htmlLoaded = true;
            }
        }
        if(runnable != null) {
            // Posted because views may only be changed on the UI thread.
            DYUiThreadExecutor.post(runnable);
        }
        return htmlLoaded;
    }

    /**
     * Same content rule as handleLoadSmartObject: HTML when set, else the fallback URL. There is
     * one entry per holder, in order.
     */
    private ArrayList<String> getDataFromHolders(ArrayList<DYSmartObjDataHolder> holders){
        ArrayList<String> result = new ArrayList<String>();
        for(DYSmartObjDataHolder holder : holders){
            String val = (holder.getHTMLCode() != null) ? holder.getHTMLCode() : holder.getFallbackURL();
            result.add(val);
        }
        return result;
    }

    /**
     * Any error ends the loop silently, such as a null response, a missing multiSOProps key, or
     * more array elements than holders. Holders filled before the error keep their data.
     */
    private void extractDataFromSoList(JSONObject jsonObject, ArrayList<DYSmartObjDataHolder> holderList) {

        try {
            JSONArray multiSOProps = jsonObject.getJSONArray("multiSOProps");
            for(int i=0 ; i<multiSOProps.length() ; i++) {
                DYSmartObjDataHolder holder = holderList.get(i);
                JSONObject soProps = multiSOProps.getJSONObject(i);
                extractDataFromSo(soProps, holder);
            }
        } catch (Throwable err) { }
    }

    /**
     * Only a non-empty soProps object is stored. An absent or empty one leaves the holder
     * unchanged.
     */
    private void extractDataFromSo(JSONObject jsonObject, DYSmartObjDataHolder holder) {
        if (jsonObject != null) {
            try {
                JSONObject soProps = jsonObject.optJSONObject("soProps");
                if (soProps != null &&
                    soProps.length() > 0) {
                        holder.setSoProps(soProps);
                }
            } catch (Throwable err) {
                DYLogger.e(err, DYStrUtils.buildStr("Failed to extract data from smart object err=", err.getMessage()));
            }
        }
    }

    /**
     * A non-null link means a preview click and opens the link. Otherwise a "c" event is sent
     * through trackSmartObject.
     */
    private void onClickMethod(String previewLink, DYSmartObjDataHolder holder) {
        if (previewLink != null) {
            smartObjectClicked(holder, previewLink);
        } else {
            String smartObjectId = holder.getSmartObjID();
            trackSmartObject(smartObjectId, "c");
        }


    }

    private void smartObjectClicked(DYSmartObjDataHolder holder, String link) {
        DYLogger.developer("Dynamic content click id:", holder.getSmartObjID(), " ,link: ", link);
        // A link opens only for an ImageView with a non-empty link. It opens through an
        // ACTION_VIEW intent started from the view's context on the UI thread.
        if(holder.getView() instanceof ImageView && !TextUtils.isEmpty(link)) {
            final String finalLink = link;
            DYUiThreadExecutor.post(new DYRunnable("SOImageLinkRunnable"){
                @Override
                public void onRun() {
                    Intent openUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(finalLink));
                    holder.getView().getContext().startActivity(openUrl);
                }
            });
        }
    }

    /**
     * For an ImageView, a fallback URL is fetched as a bitmap and replaces any bitmap passed in.
     * For a WebView, the fallback URL is loaded as a page with a plain WebViewClient, so
     * navigation stays inside the WebView.
     */
    private void loadFallback(DYSmartObjDataHolder holder, Bitmap finalImage){
        if(holder.getFallbackURL() != null && holder.getView() instanceof ImageView) {
            finalImage = DYUIUtils.getBitmapFromImageURL(holder.getFallbackURL());
        }
        final Bitmap finalFInalImage = finalImage;
        DYUiThreadExecutor.post(new DYRunnable("handleLoadSmartObjectFallback"){
            @Override
            public void onRun() {
                // The view is read again when the runnable runs, so a holder whose view is null by
                // then is skipped.
                if(holder.getView() != null) {
                    if (finalFInalImage != null && holder.getView() instanceof ImageView) {
                        ((ImageView) holder.getView()).setImageBitmap(finalFInalImage);
                    } else if ((holder.getFallbackURL() != null && holder.getView() instanceof WebView)) {
                        ((WebView) holder.getView()).setWebViewClient(new WebViewClient());
                        ((WebView) holder.getView()).loadUrl(holder.getFallbackURL());
                    }
                }
            }
        });
    }

    /**
     * Shared by every single-object fetch. It builds the holder and copies soProps when the
     * response is non-null. It then caches the holder under the id, replacing any earlier one, and
     * tracks an impression when the holder has HTML. Callers hold the handler's lock.
     */
    private DYSmartObjDataHolder createDySmartObjDataHolder(final String smartObjId, final View view, final String fallBack, JSONObject jsonObject) {
        DYSmartObjDataHolder holder = new DYSmartObjDataHolder(view);
        holder.setFallbackURL(fallBack);
        holder.setSmartObjID(smartObjId);
        DYLogger.d("getSmartObject called: jsEngine is ready");
        if (jsonObject != null) {
            extractDataFromSo(jsonObject, holder);
            DYLogger.d(DYStrUtils.buildStr("getSmartObject for ", smartObjId, ", returned=", holder.getHTMLCode()));
        }
        mSmartObjectData.put(smartObjId, holder);
        if (holder.getHTMLCode() != null) {
            trackSmartObject(smartObjId, "imp");
        }
        return holder;
    }

    /**
     * Send impression / click msg to the events dispatcher
     * @param smartObjectId smart object id
     * @param type "imp" | "c"
     */
    public void trackSmartObject(String smartObjectId, String type) {
        DYLogger.d("trackSmartObject, type: ",type);
        // Null ids and ids never fetched are dropped without sending anything.
        if (smartObjectId != null && mSmartObjectData.containsKey(smartObjectId)){
            // The JS engine's variation info for this event is attached to the message.
            JSONObject smartObjLastVar = getSmartObjectLogVariation(smartObjectId,type);
            DYTrackSmartTypeMsg dyTrackSmartTypeMsg = new DYTrackSmartTypeMsg(smartObjectId, mSmartObjectData.get(smartObjectId), type, DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_OBJECT);
            dyTrackSmartTypeMsg.setSmartTypeData(smartObjLastVar);
            mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_TRACK_SMART_OBJECT, dyTrackSmartTypeMsg));
        }
    }

    private void clickOnSmartObject(DYEventMsgHolder holder) {
        String type = holder.getDYTrackSmartTypeMsg().getType();
        // Impressions are ignored here. A click opens the holder's image link, subject to the
        // ImageView and non-empty-link checks in smartObjectClicked.
        if (type.equals("c")){
            DYSmartObjDataHolder smartObjDataHolder = holder.getDYTrackSmartTypeMsg().getSmartObjDataHolder();
            if (smartObjDataHolder != null){
                String imageLink = smartObjDataHolder.getImageLink();
                smartObjectClicked(smartObjDataHolder, imageLink);
            }
        }
    }
    /**
     * Get the smart object from the mSmartObjectData hashMap by the id
     * and pass its soProps and the type to the JS engine to log the variation
     *
     * @param smartObjectId smart object id
     * @param type "imp" | "c"
     * @return JSONObject - variation info returned by the JS engine
     */
    private JSONObject getSmartObjectLogVariation(String smartObjectId,String type) {
        // Only the map read is locked. An unknown id passes null soProps to the JS engine.
        JSONObject soProps = null;
        DYSmartObjDataHolder smartObject;
        synchronized (this) {
            smartObject = mSmartObjectData.get(smartObjectId);
        }
        if (smartObject != null) {
            soProps = smartObject.getSoProps();
        }
        return DYJSHandler.getInstance().logVariation(soProps, type);
    }

    /**
     * Posts a UI-thread change that blocks mixed content in WebViews; other views and null are
     * ignored.
     */
    private void setWebViewSettings(final View view) {
        if (view != null) {
            if(view instanceof WebView) {
                DYUiThreadExecutor.post(new DYRunnable("handleLoadSmartObject"){
                    @SuppressLint("NewApi")
                    @Override
                    public void onRun() {
                        ((WebView) view).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                    }
                });
            }
        }
    }

    /**
     * Stores the variation from the message under its objectName. If that id already has a cached
     * holder, it refetches the content with the new previewVar. It then renders the preview data
     * into the view with a click handler for the variation's link. JSON and other errors are
     * logged and end the update.
     */
    private void smartObjectPreviewUpdate(JSONObject msg) {
        try {
            final String smartObjectId = msg.getString("objectName");
            if (smartObjectId != null) {
                JSONObject smartObjectVariation = msg.getJSONObject("variation");
                // Stored before the refetch so createReqProperties picks the new variation up.
                synchronized (this) {
                    if (mSmartObjectPreviewData == null) {
                        mSmartObjectPreviewData = new HashMap<>();
                    }
                    mSmartObjectPreviewData.put(smartObjectId, smartObjectVariation);
                }
                final DYSmartObjDataHolder finalHolder;
                synchronized (this) {
                    finalHolder = mSmartObjectData.get(smartObjectId);
                }
                if (finalHolder != null) {
                    final View view = finalHolder.getView();
                    JSONObject reqProperties = createReqProperties(finalHolder.getSmartObjID());
                    String previewData = null;
                    if (reqProperties != null) {
                        DYJSHandler handler = DYJSHandler.getInstance();
                        JSONObject jsonObject = handler.getSmartObjectRes(finalHolder.getSmartObjID(), reqProperties);
                        // A response without soProps throws, and the catch below logs it.
                        previewData = finalHolder.getPreviewData(jsonObject.getJSONObject("soProps"));
                    }
                    DYRunnable uiRunnable = null;
                    if (previewData != null) {
                        // The bitmap is fetched from the preview data off the UI thread for every
                        // view type; only ImageViews use it.
                        final Bitmap image = DYUIUtils.getBitmapFromImageURL(previewData);
                        final String finalData = previewData;
                        uiRunnable = new DYRunnable("handleDevModeUpdate"){
                            @Override
                            public void onRun() {
                                if(view != null) {
                                    if(view instanceof ImageView) {
                                        ((ImageView)view).setImageBitmap(image);
                                    } else if(view instanceof WebView) {
                                        ((WebView)view).loadDataWithBaseURL("https://a", finalData, "text/html", "utf-8", null);
                                    }
                                    // The click handler is replaced so that clicking an ImageView
                                    // opens the variation's link.
                                    setClickOnView(finalHolder, finalHolder.getPreviewImageLink(smartObjectVariation));
                                }
                            }
                        };
                    }
                    if(uiRunnable != null) {
                        DYUiThreadExecutor.post(uiRunnable);
                    }
                }
            }
        } catch (JSONException jsonErr) {
            DYLogger.e(jsonErr, "JSON Error setting variation for smart object preview");
        }catch (Throwable err) {
            DYLogger.e(err, "Error setting variation for smart object preview");
        }

    }

    /**
     * Request options for the JS engine. previewVar is added only when dev mode stored a non-empty
     * variation for this id. On a JSON error, the partly filled object is still returned.
     */
    private JSONObject createReqProperties(String smartObjId){
        JSONObject reqProperties = null;
        try {
            reqProperties = new JSONObject();
            reqProperties.put("returnVar", true);
            reqProperties.put("inline", false);
            reqProperties.put("target", "");
            if (mSmartObjectPreviewData != null) {
                JSONObject previewVar = mSmartObjectPreviewData.get(smartObjId);
                if (previewVar != null && previewVar.length() != 0) {
                    reqProperties.put("previewVar", previewVar);
                }
            }
        } catch (JSONException e) { }
        return reqProperties;
    }

    private void handleStateChange(DYStateChangedMsg msg) {
        // Other states are ignored.
        switch (msg.getStateEnum()) {
            case DEV_MODE_UPDATED:
                handleDevModeUpdate(msg);
                break;
            case DEV_MODE_DISCONNECTED:
                handleDevModeDisconnected(msg);
                break;
        }
    }

    private void handleDevModeDisconnected(DYStateChangedMsg msg) {
        synchronized (this) {
            // Later requests go out without previewVar. Views already showing a preview are not
            // re-rendered here.
            mSmartObjectPreviewData = null;
        }
    }

    /**
     * Only varToPreview entries with objectType "smartObject" are handled. Missing keys and any
     * other error end the update silently.
     */
    private void handleDevModeUpdate(DYStateChangedMsg msg) {
        JSONObject devMode = msg.getChangeData();
        try {
            JSONObject previewInfo = devMode.getJSONObject("varToPreview");
            String objectType = previewInfo.getString("objectType");
            if (objectType == null) {
                DYLogger.e(null, "Got preview update but objectType is null");
            } else {
                switch (objectType) {
                    case "smartObject":
                        smartObjectPreviewUpdate(previewInfo);
                        break;
                }
            }
        }catch (Throwable err) { }
    }

    @Override
    public String getName() {
        return "DYSmartObjectHandler";
    }
}
