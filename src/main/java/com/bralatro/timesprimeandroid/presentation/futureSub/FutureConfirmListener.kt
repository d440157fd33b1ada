/*
 * Callback pair for the confirm sheet's yes and no buttons.
 */
package com.bralatro.timesprimeandroid.presentation.futureSub

interface FutureConfirmListener {
  fun yes()
  fun no()
}
