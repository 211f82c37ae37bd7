/*
 * Builds and posts an expandable Android notification that shows one carousel item at a time, with
 * arrows to step through the items and up to two action buttons. Callers get an instance from
 * init, set items, titles, actions and report data, then call buildCarousal, which starts the
 * image downloads and renders the first item once the downloader reports completion. Each arrow
 * carries a DYCarouselState snapshot in a broadcast PendingIntent. handleBroadcast restores the
 * fields from such a snapshot, moves the index with wraparound and posts the notification again
 * under the same id. Several fields are static, so every instance shares the current index, the
 * icon id and the first-time flag.
 */
package com.weldevex.dypush.dycarousel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYCarousel {
    /**
     * Default notification id. The id copied into the state is the one later used to post and
     * cancel.
     */
    private int carousalNotificationId = 10;
    /**
     * Extra key under which the clicked item is parcelled in the item-clicked broadcast.
     */
    public static final String CAROUSAL_ITEM_CLICKED_KEY = "CarousalNotificationItemClickedKey";
    /**
     * Static; set only by setSmallIconResource, where a successful decode is the condition for
     * accepting the new icon id.
     */
    private static Bitmap mAppIcon;
    private Context mContext; //retrieve in constructor.
    //notification objects:
    private ArrayList<DYCarouselItem> mCarouselItems;
    private String mTitleText;
    private String mContentText;
    private Notification mNotif;
    private RemoteViews mBigView;
    /**
     * Static instance, replaced on every init call.
     */
    private static DYCarousel carousal;
    /**
     * Static small icon id shared by all instances; clearCarousalIfExists sets it to -1.
     */
    private static int mIconId;
    private Bitmap mCurrentItemImage;

    public static final String TAG = "Carousal";
    private String smallIconPath;
    private static Bitmap caraousalPlaceholder;
    private String placeHolderImagePath;
    private DYCarouselItem mCurrentItem;
    /**
     * Static index of the item being shown, shared by all instances and overwritten from the state
     * on every broadcast.
     */
    private static int currentStartIndex;
    private ArrayList<DYCarouselAction> mButtonActions;
    private DYCarouselState mState;
    /**
     * Report data held as JSON text and attached to click intents only when non-empty.
     */
    private String mReportData;
    /**
     * Static; passed unchanged to DYNotificationHandler.getThumbnailNotif on every show.
     */
    private static boolean mFirstTime = true;
    //===========internal data==============
    private String mAction;
    private String mPackageName;

    /**
     * Private, so init is the only way to create an instance.
     */
    private DYCarousel(Context context) {
        mContext = context;
    }

    /**
     * Creates a new instance and replaces the static one. The icon id and first-time flag are
     * static, so they apply to every instance, not only to the one returned.
     */
    @SuppressWarnings(value = "unused")
    public static DYCarousel init(Context context,int smallIconResource,boolean firstTime) {
        carousal = new DYCarousel(context);
        mIconId = smallIconResource;
        mFirstTime = firstTime;
        return carousal;
    }

    public void setPackageName(String packgageName) {
        mPackageName = packgageName;
    }

    public void setCarousalNotificationId(int carousalNotificationId) {
        this.carousalNotificationId = carousalNotificationId;
    }

    public void setAction(String action) {
        mAction = action;
    }

    /**
     * Sets the tap action of the notification. Without mAction it opens the app's launch activity;
     * otherwise it sends ACTION_VIEW on the mAction URI. Tracking extras are added only when
     * report data exists, and unlike the button bundles they include no notification id.
     */
    private void addDefaultAction(Notification.Builder notifBuilder) {
        Intent intent;
        if (DYStrUtils.isEmpty(mAction)) {
            String packageName = mContext.getPackageName();
            intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mAction));
        }
        Bundle extras = null;
        if (mReportData != null && mReportData.length() > 0) {
            extras = new Bundle();
            extras.putBoolean("dyNotification", true);
            extras.putString("dyTrackingData", mReportData);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The clock cast to int keeps its low 32 bits. A new request code on each build stops this
        // PendingIntent from matching, and reusing, an earlier one built from the same intent.
        int requestcode = (int) System.currentTimeMillis();
        notifBuilder.setContentIntent(PendingIntent.getActivity(mContext,requestcode,intent, 0));
    }

    /**
     * A null or empty object is ignored and the previous value is kept.
     */
    public void setReportData(JSONObject reportData) {
        if(reportData != null && reportData.length() > 0) {
            this.mReportData = reportData.toString();
        }
    }

    /**
     * Null items are skipped. The list is created on first use, and duplicates are kept in the
     * order added.
     */
    public void addCarousalItem(DYCarouselItem carouselItem) {
        if(carouselItem != null) {
            if(mCarouselItems == null) {
                mCarouselItems = new ArrayList<>();
            }
            mCarouselItems.add(carouselItem);
        }
    }

    /**
     * Null is ignored, so this setter cannot clear a title; only clearCarousalIfExists does that.
     */
    public void setContentTitle(String contentTitle) {
        if(contentTitle != null) {
            mTitleText = contentTitle;
        }
    }


    public void setContentText(String contentText) {
        if(contentText != null) {
            mContentText = contentText;
        }
    }

    /**
     * Decodes the resource first and adopts the id only if that yields a bitmap. If decoding fails
     * or throws, the previous id stays.
     */
    @SuppressWarnings(value = "unused")
    public void setSmallIconResource(int iconId) {
        try {
            mAppIcon = BitmapFactory.decodeResource(mContext.getResources(), iconId);
        } catch (Throwable tr) {
            mAppIcon = null;
        }
        if(mAppIcon != null) {
            mIconId = iconId;
        }
    }

    /**
     * Does nothing unless at least one item has an image URL, because the notification is posted
     * only from the downloader's completion callback. Example: three items, two with URLs, give a
     * count of 2; with no URLs nothing is shown.
     */
    public void buildCarousal() {
        if(mCarouselItems != null && mCarouselItems.size() > 0) {
            int numOfItemsWithImage = 0;
            boolean shouldUseAsynkTask = false;
            for (DYCarouselItem caItem: mCarouselItems) {
                if(!TextUtils.isEmpty(caItem.getImageUrl())) {
                    numOfItemsWithImage = numOfItemsWithImage+1;
                    shouldUseAsynkTask = true;
                }
            }
            if(shouldUseAsynkTask) {
                new DYBasicImageDownloader(mContext, mCarouselItems, numOfItemsWithImage , true, new DYBasicImageDownloader.DYDownloadsCompletedListener() {
                    @Override
                    public void onComplete() {
                        initiateCarousalTransaction();
                    }
                }).startAllDownloads();
            }
        }
    }

    private void initiateCarousalTransaction() {
        // Every new build starts at the first item.
        currentStartIndex = 0;
        if(mCarouselItems != null && mCarouselItems.size() > 0) {
            prepareVariablesForCarousalAndShow(mCarouselItems.get(currentStartIndex));
        }
    }

    /**
     * When passed null, this keeps the previous current item, or creates an empty one if there is
     * none. Later code can then call mCurrentItem methods without a null check.
     */
    private void prepareVariablesForCarousalAndShow(DYCarouselItem itemToShow) {
        //now let's show the carousal + preconditions.
        if(mCurrentItem == null) {
            mCurrentItem = new DYCarouselItem();
        }
        if(itemToShow != null) {
            mCurrentItem = itemToShow;
        }
        showCarousal();
    }

    private void showCarousal() {
        if(mCarouselItems != null && mCarouselItems.size() > 0) {
            // The state has to exist before setPendingIntents, which parcels it into the arrow
            // broadcasts. It is captured before the default title is applied, so it holds the
            // title as the caller set it.
            mState = createCarousalState();
            setUpCarousalTitles();
            // Layout and view ids are looked up by name at runtime through
            // DYNotificationHandler.getResourceID.
            int notificationLayout = DYNotificationHandler.getResourceID("dy_one_image_carousel","layout",mContext);
            mBigView = new RemoteViews(mContext
                    .getApplicationContext().getPackageName(),
                    notificationLayout);
            setViewsVisibilities(mBigView);
            setCarouselButtons(mBigView);
            setCarousalItem(mBigView);
            setPendingIntents(mBigView);
            // The collapsed thumbnail always uses the first item's image, while the big view shows
            // the current item.
            mCurrentItemImage = getCarousalBitmap(mCarouselItems.get(0));
            Notification.Builder notifBuilder = DYNotificationHandler.getThumbnailNotif(mContext,mIconId,mCurrentItemImage ,mTitleText,mContentText,mFirstTime);
            addDefaultAction(notifBuilder);
            mNotif = notifBuilder.build();
            mNotif.bigContentView = mBigView;
            NotificationManager notificationManager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting again under the same id replaces the notification on screen, which is how
            // each arrow step updates it.
            notificationManager.notify(mState.mCarousalNotificationId, mNotif);
        } else {
            DYLogger.d("No items to show on dycarousel");
        }
    }

    /**
     * Returns null when the item lacks a file name or a location, or when the file fails to load;
     * the image view then gets a null bitmap.
     */
    private Bitmap getCarousalBitmap(DYCarouselItem carouselItem) {
        if(carouselItem != null) {
            String itemFileName = carouselItem.getImageFileName();
            String itemFileLocation = carouselItem.getImageFileLocation();
            if (!TextUtils.isEmpty(itemFileName) && !TextUtils.isEmpty(itemFileLocation)) {
                Bitmap bitmap = DYCarouselUtils.carousalLoadImageFromStorage(itemFileLocation, itemFileName);
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }
        return null;
    }

    private static final String LEFT_ARROW_PATH = "com/weldevex/ui/arrow_left.png";

    /**
     * With a single item both arrows are hidden. With more items, both arrow views get the one
     * bitmap loaded from LEFT_ARROW_PATH.
     */
    private void setViewsVisibilities(RemoteViews widget) {
        int arrowRightId = DYNotificationHandler.getResourceID("dy_arrow_right","id",mContext);
        int arrowLeftId = DYNotificationHandler.getResourceID("dy_arrow_left","id",mContext);
        if(mCarouselItems.size() == 1) {
            widget.setViewVisibility(arrowLeftId, View.GONE);
            widget.setViewVisibility(arrowRightId, View.GONE);
        } else {

            //the same arrow image is used for both sides.
            Bitmap leftArrow = DYUIUtils.getInstance().getBitmapFromFile(LEFT_ARROW_PATH);
            widget.setImageViewBitmap(arrowLeftId,leftArrow);
            widget.setImageViewBitmap(arrowRightId,leftArrow);

        }
        // Counts only actions that have both a name and an open action. Two or more make the
        // second button visible; none, or a null list, hides the whole button row. With exactly
        // one, the second button keeps its layout default.
        int numberOfVisibleButtons = 0;
        if(mButtonActions != null) {
            int size = mButtonActions.size();
            for (int i = 0; i < size; i++) {
                DYCarouselAction action = mButtonActions.get(i);
                if(!TextUtils.isEmpty(action.getName()) && !TextUtils.isEmpty(action.getOpenAction())) {
                    numberOfVisibleButtons++;
                }
            }
            if (numberOfVisibleButtons>0) {
                if (numberOfVisibleButtons > 1) {
                    int button1Id = DYNotificationHandler.getResourceID("dy_carousel_button1", "id", mContext);
                    widget.setViewVisibility(button1Id, View.VISIBLE);
                }
            } else {
                int buttonsWrapId = DYNotificationHandler.getResourceID("dy_buttons_wrap", "id", mContext);
                widget.setViewVisibility(buttonsWrapId, View.GONE);
            }
        }else {
            int buttonsWrapId = DYNotificationHandler.getResourceID("dy_buttons_wrap", "id", mContext);
            widget.setViewVisibility(buttonsWrapId, View.GONE);
        }
        // The text area is hidden only when the current item has neither a title nor content;
        // empty strings still count as text.
        if(!mCurrentItem.isItemTextExist()) {
            int itemTextHolderId = DYNotificationHandler.getResourceID("dy_item_text_holder", "id", mContext);
            widget.setViewVisibility(itemTextHolderId, View.GONE);
        }
    }

    /**
     * Falls back to the application name when no title was set; this runs on every show.
     */
    private void setUpCarousalTitles() {
        if(TextUtils.isEmpty(mTitleText)) {
            setContentTitle(DYCarouselUtils.carousalGetApplicationName(mContext));
        }
    }

    //set the buttons from Json:
    public void setButtonAction(JSONArray actions) {
        // Reads only the first two entries. optJSONObject returns null past the end or for a
        // non-object, and such entries are dropped. Each call appends to the existing list.
        // Example: a one-element array adds one action.
        if(actions != null) {
            if(actions.length() == 0) {
                return;
            }
        } else {
            return;
        }
        JSONObject firstButtonJson = actions.optJSONObject(0);
        JSONObject secondButtonJson = actions.optJSONObject(1);
        DYCarouselAction action1 = convertActionFromJson(firstButtonJson);
        DYCarouselAction action2 = convertActionFromJson(secondButtonJson);
        if(mButtonActions == null) {
            mButtonActions = new ArrayList<>();
        }
        addToActionList(action1);
        addToActionList(action2);
    }

    private void addToActionList(DYCarouselAction action) {
        if(action == null) {
            return;
        }
        mButtonActions.add(action);
    }

    /**
     * Both keys are required. getString throws when either one is missing, and the action is then
     * dropped as null.
     */
    private DYCarouselAction convertActionFromJson(JSONObject json) {
        if(json == null) {
            return null;
        }
        try {
            String name = json.getString("DYActionName");
            String openAction = json.getString("DYOpenAction");
            return new DYCarouselAction(name, openAction);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps the first action to dy_carousel_button and the second to dy_carousel_button1; any
     * actions after the second are not shown. An error while setting the second button is
     * swallowed, so the first button stays set.
     */
    private void setCarouselButtons(RemoteViews widget) {
        if(mButtonActions == null) {
            return;
        }
        int numOfValidActions = mButtonActions.size();
        if(numOfValidActions == 0) {
            return;
        }
        int button1Id = DYNotificationHandler.getResourceID("dy_carousel_button", "id", mContext);
        int button2Id = DYNotificationHandler.getResourceID("dy_carousel_button1", "id", mContext);
        doSetCarouselButton(mButtonActions.get(0),button1Id,widget);
        if(numOfValidActions > 1) {
            try {
                doSetCarouselButton(mButtonActions.get(1),button2Id,widget);
            } catch (Throwable e) {

            }
        }
    }

    /**
     * A null action, or one without a name or a URI, leaves the button untouched. A click opens
     * the action's URI with ACTION_VIEW and carries the notification id plus any report data.
     */
    private void doSetCarouselButton(DYCarouselAction action, int viewId, final RemoteViews widget) {
        if(action != null) {
        String name = action.getName();
        String openAction = action.getOpenAction();
            if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(openAction)) {
                widget.setTextViewText(viewId, name);
                Intent buttonIntent = new Intent(Intent.ACTION_VIEW);
                Bundle reportBundle = getBundleWithReportData();
                if(reportBundle != null) {
                    buttonIntent.putExtras(reportBundle);
                }
                buttonIntent.setData(Uri.parse(openAction));
                // Uses a clock-based request code, as in addDefaultAction. PendingIntent matching
                // also compares the data URI, so two buttons built in the same millisecond stay
                // distinct when their URIs differ.
                int requestcode = (int) System.currentTimeMillis();
                widget.setOnClickPendingIntent(viewId,PendingIntent.getActivity(mContext,requestcode,buttonIntent, 0));
            }
        }

    }

    /**
     * Always returns a bundle with the notification id; the tracking flag and data are added only
     * when report data exists.
     */
    private Bundle getBundleWithReportData() {
        Bundle bundle = new Bundle();
        bundle.putInt("dyNotificationId", carousalNotificationId);
        if(mReportData != null && mReportData.length() > 0) {
            bundle.putBoolean("dyNotification", true);
            bundle.putString("dyTrackingData", mReportData);
        }
        return bundle;
    }

    /**
     * Sets the current item's image and, when the item has a non-null open action, makes a tap on
     * the image open that URI. Title and content are each set only when non-null.
     */
    private void setCarousalItem(RemoteViews widget) {
        int carousalImageId = DYNotificationHandler.getResourceID("dy_carousel_image", "id", mContext);
        widget.setImageViewBitmap(carousalImageId, getCarousalBitmap(mCurrentItem));
        String openAction = mCurrentItem.getOpenAction();
        if(openAction != null) {
            int requestCode = (int) System.currentTimeMillis();;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(openAction));
            Bundle reportBundle = getBundleWithReportData();
            if(reportBundle != null) {
                intent.putExtras(reportBundle);
            }
            widget.setOnClickPendingIntent(carousalImageId,PendingIntent.getActivity(mContext,requestCode,intent, 0));
        }

        if(mCurrentItem.isItemTextExist()) {
            String title = mCurrentItem.getTitle();
            String content = mCurrentItem.getContent();
            if (title != null) {
                int carousalItemTitleId = DYNotificationHandler.getResourceID("dy_carousel_item_title", "id", mContext);
                widget.setTextViewText(carousalItemTitleId, title);
            }
            if (content != null) {
                int carousalItemContentId = DYNotificationHandler.getResourceID("dy_carousel_item_content", "id", mContext);
                widget.setTextViewText(carousalItemContentId, content);
            }
        }

    }

    /**
     * The left arrow uses requestCode + 1 because both broadcasts share one action and class and
     * differ only in extras, which PendingIntent matching ignores. With a single code,
     * FLAG_UPDATE_CURRENT would let the second call overwrite the first one's extras, and both
     * arrows would send the same event.
     */
    private void setPendingIntents(RemoteViews widget) {
        int requestCode = (int) System.currentTimeMillis();
        int arrowRightId = DYNotificationHandler.getResourceID("dy_arrow_right","id",mContext);
        // 2 = next item
        widget.setOnClickPendingIntent(arrowRightId, getPendingIntent(2, requestCode));
        int arrowLeftId = DYNotificationHandler.getResourceID("dy_arrow_left","id",mContext);
        // 1 = previous item
        widget.setOnClickPendingIntent(arrowLeftId,getPendingIntent(1,requestCode + 1));
    }

    /**
     * Builds an explicit broadcast to DYCarouselReceiver that carries the event code (1 or 2, the
     * codes handleBroadcast uses for the arrows) and the parcelled state. FLAG_UPDATE_CURRENT
     * refreshes the extras of a matching PendingIntent, so each new post carries the latest state.
     */
    private PendingIntent getPendingIntent(int type,int requestCode) {
        Intent arrowRight = new Intent("com.weldevex.dyapi.CAROUSALNOTIFICATIONFIRED");
        arrowRight.setClass(mContext,DYCarouselReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putInt("CarousalItemClicked", type);
        bundle.putParcelable("carouselState",mState);
        arrowRight.putExtras(bundle);
        return PendingIntent.getBroadcast(mContext,requestCode,arrowRight,PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Takes a snapshot of the fields needed to rebuild the carousel from a broadcast, including
     * the current index and item.
     */
    private DYCarouselState createCarousalState() {
        return new DYCarouselState(mCarouselItems, mTitleText, mContentText, mAction, carousalNotificationId, currentStartIndex, smallIconPath, mIconId, placeHolderImagePath, mCurrentItem, mButtonActions,mReportData,mPackageName);
    }

    /**
     * Does nothing unless items were added at some point. Empties the item list in place and
     * resets texts, icons and actions. The notification is cancelled only if one was shown, using
     * the id from the last state.
     */
    public void clearCarousalIfExists() {
        if(mCarouselItems != null) {
            mCarouselItems.clear();
            mIconId =  -1;
            mAppIcon = null;
            smallIconPath = null;
            placeHolderImagePath = null;
            caraousalPlaceholder = null;
            mContentText = null;
            mTitleText = null;
            mButtonActions = null;
            if(mState != null) {
                NotificationManager notificationManager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(mState.mCarousalNotificationId);
            }
        }
    }

    public void deleteOldCacheImages() {
        DYCarouselUtils.deleteCacheData(mContext);
    }

    /**
     * Overwrites this instance's fields with the broadcast state so that any instance can continue
     * the carousel. The icon id and small icon path are not restored, so the static mIconId
     * already in effect is used.
     */
    private void setStateVariables(DYCarouselState state) {
        mCarouselItems = state.mCarousalItems;
        mTitleText = state.mContentTitle;
        mContentText = state.mContentText;
        carousalNotificationId = state.mCarousalNotificationId;
        currentStartIndex = state.mCurrentStartIndex;
        placeHolderImagePath = state.mCarousalPlaceholder;
        mCurrentItem = state.mCurrentItem;
        mButtonActions = state.mActions;
        mReportData = state.mReportData;
        mAction = state.mAction;
        mPackageName = state.mPackageName;
    }

    private void verifyAndSetUpVariables(DYCarouselState state) {
        if(mState == null) {
            mCarouselItems = state.mCarousalItems;
            mTitleText = state.mContentTitle;
            mContentText = state.mContentText;
            carousalNotificationId = state.mCarousalNotificationId;
            currentStartIndex = state.mCurrentStartIndex;
            placeHolderImagePath = state.mCarousalPlaceholder;
            mCurrentItem = state.mCurrentItem;
            mButtonActions = state.mActions;
            mReportData = state.mReportData;
            mAction = state.mAction;
            mPackageName =state.mPackageName;
        } else if(mState != null){
            if (carousalNotificationId != state.mCarousalNotificationId) {
                mState = null;
                verifyAndSetUpVariables(state); //call again to update data.
            }
        }
    }

    private void onItemClicked() {
        sendItemClickedBroadcast(mCurrentItem);
    }

    /**
     * Sends the item-clicked broadcast without an item, then clears the carousel.
     */
    private void onOtherRegionClicked() {
        Intent intent = new Intent();
        intent.setAction("com.weldevex.dyapi.CAROUSALNOTIFICATIONITEMCLICKED");
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        mContext.getApplicationContext().sendBroadcast(intent);
        try {
            clearCarousalIfExists();
        } catch (Throwable tr) {
            //ignore
        }
    }

    /**
     * Broadcasts the clicked item under CAROUSAL_ITEM_CLICKED_KEY as an implicit intent, then
     * clears the carousel and cancels its notification. A failure while clearing is only logged.
     */
    private void sendItemClickedBroadcast(DYCarouselItem item) {
        Intent intent = new Intent();
        intent.setAction("com.weldevex.dyapi.CAROUSALNOTIFICATIONITEMCLICKED");
        Bundle extra = new Bundle();
        extra.putParcelable(CAROUSAL_ITEM_CLICKED_KEY, item);
        intent.putExtras(extra);
        mContext.getApplicationContext().sendBroadcast(intent);
        try {
            clearCarousalIfExists();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.e(TAG,"Unable To send notification's pendingIntent");
        }
    }
    /**
     * Restores the state first, so every handler works from the broadcast's items and index. An
     * unknown event code only restores the state.
     */
    public void handleBroadcast(int event, DYCarouselState state) {
        setStateVariables(state);
       switch (event) {
           case 3: // item clicked
               onItemClicked();
               break;

           case 2: // next item
               handleRightArrowClicked();
               break;
           case 5: // other region clicked
               onOtherRegionClicked();
               break;
           case 1: // previous item
               handleLeftArrowClicked();
               break;
           default:
               break;

       }
    }

    /**
     * Steps back with wraparound: with three items, index 0 becomes 2 and index 2 becomes 1.
     */
    private void handleLeftArrowClicked() {
        if (mCarouselItems != null) {
            int lastIndex = mCarouselItems.size() - 1;
            if (currentStartIndex == 0) {
                currentStartIndex = lastIndex;
            } else {
                currentStartIndex = currentStartIndex - 1;
            }
            prepareVariablesForCarousalAndShow(mCarouselItems.get(currentStartIndex));
        }
    }

    /**
     * Steps forward with wraparound: with three items, index 2 becomes 0 and index 0 becomes 1.
     */
    private void handleRightArrowClicked() {
        if (mCarouselItems != null) {
            int lastIndex = mCarouselItems.size() - 1;
            if (currentStartIndex == lastIndex) {
                currentStartIndex = 0;
            } else {
                currentStartIndex = currentStartIndex + 1;
            }
            prepareVariablesForCarousalAndShow(mCarouselItems.get(currentStartIndex));
        }
    }

    @SuppressWarnings(value = "unused")
    public DYCarousel setOtherRegionClickable(boolean clickable) {
        return this;
    }
}
