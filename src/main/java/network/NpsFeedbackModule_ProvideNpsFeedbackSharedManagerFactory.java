/*
 * Gets the NPS feedback manager from NetModule, built on the api package's BralaTroApiService
 * rather than the Retrofit service, and throws if the result is null.
 */
package network;

import com.bralatro.timesprimeandroid.utils.NpsFeedbackSharedManger;
import api.BralaTroApiService;
import dagger.internal.Preconditions;

public final class NpsFeedbackModule_ProvideNpsFeedbackSharedManagerFactory {
  public static NpsFeedbackSharedManger provideNpsFeedbackSharedManager(NetModule instance, BralaTroApiService repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideNpsFeedbackSharedManager(repository));
  }
}
