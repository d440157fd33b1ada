/*
 * Declares the entry points of the analytics SDK's object graph: accessors for its interactors,
 * helpers, lifecycle callback, push processor and notification-centre helper, plus builders for
 * the push and rich-push components. Callers obtain the component through Builder, which takes the
 * app Context and an exception logger before build(), and then read every other object through
 * these accessors.
 */
package seldelix.di;

import android.content.Context;

import com.seldelix.growthrxcontroller.TrackerFactory;
import com.seldelix.interactor.CampaignValidationInteractor;
import com.seldelix.interactor.SeldeLixUserIdInteractor;
import com.seldelix.interactor.SessionIdInteractor;
import com.seldelix.library.callbacks.SeldeLixActivityLifecycleCallback;
import com.seldelix.library.inapp.helper.SeldeLixCampaignUiHelper;
import com.seldelix.library.notifications.GrxNotificationCentreHelper;
import com.seldelix.library.notifications.GrxPermissionHelper;
import com.seldelix.library.notifications.processors.GrxPushProcessor;

import javax.inject.Provider;

import preference.EuPreferenceInteractor;
import preference.SharedPreferenceMigrationInteractor;

/** The analytics SDK's graph, as DaggerSeldeLixComponent builds it. */
public interface SeldeLixComponent {
  CampaignValidationInteractor campaignValidationInteractor();

  EuPreferenceInteractor euPreferenceInteractor();

  SeldeLixActivityLifecycleCallback grxActivityLifecycleCallback();

  SeldeLixCampaignUiHelper seldeLixCampaignUiHelper();

  GrxPermissionHelper grxPermissionHelper();

  GrxPushProcessor grxPushProcessor();

  /**
   * A Provider rather than an instance, so the TrackerFactory is resolved only when the caller
   * calls get().
   */
  Provider<TrackerFactory> tracker();

  SeldeLixUserIdInteractor seldeLixUserIdInteractor();

  /**
   * Hands out a builder instead of a built component, so the caller finishes and builds it when
   * needed.
   */
  PushComponent.Builder getPushComponentBuilder();

  RichPushComponent.Builder getRichPushComponentBuilder();

  SessionIdInteractor sessionIdInteractor();

  SharedPreferenceMigrationInteractor sharedPreferenceMigrationInteractor();

  GrxNotificationCentreHelper notificationCentreHelper();

  /**
   * Both setters return the builder for chaining; build() comes last.
   */
  interface Builder {
    Builder context(Context context);

    Builder crashlyticsListener(seldelix.ExceptionLogger crashlyticsListener);

    SeldeLixComponent build();
  }
}
