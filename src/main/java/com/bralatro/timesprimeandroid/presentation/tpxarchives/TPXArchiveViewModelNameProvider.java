/*
 * Exposes TPXArchiveViewModelName's string as a Dagger Factory: get() and the static provide()
 * both return it after checkNotNullFromProvides, which throws on null. create() returns one
 * shared, lazily built instance.
 */
package com.bralatro.timesprimeandroid.presentation.tpxarchives;

import dagger.internal.Preconditions;

public final class TPXArchiveViewModelNameProvider implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TPXArchiveViewModelNameProvider create() {
    return TPXArchiveViewModelNameProviderHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TPXArchiveViewModelName.provide());
  }

  private static final class TPXArchiveViewModelNameProviderHolder {
    private static final TPXArchiveViewModelNameProvider INSTANCE = new TPXArchiveViewModelNameProvider();
  }
}
