/*
 * Callback fired once push configuration options have been registered.
 */
package com.seldelix.library.notifications

interface PushConfigOptionsListener {
  fun onPushConfigOptionsRegistered()
}
