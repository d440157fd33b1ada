/*
 * Gets the archive API from NetModule, which builds a separate Retrofit on every call, and throws
 * if the result is null.
 */
package network;

import com.bralatro.timesprimeandroid.data.api.TpxArchiveApi;
import dagger.internal.Preconditions;

public final class ThirdPartyServiceModule_ProvideThirdPartyServiceFactory {
  public static TpxArchiveApi provideThirdPartyService(NetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideThirdPartyService());
  }
}
