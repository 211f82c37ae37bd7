/*
 * Static helpers that set a receiver's two dependencies, the local product repository and the
 * scheduler provider, by assigning them straight to its fields. Because of this, both fields must
 * be reachable from this package and cannot be private.
 */
package nz.co.valvavio.mynlapp.receivers;

import com.synovo.common.rx.SchedulerProvider;

import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository;

public abstract class WishlistNowForLessNotificationDismissedReceiver_MembersInjector {
  public static void injectLocalProductRepository(
      WishlistNowForLessNotificationDismissedReceiver instance,
      LocalProductRepository localProductRepositoryParam) {
    instance.localProductRepository = localProductRepositoryParam;
  }

  public static void injectSchedulerProvider(
      WishlistNowForLessNotificationDismissedReceiver instance,
      SchedulerProvider schedulerProviderParam) {
    instance.schedulerProvider = schedulerProviderParam;
  }
}
