/*
 * Adapter for a paged list of MediaConfig items that shows each one as a thumbnail row and plays
 * one selected row inline through SlikePlayer3. onBindViewHolder fills a row from the Stream that
 * ConfigLoader holds for the item's id. A caller chooses a row with loadVideo, which starts
 * playback, or with resume, which reattaches the player to that row. The player then reports back
 * through the IMediaStatus callbacks, which act on currPos and on the RecyclerView stored in
 * onAttachedToRecyclerView, so the adapter must be attached before either method is called.
 */
package in.slike.player.ui.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import in.slike.player.ui.R;
import in.slike.player.v3.SlikePlayer3;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.ui.AspectRatioFrameLayout;
import in.slike.player.v3core.ui.RenderingObjects;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.Volley;

import java.util.Locale;

public class ThumbListItemAdapter extends PagedListAdapter<MediaConfig, ThumbListItemAdapter.ThumbItemViewHolder> implements IMediaStatus {
    /**
     * Items count as the same when their ids match, ignoring case; only then are their contents
     * compared with equals to decide whether the row must be rebound.
     */
    private static DiffUtil.ItemCallback<MediaConfig> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<MediaConfig>() {
                @SuppressLint("DiffUtilEquals")
                @Override
                public boolean areContentsTheSame(MediaConfig oldConcert,
                                                  MediaConfig newConcert) {
                    return oldConcert.equals(newConcert);
                }

                @Override
                public boolean areItemsTheSame(MediaConfig oldConcert, MediaConfig newConcert) {
                    return oldConcert.getId().equalsIgnoreCase(newConcert.getId());
                }
            };

    /**
     * Set only in onAttachedToRecyclerView; loadVideo, resume and the player callbacks all read it
     * to find view holders and to scroll.
     */
    private RecyclerView recyclerView;
    /**
     * Position of the row that loadVideo last started; onStatus and onVideoSizeChanged act on this
     * row.
     */
    private int currPos = 0;
    /**
     * Largest size, in pixels, requested for thumbnails from the Volley image loader.
     */
    private int imageWidth, imageHeight;

    public ThumbListItemAdapter(Context context) {


        super(DIFF_CALLBACK);
        // The width is the device width passed through dp2px, and the height is a fixed 260 dp
        // converted the same way.
        imageWidth = (int) CoreUtilsBase.dp2px(context.getResources(), CoreUtilsBase.getDeviceWidth());
        imageHeight = (int) CoreUtilsBase.dp2px(context.getResources(), 260);

    }

    /**
     * Formats a duration for the row's third text line, with "--:--" for zero.
     */
    protected String getVidTime(long sec) {

        String out = "--:--";
        if (sec == 0)
            return out;

        // Input is in microseconds
        sec = sec / 1000000;
        // Only durations over an hour get an hours field, so exactly 3600 seconds prints as
        // "60:00", while 3725 seconds prints as "01:02:05".
        if (sec > 3600) {
            out = String.format(Locale.getDefault(), "%02d:%02d:%02d", sec / 3600, (sec % 3600) / 60, sec % 60);
        } else
            out = String.format(Locale.getDefault(), "%02d:%02d", sec / 60, sec % 60);

        return out;

    }


    /**
     * Starts playback of the row at position, rendering into that row's texture view, ad panel and
     * aspect frame. It returns silently if the position is out of range, the item is not loaded
     * yet, or the row has no view holder because it is off screen.
     */
    public void loadVideo(int position) {

        if (position == -1 || position >= getCurrentList().size()) {
            return;
        }

        MediaConfig config = getCurrentList().get(position);
        if (config == null)
            return;

            ThumbItemViewHolder viewHolder = (ThumbItemViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if(viewHolder == null)
            return;

        // currPos changes only once a holder is found, so callbacks from the new playback always
        // target a visible row.
        currPos = position;
        SlikePlayer3.playMedia(new RenderingObjects(viewHolder.textureView,viewHolder.adPanel,viewHolder.frameLayout), new MediaConfig[]{config}, new Pair<>(0,0L), this);

        // After 300 ms the video panel is shown again unless the stream is audio-only;
        // onViewDetachedFromWindow hides it whenever a row leaves the window.
        recyclerView.postDelayed(() -> {
            Stream stream = ConfigLoader.get().getStream(config.getId());
            if(stream != null) {
                if (stream.getAudioOnly() != 1 && viewHolder.mainLayout.getVisibility() == View.GONE) {
                    viewHolder.mainLayout.setVisibility(View.VISIBLE);
                }

            }
        },300);
    }



    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;



    }

    @Override
    public void onError(SAException e) {

    }


    @Override
    public void onStatus(int type, Status status) {
        // Type 4 makes the player service play; type 12 scrolls the list to the row after currPos.
        if (type == 4) {
            SlikePlayer3.getPlayerService().play();
        }else  if (type == 12) {

            // Move on to the next item, wrapping to the first one
            if (currPos >= getCurrentList().size() - 1) {
                recyclerView.scrollToPosition(0);
            } else
                recyclerView.scrollToPosition(currPos + 1);
        }
    }



