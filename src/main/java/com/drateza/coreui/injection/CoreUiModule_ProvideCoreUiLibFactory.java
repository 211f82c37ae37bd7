/*
 * Creates the TwgCoreUiLib from the Application and a CoreUiConfiguration via the module; the
 * product history and wishlist repository factories take an argument of this type. A null result
 * throws NullPointerException.
 */
package com.drateza.coreui.injection;

import android.app.Application;

import com.drateza.coreui.CoreUiConfiguration;
import com.drateza.coreui.TwgCoreUiLib;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CoreUiModule_ProvideCoreUiLibFactory implements Provider {
  public static TwgCoreUiLib provideCoreUiLib(CoreUiModule instance, Application application,
      CoreUiConfiguration coreUiConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoreUiLib(application, coreUiConfiguration));
  }
}
