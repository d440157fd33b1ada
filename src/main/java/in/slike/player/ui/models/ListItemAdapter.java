/*
 * Binds a paged list of MediaConfig items to list rows, but takes each row's thumbnail, title,
 * vendor name and duration from the Stream cached in ConfigLoader under the item's id. Thumbnails
 * load through the shared Volley ImageLoader after a post to the view, and each delayed step
 * checks the thumbnail's tag so a recycled row never shows another item's image. The RecyclerView
 * is captured on attach, and the popup menu and download button forward clicks to ItemClickSupport
 * with the holder's position at click time.
 */
package in.slike.player.ui.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import in.slike.player.ui.R;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Volley;

import java.util.Locale;

public class ListItemAdapter extends PagedListAdapter<MediaConfig, ListItemAdapter.ItemViewHolder> {

    /**
     * Thumbnail edge in pixels, 55 dp converted for the device's density; used as both width and
     * height of each image request.
     */
    private int thumbSize;
    /**
     * Set in onAttachedToRecyclerView and passed to ItemClickSupport.injectClick when a row's menu
     * item or download button is clicked.
     */
    private RecyclerView recyclerView;
    private static DiffUtil.ItemCallback<MediaConfig> DIFF_CALLBACK = new DiffUtil.ItemCallback<MediaConfig>() {

        @Override
        public boolean areItemsTheSame(MediaConfig oldItem, MediaConfig newItem) {
            // Rows count as the same item when ids match ignoring case, so DiffUtil can move or
            // update a row instead of removing and re-adding it.
            return oldItem.getId().equalsIgnoreCase(newItem.getId());
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(MediaConfig oldItem, MediaConfig newItem) {
            // A true result from MediaConfig.equals lets DiffUtil skip rebinding the row.
            return oldItem.equals(newItem);
        }
    };

    public ListItemAdapter(Context context) {
        super(DIFF_CALLBACK);
        thumbSize = (int) CoreUtilsBase.dp2px(context.getResources(), 55);
    }

    /**
     * Divides by one million, then formats as minutes and seconds, or hours too above 3600
     * seconds. The bind step passes the stream duration times 1000, so 90000 becomes 90000000,
     * then 90, giving "Duration 01:30"; 3661 seconds gives "Duration 01:01:01", while exactly 3600
     * is not above the limit and gives "Duration 60:00". Zero gives "--:--".
     */
    protected String getVidTime(long rDuration) {
        if (rDuration == 0) return "--:--";

        rDuration = rDuration / 1000000;
        long hh = 0;
        long min = 0;
        long sec = 0;

        if (rDuration > 3600) {
            hh = rDuration / 3600;
            min = (rDuration % 3600) / 60;
            sec = rDuration % 60;

            return String.format(Locale.getDefault(), "Duration %02d:%02d:%02d", hh, min, sec);
        } else {
            min = rDuration / 60;
            sec = rDuration % 60;

            return String.format(Locale.getDefault(),"Duration %02d:%02d", min, sec);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Changes visibility only when it differs from the wanted state; hiding uses GONE, so the view
     * also gives up its layout space.
     */
    protected void showView(View view, boolean show) {
        if (show && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        } else if (!show && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemHolder, final int position) {
        final MediaConfig mediaConfig = getItem(position);

        // Tagging the thumbnail with this exact Stream instance lets the posted and asynchronous
        // callbacks below detect, by identity, that the holder has since been bound to another
        // row.
        final Stream stream = ConfigLoader.get().getStream(mediaConfig.getId());
        itemHolder.imgThumb.setTag(stream);

        // When no stream is cached for this id, the holder's texts and thumbnail are cleared, so a
        // recycled holder shows nothing of its previous row.
        if (stream != null) {

            // Runs after the current message on the view's thread; the tag check drops the work if
            // the holder was rebound meanwhile.
            itemHolder.imgThumb.post(() -> {
                if (itemHolder.imgThumb.getTag() != stream) return;
                if (!TextUtils.isEmpty(stream.getThumb())) {
                    // Requests a bitmap scaled to fit a thumbSize square; a failed load falls back
                    // to the podcast icon, and both outcomes are ignored once the tag no longer
                    // matches.
                    Volley.get().getImageLoader().get(stream.getThumb(), new ImageLoader.ImageListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (itemHolder.imgThumb.getTag() != stream) return;
                            Volley.get().loadImageResource(R.drawable.ic_podcast, itemHolder.imgThumb);
                        }

                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            if (itemHolder.imgThumb.getTag() != stream) return;
                            itemHolder.imgThumb.setImageBitmap(response.getBitmap());
                        }
                    }, thumbSize, thumbSize, ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    itemHolder.imgThumb.setImageResource(R.drawable.ic_podcast);
                }
            });

            itemHolder.txtTitle.setText(stream.getName());
            itemHolder.txtSubTitle.setText(stream.getVendor_name());
            itemHolder.txtSubTitle1.setText(getVidTime(stream.getDuration() * 1000L));

            // Listeners are set again on each bind that has a stream, replacing those of the
            // holder's previous row.
            itemHolder.imgPopup.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu(view.getContext(), view);
                popup.inflate(R.menu.menu_audio_player_downloads);

                popup.setOnMenuItemClickListener(item -> {
                    // The menu item and the holder's current adapter position go to the
                    // RecyclerView's click support.
                    int pos = itemHolder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) ItemClickSupport.injectClick(recyclerView, pos, item);
                    return true;
                });
                popup.show();
            });

            itemHolder.btnDownload.setOnClickListener(view -> {
                // The position is read at click time rather than captured at bind, since later
                // inserts or removals shift it; NO_POSITION sends nothing.
                int pos = itemHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) ItemClickSupport.injectClick(recyclerView, pos, view);
            });
        } else {
            itemHolder.imgThumb.setImageDrawable(null);
            itemHolder.txtTitle.setText(null);
            itemHolder.txtSubTitle.setText(null);
            itemHolder.txtSubTitle1.setText(null);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPopup;
        public TextView txtTitle, txtSubTitle, txtSubTitle1;
        public ImageView imgThumb, btnDelete, btnDownload;
        public ProgressBar progressBar;

        public ItemViewHolder(View view) {
            super(view);
            imgThumb = (ImageView) view.findViewById(R.id.imgThumb);
            imgPopup = (ImageView) view.findViewById(R.id.menuPopUp);
            txtTitle = (TextView) view.findViewById(R.id.tvTopTitle);
            txtSubTitle = (TextView) view.findViewById(R.id.tvTitle);
            txtSubTitle1 = (TextView) view.findViewById(R.id.tvDateTime);
            btnDelete = (ImageView) view.findViewById(R.id.delete);
            btnDownload = (ImageView) view.findViewById(R.id.download);
            progressBar = (ProgressBar) view.findViewById(R.id.item_progress);
        }
    }
}