    @Override
    public void onVideoSizeChanged(int i, int i1, int i2, float v) {

        ThumbItemViewHolder viewHolder = (ThumbItemViewHolder) recyclerView.findViewHolderForAdapterPosition(currPos);
        if(viewHolder == null)
            return;

        // The frame's aspect ratio is width over height, for example 1920 by 1080 gives about
        // 1.78.
        viewHolder.frameLayout.setAspectRatio((float) i / (float) i1);

    }

    @Override
    public void onVolumeChanged(float i) {

    }


    /**
     * Reattaches the existing player to the row at position without calling playMedia: it sets the
     * row's texture view as the surface and registers this adapter as listener again. Unlike
     * loadVideo, it leaves currPos unchanged.
     */
    public void resume(int position) {

        if(position == -1 ||  position >= getCurrentList().size() ) {
            return;
        }

        MediaConfig config = getCurrentList().get(position);
        if (config == null)
            return;




        Stream stream = ConfigLoader.get().getStream(config.getId());


        ThumbItemViewHolder viewHolder = (ThumbItemViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if(viewHolder == null)
            return;


        if(stream != null && stream.getAudioOnly() != 1 && viewHolder.mainLayout.getVisibility() == View.GONE) {
            viewHolder.mainLayout.setVisibility(View.VISIBLE);
        }
        SlikePlayer3.getPlayerService().setSurface(viewHolder.textureView);
        SlikePlayer3.getPlayerService().addListener(this);

    }


    /**
     * Changes visibility only when it differs from the target, and hides with GONE so the view
     * gives up its space.
     */
    protected void showView(View view, boolean visible) {
        if(visible) {
            if(view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if(view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbItemViewHolder holder, int position) {


        MediaConfig config = getItem(position);
        // The row is only filled when ConfigLoader has a stream for the item's id.
        Stream stream = ConfigLoader.get().getStream(config.getId());
        if(stream != null) {
            // The image source is chosen in order: poster, then wave, then thumb; if all are empty
            // the podcast icon is shown and no request is made.
            String url = "";
            if(!TextUtils.isEmpty(stream.getPoster())) {
                url = stream.getPoster();
            } else if(!TextUtils.isEmpty(stream.getWave())) {
                url = stream.getWave();
            }else if(!TextUtils.isEmpty(stream.getThumb())) {
                url = stream.getThumb();
            } else {
                holder.imgThumb.setImageResource(R.drawable.ic_podcast);
            }

            // The tag records the URL this bind asked for, even when it is empty. A recycled
            // holder may get a late response for an older URL, and the tag check below drops it.
            holder.imgThumb.setTag(url);
            final String reqUrl = url;
            if(!TextUtils.isEmpty(url)) {
                Volley.get().getImageLoader().get(url, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                        // The bitmap is set on the view's thread, and only if the holder still
                        // carries the same tag.
                        holder.imgThumb.post(() -> {
                            if (reqUrl.equals(holder.imgThumb.getTag())) {
                                holder.imgThumb.setImageBitmap(response.getBitmap());
                            }
                        });
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }, imageWidth, imageHeight, ImageView.ScaleType.CENTER_INSIDE);
            }

            holder.txtLine1.setText(stream.getName());
            holder.txtLine2.setText(stream.getVendor_name());
            // The duration is multiplied by 1000 because getVidTime divides by a million, so 95000
            // becomes 95 seconds and prints "01:35".
            holder.txtLine3.setText(getVidTime(stream.getDuration() * 1000L));
        }
    }



    @NonNull
    @Override
    public ThumbItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.thumb_list_item, parent, false);
        return new ThumbItemViewHolder(view);
    }



    @Override
    public void onViewDetachedFromWindow(ThumbItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // A row leaving the screen always loses its video panel; loadVideo or resume must show it
        // again.
        holder.mainLayout.setVisibility(View.GONE);

    }

    /**
     * Caches the views of one thumb_list_item row so that binding and playback do not look them up
     * each time.
     */
    class ThumbItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgThumb;
        public TextView txtLine1;
        public TextView txtLine2;
        public TextView txtLine3;
        public FrameLayout mainLayout, adPanel;
        public AspectRatioFrameLayout frameLayout;
        public TextureView textureView;
        public ProgressBar progressBar;


        public ThumbItemViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.imgThumb);
            txtLine1 = itemView.findViewById(R.id.txt_line1);
            txtLine2 = itemView.findViewById(R.id.txt_line2);
            txtLine3 = itemView.findViewById(R.id.txt_line3);
            mainLayout = itemView.findViewById(R.id.mainPanel);
            adPanel = itemView.findViewById(R.id.adPanel);
            frameLayout = itemView.findViewById(R.id.contentPanel);
            textureView = itemView.findViewById(R.id.surfaceView);

            // The content panel may be absent from the layout, so its resize mode is set only when
            // it is found.
            if(frameLayout != null) {
                frameLayout.setResizeMode(0);
            }
            progressBar = itemView.findViewById(R.id.item_progress);
        }
    }
}
