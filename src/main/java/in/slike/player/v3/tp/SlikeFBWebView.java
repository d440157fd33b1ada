/*
 * Hosts Facebook's embedded video player in a web view and bridges it both ways. initialize writes
 * a page that loads Facebook's JS SDK, waits for the video's xfbml.ready event, keeps the player
 * instance in window.p and subscribes to its events, which call back into this view through the
 * "slk" interface. Control methods run script against window.p. The autoplay and caption flags are
 * baked into the page, so their setters only matter before initialize.
 */
package in.slike.player.v3.tp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * A web view that plays a Facebook video through Facebook's embedded video player (its JS SDK),
 * driving it with the player's JS API and passing its events to a FacebookListener.
 */
public class SlikeFBWebView extends WebView {
    private boolean autoPlay, showCaptions, showText;
    private FacebookListener listener;

    public interface FacebookListener {
        void onDuration(long duration);
        void onError(Exception e);
        void onFinishBuffering();
        void onFinishPlaying();
        void onLoaded();
        void onMuted(boolean muted);
        void onPaused();
        void onPosition(long position);
        void onStartBuffer();
        void onStartPlaying();
        void onVolume(int volume);
    }

    public SlikeFBWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public SlikeFBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Registers the view itself under the name "slk", which the page calls as slk.loaded,
        // slk.event and slk.progress; only methods marked @JavascriptInterface are reachable from
        // the page.
        addJavascriptInterface(this, "slk");
    }

    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public void setShowCaptions(boolean showCaptions) { this.showCaptions = showCaptions; }
    public void setShowText(boolean showText) { this.showText = showText; }

    /** Loads the video given by its Facebook id or its URL. */
    public void initialize(String idOrUrl, FacebookListener listener) {
        this.listener = listener;
        // A value starting with "http" is used as the video URL as is; anything else is taken as a
        // video id and placed into a Facebook video page path.
        String href = idOrUrl.startsWith("http") ? idOrUrl : "https://www.facebook.com/facebook/videos/" + idOrUrl + "/";
        String html = "<html><body style='margin:0;background:#000'><div id='fb-root'></div>"
                + "<script>window.fbAsyncInit=function(){FB.init({xfbml:true,version:'v3.2'});"
                + "FB.Event.subscribe('xfbml.ready',function(m){if(m.type!=='video')return;var p=window.p=m.instance;slk.loaded();"
                + "p.subscribe('startedPlaying',function(){slk.event(1)});p.subscribe('paused',function(){slk.event(2)});"
                + "p.subscribe('finishedPlaying',function(){slk.event(3)});p.subscribe('startedBuffering',function(){slk.event(4)});"
                + "p.subscribe('finishedBuffering',function(){slk.event(5)});p.subscribe('error',function(){slk.event(6)});"
                + "setInterval(function(){slk.progress(p.getCurrentPosition()*1000,p.getDuration()*1000)},1000);});};</script>"
                + "<script async src='https://connect.facebook.net/en_US/sdk.js'></script>"
                + "<div class='fb-video' data-href='" + href + "' data-autoplay='" + autoPlay + "' data-show-captions='" + showCaptions
                + "' data-show-text='" + showText + "' data-width='auto'></div></body></html>";
        loadDataWithBaseURL("https://www.facebook.com", html, "text/html", "utf-8", null);
    }

    /**
     * setActivated mirrors the requested state at once; the page's started and paused events set
     * it again when the player confirms.
     */
    public void play() { js("p.play()"); setActivated(true); }
    public void pause() { js("p.pause()"); setActivated(false); }
    /** Seeks to the given position in milliseconds. */
    public void seek(long millis) { js("p.seek(" + Math.max(0, millis) / 1000.0 + ")"); }
    public void mute() { js("p.mute()"); if (listener != null) listener.onMuted(true); }
    public void unmute() { js("p.unmute()"); if (listener != null) listener.onMuted(false); }
    /**
     * The percentage goes to the player as a 0 to 1 fraction (50 becomes 0.5), while the listener
     * gets the original percentage.
     */
    public void setVolume(int percent) { js("p.setVolume(" + percent / 100f + ")"); if (listener != null) listener.onVolume(percent); }
    /** Fits the player to the view's width. */
    public void setSize() { js("document.querySelector('.fb-video').setAttribute('data-width'," + getWidth() + ")"); }

    private void js(String script) {
        // Guarding on window.p turns any control call made before the player reports ready into a
        // no-op instead of a script error.
        evaluateJavascript("if(window.p){" + script + "}", null);
    }

    @JavascriptInterface
    public void loaded() {
        // Interface methods are called off the UI thread, so each callback is posted to the view's
        // thread before it touches the listener.
        post(() -> { if (listener != null) listener.onLoaded(); });
    }

    /**
     * The page calls this once a second with seconds already multiplied by 1000, so both values
     * arrive in milliseconds; the long casts drop fractions.
     */
    @JavascriptInterface
    public void progress(double position, double duration) {
        post(() -> {
            if (listener == null) return;
            listener.onDuration((long) duration);
            listener.onPosition((long) position);
        });
    }

    @JavascriptInterface
    public void event(int type) {
        post(() -> {
            if (listener == null) return;
            // The codes match the page's subscriptions: 1 started, 2 paused, 3 finished, 4
            // buffering started, 5 buffering finished; 6, and any other code, is reported as an
            // error.
            if (type == 1) { setActivated(true); listener.onStartPlaying(); }
            else if (type == 2) { setActivated(false); listener.onPaused(); }
            else if (type == 3) { setActivated(false); listener.onFinishPlaying(); }
            else if (type == 4) listener.onStartBuffer();
            else if (type == 5) listener.onFinishBuffering();
            else listener.onError(new Exception("Facebook player error"));
        });
    }
}
