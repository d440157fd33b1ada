/*
 * Holds the user details and support settings the help screen needs, and builds the option list
 * and the support mail's recipient, subject and body from them. The support address comes from a
 * SupportMetaData stored in preferences when one exists, otherwise from a built-in default. User
 * fields read as empty strings when no details were set.
 */
package com.bralatro.timesprimeandroid.helpFeedback

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.bralatro.timesprimeandroid.BasePresenter
import com.bralatro.timesprimeandroid.BaseView
import com.bralatro.timesprimeandroid.constants.ProfileOptions
import com.bralatro.timesprimeandroid.data.model.ProfileData
import com.bralatro.timesprimeandroid.data.model.SupportMetaData
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import java.text.SimpleDateFormat
import java.util.Date

class HelpFeedbackPresenter : BasePresenter<BaseView>() {
    var userDetailsResponse: GetUserDetailsResponse? = null
    private var supportDetailMD: SupportMetaData = SupportMetaData("support@helpdesk.example")

    /**
     * Reads the stored object twice, once to test for null and once to keep it; a stored object
     * with a null emailText still falls back through supportEmail.
     */
    init {
        if (PreferencesManager.getInstance()
                .getObject(
                    "SUPPORT_DETAIL_SLOT_RESPONSE",
                    SupportMetaData::class.java
                ) != null
        ) {
            supportDetailMD = PreferencesManager.getInstance()
                .getObject(
                    "SUPPORT_DETAIL_SLOT_RESPONSE",
                    SupportMetaData::class.java
                ) as SupportMetaData
        }

    }

    /**
     * Builds a new list on every read, ordered contact us, FAQ, privacy, terms.
     */
    val profileOptions: ArrayList<ProfileData>
        get() {
            val options = ArrayList<ProfileData>()
            options.add(ProfileOptions.CONTACT_US.data())
            options.add(ProfileOptions.FAQ.data())
            options.add(ProfileOptions.PRIVACY.data())
            options.add(ProfileOptions.TNC.data())
            return options
        }

    @SuppressLint("SimpleDateFormat")
    fun getSubject(): String {
        // A new formatter is made per call, so no SimpleDateFormat instance is shared. The pattern
        // gives a two-digit day and month and a four-digit year, and a missing first name leaves
        // an empty name segment.
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        val currentDate = sdf.format(Date())
        return "Android - Acme Feedback - $userName - $currentDate"
    }

    private val supportEmail: String
        get() = supportDetailMD.emailText ?: "support@helpdesk.example"

    private val userName: String
        get() = userDetailsResponse?.userDetailsResponse?.parsedUser?.firstName ?: ""

    private val userEmail: String
        get() = userDetailsResponse?.userDetailsResponse?.parsedUser?.email ?: ""

    private val userMobile: String
        get() = userDetailsResponse?.userDetailsResponse?.parsedUser?.mobile ?: ""

    val email: Array<String>
        get() = arrayOf(
            supportEmail
        )

    fun getEmailBody(context: Context): String {
        // The four leading breaks leave blank lines above the diagnostics for the user's message.
        // OS-Version is the numeric API level from SDK_INT, and the app version is a fixed
        // literal.
        return """<br/><br/><br/><br/>Mobile - $userMobile<br/>Email - $userEmail<br/>Device-id - ${DeviceUtils.getDeviceId(context)}<br/>App-Version - 2.9.5<br/>OS-Version - ${Build.VERSION.SDK_INT}<br/>Platform - Android<br/>Device name - ${DeviceUtils.getDeviceName()}<br/>Session-id - ${DataUtils.getInstance().sessionID}"""
    }
}
