/*
 * Static source of a constant string naming a view model by its fully qualified class name; not
 * instantiable.
 */
package com.bralatro.timesprimeandroid.creditCard.viewModels;

public final class CreditCardSearchViewModelName {
  private CreditCardSearchViewModelName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardSearchViewModel";
  }
}
