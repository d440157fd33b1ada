/*
 * Base for TopPicksActivity that runs Hilt member injection once the activity's context becomes
 * available. The constructor registers a context listener, and that listener calls inject. inject
 * treats the activity as a component holder, casts its component to TopPicksComponent and injects
 * the activity into it. The injected flag turns any later call into a no-op.
 */
package com.bralatro.timesprimeandroid.topPicks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.bralatro.timesprimeandroid.BaseActivity;
import com.bralatro.timesprimeandroid.BaseComponent;
import com.bralatro.timesprimeandroid.BasePresenter;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TopPicksActivity<P extends BasePresenter<V>, V extends BaseComponent> extends BaseActivity<P, V> {
  private boolean injected = false;

  Hilt_TopPicksActivity() {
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
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second context callback, or a call from the base
      // class, will not inject again.
      injected = true;
      ((TopPicksComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTopPicksActivity((TopPicksActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
