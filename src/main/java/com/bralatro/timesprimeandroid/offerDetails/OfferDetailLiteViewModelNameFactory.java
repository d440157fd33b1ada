/*
 * Provides the OfferDetailLiteViewModel class name to Dagger as a Factory; every entry point
 * returns the same string, after a non-null check, from one shared instance.
 */
package com.bralatro.timesprimeandroid.offerDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that provides the class name of {@code OfferDetailLiteViewModel}.
 */
public final class OfferDetailLiteViewModelNameFactory implements Factory<String> {
  public static OfferDetailLiteViewModelNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Delegates to the constant supplier and fails on null instead of passing null to the graph.
    return Preconditions.checkNotNullFromProvides(OfferDetailLiteViewModelName.provide());
  }

  @Override
  public String get() {
    return provide();
  }

  private static final class InstanceHolder {
    private static final OfferDetailLiteViewModelNameFactory INSTANCE = new OfferDetailLiteViewModelNameFactory();
  }
}
