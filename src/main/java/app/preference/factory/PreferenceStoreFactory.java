/*
 * Dagger factory for FlatBufferPreferenceStore: it keeps providers for the preference object and
 * the Context, and each get() pulls one value from each provider and builds a new store from them.
 */
package app.preference.factory;

import android.content.Context;

import javax.inject.Provider;

import com.seldelix.flatbuffer.preference.Object.SeldeLixPreferenceObject;

import dagger.internal.Factory;

public final class PreferenceStoreFactory implements Factory<FlatBufferPreferenceStore> {
  private final Provider<SeldeLixPreferenceObject> seldeLixPreferenceObjectProvider;

  private final Provider<Context> contextProvider;

  public PreferenceStoreFactory(
      Provider<SeldeLixPreferenceObject> seldeLixPreferenceObjectProvider,
      Provider<Context> contextProvider) {
    this.seldeLixPreferenceObjectProvider = seldeLixPreferenceObjectProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FlatBufferPreferenceStore get() {
    // Providers are read here at get() time, not in the constructor, so each store receives
    // whatever the providers return at that moment.
    return newInstance(seldeLixPreferenceObjectProvider.get(), contextProvider.get());
  }

  public static PreferenceStoreFactory create(
      Provider<SeldeLixPreferenceObject> seldeLixPreferenceObjectProvider,
      Provider<Context> contextProvider) {
    return new PreferenceStoreFactory(seldeLixPreferenceObjectProvider, contextProvider);
  }

  /**
   * Static path that builds a store from already-resolved arguments without going through the
   * providers.
   */
  public static FlatBufferPreferenceStore newInstance(SeldeLixPreferenceObject seldeLixPreferenceObject,
      Context context) {
    return new FlatBufferPreferenceStore(seldeLixPreferenceObject, context);
  }
}
