/*
 * Exposes the ODP2SharedViewModel class name through a Dagger Factory whose get() and static
 * provide() both yield the same checked, non-null string.
 */
package com.bralatro.timesprimeandroid.odp2.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that provides the class name of {@code ODP2SharedViewModel}.
 */
public final class ODP2SharedViewModelNameFactory implements Factory<String> {
  /**
   * Returns the lazily created shared instance from the holder class, so repeated calls never
   * allocate.
   */
  public static ODP2SharedViewModelNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ODP2SharedViewModelName.provide());
  }

  @Override
  public String get() {
    return provide();
  }

  private static final class InstanceHolder {
    private static final ODP2SharedViewModelNameFactory INSTANCE = new ODP2SharedViewModelNameFactory();
  }
}
