/*
 * Supplies the MenuGalleryViewModel class-name string as a Dagger Factory with one shared
 * stateless instance; the static provide path and get() return the same non-null value.
 */
package com.bralatro.timesprimeandroid.odp2.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that provides the class name of {@code MenuGalleryViewModel}.
 */
public final class MenuGalleryViewModelNameFactory implements Factory<String> {
  /**
   * Holder-class idiom: the single instance is built on first use, and JVM class initialisation
   * makes that thread-safe.
   */
  public static MenuGalleryViewModelNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MenuGalleryViewModelName.provide());
  }

  @Override
  public String get() {
    return provide();
  }

  private static final class InstanceHolder {
    private static final MenuGalleryViewModelNameFactory INSTANCE = new MenuGalleryViewModelNameFactory();
  }
}
