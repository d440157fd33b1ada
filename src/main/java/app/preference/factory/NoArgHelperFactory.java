package app.preference.factory;

import dagger.internal.Factory;

public final class NoArgHelperFactory implements Factory<FlatBufferEventSerializer> {
  @Override
  public FlatBufferEventSerializer get() {
    return newInstance();
  }

  public static NoArgHelperFactory create() {
    return InstanceHolder.getInstance();
  }

  public static FlatBufferEventSerializer newInstance() {
    return new FlatBufferEventSerializer();
  }

  /**
   * Holder class defers creating the shared factory until create() is first called; get() still
   * builds a new serializer each call.
   */
  private static final class InstanceHolder {
    private static final NoArgHelperFactory INSTANCE = new NoArgHelperFactory();

    static NoArgHelperFactory getInstance() {
      return INSTANCE;
    }
  }
}
