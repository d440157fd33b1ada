package in.slike.player.v3core;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.slike.player.v3core.configs.MediaConfig;

/** The SDK's stream choice: the config's own type if the stream has it, else HLS before MP4. */
@RunWith(RobolectricTestRunner.class)
public class StreamChoiceTest {

    @Test
    public void prefersHlsThenConfigType() throws Exception {
        Stream stream = new Stream();
        Stream.parseStream(stream, null, new JSONObject("{\"_id\":\"1x2y3z4w\",\"streams\":["
                + "{\"type\":1,\"url\":\"http://host/v.mp4\"},{\"type\":2,\"url\":\"http://host/v.m3u8\"}]}"), 0, null);
        MediaConfig config = new MediaConfig("1x2y3z4w");

        assertEquals(2, stream.getVideoType(config));
        assertEquals("http://host/v.m3u8", stream.getVideo(config).getURL());

        config.setStreamType(1);
        assertEquals("http://host/v.mp4", stream.getVideo(config).getURL());
    }
}
