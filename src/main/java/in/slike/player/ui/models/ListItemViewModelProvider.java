/*
 * Builds a ListItemViewModel for the stored URL, since that model has no no-argument constructor;
 * the requested class is not checked before the cast.
 */
package in.slike.player.ui.models;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ListItemViewModelProvider implements ViewModelProvider.Factory {
    private int mExtra;
    private String url;

    public ListItemViewModelProvider(String strUrl) {
        this.url = strUrl;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) (new ListItemViewModel(url));
    }
}
