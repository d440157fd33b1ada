/*
 * Wraps the ODP2ViewModel class name in a Dagger Factory; the single instance, static provide()
 * and get() all resolve to one constant string.
 */
package com.bralatro.timesprimeandroid.odp2.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that provides the class name of {@code ODP2ViewModel}.
 */
public final class ODP2ViewModelNameFactory implements Factory<String> {
  public static ODP2ViewModelNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails if the supplier ever returns null, so callers can rely on a
    // non-null name.
    return Preconditions.checkNotNullFromProvides(ODP2ViewModelName.provide());
  }

  @Override
  public String get() {
    return provide();
  }

  private static final class InstanceHolder {
    private static final ODP2ViewModelNameFactory INSTANCE = new ODP2ViewModelNameFactory();
  }
}
