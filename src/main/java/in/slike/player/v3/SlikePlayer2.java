/*
 * Routes playback requests to one underlying player chosen per item and forwards control calls to
 * it. playMedia stores the request for retry and checks the network. It then sends local or
 * third-party items straight to decidePlayer, or loads a Stream through ConfigLoader and calls
 * decidePlayer from that callback. decidePlayer maps the resolved video type to a player, reusing
 * the current one when it is already of the matching class. attachMedia then reports a status,
 * checks playability, finds a container if needed and starts playback, while the other public
 * methods delegate to currentPlayer or return fixed defaults when it is null.
 */
package in.slike.player.v3;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import in.slike.player.v3.network.ExoPlayerFactory;
import in.slike.player.v3.player.DaiPlayerFragment;
import in.slike.player.v3.player.ExoPlayerFragment;
import in.slike.player.v3.tp.GifyPlayerFragment;
import in.slike.player.v3.tp.MemePlayerFragment;
import in.slike.player.v3.tp.SlikeDMView;
import in.slike.player.v3.tp.SlikeFBView;
import in.slike.player.v3.tp.YTPlayerView;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.DeviceDetails;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.IStreamListener;
import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.commoncore.ERROR;
import in.slike.player.v3core.configs.ConfigResolver;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.ui.RenderingObjects;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@SuppressWarnings({"deprecation", "WeakerAccess"})
public final class SlikePlayer2 implements SLPlayer, SLPlayerBase {

    // Sole instance, created lazily by get(); the private constructor throws once it is set.
    private static SlikePlayer2 inst;

    // Player that receives delegated calls; replaced by decidePlayer when the resolved type needs
    // another class, and set to null by stop().
    private SLPlayer currentPlayer = null;
    // Assigned on each decidePlayer call and read by attachMedia for the playability check, so it
    // is null until the first decidePlayer.
    private ConfigResolver configResolver;

    private final String TAG = "SlikeWrapper";

    // Refuses construction once inst exists, so get() stays the way to obtain the instance.
    private SlikePlayer2() {
        if (inst != null) {
            throw new RuntimeException("Use get() method to get the single instance of this class.");
        }
    }



    // Runs after a player is chosen and requires currentPlayer to be non-null, which decidePlayer
    // checks before calling. It notifies the listener with state 20 carrying the item id, source
    // type and player type, then asks configResolver.canPlay. Any non-zero result aborts with code
    // 500 to the listener and 501 to KMM.
    private void attachMedia(final MediaConfig conf, int videoType, RenderingObjects objs, final Pair<Integer, Long> startingPos, final IMediaStatus status) {
        if (status != null) {
            Status statusSend = new Status();
            statusSend.currentState = 20;
            statusSend.id = conf.getId();
            statusSend.sourceType = videoType;
            statusSend.playerType = currentPlayer.getPlayerType();

            status.onStatus(20, statusSend);
        }
        // Errors are reported only when a listener exists; with a null status a failed check
        // returns silently.
        if (configResolver.canPlay(conf, true, status) != 0) {
            if (status != null) {
                status.onError(new SAException(CoreUtilsBase.getMsg(status, R.string.authorization_issue), 500));
                onError(new SAException(CoreUtilsBase.getMsg(status, R.string.authorization_issue), 501), ERROR.OTHER);
            }
            //restConf stored, user may call retry method
            return;
        }
        // Only Fragment-based players need a container; view-based players go straight to
        // playMedia with objs as given.
        if (currentPlayer instanceof Fragment) {
            if (!((Fragment) currentPlayer).isAdded()) {
                if (objs == null || objs.fragmentManager == null || objs.containerID <= 0) {
                    if (status != null) {
                        // A Fragment player that is not yet added and has no usable fragment
                        // manager or positive container id asks the listener to supply a
                        // container, and plays in it.
                        Pair<Integer, FragmentManager> contPair = status.onContainerRequired();
                        // A null pair, a non-positive id or a missing manager ends the attempt
                        // with code 500 to the listener and 502 to KMM.
                        if (contPair == null || contPair.first <= 0 || contPair.second == null) {
                            status.onError(new SAException(CoreUtilsBase.getMsg(status, R.string.slk_no_container), 500));
                            onError(new SAException(CoreUtilsBase.getMsg(status, R.string.slk_no_container), 502), ERROR.OTHER);
                            return;
                        }
                        // objs is replaced by a new RenderingObjects built from the listener's id
                        // and manager.
                        objs = new RenderingObjects(contPair.first, contPair.second);
                    }
                }
            }
        }

        // Clearing the stored request after hand-off means a later retry() calls the player's own
        // retry instead of reloading the item.
        currentPlayer.playMedia(conf, objs, startingPos, status);
        restConf = null;
        restObj = null;
        restPos = null;
        restStatus = null;
    }

