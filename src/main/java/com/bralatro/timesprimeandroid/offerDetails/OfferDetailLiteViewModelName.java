package com.bralatro.timesprimeandroid.offerDetails;

/**
 * Holds the fully qualified class name of {@code OfferDetailLiteViewModel}.
 */
public final class OfferDetailLiteViewModelName {
  private OfferDetailLiteViewModelName() {
  }

  /**
   * @return the fully qualified class name of {@code OfferDetailLiteViewModel}
   */
  public static String provide() {
    // Stored as a literal; a rename or move of the class must be mirrored here by hand.
    return "com.bralatro.timesprimeandroid.offerDetails.OfferDetailLiteViewModel";
  }
}
