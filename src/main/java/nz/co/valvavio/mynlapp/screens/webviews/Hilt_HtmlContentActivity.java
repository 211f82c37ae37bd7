/*
 * A context-available listener, registered in the constructor, calls inject(), which fetches the
 * activity component through generatedComponent() and injects the activity. componentManager()
 * builds the manager on first use and returns the same one afterwards. The injected flag confines
 * injection to a single pass.
 */
package nz.co.valvavio.mynlapp.screens.webviews;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of HtmlContentActivity, written by hand in place of Hilt's generated one: it keeps the
 * activity component manager and has HtmlContentActivity injected from that component once, when the
 * activity's context becomes available (before onCreate).
 */
public abstract class Hilt_HtmlContentActivity extends WebViewActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a manager published by one thread is seen whole by the others; only
   * componentManager() writes it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_HtmlContentActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Checked a second time under the lock, so simultaneous first callers create only one manager.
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
    // Set before injecting, so a repeat call is a no-op; the component must implement
    // HtmlContentActivity_GeneratedInjector or the cast throws ClassCastException.
    if (!injected) {
      injected = true;
      ((HtmlContentActivity_GeneratedInjector) this.generatedComponent()).injectHtmlContentActivity(UnsafeCasts.<HtmlContentActivity>unsafeCast(this));
    }
  }

  /**
   * Hilt is given the superclass's default factory and uses it for view models it does not supply.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
