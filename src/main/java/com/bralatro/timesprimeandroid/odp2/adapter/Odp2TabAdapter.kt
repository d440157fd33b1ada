/*
 * Supplies the pages of a tabbed section, one page per entry of tabTypeList, using each entry's
 * type number as the view type. The restaurant highlight page hosts a nested highlight list built
 * from sectionsData.restaurantHighlight. The how-to-redeem and key offer highlight pages share one
 * layout that hosts a label list, whose items and list style come from redeem or
 * keyHighlightContent. Holders fill their nested lists once in init and onBindViewHolder is empty,
 * so each page shows the section data present when its holder was created. getItemTitle and
 * getEventName supply the label and analytics event name for each position.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.databinding.Odp2KeyHighlightTabBinding
import com.bralatro.timesprimeandroid.databinding.Odp2KeyHowToredeemTabBinding
import com.bralatro.timesprimeandroid.models.odp2.Sections
import logging.Logger

class Odp2TabAdapter(
    val context: Context,
    val sectionsData: Sections,
    private val tabTypeList: ArrayList<TabViewType>,
    private var hyperLinkAction: KeyHighlightHyperLinkItemAdapter.HyperLinkActionListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * type doubles as the RecyclerView view type, so onCreateViewHolder dispatches on these
     * numbers. RESTAURANT_HIGHLIGHT and KEY_OFFER_HIGHLIGHT report the same event name.
     */
    enum class TabViewType constructor(val type: Int, val eventName: String) {
        RESTAURANT_HIGHLIGHT(1, Event.KEY_POINTS_VIEWED.oldName),
        HOW_TO_REDEEM(2, Event.ACTIVATION_STEPS_VIEWED.oldName),
        KEY_OFFER_HIGHLIGHT(3, Event.KEY_POINTS_VIEWED.oldName)
    }

    /**
     * Falls back to a string resource when the section or its label is null. For example, a null
     * redeem gives the how_to_redeem string. The position must be a valid index into tabTypeList.
     */
    fun getItemTitle(position: Int): String {
        val tabViewType = tabTypeList[position]
        val title = when (tabViewType) {
            TabViewType.RESTAURANT_HIGHLIGHT -> sectionsData.restaurantHighlight?.label
                ?: context.getString(R.string.key_highlights)

            TabViewType.HOW_TO_REDEEM -> sectionsData.redeem?.label
                ?: context.getString(R.string.how_to_redeem)

            TabViewType.KEY_OFFER_HIGHLIGHT -> sectionsData.keyHighlightContent?.label
                ?: context.getString(R.string.key_highlights)


            else -> ""
        }

        return title
    }

    fun getEventName(position: Int): String {
        val tabViewType = tabTypeList[position]
        return tabViewType.eventName
    }


    inner class Odp2TabKeyHighlightViewHolder(private val binding: Odp2KeyHighlightTabBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Stays null, and the recycler view gets no adapter or layout manager, when
         * restaurantHighlight is null.
         */
        var odp2KeyHighlightItemAdapter: Odp2KeyHighlightItemAdapter? = null

        init {
            setAdapter()
        }

        @SuppressLint("SuspiciousIndentation")
        fun setAdapter() {
            // The listener value is handed to the nested adapter at this point, so clearing it
            // later in onDestroy does not reach adapters already built.
            sectionsData.restaurantHighlight?.let { dataList ->
                odp2KeyHighlightItemAdapter =
                    Odp2KeyHighlightItemAdapter(context, dataList, hyperLinkAction)
                binding.odp2KeyHightlightRecyclerView.layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                binding.odp2KeyHightlightRecyclerView.adapter = odp2KeyHighlightItemAdapter
            }
        }
    }

    inner class Odp2TabListHighlightsViewHolder(
        private val binding: Odp2KeyHowToredeemTabBinding,
        private val viewType: Int
    ) :
        RecyclerView.ViewHolder(binding.root) {

        var odp2LabelListingAdapter: Odp2LabelListingAdapter? = null

        init {
            setAdapter()
        }

        @SuppressLint("SuspiciousIndentation")
        fun setAdapter() {
            // The list style follows the view type. It falls back to BULLET when the matching
            // section or its type is null, and for any other view type.
            val listTypeValue = if (viewType == TabViewType.HOW_TO_REDEEM.type) {
                sectionsData.redeem?.type ?: Odp2LabelListingAdapter.ListType.BULLET.value
            } else if (viewType == TabViewType.KEY_OFFER_HIGHLIGHT.type) {
                sectionsData.keyHighlightContent?.type ?: Odp2LabelListingAdapter.ListType.BULLET.value
            } else {
                Odp2LabelListingAdapter.ListType.BULLET.value
            }

            // Content falls back to an empty list in the same cases, which yields an empty but
            // still attached nested list.
            val dataList = if (viewType == TabViewType.HOW_TO_REDEEM.type) {
                sectionsData.redeem?.content ?: arrayListOf()
            } else if (viewType == TabViewType.KEY_OFFER_HIGHLIGHT.type){
                sectionsData.keyHighlightContent?.content ?: arrayListOf()
            } else {
                arrayListOf()
            }
            odp2LabelListingAdapter =
                Odp2LabelListingAdapter(context, dataList,listTypeValue)
            binding.odp2HowToRedeemRecyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.odp2HowToRedeemRecyclerView.adapter = odp2LabelListingAdapter
        }
    }

    /**
     * Logs on every call, and RecyclerView calls this often.
     */
    override fun getItemCount(): Int {
        Logger.d(TAG, "getItemCount  >> ${tabTypeList.size}  ")
        return tabTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        Logger.d(TAG, "getItemViewType  position >> ${position}  ")
        val viewType = tabTypeList[position]
        return viewType.type
    }

    /**
     * Type 1 builds the highlight page. Types 2 and 3 share the list layout and pass viewType
     * along so the holder knows which section to read. Any other number also gets the highlight
     * page.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.d(TAG, "onCreateViewHolder  viewType >> ${viewType}  ")
        if (viewType == TabViewType.RESTAURANT_HIGHLIGHT.type) {
            Odp2KeyHighlightTabBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { binding ->
                return Odp2TabKeyHighlightViewHolder(binding)
            }
        } else if (viewType == TabViewType.HOW_TO_REDEEM.type || viewType == TabViewType.KEY_OFFER_HIGHLIGHT.type) {
            Odp2KeyHowToredeemTabBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { binding ->
                return Odp2TabListHighlightsViewHolder(binding, viewType)
            }
        } else {
            Odp2KeyHighlightTabBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { binding ->
                return Odp2TabKeyHighlightViewHolder(binding)
            }
        }
    }

    /**
     * Nothing is bound here, because holders set up their content in init. A holder reused for
     * another position therefore keeps the content it was created with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * Only affects highlight adapters created after this call, since existing ones already
     * received the listener.
     */
    fun onDestroy() {
        hyperLinkAction = null
    }


    /**
     * Tag used for this adapter's debug logging.
     */
    companion object {
        val TAG: String = "Odp2TabAdapter"
    }
}
