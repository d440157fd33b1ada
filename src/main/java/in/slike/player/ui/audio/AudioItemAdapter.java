/*
 * Binds a paged list of MediaConfig items to audio rows. Each bind asks ConfigLoader for the
 * item's Stream asynchronously. When it arrives, the row gets the name, vendor, duration and a
 * poster or thumbnail fetched through Volley's ImageLoader. The holder's boundItem is compared by
 * reference in every callback, so a holder recycled for another item ignores late results. The
 * overlay state comes from the global SlikePlayer3 player: the row's id is compared with the
 * current item's, and the last status is mapped to hidden, paused, playing or buffering visuals.
 */
package in.slike.player.ui.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import in.slike.player.v3core.IStreamListener;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.Volley;

import java.util.List;
import java.util.Locale;

public class AudioItemAdapter extends PagedListAdapter<MediaConfig, AudioItemAdapter.AudioItemViewHolder> {
    /**
     * Maximum decode size for row images, computed once in the constructor.
     */
    private int nW, nH;

    /**
     * Rows are the same item when their ids match ignoring case; contents are compared with
     * MediaConfig.equals.
     */
    private static DiffUtil.ItemCallback<MediaConfig> DIFF_CALLBACK = new DiffUtil.ItemCallback<MediaConfig>() {

        @Override
        public boolean areItemsTheSame(@NonNull MediaConfig oldVideo, @NonNull MediaConfig newVideo) {
            return oldVideo.getId().equalsIgnoreCase(newVideo.getId());
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(@NonNull MediaConfig oldVideo, @NonNull MediaConfig newVideo) {
            return oldVideo.equals(newVideo);
        }

    };

    public AudioItemAdapter(Context context) {
        super(DIFF_CALLBACK);
        // The device width is passed through dp2px, and the height is 260 dp converted to pixels.
        nW = (int) CoreUtilsBase.dp2px(context.getResources(), CoreUtilsBase.getDeviceWidth());
        nH = (int) CoreUtilsBase.dp2px(context.getResources(), 260);
    }

    /**
     * Zero gives "--:--". The input is divided by 1,000,000 to get seconds: 3,725,000,000 gives
     * 3725 s and "01:02:05", while exactly 3600 s is not above the hour and prints "60:00".
     */
    protected String getVidTime(long duration) {
        if (duration == 0)
            return "--:--";

        long x = duration / 1000000;
        if (x > (60 * 60))
            return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    x / 3600, (x % 3600) / 60, (x % 60));
        return String.format(Locale.getDefault(), "%02d:%02d",
                (x / 60), (x % 60));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull AudioItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioItemViewHolder holder, int position) {

        final MediaConfig mediaConfig = getItem(position);
        // Recorded before the async call so the callbacks can tell whether this holder has since
        // been bound to another item.
        holder.boundItem = mediaConfig;
        ConfigLoader.get().getStream(mediaConfig.getId(), null, new IStreamListener() {
            @Override
            public void onStreamLoaded(Stream stream, SAException e) {
                if (stream != null && holder.boundItem == mediaConfig) {
                    // Poster is preferred, then thumb; with neither, the placeholder icon is shown
                    // and url stays empty, so no image request is made.
                    String url = "";
                    if (!TextUtils.isEmpty(stream.getPoster())) {
                        url = stream.getPoster();
                    } else if (!TextUtils.isEmpty(stream.getThumb())) {
                        url = stream.getThumb();
                    } else {
                        holder.imgThumb.setImageResource(R.drawable.ic_podcast);
                    }

                    if (!TextUtils.isEmpty(url)) {
                        ImageLoader imageLoader = Volley.get().getImageLoader();
                        imageLoader.get(url, new ImageLoader.ImageListener() {
                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                // Volley's ImageLoader may call this immediately with a null
                                // bitmap when the image is not cached, clearing the view until the
                                // real bitmap arrives. The boundItem check is repeated because the
                                // post runs later.
                                holder.imgThumb.post(() -> {
                                    if (holder.boundItem == mediaConfig)
                                        holder.imgThumb.setImageBitmap(response.getBitmap());
                                });

                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        }, nW, nH, ImageView.ScaleType.CENTER_INSIDE);
                    }

                    holder.txtLine1.setText(stream.getName());
                    holder.txtLine2.setText(stream.getVendor_name());
                    // The stream duration is scaled by 1000 before getVidTime divides by
                    // 1,000,000.
                    holder.txtLine3.setText(getVidTime(stream.getDuration() * 1000));
                    updateStatus(mediaConfig, holder);
                }

            }
        });
    }

