/*
 * Shows a cropped thumbnail and a time label above a seek bar while the user scrubs, cut from
 * sprite sheets fetched over the network. prepare reads the player config and network type to
 * decide whether previews are enabled, and stores the media's preview times and how many sheets
 * cover them. Once playback passes ten seconds, onPositionChanged starts a chain of loads: each
 * sheet that arrives is appended and the next index is requested, until loadedCount reaches
 * spriteCount. updateTime moves the container over the seek thumb, takes the preview time nearest
 * the position, picks the sheet holding that tile and crops it. bindViews must run before
 * updateTime; reset clears all per-media state and cancels a pending request.
 */
package in.slike.player.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.PlayerConfig;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Volley;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

class SeekThumbPreview {
    /**
     * Preview times in list order; an index into this array is the tile number counted across all
     * sheets.
     */
    private int[] thumbTimes;
    /**
     * Read from PlayerConfig in prepare; 0 turns previews off.
     */
    private int previewMode = 2;
    private int loadedCount = 0;
    private boolean previewEnabled = false;
    private TextView timeText;
    private ImageView thumbView;
    private SeekBar seekBar;
    private RelativeLayout previewContainer;
    /**
     * Number of sheets to fetch; the load chain stops when loadedCount reaches it.
     */
    private int spriteCount = 1;
    private int lastPositionX = -1;
    private ImageRequest spriteRequest = null;
    private Stream stream;
    private Context context;
    private boolean spriteLoaded = false;
    /**
     * Sheets in arrival order. Each request is made only after the previous sheet arrives, so a
     * sheet's list index equals its number.
     */
    private ArrayList<Bitmap> sprites = new ArrayList<>();
    private boolean hasSprites = false;
    private String mediaId;


    public SeekThumbPreview(Context context) {
        this.context = context;
    }

    /**
     * convert to IntArray from List<Integer>.
     *
     * @param datumList List<Integer>
     */
    private int[] toIntArray(List<Integer> datumList) {
        int[] ret = new int[datumList.size()];
        for (int i = 0; i < ret.length; i++)
            ret[i] = datumList.get(i);
        return ret;
    }

    /**
     * Keeps repeated onPositionChanged calls from starting a second chain while sheet 0 is in
     * flight; cleared when sheet 0 arrives or on reset.
     */
    private AtomicBoolean loading = new AtomicBoolean();

    /**
     * Filled with the preview base URL, characters 2-3 and 4-5 of the lowercased media id, the
     * full id, then the sheet number.
     */
    private static String spriteUrlFormat = "%s/%s/%s/%s/sprite/imagestile-%d.jpg";

