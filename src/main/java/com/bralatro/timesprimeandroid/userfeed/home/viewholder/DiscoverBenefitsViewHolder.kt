/*
 * Builds a home-feed card with two switchable horizontal lists: offers in a three-row staggered
 * layout, and prime categories in a three-row grid. The constructor does all setup once. It sets
 * the header, fills the offers list and scrolls it near the middle, then fills categories after
 * removing hidden ones. Taps on the two tabs swap which list is visible, slide the toggle
 * indicator and restyle both labels, while currentPos keeps repeat taps from doing anything. The
 * see-all link goes straight to the listener.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.OffersListener
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.databinding.DiscoverBenefitsUserfeedBinding
import com.bralatro.timesprimeandroid.models.userfeed.home.Category
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedHomeResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.home.adapter.UserFeedDiscoverBenefitsAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.UserFeedOffersAdapter
import com.bralatro.timesprimeandroid.views.CustomStaggeredLayoutManager
import org.apache.commons.lang3.StringUtils

class DiscoverBenefitsViewHolder(
    val binding: DiscoverBenefitsUserfeedBinding, context: Context,
    userfeedHomeResponse: UserFeedHomeResponse?,
    private val onDiscoverBenefitsClick: OffersListener?,
    offerList: ArrayList<OffersDTO>, userfeedData: UserFeedSlotData?
) : BaseViewHolder(binding.root, context), View.OnClickListener {

    private val offersRV: RecyclerView?
    private val categoriesRV: RecyclerView
    private val partnersTV: TextView
    private val categoriesTV: TextView
    private val toggleAnimation: View
    /**
     * Pixel distance the toggle indicator moves right when categories is selected; selecting
     * partners moves it back to 0.
     */
    private val movementPixel: Float
    /**
     * 0 means the offers (partners) list is showing and 1 means categories; onClick checks it so
     * tapping the active tab repeats nothing.
     */
    private var currentPos = 0

    init {
        offersRV = binding.partnersRv
        val seeAll = binding.seeAll
        val header = binding.header
        categoriesRV = binding.categoriesRv
        partnersTV = binding.partnersTv
        categoriesTV = binding.categoriesTv
        toggleAnimation = binding.toggleAnimation

        movementPixel = context.resources.getDimensionPixelSize(R.dimen.dimen_108).toFloat()
        seeAll.setOnClickListener(this)
        partnersTV.setOnClickListener(this)
        categoriesTV.setOnClickListener(this)

        // The header keeps its layout text unless the slot data has a non-blank replacement.
        if (userfeedData != null && StringUtils.isNotBlank(userfeedData.discoverBenefitHeader))
            header.text = userfeedData.discoverBenefitHeader

        // With no offers, the offers list gets no layout manager or adapter and is never scrolled.
        if (!CollectionUtils.isEmpty(offerList)) {
            offersRV?.layoutManager = CustomStaggeredLayoutManager(3, RecyclerView.HORIZONTAL)
            offersRV?.adapter = UserFeedOffersAdapter(context, offerList, onDiscoverBenefitsClick)

            val size = offerList.size
            // Aims three items past the middle. With 10 offers pos is 8; with 4 offers 5 is out of
            // range, so it falls back to 2.
            var pos = (size / 2) + 3

            if (pos >= size) {
                pos = size / 2
            }

            smoothScrollToPosition(pos)

        }

        // Categories are only set up when the response carries a non-empty prime category list;
        // otherwise categoriesRV stays empty.
        if (userfeedHomeResponse != null && userfeedHomeResponse.categories != null && !CollectionUtils.isEmpty(
                userfeedHomeResponse.categories!!.primeCategories)
        ) {
            categoriesRV.layoutManager =
                GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false)
            val primeCategories = userfeedHomeResponse.categories!!.primeCategories

            val filteredPrimeCategories = getFilteredPrimeCategories(userfeedData, primeCategories)

            categoriesRV.adapter =
                UserFeedDiscoverBenefitsAdapter(context, filteredPrimeCategories as ArrayList<Category>, onDiscoverBenefitsClick)
        }

    }

    private fun getFilteredPrimeCategories(
        userfeedData: UserFeedSlotData?,
        primeCategories: ArrayList<Category?>
    ): ArrayList<Category?> {
        val primeCategoryResult = ArrayList<Category?>()
        val hideCategories = ArrayList<String?>()
        // A missing hide list hides one default slug, but an empty non-null list hides nothing.
        if (userfeedData == null || userfeedData.hideCategoriesFromDB == null) {
            hideCategories.add("tpxclusives")
        } else if (!CollectionUtils.isEmpty(userfeedData.hideCategoriesFromDB)) {
            userfeedData.hideCategoriesFromDB?.let { hideCategories.addAll(it) }
        }

        for (category in primeCategories!!) {
            // A category is dropped if either its slug or its display name matches a hidden entry.
            // The remaining categories keep their original order.
            if (!hideCategories.contains(category?.slug) && !hideCategories.contains(category?.displayName)) {
                primeCategoryResult.add(category)
            }
        }
        return primeCategoryResult
    }

    private fun smoothScrollToPosition(position: Int) {
        offersRV?.smoothScrollToPosition(position)
    }

    /**
     * Colours come from activeToggleTextColor and inactiveToggleTextColor on the base class. The
     * selected label gets the bold font and the other gets regular, with both fonts loaded again
     * on each call.
     */
    private fun updateFont(selected: TextView, unselected: TextView) {
        selected.setTextColor(activeToggleTextColor)
        unselected.setTextColor(inactiveToggleTextColor)
        val regularFont = ResourcesCompat.getFont(context, R.font.muli_regular)
        val boldFont = ResourcesCompat.getFont(context, R.font.muli_bold)
        selected.typeface = boldFont
        unselected.typeface = regularFont
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.categories_tv -> if (currentPos != 1) {
                // The indicator slides over 200 ms. Assigning a fresh layout animation replays the
                // scale-up entrance on the list being shown.
                toggleAnimation.animate().translationX(movementPixel).setDuration(200)
                updateFont(categoriesTV, partnersTV)
                offersRV?.visibility = View.GONE
                categoriesRV.visibility = View.VISIBLE
                val controller2 =
                    AnimationUtils.loadLayoutAnimation(categoriesRV.context, R.anim.layout_animation_scale_up)
                categoriesRV.layoutAnimation = controller2
                currentPos = 1
            }

            R.id.partners_tv -> if (currentPos != 0) {
                toggleAnimation.animate().translationX(0f).setDuration(200)
                updateFont(partnersTV, categoriesTV)
                offersRV?.visibility = View.VISIBLE
                categoriesRV.visibility = View.GONE
                val controller1 =
                    AnimationUtils.loadLayoutAnimation(offersRV?.context, R.anim.layout_animation_scale_up)
                offersRV?.layoutAnimation = controller1
                currentPos = 0
            }

            // See-all works the same whichever tab is active, and nothing happens if no listener
            // was given.
            R.id.see_all -> onDiscoverBenefitsClick?.seeAllOffersClicked()
        }
    }
}
