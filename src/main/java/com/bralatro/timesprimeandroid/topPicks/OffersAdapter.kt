/*
 * Binds each OffersDTO into one offer card for a BaseQuickAdapter list. The adapter calls convert
 * for every bound row, and convert calls the two private helpers. Card backgrounds and the two
 * fade gradients all come from companyColor. Logo, cover and tag images load asynchronously
 * through Glide or DataUtils. Texts come from extraInfoMap keys first, with DTO fields as
 * fallbacks, and text colours are set last from the "lightTheme" flag. View holders are recycled,
 * so each visibility is set again on each bind rather than left from the previous item.
 */
package com.bralatro.timesprimeandroid.topPicks

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import org.apache.commons.lang3.StringUtils

class OffersAdapter(layoutResId: Int, data: List<OffersDTO>?) :
    BaseQuickAdapter<OffersDTO, BaseViewHolder>(layoutResId, data as MutableList<OffersDTO>?) {

    /**
     * Uses the light text colour only when extraInfoMap holds "lightTheme" with the exact value
     * "true". A null item, a null map, a missing key, or a value such as "TRUE" or "yes" all fall
     * through to the dark-toggle colour. Both text views always get the same colour.
     */
    private fun setColorsAsPerTheme(
        offersDTO: OffersDTO?,
        offerNameTV: TextView,
        offerHeaderTV: TextView
    ) {
        if (offersDTO != null && offersDTO.extraInfoMap != null && offersDTO.extraInfoMap.containsKey(
                "lightTheme"
            ) &&
            StringUtils.isNotBlank(offersDTO.extraInfoMap.get("lightTheme")) &&
            (offersDTO.extraInfoMap.get("lightTheme") == "true")
        ) {
            offerNameTV.setTextColor(ContextCompat.getColor(context, R.color.tp_primary_text_color_light))
            offerHeaderTV.setTextColor(ContextCompat.getColor(context, R.color.tp_primary_text_color_light))

        } else {
            offerNameTV.setTextColor(ContextCompat.getColor(context, R.color.db_toggle_inactive_text_color_dark))
            offerHeaderTV.setTextColor(ContextCompat.getColor(context, R.color.db_toggle_inactive_text_color_dark))
        }
    }

    /**
     * Chooses displayName first and companyName second. displayName is tested with isNotEmpty, so
     * a whitespace-only value such as " " is still shown, while companyName must be non-blank. If
     * neither qualifies, the name view is hidden with GONE.
     */
    private fun setOfferName(offersDTO: OffersDTO, offerNameTV: TextView, offerHeaderTV: TextView) {
        if (offersDTO.extraInfoMap != null && StringUtils.isNotEmpty(offersDTO.extraInfoMap.get("displayName"))) {
            offerNameTV.text = offersDTO.extraInfoMap.get("displayName")
            offerNameTV.visibility = View.VISIBLE
        } else if (StringUtils.isNotBlank(offersDTO.companyName)) {
            offerNameTV.text = offersDTO.companyName
            offerNameTV.visibility = View.VISIBLE
        } else {
            offerNameTV.visibility = View.GONE
        }
    }

    override fun convert(helper: BaseViewHolder, item: OffersDTO) {
        var lightBgCV = helper.getView<CardView>(R.id.light_bg_cv)
        var darkBgCV = helper.getView<CardView>(R.id.dark_bg_cv)
        // companyColor must be a string Color.parseColor accepts, such as "#FF8800". Otherwise
        // parseColor throws and this row is not bound.
        var colorInt = Color.parseColor(item.companyColor)
        DataUtils.getInstance().setCompanyColor(lightBgCV, item.companyColor)
        // The second card gets a shifted shade of the same colour: lightened when the app runs in
        // dark theme and darkened otherwise.
        if (BralaTroConstants.IS_DARK_THEME) DataUtils.getInstance().setCompanyColorInt(
            darkBgCV,
            DataUtils.getInstance().lightenColor(colorInt)
        )
        else DataUtils.getInstance()
                .setCompanyColorInt(darkBgCV, DataUtils.getInstance().darkenColor(colorInt));

        var imageView = helper.getView<View>(R.id.gradient_v);
        // fully transparent variant of the company colour
        var clearCompanyColor = ColorUtils.setAlphaComponent(colorInt, 0)
        // TOP_BOTTOM runs from the transparent colour at the top to the full company colour at the
        // bottom.
        var newColorsG = intArrayOf(
            clearCompanyColor, colorInt
        )
        var gradientDrawable =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, newColorsG)
        gradientDrawable.setCornerRadius(0f)
        imageView.background = gradientDrawable

        var imageViewGardient = helper.getView<View>(R.id.gradient_vertical_v);
        var newColorsGradient = intArrayOf(
            clearCompanyColor, colorInt
        )
        // RIGHT_LEFT puts the transparent end at the right edge, so the colour builds up toward
        // the left.
        var gradientDrawableLTR =
            GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, newColorsGradient)
        gradientDrawableLTR.setCornerRadius(0f)
        imageViewGardient.background = gradientDrawableLTR
        var logoImage = helper.getView<ImageView>(R.id.offer_logo_iv)
        // The recycled ImageView is cleared and its bounds reset before the asynchronous load
        // starts. This keeps the previous item's logo from showing while the new one loads.
        logoImage.setImageDrawable(null)
        logoImage.layout(0, 0, 0, 0)
        DataUtils.getInstance().setBoxImageFromURL(logoImage, item.logoUrl, context)
        var tagName = helper.getView<TextView>(R.id.tag_name_tv)
        var claimButton = helper.getView<View>(R.id.claim_b)

        var offerIVInstance = helper.getView<ImageView>(R.id.offer_iv)
        // Visibility is reset to VISIBLE for each bind because a recycled holder may still be
        // INVISIBLE. INVISIBLE, unlike GONE, keeps the image's space in the layout.
        offerIVInstance.visibility = View.VISIBLE
        // The URL is built as APP_IMAGE_LOAD_URL + density + "/" + path. For example, with density
        // "xhdpi" and path "a.png", the result is the prefix followed by "xhdpi/a.png".
        if (StringUtils.isNotBlank(item.coverImageUrl)) Glide.with(context).load(
            UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(
                context
            ) + "/" + item.coverImageUrl
        ).into(offerIVInstance) else offerIVInstance.visibility =
            View.INVISIBLE
        var offerHeaderTV = helper.getView<TextView>(R.id.offer_header_tv)
        var tagIcon = helper.getView<ImageView>(R.id.tag_icon)
        var offerNameTV = helper.getView<TextView>(R.id.offer_name_tv)
        setOfferName(item, offerNameTV, offerHeaderTV)
        // roHeader takes priority over header. Both must be non-blank to be shown, and the header
        // view is hidden when neither is.
        if (StringUtils.isNotBlank(item.extraInfoMap?.get("roHeader"))) {
            offerHeaderTV.visibility = View.VISIBLE
            offerHeaderTV.text = item.extraInfoMap?.get("roHeader")
        } else if (StringUtils.isNotBlank(item.header)) {
            offerHeaderTV.text = item.header
            offerHeaderTV.visibility = View.VISIBLE
        } else {
            offerHeaderTV.visibility = View.GONE
        }
        if (StringUtils.isNotBlank(item.extraInfoMap?.get("roTagLabel"))) {
            // The label is parsed as HTML, and LinkMovementMethod makes any links in it tappable.
            // The claim button appears only when this label is present.
            tagName.text =
                HtmlCompat.fromHtml(item.extraInfoMap?.get("roTagLabel") ?: "", 0)
            tagName.movementMethod = LinkMovementMethod.getInstance()
            claimButton.visibility = View.VISIBLE
            // The tag icon prefers the animated GIF over the static icon. If both keys are absent,
            // the icon is hidden.
            if (item.extraInfoMap.get("roTagGif") == null && item.extraInfoMap?.get("roTagIcon") == null) {
                tagIcon.visibility = View.GONE
            } else if (StringUtils.isNotBlank(item.extraInfoMap?.get("roTagGif"))) {
                Glide.with(context).asGif()
                    .load(UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(context) + "/" + item.extraInfoMap?.get(
                        "roTagGif"
                    )).into(tagIcon)
                tagIcon.visibility = View.VISIBLE
            } else if (StringUtils.isNotBlank(item.extraInfoMap?.get("roTagIcon"))) {
                Glide.with(context).load(
                    UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(
                        context
                    ) + "/" + item.extraInfoMap?.get("roTagIcon")
                ).into(tagIcon)
                tagIcon.visibility = View.VISIBLE
            } else {
                tagIcon.visibility = View.GONE
            }
        } else {
            claimButton.visibility = View.GONE
        }
        // Colours are applied after all texts and visibilities are set.
        setColorsAsPerTheme(item, offerNameTV, offerHeaderTV)
    }
}
