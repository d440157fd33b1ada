package in.slike.player.v3.cues;

/** What a cue repository delivers. */
public enum CueType {
    CUEPOINT
}
