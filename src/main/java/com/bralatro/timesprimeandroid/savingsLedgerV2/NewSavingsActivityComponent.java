/*
 * Declares the method that injects dependencies into a NewSavingsActivity.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

public interface NewSavingsActivityComponent {

	void injectNewSavingsActivity(NewSavingsActivity newSavingsActivity);
}