    /**
     * Mapping: state 5 gives playing (2), 7 gives paused (1), and 8, any other state or a null
     * status give buffering (3). A different current item or no player gives hidden (0).
     */
    private void updateStatus(MediaConfig liveVideoInfo, AudioItemViewHolder holder) {
        if (SlikePlayer3.getPlayer() != null) {
            if (SlikePlayer3.getPlayer().getCurrentPlaying().getId().equalsIgnoreCase(liveVideoInfo.getId())) {
                Status status = SlikePlayer3.getPlayer().getLastStatus();
                if (status != null) {
                    switch (status.currentState) {
                        case 5:
                            handleState(holder, 2);
                            break;

                        case 7:
                            handleState(holder, 1);
                            break;

                        case 8:
                            handleState(holder, 3);
                            break;

                        default:
                            handleState(holder, 3);
                    }
                } else
                    handleState(holder, 3);

            } else {
                handleState(holder, 0);
            }
        } else {
            handleState(holder, 0);
        }
    }

    /**
     * State 0 hides the container, play, pause and progress views. State 1 shows the container
     * with play, 2 with pause, and 3 with progress. Each view is changed only when its visibility
     * differs, and other values change nothing.
     */
    private void handleState(AudioItemViewHolder holder, int state) {
        if (state == 0) {
            if (holder.thumbContainer.getVisibility() == View.VISIBLE)
                holder.thumbContainer.setVisibility(View.GONE);

            if (holder.imgPause.getVisibility() == View.VISIBLE)
                holder.imgPause.setVisibility(View.GONE);

            if (holder.imgPlay.getVisibility() == View.VISIBLE)
                holder.imgPlay.setVisibility(View.GONE);

            if (holder.progressBar.getVisibility() == View.VISIBLE)
                holder.progressBar.setVisibility(View.GONE);
        } else if (state == 1) {
            //paused
            if (holder.thumbContainer.getVisibility() == View.GONE)
                holder.thumbContainer.setVisibility(View.VISIBLE);
            if (holder.imgPause.getVisibility() == View.VISIBLE)
                holder.imgPause.setVisibility(View.GONE);
            if (holder.imgPlay.getVisibility() == View.GONE)
                holder.imgPlay.setVisibility(View.VISIBLE);
            if (holder.progressBar.getVisibility() == View.VISIBLE)
                holder.progressBar.setVisibility(View.GONE);
        } else if (state == 2) {
            //playing
            if (holder.thumbContainer.getVisibility() == View.GONE)
                holder.thumbContainer.setVisibility(View.VISIBLE);
            if (holder.imgPause.getVisibility() == View.GONE)
                holder.imgPause.setVisibility(View.VISIBLE);
            if (holder.imgPlay.getVisibility() == View.VISIBLE)
                holder.imgPlay.setVisibility(View.GONE);
            if (holder.progressBar.getVisibility() == View.VISIBLE)
                holder.progressBar.setVisibility(View.GONE);
        } else if (state == 3) {
            //BUFFERING
            if (holder.thumbContainer.getVisibility() == View.GONE)
                holder.thumbContainer.setVisibility(View.VISIBLE);
            if (holder.imgPause.getVisibility() == View.VISIBLE)
                holder.imgPause.setVisibility(View.GONE);
            if (holder.imgPlay.getVisibility() == View.VISIBLE)
                holder.imgPlay.setVisibility(View.GONE);
            if (holder.progressBar.getVisibility() == View.GONE)
                holder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public AudioItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_list_item, parent, false);
        return new AudioItemViewHolder(view);
    }

    /**
     * Holds the row's views, looked up once at creation, plus the item last bound to it.
     */
    class AudioItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgThumb;
        public TextView txtLine1, txtLine2, txtLine3;
        public ImageView imgPlay, imgPause;
        public RelativeLayout thumbContainer;
        public ProgressBar progressBar;
        MediaConfig boundItem;

        public AudioItemViewHolder(View itemView) {
            super(itemView);

            imgThumb =  itemView.findViewById(R.id.imgThumb);
            imgPlay =  itemView.findViewById(R.id.play_img);
            imgPause =  itemView.findViewById(R.id.pause_img);
            txtLine1 =  itemView.findViewById(R.id.txt_line1);
            txtLine2 =  itemView.findViewById(R.id.txt_line2);
            txtLine3 =  itemView.findViewById(R.id.txt_line3);
            thumbContainer =  itemView.findViewById(R.id.imgThumbContainer);
            progressBar =  itemView.findViewById(R.id.progress);
        }
    }

    /**
     * Returns the paged item at index; with placeholders enabled it can be null.
     */
    public MediaConfig getItemAt(int index) {
        return getItem(index);
    }

    /**
     * Gives an immutable copy of the items loaded so far, which later paging does not change.
     */
    public List<MediaConfig> getSnapshot() {
        return getCurrentList().snapshot();
    }
}