    // Last request passed to playMedia, kept so retry() can replay it and so the stream callback
    // can tell whether a newer request has arrived.
    private MediaConfig restConf = null;
    private RenderingObjects restObj = null;
    private Pair<Integer, Long> restPos = null;
    private IMediaStatus restStatus = null;
    // Only its read lock is taken, around the staleness check in onStreamLoaded.
    private ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    // Set just before getStream; the callback subtracts it to report the load time under the key
    // pfa.
    private long loadStartTime = 0;

    // Picks the player implementation matching the resolved video type.
    private void decidePlayer(MediaConfig conf, Stream resultS, RenderingObjects objs, final Pair<Integer, Long> startingPos, IMediaStatus status) {

        // Refreshed on every call so attachMedia uses the resolver returned by
        // ConfigResolver.get().
        configResolver = ConfigResolver.get();
        // The config's stream type is the default; a loaded Stream overrides it through
        // getVideoType(conf), while local and third-party items arrive with a null Stream and keep
        // the config's type.
        int videoType = conf.getStreamType();

        if (resultS != null) {
            videoType = resultS.getVideoType(conf);
        }

        // Stream type 17 is also what playMedia sets on the config when the loaded stream has a
        // non-empty DAI id.
        if (videoType == 17) {

            if (!(currentPlayer instanceof DaiPlayerFragment)) {
                currentPlayer = new DaiPlayerFragment();
            }

        } else if (videoType == 2 || videoType == 15 || videoType == 16 || videoType == 1 || videoType == 5 || videoType == 3) {

            // An existing ExoPlayerFragment is reused; otherwise a new one is built only when objs
            // has a container, and the item is marked with setisTP(false). Without a container,
            // currentPlayer keeps its previous value, which may be null or a player of another
            // class.
            if (!(currentPlayer instanceof ExoPlayerFragment)) {
                if (objs.container != null) {
                    currentPlayer = ExoPlayerFactory.newExoInstance(CoreUtilsBase.getLastContextUsingReflection(), objs.container, objs.fragmentManager);
                    conf.setisTP(false);
                }
            }

        } else

                if (videoType == 3) {
                    if (!(currentPlayer instanceof GifyPlayerFragment)) {
                        currentPlayer = ExoPlayerFactory.newGifyInstance();
                    }
                } else if (videoType == 14) {

                    if (!(currentPlayer instanceof MemePlayerFragment)) {
                        currentPlayer = ExoPlayerFactory.newMemeInstance();
                    }

                } else if (videoType == 20) {

                    // The third-party view players here and below follow the same pattern: reuse a
                    // matching instance, else create one only when a container exists and mark the
                    // item with setisTP(true).
                    if (!(currentPlayer instanceof YTPlayerView)) {
                        if (objs.container != null) {
                            currentPlayer = ExoPlayerFactory.newYTInstance(CoreUtilsBase.getLastContextUsingReflection(), objs.container, null);
                            conf.setisTP(true);
                        }
                    }

                } else if (videoType == 11 || videoType == 9) {
                    // no player is created for these types
                } else if (videoType == 6) {

                    if (!(currentPlayer instanceof SlikeDMView)) {
                        if (objs.container != null) {
                            currentPlayer = ExoPlayerFactory.newDMInstance(CoreUtilsBase.getLastContextUsingReflection(), objs.container);
                            conf.setisTP(true);
                        }
                    }

                } else if (videoType == 10) {

                    if (!(currentPlayer instanceof SlikeFBView)) {
                        if (objs.container != null) {
                            currentPlayer = ExoPlayerFactory.newFBInstance(CoreUtilsBase.getLastContextUsingReflection(), objs.container);
                            conf.setisTP(true);
                        }
                    }
                }

        // currentPlayer may still hold a player from an earlier item when this type created
        // nothing, and that player then receives the media.
        if (currentPlayer != null) {
            attachMedia(conf, videoType, objs, startingPos, status);
        } else {
            // With no player at all, the listener gets code 500 and KMM gets a MEDIA error, again
            // only when a listener exists.
            if (status != null) {
                status.onError(new SAException(CoreUtilsBase.getMsg(status, R.string.exo_unknown_error), 500));
                onError(new SAException(CoreUtilsBase.getMsg(status, R.string.exo_unknown_error), 500), ERROR.MEDIA);
            }
        }

    }

