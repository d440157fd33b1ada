/*
 * Shows a styled in-app prompt asking the user to turn on notifications. Allow then either starts
 * the runtime POST_NOTIFICATIONS request or opens the system notification settings. onCreate picks
 * a layout and window placement from the response's template string, then fills the buttons,
 * title, message and icon from the same response. Each of those steps is guarded separately, so a
 * missing view or a bad colour leaves the rest intact. Clicks report the choice to the
 * NativePopupCallbacks listener before acting and dismissing, while a cancel reports noActionTaken
 * instead.
 */
package com.seldelix.library.inapp

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import engagement.callbacks.NativePopupCallbacks
import com.bumptech.glide.Glide
import com.seldelix.entity.notifications.response.NotificationPopupResponse
import com.seldelix.library.LayoutIds
import com.seldelix.library.StyleResourceIds
import com.seldelix.library.ViewIds
import com.seldelix.log.SeldeLixLog

/**
 * A layoutId of 0 means no custom layout. A non-zero id is set first, and the template branches
 * then skip their own setContentView but still apply the background colour and window placement.
 * When data or its template is null, no branch runs, so only layoutId decides the content.
 */
class NotificationPermissionDialog(val activity: Activity, private val requestCode: Int, private val layoutId: Int = 0, private val data: NotificationPopupResponse? , private val permissionDenied: Boolean, private val listener:NativePopupCallbacks) : Dialog(activity, StyleResourceIds.Theme_Dialog_Grx), View.OnClickListener {

    private var allow: Button? = null
    private var later: Button? = null
    /**
     * Copied from permissionDenied in onCreate; true sends Allow to the settings screen instead of
     * the runtime permission request.
     */
    private var shouldTakeToSettings  = false
    private var imageView: ImageView? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shouldTakeToSettings = permissionDenied
        if (layoutId != 0) {
            setContentView(layoutId)
        }
        val windowLocal = window

