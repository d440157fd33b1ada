/*
 * Hands a Retrofit to NetModule.provideBralaTroAPIService and throws if the module returns null,
 * so a null service is never returned.
 */
package network;

import com.bralatro.timesprimeandroid.data.api.BralaTroAPIService;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class BralaTroAPIModule_ProvideBralaTroAPIServiceFactory {
  public static BralaTroAPIService provideBralaTroAPIService(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideBralaTroAPIService(retrofit));
  }
}
