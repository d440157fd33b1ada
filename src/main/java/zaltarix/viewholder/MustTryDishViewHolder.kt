/*
 * Shows a must-try section. bind() wraps the constructor's content list in a new list adapter,
 * gives the inner RecyclerView a vertical layout, and loads the section background from MustTry
 * when it has a URL.
 */
package zaltarix.viewholder

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.bralatro.timesprimeandroid.databinding.Odp2MustTryDishViewLayoutBinding
import com.bralatro.timesprimeandroid.models.odp2.MustTry
import com.bralatro.timesprimeandroid.odp2.adapter.Odp2MustTryListAdapter
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.loadUrl

import logging.Logger

class MustTryDishViewHolder(
    val binding: Odp2MustTryDishViewLayoutBinding,
    val context: Context,
    val mustTryContentList: ArrayList<MustTry.MustTryContent>,
    val mustTry: MustTry,
) : BaseViewHolder(binding.root, context) {

    /**
     * Stays null until bind() runs; each bind replaces it with a new adapter.
     */
    private var odp2LabelListingAdapter: Odp2MustTryListAdapter? = null

    fun bind() {
        Logger.debug("mvv1", " MustTryDishViewHolder .. mustTryContentList $mustTryContentList")
        odp2LabelListingAdapter = Odp2MustTryListAdapter(context, mustTryContentList)
        // With reverseLayout false, items run top to bottom in list order.
        binding.mustTryRv.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL,
            false)
        binding.mustTryRv.adapter = odp2LabelListingAdapter
        // The image loads only for a non-null bgImageUrl; otherwise the image view is left as it
        // was.
        mustTry.bgImageUrl?.let { binding.mustTryImg.loadUrl(it) }
    }
}