    // The method is synchronized, so the inner block and second null check run while the class
    // monitor is already held; the first call creates the instance.
    public static synchronized SlikePlayer2 get() {
        if (inst == null) {
            synchronized (SlikePlayer2.class) {
                if (inst == null) {
                    inst = new SlikePlayer2();
                }
            }
        }

        return inst;
    }

    @Override
    public boolean addListener(IMediaStatus status) {
        if (currentPlayer != null) {
            return currentPlayer.addListener(status);
        }

        return false;
    }

    @Override
    public void close() {

        if (ConfigLoader.showLogs)
            Log.d(TAG, "Close clicked ");

        if (currentPlayer != null) {
            currentPlayer.close();
        }
    }


    @Override
    public void fastForward() {

        if (currentPlayer != null) {
            currentPlayer.fastForward();
        }
    }

    @Override
    public String[] getAvailableBitrates() {

        if (currentPlayer != null) {
            return currentPlayer.getAvailableBitrates();
        }

        return new String[0];
    }

    @Override
    public long getBufferedPosition() {

        if (currentPlayer != null) {
            return currentPlayer.getBufferedPosition();
        }

        return 0;
    }

    @Override
    public MediaConfig getCurrent() {

        if (currentPlayer != null) {
            return currentPlayer.getCurrent();
        }

        return null;
    }

    @Override
    public String getCurrentBitrate() {
        if (currentPlayer != null) {
            // The player's value is upper-cased; without a player the default is AUTO.
            return currentPlayer.getCurrentBitrate().toUpperCase();
        }

        return "AUTO";
    }

    @Override
    public long getDuration() {

        if (currentPlayer != null) {
            return currentPlayer.getDuration();
        }

        return 0;
    }

    @Override
    public Status getLastStatus() {

        if (currentPlayer != null) {
            return currentPlayer.getLastStatus();
        }

        return null;
    }

    @Override
    public Object getPlayer() {

        return currentPlayer;
    }

    @Override
    public int getPlayerType() {

        if (currentPlayer != null) {

            return currentPlayer.getPlayerType();

        }

        // Returns -10 when no player is set; getState uses the same value.
        return -10;
    }

    @Override
    public long getPosition() {

        if (currentPlayer != null) {
            return currentPlayer.getPosition();
        }

        return 0;
    }

    @Override
    public String getSpeed() {

        if (currentPlayer != null) {
            return currentPlayer.getSpeed();
        }

        return "1.0";
    }

    @Override
    public int getState() {

        if (currentPlayer != null) {
            return currentPlayer.getState();
        }

        return -10;
    }

    @Override
    public int getVolume() {

        if (currentPlayer != null) {
            return currentPlayer.getVolume();
        }

        return 0;
    }

