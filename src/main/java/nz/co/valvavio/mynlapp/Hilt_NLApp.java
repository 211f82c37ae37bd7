package nz.co.valvavio.mynlapp;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of NLApp, written by hand in place of Hilt's generated one: it builds the app's
 * singleton component from DaggerNLApp_HiltComponents_SingletonC on first use and injects NLApp
 * from it once, before NLApp.onCreate runs its own start-up.
 */
public abstract class Hilt_NLApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier runs on the first generatedComponent() call, not at construction, so the context
   * module gets a fully built application.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerNLApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_NLApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Moving this after super.onCreate would leave injected fields unset for anything the
    // superclass start-up reaches.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // Flag set first, so calling hiltInternalInject again does not inject twice.
      injected = true;
      // This is a known unsafe cast, but it is safe in the only correct use case:
      // NLApp extends Hilt_NLApp.
      ((NLApp_GeneratedInjector) generatedComponent()).injectNLApp(UnsafeCasts.<NLApp>unsafeCast(this));
    }
  }
}
