/*
 * Loads pages of media items from a JSON endpoint for the paging library, turning each array
 * element into a MediaConfig and caching parsed streams for the adapter to read. loadInitial,
 * loadBefore and loadAfter each add page and rows query parameters to the base URL and hand it to
 * loadRequest, which queues one Volley GET and delivers the parsed list to whichever paging
 * callback was passed. Progress goes to two LiveData fields: networkState for every load and
 * initialLoad for the first page only.
 */
package in.slike.player.ui.models;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import in.slike.player.v3.network.NetworkState;
import in.slike.player.v3core.ConfigLoader;
import in.slike.player.v3core.IStreamListener;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListItemDataSource extends PageKeyedDataSource<Integer, MediaConfig> {

    /**
     * Rows per request; the view model also uses it as the paged list's page size and initial load
     * hint.
     */
    public static final int PAGE_SIZE = 20;
    private static final int FIRST_PAGE = 1;
    private String baseUrl;
    MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
    MutableLiveData<NetworkState> initialLoad = new MutableLiveData<>();
    private final String TAG = getClass().getSimpleName();
    private String strFilters = "";
    /**
     * Id of the first item of the last delivered page; a later page starting with the same id
     * counts as no new data.
     */
    private String ukey = "";


    public ListItemDataSource() {
    }

    public ListItemDataSource(String strUrl) {
        setBaseUrl(strUrl);
    }

    /**
     * Exactly one of initialCallback and callback is expected to be non-null, and initialCallback
     * marks the first-page load, which also updates initialLoad. nextPage is passed on as the
     * adjacent page key; null tells the paging library there are no more pages that way.
     */
    private void loadRequest(String url, LoadInitialCallback<Integer, MediaConfig> initialCallback,
                             LoadCallback<Integer, MediaConfig> callback, Integer nextPage) {
        final long start = System.currentTimeMillis();
        StringRequest model = new StringRequest(Request.Method.GET, url,
                (response) -> {
                    if (response != null && !response.isEmpty()) {
                        final List<MediaConfig> items = createListItemList(response, start);
                        if (items != null) {
                            // On a repeated first id no result is delivered for this page, and
                            // state becomes ERROR (EMPTY for the initial load).
                            if (!ukey.isEmpty()) {
                                if (items.get(0).getId().equalsIgnoreCase(ukey)) {
                                    if (initialCallback != null) initialLoad.postValue(NetworkState.EMPTY);
                                    networkState.postValue(NetworkState.ERROR);
                                    return;
                                }
                            }
                            ukey = items.get(0).getId();
                            if (initialCallback != null) {
                                initialCallback.onResult(items, null, nextPage);
                                initialLoad.postValue(NetworkState.LOADED);
                            } else if (callback != null) {
                                callback.onResult(items, nextPage);
                            }
                            networkState.postValue(NetworkState.LOADED);
                        } else {
                            if (initialCallback != null) initialLoad.postValue(NetworkState.EMPTY);
                            networkState.postValue(NetworkState.ERROR);
                        }
                    } else {
                        if (initialCallback != null) initialLoad.postValue(NetworkState.EMPTY);
                        networkState.postValue(NetworkState.ERROR);
                    }
                },
                (errorVolley) -> {
                    // postValue keeps only the latest value until the main thread runs, so
                    // initialLoad observers may see only NETWORK_ERROR.
                    if (initialCallback != null) initialLoad.postValue(NetworkState.ERROR);
                    networkState.postValue(NetworkState.NETWORK_ERROR);
                    if (initialCallback != null) initialLoad.postValue(NetworkState.NETWORK_ERROR);
                });

        Volley.get().addToRequestQueue(model);
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> loadInitialParams,
                            @NonNull LoadInitialCallback<Integer, MediaConfig> callback) {

        String params = "?json=1&page=" + FIRST_PAGE + "&rows=" + PAGE_SIZE;
        String url = baseUrl + params;

        networkState.postValue(NetworkState.LOADING);
        initialLoad.postValue(NetworkState.LOADING);

        // The first page uses key 1 and reports 2 as the next key, with no previous key.
        loadRequest(url, callback, null, 2);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, MediaConfig> callback) {
        String params = "?json=1&page=" + loadParams.key + "&rows=" + PAGE_SIZE;
        String url = baseUrl + params;
        networkState.postValue(NetworkState.LOADING);
        // The previous key is one less; none is given once page 1 is requested.
        loadRequest(url, null, callback, (loadParams.key > FIRST_PAGE) ? loadParams.key - 1 : null);
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, MediaConfig> callback) {
        String params = "?json=1&page=" + loadParams.key + "&rows=" + PAGE_SIZE;
        String url = baseUrl + params;
        networkState.postValue(NetworkState.LOADING);
        // The next key is one more than the requested key; with key 1 no next key is given.
        loadRequest(url, null, callback, (loadParams.key > FIRST_PAGE) ? loadParams.key + 1 : null);
    }

    /**
     * Returns null for an empty array, an array with no parsable stream, or any exception, so
     * callers treat these alike. Each parsed stream yields a MediaConfig holding only its id,
     * poster and thumb; when the stream's media is not yet present, a second asynchronous parse
     * caches the completed stream in ConfigLoader, where the adapter looks it up by id.
     */
    public List<MediaConfig> createListItemList(final String response, long startTime) {
        try {
            JSONArray items = new JSONArray(response);
            int length = items.length();
            if (length == 0) {
                return null;
            }
            List<MediaConfig> entities = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject jItemException = items.optJSONObject(i);

                Stream stream = Stream.parseStream(null, null, jItemException, startTime, null);
                if (stream != null) {
                    MediaConfig configMedia = new MediaConfig().setSlikeID(stream.getId())
                            .setPoster(stream.getPoster())
                            .setThumb(stream.getThumb());
                    entities.add(configMedia);

                    if (!stream.isMediaExists()) {
                        Stream.parseStream(stream, null, null, startTime, new IStreamListener() {
                            @Override
                            public void onStreamLoaded(Stream stream, SAException saException) {
                                if (stream != null) ConfigLoader.get().cacheStream(stream);
                            }
                        });
                    }
                }
            }

            if (entities.isEmpty()) return null;
            return entities;
        } catch (Exception ignored) {
            return null;
        }
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Null is stored as an empty string.
     */
    public void setFilters(String strFilters) {
        if (strFilters == null) strFilters = "";
        this.strFilters = strFilters;
    }

    public MutableLiveData getInitialLoading() {
        return initialLoad;
    }

    public MutableLiveData getNetworkState() {
        return networkState;
    }
}
