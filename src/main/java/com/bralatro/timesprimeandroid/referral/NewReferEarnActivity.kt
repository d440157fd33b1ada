/*
 * Shows the user's referral screen: their referral code, the amounts each side earns, total
 * earnings, a three-step how-it-works panel, and share buttons. The caller's user details reach it
 * through openActivity, which puts them in the launch intent. The rest of the screen's content
 * comes from a slot response cached by PreferencesManager under "SLOT_RESPONSE_V2". onCreate
 * inflates the binding before initData, which fills every view and wires every click handler. The
 * fields userDetailsResponse and slotV2Data are set once in initData and read by the click
 * handlers later, but both share paths read the cached slot response again rather than using
 * slotV2Data.
 */
package com.bralatro.timesprimeandroid.referral

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.TpBaseActivity
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.data.model.SlotResponseData
import com.bralatro.timesprimeandroid.databinding.NewReferEarnActivityBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.ImageLoader
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.shareMessageWithImage
import org.apache.commons.lang3.StringUtils

/**
 * Screen for the refer-and-earn flow; all of its state is loaded in initData and nothing is saved
 * or restored across recreation beyond what the intent and cache hold again.
 */
class NewReferEarnActivity : TpBaseActivity(true) {
    private lateinit var binding: NewReferEarnActivityBinding

