package com.bralatro.timesprimeandroid.odp2.viewmodel;

/**
 * Holds the fully qualified class name of {@code MenuGalleryViewModel}.
 */
public final class MenuGalleryViewModelName {
  private MenuGalleryViewModelName() {
  }

  /**
   * @return the fully qualified class name of {@code MenuGalleryViewModel}
   */
  public static String provide() {
    // A plain string literal, so renaming or moving the view model class will not update it.
    return "com.bralatro.timesprimeandroid.odp2.viewmodel.MenuGalleryViewModel";
  }
}
