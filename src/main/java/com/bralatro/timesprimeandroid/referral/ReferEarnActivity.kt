/*
 * Shows the refer-and-earn screen. onCreate inflates the binding and then runs three steps in
 * order: initData passes the launching intent's user details and referral response to the
 * presenter, setListeners wires four clickable views, and setData copies presenter values into the
 * views. The presenter is the shared state, and each text and image shown is read from its fields
 * after initData. The invite button loads a share image with Glide, saves it as a PNG in the app's
 * external pictures folder, exposes it through a FileProvider URI and opens a send chooser with
 * the share message.
 */
package com.bralatro.timesprimeandroid.referral

import benefitlisting.BenefitListingView
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.google.android.gms.common.util.CollectionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bralatro.timesprimeandroid.BaseActivity
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.databinding.ActivityReferEarnBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.ReferralResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.views.ReferralHiwDialog
import java.io.File
import java.io.FileOutputStream
import org.apache.commons.lang3.StringUtils

class ReferEarnActivity : BaseActivity<ReferralPresenter, BenefitListingView>(), View.OnClickListener , BenefitListingView{
    private lateinit var binding: ActivityReferEarnBinding
    /**
     * Returns a content URI for the bitmap, or null if writing the file or building the URI
     * throws; in that case the stack trace is printed. The timestamp in the file name gives each
     * share its own file.
     */
    private fun getLocalBitmapUri(bmp: Bitmap): Uri? {
        var bmpUri: Uri? = null
        try {
            val file =
                    File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png")
            val out = FileOutputStream(file)
            try {
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out)
            } finally {
                // Closing in finally releases the stream even when compress throws, so the outer
                // catch still receives the error.
                out.close()
            }
            // The authority string has to match a FileProvider declared for the app; a mismatch
            // throws, and the method then returns null.
            bmpUri = FileProvider.getUriForFile(this, "com.bralatro.timesprimeandroid.fileprovider", file)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bmpUri
    }

    /**
     * Has to run before setData, which reads presenter fields that this step fills from the intent
     * extras.
     */
    private fun initData(){
        presenter.userDetailsResponse = intent.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")
        val intentData = intent.getParcelableExtra<ReferralResponse>("USERFEED_REFERRAL_RESPONSE")
        presenter.initData(intentData)
    }

