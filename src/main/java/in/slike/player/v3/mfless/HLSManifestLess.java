package in.slike.player.v3.mfless;

import android.net.Uri;

import org.json.JSONObject;

/** A stream's manifest-less HLS description (its "hs" JSON) and the playlist URI it stands for. */
public class HLSManifestLess {
    public final JSONObject json;
    public final Uri uri;

    public HLSManifestLess(JSONObject json, Uri uri) {
        this.json = json;
        this.uri = uri;
    }
}