    @Override
    public boolean hasNext() {

        if (currentPlayer != null) {
            return currentPlayer.hasNext();
        }

        return false;
    }

    @Override
    public boolean hasPrevious() {

        if (currentPlayer != null) {
            return currentPlayer.hasPrevious();
        }

        return false;
    }

    @Override
    public boolean isMuted() {

        if (currentPlayer != null) {
            return currentPlayer.isMuted();
        }

        // Without a player, reports the shared mute flag that mute() keeps up to date.
        return ConfigLoader.get().getPlayerConfig().isMute;
    }

    @Override
    public void mute(boolean mute) {

        // Stored in the shared player config before delegating, so isMuted() reflects it even
        // while no player exists.
        ConfigLoader.get().getPlayerConfig().isMute = mute;

        if (currentPlayer != null) {
            currentPlayer.mute(mute);
        }
    }

    @Override
    public void next() {

        if (currentPlayer != null) {
            currentPlayer.next();
        }
    }

    @Override
    public void pause() {

        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    @Override
    public void play() {

        if (currentPlayer != null) {
            currentPlayer.play();
        }
    }

    // Entry point for a new item. Each call overwrites the stored request, which makes any stream
    // load still pending for an earlier config discard its result.
    @Override
    public void playMedia(final MediaConfig mediaConfig, final RenderingObjects objs, final Pair<Integer, Long> startingPos, final IMediaStatus status) {

        ConfigLoader.get().setUar("");

        // Stored before the network check so retry() can replay a request that failed offline.
        restConf = mediaConfig;
        restObj = objs;
        restPos = startingPos;
        restStatus = status;

        // Offline requests report code 409 to both the listener and KMM, and nothing is loaded.
        if (!CoreUtilsBase.isNetworkAvailable(CoreUtilsBase.getLastContextUsingReflection())) {

            if (status != null) {
                status.onError(new SAException(CoreUtilsBase.getMsg(status, R.string.slk_network_error), 409));
                onError(new SAException(CoreUtilsBase.getMsg(status, R.string.slk_network_error), 409), ERROR.OTHER);
            }
            return;
        }

        // Local and third-party items skip KMM setup and stream loading and go to decidePlayer
        // with a null Stream.
        if (mediaConfig.isLocalContent() || mediaConfig.isThirdPartyID()) {

            decidePlayer(mediaConfig, null, objs, startingPos, status);

        } else {

            // The current time in milliseconds, as a string, is the id passed with the media id to
            // KMM key setup.
            String id = System.currentTimeMillis() + "";

            KMMCommunication.setUpKeys(id, mediaConfig.getId(), ConfigResolver.get().canSendData());

            CoreUtilsBase.getSSID(mediaConfig.getId(), true);

            ConfigLoader.get().setMediaConfReqTime(System.currentTimeMillis());

            // Both startup timers are zeroed so this request's measurements start fresh.
            ConfigLoader.get().setStartupTime(0);
            ConfigLoader.get().setVideostartupTime(0);

            KMMCommunication.sendMediaStatus(500, DeviceDetails.getDeviceDetails());

            loadStartTime = System.currentTimeMillis();
            ConfigLoader.get().getStream(mediaConfig, status, new IStreamListener() {
                @Override
                public void onStreamLoaded(Stream result, SAException e) {

                    // Compares the config that started this load with the latest stored one by
                    // hashCode; a mismatch drops this result. When restConf is null the result is
                    // still used.
                    final int ifMatching = mediaConfig.hashCode();

                    Lock read = readWriteLock.readLock();
                    read.lock();
                    if (restConf != null && restConf.hashCode() != ifMatching) {
                        read.unlock();
                        return;
                    }
                    read.unlock();

                    if (e == null && result != null) {

                        // For example, a load started at 1000 ms and finished at 1350 ms gives pfa
                        // 350.
                        long time = System.currentTimeMillis() - loadStartTime;

                        HashMap<String, String> info = new HashMap<>();
                        info.put("pfa", String.valueOf(time));

                        KMMCommunication.sendMediaStatus(600);

                        KMMCommunication.setPolling(info);

                        mediaConfig.getAdEligible("11111");

                        // A non-empty DAI id sets the config's stream type to 17 before
                        // decidePlayer runs.
                        if (!TextUtils.isEmpty(result.getDaiId())) {
                            mediaConfig.setStreamType(17);
                        }

                        decidePlayer(mediaConfig, result, objs, startingPos, status);

                    } else if (status != null) {
                        // A failure without an exception gets a generic 404 error; with a null
                        // listener the failure is not reported at all.
                        status.onError(e != null ? e : new SAException("Error while loading media", 404));
                        onError(e == null ? new SAException("Error while loading media", 404) : e, ERROR.OTHER);
                    }
                }
            });
        }
    }

    @Override
    public void playSimulive(MediaConfig conf) {
        if (currentPlayer != null) {
            currentPlayer.playSimulive(conf);
        }
    }

    @Override
    public void previous() {

        if (currentPlayer != null) {
            currentPlayer.previous();
        }
    }

    @Override
    public void removeListener(IMediaStatus status) {

        if (currentPlayer != null) {
            currentPlayer.removeListener(status);
        }
    }

    @Override
    public void restart() {

        if (currentPlayer != null) {
            currentPlayer.restart();
        }
    }

    @Override
    public void retry() {

        // A request still stored is replayed from the start, for example after an offline, load,
        // authorization or container failure; otherwise the current player retries on its own.
        if (restConf != null) {
            playMedia(restConf, restObj, restPos, restStatus);
        } else if (currentPlayer != null) {
            currentPlayer.retry();
        }

    }

    @Override
    public void rewind() {

        if (currentPlayer != null) {
            currentPlayer.rewind();
        }
    }

    @Override
    public void seekTo(long seek) {

        if (currentPlayer != null) {
            currentPlayer.seekTo(seek);
        }
    }

    @Override
    public void seekToEdge() {

        if (currentPlayer != null) {
            currentPlayer.seekToEdge();
        }
    }

    @Override
    public boolean setBitrate(String rate) {

        if (currentPlayer != null) {
            return currentPlayer.setBitrate(rate);
        }

        return false;
    }

    @Override
    public boolean setSpeed(String speed) {

        if (currentPlayer != null) {
            return currentPlayer.setSpeed(speed);
        }

        return false;
    }

    @Override
    public void setVolume(int level) {

        if (currentPlayer != null) {
            currentPlayer.setVolume(level);
        }
    }

    @Override
    public void share() {
        if (ConfigLoader.showLogs)
            Log.d(TAG, "Share clicked ");

        if (currentPlayer != null) {
            currentPlayer.share();
        }
    }

    @Override
    public void showFullscreen() {

        if (ConfigLoader.showLogs)
            Log.d(TAG, "Fullscreen clicked ");

        if (currentPlayer != null) {
            currentPlayer.showFullscreen();
        }
    }

    @Override
    public void stop() {

        if (currentPlayer != null) {
            currentPlayer.stop();
        }

        // Dropping the reference makes decidePlayer build a fresh player on the next request, and
        // delegated getters return their defaults until then.
        currentPlayer = null;
    }

    @Override
    public boolean switchToLive() {
        if (currentPlayer != null) {
            return currentPlayer.switchToLive();
        }
        return false;
    }

    @Override
    public boolean switchToSecondary() {

        if (currentPlayer != null) {
            return currentPlayer.switchToSecondary();
        }

        return false;
    }

    @Override
    public void updateChapterPlayback(String time) {

        if (currentPlayer != null) {
            currentPlayer.updateChapterPlayback(time);
        }
    }


    // Only the exception's code and the category go to KMM; the message is not forwarded.
    private void onError(SAException e, ERROR erType) {
        KMMCommunication.sendMediaError(e.getCode(), erType);
    }
}
