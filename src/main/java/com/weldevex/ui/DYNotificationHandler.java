package com.weldevex.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dypush.dycarousel.DYCarousel;
import com.weldevex.dypush.dycarousel.DYCarouselItem;
import com.weldevex.dyutils.net.DYDownloaderUtil;
import com.weldevex.dyutils.str.DYStrUtils;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to raise a Local Notification and handle building all Notification style
 */
public class DYNotificationHandler {
    /**
     * Channel used for every notification raised through raiseNotification; getThumbnailNotif
     * picks the vibrate channel only when asked.
     */
    private static final String CHANNEL_ID = "dy_channel_1";
    private static final String CHANNEL_ID_VIBRATE = "dy_channel_1_vibrate";

    /**
     * Shared static state: setSmallIconResId overwrites it on every raiseNotification call, and
     * the render methods read it afterwards, so it must be set first.
     */
    private static int mAppIconId;

    /**
     * Returns 0 to 30, so at most 31 distinct ids; a repeat replaces a notification that is still
     * showing with the same id.
     */
    private static int getRandomNumber() {
        Random rand = new Random();
        return rand.nextInt(31);
    }

    private static NotificationManager getNotificationMgr(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Set the small icon. If requested use resource name sent from client.
     * Else use the current application icon id.
     * @param holder Notification data to be rendered
     * @param context Context to extract view model data
     */
    private static void setSmallIconResId(DYNativeNotifHolder holder, Context context) {
        // A name that resolves to no drawable gives id 0 and falls back to the application icon.
        String iconResuorceName = holder.getIconResuorceName();
        int iconResId = 0;
        if (!TextUtils.isEmpty(iconResuorceName))
            iconResId = getResourceID(iconResuorceName, "drawable", context);
        // The client selected icon.
        if (iconResId != 0)
            mAppIconId = iconResId;
        else // use application icon id instead.
            mAppIconId = context.getApplicationInfo().icon;
    }

    /**
     * Raise device notification, locally
     * @param holder Notification data to be rendered
     * @param context The Context in which the receiver is running.
     */
    public static void raiseNotification(DYNativeNotifHolder holder, Context context) {
        // Must run before any render method, since they all read mAppIconId.
        setSmallIconResId(holder, context);
        // The id doubles as the PendingIntent request code, so intents of a new notification can
        // replace those of an older one with the same id.
        int uniqueID = getRandomNumber();
        int viewType = holder.getType();
        DYLogger.d("raiseNotification type= ", viewType);
        // Types 3 and 5 share one renderer; any other type is silently ignored and nothing is
        // shown.
        switch (viewType) {
            case 1:
                raiseSimpleNotification(holder, context, uniqueID);
                break;
            case 4:
                raiseCarouselNotification(holder, context, uniqueID);
                break;
            case 2:
                raiseBigTextNotification(holder, context, uniqueID);
                break;
            case 3:
            case 5:
                raiseBigPicWithThumbnail(holder, context, uniqueID);
                break;
            default:
                break;
        }
    }

    /**
     * Applied to the built Notification rather than the builder, so it must run after build().
     */
    private static void addVibrate(DYNativeNotifHolder holder, Notification notification) {
        if (holder.getVibrate()) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
    }

    /**
     * Render thumbnail Push Notification
     *
     * @param holder Notification data to be rendered
     * @param context The Context in which the receiver is running.
     * @param notificationId Uniq id to identify the notification
     */
    private static void raiseBigPicWithThumbnail(DYNativeNotifHolder holder, Context context, int notificationId) {
        DYLogger.d("Building ThumbnailNotification");
        Bitmap photoBitmap = downloadImage(holder);
        // With no downloadable image nothing is shown at all, not even a plain text notification.
        if (photoBitmap == null) {
			DYLogger.e(null, "raiseBigPicWithThumbnail failed, no image to show");
            return;
        }
        // From Android O a channel id is required; this path always uses the non-vibrate channel.
        Notification.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            mBuilder = new Notification.Builder(context);
        }
        mBuilder.setSmallIcon(mAppIconId);
        mBuilder.setAutoCancel(true);
        mBuilder.setLargeIcon(photoBitmap);
        mBuilder.setContentTitle(holder.getTitle());
        mBuilder.setContentText(holder.getText());
        // Render Action icons
        addDefaultAction(mBuilder, holder, context, notificationId);
        addActions(mBuilder, holder, context, notificationId);
        // Big picture style replaces any earlier style on the builder; the same bitmap is both
        // large icon and expanded picture.
        addImage(mBuilder, holder, photoBitmap);
        addSound(mBuilder, holder);

        Notification result = mBuilder.build();
        addVibrate(holder, result);

        // Use the local Notification-Service to send your local notification!
        getNotificationMgr(context).notify(notificationId, result);
        DYLogger.d("ThumbnailNotification was raise");
    }