    /**
     * Method to load sprite in async mode
     *
     * @param url   image url
     * @param count count of sprite item request maker
     */
    private void loadSprite(String url, final int count) {
        if (sprites == null)
            sprites = new ArrayList<>();

        try {
            // Width and height of 0 decode at full size, RGB_565 keeps the bitmap at two bytes per
            // pixel, and caching is off. Errors are only logged, so a failed sheet ends the chain.
            spriteRequest = new ImageRequest(url,
                    bitmap -> onSpriteLoaded(count, bitmap), 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                    error -> logError(error));
            spriteRequest.setShouldCache(false);
            Volley.get().addToRequestQueue(spriteRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Simple linear search to return the position in array
     *
     * @param a        array to search for
     * @param valToChk number to check against the array.
     * @return index in the int [] array if found else return -1
     */
    private int indexOfValue(int[] a, int valToChk) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] == valToChk)
                return i;
        }
        return -1;
    }

    /**
     * Method to find which sprite to use
     *
     * @param seconds THe elapsed seconds to display
     * @return correct sprite or null if none is found
     */
    private Bitmap getSpriteForPosition(int seconds) {
        try {
            if (sprites != null && sprites.size() > 0) {
                // Each sprite holds rows * columns tiles: on an 8x8 grid 0 to 63 use sprite 0,
                // 64 to 127 sprite 1, and so on. An index past the loaded sprites gives null.
                int perSprite = stream.getSlikeMediaPreview().getRows() * stream.getSlikeMediaPreview().getColumns();
                int spriteIndex = seconds / perSprite;
                if (spriteIndex < sprites.size()) {
                    return sprites.get(spriteIndex);
                }
            }
        } catch (Exception e) {
            if (ConfigLoader.showLogs) e.printStackTrace();
        }
        return null;
    }

    /**
     * Core logic for showing the exactly correct image.
     *
     * @param sprite
     * @param seconds
     */
    private void showThumbnail(Bitmap sprite, int seconds) {
        // Worked example on an 8x8 grid with tile index 70: pos = 70 % 64 = 6, row = 6 / 8 = 0
        // (integer division), column = 6, so the crop starts at 6 * thumbWidth, 0.
        int pos = seconds % (stream.getSlikeMediaPreview().getRows() * stream.getSlikeMediaPreview().getColumns());
        double y = (Math.ceil(pos / stream.getSlikeMediaPreview().getColumns()));
        double x = (pos % stream.getSlikeMediaPreview().getColumns());

        int startX = (int) (x * stream.getSlikeMediaPreview().getThumbWidth());
        int startY = (int) (y * stream.getSlikeMediaPreview().getThumbHight());

        Bitmap result = Bitmap.createBitmap(sprite, startX, startY, stream.getSlikeMediaPreview().getThumbWidth(), stream.getSlikeMediaPreview().getThumbHight());
        thumbView.setImageBitmap(result);
    }

    /**
     * Call back on image loaded from web.
     *
     * @param item
     * @param response
     */
    private void onSpriteLoaded(final int item, Bitmap response) {

        // A null bitmap is ignored and the chain stops. Sheet 0 marks loading done so
        // onPositionChanged won't start again; every sheet then bumps loadedCount and asks for the
        // next, which loadSpriteAt refuses once all sheets are in.
        if (response != null) {
            if (item == 0) {
                spriteLoaded = true;
                loading.set(false);
            }

            hasSprites = true;
            sprites.add(response);
            loadedCount++;
            loadSpriteAt(loadedCount);
        }
    }

    private static void logError(VolleyError error) {
        if (ConfigLoader.showLogs) error.printStackTrace();

    }

    /**
     * The result is looked up again with indexOfValue in showThumbAt, so it is used as an element
     * of the array, not as an index.
     */
    private int nearestTimeIndex(int value, int[] myArray) {
        return CoreUtilsBase.findClosest(myArray, value);
    }

    private void showThumbAt(int seconds, int[] myArray) {
        int item = indexOfValue(myArray, seconds);
        showThumbnail(getSpriteForPosition(item), item);
    }

    /**
     * Method to format total time to proper string.
     *
     * @param timeInMillis Milliseconds
     */
    private String formatTime(long timeInMillis) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // Negative times clamp to 0 and adding 500 rounds to the nearest second: 59,600 ms gives
        // 60 s and "01:00"; 3,725,400 ms gives 3725 s and "1:02:05".
        long totalSeconds = (long) ((timeInMillis < 0 ? 0 : timeInMillis) + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    void onPositionChanged(long positionInMillis) {
        // Triggers only after 10,000 ms and only until sheet 0 has arrived.
        if (!spriteLoaded && positionInMillis > (10 * 1000)) {//call after 10 sec
            try {
                if (loading.get()) return;
                loading.set(true);
                loadSpriteAt(0);
            } catch (Exception e) {
                if (ConfigLoader.showLogs) e.printStackTrace();
                previewEnabled = false;
            }
        }
    }

    /**
     * Sync here. next count wont start unless previous image is here.
     *
     * @param count
     */
    void loadSpriteAt(int count) {
        // The id must have at least six characters for the substrings. A shorter id throws, and
        // when called from onPositionChanged that turns the preview off.
        if (TextUtils.isEmpty(mediaId)) {
            previewEnabled = false;
            return;
        }

        String lowerMediaId = mediaId.toLowerCase(Locale.ROOT);
        String thumbUrl = String.format(spriteUrlFormat, ConfigLoader.get().getConfig().getThumbPreviewUrl(), lowerMediaId.substring(2, 4), lowerMediaId.substring(4, 6), lowerMediaId, count);
        // Guards the chain's end: once loadedCount equals spriteCount no further request is made.
        if (loadedCount < spriteCount) {
            loadSprite(thumbUrl, count);
        }
    }

    void prepare(Stream stream, String mediaId) {
        this.stream = stream;
        this.mediaId = mediaId;
        // Without a player config the preview stays off.
        PlayerConfig playerConfig = ConfigLoader.get().getPlayerConfig();
        if (playerConfig == null) {
            previewEnabled = false;
            return;
        } else previewMode = playerConfig.getPreviewMode();

        int networkType = CoreUtilsBase.getNetworkType(context);

        // Mode 0 or network type 2 or 3 turns previews off before anything is stored.
        if (previewMode == 0 || networkType == 2 || networkType == 3) {
            previewEnabled = false;
            return;
        }

        // Enabled on network type 4 or Wi-Fi, or in mode 1. Otherwise previewEnabled keeps its
        // previous value, which is false after reset.
        if (networkType == 4 || CoreUtilsBase.isOnWifi(context))
            previewEnabled = true;
        else if (previewMode == 0 || previewMode == 1)
            previewEnabled = true;

        if (stream != null && stream.getSlikeMediaPreview() != null && stream.getSlikeMediaPreview().getTimeCounts() != null) {
            List<Integer> timecount = stream.getSlikeMediaPreview().getTimeCounts();
            if (timecount != null && timecount.size() > 0) {
                // Example: 130 times on an 8x8 grid gives ceil(130 / 64) = 3 sheets.
                spriteCount = (int) (Math.ceil((double) timecount.size() / (stream.getSlikeMediaPreview().getRows() * stream.getSlikeMediaPreview().getColumns())));
                thumbTimes = toIntArray(timecount);
            }
        } else
            previewEnabled = false;
    }

    /**
     * Must be called before updateTime or positionThumb, which use these views directly.
     */
    public void bindViews(TextView timeText, ImageView thumbView, SeekBar seekBar, RelativeLayout previewContainer) {
        this.timeText = timeText;
        this.thumbView = thumbView;
        this.previewContainer = previewContainer;
        this.seekBar = seekBar;
    }

    /**
     * Cancelling the pending request and clearing loading lets the next media start its own chain
     * from sheet 0.
     */
    void reset() {
        loadedCount = 0;
        spriteLoaded = false;
        if (sprites != null)
            sprites.clear();
        thumbTimes = null;
        previewEnabled = false;
        hasSprites = false;
        lastPositionX = -1;
        stream = null;
        mediaId = "";

        if (spriteRequest != null && context != null) {
            Volley.get().cancelRequest(spriteRequest);
        }
        spriteRequest = null;
        loading.set(false);
    }

    /**
     * The container is shown or hidden only once previews are enabled and at least one sheet has
     * arrived; it is touched only when the visibility actually changes.
     */
    void setPreviewVisibility(int visibility) {
        if (!previewEnabled) return;

        if (!hasSprites) return;

        if (previewContainer != null && previewContainer.getVisibility() != visibility)
            previewContainer.setVisibility(visibility);
    }

    void updateTime(int millis) {
        if (previewEnabled) {
            positionThumb(millis);
            timeText.setText(formatTime(millis));
        }
    }

    void positionThumb(int millis) {
        try {
            int seconds = (millis / 1000);
            // Example: thumb center 500 plus the 10 px offset gives 510; minus half of a 200 px
            // container gives 410. This is then clamped to between 0 and deviceWidth - 200, which
            // is 880 on a 1080 px screen.
            int x = (seekBar.getThumb().getBounds().centerX()) + 10;
            lastPositionX = x;
            x = x - (previewContainer.getWidth() / 2);

            if (x < 0) x = 0;
            else if (x >= CoreUtilsBase.getDeviceWidth() - previewContainer.getWidth())
                x = CoreUtilsBase.getDeviceWidth() - previewContainer.getWidth();
            previewContainer.setX(x);

            // The tile is drawn only after some sheet exists; any exception, including a missing
            // sheet, is caught below.
            if (sprites != null && sprites.size() > 0)
                showThumbAt(nearestTimeIndex(seconds, thumbTimes), thumbTimes);
        } catch (Exception e) {
            if (ConfigLoader.showLogs) e.printStackTrace();
        }
    }
}
