/*
 * Runs text-to-speech as an Android service that speaks a MediaConfig's text and shows a
 * media-style notification with play, pause and stop buttons. It also pauses speech on audio focus
 * loss or a phone call. Callers use the static methods: startSpeak binds the service once, keeps
 * the instance in a static field, and wraps the caller's listener so speech begins when the engine
 * reports init. Engine progress is forwarded to the registered OnTtsListener, with offsets shifted
 * into the full text. Pausing fully stops the engine, and resuming re-speaks the rest of the text
 * from the last reported range start, so lastIndex and lastStart must advance together.
 * Notification buttons send broadcasts to an inner receiver, which calls the same pause, resume
 * and stop methods.
 */
package in.slike.player.v3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import in.slike.player.v3.tts.OnIncomingCallListener;
import in.slike.player.v3.tts.OnTtsListener;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.Volley;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the call-state and audio-focus callbacks so that both kinds of interruption lead to
 * pauseSpeech and to a resume path.
 */
public class SlikeTTS extends Service implements OnIncomingCallListener, AudioManager.OnAudioFocusChangeListener {

    public static final String PLAYBACK_CHANNEL_ID = "PLAYBACK_TTS_CHANNEL_ID";
    /**
     * Single notification id: every build, update and cancel in this class targets it, so at most
     * one playback notification is shown.
     */
    public static final int PLAYBACK_NOTIFICATION_ID = 903;
    public static final String TTS_BITMAP = "BITMAP";
    /**
     * Bundle key whose string value, a play or stop action, makes updateUI refresh only the
     * notification and notify the listener, without touching the engine.
     */
    public static final String TTS_DO = "tts_do";
    public static final String INTENT_TTS_STOP_SERVICE = "tts_stop";
    public static final String INTENT_TTS_CONTENT = "content";
    public static final String INTENT_TTS_IMAGE_URL = "image_url";
    public static final String TTS_MSID = "msid";
    public static final String TTS_UNIQUE_ID_LAST = "slk_tts_end";
    /**
     * Running instance, set when the bind connects and cleared by stopSpeak or a disconnect. The
     * static controls do nothing while it is null, except startSpeak, which binds anew.
     */
    private static SlikeTTS ttsService = null;
    public static final String EXTRA_INSTANCE_ID = "INSTANCE_ID";

    private final NotificationBinder notificationBinder = new NotificationBinder();
    private TextToSpeech tts;
    private MediaConfig mediaConfig;
    // Offset of the currently spoken substring within the full content, used to resume after a pause
    private int lastIndex = 0;
    /**
     * Start offset of the latest range callback inside the utterance being spoken, not inside the
     * full text. continueSpeech folds it into lastIndex and resets it to zero.
     */
    private int lastStart = 0;
    private int contentlength = 0;
    private NotificationManager nManager;
    private NotificationCompat.Builder nBuilder;
    private AudioManager audioManager;
    /**
     * Receives engine progress and lifecycle events. setOnRemoteViewClickListener ignores null, so
     * a set listener can be replaced but not removed.
     */
    private OnTtsListener remoteViewClickListener;
    /**
     * Doubles as a registration flag: it stays empty until setNotification first adds the three
     * actions and registers the receiver.
     */
    private IntentFilter intentFilter = new IntentFilter();
    /**
     * Set by stopSpeech and clearTTS and cleared when an utterance starts, so an onDone after a
     * deliberate stop is not reported as completion.
     */
    private boolean isTTSStop;

