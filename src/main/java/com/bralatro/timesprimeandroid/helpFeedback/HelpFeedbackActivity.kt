/*
 * Runs the help and feedback screen. It takes the user details passed in the launching intent,
 * lists the presenter's support options through a UserProfileAdapter and handles that adapter's
 * click callbacks. Each click first sends analytics events carrying the user details, then opens a
 * web view, an openCCT page or the device's mail app. onCreate fixes the order: user details reach
 * the presenter before the list is built and before the screen-view events read them.
 */
package com.bralatro.timesprimeandroid.helpFeedback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.bralatro.timesprimeandroid.BaseActivity
import com.bralatro.timesprimeandroid.BaseView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.databinding.ActivityHelpFeedbackBinding
import com.bralatro.timesprimeandroid.userfeed.profile.UserProfileAdapter
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.views.WebViewActivity
import logging.Logger

class HelpFeedbackActivity : BaseActivity<HelpFeedbackPresenter, BaseView>(),
    UserProfileAdapter.HelpFeedClickListener, BaseView {
    private lateinit var binding: ActivityHelpFeedbackBinding

    override fun getPresenter(): HelpFeedbackPresenter = HelpFeedbackPresenter()

    override fun getView(): BaseView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        binding = ActivityHelpFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dataHandling()
        viewHandling()
        screenViewedEvent()
    }


    private fun dataHandling() {
        // Without this extra, userDetailsResponse stays null, analytics receive null, and the mail
        // subject and body fall back to empty user fields.
        if (intent != null && intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            presenter.userDetailsResponse =
                intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }
    }

    private fun screenViewedEvent() {
        firebaseScreenView(
            "helpAndFeedbackScreen",
            "", presenter.userDetailsResponse
        )

        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            presenter?.userDetailsResponse,
            AnalyticsEventConstants.SOURCE_PROFILE_PAGE.value,
            pageTemplate = PageTemplate.HELP_PAGE
        )
    }

    private fun viewHandling() {
        backHandling()
        setHelpFeedbackOptions()
    }

    private fun backHandling() {
        binding.backIv.setOnClickListener { finish() }
    }

    private fun setHelpFeedbackOptions() {
        // The activity itself is passed as the click listener, so row taps land in the click
        // overrides below; the first argument is null.
        val adapter = UserProfileAdapter(null, this)
        adapter.profileList = presenter.profileOptions
        binding.helpNFeedbackRv.adapter = adapter
    }

    override fun contactUsClick() {
        val eventName = getString(R.string.ct_contact_us)
        CommonEvent.fireClevertapEvent(this, eventName, null, presenter.userDetailsResponse)

        // Opens WebViewActivity at whatever DataUtils.getApiUrl returns for the "contactUs" key,
        // given SUPPORT_BASE_URL plus "support/home" as its second argument.
        WebViewActivity.openActivity(
            this,
            DataUtils.getApiUrl(
                "contactUs",
                UrlConstants.SUPPORT_BASE_URL + "support/home"
            ),
            true,
            true,
            true
        )

    }

    override fun faqClick() {
        val eventName = getString(R.string.ct_faq)
        CommonEvent.fireClevertapEvent(this, eventName, null, presenter.userDetailsResponse)

        openCCT("faq", getString(R.string.faq))

        firebaseScreenView(
            "faqClicked",
            "", presenter.userDetailsResponse
        )
    }

    override fun tncClick() {
        val eventName = getString(R.string.ct_tnc)
        CommonEvent.fireClevertapEvent(this, eventName, null, presenter.userDetailsResponse)

        openCCT("tnc", getString(R.string.terms_condition))

        firebaseScreenView(
            "tncClicked",
            "", presenter.userDetailsResponse
        )
    }

    override fun privacyPolicyClick() {
        val eventName = getString(R.string.ct_privacy)
        CommonEvent.fireClevertapEvent(this, eventName, null, presenter.userDetailsResponse)

        openCCT("privacyPolicy", getString(R.string.privacy))

        firebaseScreenView(
            "privacyPolicyClicked",
            "", presenter.userDetailsResponse
        )
    }

    override fun mailUsClick() {
        val eventName = getString(R.string.ct_mail)
        CommonEvent.fireClevertapEvent(this, eventName, null, presenter.userDetailsResponse)
        firebaseScreenView(
            "supportClicked",
            "", presenter.userDetailsResponse
        )

        // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to apps that take mailto
        // links. EXTRA_EMAIL expects a String array, which is why presenter.email is an array.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, presenter.email)
        intent.putExtra(Intent.EXTRA_SUBJECT, presenter.getSubject())
        // The body is HTML with <br/> breaks, converted to styled text so mail apps show separate
        // lines.
        intent.putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml(
            presenter.getEmailBody(this),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ))
        // startActivity throws ActivityNotFoundException when no app handles the intent; the catch
        // only logs it, so the tap then does nothing visible.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Logger.error("exception while starting support mail : $e")
        }
    }
}
