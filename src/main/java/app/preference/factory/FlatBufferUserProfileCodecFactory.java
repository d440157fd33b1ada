/*
 * Dagger factory that makes a new FlatBufferUserProfileCodec on every get() or newInstance() call;
 * create() returns a single shared factory.
 */
package app.preference.factory;

import dagger.internal.Factory;

public final class FlatBufferUserProfileCodecFactory implements Factory<FlatBufferUserProfileCodec> {
  @Override
  public FlatBufferUserProfileCodec get() {
    return newInstance();
  }

  public static FlatBufferUserProfileCodecFactory create() {
    return InstanceHolder.getInstance();
  }

  public static FlatBufferUserProfileCodec newInstance() {
    return new FlatBufferUserProfileCodec();
  }

  /**
   * Nested holder delays building the shared factory until create() first touches it; class
   * initialization runs once, so one instance exists.
   */
  private static final class InstanceHolder {
    private static final FlatBufferUserProfileCodecFactory INSTANCE = new FlatBufferUserProfileCodecFactory();

    static FlatBufferUserProfileCodecFactory getInstance() {
      return INSTANCE;
    }
  }
}
