/*
 * Lets a component inject the members of an ODP2Fragment.
 */
package com.bralatro.timesprimeandroid.odp2.fragment;

public interface ODP2FragmentInjector {
  void injectODP2Fragment(ODP2Fragment odp2Fragment);
}
