package seldelix.di;

import app.notification.GrxPushConfigOptions;

import com.seldelix.library.notifications.processors.PushNotificationDisplayer;

/** Child graph that shows standard pushes with one push configuration. */
public interface PushComponent {
  PushNotificationDisplayer notificationDisplayProcessor();

  GrxPushConfigOptions pushConfiguration();

  interface Builder {
    Builder pushConfiguration(GrxPushConfigOptions pushConfiguration);

    PushComponent build();
  }
}
