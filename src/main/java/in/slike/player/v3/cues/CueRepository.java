package in.slike.player.v3.cues;

import com.android.volley.Request;
import com.google.android.exoplayer2.text.Cue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.mdos.CueMDO;
import in.slike.player.v3core.utils.Volley;

/**
 * Turns a stream's cues into CueMDOs for the listener: the player's text cues as they come, or
 * the cue points of the stream's event JSON ({"cues":[{"text","time"(ms)}]}), which is fetched
 * when the player gives none (the backup poll).
 */
public class CueRepository {
    private final IMediaStatus listener;
    private long delta;
    private boolean jsonFree = true;

    public CueRepository(CueType type, Stream stream, IMediaStatus listener) {
        this.listener = listener;
    }

    public void onCueData(List<Cue> cues) {
        jsonFree = false;
        for (Cue cue : cues) {
            if (listener != null && cue.text != null) listener.onCues(new CueMDO(cue.text.toString(), delta));
        }
    }

    /** True while the player has delivered no cue of its own. */
    public boolean isJSONFree() {
        return jsonFree;
    }

    public void subscribeJsonData(String videoUrl, String evtUrl) {
        if (evtUrl == null || evtUrl.isEmpty()) return;
        Volley.get().addToRequestQueue(Volley.get().getStringRequest(Request.Method.GET, evtUrl, response -> {
            try {
                JSONArray arr = new JSONObject(response).optJSONArray("cues");
                for (int i = 0; arr != null && i < arr.length(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    if (listener != null && o.optLong("time") <= delta) listener.onCues(new CueMDO(o.optString("text"), o.optLong("time")));
                }
            } catch (Exception ignored) {
            }
        }, error -> {
        }));
    }

    public void setDelta(long delta) {
        this.delta = delta;
    }

    public void destroy() {
        jsonFree = true;
    }
}
