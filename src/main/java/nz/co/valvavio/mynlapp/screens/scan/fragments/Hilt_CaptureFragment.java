/*
 * Gives CaptureFragment its Hilt component. Attaching builds a context wrapper over the host
 * context, then runs the generated injector once through a lazily created fragment component
 * manager. getContext and onGetLayoutInflater hand out wrappers bound to this fragment, so lookups
 * from views reach the fragment component.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.CallSuper;
import nz.co.valvavio.mynlapp.shared.FragmentBase;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of CaptureFragment, written by hand in place of Hilt's generated one: it keeps the
 * fragment component manager, wraps the fragment's context and inflater so they reach that
 * component, and has CaptureFragment injected once, when it is attached.
 */
public abstract class Hilt_CaptureFragment extends FragmentBase implements GeneratedComponentManagerHolder {
  /**
   * Made on the first attach and reused afterwards, including by the re-attach check in
   * onAttach(Activity).
   */
  private ContextWrapper componentContext;

  /**
   * Read once, together with the wrapper. When true, getContext keeps returning the wrapper even
   * after the fragment has lost its context.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CaptureFragment() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must come from the same activity the wrapper was built over; otherwise
    // checkState throws IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // androidx's onAttach(Context) calls onAttach(Activity) when the host has an activity, so the
    // next two steps may already have run. The null check and the injected flag turn those repeats
    // into no-ops.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper has to be made before the injection, so the component sees it.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix on, a fragment that has no context reports null instead of a stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Makes a fresh wrapper around the inflater on each call, so inflated views get a context tied
    // to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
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
    // The flag is set before the injector runs, so a nested call does nothing.
    if (!injected) {
      injected = true;
      ((CaptureFragment_GeneratedInjector) this.generatedComponent()).injectCaptureFragment(UnsafeCasts.<CaptureFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