    /**
     * Taken from the launch intent; it stays null when no extra was passed, and every read of it
     * goes through safe calls.
     */
    private var userDetailsResponse: GetUserDetailsResponse? = null
    /**
     * Stays null when nothing is cached; the widget titles then get null text and the banner falls
     * back to Images.REFERRER_ICON.
     */
    private var slotV2Data: SlotResponseData? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setContentView and initData, because reading a
        // lateinit property before assignment throws.
        binding = NewReferEarnActivityBinding.inflate(layoutInflater)
        setStatusBarColor()
        setContentView(binding!!.root)
        initData()
    }


    /**
     * Shared by faqCta and faqTv: it logs a CleverTap FAQ event, opens the FAQ page by its key and
     * path, and records a screen view, all tagged with the current user details.
     */
    private fun faqSetup() {
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_faq), null, userDetailsResponse)
        KtxUtils.openReferralFaq(
            this,
            "referralFAQ",
            "terms-and-conditions/generic_referral_faqs"
        )
        firebaseScreenView("faqClicked", "", userDetailsResponse)
    }

    private fun initData() {
        val preferencesManager = PreferencesManager.getInstance()
        // The null check comes first because casting a null result with "as SlotResponseData" to a
        // non-null type would throw.
        if (preferencesManager.getObject(
                "SLOT_RESPONSE_V2",
                SlotResponseData::class.java
            ) != null
        ) {
            slotV2Data = preferencesManager.getObject(
                "SLOT_RESPONSE_V2",
                SlotResponseData::class.java
            ) as SlotResponseData
        }
        userDetailsResponse =
            intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")


        // Falls back to an empty code when the user details or their referral block are missing,
        // so the copy handler then copies an empty string.
        binding?.codeTv?.text = userDetailsResponse?.referralCodeResponse?.referralCode ?: ""
        // Both values are the rs_2 string followed by a benefit amount; for example, a prefix P
        // with refereeBenefits 100 gives "P100". They are substituted into the widget subtitles
        // below.
        val friendValue =
            StringBuilder().append(BralaTroApplication.context.getString(R.string.rs_2))
                .append(userDetailsResponse?.referralCodeResponse?.refereeBenefits).toString()
        val myValue =
            StringBuilder().append(BralaTroApplication.context.getString(R.string.rs_2))
                .append(userDetailsResponse?.referralCodeResponse?.referrarBenefits).toString()

        val metrics = Resources.getSystem().displayMetrics
        // The banner height is 42% of the screen width, truncated by toInt; a 1080 px wide screen
        // gives 453 px, from 453.6.
        val constraintLayout7Height = (metrics.widthPixels * 0.42).toInt()
        val layoutParams = binding.referImage.layoutParams
        // This changes the banner's existing layout params object in place, so it takes effect on
        // the next layout pass.
        layoutParams?.height = constraintLayout7Height
        binding?.referImage?.loadUrl(slotV2Data?.userFeedData?.referralWidget?.ufReferrerImage ?: Images.REFERRER_ICON.toString())
        binding?.savingsAmount?.text =
            StringBuilder().append(BralaTroApplication.context.getString(R.string.rs_2))
                .append(userDetailsResponse?.referralCodeResponse?.totalEarnings).toString()
        // The "#referrarAmount" placeholder in the cached subtitle becomes myValue, so "Earn
        // #referrarAmount" turns into "Earn P50". A null subtitle leaves the TextView with null
        // text.
        val referrerTitle1=slotV2Data?.userFeedData?.referralWidget?.ufReferrerSubTitle1
            ?.replace("#referrarAmount", myValue)
        binding?.referrerTitle1?.text = referrerTitle1
        val referrerTitle2=slotV2Data?.userFeedData?.referralWidget?.ufReferrerSubTitle2?.replace("#refereeAmount", friendValue)
        binding?.referrerTitle2?.text = referrerTitle2


        val referrerHowItWorks = slotV2Data?.referral?.referrerHowItWorks
        // The how-it-works panel is hidden unless the list has at least three entries, which keeps
        // get(2) in range; any entries past the third are ignored.
        if (referrerHowItWorks == null || referrerHowItWorks.size <= 2) {
            binding?.constraintLayout7?.visibility = View.GONE
        } else{
            referrerHowItWorks?.let {
                ImageLoader.loadIcon(
                    it.get(0)?.image,
                    binding?.imageView12
                )
                ImageLoader.loadIcon(
                    it.get(1)?.image,
                    binding?.imageView13
                )
                ImageLoader.loadIcon(
                    it.get(2)?.image,
                    binding?.imageView14
                )
                binding?.howToTitle1?.text = it.get(0)?.title
                binding?.howToTitle2?.text = it.get(1)?.title
                binding?.howToTitle3?.text = it.get(2)?.title

                binding?.howToSubtitle1?.text = it.get(0)?.subTitle
                binding?.howToSubtitle2?.text = it.get(1)?.subTitle
                binding?.howToSubtitle3?.text = it.get(2)?.subTitle
            }

        }

        // Copies whatever the code TextView shows at click time, logs a CleverTap copy event with
        // an empty variant map, and confirms with a toast.
        binding?.codeTv?.setOnClickListener {
            KtxUtils.copyText(
                BralaTroApplication.context,
                binding?.codeTv?.text.toString()
            )
            val variantMap = HashMap<String, Any>()

            CommonEvent.fireClevertapEvent(this, getString(R.string.code_copied), variantMap, userDetailsResponse)

            Toast.makeText(BralaTroApplication.context, "Referral code copied", Toast.LENGTH_SHORT).show()
        }

        binding?.tncCta?.setOnClickListener {
            tncSetup()
        }

        binding?.tncTv?.setOnClickListener {
            tncSetup()
        }

        binding?.faqCta?.setOnClickListener {
            faqSetup()
        }
        binding?.faqTv?.setOnClickListener {
            faqSetup()
        }
        binding?.constraintLayout6?.setOnClickListener {
            share()
        }
        binding?.back?.setOnClickListener { finish() }

        // Only apps installed on the device are offered, at most three
        val sharedList =
           slotV2Data?.referral?.shareApps?.filter { appName ->
                KtxUtils.appInstalledOrNot(KtxUtils.getPackageName(appName), packageManager)
            }?.take(3)

        // The icons are shown only when exactly three installed apps remain after filtering. With
        // fewer, the icons stay as the layout defines them and get no click handlers. Slots "1" to
        // "3" follow the order of shareApps.
        if (sharedList?.count() == 3) {
            binding?.textView14?.visibility = View.VISIBLE
            binding?.socialIconOne?.visibility=View.VISIBLE
            binding?.socialIconTwo?.visibility=View.VISIBLE
            binding?.socialIconthree?.visibility=View.VISIBLE

            setSocialIcon(sharedList[0], "1")
            setSocialIcon(sharedList[1], "2")
            setSocialIcon(sharedList[2], "3")
        }
    }

    override fun onInAppButtonClick(is_custom_code: HashMap<String, String>) {

    }

    /**
     * Maps a configured app name to its drawable and target package, then assigns them to the slot
     * named by icon. An unknown app name or slot leaves that slot's image and click handler
     * untouched. The name "facebook" targets the package "com.facebook.orca".
     */
    private fun setSocialIcon(appName: String, icon: String) {
        when (appName) {
            "telegram" -> {
                when (icon) {
                    "1" -> setSocialIconOne(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.telegram
                        ), "org.telegram.messenger"
                    )

                    "2" -> setSocialIconTwo(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.telegram
                        ), "org.telegram.messenger"
                    )

                    "3" -> setSocialIconThree(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.telegram
                        ), "org.telegram.messenger"
                    )
                }
            }
            "twitter" -> {
                when (icon) {
                    "1" -> setSocialIconOne(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.twitter
                        ), "com.twitter.android"
                    )
                    "2" -> setSocialIconTwo(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.twitter
                        ), "com.twitter.android"
                    )
                    "3" -> setSocialIconThree(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.twitter
                        ), "com.twitter.android"
                    )
                }
            }
            "instagram" -> {
                when (icon) {
                    "1" -> setSocialIconOne(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.instagram
                        ), "com.instagram.android"
                    )
                    "2" -> setSocialIconTwo(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.instagram
                        ), "com.instagram.android"
                    )
                    "3" -> setSocialIconThree(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.instagram
                        ), "com.instagram.android"
                    )
                }
            }
            "facebook" -> {
                when (icon) {
                    "1" -> setSocialIconOne(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.facebook
                        ), "com.facebook.orca"
                    )
                    "2" -> setSocialIconTwo(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.facebook
                        ), "com.facebook.orca"
                    )
                    "3" -> setSocialIconThree(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.facebook
                        ), "com.facebook.orca"
                    )
                }
            }
            "whatsapp" -> {
                when (icon) {
                    "1" -> setSocialIconOne(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.whatsapp_1
                        ), "com.whatsapp"
                    )
                    "2" -> setSocialIconTwo(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.whatsapp_1
                        ), "com.whatsapp"
                    )
                    "3" -> setSocialIconThree(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.whatsapp_1
                        ), "com.whatsapp"
                    )
                }
            }
        }
    }

    /**
     * Sets the first slot's image, and its click shares to the given package with priority "1" and
     * the variant name KtxUtils derives from that package.
     */
    private fun setSocialIconOne(image: Drawable?, packageName: String) {
        binding?.socialIcon1?.setImageDrawable(image)
        binding?.socialIconOne?.setOnClickListener { share(packageName, "1", KtxUtils.getVariantName(packageName)) }
    }

    /**
     * Same as setSocialIconOne for the third slot, with priority "3".
     */
    private fun setSocialIconThree(image: Drawable?, packageName: String) {
        binding?.socialIcon3?.setImageDrawable(image)
        binding?.socialIconthree?.setOnClickListener { share(packageName, "3", KtxUtils.getVariantName(packageName)) }
    }

    /**
     * Same as setSocialIconOne for the second slot, with priority "2".
     */
    private fun setSocialIconTwo(image: Drawable?, packageName: String) {
        binding?.socialIcon2?.setImageDrawable(image)
        binding?.socialIconTwo?.setOnClickListener { share(packageName, "2", KtxUtils.getVariantName(packageName)) }
    }

    /**
     * Targeted share for a social icon. It builds the share message from the user details and logs
     * a CleverTap event carrying the variant name and slot priority. It then sends the message
     * with an image to the given package.
     */
    private fun share(package_name: String, priority: String, variantName: String) {
        val message: String =
            DataUtils.getInstance().getShareMessage(userDetailsResponse);
        val variantMap = HashMap<String, Any>()
        variantMap.put(getString(R.string.variantName), variantName)
        variantMap.put(getString(R.string.priority), priority)

        CommonEvent.fireClevertapEvent(this, getString(R.string.socialicon_clicked), variantMap, userDetailsResponse)
        val preferencesManager = PreferencesManager.getInstance()
        // Starts as an empty SlotResponseData, so when nothing is cached the blank check below
        // decides and the default image is used.
        var slotResponseV2: SlotResponseData? = SlotResponseData()
        if (preferencesManager.getObject(
                "SLOT_RESPONSE_V2",
                SlotResponseData::class.java
            ) != null
        ) {
            slotResponseV2 = preferencesManager.getObject(
                "SLOT_RESPONSE_V2",
                SlotResponseData::class.java
            ) as SlotResponseData
        }
        // Uses the cached referral shareImage only when it is not blank; otherwise it uses
        // Images.SHARE_IMAGE. Either value is appended to IMAGE_URL to form the image address.
        var shareImage: String = Images.SHARE_IMAGE.toString()

        if (slotResponseV2 != null && StringUtils.isNotBlank(slotResponseV2?.referral?.shareImage)) {
            shareImage = slotResponseV2?.referral?.shareImage ?: Images.SHARE_IMAGE.toString()
        }
        shareMessageWithImage(this, message, IMAGE_URL + shareImage, package_name)

    }

    /**
     * Shared by tncCta and tncTv: it logs a CleverTap event with an empty variant map, then opens
     * the terms URL from the terms_condition string through KtxUtils.openCCT under the key
     * "referralTnc".
     */
    private fun tncSetup() {

        val variantMap = HashMap<String, Any>()
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_referral_tnc_click), variantMap, userDetailsResponse)


        val url = getString(R.string.terms_condition)

        KtxUtils.openCCT(
            this,
            "referralTnc",
            url
        )
    }

    /**
     * Generic share from the large share area. Unlike the per-app share, it logs through
     * fireAnalyticsEvent as a REFER_N_EARN click and passes no target package to
     * shareMessageWithImage.
     */
    private fun share() {

        val url: String = DataUtils.getInstance().getShareMessage(userDetailsResponse)

        val defaultAttributionWhiteList = HashMap<String, Any>()
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_REFERRAL_SHARE_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.REFER_N_EARN,
            "",
            userDetailsResponse,
            defaultAttributionWhiteList
        )

        val preferencesManager = PreferencesManager.getInstance()

        var slotResponseV2: SlotResponseData? = SlotResponseData()
        if (preferencesManager.getObject(
                "SLOT_RESPONSE_V2",
                SlotResponseData::class.java
            ) != null
        ) {
            slotResponseV2 = preferencesManager.getObject(
                "SLOT_RESPONSE_V2",
                SlotResponseData::class.java
            ) as SlotResponseData
        }

        // Picks the share image with the same rule as the per-app share: the cached shareImage if
        // it is not blank, else the default, appended to IMAGE_URL.
        var shareImage: String = Images.SHARE_IMAGE.toString()
        if (slotResponseV2 != null && StringUtils.isNotBlank(slotResponseV2?.referral?.shareImage)) {
            shareImage = slotResponseV2?.referral?.shareImage ?: Images.SHARE_IMAGE.toString()
        }
        shareMessageWithImage(
            this,
            url,
            IMAGE_URL + shareImage
        )
    }

    companion object {

        /**
         * Starts the screen with the user details under "GET_USER_DETAILS_RESPONSE", the key
         * initData reads. A null value is allowed and leaves the code and the amounts empty or
         * partial.
         */
        fun openActivity(activity: Activity, lvUserDetailsResponse: GetUserDetailsResponse?) {
            val intent = Intent(activity, NewReferEarnActivity::class.java)
            intent.putExtra(
                "GET_USER_DETAILS_RESPONSE",
                lvUserDetailsResponse
            )
            activity.startActivity(intent)
        }
    }
}
