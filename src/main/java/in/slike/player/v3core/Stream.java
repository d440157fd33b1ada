package in.slike.player.v3core;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.livehandling.LiveStatusMDO;
import in.slike.player.v3core.utils.SAException;

/**
 * The media info of one slike id, parsed from the config host's mediainfo JSON: names and images,
 * duration, live and audio flags, encryption, and the playable units per source type.
 *
 * JSON: {"_id","name","image","thumb","poster","duration"(ms),"isLive","audioOnly","vendor","enc",
 * "aurl","accessType","hurl","evturl","intl","hs"(manifest-less HLS JSON),"midroll":[ms,...],
 * "chapters":[{"id","title","st"(ms)}],"streams":[{"type":2,"url":"...","surl":"..."}]}.
 */
public class Stream implements Serializable {
    private static final long serialVersionUID = 1L;
    /** Source types in the order they are preferred when the media config names none. */
    static final int[] PREFERRED_TYPES = {2, 5, 1, 15, 16, 3};

    public String id = "", kid = "", ts = "", ss = "", name = "", vendor = "", aurl = "", keyiv = "";
    public String image = "", thumb = "", poster = "", hurl = "", evtUrl = "", json = "";
    public int isLive, audioOnly, accessType;
    public long duration, lastUpdated, loadTime;
    public boolean enc, intl, isDirtySS, isMediaPlayed, isMediaNFP;
    public HashMap<Integer, StreamUnit> streams = new HashMap<>();
    private String daiId = "";
    private boolean daiFallback, simulive, simuliveDataParsed;
    private String playingSlikeId = "", simuliveId = "";
    private SlikeSimuliveConfig simuliveConfig;
    private String hs = "";
    private long[] arrMidRoll;
    private HashMap<String, Chapters> chapters = new HashMap<>();
    private LiveStatusMDO liveStatusMDO;
    private SlikeMediaPreview slikeMediaPreview;

