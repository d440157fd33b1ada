/*
 * Runs two checks on v3core. The first is how Stream picks a video entry for a MediaConfig from
 * the parsed streams JSON. The second is that SA reports a stream load over HTTP: it points the
 * analytics base URL at a local HttpServer that records request bodies, and caches the parsed
 * Stream in ConfigLoader so a MediaConfig with the same id refers to it. It then pumps the main
 * looper until a body carrying the event code arrives.
 */
package in.slike.player.v3core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.CoreUtilsBase;

/** The SDK's stream choice: the config's own type if the stream has it, else HLS before MP4. */
@RunWith(RobolectricTestRunner.class)
public class StreamChoiceTest {

    @Test
    public void prefersHlsThenConfigType() throws Exception {
        Stream stream = new Stream();
        // The MP4 entry (type 1) is listed before the HLS entry (type 2), so choosing type 2 below
        // is not just taking the first entry.
        Stream.parseStream(stream, null, new JSONObject("{\"_id\":\"1x2y3z4w\",\"streams\":["
                + "{\"type\":1,\"url\":\"http://host/v.mp4\"},{\"type\":2,\"url\":\"http://host/v.m3u8\"}]}"), 0, null);
        MediaConfig config = new MediaConfig("1x2y3z4w");

        // With no stream type set on the config, type 2 and its .m3u8 URL are chosen.
        assertEquals(2, stream.getVideoType(config));
        assertEquals("http://host/v.m3u8", stream.getVideo(config).getURL());

        // Once the config asks for type 1, which the stream has, its MP4 URL is chosen instead.
        config.setStreamType(1);
        assertEquals("http://host/v.mp4", stream.getVideo(config).getURL());
    }

    /** A stream load (state 0) of a cached stream is reported to the analytics host with its event code 100. */
    @Test
    public void reportsAStreamLoad() throws Exception {
        List<String> hits = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 answers 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            CoreUtilsBase.setAnalyticsBaseURL("http://localhost:" + server.getAddress().getPort() + "/");
            ConfigLoader.get().getPolicyEnforceConfig().setGDPREnabled(true);
            Stream stream = new Stream();
            Stream.parseStream(stream, null, new JSONObject("{\"_id\":\"5a6b7c8d\",\"streams\":[{\"type\":1,\"url\":\"http://host/v.mp4\"}]}"), 0, null);
            ConfigLoader.get().cacheStream(stream);

            SA.get().sendData(0, new MediaConfig("5a6b7c8d"));
            // Each round idles the main looper and sleeps 10 ms, for at most 500 rounds (about 5
            // s), until some recorded body contains "at":"100".
            for (int i = 0; i < 500 && hits.stream().noneMatch(h -> h.contains("\"at\":\"100\"")); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("hits: " + hits, hits.stream().anyMatch(h -> h.contains("\"at\":\"100\"")));
        } finally {
            server.stop(0);
        }
    }
}
