/*
 * Creates a fresh ListItemDataSource with the stored URL and filters each time the paging library
 * asks for one, and posts it to a LiveData so observers can follow the newest source's network
 * state.
 */
package in.slike.player.ui.models;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

public class ListItemDataSourceFactory extends DataSource.Factory{

    private MutableLiveData<ListItemDataSource> itemLiveDataSource = new MutableLiveData<>();
    private String baseUrl;
    /**
     * Copied into each new data source in create, so a change affects only sources created
     * afterwards.
     */
    private String filters = "";

    public ListItemDataSourceFactory() {
    }

    public ListItemDataSourceFactory(String url) {
        setURL(url);
    }

    @NonNull
    @Override
    public DataSource create() {
        ListItemDataSource itemDataSource = new ListItemDataSource(baseUrl);
        itemDataSource.setFilters(this.filters);
        itemLiveDataSource.postValue(itemDataSource);
        return itemDataSource;
    }

    public void setURL(String url) {
        baseUrl = url;
    }

    public void setFilters(String strFilters) {
        this.filters = strFilters;
    }

    public MutableLiveData<ListItemDataSource> getItemLiveDataSource() {
        return itemLiveDataSource;
    }
}