    private UtteranceProgressListener utteranceProgressListener = new UtteranceProgressListener() {

        @Override
        public void onRangeStart(String utteranceId, int start, int end, int frame) {
            super.onRangeStart(utteranceId, start, end, frame);

            // Engine offsets are relative to the substring passed to speak, and adding lastIndex
            // reports them against the full text. Example: after resuming at index 6 of Hello
            // world again, a range starting at 6 in the substring is reported as 12.
            lastStart = start;
            if (null != remoteViewClickListener) {
                remoteViewClickListener.onRange(utteranceId, lastIndex + start, lastIndex + end, frame);
            }
        }

        @Override
        public void onStart(String utteranceId) {
            isTTSStop = false;
            if (null != remoteViewClickListener) {
                remoteViewClickListener.onStart();
            }
        }

        @Override
        public void onDone(String utteranceId) {
            if(null != remoteViewClickListener && !isTTSStop){
            remoteViewClickListener.onComplete(utteranceId);
            }
        }

        @Override
        public void onError(String utteranceId) {
            if (null != remoteViewClickListener) {
                // Utterance errors carry code 404, which the startSpeak wrapper does not treat as
                // missing data, so no install screen opens.
                SAException saException = new SAException(CoreUtilsBase.getStrResByID(R.string.generic_unknown_error), 404);
                remoteViewClickListener.onError(saException);
            }
        }
    };
    private final NotificationBroadcastReceiver notificationBroadcastReceiver = new NotificationBroadcastReceiver();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A bind builds the engine and the notification before the intent's content extra is read.
        // The first notification therefore shows placeholder text until updateUI stores the config
        // and rebuilds it.
        textToSpeech();
        setNotification(true);
        updateUI(intent);
        return notificationBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        textToSpeech();
        updateUI(intent);
        // START_STICKY asks the system to recreate the service after it is killed. A recreated
        // start may pass a null intent, which updateUI accepts.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationCancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationCancel();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        notificationCancel();
        stopSelf();
    }

    @Override
    public void stateIdle() {
        // Resumes only when a range position has been recorded since the last resume. With
        // lastStart at zero nothing is re-spoken, so a call that ends before any word was reached
        // leaves speech paused.
        if (lastStart > 0)
            continueSpeak();
    }

    @Override
    public void stateCallInProgress() {
        callInProgress();
    }

    @Override
    public void stateRinging() {
        callInProgress();
    }

    private void callInProgress() {
        pauseSpeech();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Any loss of focus, transient or permanent, pauses speech. Every other change, such as a
        // gain, resumes from the saved position by re-speaking the remaining text.
        if ((focusChange == AudioManager.AUDIOFOCUS_LOSS) || (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) || (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)) {
            pauseSpeech();
        } else {
            continueSpeech();
        }
    }

    /**
     * Local binder that hands back the service object; the cast in startSpeak relies on the client
     * running in the same process.
     */
    private class NotificationBinder extends Binder {
        public SlikeTTS getTtsService() {
            return SlikeTTS.this;
        }
    }

    private class NotificationBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Button presses are ignored once clearTTS has shut the engine down.
            if (tts == null) {
                return;
            }
            String action = intent.getAction();
            if ("in.slike.player.v3.play".equals(action)) {
                continueSpeech();
            } else if ("in.slike.player.v3.pause".equals(action)) {
                pauseSpeech();
            } else if ("in.slike.player.v3.stop".equals(action)) {
                // Stop shuts the engine down and drops audio focus and the notification, then ends
                // the service.
                clearTTS();
                stopSelf();
            }
        }
    }

    private PendingIntent createBroadcastIntent(String action, Context context, int instanceId) {
        // Restricting the intent to this package keeps the broadcast inside the app. The action
        // string is what the receiver dispatches on.
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_INSTANCE_ID, instanceId);
        // instanceId is used as the request code. PendingIntents that differ only by action stay
        // distinct, because the action is part of intent matching.
        return PendingIntent.getBroadcast(context, instanceId, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Builds all three button actions, keyed by their broadcast action. setNotification uses only
     * the keys, to fill the receiver's filter.
     */
    private Map<String, NotificationCompat.Action> createPlaybackActions(Context context, int instanceId) {
        Map<String, NotificationCompat.Action> actions = new HashMap<>();
        actions.put(
                "in.slike.player.v3.play", new NotificationCompat.Action(R.drawable.exo_icon_play_small, context.getString(R.string.exo_controls_play_description),                        // label
                        createBroadcastIntent("in.slike.player.v3.play", context, instanceId)));
        actions.put(
                "in.slike.player.v3.pause", new NotificationCompat.Action(R.drawable.exo_icon_pause_small, context.getString(R.string.exo_controls_pause_description),                        // label
                        createBroadcastIntent("in.slike.player.v3.pause", context, instanceId)));
        actions.put(
                "in.slike.player.v3.stop", new NotificationCompat.Action(R.drawable.exo_icon_stop, context.getString(R.string.exo_controls_stop_description),                        // label
                        createBroadcastIntent("in.slike.player.v3.stop", context, instanceId)));
        return actions;
    }

    private void setNotification(boolean isPlaying) {

        // Registers the receiver on the first call only, since the filter is no longer empty
        // afterwards.
        if (intentFilter.countActions() == 0) {
            for (String action : createPlaybackActions(this, 0).keySet()) {
                intentFilter.addAction(action);
            }
            registerReceiver(notificationBroadcastReceiver, intentFilter);
        }

        // The builder is recreated on each call, so actions and a large icon set earlier are lost
        // until updateStartStop or updateImage run again.
        nBuilder = new NotificationCompat.Builder(CoreUtilsBase.getLastContextUsingReflection(), PLAYBACK_CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).setOngoing(isPlaying);

        // Title and text fall back to placeholders while no config has been stored.
        nBuilder.setContentTitle(null != mediaConfig ? mediaConfig.getTitle() : "title");
        nBuilder.setContentText(null != mediaConfig ? mediaConfig.getTtsContent() : "Description");

        final androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        mediaStyle.setShowCancelButton(true);
        // Cancelling or swiping away the notification sends the same stop broadcast as the stop
        // button, which ends the service.
        mediaStyle.setCancelButtonIntent(createBroadcastIntent("in.slike.player.v3.stop", this, 0));
        nBuilder.setStyle(mediaStyle);
        nBuilder.setDeleteIntent(createBroadcastIntent("in.slike.player.v3.stop", this, 0));

        nBuilder.setBadgeIconType(1).setOngoing(!isPlaying).setColor(0).setColorized(true).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setPriority(NotificationCompat.PRIORITY_LOW).setDefaults(0);

        updateChronometer(isPlaying);
        nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the channel must exist before notifying. Creating it again
            // with the same id updates its name and description instead of adding a second
            // channel.
            NotificationChannel notificationChannel = new NotificationChannel(PLAYBACK_CHANNEL_ID, null != mediaConfig ? mediaConfig.getTitle() : "title", NotificationManager.IMPORTANCE_LOW);

            if (null != mediaConfig) {
                notificationChannel.setDescription(mediaConfig.getDesc());
            }
            notificationChannel.setShowBadge(false);
            notificationChannel.setBypassDnd(true);
            notificationChannel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);

            nManager.createNotificationChannel(notificationChannel);
            nBuilder.setChannelId(PLAYBACK_CHANNEL_ID);
        }

        nManager.notify(PLAYBACK_NOTIFICATION_ID, nBuilder.build());
    }

    private void updateChronometer(boolean isPlaying) {
        nBuilder.setShowWhen(false).setUsesChronometer(false);
    }

    private void updateStartStop(boolean isPlaying) {
        updateChronometer(isPlaying);

        // Clears earlier buttons so that repeated calls leave exactly two: a play or pause toggle,
        // and stop.
        nBuilder.mActions.clear();

        // The toggle offers the action that flips the current state: pause while playing, play
        // while paused.
        nBuilder.addAction(isPlaying ? R.drawable.exo_icon_pause_small : R.drawable.exo_icon_play_small, getString(isPlaying ? R.string.exo_controls_pause_description : R.string.exo_controls_play_description), createBroadcastIntent(isPlaying ? "in.slike.player.v3.pause" : "in.slike.player.v3.play", this, PLAYBACK_NOTIFICATION_ID));

        nBuilder.addAction(R.drawable.exo_icon_stop, getString(R.string.exo_controls_stop_description), createBroadcastIntent("in.slike.player.v3.stop", this, PLAYBACK_NOTIFICATION_ID));

        if (null != nBuilder && null != nManager) {
            nBuilder.setOngoing(isPlaying);
            nManager.notify(PLAYBACK_NOTIFICATION_ID, nBuilder.build());
        }
    }

    private void notificationCancel() {
        if (null != nManager) {
            nManager.cancel(PLAYBACK_NOTIFICATION_ID);
        }
    }

    private void textToSpeech() {
        // Creates the engine only once. clearTTS nulls the field, so the next call builds a new
        // engine and reruns language selection.
        if (null == tts) {
            tts = new TextToSpeech(this, status -> {
                // The init callback runs after construction. tts may already be null if clearTTS
                // ran in between, and that case is reported as missing data.
                if (null != tts) {
                    updateSpeed(tts);
                    // mediaConfig must be set before the engine finishes init, since its locale is
                    // read here.
                    int result = tts.setLanguage(mediaConfig.getLocale());

                    // Falls back to US English when the configured locale is unsupported or lacks
                    // data; otherwise the configured locale is applied again.
                    int val = tts.isLanguageAvailable(mediaConfig.getLocale());
                    if (val == TextToSpeech.LANG_NOT_SUPPORTED) {
                        result = tts.setLanguage(Locale.US);
                    } else if (val == TextToSpeech.LANG_MISSING_DATA) {
                        result = tts.setLanguage(Locale.US);
                    } else if (val == TextToSpeech.LANG_AVAILABLE) {
                        result = tts.setLanguage(mediaConfig.getLocale());
                    } else if (val == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                        result = tts.setLanguage(mediaConfig.getLocale());
                    } else if (val == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                        result = tts.setLanguage(mediaConfig.getLocale());
                    }

                    // If the chosen language still fails, the error carries the setLanguage
                    // result. LANG_MISSING_DATA is -1, which makes the startSpeak wrapper open the
                    // engine's data installer.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        if (null != remoteViewClickListener) {
                            remoteViewClickListener.onError(new SAException("LANG_MISSING_DATA", result));
                        }
                    } else {
                        if (null != remoteViewClickListener) {
                            remoteViewClickListener.onInit();
                        }
                        // Progress callbacks are attached only once a usable language has been
                        // set.
                        tts.setOnUtteranceProgressListener(utteranceProgressListener);
                    }
                } else {
                    if (null != remoteViewClickListener) {
                        remoteViewClickListener.onError(new SAException("LANG_MISSING_DATA", TextToSpeech.LANG_MISSING_DATA));
                    }
                }
            });
        }
    }

    private void updateSpeed(TextToSpeech tts) {
        // The configured speed mode must parse as a float, such as 1.5; Float.parseFloat throws on
        // other text.
        float speed = Float.parseFloat(ConfigLoader.get().getPlayerConfig().getSpeedModes());
        tts.setSpeechRate(speed);
    }

    private void updateUI(Intent intent) {
        // Audio focus is requested on every bind and start, even when the intent carries no
        // extras.
        activateAudioManager();
        if (null == intent) {
            return;
        }

        Bundle bundle = intent.getExtras();

        // The three extras are checked in order, so an intent carrying the action key ignores any
        // content or stop flag it also carries.
        if (null != bundle && bundle.containsKey(TTS_DO)) {
            String extraVal = (String) bundle.get(TTS_DO);
            if (!TextUtils.isEmpty(extraVal)) {
                switch (extraVal) {
                    case "in.slike.player.v3.play":
                        setNotification(true);
                        updateStartStop(true);
                        if (null != remoteViewClickListener) {
                            remoteViewClickListener.onStart();
                        }
                        break;
                    case "in.slike.player.v3.stop":
                        setNotification(false);
                        updateStartStop(false);
                        if (null != remoteViewClickListener) {
                            remoteViewClickListener.onStop();
                        }
                        break;
                }
            }
        } else if (null != bundle && bundle.containsKey(INTENT_TTS_CONTENT)) {
            // A content extra stores the config and shows its notification but does not start
            // speaking; speech begins through speak, for example from the wrapper's onInit.
            MediaConfig config = (MediaConfig) bundle.getSerializable(INTENT_TTS_CONTENT);
            if (config != null) {
                updateText(config);
                setNotification(true);
            }
        } else if (null != bundle && bundle.containsKey(INTENT_TTS_STOP_SERVICE) && bundle.getBoolean(INTENT_TTS_STOP_SERVICE)) {
            clearTTS();
            if (null != remoteViewClickListener) {
                remoteViewClickListener.onStop();
            }
            notificationCancel();
        }
    }

    private void updateText(MediaConfig config) {
        if (config != null) {
            this.mediaConfig = config;

            // Empty text is replaced by a fixed word only for the length count; the text actually
            // spoken is still read from the config.
            String content = (TextUtils.isEmpty(config.getTtsContent()) ? "Advertisement" : config.getTtsContent());
            contentlength = content.length();

            if (config.getPoster() != null) {
                if (config.getPoster() instanceof Bitmap) {
                    updateImage((Bitmap) config.getPoster(), this.mediaConfig.getId());
                } else if (config.getPoster() instanceof String) {
                    // A String poster is loaded through Volley, and updateImage refreshes the
                    // notification when a bitmap arrives, so the plain refresh below is skipped.
                    Volley.get().getImageLoader().get((String) config.getPoster(), new ImageLoader.ImageListener() {

                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            // Volley may first answer with a null bitmap while the image is still
                            // loading; updateImage ignores null bitmaps.
                            updateImage(response.getBitmap(), SlikeTTS.this.mediaConfig.getId());
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                    return;
                }
            }

            // Nothing is shown if no notification has been built yet; setNotification builds the
            // first one.
            if (null != nManager && null != nBuilder) {
                nManager.notify(PLAYBACK_NOTIFICATION_ID, nBuilder.build());
            }
        }
    }

    private void updateImage(Bitmap bitmap, String msid) {
        if (bitmap != null && null != nBuilder && null != nManager) {
            nBuilder.setLargeIcon(bitmap);
            nManager.notify(PLAYBACK_NOTIFICATION_ID, nBuilder.build());
        }
    }

    private void activateAudioManager() {
        if (null == audioManager) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later a new focus request is built on each call, tagged as speech content.
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();

            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(audioAttributes).setOnAudioFocusChangeListener(this).build();
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void setOnRemoteViewClickListener(OnTtsListener listener) {
        if (listener != null) {
            this.remoteViewClickListener = listener;
        }
    }

    public void pauseSpeech() {
        // Pausing is a full engine stop. The resume position lives in lastIndex and lastStart, not
        // in the engine.
        stopSpeech();
    }

    public void continueSpeech() {
        // Moves the resume point to where the last range started and speaks from there. Example:
        // for Hello world again, a pause after a range at start 6 gives lastIndex 6 and speaks
        // world again. A later pause at start 6 of that substring gives lastIndex 12 and speaks
        // again. Requires a stored config with non-null text.
        lastIndex += lastStart;
        lastStart = 0;
        speakText(mediaConfig.getTtsContent().substring(lastIndex));
        updateStartStop(true);
    }

    public void stopSpeech() {
        isTTSStop = true;
        if (null != tts) {
            // stop drops the current and queued utterances but keeps the engine alive for
            // continueSpeech.
            tts.stop();
        }
        updateStartStop(false);
    }

    public void clearTTS() {
        isTTSStop = true;
        if (null != audioManager) {
            // Releases focus and shuts the engine down. A later textToSpeech call must build and
            // initialise a new engine before speech works again.
            audioManager.abandonAudioFocus(this);
        }
        if (null != tts) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        notificationCancel();
    }

    public void speak(MediaConfig config) {
        // New text starts from offset zero, so range offsets and resumes refer to this text.
        lastIndex = 0;
        lastStart = 0;
        updateText(config);
        setNotification(true);
        updateStartStop(true);
        // When the engine is null this call speaks nothing; under the startSpeak wrapper, onInit
        // then calls speak again.
        speakText(config.getTtsContent());
    }

    public void speakText(String message) {
        activateAudioManager();
        if (!TextUtils.isEmpty(message)) {
            HashMap<String, String> map = new HashMap<>();
            // The config id becomes the utterance id, so callbacks carry it and onComplete reports
            // it; without a config a fixed end id is used.
            String uniqueId = (mediaConfig == null) ? TTS_UNIQUE_ID_LAST : mediaConfig.getId();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, uniqueId);

            Bundle params = new Bundle();
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, uniqueId);

            if (null != tts) {
                // QUEUE_FLUSH replaces whatever is being spoken, so a resume or new text never
                // plays after stale audio.
                tts.speak(message, TextToSpeech.QUEUE_FLUSH, params, uniqueId);
            }
        }
    }

    public boolean isSpeech() {
        return (tts != null) && tts.isSpeaking();
    }


    /**
     * Speaks the config through the shared service, wrapping the caller's listener so that speech
     * starts once the engine reports init.
     */
    public static void startSpeak(@NonNull MediaConfig mediaConfig, OnTtsListener onTtsListener) {
        final OnTtsListener speakOnInit = new OnTtsListener() {
            @Override
            public void onInit() {
                // Speech is triggered by engine init, so a freshly built engine speaks the config
                // as soon as its language is set.
                ttsService.speak(mediaConfig);
                if (null != onTtsListener) {
                    onTtsListener.onInit();
                }
            }

            @Override
            public void onStart() {
                if (null != onTtsListener) {
                    onTtsListener.onStart();
                }
            }

            @Override
            public void onRange(String id, int start, int end, int frame) {
                if (null != onTtsListener) {
                    onTtsListener.onRange(id, start, end, frame);
                }
            }

            @Override
            public void onComplete(String id) {
                if (null != onTtsListener) {
                    onTtsListener.onComplete(id);
                }
            }

            @Override
            public void onStop() {
                if (null != onTtsListener) {
                    onTtsListener.onStop();
                }
            }

            @Override
            public void onError(SAException exception) {
                // Code -1 equals LANG_MISSING_DATA, which init sends when language data is absent.
                // The engine's install-data screen opens before the caller is told of the error.
                if (exception.getCode() == -1) {
                    Intent intent = new Intent();
                    intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    CoreUtilsBase.getLastContextUsingReflection().startActivity(intent);
                }

                if (null != onTtsListener) {
                    onTtsListener.onError(exception);
                }
            }
        };
        // First use binds the service, creating it if needed. The bind intent carries the config,
        // which onBind stores through updateUI.
        if (ttsService == null) {
            Context mContext = CoreUtilsBase.getLastContextUsingReflection();
            Intent intent = new Intent(mContext, SlikeTTS.class);
            intent.putExtra(SlikeTTS.INTENT_TTS_CONTENT, mediaConfig);

            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    NotificationBinder notificationBinder = (NotificationBinder) binder;
                    ttsService = notificationBinder.getTtsService();
                    ttsService.setOnRemoteViewClickListener(speakOnInit);
                    // The engine built during onBind is shut down and rebuilt, so that its init
                    // fires with the wrapper listener set, and the wrapper then speaks.
                    ttsService.clearTTS();
                    ttsService.textToSpeech();
                    // Starting the service as well as binding it keeps it running independently of
                    // the bind, until stopSelf.
                    notificationBinder.getTtsService().startService(new Intent(CoreUtilsBase.getLastContextUsingReflection(), SlikeTTS.class));
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    if (null != ttsService) {
                        // Runs when the connection to the service is lost. The static reference is
                        // cleared so the next startSpeak binds again.
                        ttsService.notificationCancel();
                    }
                    ttsService = null;
                }
            };
            CoreUtilsBase.getLastContextUsingReflection().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else {
            // A locale change needs a new engine; language is chosen only during engine init. The
            // speak below stores the config whose locale that init sets, and the wrapper speaks it
            // once a new engine is ready, as on the first start.
            if (ttsService.mediaConfig != null && !(ttsService.mediaConfig.getLocale().equals(mediaConfig.getLocale()))) {
                ttsService.clearTTS();
            }
            // Rebuilds the engine only if it was cleared. An existing engine is reused, and the
            // speak below starts at once.
            ttsService.textToSpeech();
            ttsService.setOnRemoteViewClickListener(speakOnInit);
            ttsService.speak(mediaConfig);
        }
    }

    public static void stopSpeak() {
        if (ttsService != null) {
            // Marks the notification as paused, stops and shuts down the engine, ends the service
            // and forgets the instance, so the next startSpeak binds afresh.
            ttsService.updateStartStop(false);
            ttsService.stopSpeech();
            ttsService.clearTTS();
            ttsService.stopSelf();
            ttsService = null;
        }
    }

    /**
     * Resuming works only after speech has been started, since continueSpeech reads the stored
     * config's text.
     */
    public static void continueSpeak() {
        if (ttsService != null) {
            ttsService.continueSpeech();
        }
    }

    public static void pauseSpeak() {
        if (ttsService != null) {
            ttsService.pauseSpeech();
        }
    }

    public static boolean isSpeaking() {
        return (ttsService != null) && ttsService.isSpeech();
    }

    public static void setPhoneState(int state) {
        // The values 0, 1 and 2 match the platform TelephonyManager call states for idle, ringing
        // and off-hook; other values are ignored.
        int CALL_STATE_IDEAL = 0;
        int CALL_STATE_IN_PROGRESS = 2;
        int CALL_STATE_RINGING = 1;
        if (ttsService == null) {
            return;
        }

        if (CALL_STATE_RINGING == state) {
            ttsService.stateRinging();
        } else if (CALL_STATE_IDEAL == state) {
            ttsService.stateIdle();
        } else if (CALL_STATE_IN_PROGRESS == state) {
            ttsService.stateCallInProgress();
        }
    }


    /**
     * Returns null before the first bind connects and after stopSpeak or a disconnect.
     */
    public static SlikeTTS getTtsService() {
        return ttsService;
    }

}
