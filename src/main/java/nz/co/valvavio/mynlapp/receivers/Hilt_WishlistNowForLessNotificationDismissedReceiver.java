package nz.co.valvavio.mynlapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of WishlistNowForLessNotificationDismissedReceiver, written by hand in place of Hilt's
 * generated one: the first onReceive injects WishlistNowForLessNotificationDismissedReceiver from
 * the application's component; subclasses call super.onReceive first.
 */
public abstract class Hilt_WishlistNowForLessNotificationDismissedReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((WishlistNowForLessNotificationDismissedReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectWishlistNowForLessNotificationDismissedReceiver(UnsafeCasts.<WishlistNowForLessNotificationDismissedReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
