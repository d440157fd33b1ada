/*
 * Wires the data source factory into a LiveData of paged lists and exposes the current data
 * source's load states. switchMap re-subscribes to networkState and initialLoad of whichever
 * ListItemDataSource the factory posted last, so state keeps flowing after the source is replaced.
 */
package in.slike.player.ui.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import in.slike.player.v3.network.NetworkState;
import in.slike.player.v3core.Stream;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ListItemViewModel extends ViewModel {

    private LiveData<NetworkState> networkState;
    private LiveData<NetworkState> initialState;
    public LiveData<PagedList<Stream>> itemPagedList;
    private ListItemDataSourceFactory itemDataSourceFactory;
    private Executor executor;
    public LiveData<ListItemDataSource> liveDataSource;

    public ListItemViewModel(String strUrl) {
        // Five threads run page fetches; the pool is shut down in onCleared.
        executor = Executors.newFixedThreadPool(5);

        itemDataSourceFactory = new ListItemDataSourceFactory(strUrl);
        liveDataSource = itemDataSourceFactory.getItemLiveDataSource();

        networkState = Transformations.switchMap(liveDataSource, ListItemDataSource::getNetworkState);
        initialState  = Transformations.switchMap(liveDataSource, ListItemDataSource::getInitialLoading);

        // Placeholders on, with the initial load hint and page size both equal to the data
        // source's 20 rows.
        PagedList.Config pagedConfig = (new PagedList.Config.Builder())
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(ListItemDataSource.PAGE_SIZE)
                .setPageSize(ListItemDataSource.PAGE_SIZE).build();

        itemPagedList = (new LivePagedListBuilder(itemDataSourceFactory, pagedConfig))
                .setFetchExecutor(executor).build();
    }

    public LiveData<NetworkState> getInitialLoadingState() {
        return initialState;
    }

    /**
     * Only tells the adapter a row was removed; the paged list's data is not changed here.
     */
    public void removeItemAt(PagedListAdapter adapter, int position) {
        adapter.notifyItemRemoved(position);
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    public LiveData<PagedList<Stream>> getLiveData() {
        return itemPagedList;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
