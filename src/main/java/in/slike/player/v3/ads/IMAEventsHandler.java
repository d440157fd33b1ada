package in.slike.player.v3.ads;

import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamUnit;
import in.slike.player.v3core.configs.MediaConfig;

/** The content details an ad request carries for a media: title, duration, URL, and the tag with its timestamp filled. */
class IMAEventsHandler {
    private final MediaConfig config;
    private final Stream stream;

    IMAEventsHandler(MediaConfig config) {
        this.config = config;
        this.stream = config == null ? null : ConfigLoader.get().getStream(config.getId());
    }

    String getVastURL(String adTag) {
        return adTag.replace("[timestamp]", String.valueOf(System.currentTimeMillis()));
    }

    String getTitle() {
        return stream != null && !stream.getName().isEmpty() ? stream.getName() : config == null ? "" : config.getTitle();
    }

    /** In seconds. */
    float getDur() {
        return stream == null ? 0 : stream.getDuration() / 1000f;
    }

    String getDescURL() {
        StreamUnit unit = stream == null ? null : stream.getVideo(config);
        return unit == null ? "" : unit.getURL();
    }
}
