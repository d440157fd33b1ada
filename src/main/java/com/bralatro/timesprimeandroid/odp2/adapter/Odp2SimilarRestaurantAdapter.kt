/*
 * Shows a list of similar-restaurant entries in a RecyclerView, binding each row by position
 * against the list passed to the constructor. Each row gets its images, title, subtitle, first
 * display tag and a one-decimal rating from its entry, and a tap on the row passes that entry to
 * the optional callback. The list is kept by reference, and the getter hands out that same list.
 * onDestroy clears the callback so that later taps report nothing.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.Odp2SimilarRestaurantItemBinding
import com.bralatro.timesprimeandroid.models.odp2.SimilarOfferDetails
import com.bralatro.timesprimeandroid.utils.ImageLoader
import com.bralatro.timesprimeandroid.utils.setBoxImageFromURL

class Odp2SimilarRestaurantAdapter(
    private val similarRestaurantContentList: ArrayList<SimilarOfferDetails.Content>,
    var similarRestaurantCallbacks: SimilarRestaurantCallbacks? = null
) :
    RecyclerView.Adapter<Odp2SimilarRestaurantAdapter.SimilarRestaurantDetailsItemViewHolder>() {

    /**
     * Returns the adapter's own backing list rather than a copy, so changes made through it are
     * what later binds read.
     */
    fun getSimilarRestaurantDetailsList(): ArrayList<SimilarOfferDetails.Content> {
        return similarRestaurantContentList
    }

    interface SimilarRestaurantCallbacks {
        fun onSimilarRestaurantItemClick(similarRestaurantContent: SimilarOfferDetails.Content)
    }

    inner class SimilarRestaurantDetailsItemViewHolder(private val binding: Odp2SimilarRestaurantItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null value leaves the view's current text as it is instead of clearing it.
         */
        private fun setDataText(data: String?, textView: TextView) {
            data?.let {
                textView.text = data
            }
        }


        fun onBind(position: Int) {
            val data = similarRestaurantContentList[position]

            // The listener captures this row's entry but reads the callback only at click time, so
            // a tap after onDestroy does nothing.
            binding.root.setOnClickListener {
                similarRestaurantCallbacks?.onSimilarRestaurantItemClick(data)
            }
            setImage(data.cardImage?.name, binding.odp2SimilarRestaurantImageView)
            setImage(data.rating?.icon, binding.odp2SimilarRestaurantRatingIcon)

            binding.odp2SimilarRestaurantLogoImageView.setBoxImageFromURL(data.logo)

            setDataText(data.title?.toString(), binding.odp2SimilarRestaurantTitle)
            setDataText(data.subTitle?.toString(), binding.odp2SimilarRestaurantSubtitle)

            setTagIcon(data.displayTag, binding.odp2SimilarRestaurantDisplayIcon)

            // The rating view is shown only when reviewCount exists and is formatted to one
            // decimal in the default locale, so a value of 4.0 shows as "4.0". Without a count the
            // view is removed from layout with GONE.
            if (data.rating?.reviewCount != null) {
                binding.odp2SimilarRestaurantRating.visibility = View.VISIBLE
                setDataText(
                    String.format("%.1f", data.rating?.reviewCount),
                    binding.odp2SimilarRestaurantRating
                )
            } else {
                binding.odp2SimilarRestaurantRating.visibility = View.GONE
            }
        }

        /**
         * A null URL skips loading, leaving whatever the image view already holds.
         */
        fun setImage(imageUrl: String?, imageView: ImageView) {
            imageUrl?.let {
                ImageLoader.loadIcon(imageUrl, imageView)
            }
        }

        /**
         * Only the first tag is used. A null list, an empty list, or a null or empty first entry
         * all hide the icon. For example, ["", "x"] hides it even though a later tag is set.
         */
        fun setTagIcon(displayTagList: ArrayList<String>?, imageView: ImageView) {
            displayTagList?.let {
                if (displayTagList.isNotEmpty() &&
                    !displayTagList[0].isNullOrEmpty()
                ) {
                    imageView.visibility = View.VISIBLE
                    imageView.setBoxImageFromURL(displayTagList[0])
                } else {
                    imageView.visibility = View.GONE
                }
            } ?: kotlin.run {
                imageView.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return similarRestaurantContentList.size
    }


    fun onDestroy() {
        similarRestaurantCallbacks = null
    }

    override fun onBindViewHolder(holder: SimilarRestaurantDetailsItemViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimilarRestaurantDetailsItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        Odp2SimilarRestaurantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let {
                return SimilarRestaurantDetailsItemViewHolder(it)
            }
    }
}
