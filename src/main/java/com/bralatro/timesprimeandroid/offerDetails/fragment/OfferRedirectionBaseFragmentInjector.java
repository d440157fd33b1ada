package com.bralatro.timesprimeandroid.offerDetails.fragment;

/**
 * Component interface that injects {@link OfferRedirectionBaseFragment}s.
 */
public interface OfferRedirectionBaseFragmentInjector {
  /**
   * Injects the dependencies of the given fragment.
   */
  void injectOfferRedirectionBaseFragment(OfferRedirectionBaseFragment offerRedirectionBaseFragment);
}
