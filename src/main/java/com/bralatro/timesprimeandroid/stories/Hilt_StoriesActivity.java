/*
 * Injects a StoriesActivity once, when its context first becomes available, while keeping the
 * presenter and view type parameters of BaseActivity. The constructor adds a context listener that
 * calls inject. inject uses the injected flag so that only the first call casts this activity,
 * gets its component and calls injectStoriesActivity.
 */
package com.bralatro.timesprimeandroid.stories;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.timesprimeandroid.BaseActivity;
import com.bralatro.timesprimeandroid.BasePresenter;
import com.bralatro.timesprimeandroid.BaseView;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StoriesActivity<P extends BasePresenter<V>, V extends BaseView> extends BaseActivity<P, V> {
  private boolean injected = false;

  Hilt_StoriesActivity() {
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
    // The flag is set before injection runs, so a second context callback cannot inject twice.
    if (!injected) {
      injected = true;
      ((StoriesActivityComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStoriesActivity(UnsafeCasts.<StoriesActivity>unsafeCast(this));
    }
  }
}
