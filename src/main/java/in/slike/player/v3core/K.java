/*
 * Builds two lookup tables once, in the static initializer, from flat arrays of alternating code
 * and name. It then turns numeric codes into readable names for logs. A code with no entry still
 * gets a name, made from a prefix and the number.
 */
package in.slike.player.v3core;

import android.util.SparseArray;

/**
 * Names of the SDK's numeric player states, source types and play-rule results, for logs.
 */
public final class K {
    private static final SparseArray<String> STATES = new SparseArray<>();
    private static final SparseArray<String> SOURCES = new SparseArray<>();

    static {
        // Pairs of a code as text followed by its name; the length must stay even, or the loop
        // reads past the end and class loading throws.
        String[] stateNames = {"-10", "IDLE", "1", "MEDIA_REQUEST", "2", "MEDIA_LOADED", "4", "READY", "5", "START",
                "6", "PLAYING", "7", "PAUSED", "8", "BUFFERING", "10", "SEEKING", "11", "SEEKED",
                "12", "COMPLETED", "13", "REPLAY", "14", "ENDED", "15", "EXIT", "16", "USER_EXIT",
                "20", "PLAYER_ATTACHED", "36", "AD_PAUSED", "42", "CLICK_STATUS"};
        // Each even entry is parsed as the key; a repeated code would keep its later name.
        for (int i = 0; i < stateNames.length; i += 2) STATES.put(Integer.parseInt(stateNames[i]), stateNames[i + 1]);
        String[] sourceNames = {"1", "MP4", "2", "HLS", "3", "GIF", "5", "DASH", "6", "DM", "9", "AUDIO", "10", "FB",
                "11", "WEB", "14", "MEME", "15", "HLS_LIVE", "16", "DASH_LIVE", "17", "DAI", "20", "YT"};
        for (int i = 0; i < sourceNames.length; i += 2) SOURCES.put(Integer.parseInt(sourceNames[i]), sourceNames[i + 1]);
    }

    private K() {
    }

    public static String getPlayerStateName(int state) {
        // Unknown states fall back to a built name, e.g. 3 has no entry, so it gives STATE_3.
        return STATES.get(state, "STATE_" + state);
    }

    public static String getVideoSourceType(int type) {
        // Same fallback: 4 is not listed, so it gives TYPE_4.
        return SOURCES.get(type, "TYPE_" + type);
    }

    /** Name of a play-rule result from ConfigResolver; 0 means the media may play. */
    public static String getRulesName(int rule) {
        // Any refusing rule is named by its number, e.g. 1 gives RULE_1.
        return rule == 0 ? "ALLOWED" : "RULE_" + rule;
    }
}