        // The template match is exact and case-sensitive; any other value applies no template
        // layout, colour or placement.
        data?.template?.let { template ->

            when (template) {
                "FULLSCREEN" -> {
                    if (layoutId == 0) {
                        setContentView(LayoutIds.grx_permission_popup_fullscreen)
                    }
                    data.backgroundColor?.let {
                        try {
                            // The parent is looked up as a LinearLayout here but as a
                            // ConstraintLayout in the other templates. A type mismatch, or a value
                            // that Color.parseColor rejects, throws and is caught, so the
                            // background keeps the layout default. For example, "#FF0000" parses
                            // to red.
                            findViewById<LinearLayout>(ViewIds.parentLayout)
                                ?.setBackgroundColor(
                                    Color.parseColor(
                                        it.value
                                    )
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    }
                    // Only the fullscreen template stretches the window to match the screen in
                    // both directions.
                    windowLocal?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                }

                "DIALOGBOX" -> {
                    if (layoutId == 0) {
                        setContentView(LayoutIds.permission_popup)
                    }
                    data.backgroundColor?.let {
                        try {
                            findViewById<ConstraintLayout>(ViewIds.parentLayout)?.setBackgroundColor(
                                Color.parseColor(
                                    it.value
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    }
                    // Anchors the dialog to the bottom edge; assigning the attributes back to the
                    // window is what makes the new gravity take effect.
                    windowLocal?.let { currentWindow ->
                        val lp = currentWindow.attributes
                        lp?.gravity = Gravity.BOTTOM

                        // Apply the layout params
                        currentWindow.attributes = lp
                    }

                }

                "STICKYHEADER" -> {
                    // Uses the same layout as DIALOGBOX; only the gravity below differs.
                    if (layoutId == 0) {
                        setContentView(LayoutIds.permission_popup)
                    }
                    data.backgroundColor?.let {
                        try {
                            findViewById<ConstraintLayout>(ViewIds.parentLayout)?.setBackgroundColor(
                                Color.parseColor(
                                    it.value
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    windowLocal?.let { currentWindow ->
                        val lp = currentWindow.attributes
                        lp?.gravity = Gravity.TOP

                        // Apply the layout params
                        currentWindow.attributes = lp
                    }
                }

                "CENTRALPOPUP" -> {
                    // No window change here, so the central popup keeps the placement given by the
                    // dialog theme.
                    if (layoutId == 0) {
                        setContentView(LayoutIds.permission_popup_central)
                    }
                    data.backgroundColor?.let {

                        try {
                            findViewById<ConstraintLayout>(ViewIds.parentLayout)?.setBackgroundColor(
                                Color.parseColor(
                                    it.value
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }



                }
            }

        }


        val window = window
        // A transparent window background lets only the layout's own drawing show, with no dialog
        // frame behind it.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        allow = findViewById(ViewIds.allow)
        if (allow != null) {
            try {
                // The click listener is attached before styling, so a parse failure still leaves a
                // working button. Text is set before the colours, so a null or unparseable text
                // colour keeps the new text but skips both colour settings.
                allow?.setOnClickListener(this)
                allow?.let { btn ->

                    btn.text = data?.allowBtn?.text
                    btn.setTextColor(Color.parseColor(data?.allowBtn?.value))

                    btn.setBackgroundColor(Color.parseColor(data?.allowBtn?.bgCode))
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }



        val titleText = data?.title?.text
        val messageText = data?.message?.text


        var messageTextView = findViewById<TextView?>(ViewIds.message)
        if(messageTextView != null){
            // The text is assigned even when null, which replaces whatever text the layout
            // defined.
            messageTextView.text = messageText
            try {
                messageTextView.setTextColor(Color.parseColor(data?.message?.value))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        var titleTextView = findViewById<TextView?>(ViewIds.title)
        if(titleTextView != null){
            titleTextView.text = titleText
            try {
                titleTextView.setTextColor(Color.parseColor(data?.title?.value))
            } catch (e: Exception) {
                e.printStackTrace()
            }
           }
        imageView = findViewById<ImageView>(ViewIds.notificationIconImage)
        val imageUrl = data?.notificationIconLink?.text
        // Glide loads the image asynchronously; without a URL, the layout's own image stays in
        // place.
        if (imageUrl != null && imageView != null) {
            Glide.with(imageView!!.context)
                .load(imageUrl)
                .into(imageView!!)
        }

        later = findViewById(ViewIds.later)
        if (later != null) {
            try {
                later?.setOnClickListener(this)
                later?.let { btn ->

                    btn.text = data?.laterBtn?.text
                    btn.setTextColor(Color.parseColor(data?.laterBtn?.value))

                    btn.setBackgroundColor(Color.parseColor(data?.laterBtn?.bgCode))
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }


    }

    /**
     * Both SDK branches use the same settings action. Below O, the package is passed as
     * "app_package" together with "app_uid" rather than EXTRA_APP_PACKAGE. A failed startActivity
     * is swallowed, so the caller still dismisses the dialog.
     */
    private fun openNotificationSettings(context: Context) {
        try {
            val intent = Intent()
            val packageName = context.packageName

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }

            context.startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Runs on back press or outside touch. Dialog.cancel also leads to dismiss, so the dismiss log
     * fires after this as well.
     */
    override fun cancel() {
        super.cancel()
        listener.noActionTaken()

    }

    /**
     * Notifies no listener; only cancel and the button handlers report to NativePopupCallbacks.
     */
    override fun dismiss() {
        super.dismiss()
        SeldeLixLog.d("NotificationPermission", "dismiss: popup dismisss ")

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // onAllowSelected fires first on both paths. On the runtime path, onNativePopupShow
            // fires before the request, and the result comes back to the activity's
            // permission-result callback under requestCode.
            ViewIds.allow -> {

                listener.onAllowSelected()
               if(shouldTakeToSettings){
                   openNotificationSettings(context)
                   dismiss()

               }else{
                   listener.onNativePopupShow()
                   activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), requestCode)
                   dismiss()
               }

            }

            // Closes through dismiss rather than cancel, so noActionTaken does not fire after
            // onLaterSelected.
            ViewIds.later -> {
                listener.onLaterSelected()
                dismiss()
           }
        }
    }



}
