/*
 * Contract the Hilt component implements so the base fragment can inject an
 * OlpBundleSuccessFragment instance.
 */
package com.bralatro.timesprimeandroid.presentation.bundleOffer;

/**
 * Injects the members of {@link
 * com.bralatro.timesprimeandroid.presentation.bundleOffer.OlpBundleSuccessFragment}.
 */
public interface OlpBundleSuccessFragmentComponent {
  void injectOlpBundleSuccessFragment(OlpBundleSuccessFragment olpBundleSuccessFragment);
}
