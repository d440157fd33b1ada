/*
 * Extension predicates that sort a Play Billing result by response code into groups: success,
 * already owned, terrible failure, non-recoverable and recoverable. They also sort a purchase by
 * its state and acknowledgement flag, so callers can branch on one call instead of comparing
 * codes.
 */
package billing.extensions

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

fun BillingResult.isOk(): Boolean = responseCode == BillingClient.BillingResponseCode.OK
fun BillingResult.canFailGracefully(): Boolean = responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
/**
 * A new set is built on each call. A code listed in none of the five result predicates makes every
 * one of them return false.
 */
fun BillingResult.isTerribleFailure(): Boolean = setOf(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, BillingClient.BillingResponseCode.DEVELOPER_ERROR, BillingClient.BillingResponseCode.ITEM_NOT_OWNED, BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED).contains(responseCode)
fun BillingResult.isNonRecoverableError(): Boolean = setOf(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.USER_CANCELED).contains(responseCode)
fun BillingResult.isRecoverableError(): Boolean = setOf(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.SERVICE_TIMEOUT, BillingClient.BillingResponseCode.ERROR).contains(responseCode)

/**
 * An acknowledged pending purchase returns false.
 */
fun Purchase.isPendingPurchase(): Boolean = purchaseState == Purchase.PurchaseState.PENDING && !isAcknowledged
/**
 * True only when the state is PURCHASED and the purchase is not yet acknowledged. A pending
 * purchase or an already acknowledged one gives false.
 */
fun Purchase.isValidForAcknowledgement(): Boolean = purchaseState == Purchase.PurchaseState.PURCHASED && !isAcknowledged
