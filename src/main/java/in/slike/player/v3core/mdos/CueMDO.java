package in.slike.player.v3core.mdos;

import java.io.Serializable;

/** A cue point of a media: its text and its position in milliseconds (with the stream's delta). */
public class CueMDO implements Serializable {
    public final String text;
    public final long position;

    public CueMDO(String text, long position) {
        this.text = text;
        this.position = position;
    }
}
