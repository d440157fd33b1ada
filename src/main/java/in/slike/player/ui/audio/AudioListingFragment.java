/*
 * Shows a paged list of audio items loaded from a URL passed in the fragment arguments, and drives
 * a mini player fragment that plays them. onCreateView binds the views and, after a 500 ms delay,
 * initData builds the view model and adapter and observes the paged list and its initial load
 * state. The first successful load, or a row tap, opens the mini player through showMiniFrag;
 * later taps only move the existing player to another index. The player's status callbacks update
 * currPosition so the adapter can redraw the old and new playing rows. The state field remembers
 * the last status, so redraws happen only when the reported state changes.
 */
package in.slike.player.ui.audio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.slike.player.ui.R;
import in.slike.player.ui.VerticalItemSpaceDecorator;
import in.slike.player.ui.models.ItemClickSupport;
import in.slike.player.ui.models.ListItemDataSource;
import in.slike.player.ui.models.ListItemViewModel;
import in.slike.player.ui.models.ListItemViewModelProvider;
import in.slike.player.v3.SlikePlayer3;
import in.slike.player.v3.network.NetworkState;
import in.slike.player.v3core.IMediaStatus;
import in.slike.player.v3core.Status;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.SAException;

import java.util.List;
import java.util.Objects;

public final class AudioListingFragment extends Fragment {

