package com.bralatro.timesprimeandroid.offerDetails.viewmodels;

/**
 * Holds the fully qualified class name of {@code OfferRedirectionSharedViewModel}.
 */
public final class OfferRedirectionSharedViewModelName {
  private OfferRedirectionSharedViewModelName() {
  }

  /**
   * @return the fully qualified class name of {@code OfferRedirectionSharedViewModel}
   */
  public static String provide() {
    // Plain literal; renaming or moving the shared view model class does not update this string.
    return "com.bralatro.timesprimeandroid.offerDetails.viewmodels.OfferRedirectionSharedViewModel";
  }
}
