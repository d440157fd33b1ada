/*
 * Lets a component inject the members of an ODPFlowActivity.
 */
package com.bralatro.timesprimeandroid.odp2;

public interface ODPFlowActivityInjector {
  void injectODPFlowActivity(ODPFlowActivity odpFlowActivity);
}
