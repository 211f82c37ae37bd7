/*
 * Turns an inflated view whose root is a FrameLayout into a holder of typed references: bind casts
 * the root, looks up the image and the switch beneath it by ID, and returns a holder fixed at
 * construction, or throws NullPointerException naming the first ID it could not find.
 */
package com.drateza.coreui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.drateza.coreui.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class BandPushNotificationPromotionBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout containerNotificationPromotion;

    @NonNull
    public final ImageView ivPushNotification;

    @NonNull
    public final SwitchMaterial ivPushNotificationSwitch;

    private BandPushNotificationPromotionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerNotificationPromotion, @NonNull ImageView ivPushNotification, @NonNull SwitchMaterial ivPushNotificationSwitch) {
        this.rootView = rootView;
        this.containerNotificationPromotion = containerNotificationPromotion;
        this.ivPushNotification = ivPushNotification;
        this.ivPushNotificationSwitch = ivPushNotificationSwitch;
    }

    @NonNull
    public static BandPushNotificationPromotionBinding bind(@NonNull View rootView) {
        // The root itself serves as the container, so containerNotificationPromotion and rootView
        // hold the same object; a root of any other class fails here with ClassCastException.
        FrameLayout containerNotificationPromotion = (FrameLayout) rootView;

        int id;
        // Each null lookup leaves the labeled block by break, so id still holds the ID that
        // failed; if the image is found but the switch is not, id is
        // R.id.iv_push_notification_switch.
        missingId: {
            id = R.id.iv_push_notification;
            ImageView ivPushNotification = ViewBindings.findChildViewById(rootView, id);
            if (ivPushNotification == null) {
                break missingId;
            }

            id = R.id.iv_push_notification_switch;
            SwitchMaterial ivPushNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivPushNotificationSwitch == null) {
                break missingId;
            }

            return new BandPushNotificationPromotionBinding((FrameLayout) rootView, containerNotificationPromotion,
                    ivPushNotification, ivPushNotificationSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
