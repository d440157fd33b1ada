/*
 * Supplies the views for a BRVAH load-more footer. One layout is inflated for each footer, and
 * each load state's view is then found by id inside that inflated view, so every id used below
 * must exist in that layout.
 */
package app.adapter.loadmore

import android.view.View
import android.view.ViewGroup
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.util.view.getItemView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class QuickLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        // getItemView inflates the layout without attaching it to parent, as RecyclerView item
        // views must be.
        return parent.getItemView(LayoutIds.brvah_quick_view_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(ResourceIds.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(ResourceIds.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(ResourceIds.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(ResourceIds.load_more_load_fail_view)
    }
}
