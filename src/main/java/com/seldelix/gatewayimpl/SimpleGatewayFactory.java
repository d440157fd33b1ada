package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory for UniqueIdGeneratorImpl, so one shared factory instance serves every
 * caller.
 */
public final class SimpleGatewayFactory implements Factory<UniqueIdGeneratorImpl> {
  @Override
  public UniqueIdGeneratorImpl get() {
    return newInstance();
  }

  public static SimpleGatewayFactory create() {
    // Always returns the same factory, but get() still builds a new generator each time.
    return SingletonHolder.getInstance();
  }

  public static UniqueIdGeneratorImpl newInstance() {
    return new UniqueIdGeneratorImpl();
  }

  // Holds the shared factory instance, created on first use
  private static final class SingletonHolder {
    private static final SimpleGatewayFactory INSTANCE = new SimpleGatewayFactory();

    static SimpleGatewayFactory getInstance() {
      return INSTANCE;
    }
  }

}
