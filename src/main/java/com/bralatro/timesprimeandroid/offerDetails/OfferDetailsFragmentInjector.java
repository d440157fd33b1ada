package com.bralatro.timesprimeandroid.offerDetails;

/**
 * Component interface that injects {@link OfferDetailsFragment}s.
 */
public interface OfferDetailsFragmentInjector {
  /**
   * Injects the dependencies of the given fragment.
   */
  void injectOfferDetailsFragment(OfferDetailsFragment offerDetailsFragment);
}
