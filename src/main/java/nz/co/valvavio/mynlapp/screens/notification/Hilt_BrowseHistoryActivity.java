/*
 * Has BrowseHistoryActivity injected by Hilt's activity component. The constructor installs a
 * listener that calls inject() once the activity's context is ready. inject() gets the component
 * from componentManager(), which makes the manager lazily under a lock, and hands the activity to
 * the generated injector. The injected flag ensures this happens once. Hilt's factory wraps the
 * superclass view model factory.
 */
package nz.co.valvavio.mynlapp.screens.notification;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import nz.co.valvavio.mynlapp.shared.WHBaseActivity;

/**
 * Hilt base of BrowseHistoryActivity, written by hand in place of Hilt's generated one: it keeps the
 * activity component manager and has BrowseHistoryActivity injected from that component once, when the
 * activity's context becomes available (before onCreate).
 */
public abstract class Hilt_BrowseHistoryActivity extends WHBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Written once, under componentManagerLock. It is volatile, so the unlocked read in
   * componentManager() sees a finished object.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_BrowseHistoryActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The constructor cannot inject directly, since the activity has no context yet. This listener
    // runs inject() once one is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Overridable by a subclass. It is only called while holding the lock and while no manager
   * exists.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // A second call returns without touching the component.
    if (!injected) {
      injected = true;
      ((BrowseHistoryActivity_GeneratedInjector) this.generatedComponent()).injectBrowseHistoryActivity(UnsafeCasts.<BrowseHistoryActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory takes Hilt view models and delegates the rest to the superclass factory
    // passed here.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
