package in.slike.player.v3core;

import java.io.Serializable;

/** One chapter of a media: its id, title and start position in milliseconds. */
public class Chapters implements Serializable {
    public String id = "", title = "";
    public long stInMillis;

    public long getStInMIllis() { return stInMillis; }
}