    /**
     * Fills the stream from its mediainfo JSON; loadStart is when the request began, for the load
     * time. The listener gets the stream, or code 209 when no playable unit is in the JSON.
     */
    public static void parseStream(Stream stream, IMediaStatus mediaStatus, JSONObject json, long loadStart, IStreamListener listener) {
        String id = json.optString("_id", stream.id);
        if (!stream.simulive || TextUtils.isEmpty(stream.id)) stream.id = id;
        stream.kid = json.optString("_kid", stream.kid);
        stream.name = json.optString("name");
        stream.image = json.optString("image");
        stream.thumb = json.optString("thumb");
        stream.poster = json.optString("poster");
        stream.duration = json.optLong("duration");
        stream.isLive = json.optInt("isLive");
        stream.audioOnly = json.optInt("audioOnly");
        stream.vendor = json.optString("vendor");
        stream.enc = json.optBoolean("enc");
        stream.aurl = json.optString("aurl");
        stream.accessType = json.optInt("accessType");
        stream.hurl = json.optString("hurl");
        stream.evtUrl = json.optString("evturl");
        stream.intl = json.optBoolean("intl");
        JSONObject hs = json.optJSONObject("hs");
        stream.hs = hs == null ? "" : hs.toString();
        JSONArray mid = json.optJSONArray("midroll");
        stream.arrMidRoll = mid == null ? null : new long[mid.length()];
        for (int i = 0; mid != null && i < mid.length(); i++) stream.arrMidRoll[i] = mid.optLong(i);
        JSONArray chs = json.optJSONArray("chapters");
        for (int i = 0; chs != null && i < chs.length(); i++) {
            Chapters c = new Chapters();
            c.id = chs.optJSONObject(i).optString("id");
            c.title = chs.optJSONObject(i).optString("title");
            c.stInMillis = chs.optJSONObject(i).optLong("st");
            stream.chapters.put(c.id, c);
        }
        JSONArray arr = json.optJSONArray("streams");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o == null || TextUtils.isEmpty(o.optString("url"))) continue;
            int type = o.optInt("type", 1);
            stream.streams.put(type, new StreamUnit(o.optString("url"), o.optString("surl"), type));
        }
        stream.lastUpdated = System.currentTimeMillis();
        stream.loadTime = stream.lastUpdated - loadStart;
        if (listener == null) return;
        if (stream.streams.isEmpty()) listener.onStreamLoaded(stream, new SAException("No playable stream", 209));
        else listener.onStreamLoaded(stream, null);
    }

    /** A stream for media the app gives directly (a local or third-party URL). */
    public static Stream createStream(MediaConfig config) {
        Stream s = new Stream();
        s.id = config.getId();
        s.poster = String.valueOf(config.getPoster());
        s.name = config.getTitle();
        int type = config.getStreamType() == -10 ? typeOfUrl(config.getURL()) : config.getStreamType();
        if (!TextUtils.isEmpty(config.getURL())) s.streams.put(type, new StreamUnit(config.getURL(), "", type));
        s.lastUpdated = System.currentTimeMillis();
        return s;
    }

    private static int typeOfUrl(String url) {
        String u = url == null ? "" : url.toLowerCase();
        return u.contains(".m3u8") ? 2 : u.contains(".mpd") ? 5 : 1;
    }

    /**
     * The source type to play: the config's own type when this stream has it, else the first of
     * PREFERRED_TYPES it has (HLS before DASH before MP4), else any it has; -10 when it has none.
     */
    public int getVideoType(MediaConfig config) {
        if (config != null && streams.containsKey(config.getStreamType())) return config.getStreamType();
        for (int t : PREFERRED_TYPES) if (streams.containsKey(t)) return t;
        return streams.isEmpty() ? -10 : streams.keySet().iterator().next();
    }

    public StreamUnit getVideo(MediaConfig config) {
        return streams.get(getVideoType(config));
    }

    public HashMap<Integer, StreamUnit> getStreams() { return streams; }
    public String getId() { return id; }
    public String getName() { return name; }
    public String getImage() { return image; }
    public String getThumb() { return thumb; }
    public String getPoster() { return poster; }
    public long getDuration() { return duration; }
    public int getIsLive() { return isLive; }
    public int getAudioOnly() { return audioOnly; }
    public int getAccessType() { return accessType; }
    public boolean isEnc() { return enc; }
    public boolean isIntl() { return intl; }
    public String getKeyiv() { return keyiv; }
    public String getHurl() { return hurl; }
    public String getEvtUrl() { return evtUrl; }
    public long getLoadTime() { return loadTime; }
    public String getDaiId() { return daiId; }
    public void setDaiId(String daiId) { this.daiId = daiId; }
    public boolean isDaiFallback() { return daiFallback; }
    public void setDaiFallback(boolean daiFallback) { this.daiFallback = daiFallback; }
    public boolean isSimulive() { return simulive; }
    public void setSimulive(boolean simulive) { this.simulive = simulive; }
    public void setSimuliveDataParsed(boolean parsed) { this.simuliveDataParsed = parsed; }
    public void setPlayingSlikeId(String id) { this.playingSlikeId = id; }
    public void setSimuliveId(String id) { this.simuliveId = id; }
    public SlikeSimuliveConfig getSimuliveConfig() { return simuliveConfig; }
    public void setSimuliveConfig(SlikeSimuliveConfig config) { this.simuliveConfig = config; }

    public boolean hasHS() { return !TextUtils.isEmpty(hs); }
    public String getHs() { return hs; }
    /** Drops the manifest-less description, so the stream plays from its playlist URL. */
    public void removeHs() { hs = ""; }
    public long[] getArrMidRoll() { return arrMidRoll; }
    public boolean hasChapters(String chapterId) { return !TextUtils.isEmpty(chapterId) && chapters.containsKey(chapterId); }
    public Chapters getChapterById(String chapterId) { return chapters.get(chapterId); }
    public LiveStatusMDO getLiveStatusMDO() { return liveStatusMDO; }
    public void setLiveStatusMDO(LiveStatusMDO liveStatusMDO) { this.liveStatusMDO = liveStatusMDO; }
    public SlikeMediaPreview getSlikeMediaPreview() { return slikeMediaPreview; }

    /** The server time in seconds: the device clock corrected by the last time sync. */
    public void getCurrentServerTime(IGenericListener listener) {
        listener.onLoaded(SA.get().getServerTime(in.slike.player.v3core.utils.CoreUtilsBase.getLastContextUsingReflection()) / 1000, null);
    }

    /**
     * A simulive stream's event status at the server time: -1 before its start (evttime the
     * start), 0 after its end, else 1; kept as the stream's live status.
     */
    public void updateLiveStatusForSimulive(IGenericListener listener) {
        if (simuliveConfig == null) return;
        getCurrentServerTime((o, e) -> {
            long now = (Long) o;
            int status = now < simuliveConfig.getStartTime() ? -1 : simuliveConfig.getEndTime() > 0 && now > simuliveConfig.getEndTime() ? 0 : 1;
            liveStatusMDO = new LiveStatusMDO(status, simuliveConfig.getStartTime());
            listener.onLoaded(liveStatusMDO, null);
        });
    }
}
