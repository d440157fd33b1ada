/*
 * Declares the method that injects dependencies into a NewSavingsDetailActivity.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

public interface NewSavingsDetailActivityComponent {

	void injectNewSavingsDetailActivity(NewSavingsDetailActivity newSavingsDetailActivity);
}