    /**
     * Builds but does not post; callers add actions, style and notify themselves.
     */
    public static Notification.Builder getThumbnailNotif(Context context, int appIconId, Bitmap photoBitmap, String title, String text, boolean vibrate) {
        DYLogger.d("Building ThumbnailNotification");
        Notification.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (vibrate) {
                mBuilder = new Notification.Builder(context, CHANNEL_ID_VIBRATE);
            } else {
                mBuilder = new Notification.Builder(context, CHANNEL_ID);
            }
        } else {
            mBuilder = new Notification.Builder(context);
        }
        mBuilder.setSmallIcon(appIconId);
        mBuilder.setAutoCancel(true);
        mBuilder.setLargeIcon(photoBitmap);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(text);
        return mBuilder;
    }

    /**
     * Render Carousel Push Notification
     *
     * @param holder Notification data to be rendered
     * @param context The Context in which the receiver is running.
     * @param notificationId Uniq id to identify the notification
     */
    private static void raiseCarouselNotification(DYNativeNotifHolder holder, Context context, int notificationId) {
        DYLogger.d("Building CarouselNotification");
        JSONArray itemArray = holder.getObjects();
        // Null or empty object array means no notification is raised.
        if (itemArray == null || itemArray.length() == 0) {
            DYLogger.d("No objects to render in carousel notification");
            return;
        }

        DYCarousel carousal = DYCarousel.init(context, mAppIconId, true);
        carousal.setPackageName(context.getPackageName());
        // Old cached images are cleared before items are added so only this carousel's images
        // remain.
        carousal.deleteOldCacheImages();
        carousal.setCarousalNotificationId(notificationId);
        carousal.setContentText(holder.getText());
        carousal.setContentTitle(holder.getTitle());
        carousal.setAction(holder.getDefaultAction());
        carousal.setButtonAction(holder.getActions());
        carousal.setReportData(holder.getReportData());
        for (int index = 0; index < itemArray.length(); index++) {
            JSONObject jsonObject = itemArray.optJSONObject(index);
            // Null or empty entries are skipped; if all are skipped the carousel is still built
            // with no items.
            if (jsonObject != null && jsonObject.length() > 0) {
                DYCarouselItem item = new DYCarouselItem(jsonObject);
                carousal.addCarousalItem(item);
            }
        }
        carousal.buildCarousal();
        DYLogger.d("CarouselNotification was raise");
    }

    /**
     * Render Simple Push Notification
     *
     * @param holder Notification data to be rendered
     * @param context The Context in which the receiver is running.
     * @param notificationId Uniq id to identify the notification
     */
    private static void raiseSimpleNotification(DYNativeNotifHolder holder, Context context, int notificationId) {
        DYLogger.d("Building SimpleNotification");
        Notification.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            mBuilder = new Notification.Builder(context);
        }
        mBuilder.setContentTitle(holder.getTitle());
        mBuilder.setContentText(holder.getText());
        mBuilder.setSmallIcon(mAppIconId);
        mBuilder.setAutoCancel(true);
        // Render Action icons
        addDefaultAction(mBuilder, holder, context, notificationId);
        addActions(mBuilder, holder, context, notificationId);
        addSound(mBuilder, holder);

        Notification notification = mBuilder.build();
        addVibrate(holder, notification);

        getNotificationMgr(context).notify(notificationId, notification);
        DYLogger.d("SimpleNotification was raise");
    }

    /**
     * Render BigText notification
     * @param holder Notification data to be rendered
     * @param context The Context in which the receiver is running.
     * @param notificationId Uniq id to identify the notification
     */
    private static void raiseBigTextNotification(DYNativeNotifHolder holder, Context context, int notificationId) {
        DYLogger.d("Building BigTextNotification");
        Notification.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            mBuilder = new Notification.Builder(context);
        }
        mBuilder.setContentTitle(holder.getTitle());
        mBuilder.setContentText(holder.getText());
        mBuilder.setSmallIcon(mAppIconId);
        mBuilder.setAutoCancel(true);
        addBigText(mBuilder, holder);
        addDefaultAction(mBuilder, holder, context, notificationId);
        addActions(mBuilder, holder, context, notificationId);
        addSound(mBuilder, holder);

        Notification notification = mBuilder.build();
        addVibrate(holder, notification);

        getNotificationMgr(context).notify(notificationId, notification);
        DYLogger.d("BigTextNotification was raise");
    }

    /**
     * Add default click action
     * @param mBuilder Notification builder
     * @param holder Notification data to be rendered
     * @param context The Context in which the receiver is running.
     * @param notificationId Uniq id to identify the notification
     */
    private static void addDefaultAction(Notification.Builder mBuilder,
                                         DYNativeNotifHolder holder,
                                         Context context, int notificationId) {
        // When the package has no launch activity this stays null and the PendingIntent is created
        // from a null intent.
        Intent intent = null;
        String defaultAction = holder.getDefaultAction();
        if (DYStrUtils.isEmpty(defaultAction)) {
            // No default action when clicking on notification
            // open your launch screen instead
            String packageName = context.getPackageName();
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(defaultAction));
        }
        JSONObject reportData = holder.getReportData();
        Bundle bundle = null;
        // Tracking extras are attached only for non-empty report data, as a JSON string under
        // "dyTrackingData".
        if (reportData != null && reportData.length() > 0) {
            String tracking = reportData.toString();
            bundle = new Bundle();
            bundle.putBoolean("dyNotification", true);
            bundle.putString("dyTrackingData", tracking);
        }
        if (bundle != null && intent != null)
            intent.putExtras(bundle);
        // Flags 0 with request code notificationId: an existing PendingIntent with the same code
        // and matching intent is reused with its old extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, 0);
        mBuilder.setContentIntent(pendingIntent);
    }

    /**
     * Add sound field
     * @param mBuilder Notification builder
     * @param holder Notification data to be rendered
     */
    private static void addSound(Notification.Builder mBuilder, DYNativeNotifHolder holder)
    {
        String sound = holder.getSound();
        // Only the literal "default", in any case, sets a sound; other values leave the builder's
        // sound unset.
        if (!DYStrUtils.isEmpty(sound) && sound.equalsIgnoreCase("default"))
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

    /**
     * Add Action buttons if needed
     * @param mBuilder Notification builder
     * @param holder Notification data to be rendered
     * @param context The Context in which the receiver is running.
     * @param notificationId Uniq id to identify the notification
     */
    private static void addActions(Notification.Builder mBuilder,
                                   DYNativeNotifHolder holder,
                                   Context context, int notificationId) {
        JSONArray actionArr = holder.getActions();
        if (actionArr == null || actionArr.length() == 0)
            return;

        // One malformed entry, such as a missing key, aborts the loop, so buttons after it are
        // dropped while earlier ones stay.
        try {
            for (int i = 0; i < actionArr.length(); i++) {
                JSONObject jsonObject = actionArr.getJSONObject(i);
                String name = jsonObject.getString("DYActionName");
                String openAction = jsonObject.getString("DYOpenAction");
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(openAction)) {
                    Uri urlToOpen = Uri.parse(openAction);
                    Bundle bundle = new Bundle();
                    bundle.putInt("dyNotificationId", notificationId);
                    Intent clickIntent = new Intent(Intent.ACTION_VIEW);
                    clickIntent.putExtras(bundle);
                    clickIntent.setData(urlToOpen);
                    // Every button uses the same request code; buttons whose intents match apart
                    // from extras share one PendingIntent.
                    PendingIntent clickPI = PendingIntent.getActivity(context, notificationId, clickIntent, 0);
                    mBuilder.addAction(0, name, clickPI);
                }
            }
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, "Failed to add actions to notification");
        }
    }

    /**
     * Render an image in a big picture style
     * @param mBuilder Notification builder
     * @param holder Notification data to be rendered
     * @param image Bitmap
     */
    private static void addImage(Notification.Builder mBuilder, DYNativeNotifHolder holder, Bitmap image) {
        // Null image leaves the builder without a style.
        if (image != null) {
            Notification.BigPictureStyle bigPicStyle = new Notification.BigPictureStyle();
            bigPicStyle.bigPicture(image);
            bigPicStyle.setBigContentTitle(holder.getTitle());
            bigPicStyle.setSummaryText(holder.getText());
            mBuilder.setStyle(bigPicStyle);
        }
    }

    /**
     * Download image if needed
     *
     * @return Image Bitmap
     */
    private static Bitmap downloadImage(DYNativeNotifHolder nativeNotifData) {
        String imageUrl = nativeNotifData.getBigImageUrl();
        return DYDownloaderUtil.downloadImage(imageUrl, null);
    }

    /**
     * Add BigText style to notification
     * @param mBuilder builder for the notification
     * @param holder Notification data to be rendered
     */
    private static void addBigText(Notification.Builder mBuilder, DYNativeNotifHolder holder) {
        String bigText = holder.getBigContentText();
        String bigTitle = holder.getBigTitleText();
        // Fallback applies only when both big fields are empty; if one is set the other is passed
        // as is, possibly empty.
        if (DYStrUtils.isEmpty(bigText) && DYStrUtils.isEmpty(bigTitle)) {
            bigText = holder.getText();
            bigTitle = holder.getTitle();
        }
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        bigTextStyle.setBigContentTitle(bigTitle);
        bigTextStyle.bigText(bigText);
        bigTextStyle.setSummaryText(holder.getSummaryText());
        mBuilder.setStyle(bigTextStyle);
    }

    public static int getResourceID(final String resName, final String resType, final Context context) {
        final String pkgName = context.getPackageName();
        // Returns 0 when no resource of that name and type exists in the app package.
        return context.getResources()
                .getIdentifier(resName, resType, pkgName);
    }

    public static void registerNotificationChannel(String name, String description, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DYNotificationChannelInit.init();
            // The vibrate channel keeps the system default vibration.
            NotificationChannel mChannel = DYNotificationChannelFactory.create(CHANNEL_ID_VIBRATE, name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(description);
            NotificationManager notificationManager = getNotificationMgr(context);

            notificationManager.createNotificationChannel(mChannel);

            DYNotificationChannelInit.init();
            NotificationChannel mChannelNoVibrate = DYNotificationChannelFactory.create(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            // A single zero-length step with vibration enabled makes this channel effectively
            // silent in vibration.
            mChannelNoVibrate.setVibrationPattern(new long[]{0});
            mChannelNoVibrate.enableVibration(true);
            mChannelNoVibrate.setDescription(description);
            notificationManager.createNotificationChannel(mChannelNoVibrate);

            DYLogger.d("DY notification channel registration name= ", name, ", description=", description, ", channelId= ", CHANNEL_ID);
        }
    }

    public static void updateNotificationChannelVars(String name, String description, Context context) {
        // Null name leaves the channel unchanged.
        if (name == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getNotificationMgr(context);
            // Only the non-vibrate channel is edited, and the changes are passed back to the
            // NotificationManager here.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
            if (notificationChannel == null) return;
            notificationChannel.setName(name);
            notificationChannel.setDescription(description);
            notificationManager.createNotificationChannel(notificationChannel);
            DYLogger.d("DY notification channel Update name= ", name, ", description=", description, ", channelId= ", CHANNEL_ID);
        }
    }
}
