/*
 * Dagger factory whose get() and newInstance() each construct a new FlatBufferEventSerializer,
 * while create() hands out one shared factory instance.
 */
package app.preference.factory;

import dagger.internal.Factory;

public final class FlatBufferEventSerializerFactory implements Factory<FlatBufferEventSerializer> {
  @Override
  public FlatBufferEventSerializer get() {
    return newInstance();
  }

  public static FlatBufferEventSerializerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static FlatBufferEventSerializer newInstance() {
    return new FlatBufferEventSerializer();
  }

  /**
   * The holder class is initialized only when create() first reads it, and JVM class
   * initialization builds INSTANCE once.
   */
  private static final class InstanceHolder {
    private static final FlatBufferEventSerializerFactory INSTANCE = new FlatBufferEventSerializerFactory();

    static FlatBufferEventSerializerFactory getInstance() {
      return INSTANCE;
    }
  }
}
