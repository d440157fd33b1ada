/*
 * Shows a referral campaign screen: it copies user details and campaign data from the launching
 * intent into the presenter, then fills the colours, title, image, referral code and an HTML offer
 * WebView, and starts a countdown to the campaign end. The ReferralTimerListener callbacks
 * onTimerTick and onTimerFinish update the countdown fields and, when it ends, return RESULT_OK
 * and close the screen. Tapping refer loads a share image with Glide, saves it as a PNG exposed
 * through a FileProvider, and opens a chooser with request code 143. onActivityResult matches that
 * code to fire share success or dismiss analytics. Scrolling the app bar fades the header image
 * and toggles the bar's elevation.
 */
package com.bralatro.timesprimeandroid.referral

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.bralatro.timesprimeandroid.BaseActivity
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager.AnalyticsEventType
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.databinding.ActivityReferralCampaignBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.views.ReferralHiwDialog
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The activity is its own presenter view, since getView returns this, and is also the app bar
 * offset listener registered in listHandling.
 */
class ReferralCampaignActivity : BaseActivity<ReferralCampaignPresenter, ReferralTimerListener>(), ReferralTimerListener,
	AppBarLayout.OnOffsetChangedListener {

	/**
	 * Set in onCreate before dataHandling and viewHandling run; every other method reads views
	 * through it.
	 */
	private lateinit var binding: ActivityReferralCampaignBinding

	override fun getPresenter(): ReferralCampaignPresenter = ReferralCampaignPresenter()

	override fun getView(): ReferralTimerListener = this@ReferralCampaignActivity

	/**
	 * Order matters: binding must be inflated before hideLoading touches it, and dataHandling must
	 * fill the presenter before viewHandling reads campaign and user fields.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStatusBarColor(R.color.referral_color)
		binding = ActivityReferralCampaignBinding.inflate(layoutInflater)
		setContentView(binding.root)
		hideLoading()
		dataHandling()
		viewHandling()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// 143 is the request code used for the share chooser in onReferClicked; any other request
		// code, or a result other than OK or CANCELED, fires nothing.
		if (requestCode == 143) {
			if (resultCode == Activity.RESULT_OK) {
				val attributesMap = HashMap<String, Any>()
				attributesMap[getString(R.string.ct_source_origin)] = getString(R.string.ct_info_screen_page)
				// With no campaign, the nullable toString yields the text "null", so the event
				// still sends a campaign_name.
				attributesMap["campaign_name"] = presenter.campaignResponse?.campaignId.toString()
				CommonEvent.fireAnalyticsEvent(
					this,
					Event.EVENT_REFERRAL_SHARE_SUCCESSFUL,
					AnalyticsEventType.CLICK_EVENT,
					PageTemplate.REFERRAL_CAMPAIGN,
					getString(R.string.ct_info_screen_page),
					presenter.userDetailsResponse,
					attributesMap
				)
			} else if (resultCode == Activity.RESULT_CANCELED) {
				val attributesMap = HashMap<String, Any>()
				attributesMap[getString(R.string.ct_source_origin)] = getString(R.string.ct_info_screen_page)
				attributesMap["campaign_name"] = presenter.campaignResponse?.campaignId.toString()
				CommonEvent.fireAnalyticsEvent(
					this,
					Event.EVENT_REFERRAL_SHARE_DISMISS_CLICKED,
					AnalyticsEventType.CLICK_EVENT,
					PageTemplate.REFERRAL_CAMPAIGN,
					getString(R.string.ct_info_screen_page),
					presenter.userDetailsResponse,
					attributesMap
				)
			}
		}
	}

	/**
	 * Each extra is copied only if present; a missing extra leaves the presenter's field
	 * unchanged, and the page-view events then get whatever user details it holds, possibly null.
	 */
	private fun dataHandling() {
		if (intent != null) {
			if (intent.hasExtra("GET_USER_DETAILS_RESPONSE"))
				presenter.userDetailsResponse = intent?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
		}
		if (intent != null) {
			if (intent.hasExtra("REFERRAL_CAMPAIGN_RESPONSE"))
				presenter.campaignResponse = intent?.getParcelableExtra("REFERRAL_CAMPAIGN_RESPONSE")
		}
		firebaseScreenView("referralCampaignScreen", "", presenter.userDetailsResponse)

		AnalyticsManager.trackAnalyticsEvent(
			Event.CDP_PAGE_VIEWED,
			AnalyticsEventType.PAGE_VIEWED,
			presenter.userDetailsResponse,
			getString(R.string.ct_info_screen_page),
			pageTemplate = PageTemplate.REFERRAL_CAMPAIGN
		)

	}

	private fun viewHandling() {
		// Reverses the hideLoading call in onCreate; the spinner stays until the WebView reports
		// onPageFinished.
		showLoading()
		listHandling()
		timerHandling()
		event()
	}

	private fun event() {
		val attrMap = HashMap<String, Any>()
		attrMap[getString(R.string.ct_source)] = getString(R.string.ct_user_feed_page)
		attrMap[getString(R.string.ct_type)] = "referrer"
		attrMap["campaign"] = presenter.campaignResponse?.campaignId.toString()
		CommonEvent.fireClevertapEvent(
			this, getString(R.string.ct_refer_info),
			attrMap, presenter.userDetailsResponse
		)
	}
	private fun listHandling() {
		binding.appBar.addOnOffsetChangedListener(this)
		// If the user has no referral data, the text becomes the rupee prefix followed by "null".
		binding.totalEarningsTv.text = getString(R.string.rs_2) + presenter.userDetailsResponse?.referralCodeResponse?.totalEarnings.toString()
		binding.totalEarningsTv.setOnClickListener {
			onEarningsClicked(it)
		}
		// "#32174e" is the fallback when the campaign or its bgColor is null; a non-null bgColor
		// that Color.parseColor cannot parse throws IllegalArgumentException.
		val secondaryColor = presenter.campaignResponse?.displayInfo?.bgColor ?: "#32174e"
		setStatusBarColorDirect(Color.parseColor(secondaryColor))
		binding.rcParentCl.setBackgroundColor(Color.parseColor(presenter.campaignResponse?.displayInfo?.bgColor ?: "#32174e"))
		binding.toolbarV.setBackgroundColor(Color.parseColor(presenter.campaignResponse?.displayInfo?.bgColor ?: "#32174e"))
		binding.referralCampaignTv.text = presenter.campaignResponse?.displayInfo?.title
		binding.campaignDateTv.text = presenter.campaignResponse?.displayInfo?.displayDate
		binding.campaignDateTv.setBackgroundColor(Color.parseColor(presenter.campaignResponse?.displayInfo?.bgColor ?: "#32174e"))

		setImageFromURL(binding.referralCampaignIv, presenter.campaignResponse?.displayInfo?.image ?: "")
		binding.referralCodeTv.text = presenter.userDetailsResponse?.referralCodeResponse?.referralCode ?: ""

		binding.backIv.setOnClickListener {
			finish()
		}
		binding.tncTv.setOnClickListener {
			onTncClicked()
		}
		binding.howItWorksCv.setOnClickListener {
			onHowItWorksClicked()
		}
		binding.referCv.setOnClickListener {
			onReferClicked()
		}
		// The offer HTML is loaded with a null base URL and JavaScript on; the offer section,
		// how-it-works card and terms link stay hidden until the page finishes.
		val webSettings: WebSettings? = binding.campaignWv.getSettings()
		webSettings?.javaScriptEnabled = true
		binding.campaignWv.loadDataWithBaseURL(
			null,
			presenter.campaignResponse?.offerDetail ?: "",
			"text/html",
			"UTF-8",
			null
		)
		binding.campaignWv.webViewClient = object : WebViewClient() {


			override fun onPageFinished(view: WebView?, url: String?) {
				super.onPageFinished(view, url)
				Logger.error("onPageFinished")
				binding.campaignWvCl.visibility = View.VISIBLE
				binding.howItWorksCv.visibility = View.VISIBLE
				binding.tncTv.visibility = View.VISIBLE
				hideLoading()
			}
		}
	}

	private fun onEarningsClicked(it: View) {
		val attrMap = HashMap<String, Any>()
		attrMap["campaign_name"] =
			presenter.campaignResponse?.campaignId.toString()
		CommonEvent.fireClevertapEvent(
			this, getString(R.string.ct_referral_earnings_click),
			attrMap, presenter.userDetailsResponse
		)
	}

	private fun onTncClicked() {
		val attrMap = HashMap<String, Any>()
		attrMap["campaign_name"] =
			presenter.campaignResponse?.campaignId.toString()
		CommonEvent.fireClevertapEvent(
			this, getString(R.string.ct_referral_tnc_click),
			attrMap, presenter.userDetailsResponse
		)
		openCCTForCampaign(
			"referralTncCampaign",
			getString(R.string.terms_condition),
			presenter.campaignResponse?.tnc
		)
	}

	private fun onHowItWorksClicked() {
		val attrMap = HashMap<String, Any>()
		attrMap["campaign_name"] =
			presenter.campaignResponse?.campaignId.toString()
		CommonEvent.fireClevertapEvent(
			this, getString(R.string.ct_referral_hiw_click),
			attrMap, presenter.userDetailsResponse
		)
		// The analytics event is sent even when the activity is finishing; only the dialog is
		// skipped, since showing it then would fail.
		if (isFinishing || isDestroyed)
			return
		val referralHiwDialog = ReferralHiwDialog(
			this,
			presenter.campaignResponse?.displayInfo?.howitworks,
			"₹"+presenter.userDetailsResponse?.referralCodeResponse?.refereeBenefits.toString(),
			"₹"+presenter.userDetailsResponse?.referralCodeResponse?.referrarBenefits.toString()
		)
		// Back dismisses the dialog; returning false still lets the dialog's own key handling run.
		referralHiwDialog.setOnKeyListener { _, keyCode, _ ->
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				referralHiwDialog.dismiss()
			}
			false
		}
		referralHiwDialog.show()

	}

	private fun onReferClicked() {
		if (isFinishing || isDestroyed)
			return
		val shareMessage = DataUtils.getInstance().getShareMessage(presenter.userDetailsResponse)
		val attrMap = HashMap<String, Any>()
		attrMap[getString(R.string.ct_source_origin)] = getString(R.string.ct_info_screen_page)
		attrMap["campaign_name"] = presenter.campaignResponse?.campaignId.toString()
		CommonEvent.fireAnalyticsEvent(
			this,
			Event.EVENT_REFERRAL_SHARE_CLICKED,
			AnalyticsEventType.CLICK_EVENT,
			PageTemplate.REFERRAL_CAMPAIGN,
			getString(R.string.ct_info_screen_page),
			presenter.userDetailsResponse,
			attrMap
		)

		// The saved slot data is read twice; if none is stored, an empty ReferralMetaData is used,
		// and a null shareImage falls back to Images.SHARE_IMAGE.
		val data = if (PreferencesManager.getInstance()
				.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) != null
		)
			PreferencesManager.getInstance()
				.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) as ReferralMetaData
		else ReferralMetaData()

		// Glide is given the application context, so the callback can arrive after this activity
		// has finished; getLocalBitmapUri then returns null and the share goes out with no image
		// stream.
		Glide.with(this.applicationContext)
			.asBitmap()
			.load(IMAGE_URL + (data?.shareImage ?: Images.SHARE_IMAGE))
			.into(object : SimpleTarget<Bitmap>() {
				override fun onResourceReady(
					resource: Bitmap,
					transition: Transition<in Bitmap>?
				) {
					val shareIntent = Intent(Intent.ACTION_SEND)
					shareIntent.type = "image/*"
					shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
					shareIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(resource))
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
					// A failure to start the chooser is swallowed, so neither a share nor the 143
					// result analytics happens.
					try {
						startActivityForResult(Intent.createChooser(shareIntent, "SHARE VIA"), 143)
					} catch (aex: java.lang.Exception) {
					}
				}
			})
	}

	/**
	 * Writes the bitmap to the app's external pictures directory with a millisecond timestamp in
	 * the name, so each share gets a new file. Returns null if the activity is finishing or an
	 * IOException occurs. The authority string must match the FileProvider declared for the app.
	 */
	fun getLocalBitmapUri(bmp: Bitmap): Uri? {
		if (isFinishing || isDestroyed)
			return null

		var bmpUri: Uri? = null
		try {
			val file = File(
				getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				"share_image_" + System.currentTimeMillis() + ".png"
			)
			val out = FileOutputStream(file)
			try {
				// PNG is lossless, so the quality value 90 has no effect.
				bmp.compress(Bitmap.CompressFormat.PNG, 90, out)
			} finally {
				out.close()
			}
			bmpUri = FileProvider.getUriForFile(this, "com.bralatro.timesprimeandroid.fileprovider", file)
		} catch (e: IOException) {
			e.printStackTrace()
		}
		return bmpUri
	}

	private fun showLoading() {
		binding.progressL.progressCl.visibility = View.VISIBLE
	}

	private fun hideLoading() {
		binding.progressL.progressCl.visibility = View.GONE
	}

	/**
	 * Each unit label is singular only when its string is exactly "01"; "00", "02" or an unpadded
	 * "1" all get the plural form.
	 */
	override fun onTimerTick(dys: String, hrs: String, mins: String, secs: String) {
		Logger.error("onTimerTick $dys : $hrs : $mins : $secs")
		binding.noOfDaysTv.text = dys
		if (dys == "01")
			binding.dayTv.text = getString(R.string.day)
		else
			binding.dayTv.text = getString(R.string.days)
		binding.noOfHrsTv.text = hrs
		if (hrs == "01")
			binding.hrsTv.text = getString(R.string.hr)
		else
			binding.hrsTv.text = getString(R.string.hrs)
		binding.noOfMinsTv.text = mins
		if (mins == "01")
			binding.minsTv.text = getString(R.string.min)
		else
			binding.minsTv.text = getString(R.string.mins)
		binding.noOfSecsTv.text = secs
		if (secs == "01")
			binding.secsTv.text = getString(R.string.sec)
		else
			binding.secsTv.text = getString(R.string.secs)

	}

	/**
	 * Both times are treated as milliseconds and the difference is passed in seconds. For example,
	 * end 1,000,090,000 and current 1,000,000,000 give a diff of 90,000, so the timer starts at
	 * 90. With no campaign, endTime is 0, the diff is negative, no timer starts and the countdown
	 * views keep their layout text.
	 */
	private fun timerHandling() {
		val endTime = presenter.campaignResponse?.campaignEndDate ?: 0L
		val currentTime = presenter.currentTimeFromDevice
		Logger.error("timerHandling endTime - ${endTime.toInt()} && currentTime - ${currentTime.toInt()}")
		val diff: Long = endTime - currentTime
		if (diff > 0) {
			presenter.startTimer((endTime - currentTime) / 1000);
		}
	}

	/**
	 * verticalOffset runs from 0 when expanded to -maxScroll when collapsed. With maxScroll 300
	 * and offset -150, percentage is 150/300 = 0.5, so the image is half transparent. Fully
	 * collapsed gives 0, which raises the elevation to 8. The maxScroll check avoids dividing by
	 * zero before layout.
	 */
	override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
		val maxScroll: Int = appBarLayout.totalScrollRange
		if (maxScroll != 0) {
			val percentage = (verticalOffset + maxScroll).toFloat() / maxScroll
			binding.referralCampaignIv.alpha = percentage
			if (percentage == 0f) {
				Logger.error("onTop")
				binding.appBar.elevation = 8f
			} else {
				binding.appBar.elevation = 0f
			}
		}
	}

	override fun onTimerFinish() {
		Logger.error("onTimerFinish")
		// Lets the caller see RESULT_OK when the campaign countdown reaches its end.
		setResult(Activity.RESULT_OK)
		finish()

	}
}
