package in.slike.player.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import in.slike.player.ui.views.PlayerView;
import in.slike.player.v3.ads.IMAAdView;
import in.slike.player.v3.network.ExoPlayerFactory;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.mdos.AdObject;
import in.slike.player.v3core.ui.RenderingObjects;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

/**
 * The play path: the SDK loads a media's info from its host (a local server here), picks the MP4
 * unit, and plays it through ExoPlayer, reporting the player's states and position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlikePlayer2PlayTest {
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/api/mediainfo/cd/ef/abcdefgh/abcdefgh.json")
                    ? ("{\"_id\":\"abcdefgh\",\"name\":\"Clip\",\"duration\":2000,\"streams\":[{\"type\":1,\"url\":\"" + base + "clip.wav\"}]}").getBytes(StandardCharsets.UTF_8)
                    : path.equals("/clip.wav") ? stubserver.SlikeBackend.wav(2000) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        CoreUtilsBase.setAppBaseURL(base);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void playsAnItem() throws Exception {
        // WorkManager initializes once per JVM, so here rather than before each test.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        List<Integer> states = new ArrayList<>();
        List<SAException> errors = new ArrayList<>();
        boolean[] configured = {false};
        // As the app does: no ads before its clips.
        ConfigLoader.get().getPolicyEnforceConfig().skipAds(true);
        ConfigLoader.get().init("TESTKEY", false, false, "5.5.2", (config, e) -> configured[0] = true);
        waitFor(() -> configured[0]);

        // The app's player view: the player draws into its container, its controls attach at 20.
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        MediaConfig media = new MediaConfig();
        media.setSlikeID("abcdefgh");
        SlikePlayer2.get().playMedia(media, new RenderingObjects(1, view.getLayoutContainer()), Pair.create(0, 0L), new IMediaStatus() {
            @Override
            public void onStatus(int state, Status status) {
                states.add(state);
                if (state == 20) view.getControl().setControl(media, SlikePlayer2.get(), new SLControlListener() {
                });
                view.onStatus(status);
            }

            @Override
            public void onError(SAException err) {
                errors.add(err);
            }
        });

        // The clip plays through: attached (20), playing (6), ended (14), completed (12).
        waitFor(() -> states.contains(12) || !errors.isEmpty());
        assertTrue("errors: " + errors, errors.isEmpty());
        assertEquals(0, states.indexOf(20));
        assertTrue("states: " + states, states.indexOf(6) > 0 && states.indexOf(14) > states.indexOf(6) && states.indexOf(12) > states.indexOf(14));
        assertEquals(6, SlikePlayer2.get().getPlayerType());
        assertEquals("abcdefgh", SlikePlayer2.get().getCurrent().getId());
        assertTrue(SlikePlayer2.get().getDuration() >= 1900);
        assertEquals(SlikePlayer2.get().getDuration(), SlikePlayer2.get().getPosition());

        // Stopping drops the player: the state falls back to -10 until the next media.
        SlikePlayer2.get().stop();
        assertEquals(-10, SlikePlayer2.get().getState());
    }

    /** An ad given at construction is set up when fetched with that same object: its request time is stamped. */
    @Test
    public void fetchOfTheGivenAdStampsItsRequestTime() {
        AdObject ad = new AdObject("c1", "http://localhost/vast.xml", 1);
        IMAAdView view = new IMAAdView(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()), ad);
        view.fetchAd(new MediaConfig(), ad, null);
        assertTrue(view.getRequestTime() > 0);
    }

    /** A Smooth Streaming stream (an .isml URL) gets a Smooth Streaming media source. */
    @Test
    public void buildsASmoothStreamingSource() throws Exception {
        Stream stream = new Stream();
        Stream.parseStream(stream, null, new JSONObject("{\"_id\":\"1a2b3c4d\",\"streams\":[{\"type\":1,\"url\":\"http://host/live.isml\"}]}"), 0, null);
        ConfigLoader.get().cacheStream(stream);
        Pair<MediaSource, SAException> source = ExoPlayerFactory.buildMediaSource(RuntimeEnvironment.getApplication(), new MediaConfig("1a2b3c4d"), null, true, true, null);
        assertTrue("source: " + source.first + ", error: " + source.second, source.first instanceof SsMediaSource);
    }

    /** Runs the main looper, moving the clock on, until done (at most 10 s of player time). */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
