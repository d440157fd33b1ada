package app.preference.factory;

import dagger.internal.Factory;

public final class NoArgStoreFactory implements Factory<FlatBufferUserProfileCodec> {
  @Override
  public FlatBufferUserProfileCodec get() {
    return newInstance();
  }

  public static NoArgStoreFactory create() {
    return InstanceHolder.getInstance();
  }

  public static FlatBufferUserProfileCodec newInstance() {
    return new FlatBufferUserProfileCodec();
  }

  /**
   * Holder class defers creating the shared factory until create() is first called; get() still
   * builds a new codec each call.
   */
  private static final class InstanceHolder {
    private static final NoArgStoreFactory INSTANCE = new NoArgStoreFactory();

    static NoArgStoreFactory getInstance() {
      return INSTANCE;
    }
  }
}
