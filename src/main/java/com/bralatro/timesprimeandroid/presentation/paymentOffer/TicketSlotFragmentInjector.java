/*
 * Declares the one method a component uses to inject a TicketSlotFragment's members.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

public interface TicketSlotFragmentInjector {
  void injectTicketSlotFragment(TicketSlotFragment ticketSlotFragment);
}
