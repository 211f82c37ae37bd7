/*
 * A callback for a notification-promotion checkbox: it receives each toggle along with the
 * Checkable, and reports the current subscription state.
 */
package com.drateza.coreui.screens.band.callbacks;

import android.widget.Checkable;

public interface PushNotificationPromotionListener {

    void onNotificationPromotionToggle(boolean checked, Checkable checkbox);

    boolean currentNotificationPromotionSubscriptionState();
}
