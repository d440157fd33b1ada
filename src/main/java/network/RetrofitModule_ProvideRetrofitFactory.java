/*
 * Returns NetModule's shared Retrofit, throwing if it is null instead of passing null on.
 */
package network;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideRetrofitFactory {
  public static Retrofit provideRetrofit(NetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit());
  }
}
