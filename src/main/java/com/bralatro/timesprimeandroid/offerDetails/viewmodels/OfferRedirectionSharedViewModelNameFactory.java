/*
 * Gives Dagger the OfferRedirectionSharedViewModel class name through a Factory; the holder-held
 * singleton, static provide() and get() all produce the same string, checked for null.
 */
package com.bralatro.timesprimeandroid.offerDetails.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that provides the class name of {@code OfferRedirectionSharedViewModel}.
 */
public final class OfferRedirectionSharedViewModelNameFactory implements Factory<String> {
  public static OfferRedirectionSharedViewModelNameFactory create() {
    // The instance is created when InstanceHolder first loads, which the JVM does once and
    // thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OfferRedirectionSharedViewModelName.provide());
  }

  @Override
  public String get() {
    return provide();
  }

  private static final class InstanceHolder {
    private static final OfferRedirectionSharedViewModelNameFactory INSTANCE = new OfferRedirectionSharedViewModelNameFactory();
  }
}
