/*
 * The component manager is created lazily, under a lock, the first time anything asks for it. The
 * constructor registers a context-available listener that triggers inject(), and a flag keeps
 * injection to once. onCreate then takes the saved-state holder from the manager, and onDestroy
 * clears it.
 */
package com.bralatro.timesprimeandroid;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of every activity: holds the activity's component (built under the application's
 * graph), injects the activity once its context is available, and makes the default ViewModel
 * factory Hilt's, so that `by viewModels()` gets the graph's ViewModels.
 */
public abstract class Hilt_ParentBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * volatile, so the unlocked first check in componentManager() sees a fully built manager set by
   * another thread.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * A dedicated lock object, so synchronizing here does not contend with other locks on this
   * activity.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ParentBaseActivity() {
    super();
    // ComponentActivity fires this listener inside its onCreate, before a subclass's onCreate body
    // runs, so injected fields are ready there.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is set up only when the application is a component manager; otherwise it stays
    // null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is filled with this activity's default ViewModel creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is unset, so later calls
    // never block. Two threads racing on first use still end up with a single manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag is set before injecting, so a repeat call, whether from the listener or from a
    // subclass, injects only once.
    if (!injected) {
      injected = true;
      ((ParentBaseActivityComponent) generatedComponent()).injectParentBaseActivity(UnsafeCasts.<ParentBaseActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform default so ViewModels known to the graph come from Hilt, while the rest
    // fall back to the wrapped factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
