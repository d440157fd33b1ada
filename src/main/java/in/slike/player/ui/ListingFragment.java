/*
 * Shows a paged list of media items loaded from the "url" argument and plays them either in an
 * embedded mini player or through inline thumbnail playback. onCreateView binds the views, reads
 * "layoutType", "itemGap" and "url", and removes the fragment when the arguments or the url are
 * missing; otherwise initData builds a ViewModel keyed by the url and wires its LiveData to the
 * adapter and to the loading and error views. Layout type 0 uses ListItemAdapter, where a tap
 * opens a child PlayerFragment; any other value uses ThumbListItemAdapter, which gets loadVideo
 * calls after scrolling settles and opens a fullscreen activity when the tapped item is already
 * playing. lastPosition is shared by the click handler and the player's next/previous listener,
 * and both swipe and retry reload by invalidating the data source.
 */
package in.slike.player.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.slike.player.ui.models.ItemClickSupport;
import in.slike.player.ui.models.ListItemAdapter;
import in.slike.player.ui.models.ListItemDataSource;
import in.slike.player.ui.models.ListItemViewModel;
import in.slike.player.ui.models.ListItemViewModelProvider;
import in.slike.player.ui.models.ThumbListItemAdapter;
import in.slike.player.v3.SlikePlayer3;
import in.slike.player.v3.network.NetworkState;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamUnit;
import in.slike.player.v3core.configs.MediaConfig;

import java.util.Objects;

public final class ListingFragment extends Fragment {
    private RecyclerView recyclerView;
    private String strCallURL = "";
    private PagedListAdapter adapter;
    private ProgressBar progressBar;
    private Button btnRetry;
    private TextView txtError;
    private LinearLayout errorView;
    private ListItemViewModel itemViewModel;
    private SwipeRefreshLayout swipeRefreshLayout;

    private PlayerFragment playerFragment;
    private FrameLayout fragmentContainer;
    /**
     * Index in the adapter's current list of the last tapped item; the click handler sets it and
     * the mini player's next/previous listener moves it.
     */
    private int lastPosition;

    /**
     * 0 selects ListItemAdapter; any other value selects ThumbListItemAdapter and adds the scroll
     * and attach listeners, so the ThumbListItemAdapter casts elsewhere only run in that mode.
     */
    private int layoutType = 0;
    /**
     * Applied as a VerticalItemSpaceDecorator only when positive.
     */
    private int itemGap = 0;

    /**
     * One handler shared by both debounced lookups; each post first clears everything pending on
     * it, so only the most recently scheduled findVisible runs.
     */
    private Handler handler = new Handler();

