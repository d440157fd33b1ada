/*
 * Stand-in for the video SDK's media host (not part of the app): the media info of a video in the
 * seed's playlists (GET slike/api/mediainfo/<id 2-4>/<id 4-6>/<id>/<id>.json, as the SDK builds it)
 * with one MP4-type stream, and that stream itself (GET slike/media/<id>.wav): silence of the
 * video's duration (the seed's "duration" in ms, else 10 s), as 8 kHz 16-bit mono PCM. The player
 * config is not served, so the SDK keeps its defaults.
 */
package stubserver;

import static stubserver.StubServer.S.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;

public class SlikeBackend {
    private final StubServer server;

    SlikeBackend(StubServer server) {
        this.server = server;
    }

    StubServer.Reply handle(StubServer.Req r) {
        String[] p;
        if ((p = r.after("GET", "slike/api/mediainfo")) != null && p.length == 4) {
            JsonObject v = video(p[2]);
            if (v == null) return StubServer.Reply.ok(obj("error", "404"));
            JsonObject info = v.deepCopy();
            info.addProperty("duration", duration(v));
            JsonArray streams = new JsonArray();
            streams.add(obj("type", 1, "url", server.baseUrl() + "slike/media/" + p[2] + ".wav"));
            info.add("streams", streams);
            return StubServer.Reply.ok(info);
        }
        if ((p = r.after("GET", "slike/media")) != null && p.length == 1 && p[0].endsWith(".wav")) {
            JsonObject v = video(p[0].substring(0, p[0].length() - 4));
            return v == null ? null : StubServer.Reply.raw("audio/wav", wav(duration(v)));
        }
        return null;
    }

    private JsonObject video(String id) {
        for (java.util.Map.Entry<String, JsonElement> list : StubServer.S.child(server.seed, "playlists").entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (id.equalsIgnoreCase(StubServer.S.str(e.getAsJsonObject(), "_id"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long duration(JsonObject video) {
        return StubServer.S.num(video, "duration", 10000);
    }

    /** A WAV file of the given milliseconds of silence: 8 kHz, 16-bit mono PCM. */
    public static byte[] wav(long ms) {
        int data = (int) (16 * ms);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + data, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 16000, 4);
        le(out, 2, 2);
        le(out, 16, 2);
        out.writeBytes("data".getBytes());
        le(out, data, 4);
        out.writeBytes(new byte[data]);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >> (8 * i));
    }
}
