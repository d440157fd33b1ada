/*
 * Supplies UniqueIdGeneratorImpl objects, which take no constructor arguments, and each get()
 * calls newInstance and so creates a new generator.
 */
package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

public final class UniqueIdGeneratorImplFactory implements Factory<UniqueIdGeneratorImpl> {
  @Override
  public UniqueIdGeneratorImpl get() {
    return newInstance();
  }

  public static UniqueIdGeneratorImplFactory create() {
    // The factory holds no state, so create hands every caller the same instance kept by
    // SingletonHolder.
    return SingletonHolder.getInstance();
  }

  public static UniqueIdGeneratorImpl newInstance() {
    return new UniqueIdGeneratorImpl();
  }

  // Holds the shared factory instance, created on first use
  private static final class SingletonHolder {
    private static final UniqueIdGeneratorImplFactory INSTANCE = new UniqueIdGeneratorImplFactory();

    static UniqueIdGeneratorImplFactory getInstance() {
      return INSTANCE;
    }
  }

}
