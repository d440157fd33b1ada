/*
 * Integer codes for the steps of a player session: config, VAST ad, manifest, ad creative, and
 * media playback milestones. Ad and media names often share one value, so a code by itself doesn't
 * say whether an ad or the content reached that step.
 */
package `in`.slike.player.v3core.commoncore

class J
{
    companion object {
        /**
         * Most values rise in hundreds in session order. Because they are const val, each use is
         * inlined as a plain number at compile time.
         */
        const val CONFIG_REQ = 300
        const val CONFIG_LOADED = 400
        const val AD_VAST_REQ = 500
        const val AD_VAST_RESP = 600
        const val MANIFEST_REQ = 900
        const val MANIFEST_LOADED = 1000
        const val AD_CREATIVE_REQ = 1100
        const val AD_CREATIVE_RESP = 1200
        const val AD_START = 1400
        const val AD_VIEW = 1500
        const val AD_Q1 = 1600
        const val AD_Q2 = 1700
        const val AD_Q3 = 1800
        const val AD_COMPLETE = 1900
        /**
         * 1301 is also USER_WAIT, and AD_WAIT and AD_WAIT_END (1321, 1322) sit just above it.
         */
        const val AD_USER_WAIT = 1301
        const val AD_WAIT = 1321
        const val AD_WAIT_END = 1322
        const val AD_END = 2000
        const val AD_SKIPPED = 2040
        const val AD_CLICKED = 2041


        const val USER_WAIT = 1301
        const val USER_WAIT_END = 1302

        /**
         * 1901 lies just after MEDIA_COMPLETE (1900), between completion and MEDIA_END (2000).
         */
        const val POST_ROLL_AD_WAIT = 1901
        const val MEDIA_COMPLETE = 1900
        const val MEDIA_END = 2000



        const val MEDIA_VIEW = 1500
        const val MEDIA_VIEW_Q1 = 1600
        const val MEDIA_VIEW_Q2 = 1700
        const val MEDIA_VIEW_Q3 = 1800
        const val MEDIA_START = 1400
        /**
         * MEDIA_LOADED and MEDIA_REQ reuse the ad creative values 1200 and 1100. MEDIA_CONFIG_REQ
         * and MEDIA_CONFIG_LOADED reuse the VAST values 500 and 600.
         */
        const val MEDIA_LOADED = 1200
        const val MEDIA_REQ = 1100
        const val MEDIA_CONFIG_REQ = 500
        const val MEDIA_CONFIG_LOADED = 600







    }
}
