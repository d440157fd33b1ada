/*
 * Declares the one injection call Hilt_TopPicksActivity makes to fill a TopPicksActivity's fields.
 */
package com.bralatro.timesprimeandroid.topPicks;

public interface TopPicksComponent    {
    void injectTopPicksActivity(TopPicksActivity topPicksActivity);
}
