/*
 * Supplies the fixed, fully qualified class name string for the wallet view model through provide;
 * the private constructor blocks instances.
 */
package com.bralatro.timesprimeandroid.tpWallet;

public final class TpWalletViewModelName {
    private TpWalletViewModelName() {
    }

    public static String provide() {
        return "com.bralatro.timesprimeandroid.tpWallet.TpWalletViewModel";
    }

}
