/*
 * Offers the savings view model class name as a Dagger Factory of String. create always returns
 * one shared instance. get and provide return the same string, after a check that it is not null.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewSavingsViewModelClassNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewSavingsViewModelClassNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewSavingsViewModelClassName.provide());
  }

  /**
   * The holder class is loaded only when create first reads INSTANCE, so the single instance is
   * built lazily and safely across threads.
   */
  private static final class InstanceHolder {
    private static final NewSavingsViewModelClassNameFactory INSTANCE = new NewSavingsViewModelClassNameFactory();
  }
}
