package seldelix.di;

import app.notification.GrxRichPushConfigOptions;

import com.seldelix.library.notifications.NotificationPublisher;

/** Child graph that shows rich pushes with one rich push configuration. */
public interface RichPushComponent {
  NotificationPublisher notificationDisplayProcessor();

  GrxRichPushConfigOptions pushConfiguration();

  interface Builder {
    Builder pushConfiguration(GrxRichPushConfigOptions pushConfiguration);

    RichPushComponent build();
  }
}