    /**
     * Posted to the RecyclerView so positions are read after the current layout pass. It prefers
     * the last fully visible row and falls back to the first visible one when none fits
     * completely, e.g. a row taller than the screen gives -1 and the first visible row is used
     * instead.
     */
    private void findVisible() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager) {
            recyclerView.post(() -> {
                LinearLayoutManager llayoutManager = (LinearLayoutManager) layoutManager;
                int pos = llayoutManager.findLastCompletelyVisibleItemPosition();
                if(pos == -1) {
                    pos = llayoutManager.findFirstVisibleItemPosition();
                }
                ((ThumbListItemAdapter) adapter).loadVideo(pos);
            });
        }
    }

    private void initData() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);

        if(itemGap > 0) {
            recyclerView.addItemDecoration(new VerticalItemSpaceDecorator(itemGap));
        }

        // The ViewModel is scoped to this fragment and built with strCallURL, so the same list
        // instance survives configuration changes.
        itemViewModel = ViewModelProviders.of(this, new ListItemViewModelProvider(strCallURL)).get(ListItemViewModel.class);

        if(layoutType == 0) {
            adapter = new ListItemAdapter(getContext());
        }

        else {
            adapter = new ThumbListItemAdapter(getContext());

            // Debounced lookup of the visible item whenever the list scrolls
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Passing null removes every pending runnable, including one queued by the
                    // attach listener, so continuous scrolling keeps postponing the lookup until
                    // 500 ms pass without movement.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(() -> findVisible(), 500);
                }
            });

            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // Shorter delay for newly attached rows; it shares the handler with the scroll
                    // listener, so each cancels the other's pending lookup.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(() -> findVisible(), 200);
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });
        }

        // Each new PagedList replaces the adapter contents; observers are tied to the view
        // lifecycle, so they stop when the view is destroyed.
        itemViewModel.itemPagedList.observe(getViewLifecycleOwner(), list -> adapter.submitList(list));
        itemViewModel.getNetworkState().observe(getViewLifecycleOwner(), networkState -> {
        });

        // LOADING shows only the spinner; LOADED makes sure the list is visible; any other state
        // hides the list and shows the error view with retry, and EMPTY additionally hides the
        // retry button.
        itemViewModel.getInitialLoadingState().observe(getViewLifecycleOwner(), networkState -> {
            if(networkState == NetworkState.LOADING) {
                progressBar.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }

            else {
                progressBar.setVisibility(View.GONE);
                if(networkState != NetworkState.LOADED) {
                    btnRetry.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    if(networkState == NetworkState.NETWORK_ERROR) {
                        txtError.setText(R.string.slk_no_internet);
                    }

                    else if(networkState == NetworkState.EMPTY) {
                        txtError.setText(R.string.slk_no_internet);
                        btnRetry.setVisibility(View.GONE);
                    }
                    else {
                        txtError.setText(R.string.slk_no_internet);
                    }

                }

                else {
                    if(swipeRefreshLayout.getVisibility() == View.GONE) {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);

        // The listener receives either a row view or a MenuItem from a row's menu; the MenuItem
        // branch handles remove and share, the other branch handles playback.
        ItemClickSupport.addTo(recyclerView)
                .setOnItemClickListener((recyclerView, position, v) -> {
                    lastPosition = position;
                    // The config is read before branching because the menu and playback branches
                    // both use it.
                    MediaConfig config = (MediaConfig) adapter.getCurrentList().get(position);

                    if(v instanceof MenuItem) {
                        MenuItem item = (MenuItem) v;

                        if(item.getItemId() == R.id.menu_remove_queue) {
                            itemViewModel.removeItemAt(adapter, position);
                            Toast.makeText(getContext(), "Track removed", Toast.LENGTH_LONG).show();
                        }

                        else if(item.getItemId() == R.id.menu_share) {
                            shareData(getContext(), config);
                        }
                    }

                    else {
                        if(adapter instanceof ListItemAdapter) {
                            // Ids are compared ignoring case; tapping the item that is already
                            // playing does nothing, any other item opens the mini player.
                            if(SlikePlayer3.getPlayer() != null && SlikePlayer3.getPlayer().getCurrentPlaying() != null && config != null && SlikePlayer3.getPlayer().getCurrentPlaying().getId().equalsIgnoreCase(config.getId())) {
                                return;
                            }

                            loadDetails(config);
                        }

                        else {
                            // Thumbnail mode also requires the player service to exist; a match
                            // opens fullscreen at this position, otherwise the tapped row is
                            // loaded inline.
                            if(SlikePlayer3.getPlayerService() != null && SlikePlayer3.getPlayer() != null && SlikePlayer3.getPlayer().getCurrentPlaying() != null && config != null && SlikePlayer3.getPlayer().getCurrentPlaying().getId().equalsIgnoreCase(config.getId())) {
                                launchFullScreen(position);
                            }

                            else {
                                ((ThumbListItemAdapter) adapter).loadVideo(position);
                            }
                        }
                    }
                });
    }

    /**
     * Shows a toast, then removes the fragment if it is still attached to an activity; any
     * exception from the commit is swallowed.
     */
    private void killSelf() {
        Toast.makeText(getContext(), R.string.slk_something_went_wrong, Toast.LENGTH_SHORT).show();
        if(getActivity() == null)
            return;

        try {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }catch (Exception e){}
    }

    /**
     * The position travels as "pos" and request code 999 is matched in onActivityResult.
     */
    private void launchFullScreen(int pos) {
        Intent intent = new Intent(getActivity(), FullscreenPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pos", pos);
        startActivityForResult(intent, 999);
    }

    private void loadDetails(MediaConfig config) {
        showMiniFrag(config);
    }

    /**
     * Invalidating the current ListItemDataSource makes paging create a new one and load again
     * from the start; requireNonNull throws if no source has been created yet. The refresh spinner
     * is cleared right away rather than when loading finishes.
     */
    private void refreshData() {
        if(swipeRefreshLayout.getVisibility() == View.GONE) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }

        if(itemViewModel != null) {
            ListItemDataSource source = Objects.requireNonNull(itemViewModel.liveDataSource.getValue());
            source.invalidate();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The activity returns the position in "pos"; -1 means the extra is absent and nothing is
        // resumed.
        if(requestCode == 999) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager instanceof LinearLayoutManager) {
                recyclerView.post(() -> {
                    int pos = data.getIntExtra("pos", -1);
                    if(pos == -1)
                        return;

                    ((ThumbListItemAdapter) adapter).resume(pos);
                });
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the argument checks so the early killSelf returns still hand back
        // an inflated view.
        View view = inflater.inflate(R.layout.data_recycler_layout, container, false);

        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.progressBar = view.findViewById(R.id.progress_bar);
        this.errorView = view.findViewById(R.id.error_layout);
        this.txtError = view.findViewById(R.id.error_txt);
        this.btnRetry = view.findViewById(R.id.error_btn_retry);
        this.fragmentContainer = view.findViewById(R.id.container);

        this.btnRetry.setOnClickListener(v -> refreshData());

        this.swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        this.swipeRefreshLayout.setOnRefreshListener(() -> refreshData());

        // Returning before initData leaves the list with no adapter or observers.
        Bundle bundle = getArguments();
        if(bundle == null) {
            killSelf();
            return view;
        }

        layoutType = bundle.getInt("layoutType", 0);
        itemGap = bundle.getInt("itemGap", 0);

        this.strCallURL = bundle.getString("url", "");
        if(TextUtils.isEmpty(this.strCallURL)) {
            killSelf();
            return view;
        }

        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Click support and the player service are released together with the view.
        ItemClickSupport.removeFrom(recyclerView);
        SlikePlayer3.stopService(getContext());
    }

    private void shareData(Context ctx, MediaConfig config) {
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_SEND);
        Stream obj = ConfigLoader.get().getStream(config.getId());

        if(!TextUtils.isEmpty(obj.getThumb())) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(obj.getThumb()));
            intent.setType("image/*");
        }

        else {
            intent.setType("text/plain");
        }
        // The body is the URL of the stream unit stored under key 5 when present, else the
        // description; a null or empty body adds no text extra.
        String body = obj.getStreams().containsKey(5) ? ((StreamUnit) obj.getStreams().get(5)).getURL() : obj.getDesc();

        if(body != null && !body.isEmpty()){
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        if(!TextUtils.isEmpty(obj.getName())) {
            intent.putExtra(Intent.EXTRA_TITLE, obj.getName());
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ctx.startActivity(Intent.createChooser(intent, "Share with"));
    }

    /**
     * The first call creates the PlayerFragment with a one-element array and adds it to the
     * container through the child fragment manager; later calls reuse it with setData(..., 0). The
     * navigation buttons then follow lastPosition.
     */
    private void showMiniFrag(MediaConfig config) {
        if(playerFragment == null) {
            playerFragment = new PlayerFragment();
            // 1 moves to the next item, -1 to the previous one
            playerFragment.addListener(val -> {
                try {
                    // At the last item, next shows the button and stops; otherwise the index
                    // advances, with a wrap to 0 as a guard. Previous at index 0 does nothing.
                    if(val == 1) {
                        if(lastPosition == adapter.getCurrentList().size() - 1) {
                            playerFragment.showButton(true);
                            return;
                        }

                        if(++lastPosition >= adapter.getCurrentList().size()) {
                            lastPosition = 0;
                        }
                    }

                    else if(val == -1) {
                        if(lastPosition == 0) {
                            return;
                        }

                        if(--lastPosition < 0) {
                            lastPosition = 0;
                        }
                    }

                    // A visible row is clicked so the normal click handler runs and sets
                    // lastPosition again; an off-screen row goes straight to loadDetails. E.g.
                    // with 10 items and lastPosition 3, next gives 4 and row 4 is clicked if it is
                    // laid out.
                    if(recyclerView != null) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(lastPosition);
                        if(holder != null) {
                            holder.itemView.performClick();
                        }
                        else {
                            loadDetails((MediaConfig) adapter.getCurrentList().get(lastPosition));
                        }
                    }
                }catch (Exception e){}
            });

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", new MediaConfig[]{config});
            playerFragment.setArguments(bundle);

            fragmentContainer.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().add(R.id.container, playerFragment).commit();
        }
        else {
            playerFragment.setData(new MediaConfig[]{config}, 0);
        }

        // Last index disables next, otherwise index 0 disables previous; with 5 items,
        // lastPosition 4 disables next. With one item the first branch wins, so only next is
        // disabled.
        if(lastPosition == adapter.getCurrentList().size() - 1) {
            playerFragment.setNextDisable();
        }

        else if(lastPosition == 0) {
            playerFragment.setPrevDisable();
        }

        else {
            playerFragment.clearDisable();
        }
    }
}