    private fun setData(){
        // With no earnings text, the label is made INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        if (StringUtils.isNotBlank(presenter.earnings)) {
            binding.savingsAmount.text = presenter.earnings
        } else {
            binding.earningsTV.visibility = View.INVISIBLE
        }
        // Takes the screen width, subtracts the dimen_40 size and divides by 1.7; for example,
        // 1060 px left after the subtraction gives 1060 / 1.7 = 623.5, truncated to 623 px.
        val imgHeight = ((Resources.getSystem().displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.dimen_40)) / 1.7).toInt()//w:h = 17:10
        val layoutParams: ViewGroup.LayoutParams? = binding.referImage.layoutParams
        // The height is set only when the view already has layout params; otherwise the layout's
        // own height stays.
        if (layoutParams != null) {
            layoutParams.height = imgHeight
        }
        // Both themes fall back to the same bundled image name when the slot or its image field is
        // null.
        val imageUrl = if (BralaTroConstants.IS_DARK_THEME) {
            presenter.referralNewSlot?.referrerImageDark ?: "referral-image2.png"
        } else {
            presenter.referralNewSlot?.referrerImage ?: "referral-image2.png"
        }
        setImageFromURL(binding.referImage, imageUrl)
        binding.referText.text = presenter.referrerText
        binding.cashbackValue.text = presenter.referralAmount
        binding.discountValue.text = presenter.refereeAmount
        binding.referralCode.text = presenter.referralCode
        // Records the screen view only after all the data has been bound.
        firebaseScreenView("referralInfoScreen", "", presenter.userDetailsResponse)
    }

    private fun setListeners(){
        binding.back.setOnClickListener(this)
        binding.hiwBox.setOnClickListener(this)
        binding.tnc.setOnClickListener(this)
        binding.invite.setOnClickListener(this)
    }

    private fun share() {
        // The message is built before the image loads, so it reflects the user details at the
        // moment of the click.
        val shareMessage = DataUtils.getInstance().getShareMessage(presenter.userDetailsResponse)
        val moreDetailsMap = HashMap<String, Any>()
        CommonEvent.fireAnalyticsEvent(this, Event.EVENT_REFERRAL_SHARE_CLICKED, AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.REFER_N_EARN, "", presenter.userDetailsResponse, moreDetailsMap)
        // Starts as an empty ReferralMetaData and is replaced by the object saved under
        // REFERRAL_SLOT_RESPONSE when one exists.
        var referralResponse: ReferralMetaData? = ReferralMetaData()
        val prefManager = PreferencesManager.getInstance()
        if (prefManager.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) != null) {
            referralResponse = prefManager.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) as ReferralMetaData?
        }
        var imageSourceURL = Images.SHARE_IMAGE.toString()
        // A null or blank shareImage keeps the default Images.SHARE_IMAGE path.
        if (referralResponse != null && StringUtils.isNotBlank(referralResponse.shareImage)) {
            imageSourceURL = referralResponse.shareImage ?: Images.SHARE_IMAGE.toString()
        }
        // Loading is asynchronous, and the chooser opens only when the bitmap arrives, so a failed
        // load opens nothing. The relative image path is appended to IMAGE_URL.
        Glide.with(applicationContext).asBitmap().load(IMAGE_URL + imageSourceURL).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                shareIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(resource))
                // Lets the receiving app read the FileProvider URI placed in EXTRA_STREAM.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    // Any exception from starting the chooser is caught and ignored, so the user
                    // stays on this screen.
                    startActivityForResult(Intent.createChooser(shareIntent, "SHARE VIA"), 143)
                } catch (e: Exception) {
                }
            }

        })
    }

    /**
     * Compares the clicked view by identity with the bound views, so only the four views wired in
     * setListeners trigger an action.
     */
    override fun onClick(v: View?) {
        if(v === binding.back){
            finish()
        }else if(v === binding.invite){
            share()
        }else if(v === binding.hiwBox){
            // Showing a dialog needs a live activity window, so nothing happens while the activity
            // is finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                // A null or empty hiwList opens nothing, which also keeps the !! below from
                // throwing.
                if (!CollectionUtils.isEmpty(presenter.hiwList)) {
                    val hiwClickMap = HashMap<String, Any>()
                    CommonEvent.fireClevertapEvent(this, getString(R.string.ct_referral_hiw_click), hiwClickMap, presenter.userDetailsResponse)
                    val referralHiwDialog = ReferralHiwDialog(this, presenter.hiwList!!, presenter.refereeAmount, presenter.referralAmount)
                    // Back dismisses the dialog, but returning false still passes the key on to
                    // default handling.
                    referralHiwDialog.setOnKeyListener { dialog, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK)
                            referralHiwDialog.dismiss()
                        return@setOnKeyListener false
                    }
                    referralHiwDialog.show()
                }
            }
        }else if(v === binding.tnc){
            val clickMap = HashMap<String, Any>()
            CommonEvent.fireClevertapEvent(this, getString(R.string.ct_referral_tnc_click), clickMap, presenter.userDetailsResponse)
            openCCT("referralTnc", getString(R.string.terms_condition))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        binding = ActivityReferEarnBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        initData()
        setListeners()
        setData()
    }

    /**
     * Returns a new ReferralPresenter on every call.
     */
    override fun getPresenter(): ReferralPresenter {
        return ReferralPresenter()
    }

    /**
     * The activity serves as its own BenefitListingView.
     */
    override fun getView(): BenefitListingView {
        return this
    }
}
