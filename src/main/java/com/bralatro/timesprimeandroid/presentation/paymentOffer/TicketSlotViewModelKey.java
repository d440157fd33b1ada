/*
 * Returns one constant string, the fully qualified name of TicketSlotViewModel; the private
 * constructor blocks instances.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

public final class TicketSlotViewModelKey {

  private TicketSlotViewModelKey(){}

  public static String provide(){
    return "com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketSlotViewModel";
  }
}