    private Button btnRetry;
    private LinearLayout errorView;
    private ProgressBar progressBar;
    private TextView progressTxt;
    private TextView txtError;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PagedListAdapter adapter;
    /**
     * Set from the "url" argument; when it is empty no data can be loaded, and the fragment
     * removes itself.
     */
    private String strCallURL = "";
    private RecyclerView recyclerView;
    private ListItemViewModel itemViewModel;
    private Handler handler;
    /**
     * Taken from the "itemGap" argument; only a positive value adds a spacing decoration.
     */
    private int itemGap = 0;
    /**
     * Id searched for by findIDInVisibleRows; it is cleared when the mini player closes, which
     * makes that search return at once.
     */
    private String currentID = "";
    /**
     * Null until the mini player is first shown and again after it closes; showMiniFrag uses null
     * to choose between creating the player and calling playAt.
     */
    private AudioMiniPlayer playerFragment;
    /**
     * Adapter position of the row marked as playing, or -1 when none is.
     */
    private int currPosition = -1;
    /**
     * Index read from the player in the status callback, kept in a field so the posted runnable
     * can compare it with currPosition.
     */
    private int currPositionTmp = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Scans only the fully visible rows for the item whose id matches currentID, ignoring case,
     * and stores its position in currPosition. The work is posted to the RecyclerView so it runs
     * after pending layout work. If no row is fully visible, or none matches, currPosition keeps
     * its old value.
     */
    private void findIDInVisibleRows() {
        if (TextUtils.isEmpty(currentID)) return;

        recyclerView.post(() -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) return;

            final AudioItemAdapter adapterTmp = (AudioItemAdapter) adapter;

            final int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            //check if any are visible
            if (firstVisibleItemPosition == -1 || lastPosition == -1) return;

            for (int i = firstVisibleItemPosition; i <= lastPosition; i++) {
                if (adapterTmp.getItemAt(i).getId().equalsIgnoreCase(currentID)) {
                    currPosition = i;
                    break;
                }
            }

        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is returned in every branch, even when the fragment removes itself, so
        // the framework always gets a view.
        View recyclerView = inflater.inflate(R.layout.data_recycler_layout, container, false);
        this.recyclerView = recyclerView.findViewById(R.id.recycler_view);

        progressBar = recyclerView.findViewById(R.id.progress_bar);
        progressTxt = recyclerView.findViewById(R.id.progress_txt);
        errorView = recyclerView.findViewById(R.id.error_layout);
        txtError = recyclerView.findViewById(R.id.error_txt);
        btnRetry = (Button) recyclerView.findViewById(R.id.error_btn_retry);
        // The retry button and the swipe gesture both go through refreshData.
        btnRetry.setOnClickListener(view -> refreshData());

        swipeRefreshLayout = recyclerView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(() -> refreshData());

        handler = new Handler(Looper.getMainLooper());

        final Bundle bundle = getArguments();
        if (bundle == null) {
            killSelf();
            return recyclerView;
        }

        itemGap = bundle.getInt("itemGap", 0);

        strCallURL = bundle.getString("url", "");

        if (TextUtils.isEmpty(strCallURL)) {
            killSelf();
            return recyclerView;
        }

        // Setup is delayed 500 ms on the main looper; onDestroyView clears this handler, so
        // initData cannot run after the view is gone.
        handler.postDelayed(this::initData, 500);

        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    private void initData() {
        // Returns early if the fragment is detached or being removed, since the delayed call can
        // fire after killSelf or navigation.
        if (isDetached() || isRemoving()) return;

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        if (itemGap > 0)
            recyclerView.addItemDecoration(new VerticalItemSpaceDecorator(itemGap));

        // The view model is scoped to this fragment and built by a provider given strCallURL, so
        // the same instance is reused while this fragment's view model store lives.
        itemViewModel = ViewModelProviders.of(this, new ListItemViewModelProvider(strCallURL)).get(ListItemViewModel.class);
        adapter = new AudioItemAdapter(getContext());

        // Each new paged list from the view model replaces the adapter's list.
        itemViewModel.itemPagedList.observe(getViewLifecycleOwner(), adapter::submitList);

        itemViewModel.getNetworkState().observe(getViewLifecycleOwner(), networkState -> {
        });

        // LOADING shows the progress views and hides the error view. Any state other than LOADED
        // hides the list and shows the error view with retry, except EMPTY, which hides retry.
        // LOADED shows the list again and, if no player exists yet, opens the mini player at index
        // 0.
        itemViewModel.getInitialLoadingState().observe(getViewLifecycleOwner(), networkState -> {
            if (networkState == NetworkState.LOADING) {
                progressBar.setVisibility(View.VISIBLE);
                progressTxt.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                progressTxt.setVisibility(View.GONE);

                if (networkState != NetworkState.LOADED) {
                    btnRetry.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);

                    if (networkState == NetworkState.NETWORK_ERROR)
                        txtError.setText(R.string.slk_no_internet);
                    else if (networkState == NetworkState.EMPTY) {
                        txtError.setText(R.string.slk_no_internet);
                        btnRetry.setVisibility(View.GONE);
                    } else {
                        txtError.setText(R.string.slk_no_internet);
                    }
                } else {
                    if (swipeRefreshLayout.getVisibility() == View.GONE)
                        swipeRefreshLayout.setVisibility(View.VISIBLE);

                    if (playerFragment == null) {
                        recyclerView.post(() -> showMiniFrag(0));
                    }
                }
            }

        });

        recyclerView.setAdapter(adapter);
        // Each row tap passes the tapped adapter position to showMiniFrag, which creates the
        // player at that index or moves the existing one to it.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView, position, v) -> {
            showMiniFrag(position);
        });
    }

    /**
     * Shows a generic error toast, then removes this fragment through the activity's fragment
     * manager. It returns after the toast when no activity is attached, and any exception from the
     * transaction is swallowed.
     */
    private void killSelf() {
        Toast.makeText(getContext(), R.string.slk_something_went_wrong, Toast.LENGTH_SHORT).show();
        if (getActivity() == null) return;
        try {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Shows the list again and invalidates the current data source so the paged list reloads.
     * Before initData has run, itemViewModel is null and nothing reloads. requireNonNull throws if
     * the view model holds no data source yet. The refresh spinner is turned off at once, not when
     * loading ends.
     */
    private void refreshData() {
        if (swipeRefreshLayout.getVisibility() == View.GONE)
            swipeRefreshLayout.setVisibility(View.VISIBLE);

        if (null != itemViewModel) {
            ListItemDataSource dataSourceFact = itemViewModel.liveDataSource.getValue();
            Objects.requireNonNull(dataSourceFact).invalidate();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pending delayed setup is dropped, the click listener is detached, and the player service
        // is stopped, so playback does not outlive this list's view.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        ItemClickSupport.removeFrom(recyclerView);
        SlikePlayer3.stopService(getContext());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Creates the mini player on first use from a snapshot of the adapter's current items and the
     * given index; once it exists, a call only asks it to play another index. For example, with 10
     * loaded items and index 3, the player is given all 10 configs and index 3.
     */
    private void showMiniFrag(int index) {
        if (playerFragment == null) {
            final List<MediaConfig> list = ((AudioItemAdapter) adapter).getSnapshot();
            final int size = list.size();
            MediaConfig[] items = new MediaConfig[size];
            list.toArray(items);

            // posters are assigned to the first seven items, so all of them must exist
            if (size > 6) {
                items[0].setPoster("https://wallpapercave.com/wp/wp4544716.jpg");
                items[1].setPoster("https://www.bestmobile.pk/mobile-wallpapers/img_320x480/1504626430_320x480_girl-dandelion-yellow-flowers-160699.jpeg");
                items[2].setPoster("https://r1.ilikewallpaper.net/iphone-8-wallpapers/download/29682/Aesthetic-Dancing-Sunshine-Beauty-Girl-iphone-8-wallpaper-ilikewallpaper_com.jpg");
                items[3].setPoster("http://4.bp.blogspot.com/-sXpfQsrx4qg/TYEJ9pRCeFI/AAAAAAAACaA/dJBpdVWSwWU/s1600/Abstrect%2BWallpapers%2B%252852%2529.jpg");
                items[4].setPoster("https://i.pinimg.com/originals/42/58/86/425886cfedf9eeb4e73cb3793767fe5d.jpg");
                items[5].setPoster("https://images.pexels.com/photos/799443/pexels-photo-799443.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500");
                items[6].setPoster("https://u01.appmifile.com/images/2019/12/29/ba77d7c8-8203-4ce1-8f5f-08f6b8c9fe8f.jpg");
            }

            // The player is added through this fragment's child fragment manager into
            // R.id.container, so it belongs to this fragment.
            playerFragment = AudioMiniPlayer.getPlayer(getChildFragmentManager(), R.id.container, items, index);
            playerFragment.addListener(new IMediaStatus() {
                @Override
                public void onStatus(int state, Status mediaStatus) {
                    if (mediaStatus != null) {
                        // state 17 closes the mini player
                        if (state == 17 && getActivity() != null) {
                            // commitAllowingStateLoss lets the removal go through even when the
                            // callback arrives after state was saved, where commit would throw.
                            getChildFragmentManager().beginTransaction()
                                    .remove(playerFragment).commitAllowingStateLoss();
                            currentID = "";
                            // The old position is copied before currPosition is reset, so the
                            // posted redraw clears the row that was playing. Setting
                            // playerFragment to null makes the next tap or load create a new
                            // player.
                            final int tmpCurrPosition = currPosition;
                            currPosition = -1;
                            playerFragment = null;
                            recyclerView.post(() -> {
                                adapter.notifyItemChanged(tmpCurrPosition);
                            });
                            return;
                        }

                        // On a state change, the player's current index becomes the playing row;
                        // if it moved, the old row is redrawn first and then the new one. Example:
                        // with currPosition 2 and the player reporting index 5, rows 2 and 5 are
                        // redrawn and currPosition becomes 5. currPositionTmp is read inside the
                        // posted runnable, so it holds whatever the latest callback stored.
                        if (state != AudioListingFragment.this.state && SlikePlayer3.getPlayer() != null) {
                            currPositionTmp = SlikePlayer3.getPlayer().getCurrentPlayingIndex();
                            recyclerView.post(() -> {
                                if (currPositionTmp != currPosition) adapter.notifyItemChanged(currPosition);

                                currPosition = currPositionTmp;
                                adapter.notifyItemChanged(currPosition);
                            });
                        }

                        // Stored after the comparison, so the next callback is compared with this
                        // one.
                        AudioListingFragment.this.state = state;

                    }
                }

                @Override
                public void onError(SAException e) {
                    // Posted to the RecyclerView so the toast runs on the UI thread; it shows the
                    // exception message when there is one, or else a generic message.
                    recyclerView.post(() -> {
                        if (e != null && e.getMessage() != null)
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(getContext(), getContext().getString(R.string.slk_something_went_wrong), Toast.LENGTH_SHORT).show();
                    });
                }
            });
        } else {
            // An existing player is kept and only switched to the requested index.
            playerFragment.playAt(index);
        }
    }

    /**
     * Last status reported by the player; with -10 as the starting value, the first reported state
     * counts as a change unless it equals -10.
     */
    private int state = -10;

    @Override
    public void onStart() {
        super.onStart();

        // Reset on every start, so the first status after the fragment becomes visible again
        // triggers a row redraw.
        state = -10;
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
