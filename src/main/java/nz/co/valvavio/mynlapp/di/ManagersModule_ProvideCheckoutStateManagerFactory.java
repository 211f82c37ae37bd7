/*
 * Assembles the checkout state manager from shared preferences, a scheduler provider and the
 * warehouse tokenize service through the managers module. The logout manager factory also takes a
 * CheckoutStateManager, so this result feeds logout.
 */
package nz.co.valvavio.mynlapp.di;

import android.content.SharedPreferences;

import com.drateza.middleware.services.WarehouseTokenizeService;
import com.synovo.common.rx.SchedulerProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.managers.CheckoutStateManager;

public abstract class ManagersModule_ProvideCheckoutStateManagerFactory implements Provider {
  public static CheckoutStateManager provideCheckoutStateManager(ManagersModule instance,
      SharedPreferences sharedPreferences, SchedulerProvider schedulerProvider,
      WarehouseTokenizeService warehouseTokenizeService) {
    // The three dependencies go to the module in declaration order, and a null manager throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutStateManager(sharedPreferences, schedulerProvider, warehouseTokenizeService));
  }
}
