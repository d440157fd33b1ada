/*
 * Supplies the fixed, fully qualified class name string for the top picks view model through
 * provide; the private constructor blocks instances.
 */
package com.bralatro.timesprimeandroid.topPicks;

public final class TopPicksViewModelName {
    private TopPicksViewModelName() {
    }

    public static String provide() {
        return "com.bralatro.timesprimeandroid.topPicks.TopPicksViewModel";
    }

}
