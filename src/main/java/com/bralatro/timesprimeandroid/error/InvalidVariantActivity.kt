/*
 * Displays a blocking screen built from an InvalidVariantInfo intent extra, whose only ways out
 * are opening a redirect link or logging out. onCreate binds the layout, then viewHandling fills
 * the image, bold-highlighted headline, subheading and button from the extra. Back press is routed
 * to a logout confirmation dialog instead of closing the screen. On confirmation, logoutUser calls
 * SSOManager. Success clears session and deep-link state and restarts at LoginActivity with every
 * activity closed. Either failure path shows a snackbar whose retry calls logoutUser again.
 */
package com.bralatro.timesprimeandroid.error

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat
import app.callbacks.SsoCallback
import benefitlisting.BenefitListingPresenter
import benefitlisting.BenefitListingView
import com.bralatro.timesprimeandroid.BaseActivity
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.databinding.ActivityInvalidVariantBinding
import com.bralatro.timesprimeandroid.login.LoginActivity
import com.bralatro.timesprimeandroid.login.LoginPresenter
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.managers.SSOManager
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.views.ProfileDialog
import logging.Logger
import org.apache.commons.lang3.StringUtils
import com.bralatro.timesprimeandroid.utils.setImageFromURL

class InvalidVariantActivity : BaseActivity<BenefitListingPresenter, BenefitListingView>(), BenefitListingView {

    private lateinit var binding: ActivityInvalidVariantBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvalidVariantBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewHandling()
    }

    /**
     * super is not called, so back never closes this screen; it only offers logout.
     */
    override fun onBackPressed() {
        showLogoutConfirmationDialog()
    }

    override fun getView(): BenefitListingView {
        return this
    }

    /**
     * Each call builds a new presenter instance.
     */
    override fun getPresenter(): BenefitListingPresenter {
        return BenefitListingPresenter()
    }

    private fun viewHandling() {
        // The extra may be absent, so every field read below falls back to an empty string or 0.
        val dataJson = intent?.getParcelableExtra<InvalidVariantInfo>("INVALID_VARIANT_DATA")
        with(binding) {
            invalidVariantIv.setImageFromURL(dataJson?.imageURL ?: "")

            @Suppress("DEPRECATION")
            val eBoldFont = Typeface.create(ResourcesCompat.getFont(this@InvalidVariantActivity, R.font.muli_extra_bold), Typeface.NORMAL)
            // The bold range is found in the template, and the substituted text begins at the same
            // index. Example: message "Hi #boldMessage!" with boldMessage "Bob" gives start 3, end
            // 6 and text "Hi Bob!", so "Bob" is bolded. A missing placeholder gives -1, and the
            // span is skipped. Only the first occurrence is bolded, although replace substitutes
            // every occurrence.
            val startIndexToBold = dataJson?.message?.indexOf("#boldMessage") ?: 0
            val endIndexToBold = startIndexToBold + (dataJson?.boldMessage?.length ?: 0)
            val messageText = dataJson?.message?.replace("#boldMessage", dataJson.boldMessage ?: "") ?: ""
            val spannableMessage = SpannableString(messageText)
            // TypefaceSpan taking a Typeface exists from API 28, so on older devices the headline
            // shows without bold. The bounds checks keep setSpan from throwing on a bad range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && startIndexToBold >= 0 && endIndexToBold <= messageText.length) {
                spannableMessage.setSpan(TypefaceSpan(eBoldFont), startIndexToBold, endIndexToBold, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            headingTv.text = spannableMessage
            subHeadingTv.text = dataJson?.subMessage ?: ""
            loginB.text = dataJson?.ctaText ?: ""
            // The click does nothing when redirectionURL is blank. Failures such as having no app
            // to handle the link are logged rather than crashing.
            loginB.setOnClickListener {
                if (StringUtils.isNotBlank(dataJson?.redirectionURL)) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(dataJson?.redirectionURL
                                ?: ""))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    } catch (e: Exception) {
                        Logger.error("Exception $e")
                    }
                }
            }

            firebaseScreenView("invalidVariantScreen", "", null)
        }
    }

    private fun showLogoutConfirmationDialog() {
        // Skips the dialog when the activity is going away, since showing a window then can fail.
        if (!isFinishing && !isDestroyed) {
            ProfileDialog(this, getString(R.string.logout_user),
                    object : ProfileDialog.OnYesNoClickListener {

                        override fun yesClicked() {
                            logoutUser()
                        }

                        override fun noClicked() {
                            //Do Nothing
                        }
                    })
                    .show()
        }
    }

    private fun logoutUser() {
        SSOManager.getInstance().logoutUser(this, object : SsoCallback {
            override fun onSuccess(initRetryCase: Boolean) {

                // Session, deep-link and flag state are reset before navigating, so the next login
                // starts without the previous user's values.
                DataUtils.getInstance().saveOriginalUserInSharedPref(null)
                DataUtils.getInstance().learnMore = false
                DataUtils.getInstance().gaidRequest = null // Reset GAID Request as soon as user will get logout
                DataUtils.getInstance().codeDetailResponse = null
                LoginPresenter.actionType = null
                BralaTroConstants.dlParams.afDLType = null
                BralaTroConstants.dlParams.afDlName = null
                BralaTroConstants.dlParams.afDLPromo = null
                BralaTroConstants.dlParams.afDLTag = null
                BralaTroConstants.dlParams.afDLWebRedirect = null
                BralaTroConstants.dlParams.journeyType = null
                BralaTroConstants.M_CANVAS_DISMISSED = false
                PreferencesManager.getInstance().setBoolean(false, "SWITCH_LOCK")
                BralaTroConstants.ON_USER_LOGIN_ALREADY_SENT = false
                val intent: Intent = Intent(this@InvalidVariantActivity, LoginActivity::class.java)
                // CLEAR_TOP together with finishAffinity closes this task's activities, so back
                // from login cannot return here.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finishAffinity()
            }

            override fun onFailure(errorCode: Int, errorDes: String) {
                if (!isFinishing && !isDestroyed) {
                    // Retry re-enters logoutUser, so every failed attempt shows a fresh snackbar
                    // anchored to the view with id parent.
                    showRetryErrorSnackBar(findViewById(R.id.parent), "Unable to logout!"
                    ) { logoutUser() }
                }
            }

            // An SSO initialisation failure is handled exactly like a logout failure.
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                if (!isFinishing && !isDestroyed) {
                    showRetryErrorSnackBar(findViewById(R.id.parent), "Unable to logout!"
                    ) { logoutUser() }
                }
            }
        })
    }
}
